/*
 * Meant to be called from an EditText's focus-change callback. When the field loses focus with
 * non-blank text, it stores that text and removes the key listener. When focus returns, it puts
 * the listener back and, if the field now holds different non-blank text, restores the stored
 * text.
 */
package ru.cynetro.vseinstrumenti.ui.utils

import android.text.method.KeyListener
import android.widget.EditText

class EmptyFieldKeyListenerGuard {
    private var savedKeyListener: KeyListener? = null
    private var savedText: String = ""

    fun onFocusChange(text: EditText) {
        if (text.hasFocus()) {
            restoreText(text)
        } else {
            saveText(text)
        }
    }

    private fun saveText(text: EditText) {
        savedText = text.text?.toString().orEmpty()
        if (savedText.isNotBlank()) {
            savedKeyListener = text.keyListener
            text.keyListener = null
        }
    }

    private fun restoreText(text: EditText) {
        savedKeyListener?.let {
            text.keyListener = it
            if (text.text?.isNotBlank() == true && !(text.text?.toString().orEmpty() == savedText)) {
                text.setText(savedText)
            }
        }
    }
}

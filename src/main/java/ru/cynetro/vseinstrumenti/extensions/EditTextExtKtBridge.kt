/*
 * Kotlin view of the top-level functions that EditTextExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.widget.EditText

fun EditText.isShortText(): Boolean = EditTextExtKt.isShortText(this)

fun EditText.setNumericPrefixText(rawString: String) = EditTextExtKt.setNumericPrefixText(this, rawString)

/*
 * Shows the message in a short toast on this context.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.widget.Toast

fun Context.showToast(message: CharSequence?) = Toast.makeText(this, message, Toast.LENGTH_SHORT).show()

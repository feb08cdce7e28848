/*
 * Kotlin view of the top-level functions that FloatDpExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions


fun Float.floatDpToPx(): Int = FloatDpExtKt.floatDpToPx(this)

@JvmName("floatDpToPxOf")
fun floatDpToPx(dp: Float): Int = FloatDpExtKt.floatDpToPx(dp)

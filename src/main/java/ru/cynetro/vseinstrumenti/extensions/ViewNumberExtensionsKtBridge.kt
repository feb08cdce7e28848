/*
 * Kotlin view of the top-level functions that ViewNumberExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.view.View

fun Int.clampYToView(view: View): Int = ViewNumberExtensionsKt.clampYToView(this, view)

@JvmName("clampYToViewOf")
fun clampYToView(y: Int, view: View): Int = ViewNumberExtensionsKt.clampYToView(y, view)

fun Int.dpToPx(): Int = ViewNumberExtensionsKt.dpToPx(this)

@JvmName("dpToPxOf")
fun dpToPx(dp: Int): Int = ViewNumberExtensionsKt.dpToPx(dp)

val Int.dpToPx: Int
    get() = ViewNumberExtensionsKt.dpToPx(this)

fun Int.formatThousands(): String = ViewNumberExtensionsKt.formatThousands(this)

fun Int?.orZero(): Int = ViewNumberExtensionsKt.orZero(this)

fun Int.withAlpha(alpha: Float): Int = ViewNumberExtensionsKt.withAlpha(this, alpha)

@JvmName("withAlphaOf")
fun withAlpha(color: Int, alpha: Float): Int = ViewNumberExtensionsKt.withAlpha(color, alpha)

/*
 * Kotlin view of the top-level functions that SpannableExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.text.SpannableStringBuilder

fun SpannableStringBuilder.appendSpan(text: CharSequence, span: Any, flags: Int = 33): SpannableStringBuilder =
    SpannableExtensionsKt.appendSpan(this, text, span, flags)

fun SpannableStringBuilder?.firstNonEmpty(fallback: SpannableStringBuilder?): SpannableStringBuilder? =
    SpannableExtensionsKt.firstNonEmpty(this, fallback)

fun SpannableStringBuilder?.toStringOrEmpty(): String = SpannableExtensionsKt.toStringOrEmpty(this)

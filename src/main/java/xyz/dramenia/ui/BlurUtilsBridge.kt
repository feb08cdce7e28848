package xyz.dramenia.ui

import android.widget.TextView
import feedback.ui.SizeProvider

// Top-level forms of BlurUtils' helpers, as the field views import them.

fun Int.dpToPxInt(): Int = BlurUtils.dpToPxInt(this)

@JvmName("dpToPxIntOf")
fun dpToPxInt(dp: Int): Int = BlurUtils.dpToPxInt(dp)

fun TextView.applyTextColor(sizeProvider: SizeProvider) = BlurUtils.applyTextColor(this, sizeProvider)

@JvmName("applyTextColorOf")
fun applyTextColor(view: TextView, sizeProvider: SizeProvider) = BlurUtils.applyTextColor(view, sizeProvider)

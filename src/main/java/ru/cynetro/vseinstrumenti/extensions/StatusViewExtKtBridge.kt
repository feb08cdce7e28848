/*
 * Kotlin view of the top-level functions that StatusViewExtKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import app.ui.binding.LoadingRefreshBinding

fun LoadingRefreshBinding.bindEmptyState(
    message: String? = null,
    title: String? = null,
    buttonText: String? = null,
    animationRes: Int? = null,
    iconRes: Int? = null,
    refreshAction: (() -> Unit)? = null,
    clickAction: (() -> Unit)? = null
) = StatusViewExtKt.bindEmptyState(this, message, title, buttonText, animationRes, iconRes, refreshAction, clickAction)

/** The tab header's empty state: picture, title, description and a button that runs [onClick]. */
fun ru.cynetro.vseinstrumenti.databinding.TabHeaderBinding.bindEmptyState(
    titleText: String,
    descriptionText: String,
    buttonText: String,
    @androidx.annotation.DrawableRes imageRes: Int,
    onClick: () -> Unit
) {
    imageView.setImageResource(imageRes)
    this.titleText.text = titleText
    this.descriptionText.text = descriptionText
    button.text = buttonText
    button.setOnClickListener { onClick() }
}

/** The empty-list state: title, description in the given text style and a button (with an end icon) running [onClick]. */
fun app.ui.binding.LayoutEmptyBinding.bindEmptyState(
    titleText: String,
    descriptionText: String,
    buttonText: String,
    @androidx.annotation.StyleRes descriptionStyle: Int,
    @androidx.annotation.DrawableRes buttonIcon: Int,
    onClick: () -> Unit
) {
    this.titleText.text = titleText
    this.descriptionText.text = descriptionText
    androidx.core.widget.TextViewCompat.setTextAppearance(this.descriptionText, descriptionStyle)
    button.text = buttonText
    button.setIconResource(buttonIcon)
    button.setOnClickListener { onClick() }
}

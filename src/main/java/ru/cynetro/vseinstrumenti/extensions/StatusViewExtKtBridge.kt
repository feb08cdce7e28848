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

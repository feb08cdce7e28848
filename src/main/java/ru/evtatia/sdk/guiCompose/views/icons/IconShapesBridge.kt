/*
 * Kotlin view of IconShapesKt.java (decompiled Kotlin facade): Kotlin callers use this extension,
 * and it hands on to the static.
 */
package ru.evtatia.sdk.guiCompose.views.icons

import androidx.compose.ui.graphics.Shape

fun IconShapeType.toShape(): Shape = IconShapesKt.toShape(this)

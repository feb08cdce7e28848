/*
 * Holds an action's icon, click handler and availability check.
 */
package ru.evtatia.sdk.guiCompose.views.form

import androidx.compose.ui.graphics.painter.Painter

public data class ActionOptions(val painter: Painter, val onClick: () -> Unit, val predicate: () -> Boolean)

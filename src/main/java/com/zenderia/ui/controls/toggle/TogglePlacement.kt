/*
 * Two options for which side of its content a toggle is placed on.
 */
package com.zenderia.ui.controls.toggle

enum class TogglePlacement{
    Right,
    Left
}

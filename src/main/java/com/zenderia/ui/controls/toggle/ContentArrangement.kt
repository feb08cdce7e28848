/*
 * Two options for arranging toggle content: centred, or aligned to the top.
 */
package com.zenderia.ui.controls.toggle

enum class ContentArrangement {
    Center,
    Top
}

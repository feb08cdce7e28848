/*
 * Declares the three size options a nameplate can be given.
 */
package com.zenderia.ui.controls.nameplate

enum class ViNameplateSize { Compact, Regular, SmallSale }

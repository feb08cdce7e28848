/*
 * Counter sizes, declared from XLarge down to XSmall, so ordinals run opposite to ButtonSize.
 */
package com.zenderia.ui.controls.counter

public enum class CounterSize {
    XLarge, Large, Medium, Small, XSmall
}

/*
 * Declares the two sides a radio button can sit on, module-internal.
 */
package com.zenderia.ui.controls.radiobutton

internal enum class RadioButtonPlacement { Left, Right }

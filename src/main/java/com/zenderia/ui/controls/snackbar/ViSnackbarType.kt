/*
 * Declares the four snackbar kinds as plain constants, with no data or behaviour attached.
 */
package com.zenderia.ui.controls.snackbar

enum class ViSnackbarType {
    Default,
    Success,
    Error, 
    Info
}

package com.zenderia.ui.controls.alert

/** The meaning of an alert, which sets the colour of its icon. */
enum class Status { Default, Error, Success, Info }

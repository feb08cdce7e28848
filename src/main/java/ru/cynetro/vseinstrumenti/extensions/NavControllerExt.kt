/*
 * Wraps each NavController.navigate overload used by the app so that any error thrown while
 * navigating is swallowed and the call simply does nothing.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

/**
 * Catches Throwable, Errors included, and the caller gets no sign that navigation failed.
 */
private fun safeRun(block: () -> Unit) {
    try {
        block()
    } catch (e: Throwable) {
        // Navigation errors are ignored
    }
}

fun NavController.safeNavigate(@IdRes resId: Int) {
    safeRun { navigate(resId) }
}

fun NavController.safeNavigate(@IdRes resId: Int, args: Bundle?) {
    safeRun { navigate(resId, args) }
}

fun NavController.safeNavigate(
 @IdRes resId: Int,
  args: Bundle?,
 navOptions: NavOptions?
) {
    safeRun { navigate(resId, args, navOptions) }
}

fun NavController.safeNavigate(directions: NavDirections) {
    safeRun { navigate(directions) }
}

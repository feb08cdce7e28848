/*
 * Kotlin view of the top-level functions that NavControllerExtensionsKt.java holds as Java statics (a decompiled
 * Kotlin facade): Kotlin callers import these names from the package, and each one hands on to
 * the static.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions

fun NavController.navigateDirectionSafely(direction: NavDirections) =
    NavControllerExtensionsKt.navigateDirectionSafely(this, direction)

fun NavController.navigateDirectionWithOptionsSafely(directions: NavDirections, options: NavOptions?) =
    NavControllerExtensionsKt.navigateDirectionWithOptionsSafely(this, directions, options)

fun NavController.navigateSafely(actionId: Int) = NavControllerExtensionsKt.navigateSafely(this, actionId)

fun NavController.navigateWithArgsSafely(actionId: Int, args: Bundle?) =
    NavControllerExtensionsKt.navigateWithArgsSafely(this, actionId, args)

@JvmName("navigateWithArgsSafelyOf")
fun navigateWithArgsSafely(navController: NavController, actionId: Int, args: Bundle?) =
    NavControllerExtensionsKt.navigateWithArgsSafely(navController, actionId, args)

fun NavController.navigateWithOptionsSafely(actionId: Int, args: Bundle?, navOptions: NavOptions?) =
    NavControllerExtensionsKt.navigateWithOptionsSafely(this, actionId, args, navOptions)

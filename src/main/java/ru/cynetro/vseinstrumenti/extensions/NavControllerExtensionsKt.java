/*
 * Wraps NavController.navigate overloads so that any Throwable thrown during navigation is
 * swallowed instead of reaching the caller. Each public method builds a lambda around one navigate
 * call and hands it to runSafely, which runs it at once on the calling thread.
 */
package ru.cynetro.vseinstrumenti.extensions;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.NavDirections;
import androidx.navigation.NavOptions;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class NavControllerExtensionsKt {

    /**
     * Catches Throwable, not just Exception, so errors are dropped too. The caller gets no signal
     * that navigation failed, for example when the action cannot be reached from the current
     * destination.
     */
    private static void runSafely(Function0<?> action) {
        try {
            action.invoke();
        } catch (Throwable throwable) {
            // Ignore
        }
    }

    public static void navigateSafely(NavController navController, int actionId) {
        runSafely(() -> {
            navController.navigate(actionId);
            // The lambda must return a value to fit Function0, so Unit.INSTANCE is returned and
            // then ignored.
            return Unit.INSTANCE;
        });
    }

    public static void navigateWithArgsSafely(NavController navController, int actionId, Bundle args) {
        runSafely(() -> {
            navController.navigate(actionId, args);
            return Unit.INSTANCE;
        });
    }

    public static void navigateWithOptionsSafely(NavController navController, int id, Bundle args, NavOptions options) {
        runSafely(() -> {
            navController.navigate(id, args, options);
            return Unit.INSTANCE;
        });
    }

    public static void navigateDirectionSafely(NavController navController, NavDirections direction) {
        runSafely(() -> {
            navController.navigate(direction);
            return Unit.INSTANCE;
        });
    }

    public static void navigateDirectionWithOptionsSafely(NavController navController, NavDirections directions, NavOptions options) {
        runSafely(() -> {
            navController.navigate(directions, options);
            return Unit.INSTANCE;
        });
    }

}

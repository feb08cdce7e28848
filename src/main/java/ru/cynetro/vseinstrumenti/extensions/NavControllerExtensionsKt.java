package ru.cynetro.vseinstrumenti.extensions;

import android.os.Bundle;

import androidx.navigation.NavController;
import androidx.navigation.s_2;
import androidx.navigation.v_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public abstract class NavControllerExtensionsKt {

    private static void runSafely(Function0<?> action) {
        try {
            action.invoke();
        } catch (Throwable throwable) {
            // Ignore
        }
    }

    public static void navigateSafely(NavController navController, int actionId) {
        runSafely(() -> {
            navController.T(actionId);
            return Unit.INSTANCE;
        });
    }

    public static void navigateWithArgsSafely(NavController navController, int actionId, Bundle args) {
        runSafely(() -> {
            navController.U(actionId, args);
            return Unit.INSTANCE;
        });
    }

    public static void navigateWithOptionsSafely(NavController navController, int id, Bundle args, v_2 options) {
        runSafely(() -> {
            navController.V(id, args, options);
            return Unit.INSTANCE;
        });
    }

    public static void navigateDirectionSafely(NavController navController, s_2 direction) {
        runSafely(() -> {
            navController.b0(direction);
            return Unit.INSTANCE;
        });
    }

    public static void navigateDirectionWithOptionsSafely(NavController navController, s_2 directions, v_2 options) {
        runSafely(() -> {
            navController.c0(directions, options);
            return Unit.INSTANCE;
        });
    }

}

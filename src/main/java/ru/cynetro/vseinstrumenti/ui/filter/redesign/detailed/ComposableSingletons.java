/*
 * Holds one shared composable-lambda wrapper around each of ComposableLambda1 and
 * ComposableLambda2, built with composableLambdaInstance in the static initializer when the class
 * loads.
 */
package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE;
    public static Function3 lambda1;
    public static Function3 lambda2;

    static {
        INSTANCE = new ComposableSingletons();
        // Both fields are public and non-final, so any assignment elsewhere replaces what the
        // getters return.
        lambda1 = ComposableLambdaKt.composableLambdaInstance(1246334405, false, ComposableLambda1.INSTANCE);
        lambda2 = ComposableLambdaKt.composableLambdaInstance(-596452812, false, ComposableLambda2.INSTANCE);
    }

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function3 getLambda2() {
        return lambda2;
    }
}

/*
 * The static initializer builds one composable lambda that wraps CrossIconComposable.INSTANCE and
 * stores it in a public static field. The field is read back through a getter on the singleton
 * instance, and anything in the package can also replace it.
 */
package ru.cynetro.vseinstrumenti.ui.requests;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

/**
 * Holds the composable lambdas used by the requests screens.
 */
public final class RequestsComposables {
    public static final RequestsComposables INSTANCE = new RequestsComposables();

    public static Function2 crossIconLambda;

    public final Function2 getCrossIconLambda() {
        return crossIconLambda;
    }

    static {
        crossIconLambda = ComposableLambdaKt.composableLambdaInstance(314561101, false, CrossIconComposable.INSTANCE);
    }

}

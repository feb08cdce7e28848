/*
 * Holds two process-wide composable lambdas. Each is created once, when the class initializes, by
 * wrapping a render singleton with composableLambdaInstance. The getters return the current static
 * values, which are not final and can be reassigned.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class PostpayComposableSingletons {
    public static final PostpayComposableSingletons INSTANCE = new PostpayComposableSingletons();
    public static Function2 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2135316412, false, PostpayComposableSingletonsLambda1.INSTANCE);
    public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1929726180, false, PostpayComposableSingletonsLambda2.INSTANCE);

    public final Function2 getLambda1() {
        return lambda1;
    }

    public final Function2 getLambda2() {
        return lambda2;
    }
}

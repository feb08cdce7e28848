/*
 * Holds two composable lambdas for lazy lists. lambda1 is Function3 content taking an item scope;
 * lambda2 is Function4 content that also takes an item index. Each is built once, at class
 * initialization, from its render singleton, and the static fields stay reassignable.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public final class PostpayLazyComposableSingletons {
    public static final PostpayLazyComposableSingletons INSTANCE = new PostpayLazyComposableSingletons();
    public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-793415686, false, PostpayLazyComposableSingletonsLambda1.INSTANCE);
    public static Function4 lambda2 = ComposableLambdaKt.composableLambdaInstance(1097088804, false, PostpayLazyComposableSingletonsLambda2.INSTANCE);

    public final Function3 getLambda1() {
        return lambda1;
    }

    public final Function4 getLambda2() {
        return lambda2;
    }
}

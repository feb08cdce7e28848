/*
 * Holds two composable lambdas, title content and icon content, created once at class load with
 * fixed keys and shared through the static fields or the getters.
 */
package ru.cynetro.vseinstrumenti.ui.balance.compose;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class BalanceLambdas {
    public static final BalanceLambdas instance = new BalanceLambdas();
    public static Function2 titleContent = ComposableLambdaKt.composableLambdaInstance(-1170957618, false, BalanceTitleLambda.instance);
    public static Function2 iconContent = ComposableLambdaKt.composableLambdaInstance(1221598062, false, BalanceIconLambda.instance);

    public final Function2 getTitleContent() {
        return titleContent;
    }

    public final Function2 getIconContent() {
        return iconContent;
    }
}

package ru.cynetro.vseinstrumenti.ui.balance.compose;

import S.k_2;

import v9.p_2;

public final class BalanceLambdas {
    public static final BalanceLambdas instance = new BalanceLambdas();
    /**
     * These are built once at class load, so every caller reuses the same two lambda instances.
     */
    public static p_2 titleContent = k_2.c(-1170957618, false, BalanceTitleLambda.instance);
    public static p_2 iconContent = k_2.c(1221598062, false, BalanceIconLambda.instance);

    public final p_2 getTitleContent() {
        return titleContent;
    }

    public final p_2 getIconContent() {
        return iconContent;
    }
}

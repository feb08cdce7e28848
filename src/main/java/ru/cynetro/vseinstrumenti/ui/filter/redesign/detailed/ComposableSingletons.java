package ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed;

import S.k_2;

import v9.q_2;

public final class ComposableSingletons {
    public static final ComposableSingletons INSTANCE;
    public static q_2 lambda1;
    public static q_2 lambda2;

    static {
        // Both lambdas are created once at class load and shared by every caller.
        INSTANCE = new ComposableSingletons();
        lambda1 = k_2.c(1246334405, false, ComposableLambda1.INSTANCE);
        lambda2 = k_2.c(-596452812, false, ComposableLambda2.INSTANCE);
    }

    public final q_2 getLambda1() {
        return lambda1;
    }

    public final q_2 getLambda2() {
        return lambda2;
    }
}

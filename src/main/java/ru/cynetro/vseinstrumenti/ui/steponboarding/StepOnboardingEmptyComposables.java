package ru.cynetro.vseinstrumenti.ui.steponboarding;

import S.k_2;

import v9.p_2;

public final class StepOnboardingEmptyComposables {
    public static final StepOnboardingEmptyComposables INSTANCE = new StepOnboardingEmptyComposables();
    /**
     * Wraps EmptyContent once at class load. Every getContent call returns that same instance.
     */
    public static p_2 content = k_2.c(982847560, false, EmptyContent.INSTANCE);

    public final p_2 getContent() {
        return content;
    }
}

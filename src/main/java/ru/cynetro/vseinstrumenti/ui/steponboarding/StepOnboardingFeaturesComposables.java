package ru.cynetro.vseinstrumenti.ui.steponboarding;

import S.k_2;

import v9.p_2;

public final class StepOnboardingFeaturesComposables {
    public static final StepOnboardingFeaturesComposables INSTANCE = new StepOnboardingFeaturesComposables();
    public static p_2 content = k_2.c(-1350258058, false, FeaturesContent.INSTANCE);

    public final p_2 getContent() {
        return content;
    }
}

/*
 * Holds the onboarding features content as a composable lambda built once at class load from
 * FeaturesContent and shared through getContent.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class StepOnboardingFeaturesComposables {
    public static final StepOnboardingFeaturesComposables INSTANCE = new StepOnboardingFeaturesComposables();
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(-1350258058, false, FeaturesContent.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}

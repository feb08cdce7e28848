/*
 * Holds the empty onboarding content as a composable lambda built once at class load from
 * EmptyContent and shared through getContent.
 */
package ru.cynetro.vseinstrumenti.ui.steponboarding;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;

public final class StepOnboardingEmptyComposables {
    public static final StepOnboardingEmptyComposables INSTANCE = new StepOnboardingEmptyComposables();
    public static Function2 content = ComposableLambdaKt.composableLambdaInstance(982847560, false, EmptyContent.INSTANCE);

    public final Function2 getContent() {
        return content;
    }
}

/*
 * Holds one composable lambda, built when the class loads, that wraps
 * RegistrationComposableContent; policyCheckbox uses it as the checkbox row's content.
 */
package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class RegistrationComposableSingletons {
    public static final RegistrationComposableSingletons INSTANCE = new RegistrationComposableSingletons();
    public static Function3 composable = ComposableLambdaKt.composableLambdaInstance(-1730173746, false,
            RegistrationComposableContent.INSTANCE);

    public final Function3 getComposable() {
        return composable;
    }
}

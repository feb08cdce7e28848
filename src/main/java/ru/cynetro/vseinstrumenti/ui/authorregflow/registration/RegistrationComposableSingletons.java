package ru.cynetro.vseinstrumenti.ui.authorregflow.registration;

import S.k_2;

import kotlin.jvm.functions.Function3;

public final class RegistrationComposableSingletons {
    public static final RegistrationComposableSingletons INSTANCE = new RegistrationComposableSingletons();
    /**
     * Created once at class load, so every CheckboxRow call gets the same content lambda.
     */
    public static Function3 composable = k_2.c(-1730173746, false, RegistrationComposableContent.INSTANCE);

    public final Function3 getComposable() {
        return composable;
    }
}

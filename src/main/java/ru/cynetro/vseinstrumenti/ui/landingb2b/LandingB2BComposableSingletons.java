package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import functions.ComposableRowContent;

/**
 * Holds one shared composable lambda, created once when the class loads, so callers reuse it
 * instead of allocating one per composition.
 */
public final class LandingB2BComposableSingletons {
    public static final LandingB2BComposableSingletons INSTANCE = new LandingB2BComposableSingletons();
    public static ComposableRowContent composableContent = ComposableLambdaKt.composableLambdaInstance(-1453666466,
            false, AsyncImageContent.INSTANCE);

    public final ComposableRowContent getComposableContent() {
        return composableContent;
    }
}

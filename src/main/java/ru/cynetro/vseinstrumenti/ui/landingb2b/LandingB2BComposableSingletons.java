/*
 * Holds one composable lambda that wraps AsyncImageContent.INSTANCE, created once when the class
 * loads and handed to every caller through the getter.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import kotlin.jvm.functions.Function3;

import androidx.compose.runtime.internal.ComposableLambdaKt;


public final class LandingB2BComposableSingletons {
    public static final LandingB2BComposableSingletons INSTANCE = new LandingB2BComposableSingletons();
    public static Function3 composableContent = ComposableLambdaKt.composableLambdaInstance(-1453666466,
            false, AsyncImageContent.INSTANCE);

    public final Function3 getComposableContent() {
        return composableContent;
    }
}

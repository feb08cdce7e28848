/*
 * Holds five composable lambda singletons, each built once in a static field by
 * composableLambdaInstance around one of the package's Function2 or Function3 objects. Getters
 * hand them out.
 */
package ru.cynetro.vseinstrumenti.ui.landingb2b;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class LandingB2bComposables {
    public static final LandingB2bComposables INSTANCE = new LandingB2bComposables();

    /**
     * The fields are public and not final, so reassigning one changes what its getter returns
     * afterwards.
     */
    public static Function2 f1lambda1 = ComposableLambdaKt.composableLambdaInstance(-1396330515, false, EmptyComposable.INSTANCE);

    public static Function2 f2lambda2 = ComposableLambdaKt.composableLambdaInstance(-1719053491, false, BackIconComposable.INSTANCE);

    public static Function3 f3lambda3 = ComposableLambdaKt.composableLambdaInstance(137781948, false, BoxContentComposable.INSTANCE);

    public static Function2 f4lambda4 = ComposableLambdaKt.composableLambdaInstance(823865110, false, PlaceholderComposable.INSTANCE);

    public static Function2 f5lambda5 = ComposableLambdaKt.composableLambdaInstance(-75269514, false, LeadingIconComposable.INSTANCE);

    public final Function2 getEmptyContent() {
        return f1lambda1;
    }

    public final Function2 getBackIconContent() {
        return f2lambda2;
    }

    /**
     * This is the only getter returning a Function3, whose first argument BoxContentComposable
     * casts to PaddingValues.
     */
    public final Function3 getBoxContent() {
        return f3lambda3;
    }

    public final Function2 getPlaceholderContent() {
        return f4lambda4;
    }

    public final Function2 getLeadingIconContent() {
        return f5lambda5;
    }
}

/*
 * Registers the six empty slot bodies as composable lambdas, each under the key its body also
 * passes to traceEventStart. A stateless singleton exposes the first three through getters, and
 * the rest are reached through the static fields.
 */
package ru.evtatia.sdk.guiCompose.views.topbar;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function3;

public final class TopBarSlots {
    /**
     * Holds no state of its own; the getters only read the static fields.
     */
    public static final TopBarSlots INSTANCE = new TopBarSlots();
    /**
     * false is passed as the tracked flag. The fields are public and not final, so any caller can
     * replace a slot and the getters then return the replacement.
     */
    public static Function3 topBarSlot1 = ComposableLambdaKt.composableLambdaInstance(-191519951, false,
            TopBarSlot1Content.INSTANCE);
    public static Function3 topBarSlot2 = ComposableLambdaKt.composableLambdaInstance(1641861364, false,
            TopBarSlot2Content.INSTANCE);
    public static Function3 topBarSlot3 = ComposableLambdaKt.composableLambdaInstance(2073365880, false,
            TopBarSlot3Content.INSTANCE);
    public static Function3 topBarSlot4 = ComposableLambdaKt.composableLambdaInstance(783940861, false,
            TopBarSlot4Content.INSTANCE);
    public static Function3 topBarSlot5 = ComposableLambdaKt.composableLambdaInstance(-1780574160, false,
            TopBarSlot5Content.INSTANCE);
    public static Function3 topBarSlot6 = ComposableLambdaKt.composableLambdaInstance(-205127892, false,
            TopBarSlot6Content.INSTANCE);

    /**
     * Getters exist only for slots 1 to 3; slots 4 to 6 have no getter and are read from their
     * static fields.
     */
    public final Function3 getTopBarSlot1() {
        return topBarSlot1;
    }

    public final Function3 getTopBarSlot2() {
        return topBarSlot2;
    }

    public final Function3 getTopBarSlot3() {
        return topBarSlot3;
    }
}

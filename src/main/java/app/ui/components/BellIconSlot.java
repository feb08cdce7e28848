/*
 * Holds one composable lambda, built at class load with a fixed key around BellIconComposable and
 * exposed as the bell icon slot.
 */
package app.ui.components;

import kotlin.jvm.functions.Function2;

public final class BellIconSlot {
   public static final BellIconSlot INSTANCE = new BellIconSlot();
   public static Function2 bellIcon = androidx.compose.runtime.internal.ComposableLambdaKt.composableLambdaInstance(-1704644944, false, BellIconComposable.INSTANCE);

   public final Function2 getBellIcon() {
      return bellIcon;
   }
}

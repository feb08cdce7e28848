package app.ui.components;

import v9.p_2;

public final class BellIconSlot {
   public static final BellIconSlot INSTANCE = new BellIconSlot();
   /**
    * Built once at class load and shared by every caller of getBellIcon().
    */
   public static p_2 bellIcon = S.k_2.c(-1704644944, false, BellIconComposable.INSTANCE);

   public final p_2 getBellIcon() {
      return bellIcon;
   }
}

package ru.cynetro.vseinstrumenti.ui.productcard;

import S.k_2;

import v9.p_2;
import v9.q_2;

public final class ProductCardComposableSingletons {
   /**
    * The content objects are shared statics, so they must keep no per-screen state.
    */
   public static final ProductCardComposableSingletons INSTANCE = new ProductCardComposableSingletons();
   public static q_2 lambda1 = k_2.c(-2074829349, false, ProductTitleContent.INSTANCE);
   public static p_2 lambda2 = k_2.c(1650183520, false, SpacerContent.INSTANCE);

   public final q_2 getLambda1() {
      return lambda1;
   }

   public final p_2 getLambda2() {
      return lambda2;
   }
}

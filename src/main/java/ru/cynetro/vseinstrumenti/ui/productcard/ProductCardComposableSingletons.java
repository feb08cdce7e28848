/*
 * Holds the product card's composable lambdas as static singletons. Each is built once from a
 * content object's INSTANCE, so composition reuses the same lambda, and the getters return the
 * current static values.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ProductCardComposableSingletons {
   public static final ProductCardComposableSingletons INSTANCE = new ProductCardComposableSingletons();
   public static Function3 lambda1 = ComposableLambdaKt.composableLambdaInstance(-2074829349, false, ProductTitleContent.INSTANCE);
   public static Function2 lambda2 = ComposableLambdaKt.composableLambdaInstance(1650183520, false, SpacerContent.INSTANCE);

   public final Function3 getLambda1() {
      return lambda1;
   }

   public final Function2 getLambda2() {
      return lambda2;
   }
}

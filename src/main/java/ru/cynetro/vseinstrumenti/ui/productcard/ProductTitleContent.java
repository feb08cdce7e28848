/*
 * Draws the fixed title text "Хочу по распродаже" inside a Row scope as a Compose content lambda.
 * invoke unboxes its three arguments, calls content and returns Unit.
 */
package ru.cynetro.vseinstrumenti.ui.productcard;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function3;
import app.compose.ComposeJava;

final class ProductTitleContent implements Function3 {
   public static final ProductTitleContent INSTANCE = new ProductTitleContent();

   public final void content(RowScope scope, Composer composer, int changed) {
      // Nothing changed and the composer may skip: skip this group.
      if ((changed & 81) == 16 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return;
      }

      // Only the text and the composer are supplied; every other argument is passed as null, zero
      // or false.
      ComposeJava.Text("Хочу по распродаже", null, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
              null, null, composer, 6, 0, 262142);
   }

   @Override
   public Object invoke(Object scope, Object composer, Object changed) {
      content((RowScope) scope, (Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

package ru.cynetro.vseinstrumenti.ui.productcard;

import app.ui.components.DividerKt;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

/**
 * The composer parameter is the runtime Function2, fully qualified because this class implements kotlin.jvm.functions.Function2.
 */
final class SpacerContent implements Function2 {
   public static final SpacerContent INSTANCE = new SpacerContent();

   public final void content(androidx.compose.runtime.Composer composer, int changed) {
      // Nothing changed and the composer may skip: skip this group.
      if ((changed & 11) == 2 && composer.getSkipping()) {
         composer.skipToGroupEnd();
         return;
      }

      DividerKt.Divider(ComposeJava.padding(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F), 0.0F, DpKt.getDp(8), 0.0F, 0.0F), composer, 6, 0);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      // The cast must name androidx.compose.runtime.Composer; the short name here refers to kotlin.jvm.functions.Function2.
      content((androidx.compose.runtime.Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

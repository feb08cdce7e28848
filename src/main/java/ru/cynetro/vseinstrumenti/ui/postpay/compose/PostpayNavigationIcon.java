/*
 * Supplies the navigation icon for the postpay top bar as a composable lambda. It renders an icon
 * button whose click sends NotifyError to the stored event handler. The click callback is
 * remembered and rebuilt only when the handler instance changes, so recompositions with the same
 * handler reuse one callback.
 */
package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.Unit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

final class PostpayNavigationIcon implements Function2 {
   final Function1 onEvent;

   PostpayNavigationIcon(Function1 onEvent) {
      this.onEvent = onEvent;
   }

   private static final Unit invoke$dispatchEvent(Function1 onEvent) {
      onEvent.invoke(PostpayContractAction.NotifyError.INSTANCE);
      return Unit.INSTANCE;
   }

   public final void invoke(Composer composer, int changed) {
      // The body is skipped only when the masked change flags equal 2 and the composer allows
      // skipping; in every other case it renders.
      if ((changed & 11) != 2 || !composer.getSkipping()) {
         composer.startReplaceGroup(1738789137);
         boolean handlerChanged = composer.changed(this.onEvent);
         Function1 handler = this.onEvent;
         Object remembered = composer.rememberedValue();
         // A new callback is stored when the handler changed, or on first composition when the
         // slot still holds the Empty marker.
         if (handlerChanged || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function0) () -> invoke$dispatchEvent(handler);
            composer.updateRememberedValue(remembered);
         }

         composer.endReplaceGroup();
         IconButtonKt.IconButton((Function0) remembered, null, false, null, null, null,
                 PostpayComposableSingletons.INSTANCE.getLambda2(), composer, 1572864, 62);
      } else {
         composer.skipToGroupEnd();
      }
   }

   /**
    * This is the generic Function2 entry point; it unboxes the change flags and delegates to the
    * typed invoke.
    */
   @Override
   public Object invoke(Object composer, Object changed) {
      this.invoke((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

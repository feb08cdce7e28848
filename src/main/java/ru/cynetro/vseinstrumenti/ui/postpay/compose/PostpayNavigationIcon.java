package ru.cynetro.vseinstrumenti.ui.postpay.compose;

import androidx.compose.material3.t0_2;
import androidx.compose.runtime.Composer;

import i9.s_2;

import v9.a_2;
import v9.l_2;
import v9.p_2;

/**
 * Back button for the top bar. A click sends PostpayContractAction.Back through onEvent.
 */
final class PostpayNavigationIcon implements p_2 {
   final l_2 onEvent;

   PostpayNavigationIcon(l_2 onEvent) {
      this.onEvent = onEvent;
   }

   private static final s_2 invoke$dispatchEvent(l_2 $onEvent) {
      $onEvent.invoke(PostpayContractAction.Back.INSTANCE);
      return s_2.a;
   }

   public final void invoke(Composer $composer, int $changed) {
      if (($changed & 11) != 2 || !$composer.k()) {
         $composer.X(1738789137);
         // The click callback is rebuilt only when onEvent changes, so it always calls the current
         // handler.
         boolean handlerChanged = $composer.W(this.onEvent);
         l_2 handler = this.onEvent;
         Object remembered = $composer.C();
         if (handlerChanged || remembered == Composer.a.a()) {
            remembered = (a_2) () -> invoke$dispatchEvent(handler);
            $composer.u(remembered);
         }

         $composer.R();
         t0_2.d((a_2) remembered, null, false, null, null, null, PostpayComposableSingletons.INSTANCE.getNavigationIconContent(), $composer, 1572864, 62);
      } else {
         $composer.N();
      }
   }

   @Override
   public Object invoke(Object o, Object o1) {
      this.invoke((Composer) o, ((Number) o1).intValue());
      return s_2.a;
   }
}

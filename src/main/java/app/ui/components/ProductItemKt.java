package app.ui.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.f1_2;
import androidx.compose.ui.Modifier;

import i9.s_2;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;

import v9.a_2;
import v9.l_2;

import units.i_2;

public abstract class ProductItemKt {
   /**
    * Shows the out-of-stock layout, which uses memoryStorage and onNotifyClick but neither count
    * nor index callback; otherwise the regular content with wrapped callbacks.
    */
   public static final void productItem(final ProductLight product, final int quantityInCart, final boolean isBestbuy,
         final MemoryStorage memoryStorage, final a_2 onClick, final l_2 onCountChange, final l_2 onIndexChange,
         final a_2 detailsClick, final a_2 onNotifyClick, Composer $composer, final int $changed) {
      $composer = $composer.j(921260714);
      if (product.isOutOfStock()) {
         $composer.X(-1022319262);
         Modifier.Companion companion = Modifier.v1;
         float vertical = i_2.h(8);
         // onNotifyClick's flags move from slot 8 to slot 2 to match show()'s parameter order.
         OutOfStockItem.show(memoryStorage, product, onNotifyClick, PaddingKt.o(companion, i_2.h(16), vertical),
               $composer, $changed >> 18 & 0x380 | 0x48, 0);
         $composer.R();
      } else {
         $composer.X(-1022019461);
         Modifier.Companion companion = Modifier.v1;
         float vertical = i_2.h(8);
         Modifier modifier = PaddingKt.o(companion, i_2.h(16), vertical);
         $composer.X(798326706);
         // Rebuilds the wrapper only when onCountChange's slot reports a change, or reports
         // nothing and the W check passes; otherwise the stored object is reused.
         boolean invalid = ((($changed & 0x70000) ^ 0x30000) > 131072 && $composer.W(onCountChange))
               || ($changed & 0x30000) == 131072;
         Object remembered = $composer.C();
         if (invalid || remembered == Composer.a.a()) {
            remembered = (l_2) value -> invokeCountChange(onCountChange, (Integer) value);
            $composer.u(remembered);
         }

         l_2 onCountChangeL = (l_2) remembered;
         $composer.R();
         $composer.X(798328466);
         // Same rule for onIndexChange, read from slot 6.
         invalid = ((($changed & 0x380000) ^ 0x180000) > 1048576 && $composer.W(onIndexChange))
               || ($changed & 0x180000) == 1048576;
         remembered = $composer.C();
         if (invalid || remembered == Composer.a.a()) {
            remembered = (l_2) value -> invokeIndexChange(onIndexChange, (Integer) value);
            $composer.u(remembered);
         }

         l_2 onIndexChangeL = (l_2) remembered;
         $composer.R();
         // quantityInCart and isBestbuy move up one slot, onClick keeps slot 4, and detailsClick
         // drops from slot 7 to slot 5.
         int shifted = $changed << 3;
         ProductItemContent.content(modifier, product, quantityInCart, isBestbuy, onClick, detailsClick,
               onCountChangeL, onIndexChangeL, $composer,
               shifted & 0x1c00 | (shifted & 0x380 | 0x40) | $changed & 0xe000 | 0x70000 & $changed >> 6, 0);
         $composer.R();
      }

      ScopeUpdateScope scope = $composer.m();
      if (scope != null) {
         scope.a((composer, force) -> restartProductItem(product, quantityInCart, isBestbuy, memoryStorage, onClick,
               onCountChange, onIndexChange, detailsClick, onNotifyClick, $changed, (Composer) composer,
               (Integer) force));
      }
   }

   private static final s_2 invokeCountChange(l_2 onCountChange, int value) {
      onCountChange.invoke(value);
      return s_2.a;
   }

   private static final s_2 invokeIndexChange(l_2 onIndexChange, int value) {
      onIndexChange.invoke(value);
      return s_2.a;
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final s_2 restartProductItem(ProductLight product, int quantityInCart, boolean isBestbuy,
         MemoryStorage memoryStorage, a_2 onClick, l_2 onCountChange, l_2 onIndexChange, a_2 detailsClick,
         a_2 onNotifyClick, int $changed, Composer $composer, int $force) {
      productItem(product, quantityInCart, isBestbuy, memoryStorage, onClick, onCountChange, onIndexChange,
            detailsClick, onNotifyClick, $composer, f1_2.a($changed | 1));
      return s_2.a;
   }
}

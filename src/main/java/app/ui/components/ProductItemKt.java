/*
 * Shows one product row. An out-of-stock product goes to OutOfStockItem.show with the notify
 * callback; any other goes to ProductItemContent.content. In that second branch the count and
 * index callbacks are wrapped in lambdas kept in the composition and rebuilt only when the
 * matching callback's flags or a composer comparison report a change. No skip test is made, so the
 * body runs on each call, and a restart lambda calls productItem again with the same arguments.
 */
package app.ui.components;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;

import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage;
import ru.cynetro.vseinstrumenti.data.model.ProductLight;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.DpKt;
import app.compose.ComposeJava;

public abstract class ProductItemKt {
   public static final void productItem(final ProductLight product, final int quantityInCart, final boolean isBestbuy,
         final MemoryStorage memoryStorage, final Function0 onClick, final Function1 onCountChange, final Function1 onIndexChange,
         final Function0 detailsClick, final Function0 onNotifyClick, Composer $composer, final int $changed) {
      $composer = $composer.startRestartGroup(921260714);
      if (product.isOutOfStock()) {
         // Each branch has its own replace-group key, so a change of stock state replaces the
         // subtree instead of reusing the other branch's slots.
         $composer.startReplaceGroup(-1022319262);
         Modifier.Companion companion = Modifier.Companion;
         float vertical = DpKt.getDp(8);
         // onNotifyClick's slot (bits 25–27) moves to slot 2 via $changed >> 18 & 0x380; 0x48 sets
         // the top bit of slots 0 and 1.
         OutOfStockItem.show(memoryStorage, product, onNotifyClick, ComposeJava.padding(companion, DpKt.getDp(16), vertical),
               $composer, $changed >> 18 & 0x380 | 0x48, 0);
         $composer.endReplaceGroup();
      } else {
         $composer.startReplaceGroup(-1022019461);
         Modifier.Companion companion = Modifier.Companion;
         float vertical = DpKt.getDp(8);
         Modifier modifier = ComposeJava.padding(companion, DpKt.getDp(16), vertical);
         $composer.startReplaceGroup(798326706);
         // For slot 5, an uncertain 0 XORs to 0x30000, which is above 0x20000, so the composer is
         // asked. Different (0x20000) is invalid directly, while same (0x10000) or static
         // (0x30000) keep the remembered lambda.
         boolean invalid = ((($changed & 0x70000) ^ 0x30000) > 131072 && $composer.changed(onCountChange))
               || ($changed & 0x30000) == 131072;
         Object remembered = $composer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            // Storing the wrapper hands the content the same instance on later compositions unless
            // onCountChange changed.
            remembered = (Function1) value -> invokeCountChange(onCountChange, (Integer) value);
            $composer.updateRememberedValue(remembered);
         }

         Function1 onCountChangeL = (Function1) remembered;
         $composer.endReplaceGroup();
         $composer.startReplaceGroup(798328466);
         // Same test on slot 6 (0x380000) for onIndexChange.
         invalid = ((($changed & 0x380000) ^ 0x180000) > 1048576 && $composer.changed(onIndexChange))
               || ($changed & 0x180000) == 1048576;
         remembered = $composer.rememberedValue();
         if (invalid || remembered == Composer.Companion.getEmpty()) {
            remembered = (Function1) value -> invokeIndexChange(onIndexChange, (Integer) value);
            $composer.updateRememberedValue(remembered);
         }

         Function1 onIndexChangeL = (Function1) remembered;
         $composer.endReplaceGroup();
         // $changed << 3 moves quantityInCart and isBestbuy from slots 1–2 to 2–3, onClick keeps
         // slot 4, and detailsClick moves from slot 7 to 5 ($changed >> 6). 0x40 sets product's
         // top bit, while the modifier and both remembered lambdas stay uncertain.
         int shifted = $changed << 3;
         ProductItemContent.content(modifier, product, quantityInCart, isBestbuy, onClick, detailsClick,
               onCountChangeL, onIndexChangeL, $composer,
               shifted & 0x1c00 | (shifted & 0x380 | 0x40) | $changed & 0xe000 | 0x70000 & $changed >> 6, 0);
         $composer.endReplaceGroup();
      }

      ScopeUpdateScope scope = $composer.endRestartGroup();
      if (scope != null) {
         scope.updateScope((composer, force) -> restartProductItem(product, quantityInCart, isBestbuy, memoryStorage, onClick,
               onCountChange, onIndexChange, detailsClick, onNotifyClick, $changed, (Composer) composer,
               (Integer) force));
      }
   }

   /**
    * Adapters that call the given callback and return Unit, used by the remembered wrapper
    * lambdas.
    */
   private static final Unit invokeCountChange(Function1 onCountChange, int value) {
      onCountChange.invoke(value);
      return Unit.INSTANCE;
   }

   private static final Unit invokeIndexChange(Function1 onIndexChange, int value) {
      onIndexChange.invoke(value);
      return Unit.INSTANCE;
   }

   // Re-invokes the composable when its recompose scope is restarted.
   private static final Unit restartProductItem(ProductLight product, int quantityInCart, boolean isBestbuy,
         MemoryStorage memoryStorage, Function0 onClick, Function1 onCountChange, Function1 onIndexChange, Function0 detailsClick,
         Function0 onNotifyClick, int $changed, Composer $composer, int $force) {
      // Sets the force bit and runs the flags through updateChangedFlags for the rerun.
      productItem(product, quantityInCart, isBestbuy, memoryStorage, onClick, onCountChange, onIndexChange,
            detailsClick, onNotifyClick, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
      return Unit.INSTANCE;
   }
}

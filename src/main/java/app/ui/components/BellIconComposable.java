/*
 * Composable body that draws a small bell icon; invoke adapts it to the two-argument Kotlin
 * function form that composable lambdas use.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;

import kotlin.Unit;

import app.ui.compose.IconView;

import kotlin.jvm.functions.Function2;

final class BellIconComposable implements Function2 {
   public static final BellIconComposable INSTANCE = new BellIconComposable();

   public final void content(Composer $composer, int $changed) {
      // Skips only when the flags masked by 0xb equal 2, meaning unchanged and not forced, and the
      // composer allows skipping.
      if (($changed & 0xb) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }

      IconView.renderIcon(null, Icons.Bell, IconSize.Small, 0L, $composer, 432, 9);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      content((Composer) composer, ((Number) changed).intValue());
      return Unit.INSTANCE;
   }
}

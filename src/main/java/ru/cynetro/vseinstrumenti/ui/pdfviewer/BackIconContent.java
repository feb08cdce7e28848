package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.Composer;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;
import theme.AppColors;

final class BackIconContent implements kotlin.jvm.functions.Function2 {
   public static final BackIconContent INSTANCE = new BackIconContent();

   public final void render(Composer $composer, int $changed) {
      // The mask 11 keeps bits 0, 1 and 3. Drawing is skipped only when bit 1 alone of these is
      // set and $composer.getSkipping() is true.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      Icons icon = Icons.StickArrowLeft;
      long iconColor = AppColors.INSTANCE.getIcon();
      app.ui.compose.IconView.renderIcon(null, icon, IconSize.Normal, iconColor, $composer, 432, 1);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}

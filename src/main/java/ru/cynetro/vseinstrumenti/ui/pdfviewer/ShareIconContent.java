package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.Composer;

import com.zenderia.ui.controls.icons.IconSize;
import com.zenderia.ui.foundation.icons.Icons;
import theme.AppColors;

final class ShareIconContent implements kotlin.jvm.functions.Function2 {
   public static final ShareIconContent INSTANCE = new ShareIconContent();

   public final void render(Composer $composer, int $changed) {
      // Same skip test as the back icon: $changed & 11 must equal 2 before $composer.getSkipping() is
      // consulted. The colour is read again on every render.
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      Icons icon = Icons.Share;
      long iconColor = AppColors.INSTANCE.getIcon();
      app.ui.compose.IconView.renderIcon(null, icon, IconSize.Normal, iconColor, $composer, 432, 1);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}

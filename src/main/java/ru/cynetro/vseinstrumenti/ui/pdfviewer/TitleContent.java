/*
 * Composable lambda for the top bar title. It shows the captured UiState's title, or the default
 * title string resource when that title is null, in the heading title style recoloured with
 * AppColors' icon colour.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import typography.AppTypography;

import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.res.StringResources_androidKt;

import ru.cynetro.vseinstrumenti.R;
import app.compose.ComposeJava;
import theme.AppColors;

final class TitleContent implements kotlin.jvm.functions.Function2 {
   final PdfViewModel.UiState $uiState;

   TitleContent(PdfViewModel.UiState uiState) {
      this.$uiState = uiState;
   }

   public final void render(Composer $composer, int $changed) {
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      Modifier.Companion modifier = Modifier.Companion;
      String uiTitle = this.$uiState.getTitle();
      // The replace group surrounds the conditional stringResource call, so its slot stays
      // separate whether or not the resource is read.
      $composer.startReplaceGroup(602294881);
      String title = uiTitle == null ? StringResources_androidKt.stringResource(R.string.vi_pdf_view_default_title, $composer, 0) : uiTitle;
      $composer.endReplaceGroup();
      // Only the text and the style vary. The style is a copy of the heading title style with the
      // icon colour from AppColors, and the other arguments are left empty or zero.
      ComposeJava.Text(title, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
              ComposeJava.copy(AppTypography.Heading.INSTANCE.titleStyle(), AppColors.INSTANCE.getIcon()), $composer, 48, 0, 131068);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}

package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.material3.o3_2;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.x_2;

import m0.g_2;

import ru.cynetro.vseinstrumenti.R;

/**
 * uiState is captured at construction, so showing a different state needs a new instance.
 */
final class TitleContent implements v9.p_2 {
   final PdfViewModel.UiState $uiState;

   TitleContent(PdfViewModel.UiState uiState) {
      this.$uiState = uiState;
   }

   public final void render(Composer $composer, int $changed) {
      if (($changed & 11) == 2 && $composer.k()) {
         $composer.N();
         return;
      }
      Modifier.a_2 modifier = Modifier.v1;
      String uiTitle = this.$uiState.getTitle();
      $composer.X(602294881);
      // A null title falls back to the vi_pdf_view_default_title resource, while an empty title is
      // shown as is. The lookup sits in its own group keyed 602294881.
      String title = uiTitle == null ? g_2.b(R.string.vi_pdf_view_default_title, $composer, 0) : uiTitle;
      $composer.R();
      o3_2.l(title, modifier, 0L, null, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null,
            x_2.c(A7.a_2.d_2.a.b(), z7.a_2.a.p(), 0L, null, null, null, null, null, 0L, null, null, null, 0L, null,
                  null, null, 0, 0, 0L, null, null, null, 0, 0, null, 16777214, null), $composer, 48, 0, 131068);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return i9.s_2.a;
   }
}

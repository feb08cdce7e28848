package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.foundation.layout.k1_2;
import androidx.compose.material3.t0_2;
import androidx.compose.runtime.Composer;

import v9.l_2;

final class ShareButtonContent implements v9.q_2 {
   final PdfViewModel.UiState $uiState;
   final l_2 $onEvent;

   ShareButtonContent(PdfViewModel.UiState uiState, l_2 onEvent) {
      this.$uiState = uiState;
      this.$onEvent = onEvent;
   }

   private static final i9.s_2 shareClicked(l_2 $onEvent) {
      $onEvent.invoke(PdfViewerAction.ShareClicked.INSTANCE);
      return i9.s_2.a;
   }

   public final void render(k1_2 $this$ActionBar, Composer $composer, int $changed) {
      // The mask 81 keeps bits 0, 4 and 6. The row-scope slot is ignored, so only bit 0 and the
      // second slot decide the skip.
      if (($changed & 81) == 16 && $composer.k()) {
         $composer.N();
         return;
      }
      boolean enabled = this.$uiState.isDownloadButtonEnable();
      $composer.X(602324769);
      boolean invalid = $composer.W(this.$onEvent);
      l_2 onEvent = this.$onEvent;
      Object remembered = $composer.C();
      if (invalid || remembered == Composer.a.a()) {
         remembered = (v9.a_2) () -> shareClicked(onEvent);
         $composer.u(remembered);
      }

      v9.a_2 onClick = (v9.a_2) remembered;
      $composer.R();
      // $default 58 is 62 without bit 2, so enabled, taken from isDownloadButtonEnable, is passed
      // through rather than omitted.
      t0_2.d(onClick, null, enabled, null, null, null, PdfViewerSingletons.INSTANCE.getShareIcon(), $composer, 1572864, 58);
   }

   @Override
   public Object invoke(Object rowScope, Object composer, Object changed) {
      this.render((k1_2) rowScope, (Composer) composer, ((Number) changed).intValue());
      return i9.s_2.a;
   }
}

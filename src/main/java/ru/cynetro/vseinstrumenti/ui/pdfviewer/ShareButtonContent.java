/*
 * Composable lambda for the top bar's share action. It shows an IconButton with the shared share
 * icon, enabled according to the captured UiState's isDownloadButtonEnable(), and each click sends
 * PdfViewerAction.ShareClicked to onEvent.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function1;

final class ShareButtonContent implements kotlin.jvm.functions.Function3 {
   final PdfViewModel.UiState $uiState;
   final Function1 $onEvent;

   ShareButtonContent(PdfViewModel.UiState uiState, Function1 onEvent) {
      this.$uiState = uiState;
      this.$onEvent = onEvent;
   }

   private static final kotlin.Unit shareClicked(Function1 $onEvent) {
      $onEvent.invoke(PdfViewerAction.ShareClicked.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   public final void render(RowScope $this$ActionBar, Composer $composer, int $changed) {
      // 81 keeps bits 0, 4 and 6, and 16 means bit 4 alone. The RowScope slot at bits 1-3 is not
      // examined, since the row scope is never used.
      if (($changed & 81) == 16 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      // The enabled flag comes from the UiState captured when this object was built; a new uiState
      // reaches it through a new ShareButtonContent.
      boolean enabled = this.$uiState.isDownloadButtonEnable();
      $composer.startReplaceGroup(602324769);
      boolean invalid = $composer.changed(this.$onEvent);
      Function1 onEvent = this.$onEvent;
      Object remembered = $composer.rememberedValue();
      // The click lambda is rebuilt only when onEvent compares as changed or the slot is empty, so
      // IconButton keeps one instance across recompositions.
      if (invalid || remembered == Composer.Companion.getEmpty()) {
         remembered = (kotlin.jvm.functions.Function0) () -> shareClicked(onEvent);
         $composer.updateRememberedValue(remembered);
      }

      kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
      $composer.endReplaceGroup();
      // The defaults mask 58 differs from the back button's 62 only in bit 2, so the enabled value
      // passed here is used rather than IconButton's default.
      IconButtonKt.IconButton(onClick, null, enabled, null, null, null, PdfViewerSingletons.INSTANCE.getShareIcon(),
              $composer, 1572864, 58);
   }

   @Override
   public Object invoke(Object rowScope, Object composer, Object changed) {
      this.render((RowScope) rowScope, (Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}

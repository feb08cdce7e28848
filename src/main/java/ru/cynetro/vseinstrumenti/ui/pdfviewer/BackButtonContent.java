/*
 * Composable lambda for the top bar's back button. It draws an IconButton with the shared back
 * icon, and each click sends PdfViewerAction.CloseClicked to the onEvent captured at construction.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.IconButtonKt;

import kotlin.jvm.functions.Function1;

final class BackButtonContent implements kotlin.jvm.functions.Function2 {
   final Function1 $onEvent;

   BackButtonContent(Function1 onEvent) {
      this.$onEvent = onEvent;
   }

   private static final kotlin.Unit closeClicked(Function1 $onEvent) {
      $onEvent.invoke(PdfViewerAction.CloseClicked.INSTANCE);
      return kotlin.Unit.INSTANCE;
   }

   public final void render(Composer $composer, int $changed) {
      if (($changed & 11) == 2 && $composer.getSkipping()) {
         $composer.skipToGroupEnd();
         return;
      }
      $composer.startReplaceGroup(602305089);
      boolean invalid = $composer.changed(this.$onEvent);
      Function1 onEvent = this.$onEvent;
      Object remembered = $composer.rememberedValue();
      // The click lambda is rebuilt only when onEvent compares as changed or the slot is still
      // empty, so IconButton gets the same instance across recompositions.
      if (invalid || remembered == Composer.Companion.getEmpty()) {
         remembered = (kotlin.jvm.functions.Function0) () -> closeClicked(onEvent);
         $composer.updateRememberedValue(remembered);
      }

      kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) remembered;
      $composer.endReplaceGroup();
      // Bit 2 of the defaults mask 62 is set, so IconButton uses its own default for the enabled
      // argument instead of the false passed here.
      IconButtonKt.IconButton(onClick, null, false, null, null, null, PdfViewerSingletons.INSTANCE.getBackIcon(), $composer, 1572864, 62);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return kotlin.Unit.INSTANCE;
   }
}

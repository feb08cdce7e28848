package ru.cynetro.vseinstrumenti.ui.pdfviewer;

import androidx.compose.runtime.Composer;
import androidx.compose.material3.t0_2;

import v9.l_2;

final class BackButtonContent implements v9.p_2 {
   final l_2 $onEvent;

   BackButtonContent(l_2 onEvent) {
      this.$onEvent = onEvent;
   }

   private static final i9.s_2 closeClicked(l_2 $onEvent) {
      $onEvent.invoke(PdfViewerAction.CloseClicked.INSTANCE);
      return i9.s_2.a;
   }

   public final void render(Composer $composer, int $changed) {
      if (($changed & 11) == 2 && $composer.k()) {
         $composer.N();
         return;
      }
      $composer.X(602305089);
      boolean invalid = $composer.W(this.$onEvent);
      l_2 onEvent = this.$onEvent;
      Object remembered = $composer.C();
      // The click lambda is rebuilt when W($onEvent) is true or the slot is empty. It calls the
      // onEvent it was built with.
      if (invalid || remembered == Composer.a.a()) {
         remembered = (v9.a_2) () -> closeClicked(onEvent);
         $composer.u(remembered);
      }

      v9.a_2 onClick = (v9.a_2) remembered;
      $composer.R();
      // 1572864 is 3 << 19, the flag bits of the seventh argument, the icon. $default 62 marks
      // arguments two to six as omitted and leaves onClick as given.
      t0_2.d(onClick, null, false, null, null, null, PdfViewerSingletons.INSTANCE.getBackIcon(), $composer, 1572864, 62);
   }

   @Override
   public Object invoke(Object composer, Object changed) {
      this.render((Composer) composer, ((Number) changed).intValue());
      return i9.s_2.a;
   }
}

package textinput;

import androidx.compose.runtime.A_2;
import androidx.compose.ui.text.w_2;

import java.util.List;

import o0.c1_2;

public abstract class TextFieldStateUtils {
   /**
    * Remembers a ContentSlot across compositions using StateSaver. Bit 1 of defaults makes the
    * text empty, and bit 2 places the selection from the text length.
    */
   public static final ContentSlot rememberTextFieldState(String initialText, long initialSelectionInChars, androidx.compose.runtime.p_2 composer, int changed, int defaults) {
      if ((defaults & 1) != 0) {
         initialText = "";
      }

      // Must come after the text default, so the length used is that of the final text. With both
      // defaults set it is 0.
      if ((defaults & 2) != 0) {
         initialSelectionInChars = c1_2.a(initialText.length());
      }

      // Starts a trace section that is closed before returning, under the same check.
      if (A_2.j()) {
         A_2.n(1125389485, changed, -1, "androidx.compose.foundation.text.input.rememberTextFieldState (TextFieldState.kt:660)");
      }

      Object[] inputs = new Object[0];
      ContentSlot.StateSaver saver = ContentSlot.StateSaver.INSTANCE;
      // Either argument differing from the previous composition invalidates the remembered factory.
      int invalid = ((changed & 0xe ^ 6) > 4 && composer.W(initialText) || (changed & 6) == 4 ? 1 : 0)
            | ((changed & 0x70 ^ 0x30) > 32 && composer.e(initialSelectionInChars) || (changed & 0x30) == 32 ? 1 : 0);
      Object value = composer.C();
      // Also builds the factory on first composition, when the slot still holds the empty marker.
      if (invalid != 0 || value == androidx.compose.runtime.p_2.a.a()) {
         // Copied into locals so the lambda captures values that do not change.
         String text = initialText;
         long selection = initialSelectionInChars;
         value = (v9.a_2) () -> createTextFieldState(text, selection);
         composer.u(value);
      }

      ContentSlot state = (ContentSlot) W.d_2.e(inputs, saver, (v9.a_2) value, composer, 48);
      if (A_2.j()) {
         A_2.m();
      }

      return state;
   }

   private static final ContentSlot createTextFieldState(String initialText, long initialSelectionInChars) {
      return new ContentSlot(initialText, initialSelectionInChars, null);
   }

   public static final List getTextSpans(w_2 range, androidx.compose.runtime.collection.c_2 annotations) {
      return buildAnnotations(range, annotations);
   }

   private static final List buildAnnotations(w_2 range, androidx.compose.runtime.collection.c_2 annotations) {
      // Non-empty annotations are returned as a list, and range is then ignored.
      if (annotations != null && annotations.l() != 0) {
         return kotlin.collections.p_2.l1((Iterable) annotations.g());
      }

      // Without annotations a non-empty range is underlined.
      if (range != null && !w_2.h(range.r())) {
         return kotlin.collections.p_2.e(new androidx.compose.ui.text.b_2.d_2(new androidx.compose.ui.text.q_2(0L,
               0L, null, null, null, null, null, 0L, null, null, null, 0L, x0.i_2.b.d(), null, null, null, 61439,
               null), w_2.l(range.r()), w_2.k(range.r())));
      }

      // A null or collapsed range with no annotations gives an empty list.
      return kotlin.collections.p_2.l();
   }

   /**
    * Runs inside one edit. finishEdit runs even if deleting or committing throws, so the edit is
    * always closed.
    */
   public static final void clearText(ContentSlot state) {
      EditBuffer buffer = state.startEdit();

      try {
         // Deleting first means selectAll then puts the cursor at 0, because the length is 0 by
         // then.
         TextEditRanges.deleteRange(buffer, 0, buffer.length());
         TextEditRanges.selectAll(buffer);
         state.commitEdit(buffer);
      }
      finally {
         state.finishEdit();
      }
   }

   /**
    * Replaces all of the text and puts the cursor at the end of the new text. The edit is always
    * finished, as in clearText.
    */
   public static final void setText(ContentSlot state, String text) {
      EditBuffer buffer = state.startEdit();

      try {
         buffer.replace(0, buffer.length(), text);
         TextEditRanges.selectAll(buffer);
         state.commitEdit(buffer);
      }
      finally {
         state.finishEdit();
      }
   }
}

/*
 * Creates and remembers a ContentSlot text state inside composition, builds display spans for a
 * range, and clears or replaces a state's whole text. Edits follow one pattern: startEdit yields
 * an EditBuffer, the change is applied and passed to commitEdit, and finishEdit runs in finally.
 */
package textinput;

import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.text.TextRange;

import java.util.List;

import androidx.compose.ui.text.TextRangeKt;
import app.compose.ComposeJava;

public abstract class TextFieldStateUtils {
   public static final ContentSlot rememberTextFieldState(String initialText, long initialSelectionInChars, androidx.compose.runtime.Composer composer, int changed, int defaults) {
      if ((defaults & 1) != 0) {
         initialText = "";
      }

      // Runs after the text default, so the collapsed selection lands at the end of the final
      // text. With both defaults applied, it is 0.
      if ((defaults & 2) != 0) {
         initialSelectionInChars = TextRangeKt.TextRange(initialText.length());
      }

      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventStart(1125389485, changed, -1,
                 "androidx.compose.foundation.text.input.rememberTextFieldState (TextFieldState.kt:660)");
      }

      Object[] inputs = new Object[0];
      ContentSlot.StateSaver saver = ContentSlot.StateSaver.INSTANCE;
      // Either argument differing from the previous composition invalidates the remembered factory.
      int invalid = ((changed & 0xe ^ 6) > 4 && composer.changed(initialText) || (changed & 6) == 4 ? 1 : 0)
            | ((changed & 0x70 ^ 0x30) > 32 && composer.changed(initialSelectionInChars) || (changed & 0x30) == 32 ? 1 : 0);
      Object value = composer.rememberedValue();
      if (invalid != 0 || value == androidx.compose.runtime.Composer.Companion.getEmpty()) {
         // Copied into new locals because the parameters were reassigned above, and a lambda can
         // only capture effectively final variables.
         String text = initialText;
         long selection = initialSelectionInChars;
         value = (kotlin.jvm.functions.Function0) () -> createTextFieldState(text, selection);
         composer.updateRememberedValue(value);
      }

      // The remembered factory, an empty inputs array and the saver are passed to W.d_2.e, and its
      // result is cast to ContentSlot.
      ContentSlot state = (ContentSlot) W.d_2.e(inputs, saver, (kotlin.jvm.functions.Function0) value, composer, 48);
      if (ComposerKt.isTraceInProgress()) {
         ComposerKt.traceEventEnd();
      }

      return state;
   }

   private static final ContentSlot createTextFieldState(String initialText, long initialSelectionInChars) {
      return new ContentSlot(initialText, initialSelectionInChars, null);
   }

   public static final List getTextSpans(TextRange range, androidx.compose.runtime.collection.MutableVector annotations) {
      return buildAnnotations(range, annotations);
   }

   /**
    * Non-empty annotations take priority and are copied into a new list. With no annotations and
    * range 2..7, the result is one underline span from 2 to 7. A null or collapsed range gives an
    * empty list.
    */
   private static final List buildAnnotations(TextRange range, androidx.compose.runtime.collection.MutableVector annotations) {
      if (annotations != null && annotations.getSize() != 0) {
         return kotlin.collections.CollectionsKt.toList((Iterable) annotations.asMutableList());
      }

      // Without annotations a non-empty range is underlined.
      if (range != null && !ComposeJava.getCollapsed(ComposeJava.unboxTextRange(range))) {
         return kotlin.collections.CollectionsKt.listOf(new androidx.compose.ui.text.AnnotatedString.Range(ComposeJava.SpanStyle(androidx.compose.ui.text.style.TextDecoration.Companion.getUnderline()), ComposeJava.getMin(ComposeJava.unboxTextRange(range)), ComposeJava.getMax(ComposeJava.unboxTextRange(range))));
      }

      return kotlin.collections.CollectionsKt.emptyList();
   }

   public static final void clearText(ContentSlot state) {
      EditBuffer buffer = state.startEdit();

      try {
         TextEditRanges.deleteRange(buffer, 0, buffer.length());
         TextEditRanges.selectAll(buffer);
         state.commitEdit(buffer);
      }
      finally {
         // In finally so the edit session closes even when the deletion or commitEdit throws.
         state.finishEdit();
      }
   }

   public static final void setText(ContentSlot state, String text) {
      EditBuffer buffer = state.startEdit();

      try {
         // Replacing 0..length swaps all the text at once, and the cursor then goes to the new
         // end. For example, "abc" set to "hello" leaves it at 5.
         buffer.replace(0, buffer.length(), text);
         TextEditRanges.selectAll(buffer);
         state.commitEdit(buffer);
      }
      finally {
         state.finishEdit();
      }
   }
}

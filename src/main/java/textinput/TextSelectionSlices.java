/*
 * Reads text around a TextSource selection: up to length chars before the selection start, up to
 * length chars after its end, and the selected span itself.
 */
package textinput;

import androidx.compose.ui.text.TextRange;
import app.compose.ComposeJava;

public abstract class TextSelectionSlices {
   public static final CharSequence getTextBeforeCursor(TextSource source, int length) {
      int cursorOffset = ComposeJava.getMin(source.getSelection());
      int start = cursorOffset - length;
      // On integer overflow of the subtraction start from the beginning.
      if (((length ^ cursorOffset) & (cursorOffset ^ start)) < 0) {
         start = 0;
      }

      // With cursor 3 and length 10, start is -7, so the slice is 0..3.
      int startIndex = Math.max(0, start);
      return source.subSequence(startIndex, ComposeJava.getMin(source.getSelection()));
   }

   public static final CharSequence getTextAfterCursor(TextSource source, int length) {
      int cursorOffset = ComposeJava.getMax(source.getSelection());
      int end = cursorOffset + length;
      // On integer overflow of the addition run to the end of the text.
      if (((length ^ end) & (cursorOffset ^ end)) < 0) {
         end = source.length();
      }

      // With cursor 3 and length 10 on an 8-char text, end is 13, which is clamped to 8, giving
      // the slice 3..8.
      int endIndex = Math.min(end, source.length());
      return source.subSequence(ComposeJava.getMax(source.getSelection()), endIndex);
   }

   public static final CharSequence getSelectedText(TextSource source) {
      return source.subSequence(ComposeJava.getMin(source.getSelection()), ComposeJava.getMax(source.getSelection()));
   }
}

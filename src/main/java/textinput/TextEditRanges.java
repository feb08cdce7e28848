/*
 * Static helpers that edit an EditBuffer's text and selection, plus mapRangeAfterEdit, which
 * shifts a packed TextRange long to account for replacing start..end with newLength characters.
 */
package textinput;

import androidx.compose.ui.text.TextRange;

import androidx.compose.ui.text.TextRangeKt;
import app.compose.ComposeJava;

public abstract class TextEditRanges {
   /**
    * Each end is clamped to 0..length on its own, so start 5, end 99 on a 10-char buffer becomes
    * 5..10.
    */
   public static final void setSelectionClamped(EditBuffer buffer, int start, int end) {
      buffer.setSelection(TextRangeKt.TextRange(kotlin.ranges.RangesKt.coerceIn(start, 0, buffer.length()),
              kotlin.ranges.RangesKt.coerceIn(end, 0, buffer.length())));
   }

   /**
    * When bit 2 of mask is set, end is replaced by start, giving a collapsed selection. For
    * example, start 3, end 9, mask 2 yields 3..3 after clamping.
    */
   public static void setSelectionClampedWithDefaults(EditBuffer buffer, int start, int end, int mask, Object marker) {
      if ((mask & 2) != 0) {
         end = start;
      }

      setSelectionClamped(buffer, start, end);
   }

   /**
    * Sets a collapsed cursor at buffer.length(), just after the last character.
    */
   public static final void selectAll(EditBuffer buffer) {
      buffer.setCursor(buffer.length());
   }

   public static final void insertAt(EditBuffer buffer, int index, String text) {
      buffer.replace(index, index, text);
   }

   public static final void deleteRange(EditBuffer buffer, int start, int end) {
      buffer.replace(start, end, "");
   }

   /**
    * Examples: range 5..10 with 6..8 replaced by 5 chars gives delta 3, so 5..13. Range 20..25
    * with 2..5 replaced by 1 char shifts by -2 to 18..23. Range 5..10 with 3..7 replaced by 2
    * chars overlaps on the left, giving 5..8. Range 5..10 with 8..12 replaced overlaps on the
    * right, giving 5..8. A collapsed range 4..4 with an insert of 3 at 4 moves to 7..7.
    */
   public static final long mapRangeAfterEdit(long range, int start, int end, int newLength) {
      int oldStart = ComposeJava.getMin(range);
      int oldEnd = ComposeJava.getMax(range);
      if (oldEnd < start) { // ended before affected range
         return range;
      } else if (oldStart <= start && end <= oldEnd) { // replaced subrange
         int delta = newLength - (end - start);
         return TextRangeKt.TextRange(oldStart == oldEnd ? oldStart + delta : oldStart,
            oldEnd + delta);
      } else if (oldStart > start && oldEnd < end) { // swallowed complete subrange
         return TextRangeKt.TextRange(start + newLength, start + newLength);
      } else if (oldStart < end) { // overlap left
         if (start < oldStart) {
            int delta = newLength - (end - start);
            return TextRangeKt.TextRange(start + newLength,
               oldEnd + delta);
         }
         // overlap right
         return TextRangeKt.TextRange(oldStart, start);
      } else { // started after range
         int delta = newLength - (end - start);
         return TextRangeKt.TextRange(oldStart + delta, oldEnd + delta);
      }
   }
}

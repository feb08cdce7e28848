/*
 * Comparator over PrioritizedHintText values, used to sort hints.
 */
package app.spay;

import java.util.Comparator;

// Orders hints by descending priority
public final class HintPriorityComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      // Passing second before first reverses the order, so priorities 3 and 1 put 3 first.
      return kotlin.comparisons.ComparisonsKt.compareValues(((PrioritizedHintText) second).getPriority(), ((PrioritizedHintText) first).getPriority());
   }
}

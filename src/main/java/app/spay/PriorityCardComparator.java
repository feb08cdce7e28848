/*
 * Sorts card-list payment tools by getPriorityCard, highest first.
 */
package app.spay;

import java.util.Comparator;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

public final class PriorityCardComparator implements Comparator {
  // Orders tools by descending priority
  @Override
  public final int compare(Object first, Object second) {
    // compareValues ranks null lowest, so with swapped arguments 1, null, 3 sorts as 3, 1, null.
    return kotlin.comparisons.ComparisonsKt.compareValues(((ListOfCardsResponseBody.PaymentToolInfo.Tool) second).getPriorityCard(), ((ListOfCardsResponseBody.PaymentToolInfo.Tool) first).getPriorityCard());
  }
}

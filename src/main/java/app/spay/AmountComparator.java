/*
 * Sorts card payment tools for display by reading a Long amount from each tool's AmountData and
 * comparing the two with Kotlin's compareValues.
 */
package app.spay;

import java.util.Comparator;

import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody;

// Orders payment tools by descending amount; tools without amount data compare as null
public final class AmountComparator implements Comparator {
   @Override
   public final int compare(Object first, Object second) {
      ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData secondAmountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) second)
              .getAmountData();
      // secondAmount goes in as the first argument, which reverses the natural order: for tools
      // with 200 and 500, compare(200, 500) is positive, so 500 sorts first.
      Long secondAmount = secondAmountData != null ? Long.valueOf(secondAmountData.getAmount()) : null;
      ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData firstAmountData = ((ListOfCardsResponseBody.PaymentToolInfo.Tool) first)
              .getAmountData();
      // compareValues ranks null below any value, so with the arguments reversed a tool lacking
      // AmountData sorts after every tool that has one.
      return kotlin.comparisons.ComparisonsKt.compareValues(secondAmount, firstAmountData != null ? Long.valueOf(firstAmountData.getAmount()) : null);
   }
}

/*
 * Formats an OffsetDateTime as a day.month.year string with two shared pattern formatters: one
 * with a four-digit year and one with a two-digit year.
 */
package ru.cynetro.vseinstrumenti.extensions;

import java.time.OffsetDateTime;
import java.time.format.DateTimeFormatter;

public abstract class DateTimeExtensionsKt {

    private static final DateTimeFormatter FULL_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yyyy");
    private static final DateTimeFormatter SHORT_DATE_FORMATTER = DateTimeFormatter.ofPattern("dd.MM.yy");

    /**
     * Uses the value's own local date fields with no zone conversion, so the offset stored in
     * dateTime decides which day is shown.
     */
    public static final String formatFullDate(OffsetDateTime dateTime) {
        return dateTime.format(FULL_DATE_FORMATTER);
    }

    public static final String formatShortDate(OffsetDateTime dateTime) {
        return dateTime.format(SHORT_DATE_FORMATTER);
    }

}

package ru.evtatia.sdk.kassa.payments.model

import org.threeten.bp.YearMonth

/** Card data as the user typed it; [expiry] is "MM/YY". */
data class BankCard(val number: String, val expiry: String, val csc: String) {

    enum class Field { NUMBER, EXPIRY, CSC }

    val digits: String get() = number.filter(Char::isDigit)

    /** The fields whose value can't be a card's, checked against the month [now]. */
    fun invalidFields(now: YearMonth): Set<Field> = buildSet {
        if (digits.length !in 13..19 || digits.length != number.count { !it.isWhitespace() } || !luhn(digits)) add(Field.NUMBER)
        val month = expiryMonth()
        if (month == null || month.isBefore(now)) add(Field.EXPIRY)
        if (csc.length !in 3..4 || !csc.all(Char::isDigit)) add(Field.CSC)
    }

    /** The month of [expiry], or null if it is no "MM/YY". */
    fun expiryMonth(): YearMonth? {
        val match = Regex("""(\d{2})/(\d{2})""").matchEntire(expiry.trim()) ?: return null
        val month = match.groupValues[1].toInt()
        if (month !in 1..12) return null
        return YearMonth.of(2000 + match.groupValues[2].toInt(), month)
    }

    private fun luhn(digits: String): Boolean = digits.reversed().mapIndexed { index, c ->
        val d = c - '0'
        if (index % 2 == 1) (d * 2).let { if (it > 9) it - 9 else it } else d
    }.sum() % 10 == 0
}

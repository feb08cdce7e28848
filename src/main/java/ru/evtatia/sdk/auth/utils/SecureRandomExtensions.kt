/*
 * Picks a random Int in [from, until), rejecting an empty range first.
 */
package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

fun SecureRandom.checkedNextInt(from: Int, until: Int): Int {
    require(until > from) { IllegalArgumentException("Random range is empty: [$from, $until).") }
    return from + nextInt(until - from)
}

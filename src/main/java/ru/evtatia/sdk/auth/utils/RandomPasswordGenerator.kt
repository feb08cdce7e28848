package ru.evtatia.sdk.auth.utils

import java.security.SecureRandom

/** Makes passwords that keep the new password's rules: capital and small letters and a digit. */
internal object RandomPasswordGenerator {
    private const val UPPER = "ABCDEFGHJKLMNPQRSTUVWXYZ"
    private const val LOWER = "abcdefghijkmnopqrstuvwxyz"
    private const val DIGITS = "23456789"

    private val random = SecureRandom()

    fun generate(length: Int): String {
        val groups = listOf(UPPER, LOWER, DIGITS)
        val chars = groups.map { it.pick() } + List(maxOf(length - groups.size, 0)) { groups.joinToString("").pick() }
        return chars.shuffled(random).joinToString("")
    }

    private fun String.pick(): Char = this[random.checkedNextInt(0, length)]
}

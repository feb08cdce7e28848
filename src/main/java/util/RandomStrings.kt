package util

import kotlin.random.Random

private const val ALPHANUMERIC = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789"

/** A string of [size] letters and digits drawn from this generator (the models' mock builders use it for ids). */
fun Random.randomString(size: Int): String =
    buildString(size) { repeat(size) { append(ALPHANUMERIC[nextInt(ALPHANUMERIC.length)]) } }

/** A generator seeded with this value, so mocks built from the same seed repeat. */
fun Long.toRandom(): Random = Random(this)

object RandomStrings {
    fun randomString(random: Random, size: Int): String = random.randomString(size)
}

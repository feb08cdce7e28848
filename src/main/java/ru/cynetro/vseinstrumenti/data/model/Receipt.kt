/*
 * Parcelable receipt holding a link and a name, with a factory that builds mock instances. The
 * mock always uses the same fixed URL and a generated name.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable

import util.randomString

import kotlin.random.Random

import kotlinx.parcelize.Parcelize

import util.toRandom

@Parcelize
data class Receipt(
        val url: String,
        val name: String
) : Parcelable {
    companion object {
        fun generateMock(seed: Long? = null): Receipt {
            // With a seed, the name comes from the Random built by seed.toRandom(), so equal seeds
            // give equal names; with no seed, the shared default Random is used.
            val random = seed?.toRandom() ?: Random

            return Receipt(
                    url = "https://yandex.ru/",
                    name = random.randomString(32),
            )
        }
    }
}

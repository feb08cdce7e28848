/*
 * Parcelable BFM settings that turn method patterns into regexes.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class BFMSettings(
    val delay: Long,
    val host: String?,
    val pathPrefix: String?,
    val methods: List<String>?
) : Parcelable {

    val methodRegex: List<Regex>? get() {
        return methods?.map {
            // For example, "cart_param" becomes "cart_[^_]+", while the escaped form "\_param"
            // becomes "€param" first and is not widened.
            Regex(it.replace("\\_", "€").replace("_param", "_[^_]+"))
        }
    }
}

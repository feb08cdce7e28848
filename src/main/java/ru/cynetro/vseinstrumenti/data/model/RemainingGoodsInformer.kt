/*
 * A parcelable informer about remaining goods, made of a count and a text.
 */
package ru.cynetro.vseinstrumenti.data.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RemainingGoodsInformer(

    val value: Int?,

    val text: String?

) : Parcelable {

    /**
     * Valid only with a positive value and non-empty text; a null value counts as 0.
     */
    fun isValid() = (value ?: 0) > 0 && !text.isNullOrEmpty()

}

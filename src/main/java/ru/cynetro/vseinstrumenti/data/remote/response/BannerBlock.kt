package ru.cynetro.vseinstrumenti.data.remote.response

import com.google.gson.annotations.SerializedName
import ru.cynetro.vseinstrumenti.data.model.Banner
import ru.cynetro.vseinstrumenti.data.model.Ratio

/**
 * Представляет баннерный блок.
 *
 * @property id Идентификатор баннера.
 * @property banners Список баннеров.
 * @property ratio Соотношение сторон баннера.
 */
data class BannerBlock(
    val id: String,
    val banners: List<Banner>?,
    @SerializedName("ratio")
    val ratio: Ratio?
) {

    /**
     * Each call builds a new Ratio from its two numbers. The top banner and "Advantages" ratios
     * are currently equal (146, 343) but are separate functions, so changing one leaves the other
     * unchanged.
     */
    companion object {

        /**
         * Получить дефолтное соотношение сторон для баннера.
         */
        fun defaultBannerRatio() = Ratio(
            160,
            343
        )

        /**
         * Получить дефолтное соотношение сторон для верхнего баннера.
         */
        fun defaultTopBannerRatio() = Ratio(
            146,
            343
        )

        /**
         * Получить соотношение сторон для "Преимущества".
         */
        fun advantagesBannerRatio() = Ratio(
            146,
            343
        )
    }
}

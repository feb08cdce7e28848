/*
 * Groups one sku's specification pages, descriptions and quality labels; all but sku default to
 * null.
 */
package ru.cynetro.vseinstrumenti.data.model

import java.util.ArrayList

data class SpecificationsAndDescriptionBlock(
    val sku: String,
    val specifications: ArrayList<SpecificationPage>? = null,
    val shortDescription: String? = null,
    val description: String? = null,
    val qualityLabels: List<QualityLabel>? = null
)

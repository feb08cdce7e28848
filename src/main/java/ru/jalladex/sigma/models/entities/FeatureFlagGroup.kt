/*
 * Rules of a feature flag for one group, named by key group.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName

internal data class FeatureFlagGroup(
    @SerializedName("group") val name: String,
    @SerializedName("rules") val rules: List<Rule>?
)

/*
 * Describes a feature flag parsed by Gson, holding rules for everyone and rules per named group,
 * and hands its platform values to the PlatformTargeted base.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import targeting.PlatformTargeted

internal data class FeatureFlag(
    @SerializedName("id") private val id: String,
    @SerializedName("project_id") private val projectId: Long,
    @SerializedName("name") val name: String,
    @SerializedName("type") private val type: String,
    @SerializedName("rules") val rules: List<Rule>?,
    @SerializedName("groups") val groups: List<FeatureFlagGroup>?,
    @SerializedName("is_private") val isPrivate: Boolean?,
    @SerializedName("platform") private val platform: String?,
    private val platforms: List<String>? = null
) : PlatformTargeted() {
    override fun targetPlatform(): String? = platform
    override fun targetPlatforms(): List<String>? = platforms
}

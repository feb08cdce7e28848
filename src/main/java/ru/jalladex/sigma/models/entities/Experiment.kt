/*
 * Describes one experiment read from JSON by Gson, with accessors over its allocation, salt,
 * layer, targeting, groups, flags and overrides. The platform fields reach the PlatformTargeted
 * base only through the two target overrides. Absent lists are handled differently per accessor:
 * groups and holdout ids get an empty list on each call, while the forced user list is created
 * once and kept.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import targeting.PlatformTargeted

/**
 * Gson maps the JSON key name onto id, so getId returns that value. _forcedUserList is a var so
 * that getForcedUserList can store the list it creates.
 */
internal data class Experiment(
    @SerializedName("platform")
    private val platform: String?,

    @SerializedName("platforms")
    private val platforms: List<String>?,

    @SerializedName("name")
    private val id: String,

    @SerializedName("salt")
    private val salt: String,

    @SerializedName("allocation")
    private val allocation: Double,

    @SerializedName("layer_id")
    private val layerId: String?,

    @SerializedName("layer_bounds")
    private val layerBounds: List<LayerBounds>?,

    @SerializedName("params")
    private val params: List<Param>?,

    @SerializedName("feature_flags")
    private val featureFlags: List<FeatureFlag>?,

    @SerializedName("is_private")
    private val isPrivate: Boolean?,

    @SerializedName("targets")
    private val targets: Targets?,

    @SerializedName("split_by")
    private val splitBy: String?,

    @SerializedName("type")
    private val type: Int?,

    @SerializedName("groups")
    private val _groups: List<Group>?,

    @SerializedName("forced_user_list")
    private var _forcedUserList: MutableList<String>?,

    @SerializedName("holdouts")
    private val _holdoutIds: List<String>?
) : PlatformTargeted() {
    override fun targetPlatform(): String? {
        return platform
    }

    override fun targetPlatforms(): List<String>? {
        return platforms
    }

    internal fun getAllocation(): Double {
        return allocation
    }

    internal fun getFeatureFlags(): List<FeatureFlag>? {
        return featureFlags
    }

    // Creates and stores an empty list on first access when none was deserialized.
    internal fun getForcedUserList(): MutableList<String> {
        // Because the created list is stored, entries a caller adds stay on this experiment and
        // are seen by later calls.
        return _forcedUserList ?: mutableListOf<String>().apply { _forcedUserList = this }
    }

    /**
     * A missing group list yields a new empty ArrayList on every call, and nothing is stored.
     */
    internal fun getGroups(): List<Group> {
        return _groups ?: ArrayList()
    }

    internal fun getHoldoutIds(): List<String> {
        return _holdoutIds ?: emptyList()
    }

    internal fun getId(): String {
        return id
    }

    internal fun getLayerBounds(): List<LayerBounds>? {
        return layerBounds
    }

    internal fun getLayerId(): String? {
        return layerId
    }

    internal fun getSalt(): String {
        return salt
    }

    internal fun getSplitBy(): String? {
        return splitBy
    }

    internal fun getTargets(): Targets? {
        return targets
    }

    /**
     * False when type is absent, and for any value other than 5.
     */
    internal fun isTypeFive(): Boolean {
        return type == 5
    }

    internal fun getPrivate(): Boolean? {
        return isPrivate
    }

    companion object
}

package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import rules.filterEnabled

internal data class ConfigResponse(
    @SerializedName("feature_flags")
    private val featureFlags: List<FeatureFlag>?,

    @SerializedName("experiments")
    private val experiments: List<Experiment>?
) {
    /**
     * Builds a new response from the filterEnabled results. A missing list stays null instead of
     * becoming empty.
     */
    internal fun deepCopy(): ConfigResponse {
        return ConfigResponse(
            featureFlags?.filterEnabled(),
            experiments?.filterEnabled()
        )
    }

    internal fun getExperiments(): List<Experiment>? {
        return experiments
    }

    internal fun getFeatureFlags(): List<FeatureFlag>? {
        return featureFlags
    }
}

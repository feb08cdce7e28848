/*
 * Wraps the feature flag and experiment lists of a config payload read by Gson, either of which
 * may be null.
 */
package ru.jalladex.sigma.models.entities

import com.google.gson.annotations.SerializedName
import sigma.rules.engine.PropertyUtils

internal data class ConfigResponse(
    @SerializedName("feature_flags")
    private val featureFlags: List<FeatureFlag>?,

    @SerializedName("experiments")
    private val experiments: List<Experiment>?
) {
    /**
     * Builds a new response whose non-null lists are passed through PropertyUtils.filterEnabled; a
     * missing list stays null rather than becoming empty.
     */
    internal fun deepCopy(): ConfigResponse {
        return ConfigResponse(
            featureFlags?.let { PropertyUtils.filterEnabled(it) },
            experiments?.let { PropertyUtils.filterEnabled(it) }
        )
    }

    internal fun getExperiments(): List<Experiment>? {
        return experiments
    }

    internal fun getFeatureFlags(): List<FeatureFlag>? {
        return featureFlags
    }
}

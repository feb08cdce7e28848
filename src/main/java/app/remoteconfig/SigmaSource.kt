package app.remoteconfig

import sigma.SigmaListener

/**
 * A remote-config client, made by sigma.SigmaSourceFactory.create.
 */
interface SigmaSource {
    /** Evaluates every feature flag of the config and hands the map to the listener. */
    fun fetch(listener: SigmaListener)

    /** The targeting properties: device ones, the geo location and those the user set. */
    suspend fun fetchUserProperties(): Map<String, Any?>

    /** Edits the stored user properties; later evaluations see them. */
    fun setUserProperties(updater: UserPropertiesWriter.() -> Unit)

    suspend fun getAllFeatureFlags(): Map<String, String?>
}

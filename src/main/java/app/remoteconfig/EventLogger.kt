package app.remoteconfig

/**
 * The client's event log, kept beside the config cache of the same project.
 */
internal class EventLogger(private val storage: PreferencesCache, private val apiKey: String)

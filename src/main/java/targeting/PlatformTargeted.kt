package targeting

import sigma.rules.common.Enableable

/**
 * A config entry (feature flag or experiment) aimed at some platforms. It is enabled for this SDK
 * when it names no platform at all, or when "android" is among the platforms it names.
 */
abstract class PlatformTargeted : Enableable {
    abstract fun targetPlatform(): String?
    abstract fun targetPlatforms(): List<String>?

    override fun isEnabled(): Boolean {
        val platforms = targetPlatforms().orEmpty() + listOfNotNull(targetPlatform())
        return platforms.isEmpty() || platforms.any { it.equals(PLATFORM, ignoreCase = true) }
    }

    private companion object {
        const val PLATFORM = "android"
    }
}

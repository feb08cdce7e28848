/*
 * Each text is a java.util.Formatter pattern. FeedbackSdkException formats it with exactly one
 * argument, so a text with more %s places, such as CAMPAIGN_START_COUNT, throws
 * MissingFormatArgumentException there; a text with none, such as
 * DEVICE_BLOCKED_BY_FEATURE_TOGGLE, ignores the argument.
 */
package xyz.dramenia.ui

/**
 * The SDK's debug log lines (DebugLogger writes them only while debug logging is on); the %s
 * places take the arguments of DebugLogger.logFormatted in order.
 */
enum class LogMessage(@JvmField val text: String) {
    CAMPAIGN_STARTING("Campaign %s: start requested"),
    CAMPAIGN_NOT_FOUND("Campaign %s: not found"),
    CAMPAIGN_IS_STARTED("Campaign %s: another campaign is already shown"),
    /**
     * With the arguments "12", "3", "1" this reads "Campaign 12: starts on every 3-th trigger, 1
     * to go".
     */
    CAMPAIGN_START_COUNT("Campaign %s: starts on every %s-th trigger, %s to go"),
    CAMPAIGN_ALREADY_START("Campaign %s: a start is already pending"),
    CAMPAIGN_START_WITH_DELAY("Campaign %s: starts in %s s"),
    CAMPAIGN_START_ATTRIBUTES_NOT_VALID("Campaign %s: the attributes don't allow a start"),
    CAMPAIGN_START_BAD_ATTRIBUTES_INFO("Campaign %s: attributes rejected: %s"),
    CAMPAIGN_STARTED("Campaign shown: %s"),
    CAMPAIGN_FINISH("Campaign finished %s"),
    /**
     * Three places: the campaign, then the pages reached, then the total.
     */
    CAMPAIGN_TERMINATED("Campaign closed early %s after %s of %s pages"),
    EVENT_FIELDS("Campaign %s: answers %s"),
    DEVICE_BLOCKED_BY_FEATURE_TOGGLE("The survey service has switched this device off"),
    DEVICE_FEATURE_TOGGLE_CHECK_SUCCESSFUL("Device toggle checked: campaigns allowed"),
    DEVICE_FEATURE_TOGGLE_CHECK_FAILURE("Device toggle check failed: campaigns allowed"),
    LAUNCHED_WRONG_PROCESS("The SDK was started in process %s, not in the app's own"),
    /**
     * Formatted with "abc" it reads "The app id abc is not a 25-character id".
     */
    APP_ID_IS_WRONG("The app id %s is not a 25-character id")
}

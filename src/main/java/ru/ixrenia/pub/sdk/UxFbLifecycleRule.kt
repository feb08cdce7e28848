package ru.ixrenia.pub.sdk

/**
 * When an activity annotated with LifecycleRuleBinding becomes the one campaigns show over: when
 * it starts, when it resumes, or never.
 */
enum class UxFbLifecycleRule {
    ON_START,
    ON_RESUME,
    NONE
}

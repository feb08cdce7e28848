package ru.ixrenia.pub.sdk

/**
 * The framework of the app the SDK runs in; reported to the survey service.
 */
enum class UxFbTargetPlatform {
    NATIVE,
    RN,
    FLUTTER
}

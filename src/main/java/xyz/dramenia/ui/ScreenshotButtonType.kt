package xyz.dramenia.ui

/** The two buttons of a screenshot field: pick images from the gallery (0) or take a screenshot (1). */
enum class ScreenshotButtonType {
    UPLOAD,
    CREATE
}

package xyz.dramenia.ui

/** Where an attached image comes from: the gallery (0) or a screenshot (1). */
enum class ImageSource {
    GALLERY,
    SCREENSHOT
}

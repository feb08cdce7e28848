package xyz.dramenia.ui

/** What the result dialog after a screenshot says: its texts and its buttons. */
enum class DialogType {
    SUCCESS,
    NEUTRAL,
    DANGER,
    WELL
}

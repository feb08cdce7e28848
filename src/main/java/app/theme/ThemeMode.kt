package app.theme

/** The survey SDK's built-in theme. */
enum class ThemeMode {
    DEFAULT
}

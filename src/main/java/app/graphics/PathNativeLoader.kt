package app.graphics

/**
 * Loads the androidx.graphics.path native library when the class is initialized.
 */
abstract class PathNativeLoader {
    private companion object {
        init {
            // Runs once, when the class is first initialized; a missing library throws
            // UnsatisfiedLinkError there.
            System.loadLibrary("androidx.graphics.path")
        }
    }
}

/*
 * Stage that wraps a ScreenFactory; its toString prints it as Loading(loadingStatus=...).
 */
package app.spay

data class LoadingState(
    val loadingStatus: ScreenFactory
) : Stage() {
    override fun toString(): String {
        return "Loading(loadingStatus=$loadingStatus)"
    }
}

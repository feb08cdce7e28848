/*
 * An immutable AbstractState that holds a HelperCatalog and compares by value.
 */
package app.spay

data class HelpersState(
    val helpers: HelperCatalog
) : AbstractState()

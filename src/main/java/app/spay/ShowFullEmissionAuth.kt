/*
 * State carrying the list of authenticators to show; as a data class, it compares equal by that
 * list.
 */
package app.spay

data class ShowFullEmissionAuth(
    val authenticators: List<Any?>
) : AbstractState()

/*
 * State holding a phone number, compared by value as a data class.
 */
package app.spay

internal data class OneTimePassword(
    val phone: String
) : AbstractState()

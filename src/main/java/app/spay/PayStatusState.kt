/*
 * State wrapping a SearchOrganizationViewModel; its toString prints it as Pay(payStatus=...).
 */
package app.spay

data class PayStatusState(
    val payStatus: SearchOrganizationViewModel
) : AbstractState() {
    override fun toString(): String {
        return "Pay(payStatus=$payStatus)"
    }
}

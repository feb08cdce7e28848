/*
 * Action carrying a profile mode, whose toString names it ShowUserProfile.
 */
package app.spay

data class ShowUserProfileAction(
    val mode: ProfileMode
) : AbstractStub() {
    override fun toString(): String = "ShowUserProfile(mode=$mode)"
}

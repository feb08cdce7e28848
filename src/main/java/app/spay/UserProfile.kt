/*
 * Stage carrying the profile mode to show.
 */
package app.spay

data class UserProfile(
    val mode: ProfileMode
) : Stage()

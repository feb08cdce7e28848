/*
 * Ignores its argument and asks the fragment to start sign-in.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

internal class SignInCallback(
    private val fragment: MoreFragment
) : Function1<Void?, Unit> {

    override fun invoke(unit: Void?) {
        fragment.startSignInActivity()
    }
}

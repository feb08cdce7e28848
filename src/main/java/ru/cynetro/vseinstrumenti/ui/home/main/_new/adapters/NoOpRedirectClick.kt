/*
 * Redirect click handler that accepts a redirect and performs no action.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Redirect

object NoOpRedirectClick : Function1<Redirect, Unit> {
    override fun invoke(redirect: Redirect) = Unit
}

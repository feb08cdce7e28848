/*
 * Function object that returns a banner's id wherever a (Banner) -> String is expected.
 */
package ru.cynetro.vseinstrumenti.ui.home.main._new.adapters

import ru.cynetro.vseinstrumenti.data.model.Banner

object BannerIdGetter : Function1<Banner, String> {
    override fun invoke(banner: Banner): String {
        return banner.id
    }
}

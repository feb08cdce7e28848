/*
 * Binds the create-new-account row, ignoring the item's contents and drawing everything from
 * resources through the view's context. It gives the left image container's first child a round
 * mask tinted with the color scheme's background state list, sets a social-networks icon tinted
 * with the inverse type color, and sets the title from a string resource. Each bind loads these
 * drawables again.
 */
package ru.evtatia.sdk.auth.account.select.adapter

import android.view.ViewGroup

import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.view.children

import drawables.setBackgroundTint
import drawables.tintImage

import ru.evtatia.sdk.auth.R
import ru.evtatia.sdk.auth.ui.ColorScheme
import ru.evtatia.sdk.auth.utils.PaddingItemDecoration
import ru.evtatia.sdk.gui.widgetV2.list.item_detail.ItemDetailView

internal class NewAccountHolder(private val detailView: ItemDetailView) :
    SelectAccountViewHolder<NewAccountItem>(detailView), PaddingItemDecoration.Separated {

    override fun bind(item: NewAccountItem) {
        with(detailView.context) {
            // If the mask drawable cannot be loaded, the safe call assigns a null background.
            val roundMask = AppCompatResources.getDrawable(this, R.drawable.ic_round_mask)
            // The tinted mask goes on the first child of the left image container
            detailView.findViewById<ViewGroup>(R.id.left_image_container).children.first().background =
                roundMask?.setBackgroundTint(ColorScheme.backgroundStateList(this))

            // leftImage becomes null when the icon resource yields no drawable.
            detailView.leftImage =
                AppCompatResources.getDrawable(this, R.drawable.auth_ic_socialnetworks_l)?.let {
                    tintImage(
                        image = it,
                        color = ContextCompat.getColor(this, R.color.color_type_inverse)
                    )
                }

            detailView.title = getText(R.string.auth_select_account_create_new_account)
        }
    }
}

/*
 * Builds the RecyclerView adapter for the "more" menu screen. Each private factory returns an
 * AdapterDelegate that binds one MenuListItem subtype to its layout through a view binding, and
 * buildAdapter registers them all in one AdapterDelegatesManager behind an
 * AsyncListDifferDelegationAdapter. The callbacks given to buildAdapter are passed into the
 * factories, so taps on rows come back to the caller as MenuItemType values, links, emails or
 * phone strings. List updates are diffed by MenuItemCallback, and the counter rows also accept an
 * Int payload that carries a new badge count.
 */
package ru.cynetro.vseinstrumenti.ui.home.more.adapter

import android.graphics.Bitmap
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.forEach
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DiffUtil
import app.ui.binding.CaptionFrameBinding
import binding.CardItemBinding
import app.ui.binding.CardTextBinding
import binding.DefermentBlockBinding
import app.ui.binding.LabelBinding
import binding.MenuItemBinding
import app.ui.binding.RatingBinding
import binding.SingleTextBinding
import app.ui.binding.TextTripleBinding
import app.ui.binding.TitledImageBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import com.hannesdorfmann.adapterdelegates4.AsyncListDifferDelegationAdapter
import com.hannesdorfmann.adapterdelegates4.dsl.adapterDelegateLayoutContainer
import ru.tinkoff.decoro.watchers.MaskFormatWatcher
import app.menu.item.BuyAsJuridicalItem
import app.menu.item.ChatItem
import app.menu.item.DefermentBlockItem
import app.menu.item.HeaderMenuItem
import app.menu.item.HotlineItem
import app.menu.item.MenuBlockItem
import app.menu.item.MenuHelpItem
import app.menu.item.MenuItem as MenuListItem
import app.menu.item.MenuPhoneItem
import app.menu.item.PersonalManagerItem
import app.menu.item.PhoneConfirmItem
import app.menu.item.RequireNotificationsItem
import app.menu.item.SocialMediaItem
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.loadImage
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.extensions.setTextOrHide
import ru.tinkoff.decoro.MaskImpl
import ru.tinkoff.decoro.slots.PredefinedSlots
import ru.evtatia.sdk.gui.utils.extensions.show

/**
 * The fragment is used as the image-loading scope for the personal manager photo. Each factory
 * builds a new delegate per call, so delegates are never shared between adapters built by separate
 * buildAdapter calls.
 */
class MenuDelegateAdapter(private val fragment: Fragment, private val remoteConfigManager: RemoteConfigManager) {
    /**
     * Social media rows use the shared social_media_item layout. A tap reports item.type and
     * item.link to the callback that buildAdapter receives as mediaCallback, and the icon is
     * loaded from item.image with a placeholder.
     */
    private fun createSocialMediaAdapter(actionCallback: (String?, String) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<SocialMediaItem, MenuListItem>(R.layout.social_media_item) {
            val binding = MenuItemBinding.bind(itemView)
            bind {
                // Padding is reset on every bind from the background resource, so a recycled
                // holder does not keep the spacing of the row it showed before.
                applyItemPadding(binding, item.background)
                binding.itemContainer.background = binding.itemContainer.context.getDrawableCompat(item.background)
                binding.titleText.text = item.name
                binding.clickArea.setOnClickListener {
                    actionCallback.invoke(item.type, item.link)
                }
                binding.iconView.loadImage(
                    context,
                    item.image,
                    R.drawable.ic_placeholder,
                )
            }
        }
    }

    /**
     * The confirmed-phone row shows the user's phone through a Russian phone-number mask and
     * reports the item's itemType when the first text is tapped.
     */
    private fun createPhoneConfirmAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<PhoneConfirmItem, MenuListItem>(R.layout.menu_phone_three_buttons_confirmed) {
            val binding = TextTripleBinding.bind(itemView)
            // One formatter is created per holder. It is installed before any text is
            // assigned so the phone passes through the mask.
            val formatter = MaskFormatWatcher(MaskImpl.createTerminated(PredefinedSlots.RUS_PHONE_NUMBER))
            // Installing happens once per holder, outside bind, so rebinding a recycled holder
            // reuses the same watcher instead of adding another one on each bind.
            formatter.installOn(binding.thirdText)
            bind {
                binding.thirdText.text = item.phone
                binding.firstText.setOnClickListener {
                    onItemClick.invoke(item.itemType)
                }
            }
        }
    }

    /**
     * The title reports item.type to the shared banner callback, while the image button runs the
     * item's own onActionClick lambda and skips the adapter's callbacks.
     */
    private fun createRequireNotificationsAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<RequireNotificationsItem, MenuListItem>(R.layout.menu_request_notifications_item) {
            val binding = CardTextBinding.bind(itemView)
            bind {
                binding.titleText.setOnClickListener {
                    onItemClick.invoke(item.type)
                }
                binding.imageButton.setOnClickListener { item.onActionClick.invoke() }
            }
        }
    }

    /**
     * Menu tiles show an icon, a title, a background shape and an unread badge, and they are
     * dimmed when the item is locked.
     */
    private fun createMenuAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<MenuBlockItem, MenuListItem>(R.layout.item_menu_block) {
            val binding = TitledImageBinding.bind(itemView)
            bind { payloads ->
                val color = item.isLocked.let { if (it) 0.3f else 1f }
                // The alpha goes on each direct child of the root rather than on the root itself.
                binding.root.forEach { it.alpha = color }
                binding.image.setImageResource(item.imgResource)
                binding.subtitleText.setText(item.title)
                binding.content.background = context.getDrawableCompat(item.background)

                itemView.setOnClickListener {
                    onItemClick.invoke(item.type)
                }

                // A payload, when present, is taken as the new count, and item.messagesCount is
                // used otherwise. Any payload sent to this row must be an Int or null, or the cast
                // throws.
                val count = payloads.firstOrNull() as Int?
                    ?: item.messagesCount
                // Worked cases: a count of 5 shows "5", a count of 150 shows "99+", and 0, a
                // negative value or null hides the badge with empty text. A null count fails the
                // range check and is read as 0 in the second branch.
                val text = when {
                    count in 1..99 -> {
                        binding.titleText.visibility = View.VISIBLE
                        count.toString()
                    }
                    (count ?: 0) > 0 -> {
                        binding.titleText.visibility = View.VISIBLE
                        "99+"
                    }
                    else -> {
                        binding.titleText.visibility = View.GONE
                        ""
                    }
                }
                binding.titleText.text = text
            }
        }
    }

    /**
     * The deferment block has no bind step, so its listeners are wired once when the holder is
     * created. They read item only at tap time, which gives the item currently bound to that
     * holder.
     */
    private fun createDefermentBlockAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<DefermentBlockItem, MenuListItem>(R.layout.deferment_block_item) {
            val binding = DefermentBlockBinding.bind(itemView)
            binding.confirmButton.setOnClickListener {
                onItemClick.invoke(item.type)
            }
            binding.actionButton.setOnClickListener {
                item.onActionClick.invoke()
            }
            // The action button is forced visible whatever the layout's default is.
            binding.actionButton.visibility = View.VISIBLE
        }
    }

    /**
     * The legal-entity card routes its three touch targets to different places. The action button
     * goes to the callback buildAdapter passes as actionCallback, the whole card reports
     * item.type, and the secondary image runs the item's own onActionClick.
     */
    private fun createBuyAsJuridicalAdapter(
        onItemClick: (MenuItemType) -> Unit,
        onItemButtonClick: () -> Unit,
    ): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<BuyAsJuridicalItem, MenuListItem>(R.layout.menu_juridical_landing_item) {
            val binding = CardItemBinding.bind(itemView)
            binding.actionButton.setOnClickListener {
                onItemButtonClick.invoke()
            }
            binding.actionButton.visibility = View.VISIBLE
            binding.root.setOnClickListener {
                onItemClick.invoke(item.type)
            }
            binding.secondaryImage.setOnClickListener {
                item.onActionClick.invoke()
            }
        }
    }

    /**
     * The chat row reuses the social_media_item layout. It takes its title and icon from fixed
     * resources and its badge count from the payload or the item.
     */
    private fun createChatAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<ChatItem, MenuListItem>(R.layout.social_media_item) {
            val binding = MenuItemBinding.bind(itemView)
            bind { payloads ->
                applyItemPadding(binding, item.background)

                // The payload rule matches the menu tile: the first payload, which must be an Int,
                // wins over item.messagesCount.
                val count = payloads.firstOrNull() as Int?
                    ?: item.messagesCount

                // The thresholds are the same as for the menu tile: 1 to 99 shows the number,
                // above 99 shows "99+", and anything else hides the badge.
                val text = when {
                    count in 1..99 -> {
                        binding.badgeText.visibility = View.VISIBLE
                        count.toString()
                    }
                    (count ?: 0) > 0 -> {
                        binding.badgeText.visibility = View.VISIBLE
                        "99+"
                    }
                    else -> {
                        binding.badgeText.visibility = View.GONE
                        ""
                    }
                }
                binding.badgeText.text = text
                // An empty badge text is passed on as null rather than as an empty string.
                binding.badgeText.setTextOrHide(text.ifEmpty { null })

                binding.itemContainer.background = binding.itemContainer.context.getDrawableCompat(item.background)
                binding.titleText.text = getString(R.string.menu_chat)
                binding.clickArea.setOnClickListener {
                    onItemClick(item.itemType)
                }
                binding.iconView.setImageResource(R.drawable.ic_menu_chat)
            }
        }
    }

    /**
     * The phone row builds one caption: an optional contact-info line, followed by the phone
     * number as a tappable span that reports the item's itemType.
     */
    private fun createPhoneAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<MenuPhoneItem, MenuListItem>(R.layout.menu_phone_item) {
            val binding = CaptionFrameBinding.bind(itemView)
            bind {

                // A new span is created on each bind. It reads item when tapped, so a recycled
                // holder reports the item it shows now.
                class LinkClickSpan : ClickableSpan() {
                    override fun onClick(widget: View) {
                        onItemClick(item.itemType)
                    }
                }

                // Example: contactInfo "Call us" and phone "8 800" give "Call us\n8 800". The
                // prefix is 8 characters, so the span covers indices 8 to 13 and only the number
                // is clickable.
                val sb = StringBuilder()
                if (!item.contactInfo.isNullOrEmpty()) {
                    sb.append(item.contactInfo).append("\n")
                }
                if (!item.phone.isNullOrEmpty()) {
                    val startLinkTextIndex = sb.length
                    sb.append(item.phone)
                    val endLinkTextIndex = sb.length
                    val spannableString = SpannableString(sb.toString())
                    spannableString.setSpan(
                        LinkClickSpan(),
                        startLinkTextIndex,
                        endLinkTextIndex,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                    binding.captionText.text = spannableString
                } else {
                    // Without a phone there is no span and the caption is plain text: the contact
                    // line with its trailing newline, or empty when both fields are missing.
                    binding.captionText.text = sb.toString()
                }
                // A ClickableSpan gets taps only when the TextView uses LinkMovementMethod. It is
                // set on every bind, including the plain-text case.
                binding.captionText.movementMethod = LinkMovementMethod.getInstance()
            }
        }
    }

    /**
     * Help rows show a title and report item.type on tap. Rows of type OtherText get a larger
     * bottom padding.
     */
    private fun createHelpAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<MenuHelpItem, MenuListItem>(R.layout.menu_help_item) {
            val binding = LabelBinding.bind(itemView)
            // The padding is read once at holder creation, before any bind changes it. Other row
            // types can then restore the layout's original value after a recycled holder showed an
            // OtherText row.
            val defaultBottomPadding = binding.label.paddingBottom
            bind {
                binding.label.setText(item.title)
                itemView.setOnClickListener {
                    onItemClick.invoke(item.type)
                }
                if (item.type == MenuItemType.OtherText) {
                    binding.label.setPadding(
                        binding.label.paddingLeft,
                        binding.label.paddingTop,
                        binding.label.paddingRight,
                        24.dpToPx(),
                    )
                } else {
                    binding.label.setPadding(
                        binding.label.paddingLeft,
                        binding.label.paddingTop,
                        binding.label.paddingRight,
                        defaultBottomPadding,
                    )
                }
            }
        }
    }

    /**
     * Header rows only set their title text and have no click handling.
     */
    private fun createHeaderAdapter(): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<HeaderMenuItem, MenuListItem>(R.layout.menu_header_item) {
            val binding = SingleTextBinding.bind(itemView)
            bind {
                binding.text.setText(item.title)
            }
        }
    }

    /**
     * The personal manager card shows the photo, name, email and phone, with separate callbacks
     * for tapping the email, tapping the phone text and the call icon.
     */
    private fun createPersonalManagerAdapter(
        onEmailClick: (String) -> Unit,
        onPhoneClick: (String) -> Unit,
        onCallClick: (String) -> Unit,
    ): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<PersonalManagerItem, MenuListItem>(R.layout.personal_manager_item) {
            val binding = RatingBinding.bind(itemView)
            bind {
                binding.iconFour.loadImageForFragment(
                    fragment,
                    item.personalManager.image,
                    R.drawable.ic_personal_manager,
                    12,
                )
                binding.labelThree.setTextOrHide(item.personalManager.name)

                (item.personalManager.email).let { email ->
                    binding.labelTwo.setTextOrHide(email)
                    // With no email, the listener is cleared and the icon hidden, so a recycled
                    // holder keeps no email tap from the previous manager.
                    if (email != null) {
                        binding.labelTwo.setOnClickListener {
                            onEmailClick.invoke(email)
                        }
                        binding.iconTwo.visibility = View.VISIBLE
                    } else {
                        binding.labelTwo.setOnClickListener(null)
                        binding.iconTwo.visibility = View.GONE
                    }
                }

                val phone = item.personalManager.phone
                val corpNumber = item.personalManager.interofficePhone
                // The combined line is used only when both the phone and the internal number are
                // non-blank. Otherwise only the phone goes to the label.
                if (!corpNumber.isNullOrBlank() && !phone.isNullOrBlank()) {
                    val text = getString(
                        R.string.menu_personal_manager_phone_corp_format,
                        phone,
                        corpNumber,
                    )
                    val spannableString = SpannableString(text)
                    // Everything from phone.length to the end is greyed. This assumes the
                    // formatted text begins with the phone itself. Example: a 12-character phone
                    // greys from index 12 onward and leaves the number in its normal color.
                    spannableString.setSpan(
                        ForegroundColorSpan(context.getColorCompat(R.color.interactive_grey)),
                        phone.length,
                        spannableString.length,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )
                    // The single character right after the phone is drawn as a blank bitmap 8dp
                    // wide and 1px high. It acts as a fixed-width gap between the number and the
                    // greyed part.
                    spannableString.setSpan(
                        ImageSpan(
                            context,
                            Bitmap.createBitmap(8.dpToPx(), 1, Bitmap.Config.ARGB_8888),
                        ),
                        phone.length,
                        phone.length + 1,
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE,
                    )

                    binding.labelFour.setText(spannableString)
                    binding.labelFour.show()
                } else {
                    binding.labelFour.setTextOrHide(phone)
                }

                // Phone taps are wired only when a phone exists: the label goes to onPhoneClick
                // and icon three to onCallClick. Icons one and three are shown or hidden together
                // with the phone.
                if (!phone.isNullOrBlank()) {
                    binding.labelFour.setOnClickListener {
                        onPhoneClick.invoke(phone)
                    }
                    binding.iconThree.setOnClickListener {
                        onCallClick.invoke(phone)
                    }
                    binding.iconThree.visibility = View.VISIBLE
                    binding.iconOne.visibility = View.VISIBLE
                } else {
                    binding.iconThree.visibility = View.GONE
                    binding.iconOne.visibility = View.GONE
                }
            }
        }
    }

    /**
     * The hotline row uses the shared social_media_item layout, takes its title and icon from the
     * item, and tints the icon green on every bind.
     */
    private fun createHotlineAdapter(onItemClick: (MenuItemType) -> Unit): AdapterDelegate<List<MenuListItem>> {
        return adapterDelegateLayoutContainer<HotlineItem, MenuListItem>(R.layout.social_media_item) {
            val binding = MenuItemBinding.bind(itemView)
            bind {
                applyItemPadding(binding, item.background)

                binding.itemContainer.background = binding.itemContainer.context.getDrawableCompat(item.background)
                binding.titleText.setText(item.title)
                binding.clickArea.setOnClickListener {
                    onItemClick(item.itemType)
                }
                binding.iconView.setImageResource(item.imageRes)
                binding.iconView.imageTintList = ContextCompat.getColorStateList(context, R.color.interactive_green)
            }
        }
    }

    // Adds top or bottom padding depending on the item's background shape
    private fun applyItemPadding(binding: MenuItemBinding, background: Int) {
        // Top padding is 16dp for the two bottom-rounded-corner shapes, and bottom padding is 16dp
        // for shape_left_rounded_white. Left and right padding are kept. Example:
        // shape_right_round_bottom_corners_white gives 16dp on top and 0 on the bottom, and any
        // other shape gives 0 on both.
        binding.itemContainer.setPadding(
            binding.itemContainer.paddingLeft,
            if (background in listOf(
                    R.drawable.shape_left_round_bottom_corners_white,
                    R.drawable.shape_right_round_bottom_corners_white,
                )
            ) {
                16.dpToPx()
            } else {
                0
            },
            binding.itemContainer.paddingRight,
            if (background in listOf(
                    R.drawable.shape_left_rounded_white,
                    R.drawable.shape_left_rounded_white,
                )
            ) {
                16.dpToPx()
            } else {
                0
            },
        )
    }

    /**
     * Each delegate handles one item class, so the order of registration only fixes the view-type
     * numbers. onBannerClick serves most rows, mediaCallback serves the social media rows, the
     * three contact callbacks serve the personal manager card, and actionCallback serves the
     * legal-entity button. Every call builds a new adapter with new delegates.
     */
    fun buildAdapter(
        onBannerClick: (MenuItemType) -> Unit,
        mediaCallback: (String?, String) -> Unit,
        onEmailClick: (String) -> Unit,
        onPhoneClick: (String) -> Unit,
        onCallClick: (String) -> Unit,
        actionCallback: () -> Unit,
    ): AsyncListDifferDelegationAdapter<MenuListItem> = AsyncListDifferDelegationAdapter(
        MenuItemCallback,
        AdapterDelegatesManager<List<MenuListItem>>()
            .addDelegate(createHeaderAdapter())
            .addDelegate(createPhoneConfirmAdapter(onBannerClick))
            .addDelegate(createRequireNotificationsAdapter(onBannerClick))
            .addDelegate(createMenuAdapter(onBannerClick))
            .addDelegate(createPhoneAdapter(onBannerClick))
            .addDelegate(createHelpAdapter(onBannerClick))
            .addDelegate(createBuyAsJuridicalAdapter(onBannerClick, actionCallback))
            .addDelegate(createDefermentBlockAdapter(onBannerClick))
            .addDelegate(createChatAdapter(onBannerClick))
            .addDelegate(createSocialMediaAdapter(mediaCallback))
            .addDelegate(createPersonalManagerAdapter(onEmailClick, onPhoneClick, onCallClick))
            .addDelegate(createHotlineAdapter(onBannerClick)),
    )

    /**
     * The diff callback is a stateless singleton that AsyncListDifferDelegationAdapter uses on a
     * background thread to compare the old list with the new one.
     */
    private object MenuItemCallback : DiffUtil.ItemCallback<MenuListItem>() {
        override fun areItemsTheSame(oldItem: MenuListItem, newItem: MenuListItem): Boolean {
            // Rows are matched by id (mostly built from the title). Two items with the same id count as the same row, so
            // DiffUtil treats a change between them as an update, not an insert or remove.
            return oldItem.id == newItem.id
        }

        // This relies on the item classes' equals. When it returns false for rows with the same
        // id, the row is rebound.
        override fun areContentsTheSame(oldItem: MenuListItem, newItem: MenuListItem): Boolean {
            return oldItem == newItem
        }
    }
}

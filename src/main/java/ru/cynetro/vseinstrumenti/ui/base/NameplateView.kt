/*
 * Renders a small rounded plate with text, an optional picture and action icon, colours and sizing
 * inside the inflated card layout, and offers several bind entry points for different sources.
 * bindNameplate is the full path and bindLabel delegates to it, while bindText and bindResources
 * set only text and colours and hide the icon slot. Every bind call changes the same binding
 * views, so anything a call does not set (max width, action icon, click listener) keeps the value
 * from an earlier bind. The remote config is resolved lazily through a Hilt entry point and only
 * bindText reads it.
 */
package ru.cynetro.vseinstrumenti.ui.base

import dagger.hilt.android.EntryPointAccessors
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.core.view.updatePadding
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import databinding.CardItemBinding
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getDrawableCompat
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.extensions.parseColorOrDefault
import ru.cynetro.vseinstrumenti.extensions.setFormattedText

class NameplateView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated once with attachToParent true, so the card layout becomes this FrameLayout's child
     * and every bind call works on these same views.
     */
    private val binding: CardItemBinding = CardItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Resolved on first access only; since only bindText reads it, plates bound in other ways
     * never touch the entry point.
     */
    private val remoteConfigManagerLazy: Lazy<RemoteConfigManager> = lazy {
        createRemoteConfigManager(context)
    }

    private val remoteConfigManager: RemoteConfigManager by remoteConfigManagerLazy


    /**
     * Shows or hides the image view by the Glide result, so a URL icon takes space only after a
     * successful load; returning false leaves Glide's normal handling of the target in place.
     */
    private class ImageListener(private val view: ImageView) : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>?,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.GONE
            return false
        }

        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            view.visibility = View.VISIBLE
            return false
        }
    }


    /**
     * Puts the icon into the text view through setFormattedText in the resolved colour and removes
     * the content layout's right padding; nothing else bound earlier is changed.
     */
    fun setIcon(@DrawableRes icon: Int, textColorString: String? = null, @ColorRes textColorRes: Int = R.color.black) {
        val textColor = context.parseColorOrDefault(textColorString, textColorRes)
        binding.textView.setFormattedText(icon, textColor)
        binding.contentLayout.updatePadding(right = 0)
    }

    fun bindNameplate(
        text: String?,
        namePlateType: LayoutSpec = LayoutSpec.Compact(),
        textColorString: String? = null,
        @ColorRes textColorRes: Int = 2131099687,
        iconUrl: String? = null,
        @DrawableRes icon: Int? = null,
        backgroundColorString: String? = null,
        @ColorRes backgroundColorRes: Int = R.color.backgroundSecond,
        hideIfTextIsEmpty: Boolean = true,
        maxWidthText: Int? = null,
        imagePosition: ImagePosition = ImagePosition.LEFT,
        @DrawableRes actionIcon: Int? = null,
        onClick: (text: String) -> Unit
    ) {
        // With blank or null text the root is hidden and nothing else is rebound; with
        // hideIfTextIsEmpty false, a null text shows an empty plate and a click passes "".
        if (hideIfTextIsEmpty && text.isNullOrBlank()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            // The listener goes on this view itself, not on the binding root, and bindLabel
            // replaces it afterwards.
            setOnClickListener {
                onClick(text.orEmpty())
            }
            // Applied only when given; with null, a max width from an earlier bind stays.
            maxWidthText?.let {
                binding.textView.maxWidth = it
            }

            // Minimum height is 24 dp for Standard and 20 dp for Compact.
            when (namePlateType) {
                is LayoutSpec.Standard -> {
                    binding.cardView.minimumHeight = 24.dpToPx
                }

                is LayoutSpec.Compact -> {
                    binding.cardView.minimumHeight = 20.dpToPx
                }
            }

            val horizontalPadding = namePlateType.horizontalPadding.dpToPx
            binding.textView.updatePadding(left = horizontalPadding, right = horizontalPadding)
            // TextView.textSize takes scaled pixels, so the spec's strokeWidth is used directly as
            // an sp size.
            binding.textView.textSize = namePlateType.strokeWidth

            binding.textView.text = text

            // Resolved once and reused below to tint the action icon.
            val textColor = context.parseColorOrDefault(textColorString, textColorRes)
            binding.textView.setTextColor(textColor)

            val iconView: ImageView
            val actionView: ImageView

            // The two image slots swap roles: with LEFT the picture goes into iconView and the
            // action into badgeView, with RIGHT the reverse, so picture and action sit on opposite
            // sides of the text.
            when (imagePosition) {
                ImagePosition.LEFT -> {
                    iconView = binding.iconView
                    actionView = binding.badgeView
                }

                ImagePosition.RIGHT -> {
                    iconView = binding.badgeView
                    actionView = binding.iconView
                }
            }

            // Reassigning layoutParams, not only editing their fields, makes the view request a
            // new layout; the action icon is a square whose side is the spec's bottomPadding in
            // dp, tinted like the text.
            if (actionIcon != null) {
                actionView.setImageDrawable(context.getDrawableCompat(actionIcon))
                actionView.imageTintList = ColorStateList.valueOf(textColor)
                actionView.layoutParams = actionView.layoutParams.apply {
                    width = namePlateType.bottomPadding.dpToPx
                    height = namePlateType.bottomPadding.dpToPx
                }
            }

            actionView.isGone = actionIcon == null


            // Sized the same way even when the slot ends up hidden.
            iconView.layoutParams = iconView.layoutParams.apply {
                width = namePlateType.bottomPadding.dpToPx
                height = namePlateType.bottomPadding.dpToPx
            }

            when {
                // A URL wins over a resource icon, and an empty string counts as no URL, so
                // iconUrl "" with icon set shows the resource; in the URL case visibility is left
                // to ImageListener until the load finishes.
                !iconUrl.isNullOrEmpty() -> {
                    GlideAccess.with(context).loadAuthorizedImage(iconUrl).listener(ImageListener(iconView))
                        .into(iconView)
                }

                icon != null -> {
                    iconView.isVisible = true
                    iconView.setImageDrawable(context.getDrawableCompat(icon))
                }

                else -> {
                    iconView.isGone = true
                }
            }
            context.parseColorOrDefault(backgroundColorString, backgroundColorRes).let { color ->
                binding.cardView.setCardBackgroundColor(color)
            }
            // The card's corner radius comes from the spec's topPadding and the vertical content
            // padding below from its cornerRadius, both in dp.
            binding.cardView.radius = namePlateType.topPadding.dpToPx.toFloat()

            binding.contentLayout.updatePadding(top = namePlateType.cornerRadius.dpToPx, bottom = namePlateType.cornerRadius.dpToPx)

        }
    }

    /**
     * Text-only bind from resources: it hides iconView only, leaves badgeView and the view's
     * visibility as they were, and sets no click listener.
     */
    fun bindResources(
        @StringRes text: Int = R.string.action_show_more,
        namePlateType: LayoutSpec = LayoutSpec.Compact(),
        @ColorRes textColorRes: Int = R.color.black,
        @ColorRes backgroundColorRes: Int = R.color.background,
    ) {
        binding.iconView.isVisible = false

        when (namePlateType) {
            is LayoutSpec.Standard -> {
                binding.cardView.minimumHeight = 24.dpToPx
            }

            is LayoutSpec.Compact -> {
                binding.cardView.minimumHeight = 20.dpToPx
            }
        }

        val horizontalPadding = namePlateType.horizontalPadding.dpToPx
        binding.textView.updatePadding(left = horizontalPadding, right = horizontalPadding)
        binding.textView.textSize = namePlateType.strokeWidth

        binding.textView.setText(text)
        binding.textView.setTextColor(context.getColorCompat(textColorRes))
        binding.cardView.setCardBackgroundColor(context.getColorCompat(backgroundColorRes))
        binding.cardView.radius = namePlateType.topPadding.dpToPx.toFloat()

        binding.contentLayout.updatePadding(top = namePlateType.cornerRadius.dpToPx, bottom = namePlateType.cornerRadius.dpToPx)
    }

    /**
     * useInvisible keeps the plate's space in the layout when there is no label to show.
     */
    fun bindLabel(
        label: Label?,
        namePlateType: LayoutSpec,
        useInvisible: Boolean = false,
        onClick: (label: Label) -> Unit
    ) {
        if (label == null || label.name.isNullOrBlank()) {
            visibility = if (useInvisible) View.INVISIBLE else View.GONE
        } else {
            visibility = View.VISIBLE
            // bindNameplate gets a no-op click handler because the listener set right after it
            // replaces the one it installs, so the caller receives the whole Label instead of its
            // text.
            bindNameplate(
                namePlateType = namePlateType,
                text = label.name,
                iconUrl = label.image,
                textColorString = label.textColor,
                backgroundColorString = label.backgroundColor,
                imagePosition = label.getImagePosition(),
                onClick = { }
            )
            setOnClickListener {
                onClick(label)
            }
        }
    }

    /**
     * Like bindResources but takes a string and can hide itself when it is blank; the icon slot is
     * always hidden here.
     */
    fun bindText(
        text: String?,
        namePlateType: LayoutSpec = LayoutSpec.Compact(),
        @ColorRes textColorRes: Int = R.color.black,
        @ColorRes backgroundColorRes: Int = R.color.yoBlack,
        hideIfTextIsEmpty: Boolean = true,
    ) {
        if (hideIfTextIsEmpty && text.isNullOrBlank()) {
            binding.root.visibility = View.GONE
        } else {
            binding.root.visibility = View.VISIBLE
            binding.iconView.isVisible = false

            when (namePlateType) {
                is LayoutSpec.Standard -> {
                    binding.cardView.minimumHeight = 24.dpToPx
                }

                is LayoutSpec.Compact -> {
                    binding.cardView.minimumHeight = 20.dpToPx
                }
            }
            val horizontalPadding = namePlateType.horizontalPadding.dpToPx
            binding.textView.updatePadding(left = horizontalPadding, right = horizontalPadding)
            binding.textView.textSize = namePlateType.strokeWidth
            binding.textView.text = text
            binding.textView.setTextColor(context.getColorCompat(textColorRes))

            // Only a Compact plate left on the default yoBlack background qualifies: Compact with
            // yoBlack and the flag on gets yoAccent, while Standard with yoBlack keeps yoBlack.
            val useSecondaryBg = namePlateType is LayoutSpec.Compact && backgroundColorRes == R.color.yoBlack

            // The flag is read before the spec check, so every visible bindText resolves the lazy
            // manager.
            if (remoteConfigManager.isRecyclingBestPricesEnabled() && useSecondaryBg) {
                binding.cardView.setCardBackgroundColor(context.getColorCompat(R.color.yoAccent))
            } else {
                binding.cardView.setCardBackgroundColor(context.getColorCompat(backgroundColorRes))
            }
            binding.cardView.radius = namePlateType.topPadding.dpToPx.toFloat()

            binding.contentLayout.updatePadding(top = namePlateType.cornerRadius.dpToPx, bottom = namePlateType.cornerRadius.dpToPx)
        }
    }

    /** Back to bindText's default colours: black text on the yoBlack plate. */
    fun resetStyle() {
        binding.textView.setTextColor(context.getColorCompat(R.color.black))
        binding.cardView.setCardBackgroundColor(context.getColorCompat(R.color.yoBlack))
    }

    /** The out-of-stock plate of a product card's image (main feed and paged product lists). */
    fun setup() = bindResources(R.string.nameplate_out_of_stock)

    /**
     * Looked up from the application component through an entry point because this view is not
     * itself injected by Hilt; RemoteConfigProvider has to be installed in that component.
     */
    private fun createRemoteConfigManager(context: Context): RemoteConfigManager {
        val entryPoint = EntryPointAccessors.fromApplication(
            context.applicationContext,
            RemoteConfigProvider::class.java
        )
        return entryPoint.getRemoteConfigManager()
    }
}

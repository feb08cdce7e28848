/*
 * Shows a bottom sheet of cart products in one of two modes, chosen by the Behavior stored in
 * arguments. In SEND mode, the button shows the whole cart total and opens a share chooser with
 * the cart link. In RECEIVE mode, the button shows the count and sum of the items selected in
 * ShareCartAdapter and hands them to onAddItemsClick. onCreate logs the screen for the mode, and
 * onViewCreated fills the list and button for that mode and then expands the sheet. The adapter's
 * selection callbacks call back into changeButtonState, which rebuilds the button from the current
 * selection.
 */
package ru.cynetro.vseinstrumenti.ui.cart.share

import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.parcelize.Parcelize
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.ShareCartAction
import ru.cynetro.vseinstrumenti.data.model.CartItem
import ru.cynetro.vseinstrumenti.data.model.CartTotal
import ru.cynetro.vseinstrumenti.data.model.Price
import ru.cynetro.vseinstrumenti.data.model.ReceivedCart
import ru.cynetro.vseinstrumenti.extensions.getParcelableCompat
import app.ui.binding.ButtonImageListBinding

/**
 * The mode and its cart are kept in arguments, so the system can recreate the sheet; a recreated
 * sheet has no click callbacks, so a product tap does nothing and the receive button only closes it.
 */
@AndroidEntryPoint
class ShareCartBottomDialog : Hilt_ShareCartBottomDialog() {

    companion object {
        private const val EXTRA_CART_SHARED_FORM = "ru.cynetro.vseinstrumenti.extras.EXTRA_CART_SHARED_FORM"
        private const val EXTRA_RECEIVED_CART = "ru.cynetro.vseinstrumenti.extras.EXTRA_RECEIVED_CART"
        private const val EXTRA_BEHAVIOR = "ru.cynetro.vseinstrumenti.extras.EXTRA_BEHAVIOR"
        /**
         * Scale applied to the second line of the button text relative to the first.
         */
        private const val BUTTON_SUBTITLE_TEXT_SIZE_PROPORTION = 0.71f

        /**
         * The form goes into arguments as a Parcelable, so CartSharedForm's write and read order
         * is used whenever the arguments are restored.
         */
        fun newSendInstance(form: CartSharedForm, onItemClick: (String) -> Unit) = ShareCartBottomDialog().apply {
            this.onItemClick = onItemClick

            arguments = Bundle().apply {
                putParcelable(EXTRA_BEHAVIOR, Behavior.SEND)
                putParcelable(EXTRA_CART_SHARED_FORM, form)
            }
        }

        fun newReceivedInstance(cart: ReceivedCart, onItemClick: (String) -> Unit, onAddItemsClick: (List<CartItem>) -> Unit): ShareCartBottomDialog =
            ShareCartBottomDialog().apply {
                this.onItemClick = onItemClick
                this.onAddItemsClick = onAddItemsClick

                arguments = Bundle().apply {
                    putParcelable(EXTRA_BEHAVIOR, Behavior.RECEIVE)
                    putParcelable(EXTRA_RECEIVED_CART, cart)
                }
            }
    }

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    private var viewBinding: ButtonImageListBinding? = null

    /**
     * Throws until onCreateView has inflated the layout.
     */
    private val binding: ButtonImageListBinding
        get() = viewBinding ?: throw IllegalArgumentException("Required value was null.")

    private val shareCartItemsAdapter = ShareCartAdapter(this)

    /**
     * Read once on first use; without the argument, the sheet acts in SEND mode.
     */
    private val fragmentBehavior: Behavior by lazy { arguments?.getParcelableCompat(EXTRA_BEHAVIOR, Behavior::class.java) ?: Behavior.SEND }

    private var onItemClick: (String) -> Unit = {}
    private var onAddItemsClick: (List<CartItem>) -> Unit = {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after newSendInstance or newReceivedInstance has set arguments, so the lazy mode is
        // already readable here.
        analyticsManager.trackViewScreen(
            if (isSendBehavior()) {
                ScreenType.SHARE_CART
            } else {
                ScreenType.RECEIVED_CART
            }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = ButtonImageListBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    /**
     * Sums quantity times unit price over the selected items and copies the rest of the first
     * item's Price, so the currency comes from that item. For 2 × 150 and 1 × 300, it gives
     * quantity 3 and price 600. Returns null when nothing is selected, which makes the button ask
     * for a selection.
     */
    private fun calculateSelectedItemsTotal(): CartTotalLight? {
        val selectedItems = shareCartItemsAdapter.getSelectedCartItems()
        return if (selectedItems.isEmpty()) {
            null
        } else {
            var quantity = 0
            var price = 0
            selectedItems.forEach {
                price += it.quantity * it.price.price
                quantity += it.quantity
            }
            CartTotalLight(quantity, selectedItems.first().price.copy(price = price))
        }
    }

    /**
     * Called from the adapter's onAllSelected and onNotAllSelected callbacks and once when RECEIVE
     * mode is set up; each call rebuilds colours, background and text from the current selection.
     */
    private fun changeButtonState(isEnabled: Boolean) {
        val textColor = ContextCompat.getColor(requireContext(), if (isEnabled) R.color.white else R.color.grey4)
        binding.button.apply {
            this.isClickable = isEnabled
            setBackgroundResource(if (isEnabled) R.drawable.button_primary else R.drawable.button_secondary)
            setTextColor(textColor)
            text = createButtonText(calculateSelectedItemsTotal())
        }
    }

    /**
     * Builds two lines: the mode's title, then a subtitle shrunk to
     * BUTTON_SUBTITLE_TEXT_SIZE_PROPORTION. With a total, the subtitle gives the piece count and
     * formatted sum in normal sans-serif and grey3; without one, it is the select-products prompt
     * with only the size change.
     */
    private fun createButtonText(cartTotal: CartTotalLight?): SpannableStringBuilder {
        val title = getString(if (isSendBehavior()) R.string.profile_share else R.string.button_recieve_cart)
        val text =
            if (cartTotal == null) {
                getString(R.string.button_select_products)
            } else {
                getString(
                    R.string.button_add_to_cart,
                    resources.getQuantityString(R.plurals.quantity_pcs, cartTotal.quantity, cartTotal.quantity),
                    Price.formattedPrice(cartTotal.price.price, cartTotal.price.currency)
                )
            }
        val subtitleColor = resources.getColor(R.color.grey3, null)
        val spannableString = SpannableString(text)
        val sansSerifFont = Typeface.create("sans-serif", Typeface.NORMAL)

        if (cartTotal != null) {
            spannableString.setSpan(android.text.style.TypefaceSpan(sansSerifFont), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            spannableString.setSpan(ForegroundColorSpan(subtitleColor), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        spannableString.setSpan(RelativeSizeSpan(BUTTON_SUBTITLE_TEXT_SIZE_PROPORTION), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        return SpannableStringBuilder().apply {
            append(title)
            append('\n')
            append(spannableString)
        }
    }

    private fun expandWindow() {
        // Posting waits until the view is laid out. The isResumed check skips the change if the
        // sheet is no longer resumed by then, and a peek height equal to the full display height
        // lets the sheet open at full height.
        binding.root.post {
            if (isResumed) {
                behaviorOf(this)
                    .setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    /**
     * substringAfter returns the whole string when the separator is absent, so equality means
     * there is no hash. For "…/cart?sharingHash=abc" it yields "abc"; anything after the hash,
     * such as further parameters, is kept as well.
     */
    private fun getSharingHash(url: String): String? {
        val separator = "?sharingHash="
        val shareHash = url.substringAfter(separator)
        return if (shareHash == url) {
            null
        } else {
            shareHash
        }
    }

    private fun isSendBehavior() = fragmentBehavior == Behavior.SEND

    private fun setupLayout() {
        // The image closes the sheet in both modes.
        binding.image.setOnClickListener {
            dismiss()
        }
        when (fragmentBehavior) {
            Behavior.SEND -> setupSendBehavior()
            Behavior.RECEIVE -> setupReceiveBehavior()
        }

        expandWindow()
    }

    private fun setupReceiveBehavior() {
        val cart = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_RECEIVED_CART, ReceivedCart::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<ReceivedCart>(EXTRA_RECEIVED_CART)
            }
        }
        // Closes the sheet when the cart is missing or has neither available nor unavailable
        // items.
        if (cart == null) {
            dismiss()
            return
        } else if (cart.items.isNullOrEmpty() && cart.notAvailableItems.isNullOrEmpty()) {
            dismiss()
            return
        }
        // Unavailable items are passed to the adapter as a separate list.
        setupRecyclerView(cart.items.orEmpty(), cart.notAvailableItems)
        changeButtonState(true)
        // Reports the selection as it stands at the tap, then closes.
        binding.button.setOnClickListener {
            onAddItemsClick(shareCartItemsAdapter.getSelectedCartItems())
            dismiss()
        }
    }

    /**
     * Must run after onItemClick is set, because the adapter takes the function value held at this
     * moment; the selection callbacks route back to changeButtonState.
     */
    private fun setupRecyclerView(cartItems: List<CartItem>, unavailableCartItems: List<CartItem>? = null): RecyclerView {
        shareCartItemsAdapter.apply {
            readOnly = isSendBehavior()
            updateItems(cartItems, unavailableCartItems)
            onProductClick = onItemClick
            onAllSelected = { changeButtonState(true) }
            onNotAllSelected = { changeButtonState(false) }
        }

        return binding.list.apply {
            layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.VERTICAL, false)
            adapter = shareCartItemsAdapter
        }
    }

    /**
     * The button text comes from the full cart total rather than from a selection, and a tap
     * shares the link without closing the sheet.
     */
    private fun setupSendBehavior() {
        val sharedForm = arguments?.let {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                it.getParcelable(EXTRA_CART_SHARED_FORM, CartSharedForm::class.java)
            } else {
                @Suppress("DEPRECATION")
                it.getParcelable<CartSharedForm>(EXTRA_CART_SHARED_FORM)
            }
        }
        if (sharedForm == null) {
            dismiss()
            return
        }
        binding.button.apply {
            text = createButtonText(CartTotalLight(sharedForm.cartTotal))
            setOnClickListener {
                shareCart(sharedForm.url)
            }
        }
        setupRecyclerView(sharedForm.cartItems)
    }

    /**
     * Sends the link as plain text through a system chooser and logs the share as COPY_LINK with
     * the hash parsed from the link, which is null when the link has none.
     */
    private fun shareCart(cartSharedUrl: String) {
        val sharingIntent = Intent().apply {
            action = Intent.ACTION_SEND
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, cartSharedUrl)
        }
        analyticsManager.trackShareCart(ShareCartAction.COPY_LINK, getSharingHash(cartSharedUrl))
        startActivity(Intent.createChooser(sharingIntent, getString(R.string.share_cart_share)))
    }

    /**
     * Quantity and price pair for the button subtitle, built either from a whole CartTotal or from
     * the selection sums.
     */
    data class CartTotalLight(val quantity: Int, val price: Price) {
        constructor(total: CartTotal) : this(total.quantity, total.price)
    }

    /**
     * Parcelable so the mode can be stored in the arguments Bundle.
     */
    @Parcelize
    enum class Behavior : Parcelable { SEND, RECEIVE }
}

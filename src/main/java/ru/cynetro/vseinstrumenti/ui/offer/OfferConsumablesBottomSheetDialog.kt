/*
 * Shows a bottom-sheet dialog for a product just put in the cart, with its price, a quantity
 * counter and an optional informer message, beside a list of consumable offer products. Builder
 * packs the product, offer list, cart item id, screen source and informer text into fragment
 * arguments and hands callbacks to the instance; onViewCreated reads the arguments back, seeds
 * OfferConsumablesViewModel with a starting quantity, fills the views and subscribes to live data.
 * Counter changes go to the view model, whose results refresh the counter and informer, or fire
 * the removed callback and dismiss once the quantity reaches zero. ProductViewModel's consumables
 * state switches the list between skeleton, data and error, and analytics events are sent for cart
 * changes and for categories seen for the first time. Callbacks live only in fields, not in the
 * arguments bundle, so a recreated instance starts with the no-op defaults.
 */
package ru.cynetro.vseinstrumenti.ui.offer

import android.content.DialogInterface
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.faltenreich.skeletonlayout.Skeleton
import com.faltenreich.skeletonlayout.SkeletonConfig
import com.faltenreich.skeletonlayout.applySkeleton
import com.zenderia.ui.controls.informer.InformerSize
import com.zenderia.ui.controls.informer.InformerType
import com.zenderia.ui.foundation.icons.Icons
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import app.informer.informer as Informer2
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.Algorithm
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ProductOfferActionType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigManager
import ru.cynetro.vseinstrumenti.data.model.InformerCart
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.response.SummaryProduct
import ru.cynetro.vseinstrumenti.databinding.BottomDialogOfferBinding
import ru.cynetro.vseinstrumenti.di.appAssistedViewModels
import ru.cynetro.vseinstrumenti.extensions.applySkeletonStyle
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getSerializableCompat
import ru.cynetro.vseinstrumenti.extensions.getParcelableCompat
import ru.cynetro.vseinstrumenti.extensions.loadImageForFragment
import ru.cynetro.vseinstrumenti.extensions.setPrice
import ru.cynetro.vseinstrumenti.extensions.setStrikethrough
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.showSnackbarTextWithAction
import ru.cynetro.vseinstrumenti.ui.base.CounterParameters
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.widthFraction
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.product.ProductViewModel
import ru.evtatia.sdk.gui.widgetV2.dialog.behaviorOf

@AndroidEntryPoint
class OfferConsumablesBottomSheetDialog : Hilt_OfferConsumablesBottomSheetDialog(), OfferConsumablesListener {

    /**
     * The cast fails if read before onCreateView assigns viewBinding, because null cannot be cast
     * to the non-null binding type.
     */
    private val binding: BottomDialogOfferBinding
        get() = viewBinding as BottomDialogOfferBinding

    /**
     * Supplies the consumables list state and the category events that drive list rendering and
     * view analytics.
     */
    private val productViewModel: ProductViewModel by appAssistedViewModels()

    private var product: Product? = null
    private var fromDetailed: String? = null

    private var onProductInteractionListener: ListProductAdapter.ProductListener? = null
    private var adapterConsumables: ListProductAdapter? = null
    private var skeletonConsumableRecyclerView: Skeleton? = null

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var analyticsManager: AnalyticsManager

    @Inject
    lateinit var remoteConfigManager: RemoteConfigManager

    /**
     * Built on first access with the injected factory, so it must not be touched before Hilt
     * injection; the first access is in onViewCreated.
     */
    private val viewModel: OfferConsumablesViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[OfferConsumablesViewModel::class.java]
    }

    private var viewBinding: BottomDialogOfferBinding? = null

    init {
        // Back presses and touches outside do not close the sheet; closing relies on explicit
        // dismiss() calls such as the close icon's.
        setCancelable(false)
    }

    /**
     * Makes the view-list analytics event fire once per category for the lifetime of this
     * instance.
     */
    private val trackedCategories = mutableSetOf<String>()

    /**
     * The three callbacks default to no-ops, so invoking them is harmless when no caller has set
     * them.
     */
    private var actionCallback: () -> Unit = {}
    private var onProductRemovedListener: () -> Unit = {}
    private var dismissCallback: () -> Unit = {}

    private var cartItemId: String = ""
    private var productId: String = ""
    private var from: ScreenType = ScreenType.OTHER

    /**
     * Public hook that callers may replace; the default shows the custom confirmation snackbar for
     * a cart informer.
     */
    var showCartInformerSnackbar: (InformerCart) -> Unit = { informer ->
        showInformerSnackbar(informer)
    }

    /**
     * Invoked for each ErrorState on errorLiveData; the default shows an error snackbar on the
     * sheet root.
     */
    var showCartErrorSnackbar: (Throwable) -> Unit = { error ->
        showErrorSnackbar(error)
    }

    /**
     * These setters only store into fields; the adapter listener is read in onViewCreated, so they
     * must be called before the view is created, as Builder.build does.
     */
    fun setActionCallback(callback: () -> Unit = {}) {
        actionCallback = callback
    }

    fun setOnDismissListener(callback: () -> Unit) {
        dismissCallback = callback
    }

    fun setOnProductInteractionListener(listener: ListProductAdapter.ProductListener?) {
        onProductInteractionListener = listener
    }

    fun setOnProductRemovedListener(callback: () -> Unit) {
        onProductRemovedListener = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = BottomDialogOfferBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Runs dismissCallback on every dismissal path, including the close icon, product removal and
     * the early dismiss when no product argument exists.
     */
    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        dismissCallback()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The listener is taken from the field at this moment, so a listener set after view
        // creation does not reach the adapter.
        adapterConsumables = ListProductAdapter(type = FromDetailed.CONSUMABLES_MODAL.toString())
            .apply {
                setListener(onProductInteractionListener)
            }

        with(binding) {
            recyclerView.adapter = adapterConsumables
            // Nested scrolling is off so the outer scrollView scrolls the list, and with no item
            // animator, favourite and quantity refreshes redraw without change animations.
            recyclerView.isNestedScrollingEnabled = false
            recyclerView.itemAnimator = null
            scrollView.visibility = View.VISIBLE

            // Only runs the caller's action; the dialog is not dismissed here.
            buttonOne.setOnClickListener {
                actionCallback.invoke()
            }

            // dismiss() also triggers dismissCallback through onDismiss, after the CLOSE event is
            // tracked.
            iconView.setOnClickListener {
                analyticsManager.trackProductOffers(ProductOfferActionType.CLOSE)
                dismiss()
            }
        }

        val cartItemId = arguments?.getString(CART_ITEM_ID) ?: ""
        this.cartItemId = cartItemId

        val from = arguments?.getSerializableCompat(FROM, ScreenType::class.java) ?: ScreenType.OTHER
        this.from = from
        this.fromDetailed = arguments?.getString(FROM_DETAILED)
        this.product = arguments?.getParcelableCompat(PRODUCT, Product::class.java)

        // Without a product argument the sheet dismisses and returns before any setup, so no
        // observers are registered and the views stay unfilled.
        val product = arguments?.getParcelableCompat(PRODUCT, Product::class.java)
            ?: run {
                dismiss()
                return
            }
        // Null when the argument is absent; setupOfferItems then falls back to placeholder
        // products.
        val offerItems = arguments?.getParcelableArrayList<Product>(ITEMS)

        productId = product.id
        val informer = arguments?.getString(INFORMER)
        // An existing sale decides the multiplicity even when its own value is null: a sale with
        // no multiplicity and a product multiplicity of 10 gives a quantity of 1, while no sale
        // gives 10.
        val multiplicity = if (product.sale != null) product.sale?.multiplicity else product.multiplicity
        val quantity = multiplicity ?: 1

        // Must precede setupCounter, which reads viewModel.quantity for the counter's first value.
        viewModel.setQuantity(quantity)

        setupAddedProduct(product)

        setupOfferItems(offerItems)

        setupCounter()
        setupInformer(informer)
        subscribeViewModel()
        expandWindow()
    }

    /**
     * Posting waits until the root has been laid out; the peek height is set to the full screen
     * height so the sheet opens fully expanded, and it is skipped if the fragment is no longer
     * resumed by then.
     */
    private fun expandWindow() {
        binding.root.post {
            if (isResumed) {
                behaviorOf(this).setPeekHeight(resources.displayMetrics.heightPixels)
            }
        }
    }

    /**
     * Old price is shown struck through only when a current price exists; without a price both
     * price texts are hidden.
     */
    private fun setupAddedProduct(product: Product) {
        binding.leftColumn.visibility = View.VISIBLE
        binding.includedPanel.apply {
            titleText.text = product.name

            imageView.loadImageForFragment(
                fragment = this@OfferConsumablesBottomSheetDialog,
                url = product.image
            )

            if (product.price != null) {
                priceText.setPrice(product.price)
                if (product.oldPrice != null) {
                    with(oldPriceText) {
                        visibility = View.VISIBLE
                        setStrikethrough()
                        setPrice(product.oldPrice, true)
                    }
                } else {
                    oldPriceText.visibility = View.GONE
                }
            } else {
                priceText.visibility = View.GONE
                oldPriceText.visibility = View.GONE
            }

            // As with multiplicity, an existing sale wins even with a null relative price, which
            // hides the text below.
            val relativePrice = if (product.sale != null) product.sale?.relativePrice else product.relativePrice

            // Visible only when both the price and the relative price are present; the text is
            // still assigned when hidden.
            relativePriceText.visibility =
                if (product.price != null && relativePrice != null) View.VISIBLE else View.GONE
            relativePriceText.text = relativePrice
        }
    }

    /**
     * Both counter directions route the new value to changeQuantity; the suggestion line appears
     * only when a multiplicity is known, e.g. 4 fills goods_consist_of_multiplicity with 4.
     */
    private fun setupCounter() {
        val product = product
        val multiplicity = if (product?.sale != null) product.sale?.multiplicity else product?.multiplicity
        val suggestion = multiplicity?.let { getString(R.string.goods_consist_of_multiplicity, it) }

        with(binding.includedPanel.counterView) {
            bind(
                fragment = this@OfferConsumablesBottomSheetDialog,
                counterParameters = CounterParameters.MediumCounterParameters(
                    totalWidth = requireContext().widthFraction(),
                ),
                incrementDelayAction = { quantity -> changeQuantity(quantity) },
                decrementDelayAction = { quantity -> changeQuantity(quantity) },
                multiplicity = multiplicity,
            )
            updateValue(viewModel.quantity)
            setSuggestion(suggestion)
        }
    }

    /**
     * Does nothing when no product was stored, so counter taps before arguments are read are
     * dropped.
     */
    private fun changeQuantity(quantity: Int) {
        val product = product
        if (product != null) {
            viewModel.updateQuantity(product, quantity)
        }
    }

    /**
     * A null list renders three copies of the same stub product; the secondary container is always
     * emptied and hidden.
     */
    private fun setupOfferItems(offerItems: ArrayList<Product>?) {
        binding.apply {
            val fakeProduct = Product.createStub()

            containerLayout.removeAllViews()
            containerLayout.visibility = View.GONE
            setupSuccessStateConsumablePreview(offerItems ?: listOf(fakeProduct, fakeProduct, fakeProduct))
        }
    }

    /**
     * Content is set even when hidden; a later call with a null or empty message hides the panel
     * again.
     */
    private fun setupInformer(informer: String?) {
        with(binding.includedPanel.composeView) {
            visibility = if (informer.isNullOrEmpty()) View.GONE else View.VISIBLE
            setContent {
                Informer2(
                    modifier = Modifier.fillMaxWidth(),
                    type = InformerType.Default,
                    size = InformerSize.Medium,
                    message = informer,
                    icons = Icons.InfoOutline,
                )
            }
        }
    }

    /**
     * Collects the dialog's arguments and callbacks; build() is the intended way to create a
     * configured instance.
     */
    class Builder(
        private val product: Product,
        private val offerItems: ArrayList<Product>?,
        private val cartItemId: String,
        private val from: ScreenType,
        private val fromDetailed: String,
        private val informer: String
    ) {
        private var actionCallback: () -> Unit = {}
        private var onProductInteractionListener: ListProductAdapter.ProductListener? = null
        private var onProductRemovedListener: () -> Unit = {}
        private var dismissCallback: () -> Unit = {}

        fun withActionCallback(callback: () -> Unit): Builder {
            this.actionCallback = callback
            return this
        }

        fun withOnProductInteractionListener(interactionListener: ListProductAdapter.ProductListener): Builder {
            this.onProductInteractionListener = interactionListener
            return this
        }

        fun withDismissCallback(callback: () -> Unit): Builder {
            this.dismissCallback = callback
            return this
        }

        fun build(): OfferConsumablesBottomSheetDialog {
            // Every value travels in the arguments bundle, so Product must be parcelable and
            // ScreenType serializable to match how onViewCreated reads them.
            val offeredProductsDialog = OfferConsumablesBottomSheetDialog().apply {
                arguments = bundleOf(
                    ITEMS to offerItems,
                    PRODUCT to this@Builder.product,
                    CART_ITEM_ID to this@Builder.cartItemId,
                    FROM to this@Builder.from,
                    FROM_DETAILED to this@Builder.fromDetailed,
                    INFORMER to informer
                )
            }
            offeredProductsDialog.setOnProductInteractionListener(onProductInteractionListener)
            offeredProductsDialog.setOnProductRemovedListener(onProductRemovedListener)
            offeredProductsDialog.setActionCallback(actionCallback)
            offeredProductsDialog.setOnDismissListener(dismissCallback)

            return offeredProductsDialog
        }
    }

    /**
     * Shows the error child and puts the message from getErrorMessage in the title, passing the
     * generic base_error string as the second argument.
     */
    private fun setupErrorStateConsumablePreview(error: Throwable) {
        binding.apply {
            viewFlipper.displayedChild = VIEW_FLIPPER_STATE_ERROR
            titleText.text = getErrorMessage(error, getString(R.string.base_error))
        }
    }

    /**
     * Overlays CONSUMABLES_LIMIT shimmer rows on the list; the skeleton is stored so the next
     * state emission can restore the real items with showOriginal.
     */
    private fun setupLoadingStateConsumablePreview() {
        binding.apply {
            viewFlipper.displayedChild = VIEW_FLIPPER_STATE_DATA
            skeletonConsumableRecyclerView = recyclerView.applySkeleton(
                R.layout.item_shimmer,
                CONSUMABLES_LIMIT,
                SkeletonConfig.applySkeletonStyle(requireContext())
            )
            skeletonConsumableRecyclerView?.showSkeleton()
        }
    }

    private fun setupSuccessStateConsumablePreview(data: List<Product>) {
        binding.apply {
            viewFlipper.displayedChild = VIEW_FLIPPER_STATE_DATA
            adapterConsumables?.setProducts(data)
        }
    }

    /**
     * Every key counts as a favourite whatever its value: {"42" to null} becomes {"42" to true}.
     * The whole list is then redrawn.
     */
    override fun updateInFavoritesMap(inFavoritesMap: HashMap<String, String?>) {
        if (isDetached) return
        adapterConsumables?.updateFavoriteIds(HashMap(inFavoritesMap.mapValues { true }))
        adapterConsumables?.notifyDataSetChanged()
    }

    /**
     * Skipped once detached; otherwise the adapter refreshes in-cart quantities from the summary
     * list.
     */
    override fun updateProductsQuantity(inCartProducts: List<SummaryProduct>) {
        if (isDetached) return
        adapterConsumables?.updateProducts(inCartProducts)
    }

    fun updateSubscriptions(subscriptions: HashSet<String>) {
        adapterConsumables?.updateCompareIds(subscriptions)
    }

    /**
     * All observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
     * again if it is recreated.
     */
    private fun subscribeViewModel() {
        productViewModel.consumablesLive.observe(viewLifecycleOwner) { state ->
            skeletonConsumableRecyclerView?.showOriginal()
            when (state) {
                is LoadState.SuccessState -> setupSuccessStateConsumablePreview(state.data)
                is LoadState.Loading -> setupLoadingStateConsumablePreview()
                is LoadState.ErrorState -> setupErrorStateConsumablePreview(state.error)
                else -> Unit
            }
        }

        // Carries results of cart quantity updates: errors go to the error snackbar hook,
        // successes carry the new quantity and informer.
        viewModel.errorLiveData.observe(viewLifecycleOwner) { state ->
            when (state) {
                is LoadState.Loading, is LoadState.Idle -> Unit
                is LoadState.ErrorState -> showCartErrorSnackbar(state.error)
                is LoadState.SuccessState -> {
                    val quantity = state.data.quantity
                    // A quantity of zero or below means the item left the cart, e.g. confirming
                    // removal at 1 gives 0, so the removed callback runs and the sheet closes,
                    // which also runs dismissCallback.
                    if (quantity <= 0) {
                        onProductRemovedListener()
                        dismiss()
                    } else {
                        with(binding.includedPanel.counterView) {
                            updateValue(quantity)
                        }
                        setupInformer(state.data.informer?.message)
                    }
                }
            }
        }

        // Events are one-shot, so re-observation after view recreation does not show the removal
        // confirmation twice.
        viewModel.quantityLiveData.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled { showRemoveProductDialog() }
        }

        // Increases and decreases are reported as separate analytics events using the previous and
        // new quantities from the event payload.
        viewModel.increaseLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                with(it) {
                    analyticsManager.trackAddToCart(this.product, previousQuantity, newQuantity, this.from, fromDetailed)
                }
            }
        }

        viewModel.decreaseLiveData.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled {
                with(it) {
                    analyticsManager.trackProductCartChange(this.product, previousQuantity, newQuantity, this.from, fromDetailed)
                }
            }
        }

        // Categories A, A, B give two tracking calls; the event itself reports the main product
        // and algorithm, not the category.
        productViewModel.consumablesCategoryLive.observe(viewLifecycleOwner) { block ->
            block.ifNotHandled { category ->
                if (!trackedCategories.contains(category)) {
                    trackedCategories.add(category)
                    product?.let { product -> analyticsManager.trackViewAlgorithmItemList(product, Algorithm.CONSUMABLES_MODAL, from, fromDetailed) }
                }
            }
        }
    }

    /**
     * Confirming calls the one-argument updateQuantity overload and leaves the result to
     * errorLiveData; the confirmation only dismisses itself when there is no product.
     */
    private fun showRemoveProductDialog() {
        val dialog = CustomizableDialogFragment.create(
            iconResId = R.drawable.ic_delete_dialog,
            titleResId = R.string.cart_delete_dialog_title,
            messageResId = R.string.cart_delete_dialog_text,
            buttonPositiveResId = R.string.delete_confirm,
            buttonNegativeResId = R.string.dialog_cancel,
        )

        dialog.onPositiveClickListener = {
            val product = product
            if (product != null) {
                viewModel.updateQuantity(product)
            } else {
                dialog.dismiss()
            }
        }
        // Shown in the parent fragment manager, so it sits beside this sheet rather than as its
        // child.
        dialog.setStyle(DialogFragment.STYLE_NO_FRAME, R.style.FullScreenDialogStyle)
        dialog.show(
            parentFragmentManager,
            CustomizableDialogFragment::class.java.name
        )
    }

    fun showErrorSnackbar(throwable: Throwable) {
        requireContext().showSnackbarTextWithAction(
            binding.root,
            getErrorMessage(throwable)
        )
    }

    /**
     * Fixed layout for the cart informer: 16 dp side padding, 12 dp icon margin and 12 sp text.
     */
    fun showInformerSnackbar(informer: InformerCart) {
        requireContext().showCustomSnackbar(
            view = binding.root,
            text = informer.message,
            iconRes = R.drawable.ic_snackbar_done_white_24dp,
            sidePadding = dpToPx(16),
            textSize = 12f,
            iconMargin = dpToPx(12),
        )
    }

    companion object {
        /**
         * Keys shared by Builder.build and onViewCreated; both sides must use the same constants.
         */
        private const val PRODUCT = "ru.cynetro.vseinstrumenti.extras.PRODUCT"
        private const val FROM = "ru.cynetro.vseinstrumenti.extras.FROM"
        private const val FROM_DETAILED = "ru.cynetro.vseinstrumenti.extras.FROM_DETAILED"
        private const val CART_ITEM_ID = "ru.cynetro.vseinstrumenti.extras.CART_ITEM_ID"
        private const val ITEMS = "ru.cynetro.vseinstrumenti.extras.ITEMS"
        private const val INFORMER = "ru.cynetro.vseinstrumenti.extras.INFORMER"

        /**
         * Number of shimmer rows in the loading skeleton.
         */
        private const val CONSUMABLES_LIMIT = 5

        /**
         * Indexes into viewFlipper's children, so they must match the child order in the layout.
         */
        private const val VIEW_FLIPPER_STATE_DATA = 0
        private const val VIEW_FLIPPER_STATE_ERROR = 1
    }
}

/*
 * Shows a product comparison screen with a header of two product cards that slides away while the
 * first product photo of the list is on screen and slides back once that photo scrolls out of
 * view. onCreate inflates the binding and passes the intent's product id to ComparisonViewModel.
 * It then builds the toolbar menu, the ComparisonListView with its callbacks and the scroll
 * animations, and only after that starts observing the view models. A loaded comparison goes from
 * comparisonResult into compareCollection, whose observer renders the list, the cart state of each
 * product and the header. Cart actions go through CartViewModel, and its results update which
 * items show as already in the cart.
 */
package ru.cynetro.vseinstrumenti.ui.compare

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.LifecycleObserver
import com.bumptech.glide.request.RequestOptions
import com.notissimus.allinstruments.android.R
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.core.analytics.AnalyticsAction
import ru.cynetro.vseinstrumenti.core.analytics.Screen
import ru.cynetro.vseinstrumenti.data.model.CompareCollection
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.remote.GlideApp
import ru.cynetro.vseinstrumenti.data.remote.response.CartInfoResponse
import ru.cynetro.vseinstrumenti.data.remote.response.CartItemInfo
import ru.cynetro.vseinstrumenti.databinding.ActivityComparisonBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.handleBy
import ru.cynetro.vseinstrumenti.extensions.showError
import ru.cynetro.vseinstrumenti.extensions.showErrorMessage
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.cart.CartActivity
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductActivity
import ru.cynetro.vseinstrumenti.ui.quickcheckout.CheckoutSource
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutActivity
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.requests.RequestsActivity

/**
 * Registers only its two view models with the lifecycle in onCreate, never itself.
 */
class ComparisonActivity : BaseActivity(), LifecycleObserver {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Assigned at the start of onCreate; every other method reads it, so touching it before then
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ActivityComparisonBinding

    /**
     * Stays null until setupAnimations creates it, so every use goes through a safe call; only
     * this class can assign it.
     */
    var comparisonListView: ComparisonListView? = null
        private set

    /**
     * Created on first access through the injected factory; that first access is in onCreate, so
     * viewModelFactory must already be injected by then.
     */
    private val comparisonViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(ComparisonViewModel::class.java)
    }

    private val cartViewModel by lazy { ViewModelProvider(this, viewModelFactory).get(CartViewModel::class.java) }

    /**
     * True until the first slide call finds the header GONE and makes it visible.
     */
    private var isFirstShow = true
    /**
     * Each flag is true between the start and end of its animation; the slide methods read them so
     * a running animation is not restarted, and each clears the opposite flag.
     */
    private var isSlideUpRunning = false
    private var isSlideDownRunning = false

    companion object {
        /**
         * A null productId puts a null extra, which reaches setCurrentProductId as null.
         * REORDER_TO_FRONT brings an existing instance forward, so the new id arrives through
         * onNewIntent instead of a fresh activity.
         */
        fun createIntent(context: Context, productId: String? = null): Intent {
            return Intent(context, ComparisonActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
                flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
            }
        }
    }

    /**
     * An empty collection shows the empty view and disables the clear action; otherwise the cart
     * state, list and header are rebuilt from the collection.
     */
    private fun renderCollection(collection: CompareCollection) {
        if (collection.isEmpty()) {
            binding.viewEmpty.root.isVisible = true
            disableClearAction()
            binding.viewEmpty.hint.o()
        } else {
            binding.viewEmpty.root.isVisible = false
            enableClearAction()
            // A product's own cartItemId wins; the sale's cartItemId and sale id are used only
            // when the product has none, and products with neither are skipped. Example: three
            // products, one in the cart directly, one whose sale is in the cart, one not in the
            // cart, give two items and a count of 2.
            val items = mutableListOf<CartItemInfo>()
            collection.items?.forEach { product ->
                if (product.cartItemId != null) {
                    items.add(CartItemInfo(product.cartItemId, null, product.id, null))
                } else {
                    product.sale?.let {
                        if (it.cartItemId != null) {
                            items.add(CartItemInfo(it.cartItemId, null, product.id, it.id))
                        }
                    }
                }
            }
            applyCartItemsUpdate(CartInfoResponse(null, null, items, items.size))
            // The list is shown before the first and second products are read, because those come
            // from the list view's state after show.
            comparisonListView?.show(collection)
            val firstProduct = comparisonListView?.getFirstProduct()
            bindProducts(firstProduct, comparisonListView?.getSecondProduct())
        }
    }

    override fun analyticsScreen() {
        analyticsManager.updateScreen(Screen.COMPARE)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityComparisonBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            comparisonViewModel.setCurrentProductId(it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID"))
        }

        // The menu must be inflated before the observers run, since the clear-action helpers look
        // up its item, and setupAnimations creates the list view the observers render into.
        setupToolbar()
        setupAnimations()
        observeViewModels()
        lifecycle.addObserver(comparisonViewModel)
        lifecycle.addObserver(cartViewModel)
    }

    /**
     * Reached when createIntent's REORDER_TO_FRONT reuses this instance; the flag set here is
     * cleared again in onActivityResult.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent?.let {
            comparisonViewModel.setCurrentProductId(it.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID"))
        }
        comparisonViewModel.wasAddedToCart = true
    }

    /**
     * Besides the header animations, this creates the comparison list once and wires all of its
     * callbacks.
     */
    private fun setupAnimations() {
        // Создаем анимацию скрытия шапки с продуктами
        val slideUpAnim = AnimationUtils.loadAnimation(this, R.anim.slide_up_top).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isSlideUpRunning = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isSlideUpRunning = false
                    // The header is hidden only when the slide-up ends, so it stays drawn while
                    // sliding out.
                    binding.header.root.isVisible = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        // Создаем анимацию показа шапки с продуктами
        val slideDownAnim = AnimationUtils.loadAnimation(this, R.anim.slide_down_top).apply {
            setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    isSlideDownRunning = true
                    // Made visible at the start so the slide-down is drawn from its first frame.
                    binding.header.root.isVisible = true
                }

                override fun onAnimationEnd(animation: Animation) {
                    isSlideDownRunning = false
                }

                override fun onAnimationRepeat(animation: Animation) {
                }
            })
        }

        // Scroll offsets are ignored; the first product photo is measured again on each scroll,
        // and nothing happens while the list has no such photo.
        binding.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
            // Скрываем шапку, пока отслеживаемый элемент списка попадает в видимую область, иначе показываем
            comparisonListView?.getFirstProductPhoto()?.let {
                if (isOverlappingDrawingRect(it.y.toInt(), (it.y + it.height).toInt())) {
                    if (binding.header.root.isVisible) slideUpBanner(slideUpAnim)
                } else {
                    // Only GONE triggers the slide-down; isVisible = false, used when hiding the
                    // header, sets exactly that state.
                    if (binding.header.root.visibility == View.GONE) {
                        slideDownBanner(slideDownAnim)
                    }
                }
            }
        })

        // Список сравнения создается один раз
        if (comparisonListView == null) {
            comparisonListView = ComparisonListView(this, binding.containerComparison)
        }

        // Бинд уже добавленных или изначальных продуктов
        comparisonListView?.onProductItemBind { firstProduct, secondProduct ->
            bindProducts(firstProduct, secondProduct)
        }

        comparisonListView?.onRemoveClick {
            comparisonViewModel.stageProductForRemoving(it)
        }

        comparisonListView?.onRemoveFromCartClick {
            comparisonViewModel.removeProduct(it)
        }

        // Добавляем продукт в корзину; если у продукта есть фасовка, не добавленная в корзину, предлагаем купить упаковкой
        comparisonListView?.onAddToCartWithPack { product ->
            val packing = product.packing
            // The pack dialog is offered only when the product has packing and that packing is not
            // yet in the cart (null or empty cartItemId).
            if (packing != null && packing.cartItemId.isNullOrEmpty()) {
                // The unit price shown is the sale price when a sale exists, otherwise the regular
                // price.
                val buyPackBottomDialog = BuyPackBottomDialog.createInstance(
                    product.sale?.price ?: product.price,
                    packing.price,
                    packing.quantity,
                    packing.itemPrice,
                    packing.saleText
                )
                // Analytics and addToCart run only when the dialog reports an action, and isPack
                // carries the user's choice.
                buyPackBottomDialog.setOnActionEvent { isPack ->
                    analyticsManager.addToCart(product)
                    analyticsManager.trackAddToCart(product.id)
                    cartViewModel.addToCart(product.id, saleId = product.sale?.id, isPack = isPack)
                }
                showBottomSheetDialog(buyPackBottomDialog)
            } else {
                analyticsManager.addToCart(product)
                analyticsManager.trackAddToCart(product.id)
                cartViewModel.addToCart(product.id, saleId = product.sale?.id)
            }
        }

        // Переходим в корзину
        comparisonListView?.onGoToCartClick {
            // Every screen opened for a result uses request code 1122; onActivityResult does not
            // tell them apart.
            startActivityForResult(CartActivity.createIntent(this), 1122)
        }

        // Переходим на экран с заявкой на определение сроков поставки при нажатии на соответствующий контрол
        comparisonListView?.onDeliveryDateClick {
            analyticsManager.trackAction(AnalyticsAction.DELIVERY_DATE_LISTING)
            startActivityForResult(
                RequestsActivity.createIntent(this, RequestType.DELIVERY_DATE, it.id),
                1122
            )
        }

        // Переходим на экран с заявкой на поиск аналога продукта при нажатии на соответствующий контрол
        comparisonListView?.onAnalogClick {
            analyticsManager.trackAction(AnalyticsAction.ANALOG_CHOICE_LISTING)
            startActivityForResult(
                RequestsActivity.createIntent(this, RequestType.ANALOG, it.id),
                1122
            )
        }

        // Переходим на экран с быстрым заказом при нажатии на кнопку покупки
        comparisonListView?.onBuyClick {
            analyticsManager.trackAction(AnalyticsAction.SHOP_ONLY_LISTING)
            // A product with any sale opens checkout with the sale source, otherwise the plain
            // listing source.
            openQuickCheckout(it, if (it.sale != null) CheckoutSource.LIST_PURCHASE_SALE else CheckoutSource.LIST_PURCHASE)
        }
    }

    /**
     * Copies the response items into a new mutable list and lets the list view apply them as an
     * update, unlike refreshCartItems, which sets them.
     */
    private fun applyCartItemsUpdate(cart: CartInfoResponse) {
        val cartItems = mutableListOf<CartItemInfo>()
        cartItems.addAll(cart.items)
        comparisonListView?.applyCartItemsUpdate(cartItems)
    }

    /**
     * A null product makes its card INVISIBLE, which keeps its space in the header; the card's
     * click listener is set either way and passes the possibly null product to
     * stageProductForRemoving.
     */
    private fun bindProducts(productFirst: Product?, productSecond: Product?) {
        binding.header.apply {
            val glideOptions =
                RequestOptions()
                    .placeholder(R.drawable.product_placeholder)
                    .error(R.drawable.product_placeholder)
            // Первый продукт
            if (productFirst == null) {
                cardFirst.isInvisible = true
            } else {
                productFirst.image?.let {
                    // Requests an image suited to 48dp converted to pixels; the placeholder covers
                    // loading and failure, and a product without an image gets the placeholder
                    // directly.
                    GlideApp.with(this@ComparisonActivity)
                        .applyDefaultRequestOptions(glideOptions)
                        .load(it.getSuitableImage(dpToPx(48)))
                        .into(productImageFirst)
                } ?: productImageFirst.setImageResource(R.drawable.product_placeholder)
                productNameFirst.text = productFirst.name
                cardFirst.isVisible = true

                // Removal from the cart goes through the list view, with a separate method for the
                // first and the second product.
                productImageClearFirst.setOnClickListener {
                    comparisonListView?.removeFromCartProduct(productFirst)
                }
            }
            cardFirst.setOnClickListener {
                comparisonViewModel.stageProductForRemoving(productFirst)
            }
            // Второй продукт
            if (productSecond == null) {
                cardSecond.isInvisible = true
            } else {
                productSecond.image?.let {
                    GlideApp.with(this@ComparisonActivity)
                        .applyDefaultRequestOptions(glideOptions)
                        .load(it.getSuitableImage(dpToPx(48)))
                        .into(productImageSecond)
                } ?: productImageSecond.setImageResource(R.drawable.product_placeholder)
                productNameSecond.text = productSecond.name
                cardSecond.isVisible = true

                productImageClearSecond.setOnClickListener {
                    comparisonListView?.removeFromCartSecondProduct(productSecond)
                }
            }
            cardSecond.setOnClickListener {
                comparisonViewModel.stageProductForRemoving(productSecond)
            }
        }
    }

    private fun setupToolbar() {
        with(binding.toolbar) {
            // Navigation goes through onProductComplete instead of finishing directly, the same as
            // the back button.
            setNavigationOnClickListener { comparisonViewModel.onProductComplete() }
            inflateMenu(R.menu.menu_comparison)
            setOnMenuItemClickListener {
                when (it.itemId) {
                    R.id.action_comparison_clear -> showClearConfirmDialog()
                }
                // Returns true for every item, so any menu click counts as handled.
                return@setOnMenuItemClickListener true
            }
        }
    }

    /**
     * Проверяет, пересекается ли диапазон [top, bottom] с видимой областью прокрутки. Нужен, чтобы скрыть шапку с продуктами.
     */
    private fun isOverlappingDrawingRect(top: Int, bottom: Int): Boolean {
        // The scroll view's drawing rect is its visible region in scrolled content coordinates.
        // Example: visible 100..900; a range 50..300 overlaps through its bottom, 0..1000 through
        // the third condition (the range covers the whole view), and 950..1200 does not overlap.
        val scrollRect = Rect()
        binding.scrollView.getDrawingRect(scrollRect)
        val ty = scrollRect.top
        val by = scrollRect.bottom
        return (ty <= top && top <= by) ||
                (ty <= bottom && bottom <= by) ||
                (ty >= top && by <= bottom)
    }

    /**
     * Clears the slide-up flag and cancels property animations on the header, then starts the
     * slide-down unless it is already running, so repeated scroll events do not restart it.
     */
    private fun slideDownBanner(animation: Animation) {
        if (isFirstShow) {
            if (binding.header.root.visibility == View.GONE) {
                binding.header.root.isVisible = true
                isFirstShow = false
            }
        }
        isSlideUpRunning = false
        binding.header.root.animate().cancel()
        if (!isSlideDownRunning) {
            binding.header.root.startAnimation(animation)
        }
    }

    /**
     * The mirror of slideDownBanner: it clears the slide-down flag and starts the slide-up only if
     * none is running.
     */
    private fun slideUpBanner(animation: Animation) {
        if (isFirstShow) {
            if (binding.header.root.visibility == View.GONE) {
                binding.header.root.isVisible = true
                isFirstShow = false
            }
        }
        isSlideDownRunning = false
        binding.header.root.animate().cancel()
        if (!isSlideUpRunning) {
            binding.header.root.startAnimation(animation)
        }
    }

    /**
     * super is not called, so back does not close the screen by itself; finishing happens only
     * when finishEvent is consumed.
     */
    override fun onBackPressed() {
        comparisonViewModel.onProductComplete()
    }

    private fun observeViewModels() {
        comparisonViewModel.comparisonResult.observe(this, Observer { response ->
            response.handleBy(
                binding.container,
                { comparisonViewModel.setupCurrentProduct() },
                logger,
                errorsHandler
            ) { result ->
                when (result) {
                    is Resource.Success -> {
                        // On success the collection id is stored, recommendations are shown when
                        // the view model returns any, and the collection is posted to
                        // compareCollection. Rendering then happens in that LiveData's observer,
                        // not here.
                        val compareCollection = result.data
                        comparisonViewModel.setupProductCollectionId(result.data.id)
                        comparisonViewModel.getRecommendations()?.let {
                            comparisonListView?.showRecommendations(it)
                        }
                        comparisonViewModel.compareCollection.postValue(Resource.success(compareCollection))
                    }
                    is Resource.Error -> {
                        disableClearAction()
                        analyticsManager.trackError()
                        result.error.printStackTrace()
                    }
                    // Covers every state other than Success and Error, which also leaves clearing
                    // disabled.
                    !is Resource.Success -> disableClearAction()
                }
            }
        })
        // Loading passes true to showError; Success, Idle and Error pass false.
        comparisonViewModel.compareCollection.observe(this, Observer { response ->
            when (val compareResult = response) {
                is Resource.Success -> {
                    val compareCollection = compareResult.data
                    comparisonListView?.showError(false)
                    renderCollection(compareCollection)
                }
                is Resource.Loading -> {
                    comparisonListView?.showError(true)
                }
                is Resource.Idle -> {
                    comparisonListView?.showError(false)
                }
                is Resource.Error -> {
                    comparisonListView?.showError(false)
                    compareResult.error.printStackTrace()
                    // With an empty list the first parsed error becomes a full error state;
                    // otherwise every parsed error is shown on the toolbar and the current
                    // comparison stays.
                    if (comparisonListView?.isEmpty() == true) {
                        analyticsManager.trackError()
                        val error = errorsHandler.parse(compareResult.error).firstOrNull()
                        showErrorState(binding.viewError.root, error)
                        binding.viewError.root.isVisible = true
                    } else {
                        for (error in errorsHandler.parse(compareResult.error)) {
                            showError(binding.toolbar, error, logger)
                        }
                    }
                }
            }
        })
        // cartState replaces the list's cart items, while cartUpdateState applies a change to
        // them; states other than Success and Error are ignored.
        cartViewModel.cartState.observe(this, Observer { response ->
            when (response) {
                is Resource.Success -> refreshCartItems(response.data)
                is Resource.Error -> showErrors(response.error)
            }
        })
        cartViewModel.cartUpdateState.observe(this, Observer { response ->
            when (response) {
                is Resource.Success -> applyCartItemsUpdate(response.data)
                is Resource.Error -> showErrorMessage(binding.toolbar, logger = logger)
            }
        })
        comparisonViewModel.productClickEvent.observe(this, Observer { event ->
            event.consume {
                startActivityForResult(
                    ProductActivity.createIntent(
                        context = this,
                        productId = it.id,
                        fromScreen = Screen.COMPARE
                    ), 1122
                )
            }
        })

        // Removal requested from the list or the header only stages a product; the actual removal
        // runs when this event delivers it.
        comparisonViewModel.removeProductClickedEvent.observe(this, Observer { event ->
            event.consume {
                comparisonViewModel.removeStagedProduct(it)
            }
        })

        comparisonViewModel.finishEvent.observe(this, Observer { event ->
            event.consumeVoid {
                this.finish()
            }
        })
    }

    private fun enableClearAction() {
        getClearMenuItem().isEnabled = true
    }

    private fun disableClearAction() {
        getClearMenuItem().isEnabled = false
    }

    /**
     * Relies on the menu inflated in setupToolbar; before that the lookup would find no item for
     * this non-null return type.
     */
    private fun getClearMenuItem(): MenuItem {
        return binding.toolbar.menu.findItem(R.id.action_comparison_clear)
    }

    /**
     * Everything is cleared only through the positive button; cancelling changes nothing.
     */
    private fun showClearConfirmDialog() {
        showCustomizableDialog(
            dialogFragment = CustomizableDialogFragment.createInstance(
                title = R.string.compare_clear_all,
                textRes = R.string.compare_confirm_clear,
                positive = R.string.common_confirm,
                negative = R.string.common_cancel,
                dividerVisible = true
            ),
            positiveListener = { comparisonViewModel.clearComparision() }
        )
    }

    private fun openQuickCheckout(product: Product, source: CheckoutSource) {
        startActivityForResult(
            QuickCheckoutActivity.createIntent(this, source, product.id, product.sale?.id),
            1122
        )
    }

    /**
     * Runs for any request code and result, resetting the flag before super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Сбрасываем признак, что продукт добавлен в корзину.
        comparisonViewModel.wasAddedToCart = false
        super.onActivityResult(requestCode, resultCode, data)
    }

    private fun showErrors(throwable: Throwable) {
        // Errors are handled in parsed order. The first code 175 opens the dialog (its title, or a
        // fallback string when the title is null) and drops the rest, while errors before it are
        // already shown.
        for (error in errorsHandler.parse(throwable)) {
            // 175 - корзина переполнена
            if (error.code == 175) {
                showOverloadDialog(error.title ?: getString(R.string.cart_dialog_overload_message))
                return
            }
            showError(binding.toolbar, error, logger)
        }
    }

    private fun showOverloadDialog(message: String) {
        showCustomizableDialog(
            CustomizableDialogFragment.createInstance(
                imageRes = R.drawable.ic_info_red,
                title = R.string.cart_dialog_overload_title,
                text = message,
                positive = R.string.cart_go_to,
                negative = R.string.common_close,
                dividerVisible = false
            ),
            positiveListener = {
                startActivity(CartActivity.createIntent(this))
            })
    }

    /**
     * Copies the items and replaces the list view's cart items, unlike applyCartItemsUpdate, which
     * applies them as an update.
     */
    private fun refreshCartItems(cart: CartInfoResponse) {
        val cartItems = mutableListOf<CartItemInfo>()
        cartItems.addAll(cart.items)
        comparisonListView?.setCartItems(cartItems)
    }

}

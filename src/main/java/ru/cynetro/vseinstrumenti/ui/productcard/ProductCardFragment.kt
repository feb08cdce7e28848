/*
 * Hosts the product card screen as one Compose view whose content, ProductCardScreen, is fed by
 * this fragment's ProductCardViewModel and an activity-scoped CartViewModel. handleArguments
 * checks the navigation arguments and stores the product id in the ViewModel, and onViewCreated
 * starts a data load when nothing is cached, then sets the content. User actions come back as
 * ProductCardEvent values through handleEvent. It maps each one to a command built by the injected
 * ProductCardActions, a cart hand-off to the activity, or a bottom dialog. The helpers read the
 * ViewModel's cached productLight, so their ids stay null until product data has arrived.
 */
package ru.cynetro.vseinstrumenti.ui.productcard

import android.os.Bundle
import android.view.View
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.crashlytics
import javax.inject.Inject
import app.mvvm.NavigationCommand
import ru.cynetro.vseinstrumenti.ui.base.CartNavigator
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.ui.base.BaseFragmentNew
import ru.cynetro.vseinstrumenti.ui.base.bindingPlugin
import ru.cynetro.vseinstrumenti.ui.cart.CartViewModel
import ru.cynetro.vseinstrumenti.ui.cart.CartFragmentArgs
import ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragmentArgs
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestFrom
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.di.ViewModelFactory

class ProductCardFragment : Hilt_ProductCardFragment(R.layout.fragment_product_card) {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    @Inject
    lateinit var fragmentNavigation: ProductCardActions

    override val destinationId = R.id.productCardFragment
    override val showBottomNavigationView = true

    private val binding by bindingPlugin<ViewEmptyComposeBinding>(BindingFactory())

    /**
     * Binds the layout that is already inflated instead of inflating a new one. requireView throws
     * when there is no view, so the binding is only usable while the fragment's view exists.
     */
    class BindingFactory : (BaseFragmentNew) -> ViewEmptyComposeBinding {
        override fun invoke(fragment: BaseFragmentNew): ViewEmptyComposeBinding = ViewEmptyComposeBinding.bind(fragment.requireView())
    }

    private val args: ProductCardFragmentArgs by navArgs()
    private val viewModel: ProductCardViewModel by viewModels()

    /**
     * Scoped to the activity through the injected factory, so fragments that ask the same activity
     * for CartViewModel get one shared instance. It is lazy so that viewModelFactory is injected
     * before first use.
     */
    private val cartViewModel: CartViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory).get(CartViewModel::class.java)
    }

    private fun handleEvent(event: ProductCardEvent) {
        // Any event not listed here reaches else and is ignored by this fragment.
        when (event) {
            is ProductCardEvent.OnShareClick -> navigateToShareScreen()
            is ProductCardEvent.OpenCartScreen -> navigateToCartScreen()
            is ProductCardEvent.OnSearchClick -> navigateToSearchScreen()
            is ProductCardEvent.GoToComparison -> navigateToComparisonScreen()
            is ProductCardEvent.OnRequestAnalogClick -> navigateToRequestAnalogScreen()
            is ProductCardEvent.OnReportAdmissionButtonClick -> navigateToReportAdmissionScreen()
            is ProductCardEvent.OnOutOfStockButtonsClick -> onOutOfStockClick()
            is ProductCardEvent.OnPurchaseClick -> navigateToQuickCheckoutScreen()
            is ProductCardEvent.OnBackClick -> navigateToBack()
            is ProductCardEvent.ShowBottomDialogForPackingProduct -> showBottomDialogForPackingProduct(event.bottomDialog)
            else -> Unit
        }
    }

    private fun navigateToBack() {
        navigate(NavigationCommand.Back)
    }

    private fun navigateToCartScreen() {
        // The cart is opened only when the host activity implements CartNavigator; otherwise the
        // event does nothing.
        val args = CartFragmentArgs(viewModel.screenType)
        when (val activity = requireActivity()) {
            is CartNavigator -> activity.navigateToCart(args)
        }
    }

    private fun navigateToComparisonScreen() {
        // Takes the compare collection id from the current state, next to the product id.
        val categoryId = viewModel.currentState.compareCollectionId
        val action = ComparisonFragmentArgs(viewModel.productId.value, categoryId)
        navigateWithArgsSafely(findNavController(), R.id.comparisonFragment, action.toBundle())
    }

    private fun navigateToQuickCheckoutScreen() {
        val product = viewModel.productLight
        // A checked sale switcher always gives PRODUCT_PURCHASE_SALE. When it is unchecked, a sale
        // whose switcher has an initialValue gives PRODUCT_PURCHASE, and so does having no sale at
        // all. A sale without a switcher initialValue gives PRODUCT_PURCHASE_SALE.
        val from = if (viewModel.currentState.isSwitcherSaleChecked) {
            QuickCheckoutFrom.PRODUCT_PURCHASE_SALE
        } else {
            if (viewModel.productLight?.sale?.switcher?.initialValue != null || product?.sale == null) {
                QuickCheckoutFrom.PRODUCT_PURCHASE
            } else {
                QuickCheckoutFrom.PRODUCT_PURCHASE_SALE
            }
        }

        // The product, sale, sku and digital ids are passed as nullable, so they arrive as null
        // when productLight has not loaded yet.
        navigate(
            fragmentNavigation.buildCheckoutAction(
                from,
                viewModel.screenType,
                null,
                product?.id,
                product?.sale?.id,
                product?.sku,
                product?.digitalId
            )
        )
    }

    private fun navigateToReportAdmissionScreen() {
        navigate(fragmentNavigation.buildRequestAction(RequestType.REPORT_ADMISSION, viewModel.productLight?.id, RequestFrom.PRODUCT))
    }

    private fun navigateToRequestAnalogScreen() {
        navigate(fragmentNavigation.buildRequestAction(RequestType.ANALOG, viewModel.productLight?.id, RequestFrom.PRODUCT))
    }

    private fun navigateToSearchScreen() {
        navigate(fragmentNavigation.buildAction(null))
    }

    private fun navigateToShareScreen() {
        // Without a share URL, an error snackbar is shown and product data is reloaded with the
        // recommendation block id, so a later tap can find the URL.
        val shareUrl = viewModel.productLight?.shareUrl
        shareUrl?.let {
            navigate(fragmentNavigation.buildShareAction(shareUrl))
        } ?: run {
            viewModel.showSnackbarError(defaultMessage = resources.getString(R.string.something_went_wrong))
            viewModel.getProductData(args.recommendationBlockId)
        }
    }

    private fun onOutOfStockClick() {
        // A product with an on-order informer gets a call request; any other product gets a
        // subscription to its arrival.
        val requestType = if (viewModel.productLight?.onOrderInformer != null) {
            RequestType.REQUEST_CALL
        } else {
            RequestType.SUBSCRIBE_TO_PRODUCT
        }
        navigate(fragmentNavigation.buildRequestAction(requestType, viewModel.productLight?.id, RequestFrom.PRODUCT))
    }

    override fun handleArguments() {
        // A blank id is recorded in Crashlytics with the referrer type, then the screen navigates
        // away. The code below is skipped in that case.
        if (args.productId.isBlank()) {
            Firebase.crashlytics.setCustomKey("title", "empty productId, from = ${args.referrer.type}")
            findNavController()
                .navigateUp() // возвращаемся на предыдущий экран, если с него был передан пустой productId
            return
        }
        // The id is set only while the ViewModel has none, so a retained ViewModel keeps its
        // product across view recreation.
        if (viewModel.productId.value.isBlank()) viewModel.setProductId(args.productId)
        viewModel.setSearchResultOpenEvent(args.searchResultOpenEvent, args.referrer, args.recommendationBlockId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The composition is disposed when the view tree's lifecycle owner is destroyed, which
        // ties the Compose content to the fragment's view lifecycle rather than to the fragment.
        binding.root.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        binding.root.setPaddings(bottom = true)
        // Product data is loaded only when none is cached in the ViewModel, so recreating the view
        // does not refetch, and not for a blank id, which handleArguments navigates away from.
        if (viewModel.productLight == null && viewModel.productId.value.isNotBlank()) {
            viewModel.getProductData()
        }
        setupProductCard()
    }

    private fun setupProductCard() {
        binding.root.setContent {
            // requireNotNull throws IllegalArgumentException when connectivityManager is null at
            // the time the content is set.
            ProductCardScreen(viewModel, cartViewModel, memoryStorage, errorParser, requireNotNull(connectivityManager), ::handleEvent)
        }
    }

    private fun showBottomDialogForPackingProduct(bottomDialog: BuyPackBottomDialog) {
        showBottomDialog(bottomDialog)
    }
}

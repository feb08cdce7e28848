package ru.cynetro.vseinstrumenti.ui.thankyou

import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import app.mvvm.LoadState
import app.ui.binding.FragmentThankYouBinding
import javax.inject.Inject
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.OrderInformer
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductsBlock
import ru.cynetro.vseinstrumenti.data.model.getButtonTitle
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFrom
import ru.cynetro.vseinstrumenti.ui.cart.CartSharedViewModel
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFrom
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter

/**
 * The order confirmation after checkout or a quick order: the order number and amount, the
 * order's informers, paying online when the order offers it, the way back to shopping and the
 * recommendations below.
 */
class ThankYouFragment : Hilt_ThankYouFragment() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.thankYouFragment

    override val fragmentScreenType: ScreenType = ScreenType.CONFIRM

    private val args: ThankYouFragmentArgs by navArgs()

    private val binding: FragmentThankYouBinding
        get() = viewBinding as FragmentThankYouBinding

    private val viewModel: ThankYouViewModel by lazy {
        ViewModelProvider(this, viewModelFactory)[ThankYouViewModel::class.java]
    }

    private val cartSharedViewModel: CartSharedViewModel by lazy {
        ViewModelProvider(requireActivity(), viewModelFactory)[CartSharedViewModel::class.java]
    }

    private val rrBlocksAdapter by lazy { RRBlocksAdapter(this) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        FragmentThankYouBinding.inflate(inflater, container, false).also { viewBinding = it }.root

    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.setOrderData(
            args.receipt,
            args.settings,
            args.receipt.paymentButton,
            args.informers?.toList(),
            args.prepaymentInfo
        )
        args.appliedCoupon?.let { viewModel.setCoupon(it) }
        viewModel.sendScreenAnalytics(fragmentScreenType.type, fragmentScreenType)
        viewModel.loadProductBlocks()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        binding.toolbar.setNavigationOnClickListener { viewModel.checkOrderRedirect() }
        // Back leaves the confirmation the same way as the close button, never back into checkout.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner) { viewModel.checkOrderRedirect() }
        binding.continueButton.setOnClickListener { viewModel.onContinueShopping() }
        // A recommendation opens its product or goes into the cart, and a block's "see all" its redirect, as the cart's blocks do.
        rrBlocksAdapter.setListener(object : RRBlocksAdapter.Listener {
            override fun onProductsBlockClick(block: ProductsBlock) { block.redirect?.let { dispatchRedirect(it, block.title) } }
        })
        rrBlocksAdapter.setProductListener(object : ListProductAdapter.ProductListener {
            override fun onProductClick(product: Product, source: String?, fromDetailed: FromDetailed?, sessionId: String?, searchQueryId: String?) =
                navigate(NavGraphDirections.navGraphProductAbAction(product.id, referrer = fragmentScreenType, fromDetailed = fromDetailed?.type ?: source))
            override fun onAddToCartClick(product: Product, source: String?, fromDetailed: FromDetailed?) =
                cartSharedViewModel.onAddInCartClick(product = product, saleId = product.sale?.id, from = fragmentScreenType, fromDetailed = fromDetailed?.type ?: source)
            // A product sold in packs is added as a pack or by the piece, as the sheet asks, as the cart's blocks do.
            override fun onPackingClick(product: Product, source: String?, fromDetailed: FromDetailed?) = showBottomDialog(
                BuyPackBottomDialog.create(
                    priceSingle = product.sale?.price ?: product.price, packPrice = product.packing?.price, countInPack = product.packing?.quantity,
                    packSinglePrice = product.packing?.itemPrice, packRepresentation = product.packing?.saleText, buttonTitle = product.getButtonTitle()
                ).apply {
                    onActionEvent = { withPacking ->
                        cartSharedViewModel.onAddInCartClick(product = product, saleId = product.sale?.id, isPacking = withPacking, from = fragmentScreenType, fromDetailed = fromDetailed?.type ?: source)
                    }
                }
            )
        })
        binding.recyclerView.adapter = rrBlocksAdapter
        // The recommendations' endless list loads its next page at the end of the list.
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                if (dy > 0 && !recyclerView.canScrollVertically(1)) viewModel.loadPage(rrBlocksAdapter.pagingState.pagesCount)
            }
        })
        binding.signInButton.setOnClickListener {
            startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType, AuthOrRegFrom.THANK_YOU))
        }
    }

    override fun onSubscribeViewModel() {
        viewModel.orderPage.observe(viewLifecycleOwner) { page -> page?.let { renderPage(it) } }
        // A user who is not signed in is offered to sign in instead of continuing.
        viewModel.savedPhone.observe(viewLifecycleOwner) { isNotLoggedIn ->
            binding.signInButton.visibility = if (isNotLoggedIn) View.VISIBLE else View.GONE
            binding.continueButton.visibility = if (isNotLoggedIn) View.GONE else View.VISIBLE
        }
        viewModel.navigation.observe(viewLifecycleOwner) { openMain() }
        viewModel.continueShoppingEvent.observe(viewLifecycleOwner) { openMain() }
        // Rate-us is due: it opens once before the user goes back to shopping; coming back from it
        // (its toolbar, Back or its dialog) leaves as the close button does.
        viewModel.errorEvent.observe(viewLifecycleOwner) {
            if (it.consume()) findNavController().navigate(R.id.action_global_rateUsFragment, RateUsFragmentArgs(RateUsFrom.THANK_YOU).toBundle()) else openMain()
        }
        // The recommendation blocks, then the endless compilation under its title, page by page.
        viewModel.productBlocksState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                val response = (state as? LoadState.SuccessState)?.data ?: return@ifNotHandled
                rrBlocksAdapter.replaceItems(response.blocks.orEmpty())
                response.infiniteProducts?.title?.takeIf { it.isNotEmpty() }?.let {
                    rrBlocksAdapter.setSourceId(it)
                    viewModel.loadPage()
                }
            }
        }
        viewModel.productsState.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled { state ->
                val page = (state as? LoadState.SuccessState)?.data ?: return@ifNotHandled
                rrBlocksAdapter.appendProducts(page.items, page.recommendationBlockId.orEmpty())
            }
        }
    }

    private fun renderPage(page: ThankYouPage) {
        val price = page.amount.render()
        binding.priceText.text = if (page.orderName.isEmpty()) {
            getString(R.string.thank_you_quick_order_information, price)
        } else {
            getString(R.string.thank_you_regular_order_information, page.orderName, price)
        }
        val paymentButton = page.paymentButton
        if (paymentButton != null) {
            binding.payButton.text = paymentButton.title?.takeIf { it.isNotBlank() } ?: getString(R.string.thank_you_pay_order)
            binding.payButton.setOnClickListener { navigate(NavGraphDirections.selectPaymentTypeAction(paymentButton)) }
            binding.payButton.visibility = View.VISIBLE
        } else {
            binding.payButton.visibility = View.GONE
        }
        showInformers(page.informers)
    }

    /** The informers one after another, each in its own colour, separated by a blank line. */
    private fun showInformers(informers: List<OrderInformer>?) {
        if (informers.isNullOrEmpty()) {
            binding.informersText.visibility = View.GONE
            return
        }
        val text = SpannableStringBuilder()
        informers.forEachIndexed { index, informer ->
            val span = SpannableString(informer.text)
            informer.color?.let {
                span.setSpan(ForegroundColorSpan(Color.parseColor(it)), 0, span.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            if (index > 0) text.append("\n\n")
            text.append(span)
        }
        binding.informersText.text = text
        binding.informersText.visibility = View.VISIBLE
    }

    /** Back to the main tab, leaving the checkout screens behind. */
    private fun openMain() {
        findNavController().popBackStack(R.id.newMainFragment, false)
        performBottomNavigation(R.id.action_main)
    }
}

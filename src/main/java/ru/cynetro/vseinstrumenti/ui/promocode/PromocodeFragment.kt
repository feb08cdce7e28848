/*
 * Shows a promo-code popup. It loads the popup for the code from the nav args, fills in its text,
 * image and buttons, and then copies the code to the clipboard or sends the user to login.
 * onCreate registers the ViewModel as a lifecycle observer, tracks SHOW and starts the load, and
 * onDestroy tracks CLOSE. onSubscribeViewModel watches three LiveData streams: popup state drives
 * the content, code events copy to the clipboard, and message events open the login screen.
 * setupPromoPopup fills the views and hands off to setupImage and setupButtons. Both panels are
 * hidden once the image settles.
 */
package ru.cynetro.vseinstrumenti.ui.promocode

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import dagger.hilt.android.AndroidEntryPoint
import databinding.FragmentPromocodeBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.PopupType
import ru.cynetro.vseinstrumenti.data.model.PromoPopup
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.copyToClipboardWithSnackbar
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

@AndroidEntryPoint
class PromocodeFragment : Hilt_PromocodeFragment() {

    /**
     * The setter is injected by Hilt through the generated base class. viewModel reads this field
     * lazily, so viewModel must not be accessed before injection.
     */
    @set:Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int = R.id.promocodeFragment

    /**
     * Built on first access, which is in onCreate, so the factory is only used after injection.
     */
    val viewModel: PromoCodeViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(PromoCodeViewModel::class.java)
    }

    private val args by navArgs<PromocodeFragmentArgs>()

    /**
     * The cast relies on onCreateView having set viewBinding. Using binding before that point
     * fails.
     */
    private val binding get() = viewBinding as FragmentPromocodeBinding

    /**
     * On success and on failure alike, the footer and bottom panels are hidden. Returning false
     * lets Glide go on to put the resource or the error drawable into the target.
     */
    private val imageLoadingRequestListener = object : RequestListener<Drawable> {
        override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
            setupStateData()
            return false
        }

        override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
            setupStateData()
            return false
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered before loadPopup, so the ViewModel is already a lifecycle observer when
        // loading starts.
        lifecycle.addObserver(viewModel)
        analyticsManager.trackPromoPopup(PopupType.SHOW)
        // Loading here rather than in view setup means it runs once per fragment instance, not
        // each time the view is recreated.
        viewModel.loadPopup(args.promoCode)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = FragmentPromocodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        analyticsManager.trackPromoPopup(PopupType.CLOSE)
        super.onDestroy()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            toolbar.setNavigationOnClickListener {
                findNavController().navigateUp()
            }
        }
    }

    override fun onSubscribeViewModel() {
        with(viewModel) {
            popupLiveData.observe(viewLifecycleOwner) {
                it.bindStateViews(
                        binding.root,
                        {
                            // The retry action reloads the same code from args.
                            viewModel.loadPopup(args.promoCode)
                        },
                        connectivityManager,
                        errorParser,
                        true
                ) { anyState ->
                    when (val state = anyState as LoadState<PromoPopup>) {
                        is LoadState.SuccessState -> {
                            setupPromoPopup(state.data)
                        }
                        else -> with(binding) {
                            contentLayout.visibility = View.GONE
                        }
                    }
                }
            }

            codeLiveData.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled { code ->
                    if (!code.isNullOrBlank()) {
                        analyticsManager.trackPromoPopup(PopupType.COPY)
                        requireContext().copyToClipboardWithSnackbar(binding.root, code, R.string.promocode_success_message)
                    }
                }
            }

            messageLiveData.observe(viewLifecycleOwner) { event ->
                event.handleIfNotHandled {
                    analyticsManager.trackPromoPopup(PopupType.AUTH)
                    openLoginScreen()
                }
            }
        }
    }

    private fun setupPromoPopup(promoPopup: PromoPopup) {
        with(binding) {
            contentLayout.visibility = View.VISIBLE
            subtitleText.text = promoPopup.title
            titleText.text = promoPopup.text
            setupImage(promoPopup)
            setupButtons(promoPopup)
        }
    }

    private fun setupImage(promoPopup: PromoPopup) {
        with(binding) {
            // With a null or empty image, the panels are hidden at once and the placeholder is
            // set. This is the same end state the listener reaches for a loaded image.
            if (promoPopup.image.isNullOrEmpty()) {
                setupStateData()
                image.setImageResource(R.drawable.placeholder)
            } else {
                // The placeholder shows while the image loads and again if loading fails.
                val options = RequestOptions().placeholder(R.drawable.placeholder).error(R.drawable.placeholder)
                GlideAccess.with(this@PromocodeFragment)
                        .applyDefaultRequestOptions(options)
                        .loadAuthorizedImage(promoPopup.image)
                        .listener(imageLoadingRequestListener)
                        .into(image)
            }
        }
    }

    private fun setupStateData() {
        with(binding) {
            footerPanel.root.visibility = View.GONE
            bottomPanel.root.visibility = View.GONE
        }
    }

    private fun setupButtons(promoPopup: PromoPopup) {
        with(binding) {
            // authRequired is nullable, so == true treats null as not required. Example:
            // authRequired is true and the user is not authorized. The primary button then shows
            // the authorization text and calls clearMessage, while the secondary button applies
            // the code.
            if (promoPopup.authRequired == true && !preferenceStorage.isAuthorized()) {
                primaryButton.setText(R.string.common_authorization)
                primaryButton.setOnClickListener {
                    viewModel.clearMessage()
                }
                secondaryButton.apply {
                    visibility = View.VISIBLE
                    setText(R.string.common_promocode)
                    setOnClickListener {
                        viewModel.applyPromoCode(promoPopup)
                    }
                }
                // Leaves the with block so the non-auth button setup below does not overwrite this
                // branch.
                return@with
            }
            primaryButton.setText(R.string.common_promocode)
            primaryButton.setOnClickListener {
                viewModel.applyPromoCode(promoPopup)
            }
            // Hidden explicitly because a later setupButtons call after a reload may find the
            // button still visible from the auth branch.
            secondaryButton.visibility = View.GONE
        }
    }

    private fun openLoginScreen() {
        // fragmentScreenType is passed to the login flow's intent.
        startActivity(AuthOrRegFlowActivity.createIntent(requireContext(), fragmentScreenType))
    }
}

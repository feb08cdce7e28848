/*
 * Shows the support screen as a list and turns taps in that list into outside actions. Load
 * results from SupportViewModel drive the state views, and a success fills a single
 * SupportAdapter. Adapter click callbacks only call view model setters. The view model then sends
 * one-shot events back, and the fragment observes them to open web forms, documents, info pages,
 * an email or dial intent, or the chat screen. The binding exists only after onCreateView has set
 * viewBinding, and the adapter is detached in onDestroyView while the fragment itself keeps it.
 */
package ru.cynetro.vseinstrumenti.ui.support

import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.mvvm.LoadState
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ElementType
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.AppealFormType
import ru.cynetro.vseinstrumenti.data.model.Page
import ru.cynetro.vseinstrumenti.data.model.SupportData
import ru.cynetro.vseinstrumenti.databinding.FragmentSupportBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.navigateSafely
import ru.cynetro.vseinstrumenti.extensions.showSnackbarRes
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.base.BaseFragment
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity

@AndroidEntryPoint
class SupportFragment : Hilt_SupportFragment() {

    /**
     * Hilt injects this before the lazy viewModel below is first read, which happens in
     * onSubscribeViewModel.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int?
        get() = R.id.supportFragment

    override val fragmentScreenType: ScreenType
        get() = ScreenType.PRETENSION

    override val showBottomNavigationView: Boolean
        get() = true

    /**
     * The cast throws if viewBinding is not yet a FragmentSupportBinding, so use this only after
     * onCreateView.
     */
    private val binding: FragmentSupportBinding
        get() = viewBinding as FragmentSupportBinding

    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory).get(SupportViewModel::class.java) }
    
    /**
     * The adapter is created once per fragment and reused across renders and view recreations. Its
     * second argument is true exactly when the chat toggle is set.
     */
    val adapter by lazy { SupportAdapter(this, !remoteConfigManager.isChatToggleUnset()) }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = FragmentSupportBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        (viewBinding as? FragmentSupportBinding)?.list?.adapter = null
        super.onDestroyView()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        setupToolbar()
    }

    override fun onSubscribeViewModel() {
        // A success casts its data to SupportData and renders it, and an error is only tracked.
        // Retry calls loadForms again, and connectivityManager must be non-null here or the call
        // throws.
        viewModel.loadResultLiveData.observe(this) { result ->
            result.bindStateViews(
                binding.content,
                onRetry = { viewModel.loadForms() },
                connectivityManager = connectivityManager!!,
                errorMapper = errorParser
            ) { state ->
                when (state) {
                    is LoadState.SuccessState<*> -> renderSupportData(state.data as SupportData)
                    is LoadState.ErrorState<*> -> analyticsManager.trackError()
                    else -> Unit
                }
            }
        }

        // ifNotHandled runs each event's action at most once. A form without a formUrl is silently
        // ignored.
        viewModel.appealFormLiveData.observe(this) { event ->
            event.ifNotHandled {
                it.formUrl?.let { url -> startWebIntent(url, it.name) }
            }
        }

        viewModel.documentLiveData.observe(this) { event ->
            event.ifNotHandled {
                it.documentUrl?.let { url -> startWebIntent(url, it.name) }
            }
        }

        viewModel.pageLiveData.observe(this) { event ->
            event.ifNotHandled {
                startInfoActivity(it)
            }
        }

        // The text event carries an email address and the comment event a phone number, as set by
        // onEmailClick and onPhoneClick in renderSupportData.
        viewModel.textLiveData.observe(this) { event -> event.ifNotHandled(::startSendEmailIntent) }
        viewModel.commentLiveData.observe(this) { event -> event.ifNotHandled(::startCallIntent) }

        viewModel.predefinedAppealFormLiveData.observe(this) { event ->
            event.ifNotHandled {
                // Only the CHAT id leads anywhere, and any other predefined form id does nothing.
                when(it.id) {
                    AppealFormType.CHAT -> goToChat()
                }
            }
        }
        // The view model is registered as a lifecycle observer only after all streams are
        // observed.
        lifecycle.addObserver(viewModel)
    }

    private fun goToChat() {
        analyticsManager.trackChat(fragmentScreenType)
        findNavController().navigateSafely(R.id.action_global_chatFragment)
    }

    override fun onViewScreenEventSend() {
        analyticsManager.trackViewScreen(fragmentScreenType)
    }

    private fun startSendEmailIntent(text: String) {
        val uri = Uri.fromParts("mailto", text, null)
        Intent(Intent.ACTION_SENDTO, uri).apply {
            // resolveActivity returns null when no app handles the intent, so the tap is ignored
            // instead of throwing ActivityNotFoundException.
            resolveActivity(requireActivity().packageManager)?.let {
                startActivity(this)
            }
        }
    }

    private fun startCallIntent(text: String) {
        val uri = Uri.fromParts("tel", text, null)
        // ACTION_DIAL only prefills the dialer and does not place the call, so no call permission
        // is needed.
        Intent(Intent.ACTION_DIAL, uri).apply {
            resolveActivity(requireActivity().packageManager)?.let {
                startActivity(this)
            }
        }
    }

    private fun startInfoActivity(page: Page) {
        // Only the page's id and name reach the activity, not the whole Page.
        startActivity(InfoPageActivity.createIntent(requireContext(), page.id, page.name))
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            findNavController().navigateUp()
        }
    }

    /**
     * Runs on every successful load. It reassigns all six callbacks, reattaches layout manager and
     * adapter, and pushes the data last so rows bind with current callbacks.
     */
    private fun renderSupportData(data: SupportData) {
        adapter.apply {
            onPhoneClick = { number ->
                viewModel.setComment(number)
            }

            onEmailClick = { email ->
                viewModel.setText(email)
            }

            onAppealFormClick = { form ->
                analyticsManager.trackElementClick(ElementType.PRETENSION_OPTION)
                viewModel.setAppealForm(form)
            }

            onDocumentClick = { document ->
                viewModel.setDocument(document)
            }

            onPageClick = { page ->
                viewModel.setPage(page)
            }

            onPredefinedFormClick = { form ->
                viewModel.setPredefinedAppealForm(form)
            }
        }

        binding.list.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@SupportFragment.adapter
        }
        adapter.setData(data)
    }

    private fun startWebIntent(url: String, name: String? = null) {
        // Opens the URL in a Chrome custom tab. If no browser can handle it, a snackbar anchored
        // to the toolbar reports the error.
        openChromeTabsIntent(
            context = requireContext(),
            uri = url.toHttpUri(),
            onErrorCallback = {
                showSnackbarRes(binding.toolbar, R.string.text_error_no_web_browser)
            }
        )
    }
}

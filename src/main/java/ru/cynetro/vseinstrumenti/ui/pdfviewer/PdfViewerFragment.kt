/*
 * Shows a PDF in a Compose view hosted by a fragment. openPdf navigates here when a PDF URL can be
 * extracted from a link, and otherwise opens the link in a custom tab. handleArguments copies the
 * navigation arguments into PdfViewModel. PdfViewerScreen renders that model's state, and
 * PdfViewer reports loading events back to this fragment. Each event both sets linkForDownload and
 * updates the model's download, loading and error fields, so the download flag is true only after
 * a Downloadable event. Sharing reads linkForDownload as a local file path and sends that file
 * through a chooser.
 */
package ru.cynetro.vseinstrumenti.ui.pdfviewer

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import dagger.hilt.android.AndroidEntryPoint
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import java.io.File
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.databinding.ViewEmptyComposeBinding
import ru.cynetro.vseinstrumenti.extensions.extractPdfUrl
import ru.cynetro.vseinstrumenti.extensions.getFileUri
import ru.cynetro.vseinstrumenti.extensions.navigateWithArgsSafely
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.extensions.showTooltip
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity

/**
 * Фрагмент просмотрщика PDF
 */
@AndroidEntryPoint
class PdfViewerFragment : Hilt_PdfViewerFragment() {

    companion object {

        /**
         * Falls back to opening the unchanged url in a custom tab when extractPdfUrl yields null.
         * A missing title becomes the default_pdf_title string.
         */
        fun openPdf(fragment: Fragment, title: String? = null, url: String) {
            val pdfUrl = url.extractPdfUrl()
            if (pdfUrl != null) {
                fragment.findNavController().navigateWithArgsSafely(
                    R.id.PdfFragment,
                    PdfViewerFragmentArgs(pdfUrl, title ?: fragment.getString(R.string.default_pdf_title)).toBundle()
                )
            } else {
                // context is null when the fragment is detached, and then nothing is opened.
                fragment.context?.openCustomTab(url)
            }
        }
    }
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val fragmentScreenType: ScreenType = ScreenType.OTHER
    override val destinationId: Int? = null
    override val topInset: Boolean = false
    override val bottomInset: Boolean = false
    override val showBottomNavigationView: Boolean = true
    override val needUpdateRootPadding: Boolean = true

    /**
     * Casts the viewBinding assigned in onCreateView, so it must not be read before that call.
     */
    private val binding: ViewEmptyComposeBinding
        get() = viewBinding as ViewEmptyComposeBinding

    val viewModel: PdfViewModel by viewModels()

    private val args: PdfViewerFragmentArgs by navArgs()

    /**
     * Holds the path reported by PdfViewer's Downloadable event. Every other event resets it to
     * null, so sharePdf cannot send a file from an earlier, stale load.
     */
    private var linkForDownload: String? = null

    override fun handleArguments() {
        super.handleArguments()
        // Copies the navigation title and url into the view model's state.
        viewModel.updateState(
            title = args.title,
            url = args.url
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ViewEmptyComposeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        super.onSetupLayout(savedInstanceState)
        // Ties disposal of the composition to the view lifecycle rather than the fragment's, so
        // the composition does not outlive a view destroyed while the fragment sits on the back
        // stack.
        binding.root.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnLifecycleDestroyed(viewLifecycleOwner)
        )
        // PdfViewerScreen passes the state to SetupContent and forwards close and share actions to
        // the handlers in this fragment.
        binding.root.setContent {
            PdfViewerScreen(
                viewModel = viewModel,
                content = { SetupContent(it) },
                onAction = { action ->
                    when (action) {
                        is PdfViewerAction.CloseClicked -> navigateBack()
                        is PdfViewerAction.ShareClicked -> sharePdf()
                    }
                }
            )
        }
    }

    @Composable
    fun SetupContent(state: PdfViewModel.UiState) {
        PdfViewer(
            state = state,
            onEvent = { event ->
                when (event) {
                    is PdfViewerEvent.Downloadable -> {
                        // Only this branch keeps a link and enables downloading; every other
                        // branch clears the link.
                        linkForDownload = event.link
                        viewModel.updateState(
                            isDownloadButtonEnable = true,
                            isLoading = false,
                            error = null
                        )
                    }
                    is PdfViewerEvent.Failed -> {
                        linkForDownload = null
                        // Surfaces the throwable's message, which may itself be null.
                        viewModel.updateState(
                            isDownloadButtonEnable = false,
                            isLoading = false,
                            error = event.throwable.message
                        )
                    }
                    PdfViewerEvent.Loading -> {
                        linkForDownload = null
                        viewModel.updateState(
                            isDownloadButtonEnable = false,
                            isLoading = true,
                            error = null
                        )
                    }
                    PdfViewerEvent.Idle -> {
                        linkForDownload = null
                        viewModel.updateState(
                            isDownloadButtonEnable = false,
                            isLoading = false,
                            error = null
                        )
                    }
                }
            })
    }

    /**
     * A null link shows cant_share_link. A link whose file does not exist on disk shows
     * cant_share_pdf_file. A null context does nothing.
     */
    private fun sharePdf() {
        linkForDownload?.let { link ->
            context?.let { ctx ->
                val file = File(link)
                if (file.exists()) {
                    val uri = ctx.getFileUri(file)
                    Intent().apply {
                        action = Intent.ACTION_SEND
                        putExtra(Intent.EXTRA_STREAM, uri)
                        type = "application/pdf"
                        // Grants the chosen app read access to the shared Uri; without this flag
                        // the receiving app cannot open a content Uri.
                        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                    }.also { intent ->
                        ctx.startActivity(
                            Intent.createChooser(
                                intent,
                                getString(R.string.send_to)
                            )
                        )
                    }
                } else {
                    showTooltip(binding.root, R.string.cant_share_pdf_file)
                }
            }
        } ?: run {
            showTooltip(binding.root, R.string.cant_share_link)
        }
    }

    /**
     * Turns off HomeActivity's top padding while this screen is started. Under any other activity
     * the safe cast yields null and nothing happens.
     */
    override fun onStart() {
        super.onStart()
        (activity as? HomeActivity)?.setTopPaddingEnabled(false)
    }

}

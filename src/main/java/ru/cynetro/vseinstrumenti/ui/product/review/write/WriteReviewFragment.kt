/*
 * Runs the screen for writing a product review: it loads review settings through
 * WriteReviewViewModel, turns them into a list of rows in WriteReviewAdapter, and submits a
 * WriteReviewForm built from the adapter's form state. Photos and videos come from camera and
 * gallery launchers and are handed to PickMediaViewModel, whose item list feeds the media row and
 * gates the submit button. The typed form state moves between the adapter and the view model:
 * onPause copies it into the view model, and onResume pushes it back along with the saved scroll
 * position. Send results drive analytics, field error messages, snackbars and navigation to the
 * success screen. Compressed image files are kept in a list and deleted when their item is removed
 * or the fragment is destroyed.
 */
package ru.cynetro.vseinstrumenti.ui.product.review.write

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Firebase
import id.zelory.compressor.Compressor as ImageCompressor
import androidx.activity.result.contract.ActivityResultContracts.CaptureVideo
import androidx.activity.result.contract.ActivityResultContracts.PickMultipleVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.PickVisualMedia
import androidx.activity.result.contract.ActivityResultContracts.RequestMultiplePermissions
import androidx.activity.result.contract.ActivityResultContracts.RequestPermission
import androidx.activity.result.contract.ActivityResultContracts.TakePicture
import com.google.firebase.crashlytics.crashlytics
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.mvvm.LoadState
import androidx.activity.result.PickVisualMediaRequest
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.BadDataException
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ReviewFieldNameParam
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.model.Label
import ru.cynetro.vseinstrumenti.data.model.PromoForReviewInfo
import ru.cynetro.vseinstrumenti.data.model.isGoodWithPromoForReview
import ru.cynetro.vseinstrumenti.data.remote.response.ReviewSettingsResponse
import ru.cynetro.vseinstrumenti.data.remote.response.SendReviewResponse
import ru.cynetro.vseinstrumenti.databinding.FragmentWriteReviewBinding
import ru.cynetro.vseinstrumenti.extensions.bindStateViews
import ru.cynetro.vseinstrumenti.extensions.dispatchRedirect
import ru.cynetro.vseinstrumenti.extensions.navigateWithOptionsSafely
import ru.cynetro.vseinstrumenti.extensions.copyVideoToTempFile
import ru.cynetro.vseinstrumenti.extensions.createJpegTempFile
import ru.cynetro.vseinstrumenti.extensions.createVideoTempFile
import ru.cynetro.vseinstrumenti.extensions.getFileUri
import ru.cynetro.vseinstrumenti.extensions.openCustomTab
import ru.cynetro.vseinstrumenti.extensions.saveImageToGallery
import ru.cynetro.vseinstrumenti.extensions.scanMediaFile
import ru.cynetro.vseinstrumenti.extensions.showPermissionsRequiredSnackbar
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.base.SimpleBottomDialog
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaItem
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaViewModel
import ru.cynetro.vseinstrumenti.ui.product.review.AddMediaBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessFragmentArgs
import ru.cynetro.vseinstrumenti.ui.utils.SnackbarQueue

/**
 * Back presses from the toolbar and from the listener interface both go through onBackPressed,
 * which asks for confirmation when the form has changes.
 */
class WriteReviewFragment : Hilt_WriteReviewFragment(), OnBackPressedListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId = R.id.write_review_fragment

    /**
     * Reported as the screen type when a label is clicked.
     */
    override val fragmentScreenType = ScreenType.REVIEW

    private val args: WriteReviewFragmentArgs by navArgs()

    /**
     * Holds PRODUCT until handleArguments replaces it with args.from; it is sent as the screen
     * type of the REVIEW_SEND event.
     */
    private var from = ScreenType.PRODUCT

    /**
     * Both view models are scoped to this fragment and built by the injected factory, so the
     * factory must already be injected on first access.
     */
    private val viewModel: WriteReviewViewModel
        by lazy {
            ViewModelProvider(this, viewModelFactory).get(WriteReviewViewModel::class.java)
        }

    private val pickMediaViewModel: PickMediaViewModel
        by lazy {
            ViewModelProvider(this, viewModelFactory).get(PickMediaViewModel::class.java)
        }

    private val writeReviewAdapter: WriteReviewAdapter
        by lazy {
            WriteReviewAdapter(this)
        }

    /**
     * Attached lazily by updateStickyFooter and detached in onDestroyView, so a recreated view
     * gets attached again.
     */
    private val stickyFooterImitator by lazy { FooterAttachHelper() }

    private val snackbarManager by lazy { SnackbarQueue() }

    /**
     * Makes the VIDEOS field event fire at most once per fragment instance, even though mediaItems
     * emits many times.
     */
    private var isVideoSendTracked = false

    /**
     * Only valid after onCreateView has assigned viewBinding.
     */
    private val binding
        get() = viewBinding as FragmentWriteReviewBinding

    /**
     * The media row lives inside the review list, so slot counts, photo uris and video ids are
     * read through the review adapter.
     */
    private val mediaAdapter: PickMediaAdapter
        get() = writeReviewAdapter.mediaAdapter

    /**
     * Handles every row callback from WriteReviewAdapter; it is registered in initAdapter before
     * the list is submitted.
     */
    private val onItemInteractionListener = object : WriteReviewAdapter.ItemInteractionListener {
        override fun onLabelClick(label: Label) {
            analyticsManager.trackNameplates(label.name, fragmentScreenType)

            // processClick picks one of the three actions from the label's own data: the promo
            // sheet, a redirect, or a plain description sheet.
            label.processClick(
                showPromoForReviewDialog = { showPromoForReviewBottomDialog(it) },
                handleRedirect = { dispatchRedirect(it) },
                showDescription = { title, description -> showDescriptionDialog(title, description) }
            )
        }

        override fun onShowExperienceUsage(items: List<Experience>, current: Experience?) {
            // Skips the request when a bottom sheet is already open, so sheets never stack; the
            // other show methods use the same guard.
            if (bottomSheetDialogNowIsShowed()) {
                return
            }

            // The chosen experience is written into the adapter state, which createWriteReviewForm
            // later reads as the experience id.
            val dialog = ExperienceUsageBottomDialog.newInstance(items, current) {
                trackFilledField(ReviewFieldNameParam.EXPERIENCE)

                writeReviewAdapter.setSelectedExperience(it)
            }

            showBottomDialog(dialog)
        }

        override fun onRemoveMedia(pickMediaItem: PickMediaItem) {
            pickMediaViewModel.removeItem(pickMediaItem)

            // Удаляем временные файлы
            val file = compressedImages.firstOrNull { Uri.fromFile(it) == pickMediaItem.uri }
            compressedImages.remove(file)
            file?.let {
                if (it.exists()) {
                    it.delete()
                }
            }
        }

        override fun onSubmit() {
            // The form is built at submit time, so it reflects whatever the adapter state holds at
            // that moment.
            viewModel.submitReview(createWriteReviewForm())
        }

        override fun onAddImage() {
            showAddMediaBottomDialog(PickMediaItem.Type.IMAGE)
        }

        override fun onAddVideo() {
            showAddMediaBottomDialog(PickMediaItem.Type.VIDEO)
        }

        override fun onLinkClick(title: String, message: String, url: String?) {
            // A non-blank url opens in a custom tab; a null or blank one falls back to showing the
            // message in a sheet.
            if (url.isNullOrBlank().not()) {
                requireContext().openCustomTab(url.orEmpty())
            } else {
                showDescriptionDialog(title, message)
            }
        }

        override fun onPreviewMedia(pickMediaItem: PickMediaItem) {
            // Items without a uri are ignored; otherwise the item goes to uploadItem with its
            // video duration in seconds measured from that uri.
            val uri = pickMediaItem.uri ?: return
            pickMediaViewModel.uploadItem(
                pickMediaItem,
                pickMediaViewModel.getVideoDurationSeconds(uri, requireContext())
            )
        }

        override fun onScrollTo(position: Int) {
            binding.itemList.smoothScrollToPosition(position)
        }
    }

    /**
     * The temp file path and its shareable uri are stored in viewModel.state before the camera
     * starts, because the TakePicture result only reports success and the result callback reads
     * the file back from that state.
     */
    private val requestCameraPermissionForImageLauncher =
        registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                val file = requireContext().createJpegTempFile()
                val uri = requireContext().getFileUri(file)
                viewModel.setImage(file.absolutePath, uri)
                imageFromCameraLauncher.launch(uri)
            } else {
                showPermissionsError()
            }
        }

    /**
     * Same pattern as the photo flow: the temp video path and uri go into viewModel.state first so
     * videoFromCameraLauncher can find the recording.
     */
    private val requestCameraPermissionForVideoLauncher =
        registerForActivityResult(RequestPermission()) { isGranted: Boolean ->
            if (isGranted) {
                val file = requireContext().createVideoTempFile()
                val uri = requireContext().getFileUri(file)
                viewModel.setVideo(file.absolutePath, uri)
                videoFromCameraLauncher.launch(uri)
            } else {
                showPermissionsError()
            }
        }

    /**
     * Any denied entry shows the permissions snackbar and stops; an all-granted or empty result
     * map goes straight on to the image picker.
     */
    private val requestGalleryPermissionsForImageLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { isGranted: Map<String, Boolean> ->
            if (isGranted.isNotEmpty()) {
                isGranted.forEach {
                    if (!it.value) {
                        showPermissionsError()
                        return@registerForActivityResult
                    }
                }
            }
            imagesFromGalleryLauncher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.ImageOnly))
        }

    /**
     * Same checks as the image variant, but the picker is limited to videos.
     */
    private val requestGalleryPermissionsForVideoLauncher =
        registerForActivityResult(RequestMultiplePermissions()) { isGranted: Map<String, Boolean> ->
            if (isGranted.isNotEmpty()) {
                isGranted.forEach {
                    if (!it.value) {
                        showPermissionsError()
                        return@registerForActivityResult
                    }
                }
            }
            videosFromGalleryLauncher.launch(PickVisualMediaRequest(mediaType = PickVisualMedia.VideoOnly))
        }

    private val imageFromCameraLauncher =
        registerForActivityResult(TakePicture()) { isSuccess ->
            if (isSuccess) {
                // Nothing happens when no path was stored in state.
                viewModel.state.rawImageFilePath?.let { path ->
                    val file = File(path)
                    // Below Android Q the file is handed to the media scanner; from Q on the taken
                    // uri is copied into the gallery on the IO dispatcher, tied to the view's
                    // lifecycle so it stops with the view.
                    when (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                        true -> {
                            // Вызываем медиа сканер на старых версиях андроида
                            requireContext().scanMediaFile(file)
                        }

                        false -> {
                            viewModel.state.takenImageUri?.let { uri ->
                                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                                    requireContext().saveImageToGallery(uri)
                                }
                            }
                        }
                    }
                    // The file and the shared JPEG compressor go to pickMediaViewModel.
                    pickMediaViewModel.compressVideoFile(compressor, file)
                }
            }
        }

    private val imagesFromGalleryLauncher =
        registerForActivityResult(PickMultipleVisualMedia(9)) { uris ->
            val maxAllowed = mediaAdapter.remainingImageSlots.coerceAtMost(uris.size)

            var index = 0

            // The limit flag is rechecked on each pass, so the loop can end before maxAllowed.
            while (index < maxAllowed && !mediaAdapter.isImageLimitReached) {
                pickMediaViewModel.pickVideo(requireContext(), compressor, uris[index])
                index++
            }
        }

    private val videoFromCameraLauncher =
        registerForActivityResult(CaptureVideo()) { isSuccess ->
            if (isSuccess) {
                // Reads the path saved by requestCameraPermissionForVideoLauncher; without it the
                // result is dropped.
                viewModel.state.rawVideoFilePath?.let { path ->
                    val file = File(path)
                    val uri = Uri.fromFile(file)
                    // Вызываем медиа сканер
                    requireContext().scanMediaFile(file)
                    // Duration in seconds is measured from the local file before the video is
                    // added.
                    val durationSeconds = pickMediaViewModel.getVideoDurationSeconds(uri, requireContext())
                    pickMediaViewModel.addVideo(file = file, uri = uri, duration = durationSeconds)
                }
            }
        }

    private val videosFromGalleryLauncher =
        registerForActivityResult(PickMultipleVisualMedia(3)) { list ->
            val maxAllowed = minOf(mediaAdapter.remainingVideoSlots, list.size)

            var index = 0

            while (index < maxAllowed && !mediaAdapter.isVideoLimitReached) {
                val uri = list[index]
                // A placeholder item is added first so the list shows it while copying; a null id
                // means no placeholder was added and this uri is skipped.
                val pendingId = pickMediaViewModel.addPendingVideo(uri)
                if (pendingId != null) {
                    // Copying runs on the IO dispatcher in the view's lifecycle scope, so it is
                    // cancelled if the view is destroyed.
                    viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                        val copiedFile = requireContext().copyVideoToTempFile(uri)
                        if (copiedFile != null) {
                            val fileUri = Uri.fromFile(copiedFile)
                            pickMediaViewModel.trackPendingFile(copiedFile)
                            val duration = pickMediaViewModel.getVideoDurationSeconds(fileUri, requireContext())
                            // The finished video is added under the placeholder's id; a failed
                            // copy instead marks that placeholder ERROR, which keeps the submit
                            // button disabled.
                            pickMediaViewModel.addVideo(pendingId, copiedFile, fileUri, duration)
                        } else {
                            pickMediaViewModel.updateItem(pendingId, PickMediaItem.State.ERROR)
                            showUploadingError(getString(2132019226))
                        }
                    }
                }
                index++
            }
        }

    /**
     * Lazy because it needs an attached activity and context; it creates the external cache
     * directory when missing, and a null cache directory leaves the destination path null.
     */
    private val compressor by lazy {
        val compressDir = requireActivity().externalCacheDir.also {
            if (it != null && !it.exists()) {
                it.mkdir()
            }
        }
        ImageCompressor(requireContext())
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .setQuality(70)
            .setDestinationDirectoryPath(compressDir?.absolutePath)
    }

    /**
     * Every compressed file is added here, even ones rejected for size, so all of them can be
     * deleted later.
     */
    private val compressedImages = mutableListOf<File>()

    /**
     * Deletion happens in onDestroy rather than onDestroyView, so files still exist while the view
     * is recreated.
     */
    override fun onDestroy() {
        clearCompressedImages()
        super.onDestroy()
    }

    private fun clearCompressedImages() {
        compressedImages.forEach {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    @Suppress("LongMethod")
    private fun initAdapter(reviewInfo: ReviewSettingsResponse) {
        val criteria = reviewInfo.criterions
        val experience = reviewInfo.experience
        val product = reviewInfo.product

        val items = mutableListOf<WriteReviewItem>()
        items.add(
            WriteReviewItem.HeaderItem(
                product = product,
                criterion = Criterion.getProductRatingCriterion(
                    requireContext(),
                    rating = args.rating.takeIf { it != -1f }
                )
            )
        )
        // A missing experience list becomes an empty row list.
        items.add(WriteReviewItem.GeneralItem(items = experience.orEmpty()))
        criteria?.let { criteria ->
            items.addAll(criteria.map { WriteReviewItem.CriterionItem(criterion = it) })
        }
        // Prefilled from the stored user; both values are null when no user is stored.
        items.add(
            WriteReviewItem.ContactDetailsItem(
                userName = preferenceStorage.user?.firstName,
                userEmail = preferenceStorage.user?.email
            )
        )
        items.add(WriteReviewItem.ButtonItem(enabled = true))
        items.add(WriteReviewItem.Informer)

        writeReviewAdapter.apply {
            // The first experience, when the list has one, becomes the preselected choice.
            experience?.firstOrNull()?.let {
                state.setSelectedExperience(it)
            }
            state.setManualContactDetails(state.isManualContactDetails)
            setState(viewModel.state)
            setFieldFilledListener { criterionName, type -> trackFilledField(type, criterionName) }
            setItemInteractionListener(onItemInteractionListener)
            submitList(items)
        }

        // The first call attaches the sticky footer to the list now that it has rows.
        updateStickyFooter()
    }

    private fun navigateToSuccess(response: SendReviewResponse) {
        // Labels come from the loaded review settings and are null if that data is missing.
        val labels = (viewModel.loadLiveData.value?.getSuccessData() as ReviewSettingsResponse?)
            ?.product
            ?.labels

        val isGoodWithPromoForReview = labels?.isGoodWithPromoForReview() == true

        // A null or blank server description is replaced by a local string.
        val description = response.description.takeUnless { it.isNullOrBlank() } ?: getString(2132019222)

        findNavController().navigateWithOptionsSafely(
            actionId = R.id.write_review_success_fragment,
            args = WriteReviewSuccessFragmentArgs(
                isGoodWithPromoForReview,
                description,
                response.productsForReview?.toTypedArray()
            ).toBundle(),
            navOptions = findNavController()
                .previousBackStackEntry
                ?.destination
                ?.id
                ?.let { destinationId ->
                    NavOptions.Builder()
                        .setPopUpTo(destinationId, false)
                        .build()
                }
        )
    }

    /**
     * Starts loading the review settings; the result arrives through loadLiveData.
     */
    override fun initOperations(savedInstanceState: Bundle?) {
        viewModel.loadReview()
    }

    override fun handleArguments() {
        viewModel.productId = args.productId
        from = args.from
        // Media items are grouped under the product id as their session.
        pickMediaViewModel.sessionId = args.productId
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // viewBinding must be set before binding is read.
        viewBinding = FragmentWriteReviewBinding.inflate(inflater)
        return binding.root
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) = with(binding) {
        toolbar.setNavigationOnClickListener { onBackPressed() }
        with(itemList) {
            adapter = writeReviewAdapter
            // Animations are turned off for the list.
            itemAnimator = null
            layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
            val itemVerticalMargin = resources.getDimensionPixelSize(2131165883)
            // Prevents a second spacing decoration if setup runs again on the same list.
            if (itemDecorationCount == 0) {
                addItemDecoration(ReviewItemSpacingDecoration(itemVerticalMargin))
            }
            addOnScrollListener(
                object : RecyclerView.OnScrollListener() {
                    // Each scroll saves the layout manager state into viewModel.state so onResume
                    // can restore the position.
                    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                        viewModel.state.scrollState = layoutManager?.onSaveInstanceState()
                    }
                }
            )
        }
    }

    override fun onResume() {
        super.onResume()

        // Pushes the saved form state into the adapter; this pairs with onPause, which copies the
        // adapter state back into the view model.
        writeReviewAdapter.setState(viewModel.state)

        with(binding) {
            itemList.layoutManager?.onRestoreInstanceState(viewModel.state.scrollState)
        }

        updateStickyFooter()
    }

    /**
     * Saves what the user typed before the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()

        viewModel.restoreState(writeReviewAdapter.state)
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Detaching drops the helper's hold on the destroyed views; updateStickyFooter attaches it
        // to the new ones.
        stickyFooterImitator.detach()
    }

    override fun onSubscribeViewModel() {
        // A successful load builds the list; an error is only tracked, while bindStateViews shows
        // the error view with a retry that reloads.
        viewModel.loadLiveData.observe(viewLifecycleOwner, { state ->
            state.bindStateViews(
                rootView = binding.contentFrame,
                onRetry = { viewModel.reload() },
                connectivityManager = requireNotNull(connectivityManager),
                errorMapper = errorParser,
                updateContainerOnIdle = false,
                onState = { loadState ->
                    when (loadState) {
                        is LoadState.SuccessState -> initAdapter(loadState.getSuccessData() as ReviewSettingsResponse)
                        is LoadState.ErrorState -> analyticsManager.trackError()
                        else -> Unit
                    }
                }
            )
        })
        viewModel.sendLiveData.observe(viewLifecycleOwner, { sendState ->
            val isLoading = sendState is LoadState.Loading
            writeReviewAdapter.updateSubmitButton(!isLoading, isLoading)
            stickyFooterImitator.postVisibilityUpdate()
            if (sendState is LoadState.SuccessState) {
                // Product data comes from the loaded settings, and each field falls back to the
                // navigation arguments when it is not loaded.
                val product = (viewModel.loadLiveData.value?.getSuccessData() as ReviewSettingsResponse?)?.product
                analyticsManager.trackProductCard(
                    action = ProductCardAction.REVIEW_SEND,
                    productSku = product?.sku ?: args.sku,
                    productId = product?.id ?: args.productId,
                    productDigitalId = product?.digitalId?.toString() ?: args.digitalId,
                    screenType = from,
                    isGoodWithPromo = product?.labels?.isGoodWithPromoForReview()
                        ?: args.isGoodWithPromoForReview.value,
                    hasImages = pickMediaViewModel.hasImages(),
                    hasVideos = pickMediaViewModel.hasVideos()
                )
                navigateToSuccess(sendState.getSuccessData() as SendReviewResponse)
                // Returns so the error branch below is skipped after navigation.
                return@observe
            }
            if (sendState is LoadState.ErrorState) {
                // Server field errors become inline messages; the error is also tracked.
                processUserErrors(sendState.error)
                analyticsManager.trackError()
            }
        })
        pickMediaViewModel.progress.observe(viewLifecycleOwner, { compressState ->
            if (compressState is LoadState.SuccessState) {
                // The file is recorded before the size check so it is deleted later either way.
                val file = compressState.getSuccessData() as File
                compressedImages.add(file)
                // Изображения больше 10 МБ не принимаются
                if (file.length() / 1024 <= 10240L) {
                    trackFilledField(ReviewFieldNameParam.IMAGES)
                    pickMediaViewModel.addImage(Uri.fromFile(file), file)
                    return@observe
                }
                showWrongImageDialog()
                return@observe
            }
            if (compressState is LoadState.ErrorState) {
                showErrorCompressImageDialog()
            }
        })
        pickMediaViewModel.mediaItems.observe(viewLifecycleOwner, { items ->
            mediaAdapter.submitList(items.toMutableList())
            // Submit is enabled only when no item is LOADING or ERROR; a single failed upload
            // keeps it disabled until it is removed.
            val isAllLoaded = items.none {
                listOf(PickMediaItem.State.LOADING, PickMediaItem.State.ERROR).contains(it.state)
            }
            writeReviewAdapter.updateSubmitButton(isAllLoaded, false)
            stickyFooterImitator.postVisibilityUpdate()
            // The first successful video triggers the VIDEOS field event once; later emissions are
            // skipped by the flag.
            if (items.any { it.isVideo && it.state == PickMediaItem.State.SUCCESS }) {
                if (!isVideoSendTracked) {
                    trackFilledField(ReviewFieldNameParam.VIDEOS)
                    isVideoSendTracked = true
                }
            }
        })
        pickMediaViewModel.errors.observe(viewLifecycleOwner, { event ->
            event.ifNotHandled { throwable: Throwable ->
                if (throwable is BadDataException) {
                    errorParser.parseErrors(throwable).forEach { error ->
                        val message = when (error.code) {
                            1001 -> getString(2132019228)
                            1002 -> getString(2132019225)
                            1003 -> getString(2132019227)
                            else -> getString(2132017856)
                        }
                        showOtherError(message)
                    }
                    return@ifNotHandled
                }
                // Any other failure shows a single snackbar with the parser's message.
                showUploadingError(errorParser.getErrorMessage(throwable, resources, connectivityManager))
            }
        })
    }

    /**
     * Maps each parsed server error code to one field message and remembers the last message
     * written; a code outside the list opens an error dialog, once per such error.
     */
    private fun processUserErrors(throwable: Throwable) {
        var nameError: String? = null
        var emailError: String? = null
        var commentError: String? = null
        var ratingError: String? = null
        var lastError: String? = null
        for (error in errorParser.parseErrors(throwable)) {
            when (error.code) {
                // Uses the server title when present, else a generic string; no field is marked.
                120 -> lastError = error.title ?: getString(2132017856)
                -104 -> {
                    lastError = getString(2132018242)
                    // Two codes both mark the rating field; if both arrive, the later one in the
                    // list wins.
                    ratingError = lastError
                }
                -103 -> {
                    lastError = getString(2132019201)
                    nameError = lastError
                }
                -102 -> {
                    lastError = getString(2132019202)
                    emailError = lastError
                }
                -101 -> {
                    lastError = getString(2132018202)
                    ratingError = lastError
                }
                -100 -> {
                    lastError = getString(2132018211)
                    commentError = lastError
                }
                else -> showErrorDialog(throwable)
            }
        }
        // All field messages are applied at once; the adapter calls back with a row position to
        // scroll to, after which the footer is refreshed.
        writeReviewAdapter.showErrors(nameError, emailError, commentError, ratingError) { position ->
            binding.itemList.smoothScrollToPosition(position)
            updateStickyFooter()
        }
        lastError?.let {
            // Only the last message is attached to Crashlytics under the key "title".
            Firebase.crashlytics.setCustomKey("title", it)
        }
    }

    private fun updateStickyFooter() {
        // Attaches on the first call and after detach; later calls only refresh the footer's
        // visibility.
        if (!stickyFooterImitator.isAttached()) {
            stickyFooterImitator.attach(binding.itemList, binding.contentFrame)
        } else {
            stickyFooterImitator.postVisibilityUpdate()
        }
    }

    /**
     * Reads everything from the adapter's live state and the media adapter, so it must run while
     * the list exists.
     */
    private fun createWriteReviewForm(): WriteReviewForm {
        val state = writeReviewAdapter.state
        val criteria = state.criteriaState

        // The overall rating is the criterion stored under "product_rating_id", or 0f when it is
        // missing.
        val productRating = criteria["product_rating_id"]?.rating ?: 0f
        val images = mediaAdapter.photoUris
        val videos = mediaAdapter.videoIds

        // Manual contact details take the typed fields; otherwise the stored user's name and email
        // are used.
        val authorName = if (state.isManualContactDetails) {
            state.nameState?.text
        } else {
            preferenceStorage.user?.firstName
        }
        val authorEmail = if (state.isManualContactDetails) {
            state.emailState?.text
        } else {
            preferenceStorage.user?.email
        }
        // The email is trimmed but the name is not; nulls become empty strings in the form.
        val authorEmailTrimmed = authorEmail?.trim()
        // The overall rating is sent separately, so it is left out of the criteria list.
        val criteriaRatings = criteria.values.filter { it.id != "product_rating_id" }.toList()

        return WriteReviewForm(
            username = authorName.orEmpty(),
            email = authorEmailTrimmed.orEmpty(),
            rating = productRating,
            comment = state.commentState?.text.orEmpty(),
            experience = state.selectedExperience?.id.orEmpty(),
            advantages = state.advantagesState?.text.orEmpty(),
            disadvantages = state.disadvantagesState?.text.orEmpty(),
            criteria = criteriaRatings,
            images = images,
            mediaIds = videos
        )
    }

    /**
     * Queued through SnackbarQueue, so several messages are shown one after another instead of
     * replacing each other.
     */
    private fun showOtherError(message: String) {
        snackbarManager.enqueue(
            snackbar = SnackbarQueue.build(
                view = binding.root,
                iconRes = 2131231480,
                title = message,
                duration = 0,
                bottomMarginDp = SNACKBAR_BOTTOM_MARGIN,
                bias = 0f
            )
        )
    }

    /**
     * Same as showOtherError but with a subtitle and a bias of 0.5f.
     */
    private fun showUploadingError(message: String) {
        snackbarManager.enqueue(
            snackbar = SnackbarQueue.build(
                view = binding.root,
                subtitleRes = 2132017191,
                iconRes = 2131231480,
                title = message,
                duration = 0,
                bottomMarginDp = SNACKBAR_BOTTOM_MARGIN,
                bias = 0.5f
            )
        )
    }

    /**
     * Shown when a compressed image is still over the size limit.
     */
    private fun showWrongImageDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = 2132019711,
                messageResId = 2132019710,
                buttonPositiveResId = 2132017804
            ),
            {}
        )
    }

    /**
     * Shown when compression reports an error.
     */
    private fun showErrorCompressImageDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = 2132017759,
                messageResId = 2132018197,
                buttonPositiveResId = 2132017804
            ),
            {}
        )
    }

    private fun showDescriptionDialog(title: String, description: String) {
        if (bottomSheetDialogNowIsShowed()) {
            return
        }

        val dialog = SimpleBottomDialog(
            title,
            description,
            true
        )

        showBottomDialog(dialog)
    }

    /**
     * The first callback is the camera path, which asks for CAMERA; the second is the gallery
     * path.
     */
    fun showAddMediaBottomDialog(mediaType: PickMediaItem.Type) {
        if (bottomSheetDialogNowIsShowed()) {
            return
        }

        val dialog = AddMediaBottomDialog.newInstance(
            {
                if (mediaType.isVideo) {
                    requestCameraPermissionForVideoLauncher.launch(Manifest.permission.CAMERA)
                } else {
                    requestCameraPermissionForImageLauncher.launch(Manifest.permission.CAMERA)
                }
            },
            {
                // Exactly API 33 asks for READ_MEDIA_IMAGES, lower levels ask for the legacy
                // storage pair, and higher levels get null, which opens the picker with no
                // request; for example API 34 skips straight to the picker.
                val permissions = when {
                    Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> {
                        arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                    }

                    Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU -> {
                        arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                    }

                    else -> null
                }
                if (permissions.isNullOrEmpty()) {
                    if (mediaType.isVideo) {
                        videosFromGalleryLauncher.launch(PickVisualMediaRequest(PickVisualMedia.VideoOnly))
                    } else {
                        imagesFromGalleryLauncher.launch(PickVisualMediaRequest(PickVisualMedia.ImageOnly))
                    }
                } else {
                    if (mediaType.isVideo) {
                        requestGalleryPermissionsForVideoLauncher.launch(permissions)
                    } else {
                        requestGalleryPermissionsForImageLauncher.launch(permissions)
                    }
                }
            }
        )

        showBottomDialog(dialog)
    }

    /**
     * Links inside the promo sheet open in a custom tab.
     */
    private fun showPromoForReviewBottomDialog(promoForReviewInfo: PromoForReviewInfo) {
        if (bottomSheetDialogNowIsShowed()) {
            return
        }

        showBottomDialog(
            PromoForReviewBottomDialog.newInstance(promoForReviewInfo) { requireContext().openCustomTab(it) }
        )
    }

    private fun showPermissionsError() {
        showPermissionsRequiredSnackbar(binding.root, bottomMargin = SNACKBAR_BOTTOM_MARGIN)
    }

    /**
     * Its callback navigates back, which leaves the unsent form.
     */
    private fun showCloseFormDialog() {
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = 2131231479,
                titleResId = 2132018103,
                messageResId = 2132018102,
                buttonPositiveResId = 2132018101,
                buttonNegativeResId = 2132018100
            ),
            { navigateBack() }
        )
    }

    private fun trackFilledField(type: ReviewFieldNameParam, criterionName: String? = null) {
        // Each value comes from the loaded product and falls back to the arguments; for example
        // with no loaded settings nameBlock is args.sku, or empty when that is null.
        val product = (viewModel.loadLiveData.value?.getSuccessData() as ReviewSettingsResponse?)?.product
        viewModel.trackFieldFilled(
            paramType = type,
            fieldName = criterionName,
            nameBlock = (product?.sku ?: args.sku).orEmpty(),
            pageUrl = (product?.digitalId?.toString() ?: args.digitalId).orEmpty(),
            nameSection = product?.id ?: args.productId,
            isPromo = product?.labels?.isGoodWithPromoForReview()
                ?: args.isGoodWithPromoForReview.value
        )
    }

    override fun onBackPressed() {
        // hasChanges comes from the adapter; an unchanged form closes without asking.
        if (writeReviewAdapter.hasChanges) {
            showCloseFormDialog()
        } else {
            navigateBack()
        }
    }

    private companion object {

        /**
         * Shared bottom margin for every snackbar here, passed to SnackbarQueue.build as
         * bottomMarginDp.
         */
        const val SNACKBAR_BOTTOM_MARGIN = 80
    }
}

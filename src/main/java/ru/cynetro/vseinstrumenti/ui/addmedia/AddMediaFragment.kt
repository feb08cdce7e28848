/*
 * Runs the screen where the user attaches photos and videos to a product and sends them. Each
 * camera or gallery tap goes through a permission launcher, then a capture or picker launcher,
 * which hands the files to PickMediaViewModel. Its mediaItems feed mediaAdapter, and each
 * committed list runs MediaListRefresher to set the picker and send button states. The send button
 * passes the adapter's photo URIs and video ids to AddMediaViewModel.uploadMedia under the session
 * id set in handleArguments. Camera temp paths are kept in the view model between launch and
 * result, and compressed images are tracked so they can be deleted.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

import android.Manifest
import android.app.Activity
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.net.toUri
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.GridLayoutManager
import app.mvvm.LoadState
import id.zelory.compressor.Compressor
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import java.io.File
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.databinding.FragmentAddMediaBinding
import ru.cynetro.vseinstrumenti.extensions.bindButtonState
import ru.cynetro.vseinstrumenti.extensions.copyVideoToTempFile
import ru.cynetro.vseinstrumenti.extensions.createJpegTempFile
import ru.cynetro.vseinstrumenti.extensions.createVideoTempFile
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.extensions.getColorCompat
import ru.cynetro.vseinstrumenti.extensions.getFileUri
import ru.cynetro.vseinstrumenti.extensions.saveImageToGallery
import ru.cynetro.vseinstrumenti.extensions.scanMediaFile
import ru.cynetro.vseinstrumenti.extensions.showPermissionsRequiredSnackbar
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.OnBackPressedListener
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaAdapter
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaItem
import ru.cynetro.vseinstrumenti.ui.product.media.pick.PickMediaViewModel
import ru.cynetro.vseinstrumenti.ui.product.review.AddMediaBottomDialog
import ru.cynetro.vseinstrumenti.ui.utils.GridSpacingItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.SnackbarQueue

/**
 * Back presses and toolbar navigation both call viewModel.resetProgress rather than leaving
 * directly; the members marked internal are the ones the callback classes in this package use.
 */
class AddMediaFragment : Hilt_AddMediaFragment(), OnBackPressedListener {

    /**
     * Must be injected before either lazy view model below is first read, because both build their
     * ViewModelProvider with it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    override val destinationId: Int? = null
    override val fragmentScreenType: ScreenType = ScreenType.ADD_PHOTO_AND_VIDEO

    private val args by navArgs<AddMediaFragmentArgs>()
    /**
     * Set in handleArguments; the analytics calls in the mediaItems observer and in
     * SendResultCallback read it, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var product: ProductLight

    /**
     * Casts the base class's viewBinding, so it is only usable after onCreateView has assigned the
     * inflated binding.
     */
    internal val binding: FragmentAddMediaBinding
        get() = viewBinding as FragmentAddMediaBinding

    /**
     * Scoped to this fragment, so this view model and the temp paths stored in it survive a
     * configuration change while the camera app is in front.
     */
    private val viewModel by lazy { ViewModelProvider(this, viewModelFactory)[AddMediaViewModel::class.java] }
    /**
     * Also fragment-scoped; handleArguments sets its sessionId from the product id.
     */
    private val pickMediaViewModel by lazy { ViewModelProvider(this, viewModelFactory)[PickMediaViewModel::class.java] }
    /**
     * Internal because CloseFormCallback and MediaListRefresher read its counts and limit flags.
     */
    internal val mediaAdapter by lazy { PickMediaAdapter(this, true) }

    /**
     * Each flag lets the matching analytics action fire at most once per fragment instance,
     * however many items are added afterwards.
     */
    private var isVideoAddTracked = false
    private var isImageAddTracked = false

    private val snackbarManager: SnackbarQueue by lazy { SnackbarQueue() }

    /**
     * Chooses in finishWithResult between a fragment result and finishing the host activity; stays
     * FRAGMENT until handleArguments copies the navigation argument.
     */
    private var from: AddMediaFrom = AddMediaFrom.FRAGMENT

    /**
     * Like every launcher here, registered in a field initializer, because
     * registerForActivityResult must be called before the fragment is started.
     */
    private val requestCameraPermissionForImageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // On grant, the temp JPEG's path goes into viewModel.title and its content URI into
            // viewModel.photoUri, so imageFromCameraLauncher can find the file once the camera
            // returns.
            val file = requireContext().createJpegTempFile()
            val imageUri = requireContext().getFileUri(file)
            viewModel.title = file.absolutePath
            viewModel.photoUri = imageUri
            imageFromCameraLauncher.launch(imageUri)
        } else {
            showPermissionsRequiredSnackbar(binding.root)
        }
    }

    private val requestCameraPermissionForVideoLauncher = registerForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted ->
        if (isGranted) {
            // The temp video's path goes into viewModel.description, which videoFromCameraLauncher
            // reads after recording.
            val file = requireContext().createVideoTempFile()
            val videoUri = requireContext().getFileUri(file)
            viewModel.description = file.absolutePath
            viewModel.setVideoUri(videoUri)
            videoFromCameraLauncher.launch(videoUri)
        } else {
            showPermissionsRequiredSnackbar(binding.root)
        }
    }

    /**
     * Denial of any single permission shows the snackbar; an empty result map counts as granted
     * and opens the picker. Example: {READ_EXTERNAL_STORAGE=true, WRITE_EXTERNAL_STORAGE=false}
     * shows the snackbar.
     */
    private val requestGalleryPermissionsForImageLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results.isNotEmpty() && results.any { !it.value }) {
            showPermissionsRequiredSnackbar(binding.root)
        } else {
            imagesFromGalleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
        }
    }

    /**
     * Same rule as the image request, but the video-only picker opens.
     */
    private val requestGalleryPermissionsForVideoLauncher = registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions()
    ) { results ->
        if (results.isNotEmpty() && results.any { !it.value }) {
            showPermissionsRequiredSnackbar(binding.root)
        } else {
            videosFromGalleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
        }
    }

    /**
     * A false result means no picture was saved, and a null viewModel.title means no capture was
     * prepared; in both cases nothing is added.
     */
    private val imageFromCameraLauncher = registerForActivityResult(
        ActivityResultContracts.TakePicture()
    ) { imageTaken ->
        if (imageTaken) {
            viewModel.title?.let {
                val imageFile = File(it)
                // From Android Q the content URI is written to the gallery on the IO dispatcher in
                // the view's lifecycle scope, so it is cancelled with the view; older versions
                // only scan the file.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    val imageUri = viewModel.photoUri
                    if (imageUri != null) {
                        viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                            requireContext().saveImageToGallery(imageUri)
                        }
                    }
                } else {
                    requireContext().scanMediaFile(imageFile)
                }
                pickMediaViewModel.compressVideoFile(compressor, imageFile)
            }
        }
    }

    /**
     * The picker allows up to 9 per request, but only the adapter's remaining image slots are
     * used. Example: 2 slots left and 5 picked gives allowedCount 2, so the last 3 are dropped
     * without notice.
     */
    private val imagesFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(9)) { uriList ->
            val allowedCount = minOf(mediaAdapter.remainingImageSlots, uriList.size)
            for (i in 0 until allowedCount) {
                // Re-checks the adapter on each step in case the limit is reached before the count
                // runs out.
                if (mediaAdapter.isImageLimitReached) break
                pickMediaViewModel.pickVideo(requireContext(), compressor, uriList[i])
            }
        }

    private val videoFromCameraLauncher = registerForActivityResult(
        ActivityResultContracts.CaptureVideo()
    ) { videoTaken ->
        if (videoTaken) {
            val videoPath = viewModel.description
            if (videoPath != null) {
                val videoFile = File(videoPath)
                // Scanned so the recording shows in the device gallery; the item then uses a file
                // URI built from the same file.
                requireContext().scanMediaFile(videoFile)
                val videoUri = videoFile.toUri()

                val durationSeconds = pickMediaViewModel.getVideoDurationSeconds(videoUri, requireContext())
                pickMediaViewModel.addVideo(file = videoFile, uri = videoUri, duration = durationSeconds)
            }
        }
    }

    /**
     * Same capping as for images, against remainingVideoSlots, with a picker maximum of 3.
     */
    private val videosFromGalleryLauncher =
        registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia(3)) { uriList ->
            val allowedCount = minOf(mediaAdapter.remainingVideoSlots, uriList.size)
            for (i in 0 until allowedCount) {
                if (mediaAdapter.isVideoLimitReached) break
                // A placeholder is added before copying so the grid shows it at once; a null id
                // means nothing was added, and that URI is skipped.
                val pendingId = pickMediaViewModel.addPendingVideo(uriList[i])
                if (pendingId == null) continue

                // One IO coroutine per video, so several copies run at once; each replaces only
                // its own placeholder, found by pendingId.
                viewLifecycleOwner.lifecycleScope.launch(Dispatchers.IO) {
                    val videoFile = requireContext().copyVideoToTempFile(uriList[i])

                    // A failed copy leaves its placeholder in ERROR, which keeps the send button
                    // disabled until the user removes it.
                    if (videoFile == null) {
                        pickMediaViewModel.updateItem(pendingId, state = PickMediaItem.State.ERROR)
                        showUploadingError(getString(R.string.error_data_upload))
                        return@launch
                    }

                    val videoUri = videoFile.toUri()

                    pickMediaViewModel.trackPendingFile(videoFile)

                    val durationSeconds = pickMediaViewModel.getVideoDurationSeconds(videoUri, requireContext())
                    pickMediaViewModel.addVideo(
                        id = pendingId,
                        file = videoFile,
                        uri = videoUri,
                        duration = durationSeconds
                    )
                }
            }
        }

    /**
     * Receives every compressed image reported by pickMediaViewModel.progress, including oversized
     * ones that are rejected; an entry leaves it when its item is removed, and the rest are
     * deleted in onDestroy.
     */
    private val compressedImages: MutableList<File> = mutableListOf()
    private fun clearCompressedImages() {
        compressedImages.forEach { if (it.exists()) it.delete() }
    }

    /**
     * Lazy and needs the activity, so its first use must come after attach. Writes JPEGs at
     * quality 70 into the external cache directory and creates that directory if it is missing.
     */
    private val compressor: Compressor by lazy {
        val currentCacheDir = requireActivity().externalCacheDir
        if (currentCacheDir != null && !currentCacheDir.exists()) {
            currentCacheDir.mkdir()
        }
        Compressor(requireContext())
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .setQuality(70)
            .setDestinationDirectoryPath(currentCacheDir?.absolutePath)
    }

    /**
     * Example: finishWithResult(false), when opened from a fragment, publishes
     * EXTRA_IS_SUCCESS=false under REQUEST_KEY and goes back; when opened from an activity, it
     * sets RESULT_OK whatever isSuccess is and finishes.
     */
    internal fun finishWithResult(isSuccess: Boolean) {
        when (from) {
            AddMediaFrom.FRAGMENT -> {
                val bundle = bundleOf(EXTRA_IS_SUCCESS to isSuccess)
                setFragmentResult(REQUEST_KEY, bundle)
                navigateBack()
            }
            AddMediaFrom.ACTIVITY -> {
                requireActivity().apply {
                    setResult(Activity.RESULT_OK)
                    finish()
                }
            }
        }
    }

    override fun handleArguments() {
        product = args.product
        from = args.from
        // This id is the sessionId later passed to uploadMedia.
        pickMediaViewModel.sessionId = args.product.id
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        viewBinding = FragmentAddMediaBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroy() {
        // Runs before super, while the fragment still holds the list of files to delete.
        clearCompressedImages()
        super.onDestroy()
    }

    override fun onSetupLayout(savedInstanceState: Bundle?) {
        with(binding) {
            // Compares the screen width in pixels with 320dp in pixels. Example: at density 2.0, a
            // 640px-wide screen gives true, and the two picker containers stack vertically.
            updateLinearLayout(resources.displayMetrics.widthPixels <= SMALL_SCREEN_WIDTH_DP.dpToPx())
            toolbar.setNavigationOnClickListener { viewModel.resetProgress() }
            actionButton.apply {
                // Stays off until MediaListRefresher sees a non-empty list with no loading or
                // failed items.
                isEnabled = false
                setOnClickListener { viewModel.uploadMedia(pickMediaViewModel.sessionId, mediaAdapter.photoUris, mediaAdapter.videoIds) }
            }
            firstContainer.setOnClickListener { showAddMediaBottomDialog(PickMediaItem.Type.IMAGE) }
            secondContainer.setOnClickListener { showAddMediaBottomDialog(PickMediaItem.Type.VIDEO) }
            // Removes the item from the view model, then deletes the compressed file whose file
            // URI equals the item's URI; an item with no URI or no matching file is only removed
            // from the view model.
            mediaAdapter.onRemoveClick = { item ->
                pickMediaViewModel.removeItem(item)
                item.uri?.let { imageUri ->
                    val fileToDelete = compressedImages.firstOrNull { it.toUri() == imageUri }
                    if (fileToDelete != null) {
                        compressedImages.remove(fileToDelete)
                        if (fileToDelete.exists()) fileToDelete.delete()
                    }
                }
            }
            // Items without a URI are ignored; otherwise the duration read from the URI is passed
            // to uploadItem along with the item.
            mediaAdapter.onPreviewClick = { item ->
                item.uri?.let { uri ->
                    val duration = pickMediaViewModel.getVideoDurationSeconds(uri, requireContext())
                    pickMediaViewModel.uploadItem(item, duration)
                }
            }
            itemsList.apply {
                adapter = mediaAdapter
                isNestedScrollingEnabled = false
                setHasFixedSize(false)
                // Three columns with 8dp gaps; the decoration count check stops a second
                // decoration being added if this setup runs again on the same list.
                layoutManager = GridLayoutManager(context, 3)
                if (itemDecorationCount == 0) addItemDecoration(GridSpacingItemDecoration(3, 8.dpToPx()))
                // Without an item animator, the frequent state updates during copying redraw
                // without change animations.
                itemAnimator = null
            }
        }
    }

    override fun onSubscribeViewModel() {
        // The event is handled once, so observing it again after the view is recreated does not
        // repeat the close flow.
        viewModel.progressLiveData.observe(viewLifecycleOwner) { event ->
            event.handleIfNotHandled(CloseFormCallback(this))
        }

        // bindButtonState updates the send button for each state and passes the state on to
        // SendResultCallback.
        viewModel.resultLiveData.observe(viewLifecycleOwner) { state ->
            state.bindButtonState(binding.actionButton, R.string.send, onState = SendResultCallback(this))
        }

        pickMediaViewModel.progress.observe(viewLifecycleOwner) { imageState ->
            when (imageState) {
                is LoadState.SuccessState -> {
                    // The success data must be a File; any other type throws ClassCastException
                    // here.
                    val imageFile = imageState.data as File
                    compressedImages.add(imageFile)
                    // Images larger than 10 MB are rejected
                    if (imageFile.length().div(1024) <= 10240) {
                        pickMediaViewModel.addImage(imageFile.toUri(), imageFile)
                    } else {
                        showWrongImageDialog()
                    }
                }
                is LoadState.ErrorState -> {
                    // Loading and other states fall through to the empty branch and change
                    // nothing.
                    showErrorCompressImageDialog()
                }
                else -> { }
            }
        }

        // At most one action is tracked per emission, video first, so an image appearing alongside
        // a finished video is tracked on a later emission. A video counts only once it is SUCCESS,
        // while an image counts as soon as it is present.
        pickMediaViewModel.mediaItems.observe(viewLifecycleOwner) { items ->
            val action = when {
                !isVideoAddTracked && items.any { it.isVideo && it.state == PickMediaItem.State.SUCCESS } -> {
                    isVideoAddTracked = true
                    ProductCardAction.VIDEO_ADD
                }
                !isImageAddTracked && items.any { it.isImage } -> {
                    isImageAddTracked = true
                    ProductCardAction.IMAGE_ADD
                }
                else -> null
            }
            action?.let { analyticsManager.trackProductCardContent(it, product) }
            // toList hands ListAdapter a new list instance, so the diff runs even if the view
            // model reuses one mutable list; MediaListRefresher runs after the diff is committed.
            mediaAdapter.submitList(items.toList(), MediaListRefresher(this, items))
        }

        // ifNotHandled keeps the same error from being shown twice after the view is recreated.
        pickMediaViewModel.errors.observe(viewLifecycleOwner) { event ->
            event.ifNotHandled(UploadErrorCallback(this))
        }
    }

    internal fun processUserError(error: Throwable) {
        // Each parsed entry is handled on its own; every entry with another code enqueues its own
        // snackbar built from the whole error, so two such entries give two identical snackbars.
        errorParser.parseUserErrors(error).forEach { errorItem ->
            // Errors with code 120 are shown inline above the form
            if (errorItem.code == 120) {
                // Falls back to the unknown_error string when the entry has no title.
                binding.subtitleText.apply {
                    text = errorItem.title ?: getString(R.string.unknown_error)
                    isVisible = true
                }
            } else {
                showOtherError(getErrorMessage(error))
            }
        }
    }

    internal fun showCloseFormDialog() {
        // The action passed here closes the screen with an unsuccessful result; CloseFormCallback
        // shows this dialog only when the adapter holds media.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                iconResId = R.drawable.bg_dialog_image_with_three_rules,
                titleResId = R.string.stop_content_creation_dialog_title,
                messageResId = R.string.stop_content_creation_dialog_message,
                buttonPositiveResId = R.string.stop_content_creation_dialog_positive_button,
                buttonNegativeResId = R.string.stop_content_creation_dialog_negative_button,
            ),
            { finishWithResult(false) }
        )
    }

    internal fun showOtherError(message: String) {
        // Shows the same snackbar as showUploadingError, and both go through snackbarManager.
        snackbarManager.enqueue(
            SnackbarQueue.build(
                binding.root,
                iconRes = R.drawable.ic_snack_can,
                title = message,
                duration = 0
            )
        )
    }

    internal fun showUploadingError(message: String) {
        snackbarManager.enqueue(
            SnackbarQueue.build(
                binding.root,
                iconRes = R.drawable.ic_snack_can,
                title = message,
                duration = 0
            )
        )
    }

    private fun showWrongImageDialog() {
        // The empty action leaves the dialog purely informative; the oversized image was not added
        // to the list.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.wrong_attachment_image_dialog_title,
                messageResId = R.string.wrong_attachment_image_dialog_message,
                buttonPositiveResId = R.string.try_again,
            ),
            {}
        )
    }

    private fun showErrorCompressImageDialog() {
        // Shown for a compression ErrorState; the empty action only lets the user dismiss it.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                titleResId = R.string.error_compress_image_dialog_title,
                messageResId = R.string.error_compress_image_dialog_message,
                buttonPositiveResId = R.string.try_again
            ),
            {}
        )
    }

    private fun showAddMediaBottomDialog(mediaType: PickMediaItem.Type) {
        // Stops a second bottom sheet opening when a container is tapped while one is already
        // showing.
        if (bottomSheetDialogNowIsShowed()) return
        showBottomDialog(
            AddMediaBottomDialog.newInstance(
                onTakePhotoClick = {
                    if (mediaType.isVideo) {
                        requestCameraPermissionForVideoLauncher.launch(Manifest.permission.CAMERA)
                    } else {
                        requestCameraPermissionForImageLauncher.launch(Manifest.permission.CAMERA)
                    }
                },
                onPickPhotoClick = {
                    val readGalleryPermission = when {
                        // On API 33 exactly, READ_MEDIA_IMAGES is requested; above 33 no
                        // permission is asked and the picker opens directly; below 33 the legacy
                        // read and write storage permissions are requested. Example: on API 34 the
                        // array is null, so the picker launches at once.
                        Build.VERSION.SDK_INT == Build.VERSION_CODES.TIRAMISU -> {
                            arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                        }
                        Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> {
                            null
                        }
                        else -> {
                            arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                        }
                    }
                    if (readGalleryPermission.isNullOrEmpty()) {
                        // A null or empty permission array skips the permission request entirely.
                        if (mediaType.isVideo) {
                            videosFromGalleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.VideoOnly))
                        } else {
                            imagesFromGalleryLauncher.launch(PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly))
                        }
                    } else {
                        if (mediaType.isVideo) {
                            requestGalleryPermissionsForVideoLauncher.launch(readGalleryPermission)
                        } else {
                            requestGalleryPermissionsForImageLauncher.launch(readGalleryPermission)
                        }
                    }
                }
            )
        )
    }

    /**
     * При размере экрана меньше указанных dp фото вы-столблятся, иначе ряд
     */
    private fun updateLinearLayout(isVertical: Boolean) = with(binding) {
        // The vertical layout gives the second container a top margin and no start margin, and the
        // horizontal layout the reverse; layoutParams are reassigned so the change takes effect.
        thirdContainer.orientation = if (isVertical) LinearLayout.VERTICAL else LinearLayout.HORIZONTAL
        (secondContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            marginStart = if (isVertical) 0 else requireContext().resources.getDimensionPixelSize(R.dimen.spacing_4)
            topMargin = if (isVertical) requireContext().resources.getDimensionPixelSize(R.dimen.spacing_4) else 0
            width = LinearLayout.LayoutParams.MATCH_PARENT
            secondContainer.layoutParams = this
        }

        (firstContainer.layoutParams as ViewGroup.MarginLayoutParams).apply {
            topMargin = if (isVertical) requireContext().resources.getDimensionPixelSize(R.dimen.spacing_4) else 0
            width = LinearLayout.LayoutParams.MATCH_PARENT
            firstContainer.layoutParams = this
        }
    }

    internal fun updateSelectMediaButton(isVideo: Boolean, isEnabled: Boolean) = with(binding) {
        // Selects either the video container's views or the image container's; a disabled
        // container gets a grey background and a lighter text and icon tint.
        val view = if (isVideo) secondContainer else firstContainer
        val textView = if (isVideo) footerText else detailText
        val imageView = if (isVideo) secondImage else firstImage
        view.isEnabled = isEnabled
        view.backgroundTintList = ColorStateList.valueOf(
            requireContext().getColorCompat(
                if (isEnabled) R.color.default_background else R.color.grey_100
            )
        )
        val textColor = requireContext().getColorCompat(
            if (isEnabled) R.color.black_80 else R.color.black_40
        )
        textView.setTextColor(textColor)
        imageView.imageTintList = ColorStateList.valueOf(textColor)
    }

    override fun onBackPressed() {
        // Same call as toolbar navigation, so both ways out take one path.
        viewModel.resetProgress()
    }


    companion object {

        /**
         * Key of the Boolean that finishWithResult puts into the fragment result.
         */
        const val EXTRA_IS_SUCCESS = "EXTRA_IS_SUCCESS"
        /**
         * Request key under which finishWithResult publishes its result when the screen was opened
         * from a fragment.
         */
        const val REQUEST_KEY = "REQUEST_KEY_ADD_PHOTO"
        /**
         * In dp; onSetupLayout converts it to pixels before comparing it with the screen width.
         */
        const val SMALL_SCREEN_WIDTH_DP = 320

    }
}

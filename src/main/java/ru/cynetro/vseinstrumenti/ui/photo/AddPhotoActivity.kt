/*
 * Runs a screen for attaching up to nine photos to a product and uploading them, taking images
 * from the camera or from a multi-select gallery picker. The camera and gallery buttons only
 * notify the view model. Its request events come back to observers here, which ask for permissions
 * and then open the camera or the picker. Each returned image goes through the view model with the
 * shared compressor, and every compressed file arrives on uploadResult, where it is kept for
 * deletion and, if small enough, added to the grid adapter. The adapter's full, empty and reset
 * states switch the buttons. A successful savedPhoto result ends the screen with RESULT_OK, while
 * the shared isLoading flag decides whether the back event may close it at once.
 */
package ru.cynetro.vseinstrumenti.ui.photo

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.notissimus.allinstruments.android.R
import databinding.ActivityAddPhotoBinding
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import id.zelory.compressor.Compressor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.addFileToGallery
import ru.cynetro.vseinstrumenti.extensions.addToGallery
import ru.cynetro.vseinstrumenti.extensions.createImageFile
import ru.cynetro.vseinstrumenti.extensions.getFileUri
import ru.cynetro.vseinstrumenti.extensions.handleButtonLoading
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.utils.GridSpacingItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.tbruyelle.rxpermissions2.RxPermissions
import java.io.File
import java.io.IOException

class AddPhotoActivity : BaseActivity() {

    /**
     * Must be injected before viewModel is first read, because the lazy initializer below uses it.
     */
    @Inject
    lateinit var viewModelFactory: ViewModelFactory
    /**
     * Built on first access, which happens in subscribeViewModel during onCreate, so the factory
     * has to be ready by then.
     */
    val viewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(AddPhotoViewModel::class.java)
    }

    private lateinit var binding: ActivityAddPhotoBinding

    /**
     * Three columns, at most nine images and an add button; setupViews reads itemsInRow, maxImages
     * and imageVerticalOffset back from the adapter so the grid, spacing and placeholder text
     * follow these values.
     */
    private val photoAdapter = PickPhotoAdapter(
        this,
        itemsInRow = 3,
        maxImages = 9,
        imageVerticalOffsetDp = 16,
        hasAddButton = true
    )
    /**
     * Every compressed file from uploadResult is added here, including ones rejected as too large,
     * and all of them are deleted in onDestroy.
     */
    private val tempFiles = mutableListOf<File>()
    /**
     * Only the latest permission request stays subscribed: requestPermission disposes the previous
     * one, and onDestroy disposes whatever is left.
     */
    private var permissionDisposable: Disposable? = null

    /**
     * Read from the launch intent and possibly null; without it the upload button does nothing.
     */
    private var product: ProductLight? = null
    /**
     * True while a compression or upload Resource is Loading; the removeEvent observer reads it to
     * decide whether the screen may close immediately.
     */
    private var isLoading = false
    /**
     * Assigned in onCreate and used for every image from either source, so picker and camera
     * results must not arrive before onCreate.
     */
    private lateinit var compressor: Compressor

    /**
     * Set in launchCamera before the camera opens and kept in the instance state, so
     * onActivityResult can still find the file after the activity is recreated.
     */
    private var cameraImagePath: String? = null
    private var cameraImageUri: Uri? = null

    /**
     * Each picked image is sent to processImage on its own; results come back one at a time
     * through uploadResult.
     */
    private val imagePickerLauncher = registerImagePicker { images ->
        images.forEach { image ->
            viewModel.processImage(
                this,
                compressor,
                image.c()
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The binding has to exist before setupViews, setupToolbar and the observers touch its
        // views.
        binding = ActivityAddPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        intent?.let {
            // If the extra is absent, product stays null.
            product = it.getParcelableExtra(EXTRA_PRODUCT)
        }

        // externalCacheDir can be null, and then the compressor is given a null path; the
        // directory is created only when it does not exist yet.
        val dir = externalCacheDir
        if (dir != null && !dir.exists()) {
            dir.mkdir()
        }
        // A single compressor, configured with JPEG, the value 70 and the cache directory path, is
        // shared by both image sources.
        compressor = Compressor(this)
            .c(Bitmap.CompressFormat.JPEG)
            .e(70)
            .d(dir?.absolutePath)

        setupToolbar()
        setupViews()
        subscribeViewModel()
    }

    /**
     * The system handles back first, and then the view model gets the same call the toolbar
     * navigation button makes.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        viewModel.onBackClicked()
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        // Restores what onSaveInstanceState wrote, so a camera result that arrives after
        // recreation still points at its file.
        cameraImagePath = savedInstanceState.getString(STATE_CAMERA_IMG_PATH)
        cameraImageUri = savedInstanceState.getParcelable(STATE_CAMERA_IMG_URI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString(STATE_CAMERA_IMG_PATH, cameraImagePath)
        outState.putParcelable(STATE_CAMERA_IMG_URI, cameraImageUri)
    }

    override fun onDestroy() {
        // Temporary files are removed here even when no upload happened.
        deleteTempFiles()
        permissionDisposable?.dispose()
        super.onDestroy()
    }

    private fun deleteTempFiles() {
        // Only files that still exist are deleted, and the result of delete is ignored.
        tempFiles.forEach {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Any result other than RESULT_OK is dropped, including those for unknown request codes.
        // The gallery returns through imagePickerLauncher, not here.
        if (resultCode != RESULT_OK) return
        when (requestCode) {
            REQUEST_TAKE_PICTURE -> {
                val file = File(cameraImagePath)
                // Below Android 10 the photo is added to the gallery by its file; from Android 10
                // on it is added by the stored content URI, and only if that URI is present.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                    addFileToGallery(file)
                } else {
                    cameraImageUri?.let { uri ->
                        Thread().run { addToGallery(uri) }
                    }
                }
                // Compression result is delivered asynchronously through uploadResult, same as for
                // gallery images.
                viewModel.processCameraImage(
                    compressor,
                    file
                )
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    private fun hideError() {
        binding.textViewError.visibility = View.GONE
    }

    private fun launchCamera() {
        // The file is created and its URI obtained before the camera starts, so the path and URI
        // are stored even when no camera app exists. An IOException from file creation is only
        // printed, and nothing is launched.
        try {
            val imageCaptureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

            val photoFile = createImageFile()
            getFileUri(photoFile).let {
                cameraImagePath = photoFile.absolutePath
                cameraImageUri = it
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, it)
            }
            // resolveActivity returns null when no installed app can handle ACTION_IMAGE_CAPTURE,
            // and then a snackbar is shown instead.
            if (imageCaptureIntent.resolveActivity(packageManager) != null) {
                startActivityForResult(imageCaptureIntent, REQUEST_TAKE_PICTURE)
            } else {
                showSnackbar(binding.toolbar, getString(R.string.error_no_camera_app))
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun pickFromGallery() {
        // The picker runs in multiple mode and is prefilled with the adapter's selectedImages, so
        // images already chosen show as selected.
        val config = ImagePickerConfig.t.a { config ->
            config.W(false)
            config.y(true)
            config.L(false)
            config.M(false)
            config.u(ContextCompat.getColor(this, ru.evtatia.sdk.auth.R.color.white))
            config.z(getString(R.string.image_picker_title_folder))
            config.I(getString(R.string.image_picker_title_image))
            config.X(R.style.ImagePickerTheme)
            config.T(photoAdapter.selectedImages)
            config.U(ImagePickerMode.MULTIPLE)
        }
        imagePickerLauncher.launch(config)
    }

    private fun showError(e: Throwable) {
        // Each parsed error is handled separately, so several non-120 entries produce one snackbar
        // call each, all for the same throwable.
        errorParser()
            .parse(e)
            .forEach {
                // errors with code 120 are shown in the error text, the rest go to the common handler
                when (it.code) {
                    120 -> {
                        // A null title falls back to the generic unknown-error text.
                        binding.textViewError.text = it.title ?: getString(R.string.common_unknown_error)
                        binding.textViewError.visibility = View.VISIBLE
                    }
                    else -> {
                        showErrorSnackbar(binding.root, e)
                    }
                }
            }
    }

    /**
     * Camera and media permissions are requested together whatever the source, and the granted
     * branch runs only when the callback reports true.
     */
    private fun requestPermission(from: ImageFrom) {
        val rxPermissions = RxPermissions(this)

        permissionDisposable?.dispose()

        // From Android 13, READ_MEDIA_IMAGES replaces the read and write external storage
        // permissions requested on older versions.
        val permissionSingle = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_MEDIA_IMAGES
            )
        } else {
            rxPermissions.request(
                Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }

        permissionDisposable = permissionSingle.P(
                {
                    if (it) {
                        when (from) {
                            ImageFrom.GALLERY -> pickFromGallery()
                            ImageFrom.CAMERA -> launchCamera()
                        }
                    } else {
                        showSnackbar(
                            binding.toolbar,
                            getString(R.string.error_write_read_permission_not_granted)
                        )
                    }
                },
                {
                    // A failed request is reported to the user the same way as a denial.
                    it.printStackTrace()
                    showSnackbar(
                        binding.toolbar,
                        getString(R.string.error_write_read_permission_not_granted)
                    )
                }
            )
    }

    private fun setupViews() {
        // The placeholder is formatted with maxImages, so it shows nine here.
        binding.textViewPickPhoto.text = getString(R.string.placeholder_pick_photo, photoAdapter.maxImages)
        val layoutManager = GridLayoutManager(
            this,
            photoAdapter.itemsInRow
        )
        binding.recyclerView.apply {
            swapAdapter(photoAdapter, false)
            this.layoutManager = layoutManager
            isNestedScrollingEnabled = false
            setHasFixedSize(false)
            addItemDecoration(
                GridSpacingItemDecoration(
                    rowWeight = photoAdapter.itemsInRow,
                    imageVerticalOffset = photoAdapter.imageVerticalOffset
                )
            )
        }

        // Clicks only notify the view model; the cameraRequest and galleryRequest observers then
        // start the permission request.
        binding.buttonCamera.setOnClickListener {
            viewModel.emitCameraRequest()
        }
        binding.buttonGallery.setOnClickListener {
            viewModel.emitGalleryRequest()
        }
        binding.buttonUpload.setOnClickListener {
            product?.let {
                // Uploads the adapter's current photos under the product id; nothing happens when
                // product is null.
                viewModel.upload(it.id, photoAdapter.photos)
            }
        }
    }

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            viewModel.onBackClicked()
        }
    }

    private fun showCompressError() {
        showDialog(
            dialog = CustomizableDialogFragment.newInstance(
                titleId = R.string.common_error,
                messageId = R.string.error_compress_image,
                positiveButtonTextId = R.string.common_okay
            )
        )
    }

    private fun showWrongImageDialog() {
        showDialog(
            dialog = CustomizableDialogFragment.newInstance(
                titleId = R.string.wrong_image_pick_title,
                messageId = R.string.wrong_image_pick_message,
                positiveButtonTextId = R.string.common_okay
            )
        )
    }

    private fun subscribeViewModel() {
        viewModel.removeEvent.observe(this, Observer {
            it.consume {
                // Closes with RESULT_CANCELED only when nothing is loading and the adapter reports
                // empty as exactly true. Otherwise, including when emptyState has no value yet,
                // the event goes back to the view model through emitRemoveEvent.
                if (!isLoading && photoAdapter.emptyState.value == true) {
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                } else {
                    viewModel.emitRemoveEvent()
                }
            }
        })
        viewModel.cameraRequest.observe(this, Observer {
            it.consume {
                requestPermission(ImageFrom.CAMERA)
            }
        })
        viewModel.galleryRequest.observe(this, Observer {
            it.consume {
                requestPermission(ImageFrom.GALLERY)
            }
        })
        viewModel.savedPhoto.observe(this, Observer {
            // handleButtonLoading ties the upload button's state to the result. On Success,
            // analytics is tracked and the screen closes with RESULT_OK.
            it.handleButtonLoading(binding.buttonUpload, R.string.add_photo) { result ->
                when (result) {
                    is Resource.Success -> {
                        analyticsManager().trackProductCardAction(ProductCardAction.PICTURE_LOAD, product)
                        isLoading = false
                        setResult(Activity.RESULT_OK)
                        finish()
                    }
                    is Resource.Loading -> {
                        isLoading = true
                    }
                    is Resource.Error -> {
                        isLoading = false
                        // Errors go to showError, which picks between the inline error text and a
                        // snackbar.
                        showError(result.error)
                    }
                    else -> {
                        isLoading = false
                    }
                }
            }
        })
        viewModel.uploadError.observe(this, Observer {
            it.consume {
                // On confirm, pending view-model requests are cancelled before the screen closes
                // with RESULT_CANCELED.
                showExitConfirmDialog {
                    viewModel.cancelRequests()
                    setResult(Activity.RESULT_CANCELED)
                    finish()
                }
            }
        })
        viewModel.uploadResult.observe(this, Observer {
            when (it) {
                is Resource.Success -> {
                    val file = it.data
                    // The file is recorded for deletion before the size check, so rejected files
                    // are cleaned up too.
                    tempFiles += file
                    // Integer division in KiB: 10,485,760 bytes gives 10240 and is accepted,
                    // 10,486,783 bytes also rounds down to 10240, and 10,486,784 bytes gives 10241
                    // and triggers emitUploadError.
                    if (file.length() / 1024 > 10240) { // 10 Мбайт
                        viewModel.emitUploadError()
                    } else {
                        photoAdapter.addPhoto(Uri.fromFile(file))
                    }
                    isLoading = false
                }
                is Resource.Loading -> {
                    isLoading = true
                }
                is Resource.Error -> {
                    it.error.printStackTrace()
                    // A failed compression leads, through clearEvent, to the wrong-image dialog.
                    viewModel.emitClearEvent()
                    isLoading = false
                }
                is Resource.Idle -> {
                    isLoading = false
                }
            }
        })
        viewModel.errorEvent.observe(this, Observer {
            it.consume {
                showCompressError()
            }
        })
        viewModel.clearEvent.observe(this, Observer {
            it.consume {
                showWrongImageDialog()
            }
        })
        photoAdapter.fullState.observe(this, Observer {
            // When the adapter holds its maximum, both image sources are disabled.
            binding.buttonCamera.isEnabled = !it
            binding.buttonGallery.isEnabled = !it
        })
        photoAdapter.emptyState.observe(this, Observer {
            // Upload stays disabled while the adapter is empty.
            binding.buttonUpload.isEnabled = !it
        })
        photoAdapter.resetEvent.observe(this, Observer {
            hideError()
        })
    }

    companion object {
        private const val EXTRA_PRODUCT = "ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT"
        private const val STATE_CAMERA_IMG_PATH = "STATE_CAMERA_IMG_PATH"
        private const val STATE_CAMERA_IMG_URI = "STATE_CAMERA_IMG_URI"
        /**
         * Only used to recognise the camera result in onActivityResult.
         */
        private const val REQUEST_TAKE_PICTURE = 2211

        /**
         * A null product is still put into the intent; the screen then opens, but uploading does
         * nothing.
         */
        fun createIntent(context: Context, product: ProductLight?): Intent {
            val intent = Intent(context, AddPhotoActivity::class.java)
            intent.putExtra(EXTRA_PRODUCT, product)
            return intent
        }
    }
}

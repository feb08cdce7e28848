/*
 * Hosts the screen where a user writes a product review: it reads the product identifiers from the
 * launching intent, loads review settings through WriteReviewViewModel, builds rating and
 * experience controls from them, and sends a ReviewRequest along with attached photos. Clicks are
 * passed to the view model, and the activity reacts to the LiveData and events it observes in
 * subscribeViewModel. Photos come from the camera or a gallery picker after a permission request,
 * are compressed into the external cache, checked for size and added to PickPhotoAdapter. The
 * compressed files are deleted when the activity is destroyed. The loading flag, shared by the
 * send and compression paths, helps decide whether leaving the screen needs confirmation.
 */
package ru.cynetro.vseinstrumenti.ui.product.review

import com.google.firebase.crashlytics.crashlytics
import com.google.firebase.Firebase
import android.Manifest
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.InputType
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.esafirm.imagepicker.features.ImagePickerConfig
import com.esafirm.imagepicker.features.ImagePickerMode
import com.esafirm.imagepicker.features.registerImagePicker
import com.notissimus.allinstruments.android.R
import databinding.ActivityWriteReviewBinding
import java.io.File
import java.io.IOException
import javax.inject.Inject
import io.reactivex.disposables.Disposable
import id.zelory.compressor.Compressor
import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.model.Address
import ru.cynetro.vseinstrumenti.data.model.Criterion
import ru.cynetro.vseinstrumenti.data.model.Experience
import ru.cynetro.vseinstrumenti.data.model.ReviewsSettings
import ru.cynetro.vseinstrumenti.data.model.User
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import ru.cynetro.vseinstrumenti.extensions.addToGallery
import ru.cynetro.vseinstrumenti.extensions.createImageFile
import ru.cynetro.vseinstrumenti.extensions.dp
import ru.cynetro.vseinstrumenti.extensions.getUriForFile
import ru.cynetro.vseinstrumenti.extensions.grantCameraUri
import ru.cynetro.vseinstrumenti.extensions.handleResource
import ru.cynetro.vseinstrumenti.extensions.minScrollOffset
import ru.cynetro.vseinstrumenti.extensions.setClickableParts
import ru.cynetro.vseinstrumenti.extensions.showSnackbar
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity
import ru.cynetro.vseinstrumenti.ui.base.BaseActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.Event
import ru.cynetro.vseinstrumenti.ui.base.RequiredValidator
import ru.cynetro.vseinstrumenti.ui.base.TextInputConfig
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity
import ru.cynetro.vseinstrumenti.ui.photo.ImageFrom
import ru.cynetro.vseinstrumenti.ui.photo.PickPhotoAdapter
import ru.cynetro.vseinstrumenti.ui.utils.GridSpacingItemDecoration
import ru.cynetro.vseinstrumenti.ui.utils.tbruyelle.rxpermissions2.RxPermissions

class WriteReviewActivity : BaseActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    /**
     * Created on first access, so it must not be read before viewModelFactory has been injected;
     * the first read in this class happens in onCreate, after super.onCreate.
     */
    private val viewModel: WriteReviewViewModel by lazy {
        ViewModelProvider(this, viewModelFactory).get(WriteReviewViewModel::class.java)
    }
    private lateinit var binding: ActivityWriteReviewBinding

    private lateinit var productId: String

    private var productSku: String? = null

    private var productDigitalId: String? = null

    /**
     * True when opened from the product card; together with fromDialog it selects which analytics
     * events handleSendResult sends after a successful review.
     */
    private var fromProductCard = false

    private var fromDialog = false

    /**
     * Set by openCamera before the camera app is launched and saved in onSaveInstanceState, so
     * onActivityResult can still find the captured file if the activity was recreated in the
     * meantime.
     */
    private var cameraImagePath: String? = null

    private var cameraImageUri: Uri? = null

    /**
     * Filled only after review settings load, with index 0 holding the overall product rating
     * criterion added by handleRequestState. The rating bars write straight into these objects,
     * and buildReviewRequest reads them back.
     */
    private val criterions = arrayListOf<Criterion>()

    private lateinit var itemSendReview: MenuItem

    private var permissionDisposable: Disposable? = null

    /**
     * True while a send or an image compression reports Loading; observeBackPress treats it as
     * unsaved work and asks for confirmation before closing.
     */
    private var loading = false

    /**
     * Assigned in onCreate; it writes JPEG files at quality 70 into the external cache directory,
     * and both camera and gallery images go through it.
     */
    private lateinit var compressor: Compressor

    private val photoAdapter = PickPhotoAdapter(this, 3, 9, 16, false)

    /**
     * Every compressed file reported back as Success, including ones rejected as too large;
     * deleteTempFiles removes them in onDestroy.
     */
    private val tempFiles = mutableListOf<File>()

    /**
     * Declared as a field so the launcher is registered while the activity is constructed, before
     * it starts. Each image returned by the picker is compressed separately, and the results
     * arrive one by one through compressedImage and handleImageCompressed.
     */
    private val imagePickerLauncher =
        registerImagePicker { list ->
            list.forEach { image ->
                viewModel.compressGalleryImage(this, compressor, image.c())
            }
        }

    companion object IntentFactory {

        /**
         * Only productId is required; the other extras are optional and are read back in onCreate
         * under the same keys, so a key changed here must be changed there too.
         */
        fun createIntent(
            context: Context,
            productId: String,
            productSku: String? = null,
            fromProductCard: Boolean = false,
            fromDialog: Boolean = false,
            productDigitalId: String? = null
        ): Intent {
            return Intent(context, WriteReviewActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID", productId)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_SKU", productSku)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_PRODUCT_CARD", fromProductCard)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_DIALOG", fromDialog)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_DIGITAL_ID", productDigitalId)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityWriteReviewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Without a product id the activity throws at creation instead of running with nothing to
        // review.
        productId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_ID")
            ?: throw IllegalArgumentException("productId must not be null")
        productDigitalId = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_DIGITAL_ID")
        productSku = intent.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT_SKU")
        fromProductCard = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_PRODUCT_CARD", false)
        fromDialog = intent.getBooleanExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM_DIALOG", false)
        viewModel.productId.postValue(productId)

        // externalCacheDir can be null when shared storage is unavailable; in that case no
        // directory is created and the compressor gets a null destination path.
        val cacheDir = externalCacheDir
        if (cacheDir != null && !cacheDir.exists()) {
            cacheDir.mkdir()
        }

        compressor = Compressor(this)
            .setCompressFormat(Bitmap.CompressFormat.JPEG)
            .setQuality(70)
            .setDestinationDirectoryPath(cacheDir?.absolutePath)

        // Order matters: setupToolbar assigns the lateinit itemSendReview, and handleRequestState
        // and handleSendResult, registered in subscribeViewModel, read it. Subscribing earlier
        // could touch it before assignment and throw.
        setupLayout()
        setupToolbar()
        subscribeViewModel()
        lifecycle.addObserver(viewModel)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Result of the address picker started by observeAddressPick with the same request
            // code; a cancelled pick or a missing extra leaves the current address unchanged.
            1337 -> {
                if (resultCode == RESULT_OK) {
                    data?.getParcelableExtra<Address>("ru.cynetro.vseinstrumenti.extras.EXTRA_ADDRESS")
                        ?.let { viewModel.setAddress(it) }
                }
            }
            // Result of the camera launch in openCamera, which wrote the photo to cameraImagePath.
            // On Android 10 (Q) and above the saved content URI is passed to grantCameraUri, and
            // on older versions the file is added to the gallery. In both cases the file is then
            // sent for compression.
            2211 -> {
                if (resultCode == RESULT_OK) {
                    val file = File(cameraImagePath!!)
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        cameraImageUri?.let { uri ->
                            Thread().run { grantCameraUri(this@WriteReviewActivity, uri) }
                        }
                    } else {
                        addToGallery(this, file)
                    }
                    viewModel.compressCameraImage(compressor, file)
                }
            }
            else -> super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Back is not handled here; the view model is notified, and closing is decided in
     * observeBackPress and observeCloseRequest.
     */
    override fun onBackPressed() {
        viewModel.onBackClick()
    }

    /**
     * Compressed copies are deleted and any pending permission request is disposed before the
     * activity goes away.
     */
    override fun onDestroy() {
        deleteTempFiles()
        permissionDisposable?.dispose()
        super.onDestroy()
    }

    /**
     * Every observer is bound to this activity as lifecycle owner, so it runs only while the
     * activity is at least started and is removed on destroy.
     */
    private fun subscribeViewModel() {
        with(viewModel) {
            user.observe(this@WriteReviewActivity) { bindUser(it) }
            reviewsSettings.observe(this@WriteReviewActivity) { handleRequestState(it) }
            sendReviewResult.observe(this@WriteReviewActivity) { handleSendResult(it) }
            openPrivacyPolicyEvent.observe(this@WriteReviewActivity) { observePrivacyPolicy(it) }
            openUserAgreementEvent.observe(this@WriteReviewActivity) { observeUserAgreement(it) }
            openAddressesEvent.observe(this@WriteReviewActivity) { observeAddressPick(it) }
            address.observe(this@WriteReviewActivity) { bindCity(it) }
            takePhotoEvent.observe(this@WriteReviewActivity) { observeCameraPick(it) }
            pickFromGalleryEvent.observe(this@WriteReviewActivity) { observeGalleryPick(it) }
            closeScreenEvent.observe(this@WriteReviewActivity) { observeBackPress(it) }
            exitConfirmationEvent.observe(this@WriteReviewActivity) { observeCloseRequest(it) }
            compressedImage.observe(this@WriteReviewActivity) { handleImageCompressed(it) }
            compressErrorEvent.observe(this@WriteReviewActivity) { observeCompressError(it) }
            wrongImageEvent.observe(this@WriteReviewActivity) { observeWrongImage(it) }
        }
        // When the adapter reports it is full, both pick buttons are disabled; after an adapter
        // reset the general error text is hidden.
        photoAdapter.fullState.observe(this) { setButtonsEnabled(it) }
        photoAdapter.resetEvent.observe(this) { hideStatusView() }
    }

    /**
     * A null user leaves the name and email fields as they are.
     */
    private fun bindUser(user: User?) {
        user?.let {
            binding.inputName.setText(it.shortName)
            binding.inputEmail.setText(it.email)
        }
    }

    private fun handleRequestState(resource: Resource<*>) {
        resource.handleResource(
            binding.requestStateView,
            { viewModel.loadReviewsSettings() },
            requestHelper,
            errorParser,
            onResult = { result ->
                if (result is Resource.Success) {
                    // The overall rating criterion goes first, so addCriterionViews marks it as
                    // the first row and buildReviewRequest can take it from index 0. The send menu
                    // item appears only once the criteria exist.
                    criterions.add(Criterion.getProductRatingCriterion(this))
                    criterions.addAll((result.data as ReviewsSettings).criterions)
                    addCriterionViews()
                    bindExperiences((result.data as ReviewsSettings).experience)
                    itemSendReview.isVisible = true
                } else if (result is Resource.Error) {
                    analyticsManager.trackReviewSettingsError()
                }
            }
        )
    }

    private fun handleSendResult(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> {
                // When opened from the product card two events are sent: a product card action
                // with REVIEW_SEND, and a review send event that carries the view model's review
                // analytics data.
                if (fromProductCard) {
                    analyticsManager.trackProductCardActionWithIds(
                        ProductCardAction.REVIEW_SEND,
                        productSku,
                        productId = productId,
                        productDigitalId = productDigitalId
                    )
                    analyticsManager.trackReviewSend(productSku, viewModel.reviewAnalyticsData, productId, productDigitalId)
                }
                // This event is sent for every successful send not already counted above. It becomes
                // REVIEW_DIALOG when the screen was opened from the dialog and REVIEW_SEND otherwise.
                if (fromDialog || !fromProductCard) analyticsManager.trackProductCardActionWithIds(
                    if (fromDialog) ProductCardAction.REVIEW_DIALOG else ProductCardAction.REVIEW_SEND,
                    productSku,
                    productId = productId,
                    productDigitalId = productDigitalId
                )
                loading = false
                setResult(RESULT_OK)
                // Success reports RESULT_OK to the caller and closes the screen.
                finish()
            }
            is Resource.Loading -> {
                loading = true
                // Both send controls are disabled while loading, so this check keeps a repeated
                // Loading state from running showSendLoading again.
                if (itemSendReview.isEnabled || binding.buttonSendReview.isEnabled) {
                    showSendLoading()
                }
            }
            is Resource.Error -> {
                // An error re-enables both send controls and then lets handleErrors mark the
                // failing fields; an Empty state only re-enables them.
                resource.error.printStackTrace()
                loading = false
                resetSendButton()
                handleErrors(resource.error)
            }
            is Resource.Empty -> {
                loading = false
                resetSendButton()
            }
        }
    }

    private fun observePrivacyPolicy(event: Event<Void>) {
        event.handle {
            startActivity(InfoPageActivity.createIntent(this, "privacy-policy", getString(R.string.privacy_policy)))
        }
    }

    private fun observeUserAgreement(event: Event<Void>) {
        event.handle {
            startActivity(InfoPageActivity.createIntent(this, "agreements", getString(R.string.user_agreement)))
        }
    }

    private fun bindCity(address: Address?) {
        address?.let { binding.inputCity.setText(it.city) }
    }

    /**
     * Launched for a result with request code 1337, which onActivityResult handles.
     */
    private fun observeAddressPick(event: Event<Void>) {
        event.handle {
            startActivityForResult(AddressesActivity.createIntent(this, selectMode = true), 1337)
        }
    }

    private fun observeCameraPick(event: Event<Void>) {
        event.handle {
            pickImageFrom(ImageFrom.CAMERA)
        }
    }

    private fun observeGalleryPick(event: Event<Void>) {
        event.handle {
            pickImageFrom(ImageFrom.GALLERY)
        }
    }

    /**
     * An emptyState of null counts as not empty, so the screen closes at once only when the
     * adapter has reported no photos. For example, with no photos, an empty comment and nothing
     * loading it closes with RESULT_CANCELED, while typing one letter in the comment makes it ask
     * first. Name, email and the other fields are not checked.
     */
    private fun observeBackPress(event: Event<Void>) {
        event.handle {
            if (loading || photoAdapter.emptyState.value != true || binding.inputComment.text.isNotEmpty()) {
                viewModel.requestExitConfirmation()
            } else {
                setResult(RESULT_CANCELED)
                finish()
            }
        }
    }

    /**
     * Only the confirm action closes; dismissing the dialog leaves the screen open with its input
     * intact.
     */
    private fun observeCloseRequest(event: Event<Void>) {
        event.handle {
            showConfirmation(onConfirm = {
                viewModel.onExitConfirmed()
                setResult(RESULT_CANCELED)
                finish()
            })
        }
    }

    private fun handleImageCompressed(resource: Resource<*>) {
        when (resource) {
            is Resource.Success -> {
                val compressed = resource.data as File
                tempFiles.add(compressed)
                // Integer division by 1024 happens before the comparison. For example, 10,485,760
                // bytes gives 10240 KB and is accepted, while 10,486,784 bytes gives 10241 KB and
                // goes to onImageTooLarge. The file stays in tempFiles either way.
                val sizeKb = compressed.length() / 1024
                // Images above 10 MB are rejected
                if (sizeKb > 10240L) {
                    viewModel.onImageTooLarge()
                } else {
                    photoAdapter.addPhoto(Uri.fromFile(compressed))
                }
                loading = false
            }
            is Resource.Loading -> loading = true
            is Resource.Error -> {
                // A failure is passed to the view model instead of showing a dialog here.
                viewModel.onImageCompressError()
                loading = false
            }
            is Resource.Empty -> {
                loading = false
            }
        }
    }

    private fun observeCompressError(event: Event<Void>) {
        event.handle {
            showCompressError()
        }
    }

    private fun observeWrongImage(event: Event<Void>) {
        event.handle {
            showWrongImageDialog()
        }
    }

    /**
     * The parameter is the adapter's full state, so true disables both buttons and false enables
     * them again.
     */
    private fun setButtonsEnabled(enabled: Boolean) {
        binding.buttonPickPhotoFirst.isEnabled = !enabled
        binding.buttonPickPhotoSecond.isEnabled = !enabled
    }

    /**
     * Files that no longer exist are skipped, and the result of delete is ignored.
     */
    private fun deleteTempFiles() {
        tempFiles.forEach {
            if (it.exists()) {
                it.delete()
            }
        }
    }

    /**
     * Restores the camera path and URI saved below, so a camera result that arrives after
     * recreation still finds its file.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        cameraImagePath = savedInstanceState.getString("STATE_CAMERA_IMG_PATH")
        cameraImageUri = savedInstanceState.getParcelable("STATE_CAMERA_IMG_URI")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("STATE_CAMERA_IMG_PATH", cameraImagePath)
        outState.putParcelable("STATE_CAMERA_IMG_URI", cameraImageUri)
    }

    /**
     * Inflates one row per criterion into layoutCriteria; first marks the overall rating row.
     */
    private fun addCriterionView(criterion: Criterion, first: Boolean) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.item_list_write_review_criterion, binding.layoutCriteria, false)
        with(view) {
            val criterionName = findViewById<TextView>(R.id.textViewCriterionName)
            val ratingBarCriterion = findViewById<RatingBar>(R.id.ratingBarCriterion)

            criterionName.text = criterion.name
            ratingBarCriterion.rating = 0f
            // Only changes made by the user update the criterion, and the value stored there is
            // what buildReviewRequest sends. Touching the first row also hides the criteria error
            // that handleErrors shows.
            ratingBarCriterion.setOnRatingBarChangeListener { _, rating, touchedByUser ->
                if (touchedByUser) {
                    criterion.rating = rating
                    if (first && binding.textViewCriteriaError.isVisible) {
                        binding.textViewCriteriaError.isGone = true
                    }
                }
            }
            layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            binding.layoutCriteria.addView(this)
        }
    }

    /**
     * Adds one radio button per experience; each button after the first gets a 16 dp left margin,
     * and the first sits flush.
     */
    private fun addExperienceButton(experience: Experience, first: Boolean) {
        val view = LayoutInflater.from(this)
            .inflate(R.layout.view_flat_radio_button, binding.radioGroupExperience, false)

        (view as RadioButton).apply {
            text = experience.name
            layoutParams = (layoutParams as RadioGroup.LayoutParams).apply {
                if (!first) {
                    setMargins(dp(16), 0, 0, 0)
                }
            }
            // A checked button stores its experience in the view model, where buildReviewRequest
            // reads it. Unchecking does nothing, because the newly checked button sets its own
            // value.
            setOnCheckedChangeListener { _, isChecked ->
                if (isChecked) {
                    viewModel.experience.value = experience
                }
            }
        }
        binding.radioGroupExperience.addView(view)
    }

    /**
     * The two clickable parts of the disclaimer text are passed to the view model, which decides
     * what to open.
     */
    private fun setupDisclaimer() {
        with(binding.textViewDisclaimer) {
            text = getString(R.string.send_review_agreement_disclaimer_full)
            setClickableParts(
                true,
                null,
                Pair(getString(R.string.send_data_disclaimer_part2), View.OnClickListener { onDisclaimerPart2Click(it) }),
                Pair(getString(R.string.send_data_disclaimer_part4), View.OnClickListener { onDisclaimerPart4Click(it) })
            )
        }
    }

    private fun onDisclaimerPart2Click(view: View) {
        viewModel.onDisclaimerFirstLinkClick()
    }

    private fun onDisclaimerPart4Click(view: View) {
        viewModel.onDisclaimerSecondLinkClick()
    }

    private fun hideStatusView() {
        binding.textViewError.isGone = true
    }

    /**
     * showSendLoading and resetSendButton switch the toolbar item and the bottom button together,
     * so both send controls stay in the same state.
     */
    private fun showSendLoading() {
        itemSendReview.title = getString(R.string.common_loading)
        binding.buttonSendReview.text = getString(R.string.common_loading)
        itemSendReview.isEnabled = false
        binding.buttonSendReview.isEnabled = false
    }

    private fun resetSendButton() {
        itemSendReview.title = getString(R.string.common_send)
        binding.buttonSendReview.text = getString(R.string.common_send)
        itemSendReview.isEnabled = true
        binding.buttonSendReview.isEnabled = true
    }

    /**
     * Must run after review settings have loaded, since first() throws NoSuchElementException on
     * an empty criterions list. Text fields are trimmed. Other criteria are sent only when not
     * marked as product rating and rated non-zero. For example, ratings [4, 0, 5] send an overall
     * rating of 4 plus only the third criterion.
     */
    private fun buildReviewRequest(): ReviewRequest {
        return ReviewRequest(
            productId,
            binding.inputName.text.trim().toString(),
            binding.inputEmail.text.trim().toString(),
            binding.inputAdvantages.text.trim().toString(),
            binding.inputDisadvantages.text.trim().toString(),
            binding.inputComment.text.trim().toString(),
            binding.inputBoughtFor.text.trim().toString(),
            criterions.first().rating,
            criterions.filter { it.isProductRating != true && it.rating != 0f },
            viewModel.experience.value as Experience?
        )
    }

    /**
     * The file and its URI are stored before launching, so the result can be matched to them. If
     * no app handles ACTION_IMAGE_CAPTURE a snackbar is shown, and an IOException while creating
     * the file only prints the stack trace.
     */
    private fun openCamera() {
        try {
            val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            val file = createImageFile(this)
            val uri = getUriForFile(this, file)
            cameraImagePath = file.absolutePath
            cameraImageUri = uri
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri)

            // resolveActivity returns null when no installed app can take the intent.
            if (intent.resolveActivity(packageManager) != null) {
                startActivityForResult(intent, 2211)
            } else {
                showSnackbar(binding.toolbar, getString(R.string.error_no_camera_app))
            }
        } catch (ex: IOException) {
            ex.printStackTrace()
        }
    }

    /**
     * Opens the gallery picker in multiple-selection mode and passes it the adapter's remaining
     * slots; chosen images come back to imagePickerLauncher.
     */
    private fun openGalleryPicker() {
        imagePickerLauncher.launch(
            ImagePickerConfig {
                W(false)
                y(true)
                L(false)
                M(false)
                u(ContextCompat.getColor(this@WriteReviewActivity, ru.evtatia.sdk.auth.R.color.white))
                z(getString(R.string.image_picker_title_folder))
                I(getString(R.string.image_picker_title_image))
                X(R.style.ImagePickerTheme)
                T(photoAdapter.remainingSlots)
                mode = ImagePickerMode.MULTIPLE
            }
        )
    }

    /**
     * Each parsed error updates its own field or message, and codes without a branch are handed to
     * handleRequestErrors. Afterwards the scroll view moves to the position worked out through
     * minScrollOffset.
     */
    private fun handleErrors(e: Throwable) {
        // Int.MAX_VALUE means no position was found yet; it is passed through minScrollOffset for
        // each error that has a target view, and the screen scrolls only if that lowered it.
        var firstErrorOffset = Int.MAX_VALUE
        // Each matching branch overwrites it, so after the loop it holds the message of the last
        // such error; the criteria error does not set it.
        var firstError: String? = null
        errorParser.parse(e).forEach {
            when (it.code) {
                -104 -> {
                    val message = getString(R.string.error_wrong_email)
                    binding.inputEmail.setErrorState(message)
                    firstError = message
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.inputEmail)
                }
                -103 -> {
                    binding.textViewCriteriaError.isVisible = true
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.layoutCriteria)
                }
                -102 -> {
                    val message = getString(R.string.error_empty_message)
                    binding.inputComment.setErrorState(message)
                    firstError = message
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.inputComment)
                }
                -101 -> {
                    val message = getString(R.string.error_empty_email)
                    binding.inputEmail.setErrorState(message)
                    firstError = message
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.inputEmail)
                }
                -100 -> {
                    val message = getString(R.string.error_empty_name)
                    binding.inputName.setErrorState(message)
                    firstError = message
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.inputName)
                }
                120 -> {
                    val message = it.title ?: getString(R.string.common_unknown_error)
                    firstError = message
                    binding.textViewError.text = message
                    binding.textViewError.isVisible = true
                    firstErrorOffset = minScrollOffset(firstErrorOffset, binding.textViewError)
                }
                else -> {
                    // Receives the whole throwable rather than the single parsed error, and runs
                    // once for each unmatched entry.
                    handleRequestErrors(binding.root, e)
                }
            }
        }
        // The message is recorded as a Crashlytics custom key named "title"; nothing is recorded
        // when no branch set one.
        firstError?.let { message ->
            Firebase.crashlytics.setCustomKey("title", message)
        }
        if (firstErrorOffset < Int.MAX_VALUE) {
            binding.scrollView.scrollTo(0, firstErrorOffset)
        }
    }

    /**
     * Both sources request the same set: camera plus image read permission on Android 13
     * (TIRAMISU) and above, and camera plus external storage read and write below that.
     */
    private fun requestImagePermission(from: ImageFrom) {
        val rxPermissions = RxPermissions(this)
        // The previous request is disposed first, so only the latest subscription can open a
        // picker.
        permissionDisposable?.dispose()
        val rxRequest = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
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
        // A true value opens the chosen source; false and stream errors both show the same
        // permission snackbar.
        permissionDisposable = rxRequest.subscribe({
            if (it) {
                when (from) {
                    ImageFrom.CAMERA -> openCamera()
                    ImageFrom.GALLERY -> openGalleryPicker()
                    else -> {}
                }
            } else {
                showSnackbar(
                    binding.toolbar,
                    getString(R.string.error_write_read_permission_not_granted)
                )
            }
        }, {
            it.printStackTrace()
            showSnackbar(binding.toolbar, getString(R.string.error_write_read_permission_not_granted))
        })
    }

    /**
     * The grid has as many columns as the adapter's placeholderCount and uses its spacing; nested
     * scrolling is off, so the list moves with the surrounding scroll view.
     */
    private fun setupPhotoPicker() {
        binding.textViewPickPhoto.text = getString(R.string.placeholder_pick_photo, photoAdapter.maxCount)
        val layoutManager = GridLayoutManager(this, photoAdapter.placeholderCount)
        with(binding.recyclerViewPhotos) {
            swapAdapter(photoAdapter, false)
            setLayoutManager(layoutManager)
            setNestedScrollingEnabled(false)
            setHasFixedSize(false)
            j(GridSpacingItemDecoration(photoAdapter.placeholderCount, photoAdapter.spacing))
        }
        binding.buttonPickPhotoFirst.setOnClickListener(::onPhotoPickClick)
        binding.buttonPickPhotoSecond.setOnClickListener(::onPhotoPickSecondClick)
    }

    private fun onPhotoPickSecondClick(view: View) {
        viewModel.onPickPhotoSecondClick()
    }

    private fun onPhotoPickClick(view: View) {
        viewModel.onPickPhotoFirstClick()
    }

    /**
     * Null or empty hides the experience block; otherwise buttons are added in list order.
     */
    private fun bindExperiences(e: List<Experience>?) {
        if (e.isNullOrEmpty()) {
            binding.layoutExperience.isGone = true
        } else {
            binding.layoutExperience.isVisible = true
            e.forEachIndexed { i, experience ->
                addExperienceButton(experience, i == 0)
            }
            // Checking the first child fires its checked listener, so the view model starts with
            // the first experience selected. For example, with experiences A and B, A is checked
            // and stored until the user picks B.
            binding.radioGroupExperience.check(binding.radioGroupExperience.getChildAt(0).id)
        }
    }

    /**
     * Name and comment get RequiredValidator. The email field moves focus to the name on the IME
     * next action, and tapping the city field calls onCityClick on the view model.
     */
    private fun setupLayout() {
        binding.inputAdvantages.configure(
            config = TextInputConfig.Style(),
            hint = resources.getString(R.string.advantages_write_review),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        )
        binding.inputDisadvantages.configure(
            config = TextInputConfig.Style(),
            hint = resources.getString(R.string.disadvantages_write_review),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        )
        binding.inputComment.configure(
            config = TextInputConfig.Style(),
            hint = resources.getString(R.string.comment_write_review),
            validator = RequiredValidator(true, R.string.error_empty_message),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        )
        binding.inputBoughtFor.configure(
            config = TextInputConfig.Style(),
            hint = resources.getString(R.string.bought_for_write_review),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS)
        )
        binding.inputEmail.configure(
            hint = getString(R.string.common_email),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS),
            imeOptions = EditorInfo.IME_ACTION_NEXT,
            actionFunc = {
                binding.inputName.editText.requestFocus()
            }
        )
        binding.inputName.configure(
            hint = getString(R.string.name_write_review),
            validator = RequiredValidator(true, R.string.error_empty_name),
            inputTypeFlags = listOf(InputType.TYPE_TEXT_FLAG_CAP_SENTENCES, InputType.TYPE_TEXT_VARIATION_PERSON_NAME)
        )
        // Shows whatever address the view model already holds; later changes come through
        // bindCity.
        binding.inputCity.configure(
            text = (viewModel.address.value as Address?)?.city,
            hint = getString(R.string.your_city_write_review),
            clickFunc = { viewModel.onCityClick() }
        )
        binding.buttonSendReview.setOnClickListener(::onSendClick)
        // Empties the criteria container before the criterion rows are added once settings load.
        binding.layoutCriteria.removeAllViews()
        setupDisclaimer()
        setupPhotoPicker()
    }

    /**
     * The bottom button and the toolbar item both build the request from the current input and
     * send it with the adapter's photo URIs.
     */
    private fun onSendClick(view: View) {
        viewModel.sendReview(buildReviewRequest(), photoAdapter.photoUris)
    }

    private fun addCriterionViews() {
        criterions.forEachIndexed { i, criterion ->
            addCriterionView(criterion, i == 0)
        }
    }

    /**
     * The existing menu is cleared before inflating, so the send item is not added twice.
     * itemSendReview is taken from the new menu and made visible in handleRequestState.
     */
    private fun setupToolbar() {
        binding.toolbar.menu?.clear()
        with(binding.toolbar) {
            x(R.menu.menu_write_review)
            menu?.let { itemSendReview = it.findItem(R.id.action_send_review) }
            setOnMenuItemClickListener(::onMenuItemClick)
            setNavigationOnClickListener(::onNavigationClick)
        }
    }

    private fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.action_send_review) {
            viewModel.sendReview(buildReviewRequest(), photoAdapter.photoUris)
        }
        // Returns true for every item, which marks the click as handled even for items other than
        // send.
        return true
    }

    private fun onNavigationClick(view: View) {
        viewModel.onBackClick()
    }

    /**
     * Both dialogs only inform the user, with a single OK button and no action attached here.
     */
    private fun showWrongImageDialog() {
        showDialog(
            CustomizableDialogFragment.create(
                titleId = R.string.wrong_image_pick_title,
                messageId = R.string.wrong_image_pick_message,
                positiveTextId = R.string.common_okay
            )
        )
    }

    private fun showCompressError() {
        showDialog(
            CustomizableDialogFragment.create(
                titleId = R.string.common_error,
                messageId = R.string.error_compress_image,
                positiveTextId = R.string.common_okay
            )
        )
    }

    /**
     * Every pick goes through the permission request first; the camera or picker opens only from
     * its granted path.
     */
    private fun pickImageFrom(from: ImageFrom) {
        requestImagePermission(from)
    }
}

/*
 * Shows a full-screen, swipeable gallery of product media. onCreate reads the start position,
 * media list, origin and optional product from the intent, then sets up animations, the toolbar
 * menu, the pager and the view-model observers, in that order. setupPager depends on mediaList and
 * from being read first. The pager adapter reports swipe progress back here, which fades the
 * content and slides the app bar. A dismiss or back press returns the current pager index as the
 * result, while media and menu clicks go through MediaViewModel, whose events open dialogs,
 * downloads, the player, a browser tab or the auth flow.
 */
package ru.cynetro.vseinstrumenti.ui.product.media

import android.Manifest
import android.app.Activity
import android.app.DownloadManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager.widget.ViewPager
import app.ui.binding.MediaGalleryBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ProductCardAction
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.extensions.setPaddings
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import ru.cynetro.vseinstrumenti.extensions.toHttpUri
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.player.PlayerActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductMediaCallback
import viewmodel.MediaViewModel

/**
 * Serves as both the media callback and the swipe listener for MediaPagerAdapter, and setupPager
 * registers it in both roles.
 */
class MediaViewActivity : MediaViewActivityBase(), ProductMediaCallback,
    MediaPagerAdapter.SwipeListener {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private lateinit var binding: MediaGalleryBinding

    private lateinit var showAnimation: Animation

    private lateinit var hideAnimation: Animation

    /**
     * Pager index read from EXTRA_POSITION (default 0), used both to select the first page and to
     * build the first title.
     */
    private var initialPosition: Int = 0

    private lateinit var adapter: MediaPagerAdapter

    /**
     * Filled from EXTRA_MEDIA in onCreate, or an empty list when the extra is missing;
     * downloadMedia indexes it by the pager's current item.
     */
    private lateinit var mediaList: List<ProductMedia>

    /**
     * Falls back to OTHER when EXTRA_FROM is missing or is not a MediaFrom; it decides the toolbar
     * menu, the add-photo tile and swipe analytics.
     */
    private lateinit var from: MediaFrom

    private var product: ProductLight? = null

    /**
     * Stays -1 until the pager indicator reports a position, and is updated only for PRODUCT and
     * VIDEOS origins.
     */
    private var currentPosition: Int = -1

    /**
     * Lazy, so the provider is only built on first access in observeViewModel, by which point
     * viewModelFactory has to be injected.
     */
    private val viewModel: MediaViewModel by lazy {
        createViewModel(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = MediaGalleryBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true, bottom = true)

        intent?.apply {
            initialPosition = getIntExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", 0)
            mediaList = getParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MEDIA") ?: arrayListOf()
            // The safe cast turns both a missing extra and a value of another type into OTHER.
            from = getSerializableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM") as? MediaFrom ?: MediaFrom.OTHER
            product = getParcelableExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT")
        }

        // setupPager must run after the extras are read, and updateTitle inside it needs the
        // adapter it creates.
        loadAnimations()
        setupToolbar()
        setupPager()
        observeViewModel()
    }

    /**
     * finishWithResult(true) sets the result and calls finish before the default back handling,
     * keeping the normal close transition.
     */
    override fun onBackPressed() {
        finishWithResult(true)
        super.onBackPressed()
    }

    override fun onSwipeStarted() {
        binding.appBar.startAnimation(showAnimation)
    }

    override fun onSwipeCancelled() {
        // Restores full opacity and puts the app bar back at its resting offset, dropping the
        // filled-after state left by the show animation.
        binding.contentFrame.alpha = 1.0f
        binding.appBar.clearAnimation()
        binding.appBar.translationY = 0f
    }

    override fun onSwipeProgress(percentage: Float) {
        // Content fades twice as fast as the swipe. For example, 0.25 gives alpha 0.5, 0.5 gives
        // 0, and 0.75 gives -0.5, which is clamped to 0.
        val alpha = 1f - percentage * 2f
        val result = maxOf(alpha, 0f)
        binding.contentFrame.alpha = result
    }

    override fun onDismissed() {
        // A swipe-dismiss closes with no window transition, since the content has already faded
        // out.
        finishWithResult(false)
    }

    override fun onSwipeReset() {
        binding.contentFrame.alpha = 1.0f
        binding.appBar.startAnimation(hideAnimation)
    }

    override fun onMediaSelected(media: ProductMedia) {
        // Only the three video types and the add-photo tile react; images and any other type do
        // nothing on tap.
        when (media.type) {
            MediaType.VIDEO,
            MediaType.YOUTUBE,
            MediaType.VIDEO_FOR_PLAYER -> {
                viewModel.onMediaClick(media)
            }
            MediaType.ADD_PHOTO -> {
                analyticsManager.trackProductCardAction(
                    action = ProductCardAction.ADD_PICTURE_CLICK,
                    product = product
                )
                viewModel.onAddPhotoClick()
            }
            else -> {
            }
        }
    }

    private fun finishWithResult(withAnimation: Boolean) {
        val resultIntent = Intent()
        // This local shadows the field and reads the pager directly, so the result is whatever
        // page is showing at close time.
        val currentPosition = binding.mediaPager.currentItem
        resultIntent.putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", currentPosition)
        setResult(Activity.RESULT_OK, resultIntent)
        finish()
        if (!withAnimation) {
            // Called after finish so the closing animation is replaced by none.
            overridePendingTransition(0, 0)
        }
    }

    private fun openAuthFlow() {
        this.startActivity(
            AuthOrRegFlowActivity.createIntent(this, ScreenType.OTHER)
        )
    }

    private fun loadAnimations() {
        // fillAfter keeps the app bar at the animation's end state after it stops, until
        // onSwipeCancelled clears it.
        showAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_in_top).apply {
            fillAfter = true
        }
        hideAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_slide_out_top).apply {
            fillAfter = true
        }
    }

    private fun downloadMedia() {
        // Without write-storage permission it requests it (request code 1111) and returns without
        // downloading anything.
        val granted = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (granted != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 1111)
            return
        }

        // One timestamp-based string serves as the snackbar text argument, the notification title
        // and the file name in the public Downloads folder.
        val dateString = getString(R.string.media_screen_media_download_file_name_template, System.currentTimeMillis())
        showCustomSnackbar(binding.toolbar, getString(R.string.media_screen_download_started_msg, dateString))

        val manager = getSystemService(Context.DOWNLOAD_SERVICE) as? DownloadManager
        // getOrNull gives null for an index outside mediaList, which leads to the failure
        // snackbar.
        val uri = mediaList.getOrNull(binding.mediaPager.currentItem)?.uri
        if (manager != null && uri != null) {
            val request = DownloadManager.Request(uri).apply {
                setTitle(dateString)
                allowScanningByMediaScanner()
                // The system notification stays visible after the download completes.
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, dateString)
            }
            manager.enqueue(request)
        } else {
            showCustomSnackbar(binding.toolbar, getString(R.string.media_screen_download_failure_msg))
        }
    }

    private fun setupPager() {
        // Copies the media and appends an add-photo tile only for PRODUCT origin with a product
        // id. One image from such a product gives two items, so the indicator is shown.
        val allMedia = mutableListOf<ProductMedia>()
        allMedia.addAll(mediaList)
        if (from == MediaFrom.PRODUCT && (product?.id != null)) {
            allMedia.add(ProductMedia.createAddPhoto())
        }
        val showIndicator = allMedia.size > 1

        // The activity is passed into the adapter and also set as its listener, so swipe events
        // reach the overrides above.
        adapter = MediaPagerAdapter(this, ArrayList(allMedia), this, showIndicator).apply {
            listener = this@MediaViewActivity
        }
        binding.mediaPager.adapter = adapter

        binding.mediaPager.setOnIndicatorProgress { position, _ ->

            if (from == MediaFrom.PRODUCT || from == MediaFrom.VIDEOS) {
                if (currentPosition != position) {
                    currentPosition = position
                }
            }

            // Only non-negative indicator positions update the title.
            if (position >= 0) {
                updateTitle(position)
            }
        }

        if (from == MediaFrom.PRODUCT || from == MediaFrom.VIDEOS) {
            binding.mediaPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                }

                override fun onPageScrollStateChanged(state: Int) {

                }

                override fun onPageSelected(position: Int) {
                    // Looks up item position - 1, so page 1 maps to item 0. Only IMAGE and VIDEO
                    // items are tracked, and a null item or any other type sends nothing.
                    val media = adapter.getItem(position - 1)
                    when (media?.type) {
                        MediaType.IMAGE -> {
                            analyticsManager.trackProductCardAction(
                                action = ProductCardAction.PICTURE_SWIPE,
                                product = product
                            )
                        }
                        MediaType.VIDEO -> {
                            analyticsManager.trackProductCardAction(
                                action = ProductCardAction.VIDEO_SWIPE,
                                product = product
                            )
                        }
                        else -> {
                        }
                    }
                }
            })
        }

        // Jumps to the start page without a smooth scroll. With the indicator shown, the title
        // uses initialPosition - 1, so a start of 3 reads as item 3.
        binding.mediaPager.setCurrentItem(initialPosition, false)
        updateTitle(if (showIndicator) initialPosition - 1 else initialPosition)
    }

    private fun setupToolbar() {
        // Clears the menu before inflating the one for the origin. CHAT gets a download item,
        // PRODUCT gets add-photo only when the product has an id, and other origins get no menu.
        binding.toolbar.menu?.clear()
        binding.toolbar.apply {
            when {
                from == MediaFrom.CHAT -> {
                    inflateMenu(R.menu.chat_media_menu)
                    setOnMenuItemClickListener { item ->
                        if (item.itemId == R.id.chatMediaMenuDownload) {
                            // This does not download directly: the view model decides, and its
                            // downloadRequestEvent leads to showDownloadDialog and then
                            // downloadMedia.
                            viewModel.onChatClick()
                        }
                        return@setOnMenuItemClickListener true
                    }
                }
                from == MediaFrom.PRODUCT -> {
                    // Либо показываем кнопку добавить фото либо скрываем меню
                    if (product?.id != null) {
                        inflateMenu(R.menu.product_media_menu)
                        setOnMenuItemClickListener { item ->
                            if (item.itemId == R.id.mediaMenuAddPhoto) {
                                analyticsManager.trackProductCardAction(
                                    action = ProductCardAction.ADD_PICTURE_CLICK,
                                    product = product
                                )
                                viewModel.onAddPhotoClick()
                            }
                            return@setOnMenuItemClickListener true
                        }
                    }
                }
            }
            // The navigation icon reuses back handling, so it also returns the current position as
            // the result.
            setNavigationOnClickListener {
                onBackPressed()
            }
        }
    }

    private fun showAuthDialog() {
        // The positive button opens the auth-or-registration flow, with OTHER as its screen type.
        showCustomizableDialog(
            CustomizableDialogFragment.create(
                messageResId = R.string.media_screen_auth_suggestion_msg, titleResId = R.string.media_screen_auth_suggestion_title,
                buttonNegativeResId = R.string.cancel, buttonPositiveResId = R.string.authorization
            ),
            positiveCallback = { openAuthFlow() }
        )
    }

    private fun showDownloadDialog() {
        // Confirming calls downloadMedia, which still runs its own permission check first.
        showCustomizableDialog(CustomizableDialogFragment.create(
            titleResId = R.string.media_screen_download_dialog_title,
            buttonNegativeResId = R.string.cancel, buttonPositiveResId = R.string.download
        ),
            positiveCallback = { downloadMedia() }
        )
    }

    private fun updateTitle(position: Int) {
        // Shows a 1-based position over adapter.size, and that count includes the add-photo tile
        // when it is present.
        binding.toolbar.title =
            getString(R.string.media_screen_x_of_y_template, position + 1, adapter.size)
    }

    private fun observeViewModel() {
        viewModel.downloadRequestEvent()
            .observe(this) {
                it.handleIfNotHandled {
                    showDownloadDialog()
                }
            }

        // Only this event's payload is used; it is the media handed to handleMediaClick.
        viewModel.mediaClickEvent()
            .observe(this) { event ->
                event.ifNotHandled {
                    handleMediaClick(it)
                }
            }

        viewModel.openProductEvent()
            .observe(this) { event ->
                event.handleIfNotHandled {
                    product?.also {
                        // Starts the product redirect with request code 1477, and only when a
                        // product was passed in.
                        startActivityForResult(HomeActivity.createRedirectIntent(this, Redirect(RedirectType.PRODUCT, it.id)), 1477)
                    }

                }
            }
        viewModel.errorMessageEvent()
            .observe(this) { event ->
                event.handleIfNotHandled {
                    showCustomSnackbar(binding.toolbar, getString(R.string.media_screen_error_msg))
                }
            }
        viewModel.authRequestEvent()
            .observe(this) { event ->
                event.handleIfNotHandled {
                    showAuthDialog()
                }
            }
    }

    override fun getTheme(): Resources.Theme {
        return super.getTheme().apply {
            // The gallery style is layered on, with force set, only on API 26 exactly, and again
            // each time getTheme is called.
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                applyStyle(R.style.Theme_Vseinstrumenti_Gallery, true)
            }
        }
    }

    private fun handleMediaClick(media: ProductMedia) {
        val link = media.link
        // A null or empty link is ignored. VIDEO_FOR_PLAYER opens the in-app player, and every
        // other type opens the link as an http URI in a custom tab.
        if (!link.isNullOrEmpty()) {
            if (media.type == MediaType.VIDEO_FOR_PLAYER) {
                startActivity(PlayerActivity.createIntent(this, link))
            } else {
                openChromeTabsIntent(this, link.toHttpUri())
            }
        }
    }

    companion object {

        /**
         * The list is copied into an ArrayList to be parcelable, and position becomes
         * initialPosition on arrival.
         */
        fun createIntent(
            context: Context,
            position: Int,
            media: List<ProductMedia>,
            from: MediaFrom = MediaFrom.OTHER,
            product: ProductLight? = null
        ) =
            Intent(context, MediaViewActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_POSITION", position)
                putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MEDIA", ArrayList(media))
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_PRODUCT", product)
            }

        /**
         * Carries no position or product, so the gallery opens at index 0 with no add-photo tile
         * and no add-photo menu.
         */
        fun createUriIntent(context: Context, from: MediaFrom, uri: Uri) =
            Intent(context, MediaViewActivity::class.java).apply {
                putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_FROM", from)
                putParcelableArrayListExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_MEDIA", arrayListOf(ProductMedia.createSingleFromUri(uri)))
            }

        private fun createViewModel(activity: MediaViewActivity): MediaViewModel {
            // Scoped to the activity and built through the injected factory, so the same instance
            // survives configuration changes.
            return ViewModelProvider(activity, activity.viewModelFactory).get(MediaViewModel::class.java)
        }
    }
}

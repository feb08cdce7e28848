/*
 * Binds product media to the pages of a looping pager: every page inflates one layout, and
 * bindView shows either an add-photo block or an image or video preview for the item at that
 * position. Taps on the preview, the play icon or the add-photo button all end in the media
 * callback's onMediaSelected. Image and video previews also get a vertical swipe-to-dismiss
 * gesture that moves the page container and reports progress to the optional SwipeListener. On
 * release past 25% of the touched view's bottom position, it plays one of two shared slide-out
 * animations.
 */
package ru.cynetro.vseinstrumenti.ui.product.media

import com.asksira.loopingviewpager.LoopingPagerAdapter
import android.content.Context
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.github.chrisbanes.photoview.PhotoView
import kotlin.math.abs
import kotlin.math.min
import kotlin.math.sign
import com.bumptech.glide.request.target.Target
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.ProductMedia
import ru.cynetro.vseinstrumenti.extensions.loadAuthorizedImage
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess
import ru.cynetro.vseinstrumenti.ui.product.ProductMediaCallback

/**
 * Items are read by position in bindView, and hideVideos is only forwarded unchanged to the base
 * adapter.
 */
class MediaPagerAdapter(
    private val context: Context,
    private val items: ArrayList<ProductMedia>,
    private val mediaCallback: ProductMediaCallback,
    hideVideos: Boolean
) : LoopingPagerAdapter<ProductMedia>(items, hideVideos) {

    /**
     * Computed once at construction, so later changes to items don't update it.
     */
    val size = items.size
    /**
     * Both animations are loaded once and shared by every page, and each dismissal sets its own
     * listener on the shared instance before starting it.
     */
    private val topAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_top)
    private val bottomAnimation: Animation = AnimationUtils.loadAnimation(context, R.anim.slide_out_down)
    /**
     * Optional observer of the swipe; while it is null the gesture still moves and dismisses the
     * page but notifies no one.
     */
    var listener: SwipeListener? = null

    interface SwipeListener {
        fun onSwipeStarted()
        fun onSwipeProgress(progress: Float)
        fun onSwipeReset()
        fun onDismissed()
        fun onSwipeCancelled()
    }

    /**
     * Every position and extra value get the same layout, and the content differs only through
     * bindView.
     */
    override fun inflateView(position: Int, container: ViewGroup, extra: Int): View {
        return LayoutInflater.from(container.context)
            .inflate(R.layout.item_media_pager, container, false)
    }

    override fun bindView(view: View, position: Int, extra: Int) {
        val imageView = view.findViewById<PhotoView>(R.id.imageView)
        val ivPlay = view.findViewById<ImageView>(R.id.ivPlay)
        val tvMediaType = view.findViewById<AppCompatTextView>(R.id.tvMediaType)
        val ivVideo = view.findViewById<AppCompatImageView>(R.id.ivVideo)
        val mediaLayout = view.findViewById<FrameLayout>(R.id.mediaLayout)
        val addMediaLayout = view.findViewById<LinearLayout>(R.id.addMediaLayout)
        val addPhotoButtonLayout = view.findViewById<LinearLayout>(R.id.btAddPhotoLayout)
        val addPhotoLayout = view.findViewById<LinearLayout>(R.id.addPhotoLayout)
        val btAddPhoto = view.findViewById<Button>(R.id.btAddPhoto)
        val constraintLayout = view.findViewById<FrameLayout>(R.id.flContainer)

        // The position indexes items directly, so it must lie in 0 until items.size.
        val item = items[position]
        if (item.type == MediaType.ADD_PHOTO) {
            btAddPhoto?.setOnClickListener { onAddPhotoClicked(item, mediaCallback) }
        } else {
            // Pages are reused, so non add-photo items clear the listener to keep a stale
            // add-photo click from firing.
            btAddPhoto?.setOnClickListener(null)
        }

        addPhotoLayout?.visibility = if (item.type == MediaType.ADD_PHOTO) View.VISIBLE else View.GONE
        mediaLayout?.visibility = if (item.type == MediaType.ADD_PHOTO) View.GONE else View.VISIBLE

        tvMediaType?.visibility = if (item.isCustom) View.VISIBLE else View.GONE

        val localImage = item.image

        // After this line, view means the chosen ImageView: the play icon for videos, the photo
        // view for images. A null result, from ADD_PHOTO or a missing view, ends binding before
        // swipe setup and image loading.
        val view = when (item.type) {
            MediaType.YOUTUBE,
            MediaType.VIDEO,
            MediaType.VIDEO_FOR_PLAYER -> {
                ivVideo?.visibility = View.VISIBLE
                imageView?.visibility = View.GONE
                ivPlay?.visibility = View.VISIBLE
                tvMediaType?.text = view.resources.getString(R.string.product_accept_review_message_video)
                ivPlay?.setOnClickListener { onPlayClicked(item, mediaCallback) }
                ivPlay
            }
            MediaType.ADD_PHOTO -> null

            MediaType.PRODUCT_MAIN_IMAGE,
            MediaType.IMAGE -> {
                ivVideo?.visibility = View.GONE
                imageView?.visibility = View.VISIBLE
                ivPlay?.visibility = View.GONE
                tvMediaType?.text = view.resources.getString(R.string.product_accept_review_message_photo)
                imageView?.setOnClickListener { mediaCallback.onMediaSelected(item) }
                imageView
            }

            else -> throw IllegalStateException("Unknown MediaType")
        } ?: return

        // The swipe needs both the container it moves and the label it fades; without either, the
        // page simply doesn't swipe.
        if (constraintLayout != null && tvMediaType != null) {
            attachSwipeToDismiss(view, constraintLayout, tvMediaType)
        }

        val imgError = R.drawable.bg_image_error

        // The error drawable doubles as the placeholder, so the page shows it while loading as
        // well as on failure.
        val options = RequestOptions()
            .placeholder(imgError)
            .error(imgError)

        // Loading needs at least one URL in the list, but the request itself uses largeUrl.
        if (localImage != null && !localImage.urls.isNullOrEmpty()) {
            val list: List<MediaType> = listOf(MediaType.YOUTUBE, MediaType.VIDEO, MediaType.VIDEO_FOR_PLAYER)
            // The video badge stays hidden until the preview has loaded, so it never sits over an
            // empty or failed image.
            ivVideo?.visibility = View.GONE
            GlideAccess.with(context).applyDefaultRequestOptions(options).loadAuthorizedImage(localImage.largeUrl)
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean): Boolean {
                        ivVideo?.visibility = View.GONE
                        // Returning false lets Glide still put the error drawable into the target.
                        return false
                    }

                    override fun onResourceReady(resource: Drawable?, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
                        // The badge appears only for the three video types, and image items keep
                        // it hidden.
                        ivVideo?.visibility = if (list.contains(item.type)) View.VISIBLE else View.GONE
                        return false
                    }
                })
                .into(view)
        } else {
            // Without URLs, the error drawable is set directly and no request is made.
            view.setImageResource(R.drawable.bg_image_error)
        }
    }

    /**
     * Инициализация swipe-to-dismiss.
     *
     * Перемещаем [container] вслед за жестом по [targetView], пока не пересечется порог [threshold] "смахивания".
     * Если порог был пересечен на отпускании, то проигрывается анимация закрытия.
     */
    private fun attachSwipeToDismiss(
        targetView: View,
        container: ViewGroup,
        messageText: View
    ) {
        /** [threshold] порог перетаскивания */
        val threshold = 0.25f
        // This resets the touched view, while the drag itself moves the container.
        targetView.translationY = 0f
        // Gesture state lives in this closure, so each bind starts fresh for that view: pressed
        // marks a second pointer, startY the down position, dragging an active swipe, and
        // initialOffset the dead-zone correction.
        var pressed = false
        var startY = 0f
        var dragging = false
        var initialOffset = 0f

        targetView.setOnTouchListener { v, event ->
            val isPhotoView = v is PhotoView
            // Every event except MOVE goes straight to the photo view's attacher so that taps and
            // pinch keep working; MOVE is forwarded only where the swipe doesn't take over below.
            if (isPhotoView && event.action != MotionEvent.ACTION_MOVE) {
                (v as PhotoView).attacher.onTouch(v, event)
            }

            when (event.actionMasked) {
                MotionEvent.ACTION_DOWN -> {
                    // Raw screen coordinates keep the start point fixed while the container moves
                    // under the finger.
                    startY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    // The listener consumes all events, so a tap must fire the click listener set
                    // in bindView by hand.
                    if (!dragging) v.performClick()
                    // For example, translationY 240 with v.bottom 800 gives 0.3, which passes the
                    // 0.25 threshold and dismisses, while 160 gives 0.2 and springs back.
                    val progress = abs(container.translationY / v.bottom)
                    if (progress > threshold) {
                        // A positive translation means a downward drag, so the page slides out
                        // down; upward drags slide out the top.
                        val anim = if (container.translationY > 0f) bottomAnimation else topAnimation
                        // fillAfter keeps the page in its slid-out state after the animation ends.
                        anim.fillAfter = true
                        anim.setAnimationListener(object : Animation.AnimationListener {
                            override fun onAnimationStart(animation: Animation?) {
                            }

                            override fun onAnimationEnd(animation: Animation?) {
                                listener?.onDismissed()
                            }

                            override fun onAnimationRepeat(animation: Animation?) {
                            }
                        })
                        // The animation runs on the touched view, while the container stays at its
                        // dragged offset.
                        v.startAnimation(anim)
                    } else if (dragging) {
                        listener?.onSwipeReset()
                        container.animate().translationY(0f).setDuration(150).start()
                        messageText.animate().alpha(1f).setDuration(350).start()
                    }
                    // The flags reset on every release, whether it dismissed, sprang back or was a
                    // plain tap.
                    pressed = false
                    dragging = false
                }
                MotionEvent.ACTION_MOVE -> {
                    val scale = if (isPhotoView) (v as PhotoView).scale else 1f
                    // Multi-touch without a started drag or a zoomed photo is handled by the photo view itself
                    if (pressed && !dragging || scale != 1f) {
                        if (isPhotoView) {
                            (v as PhotoView).attacher.onTouch(v, event)
                        }
                        return@setOnTouchListener true
                    }

                    // Lets the parent view intercept this gesture again.
                    v.parent.requestDisallowInterceptTouchEvent(false)

                    val deltaY = event.rawY - startY

                    // A 50-pixel dead zone keeps small vertical jitter from starting a swipe; once
                    // dragging, every move updates the position.
                    if (abs(deltaY) > 50 || dragging) {
                        if (!dragging) {
                            listener?.onSwipeStarted()
                            // Subtracting the dead zone makes the container start from 0 instead
                            // of jumping: deltaY 62 gives offset 50 and translation 12, and deltaY
                            // -62 gives -50 and -12.
                            initialOffset = 50 * sign(deltaY)
                            dragging = true
                            messageText.animate().alpha(0f).setDuration(200).start()
                        }

                        container.translationY = deltaY - initialOffset
                        // Capped at 1 for the listener, unlike the uncapped value checked on
                        // release.
                        val progress = min(abs(container.translationY / v.bottom), 1f)
                        listener?.onSwipeProgress(progress)
                    }
                }
                // A cancel snaps back with no animation and no dismissal.
                MotionEvent.ACTION_CANCEL -> {
                    pressed = false
                    if (dragging) {
                        listener?.onSwipeCancelled()
                        container.translationY = 0f
                        messageText.alpha = 1f
                        dragging = false
                    }
                }
                // Set by a second finger and cleared only on UP or CANCEL, so it blocks starting a
                // swipe for the rest of the gesture.
                MotionEvent.ACTION_POINTER_DOWN -> pressed = true
            }
            // Every event is consumed, so the view's own touch handling never runs.
            true
        }
    }

    /**
     * Both helpers forward to the same callback, and being in the companion they capture only the
     * item and the callback.
     */
    companion object {
        private fun onAddPhotoClicked(item: ProductMedia, mediaCallback: ProductMediaCallback) {
            mediaCallback.onMediaSelected(item)
        }

        private fun onPlayClicked(item: ProductMedia, mediaCallback: ProductMediaCallback) {
            mediaCallback.onMediaSelected(item)
        }
    }
}

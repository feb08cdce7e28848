/*
 * Glide-based ImageView loaders that all go through GlideAccess.loadAuthorizedImage. Each builds
 * RequestOptions first: placeholders, error images and corner rounding converted with dpToPx. A
 * null or blank url skips the request and shows the fallback directly. The variants differ in the
 * request owner (context or fragment), the fallback (resource id, drawable, hidden view) and the
 * callbacks reported. loadCroppedBitmap draws the result itself through a CustomTarget instead of
 * letting Glide set the view.
 */
@file:JvmName("ImageViewExtKt")
@file:JvmMultifileClass

package ru.cynetro.vseinstrumenti.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess

fun ImageView.loadImage(context: Context, url: String?, placeHolder:Int? = null, loadFailed: () -> Unit = {}, loadOk: () -> Unit = {}) {
    var requestOptions: RequestOptions = RequestOptions()
    if(placeHolder !=null) {
        // The same resource is used while loading and on failure.
        requestOptions = requestOptions.placeholder(placeHolder).error(placeHolder)
    }
    url?.let {
        if (it.isNotBlank()) {
            GlideAccess.with(context).loadAuthorizedImage(it).apply(requestOptions)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadOk()
                        // Returning false lets Glide still deliver the drawable to this view after
                        // the callback.
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadFailed()
                        // Returning false lets Glide still set the error drawable on the view.
                        return false
                    }

                })
                    .into(this)
        } else {
            // Without a placeholder, a blank or null url leaves the view's current image
            // unchanged.
            if(placeHolder != null) {
                setImageResource(placeHolder)
            }
        }
    } ?:run {
        if(placeHolder != null) {
            setImageResource(placeHolder)
        }
    }
}

fun ImageView.loadImageForFragment(
    fragment: Fragment,
    url: String?,
    placeHolder: Int = R.drawable.ic_image_broken,
    mCornerDP: Int? = null
) {
    var requestOptions = RequestOptions()
        .placeholder(placeHolder)
        .error(placeHolder)
    if (mCornerDP != null) {
        // Corner radius is given in dp and converted to pixels before rounding.
        requestOptions = requestOptions.transform(RoundedCorners(mCornerDP.dpToPx()))
    }
    url?.let {
        if (it.isNotBlank()) {
            GlideAccess.with(fragment).loadAuthorizedImage(it).apply(requestOptions)
                .into(this)
        } else {
            // Blank urls get the placeholder without starting a request.
            setImageResource(placeHolder)
        }
    } ?: setImageResource(placeHolder)
}


fun ImageView.loadDrawable(
    fragment: Fragment,
    url: String?,
    defaultImage: Drawable? = null,
    loadFailed: () -> Unit = {},
    loadSuccess: () -> Unit = {},
) {
    // A null defaultImage means no placeholder, no error image, and an empty view for a missing
    // url.
    val mRequestOptions = RequestOptions()
        .placeholder(defaultImage)
        .error(defaultImage)
    url?.let {
        if (it.isNotBlank()) {
            GlideAccess.with(fragment).loadAuthorizedImage(it).apply(mRequestOptions)
                .addListener(object : RequestListener<Drawable> {
                    override fun onResourceReady(
                        resource: Drawable?,
                        model: Any?,
                        target: Target<Drawable>?,
                        dataSource: DataSource?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadSuccess.invoke()
                        return false
                    }

                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any?,
                        target: Target<Drawable>?,
                        isFirstResource: Boolean
                    ): Boolean {
                        loadFailed.invoke()
                        return false
                    }

                })
                .into(this)
        } else {
            // With a null defaultImage this clears the view.
            setImageDrawable(defaultImage)
        }
    } ?: setImageDrawable(defaultImage)
}

fun ImageView.loadImageWithVisibility(
    fragment: Fragment,
    url: String?,
    mCornerDP: Int? = null,
    loadFailed: () -> Unit = {},
    loadSuccess: () -> Unit = {}
) {
    // Only null or empty is caught here; a blank url still goes to Glide and reports through the
    // listener.
    if (url.isNullOrEmpty()) {
        visibility = View.GONE
        loadFailed.invoke()
        return
    }
    // No placeholder or error image, so nothing is drawn while loading or after failure;
    // visibility alone signals the state.
    var requestOptions = RequestOptions()
        .placeholder(null)
        .error(null)
    if (mCornerDP != null) {
        requestOptions = requestOptions.transform(RoundedCorners(mCornerDP.dpToPx()))
    }

    GlideAccess.with(fragment).loadAuthorizedImage(url)
        .apply(requestOptions)
        .addListener(object : RequestListener<Drawable> {
            override fun onResourceReady(
                resource: Drawable?,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                visibility = View.VISIBLE
                loadSuccess.invoke()
                return false
            }

            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>?,
                isFirstResource: Boolean
            ): Boolean {
                // On failure the view is hidden as well as being empty.
                visibility = View.GONE
                loadFailed.invoke()
                return false
            }

        })
        .into(this)
    // The view is made visible once the request is started; the failure callback sets GONE.
    visibility = View.VISIBLE
}

fun ImageView.loadCenteredImage(
    fragment: Fragment,
    url: String?,
    mCornerDP: Int,
    placeHolder: Int
) {
    // CenterCrop runs before RoundedCorners, so the corners are rounded on the cropped result that
    // fills the view.
    var requestOptions = RequestOptions()
        .placeholder(placeHolder)
        .error(placeHolder)
        .transform(CenterCrop(), RoundedCorners(mCornerDP.dpToPx()))
    url?.let {
        // Only an empty string counts as missing here; a blank one is passed to the loader.
        if (it.isNotEmpty()) {
            GlideAccess.with(fragment).loadAuthorizedImage(it)
                .apply(requestOptions)
                .into(this)
        } else {
            setImageResource(placeHolder)
        }
    } ?: setImageResource(placeHolder)
}

/**
 * Doubles the loaded image and cuts a centred imageSize square from it. For example, a 100x80
 * image with imageSize 120 is scaled to 200x160 and cut from (40, 20). A doubled side shorter than
 * imageSize is kept whole. A null or blank url reports the error state and shows the placeholder.
 */
fun ImageView.loadCroppedBitmap(
    fragment: Fragment,
    url: String?,
    imageSize: Int,
    showErrorPlaceholder: () -> Unit,
    showLoadedPlaceholder: () -> Unit,
    placeHolder: Int
) {
    url?.let {
        if (it.isNotBlank()) {
            GlideAccess.with(fragment).loadAuthorizedImage(it)
                .placeholder(placeHolder)
                .error(placeHolder)
                .into(object : CustomTarget<Drawable>() {
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        // Runs the caller's error callback and then shows the error drawable,
                        // which is the placeholder.
                        showErrorPlaceholder()
                        setImageDrawable(errorDrawable)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        // Replaces the displayed image with the placeholder once Glide clears the
                        // request.
                        setImageDrawable(placeholder)
                    }

                    override fun onLoadStarted(placeholder: Drawable?) {
                        setImageDrawable(placeholder)
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        val realImage = resource.toBitmap()
                        // Scaling with filter false gives nearest-neighbour scaling with no
                        // smoothing. toBitmap draws a non-bitmap drawable at its intrinsic size.
                        val croppedBitmap = Bitmap.createScaledBitmap(
                            realImage,
                            realImage.width * 2,
                            realImage.height * 2,
                            false
                        )
                        // The maxOf and minOf bounds keep x and width inside the scaled bitmap,
                        // which createBitmap requires. For example, a 50x50 image with imageSize
                        // 120 becomes 100x100, cut from (0, 0) with size 100.
                        val bmOverlay = Bitmap.createBitmap(
                            croppedBitmap,
                            maxOf(0, (realImage.width * 2 - imageSize) / 2),
                            maxOf(0, (realImage.height * 2 - imageSize) / 2),
                            minOf(imageSize, croppedBitmap.width),
                            minOf(imageSize, croppedBitmap.height)
                        )
                        setImageBitmap(bmOverlay)
                        // Called only after the cropped bitmap is on the view.
                        showLoadedPlaceholder()
                    }
                })
        } else {
            showErrorPlaceholder()
            setImageResource(placeHolder)
        }
    } ?: run {
        showErrorPlaceholder()
        setImageResource(placeHolder)
    }
}

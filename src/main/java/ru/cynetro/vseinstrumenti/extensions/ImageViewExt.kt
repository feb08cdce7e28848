/*
 * Extension helpers that show a picture from a URL in an ImageView or as a view's background,
 * using the app's image loader and Glide's request types. Each helper first settles the empty-URL
 * case without a request, then builds request options (placeholder, error drawable, optional
 * transforms) and starts a load scoped by `with` to a fragment or the view itself. The custom
 * targets copy every drawable Glide hands them into the view themselves. loadImageOrHide
 * additionally drives the view's visibility from the request listener.
 */
@file:JvmName("ImageViewExtKt")
@file:JvmMultifileClass

package ru.cynetro.vseinstrumenti.extensions

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.core.graphics.drawable.toBitmap
import androidx.fragment.app.Fragment
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.resource.bitmap.CenterInside
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.ui.base.GlideAccess as ImageLoader
import com.bumptech.glide.request.target.CustomTarget
fun ImageView.loadImage(fragment: Fragment, url: String?, @DrawableRes placeholder: Int = R.drawable.product_placeholder) {
    val requestOptions = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
    // A null or blank URL starts no request and shows the placeholder at once; the same drawable
    // also serves as the error image.
    if (url != null && url.isNotBlank()) {
        ImageLoader
                .with(fragment)
                .applyDefaultRequestOptions(requestOptions)
                .load(url)
                .into(this)
    } else {
        setImageResource(placeholder)
    }
}

fun ImageView.loadImageOrHide(
    url: String?,
    radius: Int? = null,
    onError: () -> Unit = {},
    onSuccess: () -> Unit = {}
) {
    // Only null or empty hides the view here; a whitespace-only URL still starts a request and is
    // hidden by the failure callback.
    if (url.isNullOrEmpty()) {
        this.visibility = View.GONE
        return
    }

    val requestOptions = RequestOptions()
        .placeholder(null)
        .error(null).let {
            // When no radius is given, the options stay unchanged and no corner transform is
            // applied.
            if (radius != null)
                it.transform(RoundedCorners(radius.dpToPx()))
            else it
        }

    ImageLoader.with(this).load(url)
        .apply(requestOptions)
        .listener(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                this@loadImageOrHide.visibility = View.GONE
                onError.invoke()
                // Returning false leaves the event unhandled, so Glide still passes it on to the
                // target as usual.
                return false
            }

            override fun onResourceReady(
                resource: Drawable,
                model: Any?,
                target: Target<Drawable>?,
                dataSource: DataSource?,
                isFirstResource: Boolean
            ): Boolean {
                this@loadImageOrHide.visibility = View.VISIBLE
                onSuccess.invoke()
                return false
            }

        }).into(this)

    // The view is shown while the request runs; the listener later keeps it visible or hides it on
    // failure.
    this.visibility = View.VISIBLE
}

fun loadRoundedImage(view: ImageView, fragment: Fragment, url: String?, radius: Int, @DrawableRes placeholder: Int) {
    val requestOptions = RequestOptions()
            .placeholder(placeholder)
            .error(placeholder)
            .transforms(CenterInside(), RoundedCorners(radius.dpToPx()))
    if (!url.isNullOrEmpty()) {
        ImageLoader
                .with(fragment)
                .load(url)
                .apply(requestOptions)
                .into(view)
    } else {
        view.setImageResource(placeholder)
    }
}

fun loadCircleImage(imageView: ImageView, fragment: Fragment, url: String?, size: Int) {
    // The URL is not checked here; a null or failing load ends on the placeholder set as the error
    // drawable.
    ImageLoader
        .with(fragment)
        .load(url)
        .placeholder(R.drawable.product_placeholder)
        .error(R.drawable.product_placeholder)
        .into<CustomTarget<Drawable>>(object : CustomTarget<Drawable>() {
            override fun onLoadStarted(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

            override fun onLoadFailed(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // Scale up and crop the centre so the image fills the circle
                val bitmap = resource.toBitmap()
                // Example: size 100 gives scaledSize 220 and offset 60, so a 100×100 square is cut
                // from (60,60) to (160,160), the middle of the 220 square.
                val scaledSize = (size * 2.2).toInt()
                // The bitmap is stretched to a square whatever its aspect ratio, and the final
                // argument turns filtering off.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, false)
                val offset = (scaledSize - size) / 2
                val croppedBitmap = Bitmap.createBitmap(scaledBitmap, offset, offset, size, size)
                imageView.setImageBitmap(croppedBitmap)
            }

            // Whatever drawable Glide passes on clearing replaces the loaded one, so the view
            // stops showing the cleared resource.
            override fun onLoadCleared(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

        })
}

/**
 * Loads the picture as the view's background (a layout that holds other views); a null or blank
 * URL shows the placeholder.
 */
fun loadImage(view: View, fragment: Fragment, url: String?, @DrawableRes placeholder: Int) {
    if (url.isNullOrBlank()) {
        view.setBackgroundResource(placeholder)
        return
    }
    // The placeholder is both the in-progress and failure drawable, so the background never stays
    // empty during a load.
    ImageLoader
        .with(fragment)
        .load(url)
        .placeholder(placeholder)
        .error(placeholder)
        .into<CustomTarget<Drawable>>(object : CustomTarget<Drawable>() {
            override fun onLoadStarted(d: Drawable?) {
                view.background = d
            }

            override fun onLoadFailed(d: Drawable?) {
                view.background = d
            }

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                view.background = resource
            }

            override fun onLoadCleared(d: Drawable?) {
                view.background = d
            }
        })
}

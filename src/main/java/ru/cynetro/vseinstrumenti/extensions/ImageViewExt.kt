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
import com.bumptech.glide.load.resource.bitmap.l_2
import com.bumptech.glide.load.resource.bitmap.y_2
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.ui.base.ImageLoader
import z2.c_2

/**
 * A null or whitespace-only URL shows the placeholder directly and starts no request.
 */
fun ImageView.loadImage(fragment: Fragment, url: String?, @DrawableRes placeholder: Int = R.drawable.product_placeholder) {
    val requestOptions = RequestOptions()
            .Y(placeholder)
            .h(placeholder)
    if (url != null && url.isNotBlank()) {
        ImageLoader
                .with(fragment)
                .E(requestOptions)
                .loadUrl(url)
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
    // A null or empty URL hides the view and starts no request. A whitespace-only URL still loads.
    if (url.isNullOrEmpty()) {
        this.visibility = View.GONE
        return
    }

    val requestOptions = RequestOptions()
        .Z(null)
        .i(null).let {
            if (radius != null)
                it.o0(y_2(dp(radius)))
            else it
        }

    ImageLoader.with(this).loadUrl(url)
        .apply(requestOptions)
        .I0(object : RequestListener<Drawable> {
            override fun onLoadFailed(
                e: GlideException?,
                model: Any?,
                target: Target<Drawable>,
                isFirstResource: Boolean
            ): Boolean {
                this@loadImageOrHide.visibility = View.GONE
                onError.invoke()
                // Returning false lets Glide still pass the failure to the target.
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
                // Returning false lets Glide still deliver the drawable to the target.
                return false
            }

        }).into(this)

    // The view is shown as soon as the request starts. The listener hides it again on failure.
    this.visibility = View.VISIBLE
}

fun loadRoundedImage(view: ImageView, fragment: Fragment, url: String?, radius: Int, @DrawableRes placeholder: Int) {
    val requestOptions = RequestOptions()
            .Y(placeholder)
            .h(placeholder)
            .r0(l_2(), y_2(dp(radius)))
    if (!url.isNullOrEmpty()) {
        ImageLoader
                .with(fragment)
                .loadUrl(url)
                .apply(requestOptions)
                .into(view)
    } else {
        view.setImageResource(placeholder)
    }
}

fun loadCircleImage(imageView: ImageView, fragment: Fragment, url: String?, size: Int) {
    ImageLoader
        .with(fragment)
        .loadUrl(url)
        .Y(R.drawable.product_placeholder)
        .h(R.drawable.product_placeholder)
        .into(object : c_2<Drawable>() {
            override fun d(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

            override fun e(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

            override fun f(resource: Drawable, transition: Transition<in Drawable>?) {
                // Scale up and crop the centre so the image fills the circle
                val bitmap = resource.toBitmap()
                // Example with size 100: scaledSize is 220, offset is (220 - 100) / 2 = 60, and
                // the 100x100 crop starting at (60, 60) keeps the central part of the image.
                val scaledSize = (size * 2.2).toInt()
                // Scales to a square, whatever the source's aspect ratio.
                val scaledBitmap = Bitmap.createScaledBitmap(bitmap, scaledSize, scaledSize, false)
                val offset = (scaledSize - size) / 2
                val croppedBitmap = Bitmap.createBitmap(scaledBitmap, offset, offset, size, size)
                imageView.setImageBitmap(croppedBitmap)
            }

            override fun i(d: Drawable?) {
                imageView.setImageDrawable(d)
            }

        })
}

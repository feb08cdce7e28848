/*
 * Blurs a bitmap off the main thread and hands the result to the callback on the main thread.
 * Invoking the action runs processBitmap. Null is sent at once only when both sides of the bitmap
 * are zero or less.
 */
package xyz.dramenia.ui

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import feedback.ui.BitmapBlurrer

import android.app.Activity
import android.graphics.Bitmap

internal class BitmapBlurAction(
    private val radius: Int,
    private val activity: Activity,
    private val callback: (Bitmap?) -> Unit
) : (Bitmap) -> Unit {

    override fun invoke(bitmap: Bitmap) {
        processBitmap(bitmap)
    }

    private fun processBitmap(bitmap: Bitmap) {
        if (bitmap.height <= 0 && bitmap.width <= 0) {
            callback(null)
        } else {
            Single.create<Bitmap> { emitter ->
                val blurred = BitmapBlurrer(activity.application).blur(bitmap, radius)
                emitter.onSuccess(blurred)
            }
                .subscribeOn(Schedulers.computation())
                .onErrorResumeNext { Single.just(bitmap) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { callback(it) }
        }
    }
}

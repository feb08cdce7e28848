/*
 * Captures the current activity's screen as a bitmap and collects helpers for system bar
 * appearance, cursor tinting, color application and dp conversion. blurActivity checks the
 * manifest metadata for a Flutter embedding. If one is declared, it tries to pull a bitmap from
 * the Flutter renderer by reflection. Otherwise, or when that yields nothing, it falls back to
 * captureWindow, which goes through requestPixelCopy and deliverIfZero. PixelCopy results come
 * back on the activity's main looper, and the callback runs only when the copy succeeds.
 */
package xyz.dramenia.ui

import feedback.ui.SizeProvider

import androidx.core.graphics.drawable.DrawableCompat

import android.app.Activity
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.VectorDrawable
import android.os.Build
import android.os.Handler
import android.util.Log
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsetsController
import android.widget.EditText
import android.widget.TextView

import androidx.annotation.ColorInt
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat


internal object BlurUtils {

    /**
     * Scales by the system display density, not the activity's resources; for example, 2f dp at
     * density 2.75 gives 5.5f px.
     */
    fun dpToPx(dp: Float): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Truncates after scaling, so 2 dp at density 2.75 gives 5 px, not 6.
     */
    fun dpToPxInt(dp: Int): Int {
        return (dp * Resources.getSystem().displayMetrics.density).toInt()
    }

    /**
     * Depth-first search that checks the view itself before its children and matches the runtime
     * class name exactly, so a subclass of FlutterView is not found. Returns the first match in
     * child order, or null.
     */
    fun findFlutterView(view: View): View? {
        return if (view is ViewGroup) {
            if (view::class.java.name == "io.flutter.embedding.android.FlutterView") {
                view
            } else {
                var result: View? = null
                // Stops at the first child subtree that yields a match.
                for (i in 0 until view.childCount) {
                    result = findFlutterView(view.getChildAt(i))
                    if (result != null) {
                        break
                    }
                }
                result
            }
        } else if (view::class.java.name == "io.flutter.embedding.android.FlutterView") {
            view
        } else {
            null
        }
    }

    /**
     * Adds nothing to requestPixelCopy, so a missing window or a failed copy means the callback is
     * never called.
     */
    fun captureWindow(activity: Activity, callback: (Bitmap) -> Unit) {
        requestPixelCopy(activity) {
            callback(it)
        }
    }

    fun requestPixelCopy(activity: Activity, callback: (Bitmap) -> Unit) {
        // Without a window nothing is captured and the callback never runs.
        val window = activity.window ?: return
        val view: View = window.decorView
        val rectangle = Rect()
        window.decorView.getWindowVisibleDisplayFrame(rectangle)
        val statusBarHeight = rectangle.top
        // Needs a laid-out decor view, because a zero size makes createBitmap throw before the try
        // below. The bitmap is shorter than the view by the status bar height, and the source
        // rect starts below the status bar to match it.
        val bitmap = Bitmap.createBitmap(view.width, view.height - statusBarHeight, Bitmap.Config.ARGB_8888)
        // The source rect is placed at the decor view's position in the window and is exactly as
        // large as the bitmap: the view width by the view height minus the status bar height.
        val location = IntArray(2)
        view.getLocationInWindow(location)
        // The copy completes asynchronously and its result is posted to the activity's main
        // looper. If request throws, the stack trace is printed and the callback is not called.
        try {
            // Make the request to copy.
            PixelCopy.request(
                window,
                Rect(
                    location[0],
                    location[1] + statusBarHeight,
                    location[0] + view.width,
                    location[1] + view.height
                )
                , bitmap, { copyResult ->
                    deliverIfZero(callback, bitmap, copyResult)
                }, Handler(activity.mainLooper)
            )
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
            // PixelCopy may throw IllegalArgumentException, make sure to handle it
        }
    }

    /**
     * Only turning immersive on has an effect, giving the navigation bar the light appearance.
     * Above Q this goes through the compat insets controller. Below that, the deprecated flag is
     * assigned, which replaces every other system UI visibility flag on the decor view.
     */
    fun setImmersive(window: Window, immersive: Boolean) {
        if (immersive) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                androidx.core.view.ViewCompat.getWindowInsetsController(window.decorView)?.isAppearanceLightNavigationBars = true
            } else {
                @Suppress("deprecation")
                window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
        }
    }

    /**
     * Every exception is swallowed, so on any failure the cursor keeps its previous look.
     */
    fun tintCursor(editText: EditText, @ColorInt color: Int) {
        try {
            // First cursor for API >= 29
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                // A solid drawable 2 dp wide and as tall as the text size in pixels; for example,
                // 48 px text gives a 48 px tall cursor.
                val stateDrawable = GradientDrawable(
                    GradientDrawable.Orientation.BOTTOM_TOP,
                    intArrayOf(color, color)
                )
                stateDrawable.setSize(BlurUtils.dpToPxInt(2), editText.textSize.toInt())
                editText.textCursorDrawable = stateDrawable
                return
            }

            // Second cursor for API < 29
            val drawableResFieldName = "mCursorDrawableRes"
            val drawableResId: Int
            // When the private mEditor field can't be reached, editorField is null. The EditText
            // itself then stands in for the editor, and TextView becomes the class whose cursor
            // fields are looked up.
            val editorField = try {
                val editorFieldName = "mEditor"
                val editorField = TextView::class.java.getDeclaredField(editorFieldName)
                if (editorField.isAccessible.not()) {
                    editorField.isAccessible = true
                }
                editorField
            } catch (ignored: Throwable) {
                // ignore
                null
            }

            val editor = (editorField?.get(editText) ?: editText)

            val cursorTarget = if (editorField != null) {
                editor.javaClass
            } else {
                TextView::class.java
            }

            val drawableResField = TextView::class.java.getDeclaredField(drawableResFieldName)
            if (drawableResField.isAccessible.not()) {
                drawableResField.isAccessible = true
            }

            // Reads the cursor drawable resource id from the TextView and loads it; if no drawable
            // is returned, the tinting block is skipped silently.
            drawableResId = drawableResField.getInt(editText)
            val textCursorDrawable = ContextCompat.getDrawable(editText.context, drawableResId)

            // Tint is applied three ways to cover both vector drawable types and any other
            // drawable through DrawableCompat.
            textCursorDrawable?.let {
                (it as? VectorDrawableCompat)?.setTintList(ColorStateList.valueOf(color))
                (it as? VectorDrawable)?.setTintList(ColorStateList.valueOf(color))
                DrawableCompat.setTint(DrawableCompat.wrap(it), color)
                val drawables = arrayOf(textCursorDrawable, textCursorDrawable)

                // for API 28 or higher
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    val drawableField = cursorTarget.getDeclaredField("mDrawableForCursor")
                    if (drawableField.isAccessible.not()) {
                        drawableField.isAccessible = true
                    }
                    drawableField.set(editor, drawables[0])
                } else {
                    val drawableField = cursorTarget.getDeclaredField("mCursorDrawable")
                    if (drawableField.isAccessible.not()) {
                        drawableField.isAccessible = true
                    }
                    drawableField.set(editor, drawables)
                }
            }
        } catch (ignored: Exception) {
            // ignore
        }
    }


    /**
     * The int returned by getSize is used as a single text color for every state.
     */
    fun applyTextColor(view: TextView, sizeProvider: SizeProvider) {
        view.setTextColor(ColorStateList.valueOf(sizeProvider.getSize()))
    }

    /**
     * The int returned by getSize becomes the image tint for every state.
     */
    fun applyImageTint(view: AppCompatImageView, sizeProvider: SizeProvider) {
        view.imageTintList = ColorStateList.valueOf(sizeProvider.getSize())
    }

    fun Int.Companion.ignoreFirst() {
        // no-op
    }

    fun String.Companion.ignoreSecond() {
        // no-op
    }

    fun Int.Companion.ignoreThird() {
        // no-op
    }

    fun Int.Companion.ignoreFourth() {
        // no-op
    }



    /**
     * Delivers only on PixelCopy.SUCCESS; any other result drops the bitmap without calling back.
     */
    private fun deliverIfZero(
        callback: (Bitmap) -> Unit,
        bitmap: Bitmap,
        copyResult: Int
    ) {
        if (copyResult == PixelCopy.SUCCESS) {
            callback(bitmap)
        }
    }

    /**
     * Flutter is detected by a flutterEmbedding key in the application's manifest metadata;
     * missing metadata counts as not Flutter.
     */
    @JvmStatic
    fun blurActivity(activity: Activity, callback: (Bitmap) -> Unit) {
        Log.i("UX_BLUR", "Activity: $activity")
        val isFlutter = activity.packageManager.getApplicationInfo(
            activity.packageName,
            PackageManager.GET_META_DATA
        ).metaData?.containsKey("flutterEmbedding") ?: false

        if (isFlutter) {
            val callFutureCallback: (Bitmap) -> Unit = {
                callback(it)
            }

            // Logs every view class in the tree under the UX_BLUR tag before searching it.
            logViewTree(activity.window.decorView.rootView)
            val flutterView = findFlutterView(activity.window.decorView.rootView)
            flutterView?.let {
                try {
                    // Reflection chain: the private flutterEngine field, then its getRenderer,
                    // then the renderer's getBitmap. Any exception along it is swallowed and falls
                    // through to the window capture.
                    val flutterEngineField = flutterView::class.java.getDeclaredField("flutterEngine")
                    flutterEngineField.isAccessible = true
                    val flutterEngine = flutterEngineField.get(flutterView)
                    val getFlutterRendererMethod = flutterEngine::class.java.getDeclaredMethod("getRenderer")
                    val flutterRenderer = getFlutterRendererMethod.invoke(flutterEngine)
                    val getBitmapMethod = flutterRenderer::class.java.getDeclaredMethod("getBitmap")
                    getBitmapMethod.invoke(flutterRenderer)?.let {
                        callFutureCallback(it as Bitmap)
                        // Returns from blurActivity itself, so the window capture is skipped and
                        // the callback runs only once.
                        return
                    }
                    // When getBitmap returns null, the window capture below runs instead.
                } catch (e: Exception) {

                }
            }
            captureWindow(activity, callFutureCallback)
        } else captureWindow(activity) {
            callback(it)
        }
    }

    /**
     * Recursive pre-order walk that logs the class of each view, whether it is a group or a leaf.
     */
    private fun logViewTree(view: View) {
        if (view is ViewGroup) {
            Log.i("UX_BLUR", "class name: ${view::class.java.name}")
            for (i in 0 until view.childCount) {
                logViewTree(view.getChildAt(i))
            }
        } else {
            Log.i("UX_BLUR", "class name: ${view::class.java.name}")
        }
    }

    /**
     * On R and later the mask limits the change to the light status bar bit. Earlier, that flag is
     * set or cleared within the existing visibility bits, leaving the others intact. For example,
     * flags 0x10 with isLight true become 0x2010, and with isLight false they stay 0x10.
     */
    fun setLightStatusBar(window: Window, isLight: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val appearance = if (isLight) WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS else 0
            window.insetsController?.setSystemBarsAppearance(
                appearance,
                WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
            )
        }
        else {
            var visibilityFlags = window.decorView.systemUiVisibility
            visibilityFlags = if (isLight) {
                visibilityFlags or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            } else {
                visibilityFlags and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
            }
            window.decorView.systemUiVisibility = visibilityFlags
        }
    }
}

/*
 * Supplies Context extension functions for unit and color conversion, opening links, dialing,
 * clipboard copies, temporary and cached files built from content URIs, gallery saving, network
 * and location checks, error text and a user-agent string. Every snackbar helper ends in
 * showCustomSnackbar, which swaps the Material Snackbar's content for an inflated custom layout.
 * showSnackbarRes resolves string resources before that call, and the clipboard and error helpers
 * go through these two. File helpers name files with a yyyyMMdd_HHmmss stamp and copy
 * content-resolver streams into them. No state is shared between functions; each call reads the
 * Context and its system services directly.
 */
@file:JvmName("ContextExtensionsKt")

package ru.cynetro.vseinstrumenti.extensions

import android.app.ActivityManager
import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.ParcelFileDescriptor
import android.provider.MediaStore
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.core.location.LocationManagerCompat
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import java.io.File
import java.io.FileNotFoundException
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import app.mvvm.ErrorMapper
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.huawei.impl.HuaweiGlobalEnvSettingUtilImpl
import ru.cynetro.vseinstrumenti.data.prefs.PreferenceStorage
import ru.cynetro.vseinstrumenti.data.remote.response.Errors
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository
import ru.cynetro.vseinstrumenti.extensions.DateExtKt.formatDebugTimestamp
import kotlin.math.roundToInt

/** Converts density-independent pixels to pixels for this context's screen. */
fun Context.pxFromDp(dp: Int): Int = (dp * resources.displayMetrics.density).roundToInt()

fun Context.openCustomTab(url: String) {
    // Opens the URL in a Custom Tab whose toolbar uses the app's main orange; unlike
    // openExternalUrl, a launch failure is not caught here and reaches the caller.
    val builder = CustomTabsIntent.Builder()
    builder.setDefaultColorSchemeParams(
        CustomTabColorSchemeParams.Builder()
            .setToolbarColor(getColorCompat(R.color.main_orange_normal))
            .build()
    )
    val customTabsIntent = builder.build()
    customTabsIntent.launchUrl(this, url.toHttpUri())
}

fun Context.parseColorOrDefault(colorCode: String?, @ColorRes defColor: Int): Int {
    // Null and empty codes skip parsing; Color.parseColor throws on malformed input, so "#FF0000"
    // parses while "xyz" or "#12" fall back to the resource color.
    return if (!colorCode.isNullOrEmpty()) {
        runCatching { Color.parseColor(colorCode) }.getOrElse { getColorCompat(defColor) }
    } else {
        getColorCompat(defColor)
    }
}

fun Context.saveImageToGallery(sourceUri: Uri) {
    var bitmap: Bitmap? = null

    // The whole image is decoded into memory first; an unreadable URI or undecodable data leaves
    // bitmap null and ends the function before any MediaStore row exists.
    contentResolver.openInputStream(sourceUri)?.use { inputStream ->
        bitmap = BitmapFactory.decodeStream(inputStream)
    }
    if (bitmap == null) return

    // The timestamp alone is the display name, so two saves in the same second share a name and
    // MediaStore resolves the clash.
    val name = "${SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru")).format(Date())}"
    val relativeLocation = Environment.DIRECTORY_PICTURES + File.separator + "ExampleStore"

    val contentValues = ContentValues().apply {
        put(MediaStore.Images.ImageColumns.DISPLAY_NAME, name)
        put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg")
        put(MediaStore.MediaColumns.RELATIVE_PATH, relativeLocation)
        // IS_PENDING = 1 hides the new row from other apps while its bytes are still being
        // written.
        put(MediaStore.Images.ImageColumns.IS_PENDING, 1)
    }

    val contentUri = MediaStore.Images.Media.getContentUri(MediaStore.VOLUME_EXTERNAL_PRIMARY)
    val imageUri: Uri? =
        contentResolver.insert(contentUri, contentValues)
    // If insert fails, nothing is written. If decoding failed, the function has already returned
    // without inserting an entry.
    imageUri?.let {
        contentResolver.openOutputStream(imageUri)?.use {
            // Quality 100 is the maximum JPEG quality; the source format is not kept, every save
            // is re-encoded as JPEG.
            bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, it)
        }
        contentValues.run {
            // The values are cleared so the update changes only the pending flag and does not
            // resend the name, type or path.
            clear()
            put(MediaStore.Images.ImageColumns.IS_PENDING, 0)
        }
        // Setting IS_PENDING back to 0 publishes the finished image to the gallery and other apps.
        contentResolver.update(imageUri, contentValues, null, null)
    }
}

fun Context.scanMediaFile(imageFile: File) {
    // Asks the media scanner to index a file given by path, so a picture written straight to
    // storage appears in media queries.
    val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
    val file = imageFile
    val contentUri = Uri.fromFile(file)
    mediaScanIntent.data = contentUri
    sendBroadcast(mediaScanIntent)
}

fun Context.sendNotEnoughMemoryBroadcast() {
    val broadcastIntent = Intent("ru.cynetro.vseinstrumenti.actions.NOT_ENOUGH_MEMORY").apply {
        // Restricting the package keeps this implicit broadcast inside the app, so only this app's
        // receivers get it.
        setPackage(this@sendNotEnoughMemoryBroadcast.packageName)
    }
    this.sendBroadcast(broadcastIntent)
}

fun Context.showKeyboard(view: View) {
    val inputMethodManager: InputMethodManager =
        this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // SHOW_IMPLICIT marks the request as not explicitly asked for by the user; the view normally
    // needs focus for the keyboard to appear.
    inputMethodManager.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

fun Context.showSnackbarRes(
    view: View,
    @StringRes resourceId: Int,
    duration: Int? = Snackbar.LENGTH_SHORT,
    @StringRes actionText: Int? = null,
    onClick: ((Snackbar) -> Unit)? = null,
    iconRes: Int? = null,
    anchor: View? = null,
    bottomMargin: Int = pxFromDp(16),
    bottomPadding: Int? = null,
    sideMargin: Int? = null,
    sidePadding: Int? = null,
    snackbarAlpha: Float? = null,
    afterClosedCallback: (() -> Unit)? = null,
    isActionBtnUpperCase: Boolean = true,
    backgroundRes: Int? = null,
    textSize: Float = 14f,
    iconMargin: Int = pxFromDp(16)
): Snackbar = if (actionText != null) {
    // With an action resource given, its string becomes the action label; otherwise the label is
    // the close string. In both cases the label shows only if onClick is non-null, since
    // showCustomSnackbar sets up the action inside its onClick branch.
    showCustomSnackbar(
        view = view,
        text = view.resources.getString(resourceId),
        duration = duration,
        actionText = view.resources.getString(actionText),
        onClick = onClick,
        iconRes = iconRes,
        anchor = anchor,
        bottomMargin = bottomMargin,
        bottomPadding = bottomPadding,
        alpha = snackbarAlpha,
        backgroundRes = backgroundRes,
        sideMargin = sideMargin,
        sidePadding = sidePadding,
        afterClosedCallback = afterClosedCallback,
        isActionBtnUpperCase = isActionBtnUpperCase,
        textSize = textSize,
        iconMargin = iconMargin
    )
} else {
    showCustomSnackbar(
        view = view,
        text = view.resources.getString(resourceId),
        duration = duration,
        actionText = view.resources.getString(R.string.close),
        onClick = onClick,
        iconRes = iconRes,
        anchor = anchor,
        bottomMargin = bottomMargin,
        bottomPadding = bottomPadding,
        alpha = snackbarAlpha,
        backgroundRes = backgroundRes,
        sideMargin = sideMargin,
        sidePadding = sidePadding,
        afterClosedCallback = afterClosedCallback,
        isActionBtnUpperCase = isActionBtnUpperCase,
        textSize = textSize,
        iconMargin = iconMargin
    )
}

fun Context.showCustomSnackbar(
    view: View,
    text: String?,
    duration: Int? = Snackbar.LENGTH_SHORT,
    actionText: String? = null,
    onClick: ((Snackbar) -> Unit)? = null,
    iconRes: Int? = null,
    anchor: View? = null,
    bottomMargin: Int = pxFromDp(16),
    bottomPadding: Int? = null,
    alpha: Float? = null,
    backgroundRes: Int? = null,
    iconDrawable: Drawable? = null,
    iconGravity: Int? = Gravity.TOP,
    sideMargin: Int? = null,
    sidePadding: Int? = null,
    snackbarAnimationMode: Int? = null,
    afterClosedCallback: (() -> Unit)? = null,
    isActionBtnUpperCase: Boolean = true,
    textSize: Float = 14f,
    iconMargin: Int = pxFromDp(16)
): Snackbar {
    var actionClicked = false

    // The Snackbar is made with empty text because its default content is removed next and
    // replaced by the inflated layout.
    val snackbar = Snackbar.make(view, "", duration ?: Snackbar.LENGTH_SHORT)
    val layout = snackbar.view as Snackbar.SnackbarLayout
    layout.removeAllViews()
    // Side padding falls back to sideMargin, then to 16dp; with sideMargin = 8 and no sidePadding,
    // both margin and padding are 8px. Bottom padding falls back to bottomMargin the same way.
    val margin = sideMargin ?: pxFromDp(16)
    val padding = sidePadding ?: sideMargin ?: pxFromDp(16)
    val bPadding = bottomPadding ?: bottomMargin

    val params = layout.layoutParams
    when {
        // Gravity and margins are set only for the parent layout types listed here; RelativeLayout
        // params have no gravity field, and an unknown parent type gets padding only.
        params is CoordinatorLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(margin, 0, margin, bottomMargin)
            layout.setPadding(padding, 0, padding, bPadding)
        }
        params is LinearLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(margin, 0, margin, bottomMargin)
            layout.setPadding(padding, 0, padding, bPadding)
        }
        params is FrameLayout.LayoutParams -> {
            params.gravity = Gravity.BOTTOM
            params.setMargins(margin, 0, margin, bottomMargin)
            layout.setPadding(padding, 0, padding, bPadding)
        }
        params is RelativeLayout.LayoutParams -> {
            params.setMargins(margin, 0, margin, bottomMargin)
            layout.setPadding(padding, 0, padding, bPadding)
        }
        else -> {
            layout.setPadding(padding, 0, padding, bPadding)
        }
    }

    // Reassigning the params makes the layout apply the changed margins and gravity.
    layout.layoutParams = params
    // The Snackbar's own background is made transparent so the inflated layout, optionally given
    // backgroundRes, provides the visible shape while the elevation still casts a shadow.
    layout.setBackgroundColor(ContextCompat.getColor(view.context, android.R.color.transparent))
    layout.elevation = pxFromDp(6).toFloat()


    val inflated =
        LayoutInflater.from(view.context).inflate(R.layout.layout_snackbar, layout, false)
    val title = inflated.findViewById<TextView>(R.id.snackbar_title)
    val action = inflated.findViewById<TextView>(R.id.snackbar_action)
    val icon = inflated.findViewById<ImageView>(R.id.snackbar_icon)
    title.text = text
    title.textSize = textSize
    icon.setMargins(0, 0, 0, iconMargin)

    if (alpha != null) layout.alpha = alpha
    backgroundRes?.let { inflated.background = ContextCompat.getDrawable(view.context, it) }
    iconRes?.let {
        icon.setImageResource(it)
        icon.visibility = View.VISIBLE
    }
    // iconDrawable is applied after iconRes, so when both are given the drawable wins.
    iconDrawable?.let {
        icon.setImageDrawable(it)
        icon.visibility = View.VISIBLE
    }
    // The icon's layout params are cast to LinearLayout.LayoutParams, so R.layout.layout_snackbar
    // must keep the icon inside a LinearLayout or the cast throws.
    iconGravity?.let { (icon.layoutParams as LinearLayout.LayoutParams).gravity = it }
    onClick?.let {
        // In lower-case mode the title size is reset to 14sp, overriding the textSize argument,
        // and the action gets a plain sans-serif face and blue-gray color.
        if (!isActionBtnUpperCase) {
            title.textSize = 14f
            action.textSize = 14f
            action.typeface = Typeface.create("sans-serif", Typeface.NORMAL)
            action.setTextColor(getColorCompat(R.color.blue_gray_100))
        }
        action.isAllCaps = isActionBtnUpperCase
        action.text = actionText ?: view.resources.getString(R.string.close)
        // The flag is set before the handler runs, so the dismissal that follows does not also
        // fire afterClosedCallback.
        action.setOnClickListener { _ ->
            actionClicked = true
            it.invoke(snackbar)
            snackbar.dismiss()
        }

        action.visibility = View.VISIBLE
    }
    if (anchor != null) {
        snackbar.setAnchorView(anchor)
    }
    if (snackbarAnimationMode != null) {
        snackbar.setAnimationMode(snackbarAnimationMode)
    }

    layout.addView(inflated)
    // afterClosedCallback runs on every dismissal except one caused by the action button, for
    // example timeout, swipe or replacement by another snackbar.
    afterClosedCallback?.let {
        snackbar.addCallback(object : BaseTransientBottomBar.BaseCallback<Snackbar>() {
            override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                super.onDismissed(transientBottomBar, event)
                if (!actionClicked) it.invoke()
            }
        })
    }
    snackbar.show()
    return snackbar
}

fun Context.showSnackbarResWithAction(
    view: View,
    @StringRes resourceId: Int,
    bottomMargin: Int = pxFromDp(16),
    onClick: (() -> Unit)? = null,
    isActionBtnUpperCase: Boolean = true
): Snackbar {
    // The onClick given here is passed as afterClosedCallback, not as an action handler, so no
    // action button is set up; it runs when the long snackbar is dismissed.
    return showSnackbarRes(
        view = view,
        resourceId = resourceId,
        bottomMargin = bottomMargin,
        duration = Snackbar.LENGTH_LONG,
        afterClosedCallback = onClick,
        isActionBtnUpperCase = isActionBtnUpperCase
    )
}

fun Context.showSnackbarTextWithAction(
    view: View,
    text: String,
    bottomMargin: Int = pxFromDp(16),
    onClick: (() -> Unit)? = null,
    isActionBtnUpperCase: Boolean = true
): Snackbar {
    // Same as showSnackbarResWithAction but with literal text; onClick runs after dismissal, not
    // on a button tap.
    return showCustomSnackbar(
        view = view,
        text = text,
        bottomMargin = bottomMargin,
        duration = Snackbar.LENGTH_LONG,
        afterClosedCallback = onClick,
        isActionBtnUpperCase = isActionBtnUpperCase
    )
}

fun Context.dialPhone(phoneNumber: String) {
    // ACTION_DIAL opens the dialer with the number filled in and places no call; Uri.fromParts
    // encodes the number as the scheme-specific part.
    val intent = Intent(
        Intent.ACTION_DIAL,
        Uri.fromParts("tel", phoneNumber, null)
    )
    startActivity(intent)
}

fun Context.showGenericSnackbar(view: View) {
    // The text comes from the view's context while styling resources come from this context.
    this.showCustomSnackbar(
        view = view,
        text = view.context.getString(R.string.something_went_wrong_error)
    )
}

fun Context.copyDigitsToClipboard(
    value: String,
    view: View,
    @StringRes text: Int = R.string.copied_to_clipboard,
    duration: Int? = Snackbar.LENGTH_SHORT,
    @StringRes actionText: Int? = null,
    onClick: ((Snackbar) -> Unit)? = null,
    iconRes: Int? = R.drawable.ic_success_circle_green,
    anchor: View? = null,
    bottomMargin: Int = pxFromDp(16),
    sideMargin: Int? = null,
    snackbarAlpha: Float? = null,
    afterClosedCallback: (() -> Unit)? = null,
    isActionBtnUpperCase: Boolean = true,
    backgroundRes: Int? = null
) {
    // Drops everything before the first digit; indexOfFirst gives -1 when there is no digit, and
    // coerceAtLeast(0) then keeps the whole string. "No. 12345" copies "12345", "A1B2" copies
    // "1B2", "abc" copies "abc".
    val digitsIndex = value
        .indexOfFirst(Char::isDigit)
        .coerceAtLeast(0)
    val valueCapitalized = value
        .substring(digitsIndex)
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, valueCapitalized)
    clipboard.setPrimaryClip(clip)

    // Only the success snackbar follows the copy; padding arguments are left to showSnackbarRes
    // defaults.
    this.showSnackbarRes(
        view = view,
        resourceId = text,
        duration = duration,
        actionText = actionText,
        onClick = onClick,
        iconRes = iconRes,
        anchor = anchor,
        bottomMargin = bottomMargin,
        sideMargin = sideMargin,
        snackbarAlpha = snackbarAlpha,
        afterClosedCallback = afterClosedCallback,
        isActionBtnUpperCase = isActionBtnUpperCase,
        backgroundRes = backgroundRes
    )
}

fun Context.copyToClipboard(
    value: String
) {
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    // A null clip label is passed; only the text is stored.
    val clip = ClipData.newPlainText(null, value)
    clipboard.setPrimaryClip(clip)
}

fun Context.copyToClipboardWithSnackbar(
    view: View,
    value: String,
    @StringRes text: Int,
    iconRes: Int = R.drawable.ic_success_circle_green,
    anchor: View? = null,
    bottomMargin: Int = pxFromDp(16),
    bottomPadding: Int? = null,
    sideMargin: Int? = null,
    sidePadding: Int? = null,
    backgroundRes: Int? = null
) {
    // Copies the value unchanged, unlike copyDigitsToClipboard, then shows a short snackbar with a
    // success icon by default.
    val clipboard = this.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
    val clip = ClipData.newPlainText(null, value)
    clipboard.setPrimaryClip(clip)

    this.showSnackbarRes(
        view = view,
        resourceId = text,
        duration = Snackbar.LENGTH_SHORT,
        iconRes = iconRes,
        anchor = anchor,
        bottomMargin = bottomMargin,
        bottomPadding = bottomPadding,
        sideMargin = sideMargin,
        sidePadding = sidePadding,
        isActionBtnUpperCase = true,
        backgroundRes = backgroundRes
    )
}

/**
 * Copies the URI's content into a new file under the app's external Documents directory;
 * getExternalFilesDir returns null when that storage is unavailable, and createTempFile then uses
 * the default temporary directory.
 */
fun Context.createTempFileFromUri(uri: Uri): File {
    val timeStamp = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru")).format(Date())
    val tempFileName = "TEMP_${timeStamp}_"
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
    // The file's display name, when known, replaces the generated prefix
    val displayName = uri.getDisplayName(this)?.substringAfterLast('/')
    // A display name "docs/report.pdf" gives the prefix "report.pdf"; createTempFile requires a
    // prefix of at least three characters and throws IllegalArgumentException for shorter ones.
    val filePrefix = if (displayName.isNullOrBlank()) tempFileName else displayName
    // When the MIME type is unknown, fileSuffix is null and createTempFile uses its default
    // suffix.
    val fileSuffix = this
        .contentResolver
        .getType(uri)
        ?.substringAfterLast('/')

    // createTempFile adds a random number between prefix and suffix, so a type "image/png" gives a
    // name such as "report.pdf12345.png" and repeated calls do not collide.
    val tempFile = File.createTempFile(
        filePrefix, fileSuffix?.let { ".$it" }, storageDir
    )

    // A null input stream skips the copy, leaving the created file empty rather than failing.
    contentResolver.openInputStream(uri).use { input ->
        FileOutputStream(tempFile).use { output ->
            input?.copyTo(output)
        }
    }

    return tempFile
}

fun Context.createJpegTempFile(): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru")).format(
        Date()
    )
    val imageFileName = "JPEG_${timeStamp}_"
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_PICTURES)
    // The random part added by createTempFile keeps calls within the same second from clashing.
    return File.createTempFile(
        imageFileName, /* prefix */
        ".jpg", /* suffix */
        storageDir      /* directory */
    )
}

fun Context.createVideoTempFile(): File {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru")).format(
        Date()
    )
    val fileName = "VIDEO_${timeStamp}_"
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    return File.createTempFile(
        fileName,
        ".mp4",
        storageDir
    ).also {
        // The file is registered for deletion when the virtual machine shuts down; the caller
        // still owns it until then.
        it.deleteOnExit()
    }
}

fun Context.copyVideoToTempFile(uri: Uri): File? {
    val timeStamp: String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale("ru")).format(Date())
    val fileName = "VIDEO_$timeStamp"
    val storageDir: File? = getExternalFilesDir(Environment.DIRECTORY_MOVIES)
    // The extension comes from the MIME subtype: "video/mp4" gives ".mp4" and "video/quicktime"
    // gives ".mov". An unknown type becomes an empty string, is rejected by takeUnless, and the
    // function returns null before any file is created.
    val contentType = this
        .contentResolver
        .getType(uri)
        .orEmpty()
        .substringAfterLast('/')
        ?.replace("quicktime", "mov")
        ?.takeUnless { it.isNullOrBlank() }
        ?: return null

    val tempFile = File.createTempFile(
        fileName, ".${contentType}", storageDir
    )

    tempFile.deleteOnExit()

    // As in createTempFileFromUri, a null input stream leaves an empty file.
    contentResolver.openInputStream(uri).use { input ->
        FileOutputStream(tempFile).use { output ->
            input?.copyTo(output)
        }
    }

    return tempFile
}


@ColorInt
fun Context.getColorCompat(@ColorRes id: Int): Int = ContextCompat.getColor(this, id)

fun Context.getDrawableCompat(resId: Int): Drawable? {
    return ContextCompat.getDrawable(this, resId)
}

fun Context.getErrorMessage(
    throwable: Throwable?,
    errorMapper: ErrorMapper,
    connManager: ConnectivityManager? = null,
    default: String? = null
): String {
    // A throwable is turned into text by the ErrorMapper; without one the caller's default is
    // used, and without that the generic error string.
    return when {
        throwable != null -> errorMapper.getErrorMessage(
            throwable,
            resources,
            connManager,
            default
        )
        default == null -> getString(R.string.error_message_default)
        else -> default
    }
}

fun Context.getApiErrorMessage(
    error: Errors.Error?,
    errorMapper: ErrorMapper,
    connectivityManager: ConnectivityManager?,
    default: String?
): String {
    return when {
        // Same fallback order as getErrorMessage, but the title is resolved from an API error
        // object.
        error != null -> errorMapper.resolveTitle(
            error,
            resources,
            connectivityManager,
            default
        )
        default == null -> getString(R.string.error_message_default)
        else -> default
    }
}

@Throws(FileNotFoundException::class)
fun Context.copyUriToCache(uri: Uri): File {
    val displayName = uri.getDisplayName(this)

    // Only the last path segment of the display name is kept; a null display name produces the
    // file name "copy_null" from the string template.
    val tempFile = File(cacheDir,"copy_${displayName?.substringAfterLast('/')}")
    // Resolving the canonical path rejects a name that would place the file anywhere other than
    // directly in cacheDir, reporting it as FileNotFoundException.
    if (tempFile.canonicalFile.parentFile != cacheDir.canonicalFile) {
        throw FileNotFoundException(tempFile.name)
    }

    // openFileDescriptor can itself throw FileNotFoundException for a missing or unreadable URI;
    // the AutoCloseInputStream closes the descriptor when the stream is closed.
    val inputStream: InputStream = ParcelFileDescriptor.AutoCloseInputStream(
        contentResolver.openFileDescriptor(uri, "r")
    )
    // An existing file of the same name in the cache is truncated and overwritten.
    val outputStream = FileOutputStream(tempFile)

    inputStream.use { input ->
        outputStream.use { output ->
            input.copyTo(output)
        }
    }

    return tempFile
}

internal fun Context.getIndeterminateDrawable(): Drawable? {
    val outValue = TypedValue()

    // With resolveRefs false, outValue.data holds the style resource id that the theme assigns to
    // the small progress bar style.
    theme.resolveAttribute(
        android.R.attr.progressBarStyleSmall,
        outValue,
        false
    )

    // Reads indeterminateDrawable from that style; the TypedArray is recycled right after, while
    // the drawable obtained from it stays usable.
    return obtainStyledAttributes(
        outValue.data,
        intArrayOf(android.R.attr.indeterminateDrawable)
    ).let {

        val drawable = it.getDrawable(0)
        it.recycle()
        drawable
    }
}

fun Context.buildUserAgent(prefs: PreferenceStorage): String {
    val osVersion = Build.VERSION.RELEASE
    // The MIUI version is read through reflection on the hidden SystemProperties.get; any failure,
    // or a non-string result, gives null and the plain Android segment is used.
    val miuiVersion: String? = try {
        val clazz = Class.forName("android.os.SystemProperties")
        val method = clazz.getMethod("get", String::class.java)
        method.invoke(clazz, "ro.miui.ui.version.name") as? String
    } catch (e: Exception) {
        null
    }
    val device = getString(R.string.device_user_agent, Build.BRAND, Build.MODEL)
    val androidVersion = if (miuiVersion.isNullOrEmpty()) {
        getString(R.string.android_user_agent, osVersion)
    } else {
        getString(R.string.miui_user_agent, osVersion, miuiVersion)
    }
    val appInfo = getString(
        R.string.app_user_agent,
        AppInfoRepository.getBuildType(this),
        AppInfoRepository.getVersionName(this)
    )
    val region = getString(R.string.region_user_agent, prefs.regionName)
    // Set only for signed-in users; for anonymous users it stays null and listOfNotNull drops it,
    // so the string has one segment fewer.
    var juridicalStatus: String? = null
    val userAgent = when {
        prefs.userId.isNotEmpty() -> {
            val userIdPart = getString(R.string.user_id_user_agent)
            juridicalStatus = if (prefs.user?.juridicalPerson != null) {
                getString(R.string.juridical)
            } else {
                getString(R.string.notjuridical)
            }
            userIdPart
        }
        else -> getString(R.string.anonimous_user_agent)
    }
    // The device id is upper-cased before it is formatted into its segment.
    val deviceId = getString(R.string.device_id_user_agent, prefs.deviceId.uppercase())
    // The isGms check chooses between the Firebase instance id and the Huawei instance id; exactly
    // one of them is included.
    val uid = if (HuaweiGlobalEnvSettingUtilImpl.getInstance().isGms(this)) {
        getString(R.string.firebase_id_user_agent, prefs.firebaseInstanceId)
    } else {
        getString(R.string.huawei_id_user_agent, prefs.huaweiInstanceId)
    }
    val serverTime =
        getString(R.string.server_time_user_agent, formatDebugTimestamp(Date(prefs.serverTimeMs)))

    // Segment order is fixed, joined with "; ", so a signed-in user yields nine segments and an
    // anonymous one eight.
    return listOfNotNull(
        device,
        androidVersion,
        appInfo,
        region,
        userAgent,
        juridicalStatus,
        deviceId,
        uid,
        serverTime
    ).joinToString("; ")
}

fun Context.getFileUri(imageFile: File): Uri {
    // The authority must match a FileProvider declared in the manifest; getUriForFile throws
    // IllegalArgumentException when the file lies outside that provider's configured paths.
    return FileProvider.getUriForFile(
        this,
        "com.notissimus.allinstruments.android.provider",
        imageFile
    )
}

fun Context.isNetworkAvailable(connManager: ConnectivityManager?): Boolean {
    // A null manager or no active network falls through to false; only Wi-Fi, cellular and
    // Ethernet transports count, so other transports such as Bluetooth report false.
    connManager?.activeNetwork?.also { network ->
        val networkCapabilities = connManager.getNetworkCapabilities(network)
        return when {
            networkCapabilities == null -> false
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
            else -> false
        }
    }
    return false
}

fun Context.hideKeyboard(view: View) {
    val imm = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // hideSoftInputFromWindow needs the view's window token; for a view not attached to a window
    // the token is null and the keyboard is left as it is.
    imm.hideSoftInputFromWindow(view.windowToken, 0)
}

fun Context.isNetworkConnected(): Boolean {
    val manager = this.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    // Same transport rules as isNetworkAvailable, with the ConnectivityManager obtained from this
    // context; a missing network or missing capabilities gives false.
    return manager.activeNetwork?.let { network ->
        manager.getNetworkCapabilities(network)?.let { networkCapabilities ->
            when {
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true
                networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> true
                else -> false
            }
        } ?: run {
            false
        }
    } ?: run {
        false
    }
}

fun Context.isLocationEnabled(): Boolean {
    // A missing location service is treated as location disabled.
    val action = getSystemService(Context.LOCATION_SERVICE) as? LocationManager
        ?: return false

    return LocationManagerCompat.isLocationEnabled(action)
}

@Suppress("DEPRECATION")
fun Context.isServiceRunning(serviceClass: Class<*>): Boolean {
    val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
    // The class is matched by its fully qualified name; since Android 8.0 getRunningServices
    // returns only the caller's own services, so only this app's services can be found.
    return manager.getRunningServices(Integer.MAX_VALUE)
        .any { it.service.className == serviceClass.name }
}

fun Context.openExternalUrl(url: String, view: View) {
    // Any failure to launch, for example no app able to handle the Custom Tab, is caught and shown
    // as a long snackbar instead of propagating.
    try {
        CustomTabsIntent.Builder()
            .setToolbarColor(getColorCompat(R.color.main_orange_normal))
            .build()
            .launchUrl(this, Uri.parse(url))
    } catch (e: Exception) {
        this.showSnackbarResWithAction(
            view = view,
            resourceId = R.string.couldn_t_open_the_browser
        )
    }
}

/**
 * An error in a snackbar on view: the no-internet message while there is no connection, else the
 * error's title, else the default error message.
 */
fun Context.showErrorSnackbar(view: View, error: Errors.Error? = null, connectivityManager: ConnectivityManager? = null): Snackbar {
    val text = when {
        // Connectivity is checked only when a manager is passed; a null network info counts as
        // disconnected, so the no-internet text wins over any error title.
        connectivityManager != null && connectivityManager.activeNetworkInfo?.isConnected != true -> getString(R.string.no_internet_message)
        !error?.title.isNullOrEmpty() -> error?.title
        else -> getString(R.string.error_message_default)
    }
    // Uses all showCustomSnackbar defaults: short duration, no icon and no action handler.
    return showCustomSnackbar(view, text)
}

/*
 * Fragment helpers that mostly forward to the matching Context or Activity extensions through
 * requireContext or requireActivity, so they must be called while the fragment is attached. The
 * snackbar helpers turn fragment-style arguments (a -1 sentinel for no background, a view-taking
 * click callback, an anchor given by view or id, a timeout flag) into the context-level calls. The
 * rest post delayed actions tied to the view lifecycle, read the navigation bar height, launch
 * voice search with store fallbacks, hand redirects to the hosting activity and open the dialer.
 */
package ru.cynetro.vseinstrumenti.extensions

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.speech.RecognizerIntent
import android.view.View
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.snackbar.Snackbar
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.FromDetailed
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.ui.base.RedirectHandler
import ru.cynetro.vseinstrumenti.ui.search.SearchResultOpenEvent
import ru.cynetro.vseinstrumenti.ui.utils.SnackbarQueue

fun Fragment.showMessage(text: String, target: View) {
    requireContext().showCustomSnackbar(target, text)
}

/**
 * This only reports whether the activity can handle the intent, as decided by canHandleIntent;
 * nothing is started here.
 */
fun Fragment.startIntentSafely(intent: Intent): Boolean {
    val activity = requireActivity()
    return activity.canHandleIntent(intent)
}

fun Fragment.hideKeyboard(target: View) {
    requireActivity().hideKeyboard(target)
}

fun Fragment.showKeyboard(target: View) {
    requireActivity().showKeyboard(target)
}

fun Fragment.showPopupAnchored(anchor: View) {
    requireContext().showKeyboard(anchor)
}

// Runs the action after the delay while the fragment's view lifecycle is alive; returns null when there is no view.
fun Fragment.delayActionSafe(delayMillis: Long = 500L, action: () -> Unit): Job? {
    // viewLifecycleOwner throws when there is no view, so the missing view is checked first.
    if (view == null) {
        return null
    }
    // The coroutine runs in the view lifecycle scope, so it is cancelled when the view is
    // destroyed and the action then never runs. The returned Job lets the caller cancel it
    // earlier.
    return viewLifecycleOwner.lifecycleScope.launch {
        delay(delayMillis)
        action()
    }
}

/**
 * offsetDp defaults to 16 dp already converted to pixels and is passed on unchanged as the bottom
 * margin. dismissOnTimeout false keeps the snackbar until it is dismissed.
 */
fun Fragment.showSnackbarRes(
    target: View,
    res: Int,
    backgroundRes: Int? = -1,
    actionText: Int? = null,
    onClick: ((View) -> Unit)? = null,
    anchorViewId: Int? = null,
    anchorView: View? = null,
    offsetDp: Int = 16.dpToPx(),
    gravity: Int? = null,
    dismissOnTimeout: Boolean = true
) {
    requireContext().showSnackbarRes(
        target,
        res,
        backgroundRes = backgroundRes?.takeIf { it != -1 },
        actionText = actionText,
        onClick = onClick?.let { click -> { snackbar: Snackbar -> click(snackbar.view) } },
        anchor = anchorView ?: anchorViewId?.let { target.rootView.findViewById(it) },
        bottomMargin = offsetDp,
        duration = if (dismissOnTimeout) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE
    )
}

fun Fragment.showSnackbarText(
    target: View,
    text: String,
    backgroundRes: Int? = -1,
    actionText: String? = null,
    onClick: ((View) -> Unit)? = null,
    anchorViewId: Int? = null,
    anchorView: View? = null,
    offsetDp: Int = 16.dpToPx(),
    width: Int? = null,
    icon: Drawable? = null,
    actionColor: Int? = null,
    backgroundColor: Int? = null,
    strokeColor: Int? = null,
    dismissOnTimeout: Boolean = true,
    textSize: Float = 14f,
    anchorOffsetDp: Int = 16.dpToPx(),
    elevation: Int? = null,
    gravity: Int = 48
) {
    requireContext().showCustomSnackbar(
        target,
        text,
        backgroundRes = backgroundRes?.takeIf { it != -1 },
        actionText = actionText,
        onClick = onClick?.let { click -> { snackbar: Snackbar -> click(snackbar.view) } },
        anchor = anchorView ?: anchorViewId?.let { target.rootView.findViewById(it) },
        bottomMargin = offsetDp,
        iconDrawable = icon,
        duration = if (dismissOnTimeout) Snackbar.LENGTH_LONG else Snackbar.LENGTH_INDEFINITE,
        textSize = textSize
    )
}

/**
 * A short hint over anchor (the pdf viewer's share problems, the received cart's confirmation),
 * shown as a snackbar with an optional icon; margins in dp. customMovingView is the view that the
 * hint must not cover: the hint is anchored above it.
 */
fun Fragment.showTooltip(
    anchor: View,
    text: Int,
    iconRes: Int? = null,
    customMovingView: View? = null,
    horizontalMargin: Int = 16,
    bottomMargin: Int = 16
) {
    requireContext().showSnackbarRes(
        anchor,
        text,
        iconRes = iconRes,
        anchor = customMovingView,
        sideMargin = horizontalMargin.dpToPx(),
        bottomMargin = bottomMargin.dpToPx()
    )
}

/**
 * Tells that the media screens cannot go on without the permissions the user refused.
 */
fun Fragment.showPermissionsRequiredSnackbar(target: View, bottomMargin: Int = 16.dpToPx()) {
    requireContext().showSnackbarRes(target, R.string.required_permissions_message, bottomMargin = bottomMargin)
}

fun Fragment.showPlainSnackbarRes(target: View, res: Int, offset: Int = 16.dpToPx()) {
    requireContext().showSnackbarRes(target, res, bottomMargin = offset)
}

fun Fragment.showPlainSnackbarText(target: View, text: String, offset: Int = 16.dpToPx()) {
    requireContext().showCustomSnackbar(target, text, bottomMargin = offset)
}

/**
 * This is not bound to a fragment: it builds the banner through SnackbarQueue.build and shows it
 * at once. offset and dp are passed as given, not converted with dpToPx.
 */
fun showBanner(
    target: View,
    icon: Int? = null,
    backgroundColor: Int? = null,
    borderColor: Int? = null,
    textColor: Int? = null,
    text: String? = null,
    onCloseCallback: (() -> Unit)? = null,
    actionText: Int? = -1,
    overlapAnchor: View? = null,
    offset: Int? = 16,
    dp: Int? = 16,
    elevation: Int? = null,
    backgroundImgAlpha: Float = 0.5f
) {
    // actionText -1, the default, means no button, so it becomes null.
    SnackbarQueue.build(
        target,
        iconRes = icon,
        title = text,
        callback = onCloseCallback,
        buttonRes = actionText?.takeIf { it != -1 },
        anchor = overlapAnchor,
        bottomMarginDp = dp,
        offset = offset
    ).show()
}

/**
 * Returns the navigation bar height in pixels. From API 30 it is the bottom navigation bar inset
 * of the activity's current window, which is 0 when the bar is not at the bottom. Earlier versions
 * read the system dimension navigation_bar_height, whether or not the bar is shown.
 */
fun Fragment.getNavigationBarHeight(): Int {
    val navigationBarHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
        val insets = requireActivity().windowManager.currentWindowMetrics.windowInsets
        insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
    } else {
        val resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        resources.getDimensionPixelSize(resourceId)
    }

    return navigationBarHeight
}

/**
 * Asks a speech recognizer for a single free-form result, shown with the search prompt; the result
 * comes back to the fragment's onActivityResult with requestCode. When no app handles the request,
 * the search app's store page is opened instead.
 */
fun Fragment.startVoiceSearch(requestCode: Int) {
    try {
        val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH).apply {
            putExtra(
                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
            )
            putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.search_voice_find))
            putExtra(RecognizerIntent.EXTRA_MAX_RESULTS, 1)

        }
        startActivityForResult(intent, requestCode)
    } catch (e: ActivityNotFoundException) {
        // With no recognizer, this opens the search app's page in a store app through the market
        // scheme, and failing that, the same page on the web.
        try {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "market://details?id=" + "com.google.android.googlequicksearchbox"
                    )
                )
            )
        } catch (ex: ActivityNotFoundException) {
            startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse(
                        "https://play.google.com/store/apps/details?id=" +
                                "com.google.android.googlequicksearchbox"
                    )
                )
            )
        }
    }
}

/**
 * The redirect is handled only when the hosting activity implements RedirectHandler. When it does
 * not, or the fragment is detached and activity is null, the call does nothing.
 */
fun Fragment.dispatchRedirect(
    redirect: Redirect,
    guid: String? = null,
    type: ScreenType? = null,
    detailed: FromDetailed? = null,
    redirectAdditionalId: String? = null,
    searchQuery: String? = null,
    event: SearchResultOpenEvent? = null
) {
    (activity as? RedirectHandler)?.handleRedirect(
        redirect,
        guid,
        type,
        detailed,
        redirectAdditionalId,
        searchQuery,
        event
    )
}

fun Fragment.dialPhone(phone: String) {
    // ACTION_DIAL only fills the number into the dialer and the user places the call, so no call
    // permission is needed.
    startActivity(Intent(Intent.ACTION_DIAL, Uri.fromParts("tel", phone, null)))
}

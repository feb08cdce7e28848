/*
 * Gives each flow screen a ComposeView that hosts ScreenContent inside YooTheme, plus getters for
 * its arguments. viewModelOf stores the view model under the ViewModel base class, so within one
 * fragment every call shares one stored instance and create runs only when none is stored yet.
 */
package ru.evtatia.sdk.auth.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.BundleCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavOptions
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.guiCompose.theme.YooTheme

/** A screen of a flow: its Compose content in the SDK's theme and the arguments of its process step. */
abstract class BaseFragment : Fragment() {

    /**
     * requireArguments throws if the fragment has no arguments bundle. The three getters here read
     * the bundle again on every access.
     */
    protected val processId: String get() = requireArguments().getString(ProcessMapper.ARG_PROCESS_ID).orEmpty()

    /**
     * ProcessType.valueOf throws on a string that is not a constant name. A missing argument falls
     * back to LOGIN.
     */
    protected val processType: ProcessType
        get() = requireArguments().getString(ProcessMapper.ARG_PROCESS_TYPE)?.let(ProcessType::valueOf) ?: ProcessType.LOGIN

    /**
     * The fallback is computed on each read, so two reads without the argument return different
     * instants, each 15 minutes after that read.
     */
    protected val expireAt: OffsetDateTime
        get() = requireArguments().getString(ProcessMapper.ARG_EXPIRE_AT)?.let(OffsetDateTime::parse) ?: OffsetDateTime.now().plusMinutes(15)

    /**
     * Uses arguments? rather than requireArguments, so this does not throw when there is no
     * bundle.
     */
    protected fun string(key: String): String = arguments?.getString(key).orEmpty()

    protected fun <T : android.os.Parcelable> parcelable(key: String, type: Class<T>): T? =
        arguments?.let { BundleCompat.getParcelable(it, key, type) }

    /**
     * A missing key or a missing bundle both give an empty list.
     */
    protected fun <T : android.os.Parcelable> parcelables(key: String, type: Class<T>): List<T> =
        arguments?.let { BundleCompat.getParcelableArrayList(it, key, type) }.orEmpty()

    /** A factory whose every view model is made by [create] (for a controller that takes the factory itself). */
    protected fun factoryOf(create: () -> ViewModel): ViewModelProvider.Factory = object : ViewModelProvider.Factory {
        // The result of create() is cast to whatever class was requested, without any check.
        @Suppress("UNCHECKED_CAST")
        override fun <T : ViewModel> create(modelClass: Class<T>): T = create() as T
    }

    /** The screen's view model, made once by [create]. */
    @Suppress("UNCHECKED_CAST")
    protected fun <VM : ViewModel> viewModelOf(create: () -> VM): VM =
        ViewModelProvider(this, factoryOf(create))[ViewModel::class.java] as VM

    /**
     * Called inside YooTheme from onCreateView.
     */
    @Composable
    protected abstract fun ScreenContent()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        ComposeView(inflater.context).apply {
            // Disposes the composition when the view tree's lifecycle owner is destroyed, rather
            // than when the view detaches from a window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent { YooTheme { ScreenContent() } }
        }

    companion object {
        /**
         * Navigating to a destination already at the top of the back stack reuses that entry
         * instead of stacking a copy.
         */
        val navOptions: NavOptions = NavOptions.Builder().setLaunchSingleTop(true).build()
    }
}

/*
 * Shows a bottom dialog that asks for location permission and device location, then runs an
 * optional callback and closes once both are in place. The second button starts a permission
 * request for coarse and fine location. The result either completes the flow, opens the system
 * location settings, opens the app's details settings, or shows a snackbar. onResume checks again
 * each time the dialog comes back into view, so returning from either settings screen with
 * everything enabled completes the flow. The view binding exists only from onCreateView on, and
 * the title text comes from the fragment arguments.
 */
package ru.cynetro.vseinstrumenti.ui.selfdelivery

import ru.cynetro.vseinstrumenti.ui.regions.Hilt_EnableLocationBottomDialog
import android.annotation.SuppressLint
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.binding.ActionPanelBinding
import io.reactivex.disposables.Disposable
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.extensions.isLocationEnabled
import ru.cynetro.vseinstrumenti.extensions.showCustomSnackbar
import com.tbruyelle.rxpermissions2.RxPermissions

class EnableLocationBottomDialog : Hilt_EnableLocationBottomDialog() {

    /**
     * Holds the current permission-request subscription; each new request disposes the previous
     * one, so repeated taps leave only one result stream acting on the dialog.
     */
    private var geoPermissionDisposable: Disposable? = null
    private var viewBinding: ActionPanelBinding? = null
    /**
     * Throws if read before onCreateView has set viewBinding, so binding may only be used from
     * view creation on.
     */
    private val binding get() = requireNotNull(viewBinding)

    /**
     * Set only by newInstance as a plain field, not a fragment argument, so an instance the system
     * recreates has none: with location enabled it only closes. The message is kept in arguments.
     */
    private var onLocationEnabled: (() -> Unit)? = null
    /**
     * Read lazily from the arguments on first access; requireArguments throws if the dialog was
     * created without arguments, and the value is null when newInstance got a null message.
     */
    private val message: String? by lazy { requireArguments().getString(EXTRA_MESSAGE) }

    private fun navigateToGeoSettings() {
        // The settings screen is started only if some activity resolves the intent; otherwise
        // nothing happens and the dialog stays open.
        val intentGeoSettings = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        if (intentGeoSettings.resolveActivity(requireContext().packageManager) != null)
            startActivity(intentGeoSettings)
    }

    @SuppressLint("MissingPermission")
    private fun requestGeoPermission() {
        RxPermissions(this)
            .run {
                geoPermissionDisposable?.dispose()
                // requestEachCombined emits one combined result for both permissions, and its
                // granted flag is true only when all of them were granted.
                geoPermissionDisposable = requestEachCombined(
                    GEO_ACL_PERMISSION,
                    GEO_AFL_PERMISSION
                ).subscribe { permission ->
                    when {
                        // Coarse alone is enough to go on: if the user grants only approximate
                        // location, permission.granted is false but isGranted(coarse) is true, so
                        // this branch is taken.
                        permission.granted || isGranted(GEO_ACL_PERMISSION) ->
                            if (requireContext().isLocationEnabled()) {
                                onLocationEnabled?.invoke()
                                // The callback runs before the dismiss, while the fragment is
                                // still attached.
                                dialog?.dismiss()
                            } else
                                navigateToGeoSettings()

                        // Both permissions denied: send the user to the app's system settings
                        ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.ACCESS_FINE_LOCATION
                        ) == PackageManager.PERMISSION_DENIED && ContextCompat.checkSelfPermission(
                            requireContext(),
                            android.Manifest.permission.ACCESS_COARSE_LOCATION
                        ) == PackageManager.PERMISSION_DENIED
                            -> {
                            // Reached only when neither permission is held; if fine alone is held,
                            // the else branch shows a snackbar.
                            val appSettingsIntent = Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", requireActivity().packageName, null)
                            )
                            // After the user comes back from app settings, onResume picks up any
                            // permission granted there.
                            startActivity(appSettingsIntent)
                        }

                        else ->
                            requireContext().showCustomSnackbar(
                                binding.root,
                                getString(R.string.required_permissions_message),
                            )
                    }
                }

            }

    }

    /**
     * The first button and the image only close the dialog without the callback; only the second
     * button starts the permission flow.
     */
    private fun setupLayout() {
        binding.run {
            titleText.text = message
            firstButton.setOnClickListener {
                dialog?.dismiss()
            }

            imageView.setOnClickListener {
                dialog?.dismiss()
            }

            secondButton.setOnClickListener {
                requestGeoPermission()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the dialog fragment attaches the returned root itself.
        viewBinding = ActionPanelBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Either permission plus enabled location is enough. This also runs on first display, so a
        // dialog opened when everything is already enabled closes at once and runs the callback.
        if ((ContextCompat.checkSelfPermission(
                requireContext(),
                android.Manifest.permission.ACCESS_FINE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED ||
                    ContextCompat.checkSelfPermission(
                requireContext(),
                        android.Manifest.permission.ACCESS_COARSE_LOCATION
            ) == PackageManager.PERMISSION_GRANTED)
            && requireContext().isLocationEnabled()) {
            onLocationEnabled?.invoke()
            dialog?.dismiss()
        }

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupLayout()
    }

    companion object {
        private const val GEO_ACL_PERMISSION = android.Manifest.permission.ACCESS_COARSE_LOCATION
        private const val GEO_AFL_PERMISSION = android.Manifest.permission.ACCESS_FINE_LOCATION
        private const val EXTRA_MESSAGE = "ru.cynetro.vseinstrumenti.extras.EXTRA_MESSAGE"

        /**
         * The message may be null, in which case the title shows no text.
         */
        fun newInstance(
            onLocationEnabled: (() -> Unit)?,
            message: String?
        ): EnableLocationBottomDialog {
            val fragment = EnableLocationBottomDialog()
            fragment.onLocationEnabled = onLocationEnabled
            fragment.arguments = Bundle().apply { putString(EXTRA_MESSAGE, message) }
            return fragment
        }
    }
}

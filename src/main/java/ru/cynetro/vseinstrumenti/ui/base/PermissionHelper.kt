/*
 * Requests the coarse and fine location permissions under one request code and routes the outcome
 * to one of three callbacks. requestPermissions goes through a fragment when one is given,
 * otherwise through the activity. The owner must forward its onRequestPermissionsResult here, and
 * results with other request codes are ignored.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class PermissionHelper(
    private val activity: Activity,
    private val onGranted: () -> Unit,
    private val onRationale: () -> Unit,
    private val onDenied: () -> Unit
) {

    fun hasPermission(permission: String): Boolean =
        ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED

    fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String?>, grantResults: IntArray) {
        when (requestCode) {
            REQUEST_CODE -> {
                when {
                    // Only the first result is checked, so granting coarse location, the first
                    // listed permission, counts as granted even if fine location is refused.
                    grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED -> {
                        onGranted.invoke()
                    }
                    // When the first permission is refused but the system still allows asking
                    // again, onRationale runs. Every other case, including empty result arrays,
                    // falls through to onDenied.
                    permissions.firstOrNull()?.let { shouldShowRationale(it) } == true -> {
                        onRationale.invoke()
                    }
                    else -> {
                        onDenied.invoke()
                    }
                }
            }
        }
    }

    /**
     * False whenever the permission is already held, so it is true only for a refused permission
     * that the system still lets the app ask about.
     */
    fun shouldShowRationale(permission: String) =
        !hasPermission(permission) && ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)

    fun requestPermissions(fragment: Fragment?) {
        // Results from the fragment route arrive in the fragment's onRequestPermissionsResult, so
        // that fragment must forward them here.
        if (fragment != null) {
            fragment.requestPermissions(LOCATION_PERMISSIONS, REQUEST_CODE)
        } else {
            ActivityCompat.requestPermissions(activity, LOCATION_PERMISSIONS, REQUEST_CODE)
        }
    }

    private companion object {
        private const val REQUEST_CODE = 777

        private val LOCATION_PERMISSIONS =
            arrayOf(
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
            )
    }
}

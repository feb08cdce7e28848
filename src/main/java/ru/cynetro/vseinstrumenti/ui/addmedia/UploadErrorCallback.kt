/*
 * Turns an upload error into snackbars. errorParser splits a BadDataException into entries, and
 * each entry is shown as its own message. Any other error becomes a single message built from the
 * error, the resources and the connectivity manager.
 */
package ru.cynetro.vseinstrumenti.ui.addmedia

import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.BadDataException

class UploadErrorCallback(private val fragment: AddMediaFragment) : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        if (error is BadDataException) {
            fragment.errorParser.parseUserErrors(error).forEach {
                // Each entry's code selects a string resource, and any code other than the three
                // listed falls back to unknown_error.
                val errorMessage = when (it.code) {
                    1001 -> fragment.getString(R.string.error_data_upload_size)
                    1002 -> fragment.getString(R.string.error_data_upload_format)
                    1003 -> fragment.getString(R.string.error_data_upload_duration)
                    else -> fragment.getString(R.string.unknown_error)
                }

                fragment.showOtherError(errorMessage)
            }
        } else {
            fragment.showUploadingError(
                fragment.errorParser.getErrorMessage(
                    error,
                    fragment.resources,
                    fragment.connectivityManager
                )
            )
        }
    }
}

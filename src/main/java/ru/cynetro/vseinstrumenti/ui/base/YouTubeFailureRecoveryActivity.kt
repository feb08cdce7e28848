/*
 * Base for activities that host a YouTube player and recover from initialization failures.
 * Subclasses supply the provider. A recoverable error shows the library's recovery dialog with
 * request code 1, and any result for that code retries initialization with the same API key and
 * this activity as listener. Any other error shows a long toast with the reason formatted into
 * error_player.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.content.Intent
import android.widget.Toast
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.notissimus.allinstruments.android.R

abstract class YouTubeFailureRecoveryActivity : YouTubeBaseActivity(), YouTubePlayer.OnInitializedListener {
    override fun onInitializationFailure(
        provider: YouTubePlayer.Provider, errorReason: YouTubeInitializationResult
    ) {
        if (errorReason.isUserRecoverableError) {
            errorReason.getErrorDialog(this, 1).show()
        } else {
            val errorMessage = getString(R.string.error_player)
            Toast.makeText(this, String.format(errorMessage, errorReason.toString()), Toast.LENGTH_LONG).show()
        }
    }

    override fun onActivityResult(
        requestCode: Int, resultCode: Int, data: Intent?
    ) {
        // 1 is the request code passed to the recovery dialog
        if (requestCode == 1) {
            // The retry runs for every result code, including a cancelled dialog.
            getPlayerProvider().initialize(getString(R.string.google_api_key), this)
        }
    }

    protected abstract fun getPlayerProvider(): YouTubePlayer.Provider
}

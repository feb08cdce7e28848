/*
 * Plays one YouTube video full screen in its own activity and reports the outcome to the caller
 * through the activity result. Callers build the launch intent with createIntent, which stores the
 * video id under the key the listener later reads. onCreate inflates the layout and initializes
 * the player view with the API key from resources. The listener then either loads the video with
 * RESULT_OK, or returns the failure reason with RESULT_CANCELED and closes.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.google.android.youtube.player.YouTubeBaseActivity
import com.google.android.youtube.player.YouTubeInitializationResult
import com.google.android.youtube.player.YouTubePlayer
import com.notissimus.allinstruments.android.R
import ru.cynetro.vseinstrumenti.databinding.ActivityYoutubeCustomBinding

class YouTubeCustomActivity : YouTubeBaseActivity() {
    private lateinit var binding: ActivityYoutubeCustomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityYoutubeCustomBinding.inflate(layoutInflater)
        setContentView(binding.root)
        val listener = object : YouTubePlayer.OnInitializedListener {
            override fun onInitializationSuccess(
                provider: YouTubePlayer.Provider?, player: YouTubePlayer?, wasRestored: Boolean
            ) {
                // The result is set to OK as soon as the player is ready, before the video itself
                // loads.
                setResult(Activity.RESULT_OK)
                player?.setFullscreen(true)
                // A missing extra becomes an empty id, which is still passed to loadVideo.
                val videoId = intent?.getStringExtra("EXTRA_VIDEO_ID") ?: ""
                player?.loadVideo(videoId)
            }

            override fun onInitializationFailure(
                provider: YouTubePlayer.Provider?, errorReason: YouTubeInitializationResult?
            ) {
                val data = Intent()
                // The caller can read the failure reason from EXTRA_RESULT_ERROR.
                data.putExtra("EXTRA_RESULT_ERROR", errorReason)
                setResult(Activity.RESULT_CANCELED, data)
                finish()
            }
        }

        // onCreate sets no result itself; the listener callbacks set it once initialization
        // reports back.
        binding.youTubePlayerView.initialize(getString(R.string.google_api_key), listener)
    }

    companion object {
        fun createIntent(context: Context, videoId: String): Intent {
            val intent = Intent(context, YouTubeCustomActivity::class.java)
            intent.putExtra("EXTRA_VIDEO_ID", videoId)
            return intent
        }
    }
}

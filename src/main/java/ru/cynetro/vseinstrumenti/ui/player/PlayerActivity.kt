/*
 * Plays an HLS video stream whose address comes from the launching intent, which createIntent
 * builds, and finishes at once when that extra is missing or blank. The ExoPlayer is kept in
 * PlayerViewModel, so a recreated activity reattaches the existing player instead of building a
 * new one. onPause records whether playback was running and then pauses, and onResume resumes only
 * if it was. The fullscreen button stores its flag in the view model and switches the orientation
 * between landscape and portrait.
 */
package ru.cynetro.vseinstrumenti.ui.player

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.media3.common.MediaItem
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.hls.HlsMediaSource
import app.ui.binding.PlayerViewBinding
import ru.cynetro.vseinstrumenti.di.ViewModelFactory
import javax.inject.Inject
import playback.PlayerViewModel
import ru.cynetro.vseinstrumenti.extensions.setPaddings

class PlayerActivity : HiltPlayerActivity() {

    @Inject
    lateinit var viewModelFactory: ViewModelFactory

    private var _binding: PlayerViewBinding? = null
    private val binding get() = requireNotNull(_binding)

    private val viewModel: PlayerViewModel by lazy { createViewModel(this) }

    private fun createViewModel(activity: PlayerActivity): PlayerViewModel {
        return ViewModelProvider(activity, viewModelFactory).get(PlayerViewModel::class.java)
    }

    private fun playVideo(url: String) {
        binding.playerView.apply {
            setFullscreenButtonClickListener { toggleFullscreenFromButton(this@PlayerActivity, it) }
            setShowNextButton(false)
            setShowPreviousButton(false)
            // Sets the button's state from the flag kept in the view model, so it matches when
            // this activity is created again.
            setFullscreenButtonState(viewModel.isFullscreen())
        }

        // A player is built only the first time; later calls reuse the one held by the view model,
        // so its playback position is kept.
        if (viewModel.getPlayer() == null) {
            val player = ExoPlayer.Builder(this)
                .build()
            binding.playerView.player = player
            val dataSourceFactory = DefaultHttpDataSource.Factory()
            val uri = Uri.Builder().encodedPath(url).build()
            val mediaItem: MediaItem = MediaItem.Builder().setUri(uri).build()
            val source = HlsMediaSource.Factory(dataSourceFactory)
                .createMediaSource(mediaItem)
            player.setMediaItem(MediaItem.fromUri(url))
            // This source replaces the media item set just above, so playback goes through the HLS
            // factory.
            player.setMediaSource(source)
            player.prepare()
            player.setPlayWhenReady(true)
            viewModel.setPlayer(player)
        } else {
            binding.playerView.player = viewModel.getPlayer()
        }
    }

    private fun toggleFullscreenFromButton(activity: PlayerActivity, isFullscreen: Boolean) {
        activity.setFullscreen(isFullscreen)
    }

    private fun setFullscreen(isFullScreen: Boolean) {
        viewModel.setFullscreen(isFullScreen)
        requestedOrientation =
            if (isFullScreen) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        _binding = PlayerViewBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.root.setPaddings(top = true, right = true, bottom = true)
        // A missing or blank link ends the activity, since there is nothing to play.
        intent.getStringExtra(EXTRA_VIDEO_LINK)?.let {
            if (it.isNotBlank()) {
                playVideo(it)
            } else {
                finish()
            }
        } ?: run {
            finish()
        }
    }

    override fun onPause() {
        // Stores isPlaying before pausing. With no player the stored flag is null, and onResume
        // treats that as not playing.
        viewModel.setPlaying(viewModel.getPlayer()?.isPlaying)
        viewModel.getPlayer()?.pause()
        super.onPause()
    }

    override fun onResume() {
        viewModel.getPlayer()?.let {
            if (viewModel.isPlaying() == true) {
                it.play()
            } else {
                it.pause()
            }
        }
        super.onResume()
    }

    override fun onDestroy() {
        // Detaches the player from the view, because the player outlives this activity in the view
        // model and should not keep a reference to its view.
        _binding?.playerView?.player = null
        _binding = null
        super.onDestroy()
    }

    companion object {
        private const val EXTRA_VIDEO_LINK = "EXTRA_VIDEO_LINK"

        fun createIntent(context: Context, url: String): Intent {
            return Intent(context, PlayerActivity::class.java)
                .putExtra(EXTRA_VIDEO_LINK, url)
        }
    }
}

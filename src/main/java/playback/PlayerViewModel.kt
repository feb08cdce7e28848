package playback

import androidx.media3.exoplayer.ExoPlayer
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel

/**
 * Keeps PlayerActivity's player and its fullscreen and playing flags, so a recreated activity
 * reattaches the same player instead of preparing a new one.
 */
class PlayerViewModel : BaseViewModel() {
    private var currentPlayer: ExoPlayer? = null
    private var fullscreen = false
    private var playing: Boolean? = null

    fun getPlayer(): ExoPlayer? = currentPlayer

    fun setPlayer(player: ExoPlayer) {
        currentPlayer = player
    }

    fun isFullscreen(): Boolean = fullscreen

    fun setFullscreen(isFullscreen: Boolean) {
        fullscreen = isFullscreen
    }

    fun isPlaying(): Boolean? = playing

    fun setPlaying(isPlaying: Boolean?) {
        playing = isPlaying
    }

    override fun onCleared() {
        currentPlayer?.release()
        currentPlayer = null
        super.onCleared()
    }
}

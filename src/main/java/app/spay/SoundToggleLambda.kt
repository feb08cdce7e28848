/*
 * Click handler that plays the bundled sound in the fragment's context when given true and does
 * nothing when given false; a new MediaPlayer is created on each call.
 */
package app.spay

import android.media.MediaPlayer
import ru.evtatia.sdk.kassa.payments.R

internal class SoundToggleLambda(val fragment: WorkTypeCategoriesScreens) : (Boolean) -> Unit {
    override fun invoke(shouldPlay: Boolean) {
        if (shouldPlay) {
            MediaPlayer.create(fragment.requireContext(), R.raw.ym_sound).start()
        }
    }
}

package device.signals;

import android.media.AudioManager;

/** Before API 31: reads the mode each time an observer is added. */
public final class AudioModeMonitor extends AudioModeBase {
    public AudioModeMonitor(AudioManager manager) {
        super(manager);
    }
}

package common

import ru.ixrenia.pub.sdk.UXFbSettings

/**
 * The survey SDK's options, with the given start delay (s) and the defaults of
 * app.feedback.SettingsStore.DEFAULTS for the rest.
 */
class SettingsImpl(override var startGlobalDelayTimer: Int) : UXFbSettings {
    override var reconnectTimeout = 5_000
    override var popupUiBlackoutColor = 0xFF000000.toInt()
    override var popupUiBlackoutOpacity = 40
    override var popupUiBlackoutBlur = 10
    override var reconnectCount = 3
    override var socketTimeout = 10_000
    override var slideInUiBlackoutColor = 0xFF000000.toInt()
    override var slideInUiBlackoutOpacity = 40
    override var slideInUiBlackoutBlur = 10
    override var slideInUiBlocked = false
    override var debugEnabled = false
    override var fieldsEventEnabled = false
    override var apiUrlDedicated = ""
}

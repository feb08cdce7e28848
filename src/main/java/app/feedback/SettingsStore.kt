package app.feedback

import ru.ixrenia.pub.sdk.UxFbTargetPlatform

/**
 * The survey SDK's settings, given to IxreNiaSdk.Factory.init. Colours are argb, opacities in
 * percent, blur radii and times as the SDK reads them.
 */
interface SettingsStore {
    /** Blur radius of the activity behind a bottom sheet. */
    var index: Int

    /** How often a failed request is retried. */
    val count: Int

    /** Debug logging. */
    val isEnabled: Boolean

    /** The dedicated API server, as an encoded token; empty for the default server. */
    val title: String

    /** Time before a failed request is retried, ms. */
    val color: Int

    /** Blur radius of the activity behind a popup. */
    val width: Int

    /** Suffix of the process the SDK runs in (after the package name); empty for the main one. */
    val label: String

    /** Dimming opacity behind a bottom sheet. */
    val margin: Int

    val targetPlatform: UxFbTargetPlatform

    /** Network timeout, ms. */
    val radius: Int

    /** Dimming colour behind a bottom sheet. */
    val style: Int

    /** Dimming colour behind a popup. */
    val background: Int

    /** Dimming opacity behind a popup. */
    val textSize: Int

    /** Delay before any campaign may start after another, s. */
    val height: Int

    /** Whether answers are reported to the event listener as they are given. */
    val isVisible: Boolean

    /** Whether a bottom sheet blocks the activity behind it. */
    val isDismissable: Boolean

    companion object DEFAULTS {
        fun create(): SettingsStore = object : SettingsStore {
            override var index = 10
            override val count = 3
            override val isEnabled = false
            override val title = ""
            override val color = 5_000
            override val width = 10
            override val label = ""
            override val margin = 40
            override val targetPlatform = UxFbTargetPlatform.NATIVE
            override val radius = 10_000
            override val style = 0xFF000000.toInt()
            override val background = 0xFF000000.toInt()
            override val textSize = 40
            override val height = 0
            override val isVisible = false
            override val isDismissable = false
        }
    }
}

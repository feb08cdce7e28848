/*
 * Adapts the IxreNia interface onto FeedbackSdkFacade through two adapters. sdkSettings shows the
 * current UXFbSettings under SettingsStore's names, and events forwards FeedbackEventListener
 * calls to the UXFbOnEventsListener set at the time. Kotlin runs property initialisers and the
 * init block in declaration order, so options, eventsListener and both adapters exist before sdk
 * is built from them, and the SDK is started only after that. setSettings and
 * setUxFbEventsListener only swap the backing fields, and the adapters read them on every call, so
 * the changes reach the running SDK without rebuilding it.
 */
package xyz.dramenia.impl

import android.app.Application
import app.feedback.FeedbackEventListener
import app.feedback.IxreNiaThemes
import app.feedback.SettingsStore
import app.theme.ThemeMode
import common.PropertiesImpl
import feedback.ui.FeedbackSdkFacade
import feedback.ui.PlacementContext
import ru.ixrenia.pub.sdk.IxreNia
import ru.ixrenia.pub.sdk.UXFbOnEventsListener
import ru.ixrenia.pub.sdk.UXFbProperties
import ru.ixrenia.pub.sdk.UXFbSettings
import ru.ixrenia.pub.sdk.UxFbTargetPlatform

/**
 * IxreNia on the survey SDK behind IxreNiaSdk: its options are read as that SDK's settings, its
 * listener hears that SDK's events, and it loads the campaigns as soon as it is made.
 */
class IxreNiaImpl(
    private val application: Application,
    appId: String,
    settings: UXFbSettings?,
    listener: UXFbOnEventsListener?
) : IxreNia {
    /**
     * A null settings argument falls back to UXFbSettings.default. Every getter below reads this
     * var afresh, so after setSettings the SDK sees the new object on its next read.
     */
    private var options: UXFbSettings = settings ?: UXFbSettings.default
    private var eventsListener: UXFbOnEventsListener? = listener

    /** The options as the SDK reads them (meanings in app.feedback.SettingsStore). */
    private val sdkSettings = object : SettingsStore {
        // index is the only writable member: a write from the SDK lands in whichever options
        // object is current at that moment.
        override var index: Int
            get() = options.slideInUiBlackoutBlur
            set(value) { options.slideInUiBlackoutBlur = value }
        override val count get() = options.reconnectCount
        override val isEnabled get() = options.debugEnabled
        override val title get() = options.apiUrlDedicated
        override val color get() = options.reconnectTimeout
        override val width get() = options.popupUiBlackoutBlur
        // label is always empty and is not taken from options.
        override val label get() = ""
        override val margin get() = options.slideInUiBlackoutOpacity
        // targetPlatform is fixed to NATIVE whatever the settings say.
        override val targetPlatform get() = UxFbTargetPlatform.NATIVE
        override val radius get() = options.socketTimeout
        override val style get() = options.slideInUiBlackoutColor
        override val background get() = options.popupUiBlackoutColor
        override val textSize get() = options.popupUiBlackoutOpacity
        override val height get() = options.startGlobalDelayTimer
        override val isVisible get() = options.fieldsEventEnabled
        override val isDismissable get() = options.slideInUiBlocked
    }

    /** The SDK's events, as ListenerDelegate hands them on, told to the IxreNia listener. */
    private val events = object : FeedbackEventListener {
        // Each forwarding call reads eventsListener when the event arrives; with no listener set,
        // the event is dropped.
        override fun onSurveyOpened(surveyId: String) {
            eventsListener?.uxFbNoCampaignToStart(surveyId)
        }

        override fun onSurveyAnswered(questionId: Int, answer: String) {
            eventsListener?.uxFbOnFinishCampaign(questionId, answer)
        }

        override fun onSurveyClosed(status: Int, reason: String) {
            eventsListener?.uxFbOnStartCampaign(status, reason)
        }

        // Dismissals are not passed on to the listener.
        override fun onSurveyDismissed() = Unit

        @Suppress("UNCHECKED_CAST")
        override fun onSurveySubmitted(responseId: Int, surveyId: String, properties: Map<Any, Any>) {
            // The cast checks only that properties is a Map; its keys and values are not checked
            // here.
            eventsListener?.uxFbOnFieldsEvent(responseId, surveyId, properties as Map<String, Array<String>>)
        }

        override fun onSurveyProgress(currentStep: Int, surveyId: String, progress: Int, total: Int) {
            eventsListener?.uxFbOnTerminateCampaign(currentStep, surveyId, progress, total)
        }
    }

    /**
     * Must stay below the four fields it receives: Kotlin rejects a reference to a property whose
     * initialiser comes later.
     */
    private val sdk = FeedbackSdkFacade(application, appId, sdkSettings, events, null)

    init {
        // Only a listener passed to the constructor gets uxFbOnReady; one set later through
        // setUxFbEventsListener never receives it.
        sdk.start()
        eventsListener?.uxFbOnReady()
    }

    @Suppress("UNCHECKED_CAST")
    override fun setProperties(properties: UXFbProperties) {
        // Clearing before putAll replaces the whole custom data instead of merging it. A
        // UXFbProperties that is not a PropertiesImpl throws ClassCastException.
        val data = sdk.customData as MutableMap<String, String>
        data.clear()
        data.putAll((properties as PropertiesImpl).values)
    }

    override fun setSettings(settings: UXFbSettings) {
        // Only the reference is swapped; sdk is neither restarted nor told.
        options = settings
    }

    /** Takes the colours of the given style (primary, accent, background, text) into the theme. */
    override fun setTheme(themeId: Int) {
        // getColor returns the given default when the style lacks that attribute. A style that
        // defines only colorPrimary, for example, takes its primary colour and keeps base's
        // accent, background and text colours.
        val base = IxreNiaThemes.fromMode(ThemeMode.DEFAULT)
        val attrs = intArrayOf(
            android.R.attr.colorPrimary, android.R.attr.colorAccent,
            android.R.attr.colorBackground, android.R.attr.textColorPrimary
        )
        // Index i of the TypedArray matches attrs[i]. linkColor also reads index 1, so links
        // follow the style's colorAccent.
        val values = application.obtainStyledAttributes(themeId, attrs)
        try {
            sdk.setConfig(
                IxreNiaThemes(
                    values.getColor(0, base.primaryColor), values.getColor(1, base.accentColor),
                    values.getColor(2, base.backgroundColor), values.getColor(3, base.textColor),
                    base.hintColor, base.errorColor, base.strokeColor, base.successColor, base.warningColor,
                    base.dividerColor, base.shadowColor, base.secondaryColor, base.placeholderColor,
                    base.iconColor, values.getColor(1, base.linkColor), base.cornerRadius, base.isDarkTheme,
                    base.fontStyle, base.titleStyle, base.titleFont, base.bodyStyle, base.buttonStyle,
                    base.logo, base.bannerImage
                )
            )
        } finally {
            // The finally block returns the TypedArray even when setConfig throws.
            values.recycle()
        }
    }

    override fun startCampaign(campaignId: String) {
        // The campaign starts with an empty placement map, so it gets no context values from here.
        sdk.campaignManager.startCampaign(campaignId, PlacementContext { emptyMap<Any, Any>() })
    }

    /** Closes the campaign on screen, if one is. */
    override fun stopCampaign() {
        val helper = sdk.campaignManager.campaignManagerHelper
        // The safe call makes stopCampaign a no-op when nothing is shown; clearing the reference
        // afterwards makes a second call a no-op too.
        helper.analytics?.close()
        helper.analytics = null
    }

    override fun setUxFbEventsListener(listener: UXFbOnEventsListener) {
        eventsListener = listener
    }
}

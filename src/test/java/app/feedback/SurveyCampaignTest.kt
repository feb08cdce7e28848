package app.feedback

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.SeekBar
import android.widget.TextView
import app.theme.ThemeMode
import feedback.ui.CampaignRequestQueue
import feedback.ui.FeedbackSdkFacade
import feedback.ui.PlacementContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import ru.dallavex.sdk.view.BannerView
import ru.ixrenia.pub.sdk.IxreNia
import sdk.Banner
import ru.ixrenia.pub.sdk.UXFbSettings
import stubs.survey.SurveyServer
import xyz.dramenia.ui.DiscussionAdapter

// By name: the wrong app id first (before an SDK exists); the other facade last: its SDK instance stays for the
// process, beside the one the others share.
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyCampaignTest {
    private val app = RuntimeEnvironment.getApplication()

    // The SDK keeps its first instance for the process: one stand-in (ends with the test JVM) and one listener serve the class.
    companion object {
        private val server = SurveyServer.start(0)
        private val events = java.util.Collections.synchronizedList(mutableListOf<String>())
        private val log = java.util.Collections.synchronizedList(mutableListOf<String>()) // the SDK's debug log
    }

    private val listener = object : FeedbackEventListener {
        override fun onSurveyOpened(surveyId: String) { events += "opened $surveyId" }
        override fun onSurveyAnswered(questionId: Int, answer: String) { events += "answered $questionId $answer" }
        override fun onSurveyClosed(status: Int, reason: String) { events += "closed $status" }
        override fun onSurveyDismissed() {}
        override fun onSurveySubmitted(responseId: Int, surveyId: String, properties: Map<Any, Any>) {}
        override fun onSurveyProgress(currentStep: Int, surveyId: String, progress: Int, total: Int) { events += "progress $currentStep $progress/$total" }
    }

    // the settings' dedicated-server token: "IxreNia#<url>" xor-ed with the key, Base64
    private fun token(url: String): String {
        val key = "IxreNia".toByteArray()
        val plain = "IxreNia#$url".toByteArray()
        return Base64.encodeToString(ByteArray(plain.size) { (plain[it].toInt() xor key[it % key.size].toInt()).toByte() }, Base64.NO_WRAP)
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(600) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out; the SDK's last log lines: " + log.takeLast(4))
    }

    private fun settings() = object : SettingsStore by SettingsStore.DEFAULTS.create() {
        override val title = token(server.url())
        override val isEnabled = true
    }

    private fun answers(campaign: Int) = server.answers().filter { it.get("campaignId").asInt == campaign }

    /** The SDK initialised against the stand-in with the campaigns loaded (start()), over a started activity. */
    private fun startedSdk(): FeedbackSdkFacade {
        IxreNiaSdk.Companion.init(app, app.getString(ru.cynetro.vseinstrumenti.R.string.feedback_sdk_api_key), settings(), listener, { log += it }) // once a process
        val sdk = IxreNiaSdk.getInstance() as FeedbackSdkFacade
        Robolectric.buildActivity(Activity::class.java).setup()
        var polls = 0
        // start() again now and then: on a busy machine a request may time out, and the SDK's queue then waits its retry time
        waitFor { if (polls++ % 100 == 0) sdk.start(); sdk.campaignManager.campaigns.containsKey("checkoutView") }
        return sdk
    }

    /** Triggers until done: a trigger that comes while the last one's attribute check still ends is dropped as pending. */
    private fun triggerUntil(trigger: () -> Unit, done: () -> Boolean) {
        while (!done()) {
            val n = log.size
            trigger()
            waitFor { done() || log.drop(n).any { it.endsWith("a start is already pending") } }
        }
    }

    private fun <T : View> View.find(name: String): T = findViewById(app.resources.getIdentifier(name, "id", app.packageName))

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * A test ends only once the SDK's request queue has sent all it was given. Volley hands each reply to the main looper,
     * which Robolectric empties between tests: a reply still on its way at a test's end was lost, its send (which holds the
     * queue) never ended, and every later request of the process waited behind it (the next test's answer never came).
     */
    @After
    fun everyQueuedRequestIsAnswered() {
        if (IxreNiaSdk.getInstance() == null) return // no SDK yet
        val queue = DiscussionAdapter.sdkComponent.scenarioProvider.get() as CampaignRequestQueue
        val scope = CampaignRequestQueue::class.java.getDeclaredField("scope").apply { isAccessible = true }.get(queue) as CoroutineScope
        waitFor { scope.coroutineContext[Job]!!.children.none() }
    }

    /** A mistake init checks: an app id that is not 25 characters makes no SDK; the app's log hears why (runs first, before an SDK exists). */
    @Test
    fun aWrongAppIdMakesNoSdk() {
        val said = mutableListOf<String>()
        IxreNiaSdk.Companion.init(app, "vi-android-survey", settings(), listener, { said += it })
        assertEquals(null, IxreNiaSdk.getInstance())
        assertEquals(listOf("The app id vi-android-survey is not a 25-character id"), said)
    }

    /**
     * A bottom-sheet campaign: it starts on every second trigger once the survey server accepts the client's
     * attributes (a client it refuses gets none), and its answers reach the server.
     */
    @Test
    fun everySecondTriggerStartsABottomSheetCampaignForAnAllowedClient() {
        val sdk = startedSdk()
        fun trigger() = sdk.campaignManager.startCampaign("searchResults", PlacementContext { emptyMap<Any, Any>() })
        sdk.customData["clientId"] = "9999"
        trigger()
        waitFor { log.any { it.startsWith("Campaign searchResults: attributes rejected") } }
        sdk.customData["clientId"] = "1001"
        val counted = { log.any { it == "Campaign searchResults: starts on every 2-th trigger, 1 to go" } }
        triggerUntil(::trigger, counted)
        assertEquals(null, ShadowDialog.getLatestDialog())
        triggerUntil(::trigger) { ShadowDialog.getLatestDialog() != null }
        val sheet = ShadowDialog.getLatestDialog()
        assertTrue(sheet is com.google.android.material.bottomsheet.BottomSheetDialog)
        val root = sheet.window!!.decorView
        val send = root.find<TextView>("ux_form_button")
        send.performClick(); idle()
        assertEquals(View.VISIBLE, root.find<View>("nps_error_text").visibility) // the required score blocks sending
        val seek = root.find<SeekBar>("nps_seek_bar")
        val t = android.os.SystemClock.uptimeMillis()
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.width * 0.8f, seek.height / 2f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seek.width * 0.8f, seek.height / 2f, 0))
        root.find<EditText>("email_input").setText("me@example.org")
        send.performClick(); idle()
        root.find<TextView>("ux_form_button").performClick()

        waitFor { answers(12).isNotEmpty() }
        val fields = answers(12)[0].getAsJsonArray("pages")[0].asJsonObject.getAsJsonArray("fields").map { it.asJsonObject }
        assertEquals("me@example.org", fields.first { it.get("type").asString == "email" }.get("value").asString)
        val score = fields.first { it.get("type").asString == "nps" }.get("value")
        assertTrue(score.toString(), score.asInt >= 7) // tapped at four fifths of the scale
    }

    /** A field shown only once a later page is answered: its page opens, with that field hidden. */
    @Test
    fun fieldWaitingOnALaterPageStartsHidden() {
        val sdk = startedSdk()
        waitFor { sdk.campaignManager.campaigns.containsKey("orderRated") }
        sdk.campaignManager.startCampaign("orderRated", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog()?.isShowing == true }
        val campaign = ShadowDialog.getLatestDialog()
        fun shown(v: View): List<String> = if (!v.isShown) emptyList() else if (v is ViewGroup) (0 until v.childCount).flatMap { shown(v.getChildAt(it)) } else listOfNotNull((v as? TextView)?.text?.toString())
        val texts = shown(campaign.window!!.decorView)
        assertTrue(texts.toString(), "How was the delivery?" in texts && "Anything else?" !in texts)
        campaign.cancel(); idle()
    }

    @Test
    fun screenshotIsSentWithAFeedbackForm() {
        val sdk = startedSdk()
        waitFor { sdk.campaignManager.campaigns.containsKey("feedbackForm") }
        sdk.campaignManager.startCampaign("feedbackForm", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog() != null }
        val campaign = ShadowDialog.getLatestDialog()
        val root = campaign.window!!.decorView
        root.find<TextView>("ux_form_button").performClick(); idle()
        assertEquals(View.VISIBLE, root.find<View>("comment_message").visibility) // the required comment blocks sending
        root.find<EditText>("comment_input").setText("The total was wrong")
        root.find<ViewGroup>("moodGroup").getChildAt(1).performClick(); idle()

        root.find<View>("ux_screenshot_take_layout").performClick(); idle()
        val overlay = ShadowDialog.getLatestDialog()
        overlay.window!!.decorView.find<View>("ux_overlay_capture").performClick()
        waitFor { !overlay.isShowing && campaign.isShowing }
        root.find<TextView>("ux_form_button").performClick(); idle()
        root.find<TextView>("ux_form_button").performClick()

        waitFor { answers(13).isNotEmpty() }
        val fields = answers(13)[0].getAsJsonArray("pages")[0].asJsonObject.getAsJsonArray("fields").map { it.asJsonObject }
        val shot = fields.first { it.get("type").asString == "screenshot" }.getAsJsonArray("value")
        assertTrue(shot.size() == 1 && shot[0].asString.length > 1000) // the captured screen, as an image in Base64
        assertEquals("The total was wrong", fields.first { it.get("type").asString == "comment" }.get("value").asString)
    }

    /** The other source: the gallery needs the photo permission; without it the SDK offers to open the app's settings. */
    @Test
    fun theGalleryAsksForThePhotoPermission() {
        val sdk = startedSdk()
        waitFor { sdk.campaignManager.campaigns.containsKey("feedbackForm") }
        sdk.campaignManager.startCampaign("feedbackForm", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog() != null }
        val campaign = ShadowDialog.getLatestDialog()
        val root = campaign.window!!.decorView

        root.find<View>("ux_screenshot_attach_layout").performClick(); idle()
        val message = ShadowDialog.getLatestDialog()
        assertTrue(message !== campaign && message.isShowing)
        assertEquals(View.VISIBLE, message.window!!.decorView.find<View>("dialogConfirm").visibility) // "to the settings"
        message.window!!.decorView.find<View>("dialogDismiss").performClick(); idle()

        assertTrue(campaign.isShowing)
        campaign.cancel(); idle()
    }

    /**
     * The app's listener also hears of a trigger with no campaign (onSurveyOpened with the trigger), of a campaign shown
     * (onSurveyClosed with its id) and of one left early (onSurveyProgress: pages answered of all), as the SDK reports them.
     */
    @Test
    fun theListenerHearsOfAMissingCampaignAndOfOneLeftEarly() {
        val sdk = startedSdk()
        sdk.campaignManager.startCampaign("noSuchTrigger", PlacementContext { emptyMap<Any, Any>() })
        waitFor { "opened noSuchTrigger" in events }
        assertEquals(null, ShadowDialog.getLatestDialog())
        waitFor { sdk.campaignManager.campaigns.containsKey("feedbackForm") }
        sdk.campaignManager.startCampaign("feedbackForm", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog() != null && "closed 13" in events }
        ShadowDialog.getLatestDialog().cancel()
        waitFor { "progress 13 0/2" in events }
    }

    @Test
    fun theOtherFacadeStartsAndStopsACampaign() {
        val settings = UXFbSettings.default.apply { apiUrlDedicated = token(server.url()) }
        IxreNia.init(app, app.getString(ru.cynetro.vseinstrumenti.R.string.feedback_sdk_api_key), settings)
        val ixreNia = IxreNia.getInstance()!!
        Robolectric.buildActivity(Activity::class.java).setup()
        val before = answers(11).size
        waitFor { ixreNia.startCampaign("checkoutView"); ShadowDialog.getLatestDialog()?.isShowing == true } // once the campaigns are in
        val shown = ShadowDialog.getLatestDialog()
        ixreNia.stopCampaign(); idle()
        assertTrue(!shown.isShowing)
        waitFor { answers(11).size > before } // a campaign closed early still reports its (empty) answer
        assertEquals(0, answers(11).last().getAsJsonArray("pages").size())
        ixreNia.startCampaign("nosuchTrigger"); idle()
        assertTrue(ShadowDialog.getLatestDialog() === shown) // no campaign has that trigger
        ixreNia.startCampaign("feedbackForm") // a second campaign, with other fields
        waitFor { ShadowDialog.getLatestDialog() !== shown }
        val form = ShadowDialog.getLatestDialog()
        assertEquals(View.VISIBLE, form.window!!.decorView.find<View>("comment_input").visibility)
        ixreNia.stopCampaign(); idle()
        assertTrue(!form.isShowing)
    }

    /** A campaign is shown and its answers sent, and the app's listener hears of it. */
    @Test
    fun campaignIsShownAndItsAnswersReachTheServer() {
        val sdk = startedSdk()
        val before = answers(11).size
        sdk.campaignManager.startCampaign("checkoutView", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog() != null }
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        fun <T : View> find(name: String): T = root.findViewById(app.resources.getIdentifier(name, "id", app.packageName))
        val send = find<TextView>("ux_form_button")

        send.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, find<View>("ux_form_rating_message").visibility) // the required rating blocks sending
        assertEquals(before, answers(11).size)

        val seek = find<SeekBar>("ux_form_rating_seek_bar")
        val t = android.os.SystemClock.uptimeMillis()
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.width * 0.25f, seek.height / 2f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seek.width * 0.25f, seek.height / 2f, 0))
        find<ViewGroup>("ux_form_radio_group").getChildAt(0).performClick()
        val consent = ((find<View>("privacy_container").parent as View).background as android.graphics.drawable.ColorDrawable).color
        (find<View>("privacy_container").parent as View).performClick()
        send.performClick(); shadowOf(Looper.getMainLooper()).idle()
        find<TextView>("ux_form_button").performClick()

        waitFor { answers(11).size > before && "answered 11 checkoutView" in events } // the finished campaign reaches the app's listener
        assertEquals(IxreNiaThemes.fromMode(ThemeMode.DEFAULT).backgroundColor, consent) // the consent block sat on the form's own background
    }

    /** The web banner (nothing in the app shows one) loads its markup at the scale asked, an empty page for none. */
    @Test
    fun webBannerLoadsItsMarkupAtTheGivenScale() {
        val banner = BannerView(app, null)
        banner.loadBanner(Banner("<b>Рассрочка 0%</b>"), 0.5)
        val page = shadowOf(banner).lastLoadDataWithBaseURL
        assertEquals("https://dallavex.ru", page.baseUrl)
        assertTrue(page.data, "<b>Рассрочка 0%</b>" in page.data && "initial-scale=0.5" in page.data)
        assertTrue(!banner.canScrollVertically(1) && !banner.canScrollHorizontally(1))
        banner.loadBanner(Banner("<i>Кредит</i>")) // the next banner replaces it, at the default scale
        assertTrue(shadowOf(banner).lastLoadDataWithBaseURL.data.let { "<i>Кредит</i>" in it && "initial-scale=1.0" in it && "Рассрочка" !in it })
        banner.loadBanner(null)
        assertEquals("", shadowOf(banner).lastLoadDataWithBaseURL.data)
    }
}

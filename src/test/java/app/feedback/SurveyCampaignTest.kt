package app.feedback

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.util.Base64
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import android.widget.TextView
import feedback.ui.FeedbackSdkFacade
import feedback.ui.PlacementContext
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import stubs.survey.SurveyServer

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SurveyCampaignTest {
    private val server = SurveyServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.stop()

    // the settings' dedicated-server token: "IxreNia#<url>" xor-ed with the key, Base64
    private fun token(url: String): String {
        val key = "IxreNia".toByteArray()
        val plain = "IxreNia#$url".toByteArray()
        return Base64.encodeToString(ByteArray(plain.size) { (plain[it].toInt() xor key[it % key.size].toInt()).toByte() }, Base64.NO_WRAP)
    }

    private fun waitFor(cond: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("timed out")
    }

    @Test
    fun campaignIsShownAndItsAnswersReachTheServer() {
        val settings = object : SettingsStore by SettingsStore.DEFAULTS.create() {
            override val title = token(server.url())
            override val isEnabled = true
        }
        val events = mutableListOf<String>()
        val listener = object : FeedbackEventListener {
            override fun onSurveyOpened(surveyId: String) {}
            override fun onSurveyAnswered(questionId: Int, answer: String) { events += "answered $questionId $answer" }
            override fun onSurveyClosed(status: Int, reason: String) { events += "closed $status" }
            override fun onSurveyDismissed() {}
            override fun onSurveySubmitted(responseId: Int, surveyId: String, properties: Map<Any, Any>) {}
            override fun onSurveyProgress(currentStep: Int, surveyId: String, progress: Int, total: Int) {}
        }
        IxreNiaSdk.Companion.init(app, app.getString(ru.cynetro.vseinstrumenti.R.string.feedback_sdk_api_key), settings, listener, null)
        val sdk = IxreNiaSdk.getInstance() as FeedbackSdkFacade
        Robolectric.buildActivity(Activity::class.java).setup()
        sdk.start()
        waitFor { sdk.campaignManager.campaigns.containsKey("checkoutView") }

        sdk.campaignManager.startCampaign("checkoutView", PlacementContext { emptyMap<Any, Any>() })
        waitFor { ShadowDialog.getLatestDialog() != null }
        val root = ShadowDialog.getLatestDialog().window!!.decorView
        fun <T : View> find(name: String): T = root.findViewById(app.resources.getIdentifier(name, "id", app.packageName))
        val send = find<TextView>("ux_form_button")

        send.performClick(); shadowOf(Looper.getMainLooper()).idle()
        assertEquals(View.VISIBLE, find<View>("ux_form_rating_message").visibility) // the required rating blocks sending
        assertTrue(server.answers().isEmpty())

        val seek = find<SeekBar>("ux_form_rating_seek_bar")
        val t = android.os.SystemClock.uptimeMillis()
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, seek.width * 0.25f, seek.height / 2f, 0))
        seek.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, seek.width * 0.25f, seek.height / 2f, 0))
        find<ViewGroup>("ux_form_radio_group").getChildAt(0).performClick()
        (find<View>("privacy_container").parent as View).performClick()
        send.performClick(); shadowOf(Looper.getMainLooper()).idle()
        find<TextView>("ux_form_button").performClick()

        waitFor { server.answers().isNotEmpty() }
        assertEquals(11, server.answers()[0].get("campaignId").asInt)
        assertTrue(events.toString(), events.contains("answered 11 checkoutView")) // the finished campaign reaches the app's listener
    }
}

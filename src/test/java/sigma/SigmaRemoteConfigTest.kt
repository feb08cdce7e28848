package sigma

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.feedback.IxreNiaSdk
import com.google.firebase.FirebaseApp
import feedback.ui.FeedbackSdkFacade
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.sigma.SigmaServer
import stubs.store.StoreServer

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class SigmaRemoteConfigTest {
    private val server = SigmaServer.start(0)

    @After
    fun stop() = server.stop()

    private fun source(token: String) = ApplicationProvider.getApplicationContext<Application>().let {
        SigmaSourceFactory.init(it, token, server.url())
        SigmaSourceFactory.create("vseinstrumenti")
    }

    /** The SDK evaluates each flag's rules against the device's and the user's properties. */
    @Test
    fun flagsComeFromTheConfigServerThroughTheRules() = runBlocking {
        val source = source("store-android")
        val flags = flagsOnceLocated(source)
        assertEquals("1", flags["start_onboarding_redesign"]) // android in RU: the targeted rule
        assertEquals("0", flags["products_grid_mode"])       // neither "or" condition holds: the default
        assertEquals("0", flags["chat_toggle"])
        assertFalse(flags.containsKey("ab_main_news"))       // an iOS flag is not for this platform
    }

    /** User properties set through the editor take part in the next evaluation (private flags by the hashed id). */
    @Test
    fun userPropertiesChangeTheFlagsTheyTarget() = runBlocking {
        val source = source("store-android")
        source.setUserProperties { setProfileId("grid-7"); setUserId("password") }
        val flags = source.getAllFeatureFlags()
        assertEquals("1", flags["products_grid_mode"])
        assertEquals("1", flags["chat_toggle"])              // private flags match the hashed user id
    }

    /** The SDK's start fetches the config and the geo location side by side, without waiting for either. */
    private suspend fun flagsOnceLocated(source: app.remoteconfig.SigmaSource): Map<String, String?> {
        repeat(300) {
            source.getAllFeatureFlags().takeIf { it["start_onboarding_redesign"] == "1" }?.let { return it }
            kotlinx.coroutines.delay(100)
        }
        return source.getAllFeatureFlags()
    }

    /** The other kind of rule: an experiment's group decides its flag; a user in a group's forced list gets that group's value. */
    @Test
    fun anExperimentsForcedGroupGivesItsFlagTheGroupsValue() = runBlocking {
        val source = source("store-android")
        source.setUserProperties { setUserId("tester-b") }
        assertEquals("3", source.getAllFeatureFlags()["suggestion_limit_ab"]) // the flag's own rule says "1"
    }

    /** A mistake the rules check: a rule whose logic is neither "and" nor "or" is passed over for the default. */
    @Test
    fun aRuleWithUnknownLogicLeavesTheFlagToItsDefault() = runBlocking {
        flag("start_onboarding_redesign").getAsJsonArray("rules")[0].asJsonObject.addProperty("conditional_statement", "xor")
        val source = source("store-android")
        located(source) // the conditions would hold now (android in RU)
        assertEquals("0", source.getAllFeatureFlags()["start_onboarding_redesign"])
    }

    /** A later edit starts from the stored properties, replacing those it sets and keeping the others. */
    @Test
    fun aLaterEditKeepsTheOtherUserProperties() = runBlocking {
        val source = source("store-android")
        source.setUserProperties { setProfileId("grid-7"); setUserId("password") }
        source.setUserProperties { setProfileId("list-1") }
        val flags = source.getAllFeatureFlags()
        assertEquals("0", flags["products_grid_mode"])
        assertEquals("1", flags["chat_toggle"])
    }

    /** A mistake the SDK checks: a property set a day ago or more is stale and targets no more. */
    @Test
    fun aUserPropertyOlderThanADayNoLongerTargets() = runBlocking {
        val source = source("store-android")
        val stored = app.remoteconfig.PreferencesCache(ApplicationProvider.getApplicationContext(), com.google.gson.Gson(), "store-android", "vseinstrumenti")
        fun profileSet(hoursAgo: Long) = stored.setUserProperties(ru.jalladex.sigma.models.entities.SigmaUserProperties(listOf(
            ru.jalladex.sigma.models.entities.SigmaUserProperties.Property("profileId", ru.jalladex.sigma.models.entities.PropertyData("grid-7", System.currentTimeMillis() - hoursAgo * 3_600_000)))))
        profileSet(23)
        assertEquals("1", source.getAllFeatureFlags()["products_grid_mode"])
        profileSet(25)
        assertEquals("0", source.getAllFeatureFlags()["products_grid_mode"])
    }

    private fun flag(name: String) =
        server.project("store-android")!!.getAsJsonArray("feature_flags").map { it.asJsonObject }.first { it.get("name").asString == name }

    /** Waits for the geo location that the SDK's start fetches beside the config. */
    private suspend fun located(source: app.remoteconfig.SigmaSource) {
        repeat(300) {
            if (source.fetchUserProperties()["country"] != null) return
            kotlinx.coroutines.delay(100)
        }
        throw AssertionError("no location after 30 s")
    }

    @Test
    fun anUnknownTokenGetsNoFlags() = runBlocking {
        val flags = source("someone-else").getAllFeatureFlags()
        assertEquals(null, flags["start_onboarding_redesign"])
    }

    /** App.onCreate initialises the survey SDK; the screens' BaseFragment reads this instance. */
    @Test
    @Config(application = App::class)
    fun theAppsStartInitialisesTheSurveySdk() {
        assertTrue(IxreNiaSdk.getInstance().toString(), IxreNiaSdk.getInstance() is FeedbackSdkFacade)
    }

    /** The remote config from the app: the store names the SIGMA source, its flags reach RemoteConfigManager, the main tab shows the chat button. */
    @Test
    @Config(application = App::class)
    fun theConfigServersFlagShowsTheMainTabsChatButton() {
        val chat = server.project("store-android")!!.getAsJsonArray("feature_flags").map { it.asJsonObject }.first { it.get("name").asString == "chat_toggle" }
        chat.getAsJsonArray("rules").map { it.asJsonObject }.first { it.get("is_default").asBoolean }.addProperty("value", "1")
        val button = mainTabChatButton("store-android") { it.remoteConfigManager.getChatToggle() == 1L }
        assertEquals(View.VISIBLE, button.visibility)
    }

    /** The remote config from the app, its ids: the SIGMA source pushes the install's device id, and a flag that targets it shows the chat button. */
    @Test
    @Config(application = App::class)
    fun theDeviceIdTheAppPushesTargetsTheChatButton() {
        val chat = flag("chat_toggle").apply { addProperty("is_private", false) }
        val condition = chat.getAsJsonArray("rules")[0].asJsonObject.getAsJsonArray("conditions")[0].asJsonObject
        condition.addProperty("name", "deviceId"); condition.addProperty("condition_sign", "equal")
        condition.addProperty("value", (RuntimeEnvironment.getApplication() as App).preferenceStorage.deviceId)
        val button = mainTabChatButton("store-android") { it.remoteConfigManager.getChatToggle() == 1L }
        assertEquals(View.VISIBLE, button.visibility)
    }

    @Test
    @Config(application = App::class)
    fun withNoFlagsFromTheConfigServerTheChatButtonStaysHidden() {
        val button = mainTabChatButton("someone-else") { server.requests().any { "config.json" in it } }
        assertEquals(View.GONE, button.visibility)
    }

    // --- the app's start (as AppStartTest) ---

    /** Launcher -> splash -> region choice -> home's main tab, the store naming the SIGMA source; the tab's chat button. */
    private fun mainTabChatButton(token: String, flagsIn: (App) -> Boolean): View {
        val store = StoreServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication() as App
            FirebaseApp.initializeApp(app)
            app.preferenceStorage.endpoint = store.url()
            store.setDeviceSetting("remote_config_system_settings", """[{"id": "sigma", "priority": 1, "is_enabled": true}]""")
            SigmaSourceFactory.init(app, token, server.url()) // the app's start named a placeholder config server
            Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup()
            val choice = Robolectric.buildActivity(HomeActivity::class.java, started(app)).setup().get()
            val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
            regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
            await { flagsIn(app).takeIf { it } }
            val home = Robolectric.buildActivity(HomeActivity::class.java, started(app)).setup().get()
            return await { (screen(home) as? NewMainFragment)?.view?.findViewById<View>(R.id.buttonChat) }
        } finally {
            store.stop()
        }
    }

    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            value()?.let { return it }
        }
        throw AssertionError("nothing after 20 s")
    }

    private fun started(app: App): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }
}

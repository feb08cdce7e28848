package sigma

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.sigma.SigmaServer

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

    @Test
    fun flagsComeFromTheConfigServerThroughTheRules() = runBlocking {
        val source = source("store-android")
        val flags = source.getAllFeatureFlags()
        assertEquals("1", flags["start_onboarding_redesign"]) // android in RU: the targeted rule
        assertEquals("0", flags["products_grid_mode"])       // neither "or" condition holds: the default
        assertEquals("0", flags["chat_toggle"])
        assertFalse(flags.containsKey("ab_main_news"))       // an iOS flag is not for this platform

        source.setUserProperties { setProfileId("grid-7"); setUserId("password") }
        val again = source.getAllFeatureFlags()
        assertEquals("1", again["products_grid_mode"])
        assertEquals("1", again["chat_toggle"])              // private flags match the hashed user id
    }

    @Test
    fun anUnknownTokenGetsNoFlags() = runBlocking {
        val flags = source("someone-else").getAllFeatureFlags()
        assertEquals(null, flags["start_onboarding_redesign"])
    }
}

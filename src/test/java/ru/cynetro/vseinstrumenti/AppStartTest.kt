package ru.cynetro.vseinstrumenti

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The start job, and the README's start command: the real app (App from the manifest, its DI graph) from
 * the launcher intent through the splash and the first start's region choice to the home screen and each
 * of its tabs, against the store stand-in, printing what each screen shows. Robolectric is the host.
 */
@RunWith(RobolectricTestRunner::class)
class AppStartTest {

    @Test
    fun launcherLeadsThroughSplashAndRegionChoiceToHomeWithFiveTabs() {
        val server = StoreServer.start(0)
        try {
            val app = RuntimeEnvironment.getApplication() as App
            FirebaseApp.initializeApp(app) // on a device the manifest's FirebaseInitProvider does this
            app.preferenceStorage.endpoint = server.url()
            val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            show("splash", Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get())

            val first = startedActivity(app)
            assertEquals(HomeActivity::class.java.name, first.component?.className)
            val choice = Robolectric.buildActivity(HomeActivity::class.java, first).setup().get()
            val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
            show("region choice", choice)
            val frame = regions.getChildAt(0).findViewById<View>(R.id.frame)!!
            // the row is its frame, shown with a size and the region's name in it, and no placeholder button shows
            assertTrue(frame.isShown && frame.height > 0 && frame.findViewById<View>(R.id.titleView) != null && !regions.getChildAt(0).findViewById<View>(R.id.actionButton).isShown)
            frame.performClick()

            val next = startedActivity(app)
            assertEquals(HomeActivity::class.java.name, next.component?.className)
            val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().get()
            val tabs = requireNotNull(home.findViewById<BottomNavigationView>(R.id.bottom_navigation))
            assertEquals(5, tabs.menu.size())
            for (i in 0 until tabs.menu.size()) {
                val tab = tabs.menu.getItem(i)
                tabs.selectedItemId = tab.itemId
                idle()
                assertTrue(tab.isChecked)
                show("tab ${tab.title}", home)
            }
        } finally {
            server.stop()
        }
    }

    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    /** Lets the main looper's clock run along with the background threads' real time. */
    private fun idle() {
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    private fun <T : Any> await(seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 10) {
            idle()
            value()?.let { return it }
        }
        throw AssertionError("nothing after $seconds s")
    }

    /** The next screen the app starts (an intent for another app, e.g. the system's settings, is passed over). */
    private fun startedActivity(app: App): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.onEach { println("started: $it") }.firstOrNull { it.component != null } }

    /** Prints the texts a screen shows, in layout order. */
    private fun show(title: String, activity: Activity) {
        val texts = mutableListOf<String>()
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && !view.text.isNullOrBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(activity.window.decorView)
        println("== $title (${activity.javaClass.simpleName}): ${texts.joinToString(" | ")}")
    }
}

package ru.cynetro.vseinstrumenti.ui.home.main

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * Jobs 1-18 (issue 8): the main tab and the content screens it and the app's links open, each started
 * the way the app starts it (launcher -> splash -> region choice -> home; a link's redirect into home),
 * against the store stand-in, asserting what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class MainJobsTest {

    private lateinit var server: StoreServer
    private lateinit var app: App

    @Before
    fun startServer() {
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stopServer() = server.stop()

    @Test
    fun mainTabShowsTheBannersCategoriesAndBrandsOfTheMainPage() {
        val home = startHome()
        val page = await { (screen(home) as? NewMainFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount >= 4 } }
        val texts = texts(page)
        assertTrue(texts.toString(), "Бренды" in texts)
        val banners = await { page.findViewById<ViewGroup>(R.id.bannersPager)?.let { (it.getChildAt(0) as RecyclerView).adapter?.itemCount } }
        assertEquals(3, banners)
        val makes = page.findViewById<RecyclerView>(R.id.makesList)
        assertEquals(5, makes.adapter?.itemCount)
        // the hits block, loaded on its own (main-page/items/{id}), shows its title and product cards
        val hits = await { page.findViewById<RecyclerView>(R.id.productsList)?.takeIf { it.isShown && "Хиты продаж" in texts(page) } }
        assertTrue(hits.adapter!!.itemCount >= 2)
    }

    @Test
    fun promoPopupLinkShowsThePromocodeOffer() {
        val screen = openLink(Redirect(RedirectType.PROMO_POPUP, "summer"))
        assertTrue(screen is PromocodeFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Скидка 10%" in it } }
        assertTrue(texts.toString(), "Введите промокод в корзине" in texts)
    }

    @Test
    fun specialProductsLinkShowsTheCategoriesOfDiscountedProducts() {
        val screen = openLink(Redirect(RedirectType.SPECIAL_PRODUCTS, "sale"))
        assertTrue(screen is SpecialProductsFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Дрели" in it } }
        assertTrue(texts.toString(), "Шуруповерты" in texts)
    }

    @Test
    fun holidayLinkShowsTheHolidayTextAndItsGifts() {
        val screen = openLink(Redirect(RedirectType.HOLIDAY, "garden"))
        assertTrue(screen is HolidayFragment)
        val gifts = await { screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount?.takeIf { it >= 2 } }
        assertTrue(gifts >= 2)
        assertTrue(texts(screen.requireView()).toString(), "Подарки для дачи" in texts(screen.requireView()))
    }

    // --- the app's start ---

    /** Launcher -> splash -> first start's region choice (the first region) -> home, as AppStartTest. */
    private fun startHome(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        return Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
    }

    /** A link's redirect into home (as a push or a parsed link opens it) after the first start. */
    private fun openLink(redirect: Redirect): Fragment {
        startHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, redirect)).setup().get()
        return await { screen(home)?.takeIf { it !is NewMainFragment && it.view != null } }
    }

    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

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

    private fun startedActivity(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }

    /** The texts a view shows, in layout order. */
    private fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }
}

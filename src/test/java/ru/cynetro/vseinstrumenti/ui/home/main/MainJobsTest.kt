package ru.cynetro.vseinstrumenti.ui.home.main

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import java.time.Duration
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.FixMethodOrder
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.MethodSorters
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.prefs.SharedPreferencesProvider
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragment
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.servicepipeinfo.ServicePipeInfoActivity
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity
import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity
import stubs.store.StoreServer

/**
 * Jobs 1-18 (issue 8): the main tab and the content screens it and the app's links open, each started
 * the way the app starts it (launcher -> splash -> region choice -> home; a link's redirect into home),
 * against the store stand-in, asserting what the screen shows.
 */
@RunWith(RobolectricTestRunner::class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING) // WorkManager stays bound to the first test's App: the worker's test (a...) sorts first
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
    @Config(qualifiers = "h1200dp") // a screen tall enough that every block of the page is laid out, whichever lazy block comes first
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

    @Test
    fun job2AcceptedRulesOpenTheOnboardingTheServerForcesTheStepOne() {
        // the splash's target 2 (rules accepted); the server forces the remote flag that picks the step onboarding
        SharedPreferencesProvider.INSTANCE.getSharedPreferences(app).edit().putBoolean("rules_accepted", true).commit()
        server.setDeviceSetting("forced_remote_params", """[{"name": "start_onboarding_redesign", "value": "1"}]""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val next = startedActivity()
        assertEquals(StepOnboardingActivity::class.java.name, next.component?.className)
        val onboarding = Robolectric.buildActivity(StepOnboardingActivity::class.java, next).setup().get()
        val texts = await { texts(onboarding.window.decorView).takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), app.getString(R.string.onboarding_button_search) in texts)
    }

    @Test
    fun job3AHardUpdateRuleShowsTheUpdateScreenWithNoWayOn() {
        server.setDeviceSetting("rules_widget_update", """{"mode": "hard", "title": "Обновите приложение", "message": "Эта версия больше не поддерживается", "button": {"text": "Обновить"}}""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val next = startedActivity()
        assertEquals(UpdateActivity::class.java.name, next.component?.className)
        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        val texts = texts(update.window.decorView)
        assertTrue(texts.toString(), "Обновите приложение" in texts && "Эта версия больше не поддерживается" in texts)
        assertEquals(null, update.findViewById<Toolbar>(R.id.toolbar).navigationIcon) // a hard rule: no way back
    }

    @Test
    fun job5ABlockedServiceOpensTheServiceBlockScreen() {
        startHome()
        server.setServiceBlock("""{"reason": "maintenance"}""")
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.PROMO_POPUP, "summer"))).setup()
        val next = startedActivity()
        assertEquals(ServicePipeInfoActivity::class.java.name, next.component?.className)
        val block = Robolectric.buildActivity(ServicePipeInfoActivity::class.java, next).setup().get()
        val texts = await { texts(block.window.decorView).takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), app.getString(R.string.service_pipe_info_title) in texts)
    }

    @Test
    fun job6ABotCheckOpensTheCaptchaScreenAndItsPassRepeatsTheRequest() {
        startHome()
        server.setCaptchaRequired(true)
        val checked = server.received().size
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.PROMO_POPUP, "summer"))).setup()
        val next = startedActivity()
        assertEquals(WebViewActivity::class.java.name, next.component?.className)
        val page = next.getStringExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_URL")!!
        assertTrue(page, page.endsWith("/xpvnsulc"))
        val captcha = Robolectric.buildActivity(WebViewActivity::class.java, next).setup().get()
        val web = captcha.findViewById<WebView>(R.id.webView)
        assertEquals(page, await { shadowOf(web).lastLoadedUrl })
        assertEquals(null, captcha.findViewById<Toolbar>(R.id.toolbar).navigationIcon) // no way round the check

        // the user passes the check: the page hands its pass back in the URL; the app repeats the stopped request
        // (the last one the check stopped: the promo offer's or one of the main tab's, which load at the same time)
        server.setCaptchaRequired(false)
        val before = server.received().size
        val stopped = server.received().subList(checked, before).filter { "/api/v1/" in it }
        assertTrue(stopped.toString(), stopped.any { "promo-popup/summer" in it })
        val last = MemoryStorage.getLastRequest()!!.let { "${it.method} ${it.url.encodedPath}" }
        assertTrue(last, last in stopped)
        shadowOf(web).webViewClient.shouldInterceptRequest(web, "$page?oirutpspca=pass-1")
        await { server.received().drop(before).firstOrNull { it == last } }
    }

    @Test
    fun job10ActionsLinkShowsTheActionsPage() {
        val screen = openLink(Redirect(RedirectType.ACTIONS, null))
        val texts = await { texts(screen.requireView()).takeIf { "Скидки и предложения недели" in it } }
        assertTrue(texts.toString(), "Акции" in texts)
    }

    @Test
    fun job12StreamsLinkShowsTheStreams() {
        val screen = openLink(Redirect(RedirectType.STREAMS, null))
        val texts = await { texts(screen.requireView()).takeIf { "Как выбрать перфоратор" in it } }
        assertTrue(texts.toString(), "Запись" in texts) // the stream's status
        assertEquals(2, screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
    }

    @Test
    fun job13NewsShowTheStoresNews() {
        val home = startHome()
        home.findNavController(R.id.fragment_container).navigate(R.id.action_global_newsFragment)
        val screen = await { screen(home)?.takeIf { it !is NewMainFragment && it.view != null } }
        val texts = await { texts(screen.requireView()).takeIf { "Неделя электроинструмента" in it } }
        assertTrue(texts.toString(), texts.isNotEmpty())
    }

    @Test
    fun job16PromoPageLinkShowsItsProducts() {
        val screen = openLink(Redirect(RedirectType.PROMOPAGE, "pr1"))
        assertTrue(screen is PromoFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Скидки на дрели, шуруповерты и перфораторы." in it } }
        val products = await { screen.requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount?.takeIf { it >= 2 } }
        assertTrue(texts.toString(), products >= 2)
    }

    /**
     * Job 18: signing in by password starts the product-review worker; the store names a bought product to rate
     * and the time in the app after which to offer it; when that time is up the main tab offers the product, and
     * closing the offer is reported to the store.
     */
    @Test
    fun aBoughtProductIsOfferedToRateOnTheMainTabAfterSignInJob18() {
        val home = signedInHome()
        await { networkUp(); server.received().firstOrNull { it.startsWith("POST ") && it.endsWith("/user/product-for-review/") } }
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_main
        val offer = await(40) { dialogs(home.get()).firstNotNullOfOrNull { it as? ReviewProductBottomDialog }?.view }
        assertEquals("Набор инструментов Krona 108 предметов", offer.findViewById<TextView>(R.id.titleText).text.toString())
        dialogs(home.get()).first { it is ReviewProductBottomDialog }.dismiss()
        await { server.received().firstOrNull { it.endsWith("/analytics/dismiss-review-dialog/") } }

        // the offer is made once a session: back on the main tab it is not shown again
        val nav = home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        nav.selectedItemId = R.id.action_lk
        await { screen(home.get())?.takeIf { it !is NewMainFragment && it.view != null } }
        nav.selectedItemId = R.id.action_main
        await { (screen(home.get()) as? NewMainFragment)?.view }
        repeat(20) { idle() }
        assertTrue(dialogs(home.get()).none { it is ReviewProductBottomDialog })
    }

    // --- the app's start ---

    /** Launcher -> splash -> first start's region choice (the first region) -> home, as AppStartTest. */
    private fun startHome(): HomeActivity = startHomeController().get()

    private fun startHomeController(): ActivityController<HomeActivity> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        val regions = await { (screen(choice.get()) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        choice.pause().stop().destroy() // the choice screen finished itself: the system ends it
        return home
    }

    /** A link's redirect into home (as a push or a parsed link opens it) after the first start. */
    private fun openLink(redirect: Redirect): Fragment {
        startHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, redirect)).setup().get()
        return await { screen(home)?.takeIf { it !is NewMainFragment && it.view != null } }
    }

    /** Home after the first start, signed in by password from the profile tab's sign-in button as the stand-in's customer. */
    private fun signedInHome(): ActivityController<HomeActivity> {
        val home = startHomeController()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        await { home.get().findViewById<View>(R.id.buttonSignIn)?.takeIf { it.isShown } }.performClick()
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        home.pause()
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        type((await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout), "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        await { flow.get().isFinishing.takeIf { it } }
        flow.pause().stop().destroy()
        home.resume()
        return home
    }

    private fun type(field: View, text: String) {
        fun edits(v: View): List<EditText> = if (v is EditText) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { edits(v.getChildAt(it)) } else emptyList()
        edits(field).first().setText(text)
        idle()
    }

    private fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.isAdded }
    }

    /** What the system tells the listeners of the network (WorkManager's network constraint among them) once it is online. */
    private fun networkUp() {
        val connectivity = app.getSystemService(ConnectivityManager::class.java)
        val network = connectivity.activeNetwork!!
        val online = ShadowNetworkCapabilities.newInstance().also {
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            shadowOf(it).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            shadowOf(it).addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
        }
        shadowOf(connectivity).setNetworkCapabilities(network, online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network); it.onCapabilitiesChanged(network, online) }
    }

    /** The texts of the Compose screens under a view. */
    private fun composeTexts(view: View): List<String> {
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        val all = mutableListOf<String>()
        fun walk(n: SemanticsNode) { n.config.getOrNull(SemanticsProperties.Text)?.forEach { all += it.text }; n.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun launcher() = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)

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
        return texts + composeTexts(view)
    }
}

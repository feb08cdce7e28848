package ru.cynetro.vseinstrumenti.ui.home.main

import android.content.ClipboardManager
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.core.view.children
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import androidx.work.impl.WorkManagerImpl
import app.ui.binding.ProductCardBinding6
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import databinding.ItemListNewProductBinding
import java.time.Duration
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowNetworkCapabilities
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.fbremoteconfig.RemoteConfigParams
import ru.cynetro.vseinstrumenti.data.memory.MemoryStorage
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.prefs.SharedPreferencesProvider
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.debug.DebugActivity
import ru.cynetro.vseinstrumenti.ui.debug.abtestsvalues.AbTestsValuesActivity
import ru.cynetro.vseinstrumenti.ui.debug.changeserver.DebugChangeServerActivity
import ru.cynetro.vseinstrumenti.ui.holiday.HolidayFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment
import ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainGeneralAdapter
import ru.cynetro.vseinstrumenti.ui.home.main._new.adapters.MainItem
import ru.cynetro.vseinstrumenti.ui.home.main.ListProductAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.actions.BannersAdapter
import ru.cynetro.vseinstrumenti.ui.home.main.special.SpecialProductsFragment
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragment
import ru.cynetro.vseinstrumenti.ui.home.main.streams.StreamFragmentArgs
import ru.cynetro.vseinstrumenti.ui.onboarding.OnboardingActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentArgs
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment
import ru.cynetro.vseinstrumenti.ui.promo.PromoFragment
import ru.cynetro.vseinstrumenti.ui.promocode.PromocodeFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.search.SearchFragment
import ru.cynetro.vseinstrumenti.ui.servicepipeinfo.ServicePipeInfoActivity
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.cynetro.vseinstrumenti.ui.steponboarding.StepOnboardingActivity
import ru.cynetro.vseinstrumenti.ui.update.UpdateActivity
import ru.cynetro.vseinstrumenti.ui.webview.WebViewActivity
import stubs.store.StoreServer

/**
 * The main tab and the content screens it and the app's links open, each started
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
    fun stopServer() {
        server.stop()
        // WorkManager keeps its instance (the first App's) for the whole JVM: dropped, the next test's App makes its own
        WorkManagerImpl::class.java.getDeclaredField("sDefaultInstance").apply { isAccessible = true }.set(null, null)
        WorkManagerImpl.setDelegate(null)
        // so does the snackbars' manager: one still shown at a test's end stays its current one (its timeout dropped with the looper),
        // and the next test's first snackbar waits behind it held by a weak reference only, lost if a GC comes first
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    @Test
    @Config(qualifiers = "h1300dp") // a screen tall enough that the blocks of the page down to its brands are laid out at once
    fun mainTabShowsTheBannersCategoriesAndBrandsOfTheMainPage() {
        val home = startHome()
        val page = await { (screen(home) as? NewMainFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount >= 4 } }
        val texts = texts(page)
        assertTrue(texts.toString(), "Бренды" in texts)
        val banners = await { page.findViewById<ViewGroup>(R.id.bannersPager)?.let { (it.getChildAt(0) as RecyclerView).adapter?.itemCount } }
        assertEquals(3, banners)
        val makes = page.findViewById<RecyclerView>(R.id.makesList)
        assertEquals(5, makes.adapter?.itemCount)
        // the brands row shows several brands across its width, not one a screen
        assertTrue(makes.childCount > 1 && makes.getChildAt(1).right <= makes.width)
        // the hits block, loaded on its own (main-page/items/{id}), shows its title and product cards
        val hits = await { page.findViewById<RecyclerView>(R.id.productsList)?.takeIf { it.isShown && "Хиты продаж" in texts(page) } }
        assertTrue(hits.adapter!!.itemCount >= 2)
        // both lazy product blocks (hits, discounted) show their rows, not only the one that answered last
        await { page.children.mapNotNull { it.findViewById<RecyclerView>(R.id.productsList) }.toList().takeIf { l -> l.size == 2 && l.all { it.isShown && it.height > 0 } && "Товары со скидкой" in texts(page) } }
        // the hits' cards below it fit the page (the list's room) and show the name, price and button their holder sets
        val card = ItemListNewProductBinding.bind(await { page.scrollToPosition(page.adapter!!.itemCount - 1); page.children.firstOrNull { it.findViewById<View>(R.id.imageBlock) != null } })
        assertTrue("${card.root.height} > ${page.height}", card.root.height <= page.height && listOf(card.name, card.price.root, card.cartButton).all { it.isShown && it.width > 0 && it.height > 0 })
        // the first banner (the page scrolled back) opens its promo page
        page.scrollToPosition(0)
        (await { page.findViewById<ViewGroup>(R.id.bannersPager)?.takeIf { it.isShown } }.getChildAt(0) as RecyclerView).getChildAt(0).performClick()
        val promo = await { screen(home)?.takeIf { it is PromoFragment && it.view != null } }
        await { texts(promo.requireView()).takeIf { "Скидки на дрели, шуруповерты и перфораторы." in it } }
        // back, the brands row shows its brands, and a brand opens the brand's catalog
        home.onBackPressedDispatcher.onBackPressed()
        val logo = await { (screen(home) as? NewMainFragment)?.view?.findViewById<RecyclerView>(R.id.makesList)?.getChildAt(0) }.findViewById<View>(R.id.container)
        assertTrue(logo.isShown && logo.width > 0 && logo.height > 0)
        logo.performClick()
        await { screen(home) as? ChildCatalogFragment }
        // back, the toolbar's call button (no dialer here) says so in a snackbar above the bottom bar, whose Catalog tab answers a touch meanwhile
        home.onBackPressedDispatcher.onBackPressed()
        tap(await { (screen(home) as? NewMainFragment)?.view?.findViewById<View>(R.id.buttonCall)?.takeIf { it.isShown } })
        fun views(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.children?.flatMap(::views) ?: emptySequence())
        val snackbar = await { views(home.window.decorView).firstOrNull { it is Snackbar.SnackbarLayout && it.isShown && it.translationY == 0f } }
        val bar = home.findViewById<View>(R.id.bottom_navigation)
        val (snackbarTop, barTop) = listOf(snackbar, bar).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("${snackbarTop + snackbar.height} > $barTop", snackbarTop + snackbar.height <= barTop)
        tap(bar.findViewById(R.id.action_catalog))
        await { screen(home) as? NewRubricatorFragment }
    }

    /** The main page's list: an endless page appended while the lazy blocks' loaded statuses are still diffed keeps them, and a page it can't show is asked again. */
    @Test
    fun endlessPageAppendedWhileTheBlocksStatusesAreDiffedKeepsThem() {
        val gson = com.google.gson.Gson()
        val hits = gson.fromJson("""{"item_type":"product_block","product_block":{"id":"hits","title":"Хиты продаж","ids":["p1"]}}""", MainPageItem::class.java)
        val adapter = MainGeneralAdapter(Fragment()).apply { submitPageItems(listOf(hits)) }
        adapter.updateBlocks(listOf(hits to MainItemStatus.SUCCESS))
        adapter.appendProducts(listOf(gson.fromJson("""{"id":"p9","name":"Дрель","sku":"9"}""", Product::class.java)))
        val list = await { adapter.currentList.takeIf { it.size == 3 } }
        assertEquals(MainItemStatus.SUCCESS, (list[0] as MainItem.ProductsLazyBlock).blockData.status)
        // a page that comes while a diff runs and no block loads is not shown: the footer then asks for that page again
        adapter.updateBlocks(listOf(hits to MainItemStatus.SUCCESS))
        adapter.appendProducts(listOf(gson.fromJson("""{"id":"p10","name":"Пила","sku":"10"}""", Product::class.java)))
        var asked = -1
        adapter.infinityFooter.loadMore { asked = it }
        assertEquals(1, asked)
    }

    @Test
    fun promoPopupLinkShowsThePromocodeOffer() {
        val screen = openLink(Redirect(RedirectType.PROMO_POPUP, "summer"))
        assertTrue(screen is PromocodeFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Скидка 10%" in it } }
        assertTrue(texts.toString(), "Введите промокод в корзине" in texts)
        // its button copies the offer's code for the cart
        screen.requireView().findViewById<View>(R.id.primaryButton).performClick()
        assertEquals("SALE10", await { clipboard() })

        // a second offer, then one the store does not know: its message instead of an offer
        val second = openAgain(Redirect(RedirectType.PROMO_POPUP, "big-order"))
        await { texts(second.requireView()).takeIf { "Скидка 500 ₽ от 3000 ₽" in it && "Промокод для крупного заказа" in it } }
        second.requireView().findViewById<View>(R.id.primaryButton).performClick()
        assertEquals("MINUS500", await { clipboard().takeIf { it != "SALE10" } })
        val unknown = openAgain(Redirect(RedirectType.PROMO_POPUP, "no-such-offer"))
        val missing = await { texts(unknown.requireView()).takeIf { "Предложение не найдено" in it } }
        // and no offer's buttons, nor a placeholder word
        assertTrue(missing.toString(), missing.none { it in listOf("Primary", "Secondary", "Button") })
        assertEquals(View.GONE, unknown.requireView().findViewById<View>(R.id.contentLayout).visibility)
    }

    @Test
    fun specialProductsLinkShowsTheCategoriesOfDiscountedProducts() {
        val screen = openLink(Redirect(RedirectType.SPECIAL_PRODUCTS, "sale"))
        assertTrue(screen is SpecialProductsFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Дрели" in it } }
        assertTrue(texts.toString(), "Шуруповерты" in texts)
        // a category further on (its page not made before): the page lists that category's discounted product
        assertTrue("Sku: 100009" !in texts(screen.requireView()))
        screen.requireView().findViewById<ViewPager>(R.id.viewPager).currentItem = 3
        await { texts(screen.requireView()).takeIf { "Sku: 100009" in it } }
    }

    @Test
    fun holidayLinkShowsTheHolidayTextAndItsGifts() {
        val screen = openLink(Redirect(RedirectType.HOLIDAY, "garden"))
        assertTrue(screen is HolidayFragment)
        val gifts = await { screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount?.takeIf { it >= 2 } }
        assertTrue(gifts >= 2)
        assertTrue(texts(screen.requireView()).toString(), "Подарки для дачи" in texts(screen.requireView()))
        // its gifts show as card-sized rows on the screen (a row under the screen's height), and a row opens the product's card
        assertTrue(await { screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }.height < screen.resources.displayMetrics.heightPixels)
        // its first two gifts' rows (the window's, scrolled to) show the name, price (with a sale, then without), image and button, not 0 px; the first one's add puts it in the cart
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        for (position in 1 downTo 0) {
            list.scrollToPosition(position)
            val row = ProductCardBinding6.bind(await { list.findViewHolderForAdapterPosition(position)?.itemView })
            for (v in listOf(row.titleText, row.priceBlockBinding.titleView, row.imageThird, row.contentFlipper.currentView)) assertTrue(v.resources.getResourceEntryName(v.id), v.isShown && v.width > 0 && v.height > 0)
            if (position == 0) row.buyButton.performClick()
        }
        await { server.received().takeIf { "POST /api/v1/cart-items/" in it } }
        await { screen.requireView().findViewById<RecyclerView>(R.id.recyclerView).children.firstOrNull { it.hasOnClickListeners() } }.performClick()
        await { screen(screen.requireActivity()) as? ProductCardFragment }

        // a second holiday with its own gifts, then one the store does not know: its message
        val second = openAgain(Redirect(RedirectType.HOLIDAY, "masters-day"))
        await { texts(second.requireView()).takeIf { "Подарки для мастерской" in it } }
        await { second.requireView().findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount?.takeIf { it >= 2 } }
        val unknown = openAgain(Redirect(RedirectType.HOLIDAY, "no-such-holiday"))
        await { texts(unknown.requireView()).takeIf { "Праздник не найден" in it } }
    }

    /**
     * With the store out of reach the splash shows the load error and repeats on request; from a link the
     * splash has the store place the link (parse-link) and home opens its screen after the region choice (a
     * product's link, then a category's).
     */
    @Test
    fun aLinkIsPlacedByTheStoreAndHomeOpensItsScreen() {
        fun startFrom(link: String): FragmentActivity {
            Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
            val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
            val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
            regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
            return choice
        }
        // the store out of reach at the start: the splash says so and offers to repeat; once it answers, the start goes on
        server.stop()
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup().get()
        val offer = await { splash.supportFragmentManager.fragments.firstNotNullOfOrNull { it as? CustomizableDialogFragment }?.view }
        assertTrue(texts(offer).toString(), app.getString(R.string.msg_error_load) in texts(offer))
        server = StoreServer.start(server.port())
        offer.findViewById<View>(R.id.buttonNegative).performClick()
        assertEquals(HomeActivity::class.java.name, startedActivity().component?.className)

        val product = startFrom("https://shop.example/product/p1/")
        assertTrue(server.received().contains("POST /api/v1/parse-link/"))
        await { server.received().firstOrNull { it == "GET /api/v1/products/p1/" } }
        await { screen(product)?.takeIf { it !is RegionsFragment && it !is NewMainFragment && it.view != null } }

        // a category's link
        val asked = server.received().size
        val category = startFrom("https://shop.example/category/c13/")
        await { server.received().drop(asked).firstOrNull { it == "POST /api/v1/search/products/" } }
        await { screen(category)?.takeIf { it !is RegionsFragment && it !is NewMainFragment && it.view != null } }
    }

    @Test
    fun acceptedRulesOpenTheOnboardingTheServerForcesTheStepOne() {
        // the splash's target 2 (rules accepted); the server forces the remote flag that picks the step onboarding
        // (then, the flag off, the classic slides; the onboarding checks no input: no mistake case)
        SharedPreferencesProvider.INSTANCE.getSharedPreferences(app).edit().putBoolean("rules_accepted", true).commit()
        server.setDeviceSetting("forced_remote_params", """[{"name": "start_onboarding_redesign", "value": "1"}]""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val next = startedActivity()
        assertEquals(StepOnboardingActivity::class.java.name, next.component?.className)
        val onboarding = Robolectric.buildActivity(StepOnboardingActivity::class.java, next).setup().get()
        val texts = await { texts(onboarding.window.decorView).takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), app.getString(R.string.onboarding_button_search) in texts)

        // the server's flag off: the classic slides
        server.setDeviceSetting("forced_remote_params", """[{"name": "start_onboarding_redesign", "value": "0"}]""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val classic = startedActivity()
        assertEquals(OnboardingActivity::class.java.name, classic.component?.className)
        val slides = Robolectric.buildActivity(OnboardingActivity::class.java, classic).setup().get()
        await { texts(slides.window.decorView).takeIf { app.getString(R.string.onboarding_2_first_target) in it } }
    }

    @Test
    fun aHardUpdateRuleShowsTheUpdateScreenWithNoWayOn() {
        server.setDeviceSetting("rules_widget_update", """{"mode": "hard", "title": "Обновите приложение", "message": "Эта версия больше не поддерживается", "button": {"text": "Обновить"}}""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val next = startedActivity()
        assertEquals(UpdateActivity::class.java.name, next.component?.className)
        val update = Robolectric.buildActivity(UpdateActivity::class.java, next).setup().get()
        val texts = texts(update.window.decorView)
        assertTrue(texts.toString(), "Обновите приложение" in texts && "Эта версия больше не поддерживается" in texts)
        assertEquals(null, update.findViewById<Toolbar>(R.id.toolbar).navigationIcon) // a hard rule: no way back

        // a suggested (soft) update before the rules are accepted: the same screen, which the user may close
        server.setDeviceSetting("rules_widget_update", """{"mode": "soft", "title": "Доступна новая версия", "message": "Обновите, когда будет удобно"}""")
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val soft = Robolectric.buildActivity(UpdateActivity::class.java, startedActivity().also { assertEquals(UpdateActivity::class.java.name, it.component?.className) }).setup().get()
        assertTrue(texts(soft.window.decorView).toString(), "Доступна новая версия" in texts(soft.window.decorView))
        val toolbar = soft.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        assertEquals(HomeActivity::class.java.name, startedActivity().component?.className) // rules not accepted yet: on to home
    }

    /**
     * The first start's region choice lists the store's regions; its search narrows them (a name with no
     * match leaves only the "other region" row); the picked region is kept. Later the More tab's city row opens
     * the choice again and a second region replaces it.
     */
    @Test
    fun regionChoiceSearchesPicksAndTheMoreTabChangesTheRegion() {
        Robolectric.buildActivity(SplashActivity::class.java, launcher()).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        val list = await { (screen(choice.get()) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Москва", "Санкт-Петербург", "Казань")))
        val search = screen(choice.get())!!.requireView().findViewById<SearchField>(R.id.searchField).editText
        search.setText("ан")
        assertEquals(listOf("Санкт-Петербург", "Казань", "Другой регион"), await { texts(list).filter { it != "Action" }.takeIf { "Москва" !in it } })
        search.setText("к") // names that start with the query come first
        assertEquals(listOf("Казань", "Москва", "Санкт-Петербург", "Другой регион"), await { texts(list).filter { it != "Action" }.takeIf { it.size == 4 } })
        search.setText("Тверь")
        assertEquals(listOf("Другой регион"), await { texts(list).filter { it != "Action" }.takeIf { it.size == 1 } })
        search.setText("Каз")
        await { texts(list).filter { it != "Action" }.takeIf { it.first() == "Казань" } }
        list.getChildAt(0).findViewById<View>(R.id.frame).performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        choice.pause().stop().destroy()
        assertEquals("3", app.preferenceStorage.selectedRegionId())

        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        fun cityRow(region: String) = await {
            val more = screen(home.get())?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } ?: return@await null
            laidOut(more).firstOrNull { app.getString(R.string.title_city_format, region) in texts(it) } // the city row among the last
        }
        cityRow("Казань").performClick()
        val again = await { (screen(home.get()) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 2 } }
        await { (0 until again.childCount).map { again.getChildAt(it) }.firstOrNull { "Санкт-Петербург" in texts(it) } }.findViewById<View>(R.id.frame).performClick()
        await { "2".takeIf { it == app.preferenceStorage.selectedRegionId() } }
        cityRow("Санкт-Петербург")
    }

    @Test
    fun aBlockedServiceOpensTheServiceBlockScreen() {
        startHome()
        server.setServiceBlock("""{"reason": "maintenance"}""")
        Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.PROMO_POPUP, "summer"))).setup()
        val next = startedActivity()
        assertEquals(ServicePipeInfoActivity::class.java.name, next.component?.className)
        val block = Robolectric.buildActivity(ServicePipeInfoActivity::class.java, next).setup().get()
        val texts = await { texts(block.window.decorView).takeIf { it.isNotEmpty() } }
        assertTrue(texts.toString(), app.getString(R.string.service_pipe_info_title) in texts)

        // back on the block screen first only warns; a second press at once leaves the app
        block.onBackPressedDispatcher.onBackPressed()
        await { texts(block.window.decorView).takeIf { app.getString(R.string.service_pipe_info_press_back_to_exit) in it } }
        assertTrue(!block.isFinishing)
        block.onBackPressedDispatcher.onBackPressed()
        assertTrue(block.isFinishing)
    }

    @Test
    fun aBotCheckOpensTheCaptchaScreenAndItsPassRepeatsTheRequest() {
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
        // a page of the check without its pass (the user still solving it) is no pass: none is kept
        shadowOf(web).webViewClient.shouldInterceptRequest(web, "$page?step=2")
        assertTrue(app.preferenceStorage.getRedirectParam().isNullOrEmpty())
        shadowOf(web).webViewClient.shouldInterceptRequest(web, "$page?oirutpspca=pass-1")
        assertEquals("pass-1", app.preferenceStorage.getRedirectParam())
        await { server.received().drop(before).firstOrNull { it == last } }

        // the WebView hands its pages over as requests (the newer callback): a pass repeats the request once
        val passed = server.received().size
        shadowOf(web).webViewClient.shouldInterceptRequest(web, object : WebResourceRequest {
            override fun getUrl() = Uri.parse("$page?oirutpspca=pass-2")
            override fun isForMainFrame() = true
            override fun isRedirect() = false
            override fun hasGesture() = false
            override fun getMethod() = "GET"
            override fun getRequestHeaders() = emptyMap<String, String>()
        })
        await { server.received().drop(passed).firstOrNull { it == last } }
        repeat(20) { idle() }
        assertEquals(1, server.received().drop(passed).count { it == last })
    }

    /**
     * The debug menu (a debug build's screen; nothing in the first commit starts it, so the test starts it
     * itself). Its promo-popup row refuses without a token; an AB value row stores a number (not other text); its
     * server row opens the server choice, which lists the store's servers, and the one chosen becomes the endpoint.
     */
    @Test
    fun theDebugMenuListsTheServersAndSwitchesToTheChosenOne() {
        val other = StoreServer.start(0)
        try {
            // the app without a session yet: no token, so the promo-popup row opens nothing and says so
            val menu = Robolectric.buildActivity(DebugActivity::class.java, DebugActivity.newIntent(app)).setup().get()
            val root = menu.window.decorView
            await { composeTexts(root).takeIf { server.url() in it && app.preferenceStorage.deviceId in it } }
            click(root, app.getString(R.string.debug_view_value_3))
            await { composeTexts(root).takeIf { app.getString(R.string.debug_view_value_4) in it } }
            assertEquals(null, shadowOf(app).nextStartedActivity)

            // AB values: a parameter's row asks for its value; text that is no number is refused, a number is stored
            click(root, app.getString(R.string.debug_view_value))
            val ab = Robolectric.buildActivity(AbTestsValuesActivity::class.java, startedActivity()).setup().get()
            click(ab.window.decorView, "ab_main_news: -1")
            val dialog = await { dialogs(ab).firstOrNull() }.requireView()
            dialog.findViewById<EditText>(R.id.editText).setText("two")
            dialog.findViewById<View>(R.id.okButton).performClick()
            assertEquals(app.getString(R.string.debug_ab_test_value_format_error), dialog.findViewById<TextInputLayout>(R.id.inputLayout).error)
            dialog.findViewById<EditText>(R.id.editText).setText("2")
            dialog.findViewById<View>(R.id.okButton).performClick()
            await { composeTexts(ab.window.decorView).takeIf { "ab_main_news: 2" in it && dialogs(ab).isEmpty() } }
            assertEquals(2L, app.preferenceStorage.getAbTestValue(RemoteConfigParams.AB_MAIN_NEWS))

            click(root, server.url())
            val choice = startedActivity()
            assertEquals(DebugChangeServerActivity::class.java.name, choice.component?.className)
            val servers = Robolectric.buildActivity(DebugChangeServerActivity::class.java, choice).setup().get()
            val list = servers.window.decorView
            await { composeTexts(list).takeIf { other.url() in it && server.url() in it } }
            assertTrue(server.received().contains("GET /api/v1/servers/"))
            click(list, other.url())
            await { servers.isFinishing.takeIf { it } }
            assertEquals(other.url(), app.preferenceStorage.endpoint)
            assertEquals(listOf(other.url()), app.preferenceStorage.getSavedServers())
        } finally {
            other.stop()
        }
    }

    @Test
    fun actionsLinkShowsTheActionsPage() {
        // the main page's actions block shows the actions' titles, and a touch on its header opens the actions page
        val home = startHome()
        val page = await { (screen(home) as? NewMainFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount >= 2 } }
        // the main page feed on this small window: a product block's card and an endless card, each scrolled to, lie inside the list with their price and add button
        fun inList(card: View, vararg parts: View) = (listOf(card) + parts).all { v ->
            val (at, list) = listOf(v, page).map { IntArray(2).also(it::getLocationInWindow)[1] }
            v.isShown && v.width > 0 && v.height > 0 && at >= list && at + v.height <= list + page.height
        }
        val blockCard = await { page.children.firstOrNull { it.findViewById<RecyclerView>(R.id.productsList)?.isShown == true }?.let { page.scrollBy(0, it.top); it.findViewById<RecyclerView>(R.id.productsList).getChildAt(0)?.takeIf { it.findViewById<View>(R.id.productPrice)?.isShown == true } } ?: null.also { page.scrollBy(0, page.height / 2) } }
        assertTrue("${blockCard.height} in ${page.height}", inList(blockCard, blockCard.findViewById(R.id.productPrice), blockCard.findViewById(R.id.productCartButton)))
        val card = ItemListNewProductBinding.bind(await { page.scrollToPosition(page.adapter!!.itemCount - 1); page.children.firstOrNull { it.findViewById<View>(R.id.imageBlock) != null } }.also { page.scrollBy(0, it.top) })
        assertTrue("${card.root.height} in ${page.height}", inList(card.root, card.price.root, card.cartButton))
        page.scrollToPosition(0)
        val block = await { page.children.firstOrNull { it.findViewById<View>(R.id.actionsList)?.isShown == true }?.also { page.scrollBy(0, it.top) } ?: null.also { page.scrollBy(0, page.height / 2) } }
        val title = await { block.findViewById<RecyclerView>(R.id.actionsList).getChildAt(0)?.findViewById<TextView>(R.id.title) }
        assertTrue("${title.text} ${title.width}x${title.height} ${texts(block)}", title.text == "Неделя электроинструмента" && title.isShown && title.width > 0 && title.height > 0)
        tap(block.findViewById(R.id.header))
        await { screen(home)?.takeIf { it !is NewMainFragment && "Скидки и предложения недели" in (it.view?.let(::texts) ?: emptyList()) } }

        val screen = openAgain(Redirect(RedirectType.ACTIONS, null))
        val texts = await { texts(screen.requireView()).takeIf { "Скидки и предложения недели" in it } }
        assertTrue(texts.toString(), "Акции" in texts)
        // its first banner opens the banner's promo page
        fun bannerLists(v: View): List<RecyclerView> = (if (v is RecyclerView && v.adapter is BannersAdapter) listOf(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { bannerLists(v.getChildAt(it)) } else emptyList())
        await { bannerLists(screen.requireView()).firstOrNull()?.getChildAt(0) }.performClick()
        val promo = await { screen(screen.requireActivity())?.takeIf { it is PromoFragment && it.view != null } }
        await { texts(promo.requireView()).takeIf { "Скидки на дрели, шуруповерты и перфораторы." in it } }
        // back, a product of its discount block opens the product's card
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        fun productRows(v: View): List<View> = (if (v is RecyclerView && v.adapter is ListProductAdapter) laidOut(v) else emptyList()) +
            (if (v is ViewGroup) (0 until v.childCount).flatMap { productRows(v.getChildAt(it)) } else emptyList())
        await { screen(screen.requireActivity())?.view?.let { laidOut(it.findViewById(R.id.recyclerView)); productRows(it) }?.firstOrNull { "Дрель ударная Voltar DU-750" in texts(it) } }.performClick()
        val product = await { screen(screen.requireActivity()) as? ProductAbFragment }
        assertEquals("p1", ProductAbFragmentArgs.fromBundle(product.requireArguments()).productId)
        // back, its search field opens the search
        screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        await { screen.view?.findViewById<View>(R.id.searchField) }.performClick()
        await { screen(screen.requireActivity()) as? SearchFragment }
    }

    @Test
    fun streamsLinkShowsTheStreams() {
        val screen = openLink(Redirect(RedirectType.STREAMS, null))
        val texts = await { texts(screen.requireView()).takeIf { "Как выбрать перфоратор" in it } }
        assertTrue(texts.toString(), "Запись" in texts) // the stream's status
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        assertEquals(2, list.adapter?.itemCount)
        // a touch on the second stream's row (scrolled to), at its centre, opens its page
        list.scrollToPosition(1)
        tap(await { list.children.firstOrNull { "Шуруповерты: ответы на вопросы" in texts(it) } })
        val stream = await { screen(screen.requireActivity())?.takeIf { it is StreamFragment && it.view != null } }
        assertTrue(StreamFragmentArgs.fromBundle(stream.requireArguments()).streamUrl.endsWith("/streams/st2"))
    }

    /** The streams screen turned with the device still opens a stream on a touch. */
    @Test
    fun streamsTurnedWithTheScreenStillOpenAStream() {
        startHome()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.STREAMS, null))).setup()
        await { screen(home.get())?.view?.let { texts(it) }?.takeIf { "Как выбрать перфоратор" in it } }
        home.recreate()
        val list = await { screen(home.get())?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { "Как выбрать перфоратор" in texts(it) } }
        tap(await { list.children.firstOrNull { "Как выбрать перфоратор" in texts(it) } })
        await { screen(home.get())?.takeIf { it is StreamFragment && it.view != null } }
    }

    @Test
    fun newsShowTheStoresNews() {
        val home = startHome()
        home.findNavController(R.id.fragment_container).navigate(R.id.action_global_newsFragment)
        val screen = await { screen(home)?.takeIf { it !is NewMainFragment && it.view != null } }
        val texts = await { texts(screen.requireView()).takeIf { "Неделя электроинструмента" in it } }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewList)
        // a touch on the first news row, as the window lays it out, opens the news item's page
        tap(await { list.getChildAt(0) })
        val opened = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertTrue(opened.dataString, opened.dataString!!.endsWith("/promo/pr1"))
        assertTrue(texts(list).toString(), laidOut(list).any { "Сезон в саду" in texts(it) }) // the store's second news item
    }

    @Test
    fun promoPageLinkShowsItsProducts() {
        val screen = openLink(Redirect(RedirectType.PROMOPAGE, "pr1"))
        assertTrue(screen is PromoFragment)
        val texts = await { texts(screen.requireView()).takeIf { "Скидки на дрели, шуруповерты и перфораторы." in it } }
        val products = await { screen.requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount?.takeIf { it >= 2 } }
        assertTrue(texts.toString(), products >= 2)
        // they show as rows on the screen, and a row opens the product's card
        await { screen.requireView().findViewById<RecyclerView>(R.id.recycler).children.firstOrNull { it.hasOnClickListeners() } }.performClick()
        await { screen(screen.requireActivity()) as? ProductCardFragment }

        // a second promo page with its products, then one the store does not know: its message
        val second = openAgain(Redirect(RedirectType.PROMOPAGE, "pr2"))
        await { texts(second.requireView()).takeIf { "Газонокосилки и триммеры для дачи." in it } }
        await { second.requireView().findViewById<RecyclerView>(R.id.recycler)?.adapter?.itemCount?.takeIf { it >= 2 } }
        val unknown = openAgain(Redirect(RedirectType.PROMOPAGE, "no-such-page"))
        await { texts(unknown.requireView()).takeIf { "Страница не найдена" in it } }
    }

    /**
     * Signing in by password starts the product-review worker; the store names a bought product to rate
     * and the time in the app after which to offer it; when that time is up the main tab offers the product, and
     * closing the offer is reported to the store.
     */
    @Test
    fun aBoughtProductIsOfferedToRateOnTheMainTabAfterSignIn() {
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

    /** The product to rate on the catalog tab: when the time is up there, the catalog offers the bought product to rate. */
    @Test
    fun aBoughtProductIsOfferedToRateOnTheCatalogTabToo() {
        val home = signedInHome()
        await { networkUp(); server.received().firstOrNull { it.startsWith("POST ") && it.endsWith("/user/product-for-review/") } }
        tap(home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).findViewById(R.id.action_catalog))
        await { screen(home.get()) as? NewRubricatorFragment }
        val offer = await(40) { dialogs(home.get()).firstNotNullOfOrNull { it as? ReviewProductBottomDialog }?.view }
        assertEquals("Набор инструментов Krona 108 предметов", offer.findViewById<TextView>(R.id.titleText).text.toString())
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
        return openAgain(redirect)
    }

    /** Another link's redirect into home, the app already started. */
    private fun openAgain(redirect: Redirect): Fragment {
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

    /** A list's rows after laying it out on a tall screen (Robolectric lays out only what the screen holds). */
    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A finger's tap at the centre of [target] as the window places it: a down and an up sent to the window's root view. */
    private fun tap(target: View) {
        val at = IntArray(2).also(target::getLocationInWindow)
        val (x, y) = at[0] + target.width / 2f to at[1] + target.height / 2f
        val time = SystemClock.uptimeMillis()
        target.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0))
        target.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, x, y, 0))
        idle()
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

    /** Clicks the Compose element that shows the text (the clickable node holding it). */
    private fun click(view: View, text: String) {
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        fun shows(n: SemanticsNode): Boolean = n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true || n.children.any(::shows)
        fun clickable(n: SemanticsNode): SemanticsNode? =
            n.children.firstNotNullOfOrNull(::clickable) ?: n.takeIf { SemanticsActions.OnClick in it.config && shows(it) }
        roots(view).firstNotNullOf { clickable(it.semanticsOwner.unmergedRootSemanticsNode) }.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    private fun clipboard() = app.getSystemService(ClipboardManager::class.java).primaryClip?.getItemAt(0)?.text?.toString()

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

package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.view.menu.ActionMenuItemView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import java.time.Duration
import navigation.NavGraphDirections
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.extensions.dpToPx
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment
import ru.cynetro.vseinstrumenti.ui.home.catalog.BuyPackBottomDialog
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragment
import ru.cynetro.vseinstrumenti.ui.product.relatedproducts.RelatedProductsFragment
import ru.cynetro.vseinstrumenti.ui.product.specification.SpecificationFragment
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardViewModel
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragment
import ru.cynetro.vseinstrumenti.ui.requests.RequestsFragmentArgs
import ru.cynetro.vseinstrumenti.ui.requests.RequestType
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.requests.ShowAnalogsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * Product jobs (JOBS.md E) as the app runs them: the main tab opens a product with navGraphProductCardAction (the Compose
 * card, ProductCardFragment), against the store stand-in. Compose content is read and clicked through its semantics.
 */
@RunWith(RobolectricTestRunner::class)
class ProductJobsTest {
    private lateinit var server: StoreServer
    private lateinit var app: App
    /** The activities a case opens: each is destroyed after the case, so no screen of one case lives on into the next. */
    private val opened = mutableListOf<ActivityController<out Activity>>()

    @Before
    fun start() {
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stop() {
        opened.asReversed().forEach { it.close() }
        // the closed screens' last work runs now: the next case's reset would drop it from the main looper
        repeat(5) { idle() }
        server.stop()
    }

    /** The main tab opens a product with navGraphProductCardAction; the card loads it from the store. */
    @Test
    fun productCardLoadsTheProductItIsOpenedWith() {
        val home = home()
        for (id in listOf("p1", "p2")) {
            openCard(home, id)
            assertTrue(composeTexts(home).contains("Product loaded successfully"))
            assertTrue(composeTexts(home).contains("В корзину"))
            assertTrue(server.received().contains("GET /api/v1/products/$id/"))
            assertTrue(server.received().contains("GET /api/v1/products/$id/alternative-blocks/"))
        }
    }

    /** The card with an id the store does not know (404): the card leaves loading for its error state instead of a product. */
    @Test
    fun unknownProductShowsTheErrorState() {
        val home = home()
        home.findNavController(R.id.fragment_container)
            .navigate(NavGraphDirections.navGraphProductCardAction("no-such-product", null, referrer = ScreenType.MAIN))
        await { composeTexts(home).takeIf { "ERROR" in it } }
        assertTrue("Product loaded successfully" !in composeTexts(home))
        assertTrue(server.received().contains("GET /api/v1/products/no-such-product/"))
    }

    /** The card's buy button puts the product in the cart and shows its counter; plus asks for one more (p1, p3). */
    @Test
    fun buyButtonAddsToCartAndTheCounterChangesTheQuantity() {
        val home = home()
        for (id in listOf("p1", "p3")) {
            openCard(home, id)
            val added = server.received().count { it == "POST /api/v1/cart-items/" }
            composeClick(home, "В корзину")
            await { composeTexts(home).takeIf { "+" in it } }
            assertTrue(server.received().count { it == "POST /api/v1/cart-items/" } > added)
            assertEquals("1", composeTexts(home).let { it[it.indexOf("+") - 1] })
            composeClick(home, "+")
            await { server.received().takeIf { "PATCH /api/v1/cart/products/$id/" in it } }
            await { composeTexts(home).takeIf { it[it.indexOf("+") - 1] == "2" } }
        }
        // p16 has 2 in stock here: a third piece asked for is capped by the store, the counter keeps 2
        openCard(home, "p16")
        composeClick(home, "В корзину")
        await { composeTexts(home).takeIf { "+" in it } }
        composeClick(home, "+")
        await { composeTexts(home).takeIf { it[it.indexOf("+") - 1] == "2" } }
        composeClick(home, "+")
        await { server.received().takeIf { r -> r.count { it == "PATCH /api/v1/cart/products/p16/" } == 2 } }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        assertEquals("2", composeTexts(home).let { it[it.indexOf("+") - 1] })
        // a product also sold in packs (p19 by 25, p20 by 5): the buy button first offers the pack choice
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        for ((id, pack) in listOf("p19" to 25, "p20" to 5)) {
            openCard(home, id)
            composeClick(home, "В корзину")
            val dialog = await { all(home.supportFragmentManager).filterIsInstance<BuyPackBottomDialog>().firstOrNull { it.view != null } }
            assertEquals(app.getString(R.string.pack_count, pack), dialog.requireView().findViewById<TextView>(R.id.fourthLabel).text.toString())
            dialog.dismiss()
        }
        // the pack chosen (a tap on the first option) lands in the cart as one pack of 25: the cart row shows the pack
        openCard(home, "p19")
        composeClick(home, "В корзину")
        val pack = await { all(home.supportFragmentManager).filterIsInstance<BuyPackBottomDialog>().firstOrNull { it.view != null } }.requireView()
        pack.findViewById<View>(R.id.firstOption).let { o -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { o.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) } }
        val posts = server.received().count { it == "POST /api/v1/cart-items/" }
        pack.findViewById<View>(R.id.actionButton_2).performClick()
        await { server.received().takeIf { r -> r.count { it == "POST /api/v1/cart-items/" } > posts } }
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_cart
        val list = await { home.findViewById<RecyclerView>(R.id.recyclerViewCart)?.takeIf { it.childCount > 0 } }
        val row = await { (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { i -> list.scrollToPosition(i); idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { it.findViewById<TextView>(R.id.packingText)?.isShown == true } } }
        assertTrue(row.findViewById<TextView>(R.id.packingText).text.startsWith(app.getString(R.string.cart_packed_placeholder_new, 25, "").trim()))
        assertEquals("1", row.findViewById<TextView>(R.id.quantityText).text.toString())
    }

    /**
     * Adding to the cart on the view card (ProductAbFragment): its bottom "Add to cart", shown on the host's screen, adds p10 as one
     * piece; p19's and p20's open the pack sheet, where p19's pack lands as one pack of 25 and p20's single piece as one piece.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun viewCardAddsAPieceOrAPack() {
        val home = home()
        for ((id, name, option) in listOf(Triple("p10", "Набор отверток Gromm 12 шт.", null), Triple("p19", "Диск отрезной по металлу Almaz 125x1.2", R.id.firstOption),
            Triple("p20", "Диск алмазный Krona 230 мм", R.id.secondOption))) {
            openAbCard(home, id, name)
            val posts = server.received().count { it == "POST /api/v1/cart-items/" }
            await { (screen(home) as? ProductAbFragment)?.view?.findViewById<View>(R.id.layoutBottomButtons)?.findViewById<View>(R.id.buttonCart)?.takeIf(::onScreen) }.performClick()
            if (option != null) choosePack(home, option)
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/cart-items/" } > posts } }
        }
        for ((name, pack) in listOf("Набор отверток Gromm 12 шт." to null, "Диск отрезной по металлу Almaz 125x1.2" to 25, "Диск алмазный Krona 230 мм" to null)) {
            assertCartRow(home, name, pack)
        }
    }

    /** The cart tab's row of a product shows one unit: one pack of `pack` pieces, or one piece and no pack line. */
    private fun assertCartRow(home: HomeActivity, name: String, pack: Int?) {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_cart
        val list = await { home.findViewById<RecyclerView>(R.id.recyclerViewCart)?.takeIf { it.childCount > 0 } }
        val row = await { (0 until list.adapter!!.itemCount).firstNotNullOfOrNull { i -> list.scrollToPosition(i); idle()
            list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { name in texts(it) } } }
        val packing = row.findViewById<TextView>(R.id.packingText)
        assertEquals(name, "1", row.findViewById<TextView>(R.id.quantityText).text.toString())
        assertTrue(name, if (pack == null) !packing.isShown else packing.isShown && packing.text.startsWith(app.getString(R.string.cart_packed_placeholder_new, pack, "").trim()))
    }

    /** The pack sheet opened: a tap on one option (firstOption the pack, secondOption a piece), then on its add. */
    private fun choosePack(home: HomeActivity, option: Int) {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        val pack = await { all(home.supportFragmentManager).filterIsInstance<BuyPackBottomDialog>().firstOrNull { it.view != null }?.view?.takeIf { it.height > 0 } }
        // each choice shows its pack count or price beside its radio, whole on the window, and the add button below them
        fun box(id: Int) = Rect().also { pack.findViewById<View>(id).getGlobalVisibleRect(it) }
        for ((choice, radio, label) in listOf(Triple(R.id.firstOption, R.id.firstRadio, R.id.fourthLabel), Triple(R.id.firstOption, R.id.firstRadio, R.id.sixthLabel),
            Triple(R.id.secondOption, R.id.secondRadio, R.id.eighthLabel))) {
            val shown = pack.findViewById<TextView>(label)
            assertTrue("${box(label)} ${box(radio)} ${box(choice)}", shown.isShown && shown.text.isNotEmpty() && box(label).height() == shown.height &&
                box(label).left >= box(radio).right && box(choice).contains(box(label)))
        }
        val add = pack.findViewById<View>(R.id.actionButton_2)
        assertTrue("${box(R.id.actionButton_2)}", onScreen(add) && box(R.id.actionButton_2).height() == add.height && box(R.id.actionButton_2).top >= box(R.id.secondOption).bottom)
        touch(pack.findViewById(option))
        touch(add)
    }

    /** A touch at the view's centre, sent to its window as a finger's down and up. */
    private fun touch(v: View) {
        val at = IntArray(2).also(v::getLocationInWindow)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        idle()
    }

    /** What a user can touch: shown, not 0 px, and on the host's screen as the window lays it out. */
    private fun onScreen(v: View) = v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(android.graphics.Rect())

    /** The heart adds the product to the favourites and a second tap takes it out again. */
    @Test
    fun heartAddsToFavouritesAndASecondTapRemoves() {
        val home = home()
        for (id in listOf("p1", "p2")) {
            openCard(home, id)
            val (added, removed) = server.received().let { r -> r.count { it == "POST /api/v1/favorites/" } to r.count { it.startsWith("DELETE /api/v1/favorites/") } }
            composeClick(home, "[Add to favorite]")
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/favorites/" } > added } }
            // the second tap removes once the card holds the favourite's id from the answer
            await { (screen(home) as? ProductCardFragment)?.let { ViewModelProvider(it)[ProductCardViewModel::class.java].state.value.favoriteId } }
            composeClick(home, "[Add to favorite]")
            await { server.received().takeIf { r -> r.count { it.startsWith("DELETE /api/v1/favorites/") } > removed } }
        }
        // an add the store refuses tells the user so
        server.failNext("POST /api/v1/favorites/")
        composeClick(home, "[Add to favorite]")
        await { composeTexts(home).takeIf { "Сервис временно недоступен" in it } }
        // the view card (p1): its analogs block's heart, touched, adds the analog and, touched again, takes it out; the
        // toolbar's Favorite, touched, shows the product in favourites and, touched again, out of them
        val list = openAbCard(home, "p1", "Дрель ударная Voltar DU-750")
        val hearts = server.received().count { it.startsWith("DELETE /api/v1/favorites/") }
        touch(analogRow(list, "Дрель безударная Krona D-500").findViewById(R.id.productFavoriteButton))
        await { analogRow(list, "Дрель безударная Krona D-500").findViewById<View>(R.id.productFavoriteButton).takeIf { it.isSelected } }
        touch(analogRow(list, "Дрель безударная Krona D-500").findViewById(R.id.productFavoriteButton))
        await { server.received().takeIf { r -> r.count { it.startsWith("DELETE /api/v1/favorites/") } > hearts } }
        for (shown in listOf(R.string.accessibility_menu_delete_favorite, R.string.accessibility_menu_add_to_favorite)) {
            touch(menuItem(home, R.id.action_favorite))
            await { menuItem(home, R.id.action_favorite).takeIf { it.contentDescription == app.getString(shown) } }
        }
    }

    /** The card's analogs block's row showing the name. */
    private fun analogRow(list: RecyclerView, name: String): View =
        inAnalogs(list) { b -> b.findViewById<RecyclerView>(R.id.recyclerView).let { r -> (0 until r.childCount).map(r::getChildAt).firstOrNull { name in texts(it) } } }

    /** The view that [pick] finds in the card's analogs block, scrolled whole into the card's list. */
    private fun inAnalogs(list: RecyclerView, pick: (View) -> View?): View = await {
        val at = (list.adapter as ConcatAdapter).adapters.takeWhile { it !is ProductsBlockAdapter }.sumOf { it.itemCount }
        if (list.findViewHolderForAdapterPosition(at) == null) { list.scrollToPosition(at); idle() }
        val v = list.findViewHolderForAdapterPosition(at)?.itemView?.let(pick) ?: return@await null
        val rect = Rect().also(v::getDrawingRect).also { list.offsetDescendantRectToMyCoords(v, it) }
        if (rect.top < 0 || rect.bottom > list.height) { list.scrollBy(0, if (rect.top < 0) rect.top else rect.bottom - list.height); idle() }
        v.takeIf(::onScreen)
    }

    /** The view card's toolbar item, shown on the screen. */
    private fun menuItem(home: HomeActivity, id: Int): View = await {
        fun all(v: View): List<View> = listOf(v) + ((v as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { all(g.getChildAt(it)) } } ?: emptyList())
        (screen(home) as? ProductAbFragment)?.view?.findViewById<View>(R.id.toolbar)?.let(::all)?.filterIsInstance<ActionMenuItemView>()?.firstOrNull { it.itemData.itemId == id && onScreen(it) }
    }

    /** The compare action adds the product to a comparison list and then offers its removal. */
    @Test
    fun compareAddsToComparisonAndThenRemoves() {
        val home = home()
        for (id in listOf("p1", "p2")) {
            openCard(home, id)
            val added = server.received().count { it == "POST /api/v1/product-compare/" }
            composeClick(home, "[Compare add]")
            await { composeTexts(home).takeIf { "[Compare remove]" in it } }
            assertTrue(server.received().count { it == "POST /api/v1/product-compare/" } > added)
            // a guest's comparison removal is kept on the device (ComparisonRepository): the card offers adding again
            composeClick(home, "[Compare remove]")
            await { composeTexts(home).takeIf { "[Compare add]" in it } }
        }
        // the view card's toolbar Compare, touched, shows the product in the comparison and, touched again, out of it
        openAbCard(home, "p3", "Шуруповерт аккумуляторный Voltar SA-18")
        for (shown in listOf(R.string.accessibility_menu_delete_from_compare, R.string.accessibility_menu_add_to_compare)) {
            touch(menuItem(home, R.id.action_compare))
            await { menuItem(home, R.id.action_compare).takeIf { it.contentDescription == app.getString(shown) } }
        }
    }

    /**
     * An out-of-stock product's card offers an analog; the request form refuses an empty
     * contact (each field says what is missing, nothing is sent) and sends a filled one; the
     * "notify when back" request goes to the store's availability requests.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun analogRequestFromTheCardChecksTheContactAndSendsIt() {
        val home = home()
        val form = openAnalogRequestForm(home)
        assertEquals("Перфоратор Voltar PR-32 Pro", form.findViewById<TextView>(R.id.footerText).text.toString())
        // the product's picture, once loaded, keeps to a thumbnail's size beside its name
        repeat(20) { idle() }
        fun box(id: Int) = form.findViewById<View>(id).let { v -> IntArray(2).also(v::getLocationOnScreen).let { Rect(it[0], it[1], it[0] + v.width, it[1] + v.height) } }
        assertTrue("${box(R.id.image)} ${box(R.id.footerText)}", box(R.id.image).height() in 1..home.window.decorView.height / 4 &&
            box(R.id.image).right <= box(R.id.footerText).left && box(R.id.image).top < box(R.id.footerText).bottom && box(R.id.footerText).top < box(R.id.image).bottom)
        // before any send its button already reads as the send action, no placeholder word
        assertTrue(texts(form).toString(), "Action" !in texts(form) && app.getString(R.string.requests_arrive_back_history) in texts(form))
        form.findViewById<View>(R.id.actionButton).performClick()
        repeat(10) { idle() }
        assertEquals(
            listOf(R.string.cart_checkout_form_error_name_empty, R.string.cart_checkout_form_error_phone_empty, R.string.error_profile_email).map(app::getString),
            fieldErrors(form)
        )
        assertTrue(server.received().none { "request-" in it })
        // the guest scrolls the form to its name field, touches it and types the name key by key
        val name = form.findViewById<View>(R.id.nameInput).findViewById<EditText>(R.id.input).apply { requestRectangleOnScreen(Rect(0, 0, width, height), true); idle() }
        touch(name)
        fun focused(v: View): View? = if (v.isFocused) v else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { focused(g.getChildAt(it)) } }
        "Иван".forEach { focused(home.window.decorView)?.onCreateInputConnection(android.view.inputmethod.EditorInfo())?.commitText("$it", 1); idle() }
        assertEquals("Иван", name.text.toString())
        input(form, R.id.phoneInput, "9123456789")
        input(form, R.id.emailInput, "ivan@example.com")
        form.findViewById<View>(R.id.actionButton).performClick()
        await { server.received().takeIf { "POST /api/v1/products/p6/request-analog/" in it } }

        // the view card of p6 shows its two buttons in its bottom bar; each, touched, opens its form, whose request reaches the store
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction("p6", referrer = ScreenType.MAIN))
        for ((title, request) in listOf("Сообщить о поступлении" to "request-availability", "Подобрать аналог" to "request-analog")) {
            touch(await { (screen(home) as? ProductAbFragment)?.view?.findViewById<ViewGroup>(R.id.layoutBottomButtons)?.let { bar ->
                (0 until bar.childCount).map(bar::getChildAt).firstOrNull { it is TextView && it.text == title && onScreen(it) } } })
            val notify = await { (screen(home) as? RequestsFragment)?.view?.takeIf { it !== form && it.findViewById<TextView>(R.id.footerText).text.isNotEmpty() } }
            input(notify, R.id.nameInput, "Иван")
            input(notify, R.id.emailInput, "ivan@example.com")
            val phone = notify.findViewById<View>(R.id.phoneInput)
            if (phone.isShown) {
                // sent without its phone, the form refuses and the phone's error is seen in the window
                touch(notify.findViewById(R.id.actionButton))
                repeat(10) { idle() }
                val error = phone.findViewById<TextView>(R.id.counterText)
                assertTrue(fieldErrors(notify).toString(), Rect().let { error.isShown && error.getGlobalVisibleRect(it) && it.height() == error.height })
            }
            input(notify, R.id.phoneInput, "9123456789")
            val sent = server.received().count { it == "POST /api/v1/products/p6/$request/" }
            notify.findViewById<View>(R.id.actionButton).performClick()
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/products/p6/$request/" } > sent } }
            home.onBackPressedDispatcher.onBackPressed()
            // the card loads p6 again; let that answer land first
            repeat(30) { idle() }
        }

        // a subscription to p6's arrival (BaseFragment.navigateToSubscribeScreen), once sent, is confirmed in a dialog naming the e-mail
        home.findNavController(R.id.fragment_container).navigate(R.id.action_admin_request, RequestsFragmentArgs(RequestType.SUBSCRIBE_TO_PRODUCT, "p6").toBundle())
        val subscribe = await { (screen(home) as? RequestsFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.footerText).text.isNotEmpty() } }
        listOf(R.id.nameInput to "Иван", R.id.phoneInput to "9123456789", R.id.emailInput to "ivan@example.com").forEach { (id, text) -> input(subscribe, id, text) }
        touch(subscribe.findViewById(R.id.actionButton))
        val dialog = await { (screen(home)?.parentFragmentManager?.findFragmentByTag(CustomizableDialogFragment::class.java.name) as? CustomizableDialogFragment)?.view }
        assertTrue(texts(dialog).toString(), texts(dialog).any { "ivan@example.com" in it })
    }

    /** The request form's format rules: a short phone and an address without a domain are refused before anything is sent. */
    @Test
    fun requestFormRefusesMalformedPhoneAndEmail() {
        val home = home()
        val form = openAnalogRequestForm(home)
        input(form, R.id.nameInput, "Иван")
        input(form, R.id.phoneInput, "12345")
        input(form, R.id.emailInput, "ivan@")
        form.findViewById<View>(R.id.actionButton).performClick()
        repeat(10) { idle() }
        assertEquals(listOf("", app.getString(R.string.error_wrong_phone), app.getString(R.string.checkout_store_card_wrong_email)), fieldErrors(form))
        assertTrue(server.received().none { "request-" in it })
    }

    /**
     * A listing opens a product with navGraphProductAbAction (the view-variant card, ProductAbFragment); the card
     * loads it from the store and shows its name and price; p1's reviews block shows its reviewers with the day of
     * each review (the store's ISO dates, read by the review pager's parseIsoDate).
     */
    @Test
    fun viewVariantCardShowsTheProductItIsOpenedWith() {
        val home = home()
        for ((id, name) in listOf("p1" to "Дрель ударная Voltar DU-750", "p2" to "Дрель безударная Krona D-500")) {
            val list = openAbCard(home, id, name)
            assertTrue(texts(list).toString(), texts(list).any { it.endsWith("₽") })
            assertTrue(server.received().contains("GET /api/v1/products/$id/"))
            if (id == "p1") await { layout(list); texts(list).takeIf { "Сергей" in it && "2 марта 2024" in it } }
        }
        // p1's reviews block, as the window lays out the card, fits the card's list
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        val card = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        val reviews = await { (0 until card.adapter!!.itemCount).firstNotNullOfOrNull { i -> card.scrollToPosition(i); idle()
            (0 until card.childCount).map(card::getChildAt).firstOrNull { it.findViewById<View>(R.id.footerRow)?.isShown == true } } }
        assertTrue("${reviews.height} px in ${card.height} px", reviews.height in 1..card.height)
        // p6 (out of stock, its out-of-stock block below) on the host's screen: the list lays out rows of its own and scrolls
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction("p6", referrer = ScreenType.MAIN))
        val list = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 && it.getChildAt(0).height > 0 } }
        list.scrollBy(0, list.height)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        repeat(5) { idle() }
        assertTrue(list.childCount > 0 && list.getChildAt(0).height > 0 && list.computeVerticalScrollOffset() > 0)
        // p13's configuration: touching the other version reloads the card for it; its breadcrumb opens its category.
        // The card's header rows (media, labels; name, price, configurations) each fit the card's list.
        fun fits(v: View) = generateSequence(v) { it.parent as? View }.first { it.parent is RecyclerView }.let { it.height <= (it.parent as View).height }
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction("p13", referrer = ScreenType.MAIN))
        assertTrue(fits(await { cardText(home, "-14%") }))
        touch(await { cardText(home, "Бензиновый") }.also { assertTrue(fits(it)) })
        await { (screen(home) as? ProductAbFragment)?.view?.takeIf { "Газонокосилка бензиновая Sadovnik GB-46" in texts(it) } }
        assertTrue(server.received().contains("GET /api/v1/products/p14/"))
        touch(await { cardText(home, "/ Газонокосилки") })
        await { screen(home)?.takeIf { it !is ProductAbFragment } }
    }

    /** The card's shown text, scrolled into the card's list (its header rows come first). */
    private fun cardText(home: HomeActivity, text: String): View? {
        val list = (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
        fun find(v: View): View? = if (v is TextView && v.isShown && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        val view = find(list) ?: return null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        val at = Rect().also(view::getDrawingRect).also { list.offsetDescendantRectToMyCoords(view, it) }
        if (at.top < 0 || at.bottom > list.height) return null.also { list.scrollBy(0, at.bottom - list.height) }
        return view.takeIf(::onScreen)
    }

    /** The view card with an id the store does not know (404): the view card shows the store's message and its retry asks again. */
    @Test
    fun unknownProductShowsTheStoresMessageAndRetries() {
        val home = home()
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction("no-such-product", referrer = ScreenType.MAIN))
        await { composeTexts(home).takeIf { "Товар не найден" in it } }
        val asked = server.received().count { it == "GET /api/v1/products/no-such-product/" }
        composeClick(home, app.getString(R.string.retry))
        await { server.received().takeIf { r -> r.count { it == "GET /api/v1/products/no-such-product/" } > asked } }
    }

    /**
     * The view-variant card shows the first specifications and the description; its links open all the
     * specifications (SpecificationFragment) and the whole description (DescriptionFragment); p2's card is opened as
     * articles and listings open it (at productFragment).
     */
    @Test
    fun cardOpensItsSpecificationsAndDescription() {
        val home = home()
        for ((id, name, spec) in listOf(
            Triple("p1", "Дрель ударная Voltar DU-750", listOf("Мощность: 750 Вт", "быстрозажимной 13 мм", "Ударная дрель для сверления")),
            Triple("p2", "Дрель безударная Krona D-500", listOf("Мощность: 500 Вт", "ключевой 10 мм", "Лёгкая дрель для домашних работ"))
        )) {
            val list = openAbCard(home, id, name, asArticles = id == "p2")
            assertTrue(texts(list).toString(), spec[0] in texts(list))
            clickText(list, app.getString(R.string.product_card_all_specifications))
            val specifications = await { (screen(home) as? SpecificationFragment)?.view?.takeIf { layout(it); spec[1] in texts(it) } }
            assertEquals(app.getString(R.string.specifications_report_error), specifications.findViewById<TextView>(R.id.button).text.toString())
            home.onBackPressedDispatcher.onBackPressed()
            val again = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); app.getString(R.string.product_card_description) in texts(it) } }
            clickText(again, app.getString(R.string.product_card_description))
            await { (screen(home) as? DescriptionFragment)?.view?.takeIf { layout(it); texts(it).any { t -> spec[2] in t } } }
        }
    }

    /**
     * The view card's product blocks show their products in rows the window lays out: the store's
     * recommendations (products/{id}/recommendations/), under its category chips the product's consumables (p1, p7), its
     * brand's other products and, once its "another products" chips are reached, its recommendation blocks; a row of these
     * three opens its card and its add puts it in the cart (p7's pack through the pack sheet); prices read "2 890 ₽".
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun cardsRecommendationsAndConsumablesShowTheirProducts() {
        val home = home()
        var card: ProductAbFragment? = null
        var price: String? = null
        for ((id, names) in listOf("p1" to listOf("Дрель безударная Krona D-500", "Набор сверл по металлу Almaz 19 шт.", "Шуруповерт аккумуляторный Voltar SA-18", "Дрель безударная Krona D-500"),
            "p7" to listOf("УШМ Almaz U-230", "Диск отрезной по металлу Almaz 125x1.2", "Набор инструментов Krona 108 предметов", "УШМ Almaz U-230"))) {
            home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            val shown = await { (screen(home) as? ProductAbFragment)?.takeIf { it !== card && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 } }
            card = shown
            // the block's row showing the name, its bottom scrolled into the card's window (the last row reached asks for the blocks)
            fun row(block: Class<*>, rows: Int, name: String): View? {
                val list = shown.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
                val adapters = (list.adapter as ConcatAdapter).adapters
                val at = adapters.takeWhile { !block.isInstance(it) }.sumOf { it.itemCount }
                return (at until at + maxOf(1, adapters.first(block::isInstance).itemCount)).map { minOf(it, list.adapter!!.itemCount - 1) }.firstNotNullOfOrNull { i ->
                    if (list.findViewHolderForAdapterPosition(i) == null) { list.scrollToPosition(i); idle() }
                    val r = list.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<RecyclerView>(rows) ?: return@firstNotNullOfOrNull null
                    repeat(2) {
                        if (generateSequence(r.parent) { it.parent }.none { it === list }) return@firstNotNullOfOrNull null
                        val rect = Rect().also(r::getDrawingRect).also { list.offsetDescendantRectToMyCoords(r, it) }
                        if (rect.top < 0 || rect.bottom > list.height) { list.scrollBy(0, rect.bottom - list.height); idle() }
                    }
                    (0 until r.childCount).map(r::getChildAt).firstOrNull { onScreen(it) && name in texts(it) }
                }
            }
            for ((block, rows, name) in listOf(Triple(ProductsBlockAdapter::class.java, R.id.recyclerView, names[0]),
                Triple(ConsumablesAdapter::class.java, R.id.recycler_view_filters, names[1]), Triple(ProductInfoAdapter::class.java, R.id.rv_mashine, names[2]),
                Triple(ProductsBlocksAdapter::class.java, R.id.recyclerViewProducts, names[3]))) {
                val found = await { row(block, rows, name) }
                // the row fits the card's list: its picture, name, price and add lie whole on the screen together
                for (part in listOf(R.id.productImage, R.id.productTitle, R.id.productPrice, R.id.productCartButton)) found.findViewById<View>(part).let { v -> assertEquals("$name: ${found.height} px", v.height, Rect().takeIf { v.isShown && v.getGlobalVisibleRect(it) }?.height()) }
                if (block == ProductsBlockAdapter::class.java) continue
                if (block == ConsumablesAdapter::class.java) assertTrue(texts(found.parent.parent as View).none { it == "First" || it == "Second" })
                if (block == ProductsBlocksAdapter::class.java && id == "p1") price = found.findViewById<TextView>(R.id.productPrice).text.toString()
                val posts = server.received().count { it == "POST /api/v1/cart-items/" }
                touch(found.findViewById<View>(R.id.productCartButton).takeIf(::onScreen)!!)
                if (id == "p7" && block == ConsumablesAdapter::class.java) choosePack(home, R.id.firstOption)
                await { server.received().takeIf { r -> r.count { it == "POST /api/v1/cart-items/" } > posts } }
                // the row follows the cart: its add now reads "In cart"
                await { row(block, rows, name)?.takeIf { it.findViewById<TextView>(R.id.productCartButton).text.startsWith(app.getString(R.string.in_cart_quantity, 1).removeSuffix("1")) } }.performClick()
                await { (screen(home) as? ProductAbFragment)?.takeIf { it !== shown }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); name in texts(it) } }
                home.onBackPressedDispatcher.onBackPressed()
                await { (screen(home) as? ProductAbFragment)?.takeIf { it === shown && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 } }
            }
            assertTrue(server.received().contains("GET /api/v1/products/$id/recommendations/"))
        }
        assertEquals("2 890\u00A0₽", price)
    }

    /**
     * The card's product blocks show and join into one rounded card, rounded at the top of the first block and at the
     * bottom of the last, which keeps the bottom spacing (a lone block is rounded all round): for p1, whose blocks hold
     * an analogs block, and for p5, whose blocks hold none.
     */
    @Test
    @Config(qualifiers = "w320dp-h470dp")
    fun cardsProductBlocksJoinIntoOneRoundedCard() {
        val home = home()
        var card: ProductAbFragment? = null
        for (id in listOf("p1", "p5")) {
            home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            val shown = await { (screen(home) as? ProductAbFragment)?.takeIf { it !== card && it.view?.findViewById<RecyclerView>(R.id.recyclerView)?.childCount ?: 0 > 0 } }
            card = shown
            val list = shown.requireView().findViewById<RecyclerView>(R.id.recyclerView)
            // each block's row as the window lays it out, scrolled into view
            val rows = await {
                val adapters = (list.adapter as ConcatAdapter).adapters
                fun start(block: Class<*>) = adapters.takeWhile { !block.isInstance(it) }.sumOf { it.itemCount }
                // the "another products" row reached as the last one shown asks for the blocks
                start(AnotherProductsAdapter::class.java).let { i ->
                    list.scrollToPosition(i); idle()
                    list.findViewHolderForAdapterPosition(i)?.itemView?.let { list.scrollBy(0, it.bottom - list.height); idle() }
                }
                val at = start(ProductsBlocksAdapter::class.java)
                (at until at + adapters.first { it is ProductsBlocksAdapter }.itemCount).map { i ->
                    list.scrollToPosition(i); idle()
                    list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf(::onScreen) ?: return@await null
                }.takeIf { it.isNotEmpty() }
            }
            val corners = if (rows.size == 1) listOf(R.drawable.bg_corners_12dp)
                else listOf(R.drawable.bg_corners_top_12dp) + List(rows.size - 2) { 0 } + R.drawable.bg_corners_bottom_12dp
            assertEquals(id, corners, rows.map { shadowOf(it.background).createdFromResId })
            assertEquals(id, 16.dpToPx(), (rows.last().layoutParams as ViewGroup.MarginLayoutParams).bottomMargin)
        }
    }

    private fun clickText(root: View, text: String) {
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        assertTrue("no '$text'", find(root)?.performClick() == true)
    }

    private fun openAbCard(home: HomeActivity, productId: String, name: String, asArticles: Boolean = false): RecyclerView {
        val nav = home.findNavController(R.id.fragment_container)
        // articles and listings open the card at the main graph's productFragment
        if (asArticles) nav.navigate(R.id.productFragment, ProductAbFragmentArgs(productId, referrer = ScreenType.MAIN).toBundle())
        else nav.navigate(NavGraphDirections.navGraphProductAbAction(productId, referrer = ScreenType.MAIN))
        return await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); name in texts(it) } }
    }

    /**
     * An out-of-stock product with analogs in a listing (the viewed products) offers its analogs instead of the
     * cart; the analogs screen lists the store's in-stock products of its category.
     */
    @Test
    fun outOfStockProductOfAListingShowsItsAnalogs() {
        home()
        val history = LocalDataSource(app, Gson(), app.preferenceStorage)
        Thread { listOf("p1", "p6").forEach(history::putViewingProduct) }.apply { start(); join() }
        val home = open(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.LATEST_VIEWINGS)))
        val list = await {
            (screen(home) as? ViewedProductsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.takeIf { layout(it); "Перфоратор Voltar PR-32 Pro" in texts(it) }
        }
        val row = (0 until list.childCount).map(list::getChildAt).first { "Перфоратор Voltar PR-32 Pro" in texts(it) }
        row.findViewById<View>(R.id.buttonInCart).performClick()
        val analogs = await {
            (screen(home) as? ShowAnalogsFragment)?.view?.let(::recyclerIn)?.let { layout(it); texts(it) }?.takeIf { "Перфоратор Gromm P-26" in it }
        }
        assertTrue(analogs.toString(), analogs.none { it == "Перфоратор Voltar PR-32 Pro" || it == "Дрель ударная Voltar DU-750" })
        assertTrue(server.received().contains("GET /api/v1/products/p6/analogs"))
    }

    /**
     * Compare all analogs: a product-list link of analogs (p6, p8) lists them, and "compare all" sends them to the
     * comparison, which a guest sees; for a product the store does not know the screen offers its repeat instead of a list.
     */
    @Test
    fun analogsListComparesThemAll() {
        // the view card's analogs block (p1): its "all" link shows with the block's title and, touched, lists the analogs
        val start = home()
        val analogsLink = inAnalogs(openAbCard(start, "p1", "Дрель ударная Voltar DU-750")) { it.findViewById(R.id.topSection) }
        assertTrue(analogsLink.findViewById<TextView>(R.id.titleText).let { it.isShown && it.text.isNotEmpty() })
        touch(analogsLink)
        await { (screen(start) as? RelatedProductsFragment)?.view?.let(::recyclerIn)?.takeIf { layout(it); it.childCount > 0 && server.received().any { r -> r.startsWith("GET /api/v1/products/p1/analogs") } } }
        for ((id, analog) in listOf("p6" to "Перфоратор Gromm P-26", "p8" to "УШМ Krona U-125")) {
            val link = Redirect(RedirectType.PRODUCT_LIST, "analogs", id)
            val home = open(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, link))
            val screen = await { (screen(home) as? RelatedProductsFragment)?.view?.takeIf { v -> recyclerIn(v)?.let { layout(it); analog in texts(it) } == true } }
            assertTrue(server.received().contains("GET /api/v1/products/$id/analogs/"))
            val compared = server.received().count { it == "POST /api/v1/product-compare/analogs/" }
            touch(screen.findViewById<View>(R.id.secondFrame).also { assertTrue(app.getString(R.string.compare_all_analogs) in texts(it)) })
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/product-compare/analogs/" } > compared } }
            await { (screen(home) as? ru.cynetro.vseinstrumenti.ui.compare.ComparisonFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { analog in texts(it) } }
        }
        // the analogs of a product the store does not know: no list, the screen's repeat asks again
        val link = Redirect(RedirectType.PRODUCT_LIST, "analogs", "no-such-product")
        val home = open(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, link))
        val failed = await { (screen(home) as? RelatedProductsFragment)?.view?.takeIf { app.getString(R.string.btn_repeat) in texts(it) } }
        val asked = server.received().count { it == "GET /api/v1/products/no-such-product/analogs/" }
        clickText(failed, app.getString(R.string.btn_repeat))
        await { server.received().takeIf { r -> r.count { it == "GET /api/v1/products/no-such-product/analogs/" } > asked } }
        // p19's analogs list p20, sold by 5: its pack chosen on the pack sheet lands as one pack, not 5 loose pieces
        val listing = open(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.PRODUCT_LIST, "analogs", "p19")))
        val row = await { (screen(listing) as? RelatedProductsFragment)?.view?.let(::recyclerIn)?.let { l -> (0 until l.childCount).map(l::getChildAt).firstOrNull { "Диск алмазный Krona 230 мм" in texts(it) } } }
        await { row.findViewById<View>(R.id.buttonInCart).takeIf(::onScreen) }.performClick()
        choosePack(listing, R.id.firstOption)
        await { server.received().takeIf { "POST /api/v1/cart-items/" in it } }
        assertCartRow(listing, "Диск алмазный Krona 230 мм", 5)
    }

    /** The first RecyclerView in a view tree (the analogs screen's list sits in its Compose host). */
    private fun recyclerIn(v: View): RecyclerView? =
        v as? RecyclerView ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { recyclerIn(g.getChildAt(it)) } }

    private fun layout(list: View) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    /** The texts a view shows (its visible TextViews, in layout order). */
    private fun texts(view: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) out += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return out
    }

    /** The error line under the name, phone and e-mail fields of the request form (empty when the field is fine). */
    private fun fieldErrors(form: View): List<String> = listOf(R.id.nameInput, R.id.phoneInput, R.id.emailInput).map {
        form.findViewById<View>(it).findViewById<TextView>(R.id.counterText).let { t -> if (t.visibility == View.VISIBLE) t.text.toString() else "" }
    }

    /** p6 is out of stock: its card's primary button requests an analog (RequestsFragment, type ANALOG). */
    private fun openAnalogRequestForm(home: HomeActivity): View {
        openCard(home, "p6")
        composeClick(home, "Подобрать аналог")
        return await { (screen(home) as? RequestsFragment)?.view?.takeIf { it.findViewById<TextView>(R.id.footerText).text.isNotEmpty() } }
    }

    private fun input(form: View, field: Int, text: String) =
        form.findViewById<View>(field).findViewById<EditText>(R.id.input).setText(text)

    private fun openCard(home: HomeActivity, productId: String) {
        home.findNavController(R.id.fragment_container)
            .navigate(NavGraphDirections.navGraphProductCardAction(productId, null, referrer = ScreenType.MAIN))
        await { (screen(home) as? ProductCardFragment)?.takeIf { "Product loaded successfully" in composeTexts(home) } }
        // the card then loads the cart's summary (its counter); let that answer land first
        repeat(20) { idle() }
    }

    private fun composeClick(activity: Activity, text: String) {
        var done = false
        fun walk(v: View) {
            if (done) return
            if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true).forEach { n ->
                val t = n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
                    n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().map { "[$it]" }
                if (!done && text in t) {
                    val click = n.config.getOrNull(SemanticsActions.OnClick)
                    if (click != null) { click.action?.invoke(); done = true }
                }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        assertTrue("no clickable '$text' in ${composeTexts(activity)}", done)
    }

    private fun composeTexts(activity: Activity): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true).forEach { n ->
                n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                n.config.getOrNull(SemanticsProperties.ContentDescription)?.forEach { out += "[" + it + "]" }
            }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        return out
    }

    private fun home(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        open(SplashActivity::class.java, launcher)
        val choice = open(HomeActivity::class.java, startedActivity())
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        return open(HomeActivity::class.java, startedActivity())
    }

    private fun <T : Activity> open(activity: Class<T>, intent: Intent): T =
        Robolectric.buildActivity(activity, intent).also { opened += it }.setup().get()

    private fun screen(activity: FragmentActivity): Fragment? =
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
}

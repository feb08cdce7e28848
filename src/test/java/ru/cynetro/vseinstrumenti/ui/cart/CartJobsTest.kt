package ru.cynetro.vseinstrumenti.ui.cart

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import java.time.Duration
import java.time.LocalDate
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesActivity
import ru.cynetro.vseinstrumenti.ui.addresses.AddressesMapActivity
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView
import com.yandex.mapkit.geometry.Point
import com.yandex.mapkit.map.CameraPosition
import com.yandex.mapkit.mapview.MapView
import ru.cynetro.vseinstrumenti.ui.cart._new.NewCartFragment
import ru.cynetro.vseinstrumenti.ui.checkout.CheckoutFragment
import ru.cynetro.vseinstrumenti.ui.checkout.customer.CustomerActivity
import ru.cynetro.vseinstrumenti.ui.checkout.otherrecipient.OtherRecipientActivity
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.cynetro.vseinstrumenti.ui.thankyou.ThankYouFragment
import stubs.store.StoreServer
import android.widget.EditText
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.navigation.findNavController
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.productcard.ProductCardFragment
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment
import ru.cynetro.vseinstrumenti.ui.quickcheckout.QuickCheckoutFragment
import ru.cynetro.vseinstrumenti.ui.utils.rrblocks.RRBlocksAdapter

/**
 * The cart's and the checkout's jobs from the app's start: the launcher, the splash and the region choice lead to HomeActivity,
 * whose cart tab (NewCartFragment) starts each job against the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CartJobsTest {
    private lateinit var server: StoreServer
    private lateinit var app: App

    @Before
    fun start() {
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stop() = server.stop()

    /** Two items added from the empty cart's suggestions, one more of the first, the second removed. */
    @Test
    fun cartShowsAddedItemsFollowsQuantityAndRemoval() {
        val home = cartWithTwoItems()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        assertEquals("11 480 ₽", text(home, R.id.textViewTotalPrice))
        // at the list's top the header shows no filter or sort and the first product row stands in view under it
        list.scrollToPosition(0)
        idle()
        val top = (0 until list.childCount).map { list.getChildAt(it) }
        assertTrue(top.map { "${it.top}-${it.bottom} of ${list.height}: ${texts(it)}" }.toString(), top.any { it.findViewById<View>(R.id.foregroundLayout) != null && it.top in 0 until list.height } &&
            top.none { v -> texts(v).any { it == "Filter" || it == "Sort" } })
        // the header reads the cart's number, no resource name
        val number = top.firstNotNullOf { it.findViewById<TextView>(R.id.cartNumberText) }.text.toString()
        assertTrue(number, "sess" in number && "placeholder" !in number.lowercase())
        // a suggestion on sale is added with its sale (sale_id): the store's cart line holds it
        val store = java.net.URL(server.url() + "cart/").openConnection().apply { setRequestProperty("X-Cart-Token", app.preferenceStorage.cartToken) }
        val lines = JsonParser.parseString(store.getInputStream().reader().readText()).asJsonObject["data"].asJsonObject["cart"].asJsonObject["items"].asJsonArray
        assertEquals("sale-p1", lines.first { it.asJsonObject["product_id"].asString == "p1" }.asJsonObject["sale"]?.asJsonObject?.get("id")?.asString)

        // a row fits the list on the screen and shows no placeholder word; its plus button is shown with a size
        val drill = row(list, "Дрель ударная Voltar DU-750")!!
        assertTrue("${drill.height} of ${list.height}: ${texts(drill)}", drill.height in 1..list.height && texts(drill).none { it in listOf("Action", "Advert", "Compare", "Favorite", "Minus", "Plus") })
        drill.findViewById<View>(R.id.plusButton).apply { assertTrue(isShown && width > 0 && height > 0) }.performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "16 470 ₽" } }
        assertEquals("2", text(row(list, "Дрель ударная Voltar DU-750")!!, R.id.quantityText))

        row(list, "Шуруповерт аккумуляторный Voltar SA-18")!!.findViewById<View>(R.id.minusButton).performClick()
        clickInDialog(home, home.getString(R.string.common_delete))
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "9 980 ₽" } }
        assertEquals(null, row(list, "Шуруповерт аккумуляторный Voltar SA-18"))
        // after the removal the sale row still shows its old price and sale label
        val sale = texts(row(list, "Дрель ударная Voltar DU-750")!!).map { it.replace('\u00a0', ' ').replace('\u202f', ' ') }
        assertTrue(sale.toString(), "5 790 ₽" in sale && "-14%" in sale)
    }

    /**
     * From the cart to the checkout (pickup at the first shop), the customer's
     * details entered on their own screen, online payment chosen, the order placed, the thank-you screen
     * with its recommendations, and its pay button: the card payment opens the store's payment page of
     * this order (which never completes here, so the order stays unpaid).
     */
    @Test
    fun checkoutWithCustomerDetailsPlacesTheOrderThanksAndOpensItsPayment() {
        val home = cartWithTwoItems()
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        await { home.findViewById<View>(R.id.textViewCustomer)?.takeIf { it.isShown } }
        assertEquals("11 480 ₽", text(home, R.id.textViewTotal))
        assertEquals("Москва, ул. Тверская, 10", text(home, R.id.textViewPickup))

        val customer = customerForm(home)
        field(customer, R.id.thirdInputField).setText("Иван Петров")
        field(customer, R.id.fourthInputField).setText("+7 999 123-45-67")
        field(customer, R.id.firstInputField).setText("ivan@example.com")
        idle() // the form laid out: its name field and save button are shown with a size within the window, no report field
        customer.findViewById<View>(R.id.submitButton).run { assertTrue(isShown && height > 0 && IntArray(2).also { getLocationInWindow(it) }[1] + height <= rootView.height && field(customer, R.id.thirdInputField).height > 0 && !customer.findViewById<View>(R.id.firstInputLayout).isShown) }
        customer.findViewById<View>(R.id.submitButton).performClick()
        await { customer.takeIf { it.isFinishing } }
        shadowOf(home).receiveResult(customerIntent, shadowOf(customer).resultCode, shadowOf(customer).resultIntent)
        await { text(home, R.id.textViewCustomer).takeIf { it.startsWith("Иван Петров") } }
        (find(home.window.decorView, "Онлайн картой")!!.parent as View).performClick()
        idle()

        home.findViewById<View>(R.id.checkoutButton).performClick()
        val thanks = await { (screen(home) as? ThankYouFragment)?.view?.let { text(it, R.id.priceText) }?.takeIf { it.isNotEmpty() } }
        val number = Regex("(\\d{4}-\\d{6}-\\d{5}) 11 480 ₽$").find(thanks)?.groupValues?.get(1)
        assertTrue(thanks, number != null)
        await { screen(home)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView).takeIf { find(it, "Хиты продаж") != null && "GET /api/v1/infinite-products/hits/" in server.received() } }
        // the hits block lays out its rows: a row opens its product, "see all" the hits' listing
        fun hits() = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { l -> (0 until l.childCount).map { l.getChildAt(it) }.firstOrNull { find(it, "Хиты продаж") != null } } }
        hits().findViewById<RecyclerView>(R.id.itemList).run { assertTrue(childCount > 0); getChildAt(0).performClick() }
        await { (screen(home) as? ProductAbFragment)?.arguments?.getString("productId") }
        home.onBackPressedDispatcher.onBackPressed()
        (find(hits(), home.getString(R.string.see_all))!!.parent as View).performClick()
        await { screen(home) as? ChildCatalogFragment }
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home) as? ThankYouFragment }
        // a row's add puts its product into the cart, which the order has emptied
        val row = hits().findViewById<RecyclerView>(R.id.itemList).getChildAt(0)
        val add = row.findViewById<View>(R.id.productCartButton).apply { assertTrue(isShown && width > 0 && height > 0) }
        add.performClick()
        val cart = { java.net.URL(server.url() + "cart/").openConnection().apply { setRequestProperty("X-Cart-Token", app.preferenceStorage.cartToken) }.getInputStream().reader().readText() }
        await { JsonParser.parseString(cart()).asJsonObject["data"].asJsonObject["cart"].asJsonObject["items"].asJsonArray.map { it.asJsonObject["name"].asString }.takeIf { it == listOf(text(row, R.id.productTitle)) } }
        // the endless list: a product without a sale shows its price; one sold in packs (p19, 25 a pack) goes in as a pack
        val endless = screen(home)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val disc = row(endless, "Диск отрезной по металлу Almaz 125x1.2")!!
        assertTrue(texts(disc).toString(), texts(disc).any { it.replace('\u00a0', ' ').replace('\u202f', ' ') == "45 ₽" })
        // the row fits its list, with no placeholder word, and its add button is touched there
        assertTrue("${disc.height} of ${endless.height}: ${texts(disc)}", disc.height in 1..endless.height && "Button" !in texts(disc))
        disc.findViewById<View>(R.id.button).apply { assertTrue(isShown && width > 0 && height > 0) }.let { touchAtCentre(it) }
        val pack = await { dialogs(home.supportFragmentManager).firstOrNull { it.findViewById<View>(R.id.firstOption) != null } }
        pack.findViewById<View>(R.id.firstOption).let { o -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { o.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) } }
        pack.findViewById<View>(R.id.actionButton_2).performClick()
        await { JsonParser.parseString(cart()).asJsonObject["data"].asJsonObject["cart"].asJsonObject["items"].asJsonArray.map { it.asJsonObject }.firstOrNull { it["product_id"].asString == "p19" && it["packing"]?.takeIf { p -> p.isJsonObject }?.asJsonObject?.get("quantity")?.asInt == 25 } }

        home.findViewById<View>(R.id.payButton).performClick()
        val card = await { (screen(home) as? SelectPaymentTypeFragment)?.view?.let { find(it, "Банковской картой") } }
        (card.parent as View).performClick()
        val pay = screen(home)!!.requireView().findViewById<TextView>(R.id.button)
        assertEquals(home.getString(R.string.pay), pay.text.toString())
        touchOnScreen(pay)
        val page = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals("/pay/o" + number!!.split('-')[1].toInt(), page.data?.path)
    }

    /**
     * What the checkout checks: an order without the customer's phone is refused by the server and its
     * reason is shown; the customer form refuses an empty name (the error under the name field) and
     * sends nothing.
     */
    @Test
    fun checkoutShowsTheRefusalAndTheFormWantsAName() {
        val home = cartWithTwoItems()
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        await { home.findViewById<View>(R.id.checkoutButton)?.takeIf { it.isShown } }.performClick()
        await { dialogs(home.supportFragmentManager).firstNotNullOfOrNull { find(it, "Укажите телефон получателя") } }

        val customer = customerForm(home)
        field(customer, R.id.fourthInputField).setText("+7 999 123-45-67")
        field(customer, R.id.firstInputField).setText("ivan@example.com")
        customer.findViewById<View>(R.id.submitButton).performClick()
        idle()
        assertEquals(customer.getString(R.string.user_name_should_not_be_empty), text(field(customer, R.id.thirdInputField), R.id.counterText))
        assertTrue(!customer.isFinishing)
    }

    /**
     * A wrong promo code is refused in its field, a right one lowers the total, removing it restores it;
     * a second code (a fixed amount off) lowers it by its amount.
     */
    @Test
    fun promoCodeIsCheckedAppliedAndRemoved() {
        val home = cartWithTwoItems()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        var promo = rowWith(list, R.id.promocodeInput)!!
        field(promo, R.id.promocodeInput).setText("NOPE")
        promo.findViewById<View>(R.id.actionButton).performClick()
        await { find(promo, "Промокод не найден") }
        assertEquals("11 480 ₽", text(home, R.id.textViewTotalPrice))

        field(promo, R.id.promocodeInput).setText("SALE10")
        promo.findViewById<View>(R.id.actionButton).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "10 332 ₽" } }
        promo = rowWith(list, R.id.promocodeInput)!!
        assertEquals(home.getString(R.string.common_delete), text(promo, R.id.actionButton))
        promo.findViewById<View>(R.id.actionButton).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "11 480 ₽" } }

        promo = rowWith(list, R.id.promocodeInput)!!
        field(promo, R.id.promocodeInput).setText("MINUS500")
        promo.findViewById<View>(R.id.actionButton).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "10 980 ₽" } }
    }

    /**
     * The checkout's pickup point is chosen from the shops of the map screen's list (the first shop is
     * the default); a search that matches no shop empties the list for the empty panel, a part of the
     * address finds the shop.
     */
    @Test
    fun pickupPointIsChosenOnTheMapScreen() {
        val home = cartWithTwoItems()
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        await { home.findViewById<View>(R.id.textViewPickup)?.takeIf { it.isShown } }.performClick()
        val shops = await { (screen(home) as? SelfDeliveryMapFragment)?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        val map = screen(home)!!.requireView()
        val search = map.findViewById<SearchField>(R.id.search_field).editText
        search.setText("Самара")
        await { map.findViewById<View>(R.id.bottom_panel).takeIf { it.visibility == View.VISIBLE && shops.visibility == View.GONE } }
        search.setText("Ленин")
        await { shops.takeIf { it.visibility == View.VISIBLE && it.adapter?.itemCount == 1 && map.findViewById<View>(R.id.bottom_panel).visibility == View.GONE } }
        val second = await { shops.findViewHolderForAdapterPosition(0)?.itemView?.takeIf { v -> texts(v).any { "Ленинский пр-т, 45" in it } } }
        // the map, the search field and the list share the window
        for (v in listOf(map.findViewById<View>(R.id.map_view), map.findViewById(R.id.search_field), second)) assertTrue("$v", v.isShown && v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[1] in 0 until v.rootView.height)
        touchOnScreen(second) // the first touch opens the collapsed list sheet, the second picks the shop
        repeat(5) { idle() }
        touchOnScreen(second)
        await { (screen(home) as? CheckoutFragment)?.view?.let { text(it, R.id.textViewPickup) }?.takeIf { it == "Москва, Ленинский пр-т, 45" } }
    }

    /**
     * The cart's selection rule: with every item unselected (the header's select-all box) the total drops to
     * zero and the checkout button asks to select items instead of opening the checkout.
     */
    @Test
    fun checkoutWantsASelectedItem() {
        val home = cartWithTwoItems()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        rowWith(list, R.id.selectAllCheckbox)!!.findViewById<View>(R.id.checkBox).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "0 ₽" } }
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        idle()
        assertEquals(home.getString(R.string.cart_select_items_message), org.robolectric.shadows.ShadowToast.getTextOfLatestToast()?.toString())
        assertTrue(screen(home) is NewCartFragment)
    }

    /**
     * A select-all the store refuses changes nothing: once the cart shows again (a quantity changed), the
     * header's box still shows its tick, as every item is still selected.
     */
    @Test
    fun refusedSelectAllKeepsTheHeaderTick() {
        val home = cartWithTwoItems()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        server.failNext("POST /api/v1/cart-items/select/")
        touchAtCentre(rowWith(list, R.id.selectAllCheckbox)!!.findViewById(R.id.checkBox))
        touchAtCentre(row(list, "Дрель ударная Voltar DU-750")!!.findViewById(R.id.plusButton))
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "16 470 ₽" } }
        val tick = rowWith(list, R.id.selectAllCheckbox)!!.findViewById<android.widget.CheckBox>(R.id.checkBox)
        assertTrue(tick.isShown && tick.isChecked)
    }

    /**
     * Courier delivery chosen in the checkout asks for an address and offers delivery
     * dates; the date picked in the dialog (the second of three) is stored and shown; an order without the
     * address is refused with the store's reason; the address is picked on the map screen.
     */
    @Test
    fun courierDeliveryTakesTheDatePickedInTheDialog() {
        val home = cartWithTwoItems()
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        await { home.findViewById<View>(R.id.textViewCustomer)?.takeIf { it.isShown } }
        (find(home.window.decorView, "Курьером")!!.parent as View).performClick()
        val tomorrow = LocalDate.now().plusDays(1).toString()
        await { home.findViewById<TextView>(R.id.textViewDeliveryDate)?.takeIf { it.isShown && it.text.toString() == tomorrow } }
        assertEquals(home.getString(R.string.checkout_address_empty), text(home, R.id.textViewAddress))

        home.findViewById<View>(R.id.textViewDeliveryDate).performClick()
        val dialog = await { dialogs(home.supportFragmentManager).firstOrNull { it.findViewById<View>(R.id.numberPickerHour) != null } }
        dialog.findViewById<android.widget.NumberPicker>(R.id.numberPickerHour).value = 1
        dialog.findViewById<View>(R.id.buttonOk).performClick()
        val next = LocalDate.now().plusDays(2).toString()
        await { text(home, R.id.textViewDeliveryDate).takeIf { it == next } }

        val customer = customerForm(home)
        field(customer, R.id.thirdInputField).setText("Иван Петров")
        field(customer, R.id.fourthInputField).setText("+7 999 123-45-67")
        field(customer, R.id.firstInputField).setText("ivan@example.com")
        customer.findViewById<View>(R.id.submitButton).performClick()
        await { customer.takeIf { it.isFinishing } }
        shadowOf(home).receiveResult(customerIntent, shadowOf(customer).resultCode, shadowOf(customer).resultIntent)
        await { text(home, R.id.textViewCustomer).takeIf { it.startsWith("Иван Петров") } }
        home.findViewById<View>(R.id.checkoutButton).performClick()
        await { dialogs(home.supportFragmentManager).firstNotNullOfOrNull { find(it, "Укажите адрес доставки") } }
        assertTrue(screen(home) is CheckoutFragment)

        // The address line opens the address list; "add" opens the map, where the point under
        // the map's centre is looked up and confirmed; the address comes back to the checkout.
        // A second address replaces the first the same way.
        for ((point, shown) in listOf(Point(55.7601, 37.6187) to "55.76010", Point(55.7002, 37.5303) to "55.70020")) {
            home.findViewById<View>(R.id.textViewAddress).performClick()
            val listIntent = startedActivity()
            val list = Robolectric.buildActivity(AddressesActivity::class.java, listIntent).setup().get()
            val add = await { list.findViewById<RecyclerView>(R.id.recyclerView).getChildAt(0) }
            assertEquals(listOf(list.getString(R.string.delivery_add_address)), texts(add))
            touchOnScreen(add)
            shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION)
            val mapIntent = startedActivity()
            val map = Robolectric.buildActivity(AddressesMapActivity::class.java, mapIntent).setup().get()
            map.findViewById<MapView>(R.id.mapView).map.move(CameraPosition(point, 16f, 0f, 0f))
            await(5) { map.findViewById<TextView>(R.id.titleText).text?.toString()?.takeIf { shown in it } }
            // the map, the found address and the buttons share the window; the confirm button is touched there
            for (id in listOf(R.id.mapView, R.id.titleText, R.id.nextButton, R.id.prevButton)) map.findViewById<View>(id).let { v ->
                assertTrue("$v ${v.width}x${v.height}", v.isShown && v.width > 0 && v.height > 0 && IntArray(2).also { v.getLocationInWindow(it) }[1] + v.height <= v.rootView.height) }
            touchOnScreen(map.findViewById(R.id.actionButton))
            await { map.isFinishing.takeIf { it } }
            shadowOf(list).receiveResult(mapIntent, shadowOf(map).resultCode, shadowOf(map).resultIntent)
            shadowOf(home).receiveResult(listIntent, shadowOf(list).resultCode, shadowOf(list).resultIntent)
            await { text(home, R.id.textViewAddress).takeIf { shown in it } }
        }
    }

    /**
     * The customer's data for another recipient: the checkout's other-recipient line opens its form, which wants a name first
     * (its error, nothing sent); with a name and phone it stores the recipient in the order settings, hands it
     * back to the checkout, and the checkout reads its settings again and shows the recipient.
     */
    @Test
    fun anotherRecipientIsStoredInTheOrderSettings() {
        val home = cartWithTwoItems()
        home.findViewById<View>(R.id.buttonCheckout).performClick()
        await { home.findViewById<View>(R.id.textViewOtherRecipient)?.takeIf { it.isShown } }.performClick()
        val intent = startedActivity()
        val form = Robolectric.buildActivity(OtherRecipientActivity::class.java, intent).setup().get()
        // the form scrolls a view into its window and the finger touches it there; a field takes the window's width
        // and is filled as a finger and the keyboard do: touched (it takes the focus), then typed into
        fun reach(v: View) = v.run { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true); idle(); touchOnScreen(this) }
        fun fill(id: Int, text: String) = field(form, id).editText.let { f ->
            reach(f)
            assertTrue("${f.width} of ${f.rootView.width}, focused: ${f.isFocused}", f.width > f.rootView.width / 2 && f.isFocused)
            f.setText(text)
        }
        fill(R.id.descriptionInput, "9161234567")
        // the system back key with a typed field asks before leaving; "stay" keeps the form
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP)) form.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
        assertFalse(form.isFinishing)
        touchOnScreen(await { dialogs(form.supportFragmentManager).firstNotNullOfOrNull { find(it, form.getString(R.string.stay)) } })
        assertTrue(dialogs(form.supportFragmentManager).isEmpty() && !form.isFinishing)
        val sent = { server.received().count { it == "PATCH /api/v1/orders/settings/" } }
        val before = sent()
        reach(form.findViewById(R.id.confirmButton))
        assertEquals(form.getString(R.string.recipient_name_warning), text(field(form, R.id.titleInput), R.id.counterText))
        assertEquals(before, sent())

        fill(R.id.titleInput, "Мария Петрова")
        reach(form.findViewById(R.id.confirmButton))
        await { form.takeIf { it.isFinishing } }
        assertEquals(before + 1, sent())
        assertEquals(Activity.RESULT_OK, shadowOf(form).resultCode)
        val reads = server.received().count { it == "GET /api/v1/orders/settings/" }
        shadowOf(home).receiveResult(intent, shadowOf(form).resultCode, shadowOf(form).resultIntent)
        await { server.received().takeIf { r -> r.count { it == "GET /api/v1/orders/settings/" } > reads } }
        await { text(home, R.id.textViewOtherRecipient).takeIf { it.startsWith("Мария Петрова") } }
    }

    /**
     * A shared cart's link (?sharingHash=, the store's redirect to the cart) opens the cart tab with the
     * shared cart's items offered in the receive sheet; its button puts them in this cart.
     */
    @Test
    fun sharedCartLinkOffersItsItemsAndAddsThem() {
        home()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.CART, "5f3a9c"))).setup().get()
        val sheet = await { sheets(home.supportFragmentManager).firstOrNull { find(it, "Набор инструментов Krona 108 предметов") != null } }
        // both items come selected: the button adds the two (5 490 + 890)
        val button = sheet.findViewById<TextView>(R.id.button)
        assertTrue(button.text.toString(), button.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ').contains("6 380 ₽"))
        assertTrue(server.received().contains("GET /api/v1/shared-cart/"))
        button.performClick()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        await { row(list, "Набор отверток Gromm 12 шт.")?.takeIf { row(list, "Набор инструментов Krona 108 предметов") != null } }
        assertEquals("6 380 ₽", text(home, R.id.textViewTotalPrice))
    }

    /**
     * A shared cart with an out-of-stock product: the store answers it unselected, so the button counts
     * and adds only the other one (a product without a sale label, whose name the sheet shows too). A shared cart of
     * that product alone still lists it.
     */
    @Test
    fun sharedCartWithAnOutOfStockProductAddsTheOthers() {
        server.shareCart("0a0b0c", "p10", "p6")
        home()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.CART, "0a0b0c"))).setup().get()
        val sheet = await { sheets(home.supportFragmentManager).firstOrNull { find(it, "Набор отверток Gromm 12 шт.") != null && find(it, "Перфоратор Voltar PR-32 Pro") != null } }
        val button = sheet.findViewById<TextView>(R.id.button)
        assertTrue(button.text.toString(), button.text.toString().replace('\u00a0', ' ').replace('\u202f', ' ').endsWith(": 1 890 ₽"))
        button.performClick()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        await { row(list, "Набор отверток Gromm 12 шт.") }
        assertEquals("890 ₽", text(home, R.id.textViewTotalPrice))
        // ticked anyway, the out-of-stock product is refused: the cart says so
        val again = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.CART, "0a0b0c"))).setup().get()
        val sheet2 = await { sheets(again.supportFragmentManager).firstNotNullOfOrNull { find(it, "Перфоратор Voltar PR-32 Pro")?.parent as? View } }
        // its sale nameplate takes its text's room, not hundreds of dp
        val plate = sheet2.findViewById<View>(R.id.nameplate)
        assertTrue("${plate.height}", plate.isShown && plate.height in 1 until (200 * plate.resources.displayMetrics.density).toInt())
        sheet2.findViewById<View>(R.id.checkBox).performClick()
        (sheet2.rootView.findViewById<View>(R.id.button)).performClick()
        await { find(again.window.decorView, "Товара «Перфоратор Voltar PR-32 Pro» нет в наличии") }
        // a shared cart of the out-of-stock product alone still lists it
        server.shareCart("0d0e0f", "p6")
        val alone = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.CART, "0d0e0f"))).setup().get()
        await { sheets(alone.supportFragmentManager).firstOrNull { find(it, "Перфоратор Voltar PR-32 Pro") != null } }
    }

    /** A shared cart's link whose cart the store no longer holds: no sheet, the cart stays as it was. */
    @Test
    fun expiredSharedCartLinkOffersNothing() {
        home()
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.CART, "000000"))).setup().get()
        await { server.received().takeIf { "GET /api/v1/shared-cart/" in it } }
        await { find(home.window.decorView, "Хиты продаж") }
        repeat(10) { idle() }
        assertTrue(sheets(home.supportFragmentManager).isEmpty())
        assertTrue(server.received().none { it.startsWith("POST /api/v1/cart-items/") })
    }

    /**
     * A cart row's consumables header loads the cart's consumables under the row; one of them goes into the cart;
     * the second row's header loads them again, and another one goes into the cart.
     */
    @Test
    fun consumablesOfACartRowAreLoadedAndOneIsAdded() {
        val home = cartWithTwoItems()
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        assertTrue(server.received().none { "consumables_block" in it })
        row(list, "Дрель ударная Voltar DU-750")!!.findViewById<View>(R.id.offersHeader).performClick()
        val offers = await { row(list, "Дрель ударная Voltar DU-750")?.findViewById<RecyclerView>(R.id.offersRecycler)?.takeIf { it.isShown && it.childCount > 0 } }
        assertTrue(server.received().contains("GET /api/v1/cart/consumables_block/"))
        val offer = (0 until offers.childCount).map { offers.getChildAt(it) }.first { find(it, "Набор сверл по металлу Almaz 19 шт.") != null }
        offer.findViewById<View>(R.id.buttonInCart).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "12 470 ₽" } }
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST /api/v1/cart-items/") })

        val loads = server.received().count { it == "GET /api/v1/cart/consumables_block/" }
        row(list, "Шуруповерт аккумуляторный Voltar SA-18")!!.findViewById<View>(R.id.offersHeader).performClick()
        val more = await { row(list, "Шуруповерт аккумуляторный Voltar SA-18")?.findViewById<RecyclerView>(R.id.offersRecycler)?.takeIf { it.isShown && it.childCount > 0 } }
        assertEquals(loads + 1, server.received().count { it == "GET /api/v1/cart/consumables_block/" })
        val bit = await {
            (0 until (more.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                more.scrollToPosition(i)
                idle()
                more.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { find(it, "Сверло по бетону Gromm SDS-plus 8x160") != null }
            }
        }
        bit.findViewById<View>(R.id.buttonInCart).performClick()
        await { text(home, R.id.textViewTotalPrice).takeIf { it == "12 660 ₽" } }
    }

    /**
     * A product the store sells in one click only: its card's button opens the quick checkout, which
     * wants a name first (nothing sent), then orders the product and thanks with its number; a second such
     * product is ordered the same way; leaving the thank-you screen first offers rate-us.
     */
    @Test
    fun oneClickProductIsOrderedThroughTheQuickCheckout() {
        val home = home()
        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductCardAction("p14", null, referrer = ScreenType.MAIN))
        await { (screen(home) as? ProductCardFragment)?.takeIf { "Купить в 1 клик" in composeTexts(home) } }
        composeClick(home, "Купить в 1 клик")
        val quick = await { (screen(home) as? QuickCheckoutFragment)?.view?.takeIf { it.findViewById<View>(R.id.contentView).isShown } }
        assertEquals("Газонокосилка бензиновая Sadovnik GB-46", text(quick, R.id.textViewProduct))
        quick.findViewById<EditText>(R.id.editTextPhone).setText("9991234567")
        quick.findViewById<View>(R.id.buttonSubmit).performClick()
        idle()
        assertEquals(app.getString(R.string.quick_checkout_name_empty), quick.findViewById<EditText>(R.id.editTextName).error?.toString())
        assertTrue(server.received().none { it.startsWith("POST /api/v1/fast-order/") })
        quick.findViewById<EditText>(R.id.editTextName).setText("Иван Петров")
        quick.findViewById<View>(R.id.buttonSubmit).performClick()
        val thanks = await { (screen(home) as? ThankYouFragment)?.view?.let { text(it, R.id.priceText) }?.takeIf { it.isNotEmpty() } }
        assertTrue(thanks, Regex("\\d{4}-\\d{6}-\\d{5} 24 990 ₽$").containsMatchIn(thanks))
        assertTrue(server.received().contains("POST /api/v1/fast-order/product/"))

        home.findNavController(R.id.fragment_container).navigate(NavGraphDirections.navGraphProductCardAction("p15", null, referrer = ScreenType.MAIN))
        await { (screen(home) as? ProductCardFragment)?.takeIf { "Купить в 1 клик" in composeTexts(home) } }
        composeClick(home, "Купить в 1 клик")
        val next = await { (screen(home) as? QuickCheckoutFragment)?.view?.takeIf { it.findViewById<View>(R.id.contentView).isShown } }
        assertEquals("Триммер электрический Sadovnik T-1000", text(next, R.id.textViewProduct))
        next.findViewById<EditText>(R.id.editTextName).setText("Иван Петров")
        next.findViewById<EditText>(R.id.editTextPhone).setText("9991234567")
        next.findViewById<View>(R.id.buttonSubmit).performClick()
        val second = await { (screen(home) as? ThankYouFragment)?.view?.let { text(it, R.id.priceText) }?.takeIf { it.endsWith(" 4 290 ₽") } }
        assertTrue(second, Regex("\\d{4}-\\d{6}-\\d{5} 4 290 ₽$").containsMatchIn(second))
        assertEquals(2, server.received().count { it == "POST /api/v1/fast-order/product/" })
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home) as? RateUsFragment }
        home.onBackPressedDispatcher.onBackPressed()
        await { home.findNavController(R.id.fragment_container).currentDestination?.takeIf { it.id == R.id.newMainFragment } }
    }

    /** A tap as the user makes it: a touch down and up at the view's centre in its window. */
    private fun touchAtCentre(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        idle()
    }

    private fun rowWith(list: RecyclerView, id: Int): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val v = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (v.findViewById<View>(id) != null) return v
        }
        return null
    }

    private fun field(root: View, id: Int) = root.findViewById<TextInputLayoutView>(id)

    /** A touch (down, then up) at the view's centre on the screen, where a finger meets whatever is there. */
    private fun touchOnScreen(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        idle()
    }

    private lateinit var customerIntent: Intent

    /** The customer's details screen, opened from the checkout's customer line. */
    private fun customerForm(home: HomeActivity): CustomerActivity {
        home.findViewById<View>(R.id.textViewCustomer).performClick()
        customerIntent = startedActivity()
        return Robolectric.buildActivity(CustomerActivity::class.java, customerIntent).setup().get()
    }

    private fun field(activity: Activity, id: Int) = activity.findViewById<TextInputLayoutView>(id)

    /** The cart tab with the two suggested products of the empty cart added. */
    private fun cartWithTwoItems(): HomeActivity {
        val home = cartTab()
        // only the two products' own buttons: the list's shorter rows lay out more products under them
        clickAll(home, "В корзину") { b -> generateSequence(b) { it.parent as? View }.firstOrNull { it.parent is RecyclerView }
            ?.let { r -> find(r, "Дрель ударная Voltar DU-750") != null || find(r, "Шуруповерт аккумуляторный Voltar SA-18") != null } == true }
        val list = home.findViewById<RecyclerView>(R.id.recyclerViewCart)
        await { row(list, "Дрель ударная Voltar DU-750")?.takeIf { row(list, "Шуруповерт аккумуляторный Voltar SA-18") != null } }
        return home
    }

    private fun cartTab(): HomeActivity {
        val home = home()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_cart
        idle()
        // a tap on the hits block's header arrow opens the hits' listing
        await { home.findViewById<View>(R.id.layoutEmptyCart).findViewById<View>(R.id.headerPanel)?.takeIf { it.isShown } }.run { assertTrue(height > 0); performClick() }
        await { screen(home) as? ChildCatalogFragment }
        home.onBackPressedDispatcher.onBackPressed()
        await { home.findViewById<View>(R.id.layoutEmptyCart) }
        // the empty cart's hits block lays out its row; scrolled past it, the compilation's first products show
        val blocks = home.findViewById<View>(R.id.layoutEmptyCart).findViewById<RecyclerView>(R.id.recyclerView)
        blocks.scrollBy(0, await { blocks.findViewById<RecyclerView>(R.id.itemList)?.takeIf { it.childCount > 0 } }.height)
        await { find(home.window.decorView, "В корзину") }
        // a cell of the endless 2-column grid shows its product's name and its whole price
        val cell = (0 until blocks.childCount).map { blocks.getChildAt(it) }.first { blocks.getChildViewHolder(it) is RRBlocksAdapter.InfinityProductViewHolder }
        val (name, price) = listOf(cell.findViewById<TextView>(R.id.priceText), cell.findViewById<View>(R.id.infoBinding).findViewById(R.id.titleView))
        assertTrue("${name.width}, ${price.width} of ${cell.width}: ${texts(cell)}", name.width > cell.width / 2 && price.isShown && price.width >= price.paint.measureText(price.text.toString()).toInt())
        return home
    }

    /** A view's text as the user reads it (no-break spaces as spaces). */
    private fun text(activity: Activity, id: Int) = text(activity.window.decorView, id)

    private fun text(root: View, id: Int) = root.findViewById<TextView>(id).text.toString().replace('\u00a0', ' ').replace('\u202f', ' ')

    /** The cart row (scrolled into view) that shows this product name. */
    private fun row(list: RecyclerView, name: String): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val v = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (find(v, name) != null) return v
        }
        return null
    }

    /** Clicks the button with this text in the dialog the screen shows. */
    private fun clickInDialog(activity: FragmentActivity, text: String) {
        await { dialogs(activity.supportFragmentManager).firstNotNullOfOrNull { find(it, text) } }.performClick()
        idle()
    }

    private fun dialogs(fm: androidx.fragment.app.FragmentManager): List<View> = fm.fragments.flatMap { f ->
        listOfNotNull((f as? androidx.fragment.app.DialogFragment)?.dialog?.window?.decorView) + dialogs(f.childFragmentManager)
    }

    private fun clickAll(activity: Activity, text: String, keep: (View) -> Boolean = { true }) {
        val found = mutableListOf<View>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && v.text?.toString() == text && keep(v)) found += v
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        assertTrue("no '$text'", found.isNotEmpty())
        found.forEach { it.performClick() }
    }

    private fun home(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        return Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
    }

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

    private fun find(v: View, text: String): View? {
        if (v.visibility != View.VISIBLE) return null
        if (v is TextView && v.text?.toString() == text) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) find(v.getChildAt(i), text)?.let { return it }
        return null
    }
    /** The windows of the bottom sheets the screens show. */
    private fun sheets(fm: androidx.fragment.app.FragmentManager): List<View> = fm.fragments.flatMap { f ->
        listOfNotNull((f as? com.google.android.material.bottomsheet.BottomSheetDialogFragment)?.takeIf { it.isAdded }?.dialog?.window?.decorView) + sheets(f.childFragmentManager)
    }

    /** Clicks the Compose node that shows this text. */
    private fun composeClick(activity: Activity, text: String) {
        val node = descendants(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }

    /** The texts of the Compose content of a screen (read through its semantics). */
    private fun composeTexts(activity: Activity): List<String> =
        descendants(activity.window.decorView).filterIsInstance<ViewRootForTest>().flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        }.toList()

    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
    }
}

package ru.cynetro.vseinstrumenti.ui.order

import android.content.Intent
import android.content.pm.ActivityInfo
import android.graphics.Rect
import android.os.Looper
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import java.time.Duration
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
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
import org.robolectric.android.controller.ActivityController
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.webim.ChatConnectivityService
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.cart._new.NewCartFragment
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.main.QRCodeBottomDialog
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragment
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment
import ru.cynetro.vseinstrumenti.ui.productshistory.ProductsHistoryFragment
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.reviewservice.ReviewServiceActivity
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The orders of the profile tab, from the app's start (launcher -> splash ->
 * region choice -> home -> profile tab), signed in through the app's own sign-in flow as the store
 * stand-in's seeded customer, who has two orders.
 */
@RunWith(RobolectricTestRunner::class)
class OrderJobsTest {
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

    /**
     * "All orders" lists the customer's two orders, newest first; a search that matches no order
     * shows the empty-search text, a bought product's name finds its order.
     */
    @Test
    fun myOrdersListsTheCustomersOrders() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_all_orders))
        // as the screen lays them out, the order rows fit the list and show no unused button
        val list = await { historyList(home)?.takeIf { l -> l.childCount > 0 } }
        repeat(3) { idle() }
        val shown = (0 until list.childCount).map { list.getChildAt(it) }.filter { it.findViewById<View>(R.id.textSecond) != null }
        assertTrue(shown.map { "${it.height} of ${list.height}: ${texts(it)}" }.toString(), shown.isNotEmpty() && shown.all { it.height in 1..list.height && "Action button 6" !in texts(it) })
        val rows = rows(list)
        assertEquals(listOf("2024-000002-00001", "2024-000001-00001"), rows.map { r -> texts(r).first { "2024-" in it }.substringAfterLast(' ') })
        assertTrue(texts(rows[0]).toString(), "11 990 ₽" in texts(rows[0]))

        val history = screen(home.get())!!.requireView()
        history.findViewById<EditText>(R.id.editTextSearch).setText("перфоратор")
        await { history.findViewById<View>(R.id.emptyLayout).takeIf { it.isShown && app.getString(R.string.history_empty_search) in texts(it) } }
        history.findViewById<EditText>(R.id.editTextSearch).setText("косилка")
        await { history.findViewById<RecyclerView>(R.id.recyclerView).takeIf { it.isShown }?.let { numbers(it) }?.takeIf { it == listOf("2024-000002-00001") } }
    }

    /**
     * An order's details (its product, number and total), and "repeat" puts its products back in the cart;
     * a link to an order the store doesn't know opens the order screen with the store's message.
     */
    @Test
    fun orderDetailsShowTheOrderAndRepeatPutsItBackInTheCart() {
        val (home, order) = openOrder("2024-000002-00001")
        assertTrue(rows(order).flatMap { texts(it) }.toString(), rows(order).any { "Газонокосилка электрическая Sadovnik GK-1600" in texts(it) })
        assertTrue(composeTexts(order).toString(), "11 990 ₽" in composeTexts(order))

        composeClick(order, app.getString(R.string.order_repeat))
        await { server.received().firstOrNull { "user-orders/o2/repeat/" in it } }
        val cart = await { (screen(home.get()) as? NewCartFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerViewCart)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        assertTrue(rows(cart).any { "Газонокосилка электрическая Sadovnik GK-1600" in texts(it) })

        val link = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.ORDER, "o99"))).setup().get()
        await { (screen(link) as? OrderFragment)?.view?.takeIf { "Заказ не найден" in texts(it) } }
        assertTrue(server.received().contains("GET /api/v1/user-orders/o99/"))
    }

    /**
     * Cancelling an active order is confirmed, then the survey asks why; its send button waits
     * for a reason, and the chosen one reaches the server. A received order offers no cancellation.
     */
    @Test
    fun cancellingAnOrderAsksWhyAndSendsTheReason() {
        val (home, order) = openOrder("2024-000002-00001")
        composeClick(order, app.getString(R.string.order_cancel))
        clickInDialog(home.get(), app.getString(R.string.confirm_x))
        val survey = await { dialogs(home.get()).firstNotNullOfOrNull { it as? OrderCancellationSurveyBottomDialog }?.view?.takeIf { find(it, "Нашел дешевле") != null } }
        assertTrue(server.received().any { "user-orders/o2/cancel/" in it })
        assertEquals(false, survey.findViewById<View>(R.id.submitButton).isEnabled)

        find(survey, "Нашел дешевле")!!.performClick()
        survey.findViewById<View>(R.id.submitButton).performClick()
        await { server.received().firstOrNull { "cancellation_survey" in it } }
        await { dialogs(home.get()).none { it is OrderCancellationSurveyBottomDialog }.takeIf { it } }

        home.get().onBackPressedDispatcher.onBackPressed()
        idle()
        rows(await { historyList(home) }).first { v -> texts(v).any { "2024-000001-00001" in it } }.performClick()
        val received = await { (screen(home.get()) as? OrderFragment)?.view?.findViewById<RecyclerView>(R.id.listView)?.takeIf { app.getString(R.string.order_repeat) in composeTexts(it) } }
        assertTrue(composeTexts(received).toString(), app.getString(R.string.order_cancel) !in composeTexts(received))
    }

    /**
     * Paying an order by its number without signing in (profile tab "Payment"): a number the
     * store doesn't know is refused on the field, a received order with the store's message; the customer's
     * unpaid order opens the payment choice, and Back from it returns to the form, which stays.
     */
    @Test
    fun payingAnOrderByItsNumberOpensItsPaymentChoice() {
        val home = startProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_payment))
        val form = await { (screen(home.get()) as? PaymentFragment)?.view }
        assertEquals("Order number", form.findViewById<ru.cynetro.vseinstrumenti.ui.base.TextInputLayoutView>(R.id.orderNumber).textInput.hint.toString())
        // the contact part shows once the order is found, below its number
        assertFalse(form.findViewById<View>(R.id.email).isShown)
        type(form.findViewById(R.id.orderNumber), "2024-000009-00001")
        // on 320x470 the form scrolls to its submit button, which is shown whole and takes the touch
        val submit = form.findViewById<View>(R.id.submitButton)
        fun scrolledToSubmit() = submit.apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true); idle() }
        assertTrue("${submit.height}", scrolledToSubmit().isShown && submit.height > 0 && IntArray(2).also { submit.getLocationInWindow(it) }[1] + submit.height <= submit.rootView.height)
        touchOnScreen(submit)
        await { texts(form.findViewById(R.id.orderNumber)).takeIf { "Заказ не найден" in it } }
        assertTrue(screen(home.get()) is PaymentFragment)

        type(form.findViewById(R.id.orderNumber), "2024-000001-00001")
        touchOnScreen(scrolledToSubmit())
        await { texts(home.get().window.decorView).takeIf { "Заказ не требует оплаты" in it } }
        assertTrue(screen(home.get()) is PaymentFragment)

        type(form.findViewById(R.id.orderNumber), "2024-000002-00001")
        // the store's message (a snackbar over the window's bottom) goes first
        await { descendants(submit.rootView).none { it.javaClass.simpleName == "SnackbarLayout" && it.isShown }.takeIf { it } }
        touchOnScreen(scrolledToSubmit())
        await { (screen(home.get()) as? SelectPaymentTypeFragment)?.view?.takeIf { find(it, "Банковской картой") != null } }
        home.get().onBackPressedDispatcher.onBackPressed()
        val found = await { (screen(home.get()) as? PaymentFragment)?.view?.takeIf { it.isShown } }
        repeat(10) { idle() }
        assertTrue(screen(home.get()).toString(), screen(home.get()) is PaymentFragment)
        assertTrue(found.findViewById<View>(R.id.email).isShown)
    }

    /**
     * The payment's retry (the form's "additional" link, for the session's user) goes back to the profile
     * tab and starts the home screen: the live one takes the intent, so the profile tab opens again in the one home screen.
     */
    @Test
    fun paymentRetryReturnsToTheLiveHomeScreen() {
        val home = startProfileTab()
        awaitSignedOutCabinet(home)
        clickMenuRow(home.get(), app.getString(R.string.cabinet_payment))
        val title = await { (screen(home.get()) as? PaymentFragment)?.view?.findViewById<TextView>(R.id.titleText) }
        (title.text as Spanned).getSpans(0, title.text.length, ClickableSpan::class.java).single().onClick(title)
        val started = startedActivity()
        val top = launch(home, started)
        top.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        await { screen(top.get()) as? MoreFragment }
        assertTrue(top.get() === home.get() && home.get().intent === started)
    }

    /**
     * The chat service's notification, opened while another screen (the sign-in flow) is over the home
     * screen, reaches the live home screen, whose profile tab then opens.
     */
    @Test
    fun chatNotificationUnderAnotherScreenReachesTheLiveHomeScreen() {
        val home = startProfileTab()
        val signIn = home.get().findViewById<View>(R.id.buttonSignIn)
        assertTrue("${signIn.width}x${signIn.height}", signIn.isShown && signIn.width > 0 && signIn.height > 0)
        signIn.performClick()
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        home.pause()
        val service = Robolectric.buildService(ChatConnectivityService::class.java).create().get()
        val top = launch(home, shadowOf(shadowOf(service).lastForegroundNotification.contentIntent).savedIntent, flow)
        val tab = top.get().findViewById<View>(R.id.action_lk)
        assertTrue("${tab.width}x${tab.height}", tab.isShown && tab.width > 0 && tab.height > 0)
        tab.performClick()
        await { screen(top.get()) as? MoreFragment }
        assertTrue(top.get() === home.get() && flow.get().isDestroyed)
    }

    /**
     * An order's status without signing in (profile tab "Order status"): a short number is
     * refused on the field; a full one the store doesn't know gets the not-found dialog, whose close button
     * brings the form back with the number; the customer's two orders show their statuses.
     */
    @Test
    fun orderStatusIsShownForAFullNumber() {
        val home = startProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_order_status))
        val dialog = await { dialogs(home.get()).firstOrNull { it.javaClass.simpleName == "CheckOrderStatusFragment" }?.view }
        type(dialog.findViewById(R.id.inputLayout), "2024-0000")
        // the check button reads its label and is touched
        val check = dialog.findViewById<TextView>(R.id.secondButton)
        assertEquals(app.getString(R.string.check_order_status_button), check.text.toString())
        touchAtCentre(check)
        idle()
        assertTrue(texts(dialog).toString(), app.getString(R.string.error_enter_full_order_number) in texts(dialog))
        assertTrue(server.received().none { "order-status" in it })

        type(dialog.findViewById(R.id.inputLayout), "2024-000009-00001")
        dialog.findViewById<View>(R.id.secondButton).performClick()
        await { dialogs(home.get()).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, app.getString(R.string.check_order_status_error_title)) } } }
        clickInDialog(home.get(), app.getString(R.string.cart_close_dialog_negative_btn_text))
        val again = await { statusForm(home.get())?.takeIf { v -> "2024-000009-00001" in texts(v) } }

        type(again.findViewById(R.id.inputLayout), "2024-000001-00001")
        again.findViewById<View>(R.id.secondButton).performClick()
        await { dialogs(home.get()).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, "Заказ № 2024-000001-00001: Получен") } } }

        clickMenuRow(home.get(), app.getString(R.string.cabinet_order_status))
        val second = await { statusForm(home.get())?.takeIf { v -> texts(v).none { "2024-" in it } } }
        type(second.findViewById(R.id.inputLayout), "2024-000002-00001")
        second.findViewById<View>(R.id.secondButton).performClick()
        await { dialogs(home.get()).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, "Заказ № 2024-000002-00001: Принят") } } }
    }

    /** The order status form the screen shows (the newest, when closing ones are still attached). */
    private fun statusForm(activity: FragmentActivity) =
        dialogs(activity).lastOrNull { it.javaClass.simpleName == "CheckOrderStatusFragment" && !it.isRemoving }?.view

    /**
     * A received order's "Leave feedback" opens the service review; the send button waits for
     * a rating (a rating taken back to none disables it), and the rating with the chosen option
     * reaches the server. The unreceived order's row offers no feedback.
     */
    @Test
    fun ratingTheServiceOfAReceivedOrderSendsTheReview() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_all_orders))
        val orders = rows(await { historyList(home) })
        assertEquals(null, find(orders.first { v -> texts(v).any { "2024-000002-00001" in it } }, app.getString(R.string.leave_feedback)))
        val row = orders.first { v -> texts(v).any { "2024-000001-00001" in it } }
        find(row, app.getString(R.string.leave_feedback))!!.performClick()
        val review = Robolectric.buildActivity(ReviewServiceActivity::class.java, startedActivity()).setup().get()
        await { review.findViewById<RecyclerView>(R.id.secondRecyclerView).takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val rating = review.findViewById<RatingBar>(R.id.ratingBar)
        rating.rating = 2f
        idle()
        rating.rating = 0f
        idle()
        assertEquals(false, review.findViewById<View>(R.id.button).isEnabled)

        rating.rating = 5f
        idle()
        assertEquals(true, review.findViewById<View>(R.id.button).isEnabled)
        find(rows(review.findViewById(R.id.secondRecyclerView)).first { "Быстро" in texts(it) }, "Быстро")!!.performClick()
        // the form scrolls to its send button, which is touched in the window
        val send = review.findViewById<View>(R.id.button)
        send.requestRectangleOnScreen(Rect(0, 0, send.width, send.height), true)
        repeat(3) { idle() }
        val at = IntArray(2).also { send.getLocationInWindow(it) }
        assertTrue("${send.width}x${send.height} at ${at[1]} of ${send.rootView.height}", send.isShown && send.width > 0 && send.height > 0 && at[1] >= 0 && at[1] + send.height <= send.rootView.height)
        touchAtCentre(send)
        await { server.received().firstOrNull { "POST /api/v1/user-orders/o1/review/" in it } }
        clickInDialog(review, app.getString(R.string.dialog_ok))
        await { review.isFinishing.takeIf { it } }
    }

    /** A received order's receipt opens from its details; an unreceived order offers none. */
    @Test
    fun aReceivedOrderOpensItsReceipt() {
        val (home, order) = openOrder("2024-000001-00001")
        composeClick(order, app.getString(R.string.order_yours_receipt_urls))
        val page = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        assertEquals(server.url().substringBefore("/api/") + "/receipt/o1", page.data.toString())

        home.get().onBackPressedDispatcher.onBackPressed()
        idle()
        rows(await { historyList(home) }).first { v -> texts(v).any { "2024-000002-00001" in it } }.performClick()
        val other = await { (screen(home.get()) as? OrderFragment)?.view?.findViewById<RecyclerView>(R.id.listView)?.takeIf { app.getString(R.string.order_repeat) in composeTexts(it) } }
        assertTrue(app.getString(R.string.order_yours_receipt_urls) !in composeTexts(other))
    }

    /**
     * A juristic order's receipt QR code: its thumbnail in the order's header opens the code full size
     * (brightness up while it shows), for each of the customer's two orders; a cancelled order shows no code.
     */
    @Test
    fun aJuristicOrderShowsItsReceiptQrCode() {
        val (home, received) = openOrder("2024-000001-00001")
        showQrCode(home.get(), received, "QR-7701234567-2024-000001-00001")
        home.get().onBackPressedDispatcher.onBackPressed()
        idle()
        rows(await { historyList(home) }).first { v -> texts(v).any { "2024-000002-00001" in it } }.performClick()
        val order = await { (screen(home.get()) as? OrderFragment)?.view?.findViewById<RecyclerView>(R.id.listView)?.takeIf { qrCodes(it).isNotEmpty() } }
        showQrCode(home.get(), order, "QR-7701234567-2024-000002-00001")

        composeClick(order, app.getString(R.string.order_cancel))
        clickInDialog(home.get(), app.getString(R.string.confirm_x))
        await { server.received().firstOrNull { "user-orders/o2/cancel/" in it } }
        await { composeTexts(order).takeIf { app.getString(R.string.order_cancel) !in it } }
        assertEquals(emptyList<String>(), qrCodes(order))
    }

    /** Taps the order's QR thumbnail of this code and closes the full-size code it opens. */
    private fun showQrCode(activity: FragmentActivity, order: RecyclerView, code: String) {
        assertEquals(listOf(code), qrCodes(order))
        val node = descendants(order).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() == listOf(code) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        val dialog = await { dialogs(activity).firstNotNullOfOrNull { it as? QRCodeBottomDialog }?.view?.takeIf { it.findViewById<ImageView>(R.id.qrImage).drawable != null } }
        assertEquals(1f, activity.window.attributes.screenBrightness)
        dialog.findViewById<View>(R.id.closeButton).performClick()
        await { dialogs(activity).none { it is QRCodeBottomDialog }.takeIf { it } }
        assertEquals(-1f, activity.window.attributes.screenBrightness)
    }

    /** The codes of the QR thumbnails the order's rows show. */
    private fun qrCodes(order: RecyclerView): List<String> =
        descendants(order).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty().filter { it.startsWith("QR-") } }.toList()

    /**
     * The products the customer bought (profile tab "Products history"); signed out, the row
     * asks to sign in first, and its button leads through the sign-in.
     */
    @Test
    fun productsHistoryListsWhatTheCustomerBought() {
        val home = startProfileTab()
        awaitSignedOutCabinet(home)
        clickMenuRow(home.get(), app.getString(R.string.cabinet_products_history))
        await { dialogs(home.get()).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, app.getString(R.string.help_auth_restriction)) } } }
        assertTrue(server.received().none { "shopping-history" in it })
        clickInDialog(home.get(), app.getString(R.string.dialog_title_auth))
        signIn(home)

        clickMenuRow(home.get(), app.getString(R.string.cabinet_products_history))
        val list = await { (screen(home.get()) as? ProductsHistoryFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // the grid has room on the screen and lays out its products there
        repeat(5) { idle() }
        val first = list.getChildAt(0)
        assertTrue("${list.height} px, ${list.childCount} rows", list.isShown && list.height > 0 && first != null && first.height > 0 && texts(first).isNotEmpty() &&
            IntArray(2).also { first.getLocationInWindow(it) }[1] < first.rootView.height)
        val names = rows(list).flatMap { texts(it) }
        for (name in listOf("Набор инструментов Krona 108 предметов", "Газонокосилка электрическая Sadovnik GK-1600", "Набор сверл по металлу Almaz 19 шт."))
            assertTrue(names.toString(), name in names)
        // no placeholder word on a row's buttons
        assertTrue(names.toString(), names.none { it == "Action" || it == "Cart" })
        // a card shows no counter that nothing fills; its button says what it opens, and a touch opens it
        list.requestLayout()
        idle()
        val card = list.getChildAt(0)
        assertEquals(View.GONE, card.findViewById<View>(R.id.counterView).visibility)
        assertEquals(app.getString(R.string.write_review), card.findViewById<TextView>(R.id.actionButton).text.toString())
        touchOnScreen(card.findViewById(R.id.actionButton))
        await { screen(home.get()) as? ru.cynetro.vseinstrumenti.ui.product.review.write.WriteReviewFragment }
    }

    // --- the app's start and its sign-in ---

    private fun startProfileTab(): ActivityController<HomeActivity> {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        await { screen(home.get()) as? MoreFragment }
        return home
    }

    /** The profile tab after signing in by password through its sign-in button, back on the tab. */
    private fun signedInProfileTab(): ActivityController<HomeActivity> {
        val home = startProfileTab()
        home.get().findViewById<View>(R.id.buttonSignIn).performClick()
        return signIn(home)
    }

    /** Signs in as the seeded customer in the sign-in flow the home screen has just started. */
    private fun signIn(home: ActivityController<HomeActivity>): ActivityController<HomeActivity> {
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        home.pause()
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        type((await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout), "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        await { flow.get().isFinishing.takeIf { it } }
        flow.pause().stop().destroy()
        home.resume()
        await { home.get().findViewById<TextView>(R.id.textUserName)?.text?.takeIf { it.isNotBlank() } }
        return home
    }

    /**
     * Waits until the profile tab's view model holds the signed-out cabinet it shows. The tab draws its rows
     * from the cabinet's answer at once, but the rows' listeners read the cabinet the view model keeps in the
     * database, which lags behind: until the answer is stored there it may still hold the start's user/
     * answer for the device session (an anonymous user), and a tap would then open a signed-in screen.
     */
    private fun awaitSignedOutCabinet(home: ActivityController<HomeActivity>) {
        val more = await { screen(home.get()) as? MoreFragment }
        var steady = 0
        await {
            val cabinet = more.viewModel?.cabinetInfo?.value
            steady = if (cabinet != null && cabinet.user == null && server.received().any { "GET /api/v1/cabinet/" in it }) steady + 1 else 0
            steady.takeIf { it >= 20 }
        }
    }

    /** The order numbers of the history rows shown. */
    private fun numbers(list: RecyclerView) = rows(list).mapNotNull { r -> texts(r).firstOrNull { "2024-" in it }?.substringAfterLast(' ') }

    private fun historyList(home: ActivityController<HomeActivity>) =
        (screen(home.get()) as? HistoryFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 }

    /** The order of this number opened from "All orders": the home activity and the order screen's list. */
    private fun openOrder(number: String): Pair<ActivityController<HomeActivity>, RecyclerView> {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_all_orders))
        rows(await { historyList(home) }).first { v -> texts(v).any { number in it } }.performClick()
        idle()
        val order = await { (screen(home.get()) as? OrderFragment)?.view?.findViewById<RecyclerView>(R.id.listView)?.takeIf { composeTexts(it).isNotEmpty() } }
        return home to order
    }

    private fun dialogs(activity: FragmentActivity): List<androidx.fragment.app.DialogFragment> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.isAdded }
    }

    /** Clicks the button with this text in a dialog the screen shows. */
    private fun clickInDialog(activity: FragmentActivity, text: String) {
        await { dialogs(activity).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, text) } } }.performClick()
        idle()
    }

    private fun find(v: View, text: String): View? =
        descendants(v).firstOrNull { it.visibility == View.VISIBLE && it is TextView && it.text?.toString() == text }

    private fun menuRows(home: HomeActivity): List<View> {
        val list = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** The rows of a list, laid out on a tall screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A tap as the user makes it: a touch down and up at the view's centre in its window. */
    private fun touchAtCentre(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        idle()
    }

    private fun clickMenuRow(home: HomeActivity, title: String) {
        menuRows(home).first { v -> texts(v).any { title == it } }.performClick()
        idle()
    }

    /** A touch (down, then up) at the view's centre on the screen, where a finger meets whatever is there. */
    private fun touchOnScreen(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        idle()
    }

    private fun type(field: View, text: String) {
        val edit = if (field is EditText) field else descendants(field).filterIsInstance<EditText>().first()
        edit.setText(text)
        idle()
    }

    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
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

    /**
     * Starts an intent as the device does: a single-top activity at the top takes it as a new intent; under the
     * screen [above] it does so only with CLEAR_TOP, which closes that screen.
     */
    private fun launch(top: ActivityController<HomeActivity>, intent: Intent, above: ActivityController<*>? = null): ActivityController<HomeActivity> {
        if (app.packageManager.getActivityInfo(intent.component!!, 0).launchMode != ActivityInfo.LAUNCH_SINGLE_TOP || top.get().javaClass.name != intent.component!!.className ||
            above != null && intent.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP == 0) return Robolectric.buildActivity(HomeActivity::class.java, intent).setup()
        if (above == null) return top.newIntent(intent)
        above.pause().stop().destroy()
        return top.newIntent(intent).resume()
    }

    private fun startedActivity(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }

    /** The texts a view shows. */
    private fun texts(view: View): List<String> =
        descendants(view).filter { it.visibility == View.VISIBLE }.filterIsInstance<TextView>()
            .map { norm(it.text) }.filter { it.isNotBlank() }.toList()

    /** Text with its no-break spaces (prices) as plain spaces. */
    private fun norm(text: CharSequence) = text.toString().replace('\u00A0', ' ').replace('\u202F', ' ')

    /** The texts of the Compose content under a view (read through its semantics). */
    private fun composeTexts(view: View): List<String> =
        descendants(view).filterIsInstance<ViewRootForTest>().flatMap { root ->
            root.semanticsOwner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { norm(it.text) } }
        }.toList()

    /** Clicks the Compose node under a view that shows this text. */
    private fun composeClick(view: View, text: String) {
        val node = descendants(view).filterIsInstance<ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
            .first { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
        node.config[SemanticsActions.OnClick].action!!.invoke()
        idle()
    }
}

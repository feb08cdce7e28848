package ru.evtatia.sdk.kassa.payments

import android.animation.ValueAnimator
import android.app.Activity
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import java.util.concurrent.TimeUnit
import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import android.widget.EditText
import android.widget.TextView
import com.google.android.material.bottomnavigation.BottomNavigationView
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.history.HistoryFragment
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment
import ru.cynetro.vseinstrumenti.ui.order.OrderFragment
import ru.cynetro.vseinstrumenti.ui.payment.PaymentFragment
import stubs.bankapp.BankAppActivity
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationActivity
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import stubs.payments.PaymentsServer
import stubs.store.StoreServer

/** The card and bank-app payments from the app's payment choice, through the SDK's dialogs, against the payment service's, the bank app's and the store's stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
@LooperMode(LooperMode.Mode.PAUSED)
class CheckoutTest {
    private val server = PaymentsServer.start(0)
    private val app = RuntimeEnvironment.getApplication()

    init {
        // no animations: the SDK's progress indicators would otherwise run forever on the paused looper
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
        app.getSharedPreferences("ru.evtatia.sdk.kassa.payments", 0).edit().putString("host", server.url()).commit()
    }

    @After
    fun stop() = server.stop()

    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(30) }

    private fun nodes(view: View): List<SemanticsNode> {
        fun roots(v: View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun SemanticsNode.says(text: String) = config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true

    private fun tap(view: View, text: String) {
        var node: SemanticsNode? = nodes(view).first { it.says(text) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
    }

    /**
     * A finger's touch on the clickable element showing [text], through the window: while the element isn't whole in the
     * window, the finger first swipes the form up (a screen that doesn't scroll leaves it out of reach).
     */
    private fun touch(view: View, text: String) {
        val root = view.rootView
        fun send(action: Int, x: Float, y: Float) {
            val time = android.os.SystemClock.uptimeMillis()
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, x, y, 0)); idle()
        }
        repeat(4) {
            var node: SemanticsNode? = nodes(view).first { it.says(text) }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            val shown = node.boundsInWindow
            if (node.size.height > 0 && shown.height >= node.size.height - 1 && shown.bottom <= root.height) {
                send(android.view.MotionEvent.ACTION_DOWN, shown.center.x, shown.center.y)
                send(android.view.MotionEvent.ACTION_UP, shown.center.x, shown.center.y)
                return
            }
            val x = root.width / 2f
            send(android.view.MotionEvent.ACTION_DOWN, x, root.height * 0.8f)
            (1..8).forEach { step -> send(android.view.MotionEvent.ACTION_MOVE, x, root.height * (0.8f - step * 0.07f)) }
            send(android.view.MotionEvent.ACTION_UP, x, root.height * 0.24f)
        }
        throw AssertionError("$text out of reach")
    }

    private fun type(view: View, label: String, value: String) {
        val field = nodes(view).first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && (n.says(label) || n.children.any { it.says(label) }) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle()
    }

    /**
     * The payments from the app's payment choice: a guest paying by number has no phone for SberPay; then the
     * signed-in customer's unpaid order -> its pay button -> the "in the app" choice runs the SDK; its token goes to the
     * store, the SDK confirms the payment (a card on the bank's page, SberPay in the bank's app with the customer's
     * phone; declined there, the choice reports it) and the order screen shows the result it is handed.
     */
    @Test
    fun theAppsPaymentChoiceRunsTheSdkAndTheOrderShowsItsResult() {
        val store = StoreServer.start(0)
        val screens = mutableListOf<ActivityController<*>>()
        fun <A : Activity> start(type: Class<A>, intent: Intent): ActivityController<A> = Robolectric.buildActivity(type, intent).setup().also { screens += it }
        try {
            val app = RuntimeEnvironment.getApplication() as App
            FirebaseApp.initializeApp(app)
            app.preferenceStorage.endpoint = store.url()
            start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            val choice = start(HomeActivity::class.java, started(app, HomeActivity::class.java)).get()
            await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
                .getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
            var homeScreen = start(HomeActivity::class.java, started(app, HomeActivity::class.java))
            var home = homeScreen.get()
            home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
            await { screen(home) as? MoreFragment }

            /** [openChoice] opens the payment choice; "in the app" and pay start the SDK's screen. */
            fun payInTheApp(openChoice: () -> Unit): Pair<ActivityController<CheckoutActivity>, View> {
                openChoice()
                val inApp = await { (screen(home) as? SelectPaymentTypeFragment)?.view?.let { find(it, "Картой или SberPay в приложении") } }
                (inApp.parent as View).performClick(); idle()
                screen(home)!!.requireView().findViewById<View>(R.id.button).performClick(); idle()
                val sdk = start(CheckoutActivity::class.java, nextStarted(home) { it.component?.className == CheckoutActivity::class.java.name }); idle()
                return sdk to ((sdk.get() as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment).dialog!!.window!!.decorView
            }

            /** The SDK's answer handed back to the app: the store is asked to pay with the token, the app starts the confirmation. */
            fun handBack(sdk: ActivityController<CheckoutActivity>, type: PaymentMethodType): ActivityController<ConfirmationActivity> {
                val paid = store.received().count { it == "POST /api/v1/payment/" }
                shadowOf(home).receiveResult(sdk.intent, shadowOf(sdk.get()).resultCode, shadowOf(sdk.get()).resultIntent)
                await { store.received().count { it == "POST /api/v1/payment/" }.takeIf { it > paid } }
                val confirmation = nextStarted(home) { it.component?.className == ConfirmationActivity::class.java.name }
                assertEquals(type, confirmation.getSerializableExtra(ConfirmationActivity.EXTRA_PAYMENT_METHOD_TYPE))
                return start(ConfirmationActivity::class.java, confirmation)
            }

            // a guest paying by the order's number has no phone: SberPay is refused, and the SDK closed is the app's "cancelled"
            val (guestSdk, guest) = payInTheApp {
                rows(await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
                    .first { v -> texts(v).contains(app.getString(R.string.cabinet_payment)) }.performClick()
                val form = await { (screen(home) as? PaymentFragment)?.view }
                typeText(form.findViewById(R.id.orderNumber), "2024-000002-00001")
                form.findViewById<View>(R.id.submitButton).performClick()
            }
            tap(guest, "SberPay")
            await { texts(guest).firstOrNull { it.startsWith("Payment failed") } }
            tap(guest, "Close")
            assertEquals(Activity.RESULT_FIRST_USER, shadowOf(guestSdk.get()).resultCode)
            shadowOf(home).receiveResult(guestSdk.intent, shadowOf(guestSdk.get()).resultCode, null)
            clickInDialog(home, await { dialogText(home, app.getString(R.string.checkout_cancelled_error)) })
            assertTrue(store.received().none { it == "POST /api/v1/payment/" })
            // the guest's card, confirmed on the bank's page: the payment form says the payment went through
            val (guestCardSdk, guestCard) = payInTheApp {}
            tap(guestCard, "Bank card")
            type(guestCard, "Card number", "4111 1111 1111 1111")
            type(guestCard, "Valid thru (MM/YY)", "12/30")
            type(guestCard, "CVC", "123")
            tap(guestCard, "Pay")
            await { guestCardSdk.get().isFinishing.takeIf { it } }
            val guestPage = handBack(guestCardSdk, PaymentMethodType.BANK_CARD)
            assertTrue(guestPage.get().onPageRequested(ConfirmationActivity.RETURN_URL))
            shadowOf(home).receiveResult(guestPage.intent, shadowOf(guestPage.get()).resultCode, shadowOf(guestPage.get()).resultIntent)
            await { dialogText(home, app.getString(R.string.payment_success_result_title)) }

            // the app opened again: its profile tab, signed in as the customer
            homeScreen.pause().stop()
            start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            homeScreen = start(HomeActivity::class.java, started(app, HomeActivity::class.java))
            home = homeScreen.get()
            home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
            await { screen(home) as? MoreFragment }

            home.findViewById<View>(R.id.buttonSignIn).performClick()
            val flow = start(AuthOrRegFlowActivity::class.java, started(app, AuthOrRegFlowActivity::class.java))
            homeScreen.pause()
            typeText(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
            flow.get().findViewById<View>(R.id.submitButton).performClick()
            typeText((await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout), "secret123")
            flow.get().findViewById<View>(R.id.thirdButton).performClick()
            await { flow.get().isFinishing.takeIf { it } }
            homeScreen.resume()
            await { home.findViewById<TextView>(R.id.textUserName)?.text?.takeIf { it.isNotBlank() } }
            rows(await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } })
                .first { v -> texts(v).contains(app.getString(R.string.cabinet_all_orders)) }.performClick()
            rows(await { (screen(home) as? HistoryFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) >= 2 } })
                .first { v -> texts(v).any { "2024-000002-00001" in it } }.performClick()

            // a card: one failing the Luhn check is refused in the SDK, a valid one is paid and confirmed on the bank's page
            val payOrder = {
                val order = await { (screen(home) as? OrderFragment)?.view?.findViewById<RecyclerView>(R.id.listView)?.takeIf { v -> texts(v).contains("Оплатить онлайн") } }
                tap(order, "Оплатить онлайн")
            }
            val (cardSdk, view) = payInTheApp(payOrder)
            tap(view, "Bank card")
            type(view, "Card number", "4111 1111 1111 1112")
            type(view, "Valid thru (MM/YY)", "12/30")
            type(view, "CVC", "12")
            touch(view, "Pay")
            assertTrue(texts(view).toString(), "Check the card number" in texts(view) && "Check the CVC" in texts(view) && !cardSdk.get().isFinishing)
            // the form showing its errors, its pay button is still reached (the form scrolls)
            type(view, "Card number", "5105 1051 0510 5100")
            type(view, "CVC", "123")
            touch(view, "Pay")
            await { cardSdk.get().isFinishing.takeIf { it } }
            val card = Checkout.createTokenizationResult(shadowOf(cardSdk.get()).resultIntent)
            assertEquals(PaymentMethodType.BANK_CARD, card.paymentMethodType)
            assertEquals("5100", server.token(card.paymentToken)!!.get("last4").asString) // the payment service knows the token the app gets
            val page = handBack(cardSdk, PaymentMethodType.BANK_CARD)
            // the screen turned, the bank's page is shown again
            page.recreate()
            assertEquals(page.intent.getStringExtra(ConfirmationActivity.EXTRA_CONFIRMATION_URL),
                shadowOf(descendants(page.get().window.decorView).filterIsInstance<android.webkit.WebView>().single()).lastLoadedUrl)
            assertTrue(page.get().onPageRequested(ConfirmationActivity.RETURN_URL))
            shadowOf(home).receiveResult(page.intent, shadowOf(page.get()).resultCode, shadowOf(page.get()).resultIntent)
            clickInDialog(home, await { dialogText(home, app.getString(R.string.prepayment_invisible_title)) })

            // SberPay: the customer's phone is the payer's; declined in the bank's app, the choice says so; confirmed, the order does
            fun sberPay(openChoice: () -> Unit, bankButton: Int): ActivityController<ConfirmationActivity> {
                val (sberSdk, choose) = payInTheApp(openChoice)
                tap(choose, "SberPay")
                await { sberSdk.get().isFinishing.takeIf { it } }
                val sber = Checkout.createTokenizationResult(shadowOf(sberSdk.get()).resultIntent)
                assertEquals(PaymentMethodType.SBERBANK, sber.paymentMethodType)
                assertEquals("+79990000001", server.token(sber.paymentToken)!!.get("phone").asString)
                val confirm = handBack(sberSdk, PaymentMethodType.SBERBANK)
                val bank = nextStarted(confirm.get()) { it.data?.scheme == "evtatia-sberpay" }
                val bankApp = start(BankAppActivity::class.java, Intent(bank)).get()
                ((bankApp.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(bankButton)).performClick()
                shadowOf(confirm.get()).receiveResult(bank, shadowOf(bankApp).resultCode, shadowOf(bankApp).resultIntent)
                await { confirm.get().isFinishing.takeIf { it } }
                shadowOf(home).receiveResult(confirm.intent, shadowOf(confirm.get()).resultCode, shadowOf(confirm.get()).resultIntent)
                return confirm
            }
            assertEquals(Activity.RESULT_FIRST_USER, shadowOf(sberPay(payOrder, 2).get()).resultCode)
            clickInDialog(home, await { dialogText(home, app.getString(R.string.error_loading_order)) })
            assertEquals(Activity.RESULT_OK, shadowOf(sberPay({}, 1).get()).resultCode)
            await { dialogText(home, app.getString(R.string.prepayment_visible_title)) }
        } finally {
            screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
            store.stop()
        }
    }

    /** The next activity [activity] starts for a result that [matches] (the started list is shared by all activities). */
    private fun nextStarted(activity: Activity, matches: (Intent) -> Boolean): Intent =
        await { generateSequence { shadowOf(activity).nextStartedActivityForResult?.intent }.firstOrNull(matches) }

    private fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.isAdded }
    }

    /** The view of a shown dialog holding this text. */
    private fun dialogText(activity: FragmentActivity, text: String): View? =
        dialogs(activity).firstNotNullOfOrNull { d -> d.dialog?.window?.decorView?.let { find(it, text) } }

    /** Clicks the first button of the dialog that shows [inDialog]. */
    private fun clickInDialog(activity: FragmentActivity, inDialog: View) {
        descendants(inDialog.rootView).first { it is android.widget.Button && it.visibility == View.VISIBLE }.performClick(); idle()
    }

    private fun find(v: View, text: String): View? =
        descendants(v).firstOrNull { it.visibility == View.VISIBLE && it is TextView && it.text?.toString() == text }

    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
    }

    /** The texts a view shows, its Compose content's included. */
    private fun texts(view: View): List<String> =
        descendants(view).filter { it.visibility == View.VISIBLE }.filterIsInstance<TextView>().map { it.text.toString() }.toList() +
            nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /** The rows of a list, laid out on a tall screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        idle()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun typeText(field: View, text: String) {
        (if (field is EditText) field else descendants(field).filterIsInstance<EditText>().first()).setText(text)
        idle()
    }

    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    private fun <T : Any> await(value: () -> T?): T {
        repeat(200) {
            idle()
            value()?.let { return it }
        }
        throw AssertionError("nothing after 20 s")
    }

    /** The next intent the app started for an activity of [type]. */
    private fun started(app: App, type: Class<*>): Intent = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name } }
}

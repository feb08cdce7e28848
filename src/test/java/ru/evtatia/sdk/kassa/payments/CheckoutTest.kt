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
import java.math.BigDecimal
import java.util.Currency
import java.util.concurrent.TimeUnit
import android.content.Intent
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import navigation.NavGraphDirections
import com.google.firebase.FirebaseApp
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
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
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.PaymentButton
import ru.cynetro.vseinstrumenti.data.model.PaymentItem
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.payment.selectpaymenttype.SelectPaymentTypeFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationActivity
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import stubs.payments.PaymentsServer
import stubs.store.StoreServer

/** S1: a card payment from the app's payment choice, through the SDK's payment dialog, against the payment service's and the store's stand-ins. */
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

    private fun texts(view: View) = nodes(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun tap(view: View, text: String) {
        var node: SemanticsNode? = nodes(view).first { it.says(text) }
        while (node != null && node.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        node!!.config[SemanticsActions.OnClick].action!!.invoke(); idle()
    }

    private fun type(view: View, label: String, value: String) {
        val field = nodes(view).first { n -> n.config.getOrNull(SemanticsActions.SetText) != null && (n.says(label) || n.children.any { it.says(label) }) }
        field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle()
    }

    /** S1 from the app's payment choice (job 60): the order's "pay in the app" option runs the SDK and hands its token to the store. */
    @Test
    fun theAppsPaymentChoiceRunsTheSdkAndSendsItsTokenToTheStore() {
        val store = StoreServer.start(0)
        val screens = mutableListOf<ActivityController<*>>()
        fun <A : Activity> start(type: Class<A>, intent: Intent): A = Robolectric.buildActivity(type, intent).setup().also { screens += it }.get()
        try {
            val app = RuntimeEnvironment.getApplication() as App
            FirebaseApp.initializeApp(app)
            app.preferenceStorage.endpoint = store.url()
            start(SplashActivity::class.java, Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER))
            val choice = start(HomeActivity::class.java, started(app))
            await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
                .getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
            val home = start(HomeActivity::class.java, started(app))

            val inApp = PaymentItem("sdk", "sdk", "Card in the app", null, null, null, PaymentItem.PaymentType.EVTATIA, null, true)
            val button = PaymentButton("o2", "Pay online", 1500, "RUB", "Shop", "Order 2024-0002", null, "app", "h", listOf(inApp))
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
                .navigate(NavGraphDirections.selectPaymentTypeAction(button))
            val choose = await { (screen(home) as? SelectPaymentTypeFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
            choose.getChildAt(0).performClick(); idle()
            screen(home)!!.requireView().findViewById<View>(R.id.button).performClick(); idle()

            val checkout = shadowOf(home).nextStartedActivityForResult
            assertEquals(CheckoutActivity::class.java.name, checkout.intent.component?.className)
            val activity = start(CheckoutActivity::class.java, checkout.intent); idle()
            val view = ((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment).dialog!!.window!!.decorView
            tap(view, "Bank card")
            type(view, "Card number", "4111 1111 1111 1112") // fails the Luhn check
            type(view, "Valid thru (MM/YY)", "12/30")
            type(view, "CVC", "123")
            tap(view, "Pay")
            assertTrue(!activity.isFinishing)
            type(view, "Card number", "4111 1111 1111 1111")
            tap(view, "Pay")
            repeat(20) { idle(); Thread.sleep(50) }
            val result = Checkout.createTokenizationResult(shadowOf(activity).resultIntent)
            assertEquals(PaymentMethodType.BANK_CARD, result.paymentMethodType)
            assertNotNull(server.token(result.paymentToken)) // the payment service knows the token the app gets
            shadowOf(home).receiveResult(checkout.intent, shadowOf(activity).resultCode, shadowOf(activity).resultIntent)

            await { store.received().firstOrNull { it == "POST /api/v1/payment/" } }
            val confirmation = await { shadowOf(home).nextStartedActivityForResult }
            assertEquals(ConfirmationActivity::class.java.name, confirmation.intent.component?.className)

            // the same choice paid with another card gets a token of its own
            val again = start(CheckoutActivity::class.java, checkout.intent); idle()
            val form = ((again as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment).dialog!!.window!!.decorView
            tap(form, "Bank card")
            type(form, "Card number", "5555 5555 5555 4444")
            type(form, "Valid thru (MM/YY)", "01/29")
            type(form, "CVC", "321")
            tap(form, "Pay")
            repeat(20) { idle(); Thread.sleep(50) }
            val second = Checkout.createTokenizationResult(shadowOf(again).resultIntent).paymentToken
            assertTrue(second != result.paymentToken && server.token(second) != null)
        } finally {
            screens.reversed().forEach { it.pause().stop().destroy() }
            store.stop()
        }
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

    private fun started(app: App): Intent = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }
}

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
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.LooperMode
import org.robolectric.shadows.ShadowLooper
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.ui.CheckoutActivity
import stubs.payments.PaymentsServer

/** S1: a card payment from the SDK's entry, through its payment dialog, against the payment service's stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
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

    @Test
    fun aCardPaymentEndsWithATokenOnlyForAValidCard() {
        val intent = Checkout.createEvtaTiaIntent(app, "Shop", "Order 42", BigDecimal(1500), Currency.getInstance("RUB"), "+79001234567")
        val activity = Robolectric.buildActivity(CheckoutActivity::class.java, intent).setup().get(); idle()
        val dialog = (activity as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment
        val view = dialog.dialog!!.window!!.decorView

        tap(view, "Bank card")
        type(view, "Card number", "4111 1111 1111 1112") // fails the Luhn check
        type(view, "Valid thru (MM/YY)", "12/30")
        type(view, "CVC", "123")
        tap(view, "Pay")
        assertTrue(!activity.isFinishing)

        type(view, "Card number", "4111 1111 1111 1111")
        tap(view, "Pay")
        repeat(20) { idle(); Thread.sleep(50) }
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val result = Checkout.createTokenizationResult(shadowOf(activity).resultIntent)
        assertEquals(PaymentMethodType.BANK_CARD, result.paymentMethodType)
        assertNotNull(server.token(result.paymentToken)) // the service knows the token the app gets
    }
}

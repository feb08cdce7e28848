package app.spay

import device.signals.CollectorConfig
import device.signals.SignalCollector
import device.signals.StateHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import spay.sdk.RedirectActivity
import spay.sdk.SPaySdk
import spay.sdk.SPaySdkApp
import spay.sdk.api.PaymentResult
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import spay.sdk.view.PhoneNumberCompositeView
import zone.bi.mobile.fingerprint.api.SignalType
import zone.bi.mobile.fingerprint.api.serialize.HmacSigner
import zone.bi.mobile.sdk.SdkConfig
import zone.bi.mobile.sdk.SdkSessionFactory

/**
 * The bank-app payment SDK's jobs from their entries, on Robolectric's Android.
 * The payment runs from SPayLauncher/SPaySdk.pay to the SDK's screen, the sign-in on to the bank's app (stubs.bankapp) and back; the
 * server stand-in is stubs.spay.SPayServer.
 */
@RunWith(RobolectricTestRunner::class)
class SpayJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    private fun collect(vararg types: SignalType) =
        JSONObject(SignalCollector(app).collect(CollectorConfig(types.toList())).buildPayload())

    /** The merchant's call opens the SDK's screen for its order, with a session holding the order and the callback. */
    @Test
    fun payWithBonusesOpensTheSdkForTheOrder() {
        val results = mutableListOf<PaymentResult>()
        val callback: (PaymentResult) -> Unit = { results += it }
        SPayLauncher.launchWithBonuses(SPaySdk(), app, "order-7", "150000", "tools-shop", "Tools shop", "Drill", callback)

        val started = shadowOf(app).nextStartedActivity
        assertEquals(RedirectActivity::class.java.name, started.component!!.className)
        assertEquals("150000", started.getStringExtra(SPaySdk.EXTRA_AMOUNT))
        assertEquals("WithBonuses", started.getStringExtra(SPaySdk.EXTRA_METHOD))
        val session = SPaySdkApp.instance.sdkComponent as OrderScreenViewModel
        assertEquals("order-7", session.merchantData!!.orderId)
        assertEquals("tools-shop", session.merchantData!!.merchantLogin)
        assertEquals(null, session.merchantData!!.phoneNumber)
        assertSame(callback, PaymentCallbackHolder.callback)

        // a second payment starts a session of its own
        SPayLauncher.launchWithBonuses(SPaySdk(), app, "order-8", "990", "tools-shop", "Tools shop", "Saw", callback)
        assertEquals("order-8", (SPaySdkApp.instance.sdkComponent as OrderScreenViewModel).merchantData!!.orderId)
        assertNotSame(session, SPaySdkApp.instance.sdkComponent)
        assertEquals(RedirectActivity::class.java.name, shadowOf(app).nextStartedActivity.component!!.className)
        assertTrue(results.isEmpty())

        // without the SDK object the launcher refuses before any screen opens
        assertThrows(NullPointerException::class.java) {
            SPayLauncher.launchWithBonuses(null, app, "order-9", "1", "tools-shop", "Tools shop", "Saw", callback)
        }
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertEquals("order-8", (SPaySdkApp.instance.sdkComponent as OrderScreenViewModel).merchantData!!.orderId)
    }

    /**
     * Lets the main looper run (the SDK's coroutines and its 500 ms wait) until cond holds, for at most 20 s of its time,
     * giving the SDK's server calls (on their own threads) real time between the steps.
     */
    private fun await(cond: () -> Boolean) {
        val looper = shadowOf(android.os.Looper.getMainLooper())
        repeat(200) {
            looper.idleFor(java.time.Duration.ofMillis(100))
            if (cond()) return
            Thread.sleep(50)
        }
        throw AssertionError("not reached in time")
    }

    /** The bank's app (stubs.bankapp stand-in) answers "spaybank://" on this device. */
    private fun installBankApp() {
        val bank = android.content.ComponentName(app, stubs.bankapp.SignInBankAppActivity::class.java)
        val pm = shadowOf(app.packageManager)
        pm.addActivityIfNotPresent(bank)
        pm.addIntentFilterForActivity(bank, android.content.IntentFilter(android.content.Intent.ACTION_VIEW).apply {
            addCategory(android.content.Intent.CATEGORY_DEFAULT)
            addDataScheme("spaybank")
        })
    }

    /** The SDK's screen that openBankSignIn opened last. */
    private var sdkScreen: org.robolectric.android.controller.ActivityController<RedirectActivity>? = null

    /** Opens the SDK for an order and lets it go to the bank's app; returns the SDK's screen and the bank app. */
    private fun openBankSignIn(orderId: String, merchant: String = "tools-shop", amount: String = "5000", callback: (PaymentResult) -> Unit = {}): Pair<org.robolectric.android.controller.ActivityController<RedirectActivity>, stubs.bankapp.SignInBankAppActivity> {
        SPayLauncher.launchWithBonuses(SPaySdk(), app, orderId, amount, merchant, "Tools shop", "Drill", callback)
        val sdk = org.robolectric.Robolectric.buildActivity(RedirectActivity::class.java, shadowOf(app).nextStartedActivity).setup().also { sdkScreen = it }
        await { shadowOf(sdk.get()).peekNextStartedActivity() != null }
        val toBank = shadowOf(sdk.get()).nextStartedActivity
        assertEquals("spaybank", toBank.data!!.scheme)
        assertEquals(app.packageName, toBank.data!!.getQueryParameter("client"))
        return sdk to org.robolectric.Robolectric.buildActivity(stubs.bankapp.SignInBankAppActivity::class.java, toBank).setup().get()
    }

    private fun android.app.Activity.press(text: String) {
        fun find(v: android.view.View): android.view.View? = when {
            v is android.widget.Button && v.text == text -> v
            v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
            else -> null
        }
        // a touch at the button's centre, as the user taps it
        val button = find(window.decorView)!!
        val at = IntArray(2).also { button.getLocationInWindow(it) }
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0, 0, action, at[0] + button.width / 2f, at[1] + button.height / 2f, 0))
        shadowOf(android.os.Looper.getMainLooper()).idle()
    }

    /** The SDK signs the user in through the bank's app; the app's answer comes back to the SDK's screen through its own return address. */
    @Test
    fun signsInThroughTheBankApp() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            signInThroughTheBankApp(server)
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    private fun signInThroughTheBankApp(server: stubs.spay.SPayServer) {
        installBankApp()
        // two orders, each signed in with a code of its own
        val codes = mutableSetOf<String>()
        for (orderId in listOf("order-16", "order-19")) {
            var (sdk, bank) = openBankSignIn(orderId)
            // the system destroys the SDK's screen behind the bank's app and restores it with the bank's answer: it asks the bank's app again
            if (orderId == "order-19") {
                val saved = android.os.Bundle().also { sdk.saveInstanceState(it).pause().stop().destroy() }
                sdk = org.robolectric.Robolectric.buildActivity(RedirectActivity::class.java, sdk.intent).setup(saved)
                bank.press("Allow")
                sdk.newIntent(shadowOf(bank).nextStartedActivity)
                await { shadowOf(sdk.get()).peekNextStartedActivity() != null }
                bank = org.robolectric.Robolectric.buildActivity(stubs.bankapp.SignInBankAppActivity::class.java, shadowOf(sdk.get()).nextStartedActivity).setup().get()
            }
            bank.press("Allow")
            val answer = shadowOf(bank).nextStartedActivity
            assertTrue(answer.data.toString().startsWith("spaysdk://payment?code="))
            sdk.newIntent(answer)
            val state = SdkHolder.appComponent!!.stateHolder.state
            // with the bank's code the SDK opens the order's session at the server and signs it in (then its sheet loads)
            val code = answer.data!!.getQueryParameter("code")!!
            await { state.value.stage is PaymentScreen }
            codes += code
            val sessionId = SdkHolder.sdkSession!!.getSessionId()
            assertTrue(server.requests().any { it.startsWith("POST /sdk/v1/auth") && it.contains("\"sessionId\":\"$sessionId\"") &&
                it.contains("\"bnplToken\":\"$code\"") && it.contains("\"orderId\":\"$orderId\"") && it.contains("\"authMethod\":\"SBOL\"") })
            assertFalse(state.value.hasErrorStage)

            val dependencies = SdkHolder.appComponent!!
            kotlinx.coroutines.runBlocking {
                suspend fun signIn(code: String?) = dependencies.sdkAuthUseCase.runHandler(GetSdkAuthUseCaseRequestParams("", spay.sdk.domain.model.request.SdkAuthRequestBody(
                    "spaysdk://payment", sessionId, null, code, orderId, "tools-shop", app.packageName, "SBOL")), kotlinx.coroutines.Dispatchers.IO)
                // without a code the server refuses, and the screen shows its error
                signIn(null)
                assertTrue(state.value.hasErrorStage)
                assertEquals("UNAUTHORIZED", ((state.value.stage as ErrorWrapper).error as spay.sdk.domain.model.response.ErrorEntity.ApiError).errorCode)
            }
        }
        assertEquals(2, codes.size)
        assertTrue(server.requests().any { it.contains("sdk/v1/auth") })

        // the user goes back from the SDK's screen while its sign-in ends: the closing screen opens no sheet, the merchant is told once
        val ended = mutableListOf<PaymentResult>()
        val (sdk5, bank5) = openBankSignIn("order-14") { ended += it }
        bank5.press("Allow")
        sdk5.newIntent(shadowOf(bank5).nextStartedActivity)
        sdk5.get().onBackPressedDispatcher.onBackPressed()
        await { SdkHolder.appComponent!!.stateHolder.state.value.stage is SdkAuthSuccess || sdk5.get().supportFragmentManager.findFragmentByTag(RedirectActivity.SHEET_TAG) != null }
        sdk5.pause().stop().destroy()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(listOf(PaymentResult.Cancel("order-14", "")), ended)

        // the user refuses in the bank's app: no sign-in, the payment shows an error, the merchant is told once and the screen closes
        val refused = mutableListOf<PaymentResult>()
        val (sdk2, bank2) = openBankSignIn("order-17") { refused += it }
        bank2.press("Refuse")
        sdk2.newIntent(shadowOf(bank2).nextStartedActivity)
        val state2 = SdkHolder.appComponent!!.stateHolder.state
        await { state2.value.hasErrorStage }
        assertEquals(PayResultErrorEvent(spay.sdk.domain.model.response.ErrorEntity.Unknown), state2.value.stage)
        assertEquals(listOf(PaymentResult.Cancel("order-17", "")) to true, refused to sdk2.get().isFinishing)

        // the user leaves the bank's app without answering and goes back twice from the SDK's screen: the merchant is told once
        val left = mutableListOf<PaymentResult>()
        val sdk4 = openBankSignIn("order-15") { left += it }.first
        repeat(2) { sdk4.get().onBackPressedDispatcher.onBackPressed() }
        assertEquals(listOf(PaymentResult.Cancel("order-15", "")) to true, left to sdk4.get().isFinishing)

        // the server refuses the order's session (an unknown merchant, a sum not in kopecks): the error stage, the merchant told
        for ((merchant, amount, error) in listOf(Triple("no-shop", "5000", spay.sdk.domain.model.response.ErrorEntity.AccessDenied),
                Triple("tools-shop", "12,50", spay.sdk.domain.model.response.ErrorEntity.ApiError("BAD_AMOUNT", "the order's sum must be positive")))) {
            val results = mutableListOf<PaymentResult>()
            val (sdk3, bank3) = openBankSignIn("order-18", merchant, amount) { results += it }
            bank3.press("Allow")
            sdk3.newIntent(shadowOf(bank3).nextStartedActivity)
            await { results.isNotEmpty() }
            assertEquals(FlowWrapper(ErrorWrapper(error), true), SdkHolder.appComponent!!.stateHolder.state.value)
            assertEquals(listOf(PaymentResult.Cancel("order-18", "")), results)
            assertTrue("the SDK's screen closes, no blank screen is left", sdk3.get().isFinishing)
        }
    }

    private fun textsOf(v: android.view.View): List<String> = when (v) {
        is android.widget.TextView -> listOf(v.text.toString())
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { textsOf(v.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Opens the payment sheet of an order after the bank-app sign-in, once it shows its card list; returns the sheet. The
     * bonus screen's button pays, so the card list is what the sheet shows when the bonus points don't load: here the
     * session's bonus feature is switched off (BonusesPaymentState.disableBonuses) before the order screen loads.
     */
    private fun sheetAfterSignIn(orderId: String, callback: (PaymentResult) -> Unit = {}): PaymentBottomSheetFragment {
        val (sdk, bank) = openBankSignIn(orderId, callback = callback)
        val component = SdkHolder.appComponent!!
        BonusesPaymentState.disableBonuses(BonusesPaymentState(component.otpApi, component.effectHandler, component.paymentContext))
        bank.press("Allow")
        sdk.newIntent(shadowOf(bank).nextStartedActivity)
        val sheets = sdk.get().supportFragmentManager
        await { (sheets.findFragmentByTag(RedirectActivity.SHEET_TAG) as? PaymentBottomSheetFragment)
            ?.childFragmentManager?.findFragmentByTag("PaymentToolsFragment")?.isResumed == true }
        return sheets.findFragmentByTag(RedirectActivity.SHEET_TAG) as PaymentBottomSheetFragment
    }

    /**
     * Opens the payment sheet of an order after the bank-app sign-in (its card list shown: the server stand-in's card
     * with its balance) and taps the card, which gets the payment's one-time password sent; returns the sheet and the row.
     */
    private fun sheetWithTappedCard(orderId: String, server: stubs.spay.SPayServer, callback: (PaymentResult) -> Unit): Pair<PaymentBottomSheetFragment, android.view.View> {
        val sheet = sheetAfterSignIn(orderId, callback)
        await { (sheet.childFragmentManager.findFragmentByTag("PaymentToolsFragment") as? PaymentToolsFragment)?.binding?.recyclerView?.adapter?.itemCount == 2 }
        val list = (sheet.childFragmentManager.findFragmentByTag("PaymentToolsFragment") as PaymentToolsFragment).binding!!.recyclerView
        await { list.childCount == 2 }
        val shown = textsOf(sheet.dialog!!.window!!.decorView)
        assertTrue(shown.toString(), shown.contains("•• 4417") && shown.any { "15000" in it })

        // the user taps the card: the server sends the one-time password of this payment with it
        val state = SdkHolder.appComponent!!.stateHolder.state
        fun tappable(v: android.view.View): android.view.View? = if (v.hasOnClickListeners()) v else
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { tappable(g.getChildAt(it)) } }
        val row = tappable((0 until list.childCount).map { list.getChildAt(it) }.first { "•• 4417" in textsOf(it) })!!
        row.performClick()
        await { state.value.stage is OneTimePasswordState }
        assertEquals(FlowWrapper(OneTimePasswordState(ConfirmCodeSent("+7 *** ***-45-67", "•• 4417"), 45000L), false), state.value)
        assertEquals(5, server.lastOtp(SdkHolder.sdkSession!!.getSessionId()).length)
        assertTrue(server.requests().any { it.startsWith("POST /sdk/v1/otp ") && it.contains("\"paymentToken\":\"card-4417\"") &&
            it.contains("\"orderId\":\"$orderId\"") })
        return sheet to row
    }

    /**
     * Back from the bank's app the SDK signs the order's session in and shows its payment sheet with the user's card
     * for the order (the server stand-in's priority card, with its balance); the tapped card gets the payment's one-time
     * password sent; tapping again is refused by the server and shown as an error; leaving the sheet unpaid tells the
     * merchant's callback so.
     */
    @Test
    fun paymentSheetShowsTheCardAndReportsToTheMerchant() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            for (orderId in listOf("order-27", "order-28")) {
                val results = mutableListOf<PaymentResult>()
                val (sheet, row) = sheetWithTappedCard(orderId, server) { results += it }
                val state = SdkHolder.appComponent!!.stateHolder.state
                assertTrue(results.isEmpty())

                // a second tap asks again for the same payment: the server refuses (a code was sent), the screen shows it
                row.performClick()
                await { state.value.hasErrorStage }
                assertEquals(CreateOtpErrorEvent(spay.sdk.domain.model.response.ErrorEntity.DoubleOtpCall), state.value.stage)

                // the user turns the phone, or the phone turns to night mode: the sheet stays open and the merchant is told nothing
                RuntimeEnvironment.setQualifiers(if (orderId == "order-27") "+land" else "+night")
                sdkScreen!!.configurationChange()
                shadowOf(android.os.Looper.getMainLooper()).idle()
                assertEquals(emptyList<PaymentResult>() to sheet, results to sdkScreen!!.get().supportFragmentManager.findFragmentByTag(RedirectActivity.SHEET_TAG))
                assertTrue(sheet.dialog!!.isShowing)

                // the user leaves the sheet (back): the merchant is told that nothing was paid
                sheet.dialog!!.cancel()
                await { results.isNotEmpty() }
                assertEquals(listOf(PaymentResult.Cancel(orderId, "")), results)
                assertEquals(CancelledStage, state.value.stage)
                assertTrue("the SDK's screen closes with its sheet", sdkScreen!!.get().isFinishing)
            }
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /**
     * The sheet's code screen shows where the card's one-time password went; a wrong code typed there is refused by
     * the server (its message shown, the code kept for another try), the right one is confirmed and the payment goes on with
     * the card: its token with the fraud check, then the payment, which the server answers unpaid; leaving tells the
     * merchant's callback so.
     */
    @Test
    fun confirmsThePaymentCodeOnTheCodeScreen() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            val results = mutableListOf<PaymentResult>()
            val (sheet, _) = sheetWithTappedCard("order-29", server) { results += it }
            val screen = codeScreen(sheet)
            assertEquals("Код отправлен на +7 *** ***-45-67", screen.title.text.toString())
            val state = SdkHolder.appComponent!!.stateHolder.state
            val code = server.lastOtp(SdkHolder.sdkSession!!.getSessionId())

            screen.code.setText(code.map { if (it == '9') '0' else it + 1 }.joinToString(""))
            await { screen.message.text.toString() == "Неверный код" }
            assertTrue(state.value.hasErrorStage)
            assertEquals(1, server.requests().count { it.startsWith("POST /sdk/v1/otp/confirm ") })

            // the right code: the payment goes on with the card (its token with the fraud check, then the payment)
            screen.code.setText(code)
            await { state.value.stage == DefaultStage.INSTANCE }
            assertEquals(2, server.requests().count { it.startsWith("POST /sdk/v1/otp/confirm ") })
            val paid = server.requests().filter { it.startsWith("POST /sdk/v1/token/fraud ") || it.startsWith("POST /sdk/v1/pay ") }
            assertEquals(2, paid.size)
            assertTrue(paid[0].startsWith("POST /sdk/v1/token/fraud "))
            assertTrue(paid.toString(), paid.all { it.contains("\"paymentId\":\"card-4417\"") && it.contains("\"orderId\":\"order-29\"") &&
                it.contains("\"sessionId\":\"${SdkHolder.sdkSession!!.getSessionId()}\"") })

            sheet.dialog!!.cancel()
            await { results.isNotEmpty() }
            assertEquals(listOf(PaymentResult.Cancel("order-29", "")), results)
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /**
     * The user leaves the SDK's screen after the code was sent (e.g. to read the message) and comes back: the sheet
     * is started anew, and the code confirmed then still lets the payment go on with the card. The system may also destroy
     * the screen in the background and restore it: it comes back at the code screen, without opening the bank's app again.
     */
    @Test
    fun paymentGoesOnWhenTheSheetComesBackBeforeTheCode() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            sheetWithTappedCard("order-30", server) {}
            sdkScreen!!.pause().stop().start().resume()
            val saved = android.os.Bundle().also { sdkScreen!!.saveInstanceState(it).pause().stop().destroy() }
            val restored = org.robolectric.Robolectric.buildActivity(RedirectActivity::class.java, sdkScreen!!.intent).setup(saved)
            Thread.sleep(1000)
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1))
            val sheet = restored.get().supportFragmentManager.findFragmentByTag(RedirectActivity.SHEET_TAG) as PaymentBottomSheetFragment
            assertEquals(null to true, shadowOf(app).nextStartedActivity to (sheet.childFragmentManager.findFragmentByTag("OtpFragment")?.isVisible == true))

            codeScreen(sheet).code.setText(server.lastOtp(SdkHolder.sdkSession!!.getSessionId()))
            await { SdkHolder.appComponent!!.stateHolder.state.value.stage == DefaultStage.INSTANCE }
            assertTrue(server.requests().any { it.startsWith("POST /sdk/v1/pay ") && it.contains("\"orderId\":\"order-30\"") })
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /** The sheet's code screen once the card's one-time password is sent. */
    private fun codeScreen(sheet: PaymentBottomSheetFragment): OtpBinding {
        await { (sheet.childFragmentManager.findFragmentByTag("OtpFragment") as? OtpFragment)?.binding?.title?.text?.isNotEmpty() == true }
        return (sheet.childFragmentManager.findFragmentByTag("OtpFragment") as OtpFragment).binding!!
    }

    /**
     * Paying with bonus points. Back from the bank's app, the sheet of the order loads the user's bonus points from the
     * server stand-in (the launch pays with bonuses) and shows the bonus screen: the points the order takes, the user's
     * balance and the card paying the rest. Its button pays the order at the server with those points; the server answers
     * unpaid, so the payment ends unpaid.
     */
    @Test
    fun paysWithBonusPoints() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            val results = mutableListOf<PaymentResult>()
            val (sdk, bank) = openBankSignIn("order-20") { results += it }
            bank.press("Allow")
            sdk.newIntent(shadowOf(bank).nextStartedActivity)
            val sheets = sdk.get().supportFragmentManager
            await { sheets.findFragmentByTag(RedirectActivity.SHEET_TAG) != null }
            val sheet = sheets.findFragmentByTag(RedirectActivity.SHEET_TAG) as PaymentBottomSheetFragment
            val state = SdkHolder.appComponent!!.stateHolder.state
            await { (sheet.childFragmentManager.findFragmentByTag("SpayBonusFragment") as? SpayBonusFragment)?.binding?.balance?.text?.isNotEmpty() == true }
            val screen = sheet.childFragmentManager.findFragmentByTag("SpayBonusFragment") as SpayBonusFragment
            // 50 roubles take 50 of the user's 2 500 points; the priority card pays the rest
            assertEquals(listOf("Оплата бонусами", "•• 4417", "Спишется бонусов: 50", "2500"), textsOf(screen.requireView()).take(4))
            assertEquals(listOf("Оплатить бонусами"), textsOf(screen.binding!!.button))

            screen.binding!!.button.performClick()
            await { state.value.stage is DefaultStage }
            assertTrue(server.requests().any { it.startsWith("POST /sdk/v1/pay ") && it.contains("\"sumBonuses\":50") &&
                it.contains("\"paymentId\":\"card-4417\"") && it.contains("\"orderId\":\"order-20\"") })
            assertFalse(state.value.hasErrorStage)
            assertTrue(results.isEmpty())
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /**
     * Paying with bonus points, the order paid: the server stand-in answers unpaid by itself, so the test turns the order's session there
     * paid. The bonus payment then closes the sheet, tells the merchant's callback once that the order is paid, and the
     * SDK's screen closes. Before paying, the screen is rebuilt with its sheet open, by a change it leaves to the
     * system and by the system destroying and restoring it: the merchant is told nothing then.
     */
    @Test
    fun paidPaymentIsToldToTheMerchant() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            val results = mutableListOf<PaymentResult>()
            val (sdk, bank) = openBankSignIn("order-21") { results += it }
            bank.press("Allow")
            sdk.newIntent(shadowOf(bank).nextStartedActivity)
            var shown = sdk
            fun screen() = shown.get().supportFragmentManager.findFragmentByTag(RedirectActivity.SHEET_TAG)?.childFragmentManager?.findFragmentByTag("SpayBonusFragment") as? SpayBonusFragment
            await { screen()?.binding?.balance?.text?.isNotEmpty() == true }
            // the "bold text" setting (not declared by the screen) rebuilds it; then the system destroys it in the background and restores it
            sdk.configurationChange(android.content.res.Configuration(sdk.get().resources.configuration).apply { fontWeightAdjustment = 300 })
            val saved = android.os.Bundle().also { sdk.saveInstanceState(it).pause().stop().destroy() }
            shown = org.robolectric.Robolectric.buildActivity(RedirectActivity::class.java, sdk.intent).setup(saved)
            assertEquals(emptyList<PaymentResult>(), results)
            await { screen()?.binding?.balance?.text?.isNotEmpty() == true }
            val orders = stubs.spay.SPayServer::class.java.getDeclaredField("byOrder").apply { isAccessible = true }.get(server) as Map<*, *>
            val session = orders["tools-shop/order-21"]!!
            session.javaClass.getDeclaredField("status").apply { isAccessible = true }.set(session, "PAID")

            screen()!!.binding!!.button.performClick()
            await { shown.get().isFinishing }
            assertEquals(listOf(PaymentResult.Success("order-21")), results)
            assertEquals(null, shown.get().supportFragmentManager.findFragmentByTag(RedirectActivity.SHEET_TAG))
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /**
     * A card binding: the one-time password the server sent for binding a card is confirmed there; the SDK's
     * screen state shows the code entry, keeps it with an error for a wrong code and confirms with the right one.
     */
    @Test
    fun confirmsTheOneTimePasswordAtTheServer() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            SPayLauncher.launchWithBonuses(SPaySdk(), app, "order-18", "5000", "tools-shop", "Tools shop", "Drill") { _: PaymentResult -> }
            val sdk = SdkHolder.appComponent!!
            val owner = BindingOtpViewModel(sdk.effectHandler, sdk.bindingRepository)
            val state = sdk.stateHolder.state
            val io = kotlinx.coroutines.Dispatchers.IO
            // two of the user's cards, each bound in a binding session of its own
            for ((card, shown) in listOf("card-4417" to "•• 4417", "card-0032" to "•• 0032")) kotlinx.coroutines.runBlocking {
                val sessionId = sdk.paymentApi.getBindingStatus(
                    spay.sdk.domain.model.request.BindingSessionIdRequestBody("tools-shop", "order-18")).body()!!.data!!.sessionId
                createBindingOtp(owner, BindingOtpRequestParams(spay.sdk.domain.model.request.CreateBindingOtpRequestBody(sessionId, card)), io)
                val phone = "+7 *** ***-45-67" // as the server shows the user's phone
                assertEquals(FlowWrapper(OneTimePasswordState(ConfirmCodeSent(phone, shown), 45000L), false), state.value)

                fun confirm(code: String) = ConfirmBindingOtpLambda(owner, ConfirmBindingOtpParams(phone,
                    spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody(sessionId, Sha256Hex.sha256(code)!!), 45000L), io)
                confirm(server.lastOtp(sessionId).map { if (it == '9') '0' else it + 1 }.joinToString("")).invoke()
                assertTrue(state.value.hasErrorStage)
                assertTrue((state.value.stage as OneTimePasswordState).state is ConfirmWrongCode)

                confirm(server.lastOtp(sessionId)).invoke()
                assertEquals(FlowWrapper(OneTimePasswordState(PhoneConfirmSuccess(phone), 45000L), false), state.value)
            }
            assertTrue(server.requests().any { it.contains("binding/otp/confirm") })
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /**
     * After the card's code is confirmed, the server's fraud check gives its verdict on the payment of an order
     * (the stand-in's verdicts for configured orders); the review screen opens on the payment sheet in the verdict's
     * mode, nothing is paid; a denial is an error stage.
     */
    @Test
    fun fraudVerdictOpensTheReviewScreenOnTheSheet() {
        val server = stubs.spay.SPayServer.start(0)
        System.setProperty("spay.sdk.baseUrl", server.url())
        try {
            installBankApp()
            for ((orderId, mode) in listOf("order-22" to ReviewMode.OTP_REVIEW_MODE, "order-23" to ReviewMode.DENY_BLOCK_MODE)) {
                val (sheet, _) = sheetWithTappedCard(orderId, server) {}
                codeScreen(sheet).code.setText(server.lastOtp(SdkHolder.sdkSession!!.getSessionId()))

                await { (sheet.childFragmentManager.findFragmentByTag("PaymentFragment2") as? PaymentFragment2)?.isResumed == true }
                val review = sheet.childFragmentManager.findFragmentByTag("PaymentFragment2") as PaymentFragment2
                assertTrue(review.view!!.isShown)
                await { review.viewModel.modes.value == mode }
                assertEquals(mode == ReviewMode.DENY_BLOCK_MODE, SdkHolder.appComponent!!.stateHolder.state.value.hasErrorStage)
                assertTrue(server.requests().any { it.startsWith("POST /sdk/v1/token/fraud ") && it.contains("\"orderId\":\"$orderId\"") })
                assertTrue(server.requests().none { it.startsWith("POST /sdk/v1/pay ") })
                sheet.dialog!!.cancel()
            }
        } finally {
            server.stop()
            System.clearProperty("spay.sdk.baseUrl")
        }
    }

    /** The fraud review screen's view model shows the review mode of each verdict; a pause shows none. */
    @Test
    fun fraudReviewScreenTakesTheModeOfTheVerdict() {
        val channel = object : EventChannel { override fun handleEffect(effect: AbstractStub) {} }
        val analytics = object : AnalyticsInteractor { override fun track(event: AnalyticsEvent) {} }
        fun modeFor(result: FraudMonResultHolder): ReviewMode? {
            val state = ViewModelStateHolder()
            state.restoreState(FlowWrapper(FraudMonReviewOutcome(result)))
            val viewModel = FraudMonReviewViewModel(analytics, OrderScreenViewModel(kotlinx.coroutines.MainScope()),
                object : UserIdRepository {}, channel, state)
            shadowOf(android.os.Looper.getMainLooper()).idle()
            return viewModel.modes.value
        }
        val deny = FraudMonCheckResult("DENY", null, false)
        val review = FraudMonCheckResult("REVIEW", "SMSP", false)
        assertEquals(ReviewMode.DENY_MODE, modeFor(FraudMonDeny(deny)))
        assertEquals(ReviewMode.DENY_BLOCK_MODE, modeFor(FraudMonDenyBlock(deny.copy(isClientBlock = true))))
        assertEquals(ReviewMode.OTP_REVIEW_MODE, modeFor(OtpReviewMode(review)))
        assertEquals(ReviewMode.REVIEW_HINT_MODE, modeFor(FraudMonReviewHint(review.copy(confirmMethodFactor = "HINT"))))
        assertEquals(null, modeFor(FraudMonWithoutMode))

        // a screen opened on another stage is refused at once
        val other = ViewModelStateHolder()
        assertThrows(ClassCastException::class.java) {
            FraudMonReviewViewModel(analytics, OrderScreenViewModel(kotlinx.coroutines.MainScope()),
                object : UserIdRepository {}, channel, other)
        }
    }

    /** The device-signal payload holds what this device reports, parts only under a requested parent. */
    @Test
    fun collectsTheDeviceSignalPayload() {
        val device = collect(SignalType.DeviceModel, SignalType.DeviceSystemName, SignalType.BuildInfo,
            SignalType.BuildManufacturer, SignalType.ContextualAttributes)
        assertEquals(android.os.Build.MODEL, device.getString("DeviceModel"))
        assertEquals("Android", device.getString("DeviceSystemName"))
        assertEquals(android.os.Build.MANUFACTURER, device.getJSONObject("BuildInfo").getString("MANUFACTURER"))
        assertEquals(java.util.TimeZone.getDefault().id, device.getJSONObject("ContextualAttributes").getString("TimeZone"))

        val app = collect(SignalType.AppInfo, SignalType.BuildBrand)
        assertEquals(this.app.packageName, app.getJSONObject("AppInfo").getString("PackageName"))
        assertFalse("a part without its parent is left out", app.has("BuildBrand") || app.has("BuildInfo"))

        // a signal that no collector provides is refused when the run is set up
        assertThrows(IllegalArgumentException::class.java) { collect(SignalType.Languages) }
    }

    /** A session's feature is built once from the session's own components; payloads are signed with HMAC-SHA256. */
    @Test
    fun startsTheSdkSessionAndSigns() {
        val factory = SdkSessionFactory(app, ViewFactory(app), SdkConfig())
        val provider = factory.createSession()
        val feature = provider.get()
        assertTrue(feature is StateHolder)
        assertSame(feature, provider.get())
        assertNotSame(provider, factory.createSession())

        assertEquals("f7bc83f430538424b13298e6aa6fb143ef4d59a14946175997479dbc2d1a3cd8",
            HmacSigner.hmacSha256Hex("The quick brown fox jumps over the lazy dog", "key"))
        assertEquals("2fc28c0db894b747177bb5e6e61f114114914560f5b3ce06d79bcc5df1175887", HmacSigner.hmacSha256Hex("order-7:150000", "tools-shop"))
        // no payload, or an empty key (the platform refuses it): an empty signature
        assertEquals("", HmacSigner.hmacSha256Hex(null, "key"))
        assertEquals("", HmacSigner.hmacSha256Hex("order-7:150000", ""))
    }

    /** The phone sign-in field shows what is typed as "+7 900-123-45-67", as far as the digits go. */
    @Test
    fun phoneNumberIsShownFormattedWhileTyped() {
        val field = PhoneNumberCompositeView(app)
        field.setText("79001234567")
        assertEquals("+7 900-123-45-67", field.text.toString())
        assertEquals(field.text!!.length, field.selectionEnd)
        field.setText("8 (900) 12")
        assertEquals("+8 900-12", field.text.toString())
        field.setText("+7 900-123-45-6789")
        assertEquals("+7 900-123-45-67", field.text.toString())
        field.setText("")
        assertEquals("", field.text.toString())
    }
}

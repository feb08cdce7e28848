/*
 * Runs each SDK part end to end on Robolectric with a paused main looper, against IdServer and
 * PaymentsServer, whose recorded requests, sent codes and stored accounts are read back to check
 * what went out and what changed. Screens are driven through Compose semantics: semantics collects
 * every node under a view, type fills the first editable field, tap clicks the nearest clickable
 * ancestor of a text, and until idles the looper until a condition holds or fails with what is
 * shown. Entry wraps one AuthEntryActivity with these helpers for the multi-step flows.
 * Lower-level rules are checked by calling business-logic classes, interactors and repositories
 * directly, with deps or signedIn supplying their dependencies.
 */
package ru.evtatia.sdk

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.provider.Settings
import android.view.ViewGroup
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.threatmetrix.TrustDefender.TMXConfig
import com.threatmetrix.TrustDefender.TMXProfiling
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.QrAuthConfig
import ru.evtatia.sdk.auth.qrAuth.QrAuthActivity
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommand
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.socialAccount.model.OauthServiceProvider
import ru.evtatia.sdk.auth.api.ProcessType
import ru.evtatia.sdk.auth.api.oauth.OauthV2RepositoryImpl
import ru.evtatia.sdk.auth.createApiClient
import ru.evtatia.sdk.auth.entry.AuthDependencies
import ru.evtatia.sdk.auth.entry.AuthEntryActivity
import ru.evtatia.sdk.auth.login.LoginEnter
import ru.evtatia.sdk.auth.login.commands.EnterIdentifierCommandExecutor
import ru.evtatia.sdk.auth.login.impl.LoginEnterBusinessLogic
import ru.evtatia.sdk.auth.login.impl.LoginEnterCommandProcessor
import ru.evtatia.sdk.auth.login.method.LoginConfirmEmailRequest
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigrationFragmentArgs
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommand
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationBusinessLogic
import ru.evtatia.sdk.auth.router.Destination
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmBusinessLogic
import ru.evtatia.sdk.auth.email.enter.EmailEnter
import ru.evtatia.sdk.auth.email.enter.impl.EmailEnterInteractor
import ru.evtatia.sdk.auth.phone.enter.PhoneEnter
import ru.evtatia.sdk.auth.phone.enter.impl.PhoneEnterBusinessLogic
import ru.evtatia.sdk.auth.phone.enter.impl.SendPhoneCommand
import ru.evtatia.sdk.auth.phone.enter.presentation.PhoneEnterFragment
import ru.evtatia.sdk.auth.sessionTicket.SessionTicketRepositoryProvider
import ru.evtatia.sdk.auth.sessionTicket.method.SessionTicketVerifyRequest
import ru.evtatia.sdk.auth.utils.ResourceMapper
import ru.evtatia.sdk.auth.webAuthorization.WebAuthorizationRepositoryProvider
import ru.evtatia.sdk.kassa.payments.Checkout
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentMethodType
import ru.evtatia.sdk.kassa.payments.checkoutParameters.PaymentParameters
import ru.evtatia.sdk.kassa.payments.api.PaymentsApiImpl
import ru.evtatia.sdk.kassa.payments.model.BankCard
import ru.evtatia.sdk.kassa.payments.tokenize.Tokenize
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeBusinessLogic
import ru.evtatia.sdk.kassa.payments.tokenize.TokenizeRepository
import ru.evtatia.sdk.march.ViewModelDependencies
import org.threeten.bp.YearMonth
import java.math.BigDecimal
import java.util.Currency
import ru.evtatia.sdk.kassa.payments.confirmation.ConfirmationActivity
import ru.evtatia.sdk.tmx.TmxProfiler
import ru.evtatia.sdk.two_fa.api.create2faApi
import ru.evtatia.sdk.two_fa.emailConfirm.EmailConfirm
import ru.evtatia.sdk.two_fa.emailConfirm.presentation.impl.EmailConfirmInteractorImpl
import ru.evtatia.sdk.two_fa.exception.RulesViolationFailure
import ru.evtatia.sdk.two_fa.repository.AuthenticatorRepositoryImpl
import ru.evtatia.sdk.two_fa.smsConfirm.SmsConfirm
import ru.evtatia.sdk.two_fa.smsConfirm.impl.SmsConfirmInteractorImpl
import stubs.bankapp.BankAppActivity
import stubs.id.IdServer
import stubs.payments.PaymentsServer

/** The jobs of the payment SDK's parts, each from its entry, against the account and payment services' stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EvtatiaJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * JUnit builds a new instance for each test method, so every test gets its own IdServer and
     * its own accounts; stop ends it after the test.
     */
    private val id = IdServer.start(0)
    /**
     * Lazy, so only tests that check rules or read accounts through repositories build it. It
     * points at the same server's origin and uses the same clientId as every Entry, so tokens from
     * the flows can be read back through it.
     */
    private val deps by lazy {
        AuthDependencies(app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin()), Router(), ProcessMapper(), ResourceMapper(app))
    }

    init {
        // no animations: the SDK's progress indicators would otherwise run forever on the paused looper
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        // ValueAnimator's static duration scale is set as well as the global setting.
        // setDurationScale is not public API, so it is reached by reflection and invoked as a
        // static method with a null receiver.
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun stop() = id.stop()

    /**
     * Each pass runs main-looper tasks due within 20 ms, then sleeps 30 ms so that work on other
     * threads, such as calls to the servers, can post its results. One call therefore sleeps at
     * least 150 ms of wall time.
     */
    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(30) }

    /**
     * Blocks the test thread until the suspend call returns. It is used for repository and
     * interactor calls made outside any screen.
     */
    private fun <T> await(block: suspend () -> T): T = runBlocking { block() }

    /** The process of a successful answer of the service (every *SuccessResponse holds one). */
    private fun Result<*>.process(): Process {
        // Casts without checking, so a failed result or a null value throws here and fails the
        // test.
        val answer = (this as Result.Success).value!!
        // getProcess is looked up by reflection, so any answer class with a process property works
        // without a shared type.
        return answer.javaClass.getMethod("getProcess").invoke(answer) as Process
    }

    /** The error of an error answer (every *ErrorResponse holds one), by its class name. */
    private fun Result<*>.error(): String {
        val answer = (this as Result.Success).value!!
        // Returns only the simple class name of the error object, for example
        // ErrorInvalidOauthSecret, which the tests compare as a string.
        return answer.javaClass.getMethod("getError").invoke(answer)!!.javaClass.simpleName
    }

    private fun semantics(view: android.view.View): List<SemanticsNode> {
        // Compose hosts sit in the view tree as views implementing ViewRootForTest. The recursion
        // descends every ViewGroup, so one decor view may yield several Compose roots.
        fun roots(v: android.view.View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        val all = mutableListOf<SemanticsNode>()
        // Depth-first with each parent before its children, over the unmerged tree so each text
        // keeps its own node. Callers that take the first or last match rely on this order.
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    /**
     * A node's Text holds a list, so it may add several strings; nodes without Text add nothing.
     */
    private fun texts(view: android.view.View) = semantics(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    /**
     * The payment confirmation's content lives in a dialog, which has its own window. The dialog
     * fragment tagged MainDialogFragment is looked up and its window's decor view is searched
     * instead of the activity's.
     */
    private fun texts(activity: Activity) =
        texts(((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment).dialog!!.window!!.decorView)

    /**
     * The card payment's rules: the card form checks each field before any request (number by length and Luhn, expiry as a month not
     * past, CVC of 3-4 digits); the service's refusal goes back to the step it came from with the service's reason.
     */
    @Test
    fun theCardFormChecksItsFieldsAndARefusalGoesBackWithItsReason() {
        // A fixed month used both for invalidFields and as the logic's clock, so the expiry checks
        // do not depend on the day the test runs.
        val now = YearMonth.of(2026, 12)
        fun invalid(number: String, expiry: String, csc: String) = BankCard(number, expiry, csc).invalidFields(now)
        // Sixteen digits in groups of four, an expiry in the same month as now and a 3-digit CVC
        // leave no field invalid: the current month still counts as not past.
        assertEquals(emptySet<BankCard.Field>(), invalid("4111 1111 1111 1111", "12/26", "123"))
        // Dashes make the number invalid although the digits are the same; a 4-digit CVC passes.
        assertEquals(setOf(BankCard.Field.NUMBER), invalid("4111-1111-1111-1111", "01/27", "1234"))
        // Twelve digits is too short.
        assertEquals(setOf(BankCard.Field.NUMBER), invalid("4111 1111 1111", "01/27", "123"))
        // An expiry one month before now and a 2-digit CVC fail together, so every failing field
        // is reported at once, not only the first.
        assertEquals(setOf(BankCard.Field.EXPIRY, BankCard.Field.CSC), invalid("5555555555554444", "11/26", "12"))
        // Month 13 is not a month, so the expiry fails even with a later year.
        assertEquals(setOf(BankCard.Field.EXPIRY), invalid("5555555555554444", "13/27", "123"))

        // Stopped in finally, so a failing assertion does not leave the server running for later
        // tests.
        val payments = PaymentsServer.start(0)
        try {
            val methods = PaymentMethodType.entries
            // Builds the logic against PaymentsServer for the given amount; only the amount
            // differs between the checks below. The trailing lambda supplies the current month.
            fun logic(amount: String) = TokenizeBusinessLogic(
                ViewModelDependencies({ Tokenize.Action.Back }, {}, { Tokenize.Action.Back }),
                TokenizeRepository(PaymentsApiImpl(payments.url()), PaymentParameters(BigDecimal(amount), Currency.getInstance("RUB"), "Shop", "Order 1", "+79990000001")),
                methods
            ) { now }
            val card = BankCard("4111 1111 1111 1111", "12/26", "123")
            // invoke returns the next state and the inputs to run. With a 1-digit CVC the state
            // stays the card form with CSC marked, and, as the count at the end shows, no request
            // goes out.
            val bad = logic("10").invoke(Tokenize.State.CardForm(), Tokenize.Action.Submit(card.copy(csc = "1")))
            assertEquals(setOf(BankCard.Field.CSC), (bad.state as Tokenize.State.CardForm).invalid)

            val zero = logic("0")
            val sent = zero.invoke(Tokenize.State.CardForm(), Tokenize.Action.Submit(card))
            // The single input is the tokenize request. Running it calls PaymentsServer, which
            // refuses an amount of 0 with the message checked next.
            val refused = runBlocking { sent.inputs.single()() } as Tokenize.Action.Failed
            assertEquals("the amount must be positive", refused.message)
            // Feeding the refusal back returns the card form with the same card still filled in
            // and the service's message as its error.
            assertEquals(Tokenize.State.CardForm(card, error = refused.message), zero.invoke(sent.state, refused).state)
            // Choosing a payment method from the options also goes to the service. Its refusal
            // returns to the options with the message, not to the card form.
            val sber = zero.invoke(Tokenize.State.Options(methods), Tokenize.Action.ChooseMethod(PaymentMethodType.SBERBANK))
            val sberRefused = runBlocking { sber.inputs.single()() } as Tokenize.Action.Failed
            assertEquals(Tokenize.State.Options(methods, sberRefused.message), zero.invoke(sber.state, sberRefused).state)
            // Back from the card form returns to the options and runs no request.
            assertEquals(Tokenize.State.Options(methods), zero.invoke(Tokenize.State.CardForm(card), Tokenize.Action.Back).state)
            // Two POST tokens requests: the refused card with amount 0 and the refused method
            // choice.
            assertEquals(2, payments.requests().count { it == "POST tokens" }) // the bad card asked nothing
        } finally {
            payments.stop()
        }
    }

    @Test
    fun aBankAppConfirmsThePaymentOnlyWhenTheUserConfirmsThere() {
        val payments = PaymentsServer.start(0)
        try {
            // Points the confirmation at PaymentsServer through its preferences before any
            // activity is built. commit writes synchronously, so the value is in place when the
            // activity starts.
            app.getSharedPreferences("ru.evtatia.sdk.kassa.payments", 0).edit().putString("host", payments.url()).commit()
            /** The SDK's confirmation of the payment, answered in the bank's app by its [button] (1 confirm, 2 decline). */
            fun confirmation(button: Int, order: String): Activity {
                // Nothing listens on port 1; the order id at the end of the URL is what the
                // request asserted below ends with.
                val intent = Checkout.createPaymentMethodIntent(app, "http://127.0.0.1:1/pay/$order", PaymentMethodType.SBERBANK)
                val activity = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
                // Idles only while the prompt is missing, up to 100 times. The assertion after it
                // reports the shown texts and the server's requests if the prompt never appears.
                repeat(100) { if ("Open the bank's app" !in texts(activity)) idle() }
                assertTrue(texts(activity).toString() + payments.requests(), texts(activity).contains("Open the bank's app"))
                // The last request the server received ends with this order id, so the
                // confirmation asked about this order.
                assertEquals(order, payments.requests().last().substringAfterLast('/'))
                // The activity the confirmation started for a result. Its intent is replayed into
                // BankAppActivity, whose result is then fed back.
                val bank = shadowOf(activity).nextStartedActivityForResult
                val bankApp = Robolectric.buildActivity(BankAppActivity::class.java, Intent(bank.intent)).setup().get()
                ((bankApp.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(button)).performClick()
                // Robolectric does not pass results between activities by itself, so the bank
                // app's result code and intent are handed to the confirmation with receiveResult.
                shadowOf(activity).receiveResult(bank.intent, shadowOf(bankApp).resultCode, shadowOf(bankApp).resultIntent)
                repeat(10) { idle() }
                return activity
            }
            // 1 is Activity.RESULT_FIRST_USER, distinct from RESULT_CANCELED (0) and RESULT_OK
            // (-1).
            assertEquals(1, shadowOf(confirmation(2, "order-7")).resultCode) // declined: the app's "closed" answer
            assertEquals(Activity.RESULT_OK, shadowOf(confirmation(1, "order-8")).resultCode)
            // the payment service out of reach: the failure is shown with a retry, and nothing is opened
            app.getSharedPreferences("ru.evtatia.sdk.kassa.payments", 0).edit().putString("host", "http://127.0.0.1:1/").commit()
            // Both the payment URL and the service host now point at port 1, where nothing
            // answers.
            val failed = Robolectric.buildActivity(ConfirmationActivity::class.java, Checkout.createPaymentMethodIntent(app, "http://127.0.0.1:1/pay/order-9", PaymentMethodType.SBERBANK)).setup().get()
            // Idles while no text starts with Payment failed, up to 100 times.
            repeat(100) { if (texts(failed).none { it.startsWith("Payment failed") }) idle() }
            assertTrue(texts(failed).toString(), texts(failed).contains("Try again"))
            // No bank app was started after the failure.
            assertEquals(null, shadowOf(failed).nextStartedActivityForResult)
        } finally {
            payments.stop()
        }
    }

    @Test
    fun signInByPhoneOrEmailCodeAndPasswordGivesAToken() {
        fun string(res: Int, vararg args: Any) = app.getString(res, *args)
        // An extension on Entry: types the identifier, then presses the identifier screen's
        // continue button.
        fun Entry.identifier(value: String) { type(value); tap(string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text)) }
        // The login process id is the path segment before /enter-identifier in the last such
        // request; the server keys the codes it sends by this id.
        fun processId() = Regex("login/([^/]+)/enter-identifier").find(id.requests().last { it.endsWith("/enter-identifier") })!!.groupValues[1]

        val phoneProcess = with(Entry()) {
            // A value that is neither a phone nor an e-mail is still sent, as the last request
            // shows, and the refusal comes back from the service.
            identifier("not an identifier")
            assertTrue(id.requests().last().endsWith("/enter-identifier"))
            until("refused") { shows(string(ru.evtatia.sdk.auth.R.string.auth_login_illegal_value_error)) }
            // u-1003's phone: the code sent to it (a wrong one first), then its password (u-1001's first)
            identifier("+79007654321")
            until("phone code screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
            val phoneProcess = processId()
            val phoneCode = id.lastCode(phoneProcess)
            // A six-digit code that is surely wrong: 111111 when the real code happens to be
            // 000000, otherwise 000000.
            type(if (phoneCode == "000000") "111111" else "000000")
            // The wrong code leaves 2 attempts. No button is pressed: the full code is sent as
            // soon as it is typed, as the next check of the last request shows.
            until("wrong code") { shows(string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_code_attempts, 2)) }
            assertTrue(id.requests().last().endsWith("/confirm-phone"))
            type(phoneCode)
            until("password screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
            type("Secret123")
            tap(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
            // Wrong-password message with 1 attempt left; the next line shows it wrapped in the
            // last-attempt text.
            val wrongPassword = string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_password_attempts, 1)
            until("wrong password") { shows(string(ru.evtatia.sdk.auth.R.string.auth_enter_password_error_last_attempt, wrongPassword)) }
            // Boris777 is the password that then signs u-1003 in.
            assertEquals("u-1003", signedIn("Boris777"))
            // The login process id is returned for the code-step rule checks at the end.
            phoneProcess
        }

        // u-1001's e-mail: its code, sent by the confirm button, then its password
        with(Entry()) {
            identifier("anna@example.org")
            until("e-mail code screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_screen_title)) }
            // Unlike the phone code, the e-mail code is sent only by the confirm button, as the
            // check of the last request shows.
            type(id.lastCode(processId()))
            tap(string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_action_text))
            assertTrue(id.requests().last().endsWith("/confirm-email"))
            assertEquals("u-1001", signedIn("Secret123"))
        }

        // a blocked account (u-1004): the service ends the sign-in in its failure step; its reason, the support, no token
        val blocked = Entry(supportPhone = "8-800-555-35-35")
        // u-1004's phone; its code is confirmed before the password step.
        blocked.phoneConfirmed("+79009998877")
        blocked.until("password screen") { blocked.shows(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        blocked.type("Vera2024x")
        blocked.tap(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
        // The app's access step comes before the failure step, so the access must be allowed
        // first.
        blocked.until("app's access") { blocked.shows(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action)) }
        blocked.tap(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action))
        blocked.until("failure screen") { blocked.shows(string(ru.evtatia.sdk.auth.R.string.auth_finishing_failure_title)) }
        // The service's reason is shown as the service worded it.
        assertTrue(blocked.shows("Учётная запись заблокирована: обратитесь в поддержку"))
        assertTrue(blocked.shows(string(ru.evtatia.sdk.auth.R.string.auth_finishing_failure_support_button)))
        // The failure button closes the flow as cancelled, with no token.
        blocked.tap(string(ru.evtatia.sdk.auth.R.string.auth_finishing_failure_button))
        blocked.until("closed") { blocked.screen.get().isFinishing }
        assertEquals(Activity.RESULT_CANCELED, shadowOf(blocked.screen.get()).resultCode)
        close(blocked.screen)

        // the code step's rules: a part of the code asks nothing, a whole one after the process expired asks to start again
        val rules = PhoneConfirmBusinessLogic(deps.serverTimeRepository)
        // Each call returns a Triple of the new state, the command to run and the effect.
        fun typed(code: String, expiresAt: OffsetDateTime) =
            rules(PhoneConfirm.State.Content(), PhoneConfirm.Action.CodeChanged(code, 6, ProcessType.LOGIN, phoneProcess, expiresAt))
        // Five of six digits keep the partial code in the state, with no command and no effect.
        assertEquals(Triple(PhoneConfirm.State.Content("12345"), null, null), typed("12345", OffsetDateTime.now().plusMinutes(5)))
        // All six digits after the expiry give the expiry dialog effect.
        assertEquals(PhoneConfirm.Effect.ShowExpireDialog, typed("123456", OffsetDateTime.now().minusMinutes(1)).third)
    }

    /** The code steps' help (their top bar's help): where the code was sent, back to the code; the support's page opens. */
    @Test
    fun theCodeStepsHelpTellsWhereTheCodeWentAndOpensTheSupportPage() {
        // Types an identifier, moves on to the code screen and opens its help.
        fun Entry.help(identifier: String, codeScreen: Int) {
            type(identifier)
            tap(string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text))
            until("code screen") { shows(string(codeScreen)) }
            // The node tagged HelpItemTestTags.helpButton may not be clickable itself, so the loop
            // after it climbs to the nearest ancestor with OnClick.
            var node: SemanticsNode? = semantics(screen.get().window.decorView).first { it.config.getOrNull(SemanticsProperties.TestTag) == "HelpItemTestTags.helpButton" }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node.config[SemanticsActions.OnClick].action!!.invoke()
            until("help") { shows(string(ru.evtatia.sdk.auth.R.string.auth_confirmation_help_title)) }
        }
        with(Entry()) {
            help("+79007654321", ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)
            assertTrue(shows(string(ru.evtatia.sdk.auth.R.string.auth_confirmation_help_phone, "+79007654321")))
            // Back from the help returns to the code screen, as the next wait checks.
            screen.get().onBackPressedDispatcher.onBackPressed()
            until("back on the code") { shows(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
            close(screen)
        }
        with(Entry()) {
            help("anna@example.org", ru.evtatia.sdk.auth.R.string.auth_email_confirm_screen_title)
            assertTrue(shows(string(ru.evtatia.sdk.auth.R.string.auth_confirmation_help_email, "anna@example.org")))
            tap(string(ru.evtatia.sdk.auth.R.string.auth_confirmation_help_support))
            // The support link starts an ACTION_VIEW intent that this shadow records; the path and
            // fragment checked next are those of its URI.
            val page = shadowOf(screen.get()).nextStartedActivity
            assertEquals(Intent.ACTION_VIEW, page.action)
            assertEquals("/page#feedback", page.data!!.path + "#" + page.data!!.fragment)
            close(screen)
        }
    }

    /**
     * A registration from the SDK's entry started for it: the phone (a number Russia can't have is not sent; one of Belarus,
     * picked in the country list, is refused by the service), its code, the e-mail (an invalid one is not sent, a taken one
     * refused), its code, the new password and the app's access -> RESULT_OK with the token of the new account. Twice: the
     * second starts as a sign-in (auto-enrollment on) whose identifier has no account, and its phone has an account already,
     * which the registration suggests before it makes a new one.
     */
    @Test
    fun registrationByPhoneEmailAndPasswordMakesTheNewAccount() {
        /** The views of every window: the country list is a sheet of its own. */
        fun windows(): List<android.view.View> {
            // WindowManagerGlobal is not public API, so its singleton and getWindowViews are
            // reached by reflection. This yields the root view of every window, including the
            // country list's own sheet.
            val global = Class.forName("android.view.WindowManagerGlobal").getMethod("getInstance").invoke(null)
            @Suppress("UNCHECKED_CAST")
            return global.javaClass.getMethod("getWindowViews").invoke(global) as List<android.view.View>
        }
        fun button(text: String): SemanticsNode {
            // Takes the last matching node across all windows, so a text found in several windows
            // resolves to the one listed last.
            var node: SemanticsNode? = windows().flatMap(::semantics).last { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            return node
        }
        // A button counts as enabled when its clickable node has no Disabled property.
        fun enabled(text: String) = button(text).config.getOrNull(SemanticsProperties.Disabled) == null
        // The enrollment process id is the segment after enrollment/ in the last request
        // containing it.
        fun processId() = Regex("enrollment/([^/]+)/").find(id.requests().last { it.contains("enrollment/") })!!.groupValues[1]
        fun registered(phone: String, email: String, password: String, mistakes: Boolean, suggested: Boolean = false, signIn: String? = null): String {
            // With signIn the entry starts as a login with auto-enrollment on; the identifier
            // typed first leads into the registration's phone step.
            val r = if (signIn == null) Entry(ProcessType.ENROLLMENT) else Entry(ProcessType.LOGIN, enableAutoEnrollment = true)
            // This local tap searches all windows and shadows Entry's tap, so rows in the country
            // list can be tapped.
            fun tap(text: String) { button(text).config[SemanticsActions.OnClick].action!!.invoke(); repeat(10) { idle() } }
            fun fields() = semantics(r.screen.get().window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            // Sets the text of the editable field at the given index, in depth-first order.
            fun typeIn(field: Int, value: String) { fields()[field].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle() }
            val phoneNext = r.string(ru.evtatia.sdk.auth.R.string.auth_phone_enter_action_text)
            val emailNext = r.string(ru.evtatia.sdk.auth.R.string.auth_email_enter_action_text)
            if (signIn != null) {
                r.type(signIn)
                tap(r.string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text))
            }
            r.until("phone screen") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_phone_enter_screen_title)) }
            if (mistakes) {
                r.type(phone)
                // With Russia selected, the valid number enables the button, and 12345 then
                // disables it.
                r.until("a number of Russia") { enabled(phoneNext) }
                r.type("12345")
                r.until("a number Russia can't have is not sent") { !enabled(phoneNext) }
                tap(r.string(ru.evtatia.sdk.auth.R.string.auth_phone_action_change_country))
                tap("Беларусь")
                // A number of Belarus, typed once that country is picked.
                r.type("291234567")
                r.until("a number of Belarus, once it is picked") { enabled(phoneNext) }
                tap(phoneNext)
                // The number passes the screen's check, but the service refuses it.
                r.until("a number the service does not serve refused") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_default_error)) }
                // After the refusal the server still has this process at its SET_PHONE step.
                assertEquals("SET_PHONE", id.step(processId()))
                tap(r.string(ru.evtatia.sdk.auth.R.string.auth_phone_action_change_country))
                tap("Россия")
            }
            r.type(phone)
            tap(phoneNext)
            r.until("phone code screen") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
            // The code is read from the server by the enrollment process id.
            r.type(id.lastCode(processId()))
            // Only in the second run: the phone belongs to an existing account, so the account
            // choice appears first and its new-account row continues the registration.
            if (suggested) {
                val newAccount = r.string(ru.evtatia.sdk.auth.R.string.auth_select_account_create_new_account)
                r.until("the phone's account suggested") { r.shows(newAccount) }
                tap(newAccount)
            }
            r.until("e-mail screen") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_email_enter_screen_title)) }
            if (mistakes) {
                r.type(email)
                r.until("a valid e-mail") { enabled(emailNext) }
                r.type("ivan@example")
                r.until("an invalid e-mail is not sent") { !enabled(emailNext) }
                // An address another account already has; the service refuses it.
                r.type("anna@example.org")
                tap(emailNext)
                r.until("taken e-mail refused") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_error_email_taken)) }
            }
            r.type(email)
            tap(emailNext)
            r.until("e-mail code screen") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_screen_title)) }
            r.type(id.lastCode(processId()))
            tap(r.string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_action_text))
            // Waits for both password fields as well as the button's text.
            r.until("new password screen") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_password_create_action_text)) && fields().size == 2 }
            typeIn(0, password)
            typeIn(1, password)
            tap(r.string(ru.evtatia.sdk.auth.R.string.auth_password_create_action_text))
            r.until("app's access") { r.shows(r.string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action)) }
            tap(r.string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action))
            r.until("registered") { r.screen.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(r.screen.get()).resultCode)
            // The access token comes back in the result intent's extra.
            val token = shadowOf(r.screen.get()).resultIntent.getStringExtra(Router.EXTRA_ACCESS_TOKEN)!!
            r.screen.pause().stop().destroy()
            repeat(10) { idle() }
            // Reading the account through deps with that token gives its uid, which the caller
            // matches against the server's stored accounts.
            return (await { deps.accountRepository.getUserAccount(token) } as Result.Success).value.uid
        }

        // The first run goes through every wrong input; the second runs without mistakes.
        val ivan = registered("9005550011", "ivan@example.org", "Ivanov2024", mistakes = true)
        assertTrue(id.accounts().any { it["uid"].asString == ivan && it["email"].asString == "ivan@example.org" && it["phone"].asString == "+79005550011" })
        // The e-mail has no account, but +79007654321 is u-1003's phone, so that account is
        // suggested before the new one is made.
        val petr = registered("9007654321", "petr@example.org", "Petrov1990", mistakes = false, suggested = true, signIn = "petr@example.org")
        assertTrue(id.accounts().any { it["uid"].asString == petr && it["email"].asString == "petr@example.org" && it["phone"].asString == "+79007654321" })
        // The two registrations made two different accounts.
        assertTrue(ivan != petr)

        // the rules of the two screens: the number goes once, with the country's prefix unless typed with one; an address
        // of fewer than 6 characters is not valid whatever its form; an expired process is not sent to
        val russia = PhoneEnterFragment.COUNTRIES.first()
        val phones = PhoneEnterBusinessLogic()
        // The phone the SendPhoneCommand carries, or null when no command goes out.
        fun sent(state: PhoneEnter.State, phone: String) =
            (phones(state, PhoneEnter.Action.Next(ProcessType.ENROLLMENT, "p-1", phone)).second as SendPhoneCommand?)?.phone
        // Without a prefix the country's +7 is added, so 9005550011 becomes +79005550011.
        assertEquals("+79005550011", sent(PhoneEnter.State.Content(russia), "9005550011"))
        // A number typed with its prefix is kept as typed and gives the same result.
        assertEquals("+79005550011", sent(PhoneEnter.State.Content(russia), "+79005550011"))
        // In Loading, Next sends nothing, so a press while a request runs does not send twice.
        assertEquals(null, sent(PhoneEnter.State.Loading(russia), "9005550011"))
        val emails = EmailEnterInteractor(deps.serverTimeRepository, deps.enrollmentRepository, deps.emailChangeRepository)
        assertEquals(EmailEnter.Action.EmailChanged("a@b.ru", true), await { emails.validateEmail("a@b.ru") })
        assertEquals(EmailEnter.Action.EmailChanged("a@b.c", false), await { emails.validateEmail("a@b.c") })
        val expired = EmailEnter.Action.CheckExpiration(ProcessType.ENROLLMENT, "p-1", OffsetDateTime.now().minusMinutes(1))
        // The expiry one minute past gives Expired.
        assertEquals(EmailEnter.Action.Expired, await { emails.checkExpiration(expired) })
    }

    /** The SDK's entry as the app starts it, driven through what its screens show (the flows past the identifier). */
    private inner class Entry(processType: ProcessType = ProcessType.LOGIN, supportPhone: String = "", enableAutoEnrollment: Boolean = false) {
        /**
         * Built with setup, then idled 15 times so the first screen is loaded before any method is
         * used. Each Entry owns one activity with its own process type, support phone and
         * auto-enrollment flag.
         */
        val screen = Robolectric.buildActivity(AuthEntryActivity::class.java, AuthEntryActivity.createIntent(app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin(), processType = processType, supportPhone = supportPhone, enableAutoEnrollment = enableAutoEnrollment)))
            .setup().also { repeat(15) { idle() } }

        fun string(res: Int, vararg args: Any): String = app.getString(res, *args)
        /**
         * Matches a whole shown text, not a part of one.
         */
        fun shows(text: String) = shown(screen.get()).contains(text)
        /**
         * Delegates to the outer until; the condition ignores the texts passed to it and reads the
         * screen itself.
         */
        fun until(what: String, shown: () -> Boolean) = this@EvtatiaJobsTest.until(screen.get(), what) { shown() }
        fun type(value: String) = this@EvtatiaJobsTest.type(screen.get(), value)
        fun tap(text: String) = this@EvtatiaJobsTest.tap(screen.get(), text)

        /** [phone] on the identifier screen, then the code the service sent to it. */
        fun phoneConfirmed(phone: String) {
            type(phone)
            tap(string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text))
            until("phone code screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
            // The login process id is the segment before /enter-identifier in the last such
            // request.
            val process = Regex("login/([^/]+)/enter-identifier").find(id.requests().last { it.endsWith("/enter-identifier") })!!.groupValues[1]
            type(id.lastCode(process))
        }

        /** From the password screen: [password], the app's access allowed -> the account of the token the flow answers with. */
        fun signedIn(password: String): String {
            until("password screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
            type(password)
            tap(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
            // Finishes with the app's access and returns the signed-in account.
            return allowed()
        }

        /** The app's access allowed -> the account of the token the flow answers with. */
        fun allowed(): String {
            until("app's access") { shows(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action)) }
            tap(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action))
            // Waits until the activity is finishing, then checks RESULT_OK.
            until("signed in") { screen.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
            val token = shadowOf(screen.get()).resultIntent.getStringExtra(Router.EXTRA_ACCESS_TOKEN)!!
            // The screen is closed before the account is read.
            close(screen)
            // Reading the account through deps with the token gives its uid.
            return (await { deps.accountRepository.getUserAccount(token) } as Result.Success).value.uid
        }

        /** The new password screen: [first] and [second] in its two fields, then its button. */
        fun newPassword(first: String, second: String) {
            // the fields take typing once the screen's first state is there (it starts in progress)
            fun fields() = semantics(screen.get().window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            // The button's text alone is not enough; both fields must be there before typing.
            until("new password screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_password_create_screen_title)) && fields().size == 2 }
            // Fills the fields by index in depth-first order, idling after each.
            listOf(first, second).forEachIndexed { i, value -> fields()[i].config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle() }
            tap(string(ru.evtatia.sdk.auth.R.string.auth_password_create_action_text))
        }
    }

    @Test
    fun aPhoneOfTwoAccountsListsBothAndTheChosenOneSignsIn() {
        // the phone of u-1001 and u-1002: after its code both accounts are listed (no new-account row in a sign-in)
        val work = Entry()
        // +79001234567 is the phone of both u-1001 and u-1002.
        work.phoneConfirmed("+79001234567")
        work.until("account choice") { work.shows(work.string(ru.evtatia.sdk.auth.R.string.auth_select_account_login_screen_title)) }
        // Both accounts' display names are listed.
        assertTrue(work.shows("Анна Петрова") && work.shows("Анна (рабочий)"))
        assertFalse(work.shows(work.string(ru.evtatia.sdk.auth.R.string.auth_select_account_create_new_account)))
        // the new-account informer is off by default
        assertFalse(work.shows(work.string(ru.evtatia.sdk.auth.R.string.auth_select_account_new_account_title)))
        work.tap("Анна (рабочий)")
        // Choosing an account sends choose-account at once.
        assertTrue(id.requests().last().endsWith("/choose-account"))
        // the chosen account's password only: the other account's is refused
        work.until("password screen") { work.shows(work.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        work.type("Secret123")
        work.tap(work.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
        // Secret123 is u-1001's password, so it is refused for u-1002 with 2 attempts left.
        val wrongPassword = work.string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_password_attempts, 2)
        work.until("wrong password") { work.shows(work.string(ru.evtatia.sdk.auth.R.string.auth_enter_password_error_many_attempts, wrongPassword, 2)) }
        // Work2024x is u-1002's password and signs in as u-1002.
        assertEquals("u-1002", work.signedIn("Work2024x"))
        // A second Entry on the same phone picks the other account.
        val home = Entry()
        home.phoneConfirmed("+79001234567")
        home.until("account choice") { home.shows("Анна Петрова") }
        home.tap("Анна Петрова")
        assertEquals("u-1001", home.signedIn("Secret123"))

        // the choice's rule: an account chosen after the process expired asks to start again, before it a command goes out
        val rules = SelectAccountBusinessLogic(deps.serverTimeRepository, null)
        fun chosen(expireAt: OffsetDateTime) =
            rules(SelectAccount.State.Content, SelectAccount.Action.SelectAccount(ProcessType.LOGIN, "p-1", "u-1002", expireAt))
        // An expired process gives no command and the expiry dialog.
        assertEquals(Triple(SelectAccount.State.Content, null, SelectAccount.Effect.ShowExpireDialog), chosen(OffsetDateTime.now().minusMinutes(1)))
        // Before the expiry, a ChooseAccountCommand goes out.
        assertTrue(chosen(OffsetDateTime.now().plusMinutes(5)).second is ChooseAccountCommand<*>)
    }

    @Test
    fun aForgottenPasswordIsSetAgainByThePhonesCodeAndTheAccountSignsInWithIt() {
        /** The recovery's phone screen: [phone] sent, then (unless it is refused) the code the service sent to it. */
        fun Entry.recoveryPhoneConfirmed(phone: String) {
            until("phone screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_password_recovery_phone)) }
            type(phone)
            tap(string(ru.evtatia.sdk.auth.R.string.auth_phone_enter_action_text))
            until("phone code screen") { shows(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
            // The recovery process id is the segment before /enter-phone in the last such request.
            val process = Regex("password-recovery/([^/]+)/enter-phone").find(id.requests().last { it.endsWith("/enter-phone") })!!.groupValues[1]
            type(id.lastCode(process))
        }
        // Reads an account's stored password from the server to see which account changed.
        fun password(uid: String) = id.accounts().first { it["uid"].asString == uid }["password"].asString

        // u-1003 forgot its password at the sign-in's password step; a phone without an account is refused, then its own phone and code
        val boris = Entry()
        boris.phoneConfirmed("+79007654321")
        boris.until("password screen") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        // The forgot button on the password step opens the recovery's phone screen.
        boris.tap(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_forgot_button))
        boris.until("phone screen") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_recovery_phone)) }
        // +79990000000 has no account.
        boris.type("+79990000000")
        boris.tap(boris.string(ru.evtatia.sdk.auth.R.string.auth_phone_enter_action_text))
        boris.until("unknown phone") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_error_account_not_found)) }
        boris.recoveryPhoneConfirmed("+79007654321")
        // a weak password and a repeat that differs are refused on the screen: nothing is sent
        boris.newPassword("boris", "boris")
        boris.until("weak password") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_create_first_password_error)) }
        boris.newPassword("NewBoris99", "NewBoris98")
        boris.until("repeat differs") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_create_second_password_equality_error)) }
        // No set-password request went out for either refusal.
        assertFalse(id.requests().any { it.endsWith("/set-password") })
        boris.newPassword("NewBoris99", "NewBoris99")
        boris.until("password set") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_change_password_finish_title)) }
        // The server now stores the new password for u-1003.
        assertEquals("NewBoris99", password("u-1003"))
        // the finish screen's button signs in: the old password no longer opens the account, the new one does
        boris.tap(boris.string(ru.evtatia.sdk.auth.R.string.auth_change_password_finish_button))
        // The finish button leads back to the identifier screen of a sign-in.
        boris.until("sign-in") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text)) }
        boris.phoneConfirmed("+79007654321")
        boris.until("password screen") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        // Boris777, u-1003's old password, is refused with 2 attempts left.
        boris.type("Boris777")
        boris.tap(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
        val wrongPassword = boris.string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_password_attempts, 2)
        boris.until("old password refused") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_enter_password_error_many_attempts, wrongPassword, 2)) }
        assertEquals("u-1003", boris.signedIn("NewBoris99"))

        // the phone of two accounts: only the chosen one gets the new password; closing the finish screen ends the flow as done
        val anna = Entry(ProcessType.PASSWORD_RECOVERY)
        anna.recoveryPhoneConfirmed("+79001234567")
        anna.until("account choice") { anna.shows("Анна (рабочий)") && anna.shows("Анна Петрова") }
        anna.tap("Анна (рабочий)")
        anna.newPassword("Work2025x", "Work2025x")
        anna.until("password set") { anna.shows(anna.string(ru.evtatia.sdk.auth.R.string.auth_change_password_finish_title)) }
        // Only u-1002's password changed; u-1001 keeps Secret123.
        assertEquals("Work2025x" to "Secret123", password("u-1002") to password("u-1001"))
        // True when the node or any node below it has Text.
        fun SemanticsNode.hasText(): Boolean = config.getOrNull(SemanticsProperties.Text) != null || children.any { it.hasText() }
        // The close control is taken as the first clickable node with no text in it or below it.
        val close = semantics(anna.screen.get().window.decorView).first { it.config.getOrNull(SemanticsActions.OnClick) != null && !it.hasText() }
        close.config[SemanticsActions.OnClick].action!!.invoke()
        anna.until("closed") { anna.screen.get().isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(anna.screen.get()).resultCode)
        // The flow ends with RESULT_OK but no access token.
        assertEquals(null, shadowOf(anna.screen.get()).resultIntent.getStringExtra(Router.EXTRA_ACCESS_TOKEN))
        anna.screen.pause().stop().destroy()
        repeat(10) { idle() }

        // the new password's rules: after the process expired (by the service's clock) nothing is sent and it asks to start
        // again; the service's own refusal of a password is shown with its title
        val rules = ru.evtatia.sdk.auth.password.create.impl.PasswordCreateBusinessLogic("p-1", deps.serverTimeRepository)
        val typed = ru.evtatia.sdk.auth.password.create.PasswordCreate.State(firstPassword = "NewBoris99", secondPassword = "NewBoris99")
        fun submitted(expiresAt: OffsetDateTime) =
            rules(typed, ru.evtatia.sdk.auth.password.create.PasswordCreate.Action.ValidateBeforeSubmit(ProcessType.PASSWORD_RECOVERY, "", expiresAt))
        // An expired process sends no command; the state is unchanged and the effect is the expiry
        // dialog.
        assertEquals(Triple(typed, null, ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect.ShowExpireDialog), submitted(OffsetDateTime.now().minusMinutes(1)))
        // Before the expiry, a command goes out.
        assertNotNull(submitted(OffsetDateTime.now().plusMinutes(5)).second)
        val refused = ru.evtatia.sdk.auth.model.ErrorPasswordRequirementsViolated("Too simple")
        // The service's refusal, wrapped in a FeatureFailure, comes back as a ShowError effect
        // holding the same refusal.
        assertEquals(
            ru.evtatia.sdk.auth.password.create.PasswordCreate.Effect.ShowError(refused),
            rules(typed, ru.evtatia.sdk.auth.password.create.PasswordCreate.Action.PasswordFailure(ru.evtatia.sdk.auth.model.FeatureFailure(refused))).third
        )
    }

    @Test
    fun anAccountToMigrateGetsANewPasswordOnItsMigrationStepAndSignsIn() {
        // Борис's account must be migrated: his sign-in's migration step (the account choice's ShowMigrationStep) opens the
        // migration screen; an account that needs none is refused there, his own goes on to a new password and the app's access
        val boris = Entry()
        boris.phoneConfirmed("+79007654321")
        boris.until("password screen") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        // The login process id from the sign-in, passed on in the migration step's arguments.
        val login = Regex("login/([^/]+)/enter-identifier").find(id.requests().last { it.endsWith("/enter-identifier") })!!.groupValues[1]
        // Opens the migration screen for an account through the entry's router, with the login
        // process, an expiry 10 minutes ahead and the uid, then presses the screen's action.
        fun migrationStep(uid: String) {
            val args = HardMigrationFragmentArgs(ProcessType.LOGIN, login, OffsetDateTime.now().plusMinutes(10), uid)
            boris.screen.get().dependencies.router.navigate(Destination(ru.evtatia.sdk.auth.R.id.authHardMigrationFragment, args.toBundle()))
            boris.until("migration screen") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_hard_migration_title)) }
            boris.tap(boris.string(ru.evtatia.sdk.auth.R.string.auth_hard_migration_action_text))
        }
        // u-1001 needs no migration, so the service refuses and the default error is shown.
        migrationStep("u-1001")
        boris.until("no migration needed") { boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_default_error)) }
        // The router's back leaves the migration screen before it is opened again for u-1003.
        boris.screen.get().dependencies.router.back()
        boris.until("closed") { !boris.shows(boris.string(ru.evtatia.sdk.auth.R.string.auth_hard_migration_title)) }
        migrationStep("u-1003")
        boris.newPassword("Migrated1x", "Migrated1x")
        assertEquals("u-1003", boris.allowed())
        // After the new password the server no longer marks u-1003 for migration.
        assertFalse(id.accounts().first { it["uid"].asString == "u-1003" }["migrationRequired"].asBoolean)

        // the step's rules: a process that expired asks to start again, and no command goes out; a registration's
        // account is migrated by the registration's command
        val rules = HardMigrationBusinessLogic(deps.serverTimeRepository, null)
        fun confirmed(type: ProcessType, expireAt: OffsetDateTime) =
            rules(HardMigration.State.Content(), HardMigration.Action.Confirm(type, login, expireAt, "u-1003"))
        // An expired login process gives no command and the expiry dialog.
        assertEquals(Triple(HardMigration.State.Content(), null, HardMigration.Effect.ShowExpireDialog),
            confirmed(ProcessType.LOGIN, OffsetDateTime.now().minusMinutes(1)))
        // Before the expiry, a registration's confirm sends a MigrationEnrollmentCommand.
        assertTrue(confirmed(ProcessType.ENROLLMENT, OffsetDateTime.now().plusMinutes(5)).second is MigrationEnrollmentCommand<*>)
    }

    /**
     * Dependencies whose config carries a token the server issued for uid, for repository calls as
     * that user without any screen.
     */
    private fun signedIn(uid: String) = AuthDependencies(
        app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin(), accessToken = id.issueToken(uid)), Router(), ProcessMapper(), ResourceMapper(app)
    )

    /** Types [value] into the first text field an activity's Compose screen shows. */
    private fun type(activity: Activity, value: String) {
        // Takes the first node with SetText, in depth-first order.
        semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsActions.SetText) != null }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value))
        idle()
    }

    @Test
    fun theSignedInUserChangesTheEmailThePhoneAndThePassword() {
        fun string(res: Int, vararg args: Any) = app.getString(res, *args)
        fun email(uid: String) = id.accounts().first { it["uid"].asString == uid }["email"].asString
        /** The SDK's entry as the app starts it for a change ([type]) of the signed-in user of [token]. */
        fun entry(token: String, type: ProcessType = ProcessType.CHANGE_EMAIL) = Robolectric.buildActivity(
            AuthEntryActivity::class.java,
            AuthEntryActivity.createIntent(app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin(), processType = type, accessToken = token))
        ).setup().also { repeat(15) { idle() } }
        /** The current [password] (a wrong one first), then the new [address] ([taken], another account's, first), then its code. */
        fun changed(token: String, password: String, taken: String, address: String) {
            // One run of the e-mail change for the user of token.
            val screen = entry(token)
            val change = screen.get()
            val enter = string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text)
            until(change, "password screen") { it.contains(enter) }
            // The current password with -wrong appended is refused with 2 attempts left.
            type(change, password + "-wrong")
            tap(change, enter)
            // The password goes out on the button's tap.
            assertTrue(id.requests().last().endsWith("/enter-password"))
            until(change, "wrong password") { texts -> texts.any { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_password_attempts, 2)) } }
            type(change, password)
            tap(change, enter)
            val send = string(ru.evtatia.sdk.auth.R.string.auth_email_enter_action_text)
            until(change, "new e-mail screen") { it.contains(send) }
            // The taken address belongs to another account; the service refuses it.
            type(change, taken)
            tap(change, send)
            until(change, "address taken") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_error_email_taken)) }
            type(change, address)
            tap(change, send)
            until(change, "e-mail code screen") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_screen_title)) }
            // The change process id is the segment before /set-email in the last such request.
            val process = Regex("change-email/([^/]+)/set-email").find(id.requests().last { it.endsWith("/set-email") })!!.groupValues[1]
            type(change, id.lastCode(process))
            tap(change, string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_action_text))
            until(change, "done") { change.isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
            close(screen)
        }

        changed(id.issueToken("u-1001"), "Secret123", "boris@example.org", "anna.new@example.org")
        assertEquals("anna.new@example.org", email("u-1001"))
        // The second run's taken address is the one the first run set, so the refusal covers an
        // address changed moments before.
        changed(id.issueToken("u-1003"), "Boris777", "anna.new@example.org", "boris.new@example.org")
        assertEquals("boris.new@example.org", email("u-1003"))

        // the phone of u-1001: its current number refused, then a new one and the code sent to it (a wrong one first)
        val screen = entry(id.issueToken("u-1001"), ProcessType.CHANGE_PHONE)
        val change = screen.get()
        val next = string(ru.evtatia.sdk.auth.R.string.auth_phone_enter_action_text)
        until(change, "new phone screen") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_phone_change_screen_title)) }
        // u-1001's current number, refused as the same phone.
        type(change, "9001234567")
        tap(change, next)
        until(change, "same phone") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_error_phone_same)) }
        type(change, "9003332211")
        tap(change, next)
        until(change, "phone code screen") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
        val process = Regex("change-phone/([^/]+)/set-phone").find(id.requests().last { it.endsWith("/set-phone") })!!.groupValues[1]
        val code = id.lastCode(process)
        // A six-digit code that is surely wrong: 111111 when the real code happens to be 000000,
        // otherwise 000000.
        type(change, if (code == "000000") "111111" else "000000")
        until(change, "wrong code") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_code_attempts, 2)) }
        // Typing the full code sends it; no button is pressed.
        type(change, code)
        until(change, "done") { change.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(change).resultCode)
        // The server stores the new number with the +7 prefix.
        assertEquals("+79003332211", id.accounts().first { it["uid"].asString == "u-1001" }["phone"].asString)
        close(screen)

        // the password of u-1001: the current one, then the new one twice
        val passwordScreen = entry(id.issueToken("u-1001"), ProcessType.CHANGE_PASSWORD)
        val passwordChange = passwordScreen.get()
        val enter = string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text)
        until(passwordChange, "password screen") { it.contains(enter) }
        type(passwordChange, "Secret123")
        tap(passwordChange, enter)
        until(passwordChange, "new password screen") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_password_change_screen_title)) }
        // Every editable field gets the same new password.
        semantics(passwordChange.window.decorView).filter { it.config.getOrNull(SemanticsActions.SetText) != null }
            .forEach { it.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Changed2025")); idle() }
        tap(passwordChange, string(ru.evtatia.sdk.auth.R.string.auth_password_create_action_text))
        until(passwordChange, "done") { passwordChange.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(passwordChange).resultCode)
        // The server stores Changed2025 for u-1001.
        assertEquals("Changed2025", id.accounts().first { it["uid"].asString == "u-1001" }["password"].asString)
        close(passwordScreen)
    }

    @Test
    fun aBankIdIsLinkedByItsCodeAndUnlinkedAgain() {
        val user = signedIn("u-1001")
        // connect starts the linking process; its id carries the code entries that follow.
        val start = await { user.socialAccountRepository.connect(SocialAccountSberRequest("app-1", "shop-app")) }.process()
        // An empty code is refused with ErrorInvalidOauthSecret, and the same process still
        // accepts the next code.
        assertEquals("ErrorInvalidOauthSecret", await { user.socialAccountRepository.enterOauthCode(start.id, SocialAccountEnterOauthCodeSberRequest("", "s", "https://shop/back")) }.error())
        await { user.socialAccountRepository.enterOauthCode(start.id, SocialAccountEnterOauthCodeSberRequest("c-42", "s", "https://shop/back")) }.process()
        // Linking the same provider again is refused, since the account is already bound.
        assertEquals("ErrorSocialAccountAlreadyBound", await { user.socialAccountRepository.connect(SocialAccountSberRequest("app-1", "shop-app")) }.error())
        val token = id.issueToken("u-1001")
        // Unbinding takes a token passed directly; the answer lists the account's social accounts,
        // now none.
        val unbound = await { user.accountRepository.unbindSocialAccount(token, OauthServiceProvider.SBER) } as Result.Success
        assertTrue(unbound.value.socialAccounts.orEmpty().isEmpty())
        // another account links another service
        val boris = signedIn("u-1003")
        val apple = await { boris.socialAccountRepository.connect(SocialAccountAppleRequest("app-1", "shop-app")) }.process()
        await { boris.socialAccountRepository.enterOauthCode(apple.id, SocialAccountEnterOauthCodeAppleRequest("c-43")) }.process()
        // The server lists only the provider u-1003 linked.
        assertEquals(listOf("Apple"), id.accounts().first { it["uid"].asString == "u-1003" }["socialAccounts"].asJsonArray.map { it.asString })
    }

    /** The texts an activity's Compose screen shows. */
    private fun shown(activity: Activity) = texts(activity.window.decorView)

    private fun until(activity: Activity, what: String, seen: (List<String>) -> Boolean) {
        // Idles only while the condition fails, up to 100 times, so a condition met early costs no
        // more time.
        repeat(100) { if (!seen(shown(activity))) idle() }
        // The message names the step and lists what the screen shows.
        assertTrue(what + ": " + shown(activity), seen(shown(activity)))
    }

    /** Taps what shows [text] (the node itself or the nearest clickable one above it). */
    private fun tap(activity: Activity, text: String) {
        // Takes the first node whose Text holds exactly text, in depth-first order, then climbs to
        // the nearest clickable ancestor.
        var node: SemanticsNode? = semantics(activity.window.decorView).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
        while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
        // Ten idles after the click let the screen's requests and navigation run.
        node.config[SemanticsActions.OnClick].action!!.invoke(); repeat(10) { idle() }
    }

    /** Closes a screen and lets its last frames run (a pending frame starved a later test's Compose screens). */
    private fun close(screen: org.robolectric.android.controller.ActivityController<*>) {
        // Pause, stop and destroy, in that order, as an activity leaves.
        screen.pause().stop().destroy()
        // The idles let the screen's last frames run before the next screen starts.
        repeat(10) { idle() }
    }

    @Test
    fun aQrSignInOfAnotherDeviceIsShownThenAllowedOrDenied() {
        fun string(res: Int, vararg args: Any) = app.getString(res, *args)
        val anna = id.issueToken("u-1001")
        /** The QR sign-in entry as a host app starts it for a scanned code. */
        fun entry(qr: String, token: String = anna) = Robolectric.buildActivity(
            QrAuthActivity::class.java, QrAuthActivity.createIntent(app, QrAuthConfig(host = id.origin(), token = token), qr)
        ).setup().also { repeat(15) { idle() } }
        // The request's subtitle, formatted with the origin the server reports for it.
        val request = string(ru.evtatia.sdk.auth.R.string.auth_qr_info_subtitle, "Магазин инструментов, Москва, 127.0.0.1")

        // the other device's request is shown and allowed: the service signs it in, the success screen closes with OK
        val qr = id.startQrSignIn("shop-app")
        val allow = entry(qr)
        until(allow.get(), "request") { it.contains(request) }
        // Showing the request leaves it waiting on the server.
        assertEquals("Waiting", id.qrStatus(qr))
        tap(allow.get(), string(ru.evtatia.sdk.auth.R.string.auth_qr_info_accept))
        until(allow.get(), "success") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_qr_success_title)) }
        // Accepting marks it Accepted on the server.
        assertEquals("Accepted", id.qrStatus(qr))
        tap(allow.get(), string(ru.evtatia.sdk.auth.R.string.auth_qr_success_ok))
        assertTrue(allow.get().isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(allow.get()).resultCode)
        close(allow)

        // another request denied: the service declines it, the screen closes
        val other = id.startQrSignIn("shop-app")
        val deny = entry(other)
        until(deny.get(), "request") { it.contains(request) }
        tap(deny.get(), string(ru.evtatia.sdk.auth.R.string.auth_qr_info_deny))
        until(deny.get(), "closed") { deny.get().isFinishing }
        // Denying marks the request Declined and cancels the screen.
        assertEquals("Declined", id.qrStatus(other))
        assertEquals(Activity.RESULT_CANCELED, shadowOf(deny.get()).resultCode)
        close(deny)

        // a token the service doesn't know: no request shown, the failure with a retry; the request still waits
        val third = id.startQrSignIn("shop-app")
        val stranger = entry(third, "not-a-token")
        until(stranger.get(), "failure") { it.contains(string(ru.evtatia.sdk.auth.R.string.auth_qr_failure_title_fail)) }
        // The failure comes without the request being shown.
        assertTrue(shown(stranger.get()).none { it == request })
        // The failure leaves the request waiting on the server.
        assertEquals("Waiting", id.qrStatus(third))
        close(stranger)
    }

    @Test
    fun anAuthorizationCodeNeedsTheClientId() {
        val token = id.issueToken("u-1001")
        // The repository reads the token from a lambda.
        val oauth = OauthV2RepositoryImpl(createApiClient(app, id.origin() + "/api/account/v1/", isDebugMode = false).oauthV2Api) { token }
        // An empty client id fails.
        assertTrue(oauth.createAuthorizationCode("").isFailure)
        // A known client id gives a code starting with ac-.
        assertTrue(oauth.createAuthorizationCode("shop-app").getOrThrow().code!!.startsWith("ac-"))
        val boris = id.issueToken("u-1003")
        val other = OauthV2RepositoryImpl(createApiClient(app, id.origin() + "/api/account/v1/", isDebugMode = false).oauthV2Api) { boris }
        // Another user gets a code from the same client id.
        assertTrue(other.createAuthorizationCode("shop-app").getOrThrow().code!!.startsWith("ac-"))
    }

    @Test
    fun aSessionTicketVerifiesOnceAndAWebLandingNeedsAWebTarget() {
        val api = id.origin() + "/api/account/v1/"
        val tickets = SessionTicketRepositoryProvider.create(app, ClientAppParams("shop-app"), api, isDebugMode = false)
        // A fresh ticket from the service.
        val ticket = (await { tickets.sessionTicket() } as Result.Success).value.sessionTicket
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(ticket)) } is Result.Success)
        // The same ticket verifies only once; a second verify fails.
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(ticket)) } is Result.Fail)
        val next = (await { tickets.sessionTicket() } as Result.Success).value.sessionTicket
        // A new ticket verifies again.
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(next)) } is Result.Success)

        val web = WebAuthorizationRepositoryProvider.create(app, api, isDebugMode = false)
        val token = id.issueToken("u-1001")
        // A target with no scheme or host is refused.
        assertTrue(await { web.getLandingUrl(token, "shop/cart") } is Result.Fail)
        val landing = (await { web.getLandingUrl(token, "https://shop.example/cart") } as Result.Success).value
        // The landing URL is on the server's origin and carries a ticket.
        assertTrue(landing.startsWith(id.origin() + "/web-login?ticket="))
        val other = (await { web.getLandingUrl(id.issueToken("u-1003"), "https://shop.example/orders") } as Result.Success).value
        // Each landing has the target URL-encoded at its end, and two users get different URLs.
        assertTrue(other != landing && other.endsWith("target=https%3A%2F%2Fshop.example%2Forders"))
    }

    @Test
    fun anSmsCodeOfTheWrongLengthWaitsAndAWrongOneUsesAnAttempt() {
        val sms = SmsConfirmInteractorImpl(AuthenticatorRepositoryImpl(create2faApi(id.origin(), OkHttpClient())))
        val processId = id.startSecondFactor("+79001234567", "anna@example.org")
        // The session tells the code's length for checkCode.
        val session = (await { sms.startAuthSession(processId) } as SmsConfirm.Action.SessionStartSuccess).session
        val code = id.lastCode(processId)
        // One digit short only updates the code and sends nothing.
        assertEquals(SmsConfirm.Action.UpdateCode(code.dropLast(1)), await { sms.checkCode(code.dropLast(1), session.codeLength) })
        // A code of zeros of the right length with 3 attempts is refused as an invalid secret,
        // leaving 2.
        val wrong = await { sms.confirmCode(processId, "0".repeat(code.length), 3) } as SmsConfirm.Action.ConfirmFail
        assertTrue(wrong.failure is RulesViolationFailure.InvalidSecretFailure)
        assertEquals(2, wrong.attemptsLeft)
        // A code of full length is passed on to be confirmed.
        assertEquals(SmsConfirm.Action.ConfirmCode(code), await { sms.checkCode(code, session.codeLength) })
        // The correct code with 2 attempts succeeds.
        assertEquals(SmsConfirm.Action.ConfirmSuccess, await { sms.confirmCode(processId, code, 2) })
        // the same by an e-mail code
        val email = EmailConfirmInteractorImpl(AuthenticatorRepositoryImpl(create2faApi(id.origin(), OkHttpClient())))
        val byEmail = id.startSecondFactor("+79007654321", "boris@example.org")
        // The e-mail interactor starts its session the same way for the other account.
        assertTrue(await { email.startAuthSession(byEmail) } is EmailConfirm.Action.SessionStartSuccess)
        assertEquals(EmailConfirm.Action.ConfirmSuccess, await { email.confirmCode(byEmail, id.lastCode(byEmail), 3) })
    }

    @Test
    fun theRiskProfilerAnswersWithASession() {
        // The first profile succeeds with a session id.
        val result = TmxProfiler.create(app).profile()
        assertTrue((result as TmxProfiler.Result.Success).sessionId.isNotEmpty())
        val profiler = TmxProfiler.create(app)
        // A second profiler gets a different session id.
        assertTrue((profiler.profile() as TmxProfiler.Result.Success).sessionId != result.sessionId)
        // Re-initialises the profiling singleton with no organisation id.
        TMXProfiling.getInstance().init(TMXConfig().setContext(app).setFPServer("fp.profiling.example")) // no organisation id
        // The profiler created before now fails with TMX_InvalidOrgID.
        assertEquals(TmxProfiler.Result.Fail("TMX_InvalidOrgID"), profiler.profile())
    }
}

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
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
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
import org.threeten.bp.OffsetDateTime
import ru.evtatia.sdk.auth.ClientAppParams
import ru.evtatia.sdk.auth.Origin
import ru.evtatia.sdk.auth.Process
import ru.evtatia.sdk.auth.Result
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeConfirmEmailRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.emailChange.method.EmailChangeSetEmailRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeEnterPasswordRequest
import ru.evtatia.sdk.auth.account.passwordChange.method.PasswordChangeSetPasswordRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeConfirmPhoneRequest
import ru.evtatia.sdk.auth.account.phoneChange.method.PhoneChangeSetPhoneRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeAppleRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountEnterOauthCodeSberRequest
import ru.evtatia.sdk.auth.account.socialAccount.method.SocialAccountSberRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentConfirmPhoneRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetEmailRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPasswordRequest
import ru.evtatia.sdk.auth.enrollment.method.EnrollmentSetPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterIdentifierRequest
import ru.evtatia.sdk.auth.migration.method.MigrationSetPasswordRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryConfirmPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryEnterPhoneRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoveryIdentifierRequest
import ru.evtatia.sdk.auth.passwordRecovery.method.PasswordRecoverySetPasswordRequest
import ru.evtatia.sdk.auth.account.select.SelectAccount
import ru.evtatia.sdk.auth.account.select.commands.ChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.EnrollmentLoginCommandExecutor
import ru.evtatia.sdk.auth.account.select.commands.PasswordRecoveryChooseAccountCommandExecutor
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountBusinessLogic
import ru.evtatia.sdk.auth.account.select.impl.SelectAccountCommandProcessor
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
import ru.evtatia.sdk.auth.login.method.LoginConfirmPhoneRequest
import ru.evtatia.sdk.auth.login.method.LoginEnterPasswordRequest
import ru.evtatia.sdk.auth.login.method.LoginIdentifierRequest
import ru.evtatia.sdk.auth.migration.hardMigration.HardMigration
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationEnrollmentCommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.commands.MigrationLoginCommandExecutor
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationBusinessLogic
import ru.evtatia.sdk.auth.migration.hardMigration.impl.HardMigrationCommandProcessor
import ru.evtatia.sdk.auth.router.ProcessMapper
import ru.evtatia.sdk.auth.router.Router
import ru.evtatia.sdk.auth.phone.confirm.PhoneConfirm
import ru.evtatia.sdk.auth.phone.confirm.impl.PhoneConfirmBusinessLogic
import ru.evtatia.sdk.auth.sessionTicket.SessionTicketRepositoryProvider
import ru.evtatia.sdk.auth.signin.SignInRepositoryImpl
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
import ru.evtatia.sdk.march.RuntimeViewModel
import ru.evtatia.sdk.march.createStore
import ru.evtatia.sdk.signInApi.SignInApiImpl
import ru.evtatia.sdk.signInApi.SignInSdkConfig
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

/** Jobs S2-S14 of the payment SDK's parts, each from its entry, against the account and payment services' stand-ins. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
@LooperMode(LooperMode.Mode.PAUSED)
class EvtatiaJobsTest {
    private val app = RuntimeEnvironment.getApplication()
    private val id = IdServer.start(0)
    private val deps by lazy {
        AuthDependencies(app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin()), Router(), ProcessMapper(), ResourceMapper(app))
    }

    init {
        // no animations: the SDK's progress indicators would otherwise run forever on the paused looper
        Settings.Global.putFloat(app.contentResolver, Settings.Global.ANIMATOR_DURATION_SCALE, 0f)
        ValueAnimator::class.java.getMethod("setDurationScale", Float::class.javaPrimitiveType).invoke(null, 0f)
    }

    @After
    fun stop() = id.stop()

    private fun idle() = repeat(5) { ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS); Thread.sleep(30) }

    private fun <T> await(block: suspend () -> T): T = runBlocking { block() }

    /** The process of a successful answer of the service (every *SuccessResponse holds one). */
    private fun Result<*>.process(): Process {
        val answer = (this as Result.Success).value!!
        return answer.javaClass.getMethod("getProcess").invoke(answer) as Process
    }

    /** The error of an error answer (every *ErrorResponse holds one), by its class name. */
    private fun Result<*>.error(): String {
        val answer = (this as Result.Success).value!!
        return answer.javaClass.getMethod("getError").invoke(answer)!!.javaClass.simpleName
    }

    private fun Process.step() = javaClass.simpleName

    private fun <S : Any, A : Any, E : Any> RuntimeViewModel<S, A, E>.effectOf(action: A): E {
        val got = mutableListOf<E>()
        val job = CoroutineScope(Dispatchers.Unconfined).launch { effects.collect { got += it } }
        idle()
        accept(action)
        repeat(100) { if (got.isEmpty()) idle() }
        job.cancel()
        return got.single()
    }

    private fun semantics(view: android.view.View): List<SemanticsNode> {
        fun roots(v: android.view.View): List<ViewRootForTest> =
            if (v is ViewRootForTest) listOf(v) else if (v is ViewGroup) (0 until v.childCount).flatMap { roots(v.getChildAt(it)) } else emptyList()
        val all = mutableListOf<SemanticsNode>()
        fun walk(n: SemanticsNode) { all += n; n.children.forEach(::walk) }
        roots(view).forEach { walk(it.semanticsOwner.unmergedRootSemanticsNode) }
        return all
    }

    private fun texts(view: android.view.View) = semantics(view).flatMap { n -> n.config.getOrNull(SemanticsProperties.Text)?.map { it.text }.orEmpty() }

    private fun texts(activity: Activity) =
        texts(((activity as FragmentActivity).supportFragmentManager.findFragmentByTag("MainDialogFragment") as DialogFragment).dialog!!.window!!.decorView)

    /**
     * S1's rules: the card form checks each field before any request (number by length and Luhn, expiry as a month not
     * past, CVC of 3-4 digits); the service's refusal goes back to the step it came from with the service's reason.
     */
    @Test
    fun s1_theCardFormChecksItsFieldsAndARefusalGoesBackWithItsReason() {
        val now = YearMonth.of(2026, 12)
        fun invalid(number: String, expiry: String, csc: String) = BankCard(number, expiry, csc).invalidFields(now)
        assertEquals(emptySet<BankCard.Field>(), invalid("4111 1111 1111 1111", "12/26", "123"))
        assertEquals(setOf(BankCard.Field.NUMBER), invalid("4111-1111-1111-1111", "01/27", "1234"))
        assertEquals(setOf(BankCard.Field.NUMBER), invalid("4111 1111 1111", "01/27", "123"))
        assertEquals(setOf(BankCard.Field.EXPIRY, BankCard.Field.CSC), invalid("5555555555554444", "11/26", "12"))
        assertEquals(setOf(BankCard.Field.EXPIRY), invalid("5555555555554444", "13/27", "123"))

        val payments = PaymentsServer.start(0)
        try {
            val methods = PaymentMethodType.entries
            fun logic(amount: String) = TokenizeBusinessLogic(
                ViewModelDependencies({ Tokenize.Action.Back }, {}, { Tokenize.Action.Back }),
                TokenizeRepository(PaymentsApiImpl(payments.url()), PaymentParameters(BigDecimal(amount), Currency.getInstance("RUB"), "Shop", "Order 1", "+79990000001")),
                methods
            ) { now }
            val card = BankCard("4111 1111 1111 1111", "12/26", "123")
            val bad = logic("10").invoke(Tokenize.State.CardForm(), Tokenize.Action.Submit(card.copy(csc = "1")))
            assertEquals(setOf(BankCard.Field.CSC), (bad.state as Tokenize.State.CardForm).invalid)

            val zero = logic("0")
            val sent = zero.invoke(Tokenize.State.CardForm(), Tokenize.Action.Submit(card))
            val refused = runBlocking { sent.inputs.single()() } as Tokenize.Action.Failed
            assertEquals("the amount must be positive", refused.message)
            assertEquals(Tokenize.State.CardForm(card, error = refused.message), zero.invoke(sent.state, refused).state)
            val sber = zero.invoke(Tokenize.State.Options(methods), Tokenize.Action.ChooseMethod(PaymentMethodType.SBERBANK))
            val sberRefused = runBlocking { sber.inputs.single()() } as Tokenize.Action.Failed
            assertEquals(Tokenize.State.Options(methods, sberRefused.message), zero.invoke(sber.state, sberRefused).state)
            assertEquals(Tokenize.State.Options(methods), zero.invoke(Tokenize.State.CardForm(card), Tokenize.Action.Back).state)
            assertEquals(2, payments.requests().count { it == "POST tokens" }) // the bad card asked nothing
        } finally {
            payments.stop()
        }
    }

    @Test
    fun s2_aBankAppConfirmsThePaymentOnlyWhenTheUserConfirmsThere() {
        val payments = PaymentsServer.start(0)
        try {
            app.getSharedPreferences("ru.evtatia.sdk.kassa.payments", 0).edit().putString("host", payments.url()).commit()
            /** The SDK's confirmation of the payment, answered in the bank's app by its [button] (1 confirm, 2 decline). */
            fun confirmation(button: Int, order: String): Activity {
                val intent = Checkout.createPaymentMethodIntent(app, "http://127.0.0.1:1/pay/$order", PaymentMethodType.SBERBANK)
                val activity = Robolectric.buildActivity(ConfirmationActivity::class.java, intent).setup().get()
                repeat(100) { if ("Open the bank's app" !in texts(activity)) idle() }
                assertTrue(texts(activity).toString() + payments.requests(), texts(activity).contains("Open the bank's app"))
                assertEquals(order, payments.requests().last().substringAfterLast('/'))
                val bank = shadowOf(activity).nextStartedActivityForResult
                val bankApp = Robolectric.buildActivity(BankAppActivity::class.java, Intent(bank.intent)).setup().get()
                ((bankApp.window.decorView.findViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup).getChildAt(button)).performClick()
                shadowOf(activity).receiveResult(bank.intent, shadowOf(bankApp).resultCode, shadowOf(bankApp).resultIntent)
                repeat(10) { idle() }
                return activity
            }
            assertEquals(1, shadowOf(confirmation(2, "order-7")).resultCode) // declined: the app's "closed" answer
            assertEquals(Activity.RESULT_OK, shadowOf(confirmation(1, "order-8")).resultCode)
            // the payment service out of reach: the failure is shown with a retry, and nothing is opened
            app.getSharedPreferences("ru.evtatia.sdk.kassa.payments", 0).edit().putString("host", "http://127.0.0.1:1/").commit()
            val failed = Robolectric.buildActivity(ConfirmationActivity::class.java, Checkout.createPaymentMethodIntent(app, "http://127.0.0.1:1/pay/order-9", PaymentMethodType.SBERBANK)).setup().get()
            repeat(100) { if (texts(failed).none { it.startsWith("Payment failed") }) idle() }
            assertTrue(texts(failed).toString(), texts(failed).contains("Try again"))
            assertEquals(null, shadowOf(failed).nextStartedActivityForResult)
        } finally {
            payments.stop()
        }
    }

    @Test
    fun s3_signInByPhoneOrEmailCodeAndPasswordGivesAToken() {
        fun string(res: Int, vararg args: Any) = app.getString(res, *args)
        lateinit var root: android.view.View
        fun until(what: String, shown: () -> Boolean) { repeat(100) { if (!shown()) idle() }; assertTrue(what + ": " + texts(root), shown()) }
        fun type(value: String) {
            semantics(root).first { it.config.getOrNull(SemanticsActions.SetText) != null }.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(value)); idle()
        }
        fun tap(text: String) {
            var node: SemanticsNode? = semantics(root).first { it.config.getOrNull(SemanticsProperties.Text)?.any { t -> t.text == text } == true }
            while (node!!.config.getOrNull(SemanticsActions.OnClick) == null) node = node.parent
            node.config[SemanticsActions.OnClick].action!!.invoke(); repeat(10) { idle() }
        }
        /** The SDK's entry as the app starts it, on its identifier screen. */
        fun entry() = Robolectric.buildActivity(AuthEntryActivity::class.java, AuthEntryActivity.createIntent(app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin())))
            .setup().also { repeat(15) { idle() }; root = it.get().window.decorView }
        fun identifier(value: String) { type(value); tap(string(ru.evtatia.sdk.auth.R.string.auth_login_enter_action_text)) }
        fun processId() = Regex("login/([^/]+)/enter-identifier").find(id.requests().last { it.endsWith("/enter-identifier") })!!.groupValues[1]
        /** From the password screen: [password], the app's access allowed -> the account of the token the flow answers with. */
        fun signedIn(screen: org.robolectric.android.controller.ActivityController<AuthEntryActivity>, password: String): String {
            until("password screen") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
            type(password)
            tap(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
            until("app's access") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action)) }
            tap(string(ru.evtatia.sdk.auth.R.string.auth_allow_access_positive_action))
            until("signed in") { screen.get().isFinishing }
            assertEquals(Activity.RESULT_OK, shadowOf(screen.get()).resultCode)
            val token = shadowOf(screen.get()).resultIntent.getStringExtra(Router.EXTRA_ACCESS_TOKEN)!!
            screen.pause().stop().destroy()
            // the closed screens' last frames: a frame left pending here starved a later test's Compose screens
            repeat(10) { idle() }
            return (await { deps.accountRepository.getUserAccount(token) } as Result.Success).value.uid
        }

        val byPhone = entry()
        identifier("not an identifier")
        assertTrue(id.requests().last().endsWith("/enter-identifier"))
        until("refused") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_login_illegal_value_error)) }
        // u-1003's phone: the code sent to it (a wrong one first), then its password (u-1001's first)
        identifier("+79007654321")
        until("phone code screen") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_phone_confirm_title)) }
        val phoneProcess = processId()
        val phoneCode = id.lastCode(phoneProcess)
        type(if (phoneCode == "000000") "111111" else "000000")
        until("wrong code") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_code_attempts, 2)) }
        assertTrue(id.requests().last().endsWith("/confirm-phone"))
        type(phoneCode)
        until("password screen") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_title)) }
        type("Secret123")
        tap(string(ru.evtatia.sdk.auth.R.string.auth_password_enter_action_text))
        val wrongPassword = string(ru.evtatia.sdk.auth.R.string.auth_error_invalid_password_attempts, 1)
        until("wrong password") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_enter_password_error_last_attempt, wrongPassword)) }
        assertEquals("u-1003", signedIn(byPhone, "Boris777"))

        // u-1001's e-mail: its code, sent by the confirm button, then its password
        val byEmail = entry()
        identifier("anna@example.org")
        until("e-mail code screen") { texts(root).contains(string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_screen_title)) }
        type(id.lastCode(processId()))
        tap(string(ru.evtatia.sdk.auth.R.string.auth_email_confirm_action_text))
        assertTrue(id.requests().last().endsWith("/confirm-email"))
        assertEquals("u-1001", signedIn(byEmail, "Secret123"))

        // the code step's rules: a part of the code asks nothing, a whole one after the process expired asks to start again
        val rules = PhoneConfirmBusinessLogic(deps.serverTimeRepository)
        fun typed(code: String, expiresAt: OffsetDateTime) =
            rules(PhoneConfirm.State.Content(), PhoneConfirm.Action.CodeChanged(code, 6, ProcessType.LOGIN, phoneProcess, expiresAt))
        assertEquals(Triple(PhoneConfirm.State.Content("12345"), null, null), typed("12345", OffsetDateTime.now().plusMinutes(5)))
        assertEquals(PhoneConfirm.Effect.ShowExpireDialog, typed("123456", OffsetDateTime.now().minusMinutes(1)).third)
    }

    @Test
    fun s4_registrationChecksEmailAndPasswordThenSignsTheNewAccountIn() {
        val enrollment = deps.enrollmentRepository
        val start = await { enrollment.enrollment(EnrollmentRequest(Origin.WALLET)) }.process()
        val code = await { enrollment.setPhone(start.id, EnrollmentSetPhoneRequest("+7 900 555-00-11")) }.process()
        val email = await { enrollment.confirmPhone(code.id, EnrollmentConfirmPhoneRequest(id.lastCode(code.id))) }.process()
        assertEquals("ErrorEmailAlreadyTaken", await { enrollment.setEmail(email.id, EnrollmentSetEmailRequest("anna@example.org")) }.error())
        val emailCode = await { enrollment.setEmail(email.id, EnrollmentSetEmailRequest("ivan@example.org")) }.process()
        val password = await { enrollment.confirmEmail(emailCode.id, EnrollmentConfirmEmailRequest(id.lastCode(emailCode.id))) }.process()
        assertEquals("ErrorPasswordRequirementsViolated", await { enrollment.setPassword(password.id, EnrollmentSetPasswordRequest("123")) }.error())
        val acquire = await { enrollment.setPassword(password.id, EnrollmentSetPasswordRequest("Ivanov2024")) }.process()
        assertEquals("EnrollmentProcessSuccess", await { enrollment.acquireAuthorization(acquire.id) }.process().step())
        assertTrue(id.accounts().any { it["email"].asString == "ivan@example.org" && it["phone"].asString == "+79005550011" })
        val known = await { enrollment.enrollment(EnrollmentRequest(Origin.WALLET)) }.process()
        val knownCode = await { enrollment.setPhone(known.id, EnrollmentSetPhoneRequest("+79007654321")) }.process()
        assertEquals("EnrollmentProcessSuggestAccount", await { enrollment.confirmPhone(knownCode.id, EnrollmentConfirmPhoneRequest(id.lastCode(knownCode.id))) }.process().step())
    }

    /** A phone code confirmed for a phone of two accounts: the login process asks which one. */
    private fun chooseAccountStep(): Process {
        val start = await { deps.loginRepository.login(LoginIdentifierRequest(Origin.WALLET, null)) }.process()
        val code = await { deps.loginRepository.enterIdentifier(start.id, LoginEnterIdentifierRequest("+79001234567")) }.process()
        return await { deps.loginRepository.confirmPhone(code.id, LoginConfirmPhoneRequest(id.lastCode(code.id))) }.process()
    }

    @Test
    fun s5_theChosenAccountGoesOnToItsPasswordUnlessTheProcessExpired() {
        val choose = chooseAccountStep()
        assertEquals("LoginProcessChooseAccount", choose.step())
        val store = createStore<SelectAccount.State, SelectAccount.Action, SelectAccount.Effect>(
            "SelectAccount", SelectAccount.State.Content, SelectAccountBusinessLogic(deps.serverTimeRepository, null),
            SelectAccountCommandProcessor(
                ChooseAccountCommandExecutor(deps.loginRepository), EnrollmentCommandExecutor(deps.enrollmentRepository),
                EnrollmentLoginCommandExecutor(deps.loginRepository), PasswordRecoveryChooseAccountCommandExecutor(deps.passwordRecoveryRepository)
            )::invoke
        )
        val expired = store.effectOf(SelectAccount.Action.SelectAccount(ProcessType.LOGIN, choose.id, "u-1002", OffsetDateTime.now().minusMinutes(1)))
        assertEquals(SelectAccount.Effect.ShowExpireDialog, expired)
        val next = store.effectOf(SelectAccount.Action.SelectAccount(ProcessType.LOGIN, choose.id, "u-1002", choose.expireAt))
        assertEquals("LoginProcessEnterPassword", (next as SelectAccount.Effect.ShowLoginStep).loginProcess.step())
        assertEquals("Анна П.", id.accounts().first { it["uid"].asString == "u-1002" }["displayName"].asString)
        assertEquals("ErrorInvalidPassword", await { deps.loginRepository.enterPassword(next.loginProcess.id, LoginEnterPasswordRequest("Secret123")) }.error())
        val other = chooseAccountStep()
        val first = store.effectOf(SelectAccount.Action.SelectAccount(ProcessType.LOGIN, other.id, "u-1001", other.expireAt)) as SelectAccount.Effect.ShowLoginStep
        assertEquals("LoginProcessAcquireAuthorization", await { deps.loginRepository.enterPassword(first.loginProcess.id, LoginEnterPasswordRequest("Secret123")) }.process().step())
    }

    @Test
    fun s6_passwordRecoveryByPhoneSetsTheNewPassword() {
        val recovery = deps.passwordRecoveryRepository
        val start = await { recovery.passwordRecovery(PasswordRecoveryIdentifierRequest(Origin.WALLET)) }.process()
        assertEquals("ErrorAccountForRecoveryNotFound", await { recovery.enterPhone(start.id, PasswordRecoveryEnterPhoneRequest("+79990000000")) }.error())
        val code = await { recovery.enterPhone(start.id, PasswordRecoveryEnterPhoneRequest("+79007654321")) }.process()
        val password = await { recovery.confirmPhone(code.id, PasswordRecoveryConfirmPhoneRequest(id.lastCode(code.id))) }.process()
        assertEquals("PasswordRecoveryProcessSetPassword", password.step())
        assertEquals("PasswordRecoveryProcessSuccess", await { recovery.setPassword(password.id, PasswordRecoverySetPasswordRequest("NewBoris99")) }.process().step())
        assertEquals("NewBoris99", id.accounts().first { it["uid"].asString == "u-1003" }["password"].asString)
        val shared = await { recovery.passwordRecovery(PasswordRecoveryIdentifierRequest(Origin.WALLET)) }.process()
        val sharedCode = await { recovery.enterPhone(shared.id, PasswordRecoveryEnterPhoneRequest("+79001234567")) }.process()
        assertEquals("PasswordRecoveryProcessChooseAccount", await { recovery.confirmPhone(sharedCode.id, PasswordRecoveryConfirmPhoneRequest(id.lastCode(sharedCode.id))) }.process().step())
    }

    @Test
    fun s7_anOldAccountIsMigratedWithANewPassword() {
        val start = await { deps.loginRepository.login(LoginIdentifierRequest(Origin.WALLET, null)) }.process()
        val store = createStore<HardMigration.State, HardMigration.Action, HardMigration.Effect>(
            "HardMigration", HardMigration.State.Content(), HardMigrationBusinessLogic(deps.serverTimeRepository, null),
            HardMigrationCommandProcessor(
                MigrationEnrollmentCommandExecutor(deps.migrationRepository, deps.tmxProfiler, deps.resultData),
                MigrationLoginCommandExecutor(deps.migrationRepository, deps.tmxProfiler, deps.resultData)
            )::invoke
        )
        val notNeeded = store.effectOf(HardMigration.Action.Confirm(ProcessType.LOGIN, start.id, start.expireAt, "u-1001"))
        assertTrue(notNeeded is HardMigration.Effect.ShowFailure)
        val enrollment = await { deps.enrollmentRepository.enrollment(EnrollmentRequest(Origin.WALLET)) }.process()
        val fromEnrollment = store.effectOf(HardMigration.Action.Confirm(ProcessType.ENROLLMENT, enrollment.id, enrollment.expireAt, "u-1003"))
        assertEquals("MigrationProcessSetPassword", (fromEnrollment as HardMigration.Effect.ShowNextStep).process.step())
        val next = store.effectOf(HardMigration.Action.Confirm(ProcessType.LOGIN, start.id, start.expireAt, "u-1003")) as HardMigration.Effect.ShowNextStep
        assertEquals("MigrationProcessSetPassword", next.process.step())
        val acquire = await { deps.migrationRepository.setPassword(next.process.id, MigrationSetPasswordRequest("Migrated1x")) }.process()
        assertEquals("MigrationProcessSuccess", await { deps.migrationRepository.acquireAuthorization(acquire.id) }.process().step())
    }

    private fun signedIn(uid: String) = AuthDependencies(
        app, ru.evtatia.sdk.auth.Config(clientId = "shop-app", host = id.origin(), accessToken = id.issueToken(uid)), Router(), ProcessMapper(), ResourceMapper(app)
    )

    @Test
    fun s8_theSignedInUserChangesThePhoneTheEmailAndThePassword() {
        val phones = signedIn("u-1001").phoneChangeRepository
        val start = await { phones.changePhone() }.process()
        assertEquals("ErrorPhoneIsSameAsCurrent", await { phones.setPhone(start.id, PhoneChangeSetPhoneRequest("9001234567", "7")) }.error())
        val code = await { phones.setPhone(start.id, PhoneChangeSetPhoneRequest("9003332211", "7")) }.process()
        assertEquals("ErrorInvalidCode", await { phones.confirmPhone(code.id, PhoneChangeConfirmPhoneRequest("000000")) }.error())
        await { phones.confirmPhone(code.id, PhoneChangeConfirmPhoneRequest(id.lastCode(code.id))) }.process()
        assertEquals("+79003332211", id.accounts().first { it["uid"].asString == "u-1001" }["phone"].asString)
        val boris = signedIn("u-1003").phoneChangeRepository
        val borisStart = await { boris.changePhone() }.process()
        val borisCode = await { boris.setPhone(borisStart.id, PhoneChangeSetPhoneRequest("9004445566", "7")) }.process()
        await { boris.confirmPhone(borisCode.id, PhoneChangeConfirmPhoneRequest(id.lastCode(borisCode.id))) }.process()
        assertEquals("+79004445566", id.accounts().first { it["uid"].asString == "u-1003" }["phone"].asString)

        // the e-mail: the current password first (a wrong one refused), an address of another account refused, then its code
        val anna = signedIn("u-1001")
        val emails = anna.emailChangeRepository
        val emailStart = await { emails.changeEmail() }.process()
        assertEquals("ErrorInvalidPassword", await { emails.enterPassword(emailStart.id, EmailChangeEnterPasswordRequest("wrong")) }.error())
        val newEmail = await { emails.enterPassword(emailStart.id, EmailChangeEnterPasswordRequest("Secret123")) }.process()
        assertEquals("ErrorEmailAlreadyTaken", await { emails.setEmail(newEmail.id, EmailChangeSetEmailRequest("boris@example.org")) }.error())
        val emailCode = await { emails.setEmail(newEmail.id, EmailChangeSetEmailRequest("anna.new@example.org")) }.process()
        await { emails.confirmEmail(emailCode.id, EmailChangeConfirmEmailRequest(id.lastCode(emailCode.id))) }.process()
        assertEquals("anna.new@example.org", id.accounts().first { it["uid"].asString == "u-1001" }["email"].asString)
        // the password: the current one first, a weak new one refused
        val passwords = anna.passwordChangeRepository
        val passwordStart = await { passwords.changePassword() }.process()
        val newPassword = await { passwords.enterPassword(passwordStart.id, PasswordChangeEnterPasswordRequest("Secret123")) }.process()
        assertEquals("ErrorPasswordRequirementsViolated", await { passwords.setPassword(newPassword.id, PasswordChangeSetPasswordRequest("short")) }.error())
        await { passwords.setPassword(newPassword.id, PasswordChangeSetPasswordRequest("Changed2025")) }.process()
        assertEquals("Changed2025", id.accounts().first { it["uid"].asString == "u-1001" }["password"].asString)
    }

    @Test
    fun s9_aBankIdIsLinkedByItsCodeAndUnlinkedAgain() {
        val user = signedIn("u-1001")
        val start = await { user.socialAccountRepository.connect(SocialAccountSberRequest("app-1", "shop-app")) }.process()
        assertEquals("ErrorInvalidOauthSecret", await { user.socialAccountRepository.enterOauthCode(start.id, SocialAccountEnterOauthCodeSberRequest("", "s", "https://shop/back")) }.error())
        await { user.socialAccountRepository.enterOauthCode(start.id, SocialAccountEnterOauthCodeSberRequest("c-42", "s", "https://shop/back")) }.process()
        assertEquals("ErrorSocialAccountAlreadyBound", await { user.socialAccountRepository.connect(SocialAccountSberRequest("app-1", "shop-app")) }.error())
        val token = id.issueToken("u-1001")
        val unbound = await { user.accountRepository.unbindSocialAccount(token, OauthServiceProvider.SBER) } as Result.Success
        assertTrue(unbound.value.socialAccounts.orEmpty().isEmpty())
        // another account links another service
        val boris = signedIn("u-1003")
        val apple = await { boris.socialAccountRepository.connect(SocialAccountAppleRequest("app-1", "shop-app")) }.process()
        await { boris.socialAccountRepository.enterOauthCode(apple.id, SocialAccountEnterOauthCodeAppleRequest("c-43")) }.process()
        assertEquals(listOf("Apple"), id.accounts().first { it["uid"].asString == "u-1003" }["socialAccounts"].asJsonArray.map { it.asString })
    }

    @Test
    fun s10_aQrSignInOfAnotherDeviceIsShownAndApproved() {
        val qr = id.startQrSignIn("shop-app")
        val stranger = SignInRepositoryImpl(SignInApiImpl(SignInSdkConfig(id.origin(), "not-a-token")))
        assertTrue(await { stranger.check(qr) } is Result.Fail)
        val signIn = SignInRepositoryImpl(SignInApiImpl(SignInSdkConfig(id.origin(), id.issueToken("u-1001"))))
        assertEquals("Магазин инструментов", (await { signIn.check(qr) } as Result.Success).value.application)
        assertTrue(await { signIn.accept(qr) } is Result.Success)
        assertEquals("Accepted", id.qrStatus(qr))
        val other = id.startQrSignIn("shop-app")
        assertTrue(await { signIn.decline(other) } is Result.Success)
        assertEquals("Declined", id.qrStatus(other))
    }

    @Test
    fun s11_anAuthorizationCodeNeedsTheClientId() {
        val token = id.issueToken("u-1001")
        val oauth = OauthV2RepositoryImpl(createApiClient(app, id.origin() + "/api/account/v1/", isDebugMode = false).oauthV2Api) { token }
        assertTrue(oauth.createAuthorizationCode("").isFailure)
        assertTrue(oauth.createAuthorizationCode("shop-app").getOrThrow().code!!.startsWith("ac-"))
        val boris = id.issueToken("u-1003")
        val other = OauthV2RepositoryImpl(createApiClient(app, id.origin() + "/api/account/v1/", isDebugMode = false).oauthV2Api) { boris }
        assertTrue(other.createAuthorizationCode("shop-app").getOrThrow().code!!.startsWith("ac-"))
    }

    @Test
    fun s12_aSessionTicketVerifiesOnceAndAWebLandingNeedsAWebTarget() {
        val api = id.origin() + "/api/account/v1/"
        val tickets = SessionTicketRepositoryProvider.create(app, ClientAppParams("shop-app"), api, isDebugMode = false)
        val ticket = (await { tickets.sessionTicket() } as Result.Success).value.sessionTicket
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(ticket)) } is Result.Success)
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(ticket)) } is Result.Fail)
        val next = (await { tickets.sessionTicket() } as Result.Success).value.sessionTicket
        assertTrue(await { tickets.verify(SessionTicketVerifyRequest(next)) } is Result.Success)

        val web = WebAuthorizationRepositoryProvider.create(app, api, isDebugMode = false)
        val token = id.issueToken("u-1001")
        assertTrue(await { web.getLandingUrl(token, "shop/cart") } is Result.Fail)
        val landing = (await { web.getLandingUrl(token, "https://shop.example/cart") } as Result.Success).value
        assertTrue(landing.startsWith(id.origin() + "/web-login?ticket="))
        val other = (await { web.getLandingUrl(id.issueToken("u-1003"), "https://shop.example/orders") } as Result.Success).value
        assertTrue(other != landing && other.endsWith("target=https%3A%2F%2Fshop.example%2Forders"))
    }

    @Test
    fun s13_anSmsCodeOfTheWrongLengthWaitsAndAWrongOneUsesAnAttempt() {
        val sms = SmsConfirmInteractorImpl(AuthenticatorRepositoryImpl(create2faApi(id.origin(), OkHttpClient())))
        val processId = id.startSecondFactor("+79001234567", "anna@example.org")
        val session = (await { sms.startAuthSession(processId) } as SmsConfirm.Action.SessionStartSuccess).session
        val code = id.lastCode(processId)
        assertEquals(SmsConfirm.Action.UpdateCode(code.dropLast(1)), await { sms.checkCode(code.dropLast(1), session.codeLength) })
        val wrong = await { sms.confirmCode(processId, "0".repeat(code.length), 3) } as SmsConfirm.Action.ConfirmFail
        assertTrue(wrong.failure is RulesViolationFailure.InvalidSecretFailure)
        assertEquals(2, wrong.attemptsLeft)
        assertEquals(SmsConfirm.Action.ConfirmCode(code), await { sms.checkCode(code, session.codeLength) })
        assertEquals(SmsConfirm.Action.ConfirmSuccess, await { sms.confirmCode(processId, code, 2) })
        // the same by an e-mail code
        val email = EmailConfirmInteractorImpl(AuthenticatorRepositoryImpl(create2faApi(id.origin(), OkHttpClient())))
        val byEmail = id.startSecondFactor("+79007654321", "boris@example.org")
        assertTrue(await { email.startAuthSession(byEmail) } is EmailConfirm.Action.SessionStartSuccess)
        assertEquals(EmailConfirm.Action.ConfirmSuccess, await { email.confirmCode(byEmail, id.lastCode(byEmail), 3) })
    }

    @Test
    fun s14_theRiskProfilerAnswersWithASession() {
        val result = TmxProfiler.create(app).profile()
        assertTrue((result as TmxProfiler.Result.Success).sessionId.isNotEmpty())
        val profiler = TmxProfiler.create(app)
        assertTrue((profiler.profile() as TmxProfiler.Result.Success).sessionId != result.sessionId)
        TMXProfiling.getInstance().init(TMXConfig().setContext(app).setFPServer("fp.profiling.example")) // no organisation id
        assertEquals(TmxProfiler.Result.Fail("TMX_InvalidOrgID"), profiler.profile())
    }
}

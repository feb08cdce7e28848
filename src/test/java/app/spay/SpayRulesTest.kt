/*
 * JUnit tests of the payment SDK's rules, in two kinds. Some call feature handlers, validators,
 * mappers, comparators and price helpers directly. Others start an SPayServer, build a
 * Retrofit-backed PaymentApiRepository aimed at it through serverRepository, and drive the use
 * cases, collecting the effects and stages they emit. Each server test first creates an order
 * session with getSessionStatus, signs it in with authorizeSdk where needed, and stops the server
 * in a finally block. It then repeats a call against the dead address to check the no-connection
 * path. The base-URL system property and PaymentCallbackHolder.callback are process-wide state
 * that the tests set and, for the callback, reset.
 */
package app.spay

import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.ResponseBody.Companion.toResponseBody
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import retrofit2.HttpException
import retrofit2.Response
import retrofit2.converter.gson.GsonConverterFactory
import spay.sdk.data.dto.response.SPayErrorDto
import spay.sdk.domain.model.request.BindingSessionIdRequestBody
import spay.sdk.domain.model.request.ConfirmBindingOtpRequestBody
import spay.sdk.domain.model.request.CreateBindingOtpRequestBody
import spay.sdk.domain.model.request.ListOfCardsRequestBody
import spay.sdk.domain.model.request.PayBindingOtpRequestBody
import spay.sdk.domain.model.request.PayOnlineRequestBody
import spay.sdk.domain.model.request.PaymentOrderRequestBody
import spay.sdk.domain.model.request.PaymentBnplPlanRequestBody
import spay.sdk.domain.model.PayStrategy
import spay.sdk.domain.model.BnplMethod
import kotlinx.coroutines.withTimeout
import spay.sdk.domain.model.request.SdkAuthRequestBody
import spay.sdk.domain.model.request.SessionIdRequestBody
import spay.sdk.domain.model.response.ContentResponse
import stubs.spay.SPayServer
import spay.sdk.domain.model.request.SpasiboBonusesRequestBody
import spay.sdk.domain.model.response.ErrorEntity
import spay.sdk.domain.model.response.SpasiboBonusesResponseBody
import spay.sdk.domain.model.response.listOfCards.ListOfCardsResponseBody
import spay.sdk.domain.model.response.paymentToken.errorResponse.FraudMonCheckResult
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/** The rules the bank-app payment SDK's jobs rest on: feature availability, OTP input, error mapping, bonus requests, and its
 * server layer and use cases (card list, payment order, bound-card payment) against the stand-in stubs.spay.SPayServer. */
class SpayRulesTest {

    /**
     * One ConditionEvaluator is the S_BONUSES_PAYMENT handler and gains its conditions through
     * events. ANY needs at least one bonus version and BOTH needs both. Traced: no events gives
     * ANY false; after FirstConditionEvent, V1, ANY true and V2, BOTH false; after
     * SingletonLinkHandler, BOTH true.
     */
    @Test
    fun bonusPaymentFollowsItsConditions() {
        val bonuses = ConditionEvaluator()
        // The context holds the evaluator object itself, so the events sent to `bonuses` below
        // change what the same context answers without building it again.
        val context = PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT to bonuses))
        assertFalse(PaymentChecks.isBonusAllowed(context, BonusType.ANY))

        // FirstConditionEvent turns on the V1 side only, which the next four asserts pin down
        // version by version.
        bonuses.handleEvent(FirstConditionEvent.instance)
        assertTrue(PaymentChecks.isBonusAllowed(context, BonusType.S_BONUSES_V1))
        assertFalse(PaymentChecks.isBonusAllowed(context, BonusType.S_BONUSES_V2))
        assertTrue(PaymentChecks.isBonusAllowed(context, BonusType.ANY))
        assertFalse(PaymentChecks.isBonusAllowed(context, BonusType.BOTH))

        // SingletonLinkHandler adds the V2 side on top of V1, so BOTH now holds.
        bonuses.handleEvent(SingletonLinkHandler.INSTANCE)
        assertTrue(PaymentChecks.isBonusAllowed(context, BonusType.BOTH))
        // switching bonuses off turns both versions off
        BonusesPaymentState.disableBonuses(BonusesPaymentState(null, null, context))
        // disableBonuses is given a BonusesPaymentState wrapping this context, with null for its
        // other two parts. It acts on the shared evaluator, so the context read here reports no
        // bonuses at all.
        assertFalse(PaymentChecks.isBonusAllowed(context, BonusType.ANY))

        // the V2 handler answers when the first one is absent; with neither, bonuses are off
        val second = ConditionEvaluator().apply { handleEvent(SingletonLinkHandler.INSTANCE) }
        // Only the V2 key is mapped here, so a V1 question finds no handler and answers false
        // instead of falling back to the V2 one.
        val v2Only = PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT_V2 to second))
        assertTrue(PaymentChecks.isBonusAllowed(v2Only, BonusType.S_BONUSES_V2))
        assertFalse(PaymentChecks.isBonusAllowed(v2Only, BonusType.S_BONUSES_V1))
        // An empty feature map answers false rather than throwing.
        assertFalse(PaymentChecks.isBonusAllowed(PaymentContext(emptyMap()), BonusType.ANY))
    }

    /**
     * BY_SYSTEM needs the bank and merchant flags together. BY_USER needs the user's flag as well,
     * and each flag arrives as a separate event on the same BnplFeatureHandler.
     */
    @Test
    fun payingInPartsNeedsBankAndMerchantAndTheUsersChoice() {
        val bnpl = BnplFeatureHandler()
        val context = PaymentContext(mapOf(PaymentMethod.BNPL to bnpl))
        bnpl.handleEvent(IsEnabledByBank(true))
        // The bank's flag alone leaves BNPL off.
        assertFalse(PaymentChecks.isAllowed(context, PaymentMethod.BNPL, PaymentOptions.BY_SYSTEM))
        bnpl.handleEvent(EnabledByMerchant(true))
        assertTrue(PaymentChecks.isAllowed(context, PaymentMethod.BNPL, PaymentOptions.BY_SYSTEM))

        assertFalse(PaymentChecks.isAllowed(context, PaymentMethod.BNPL, PaymentOptions.BY_USER))
        bnpl.handleEvent(EnabledByUser(true))
        assertTrue(PaymentChecks.isAllowed(context, PaymentMethod.BNPL, PaymentOptions.BY_USER))

        // A BonusType option is not one BNPL knows, so isEnabled throws instead of answering
        // false.
        assertThrows(UnknownFeatureOptionException::class.java) { bnpl.isEnabled(BonusType.BOTH) }
        // A method with no handler in the context answers false, and a null option is accepted on
        // that path.
        assertFalse(PaymentChecks.isAllowed(context, PaymentMethod.REFRESH_TOKEN, null))
    }

    /**
     * A code passes only with exactly five characters and when the current error is either absent
     * or the wrong-code message. A retyped code is therefore accepted after a wrong-code warning
     * but not after any other error.
     */
    @Test
    fun otpCodeHasFiveCharactersAndNoOtherError() {
        assertTrue(CodeValidator("12345", null).invokeSuspend())
        assertFalse(CodeValidator("1234", null).invokeSuspend())
        // A null code fails instead of throwing.
        assertFalse(CodeValidator(null, null).invokeSuspend())
        // The wrong-code error is an Amount of the spay_otp_code_error resource with no arguments.
        // Here it is built anew, so the validator must recognise it by value.
        val codeError = Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_otp_code_error, emptyList())
        assertTrue(CodeValidator("12345", codeError).invokeSuspend())
        // Any other error, here plain text, blocks even a five-character code.
        assertFalse(CodeValidator("12345", TextContent("Сервис недоступен")).invokeSuspend())
    }

    /**
     * Transport exceptions and HTTP statuses become ErrorEntity values. The server's error DTOs go
     * through ErrorDtoMapper. Singletons are checked with assertSame and the value classes with
     * assertEquals.
     */
    @Test
    fun failuresBecomeErrorEntities() {
        // Builds a Retrofit HttpException for the given status with a "{}" JSON body, so only the
        // status code differs between cases.
        fun http(code: Int) = HttpException(Response.error<Any>(code, "{}".toResponseBody("application/json".toMediaType())))
        assertSame(ErrorEntity.NoInternet, ErrorMapper.toErrorEntity(UnknownHostException()))
        assertSame(ErrorEntity.TimeOut, ErrorMapper.toErrorEntity(SocketTimeoutException()))
        // 400 maps to a BadRequest instance compared by value, not by identity like the other
        // cases.
        assertEquals(ErrorEntity.BadRequest(), ErrorMapper.toErrorEntity(http(400)))
        assertSame(ErrorEntity.Unauthorized, ErrorMapper.toErrorEntity(http(401)))
        // 429 and 502 fall into different buckets: UnknownApiResult and Unknown.
        assertSame(ErrorEntity.UnknownApiResult, ErrorMapper.toErrorEntity(http(429)))
        assertSame(ErrorEntity.Unknown, ErrorMapper.toErrorEntity(http(502)))

        // Only the DOUBLE_OTP_CALL code becomes its own singleton. Any other code keeps its code
        // and message inside ApiError, as the next line shows.
        assertSame(ErrorEntity.DoubleOtpCall, ErrorDtoMapper.toErrorEntity(SPayErrorDto("DOUBLE_OTP_CALL", null)))
        assertEquals(ErrorEntity.ApiError("1", "Неверный код"), ErrorDtoMapper.toErrorEntity(SPayErrorDto("1", "Неверный код")))
    }

    /**
     * The property is set before the Retrofit API is built, and set again for every server, so
     * each test's API points at the server that test just started.
     */
    private fun serverRepository(server: SPayServer): PaymentApiRepository {
        System.setProperty(ApiEndpoints.BASE_URL_PROPERTY, server.url())
        // The SslConfig is a proxy whose every method returns null. The holder's own builder and
        // converter are passed in, but its API field is replaced on the next line.
        val holder = PaymentFlowHolder(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SslConfig::class.java)) { _, _, _ -> null } as SslConfig,
            OkHttpClient.Builder(), GsonConverterFactory.create())
        // The API comes from RetrofitFactory with a provider of a plain OkHttpClient. The `!!`
        // makes the test fail at once if the factory returns null.
        holder.paymentFlowSPayApi = RetrofitFactory(javax.inject.Provider { OkHttpClient() }).get()!!.create(PaymentFlowSPayApi::class.java)
        // The empty feature map gives this repository no bonus features.
        return PaymentApiRepository(holder, PaymentContext(emptyMap()))
    }

    /** The server's answers reach the use cases as ContentResponse: the data, the server's own error, the HTTP status, no connection. */
    @Test
    fun serverAnswersBecomeContentResponses() {
        // Port 0 lets the server take any free port; server.url() then carries the one it got.
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        // OtpApiImpl wraps the repository's raw Retrofit responses into ContentResponse.Success or
        // Failure.
        val api = OtpApiImpl(repository)
        try {
            runBlocking {
                // Creating the session registers order o-1 for 150000 kopecks on the server and
                // yields the session id every later request carries.
                val sessionId = repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-1", 150000, "RUB")).body()!!.data!!.sessionId
                val cards = ListOfCardsRequestBody(sessionId, "tools-shop", false, "o-1")
                // before the bank's sign-in the server refuses with its own code
                assertEquals("UNAUTHORIZED", ((api.getListOfCards(cards) as ContentResponse.Failure).error as ErrorEntity.ApiError).errorCode)
                // Signs the session in. After this, the same card-list request that was refused
                // above succeeds.
                repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", "o-1", "tools-shop", null, "SBOL"))
                val answer = api.getListOfCards(cards) as ContentResponse.Success
                // The order amount in the answer is the 150000 kopecks the session was created
                // with, showing the amount is passed through unchanged.
                assertEquals(150000L, answer.data!!.orderInfo.orderAmount!!.amount)
                assertTrue(answer.data!!.paymentToolInfo.toolList.isNotEmpty())
                // an unknown session: the server's NOT_FOUND code
                assertEquals("NOT_FOUND", ((api.getListOfCards(cards.copy(sessionId = "nope")) as ContentResponse.Failure).error as ErrorEntity.ApiError).errorCode)
            }
        } finally {
            // Stopping in finally frees the port even when an assertion fails. It also makes the
            // later call find nothing listening.
            server.stop()
        }
        // the server is gone: no connection
        assertSame(ErrorEntity.NoInternet, runBlocking {
            (api.getListOfCards(ListOfCardsRequestBody("s", "tools-shop", false, "o-1")) as ContentResponse.Failure).error
        })
    }

    /** Paying with a card bound by OTP: loading, then the server's refusal, the payment's end, or a retry offer without connection. */
    @Test
    fun payingWithABoundCardReportsEachOutcome() {
        // Effects from BindingRepository go through an EventChannel into `effects` in emission
        // order, so the asserts can check both order and content.
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        val effects = mutableListOf<AbstractStub>()
        val binding = BindingRepository(OtpApiImpl(repository), object : EventChannel {
            override fun handleEffect(effect: AbstractStub) { effects += effect }
        })
        // Declared outside try because the offline part after the server stops reuses the last
        // request.
        lateinit var pay: PayBindingOtpRequestBody
        try {
            runBlocking {
                // getBindingStatus opens a binding session for order b-1; no card is bound yet.
                val sessionId = repository.getBindingStatus(BindingSessionIdRequestBody("tools-shop", "b-1")).body()!!.data!!.sessionId
                // The OTP hash starts empty; it is filled in once a real code exists.
                pay = PayBindingOtpRequestBody(sessionId, "")
                // the card is not bound yet: the server's refusal is the screen's error
                submitOtp(binding, pay, kotlinx.coroutines.Dispatchers.IO)
                // submitOtp first emits a loading result, then the server's refusal as an
                // ErrorResult carrying its code and message.
                assertEquals(listOf(ResultChannel(PaymentLoading()), ErrorResult(ErrorEntity.ApiError("NOT_BOUND", "the card is not bound yet"))), effects)

                // Binding runs in order: create the OTP for the card, read the code the server
                // made, then confirm with its SHA-256 hex. Only then does paying with the same
                // hash succeed.
                repository.createBindingOtp(CreateBindingOtpRequestBody(sessionId, "card-4417"))
                val code = server.lastOtp(sessionId)
                repository.confirmBindingOtp(ConfirmBindingOtpRequestBody(sessionId, Sha256Hex.sha256(code)!!))
                pay = pay.copy(otpHash = Sha256Hex.sha256(code)!!)
                effects.clear()
                submitOtp(binding, pay, kotlinx.coroutines.Dispatchers.IO)
                // Index 1 is checked because index 0 is again the loading effect.
                assertEquals(HandlePayResult(PaySuccessState), effects[1])
            }
        } finally {
            server.stop()
        }
        effects.clear()
        // With the server gone, the second effect is an ExceptionState holding a
        // NoInternetConnectionError.
        runBlocking { submitOtp(binding, pay, kotlinx.coroutines.Dispatchers.IO) }
        val offline = (effects[1] as ExceptionState).exception as NoInternetConnectionError
        // the offered retry pays again, and fails again while the server stays away
        effects.clear()
        // The error's caller repeats the payment and pushes fresh effects into the same list,
        // which is why the list was cleared first. It fails the same way while nothing listens.
        runBlocking { offline.caller() }
        assertTrue((effects[1] as ExceptionState).exception is NoInternetConnectionError)
    }

    /** The payment order: loading, then its success, the server's refusal as an error stage, or a retry offer without connection. */
    @Test
    fun thePaymentOrderReportsItsOutcome() {
        // PaymentRetryState sends its effects to the list and gets an empty feature context.
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        val effects = mutableListOf<AbstractStub>()
        val orders = PaymentRetryState(OtpApiImpl(repository), object : EventChannel {
            override fun handleEffect(effect: AbstractStub) { effects += effect }
        }, PaymentContext(emptyMap()))
        // Builds an order request with an empty authorization and the given order id; the other
        // body fields stay the same.
        fun order(id: String) = PaymentOrderRequest("", PaymentOrderRequestBody("story", "tools-shop", id, "bill-1", null))
        try {
            runBlocking {
                // Only o-2 gets a session, so the o-3 order below is unknown to the server.
                repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-2", 5000, "RUB"))
                orders.requestPaymentOrder(order("o-2"), kotlinx.coroutines.Dispatchers.IO)
                // A known order yields exactly two effects: loading, then the success result.
                assertEquals(listOf(ResultChannel(PaymentLoading()), HandlePayResult(PaySuccessState)), effects)
                effects.clear()
                orders.requestPaymentOrder(order("o-3"), kotlinx.coroutines.Dispatchers.IO)
                // The server's NOT_FOUND refusal reaches the screen wrapped as
                // ExceptionState(PayResultErrorEvent).
                assertEquals(ExceptionState(PayResultErrorEvent(ErrorEntity.ApiError("NOT_FOUND", "no such order"))), effects[1])
            }
        } finally {
            server.stop()
        }
        effects.clear()
        // After stop, the same o-2 request produces the retry offer as the second effect.
        runBlocking { orders.requestPaymentOrder(order("o-2"), kotlinx.coroutines.Dispatchers.IO) }
        assertTrue((effects[1] as ExceptionState).exception is NoInternetConnectionError)
    }

    /** The order screen's cards: a loading stage only while no cards are shown, the cards, the server's refusal, no connection. */
    @Test
    fun theCardListLoadsWithItsOutcome() {
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        // The Unconfined scope runs the session's coroutines in the caller's thread until their
        // first suspension.
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val cardsRepository = ListOfCardsRepository(session, OtpApiImpl(repository))
        // Collects the whole flow into a list, so each assert sees every emitted stage in order.
        fun load(body: ListOfCardsRequestBody) = runBlocking {
            LoadListOfCardsFlow(cardsRepository, BnplRequestParams("", body), kotlinx.coroutines.Dispatchers.IO).load().toList()
        }
        lateinit var cards: ListOfCardsRequestBody
        try {
            val sessionId = runBlocking { repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-4", 7000, "RUB")).body()!!.data!!.sessionId }
            cards = ListOfCardsRequestBody(sessionId, "tools-shop", false, "o-4")
            // Before sign-in, the flow emits a loading stage and then the server's UNAUTHORIZED
            // refusal as a PayResultErrorEvent.
            assertEquals(listOf(LoadingState(PaymentLoading()), PayResultErrorEvent(ErrorEntity.ApiError("UNAUTHORIZED", "the session is not signed in"))),
                load(cards))
            runBlocking { repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", "o-4", "tools-shop", null, "SBOL")) }
            val loaded = load(cards)
            assertEquals(LoadingState(PaymentLoading()), loaded[0])
            val outcome = loaded[1] as ListOfCardsOutcome
            // The server lists one tool for this session, and it is the priority card.
            assertEquals(listOf(true), outcome.listOfCards.paymentToolInfo.toolList.map { it.priorityCard })
            // once cards are shown a reload shows no loading stage
            session.onCardsLoaded(ContentResponse.Success(outcome.listOfCards), false)
            // After onCardsLoaded stores a success, a reload emits only the outcome. The loading
            // stage depends on whether the session already holds cards.
            assertEquals(listOf(outcome), load(cards))
        } finally {
            server.stop()
        }
        // The session still holds cards, so the offline load emits the no-connection error alone,
        // with no loading stage.
        assertTrue(load(cards).single() is NoInternetConnectionError)
    }

    @Test
    fun bonusRequestsFollowTheBonusFeature() {
        val sent = mutableListOf<Pair<String, List<Any?>>>()
        // Records each call's method name and its arguments except the last one, the continuation
        // that a suspend method carries when called through a Java proxy.
        val api = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(PaymentFlowSPayApi::class.java)) { _, method, args ->
            sent += method.name to args.dropLast(1)
            // Every call answers a success with a null body, so only what was sent matters.
            Response.success<Any?>(null)
        } as PaymentFlowSPayApi
        val holder = PaymentFlowHolder(Proxy.newProxyInstance(javaClass.classLoader, arrayOf(SslConfig::class.java)) { _, _, _ -> null } as SslConfig,
            OkHttpClient.Builder(), GsonConverterFactory.create())
        holder.paymentFlowSPayApi = api
        val bonuses = ConditionEvaluator()
        // The repository's bonus feature starts with no conditions, so it allows neither version.
        val repository = PaymentApiRepository(holder, PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT to bonuses)))
        // sumBonuses is given as the integer 12345; how it is sent depends on the bonus version
        // active at the time.
        val order = PayOnlineRequestBody("s1", "p1", "o1", "shop", sumBonuses = 12345)

        runBlocking {
            // with no bonus feature the bonus request is refused before anything is sent
            assertThrows(IllegalArgumentException::class.java) {
                // assertThrows takes a plain lambda, so the suspend call needs its own
                // runBlocking. The refusal happens before the proxy sees anything, so it adds no
                // entry to `sent`.
                runBlocking { repository.getSpasiboBonuses(SpasiboBonusesRequestBody("s1", "o1")) }
            }
            // With no V2 feature, payOnline sends the body as given.
            repository.payOnline(order)
            bonuses.handleEvent(FirstConditionEvent.instance)
            // With V1 on, the bonus request goes out with "v1" as its second argument.
            repository.getSpasiboBonuses(SpasiboBonusesRequestBody("s1", "o1"))
            bonuses.handleEvent(SingletonLinkHandler.INSTANCE)
            // Once V2 is also on, the same request carries "v2" instead.
            repository.getSpasiboBonuses(SpasiboBonusesRequestBody("s1", "o1"))
            repository.payOnline(order)
        }
        // Four entries, not five: the refused bonus request never reached the API.
        assertEquals(listOf("payOnline", "getSpasiboBonuses", "getSpasiboBonuses", "payOnline"), sent.map { it.first })
        // Before V2, the amount arrives untouched as the integer 12345.
        assertEquals(12345, (sent[0].second[0] as PayOnlineRequestBody).sumBonuses)
        assertEquals("v1", sent[1].second[1])
        assertEquals("v2", sent[2].second[1])
        // with the v2 bonus feature the points go as a decimal text
        assertEquals("12.345", (sent[3].second[0] as PayOnlineRequestBody).sumBonuses)
    }

    @Test
    fun screenStageRules() {
        // A stage set by setStatus and a stage given to restoreState do not simply overwrite each
        // other; the asserts below pin the outcome down.
        val holder = ViewModelStateHolder()
        holder.setStatus(DefaultStage.INSTANCE)
        holder.setStatus(ErrorDescription("late error"))
        holder.restoreState(FlowWrapper(InitialStage.INSTANCE))
        // After DefaultStage, neither the late ErrorDescription nor a restore to InitialStage
        // displaces it.
        assertSame(DefaultStage.INSTANCE, holder.state.value.stage)
        // A later ActiveStage does replace DefaultStage.
        holder.setStatus(ActiveStage.INSTANCE)
        assertSame(ActiveStage.INSTANCE, holder.state.value.stage)

        val ended = ViewModelStateHolder()
        // A restored MarkedStage holds against a following ActiveStage restore.
        ended.restoreState(FlowWrapper(MarkedStage.INSTANCE))
        ended.restoreState(FlowWrapper(ActiveStage.INSTANCE))
        assertSame(MarkedStage.INSTANCE, ended.state.value.stage)
        // An error set with setStatus still replaces MarkedStage.
        ended.setStatus(ErrorDescription("shown"))
        assertEquals(ErrorDescription("shown"), ended.state.value.stage)
    }

    @Test
    fun sessionRequestIdsAndHintOrder() {
        val sent = mutableListOf<AbstractStub>()
        val channel = object : EventChannel {
            override fun handleEffect(effect: AbstractStub) { sent += effect }
        }
        // Each sendRequestId call emits a new SetLocalSessionIdAction on the channel.
        val sender = UuidRequestSender(channel)
        sender.sendRequestId()
        sender.sendRequestId()
        val ids = sent.map { (it as SetLocalSessionIdAction).localSessionId }
        // Each id is twelve upper-case hex digits, and two calls give different ids.
        ids.forEach { assertTrue(it, it.matches(Regex("[0-9A-F]{12}"))) }
        assertFalse(ids[0] == ids[1])

        // hints are shown highest priority first
        val hints = listOf(PrioritizedHintText(1, TextContent("a")), PrioritizedHintText(3, TextContent("c")),
            PrioritizedHintText(2, TextContent("b")))
        // The comparator orders hints by descending priority: 1, 3, 2 become 3, 2, 1.
        assertEquals(listOf(3, 2, 1), hints.sortedWith(HintPriorityComparator()).map { it.priority })
    }

    @Test
    fun fraudVerdictsDecideTheReview() {
        // Wraps an action, a factor and the blocked flag into a FraudMonCheckResult and maps it.
        fun verdict(action: String, factor: String?, blocked: Boolean) =
            FraudMonActionMapper.map(FraudMonCheckResult(action, factor, blocked))
        // No verdict at all maps to PausedState, as does ALLOW below.
        assertSame(PausedState.INSTANCE, FraudMonActionMapper.map(null))
        // For REVIEW the factor chooses the state: SMSP gives a fraud check and HINT a hint
        // result. A blocked client turns REVIEW into PausedState.
        assertTrue(verdict("REVIEW", "SMSP", false) is FraudCheckState)
        assertTrue(verdict("REVIEW", "HINT", false) is ReviewHintFraudResult)
        assertSame(PausedState.INSTANCE, verdict("REVIEW", "SMSP", true))
        // DENY for an unblocked client keeps the whole verdict inside DenyResult. For a blocked
        // client it becomes DenyClientBlockFraudResult.
        assertEquals(DenyResult(FraudMonCheckResult("DENY", null, false)), verdict("DENY", null, false))
        assertTrue(verdict("DENY", null, true) is DenyClientBlockFraudResult)
        assertSame(PausedState.INSTANCE, verdict("ALLOW", null, false))
    }

    @Test
    fun aCardDiscountLowersTheShownSum() {
        // An order with no tools and the given amount in kopecks, which is all the price helpers
        // read here.
        fun order(kopecks: Long) = ListOfCardsResponseBody(ListOfCardsResponseBody.PaymentToolInfo(emptyList(), false),
            ListOfCardsResponseBody.OrderInfo(ListOfCardsResponseBody.OrderInfo.OrderAmount(kopecks, "RUB")), null, null)
        // Reads the formatted arguments, the amount text and the currency sign, out of a
        // CurrencyAmount.
        fun sum(amount: Any?) = (amount as CurrencyAmount).args
        // The discount of 20 is taken in roubles. 5050 kopecks minus 2000 is 3050, shown as
        // "30,50", and the old sum stays at "50,50".
        val price = runBlocking { OrderAmountLambda()(5050, order(5050), CardSelection(discount = 20)) }
        assertEquals(listOf("30,50", "₽"), sum(price.newAmount))
        assertEquals(listOf("50,50", "₽"), sum(price.oldAmount))
        // no discount on a card without one or on an order of zero; never below zero
        assertEquals(null, runBlocking { OrderAmountLambda()(5050, order(5050), CardSelection()) }.oldAmount)
        // An order amount of zero gives no old amount, so no discount is shown.
        assertEquals(null, runBlocking { OrderAmountLambda()(5050, order(0), CardSelection(discount = 20)) }.oldAmount)
        // 1000 kopecks minus 2000 would be negative; the new sum is clamped to "0". Whole roubles
        // print with no decimals.
        assertEquals(listOf("0", "₽"), sum(runBlocking { OrderAmountLambda()(1000, order(1000), CardSelection(discount = 20)) }.newAmount))

        // An item priced at 15000 kopecks. With a discount of 20 roubles it becomes 13000 kopecks,
        // shown as "130".
        val item = PaymentAmountItem(PriceFactory.create(15000, "RUB"), 15000)
        // Entries that are not PaymentAmountItem, like "other", are dropped from the result, so
        // only the discounted item remains.
        val discounted = CardsOrderCombiner()(listOf(item, "other"), DiscountInfo(true, 20), order(15000))
        assertEquals(listOf("130", "₽"), sum((discounted.single() as PaymentAmountItem).amount))
        // With the discount flag off, the combiner returns the very same item instance.
        assertSame(item, CardsOrderCombiner()(listOf(item), DiscountInfo(false, 20), order(15000)).single())
    }

    /**
     * EffectHandler, the one consumer of the SDK's effects: the card pick for OTP builds the create-OTP request from the
     * session and the tool (a second one for the payment is refused; a later pick without a tool takes the last one; none
     * at all, or no order, is refused); OTP results and fraud verdicts set or clear the error flag; paying online again
     * starts over; a failed token revoke is reported before its action runs.
     */
    @Test
    fun effectHandlerRules() {
        // The EffectHandler writes stages into `state`, reads and sets flags on `session`, and
        // reports analytics into `events`.
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val events = mutableListOf<AnalyticsEvent>()
        val state = ViewModelStateHolder()
        val handler = EffectHandler(state, session, object : AnalyticsInteractor {
            override fun track(event: AnalyticsEvent) { events += event }
        })
        val card = ListOfCardsResponseBody.PaymentToolInfo.Tool("card-4417", "•• 4417", true, null)

        // Picking a card for OTP needs the session's merchant data; without it the handler throws.
        assertThrows(MerchantDataMissingException::class.java) { handler.handleEffect(ToolInfo(true, card, false, null)) }
        session.merchantData = spay.sdk.domain.model.MerchantData("key-1", "tools-shop", "o-1", null, null)
        handler.handleEffect(ToolInfo(true, card, false, null))
        val otp = state.state.value.stage as PerformCreateOtpAction
        // The merchant data's first field becomes the request's authorization.
        assertEquals("key-1", otp.request.authorization)
        // The order id comes from the merchant data and the token from the tool. The middle field
        // is "-1" here, where the session has no sessionResponse set.
        assertEquals(spay.sdk.domain.model.request.CreateOtpSdkRequestBody("o-1", "-1", "card-4417"), otp.request.createOtpSdkRequest)
        // The success callback keeps the handler, the tool and the pick's flags, so the payment
        // can go on once the code is confirmed.
        assertEquals(OtpCallback(handler, card, false, null), otp.actionOnSuccess)
        // The flag set here is what refuses the second OTP request next.
        assertTrue(session.isOtpRequested)
        // a second code for the same payment is refused at once; a later pick without a tool takes the last one
        handler.handleEffect(ToolInfo(true, null, null, null))
        // The refusal is a flagged error stage; the second FlowWrapper field is the error flag.
        assertEquals(FlowWrapper(CreateOtpErrorEvent(ErrorEntity.DoubleOtpCall), true), state.state.value)
        handler.handleEffect(ToolInfo(false, null, null, null))
        // A non-OTP pick with no tool pays with the card remembered from the earlier pick.
        assertEquals(PayOrderWithMethodAction(card, false, null), state.state.value.stage)
        // A new handler has no remembered card, so the same kind of pick without a tool fails with
        // a NullPointerException, even though the session is shared.
        assertThrows(NullPointerException::class.java) {
            EffectHandler(ViewModelStateHolder(), session, handlerAnalytics()).handleEffect(ToolInfo(false, null, true, null))
        }

        // A sent code opens the code entry with the masked phone and a 45000 timer value,
        // unflagged.
        handler.handleEffect(HandleCreateOtpSdkResultAction(ConfirmCodeSent("+7 *** ***-45-67")))
        assertEquals(FlowWrapper(OneTimePasswordState(ConfirmCodeSent("+7 *** ***-45-67"), 45000L), false), state.state.value)
        handler.handleEffect(HandleCreateOtpSdkResultAction(OtpSent))
        assertTrue("a resent code shows the code entry flagged", state.state.value.hasErrorStage)
        // A failed confirmation replaces the code entry with a flagged system-error description.
        // The 30000 passed in does not appear in the asserted state.
        handler.handleEffect(HandleConfirmOtpResult(ConfirmFailed, 30000L))
        assertEquals(FlowWrapper(ErrorDescription("Системная или внутренняя ошибка"), true), state.state.value)

        val verdict = FraudMonCheckResult("DENY", null, false)
        // A denial is shown flagged and keeps the verdict, while a paused verdict clears the flag.
        handler.handleEffect(FraudMonEvent(DenyResult(verdict)))
        assertEquals(FlowWrapper(FraudMonReviewOutcome(FraudMonDeny(verdict)), true), state.state.value)
        handler.handleEffect(FraudMonEvent(PausedState.INSTANCE))
        assertEquals(FlowWrapper(FraudMonReviewOutcome(FraudMonWithoutMode), false), state.state.value)

        // Paying online again restarts the flow: a RestartStage with the flag at its default, and
        // PayOnline as the session's strategy.
        handler.handleEffect(ResetAndPayOnlineEvent)
        assertEquals(FlowWrapper(RestartStage), state.state.value)
        assertSame(spay.sdk.domain.model.PayStrategy.PayOnline, session.payStrategyState.value)

        val order = mutableListOf<String>()
        // The action records how many analytics events existed when it ran. "1" proves the failure
        // was tracked before the action.
        handler.handleEffect(RevokeTokenResultEvent(TextInputType { order += "action after ${events.size} event(s)" }))
        assertEquals(AnalyticsCode.RS_FAIL_REVOKE_TOKEN_SDK, events.single().name)
        assertEquals(listOf("action after 1 event(s)"), order)
    }

    /** The card picked for OTP gets its code from the server through the create-OTP use case; a second request is refused;
     * without a connection the screen offers a retry. */
    @Test
    fun thePickedCardGetsItsOneTimePassword() {
        // The create-OTP use case answers through the same EffectHandler, so its outcome lands in
        // `state` like a direct effect.
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val state = ViewModelStateHolder()
        val handler = EffectHandler(state, session, handlerAnalytics())
        val createOtp = BonusesActionHandler(OtpApiImpl(repository), handler)
        try {
            runBlocking {
                val sessionId = repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-2", 150000, "RUB")).body()!!.data!!.sessionId
                repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", "o-2", "tools-shop", null, "SBOL"))
                // The session gets a payment token for card-4417 before any code is asked for.
                repository.getPaymentToken(spay.sdk.domain.model.request.PaymentTokenRequestBody(sessionId, "card-4417", "tools-shop", "o-2"))
                // The session response read again for the same order is stored on the session,
                // where the handler looks for the session id it puts into the create-OTP request.
                session.sessionResponse = ContentResponse.Success(repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-2", 150000, "RUB")).body()!!.data)
                session.merchantData = spay.sdk.domain.model.MerchantData("key-1", "tools-shop", "o-2", null, null)
                // The pick builds the request as a PerformCreateOtpAction stage. The next line
                // runs the use case with exactly that request.
                handler.handleEffect(ToolInfo(true, ListOfCardsResponseBody.PaymentToolInfo.Tool("card-4417", "•• 4417", true, null), false, null))
                createOtp.runHandler((state.state.value.stage as PerformCreateOtpAction).request, kotlinx.coroutines.Dispatchers.IO)
                // The sent-code state now also carries the picked card's mask next to the phone.
                assertEquals(FlowWrapper(OneTimePasswordState(ConfirmCodeSent("+7 *** ***-45-67", "•• 4417"), 45000L), false), state.state.value)
                // The server really issued a code, and it has the five characters the code screen
                // expects.
                assertTrue(server.lastOtp(sessionId).length == 5)

                // A second create-OTP request for the same session is answered with DoubleOtpCall,
                // shown as a flagged stage.
                createOtp.runHandler(CreateOtpSdkUseCaseParams("key-1", spay.sdk.domain.model.request.CreateOtpSdkRequestBody("o-2", sessionId, "card-4417")),
                    kotlinx.coroutines.Dispatchers.IO)
                assertTrue(state.state.value.hasErrorStage)
                assertEquals(CreateOtpErrorEvent(ErrorEntity.DoubleOtpCall), state.state.value.stage)
            }
        } finally {
            server.stop()
        }
        // no connection: the screen shows the retry offer as an error stage, and its retry asks the server again
        runBlocking {
            // After stop the session id no longer matters; any request hits the missing server.
            createOtp.runHandler(CreateOtpSdkUseCaseParams("key-1", spay.sdk.domain.model.request.CreateOtpSdkRequestBody("o-2", "s-1", "card-4417")),
                kotlinx.coroutines.Dispatchers.IO)
        }
        val offer = state.state.value.stage as NoInternetConnectionError
        assertTrue(state.state.value.hasErrorStage)
        // The offer's caller sends the request again. Its failure sets a new
        // NoInternetConnectionError, not the same instance.
        runBlocking { offer.caller() }
        assertTrue(state.state.value.stage is NoInternetConnectionError && state.state.value.stage !== offer)
    }

    /** The code screen's rules: a code is complete at 5 digits, and none counts once the tries are used up; the
     * server's answers to a code: wrong (tries left), no tries left after the third, then no code to check. */
    @Test
    fun theOneTimePasswordIsCheckedWhileTriesLast() {
        // The wrong-code message, which still lets a five-character code through.
        val codeError = Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_otp_code_error, emptyList())
        // The attempts-exhausted message, which blocks any code.
        val noTries = Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_otp_attempts_exhausted, emptyList())
        assertTrue(CodeValidator("12345", null).invokeSuspend() && CodeValidator("12345", codeError).invokeSuspend())
        assertFalse(CodeValidator("1234", null).invokeSuspend() || CodeValidator("123456", null).invokeSuspend())
        assertFalse(CodeValidator("12345", noTries).invokeSuspend())

        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val state = ViewModelStateHolder()
        // The confirm use case reports through an EffectHandler, so each server answer becomes a
        // stage in `state`.
        val confirm = ConfirmOtpCodeUseCase(OtpApiImpl(repository), EffectHandler(state, session, handlerAnalytics()))
        val phone = "+7 *** ***-45-67"
        try {
            runBlocking {
                val sessionId = repository.getSessionStatus(SessionIdRequestBody("tools-shop", "o-3", 150000, "RUB")).body()!!.data!!.sessionId
                repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", "o-3", "tools-shop", null, "SBOL"))
                // The code is created straight on the repository, so the server holds one for this
                // session.
                repository.createOtp(spay.sdk.domain.model.request.CreateOtpSdkRequestBody("o-3", sessionId, "card-4417"))
                // Shifts every character of the real code by one, with '9' wrapping to '0', so the
                // result differs from the real code in each position. For example, 12349 becomes
                // 23450.
                val wrong = server.lastOtp(sessionId).map { if (it == '9') '0' else it + 1 }.joinToString("")
                // Each check sends the SHA-256 hex of the typed code, with the masked phone and
                // the 45000 timer value that the resulting state keeps.
                suspend fun check(code: String) = confirm.runHandler(ConfirmOtpCodeUseCaseRequestParams("key-1",
                    spay.sdk.domain.model.request.ConfirmOtpRequestBody("o-3", sessionId, Sha256Hex.sha256(code)!!), phone, 45000L),
                    kotlinx.coroutines.Dispatchers.IO)
                check(wrong)
                // The first wrong code keeps the code entry with the wrong-code message, flagged.
                assertEquals(FlowWrapper(OneTimePasswordState(ConfirmWrongCode(codeError, phone), 45000L), true), state.state.value)
                check(wrong)
                check(wrong)
                // After the third wrong code the server reports no tries left, shown with the
                // exhausted message.
                assertEquals(FlowWrapper(OneTimePasswordState(ConfirmAttemptsExhausted(noTries, phone), 45000L), true), state.state.value)
                check(wrong)
                // A fourth try finds no code on the server. That NO_CODE refusal leaves the code
                // screen for a flagged ErrorWrapper.
                assertEquals(FlowWrapper(ErrorWrapper(ErrorEntity.ApiError("NO_CODE", "no code was sent")), true), state.state.value)
            }
        } finally {
            server.stop()
        }
    }

    /** The order screen's loading as OrderScreenFlowHandler runs it: the card picked for the order (the priority card if
     * it covers the sum, else the first card that does, else the first), a chosen card kept on reload, an instalment plan whose
     * first part no card covers closes the screen, a plan the bank refuses leaves the cards, bonuses bring the order's points, no
     * connection offers a reload. */
    @Test
    fun theOrderScreenPicksTheCardThatCoversTheOrder() {
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        // Only the V1 bonus condition is on, which is enough for the bonus request made later.
        val bonusFeature = ConditionEvaluator().apply { handleEvent(FirstConditionEvent.instance) }
        // A second repository shares the first one's Retrofit holder but carries the bonus
        // feature, so the server stays the same while bonus requests are allowed.
        val api = OtpApiImpl(PaymentApiRepository(repository.retrofitService, PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT to bonusFeature))))
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val cards = ListOfCardsRepository(session, api)
        val store = OrderScreenStateStore()
        // The bonus state's effects are dropped; only what it writes to the session is checked.
        val bonuses = BonusesPaymentState(api, object : EventChannel { override fun handleEffect(effect: AbstractStub) {} }, PaymentContext(emptyMap()))
        // The same ListOfCardsRepository fills several of the handler's roles, and the Feature
        // object has no members of its own.
        val screen = OrderScreenFlowHandler(cards, cards, cards, bonuses, session, store, cards, object : Feature {})
        // Resets the screen's state, sets the pay strategy, and creates and signs in a server
        // session. It then builds the screen's parameters with a BNPL plan request and no bonus
        // request.
        fun open(orderId: String, kopecks: Long, strategy: PayStrategy): OrderScreenParams {
            store.mutableState.value = OrderScreenState()
            session.payStrategyState.value = strategy
            val sessionId = runBlocking { repository.getSessionStatus(SessionIdRequestBody("tools-shop", orderId, kopecks, "RUB")).body()!!.data!!.sessionId }
            runBlocking { repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", orderId, "tools-shop", null, "SBOL")) }
            return OrderScreenParams("", ListOfCardsRequestBody(sessionId, "tools-shop", false, orderId), orderId,
                PaymentBnplPlanRequestBody(sessionId, "tools-shop", orderId), null)
        }
        // The 20 second timeout makes a hung load fail the test instead of blocking it.
        fun load(params: OrderScreenParams): OrderScreenState {
            runBlocking { withTimeout(20_000) { screen.loadOrderScreen(params, kotlinx.coroutines.Dispatchers.IO) } }
            return store.state.value
        }
        lateinit var last: OrderScreenParams
        try {
            // all the user's cards: the priority card covers 1 500 roubles, and 30 000 roubles none covers (the first is taken)
            for (kopecks in listOf(150000L, 3000000L)) {
                // Both orders load the cards with card-4417 chosen, once because it covers 1 500
                // roubles and once as the first card.
                last = open("o-3$kopecks", kopecks, PayStrategy.PayWithPaymentAccount)
                val shown = load(last)
                assertEquals(PaymentScreen(CardsPaymentMode), shown.content)
                assertFalse(shown.dismiss)
                assertEquals("card-4417", shown.selectedTool?.paymentId)
            }
            // Each of the two loads made exactly one all-cards request to the server.
            assertEquals(2, (server.requests().filter { it.contains("/cards/all") }).size)
            // the user's choice stays when the screen loads again
            store.mutableState.value = store.state.value.copy(selectedTool = ListOfCardsResponseBody.PaymentToolInfo.Tool("card-0032", "•• 0032", false, null))
            // The card already set in the store survives a reload, even though the server would
            // choose card-4417.
            assertEquals("card-0032", load(last).selectedTool?.paymentId)

            // in four parts: 20 000 roubles begin with 5 000 that the card covers; 80 000 begin with 20 000 that no card covers
            assertEquals("card-4417", load(open("o-40", 2000000, BnplMethod.FourPartPayment)).also {
                // 2 000 000 kopecks in four parts starts with 500 000, a first part that card-4417
                // covers, so the cards' screen opens.
                assertEquals(PaymentScreen(CardsPaymentMode), it.content)
            }.selectedTool?.paymentId)
            // 8 000 000 kopecks starts with a 2 000 000 part that no card covers. The screen gets
            // its own stage and is set to close.
            val closed = load(open("o-41", 8000000, BnplMethod.FourPartPayment))
            assertEquals(NoSuitableCardForBnpl, closed.content)
            assertTrue(closed.dismiss)
            // an order too small to pay in parts: the bank refuses the plan, the cards stay
            assertEquals(PaymentScreen(CardsPaymentMode), load(open("o-42", 150000, BnplMethod.FourPartPayment)).content)
            // paying with bonuses: the screen's data takes the points the order can take (1 500 of 2 500)
            session.screenData.value = spay.sdk.domain.model.response.OrderScreenDataResponse(ListOfCardsResponseBody(
                ListOfCardsResponseBody.PaymentToolInfo(emptyList(), false), ListOfCardsResponseBody.OrderInfo(null), null, null), null, null)
            // The session's screen data is set beforehand so that the bonus answer has data to be
            // merged into.
            val points = open("o-44", 150000, PayStrategy.PayWithBonuses)
            // Only this load carries a bonus request body, so only it asks the server for points.
            assertEquals(PaymentScreen(CardsPaymentMode), load(points.copy(bonusesRequestBody = SpasiboBonusesRequestBody(points.listOfCardsRequest.sessionId, "o-44"))).content)
            // The response holds 2500 and 1500, the figures that the comment above calls the
            // points the order can take out of all available.
            assertEquals(SpasiboBonusesResponseBody(2500, 1500), session.screenDataFlow.value?.spasiboBonusesResponseBody)
            assertEquals("card-4417", store.state.value.selectedTool?.paymentId)
            // Prepares a signed-in BasePay session whose load runs only after the server stops.
            last = open("o-43", 150000, PayStrategy.BasePay)
        } finally {
            server.stop()
        }
        // no connection: the screen closes offering to load it again
        val lost = load(last)
        // The offline load closes the screen with a NoInternetConnectionError whose caller is a
        // NetworkErrorLambda, the action that loads the screen again.
        assertTrue((lost.content as NoInternetConnectionError).caller is NetworkErrorLambda)
        assertTrue(lost.dismiss)

        // the rule on the cards as the server lists them (order of 1 000 roubles)
        fun tool(id: String, priority: Boolean, kopecks: Long) =
            ListOfCardsResponseBody.PaymentToolInfo.Tool(id, id, priority, ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData(kopecks, "RUB"))
        // Feeds a card list for a 100000-kopeck order straight to reduceOutcome, skipping the
        // server, and returns the card the store then holds.
        fun pick(vararg tools: ListOfCardsResponseBody.PaymentToolInfo.Tool): String? {
            store.mutableState.value = OrderScreenState()
            val list = ListOfCardsResponseBody(ListOfCardsResponseBody.PaymentToolInfo(tools.toList(), false),
                ListOfCardsResponseBody.OrderInfo(ListOfCardsResponseBody.OrderInfo.OrderAmount(100000, "RUB")), null, null)
            // reduceOutcome returns the new state without suspending; writing it into the store is
            // what the next line reads.
            store.mutableState.value = screen.reduceOutcome(last, spay.sdk.domain.model.OrderScreenOutcome(ListOfCardsOutcome(list), null, null),
                kotlinx.coroutines.Dispatchers.IO)
            return store.state.value.selectedTool?.paymentId
        }
        // The priority card p holds exactly 100000, and an equal amount counts as covering, so p
        // wins over the richer card listed first.
        assertEquals("p", pick(tool("a", false, 200000), tool("p", true, 100000)))
        // p (80000) and b (50000) fall short, so c (120000) is the first card that covers.
        assertEquals("c", pick(tool("p", true, 80000), tool("b", false, 50000), tool("c", false, 120000)))
        // No card covers, so the first listed card is taken, which here is p.
        assertEquals("p", pick(tool("p", true, 80000), tool("b", false, 50000)))
        // No card covers and b comes first, so b is taken even though p is the priority card.
        assertEquals("b", pick(tool("b", false, 50000), tool("p", true, 80000)))
    }

    /** The payment tools list (ScenarioUtils): a header, then one row per card the session got with the order screen's
     *  data (the first data is kept, later data replaces it), each with its balance in roubles;
     *  built again on UpdateCardList (nothing before the session has cards); a tapped card is the tool the session pays
     *  with (its one-time password is asked for); bonus badges only where the payment's features allow bonuses. */
    @Test
    fun thePaymentToolsListShowsTheSessionsCards() {
        val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
        val state = ViewModelStateHolder()
        // ScenarioUtils reads the session's cards and writes tool picks through an EffectHandler
        // on the same state holder.
        val tools = ScenarioUtils(handlerAnalytics(), session, state, EffectHandler(state, session, handlerAnalytics()),
            PaymentContext(emptyMap()))
        // A card with id-based token and mask; a null amount gives a tool without a balance.
        fun card(id: String, kopecks: Long?) = ListOfCardsResponseBody.PaymentToolInfo.Tool("card-$id", "•• $id", false,
            kopecks?.let { ListOfCardsResponseBody.PaymentToolInfo.Tool.AmountData(it, "RUB") })
        // Hands new screen data to the session, then asks for the list to be built again,
        // returning its rows or null if nothing was built.
        fun show(vararg cards: ListOfCardsResponseBody.PaymentToolInfo.Tool): List<Any>? {
            // as the order screen's loading hands its data to the session (OrderScreenFlowHandler.reduceOutcome)
            session.updateScreenData(spay.sdk.domain.model.response.OrderScreenDataResponse(ListOfCardsResponseBody(
                ListOfCardsResponseBody.PaymentToolInfo(cards.toList(), false), ListOfCardsResponseBody.OrderInfo(null), null, null), null, null))
            tools.onAction(UpdateCardList(BankCardsListUpdateType.SBP_TO_CARD_ADDED))
            return (tools.stateFlow.value as BankCardDataState.ToolsView?)?.items
        }

        // Before the session has any screen data, UpdateCardList builds nothing and the state
        // stays null.
        tools.onAction(UpdateCardList(BankCardsListUpdateType.SBP_TO_CARD_ADDED))
        assertEquals(null, tools.stateFlow.value)
        val rows = show(card("4417", 250000), card("0032", null))!!
        // The first row is the header text resource with no arguments.
        assertEquals(TextItem(Amount(ru.evtatia.sdk.kassa.payments.R.string.spay_tools_header, emptyList())), rows[0])
        val cards = rows.drop(1).map { it as CardItem }
        assertEquals(listOf(TextContent("•• 4417"), TextContent("•• 0032")), cards.map { it.title })
        // 250000 kopecks shows as 2500 roubles. A card with no balance has a null amount instead
        // of zero.
        assertEquals(listOf(2500, null), cards.map { it.amount })
        assertTrue(cards.all { it.hidePrefix && it.formatRes == ru.evtatia.sdk.kassa.payments.R.string.spay_balance_amount })
        // Newer screen data replaces the cards: only card-7001 is listed, not the earlier two.
        assertEquals(listOf("card-7001"), show(card("7001", 100)).orEmpty().drop(1).map { (it as CardItem).tool.paymentId })

        session.merchantData = spay.sdk.domain.model.MerchantData("key-1", "tools-shop", "o-1", null, null)
        // Tapping the second card goes through the same OTP pick as ToolInfo. It needs the
        // merchant data set just before.
        tools.onToolClick(cards[1])
        val otp = state.state.value.stage as PerformCreateOtpAction
        assertEquals("card-0032", otp.request.createOtpSdkRequest.paymentToken)
        // The callback kept the tapped tool, compared by value with a freshly built one.
        assertEquals(card("0032", null), (otp.actionOnSuccess as OtpCallback).paymentTool)

        // The empty context allows no bonuses, so no bonus badges are shown.
        assertFalse(tools.bonusAllowed.value)
        val bonuses = ConditionEvaluator().apply { handleEvent(FirstConditionEvent.instance) }
        // A context whose bonus handler has the V1 condition makes bonusAllowed true from the
        // start.
        assertTrue(ScenarioUtils(handlerAnalytics(), session, state, EffectHandler(state, session, handlerAnalytics()),
            PaymentContext(mapOf(PaymentMethod.S_BONUSES_PAYMENT to bonuses))).bonusAllowed.value)
    }

    /** The payment sheet's view model as the session's DI builds it (SdkDependencies.viewModelFactory): it loads the
     *  order screen of a signed-in session into the session's stage (the cards' screen; in four parts an order whose first part
     *  no card covers gets its own stage); closing the sheet tells the merchant Cancel(order) and the session the user left,
     *  while over a payment's result it reports that result and leaves the stage; the sign-in request carries the user's
     *  login and the session's card-list request (none for a bound-card payment). */
    @Test
    fun thePaymentSheetLoadsTheOrderScreenAndReportsItsEnd() {
        val server = SPayServer.start(0)
        val repository = serverRepository(server)
        val results = mutableListOf<spay.sdk.api.PaymentResult>()
        // The callback is process-wide; each result the SDK reports to the merchant lands in
        // `results`.
        PaymentCallbackHolder.callback = { results += it }
        // Loading runs on other threads, so this polls every 50 ms and fails with "timed out: ..."
        // after 20 seconds.
        fun await(what: String, cond: () -> Boolean) {
            val end = System.currentTimeMillis() + 20_000
            while (!cond()) { check(System.currentTimeMillis() < end) { "timed out: $what" }; Thread.sleep(50) }
        }
        // Builds a signed-in session for the order and creates the view model through
        // SdkDependencies' factory. The context wrapper has a null base.
        fun sheet(orderId: String, kopecks: Long, strategy: PayStrategy): PaymentViewModel3 {
            val session = OrderScreenViewModel(kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined))
            session.merchantData = spay.sdk.domain.model.MerchantData("", "tools-shop", orderId, null, null)
            session.payStrategyState.value = strategy
            val sessionId = runBlocking { repository.getSessionStatus(SessionIdRequestBody("tools-shop", orderId, kopecks, "RUB")).body()!!.data!!.sessionId }
            runBlocking { repository.authorizeSdk(SdkAuthRequestBody("spaysdk://payment", sessionId, null, "code-1", orderId, "tools-shop", null, "SBOL")) }
            // The view model's loading reads the session id from this stored response.
            session.sessionResponse = ContentResponse.Success(spay.sdk.domain.model.response.SessionIdResponseBody(sessionId))
            return SdkDependencies(android.content.ContextWrapper(null), session).viewModelFactory.create(PaymentViewModel3::class.java)
        }
        try {
            for ((orderId, kopecks) in listOf("o-51" to 150000L, "o-52" to 3000000L)) {
                val vm = sheet(orderId, kopecks, PayStrategy.BasePay)
                // The sheet starts loading on its own once created; the test only waits for the
                // stage to reach the cards' screen.
                await("cards of $orderId") { vm.stateFlow.value.stage is PaymentScreen }
                assertEquals(ContentState(PaymentScreen(CardsPaymentMode)), vm.contentState.value)
                var closed = false
                vm.onDismiss = { closed = true }
                // Closing the sheet over the cards reports Cancel with the order id and an empty
                // second field, moves to CancelledStage and calls onDismiss.
                vm.handleAction(DismissAction)
                // Each result is removed once checked, so the emptiness check further down sees
                // only unexpected results.
                assertEquals(spay.sdk.api.PaymentResult.Cancel(orderId, ""), results.removeAt(results.lastIndex))
                assertSame(CancelledStage, vm.stateFlow.value.stage)
                assertTrue(closed)
            }
            val bnpl = sheet("o-53", 8000000, BnplMethod.FourPartPayment)
            // As with the order screen, a four-part order whose first part no card covers gets the
            // NoSuitableCardForBnpl stage.
            await("plan of o-53") { bnpl.stateFlow.value.stage === NoSuitableCardForBnpl }

            val paid = sheet("o-54", 150000, PayStrategy.BasePay)
            await("cards of o-54") { paid.stateFlow.value.stage is PaymentScreen }
            // MarkedStage stands for a reached payment result. The paymentResult set next is what
            // closing the sheet reports.
            paid.stateHolder.setStatus(MarkedStage.INSTANCE)
            paid.paymentResult = spay.sdk.api.PaymentResult.Cancel("o-54", "declined")
            paid.handleAction(DismissAction)
            assertEquals(spay.sdk.api.PaymentResult.Cancel("o-54", "declined"), results.removeAt(results.lastIndex))
            // Over a result, closing reports that result, not Cancel, and leaves MarkedStage as it
            // is.
            assertSame(MarkedStage.INSTANCE, paid.stateFlow.value.stage)
            // Exactly one result was reported for this close.
            assertTrue(results.isEmpty())

            val user = UserAuthResult(AuthData("ivan"))
            val signIn = sheet("o-55", 150000, PayStrategy.BasePay)
            await("cards of o-55") { signIn.stateFlow.value.stage is PaymentScreen }
            // With a user, the sign-in request carries the login and, as its token scope, the
            // session's card-list request.
            val request = runBlocking { signIn.buildAuthRequest(RequestContext(), user) }!!
            assertEquals("ivan", request.sdkAuthScope?.authLogin)
            assertEquals(ListOfCardsRequestBody((signIn.paymentData as OrderScreenViewModel).getSessionId(), "tools-shop", false, "o-55"), request.tokenScope)
            // Without a user the request still exists but has no auth scope.
            assertEquals(null, runBlocking { signIn.buildAuthRequest(RequestContext(), null) }!!.sdkAuthScope)
            (signIn.paymentData as OrderScreenViewModel).payStrategyState.value = PayStrategy.PayWithBinding
            // For a bound-card payment no sign-in request is built at all.
            assertEquals(null, runBlocking { signIn.buildAuthRequest(RequestContext(), user) })
        } finally {
            // Clearing the callback stops later tests from adding to this test's results.
            PaymentCallbackHolder.callback = null
            server.stop()
        }
    }

    /**
     * Analytics that discard every event, for handlers whose tracking these tests do not check.
     */
    private fun handlerAnalytics() = object : AnalyticsInteractor { override fun track(event: AnalyticsEvent) {} }
}

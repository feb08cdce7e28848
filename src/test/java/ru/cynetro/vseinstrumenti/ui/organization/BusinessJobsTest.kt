package ru.cynetro.vseinstrumenti.ui.organization

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import java.time.Duration
import kotlinx.coroutines.launch
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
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
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.organization.details.OrganizationDetailsFragment
import ru.cynetro.vseinstrumenti.ui.organization.edit.EditOrganizationFragment
import ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The business customer's screens - organization details and editing, the e-document
 * exchange request, balance, deferred payment, the B2B landing, buying as a legal entity - each started the way
 * the app starts it (a redirect, a row of the organization list, a navigation action of the home graph) for the
 * store stand-in's customer and its organization ООО "Стройка" (INN 7701234567).
 */
@RunWith(RobolectricTestRunner::class)
class BusinessJobsTest {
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
    fun stop() {
        // lets the Compose frames still asked for run: the frame dispatcher outlives the test, and a frame it waits for
        // that never comes would stop every later test's Compose screens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        server.stop()
    }

    /** The organization's details open from its row; an edited legal address is saved on the store. */
    @Test
    fun organizationDetailsOpenAndAnEditedAddressIsSaved() {
        val home = organizations()
        clickText(list(home), STROYKA)
        val details = await { (screen(home) as? OrganizationDetailsFragment)?.view?.takeIf { INN in texts(it) } }
        // the onboarding over the screen says what it shows, and its button (read as its label) closes it
        val onboarding = await { dialogs(home).firstNotNullOfOrNull { it.findViewById<TextView>(R.id.actionButton) } }
        assertEquals(app.getString(R.string.edit_org_onboarding_action), onboarding.text.toString())
        tap(onboarding)
        await { dialogs(home).none { it.findViewById<View>(R.id.actionButton) != null }.takeIf { it } }
        // the details scroll: the bank details' row, reached and touched, opens them and scrolls them into the window
        details.findViewById<View>(R.id.scrollView).scrollBy(0, 10000)
        tap(details.findViewById(R.id.secondContainer))
        shownPx(details.findViewById(R.id.thirdInput))
        tap(details.findViewById(R.id.firstImage))
        val edit = await { (screen(home) as? EditOrganizationFragment)?.view }
        type(edit.findViewById(R.id.seventhInput), "")
        tap(edit.findViewById(R.id.secondaryButton))
        idle()
        await { texts(edit.findViewById(R.id.seventhInput)).takeIf { app.getString(R.string.edit_org_name_error_data) in it } }
        assertFalse(server.received().toString(), server.received().any { "juristic-persons/edit/" in it })

        type(edit.findViewById(R.id.seventhInput), "ООО \"Стройка\"")
        type(edit.findViewById(R.id.fifthInput), "Москва, ул. Строителей, 3")
        type(edit.findViewById(R.id.firstInput), "Москва, а/я 12")
        tap(edit.findViewById(R.id.secondaryButton))
        assertFalse("the change needs its document", server.received().any { "juristic-persons/edit/" in it })

        // the customer picks the confirming document in the phone's picker
        val document = android.net.Uri.parse("content://picked.documents/egrul.pdf")
        Robolectric.setupContentProvider(PickedDocuments::class.java, "picked.documents")
        shadowOf(app.contentResolver).registerInputStream(document, "%PDF-1.4 выписка".byteInputStream())
        edit.findViewById<View>(R.id.scrollView).scrollBy(0, 10000)
        tap(edit.findViewById(R.id.primaryButton))
        val pick = shadowOf(home).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(home).receiveResult(pick.intent, android.app.Activity.RESULT_OK, Intent().setData(document))
        idle()
        tap(edit.findViewById(R.id.secondaryButton))
        await { server.received().firstOrNull { it.startsWith("POST") && "juristic-persons/edit/" in it } }
        await { dialogs(home).firstOrNull() }
    }

    /** The organizations from the profile: its organizations row, with no organization chosen yet, opens the list; its rows lie on the screen with their names and a row opens its details. */
    @Test
    fun profileOrganizationsRowOpensTheListWhoseRowsShowAndOpenTheirDetails() {
        val home = signedIn()
        assertEquals(null, app.preferenceStorage.getUser()?.juridicalPerson)
        val menu = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        val item = inList(menu) { row -> row.takeIf { app.getString(R.string.cabinet_organizations) in texts(it) } }
        shownPx(item)
        item.performClick()
        idle()
        val list = await { (screen(home) as? ListOrganizationsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val row = await { runCatching { inList(list) { row -> find(row, STROYKA)?.let { row } } }.getOrNull() }
        // the row lies on the screen, headed by the organization's name
        shownPx(row)
        val name = find(row, STROYKA)!!
        assertEquals(name.height, shownPx(name))
        row.performClick()
        idle()
        await { (screen(home) as? OrganizationDetailsFragment)?.view?.takeIf { INN in texts(it) } }
    }

    /** My orders' organization row: the customer picks the organization whose orders the list shows. */
    @Test
    fun myOrdersShowTheOrdersOfThePickedOrganization() {
        val home = signedIn()
        val menu = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        laidOut(menu).first { app.getString(R.string.cabinet_all_orders) in texts(it) }.performClick()
        idle()
        val row = await { (screen(home) as? ru.cynetro.vseinstrumenti.ui.history.HistoryFragment)?.view?.findViewById<View>(R.id.layoutOrganization)?.takeIf { it.isShown } }
        val asked = server.received().count { "GET /api/v1/user-orders/" in it }
        row.performClick()
        idle()
        await { screen(home) as? ListOrganizationsFragment }
        clickText(list(home), STROYKA)
        // back on My orders: the organization chosen, its orders asked for and listed (both were placed for it)
        val history = await { (screen(home) as? ru.cynetro.vseinstrumenti.ui.history.HistoryFragment)?.view?.takeIf { STROYKA in texts(it) } }
        await { server.received().count { "GET /api/v1/user-orders/" in it }.takeIf { it > asked } }
        await { history.findViewById<RecyclerView>(R.id.recyclerView).takeIf { (it.adapter?.itemCount ?: 0) >= 2 } }
    }

    /** The e-document exchange is requested from the organization's row; the store then reports it as being connected. */
    @Test
    fun edmsRequestNeedsTheIdAndTheConsentThenReachesTheStore() {
        val home = organizations()
        inList(list(home)) { row -> row.findViewById<View>(R.id.actionButton)?.takeIf { it.isShown } }.performClick()
        idle()
        val form = await { dialogs(home).firstOrNull { it.findViewById<View>(R.id.btnSubmit)?.isLaidOut == true } }
        assertFalse("the done part waits for the request", form.findViewById<View>(R.id.btnDone).isShown)
        // on the small screen the sheet opens collapsed, its buttons below the window: the customer draws it up
        val sheet = form.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(sheet).state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        repeat(10) { idle() }
        // the consent reads what it agrees to; the offer's link reads its label and, touched, opens the offer's page
        assertTrue(form.findViewById<TextView>(R.id.checkbox).text.isNotBlank())
        tap(form.findViewById(R.id.tvEdoOfferInfo))
        assertEquals(ru.cynetro.vseinstrumenti.ui.info.page.InfoPageActivity::class.java.name, shadowOf(home).nextStartedActivity?.component?.className)
        tap(form.findViewById(R.id.btnSubmit))
        assertTrue(texts(form).toString(), app.getString(R.string.input_edms_check_error) in texts(form))
        assertFalse(server.received().any { "juristic-persons/edo/" in it })
        // with both errors shown the form scrolls in the sheet: Cancel is brought into the window whole
        val cancel = reach(form.findViewById(R.id.btnCancel))
        assertEquals(cancel.height, shownPx(cancel))

        type(form.findViewById(R.id.textInputLayoutView), "2BM-7701234567-2012")
        form.findViewById<android.widget.CompoundButton>(R.id.checkbox).isChecked = true
        // the consent given, its error goes
        assertFalse(texts(form).toString(), app.getString(R.string.input_edms_check_error) in texts(form))
        tap(form.findViewById(R.id.btnSubmit))
        await { server.received().firstOrNull { it.startsWith("POST") && "user/juristic-persons/edo/" in it } }
        await { form.findViewById<View>(R.id.btnDone)?.takeIf { it.isShown } }
        assertFalse(form.findViewById<View>(R.id.btnSubmit).isShown)

        // a new organization, returned by the add-organization screen, gets the sheet with Back: reached and touched, it closes it
        tap(form.findViewById(R.id.btnDone))
        touchCentre(screen(home)!!.requireView().findViewById(R.id.button))
        val add = shadowOf(home).nextStartedActivityForResult
        shadowOf(home).receiveResult(add.intent, android.app.Activity.RESULT_OK, Intent().putExtra("ru.cynetro.vseinstrumenti.extras.EXTRA_JURISTIC_ID", INN))
        val added = await { dialogs(home).firstOrNull { it.findViewById<View>(R.id.btnBack)?.isShown == true } }
        com.google.android.material.bottomsheet.BottomSheetBehavior.from(added.findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)).state = com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
        repeat(10) { idle() }
        touchCentre(reach(added.findViewById(R.id.btnBack)))
        await { dialogs(home).none { it.findViewById<View>(R.id.btnBack)?.isShown == true }.takeIf { it } }
    }

    /** The balance of the chosen organization (More's balance block action) asks the store for its settings and shows its operations. */
    @Test
    fun balanceOfTheChosenOrganizationIsLoaded() {
        val home = withOrganization()
        val person = app.preferenceStorage.getUser()!!.juridicalPerson!!
        navigate(home, R.id.balance_container_dst, ru.cynetro.vseinstrumenti.ui.balance.BalanceFragmentArgs(person, true, ru.cynetro.vseinstrumenti.ui.balance.compose.BalanceHeaderTab.OPERATIONS).toBundle())
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.balance.BalanceFragment }
        await { server.received().firstOrNull { it.startsWith("GET") && "juristic-person/$INN/balance-settings/" in it } }
        await { server.received().firstOrNull { it.startsWith("POST") && "juristic-person/balance-list/" in it } }
        await { composeTexts(home.window.decorView).takeIf { STROYKA in it } }
        // the organization's two orders, newest first, follow the header and the informer: the customer scrolls to each
        for ((index, order) in listOf(2 to "2024-000002-00001", 3 to "2024-000001-00001")) {
            val list = await { composeNodes(home.window.decorView).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex in it.config } }
            list.config[androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex].action!!.invoke(index)
            await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { order in it } } }
        }
    }

    /** The profile's postpay block opens the balance on its contracts; a contract opens with the orders shipped on it. */
    @Test
    fun postpayContractOpensFromTheBalanceWithItsOperations() {
        val home = withOrganization()
        // the closing row after the agreement cards: all contracts, on the balance's postpay tab
        clickCompose(home.window.decorView, app.getString(R.string.postpay_agreement_title))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.balance.BalanceFragment }
        await { server.received().firstOrNull { it.startsWith("POST") && "juristic-person/$INN/postpayment-contracts/" in it } }
        // the contracts follow the balance's header: the customer scrolls to them
        val list = await { composeNodes(home.window.decorView).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex in it.config } }
        list.config[androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex].action!!.invoke(1)
        clickCompose(home.window.decorView, app.getString(R.string.postpay_contract_card_number, CONTRACT))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment }
        await { server.received().firstOrNull { it.startsWith("GET") && "juristic-person/$INN/postpayment-contract/pp-24-001/" in it } }
        await { server.received().firstOrNull { it.startsWith("POST") && "postpayment-contract/pp-24-001/operations/" in it } }
        // the contract with its unpaid order; below it the operations: the paid order too
        await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { CONTRACT in it } && shown.any { "2024-000002-00001" in it } } }
        val operations = await { composeNodes(home.window.decorView).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex in it.config } }
        operations.config[androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex].action!!.invoke(1)
        await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { "2024-000001-00001" in it } } }
    }

    /** A postpay contract from the profile's agreement card: an overdue contract's card opens that contract. */
    @Test
    fun overdueAgreementCardOfTheProfileOpensItsContract() {
        val home = withOrganization()
        clickCompose(home.window.decorView, app.getString(R.string.postpay_agreement_label))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment }
        await { server.received().firstOrNull { it.startsWith("GET") && "juristic-person/$INN/postpayment-contract/pp-24-001/" in it } }
        await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { CONTRACT in it } } }
        assertFalse(server.received().any { "pp-22-001" in it })
    }

    /** A pull down on the open postpay contract reloads it under the pull's indicator, not the full-screen loader. */
    @Test
    fun pullingTheContractDownReloadsItUnderThePullIndicator() {
        val home = withOrganization()
        clickCompose(home.window.decorView, app.getString(R.string.postpay_agreement_label))
        val contract = await { screen(home) as? ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractFragment }
        await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { CONTRACT in it } } }
        val asked = { server.received().count { it.startsWith("GET") && "postpayment-contract/pp-24-001/" in it } }
        val before = asked()
        // every state the screen is drawn from, as the view model sets it
        val states = mutableListOf<ru.cynetro.vseinstrumenti.ui.postpay.PostpayContractUiState>()
        val watch = kotlinx.coroutines.CoroutineScope(kotlinx.coroutines.Dispatchers.Unconfined).launch { contract.viewModel.uiStateFlow.collect { states += it } }
        pullDownOn(contract.requireView())
        await { (asked() > before).takeIf { it } }
        await { composeTexts(home.window.decorView).takeIf { shown -> shown.any { CONTRACT in it } } }
        watch.cancel()
        assertTrue(states.map { it.isLoading to it.isRefreshing }.toString(), states.any { it.isRefreshing })
        assertFalse(states.map { it.isLoading to it.isRefreshing }.toString(), states.any { it.isLoading })
    }

    /** Deferred payment needs an organization; with the chosen one the request reaches the store and the screen thanks. */
    @Test
    fun defermentRequestNeedsAnOrganizationThenReachesTheStore() {
        val home = signedIn()
        val first = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity::class.java,
            ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity.createIntent(app)).setup().get()
        await { server.received().firstOrNull { it.startsWith("GET") && "juristic-persons/deferment/" in it } }
        await { laidOut(options(first)).flatMap { texts(it) }.takeIf { "14 дней" in it } }
        // a changed form is not left on Back: the question shows over the form, which stays open
        tap(inList(options(first)) { row -> find(row, "30 дней") })
        first.onBackPressed()
        idle()
        assertFalse(first.isFinishing)
        tap(await { dialogs(first).firstOrNull()?.takeIf { app.getString(R.string.after_form_will_be_save) in texts(it) } }.findViewById(R.id.buttonNegative))
        assertEquals(app.getString(R.string.to_send_form), first.findViewById<TextView>(R.id.button_4).text.toString())
        // the organization field, none chosen yet: its flipper shows the choice to make
        shownPx(inList(options(first)) { it.findViewById<View>(R.id.flipper) }.findViewById(R.id.captionText))
        first.findViewById<View>(R.id.button_4).performClick()
        await { laidOut(options(first)).flatMap { texts(it) }.takeIf { app.getString(R.string.form_error_dadata) in it } }
        assertFalse(server.received().any { it.startsWith("POST") && "juristic-persons/deferment/" in it })

        withOrganization(home)
        val second = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity::class.java,
            ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity.createIntent(app)).setup().get()
        await { laidOut(options(second)).flatMap { texts(it) }.takeIf { STROYKA in it.joinToString() } }
        // the field shows the chosen organization and opens the organization picker
        val field = inList(options(second)) { it.findViewById<View>(R.id.flipper)?.parent as View? }
        shownPx(find(field, STROYKA)!!)
        // the toolbar heads the window, the field lies below it and the send button below the list, each uncovered
        fun box(id: Int) = android.graphics.Rect().also { second.findViewById<View>(id).getGlobalVisibleRect(it) }
        val (bar, list, send) = listOf(R.id.footerInclude, R.id.recyclerView_10, R.id.button_4).map(::box)
        assertTrue("toolbar $bar, list $list, send $send", bar.top == 0 && bar.bottom in 1..list.top && list.bottom <= send.top && shownPx(second.findViewById(R.id.button_4)) > 0)
        field.performClick()
        assertEquals(HomeActivity::class.java.name, startedActivity().component?.className)
        // the picker as the form starts it: Back leaves it for the form, which keeps its organization
        val pick = shadowOf(second).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(HomeActivity::class.java, pick.intent).setup().get()
        await { screen(picker) as? ListOrganizationsFragment }
        picker.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue("Back showed ${screen(picker)}", picker.isFinishing)
        shadowOf(second).receiveResult(pick.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        await { laidOut(options(second)).flatMap { texts(it) }.takeIf { STROYKA in it.joinToString() } }
        second.findViewById<View>(R.id.button_4).performClick()
        await { server.received().firstOrNull { it.startsWith("POST") && "juristic-persons/deferment/" in it } }
        await { dialogs(second).firstOrNull()?.takeIf { app.getString(R.string.deferrment_success_title) in texts(it) } }
    }

    /** Deferred payment from the organizations list: its deferment block opens the form, which asks the store for its options. */
    @Test
    fun organizationsListDefermentBlockOpensTheForm() {
        server.setDeviceSetting("forced_remote_params", """[{"name": "payment_deferment_toggle", "value": "1"}]""")
        val home = organizations()
        val block = inList(list(home)) { row -> row.findViewById<View>(R.id.titleText_11) }
        shownPx(block)
        block.performClick()
        val form = startedActivity()
        assertEquals(ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity::class.java.name, form.component?.className)
        Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.deferrmentpay.DefermentPayActivity::class.java, form).setup()
        await { server.received().firstOrNull { it.startsWith("GET") && "juristic-persons/deferment/" in it } }
    }

    /**
     * The B2B landing (the app's landing redirect) shows the store's landing content; its call-back form
     * refuses a request without a phone, and with one the request reaches the store and the screen thanks.
     */
    @Test
    fun landingShowsTheStoresBusinessOfferAndTakesACallBackRequestWithAPhone() {
        val home = signedIn(Redirect(RedirectType.LANDING))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.landingb2b.LandingB2BFragment }
        await { server.received().firstOrNull { it.startsWith("GET") && "landing/advantages-b2b/" in it } }
        val shown = await { composeTexts(home.window.decorView).takeIf { "Покупайте для бизнеса" in it } }
        assertTrue(shown.toString(), "Закрывающие документы" in shown && "Оплата по счету" in shown)

        // the manager call-back form ends the page: a name without a phone is refused on the phone field
        val page = await { composeNodes(home.window.decorView).firstOrNull { androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex in it.config } }
        page.config[androidx.compose.ui.semantics.SemanticsActions.ScrollToIndex].action!!.invoke(8)
        val setText = androidx.compose.ui.semantics.SemanticsActions.SetText
        val fields = await { composeNodes(home.window.decorView).filter { setText in it.config }.takeIf { it.size >= 2 } }
        fields[0].config[setText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("Иван Петров"))
        idle()
        clickCompose(home.window.decorView, app.getString(R.string.landing_b2b_call_submit))
        await { composeTexts(home.window.decorView).takeIf { app.getString(R.string.empty_error_phone_message) in it } }
        assertFalse(server.received().toString(), server.received().any { "landing/request-callback/" in it })

        val phone = await { composeNodes(home.window.decorView).filter { setText in it.config }.takeIf { it.size >= 2 } }[1]
        // the first digit typed into the empty phone field stays, after the mask's "+7 ("
        phone.config[setText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("9"))
        idle()
        val typed = composeNodes(home.window.decorView).filter { setText in it.config }[1]
        assertEquals("+7 (9", typed.config[androidx.compose.ui.semantics.SemanticsProperties.EditableText].text)
        phone.config[setText].action!!.invoke(androidx.compose.ui.text.AnnotatedString("9161234567"))
        idle()
        clickCompose(home.window.decorView, app.getString(R.string.landing_b2b_call_submit))
        await { server.received().firstOrNull { it.startsWith("POST") && "landing/request-callback/" in it } }
        await { dialogs(home).firstOrNull()?.takeIf { app.getString(R.string.landing_b2b_dialog_success_title) in texts(it) } }
    }

    /** A guest opens "buy as a legal entity" from the profile tab's block; its button leads to sign-in. */
    @Test
    fun buyAsJuridicalExplainsAndSendsTheGuestToSignIn() {
        val home = guestProfileTab()
        // the menu's first row, as the window lays it out, says what it offers; its button reads its label
        val first = { await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.getChildAt(0) } }
        val offer = await { first().let { find(it, app.getString(R.string.cabinet_buy_as_juridical_title)) } }
        assertEquals(app.getString(R.string.title_add_organization), first().findViewById<TextView>(R.id.actionButton).text.toString())
        // touched, the button starts what it reads: adding an organization, the guest signing in first
        touchCentre(first().findViewById(R.id.actionButton))
        assertEquals(ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity::class.java.name, startedActivity().component?.className)
        touchCentre(offer)
        val screen = await { (screen(home) as? ru.cynetro.vseinstrumenti.ui.buyasjuridical.BuyAsJuridicalFragment)?.view }
        assertTrue(texts(screen).toString(), app.getString(R.string.buy_as_juridical_additional_information_1) in texts(screen))
        val button = screen.findViewById<TextView>(R.id.button)
        assertEquals(app.getString(R.string.buy_as_juridical_sign_in), button.text.toString())
        button.performClick()
        assertEquals(ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity::class.java.name, startedActivity().component?.className)
        // back on the profile tab the block's close image, shown with a size, closes it
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment }
        touchCentre(await { first().findViewById<View>(R.id.secondaryImage) })
        await { first().takeIf { find(it, app.getString(R.string.cabinet_buy_as_juridical_title)) == null } }
    }

    /** With the chosen organization's extended access the profile tab loads the wholesale discount, and its access strip shows the access code. */
    @Test
    fun extendedAccessStripShowsTheAccessCodeAndTheWholesaleDiscountIsLoaded() {
        val home = withOrganization()
        await { server.received().firstOrNull { it.startsWith("GET") && "user/wholesale-settings/" in it } }
        // the wholesale block shows its title, hint and progress; touched, it opens the sheet with the store's levels and
        // turnover, which draws
        val block = await { home.findViewById<View>(R.id.layoutWholesaleDiscount)?.takeIf { it.isShown && it.height > 0 } }
        listOf(R.id.titleText, R.id.hintText, R.id.progressBar).forEach { shownPx(block.findViewById(it)) }
        touchCentre(block)
        val sheet = await { dialogs(home).firstOrNull { d -> composeTexts(d).any { "за 12 месяцев" in it } } }
        sheet.draw(android.graphics.Canvas(android.graphics.Bitmap.createBitmap(sheet.width.coerceAtLeast(1), sheet.height.coerceAtLeast(1), android.graphics.Bitmap.Config.ARGB_8888)))
        // the customer's one done order (7 470) on the first level: 42 530 left to the store's second level (50 000)
        assertTrue(composeTexts(sheet).toString(), composeTexts(sheet).map { it.filter(Char::isDigit) }.containsAll(listOf("7470", "42530")))
        await { home.findViewById<View>(R.id.layoutExtendedAccess)?.takeIf { it.isShown } }.performClick()
        idle()
        await { dialogs(home).flatMap { composeTexts(it) + texts(it) }.takeIf { shown -> shown.any { "234 567" in it } } }
        // under the header with its access strip and the block the profile menu is reached by a swipe: its first row is
        // then shown whole
        val menu = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        swipeUpOn(home.findViewById(R.id.coordinatorLayout))
        shownPx(menu)
        val first = await { menu.getChildAt(0) }
        assertEquals("the menu's first row is shown whole", first.height, shownPx(first))
    }

    // --- the app's start and the views ---

    /** The customer signed in through the app's sign-in flow, then the my-organizations redirect. */
    private fun organizations(): HomeActivity {
        val home = signedIn(Redirect(RedirectType.MY_ORGANIZATIONS))
        await { (screen(home) as? ListOrganizationsFragment)?.view?.let { find(it, STROYKA) } }
        return home
    }

    /** Launcher -> splash -> region -> home -> profile tab -> sign-in flow; then the home screen as [redirect] opens it. */
    private fun signedIn(redirect: Redirect? = null): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        val first = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        first.get().findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        await { first.get().findViewById<View>(R.id.buttonSignIn)?.takeIf { it.isShown } }.performClick()
        val flow = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        first.pause()
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        val password = (await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById<View>(R.id.inputLayout)
        type(password, "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        await { flow.get().isFinishing.takeIf { it } }
        flow.pause().stop().destroy()
        if (redirect == null) {
            first.resume()
            await { first.get().findViewById<TextView>(R.id.textUserName)?.text?.takeIf { it.isNotBlank() } }
            return first.get()
        }
        first.stop().destroy()
        return Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, redirect)).setup().get()
    }

    /** The profile tab's switch-organization button: the customer chooses ООО "Стройка" in the list; back on the profile tab. */
    private fun withOrganization(onHome: HomeActivity? = null): HomeActivity {
        val home = onHome ?: signedIn()
        await { home.findViewById<View>(R.id.buttonSwitchOrganization)?.takeIf { it.isShown } }.performClick()
        idle()
        await { screen(home) as? ListOrganizationsFragment }
        clickText(list(home), STROYKA)
        await { app.preferenceStorage.getUser()?.juridicalPerson?.takeIf { it.id == INN } }
        await { server.received().firstOrNull { it.startsWith("PATCH") && "user/contractor/" in it } }
        // the list closes itself once the store has answered: a navigation before that would be the one it pops
        await { screen(home)?.takeIf { it !is ListOrganizationsFragment } }
        return home
    }

    private fun guestProfileTab(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment }
        return home
    }

    /** The deferment form's list of options. */
    private fun options(activity: FragmentActivity): RecyclerView = await { views<RecyclerView>(activity.window.decorView).firstOrNull { it.adapter != null } }

    /** A list's rows after laying it out on a tall screen. */
    private fun laidOut(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** How many px of [view] the screen shows as the window lays it out, after checking that it shows some. */
    private fun shownPx(view: View): Int {
        val shown = android.graphics.Rect()
        val px = if (view.isShown && view.getGlobalVisibleRect(shown)) shown.height() else 0
        assertTrue("${view.height} px, $px px shown", px > 0)
        return px
    }

    /** The view after its scroll view brought it on the screen, as focus does. */
    private fun <T : View> reach(view: T): T {
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        return view
    }

    /** A touch (down, up) at the view's centre on its window, once it is shown with a size inside the window. */
    private fun touchCentre(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val window = android.graphics.Rect().also(view.rootView::getGlobalVisibleRect)
        assertTrue("${view.width}x${view.height} px at ${at.toList()}", view.isShown && view.width > 0 && view.height > 0 && window.contains(x.toInt(), y.toInt()))
        val time = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    /** A finger's swipe up from the view's centre to its top, on its window. */
    private fun swipeUpOn(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        val time = android.os.SystemClock.uptimeMillis()
        val event = { action: Int, step: Int -> android.view.MotionEvent.obtain(time, time + step * 20L, action, x, y - (y - at[1]) * step / 10, 0) }
        view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0))
        for (step in 1..10) view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, step))
        view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 10))
        idle()
    }

    /** A finger's pull down from a quarter of the view's height to near its bottom, on its window. */
    private fun pullDownOn(view: View) {
        val at = IntArray(2).also(view::getLocationInWindow)
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 4f
        val time = android.os.SystemClock.uptimeMillis()
        val event = { action: Int, step: Int -> android.view.MotionEvent.obtain(time, time + step * 20L, action, x, y + view.height * 0.7f * step / 10, 0) }
        view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_DOWN, 0))
        for (step in 1..10) view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_MOVE, step)).also { idle() }
        view.rootView.dispatchTouchEvent(event(android.view.MotionEvent.ACTION_UP, 10))
        idle()
    }

    /** The texts the Compose screens under this view show (their semantics trees). */
    private fun composeTexts(view: View): List<String> = composeNodes(view).flatMap { nodeTexts(it) }

    /**
     * The semantics nodes of the Compose screens under this view, each screen measured and laid out first (and its view
     * asked for a new layout, for the next look): a Compose view measures its changed content when a frame is drawn,
     * and the test's looper draws none.
     */
    private fun composeNodes(view: View): List<androidx.compose.ui.semantics.SemanticsNode> =
        all(view).filterIsInstance<androidx.compose.ui.node.RootForTest>().flatMap {
            (it as View).requestLayout()
            it.measureAndLayoutForTest()
            composeNodes(it.semanticsOwner.unmergedRootSemanticsNode)
        }

    private fun composeNodes(n: androidx.compose.ui.semantics.SemanticsNode): List<androidx.compose.ui.semantics.SemanticsNode> = listOf(n) + n.children.flatMap { composeNodes(it) }

    private fun nodeTexts(n: androidx.compose.ui.semantics.SemanticsNode): List<String> =
        n.config.getOrElseNullable(androidx.compose.ui.semantics.SemanticsProperties.Text) { null }.orEmpty().map { it.text }

    /** Taps the innermost clickable Compose element that shows a text holding [part] (waits for it). */
    private fun clickCompose(view: View, part: String) {
        val onClick = androidx.compose.ui.semantics.SemanticsActions.OnClick
        val target = await {
            composeNodes(view)
                .filter { onClick in it.config && composeNodes(it).flatMap(::nodeTexts).any { t -> part in t } }
                .minByOrNull { composeNodes(it).size }
        }
        target.config[onClick].action!!.invoke()
        idle()
    }

    private fun navigate(home: HomeActivity, id: Int, args: android.os.Bundle? = null) {
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(id, args)
        idle()
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    private fun list(home: HomeActivity): RecyclerView =
        await { screen(home)?.view?.let { v -> views<RecyclerView>(v).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } } }

    /** The first view [pick] finds in a row of the list, each row scrolled into view in turn. */
    private fun <T : Any> inList(list: RecyclerView, pick: (View) -> T?): T {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val v = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            pick(v)?.let { return it }
        }
        throw AssertionError("not in the list")
    }

    private fun clickText(list: RecyclerView, text: String) {
        // the list may show its first rows before the row sought arrives
        await { runCatching { inList(list) { row -> find(row, text)?.let { row } } }.getOrNull() }.performClick()
        idle()
    }

    /** A finger's touch at the view's centre, through its window: a view of 0 px, outside the window or under another is not reached. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    private fun type(field: View, text: String) {
        val edit = if (field is EditText) field else views<EditText>(field).first()
        edit.setText(text)
        idle()
    }

    private fun find(view: View, text: String): View? = views<TextView>(view).firstOrNull { it.text?.toString() == text }

    /** The views of the dialogs shown over the activity's screens. */
    private fun dialogs(activity: FragmentActivity): List<View> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
    }

    /** The texts a view shows. */
    private fun texts(view: View): List<String> =
        views<TextView>(view).filter { it.isShown }.map { it.text.toString() }.filter { it.isNotBlank() }

    private inline fun <reified T : View> views(view: View): List<T> = all(view).filterIsInstance<T>()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()

    /** Lets the main looper's clock run along with the background threads' real time. */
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

    /** The phone's document picker: it names the one PDF the customer picks (its bytes are registered with the resolver). */
    class PickedDocuments : android.content.ContentProvider() {
        override fun onCreate() = true
        override fun getType(uri: android.net.Uri) = "application/pdf"
        override fun query(uri: android.net.Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, order: String?) =
            android.database.MatrixCursor(arrayOf(android.provider.OpenableColumns.DISPLAY_NAME)).apply { addRow(arrayOf<Any>(uri.lastPathSegment!!)) }
        override fun insert(uri: android.net.Uri, values: android.content.ContentValues?): android.net.Uri? = null
        override fun delete(uri: android.net.Uri, selection: String?, args: Array<out String>?) = 0
        override fun update(uri: android.net.Uri, values: android.content.ContentValues?, selection: String?, args: Array<out String>?) = 0
    }

    private companion object {
        const val STROYKA = "ООО \"Стройка\""
        const val INN = "7701234567"
        const val CONTRACT = "ВИ-7701234567/24-П-1"
    }
}

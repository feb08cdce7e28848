/*
 * Drives the account screens end to end under Robolectric against a StoreServer started fresh for
 * each test. Each test starts the app from SplashActivity, picks a region and opens the profile
 * tab, then clicks views and types into fields. startProfileTab and signInFlow build each next
 * activity from the intent caught by startedActivity, and signedInProfileTab adds a password
 * sign-in and resumes the home tab. All waiting goes through await, which idles the main looper
 * until a lambda returns non-null, so the order of actions and awaits follows the screens'
 * asynchronous steps. Assertions read both the shown texts and the request lines StoreServer
 * records in received().
 */
package ru.cynetro.vseinstrumenti.ui.signin

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.FirebaseApp
import com.google.firebase.messaging.RemoteMessage
import java.time.Duration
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
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.data.push.FirebasePushServiceImpl
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment
import ru.cynetro.vseinstrumenti.ui.myaddresses.MyAddressesFragment
import ru.cynetro.vseinstrumenti.ui.notifications.MyNotificationsFragment
import ru.cynetro.vseinstrumenti.ui.notifications.NotificationsActivity
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import ru.cynetro.vseinstrumenti.ui.subscriptions.SubscriptionsFragment
import ru.cynetro.vseinstrumenti.ui.utils.SwipeToDeleteCallback
import stubs.store.StoreServer

/**
 * The account's jobs not covered by ProfileJobsTest: sign-in by an SMS code, password reset,
 * change of phone, saved addresses, subscriptions and the notifications inbox, each started from the
 * profile tab as the app starts it, against the store stand-in (seeded customer +7 999 000-00-01,
 * ivan.petrov@example.com / secret123; codes are read from the stand-in's SMS log).
 */
@RunWith(RobolectricTestRunner::class)
class AccountJobsTest {

    /**
     * A new server for each test, so received() and lastCode only see requests and codes from the
     * current test.
     */
    private lateinit var server: StoreServer
    /**
     * The Robolectric application cast to App; tests read its preferenceStorage and
     * remoteConfigManager to check what a flow stored.
     */
    private lateinit var app: App

    /**
     * Runs before every test, so each test starts with its own server and endpoint.
     */
    @Before
    fun startServer() {
        // Port 0 lets the system choose a free port; url() then reports the address actually
        // bound.
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        // Firebase APIs need a default FirebaseApp, and initializeApp creates it on the
        // Robolectric application before any screen or push service is built.
        FirebaseApp.initializeApp(app)
        // This must be set before SplashActivity is built, because every request the tests assert
        // on has to reach server.url().
        app.preferenceStorage.endpoint = server.url()
    }

    /**
     * Runs after every test, including failing ones, so the port is released.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun signInByPhoneCodeRejectsAWrongCodeAndTakesTheSentOne() {
        // The flow activity is built from the intent fired by the profile tab's sign-in button.
        val flow = signInFlow(startProfileTab())
        // await is needed because the flow's first screen appears only after the main looper has
        // run.
        val input = await { flow.get().findViewById<View>(R.id.inputField) }
        // a number too short: the screen's own check marks the field and sends no code
        type(input, "999000")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // The test expects the string resource error_empty_email among the input's shown texts
        // after a six-digit entry; takeIf turns a miss into null, so polling continues.
        await { texts(input).takeIf { app.getString(R.string.error_empty_email) in it } }
        // Passing received() as the message means a failure lists every request the app made.
        assertFalse(server.received().toString(), server.received().any { "send-auth-code-to-phone" in it })

        type(input, "")
        // Ten digits without the country code; lastCode below is queried with the same ten digits.
        type(input, "9990000001")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        val pin = await { flow.get().findViewById<EditText>(R.id.pinCodeView) }
        // Polls the server's SMS log until the code request has arrived and a code has been
        // recorded for this number.
        val code = await { server.lastCode("9990000001") }
        // The wrong code is chosen to differ from the sent one: if the server sent 1111, 2222 is
        // typed, otherwise 1111. The rejection path therefore runs whatever code was generated.
        type(pin, if (code == "1111") "2222" else "1111")
        // The whole window is searched because the error text need not sit inside the pin view.
        await { texts(flow.get().window.decorView).takeIf { "Неверный код подтверждения" in it } }
        type(pin, code)
        // A finishing flow activity marks a completed sign-in; takeIf turns false into null, so
        // await keeps waiting.
        await { flow.get().isFinishing.takeIf { it } }
        // The stored user shows which customer the code signed in.
        assertEquals("ivan.petrov@example.com", app.preferenceStorage.getUser()?.email)
    }

    @Test
    fun newPhoneGoesToRegistrationWhichChecksTheFormAndConfirmsThePhone() {
        val flow = signInFlow(startProfileTab())
        // This number is not seeded on the server, so the flow goes on to registration instead of
        // asking for a code at once.
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "9990000077")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // the form's fields: phoneInput = name, nameInput = e-mail, emailInput = password; the phone comes filled in
        val form = await { flow.get().findViewById<View>(R.id.checkBox)?.parent as? View }
        // Submitting with the fields still empty triggers the form's own check.
        form.findViewById<View>(R.id.button).performClick()
        // The error expected under phoneInput, the name field, is error_wrong_phone_number.
        await { texts(form.findViewById(R.id.phoneInput)).takeIf { app.getString(R.string.error_wrong_phone_number) in it } }
        // Exactly one code request so far, from the phone entry before the form, so the rejected
        // form sent nothing.
        assertEquals(1, server.received().count { it == "POST /api/v1/auth/send-auth-code-to-phone/" })

        // on 320x470 the form scrolls to each field and to its button, which reads its label
        type(reach(form.findViewById(R.id.phoneInput)), "Пётр")
        type(reach(form.findViewById(R.id.nameInput)), "petr@example.com")
        type(reach(form.findViewById(R.id.emailInput)), "secret777")
        // After the three fields are filled, the button's label is registration_register.
        assertEquals(app.getString(R.string.registration_register), form.findViewById<TextView>(R.id.button).text.toString())
        // tap sends real touch events at the button's centre, so it lands only if reach has
        // scrolled the button onto the screen.
        tap(form.findViewById(R.id.button))
        val pin = await { flow.get().findViewById<EditText>(R.id.pinCodeView) }
        // The pin view's grandparent holds the button labelled sms_code_change.
        assertEquals(app.getString(R.string.sms_code_change), (pin.parent.parent as View).findViewById<TextView>(R.id.button).text.toString())
        type(pin, await { server.lastCode("9990000077") })
        // Registration is confirmed through the check-auth-code-for-registration request, not the
        // sign-in one.
        await { sent("POST", "auth/check-auth-code-for-registration/") }
        await { flow.get().isFinishing.takeIf { it } }
        // The stored user now has the e-mail typed into the form.
        assertEquals("petr@example.com", app.preferenceStorage.getUser()?.email)
    }

    /** The sign-in's two-factor way: with the store's setting twofa_email on, a known e-mail gets a code instead of the password screen. */
    @Test
    fun twoFactorEmailCodeRejectsAWrongCodeAndTakesTheSentOne() {
        // Must be set before signInFlow starts the app's screens, so remote config already carries
        // twofa_email when the e-mail is submitted.
        server.setDeviceSetting("forced_remote_params", """[{"name": "twofa_email", "value": "1"}]""")
        val flow = signInFlow(startProfileTab())
        // Confirms the setting reached remoteConfigManager before the flow is driven.
        assertTrue(app.remoteConfigManager.isTwoFaEmailEnabled())
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // A known e-mail with the setting on triggers send-auth-code-to-email.
        await { sent("POST", "auth/send-auth-code-to-email/") }
        val pin = await { flow.get().findViewById<EditText>(R.id.pinCodeView) }
        // No login request means the password screen was skipped.
        assertFalse(server.received().toString(), server.received().any { "auth/login/" in it })
        // Codes sent by e-mail are looked up by the address they were sent to.
        val code = await { server.lastCode("ivan.petrov@example.com") }
        type(pin, if (code == "1111") "2222" else "1111")
        await { texts(flow.get().window.decorView).takeIf { "Неверный код подтверждения" in it } }
        // A rejected code keeps the flow open.
        assertFalse(flow.get().isFinishing)
        type(pin, code)
        await { flow.get().isFinishing.takeIf { it } }
        assertEquals("ivan.petrov@example.com", app.preferenceStorage.getUser()?.email)
    }

    @Test
    fun forgottenPasswordSendsTheResetMail() {
        val flow = signInFlow(startProfileTab())
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // the password screen's buttons read their labels; the forgotten-password one is touched
        val screen = await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View
        val labels = listOf(R.id.firstButton, R.id.secondButton, R.id.thirdButton).map { screen.findViewById<TextView>(it).text.toString() }
        // The labels in order are change e-mail, forgot password and sign in, so secondButton is
        // the forgotten-password button.
        assertEquals(listOf(R.string.auth_reg_button_change_email, R.string.auth_reg_button_forgot_password, R.string.auth_reg_button_sign_in).map(app::getString), labels)
        // A real touch first, which also proves the button is reachable on the screen.
        tap(screen.findViewById(R.id.secondButton))
        // Dialogs are searched through every nested fragment manager; the negative button cancels
        // the reset.
        await { dialogs(flow.get()).firstOrNull()?.view }.findViewById<View>(R.id.buttonNegative).performClick()
        // Waits until no added DialogFragment remains.
        await { dialogs(flow.get()).takeIf { it.isEmpty() } }
        // Cancelling must send no auth/forget request.
        assertFalse(server.received().toString(), server.received().any { "auth/forget/" in it })

        // The second attempt confirms the dialog with its positive button.
        flow.get().findViewById<View>(R.id.secondButton).performClick()
        await { dialogs(flow.get()).firstOrNull()?.view }.findViewById<View>(R.id.buttonPositive).performClick()
        await { sent("POST", "auth/forget/") }
        // Collects texts from every open dialog until the reset-success title appears.
        val shown = await { dialogs(flow.get()).mapNotNull { it.view }.flatMap { texts(it) }.takeIf { app.getString(R.string.auth_reg_dialog_password_reset_success_title) in it } }
        // shown is non-empty whenever the await returns; the message prints the texts if it fails.
        assertTrue(shown.toString(), shown.isNotEmpty())
    }

    @Test
    fun phoneChangeTakesTheNewNumberOnlyWithItsCode() {
        // Phone change needs a signed-in customer.
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_my_profile))
        // Waits until EditProfileFragment is the primary navigation fragment and has a view.
        val screen = await { (screen(home.get()) as? EditProfileFragment)?.view }
        // The phone change opens from searchIcon inside addressInput; startedActivity then yields
        // the intent that click fired.
        screen.findViewById<View>(R.id.addressInput).findViewById<View>(R.id.searchIcon).performClick()
        // ChangePhoneActivity is built from that intent, so it gets the same extras the app
        // passes.
        val change = Robolectric.buildActivity(ChangePhoneActivity::class.java, startedActivity()).setup().get()
        // Five digits, which the screen rejects locally.
        change.findViewById<EditText>(R.id.editTextPhone).setText("99900")
        change.findViewById<View>(R.id.buttonAction).performClick()
        // Waits for the layout's error to equal error_wrong_phone.
        await { change.findViewById<TextInputLayout>(R.id.textInputLayoutPhone).error?.toString()?.takeIf { it == app.getString(R.string.error_wrong_phone) } }
        // A rejected number sends no phone-check request.
        assertFalse(server.received().toString(), server.received().any { "user/phone-check/" in it })
        change.findViewById<EditText>(R.id.editTextPhone).setText("9990000055")
        change.findViewById<View>(R.id.buttonAction).performClick()
        val code = await { server.lastCode("9990000055") }
        // The SMS code field becomes visible once the code has been sent.
        await { change.findViewById<View>(R.id.textInputLayoutSmsCode).takeIf { it.visibility == View.VISIBLE } }
        // The same 1111/2222 choice as above guarantees a wrong code.
        change.findViewById<EditText>(R.id.editTextSmsCode).setText(if (code == "1111") "2222" else "1111")
        change.findViewById<View>(R.id.buttonAction).performClick()
        // Any non-blank error counts as a rejection here.
        await { change.findViewById<TextInputLayout>(R.id.textInputLayoutSmsCode).error?.toString()?.takeIf { it.isNotBlank() } }
        assertFalse(change.isFinishing)
        change.findViewById<EditText>(R.id.editTextSmsCode).setText(code)
        change.findViewById<View>(R.id.buttonAction).performClick()
        await { change.isFinishing.takeIf { it } }
        // Two phone-confirm requests: the wrong code and the accepted one.
        assertEquals(2, server.received().count { it == "POST /api/v1/user/phone-confirm/" })

        // a number another customer has registered: the screen says so, not that the code is wrong
        fun post(path: String, json: String) = (java.net.URL(server.url() + path).openConnection() as java.net.HttpURLConnection).run {
            // Reading responseCode sends the request and waits for the reply; the status is
            // returned but not checked.
            requestMethod = "POST"; doOutput = true; setRequestProperty("Content-Type", "application/json"); outputStream.use { it.write(json.toByteArray()) }; responseCode }
        // Another customer is created over HTTP, using the eleven-digit number the server stores.
        post("auth/send-auth-code-to-phone/", """{"phone": "79990000066"}""")
        // The user request carries the code the server logged for that eleven-digit number.
        post("user/", """{"phone": "79990000066", "code": "${server.lastCode("79990000066")}", "email": "petr@example.com", "password": "secret777", "first_name": "Пётр"}""")
        // The same edit screen opens a second ChangePhoneActivity.
        screen.findViewById<View>(R.id.addressInput).findViewById<View>(R.id.searchIcon).performClick()
        val held = Robolectric.buildActivity(ChangePhoneActivity::class.java, startedActivity()).setup().get()
        held.findViewById<EditText>(R.id.editTextPhone).setText("9990000066")
        held.findViewById<View>(R.id.buttonAction).performClick()
        await { held.findViewById<View>(R.id.textInputLayoutSmsCode).takeIf { it.visibility == View.VISIBLE } }
        // The code is looked up by the ten digits typed into the field.
        held.findViewById<EditText>(R.id.editTextSmsCode).setText(server.lastCode("9990000066"))
        held.findViewById<View>(R.id.buttonAction).performClick()
        // The server's reply shows as the SMS field's error instead of a wrong-code message.
        val said = await { held.findViewById<TextInputLayout>(R.id.textInputLayoutSmsCode).error?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals("Этот телефон уже зарегистрирован", said)
        // The screen stays open, so the phone is not changed.
        assertFalse(held.isFinishing)
    }

    @Test
    fun addressesRowShowsTheSavedAddresses() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_addresses))
        // Waits until the first saved address appears in MyAddressesFragment.
        val shown = await { (screen(home.get()) as? MyAddressesFragment)?.view?.let { texts(it) }?.takeIf { t -> t.any { "Садовая" in it } } }
        // Both addresses are listed and the empty-list title is absent.
        assertTrue(shown.toString(), shown.any { "пр-т Мира" in it } && app.getString(R.string.addresses_empty_title) !in shown)

        // requireView throws if the fragment has lost its view.
        val screen = (screen(home.get()) as MyAddressesFragment).requireView()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // swipe builds a SwipeToDeleteCallback with the adapter as listener and calls onSwiped
        // directly, with no touch drag.
        fun swipe(text: String) {
            // laidOut binds every row, so the row holding the text is attached to the list.
            val row = laidOut(list).first { v -> texts(v).any { text in it } }
            SwipeToDeleteCallback(0, ItemTouchHelper.LEFT, list.adapter as SwipeToDeleteCallback.Listener).onSwiped(list.getChildViewHolder(row), ItemTouchHelper.LEFT)
            // Lets the deletion's work on the main looper start.
            idle()
        }
        swipe("Садовая")
        // Deleting the first address sends DELETE for a1.
        await { sent("DELETE", "addresses/a1/") }
        // After a1 goes, the other address stays listed.
        await { laidOut(list).flatMap { texts(it) }.takeIf { t -> t.none { "Садовая" in it } && t.any { "пр-т Мира" in it } } }
        swipe("пр-т Мира")
        await { sent("DELETE", "addresses/a2/") }
        // Removing both leaves the empty-list title on the screen.
        await { texts(screen).takeIf { app.getString(R.string.addresses_empty_title) in it } }
    }

    @Test
    fun subscriptionsRowShowsAndSwitchesTheSubscriptions() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.settings_notifications))
        // Waits until SubscriptionsFragment shows a row mentioning e-mail.
        val screen = await { (screen(home.get()) as? SubscriptionsFragment)?.view?.takeIf { v -> texts(v).any { "e-mail" in it } } }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Re-lays the list and collects its switches on each call, because rows are rebound after
        // every reply; waits for at least two.
        val switches = { await { laidOut(list).flatMap { descendants(it).filterIsInstance<android.widget.CompoundButton>().toList() }.takeIf { it.size >= 2 } } }
        // The first two switches' states before any click.
        val was = switches().map { it.isChecked }.take(2)
        switches()[0].performClick()
        // A click sends PATCH user/subscriptions.
        await { sent("PATCH", "user/subscriptions/") }
        // the list is drawn again from the store's answer before the second switch
        await { switches().map { it.isChecked }.take(2).takeIf { it == listOf(!was[0], was[1]) } }
        // Only after the list shows the first change is the second switch clicked.
        switches()[1].performClick()
        // Two PATCH requests after the second click.
        await { server.received().count { it == "PATCH /api/v1/user/subscriptions/" }.takeIf { it == 2 } }
        // Both first switches are now flipped from their starting states.
        await { switches().map { it.isChecked }.take(2).takeIf { it == was.map { c -> !c } } }

        // the SMS subscription's "how often" option: picked in its dialog, sent and shown
        val option = laidOut(list).flatMap { descendants(it).filterIsInstance<TextView>().toList() }.first { it.text.toString() == "Как часто" }
        // Walks up from the label to the nearest ancestor with a click listener, as a touch would
        // reach it.
        generateSequence(option as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        idle()
        // Waits for the dialog fragment's view under the home activity.
        val dialog = await { dialogs(home.get()).firstOrNull()?.view }
        // Picks the radio button with the wanted interval.
        descendants(dialog).filterIsInstance<android.widget.RadioButton>().first { it.text == "Каждый день" }.performClick()
        descendants(dialog).first { it.id == R.id.confirmButton }.performClick()
        // Confirming sends a third PATCH.
        await { server.received().count { it == "PATCH /api/v1/user/subscriptions/" }.takeIf { it == 3 } }
        // The chosen interval is shown in the list afterwards.
        await { laidOut(list).flatMap { texts(it) }.takeIf { "Каждый день" in it } }
    }

    @Test
    fun notificationsButtonOpensTheInbox() {
        // Builds and creates FirebasePushServiceImpl without starting it through the system.
        val pushes = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()
        // the messaging service hands pushes in on a worker thread
        fun push(id: String, title: String, link: String? = null) = kotlin.concurrent.thread { pushes.onMessageReceived(
            RemoteMessage.Builder("app").setMessageId(id).addData("title", title).addData("body", "Подробности в приложении")
                .apply { if (link != null) addData("action", "redirect").addData("payload", link) }.build()
        ) }.join()
        // The guest home screen receives a push before anyone signs in.
        val guest = startProfileTab()
        push("n0", "Для гостя")
        // Signs in on the same home controller the guest push reached.
        val home = signedInProfileTab(guest)
        // The two pushes with links are sent after sign-in.
        push("n1", "Корзина ждёт", "vseinstrumenti://cart")
        push("n2", "Скидки недели", "vseinstrumenti://favorites")
        // The notifications button on the profile tab opens the inbox.
        home.get().findViewById<View>(R.id.buttonNotifications).performClick()
        val screen = await { (screen(home.get()) as? MyNotificationsFragment)?.view }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // The adapter holds two of the three pushes sent.
        await { list.adapter?.itemCount?.takeIf { it == 2 } }
        // a row is as tall as the notification's own texts: both rows are on the screen at once
        await { shownRows(list).takeIf { it.size == 2 } }
        // each row as the window lays the list out (scrolled to it): shown, with a size, opens its screen
        await { shownRows(list).firstOrNull { "Скидки недели" in texts(it) } }.performClick()
        // The bottom navigation shows where each row's link led.
        val tabs = home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation)
        // The favorites link selects the favorites tab.
        await { tabs.selectedItemId.takeIf { it == R.id.action_favorites } }
        // Selecting the profile tab again brings the inbox back.
        tabs.selectedItemId = R.id.action_lk
        val inbox = await { (screen(home.get()) as? MyNotificationsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Each poll scrolls far down first, so the remaining row comes on the screen before it is
        // searched for.
        await { inbox.scrollBy(0, 100_000); shownRows(inbox).firstOrNull { "Корзина ждёт" in texts(it) } }.performClick()
        // The cart link selects the cart tab.
        await { tabs.selectedItemId.takeIf { it == R.id.action_cart } }
    }

    /** The inbox as its own screen: it gets its view model factory, shows the saved push as a row and offers to clear. */
    @Test
    fun notificationsScreenShowsTheSavedPushes() {
        // only a signed-in user's pushes are kept
        signedInProfileTab()
        // The service is built after sign-in so the push is saved for the signed-in user.
        val pushes = Robolectric.buildService(FirebasePushServiceImpl::class.java).create().get()
        // onMessageReceived runs on a worker thread, and join waits for it.
        kotlin.concurrent.thread { pushes.onMessageReceived(RemoteMessage.Builder("app").setMessageId("n1")
            .addData("title", "Скидки недели").addData("body", "Подробности в приложении").build()) }.join()
        // createIntent supplies the intent the app uses to open the inbox as its own screen.
        val screen = Robolectric.buildActivity(NotificationsActivity::class.java, NotificationsActivity.createIntent(app)).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits for a row with the push's title that is shown and has a size.
        await { shownRows(list).firstOrNull { "Скидки недели" in texts(it) } }
        // The clear action is enabled once a saved push is present.
        assertTrue(screen.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).menu.findItem(R.id.action_clear).isEnabled)
    }

    // --- the app's start and its sign-in ---

    private fun startProfileTab(): ActivityController<HomeActivity> {
        // The same launcher intent a home screen sends to start the app.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The splash screen fires the next activity's intent, which startedActivity then takes.
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // The first HomeActivity opens on region choice.
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        // Waits until the region list has at least one bound row.
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        // Choosing the first region makes the app start HomeActivity again.
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        // This second HomeActivity is the one every test drives.
        val home = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
        // Selecting action_lk switches to the profile tab.
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        // The tab is ready once MoreFragment is the current screen.
        await { screen(home.get()) as? MoreFragment }
        return home
    }

    /**
     * Clicks the sign-in button, builds AuthOrRegFlowActivity from the fired intent and pauses
     * home, as when it is covered; signedInProfileTab resumes it.
     */
    private fun signInFlow(home: ActivityController<HomeActivity>): ActivityController<AuthOrRegFlowActivity> {
        home.get().findViewById<View>(R.id.buttonSignIn).performClick()
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        home.pause()
        return flow
    }

    /** The profile tab after signing in by password through its sign-in button, back on the tab. */
    private fun signedInProfileTab(home: ActivityController<HomeActivity> = startProfileTab()): ActivityController<HomeActivity> {
        val flow = signInFlow(home)
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // The password goes into the inputLayout next to the sign-in button.
        type((await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout), "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        await { flow.get().isFinishing.takeIf { it } }
        // The flow is taken through pause, stop and destroy, as when it closes, before home
        // resumes.
        flow.pause().stop().destroy()
        home.resume()
        // A non-blank user name on the tab shows the signed-in state.
        await { home.get().findViewById<TextView>(R.id.textUserName)?.text?.takeIf { it.isNotBlank() } }
        return home
    }

    /** The request, once the app has sent it to the stand-in. */
    private fun sent(method: String, path: String) = server.received().firstOrNull { it == "$method /api/v1/$path" }

    /**
     * Gathers every added DialogFragment in the activity, however deeply nested.
     */
    private fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        // Recurses into each fragment's child manager, so dialogs shown from child fragments are
        // found.
        fun all(fm: FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // isAdded drops dialogs that have already been dismissed.
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.isAdded }
    }

    /**
     * Opens the profile menu row whose texts contain the title.
     */
    private fun clickMenuRow(home: HomeActivity, title: String) {
        // Waits until the current screen's list has items.
        val list = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // A 1080x20000 layout makes the list bind all its rows, so the row is present without
        // scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        (0 until list.childCount).map { list.getChildAt(it) }.first { v -> texts(v).any { title in it } }.performClick()
        idle()
    }

    /** A list's rows after laying it out on a tall screen. */
    private fun laidOut(list: RecyclerView): List<View> {
        // The same tall measure and layout as in clickMenuRow; no scrolling is needed to reach a
        // row.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A list's rows as the window lays it out: shown, with a size on the screen. */
    private fun shownRows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) }

    /** The view after its scroll view brought it on the screen, as focus does: shown with a size inside the window. */
    private fun <T : View> reach(view: T): T {
        // With immediate set, the parent scroll view scrolls without animating.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        // The view's top-left corner in window coordinates.
        val at = IntArray(2).also(view::getLocationInWindow)
        val window = android.graphics.Rect().also(view.rootView::getGlobalVisibleRect)
        // The view's centre must lie inside the root's visible rectangle; the message prints size,
        // position and window.
        assertTrue("${view.width}x${view.height} px at ${at.toList()}, window $window",
            view.isShown && view.width > 0 && view.height > 0 && window.contains(at[0] + view.width / 2, at[1] + view.height / 2))
        return view
    }

    /** A touch (down, up) at the view's centre on the window, once it is shown with a size inside the window. */
    private fun tap(view: View) {
        // reach scrolls the view onto the screen before its position is read.
        val at = IntArray(2).also(reach(view)::getLocationInWindow)
        // Float centre; for a 200x80 view at (40, 300), the touch lands at (140, 340).
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        // Both events share one down time, with the up event 50 ms after it.
        val time = android.os.SystemClock.uptimeMillis()
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun type(field: View, text: String) {
        // A layout passed in is searched for its first EditText, and first() throws if there is
        // none.
        val edit = if (field is EditText) field else descendants(field).filterIsInstance<EditText>().first()
        edit.setText(text)
        idle()
    }

    /**
     * Depth-first, the parent before its children, in child order.
     */
    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
    }

    /**
     * The primary navigation fragment inside fragment_container, or null when none is set.
     */
    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    private fun idle() {
        // The real sleep lets background threads progress; the looper is then advanced 100 ms,
        // running the tasks due in that time.
        Thread.sleep(50)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Polls seconds*10 times: the default 20 gives 200 polls, each with a 50 ms real sleep and 100
     * ms of looper time.
     */
    private fun <T : Any> await(seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 10) {
            idle()
            value()?.let { return it }
        }
        // Thrown when every poll returned null.
        throw AssertionError("nothing after $seconds s")
    }

    /**
     * Takes started intents in order until one names a component; implicit intents are skipped and
     * dropped.
     */
    private fun startedActivity(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }

    /** The texts a view shows, in layout order. */
    private fun texts(view: View): List<String> =
        descendants(view).filter { it.isShown || it.visibility == View.VISIBLE && it.parent == null }
            .filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()
}

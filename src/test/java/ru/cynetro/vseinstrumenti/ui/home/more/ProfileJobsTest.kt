/*
 * Walks the app under Robolectric from the launcher through the splash and region choice to the
 * home screen's profile tab, then drives sign-in, profile editing and deletion, sign-out, password
 * change, support, claims, chat, rating, feedback, info pages, the hotline and phone confirmation
 * against a StoreServer started for each test. Activities are never launched by the framework
 * here: each step builds the next one with Robolectric.buildActivity from the intent the previous
 * one started, which startedActivity takes from the recorded queue. The current screen is read as
 * the primary navigation fragment inside the home activity's fragment container. All checks poll
 * through await, which alternates a short real sleep with advancing the main looper, and many
 * asserts read server.received(), the request lines the server recorded, to prove what was or was
 * not sent.
 */
package ru.cynetro.vseinstrumenti.ui.home.more

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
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
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import androidx.appcompat.widget.Toolbar
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.changepassword.ChangePasswordFragment
import ru.cynetro.vseinstrumenti.ui.changephone.ChangePhoneActivity
import ru.cynetro.vseinstrumenti.ui.editprofile.EditProfileFragment
import ru.cynetro.vseinstrumenti.ui.support.SupportFragment
import ru.cynetro.vseinstrumenti.ui.chat.ChatFragment
import ru.cynetro.vseinstrumenti.ui.info.InfoFragment
import ru.cynetro.vseinstrumenti.ui.info.InfoPageFragment
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.rateus.RateUsFragment
import ru.cynetro.vseinstrumenti.ui.whatimprove.WhatImproveFragment
import ru.cynetro.vseinstrumenti.ui.treatments.TreatmentsFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The profile tab and the screens its buttons and rows open, from the app's
 * start (launcher -> splash -> region choice -> home -> profile tab), signing in through the app's own
 * sign-in flow, against the store stand-in (its seeded customer ivan.petrov@example.com / secret123).
 */
@RunWith(RobolectricTestRunner::class)
class ProfileJobsTest {

    /**
     * Replaced in every startServer call, so each test talks to its own server; received(),
     * lastCode() and the setters used by the tests all read or change this instance.
     */
    private lateinit var server: StoreServer
    /**
     * The application Robolectric created for the test; its preferenceStorage is both configured
     * here and read back to check the stored user.
     */
    private lateinit var app: App

    @Before
    fun startServer() {
        // Started before any activity is built, because the endpoint set below must point at it
        // before the app's first request.
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        // Initialised by hand so that app code which expects a default FirebaseApp finds one when
        // the activities start.
        FirebaseApp.initializeApp(app)
        // Every request the app makes goes to this server's url; tests that count requests rely on
        // no other endpoint being used.
        app.preferenceStorage.endpoint = server.url()
    }

    /**
     * Stops the server after each test, so request counts and server state never carry over into
     * the next test.
     */
    @After
    fun stopServer() = server.stop()

    @Test
    fun signInTakesTheRightPasswordAndShowsTheWrongOneOnTheField() {
        // Signs in from the guest's profile tab, as a customer would, rather than opening the
        // sign-in flow directly.
        val home = startProfileTab()
        home.get().findViewById<View>(R.id.buttonSignIn).performClick()
        // The click only records an intent; the flow activity is built from that intent so it
        // receives the same extras the tab sent.
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup().get()
        val input = await { flow.findViewById<View>(R.id.inputField) }
        // a malformed e-mail: the screen's own check marks the field and asks the server nothing
        type(input, "ivan.petrov@")
        flow.findViewById<View>(R.id.submitButton).performClick()
        // Polls until the error text appears among the field's shown texts; texts(input) walks the
        // field's descendants, so a text input layout's error line counts.
        await { texts(input).takeIf { app.getString(R.string.error_empty_password) in it } }
        // The failure text lists all recorded requests, so a wrongly sent existence check shows
        // what was sent.
        assertFalse(server.received().toString(), server.received().any { "check-existence-email" in it })

        type(input, "ivan.petrov@example.com")
        flow.findViewById<View>(R.id.submitButton).performClick()
        // passwordField waits for thirdButton, so this also proves the flow moved on to the
        // password screen after the e-mail was accepted.
        val password = passwordField(flow)
        // The password screen repeats the e-mail it was reached with; searching the whole decor
        // view finds it wherever it is shown.
        assertTrue("ivan.petrov@example.com" in texts(flow.window.decorView))

        type(password, "wrong")
        flow.findViewById<View>(R.id.thirdButton).performClick()
        // The refusal comes from the server's answer and is shown on the password field itself,
        // not only in a toast or dialog.
        await { texts(password).takeIf { "Неверный логин или пароль" in it } }
        // A wrong password must keep the flow open so the customer can retry.
        assertFalse(flow.isFinishing)

        type(password, "secret123")
        flow.findViewById<View>(R.id.thirdButton).performClick()
        // await needs a non-null value, so takeIf turns false into null and the poll continues
        // until the activity finishes.
        await { flow.isFinishing.takeIf { it } }
        // The signed-in customer is saved in preference storage, which the profile tab reads.
        assertEquals("ivan.petrov@example.com", app.preferenceStorage.getUser()?.email)
    }

    @Test
    fun signedInProfileShowsTheCustomerAndTheMenu() {
        val guest = startProfileTab()
        // A guest sees the sign-in button; waiting for it proves the tab settled before its rows
        // are read.
        await { guest.get().findViewById<View>(R.id.buttonSignIn)?.takeIf { it.visibility == View.VISIBLE } }
        // the guest's rows (the tab may first show the start's anonymous profile: wait for the stored cabinet)
        await { menuRows(guest.get()).flatMap { texts(it) }.takeIf { app.getString(R.string.cabinet_rate_us) in it && app.getString(R.string.cabinet_logout) !in it } }
        // the guest's menu as the window lays it out (menuRows measured it by hand): the city row, shown with a size, opens
        // the region choice; back on the tab the menu scrolls to its last row, which ends above the bottom bar on the window
        screen(guest.get())!!.requireView().findViewById<View>(R.id.recyclerView).requestLayout()
        // A function rather than a value, because after going back from the region screen the
        // fragment's view and list are new objects.
        val menu = { screen(guest.get())?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // shownRows only keeps rows laid out by the window with a size, so the city row must
        // really be on screen to be clicked.
        await { menu()?.let(::shownRows)?.firstOrNull { app.getString(R.string.title_city_format, "Москва") in texts(it) } }.performClick()
        await { screen(guest.get()) as? RegionsFragment }
        guest.get().onBackPressedDispatcher.onBackPressed()
        // Waits until the recreated list has laid out rows again after the back press.
        val list = await { menu()?.takeIf { shownRows(it).isNotEmpty() } }
        // Each poll scrolls far past the end; it returns only when the last shown row is the
        // adapter's last item, i.e. itemCount - 1.
        val last = await { list.nestedScrollBy(0, 100_000); shownRows(list).lastOrNull()?.takeIf { list.getChildAdapterPosition(it) == list.adapter!!.itemCount - 1 } }
        // Takes the y position in the window of the last row and of the bottom bar; for example a
        // row at 1800 with height 120 ends at 1920, which passes against a bar starting at 2000.
        val (row, bar) = listOf(last, guest.get().findViewById<View>(R.id.bottom_navigation)).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("last row ends at ${row + last.height}, the bar starts at $bar", row + last.height <= bar)

        // Signs in on the same controller, so the tab's switch from guest to customer is seen on
        // one activity.
        val home = signedInProfileTab(guest)
        // Waits for a non-blank name, since the header fills only after the user is loaded.
        val name = await { home.get().findViewById<TextView>(R.id.textUserName)?.text?.toString()?.takeIf { it.isNotBlank() } }
        assertTrue(name, "Петров" in name)
        assertEquals(View.GONE, home.get().findViewById<View>(R.id.buttonSignIn).visibility)
        // menuRows lays the list out tall enough that every row is a child, so rows below the fold
        // are included.
        val rows = menuRows(home.get()).flatMap { texts(it) }
        assertTrue(rows.toString(), app.getString(R.string.cabinet_my_profile) in rows)
        assertTrue(rows.toString(), app.getString(R.string.cabinet_logout) in rows)
    }

    @Test
    fun editedProfileIsSavedOnTheServerAndShownInTheHeader() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_my_profile))
        // The menu row navigates inside the home activity, so the edit screen is found as the
        // primary navigation fragment.
        val screen = await { (screen(home.get()) as? EditProfileFragment)?.view }
        // the second field holds the last name (the form's fields are laid out in the binding's order)
        val lastName = await { screen.findViewById<View>(R.id.phoneInput)?.takeIf { "Петров" in texts(it) } }
        val firstName = screen.findViewById<View>(R.id.passwordInput)
        // Triggers the toolbar's save action directly instead of touching the toolbar item.
        val save = { screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.menu_item_save, 0) }
        val menu = screen.findViewById<Toolbar>(R.id.toolbar).menu
        // Only visible toolbar items are compared, so the menu must show the save entry alone.
        assertEquals(listOf(app.getString(R.string.edit_profile_save)), (0 until menu.size()).map { menu.getItem(it) }.filter { it.isVisible }.map { it.title.toString() })
        // an empty first name: the form's own check marks it and nothing is sent
        type(firstName, "")
        // With an empty first name the form's own check must stop the save before any request.
        save()
        await { texts(firstName).takeIf { app.getString(R.string.auth_error_empty_first_name) in it } }
        // The PATCH request line must be absent from all recorded requests.
        assertFalse(server.received().toString(), server.received().any { it == "PATCH /api/v1/user/" })

        type(firstName, "Пётр")
        type(lastName, "Сидоров")
        save()
        // A successful save returns from the edit screen to the profile tab.
        await { (screen(home.get()) as? MoreFragment)?.view }
        // Polls on the new last name so the header is read only after the updated user reached it.
        val name = await { home.get().findViewById<TextView>(R.id.textUserName)?.text?.toString()?.takeIf { "Сидоров" in it } }
        assertFalse(name, "Петров" in name)
        assertTrue(name, "Пётр" in name)

        // the account deleted from the profile screen's dialog: the store forgets it, the tab offers sign-in
        clickMenuRow(home.get(), app.getString(R.string.cabinet_my_profile))
        // The edit screen is opened a second time, so its view is a new one.
        val again = await { (screen(home.get()) as? EditProfileFragment)?.view }
        // reach scrolls the delete text into the window and asserts it is shown, since it sits at
        // the foot of the form.
        val delete = reach(again.findViewById<TextView>(R.id.titleText))
        assertEquals(app.getString(R.string.edit_profile_bottom_text), delete.text.toString())
        tap(delete)
        // The confirm dialog is a DialogFragment found anywhere in the fragment tree; its positive
        // button confirms deletion.
        await { dialogs(home.get()).firstOrNull()?.view }.findViewById<View>(R.id.buttonPositive).performClick()
        // Waits until the server recorded the DELETE request line.
        await { server.received().firstOrNull { it == "DELETE /api/v1/user/" } }
        // After deletion the tab falls back to the guest state with its sign-in button.
        await { (screen(home.get()) as? MoreFragment)?.view?.findViewById<View>(R.id.buttonSignIn)?.takeIf { it.visibility == View.VISIBLE } }
    }

    @Test
    fun signOutFromTheMenuEndsTheSessionAndOffersSignInAgain() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_logout))
        // The negative button cancels the sign-out.
        await { dialogs(home.get()).firstOrNull()?.view }.findViewById<View>(R.id.buttonNegative).performClick()
        // Waits until no added dialog remains, so the checks below run after the cancel was
        // handled.
        await { dialogs(home.get()).takeIf { it.isEmpty() } }
        // A cancelled sign-out sends no logout request.
        assertFalse(server.received().toString(), server.received().any { "auth/logout/" in it })
        // The user stays stored after the cancel.
        assertEquals("ivan.petrov@example.com", app.preferenceStorage.getUser()?.email)

        clickMenuRow(home.get(), app.getString(R.string.cabinet_logout))
        val dialog = await { dialogs(home.get()).firstOrNull()?.view }
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        // A confirmed sign-out returns the tab to the guest state.
        await { home.get().findViewById<View>(R.id.buttonSignIn)?.takeIf { it.visibility == View.VISIBLE } }
        // The stored user is cleared, so its e-mail reads as null.
        assertEquals(null, app.preferenceStorage.getUser()?.email)

        // a second session, signed in again from the tab, ends the same way
        signedInProfileTab(home)
        // Same steps as the first confirmed sign-out, on the same activity.
        clickMenuRow(home.get(), app.getString(R.string.cabinet_logout))
        await { dialogs(home.get()).firstOrNull()?.view }.findViewById<View>(R.id.buttonPositive).performClick()
        await { home.get().findViewById<View>(R.id.buttonSignIn)?.takeIf { it.visibility == View.VISIBLE } }
        // Two confirmed sign-outs give two logout requests; the cancelled one adds none.
        assertEquals(2, server.received().count { it == "POST /api/v1/auth/logout/" })
    }

    @Test
    fun changePasswordChecksTheRepeatAndTheCurrentPasswordOnTheServer() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_change_password))
        val screen = await { (screen(home.get()) as? ChangePasswordFragment)?.view }
        // Triggers the toolbar's save action directly, as in the profile edit test.
        val save = { screen.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0) }
        // the form's fields: second = current password, first = new one, third = its repeat
        type(screen.findViewById(R.id.secondInput), "secret123")
        // The new password differs from the repeat below, so the form's match check must fail.
        type(screen.findViewById(R.id.firstInput), "newpass1")
        // reach scrolls the third field into the window before typing, since it may lie below the
        // fold.
        type(reach(screen.findViewById(R.id.thirdInput)), "newpass2")
        save()
        // The mismatch error is shown on the repeat field.
        await { texts(screen.findViewById(R.id.thirdInput)).takeIf { it.contains(app.getString(R.string.title_error_bad_passwords_not_match)) } }

        type(screen.findViewById(R.id.secondInput), "wrong-one")
        type(screen.findViewById(R.id.thirdInput), "newpass1")
        save()
        // The server refuses the wrong current password; its message may appear anywhere in the
        // window, so the whole decor view is searched.
        await { texts(home.get().window.decorView).takeIf { "Неверный текущий пароль" in it } }

        type(screen.findViewById(R.id.secondInput), "secret123")
        save()
        // A correct current password and matching repeat save and return to the profile tab.
        await { screen(home.get()) as? MoreFragment }

        // a second change: only the first change's password is the current one now
        clickMenuRow(home.get(), app.getString(R.string.cabinet_change_password))
        // The screen is opened afresh, so its fields start empty.
        val again = await { (screen(home.get()) as? ChangePasswordFragment)?.view }
        type(again.findViewById(R.id.secondInput), "newpass1")
        type(again.findViewById(R.id.firstInput), "secret456")
        type(again.findViewById(R.id.thirdInput), "secret456")
        again.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.save, 0)
        await { screen(home.get()) as? MoreFragment }
        // Three password requests reached the server: the wrong current password, the first change
        // and the second change; the mismatch was stopped before sending, so it adds none.
        assertEquals(3, server.received().count { it == "POST /api/v1/user/password/" })
    }

    @Test
    fun supportRowShowsTheClaimsHelpOfTheServer() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_section_help))
        // Waits until the support screen shows any text, since its content comes from the server.
        val texts = await { (screen(home.get()) as? SupportFragment)?.view?.let { texts(it) }?.takeIf { it.isNotEmpty() } }
        // Both help entries from the server must be shown.
        assertTrue(texts.toString(), "Вернуть товар" in texts && "Сообщить о браке" in texts)
    }

    @Test
    fun myClaimsRowListsTheCustomersClaimsWithTheirStatus() {
        val home = signedInProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_my_treatments))
        // The claims list is the treatments screen's RecyclerView.
        val list = await { (screen(home.get()) as? TreatmentsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Waits until the second claim is laid out, which means the list was filled from the
        // server.
        val rows = await { laidOut(list).flatMap { texts(it) }.takeIf { shown -> shown.any { "П-000102" in it } } }
        // Both claims appear with their status texts.
        assertTrue(rows.toString(), rows.any { "П-000101" in it } && "На рассмотрении" in rows && "Решено" in rows)
        // The list came from a GET on the treatments path.
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET /api/v1/treatments/") })
    }

    @Test
    fun chatRedirectSendsAMessageThroughTheChatServiceAndShowsItInTheList() {
        // Goes through splash and region choice first so the app has a chosen region; the
        // controller it returns is not used.
        startHome()
        // A HomeActivity opened with a chat redirect intent goes straight to the chat screen.
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app, Redirect(RedirectType.CHAT))).setup()
        val screen = await { (screen(home.get()) as? ChatFragment)?.view }
        // a blank text: the send control hides itself, nothing can be sent
        type(screen.findViewById(R.id.inputLayout), "   ")
        // isShown is false when the send control or a parent is hidden, so whitespace-only text
        // must leave it hidden.
        assertFalse(screen.findViewById<View>(R.id.frame1).isShown)
        type(screen.findViewById(R.id.inputLayout), "Где мой заказ?")
        // tap sends a real touch at the control's centre, so it must be shown and inside the
        // window to work.
        tap(screen.findViewById(R.id.frame1))
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until the sent message appears in the laid-out list.
        await { laidOut(list).flatMap { texts(it) }.takeIf { rows -> rows.any { "Где мой заказ?" in it } } }
        type(screen.findViewById(R.id.inputLayout), "Можно забрать сегодня?")
        tap(screen.findViewById(R.id.frame1))
        val shown = await { laidOut(list).flatMap { texts(it) }.takeIf { rows -> rows.any { "Можно забрать сегодня?" in it } } }
        // Each message appears exactly once, so a message echoed back from the chat service is not
        // shown twice.
        assertEquals(shown.toString(), 1, shown.count { "Где мой заказ?" in it })
        assertEquals(shown.toString(), 1, shown.count { "Можно забрать сегодня?" in it })
        // No row shows blank text.
        assertFalse(shown.toString(), shown.any { it.isBlank() })

        // the chat's menu button reads what it opens; the menu's five actions read their names; touched, "about
        // the phone" sends the phone's details, "attach a file" opens the documents picker
        val menuButton = screen.findViewById<TextView>(R.id.backButton)
        // The control held under the id backButton shows the chat menu's title.
        assertEquals(app.getString(R.string.chat_menu), menuButton.text.toString())
        // Each call taps the menu control and returns the view of the ChatMenuDialog it opens, so
        // each later step opens the menu anew.
        val menu = { tap(menuButton); await { dialogs(home.get()).firstOrNull { it is ru.cynetro.vseinstrumenti.ui.chat.ChatMenuDialog }?.view } }
        val actions = listOf(R.string.chat_menu_take_photo, R.string.chat_menu_attach_photo, R.string.chat_menu_attach_file, R.string.chat_menu_about_phone, R.string.chat_menu_rate_operator)
        // The dialog's texts, in layout order, must equal the five action names in this order.
        assertEquals(actions.map { app.getString(it) }, texts(menu()))
        // Taps the first action of a freshly looked-up dialog; the row that appears next proves it
        // was the device details.
        tap(await { dialogs(home.get()).firstOrNull()?.view }.findViewById(R.id.titleText))
        // The device details message contains the model and a Brand line.
        val about = await { laidOut(list).flatMap { texts(it) }.firstOrNull { android.os.Build.MODEL in it && "Brand: " in it } }
        // The message also carries the build's version name and code.
        assertTrue(about, "App version: ${ru.cynetro.vseinstrumenti.BuildConfig.VERSION_NAME} (${ru.cynetro.vseinstrumenti.BuildConfig.VERSION_CODE})" in about)
        // Taps the attach file action in a newly opened menu.
        tap(menu().findViewById(R.id.valueText))
        // Reads the intent the chat started for a result.
        val picker = shadowOf(home.get()).nextStartedActivityForResult.intent
        // The started intent wraps an ACTION_GET_CONTENT intent in EXTRA_INTENT, as a chooser
        // does.
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)?.action)
        // the picked file (online) goes through the chat's connectivity service, bound as the system binds it, and shows
        val connectivity = app.getSystemService(android.net.ConnectivityManager::class.java)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, org.robolectric.shadows.ShadowNetworkCapabilities.newInstance()
            .also { shadowOf(it).addTransportType(android.net.NetworkCapabilities.TRANSPORT_WIFI) })
        // A real file in the cache directory, so the content uri resolves to readable bytes.
        val file = java.io.File(app.cacheDir, "invoice.pdf").apply { writeText("%PDF-1.4 счёт") }
        // Set only around the upload and cleared in the finally block, so later steps and tests
        // run without it.
        System.setProperty("robolectric.bindRealServices", "true")
        try {
            // The authority must match the app's FileProvider, or getUriForFile throws.
            val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.notissimus.allinstruments.android.provider", file)
            // Delivers the picked file as if the picker returned RESULT_OK with this uri.
            shadowOf(home.get()).receiveResult(picker, android.app.Activity.RESULT_OK, Intent().setData(uri))
            // Waits until the file's name shows in the chat list.
            await { laidOut(list).flatMap { texts(it) }.takeIf { rows -> rows.any { "invoice.pdf" in it } } }
        } finally { System.clearProperty("robolectric.bindRealServices") }
        // a wide and a tall photo from the gallery each show, newest first, in a box of the photo's own shape
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA, android.Manifest.permission.READ_MEDIA_IMAGES)
        // One wide and one tall photo, ratio 2.0 and 0.5.
        for ((width, height) in listOf(2000 to 1000, 1000 to 2000)) {
            // Taps the gallery action in a newly opened menu.
            tap(menu().findViewById(R.id.captionText))
            val gallery = shadowOf(home.get()).nextStartedActivityForResult.intent
            val photo = java.io.File(app.cacheDir, "photo-${width}x$height.png")
            // Writes a real PNG of the given size, so the app decodes true dimensions.
            javax.imageio.ImageIO.write(java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", photo)
            val uri = androidx.core.content.FileProvider.getUriForFile(app, "com.notissimus.allinstruments.android.provider", photo)
            shadowOf(home.get()).receiveResult(gallery, android.app.Activity.RESULT_OK, Intent().setData(uri))
            // requestLayout on each poll lets the list lay out the new row; the newest photo is at
            // adapter position 0 and must be shown with a width.
            val image = await { list.requestLayout(); shownRows(list).firstOrNull { list.getChildAdapterPosition(it) == 0 }?.findViewById<View>(R.id.imageView)?.takeIf { it.isShown && it.width > 0 } }
            // For 2000 x 1000 the image's width / height must be 2.0 within 0.05, e.g. 400 x 200
            // px passes and 400 x 400 fails.
            assertEquals("${image.width}x${image.height} px", width.toFloat() / height, image.width.toFloat() / image.height, 0.05f)
        }
        // "rate the operator" (who took the chat at the first message) opens the rating; sent, the store receives it
        tap(menu().findViewById(R.id.footerText))
        // The rating screen opens inside the home activity.
        val rating = await { (screen(home.get()) as? RateUsFragment)?.view }
        val stars = rating.findViewById<android.widget.RatingBar>(R.id.ratingBar)
        stars.rating = 4f
        // Calls the listener by hand with fromUser = true, as a user's touch would report it.
        stars.onRatingBarChangeListener.onRatingChanged(stars, stars.rating, true)
        tap(rating.findViewById(R.id.submitButton))
        // The store records the score as a POST to the operator-score path.
        await { server.received().firstOrNull { it.startsWith("POST") && "analytics/operator-score/" in it } }
    }

    @Test
    fun rateUsWithAllStarsOffersTheStoreAndOpensIt() {
        // Rating needs no sign-in, so the guest tab is used.
        val home = startProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_rate_us))
        val screen = await { (screen(home.get()) as? RateUsFragment)?.view }
        val submit = screen.findViewById<View>(R.id.submitButton)
        val bar = screen.findViewById<android.widget.RatingBar>(R.id.ratingBar)
        // The submit control starts disabled until a star is chosen.
        assertFalse("no star chosen: nothing to send", submit.isEnabled)
        // Sets the highest rating the bar allows, whatever its max is.
        bar.rating = bar.max.toFloat()
        // Notifies the screen by calling its listener as a user's change would.
        bar.onRatingBarChangeListener.onRatingChanged(bar, bar.rating, true)
        assertTrue(submit.isEnabled)
        submit.performClick()
        val dialog = await { dialogs(home.get()).firstOrNull()?.view }
        // The dialog's positive button accepts the offer to open the store.
        dialog.findViewById<View>(R.id.buttonPositive).performClick()
        // Drains the started-activity queue until the first ACTION_VIEW intent; other started
        // intents are discarded.
        val store = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }
        // The view intent points at a store listing with an id parameter.
        assertTrue(store.dataString, store.dataString!!.contains("details?id="))

        // three stars: the app asks what to improve instead of offering the store
        await { screen(home.get()) as? MoreFragment }
        // Opens the rating screen again after returning to the tab.
        clickMenuRow(home.get(), app.getString(R.string.cabinet_rate_us))
        val again = await { (screen(home.get()) as? RateUsFragment)?.view }
        val lower = again.findViewById<android.widget.RatingBar>(R.id.ratingBar)
        lower.rating = 3f
        lower.onRatingBarChangeListener.onRatingChanged(lower, lower.rating, true)
        again.findViewById<View>(R.id.submitButton).performClick()
        // Three stars lead to the improvement form instead.
        await { screen(home.get()) as? WhatImproveFragment }
    }

    @Test
    fun whatImproveChecksTheMessageThenSendsTheFeedback() {
        val home = startProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_what_improve))
        val screen = await { (screen(home.get()) as? WhatImproveFragment)?.view }
        // reach brings the field on screen before typing, since later fields may sit below the
        // fold.
        type(reach(screen.findViewById(R.id.secondInputLayout)), "Иван")
        type(reach(screen.findViewById(R.id.thirdInputLayout)), "9161234567")
        type(screen.findViewById(R.id.firstInputLayout), "ivan@example.com")
        // The action control reads as the send text.
        assertEquals(app.getString(R.string.send), screen.findViewById<TextView>(R.id.button).text.toString())
        tap(screen.findViewById(R.id.button))
        // With the message empty, the form's check marks the fourth field.
        await { texts(screen.findViewById(R.id.fourthInputLayout)).takeIf { app.getString(R.string.error_empty_message) in it } }
        // No feedback request was sent for the empty message.
        assertFalse(server.received().toString(), server.received().any { "feedback/" in it })

        type(screen.findViewById(R.id.fourthInputLayout), "Больше пунктов выдачи")
        screen.findViewById<View>(R.id.button).performClick()
        // A complete form is posted to the feedback path.
        await { server.received().firstOrNull { it.startsWith("POST") && "feedback/" in it } }
        // After sending, the screen returns to the tab.
        await { screen(home.get()) as? MoreFragment }

        // a second suggestion is sent the same way
        clickMenuRow(home.get(), app.getString(R.string.cabinet_what_improve))
        val again = await { (screen(home.get()) as? WhatImproveFragment)?.view }
        type(again.findViewById(R.id.secondInputLayout), "Иван")
        type(again.findViewById(R.id.thirdInputLayout), "9161234567")
        type(again.findViewById(R.id.firstInputLayout), "ivan@example.com")
        type(again.findViewById(R.id.fourthInputLayout), "Доставка по выходным")
        again.findViewById<View>(R.id.button).performClick()
        // Waits until two feedback POSTs were recorded in total.
        await { server.received().count { it.startsWith("POST") && "feedback/" in it }.takeIf { it == 2 } }
        await { screen(home.get()) as? MoreFragment }
    }

    @Test
    fun infoRowListsTheServersPagesAndOpensOne() {
        val home = startProfileTab()
        clickMenuRow(home.get(), app.getString(R.string.cabinet_section_app))
        val screen = await { (screen(home.get()) as? InfoFragment)?.view }
        val list = screen.findViewById<RecyclerView>(R.id.recyclerView)
        // Waits until at least three page rows are laid out.
        val rows = await { laidOut(list).takeIf { it.size >= 3 } }
        // The three pages appear in this order; other texts are filtered out.
        assertEquals(listOf("Доставка", "Оплата", "О магазине"), rows.flatMap { texts(it) }.filter { it in setOf("Доставка", "Оплата", "О магазине") })
        rows.first { "Оплата" in texts(it) }.performClick()
        // Opening a page fetches it from the server by its path.
        await { server.received().firstOrNull { it.startsWith("GET") && "pages/payment/" in it } }
        await { screen(home.get()) as? InfoPageFragment }

        // Back returns from the page to the pages list.
        home.get().onBackPressedDispatcher.onBackPressed()
        // The list is looked up again, since the fragment's view is new after back.
        val back = await { (screen(home.get()) as? InfoFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // Opens a second page from the recreated list.
        await { laidOut(back).firstOrNull { "Доставка" in texts(it) } }.performClick()
        await { server.received().firstOrNull { it.startsWith("GET") && "pages/delivery/" in it } }
        await { screen(home.get()) as? InfoPageFragment }
    }

    @Test
    fun hotlineRowDialsTheRegionsPhoneOrSaysThereIsNoDialer() {
        // Remote settings from the server switch the chat on, so the chat row exists in the menu.
        server.setDeviceSetting("forced_remote_params", """[{"name": "chat_toggle", "value": "1"}]""")
        // Uses the guest tab, since the hotline needs no sign-in.
        val home = startProfileTab()
        // Finds the row whose caption shows the working hours, takes its single ClickableSpan and
        // calls onClick directly, as tapping the linked number would.
        val phoneRow = {
            val caption = menuRows(home.get()).first { v -> texts(v).any { "Ежедневно" in it } }.findViewById<TextView>(R.id.captionText)
            (caption.text as android.text.Spanned).let { it.getSpans(0, it.length, android.text.style.ClickableSpan::class.java) }.single().onClick(caption)
            idle()
        }
        // No activity handles ACTION_DIAL yet, so the app must show its call error.
        phoneRow()
        // The error text is searched in the whole window, where the snackbar lies.
        await { texts(home.get().window.decorView).takeIf { app.getString(R.string.fragment_callus_call_error) in it } }

        // Registers an activity answering ACTION_DIAL with tel data, so the dial intent resolves
        // on the second try.
        val dialer = android.content.ComponentName("dialer.app", "dialer.app.Dial")
        shadowOf(app.packageManager).addActivityIfNotPresent(dialer)
        shadowOf(app.packageManager).addIntentFilterForActivity(dialer, android.content.IntentFilter(Intent.ACTION_DIAL).apply { addCategory(Intent.CATEGORY_DEFAULT); addDataScheme("tel") })
        // The same phone link, now with a dialer present.
        phoneRow()
        // Drains started activities until the first ACTION_DIAL intent.
        val dial = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_DIAL } }
        // The dial uses the tel scheme.
        assertEquals("tel", dial.data?.scheme)
        // The dialled number holds at least one digit.
        assertTrue(dial.dataString, dial.data?.schemeSpecificPart.orEmpty().any { it.isDigit() })

        // the cabinet's vacancies page and both social links open in a browser tab
        clickMenuRow(home.get(), app.getString(R.string.cabinet_vacancies))
        // browserTab waits for the next ACTION_VIEW intent.
        assertEquals("https://jobs.example.com/vacancies/", browserTab().dataString)
        // the no-dialer snackbar lies over the menu's foot until it goes
        await { texts(home.get().window.decorView).takeIf { app.getString(R.string.fragment_callus_call_error) !in it } }
        // Each pair is a row title and the link its tap must open.
        for ((name, link) in listOf("Написать в Telegram" to "https://t.me/example_support_bot", "Написать в WhatsApp" to "https://wa.me/78001000001")) {
            // shownMenuRow scrolls until the row is fully on screen, so the touch lands on its
            // click area.
            tap(shownMenuRow(home.get(), name).findViewById(R.id.clickArea))
            assertEquals(link, browserTab().dataString)
        }
        // the support chat's row (the chat switched on in the remote settings) opens the chat
        tap(shownMenuRow(home.get(), app.getString(R.string.menu_chat)).findViewById(R.id.clickArea))
        // The chat row navigates to the chat screen inside the home activity.
        await { screen(home.get()) as? ChatFragment }
    }

    @Test
    fun confirmPhoneRowConfirmsTheNumberOnlyWithItsCode() {
        // the store asks the customer to confirm the phone: the tab offers it with the number
        server.setPhoneToConfirm("ivan.petrov@example.com")
        // The server's flag is set before sign-in, so the tab loads the request to confirm.
        val home = signedInProfileTab()
        // A row counts as the confirm row when it contains a view with id thirdText_4; the lambda
        // polls until one exists.
        val row = { await { menuRows(home.get()).firstOrNull { it.findViewById<View>(R.id.thirdText_4) != null } } }
        // Compares digits only, so formatting such as spaces or a country prefix does not matter.
        assertTrue(texts(row()).toString(), texts(row()).any { it.filter(Char::isDigit).endsWith("9990000001") })
        // Confirms the same number the row shows.
        confirmPhone(home, row(), "9990000001")
        // After confirmation the confirm row disappears.
        await { menuRows(home.get()).takeIf { rows -> rows.none { it.findViewById<View>(R.id.thirdText_4) != null } } }

        // asked again later, the customer confirms another number: it becomes the account's phone
        server.setPhoneToConfirm("ivan.petrov@example.com")
        // Pausing and resuming the tab makes it reload the user, which now carries the new
        // request.
        home.pause().resume()
        // Confirms a different number this time.
        confirmPhone(home, row(), "9990000077")
        await { menuRows(home.get()).takeIf { rows -> rows.none { it.findViewById<View>(R.id.thirdText_4) != null } } }
        // Each confirmPhone sends a wrong code and then the right one, so two calls give four
        // confirm requests.
        assertEquals(4, server.received().count { it == "POST /api/v1/user/phone-confirm/" })
        // Each confirmPhone submits its number once, so two calls give two check requests.
        assertEquals(2, server.received().count { it == "POST /api/v1/user/phone-check/" })
        // The stored phone ends with the number confirmed last.
        assertTrue(app.preferenceStorage.getUser()?.phone, app.preferenceStorage.getUser()?.phone.orEmpty().endsWith("9990000077"))
    }

    /** Taps the row's confirm button and confirms [phone] on the screen it opens: a wrong code first (refused), then the sent one. */
    private fun confirmPhone(home: ActivityController<HomeActivity>, row: View, phone: String) {
        // The row's confirm control starts ChangePhoneActivity by intent.
        row.findViewById<View>(R.id.firstText_6).performClick()
        // Builds the confirm screen from the recorded intent.
        val screen = Robolectric.buildActivity(ChangePhoneActivity::class.java, startedActivity()).setup()
        // The home activity is paused while the confirm screen covers it.
        home.pause()
        val confirm = screen.get()
        confirm.findViewById<EditText>(R.id.editTextPhone).setText(phone)
        confirm.findViewById<View>(R.id.buttonAction).performClick()
        // Waits until the server issued a code for this number.
        val code = await { server.lastCode(phone) }
        // The code field appears only after the number was accepted.
        await { confirm.findViewById<View>(R.id.textInputLayoutSmsCode).takeIf { it.visibility == View.VISIBLE } }
        // Chooses a code that surely differs from the real one: if the real code is "1111" it
        // types "2222", otherwise "1111".
        confirm.findViewById<EditText>(R.id.editTextSmsCode).setText(if (code == "1111") "2222" else "1111")
        confirm.findViewById<View>(R.id.buttonAction).performClick()
        // Waits for a non-blank error on the code field.
        val refused = await { confirm.findViewById<com.google.android.material.textfield.TextInputLayout>(R.id.textInputLayoutSmsCode).error?.toString()?.takeIf { it.isNotBlank() } }
        assertEquals(app.getString(R.string.sms_code_invalid), refused) // the server's answer (108), not the generic error text
        // A wrong code keeps the screen open for another try.
        assertFalse(confirm.isFinishing)
        // Now types the code the server actually sent.
        confirm.findViewById<EditText>(R.id.editTextSmsCode).setText(code)
        confirm.findViewById<View>(R.id.buttonAction).performClick()
        // The right code finishes the screen.
        await { confirm.isFinishing.takeIf { it } }
        // Tears the confirm screen down so it does not stay resumed over the tab.
        screen.pause().stop().destroy()
        // Resuming the tab lets it refresh after the confirmation.
        home.resume()
    }

    // --- the app's start and its sign-in ---

    private fun startProfileTab(): ActivityController<HomeActivity> {
        // Ends on the home activity built after the region was chosen.
        val home = startHome()
        // Selecting the bottom bar's item switches to the profile tab.
        home.get().findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        // Waits until the tab's MoreFragment is the current screen.
        await { screen(home.get()) as? MoreFragment }
        return home
    }

    private fun startHome(): ActivityController<HomeActivity> {
        // A launcher intent, so the splash takes the same path as a cold start.
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        // The splash starts HomeActivity by intent; that intent is picked up below.
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        // This first HomeActivity shows the region choice.
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        // Waits until the regions list has at least one child.
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        // Choosing the first region starts yet another HomeActivity.
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        // The returned controller is the home screen after the region choice; earlier ones are
        // left as they are.
        return Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup()
    }

    /** The profile tab after signing in through its sign-in button, back on the tab. */
    private fun signedInProfileTab(home: ActivityController<HomeActivity> = startProfileTab()): ActivityController<HomeActivity> {
        // The sign-in button starts the flow activity by intent.
        home.get().findViewById<View>(R.id.buttonSignIn).performClick()
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        // Pauses the tab while the flow is in front, as the system would.
        home.pause()
        // Waits for the e-mail field before typing.
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        // passwordField waits until the password screen is shown.
        type(passwordField(flow.get()), "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        // The flow finishes after a successful sign-in.
        await { flow.get().isFinishing.takeIf { it } }
        // Destroys the flow so only the tab remains active.
        flow.pause().stop().destroy()
        // Resuming lets the tab reload the signed-in user.
        home.resume()
        // Waits until the header shows a name, proving the tab shows the customer.
        await { home.get().findViewById<TextView>(R.id.textUserName)?.text?.takeIf { it.isNotBlank() } }
        return home
    }

    /** The password screen's field (the e-mail screen's field holds an inner view of the same id). */
    private fun passwordField(flow: AuthOrRegFlowActivity): View =
        (await { flow.findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout)

    /**
     * Walks every fragment manager depth first, since dialogs may be shown from child managers of
     * nested fragments.
     */
    private fun dialogs(activity: FragmentActivity): List<androidx.fragment.app.DialogFragment> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<androidx.fragment.app.Fragment> =
            fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        // Only dialogs still added count, so dismissed ones drop out.
        return all(activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().filter { it.isAdded }
    }

    /**
     * Lays the profile menu out by hand instead of as the window does.
     */
    private fun menuRows(home: HomeActivity): List<View> {
        // Waits until the menu's adapter has at least one item.
        val list = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        // An exact 1080 x 20000 px size lets the list bind all rows at once, e.g. 40 rows of 150
        // px fill 6000 px, so none need scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** A list's rows after laying it out on a tall screen. */
    private fun laidOut(list: RecyclerView): List<View> {
        // Same tall layout as menuRows, for any list.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    private fun clickMenuRow(home: HomeActivity, title: String) {
        // Rows are found by text, so a title matching part of a longer row text also counts.
        await { menuRows(home).firstOrNull { v -> texts(v).any { title in it } } }.performClick() // the menu fills from cabinet/
        // Lets the click's navigation run before the caller looks for the next screen.
        idle()
    }

    /** A list's rows as the window lays it out: shown, with a size on the screen. */
    private fun shownRows(list: RecyclerView): List<View> =
        (0 until list.childCount).map { list.getChildAt(it) }.filter { it.isShown && it.width > 0 && it.height > 0 && it.getGlobalVisibleRect(android.graphics.Rect()) }

    /** The menu's row showing [text] as the window lays the list out, scrolled (with its header) until it is shown whole. */
    private fun shownMenuRow(home: HomeActivity, text: String): View {
        // Uses the list as the window lays it out, without the tall manual layout.
        val list = screen(home)!!.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // Requests a new layout in case menuRows earlier laid the list out at 20000 px.
        list.requestLayout()
        return await {
            // Accepts a row only when its visible rect is as tall as the row, i.e. not cut off;
            // otherwise it scrolls 100 px and keeps polling.
            shownRows(list).firstOrNull { text in texts(it) && android.graphics.Rect().also(it::getGlobalVisibleRect).height() == it.height }
                ?: run { list.nestedScrollBy(0, 100); null }
        }
    }

    /** The view after its scroll view brought it on the screen, as focus does: shown with a size inside the window. */
    private fun <T : View> reach(view: T): T {
        // Asks the parents, such as a scroll view, to bring the view's rect on screen immediately.
        view.requestRectangleOnScreen(android.graphics.Rect(0, 0, view.width, view.height), true)
        idle()
        // The view's top-left corner in window coordinates.
        val at = IntArray(2).also(view::getLocationInWindow)
        // The window's visible rect, taken from the root view.
        val window = android.graphics.Rect().also(view.rootView::getGlobalVisibleRect)
        // The view counts as reached when it is shown, has a size, and its centre lies inside the
        // window.
        assertTrue("${view.width}x${view.height} px at ${at.toList()}, window $window",
            view.isShown && view.width > 0 && view.height > 0 && window.contains(at[0] + view.width / 2, at[1] + view.height / 2))
        return view
    }

    /** A touch (down, up) at the view's centre on the window, once it is shown with a size inside the window. */
    private fun tap(view: View) {
        // reach first brings the view on screen, so the coordinates are its final ones.
        val at = IntArray(2).also(reach(view)::getLocationInWindow)
        // The centre in window coordinates, e.g. a 200 x 100 view at (40, 600) gives (140, 650).
        val (x, y) = at[0] + view.width / 2f to at[1] + view.height / 2f
        // Both events use uptimeMillis, the clock touch events are timed against.
        val time = android.os.SystemClock.uptimeMillis()
        // Dispatched to the root view, so the touch is routed as a real one to whatever view lies
        // at that point.
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        // The up event comes 50 ms after the down, short enough to be a tap rather than a long
        // press.
        view.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        // Lets the click's effects run.
        idle()
    }

    private fun type(field: View, text: String) {
        // Accepts either an EditText or a layout holding one; the first EditText in depth-first
        // order is used.
        val edit = if (field is EditText) field else descendants(field).filterIsInstance<EditText>().first()
        edit.setText(text)
        // Lets the text change listeners' work run.
        idle()
    }

    /**
     * Yields the view and then each child's subtree, in layout order.
     */
    private fun descendants(view: View): Sequence<View> = sequence {
        yield(view)
        if (view is ViewGroup) for (i in 0 until view.childCount) yieldAll(descendants(view.getChildAt(i)))
    }

    /**
     * The current screen is the primary navigation fragment of the container's child manager; null
     * while none is set.
     */
    private fun screen(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    private fun idle() {
        // A real sleep lets work on background threads, such as network calls, move on.
        Thread.sleep(50)
        // Then advances the main looper by 100 ms so posted and delayed tasks run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    /**
     * Retries seconds * 10 times; each try advances the looper 100 ms, so 20 gives 200 tries, 20 s
     * of looper time.
     */
    private fun <T : Any> await(seconds: Int = 20, value: () -> T?): T {
        repeat(seconds * 10) {
            idle()
            // Returns the first non-null value; null keeps polling.
            value()?.let { return it }
        }
        // Fails the test when nothing appeared in time.
        throw AssertionError("nothing after $seconds s")
    }

    /**
     * Drains started activities until the first ACTION_VIEW intent; intents before it are
     * discarded.
     */
    private fun browserTab(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }

    /**
     * Drains started activities until the first intent with an explicit component, which is the
     * next activity to build.
     */
    private fun startedActivity(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }

    /** The texts a view shows, in layout order. */
    private fun texts(view: View): List<String> =
        descendants(view).filter { it.isShown || it.visibility == View.VISIBLE && it.parent == null }
            .filterIsInstance<TextView>().map { it.text.toString() }.filter { it.isNotBlank() }.toList()
}

package ru.cynetro.vseinstrumenti.ui.compare

import android.content.Intent
import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import java.time.Duration
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.di.AppModule
import app.di.DatabaseProvider
import app.mvvm.ErrorMapper
import app.mvvm.EventChannel
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import io.reactivex.schedulers.Schedulers.io
import kotlinx.coroutines.MainScope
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
import navigation.NavGraphDirections
import ru.cynetro.vseinstrumenti.App
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.MyDiscussion
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.repo.AppInfoRepository
import ru.cynetro.vseinstrumenti.data.repo.AuthRepository
import ru.cynetro.vseinstrumenti.extensions.loadCroppedBitmap
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragmentDirections
import ru.cynetro.vseinstrumenti.ui.product.review.write.success.WriteReviewSuccessFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * Jobs of the reviews, comparison, favourites, promo codes, shops and organization screens (38, 39, 41, 81-85, 93, 94), each started the way the
 * app starts it (a navigation action of the home graph, a redirect intent) against the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class CompareReviewsJobsTest {
    private lateinit var server: StoreServer
    private lateinit var app: App
    private var shown: android.app.Activity? = null

    @Before
    fun start() {
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stop() {
        server.stop()
        // the snackbars' manager is one per JVM: a snackbar still shown at a test's end stays its current one, and a later
        // test's snackbar (the favourites' undo) waits behind it held by a weak reference only, lost if a GC comes first
        Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager").apply { isAccessible = true }.set(null, null)
    }

    /**
     * The product's reviews are listed (p1, p3); a like goes to the store. Reviews of a product the store
     * does not know: the screen shows the store's message in its error panel instead of a list.
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    fun reviewsOfTheProductAreListedAndALikeReachesTheStore() {
        val home = home()
        for ((id, review, first) in listOf(Triple("p1", "r1", "Сверлит бетон без проблем."), Triple("p3", "r3", "Держит заряд весь день."))) {
            navigate(home) { ProductAbFragmentDirections.reviewsAction(product(id), false, ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue.NULL, 0) }
            val list = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, first) != null } }
            if (id == "p1") assertTrue(rowOf(list, "Для дома хватает.") != null)
            else assertTrue(rowOf(list, "Для дома хватает.") == null)
            // rows show down to the list's bottom edge, over the bottom padding that lets the last one scroll clear
            list.scrollToPosition(0); idle()
            val edge = android.graphics.Rect().also { list.getGlobalVisibleRect(it) }.bottom
            assertEquals("the rows' shown bottom on screen against the list's bottom edge", edge, (0 until list.childCount).maxOf { i -> android.graphics.Rect().let { if (list.getChildAt(i).getGlobalVisibleRect(it)) it.bottom else 0 } })

            val row = await { rowOf(list, first) }
            assertTrue("${row.height} px row on a ${list.height} px list", row.height in 1..list.height && views<TextView>(row).none { it.isShown && it.text.toString() in listOf("Like", "Dislike") })
            assertFalse("an empty line over the reviews", screen(home)!!.requireView().findViewById<View>(R.id.searchBar).findViewById<View>(R.id.base_title_view).isShown)
            assertFalse(texts(home).toString(), "Retry" in texts(home))
            assertFalse(texts(home).toString(), app.getString(R.string.try_again) in texts(home))
            touch(list, row.findViewById(R.id.btnLike))
            await { server.received().firstOrNull { it.endsWith("reviews/$review/like/") } }
        }
        // a review's photo (p13) opens the gallery
        navigate(home) { ProductAbFragmentDirections.reviewsAction(product("p13"), false, ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue.NULL, 0) }
        val withPhoto = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Косит ровно.") != null } }
        touch(withPhoto, await { rowOf(withPhoto, "Косит ровно.")?.findViewById<RecyclerView>(R.id.mediaRecyclerView)?.getChildAt(0) })
        await { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.component?.className == ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity::class.java.name } }
        // back on those reviews from another product's, the gallery does not open again
        navigate(home) { ProductAbFragmentDirections.reviewsAction(product("p3"), false, ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue.NULL, 0) }
        await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Держит заряд весь день.") != null } }
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Косит ровно.") != null } }
        repeat(5) { idle() }
        assertTrue(generateSequence { shadowOf(home).nextStartedActivity }.none { it.component?.className == ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity::class.java.name })
        // p1 sorted by rating through the sort chip's chooser: the five-star review (the older one) comes first; the
        // store's "from your city" filter then leaves only the Moscow review
        navigate(home) { ProductAbFragmentDirections.reviewsAction(product("p1"), false, ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue.NULL, 0) }
        val reviews = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Для дома хватает.") != null } }
        fun at(text: String) = (0 until (reviews.adapter?.itemCount ?: 0)).firstOrNull { reviews.scrollToPosition(it); idle(); reviews.findViewHolderForAdapterPosition(it)?.itemView?.let { v -> find(v, text) } != null }
        fun tap(label: String) = await { (0 until (reviews.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i -> reviews.scrollToPosition(i); idle()
            all(home.window.decorView).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>().flatMap { it.semanticsOwner.getAllSemanticsNodes(true) }
                .firstOrNull { n -> label in n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } } } }
            .config[androidx.compose.ui.semantics.SemanticsActions.OnClick].action!!.invoke()
        assertTrue(at("Для дома хватает.")!! < at("Сверлит бетон без проблем.")!!)
        tap("По дате")
        fun fragments(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + fragments(it.childFragmentManager) }
        val chooser = await { fragments(home.supportFragmentManager).firstOrNull { it is OptionChooserBottomDialog }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 1 } }
        assertTrue(views<TextView>(chooser.rootView).none { it.isShown && it.text.toString() == "Button" })
        find(chooser, "По оценке")!!.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
        await { at("Сверлит бетон без проблем.")?.takeIf { it < at("Для дома хватает.")!! } }
        tap("Из вашего города")
        await { at("Сверлит бетон без проблем.")?.takeIf { at("Для дома хватает.") == null } }

        val unknown = Gson().fromJson(Gson().toJsonTree(product("p1")).asJsonObject.apply { addProperty("id", "no-such-product") }, ProductLight::class.java)
        navigate(home) { ProductAbFragmentDirections.reviewsAction(unknown, false, ru.cynetro.vseinstrumenti.ui.product.review.SwitcherSaleValue.NULL, 0) }
        val surface = await { screen(home)?.view?.findViewById<View>(R.id.containerErrorSurface)?.takeIf { it.isShown } }
        await { composeTexts(surface).takeIf { "Товар не найден" in it } }
        assertTrue(server.received().contains("POST /api/v1/reviews-by-product/no-such-product/settings"))
    }

    /** A signed-in user rates and describes a product; the review is sent and the success screen follows. */
    @Test
    fun writtenReviewIsSentAndTheSuccessScreenFollows() {
        signIn()
        val home = home()
        for (id in listOf("p3", "p5")) {
            navigate(home) { NavGraphDirections.writeReviewAction(id, ScreenType.PRODUCT) }
            val list = await { screen(home)?.takeIf { it !is WriteReviewSuccessFragment }?.view?.findViewById<RecyclerView>(R.id.itemList)?.takeIf { views<RatingBar>(it).isNotEmpty() } }
            val sent = server.received().count { it == "POST /api/v1/reviews/" }

            // sent without a rating and texts: the form's own check stops it
            clickText(list, home.getString(R.string.write_review))
            idle()
            assertEquals(sent, server.received().count { it == "POST /api/v1/reviews/" })

            val stars = inList(list) { views<RatingBar>(it).firstOrNull() }
            stars.onRatingBarChangeListener.onRatingChanged(stars, 5f, true)
            fill(list, home.getString(R.string.advantages_write_review), "Лёгкий")
            fill(list, home.getString(R.string.comment_write_review), "Хватает на весь день.")
            clickText(list, home.getString(R.string.write_review))
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/reviews/" } > sent } }
            await { screen(home) as? WriteReviewSuccessFragment }
            assertTrue(texts(home).toString(), texts(home).none { it == "Action" || it == "Retry" })
        }
    }

    /**
     * The product's questions screen lists the questions of the product it is opened for (p1, p3), and the
     * card heads them with their count; the card of a product without questions (p4) opens the question form, which
     * refuses a question without text and sends a written one to the store, and the product's questions then list it;
     * a failed load shows its text above "Try again".
     */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w320dp-h470dp")
    fun questionsOfTheProductAreListedAndAWrittenQuestionIsSent() {
        val home = home()
        fun questions(id: String): RecyclerView = await {
            (screen(home) as? ru.cynetro.vseinstrumenti.ui.product.discussions.DiscussionsFragment)
                ?.takeIf { it.arguments?.getString("productId") == id }?.view?.findViewById<RecyclerView>(R.id.list)
        }
        for ((id, question) in listOf("p1" to "Подходит ли для сверления плитки?", "p3" to "Есть ли подсветка?")) {
            navigate(home) { ProductAbFragmentDirections.discussionsAction(id, null, 0) }
            val list = questions(id)
            await { rowOf(list, question) }
        }

        // p1's card heads its questions with their count; p4 has none: its card's "Write discussion", touched, opens the question form
        fun discussions(id: String, text: String): Pair<RecyclerView, View> {
            navigate(home) { NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN) }
            val card = await { screen(home)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
            val row = await { runCatching { inList(card) { r -> r.takeIf { views<com.google.android.material.tabs.TabLayout>(it).any { t -> t.getTabAt(1)?.text?.startsWith(app.getString(R.string.discussions)) == true } } } }.getOrNull() }
            touch(card, views<com.google.android.material.tabs.TabLayout>(row).first().getTabAt(1)!!.view)
            return card to await { find(row, text)?.takeIf { it.isShown } }
        }
        discussions("p1", app.getString(R.string.all_discussions, 1))
        discussions("p4", app.getString(R.string.write_discussion)).let { (card, write) -> touch(card, write) }
        val ask = await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className?.endsWith("WriteCommentActivity") == true } }
        val form = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.product.discussions.writediscussion.WriteCommentActivity::class.java, ask).setup().get()
        shown = form
        fun field(id: Int) = views<EditText>(form.findViewById(id)).first()
        // the guest scrolls the form to its name field, touches it and types the name key by key
        val name = field(R.id.thirdInput).apply { requestRectangleOnScreen(android.graphics.Rect(0, 0, width, height), true); idle() }
        tap(name)
        "Иван".forEach { views<EditText>(form.window.decorView).firstOrNull { it.isFocused }?.onCreateInputConnection(android.view.inputmethod.EditorInfo())?.commitText("$it", 1); idle() }
        assertEquals("Иван", name.text.toString())
        field(R.id.secondInput).setText("ivan@example.com")
        form.findViewById<View>(R.id.button).performClick()
        repeat(5) { idle() }
        assertTrue(texts(form).contains(app.getString(R.string.write_comment_comment_validation_error)))
        assertFalse(server.received().contains("POST /api/v1/discussions/"))

        field(R.id.firstInput).setText("Какой вес без кабеля?")
        // a back press over the written question asks first, and the form stays until the user chooses to leave
        listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { form.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
        tap(await { dialogs(form).firstNotNullOfOrNull { find(it, app.getString(R.string.stay)) } })
        assertFalse(form.isFinishing)
        form.findViewById<View>(R.id.button).performClick()
        await { server.received().firstOrNull { it == "POST /api/v1/discussions/" } }
        await { form.takeIf { it.isFinishing } }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(form).resultCode)
        navigate(home) { ProductAbFragmentDirections.discussionsAction("p4", null, 0) }
        await { rowOf(questions("p4"), "Какой вес без кабеля?") }
        // with the store out of reach, the failed load shows its text above "Try again"
        server.stop()
        navigate(home) { ProductAbFragmentDirections.discussionsAction("p1", null, 0) }
        val bar = await { screen(home)?.view?.findViewById<View>(R.id.searchBar)?.takeIf { it.isShown && it.height > 0 } }
        val text = bar.findViewById<TextView>(R.id.base_title_view)
        assertTrue(text?.let { it.isShown && it.text.isNotEmpty() && it.height > 0 && it.bottom <= bar.findViewById<View>(R.id.buttonRetry).top } == true)
    }

    /** A touch at the view's centre on the window: down, then up, sent to its root as a finger's. */
    private fun touch(list: RecyclerView, v: View) {
        val rect = android.graphics.Rect().also(v::getDrawingRect).also { list.offsetDescendantRectToMyCoords(v, it) }
        if (rect.top < 0 || rect.bottom > list.height) { list.scrollBy(0, if (rect.top < 0) rect.top else rect.bottom - list.height); idle() }
        val at = IntArray(2).also(v::getLocationInWindow)
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { v.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)) }
        idle()
    }

    /** The signed-in customer's reviews and questions open from the app's redirect. */
    @Test
    fun myReviewsAndQuestionsOpenFromTheRedirect() {
        // the customer has reviewed one of the two products of the received order
        signIn { api ->
            fun part(text: String) = okhttp3.RequestBody.Companion.create(null, text)
            api.postReview(part("p9"), mapOf("review[rating]" to part("5"), "review[comment]" to part("Все биты на месте"))).blockingGet()
            api.postDiscussion(ru.cynetro.vseinstrumenti.data.remote.request.WriteDiscussionRequest("p17", null,
                ru.cynetro.vseinstrumenti.data.model.PostDiscussion("ivan.petrov@example.com", "Иван", "Подходят для нержавейки?"), 0)).blockingGet()
        }
        val home = home(HomeActivity.createIntent(app, Redirect(RedirectType.USER_REVIEWS_AND_DISCUSSIONS)))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.ReviewsAndDiscussionsFragment }
        await { server.received().firstOrNull { it == "GET /api/v1/reviews/user/" } }
        await { server.received().firstOrNull { it == "GET /api/v1/shopping-history/products-for-review/" } }
        // the review is listed among the customer's, the other product waits for one
        val shown = { text: String ->
            screen(home)?.view?.let { v -> views<RecyclerView>(v) }.orEmpty().any { list ->
                (0 until (list.adapter?.itemCount ?: 0)).any { i ->
                    list.scrollToPosition(i)
                    shadowOf(Looper.getMainLooper()).idle()
                    list.findViewHolderForAdapterPosition(i)?.itemView?.let { row -> views<TextView>(row).any { text in it.text } } == true
                }
            }
        }
        await { shown("Все биты на месте").takeIf { it } }
        await { shown("Набор сверл по металлу Almaz 19 шт.").takeIf { it } }
        // the questions tab: the customer's question
        views<RecyclerView>(home.window.decorView).forEach { it.scrollToPosition(0) }
        idle()
        await { views<com.google.android.material.tabs.TabLayout>(home.window.decorView).firstOrNull { it.tabCount > 1 } }.getTabAt(1)!!.select()
        idle()
        await { shown("Подходят для нержавейки?").takeIf { it } }
    }

    /** A question of the customer's that gained an answer counts as changed, so its row is bound anew on a reload. */
    @Test
    fun myQuestionThatGainedAnAnswerIsBoundAnew() {
        val asked = MyDiscussion.createStub().copy(answers = arrayListOf())
        assertFalse(MyDiscussion.diffUtil.areContentsTheSame(asked, asked.copy(answers = MyDiscussion.createStub().answers)))
    }

    /** The customer's promo codes open from the app's redirect; the unused ones are listed. */
    @Test
    fun myPromoCodesAreListed() {
        signIn()
        val home = home(HomeActivity.createIntent(app, Redirect(RedirectType.PROMOCODES)))
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.home.promocodes.PromocodesFragment }
        await { server.received().firstOrNull { it == "POST /api/v1/user/promocodes/" } }
        await { texts(home).firstOrNull { "SALE10" in it } }
        await { texts(home).firstOrNull { "MINUS500" in it } }
        assertTrue(texts(home).none { "OLD2023" in it })
        await { server.received().firstOrNull { it == "GET /api/v1/infinite-products/hits/" } }
    }

    /** The favourites tab lists the customer's favourites; a swiped-off one is deleted at the store, its undo adds it back. */
    @Test
    fun favouritesAreListedRemovedAndAddedBack() {
        signIn()
        val home = home()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_favorites
        idle()
        val tab = await { screen(home) as? ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragment }
        val list = await { tab.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Шуруповерт аккумуляторный Voltar SA-18") != null } }
        assertTrue(rowOf(list, "Набор инструментов Krona 108 предметов") != null)

        val row = rowOf(list, "Шуруповерт аккумуляторный Voltar SA-18")!!
        ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesSwipeCallback(tab.adapter!!)
            .onSwiped(list.getChildViewHolder(row), androidx.recyclerview.widget.ItemTouchHelper.LEFT)
        await { server.received().firstOrNull { it == "DELETE /api/v1/favorites/p3/" } }
        // The undo snackbar comes with the row's removal and lasts 1.5 s: it is taken while shown, the row may take longer to leave.
        val undo = await { find(home.window.decorView, home.getString(R.string.repeat_operation_cancel)) }
        await { if (rowOf(list, "Шуруповерт аккумуляторный Voltar SA-18") == null) list else null }
        undo.performClick()
        await { server.received().firstOrNull { it == "POST /api/v1/favorites/" } }
        await { rowOf(list, "Шуруповерт аккумуляторный Voltar SA-18") }
    }

    /** Favourites rule: clearing the list after the dialog's confirmation empties it at the store and shows the empty state. */
    @Test
    fun favouritesClearedAfterConfirmationLeaveTheEmptyState() {
        signIn()
        val home = home()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_favorites
        idle()
        val tab = await { screen(home) as? ru.cynetro.vseinstrumenti.ui.home.favorites.FavoritesFragment }
        await { tab.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Набор инструментов Krona 108 предметов") != null } }

        tab.binding.toolbar.menu.performIdentifierAction(R.id.menu_favorites_clear, 0)
        val ok = await { dialogs(home).firstNotNullOfOrNull { find(it, home.getString(R.string.ok)) } }
        assertFalse(server.received().any { it == "DELETE /api/v1/favorites/" })
        ok.performClick()
        await { server.received().firstOrNull { it == "DELETE /api/v1/favorites/" } }
        await { tab.binding.layoutEmpty.root.takeIf { it.isShown } }
        assertFalse(tab.binding.swipeRefreshLayout.isShown)
    }

    /** Opens the shops screen through the profile tab's "shops" row. */
    private fun openShops(home: HomeActivity): ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragment {
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        val menu = await { (screen(home) as? ru.cynetro.vseinstrumenti.ui.home.more.MoreFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 0 } }
        menu.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        menu.layout(0, 0, 1080, 20000)
        (0 until menu.childCount).map { menu.getChildAt(it) }.first { row -> views<TextView>(row).any { it.text.toString() == home.getString(R.string.cabinet_shops) } }.performClick()
        idle()
        return await { screen(home) as? ru.cynetro.vseinstrumenti.ui.shops.map.ShopsMapFragment }
    }

    /** The profile menu's "shops" row opens the shops screen: the store's shops of the region beside the map. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun shopsOfTheRegionAreListed() {
        val home = home()
        openShops(home)
        await { server.received().firstOrNull { it.startsWith("GET /api/v1/shops/") } }
        await { texts(home).firstOrNull { "Тверская, 10" in it } }
        // the region's second shop, its row scrolled into view
        val row = await {
            views<RecyclerView>(home.window.decorView).firstNotNullOfOrNull { list ->
                (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                    list.scrollToPosition(i)
                    shadowOf(Looper.getMainLooper()).idle()
                    list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { row -> views<TextView>(row).any { "Ленинский пр-т, 45" in it.text } }
                }
            }
        }
        assertTrue(texts(home).none { "Невский" in it })
        // on a phone the list shares the window with the map: the row's first touch opens the collapsed list, the second
        // shows the shop's card on the map
        fun touch(v: View) = IntArray(2).also { v.getLocationInWindow(it) }.let { at -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)
            .forEach { v.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, at[0] + v.width / 2f, at[1] + v.height / 2f, 0)) } }
        touch(row)
        repeat(5) { idle() }
        touch(row)
        val card = await { screen(home)?.view?.findViewById<TextView>(R.id.addressText)?.takeIf { it.isShown && it.height > 0 && "Ленинский пр-т, 45" in it.text } }
        // the card lies within the window, under at least a third of the window of the map
        val (map, at) = screen(home)!!.requireView().findViewById<View>(R.id.map_view) to IntArray(2).also { card.getLocationInWindow(it) }
        assertTrue("${at[1]} ${map.isShown}", map.isShown && at[1] + card.height <= card.rootView.height && at[1] - IntArray(2).also { map.getLocationInWindow(it) }[1] >= card.rootView.height / 3)
    }

    /** A second shop picked from the list after a first: the first one's marker goes back to plain, only the second's stays highlighted; a tap on a marker after a pick from the list shows its shop. */
    @Test
    @org.robolectric.annotation.Config(qualifiers = "w360dp-h800dp-xxhdpi")
    fun anotherShopPickedFromTheListTakesTheMarkersHighlight() {
        val home = home()
        val shops = openShops(home)
        fun pick(address: String) {
            tap(await { views<RecyclerView>(home.window.decorView).firstNotNullOfOrNull { list -> (0 until (list.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i ->
                list.scrollToPosition(i); idle(); list.findViewHolderForAdapterPosition(i)?.itemView?.takeIf { row -> views<TextView>(row).any { address in it.text } } } } })
            repeat(5) { idle() }
        }
        pick("Ленинский пр-т, 45") // the first touch opens the collapsed list
        pick("Ленинский пр-т, 45")
        pick("Тверская, 10")
        await { shops.view?.findViewById<TextView>(R.id.addressText)?.takeIf { "Тверская, 10" in it.text } }
        @Suppress("UNCHECKED_CAST")
        val marks = ru.cynetro.vseinstrumenti.ui.base.BaseShopsMapFragment::class.java.getDeclaredField("mapObjectList").apply { isAccessible = true }.get(shops) as List<com.yandex.mapkit.map.PlacemarkMapObject>
        assertEquals(listOf(55.764), marks.filter { it.iconStyle.zIndex == 1f }.map { it.geometry.latitude })
        // the second shop's marker tapped (the stand-in map draws no markers: a tap goes to their listeners), the first picked from the list, then the second's marker again: it shows again
        fun address(text: String) = await { shops.view?.findViewById<TextView>(R.id.addressText)?.takeIf { text in it.text } }
        marks.first { it.geometry.latitude == 55.764 }.tap()
        pick("Ленинский пр-т, 45")
        address("Ленинский пр-т, 45")
        marks.first { it.geometry.latitude == 55.764 }.tap()
        address("Тверская, 10")
    }

    /** A comparison list's row opens the table: both products side by side with their specification rows; one removed leaves the store's list. */
    @Test
    fun comparisonTableShowsTheProductsSideBySideAndRemovesOne() {
        lateinit var store: ru.cynetro.vseinstrumenti.data.remote.ApiService
        signIn { api ->
            store = api
            api.addToComparison(ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest("p1")).blockingGet()
            api.addToComparison(ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest("p19")).blockingGet()
            api.addToComparison(ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest("p2")).blockingGet()
        }
        val home = home()
        home.findViewById<com.google.android.material.bottomnavigation.BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_lk
        idle()
        navigate(home) { androidx.navigation.ActionOnlyNavDirections(R.id.action_more_to_comparison_lists) }
        val lists = await { screen(home) as? ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment }
        val rows = await { lists.view?.let { views<RecyclerView>(it) }?.lastOrNull { rowOf(it, "Дрели") != null } }
        rowOf(rows, "Дрели")!!.performClick()
        idle()

        val table = await { screen(home) as? ComparisonFragment }
        await { server.received().firstOrNull { it == "POST /api/v1/product-compare/products/" } }
        val list = table.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val pair = await { rowOf(list, "Дрель ударная Voltar DU-750") }
        assertTrue(find(pair, "Дрель безударная Krona D-500") != null)
        val power = await { rowOf(list, "Мощность") }
        assertTrue(find(power, "750 Вт") != null && find(power, "500 Вт") != null)
        // the badge the table shows once scrolled down lays out its looping pagers' pages: the products side by side
        val badge = table.requireView().findViewById<View>(R.id.headerRow)
        badge.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        badge.layout(0, 0, 1080, 2000)
        assertTrue(find(badge, "Дрель ударная Voltar DU-750") != null && find(badge, "Дрель безударная Krona D-500") != null)
        // scrolled down, the badge shows and the table's rows still lay out below it
        list.scrollBy(0, list.height)
        await { list.takeIf { badge.isShown && it.height > 0 && it.getChildAt(0)?.height ?: 0 > 0 } }

        views<TextView>(pair).filter { it.text == home.getString(R.string.compare_remove) }.last().performClick()
        await { server.received().firstOrNull { it == "DELETE /api/v1/product-compare/c11/p2/" } }
        await { rowOf(list, "Дрель ударная Voltar DU-750")?.takeIf { find(it, "Дрель безударная Krona D-500") == null } }
        // the lists' chips above the table lie side by side; a touch on the discs' chip shows that list
        list.scrollToPosition(0)
        idle()
        fun chip(name: String) = generateSequence(await { find(list, name) }) { it.parent as? View }.first { it is ru.cynetro.vseinstrumenti.ui.base.ChipView }
        val drillsBox = android.graphics.Rect().also { chip("Дрели").getGlobalVisibleRect(it) }
        val discsChip = chip("Отрезные диски")
        val discsBox = android.graphics.Rect().also { discsChip.getGlobalVisibleRect(it) }
        assertTrue("$drillsBox $discsBox", !drillsBox.isEmpty && !discsBox.isEmpty && !android.graphics.Rect.intersects(drillsBox, discsBox))
        tap(discsChip)
        await { rowOf(list, "Диск отрезной по металлу Almaz 125x1.2") }
        // system Back leaves the table for the lists
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment }
        // a product sold in packs (p19, 25 in a pack) added from its table with the pack chosen: the store's cart holds one pack
        navigate(home) { NavGraphDirections.comparisonAction(null, "c42") }
        val discs = await { (screen(home) as? ComparisonFragment)?.takeIf { it !== table }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowOf(it, "Диск отрезной по металлу Almaz 125x1.2") != null } }
        views<TextView>(rowOf(discs, "Диск отрезной по металлу Almaz 125x1.2")!!).first { it.text == home.getString(R.string.action_in_cart) }.performClick()
        val pack = await { dialogs(home).firstOrNull { it.findViewById<View>(R.id.firstOption) != null } }
        pack.findViewById<View>(R.id.firstOption).let { o -> listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach { o.dispatchTouchEvent(MotionEvent.obtain(0, 0, it, 1f, 1f, 0)) } }
        pack.findViewById<View>(R.id.actionButton_2).performClick()
        val line = await { store.getCart(0, null).subscribeOn(io()).blockingGet().data.cart.items.firstOrNull { it.productId == "p19" } }
        assertEquals(1 to 25, line.quantity to line.packing?.quantity)
        // the second list's table: its toolbar's back arrow shows, and a tap leaves the table
        val arrow = views<android.widget.ImageButton>((screen(home) as ComparisonFragment).requireView().findViewById(R.id.toolbar)).single()
        assertTrue("${arrow.width}x${arrow.height}", arrow.isShown && arrow.width > 0 && arrow.height > 0)
        arrow.performClick()
        await { screen(home) as? ru.cynetro.vseinstrumenti.ui.compare.collections.ComparisonCollectionsFragment }
    }

    /** Comparison rule: removing the only product of a list clears the list at the store instead of leaving it empty. */
    @Test
    fun removingTheLastProductOfAComparisonListClearsTheList() {
        signIn { api -> api.addToComparison(ru.cynetro.vseinstrumenti.data.remote.request.AddToComparisonRequest("p5")).blockingGet() }
        val home = home()
        navigate(home) { NavGraphDirections.comparisonAction(null, null) }
        val table = await { screen(home) as? ComparisonFragment }
        val pair = await { rowOf(table.requireView().findViewById(R.id.recyclerView), "Перфоратор Gromm P-26") }
        assertTrue(find(pair, home.getString(R.string.compare_add)) != null)
        views<TextView>(pair).first { it.text == home.getString(R.string.compare_remove) }.performClick()
        await { server.received().firstOrNull { it.startsWith("DELETE /api/v1/product-compare/") && it.endsWith("/") && !it.contains("/p5/") } }
        assertFalse(server.received().any { it.endsWith("/p5/") })
    }

    /** The customer's organizations open from the app's redirect; the one chosen is removed through its row's actions sheet at the store once the customer confirms, and the list stays open without it. */
    @Test
    fun myOrganizationsAreListed() {
        // the customer has added a second organization before
        signIn { api ->
            api.addJuridicalPerson(ru.cynetro.vseinstrumenti.data.remote.request.AddJuridicalPersonRequest(organizationName = "ООО \"Ремонт Плюс\"",
                juridicalAddress = "Санкт-Петербург, ул. Мастеров, 7", actualAddress = "Санкт-Петербург, ул. Мастеров, 7", inn = "7802345678",
                needToSwitchAfterAdd = false)).subscribeOn(io()).blockingGet()
        }
        val home = home(HomeActivity.createIntent(app, Redirect(RedirectType.MY_ORGANIZATIONS)))
        val screen = await { screen(home) as? ru.cynetro.vseinstrumenti.ui.organization.list.ListOrganizationsFragment }
        await { find(home.window.decorView, "ООО \"Стройка\"") }
        val list = await { views<RecyclerView>(screen.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 } }
        val second = await { rowOf(list, "ООО \"Ремонт Плюс\"") }

        // removing it: the row (it fits the list) -> its menu button -> the actions sheet's remove -> the customer confirms,
        // each button shown with a size
        fun onScreen(v: View) = v.apply { assertTrue("${height} px", isShown && getGlobalVisibleRect(android.graphics.Rect())) }
        assertTrue("${second.height} px row on a ${list.height} px list", second.height in 1..list.height)
        onScreen(second.findViewById(R.id.closeButton)).performClick()
        idle()
        onScreen(await { dialogs(home).firstNotNullOfOrNull { it.findViewById<View>(R.id.fourthSection) } }).performClick()
        idle()
        val asked = server.received().count { it.startsWith("GET /api/v1/user/juristic-persons/") }
        await { dialogs(home).firstNotNullOfOrNull { it.findViewById<View>(R.id.buttonPositive)?.takeIf { b -> b.isShown } } }.performClick()
        await { server.received().firstOrNull { it == "DELETE /api/v1/juristic-persons/7802345678/" } }
        assertFalse(server.received().any { it == "DELETE /api/v1/juristic-persons/7701234567/" })
        // the list stays open: asked again, it shows the organization left without the removed one
        await { (server.received().count { it.startsWith("GET /api/v1/user/juristic-persons/") } > asked).takeIf { it } }
        val left = await { views<RecyclerView>(screen.requireView()).firstOrNull { (it.adapter?.itemCount ?: 0) > 0 }?.takeIf { rowOf(it, "ООО \"Стройка\"") != null } }
        org.junit.Assert.assertSame(screen, screen(home))
        assertTrue(screen.isResumed)
        org.junit.Assert.assertNull(rowOf(left, "ООО \"Ремонт Плюс\""))
    }

    /** Adding an organization (the app's add_juristic redirect) searches the store by the typed INN (ten digits or more) and lists the company, or says that nothing was found. */
    @Test
    fun addOrganizationFindsTheCompanyByInn() {
        signIn()
        val home = home(HomeActivity.createIntent(app, Redirect(RedirectType.ADD_JURISTIC)))
        val started = startedActivity()
        assertEquals(ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity::class.java.name, started.component?.className)
        val add = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity::class.java, started).setup().get()
        shown = add
        val field = await { views<EditText>(add.window.decorView).firstOrNull { it.isShown } }
        // an INN shorter than ten digits is not searched for
        field.setText("77023")
        repeat(10) { idle() }
        assertFalse(server.received().toString(), server.received().any { it.startsWith("GET /api/v1/juristic-persons/suggest/") })
        // one the store does not know finds nothing: the screen says so
        field.setText("7709999999")
        await { server.received().firstOrNull { it.startsWith("GET /api/v1/juristic-persons/suggest/") } }
        await { find(add.window.decorView, add.getString(R.string.organization_search_failed)) }
        field.setText("7802345678")
        await { find(add.window.decorView, "ООО \"Ремонт Плюс\"") }
        assertTrue(find(add.window.decorView, "INN: 7802345678, KPP: 780201001")?.isShown == true)
        field.setText("7701234567")
        await { find(add.window.decorView, "ООО \"Стройка\"") }
        assertTrue(home.isFinishing.not())
        // one not added yet: its form lays out and its button adds it at the store
        field.setText("7802345678")
        await { views<RecyclerView>(add.window.decorView).firstOrNull { it.isShown }?.let { rowOf(it, "ООО \"Ремонт Плюс\"") } }.performClick()
        val form = await { add.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragment }?.view?.findViewById<View>(R.id.button)?.takeIf { it.isShown } }
        idle()
        // its actual-address switch shows and a tap toggles it
        val toggle = form.rootView.findViewById<android.widget.CompoundButton>(R.id.toggleSwitch)
        assertTrue("${toggle.width}x${toggle.height}", toggle.isShown && toggle.width > 0 && toggle.height > 0)
        val checked = toggle.isChecked
        toggle.performClick()
        assertTrue(toggle.isChecked != checked)
        toggle.performClick()
        assertEquals(app.getString(R.string.organization_add), (form as TextView).text.toString())
        tap(form)
        await { server.received().firstOrNull { it == "POST /api/v1/juristic-persons/" } }
        // an individual entrepreneur, touched in the list, shows its whole 12-digit INN and 15-digit OGRNIP on the form
        val again = Robolectric.buildActivity(ru.cynetro.vseinstrumenti.ui.organization.OrganizationActivity::class.java, started).setup().get().also { shown = it }
        await { views<EditText>(again.window.decorView).firstOrNull { it.isShown } }.setText("500112345678")
        tap(await { views<RecyclerView>(again.window.decorView).firstOrNull { it.isShown }?.let { rowOf(it, "ИП Соколов Андрей Петрович") } })
        val ipForm = { again.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments }.firstOrNull { it is ru.cynetro.vseinstrumenti.ui.organization.add.AddOrganizationFragment }?.view }
        val numbers = await { ipForm()?.let { v -> views<EditText>(v).filter { it.isShown && it.text.isNotEmpty() && it.text.all(Char::isDigit) }.map { it.text.toString() }.takeIf { it.isNotEmpty() } } }
        assertEquals(listOf("500112345678", "315500100012345"), numbers)
    }

    // --- the app's start and the views ---

    /** Signs the store's customer in through the app's auth repository, on the preferences the app uses. */
    private fun signIn(then: (ru.cynetro.vseinstrumenti.data.remote.ApiService) -> Unit = {}) {
        val gson = Gson()
        val prefs = app.preferenceStorage
        val local = DatabaseProvider.provideDatabase(app, gson, prefs)
        val module = AppModule()
        val endpoints = module.provideEndpointProvider(prefs, AppInfoRepository(), local)
        val client = module.provideOkHttpClient(prefs, app, ErrorMapper(gson), endpoints, module.provideRemoteConfigManager(app, prefs), gson, EventChannel(), MainScope())
        val api = module.provideApiService(gson, client, endpoints)
        AuthRepository(api, prefs, local).login("79990000001", "secret123").subscribeOn(io()).blockingGet()
        then(api)
    }

    /** A product as the listings hand it on, read from the store's product answer. */
    private fun product(id: String): ProductLight {
        val json = java.net.URL(server.url() + "products/$id/").readText()
        val product = com.google.gson.JsonParser.parseString(json).asJsonObject.getAsJsonObject("data").getAsJsonObject("product")
        return Gson().fromJson(product, ProductLight::class.java)
    }

    private fun navigate(home: HomeActivity, directions: () -> androidx.navigation.NavDirections) {
        val host = home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment
        host.navController.navigate(directions())
        idle()
    }

    private fun home(intent: Intent? = null): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        val next = startedActivity()
        return Robolectric.buildActivity(HomeActivity::class.java, intent ?: next).setup().get().also { shown = it }
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

    /** The list row (scrolled into view) that shows this text. */
    private fun rowOf(list: RecyclerView, text: String): View? {
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            shadowOf(Looper.getMainLooper()).idle()
            val v = list.findViewHolderForAdapterPosition(i)?.itemView ?: continue
            if (find(v, text) != null) return v
        }
        return null
    }

    /** Types into the list's field with this hint. */
    private fun fill(list: RecyclerView, hint: String, text: String) {
        inList(list) { row -> views<EditText>(row).firstOrNull { it.hint?.toString() == hint } }.setText(text)
        idle()
    }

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
        inList(list) { find(it, text) }.performClick()
        idle()
    }

    /** A finger's touch at the view's centre, through its window: a view of 0 px, outside the window or under another is not reached. */
    private fun tap(view: View) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        val time = android.os.SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(time, time, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        idle()
    }

    private fun find(view: View, text: String): View? {
        if (view is TextView && view.text?.toString() == text) return view
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), text)?.let { return it }
        return null
    }

    /** The views of the dialogs shown over the activity's screens. */
    private fun dialogs(activity: FragmentActivity): List<View> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<androidx.fragment.app.DialogFragment>().mapNotNull { it.dialog?.window?.decorView }
    }

    /** The texts a Compose view tree shows (its semantics). */
    private fun composeTexts(view: View): List<String> = all(view).filterIsInstance<androidx.compose.ui.platform.ViewRootForTest>()
        .flatMap { root -> root.semanticsOwner.getAllSemanticsNodes(true).flatMap { n -> n.config.getOrNull(androidx.compose.ui.semantics.SemanticsProperties.Text).orEmpty().map { it.text } } }

    private fun texts(activity: FragmentActivity): List<String> =
        views<TextView>(activity.window.decorView).filter { it.isShown }.map { it.text.toString() }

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
        throw AssertionError("nothing after $seconds s; on screen: " + shown?.let { all(it.window.decorView) }.orEmpty()
            .filter { it is TextView && it.isShown && !it.text.isNullOrBlank() }.joinToString(" | ") { (it as TextView).text } +
            "; lists: " + shown?.let { all(it.window.decorView) }.orEmpty().filterIsInstance<RecyclerView>()
                .joinToString { "${it.adapter?.itemCount}/${it.childCount}/${it.height}/${it.isShown}" })
    }

    private fun startedActivity(): Intent =
        await { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component != null } }

    /**
     * A review photo whose sides are under half its cell (a 16 px image in a 72 px cell) shows, cut to what it
     * has, and the screen goes on.
     */
    @Test
    fun aReviewPhotoUnderHalfItsCellShows() {
        val home = home()
        val image = android.widget.ImageView(home)
        var loaded = false
        image.loadCroppedBitmap(await { screen(home) }, server.url().replace("api/v1/", "img/small.png"), 72, {}, { loaded = true }, R.drawable.placeholder_square)
        await { loaded.takeIf { it } }
        assertTrue(image.drawable is android.graphics.drawable.BitmapDrawable)
    }
}

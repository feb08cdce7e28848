package ru.cynetro.vseinstrumenti.ui.product

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.MimeTypeMap
import android.widget.EditText
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavDirections
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.gson.JsonParser
import java.time.Duration
import navigation.NavGraphDirections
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
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.model.CatalogArgs
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.data.model.MediaType
import ru.cynetro.vseinstrumenti.data.model.Product
import ru.cynetro.vseinstrumenti.data.model.ProductLight
import ru.cynetro.vseinstrumenti.ui.addmedia.AddMediaFragment
import ru.cynetro.vseinstrumenti.ui.authorregflow.AuthOrRegFlowActivity
import ru.cynetro.vseinstrumenti.ui.base.CustomizableDialogFragment
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment
import ru.cynetro.vseinstrumenti.ui.offer.OfferConsumablesBottomSheetDialog
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragmentArgs
import ru.cynetro.vseinstrumenti.ui.installment.InstallmentPlanBottomDialog
import ru.cynetro.vseinstrumenti.ui.info.page.InfoPageFragment
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragment
import ru.cynetro.vseinstrumenti.ui.product.delivery.ProductDeliveryOptionFragmentArgs
import ru.cynetro.vseinstrumenti.ui.product.description.DescriptionFragment
import ru.cynetro.vseinstrumenti.ui.product.documents.DocumentsFragment
import ru.cynetro.vseinstrumenti.ui.product.gift.GiftFragment
import ru.cynetro.vseinstrumenti.ui.product.media.MediaFrom
import ru.cynetro.vseinstrumenti.ui.product.media.MediaViewActivity
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.report.ReportActivity
import ru.cynetro.vseinstrumenti.ui.selfdelivery.map.SelfDeliveryMapFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * Screens the product card opens (documents, photo upload, delivery, gifts, gallery, error report, consumables), started as the card starts them - the view-variant card
 * (ProductAbFragment) opens them with its ProductAbFragmentDirections actions / ProductNavigator intents, which the tests
 * take from the home screen's nav controller - against the store stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class ProductScreensJobsTest {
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
    fun stop() = server.stop()

    /** The card's documents action lists the product's documents; a tap opens the document's file. */
    @Test
    fun documentsListTheProductsFilesAndATapOpensOne() {
        val home = home()
        // the card's documents block shows the product's document; a touch on it opens the product's documents
        navigate(home, NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        val card = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        val document = await { (0 until card.adapter!!.itemCount).firstNotNullOfOrNull { i -> card.scrollToPosition(i); idle()
            views(card).firstOrNull { it is TextView && it.text.toString() == "Инструкция" && it.isShown } } }
        val row = generateSequence(document) { it.parent as? View }.first { it.hasOnClickListeners() }
        val rect = android.graphics.Rect().also(row::getDrawingRect).also { card.offsetDescendantRectToMyCoords(row, it) }
        if (rect.bottom > card.height) card.scrollBy(0, rect.bottom - card.height)
        idle()
        touch(row)
        await { (screen(home) as? DocumentsFragment)?.takeIf { server.received().contains("GET /api/v1/products/p1/documents/") } }
        for (id in listOf("p1", "p2")) {
            navigate(home, ProductAbFragmentDirections.documentsAction(id))
            val list = await { (screen(home) as? DocumentsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { rowWith(it, "Инструкция") != null } }
            assertTrue(server.received().contains("GET /api/v1/products/$id/documents/"))
            rowWith(list, "Инструкция")!!.performClick()
            val open = await { shadowOf(app).nextStartedActivity }
            assertEquals(Intent.ACTION_VIEW, open.action)
            assertTrue(open.dataString!!.endsWith("/docs/$id.pdf"))
        }
    }

    // --- the rules these screens rest on ---

    /** Documents of a product the store does not know: the list gives way to the error panel, whose retry asks again. */
    @Test
    fun documentsOfAnUnknownProductShowTheErrorPanelAndRetry() {
        val home = home()
        navigate(home, ProductAbFragmentDirections.documentsAction("no-such-product"))
        val footer = await { (screen(home) as? DocumentsFragment)?.view?.findViewById<View>(R.id.buttonRetry)?.takeIf { it.isShown } }
        // one retry on the panel: the layout's other retry button, which this screen never wires, stays hidden
        assertFalse((screen(home) as DocumentsFragment).requireView().findViewById<View>(R.id.retryButton).isShown)
        assertEquals(View.GONE, (screen(home) as DocumentsFragment).requireView().findViewById<View>(R.id.refreshLayout).visibility)
        val asked = server.received().count { it == "GET /api/v1/products/no-such-product/documents/" }
        footer.performClick()
        await { server.received().takeIf { r -> r.count { it == "GET /api/v1/products/no-such-product/documents/" } > asked } }
    }

    /** The report form's e-mail rule: a malformed address is marked under its field and nothing is sent. */
    @Test
    fun reportFormRefusesAMalformedEmail() {
        home()
        val report = Robolectric.buildActivity(ReportActivity::class.java, ReportActivity.createSpecsIntent(app, "p1")).setup().get()
        val form = report.findViewById<View>(android.R.id.content)
        input(form, R.id.firstInputLayout, "Неверный вес")
        input(form, R.id.secondInputLayout, "ivan@")
        form.findViewById<View>(R.id.actionButton).performClick()
        repeat(5) { idle() }
        assertEquals(listOf("", app.getString(R.string.common_email_invalid)), fieldErrors(form))
        assertTrue(server.received().none { "report/" in it })
    }

    /**
     * A guest's "add a photo" on the card asks to sign in; signed in through that prompt, the card's "add a photo"
     * (ProductNavigator.openAddMedia) opens the form; its send button waits for a picture, the picture chosen in the gallery
     * picker comes back through the form's own result launcher, and the send uploads it to the product; the form then
     * closes (p1, p2).
     */
    @Test
    fun pickedPhotoIsUploadedToTheProduct() {
        val home = signedInFromTheAddPhotoPrompt()
        for (id in listOf("p1", "p2")) {
            navigate(home, NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            touch(await { cardView(home) { it.id == R.id.buttonAddPhoto } })
            val form = await { (screen(home) as? AddMediaFragment)?.view }
            val send = form.findViewById<View>(R.id.actionButton)
            assertFalse(send.isEnabled)
            // before any send the button reads its label, no placeholder word
            assertEquals(app.getString(R.string.send), (send as TextView).text.toString())

            generateSequence { shadowOf(home).nextStartedActivityForResult }.count()
            form.findViewById<View>(R.id.firstContainer).performClick()
            val sheet = await { dialogs(home).firstOrNull()?.dialog?.window?.decorView }
            views(sheet).first { it is TextView && it.text == app.getString(R.string.pick_from_gallery) }.performClick()
            val picker = await { shadowOf(home).nextStartedActivityForResult }
            val photo = java.io.File(app.cacheDir, "$id.jpg").apply {
                outputStream().use { Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, it) }
            }
            shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
            await { send.takeIf { it.isEnabled } }
            assertTrue(server.received().none { "$id/custom-media" in it })

            send.performClick()
            await { server.received().takeIf { "POST /api/v1/products/$id/custom-media/" in it } }
            await { (screen(home) !is AddMediaFragment).takeIf { it } }
            // back on the card, which thanks for the photo
            await { dialogs(home).firstOrNull { it is CustomizableDialogFragment } }.dismiss()
        }
    }

    /**
     * A video picked in the gallery in a format the form does not take (a 3GP clip, not mp4 or mov) is refused with
     * its reason on the form, and the send button stays off.
     */
    @Test
    fun pickedVideoOfAnotherFormatIsRefusedWithItsReason() {
        val home = signedInFromTheAddPhotoPrompt()
        navigate(home, NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        touch(await { cardView(home) { it.id == R.id.buttonAddPhoto } })
        val form = await { (screen(home) as? AddMediaFragment)?.view }
        generateSequence { shadowOf(home).nextStartedActivityForResult }.count()
        touch(form.findViewById(R.id.secondContainer))
        val sheet = await { dialogs(home).firstOrNull()?.dialog?.window?.decorView }
        views(sheet).first { it is TextView && it.text == app.getString(R.string.pick_from_gallery) }.performClick()
        val picker = await { shadowOf(home).nextStartedActivityForResult }
        shadowOf(MimeTypeMap.getSingleton()).addExtensionMimeTypeMapping("3gp", "video/3gpp")
        val clip = java.io.File(app.cacheDir, "clip.3gp").apply { writeBytes(ByteArray(4096)) }
        shadowOf(home).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(FileProvider.getUriForFile(app, "com.notissimus.allinstruments.android.provider", clip)))
        val reasons = listOf(R.string.error_data_upload_format, R.string.error_data_upload_duration).map(app::getString)
        await { views(home.window.decorView).firstOrNull { it is TextView && it.isShown && it.text.toString() in reasons } }
        assertFalse(form.findViewById<View>(R.id.actionButton).isEnabled)
    }

    /**
     * The card's delivery options (the action ProductAbFragment.onDeliveryOptionsClick navigates with) show the
     * pickup points that hold the product, and switch to the courier page; a pickup-only product shows the points alone.
     */
    @Test
    fun deliveryOptionsShowThePickupPointsOfTheProduct() {
        val home = home()
        home.findNavController(R.id.fragment_container)
            .navigate(R.id.product_ab_action_global_product_delivery_option_fragment, ProductDeliveryOptionFragmentArgs("p1", true, true).toBundle())
        val options = await { screen(home) as? ProductDeliveryOptionFragment }
        val points = await { pickupPoints(options) }
        assertTrue(server.received().contains("GET /api/v1/products/p1/delivery-self/"))
        val map = options.childFragmentManager.fragments.first { it is SelfDeliveryMapFragment }.requireView()
        assertEquals(app.resources.getQuantityString(R.plurals.shops_list_title, points, points), map.findViewById<TextView>(R.id.title_view).text.toString())
        val switch = options.requireView().findViewById<RadioGroup>(R.id.radioGroup)
        (switch.getChildAt(1) as RadioButton).performClick()
        await { options.childFragmentManager.fragments.firstOrNull { it is InfoPageFragment && it.isResumed } }

        navigateUp(home)
        home.findNavController(R.id.fragment_container)
            .navigate(R.id.product_ab_action_global_product_delivery_option_fragment, ProductDeliveryOptionFragmentArgs("p2", false, true).toBundle())
        val pickupOnly = await { (screen(home) as? ProductDeliveryOptionFragment)?.takeIf { it.arguments?.getString("productId") == "p2" } }
        await { pickupPoints(pickupOnly) }
        assertEquals(View.GONE, pickupOnly.requireView().findViewById<View>(R.id.container).visibility)
        assertEquals(app.getString(R.string.pickup_from_seller), pickupOnly.requireView().findViewById<Toolbar>(R.id.toolbar).title)
        assertTrue(server.received().contains("GET /api/v1/products/p2/delivery-self/"))
    }

    /** The number of pickup points the delivery screen's map page lists, once it lists any. */
    private fun pickupPoints(options: Fragment): Int? = options.childFragmentManager.fragments.filterIsInstance<SelfDeliveryMapFragment>()
        .firstOrNull()?.view?.findViewById<RecyclerView>(R.id.recycler_view)?.adapter?.itemCount?.takeIf { it > 0 }

    private fun navigateUp(home: HomeActivity) {
        home.findNavController(R.id.fragment_container).navigateUp()
        idle()
    }

    /**
     * A product that comes with gifts opens its gift list (ProductNavigator.openGift's giftAction with the gift of
     * the product the card loaded); the list names each gift product (p2, p7).
     */
    @Test
    fun giftListNamesTheProductsThatComeWithTheProduct() {
        val home = home()
        for ((id, gifts) in listOf("p2" to listOf("p17", "p18"), "p7" to listOf("p19"))) {
            navigate(home, ProductAbFragmentDirections.giftAction(product(id).gift!!))
            val list = await {
                (screen(home) as? GiftFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                    ?.takeIf { l -> l.childCount == gifts.size && texts(l).contains(product(gifts[0]).name) }
            }
            assertEquals(gifts.map { product(it).name }, gifts.indices.map { texts(list.getChildAt(it)).first { t -> t.isNotEmpty() } })
        }
        assertEquals(null, product("p1").gift)
        // the card's brand block (the store's manufacturer info): its dealer and rating entries open their dialogs, and the header's quality label its info
        for ((id, brand, quality) in listOf(Triple("p1", "Voltar", "Гарантия 3 года" to "три года гарантии"), Triple("p19", "Almaz", "Брак 0,1%" to "по браку 0,1%"))) {
            navigate(home, NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            val rating = app.getString(if (id == "p1") R.string.rating_text else R.string.no_rating_text)
            for ((entry, shown) in listOf("Официальный дилер" to "официальный дилер $brand", rating to "Рейтинг $brand", quality)) {
                val card = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); entry in texts(it) } }
                views(card).first { it is TextView && it.text.toString() == entry }.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() } }.performClick()
                await { dialogs(home).firstOrNull { d -> d.view?.let { v -> texts(v).any { shown in it } } == true } }.dismiss()
                idle()
            }
        }
        // the header's sale label tells of its sale
        navigate(home, NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        touch(await { cardView(home) { it is TextView && it.text.toString() == "-14%" } })
        await { dialogs(home).firstOrNull { d -> d.view?.let { v -> texts(v).any { "Цена со скидкой -14%" in it } } == true } }.dismiss()
        idle()
        // p1's brand logo keeps to its place in the brand block
        val logo = await { cardView(home) { it is TextView && it.text.toString() == "Официальный дилер" }?.let { views(it.rootView) }?.firstOrNull { it.id == R.id.image_1 && (it as ImageView).drawable != null } }
        assertTrue("${logo.height}", logo.height < logo.rootView.height / 4)
        // and a touch on it opens the brand's listing, as the brand's name does
        touch(await { cardView(home) { it === logo } })
        await { (screen(home) as? ChildCatalogFragment)?.takeIf { (ChildCatalogFragmentArgs.fromBundle(it.requireArguments()).catalogArgs as? CatalogArgs.ManufacturerFirstLevel)?.manufacturerName == "Voltar" } }
        // a product on sale: the header's instalment line (four parts of the sale's price) opens the plan
        for ((id, part) in listOf("p1" to 1247, "p3" to 1622)) {
            navigate(home, NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            val card = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); "4 платежа от $part ₽" in texts(it) } }
            views(card).first { it is TextView && it.text.toString() == "4 платежа от $part ₽" }.performClick()
            await { dialogs(home).firstOrNull { d -> d is InstallmentPlanBottomDialog && texts(d.view!!).contains("4 платежа от $part ₽") } }.dismiss()
            idle()
        }
    }

    /**
     * The gallery (p2, p1): the card's images open the gallery at the picture tapped (ImageMediaObserver: images only, the tab shifted
     * by one, plus the add-photo page); its videos block opens the videos, and a video's play button plays its link.
     */
    @Test
    fun galleryShowsTheProductsMediaAndPlaysItsVideo() {
        val home = home()
        for (id in listOf("p2", "p1")) {
            // a touch on the card's image opens the gallery
            navigate(home, NavGraphDirections.navGraphProductAbAction(id, referrer = ScreenType.MAIN))
            touch(await { cardView(home) { it.id == R.id.imageView } })
            val opened = await { generateSequence { shadowOf(home).nextStartedActivityForResult?.intent }.firstOrNull { it.component?.className == MediaViewActivity::class.java.name } }
            val gallery = Robolectric.buildActivity(MediaViewActivity::class.java, opened).setup().get()
            assertEquals(app.getString(R.string.media_screen_x_of_y_template, 1, 2), views(gallery.window.decorView).filterIsInstance<Toolbar>().first().title)
        }
        val product = product("p1")
        val light = Gson().fromJson(Gson().toJson(product), ProductLight::class.java)

        val videos = product.media!!.filter { it.type == MediaType.VIDEO }
        assertEquals(1, videos.size)
        val player = Robolectric.buildActivity(MediaViewActivity::class.java, ProductNavigator(home).openMediaView(1, videos, MediaFrom.VIDEOS, light).intent).setup().get()
        views(player.window.decorView).first { it.id == R.id.ivPlay && it.isShown }.performClick()
        idle()
        val play = shadowOf(player).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, play.action)
        assertEquals(videos[0].link, play.dataString)
        // the card's video button plays p1's one video
        touch(await { cardView(home) { it.id == R.id.buttonVideos } })
        assertEquals(videos[0].link, await { generateSequence { shadowOf(home).nextStartedActivity }.firstOrNull { it.action == Intent.ACTION_VIEW } }.dataString)
    }

    /** The card's shown view that matches, scrolled into the card's list (its header rows come first). */
    private fun cardView(home: HomeActivity, match: (View) -> Boolean): View? {
        val list = (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) ?: return null
        val view = views(list).firstOrNull { it.isShown && match(it) } ?: return null.also { if (list.canScrollVertically(1)) list.scrollBy(0, list.height / 2) else list.scrollToPosition(0) }
        val at = android.graphics.Rect().also(view::getDrawingRect).also { list.offsetDescendantRectToMyCoords(view, it) }
        if (at.top < 0 || at.bottom > list.height) return null.also { list.scrollBy(0, at.bottom - list.height) }
        return view.takeIf { it.width > 0 && it.height > 0 }
    }

    /**
     * The card's "all consumables" (ProductNavigator.openConsumables) lists the consumables the store names for
     * the product; another product lists its own; an unknown product lists none. An add offers the added product's
     * consumables in the offers sheet.
     */
    @Test
    fun consumablesOfTheProductAreListed() {
        server.setDeviceSetting("forced_remote_params", """[{"name": "add_to_cart_offers", "value": "1"}]""") // the offers after an add are on
        val home = home()
        for ((id, names) in listOf("p1" to listOf("p17", "p18"), "p7" to listOf("p19", "p20"))) {
            navigate(home, ProductNavigator(home).openConsumables(id, null, null).directions)
            val shown = await {
                screen(home)?.view?.let { v -> views(v).filterIsInstance<RecyclerView>().onEach(::layout).flatMap(::texts) }
                    ?.takeIf { t -> names.all { product(it).name in t } }
            }
            assertTrue(shown.toString(), product("p3").name !in shown)
            assertTrue(server.received().contains("POST /api/v1/products/$id/consumables/"))
        }
        // a product the store does not know: its refusal leaves the listing's empty state, no product
        navigate(home, ProductNavigator(home).openConsumables("no-such-product", null, null).directions)
        await { server.received().firstOrNull { it == "POST /api/v1/products/no-such-product/consumables/" } }
        val empty = await { screen(home)?.view?.let { v -> views(v).filterIsInstance<TextView>().filter { it.isShown }.map { it.text.toString() } }?.takeIf { app.getString(R.string.view_empty_description) in it } }
        assertTrue(empty.toString(), listOf("p17", "p19").none { product(it).name in empty })
        assertEquals(1, server.received().count { it == "POST /api/v1/products/no-such-product/consumables/" })

        // with the offers on, an add from the viewed products (p1) opens the offers sheet, which stays, lays out its offers as rows and closes by its icon
        Thread { LocalDataSource(app, Gson(), app.preferenceStorage).putViewingProduct("p1") }.apply { start(); join() }
        val viewed = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.LATEST_VIEWINGS))).setup().get()
        val list = await { (screen(viewed) as? ViewedProductsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { it.childCount > 0 } }
        list.getChildAt(0).findViewById<View>(R.id.buttonInCart).apply { assertTrue(isShown && width > 0 && height > 0) }.performClick()
        val sheet = await { dialogs(viewed).filterIsInstance<OfferConsumablesBottomSheetDialog>().firstOrNull()?.takeIf { it.isResumed } }
        repeat(10) { idle() }
        val offers = sheet.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        val rows = (0 until offers.childCount).map(offers::getChildAt).filter { it.isShown && it.height > 0 }
        assertTrue(sheet.dialog!!.isShowing && offers.height > 0 && rows.flatMap(::texts).contains(product("p17").name))
        // an offer's add button has room on the screen, and the offer goes into the cart
        rows.first { product("p17").name in texts(it) }.findViewById<View>(R.id.productCartButton).apply { assertTrue("${width}x$height", isShown && width > 0 && height > 0) }.performClick()
        val cart = { java.net.URL(server.url() + "cart/").openConnection().apply { setRequestProperty("X-Cart-Token", app.preferenceStorage.cartToken) }.getInputStream().reader().readText() }
        await { JsonParser.parseString(cart()).asJsonObject["data"].asJsonObject["cart"].asJsonObject["items"].asJsonArray.firstOrNull { it.asJsonObject["product_id"].asString == "p17" } }
        sheet.requireView().findViewById<View>(R.id.iconView).apply { assertTrue(isShown && width > 0 && height > 0) }.performClick()
        await { sheet.takeIf { it.dialog?.isShowing != true } }
        // the card's consumables block: its "show all", touched, lists the category's consumables
        fun consumables(id: Int): View = await { (screen(home) as? ProductAbFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { card ->
            (0 until (card.adapter?.itemCount ?: 0)).firstNotNullOfOrNull { i -> card.scrollToPosition(i); idle(); card.findViewHolderForAdapterPosition(i)?.itemView?.findViewById<View>(id)?.takeIf { it.isShown } }
                ?.let { v -> android.graphics.Rect().also(v::getDrawingRect).also { card.offsetDescendantRectToMyCoords(v, it) }.let { r -> card.scrollBy(0, maxOf(0, r.bottom - card.height)); idle() }; v.takeIf { it.isShown && it.rootView === card.rootView } } } }
        // a failed load shows the block's error and "Try again", whose touch loads it once more
        val loads = { server.received().count { it == "POST /api/v1/products/p1/consumables/" } }
        val sent = loads()
        server.failNext("POST /api/v1/products/p1/consumables/")
        navigate(home, NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        touch(consumables(R.id.button_first))
        await { loads().takeIf { it >= sent + 2 } }
        repeat(10) { idle() }
        assertEquals(sent + 2, loads())
        touch(consumables(R.id.button_second).also { assertEquals(app.getString(R.string.show_all), (it as TextView).text.toString()) })
        await { screen(home)?.takeIf { it !is ProductAbFragment }?.view?.findViewById<RecyclerView>(R.id.recyclerViewCategories)?.let { layout(it); texts(it) }?.takeIf { product("p18").name in it } }
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    /** A touch at the view's centre, sent to its window as a finger's down and up. */
    private fun touch(v: View) {
        val at = IntArray(2).also(v::getLocationInWindow)
        val time = android.os.SystemClock.uptimeMillis()
        for (action in listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP))
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, action, at[0] + v.width / 2f, at[1] + v.height / 2f, 0))
        idle()
    }

    private fun views(v: View): List<View> = listOf(v) + if (v is ViewGroup) (0 until v.childCount).flatMap { views(v.getChildAt(it)) } else emptyList()

    /** A product as the card gets it: the store's answer to the product request, read into the app's model. */
    private fun product(id: String): Product {
        val json = java.net.URL(server.url() + "products/$id/").readText()
        return Gson().fromJson(JsonParser.parseString(json).asJsonObject.getAsJsonObject("data").get("product"), Product::class.java)
    }

    /**
     * The description's "report an error" opens the report form; an empty form marks the comment and the e-mail
     * and sends nothing, a filled one goes to the store and the description thanks the user (p1, p2).
     */
    @Test
    fun reportFromTheDescriptionChecksTheFormAndSendsIt() {
        val home = home()
        for (id in listOf("p1", "p2")) {
            navigate(home, ProductAbFragmentDirections.descriptionAction(id, "<p>${product(id).name}</p>", "Описание"))
            val description = await { (screen(home) as? DescriptionFragment)?.takeIf { it.arguments?.getString("productId") == id }?.view }
            val reportButton = description.findViewById<TextView>(R.id.actionButton)
            assertEquals(app.getString(R.string.description_report_error), reportButton.text.toString())
            touch(reportButton)
            val intent = await { shadowOf(home).nextStartedActivityForResult }
            val report = Robolectric.buildActivity(ReportActivity::class.java, intent.intent).setup().get()
            val form = report.findViewById<View>(android.R.id.content)
            val sent = server.received().count { it == "POST /api/v1/report/product-description/" }
            if (id == "p1") {
                form.findViewById<View>(R.id.actionButton).performClick()
                repeat(5) { idle() }
                assertEquals(listOf(app.getString(R.string.report_description_title), app.getString(R.string.common_enter_valid)), fieldErrors(form))
                assertTrue(server.received().none { "report/" in it })
            }

            input(form, R.id.firstInputLayout, "Неверная мощность")
            input(form, R.id.secondInputLayout, "ivan@example.com")
            form.findViewById<View>(R.id.actionButton).performClick()
            await { server.received().takeIf { r -> r.count { it == "POST /api/v1/report/product-description/" } > sent } }
            await { report.takeIf { it.isFinishing } }
            assertEquals(Activity.RESULT_OK, shadowOf(report).resultCode)
            shadowOf(home).receiveResult(intent.intent, Activity.RESULT_OK, null)
            val thanks = await { dialogs(home).firstOrNull()?.dialog?.window?.decorView }
            assertTrue(texts(thanks).contains(app.getString(R.string.thanks_description_used)))
            dialogs(home).forEach { it.dismiss() }
            navigateUp(home)
        }
    }

    /** The error line under the two fields of a form (empty when the field is fine). */
    private fun fieldErrors(form: View): List<String> = listOf(R.id.firstInputLayout, R.id.secondInputLayout).map {
        form.findViewById<View>(it).findViewById<TextView>(R.id.counterText).let { t -> if (t.visibility == View.VISIBLE) t.text.toString() else "" }
    }

    private fun input(form: View, field: Int, text: String) =
        form.findViewById<View>(field).findViewById<EditText>(R.id.input).setText(text)

    private fun navigate(home: HomeActivity, to: NavDirections) {
        home.findNavController(R.id.fragment_container).navigate(to)
        idle()
    }

    /** The clickable row of a list that shows the text. */
    private fun rowWith(list: RecyclerView, text: String): View? =
        (0 until list.childCount).map { list.getChildAt(it) }.firstOrNull { texts(it).contains(text) }?.let { clickable(it) ?: it }

    private fun clickable(v: View): View? {
        if (v.hasOnClickListeners()) return v
        if (v is ViewGroup) for (i in 0 until v.childCount) clickable(v.getChildAt(i))?.let { return it }
        return null
    }

    private fun texts(v: View): List<String> = when (v) {
        is TextView -> listOf(v.text.toString())
        is ViewGroup -> (0 until v.childCount).flatMap { texts(v.getChildAt(it)) }
        else -> emptyList()
    }

    /** The card's add-photo button asks a guest to sign in; signing in there by e-mail and password comes back to the card. */
    private fun signedInFromTheAddPhotoPrompt(): HomeActivity {
        val home = home()
        navigate(home, NavGraphDirections.navGraphProductAbAction("p1", referrer = ScreenType.MAIN))
        touch(await { cardView(home) { it.id == R.id.buttonAddPhoto } })
        val prompt = await { dialogs(home).firstOrNull { it is CustomizableDialogFragment && texts(it.requireView()).contains(app.getString(R.string.auth_required_for_media_dialog_title)) } }
        touch(prompt.requireView().findViewById(R.id.buttonPositive))
        val flow = Robolectric.buildActivity(AuthOrRegFlowActivity::class.java, startedActivity()).setup()
        fun type(field: View, text: String) = views(field).filterIsInstance<EditText>().first().setText(text)
        type(await { flow.get().findViewById<View>(R.id.inputField) }, "ivan.petrov@example.com")
        flow.get().findViewById<View>(R.id.submitButton).performClick()
        type((await { flow.get().findViewById<View>(R.id.thirdButton) }.parent as View).findViewById(R.id.inputLayout), "secret123")
        flow.get().findViewById<View>(R.id.thirdButton).performClick()
        await { flow.get().isFinishing.takeIf { it } }
        return home
    }

    private fun home(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        return Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
    }

    /** The dialogs shown on top of the activity's screens. */
    private fun dialogs(activity: FragmentActivity): List<DialogFragment> {
        fun all(fm: androidx.fragment.app.FragmentManager): List<Fragment> = fm.fragments.flatMap { listOf(it) + all(it.childFragmentManager) }
        return all(activity.supportFragmentManager).filterIsInstance<DialogFragment>().filter { it.dialog?.isShowing == true }
    }

    private fun screen(activity: FragmentActivity): Fragment? =
        activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.primaryNavigationFragment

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
}

package ru.cynetro.vseinstrumenti.ui.catalog

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.CompoundButton
import android.widget.EditText
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.ViewFlipper
import java.time.Duration
import androidx.appcompat.widget.Toolbar
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.FirebaseApp
import com.google.gson.Gson
import com.google.zxing.BarcodeFormat
import com.google.zxing.Result
import com.journeyapps.barcodescanner.BarcodeCallback
import com.journeyapps.barcodescanner.BarcodeResult
import org.junit.After
import org.junit.Assert.assertEquals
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
import ru.cynetro.vseinstrumenti.data.db.LocalDataSource
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.model.FilterItemCollectionItem
import ru.cynetro.vseinstrumenti.data.model.Redirect
import ru.cynetro.vseinstrumenti.data.model.RedirectType
import ru.cynetro.vseinstrumenti.ui.base.ChipView
import ru.cynetro.vseinstrumenti.ui.base.SearchField
import ru.cynetro.vseinstrumenti.ui.base.OptionChooserBottomDialog
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragment
import ru.cynetro.vseinstrumenti.ui.catalog.article.ArticleFragmentArgs
import ru.cynetro.vseinstrumenti.ui.catalog.article.OnboardingCatalogArticleDialog
import ru.cynetro.vseinstrumenti.ui.catalog.viewedproducts.ViewedProductsFragment
import ru.cynetro.vseinstrumenti.ui.filter.FiltersActivity
import ru.cynetro.vseinstrumenti.ui.filter.full.FullListFiltersMode
import ru.cynetro.vseinstrumenti.ui.filter.redesign.detailed.DetailedFilterActivity
import ru.cynetro.vseinstrumenti.ui.home.catalog.ChildCatalogFragment
import ru.cynetro.vseinstrumenti.ui.home.favorites.makes.FavoriteMakesFragment
import ru.cynetro.vseinstrumenti.ui.home.HomeActivity
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.BarcodeScannerFragment
import ru.cynetro.vseinstrumenti.ui.home.barcodescanner.OnboardingBarcodeSearchHistory
import ru.cynetro.vseinstrumenti.ui.home.barcodesearchhistory.BarcodeSearchHistoryFragment
import ru.cynetro.vseinstrumenti.ui.home.main._new.NewMainFragment
import ru.cynetro.vseinstrumenti.ui.home.main.OnboardingBarcodeScannerDialog
import ru.cynetro.vseinstrumenti.ui.home.rubricator.NewRubricatorFragment
import ru.cynetro.vseinstrumenti.ui.home.rubricator.OnboardingFavoriteMakesDialog
import ru.cynetro.vseinstrumenti.ui.manufacturers.ManufacturersFragment
import ru.cynetro.vseinstrumenti.ui.manufacturers.filters.ManufacturersFiltersActivity
import ru.cynetro.vseinstrumenti.ui.product.ProductAbFragment
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeCategoriesFragment
import ru.cynetro.vseinstrumenti.ui.worktypecategories.WorkTypeChildCategoriesFragment
import ru.cynetro.vseinstrumenti.ui.home.rubricator.detailed.RubricatorDetailedFragment
import ru.cynetro.vseinstrumenti.ui.regions.RegionsFragment
import ru.cynetro.vseinstrumenti.ui.search.SearchFragment
import ru.cynetro.vseinstrumenti.ui.tags.TagsFragment
import ru.cynetro.vseinstrumenti.ui.splash.SplashActivity
import stubs.store.StoreServer

/**
 * The catalog tab and the catalog screens it and the app's links open, each started the
 * way the app starts it (launcher -> splash -> region choice -> home and its catalog tab; a link's redirect into
 * home), against the store stand-in, asserting what the screen shows or what the server received.
 */
@RunWith(RobolectricTestRunner::class)
class CatalogJobsTest {

    private lateinit var server: StoreServer
    private lateinit var app: App

    @Before
    fun startServer() {
        server = StoreServer.start(0)
        app = RuntimeEnvironment.getApplication() as App
        FirebaseApp.initializeApp(app)
        app.preferenceStorage.endpoint = server.url()
    }

    @After
    fun stopServer() = server.stop()

    /** The catalog tab shows the root categories, the sales entry and the products block of the rubricator. */
    @Test
    fun catalogTabShowsTheCategoryTree() {
        val catalog = openCatalogTab()
        val texts = texts(catalog.requireView())
        assertTrue(texts.toString(), listOf("Электроинструмент", "Ручной инструмент", "Садовая техника", "Расходные материалы").all { it in texts })
        assertTrue(texts.toString(), "Товары со скидкой" in texts && "Хиты продаж" in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("rubricator/sales/") })
        assertTrue(server.received().any { it.startsWith("GET ") && it.contains("rubricator/product-blocks/") })
        // a category row with its picture, as the window lays it out, is no taller than the screen
        val row = await { catalog.requireView().findViewById<RecyclerView>(R.id.rvCategory).getChildAt(0)?.takeIf { it.findViewById<ImageView>(R.id.image_cover).drawable != null } }
        assertTrue("${row.height}", row.height in 1..catalog.resources.displayMetrics.heightPixels)
        val tiles = (row.parent as ViewGroup).let { list -> (0 until list.childCount).map { list.getChildAt(it) } }
        assertEquals("tiles at ${tiles.map { it.top }}", 3, tiles.count { it.top == row.top }) // three tiles a row
        // the tab's content ends at the bottom bar: nothing under it, no gap above it
        val (content, bar) = listOf(R.id.refresher, R.id.bottom_navigation).map { catalog.requireActivity().findViewById<View>(it) }
        assertEquals(IntArray(2).also(bar::getLocationInWindow)[1], IntArray(2).also(content::getLocationInWindow)[1] + content.height)
        catalog.requireView().findViewById<View>(R.id.layoutSearchField).performClick() // its search field opens the search
        await { screen(catalog.requireActivity()) as? SearchFragment }
    }

    /** A category of the tab opens its subcategories (two categories); a category the store refuses shows its message and a retry. */
    @Test
    fun categoryOfTheTabOpensItsSubcategories() {
        val home = startHome()
        for ((category, id, subcategories) in listOf(
            Triple("Электроинструмент", "c1", listOf("Дрели", "Шуруповерты", "Перфораторы", "Угловые шлифмашины")),
            Triple("Ручной инструмент", "c2", listOf("Наборы инструментов", "Молотки")),
        )) {
            val catalog = openCatalogTab(home)
            val rows = catalog.requireView().findViewById<RecyclerView>(R.id.rvCategory)
            await { layout(rows); (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { category in texts(it) } }.performClick()
            val detailed = await { screen(home) as? RubricatorDetailedFragment }
            val list = await { detailed.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
            layout(list)
            val texts = texts(list)
            assertTrue(texts.toString(), subcategories.all { it in texts })
            assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("rubricator/$id/subcategories/") })
            home.onBackPressedDispatcher.onBackPressed()
        }

        // by touch: Садовая техника's tiles lie in the window, and its Триммеры tile opens the trimmers' listing
        val tab = openCatalogTab(home).requireView().findViewById<RecyclerView>(R.id.rvCategory)
        tap(tab.rootView, await { (0 until tab.childCount).map(tab::getChildAt).firstOrNull { "Садовая техника" in texts(it) } })
        val tiles = await { (screen(home) as? RubricatorDetailedFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        val trimmers = await { (0 until tiles.childCount).map(tiles::getChildAt).firstOrNull { "Триммеры" in texts(it) && it.isShown } }
        assertTrue("${trimmers.height}", trimmers.height > 0 && IntArray(2).also(trimmers::getLocationInWindow)[1] + trimmers.height <= trimmers.rootView.height)
        tap(trimmers.rootView, trimmers)
        listed(await { (screen(home) as? ChildCatalogFragment)?.takeIf { it.view != null } }) { "Триммер электрический Sadovnik T-1000" in it && "Триммер аккумуляторный Voltar TA-18" in it }

        val unknown = link(Redirect(RedirectType.RUBRICATOR_CATEGORY, "c404", title = "Нет такой"))
        assertTrue(unknown is RubricatorDetailedFragment)
        await { composeTexts(unknown.requireView()).takeIf { "Категория не найдена" in it } }
        val asked = server.received().count { it.contains("rubricator/c404/subcategories/") }
        composeClick(unknown.requireView(), app.getString(R.string.retry))
        await { server.received().takeIf { r -> r.count { it.contains("rubricator/c404/subcategories/") } > asked } }
    }

    /** A category link lists the products of the category (after its subcategories), headed by the sort row; a second category its own. */
    @Test
    fun categoryLinkListsItsProducts() {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c11", title = "Дрели"))
        assertTrue(screen is ChildCatalogFragment)
        val texts = listed(screen) { "Дрель безударная Krona D-500" in it }
        assertTrue(texts.toString(), "Дрель ударная Voltar DU-750" in texts && "По популярности" in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("search/products-settings/") })
        assertTrue(server.received().any { it.startsWith("POST ") && it.contains("search/products/") })

        val second = link(Redirect(RedirectType.CATEGORY, "c13", title = "Перфораторы"))
        val perforators = listed(second) { "Перфоратор Gromm P-26" in it && "Перфоратор Voltar PR-32 Pro" in it }
        assertTrue(perforators.toString(), perforators.none { it.startsWith("Дрель") })

        // a category with subcategories lists them first, each row, with its picture, no taller than the screen
        val garden = link(Redirect(RedirectType.CATEGORY, "c3", title = "Садовая техника"))
        val rows = garden.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategories)
        val row = await { layout(rows); (0 until rows.childCount).map(rows::getChildAt).firstOrNull { "Триммеры" in texts(it) && it.findViewById<ImageView>(R.id.imageViewCategory).drawable != null } }
        assertTrue("${row.height}", row.height in 1..garden.resources.displayMetrics.heightPixels)
    }

    /** A sale's listing: the catalog tab's sales entry lists the discounted products (the sale's own settings and products). */
    @Test
    fun saleOfTheCatalogTabListsTheProductsOnSale() {
        val home = startHome()
        val catalog = openCatalogTab(home)
        val sales = catalog.requireView().findViewById<ViewGroup>(R.id.rvBlockSales)
        fun withText(v: View): View? = if (v is TextView && v.text.toString() == "Товары со скидкой") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { withText(g.getChildAt(it)) } }
        var entry: View = await { withText(sales) }
        while (!entry.hasOnClickListeners()) entry = entry.parent as View
        entry.performClick()
        val screen = await { (screen(home) as? ChildCatalogFragment)?.takeIf { it.view != null } }
        val texts = listed(screen) { "Дрель ударная Voltar DU-750" in it && "Перфоратор Voltar PR-32 Pro" in it }
        assertTrue(texts.toString(), "Дрель безударная Krona D-500" !in texts && "Товары со скидкой" in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("sales/all/settings/") })
        assertTrue(server.received().any { it.startsWith("POST ") && it.contains("sales/all/products/") })
    }

    /** The hits' listing: the catalog tab's hits block, 'all', lists the best sellers (the hits' own settings and products). */
    @Test
    fun hitsOfTheCatalogTabListTheBestSellers() {
        val home = startHome()
        val catalog = openCatalogTab(home)
        val blocks = catalog.requireView().findViewById<RecyclerView>(R.id.rvRrBlocks)
        val hits = await { layout(blocks); (0 until blocks.childCount).map { blocks.getChildAt(it) }.firstOrNull { "Хиты продаж" in texts(it) } }
        // the block shows no placeholder word: its button reads its label
        assertTrue(texts(hits).toString(), texts(hits).none { it in listOf("Button", "Title", "Action") } && app.getString(R.string.show_all) in texts(hits))
        // its row lays out its products, and a product's button adds it to the cart
        hits.findViewById<RecyclerView>(R.id.list).run { assertTrue(childCount > 0); getChildAt(0).findViewById<View>(R.id.productCartButton).performClick() }
        await { server.received().takeIf { "POST /api/v1/cart-items/" in it } }
        hits.findViewById<View>(R.id.button).performClick()
        val screen = await { (screen(home) as? ChildCatalogFragment)?.takeIf { it.view != null } }
        val texts = listed(screen) { "Дрель ударная Voltar DU-750" in it && "Перфоратор Gromm P-26" in it }
        assertTrue(texts.toString(), "Дрель безударная Krona D-500" !in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("hits/settings/") })
        assertTrue(server.received().any { it.startsWith("POST ") && it.contains("hits/products/") })
        // a push's hits link lists them too: its button's tracking key is no brand
        val pushed = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.HITS), buttonUniqueKey = "btn-hits")).setup().get()
        listed(await { (screen(pushed) as? ChildCatalogFragment)?.takeIf { it.view != null } }) { "Дрель ударная Voltar DU-750" in it }
    }

    /** A recommendation block's listing: its link lists the products recommended for the product (not the product itself). */
    @Test
    fun recommendationLinkListsTheProductsRecommended() {
        val screen = openLink(Redirect(RedirectType.PRODUCT_RECOMMENDATION, "similar", additionalId = "p1", title = "Похожие товары"))
        assertTrue(screen is ChildCatalogFragment)
        val texts = listed(screen) { "Дрель безударная Krona D-500" in it }
        assertTrue(texts.toString(), "Дрель ударная Voltar DU-750" !in texts && "Перфоратор Gromm P-26" !in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("recommendations/similar/settings/") })
        assertTrue(server.received().any { it.startsWith("POST ") && it.contains("recommendations/similar/products/") })
    }

    /** A listing from a wrong link: a category the store does not know lists nothing and says so. */
    @Test
    fun unknownCategoryShowsTheEmptyListing() {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c404", title = "Нет такой"))
        val texts = listed(screen) { app.getString(R.string.view_empty_description) in it }
        assertTrue(texts.toString(), texts.none { it.startsWith("Дрель") })
    }

    /** The article button of a listing (the category's settings name an article) opens the article. */
    @Test
    fun articleButtonOfAListingOpensTheArticle() {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c13", title = "Перфораторы"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategories)
        await { layout(list); list.findViewById<View>(R.id.buttonArticle) }.performClick()
        val texts = await {
            (screen(screen.requireActivity()) as? ArticleFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)
                ?.let { layout(it); texts(it) }?.takeIf { "Как выбрать перфоратор" in it }
        }
        assertTrue(texts.toString(), "Перфоратор нужен для сверления бетона и кирпича." in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("articles/a1/") })

        // an article the store does not know (the call the article button makes): the store's message
        val home = screen.requireActivity()
        (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.navigate(R.id.articleFragment, ArticleFragmentArgs("a9").toBundle())
        await { (screen(home) as? ArticleFragment)?.view?.let(::composeTexts)?.takeIf { "Статья не найдена" in it } }
    }

    /** The article's onboarding hint shown, the screen recreated by the system (a rotation) shows it again at its place. */
    @Test
    fun articleOnboardingComesBackWhenTheScreenIsRecreated() {
        startHome()
        val shown = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup()
        OnboardingCatalogArticleDialog.newInstance(120).show(shown.get().supportFragmentManager, "onboarding")
        idle()
        shown.recreate()
        val hint = await { (shown.get().supportFragmentManager.findFragmentByTag("onboarding") as? DialogFragment)?.view?.findViewById<View>(R.id.hint)?.takeIf { it.isAttachedToWindow } }
        assertEquals(120, (hint.layoutParams as ViewGroup.MarginLayoutParams).topMargin)
    }

    /** The sort row of a listing opens the sort chooser; another sort lists the products again in its order. */
    @Test
    fun sortOfAListingReordersItsProducts() {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c11", title = "Дрели"))
        val before = listed(screen) { "Дрель безударная Krona D-500" in it }
        assertTrue(before.toString(), before.indexOf("Дрель ударная Voltar DU-750") < before.indexOf("Дрель безударная Krona D-500"))
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategories)
        val sortRow = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("По популярности") } as ViewGroup
        (0 until sortRow.childCount).map { sortRow.getChildAt(it) }.first { it is TextView }.performClick()
        val chooser = await { screen.childFragmentManager.fragments.firstOrNull { it is OptionChooserBottomDialog }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        layout(chooser)
        (0 until chooser.childCount).map { chooser.getChildAt(it) }.first { "Сначала дешевле" in texts(it) }.performClick()
        val after = listed(screen) { t -> "Сначала дешевле" in t && t.indexOf("Дрель безударная Krona D-500") in 0 until t.indexOf("Дрель ударная Voltar DU-750") }
        assertTrue(after.toString(), "По популярности" !in after)

        // a second sort: the dearest first
        val cheapRow = (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("Сначала дешевле") } as ViewGroup
        (0 until cheapRow.childCount).map { cheapRow.getChildAt(it) }.first { it is TextView }.performClick()
        val chooser2 = await { screen.childFragmentManager.fragments.lastOrNull { it is OptionChooserBottomDialog && it.isAdded }?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) > 1 } }
        layout(chooser2)
        (0 until chooser2.childCount).map { chooser2.getChildAt(it) }.first { "Сначала дороже" in texts(it) }.performClick()
        listed(screen) { t -> "Сначала дороже" in t && t.indexOf("Дрель ударная Voltar DU-750") in 0 until t.indexOf("Дрель безударная Krona D-500") }
    }

    /**
     * The sort row's filter button opens the filters screen with the listing's filters (its apply button counts
     * the category's two drills); switching "Со скидкой" on recounts one, and applying it lists only the discounted drill.
     */
    @Test
    fun filterOfAListingNarrowsItsProducts() {
        val (screen, filters) = openFilters()
        val apply = filters.findViewById<TextView>(R.id.thirdButton)
        val rows = filters.findViewById<RecyclerView>(R.id.recyclerView)
        // the apply button shows below the options, uncovered; nothing of the deferment form shows
        val (list, shown) = listOf(rows, apply).map { v -> android.graphics.Rect().also { v.getGlobalVisibleRect(it) } }
        assertTrue("list $list, apply $shown", apply.isShown && !shown.isEmpty && shown.top >= list.bottom && filters.findViewById<View>(R.id.button_4) == null)
        val discountRow = await {
            layout(rows)
            (0 until rows.childCount).map { rows.getChildAt(it) }.firstOrNull { "Со скидкой" in texts(it) }
        }
        fun switchOf(v: View): CompoundButton? = v as? CompoundButton ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { switchOf(g.getChildAt(it)) } }
        switchOf(discountRow)!!.performClick()
        await { apply.takeIf { it.isEnabled && it.text == app.resources.getQuantityString(R.plurals.apply_filter_item, 1, 1) } }
        apply.performClick()
        assertTrue(filters.isFinishing)
        shadowOf(screen.requireActivity()).receiveResult(filtersRequest, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        listed(screen) { "Дрель ударная Voltar DU-750" in it && "Дрель безударная Krona D-500" !in it }

        // a second change: the filters screen opens with "Со скидкой" on; switched off, it counts both drills again
        val again = filtersOf(screen, 1)
        val rows2 = again.findViewById<RecyclerView>(R.id.recyclerView)
        val discount2 = await { layout(rows2); (0 until rows2.childCount).map { rows2.getChildAt(it) }.firstOrNull { "Со скидкой" in texts(it) }?.let(::switchOf)?.takeIf { it.isChecked } }
        discount2.performClick()
        val apply2 = again.findViewById<TextView>(R.id.thirdButton)
        await { apply2.takeIf { it.isEnabled && it.text == app.resources.getQuantityString(R.plurals.apply_filter_item, 2, 2) } }
        apply2.performClick()
        shadowOf(screen.requireActivity()).receiveResult(filtersRequest, shadowOf(again).resultCode, shadowOf(again).resultIntent)
        listed(screen) { "Дрель ударная Voltar DU-750" in it && "Дрель безударная Krona D-500" in it }

        // by touch: on the perforators' listing, "В наличии" switched and applied lists only the one in stock
        val perforators = link(Redirect(RedirectType.CATEGORY, "c13", title = "Перфораторы"))
        listed(perforators) { "Перфоратор Gromm P-26" in it && "Перфоратор Voltar PR-32 Pro" in it }
        val stock = filtersOf(perforators, 2)
        val rows3 = stock.findViewById<RecyclerView>(R.id.recyclerView)
        // scrolled to as a user does, its switch shows with a size inside the list
        val inStockRow = await { (0 until rows3.childCount).map(rows3::getChildAt).firstOrNull { "В наличии" in texts(it) } ?: null.also { rows3.scrollBy(0, 100) } }
        rows3.scrollBy(0, inStockRow.top)
        idle()
        val inStock = switchOf(inStockRow)!!
        val (listAt, switchAt) = listOf(rows3, inStock).map { IntArray(2).also(it::getLocationInWindow)[1] }
        assertTrue("switch ${inStock.width}x${inStock.height} at $switchAt, list at $listAt+${rows3.height}", inStock.isShown && inStock.width > 0 && switchAt >= listAt && switchAt + inStock.height <= listAt + rows3.height)
        tap(inStock.rootView, inStock)
        val apply3 = stock.findViewById<TextView>(R.id.thirdButton)
        await { apply3.takeIf { it.isEnabled && it.text == app.resources.getQuantityString(R.plurals.apply_filter_item, 1, 1) } }
        apply3.performClick()
        shadowOf(perforators.requireActivity()).receiveResult(filtersRequest, shadowOf(stock).resultCode, shadowOf(stock).resultIntent)
        listed(perforators) { "Перфоратор Gromm P-26" in it && "Перфоратор Voltar PR-32 Pro" !in it }
    }

    /**
     * Filters applied with nothing changed: a price typed above the range is held to the range's top (no change, both
     * drills still counted); the filters screen reports no change (its 1010) and the listing keeps its products.
     */
    @Test
    fun unchangedFiltersKeepTheListing() {
        val (screen, filters) = openFilters()
        val rows = filters.findViewById<RecyclerView>(R.id.recyclerView)
        val maxPrice = await { layout(rows); rows.findViewById<View>(R.id.maxPriceInput)?.let { editTextOf(it) } }
        val apply = filters.findViewById<TextView>(R.id.thirdButton)
        maxPrice.setText("99999")
        assertTrue(!apply.isEnabled) // held while the field waits for the typing to end
        await { apply.takeIf { it.isEnabled && it.text == app.resources.getQuantityString(R.plurals.apply_filter_item, 2, 2) } }
        apply.performClick()
        assertTrue(shadowOf(filters).resultCode.toString(), shadowOf(filters).resultCode == 1010)
        val asked = server.received().count { it.contains("search/products/") }
        shadowOf(screen.requireActivity()).receiveResult(filtersRequest, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        await { server.received().takeIf { r -> r.count { it.contains("search/products/") } > asked } }
        listed(screen) { "Дрель ударная Voltar DU-750" in it && "Дрель безударная Krona D-500" in it }
    }

    /** A filter's full list of values, as the redesigned filters open it, shows the values; Back closes it without a result. */
    @Test
    fun backClosesTheFullListOfAFiltersValues() {
        startHome()
        val brands = arrayListOf(FilterItemCollectionItem("b1", "collection_item", false, name = "Voltar"), FilterItemCollectionItem("b2", "collection_item", true, name = "Krona"))
        val intent = DetailedFilterActivity.createIntent(app, "Бренд", "brand", brands, FullListFiltersMode.MULTI, "collection", referrer = ScreenType.FILTER)
        val detailed = Robolectric.buildActivity(DetailedFilterActivity::class.java, intent).setup().get()
        await { composeTexts(detailed.window.decorView).takeIf { "Voltar" in it && "Krona" in it } }
        detailed.onBackPressedDispatcher.onBackPressed()
        await { detailed.isFinishing.takeIf { it } }
        assertEquals(android.app.Activity.RESULT_CANCELED, shadowOf(detailed).resultCode)
    }

    /** The main page's search field opens the search; typing suggests, submitting lists the products found, and the query is kept in the history. */
    @Test
    fun searchSuggestsListsTheProductsFoundAndKeepsTheQuery() {
        val home = startHome()
        await { (screen(home) as? NewMainFragment)?.view?.findViewById<View>(R.id.searchField) }.performClick()
        val search = await { (screen(home) as? SearchFragment)?.view }
        val field = search.findViewById<EditText>(R.id.editTextSearch)
        field.setText("Дрель")
        val suggestions = search.findViewById<RecyclerView>(R.id.recyclerViewSuggestions)
        await { suggestions.let { layout(it); texts(it) }.takeIf { "Дрель безударная Krona D-500" in it } }
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("search/suggest/") })

        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val listing = await { screen(home) as? ChildCatalogFragment }
        val texts = listed(listing) { "Дрель безударная Krona D-500" in it }
        assertTrue(texts.toString(), "Дрель ударная Voltar DU-750" in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("search/product-listing/") })

        // back in the search, an empty field shows the history with the query
        home.onBackPressedDispatcher.onBackPressed()
        val again = await { (screen(home) as? SearchFragment)?.view }
        again.findViewById<EditText>(R.id.editTextSearch).setText("")
        val history = again.findViewById<RecyclerView>(R.id.recyclerViewSuggestions)
        await { history.let { layout(it); texts(it) }.takeIf { "Дрель" in it } }

        // a second query
        val field2 = again.findViewById<EditText>(R.id.editTextSearch)
        field2.setText("Перфоратор")
        await { history.let { layout(it); texts(it) }.takeIf { "Перфоратор Gromm P-26" in it } }
        field2.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        val listing2 = await { (screen(home) as? ChildCatalogFragment)?.takeIf { it != listing } }
        val texts2 = listed(listing2) { "Перфоратор Gromm P-26" in it && "Перфоратор Voltar PR-32 Pro" in it }
        assertTrue(texts2.toString(), texts2.none { it.startsWith("Дрель") })
    }

    /** The search on an empty field: a blank query is not searched and the search stays open; a query nothing matches says so. */
    @Test
    fun blankSearchIsNotSubmitted() {
        val home = startHome()
        await { (screen(home) as? NewMainFragment)?.view?.findViewById<View>(R.id.searchField) }.performClick()
        val search = await { (screen(home) as? SearchFragment)?.view }
        val field = search.findViewById<EditText>(R.id.editTextSearch)
        field.setText("   ")
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        repeat(10) { idle() }
        assertTrue(screen(home) is SearchFragment)
        assertTrue(server.received().toString(), server.received().none { it.contains("search/product-listing") })

        field.setText("Кувалда")
        await { texts(search).takeIf { app.getString(R.string.search_nothing_found, "Кувалда") in it } }
    }

    /** A category's tag page group opens its tag pages; a tag page lists the category's products of that selection. */
    @Test
    fun tagPageOfACategoryListsItsSelection() {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c1", title = "Электроинструмент"))
        listed(screen) { "Подборки" in it && "Дрель ударная Voltar DU-750" in it }
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategories)
        (0 until list.childCount).map { list.getChildAt(it) }.first { texts(it) == listOf("Подборки") }.performClick()
        val home = screen.requireActivity()
        val tags = await { (screen(home) as? TagsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); "Аккумуляторные" in texts(it) } }
        val chip = generateSequence(listOf<View>(tags)) { level -> level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() } }
            .flatten().first { it is ChipView && "Аккумуляторные" in texts(it) }
        tap(chip, chip.findViewById(R.id.color_first_text_view))

        val tagPage = await { (screen(home) as? ChildCatalogFragment)?.takeIf { it != screen } }
        val texts = listed(tagPage) { "Шуруповерт аккумуляторный Voltar SA-18" in it }
        assertTrue(texts.toString(), "Дрель ударная Voltar DU-750" !in texts && "Аккумуляторные" in texts)
        assertTrue(server.received().toString(), server.received().count { it.startsWith("POST ") && it.contains("search/products-settings/") } >= 2)

        // back on the tag pages, a second one
        home.onBackPressedDispatcher.onBackPressed()
        val tags2 = await { (screen(home) as? TagsFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { layout(it); "Шлифмашины" in texts(it) } }
        val chip2 = generateSequence(listOf<View>(tags2)) { level -> level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() } }
            .flatten().first { it is ChipView && "Шлифмашины" in texts(it) }
        tap(chip2, chip2.findViewById(R.id.color_first_text_view))
        val tagPage2 = await { (screen(home) as? ChildCatalogFragment)?.takeIf { it != screen && it != tagPage } }
        val texts2 = listed(tagPage2) { "УШМ Krona U-125" in it && "УШМ Almaz U-230" in it }
        assertTrue(texts2.toString(), "Шлифмашины" in texts2 && texts2.none { it.startsWith("Шуруповерт ") || it.startsWith("Дрель ") })
    }

    /** The brands link lists the brands of the store, searched and filtered by category. */
    @Test
    fun brandsLinkListsTheBrands() {
        val screen = openLink(Redirect(RedirectType.MAKES))
        assertTrue(screen is ManufacturersFragment)
        val list = await { screen.view?.findViewById<RecyclerView>(R.id.recyclerView)?.takeIf { (it.adapter?.itemCount ?: 0) >= 5 } }
        layout(list)
        val texts = texts(list)
        assertTrue(texts.toString(), listOf("Voltar", "Krona", "Gromm", "Sadovnik", "Almaz").all { it in texts })
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("makes/") })

        // a search no brand matches hides the list for the empty state; another finds its brand, whose catalog opens
        val view = screen.requireView()
        val field = view.findViewById<SearchField>(R.id.searchField).editText
        field.setText("xyz")
        val nothing = await { view.findViewById<View>(R.id.stickyHeader).takeIf { it.visibility == View.VISIBLE && view.findViewById<View>(R.id.swipeRefresh).visibility == View.GONE } }
        repeat(3) { idle() }
        assertTrue("${nothing.height} ${texts(nothing)}", nothing.height > 0 && texts(nothing).isNotEmpty()) // it tells that nothing was found
        val menu = view.findViewById<Toolbar>(R.id.toolbar).menu // the toolbar holds the filter its code handles, titled
        assertTrue((0 until menu.size()).map { menu.getItem(it).itemId } == listOf(R.id.manufacturersFilters) && menu.getItem(0).title != "Manufacturers filters")
        field.setText("Kro")
        list.requestLayout() // laid out by the window again
        val row = await { (0 until list.childCount).map(list::getChildAt).takeIf { rows -> rows.none { "Voltar" in texts(it) } }?.firstOrNull { "Krona" in texts(it) && it.isShown } }
        assertTrue("${row.height}", row.height in 1..row.rootView.height)
        tap(row.rootView, row)
        val brand = await { (screen(screen.requireActivity()) as? ChildCatalogFragment)?.takeIf { it.view != null } }
        val products = listed(brand) { "Дрель безударная Krona D-500" in it && "УШМ Krona U-125" in it }
        assertTrue(products.toString(), products.none { "Voltar" in it || "Gromm" in it })

        // back on the brands, the field shows the query the list is filtered by
        val home = screen.requireActivity().apply { onBackPressedDispatcher.onBackPressed() }
        val again = await { screen.view?.takeIf { screen(home) === screen } }
        assertEquals("Kro", again.findViewById<SearchField>(R.id.searchField).editText.text.toString())
        // cleared, its filter button opens the categories below their titled bar, no spinner left; a touch on one lists its brands
        again.findViewById<SearchField>(R.id.searchField).editText.setText("")
        tap(again.rootView, again.findViewById(R.id.manufacturersFilters))
        val request = await { shadowOf(home).nextStartedActivityForResult }.intent
        val filters = Robolectric.buildActivity(ManufacturersFiltersActivity::class.java, request).setup().get()
        val (bar, categories) = filters.findViewById<Toolbar>(R.id.appToolbar) to filters.findViewById<RecyclerView>(R.id.listView)
        val garden = await { (0 until categories.childCount).map(categories::getChildAt).firstOrNull { "Садовая техника" in texts(it) } }
        assertTrue("${texts(bar)} ${bar.bottom} > ${categories.top}", texts(bar) == listOf(app.getString(R.string.manufacturers_filters)) && IntArray(2).also(bar::getLocationInWindow)[1] + bar.height <= IntArray(2).also(categories::getLocationInWindow)[1] && !filters.findViewById<View>(R.id.pbLoading).isShown)
        tap(garden.rootView, garden)
        shadowOf(home).receiveResult(request, shadowOf(filters).resultCode, shadowOf(filters).resultIntent)
        val brands = again.findViewById<RecyclerView>(R.id.recyclerView)
        await { brands.requestLayout(); (0 until brands.childCount).flatMap { texts(brands.getChildAt(it)) }.takeIf { "Sadovnik" in it && "Krona" !in it } }
        // opened again, its "all" row lifts the filter: the button shows the plain filter icon again
        tap(again.rootView, again.findViewById(R.id.manufacturersFilters))
        val request2 = await { shadowOf(home).nextStartedActivityForResult }.intent
        val filters2 = Robolectric.buildActivity(ManufacturersFiltersActivity::class.java, request2).setup().get()
        val all = await { filters2.findViewById<RecyclerView>(R.id.listView).getChildAt(0)?.takeIf { app.getString(R.string.category_all) in texts(it) } }
        tap(all.rootView, all)
        shadowOf(home).receiveResult(request2, shadowOf(filters2).resultCode, shadowOf(filters2).resultIntent)
        assertEquals(app.getDrawable(R.drawable.ic_filter_24)!!.constantState, again.findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.manufacturersFilters).icon!!.constantState)
    }

    /**
     * A brand the store refuses to keep as a favourite is reported; two brands' listings mark their brands as
     * favourites; the favourite brands list shows both; marking again removes one.
     */
    @Test
    fun brandMarkedAsFavouriteIsListedAmongTheFavouriteBrands() {
        startHome()
        // first, as the snackbars of the activities left behind would queue its report
        val unknown = link(Redirect(RedirectType.MAKE, "b404", title = "Нет такого"))
        await { unknown.requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.action_add_to_favorite)?.takeIf { it.isVisible } }
        unknown.requireView().findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_to_favorite, 0)
        await { texts(unknown.requireActivity().window.decorView).takeIf { "Бренд не найден" in it } }

        var screen: Fragment? = null
        for ((id, name, product) in listOf(Triple("b1", "Voltar", "Перфоратор Voltar PR-32 Pro"), Triple("b2", "Krona", "Дрель безударная Krona D-500"))) {
            screen = link(Redirect(RedirectType.MAKE, id, title = name))
            listed(screen) { product in it }
            val menu = screen.requireView().findViewById<Toolbar>(R.id.toolbar).menu
            assertTrue(menu.findItem(R.id.action_add_to_favorite).isVisible)
            val asked = server.received().count { it.startsWith("POST ") && it.contains("favorites/make/") }
            menu.performIdentifierAction(R.id.action_add_to_favorite, 0)
            await { server.received().takeIf { r -> r.count { it.startsWith("POST ") && it.contains("favorites/make/") } > asked } }
        }

        // the main page's brands entry opens the favourite brands
        val home = screen!!.requireActivity()
        val navController = (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        navController.navigate(R.id.favoriteMakesFragment)
        val favourites = await { (screen(home) as? FavoriteMakesFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { layout(it); texts(it) }?.takeIf { "Voltar" in it && "Krona" in it } }
        assertTrue(favourites.toString(), "Gromm" !in favourites)
        assertTrue((screen(home) as FavoriteMakesFragment).requireView().findViewById<Toolbar>(R.id.toolbar).menu.findItem(R.id.menu_favorites_clear)?.isVisible == true) // its clear-all shown

        // a touch on Krona's row, which fits the screen, opens its products; back to the favourites
        val favouriteRows = (screen(home) as FavoriteMakesFragment).requireView().findViewById<RecyclerView>(R.id.recyclerView).also { it.requestLayout() }
        val krona = await { (0 until favouriteRows.childCount).map(favouriteRows::getChildAt).firstOrNull { "Krona" in texts(it) && it.isShown } }
        assertTrue("${krona.height}", krona.height in 1..krona.rootView.height)
        tap(krona.rootView, krona)
        val kronaProducts = listed(await { (screen(home) as? ChildCatalogFragment)?.takeIf { it.view != null && it != screen } }) { "Дрель безударная Krona D-500" in it }
        assertTrue(kronaProducts.toString(), kronaProducts.none { "Voltar" in it })
        home.onBackPressedDispatcher.onBackPressed()
        await { screen(home) as? FavoriteMakesFragment }

        // its toolbar's back arrow leaves it
        val toolbar = (screen(home) as FavoriteMakesFragment).requireView().findViewById<Toolbar>(R.id.toolbar)
        assertTrue(toolbar.navigationIcon != null)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.filterIsInstance<ImageView>().single().performClick()
        val again = await { (screen(home) as? ChildCatalogFragment)?.view }
        again.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.action_add_to_favorite, 0)
        await { server.received().takeIf { r -> r.any { it.startsWith("DELETE ") && it.contains("favorites/makes/b2/") } } }
        // the system back leaves it as well
        navController.navigate(R.id.favoriteMakesFragment)
        await { (screen(home) as? FavoriteMakesFragment)?.view }
        home.onBackPressedDispatcher.onBackPressed()
        await { (screen(home) as? ChildCatalogFragment)?.view }
    }

    /** A type-of-work link shows the categories of that type of work (two of them opened); one the store refuses shows its message. */
    @Test
    fun workTypeLinkShowsItsCategories() {
        val screen = openLink(Redirect(RedirectType.WORK_TYPE, "c1", title = "Электроинструмент"))
        assertTrue(screen is WorkTypeCategoriesFragment)
        val texts = await { screen.view?.let { v -> v.findViewById<RecyclerView>(R.id.itemList)?.also { layout(it) }; texts(v) }?.takeIf { "Дрели" in it } }
        assertTrue(texts.toString(), listOf("Шуруповерты", "Перфораторы").all { it in texts })
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("work-type/c1/") })

        // a category of the type of work opens its child categories for that type of work; back, a second one
        for ((category, id, brand) in listOf(Triple("Дрели", "c11", "Krona" to "Дрель безударная Krona D-500"), Triple("Шуруповерты", "c12", "Gromm" to "Шуруповерт сетевой Gromm SS-300"))) {
            val list = await { (screen(screen.requireActivity()) as? WorkTypeCategoriesFragment)?.view?.findViewById<RecyclerView>(R.id.itemList)?.takeIf { layout(it); it.childCount > 0 } }
            (0 until list.childCount).map { list.getChildAt(it) }.first { category in texts(it) && it.hasOnClickListeners() }.performClick()
            val child = await { (screen(screen.requireActivity()) as? WorkTypeChildCategoriesFragment)?.view }
            await { server.received().takeIf { r -> r.any { it.startsWith("GET ") && it.contains("work-type/c1/$id/") } } }
            await { child.findViewById<RecyclerView>(R.id.recyclerView).let { layout(it); texts(it) }.takeIf { category in it && "Сверла" in it } } // its rows drawn, its consumables among them
            assertEquals(category, child.findViewById<Toolbar>(R.id.toolbar).title.toString()) // under the category's name
            // its brand row opens the brand's catalog
            val name = generateSequence(listOf<View>(child.findViewById<RecyclerView>(R.id.recyclerView).also { layout(it) })) { level -> level.flatMap { v -> if (v is ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }.takeIf { it.isNotEmpty() } }
                .flatten().first { it is TextView && it.text.toString() == brand.first }
            (name.parent as ViewGroup).let { item -> (0 until item.childCount).map(item::getChildAt).first { it.hasOnClickListeners() } }.performClick()
            listed(await { (screen(screen.requireActivity()) as? ChildCatalogFragment)?.takeIf { it.view != null } }) { brand.second in it }
            screen.requireActivity().onBackPressedDispatcher.onBackPressed()
            screen.requireActivity().onBackPressedDispatcher.onBackPressed()
        }

        val unknown = link(Redirect(RedirectType.WORK_TYPE, "c404", title = "Нет такого"))
        assertTrue(unknown is WorkTypeCategoriesFragment)
        await { composeTexts(unknown.requireView()).takeIf { "Вид работ не найден" in it } }
    }

    /** The type of work after the system dropped the app: the restored child categories of a type of work load again. */
    @Test
    fun workTypeChildCategoriesLoadAgainWhenRestored() {
        startHome()
        val shown = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.WORK_TYPE, "c1", title = "Электроинструмент"))).setup()
        val list = await { (screen(shown.get()) as? WorkTypeCategoriesFragment)?.view?.findViewById<RecyclerView>(R.id.itemList)?.takeIf { layout(it); it.childCount > 0 } }
        (0 until list.childCount).map { list.getChildAt(it) }.first { "Дрели" in texts(it) && it.hasOnClickListeners() }.performClick()
        await { (screen(shown.get()) as? WorkTypeChildCategoriesFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { layout(it); texts(it) }?.takeIf { "Сверла" in it } }
        val saved = Bundle().also { shown.saveInstanceState(it).pause().stop().destroy() }
        val restored = Robolectric.buildActivity(HomeActivity::class.java, shown.intent).setup(saved).get()
        await { (screen(restored) as? WorkTypeChildCategoriesFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { layout(it); texts(it) }?.takeIf { "Сверла" in it } }
    }

    /** The products the user has looked at (two) are listed by the "viewed products" link; with none looked at, it says so. */
    @Test
    fun viewedProductsLinkListsTheProductsLookedAt() {
        startHome()
        val empty = link(Redirect(RedirectType.LATEST_VIEWINGS))
        assertTrue(empty is ViewedProductsFragment)
        await { texts(empty.requireView()).takeIf { app.getString(R.string.no_view) in it } }
        // what the product card records when it shows a product (ProductViewModel.saveViewingProduct)
        val history = LocalDataSource(app, Gson(), app.preferenceStorage)
        Thread { listOf("p1", "p3").forEach(history::putViewingProduct) }.apply { start(); join() } // off the main thread, as its io scheduler
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, Redirect(RedirectType.LATEST_VIEWINGS))).setup().get()
        val screen = await { screen(home) as? ViewedProductsFragment }
        val texts = await { screen.view?.findViewById<RecyclerView>(R.id.recyclerView)?.let { layout(it); texts(it) }?.takeIf { "Дрель ударная Voltar DU-750" in it } }
        assertTrue(texts.toString(), "Шуруповерт аккумуляторный Voltar SA-18" in texts)
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("products/detailed-info/") })
    }

    /** The scanner on a wrong code: a scanned code the store does not know is looked up and reported, and the scanner stays open. */
    @Test
    fun scannedUnknownCodeIsReportedAndTheScannerStays() {
        val home = startHome()
        app.preferenceStorage.setBarcodeSearchHistoryOnboardingShown(true)
        (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.navigate(R.id.barcodeScannerFragment)
        val scanner = await { (screen(home) as? BarcodeScannerFragment)?.takeIf { it.view != null } }
        // the camera is a device: its decoded code enters through the scanner's own result callback
        val callback = BarcodeScannerFragment::class.java.getDeclaredField("barcodeCallback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
        callback.barcodeResult(BarcodeResult(Result("0000000000000", null, null, BarcodeFormat.EAN_13), null))
        await { texts(home.window.decorView).takeIf { "Товар со штрихкодом 0000000000000 не найден" in it } }
        assertTrue(server.received().toString(), server.received().any { it.startsWith("GET ") && it.contains("search/barcode/") })
        assertTrue(screen(home) is BarcodeScannerFragment)
    }

    /** A scanned code the store knows opens the card of its product (a barcode, then a product's article number). */
    @Test
    fun scannedKnownCodeOpensItsProduct() {
        val home = startHome()
        app.preferenceStorage.setBarcodeSearchHistoryOnboardingShown(true)
        for ((code, id) in listOf("4600000000011" to "p1", "100003" to "p3")) {
            (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.navigate(R.id.barcodeScannerFragment)
            val scanner = await { (screen(home) as? BarcodeScannerFragment)?.takeIf { it.view != null } }
            val callback = BarcodeScannerFragment::class.java.getDeclaredField("barcodeCallback").apply { isAccessible = true }.get(scanner) as BarcodeCallback
            callback.barcodeResult(BarcodeResult(Result(code, null, null, BarcodeFormat.EAN_13), null))
            await { (screen(home) as? ProductAbFragment)?.view }
            await { server.received().takeIf { r -> r.any { it.startsWith("GET ") && it.contains("products/$id/") } } }
        }
    }

    /**
     * The scanner's history button lists the products found by earlier scans as rows a touch opens; an empty
     * history asks the store for nothing. The remote setting search_barcode is on: the first start's main page shows
     * the scanner's onboarding (it once crashed, then was dismissed unseen by the region choice), which a touch closes
     * for good; the scanner's first opening shows its history onboarding (it once crashed). Its buttons answer touches.
     */
    @Test
    fun scannerHistoryListsTheScannedProducts() {
        server.setDeviceSetting("forced_remote_params", """[{"name": "search_barcode", "value": "1"}]""")
        val home = startHome()
        // the main page the first start leads to shows the scanner's onboarding; a touch closes it (once it may be closed)
        fun onboarding(activity: FragmentActivity) = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)?.childFragmentManager?.findFragmentByTag(OnboardingBarcodeScannerDialog::class.java.name)
        val shown = await { onboarding(home)?.view?.takeIf { it.isShown && it.width > 0 && it.height > 0 } }
        Thread.sleep(2000)
        tap(shown.rootView, shown)
        assertTrue(onboarding(home) == null)
        // ... and does not come back on the next start
        val next = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup().get()
        await { (screen(next) as? NewMainFragment)?.takeIf { it.isResumed } }.also { repeat(5) { idle() } }
        assertTrue(onboarding(next) == null)
        // a button of the scanner once it is laid out and settled
        fun scannerButton(id: Int): View = await { (screen(home) as? BarcodeScannerFragment)?.view?.findViewById<View>(id)?.takeIf { it.isShown && it.width > 0 } }.also { repeat(10) { idle() } }
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA) // the user allows the camera
        val navController = (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController
        navController.navigate(R.id.barcodeScannerFragment)
        // the scanner's first opening shows its history onboarding, whose button a touch closes
        fun tip() = (screen(home)?.parentFragmentManager?.findFragmentByTag(OnboardingBarcodeSearchHistory::class.java.name) as? DialogFragment)?.dialog
        val tipView = await { tip()?.window?.decorView?.takeIf { it.isShown && it.width > 0 } }.also { repeat(5) { idle() } }
        tap(tipView, tipView.findViewById(R.id.icon_2))
        assertTrue(tip()?.isShowing != true && "Icon 2" !in texts(tipView))
        tap(home.window.decorView, scannerButton(R.id.ivTorch))
        val none = await { (screen(home) as? BarcodeSearchHistoryFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        repeat(10) { idle() }
        assertTrue((none.adapter?.itemCount ?: 0) == 0 && server.received().none { it.contains("products/detailed-info/") })
        // its bar shows its title, and its arrow goes back to the scanner, whose close button closes it
        val bar = (screen(home) as BarcodeSearchHistoryFragment).requireView().findViewById<Toolbar>(R.id.toolbar)
        assertEquals(listOf(app.getString(R.string.barcode_search_history_title)), texts(bar))
        tap(bar.rootView, (0 until bar.childCount).map(bar::getChildAt).first { it is ImageButton })
        tap(home.window.decorView, scannerButton(R.id.ivClose))
        await { screen(home) as? NewMainFragment }

        listOf("p1", "p3").forEach(app.preferenceStorage::addViewedProductId) // what a successful scan records
        // the main page's scanner block opens the scanner
        navController.navigate(R.id.barcodeScannerFragment)
        tap(home.window.decorView, scannerButton(R.id.ivTorch))
        val history = await { (screen(home) as? BarcodeSearchHistoryFragment)?.view?.findViewById<RecyclerView>(R.id.recyclerView) }
        // the window lays out the scanned products' rows; a touch on one opens its card
        val row = await { (0 until history.childCount).map(history::getChildAt).firstOrNull { r -> r.isShown && r.height > 0 && texts(r).any { it.startsWith("Дрель ударная Voltar") || it.startsWith("Шуруповерт аккумуляторный Voltar") } } }
        assertTrue(server.received().toString(), server.received().any { it.startsWith("POST ") && it.contains("products/detailed-info/") })
        tap(row.rootView, row)
        await { (screen(home) as? ProductAbFragment)?.view }
    }

    /** The scanner's history onboarding shown, the app sent to the background closes it (it once crashed); back, the scanner shows without it. */
    @Test
    fun scannerHistoryOnboardingClosesWhenTheAppGoesToTheBackground() {
        startHome()
        val controller = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup()
        val home = controller.get()
        await { (screen(home) as? NewMainFragment)?.takeIf { it.isResumed } }
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        (home.supportFragmentManager.findFragmentById(R.id.fragment_container) as NavHostFragment).navController.navigate(R.id.barcodeScannerFragment)
        fun tip() = screen(home)?.parentFragmentManager?.findFragmentByTag(OnboardingBarcodeSearchHistory::class.java.name)
        await { (tip() as? DialogFragment)?.dialog?.window?.decorView?.takeIf { it.isShown && it.width > 0 } }
        controller.pause().stop()
        idle()
        controller.start().resume()
        await { (screen(home) as? BarcodeScannerFragment)?.takeIf { it.isResumed } }.also { repeat(5) { idle() } }
        assertTrue(tip() == null)
    }

    /** The catalog tab's error path: with the store out of reach the tab shows the error instead of the categories; retry loads them. */
    @Test
    fun catalogTabShowsTheErrorAndRetryLoadsTheCategories() {
        val home = startHome()
        val port = server.port()
        server.stop()
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_catalog
        val catalog = await { (screen(home) as? NewRubricatorFragment)?.takeIf { it.view != null } }
        val categories = catalog.requireView().findViewById<ViewFlipper>(R.id.vfCategories)
        await { categories.takeIf { it.displayedChild == 1 } }
        val error = categories.getChildAt(1)
        assertTrue(texts(error).toString(), texts(error).isNotEmpty())

        server = StoreServer.start(port)
        error.findViewById<View>(R.id.btnRetry).performClick()
        val rows = categories.findViewById<RecyclerView>(R.id.rvCategory)
        await { rows.takeIf { categories.displayedChild == 0 }?.let { layout(it); texts(it) }?.takeIf { "Электроинструмент" in it } }
    }

    // --- the app's start ---

    /** Launcher -> splash -> first start's region choice (the first region) -> home, as AppStartTest. */
    private fun startHome(): HomeActivity {
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        Robolectric.buildActivity(SplashActivity::class.java, launcher).setup()
        val choice = Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
        val regions = await { (screen(choice) as? RegionsFragment)?.view?.findViewById<RecyclerView>(R.id.resultsList)?.takeIf { it.childCount > 0 } }
        regions.getChildAt(0).findViewById<View>(R.id.frame)!!.performClick()
        return Robolectric.buildActivity(HomeActivity::class.java, startedActivity()).setup().get()
    }

    /** The catalog tab of the bottom bar, once its categories have loaded. */
    private fun openCatalogTab(home: HomeActivity = startHome()): NewRubricatorFragment {
        home.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.action_catalog
        return await {
            (screen(home) as? NewRubricatorFragment)?.takeIf {
                (it.view?.findViewById<RecyclerView>(R.id.rvCategory)?.adapter?.itemCount ?: 0) > 0
            }
        }
    }

    /** A link's redirect into home (as a push or a parsed link opens it) after the first start. */
    private fun openLink(redirect: Redirect): Fragment {
        startHome()
        return link(redirect)
    }

    /** A link's redirect into home once the app has started. */
    private fun link(redirect: Redirect): Fragment {
        val home = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createRedirectIntent(app, redirect)).setup().get()
        return await { screen(home)?.takeIf { it !is NewMainFragment && it.view != null } }
    }

    private lateinit var filtersRequest: Intent

    /**
     * The drills' listing (a category link), its sort row's filter button -> the filters screen the listing starts for its
     * result, once that screen has counted the products of the listing's filters.
     */
    private fun openFilters(): Pair<Fragment, FiltersActivity> {
        val screen = openLink(Redirect(RedirectType.CATEGORY, "c11", title = "Дрели"))
        listed(screen) { "Дрель безударная Krona D-500" in it && "Дрель ударная Voltar DU-750" in it }
        return screen to filtersOf(screen, 2)
    }

    /** The filters screen a listing's filter button starts for its result, once it has counted [count] products. */
    private fun filtersOf(screen: Fragment, count: Int): FiltersActivity {
        val list = screen.requireView().findViewById<RecyclerView>(R.id.recyclerViewCategories)
        layout(list)
        val sortRow = (0 until list.childCount).map { list.getChildAt(it) }.first { "По популярности" in texts(it) } as ViewGroup
        (0 until sortRow.childCount).map { sortRow.getChildAt(it) }.first { it is ImageView && it.visibility == View.VISIBLE }.performClick()
        filtersRequest = await { shadowOf(screen.requireActivity()).nextStartedActivityForResult }.intent
        assertTrue(filtersRequest.component?.className, filtersRequest.component?.className == FiltersActivity::class.java.name)
        val filters = Robolectric.buildActivity(FiltersActivity::class.java, filtersRequest).setup().get()
        val apply = filters.findViewById<TextView>(R.id.thirdButton)
        await { apply.takeIf { it.isEnabled && it.text == app.resources.getQuantityString(R.plurals.apply_filter_item, count, count) } }
        return filters
    }

    private fun editTextOf(v: View): EditText? = v as? EditText ?: (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { editTextOf(g.getChildAt(it)) } }

    /** The texts of the Compose views inside [root] (the error surface of the state views). */
    private fun composeTexts(root: View): List<String> {
        val out = mutableListOf<String>()
        fun walk(v: View) {
            if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true).forEach { n -> n.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text } }
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(root)
        return out
    }

    private fun composeClick(root: View, text: String) {
        fun walk(v: View): Boolean {
            if (v is ViewRootForTest) v.semanticsOwner.getAllSemanticsNodes(true).forEach { n ->
                val click = n.config.getOrNull(SemanticsActions.OnClick)
                if (click != null && text in n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }) { click.action?.invoke(); return true }
            }
            return v is ViewGroup && (0 until v.childCount).any { walk(v.getChildAt(it)) }
        }
        assertTrue("no clickable '$text'", walk(root))
        idle()
    }

    /** The texts of a catalog listing (its subcategories and products) once [ready] holds for them. */
    private fun listed(screen: Fragment, ready: (List<String>) -> Boolean): List<String> = await {
        screen.view?.findViewById<RecyclerView>(R.id.recyclerViewCategories)?.let { layout(it); texts(it) }?.takeIf(ready)
    }

    /** A finger's tap on [target] (a view inside [root]), dispatched to [root] as the window would. */
    private fun tap(root: View, target: View) {
        var x = target.width / 2f
        var y = target.height / 2f
        var v: View = target
        while (v !== root) {
            x += v.left - v.scrollX
            y += v.top - v.scrollY
            v = v.parent as View
        }
        val time = android.os.SystemClock.uptimeMillis()
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time, android.view.MotionEvent.ACTION_DOWN, x, y, 0))
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(time, time + 50, android.view.MotionEvent.ACTION_UP, x, y, 0))
        idle()
    }

    private fun layout(list: RecyclerView) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
    }

    private fun screen(activity: FragmentActivity) =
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

    /** The texts a view shows, in layout order. */
    private fun texts(view: View): List<String> {
        val texts = mutableListOf<String>()
        fun walk(v: View) {
            if (v.visibility != View.VISIBLE) return
            if (v is TextView && !v.text.isNullOrBlank()) texts += v.text.toString()
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(view)
        return texts
    }

    /** The favourite makes' onboarding shown over the catalog, the screen recreated by the system (a rotation) shows it again with its make's filled icon. */
    @Test
    fun favoriteMakesOnboardingComesBackWhenTheScreenIsRecreated() {
        startHome()
        val shown = Robolectric.buildActivity(HomeActivity::class.java, HomeActivity.createIntent(app)).setup()
        OnboardingFavoriteMakesDialog.create(true, false) {}.show(openCatalogTab(shown.get()).parentFragmentManager, "onboarding")
        idle()
        shown.recreate()
        val icon = await { screen(shown.get())?.parentFragmentManager?.findFragmentByTag("onboarding")?.view?.findViewById<ImageView>(R.id.iconImage)?.takeIf { it.isAttachedToWindow } }
        assertEquals(app.getDrawable(R.drawable.ic_body_filled)!!.constantState, icon.drawable.constantState)
    }
}

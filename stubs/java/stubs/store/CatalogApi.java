/*
 * Stand-in for the store's server: start-up settings, regions, main page, category tree, listings
 * with search, filters and sorting, product card, reviews and questions, brands, promo pages, shops.
 */
package stubs.store;

import static stubs.store.Store.err;
import static stubs.store.Store.l;
import static stubs.store.Store.m;
import static stubs.store.Store.page;
import static stubs.store.Store.price;
import static stubs.store.Store.redirect;
import static stubs.store.Store.s;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

final class CatalogApi {
    static final List<Object> SORTS = l(m("id", "popular", "name", "По популярности"), m("id", "price", "name", "Сначала дешевле"),
            m("id", "price_desc", "name", "Сначала дороже"), m("id", "rating", "name", "По рейтингу"));

    /** Tag pages: a named selection of a category's products (id -> name, the word their names hold). */
    static final Map<String, String[]> TAGPAGES = Map.of("t1", new String[]{"Аккумуляторные", "аккумулятор"}, "t2", new String[]{"Шлифмашины", "ушм"});

    static List<Object> withTagFilter(List<Object> tagFilter, List<Object> filters) {
        List<Object> out = new ArrayList<>(tagFilter);
        out.addAll(filters);
        return out;
    }

    static boolean inTagPage(Store.P p, String tagPageId) {
        String[] t = TAGPAGES.get(tagPageId);
        return t != null && p.name.toLowerCase(Locale.ROOT).contains(t[1]);
    }

    private CatalogApi() {
    }

    /** The filters of a listing request: brands, price range, in stock, with discount. */
    static final class Filters {
        final Set<String> brands = new LinkedHashSet<>();
        Double min, max;
        boolean inStock, discount;
        String tagPage;

        Filters(Store st, JsonObject body) {
            JsonElement fs = body.get("filters");
            if (fs == null || !fs.isJsonArray()) return;
            for (JsonElement e : fs.getAsJsonArray()) {
                if (!e.isJsonObject()) continue;
                JsonObject f = e.getAsJsonObject();
                String id = String.valueOf(s(f, "id"));
                if (id.equals("brand") && f.has("data") && f.get("data").isJsonArray()) {
                    for (JsonElement it : f.getAsJsonArray("data")) {
                        JsonObject item = it.getAsJsonObject();
                        if (!item.has("is_checked") || !item.get("is_checked").getAsBoolean()) continue;
                        for (JsonObject b : st.brands.values())
                            if (s(b, "id").equals(s(item, "id")) || s(b, "name").equalsIgnoreCase(String.valueOf(s(item, "name")))) brands.add(s(b, "id"));
                    }
                } else if (id.equals("price") && f.has("value") && f.get("value").isJsonObject()) {
                    min = f.getAsJsonObject("value").get("min").getAsDouble();
                    max = f.getAsJsonObject("value").get("max").getAsDouble();
                } else if (f.has("is_checked") && f.get("is_checked").getAsBoolean()) {
                    if (id.equals("in_stock")) inStock = true;
                    if (id.equals("discount")) discount = true;
                    if (id.startsWith("tagpage_")) tagPage = id.substring("tagpage_".length());
                }
            }
        }

        boolean any() {
            return !brands.isEmpty() || min != null || inStock || discount;
        }

        boolean test(Store.P p) {
            return (brands.isEmpty() || brands.contains(p.brand)) && (min == null || (p.price >= min && p.price <= max))
                    && (!inStock || p.stock() > 0) && (!discount || p.oldPrice > 0) && (tagPage == null || inTagPage(p, tagPage));
        }
    }

    /** Words of the query that must all occur in the product's name, sku, brand or category. */
    static boolean matches(Store st, Store.P p, String query) {
        if (query == null || query.isBlank()) return true;
        String hay = (p.name + " " + p.sku + " " + s(st.brands.get(p.brand), "name") + " " + s(st.categories.get(p.cat), "name")).toLowerCase(Locale.ROOT);
        for (String w : query.toLowerCase(Locale.ROOT).trim().split("\\s+")) if (!hay.contains(w)) return false;
        return true;
    }

    /** The listing's base set narrowed by the request's category, brand, query and filters, then sorted. */
    static List<Store.P> list(Store st, StoreServer.Req r, Predicate<Store.P> base, boolean withFilters) {
        String cat = r.s("category_id"), make = r.s("make_id"), query = r.s("query"), tagPage = r.s("tagpage_id");
        Set<String> cats = cat == null || cat.isEmpty() ? null : st.subtree(cat);
        Filters f = new Filters(st, r.body);
        List<Store.P> out = new ArrayList<>();
        for (Store.P p : st.products.values())
            if (base.test(p) && (cats == null || cats.contains(p.cat)) && (make == null || make.isEmpty() || make.equals(p.brand))
                    && matches(st, p, query) && (tagPage == null || inTagPage(p, tagPage)) && (!withFilters || f.test(p))) out.add(p);
        String sort = String.valueOf(r.s("selected_sort_type"));
        Comparator<Store.P> c = switch (sort) {
            case "price" -> Comparator.comparingInt(p -> p.price);
            case "price_desc" -> Comparator.comparingInt((Store.P p) -> p.price).reversed();
            case "rating" -> Comparator.comparingDouble((Store.P p) -> st.rating(p.id)).reversed();
            default -> Comparator.comparing((Store.P p) -> p.stock() == 0).thenComparing(p -> !p.hit).thenComparing(p -> -st.reviewCount(p.id));
        };
        out.sort(c);
        return out;
    }

    static Map<String, Object> productsPage(Store st, StoreServer.Req r, List<Store.P> ps) {
        return m("total", ps.size(), "items", st.products(page(ps, r.i("offset", 0), r.i("limit", 20)), r.owner(st)));
    }

    /** CatalogSettingsResponse: sort types, filters with the request's choices, total, subcategories and the category's article. */
    static Map<String, Object> settings(Store st, StoreServer.Req r, Predicate<Store.P> base, String title) {
        List<Store.P> all = list(st, r, base, false), shown = list(st, r, base, true);
        Filters f = new Filters(st, r.body);
        Set<String> brandIds = new LinkedHashSet<>();
        all.forEach(p -> brandIds.add(p.brand));
        List<Object> brandItems = new ArrayList<>();
        for (String b : brandIds)
            brandItems.add(m("id", b, "data_type", "collection_item", "name", s(st.brands.get(b), "name"), "is_checked", f.brands.contains(b)));
        int lo = all.stream().mapToInt(p -> p.price).min().orElse(0), hi = all.stream().mapToInt(p -> p.price).max().orElse(0);
        String cat = r.s("category_id");
        List<Object> subcats = new ArrayList<>();
        if (cat != null && st.categories.containsKey(cat)) for (JsonObject c : st.children(cat)) subcats.add(st.categoryJson(c, r.s("make_id")));
        List<Object> makes = new ArrayList<>();
        for (String b : brandIds) makes.add(st.brandJson(st.brands.get(b)));
        if (title == null && cat != null && st.categories.containsKey(cat)) title = s(st.categories.get(cat), "name");
        // a tag page's listing: its selection is a checked filter the product requests carry; a category lists its tag pages
        String tagPage = r.s("tagpage_id");
        List<Object> tagFilter = new ArrayList<>(), tagPages = new ArrayList<>();
        if (tagPage != null && TAGPAGES.containsKey(tagPage)) {
            title = TAGPAGES.get(tagPage)[0];
            tagFilter.add(m("id", "tagpage_" + tagPage, "data_type", "bool", "name", title, "is_checked", true));
        } else if (cat != null) {
            for (Map.Entry<String, String[]> t : TAGPAGES.entrySet())
                if (all.stream().anyMatch(p -> inTagPage(p, t.getKey())))
                    tagPages.add(m("name", t.getValue()[0], "page_name", t.getValue()[0], "tagpage_id", t.getKey(), "category_id", cat));
        }
        String sort = r.s("selected_sort_type");
        return m("site_id", cat, "title", title, "selected_sort_type", sort == null ? "popular" : sort, "sort_types", SORTS, "total", shown.size(),
                "applied_filters", f.any(), "make_id", r.s("make_id"), "categories", subcats, "makes", makes, "fast_filters", l(),
                "article_id", cat != null && st.categories.containsKey(cat) ? s(st.categories.get(cat), "article") : null,
                "tagpage_groups", tagPages.isEmpty() ? l() : l(m("id", "selections", "type", "tagpage", "group_name", "Подборки", "tagpages", tagPages)),
                "filters", withTagFilter(tagFilter, l(m("id", "brand", "data_type", "collection", "name", "Бренд", "data", brandItems, "is_opened", true),
                        m("id", "price", "data_type", "range", "name", "Цена", "unit", Store.CUR, "data", m("min", lo, "max", hi), "scale", 1,
                                "value", m("min", f.min == null ? lo : f.min, "max", f.max == null ? hi : f.max)),
                        m("id", "in_stock", "data_type", "bool", "name", "В наличии", "is_checked", f.inStock),
                        m("id", "discount", "data_type", "bool", "name", "Со скидкой", "is_checked", f.discount))));
    }

    static Predicate<Store.P> promoBase(Store st, String promoId) {
        List<String> ids = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("promo_pages"))
            if (s(e, "id").equals(promoId)) e.getAsJsonObject().getAsJsonArray("products").forEach(x -> ids.add(x.getAsString()));
        if (ids.isEmpty()) throw err(404, 404, "Страница не найдена");
        return p -> ids.contains(p.id);
    }

    /** The seeded entry of a list in store.json by its id; an id the store does not know is refused with its message. */
    static JsonObject seeded(Store st, String list, String id, String notFound) {
        for (JsonElement e : st.data.getAsJsonArray(list)) if (s(e, "id").equals(id)) return e.getAsJsonObject();
        throw err(404, 404, notFound);
    }

    /** Registers a products/settings pair of a listing kind. */
    static void listing(StoreServer s, Store st, String products, String settings, java.util.function.Function<StoreServer.Req, Predicate<Store.P>> base, String title) {
        s.on("POST", products, r -> productsPage(st, r, list(st, r, base.apply(r), true)));
        s.on("POST", settings, r -> settings(st, r, base.apply(r), title));
    }

    static void register(StoreServer s, Store st) {
        s.on("GET", "device/settings/", r -> {
            JsonObject answer = StoreServer.GSON.toJsonTree(m("id", "device", "type", "device_settings", "rules_widget_update", m("mode", "none"),
                    "viewed_products_storage_count", 20, "forced_remote_params", l(), "remote_config_system_settings", l())).getAsJsonObject();
            st.deviceSettings.entrySet().forEach(e -> answer.add(e.getKey(), e.getValue()));
            return answer;
        });
        s.on("POST", "parse-link/", r -> m("redirect", parseLink(st, String.valueOf(r.s("url")))));
        s.on("GET", "regions/", r -> {
            List<Object> items = new ArrayList<>();
            st.regions.values().forEach(x -> items.add(st.regionJson(x)));
            return m("items", items, "nearest_region_id", st.regionId(r),
                    "other_region", m("id", "0", "name", "Другой регион", "geo", m("lat", 55.75, "lng", 37.62)));
        });
        s.on("GET", "regions/nearest-by-coordinates/", r -> {
            double lat = Double.parseDouble(r.q.getOrDefault("lat", "0")), lng = Double.parseDouble(r.q.getOrDefault("lng", "0"));
            JsonObject best = st.regions.values().stream().min(Comparator.comparingDouble(x ->
                    Math.hypot(x.get("lat").getAsDouble() - lat, x.get("lng").getAsDouble() - lng))).orElseThrow();
            return m("nearest_region", st.regionJson(best));
        });
        s.on("GET", "shops/", r -> {
            List<Object> items = new ArrayList<>();
            st.regionShops(r).forEach(x -> items.add(st.shopJson(x)));
            return m("items", items);
        });

        // main page and content
        s.on("GET", "main-page/", r -> m("items", mainItems(st, r), "infinite_products", m("id", "hits", "title", "Хиты продаж")));
        s.on("GET", "main-page/items/{id}/", r -> {
            for (Map<String, Object> item : mainItems(st, r)) if (r.p.get("id").equals(item.get("id"))) return m("item", item);
            throw err(404, 404, "Блок не найден");
        });
        s.on("GET", "infinite-products/hits/", r -> infinite(st, r));
        s.on("POST", "tracking/view_recommendation_block/", r -> m());
        s.on("GET", "product-blocks/", r -> {
            String pid = r.qs("product_id");
            List<Object> blocks = l(st.productsBlock("hits", "Хиты продаж", st.hits(), r.owner(st), redirect("hits", null)));
            if (pid != null && st.products.containsKey(pid)) blocks.add(0, similar(st, r, st.product(pid)));
            return m("products_blocks", blocks, "infinite_products", m("id", "hits", "title", "Вам может понравиться"));
        });
        s.on("GET", "rubricator/product-blocks/", r -> m("product_blocks", l(st.productsBlock("hits", "Хиты продаж", st.hits(), r.owner(st), redirect("hits", null)))));
        s.on("GET", "promo-popup/{id}/", r -> {
            JsonObject popup = seeded(st, "promo_popups", r.p.get("id"), "Предложение не найдено");
            return m("promo_popup", m("id", s(popup, "id"), "title", s(popup, "title"), "text", s(popup, "text"),
                    "code", s(popup, "code"), "image", st.img("popup"), "auth_required", false));
        });
        s.on("GET", "promo-pages/{id}/", r -> {
            for (JsonElement e : st.data.getAsJsonArray("promo_pages")) {
                if (!s(e, "id").equals(r.p.get("id"))) continue;
                List<Store.P> ps = list(st, r, promoBase(st, r.p.get("id")), false);
                return m("id", s(e, "id"), "type", "promo_page", "title", s(e, "title"), "description", s(e, "description"),
                        "banner_url", st.img(s(e, "id")), "products", productsPage(st, r, ps));
            }
            throw err(404, 404, "Страница не найдена");
        });
        s.on("GET", "special-products/{id}/", r -> {
            String cat = r.qs("category_id");
            List<Store.P> ps = st.products.values().stream().filter(p -> p.oldPrice > 0).toList();
            Set<String> cats = new LinkedHashSet<>();
            ps.forEach(p -> cats.add(p.cat));
            List<Object> catJson = new ArrayList<>();
            for (String c : cats) catJson.add(m("id", c, "name", s(st.categories.get(c), "name"), "isSelected", c.equals(cat)));
            return m("id", r.p.get("id"), "name", "Специальные предложения", "categories", catJson,
                    "products", st.products(ps.stream().filter(p -> cat == null || cat.equals(p.cat)).toList(), r.owner(st)));
        });
        s.on("GET", "actions-page/", r -> m("items", l(m("item_type", "main_header", "title", "Акции", "subtitle", "Скидки и предложения недели"),
                m("item_type", "banner_block", "banner_block", m("id", "banners", "banners", banners(st, "BANNER"))),
                m("item_type", "product_block", "title", "Со скидкой", "product_block", discounted(st, r)))));
        s.on("GET", "information-menu/", r -> m("menu", l(m("id", "delivery", "type", "pages", "name", "Доставка"),
                m("id", "payment", "type", "pages", "name", "Оплата"), m("id", "about", "type", "pages", "name", "О магазине"))));
        s.on("GET", "pages/{id}/", r -> m("html", "<h1>" + r.p.get("id") + "</h1><p>Информационная страница стенда.</p>"));

        // categories, brands and listings
        s.on("GET", "rubricator/", r -> {
            String make = r.qs("make_id");
            List<Object> items = new ArrayList<>();
            for (JsonObject c : st.children(null))
                if (make == null || st.products.values().stream().anyMatch(p -> p.brand.equals(make) && st.subtree(s(c, "id")).contains(p.cat)))
                    items.add(st.categoryJson(c, make));
            return m("items", items, "sales", l());
        });
        s.on("GET", "rubricator/sales/", r -> m("sales", l(m("id", "sale", "name", "Товары со скидкой", "image", st.img("sale"),
                "redirect", redirect("sale", "all"), "category_type", "category"))));
        s.on("GET", "rubricator/{id}/subcategories/", r -> detailed(st, r));
        s.on("GET", "rubricator/{id}/group/", r -> detailed(st, r));
        s.on("GET", "work-type/{id}/", r -> {
            JsonObject c = st.categories.get(r.p.get("id"));
            if (c == null) throw err(404, 404, "Вид работ не найден");
            List<Object> cats = new ArrayList<>();
            st.children(s(c, "id")).forEach(x -> cats.add(st.categoryJson(x, null)));
            return m("categories", cats, "popular_categories", page(cats, 0, 2), "makes", makesIn(st, st.subtree(s(c, "id"))));
        });
        s.on("GET", "work-type/{id}/{cat}/", r -> {
            JsonObject c = st.categories.get(r.p.get("cat"));
            if (c == null) throw err(404, 404, "Категория не найдена");
            List<Object> cats = new ArrayList<>(), cons = new ArrayList<>();
            (st.children(s(c, "id")).isEmpty() ? List.of(c) : st.children(s(c, "id"))).forEach(x -> cats.add(st.categoryJson(x, null)));
            st.products.values().stream().filter(p -> st.subtree(s(c, "id")).contains(p.cat)).forEach(p -> cons.addAll((List<?>) st.consumableCats(p.id).get("items")));
            return m("categories", cats, "consumables", new ArrayList<>(new LinkedHashSet<>(cons)), "makes", makesIn(st, st.subtree(s(c, "id"))));
        });
        s.on("GET", "advert/{token}/", r -> m("advert_info", m("title", "Реклама", "text", "Рекламодатель: магазин инструментов", "token", r.p.get("token"))));
        s.on("GET", "makes/", r -> {
            String q = r.qs("query"), cat = r.qs("category_id");
            List<Object> items = new ArrayList<>();
            for (JsonObject b : st.brands.values())
                if ((q == null || s(b, "name").toLowerCase(Locale.ROOT).contains(q.toLowerCase(Locale.ROOT)))
                        && (cat == null || st.products.values().stream().anyMatch(p -> p.brand.equals(s(b, "id")) && st.subtree(cat).contains(p.cat))))
                    items.add(st.brandJson(b));
            return m("total", items.size(), "items", page(items, r.i("offset", 0), r.i("limit", 50)));
        });
        s.on("GET", "makes-settings/", r -> {
            List<Object> cats = new ArrayList<>();
            for (JsonObject c : st.children(null))
                cats.add(m("id", s(c, "id"), "type", "category", "name", s(c, "name"), "makes_count",
                        (int) st.products.values().stream().filter(p -> st.subtree(s(c, "id")).contains(p.cat)).map(p -> p.brand).distinct().count()));
            return m("categories", cats);
        });
        listing(s, st, "search/products/", "search/products-settings/", r -> p -> true, null);
        s.on("POST", "search/product-listing/", r -> {
            Map<String, Object> page = productsPage(st, r, list(st, r, p -> true, true));
            String q = String.valueOf(r.s("query")).trim();
            for (JsonObject c : st.categories.values())
                if (s(c, "name").equalsIgnoreCase(q)) page.put("search_redirect", m("redirect", redirect("category", s(c, "id")), "category_id", s(c, "id")));
            return page;
        });
        s.on("POST", "search/product-listing-settings/", r -> settings(st, r, p -> true, r.s("query")));
        listing(s, st, "sales/{id}/products/", "sales/{id}/settings/", r -> p -> p.oldPrice > 0, "Товары со скидкой");
        listing(s, st, "hits/products/", "hits/settings/", r -> p -> p.hit, "Хиты продаж");
        listing(s, st, "recommendations/{id}/products/", "recommendations/{id}/settings/", r -> {
            String pid = r.s("product_id");
            Store.P of = pid == null ? null : st.products.get(pid);
            return of == null ? p -> p.hit : p -> p.cat.equals(of.cat) && !p.id.equals(of.id);
        }, "Рекомендации");
        listing(s, st, "holidays/{id}/products/", "holidays/{id}/settings/", r -> promoBase(st, s(seeded(st, "holidays", r.p.get("id"), "Праздник не найден"), "promo")), "Сезон в саду");
        s.on("GET", "holidays/{id}/", r -> {
            JsonObject h = seeded(st, "holidays", r.p.get("id"), "Праздник не найден");
            return m("id", s(h, "id"), "type", "holiday", "name", s(h, "name"), "text", s(h, "text"),
                "top_banner", st.img("holiday"), "desired_gifts_title", "Что подарить", "desired_gifts", st.products(list(st, r, promoBase(st, s(h, "promo")), false), r.owner(st)));
        });
        listing(s, st, "products/{id}/consumables/", "products/{id}/consumables-settings/",
                r -> p -> st.consumables(r.p.get("id")).contains(p.id), "Расходные материалы");
        s.on("GET", "search/suggest/", r -> suggest(st, r));
        s.on("POST", "search/suggest/", r -> {
            String q = r.s("query");
            List<String> h = r.owner(st).searches;
            if (q != null && !q.isBlank()) { h.remove(q); h.add(0, q); }
            return m();
        });
        s.on("DELETE", "search/suggest/", r -> { r.owner(st).searches.clear(); return m(); });
        s.on("POST", "user/search-history-suggest/", r -> {
            JsonElement items = r.body.get("items");
            if (items != null && items.isJsonArray()) for (JsonElement e : items.getAsJsonArray()) {
                String q = s(e, "query");
                if (q != null && !r.owner(st).searches.contains(q)) r.owner(st).searches.add(q);
            }
            return m();
        });
        s.on("GET", "search/barcode/", r -> {
            String code = String.valueOf(r.qs("query"));
            for (Store.P p : st.products.values())
                if (code.equals(p.barcode) || code.equals(p.sku)) return m("redirect", m("redirect_type", "product", "primary_id", p.id, "title", p.name));
            throw err(404, 404, "Товар со штрихкодом " + code + " не найден");
        });

        // product card
        s.on("GET", "products/{id}/", r -> {
            Store.P p = st.product(r.p.get("id"));
            List<String> viewed = r.owner(st).viewed;
            viewed.remove(p.id);
            viewed.add(0, p.id);
            return m("product", st.productJson(p, r.owner(st), true));
        });
        s.on("POST", "products/compact-info/", r -> byIds(st, r));
        s.on("POST", "products/detailed-info/", r -> byIds(st, r));
        s.on("GET", "products/{id}/alternative-blocks/", r -> {
            Store.P p = st.product(r.p.get("id"));
            return m("analog_product_block", similar(st, r, p), "out_of_stock_product_block", p.stock() == 0 ? similar(st, r, p) : null);
        });
        s.on("GET", "products/{id}/analogs", r -> productsPage(st, r, st.analogs(st.product(r.p.get("id")))));
        s.on("GET", "products/{id}/analogs/", r -> productsPage(st, r, st.analogs(st.product(r.p.get("id"))))); // a product-list link's block
        s.on("GET", "products/{id}/recommendations/", r -> {
            Store.P p = st.product(r.p.get("id"));
            List<Object> blocks = new ArrayList<>(l(similar(st, r, p)));
            // the product's in-stock analogs: the card's analogs block, a product-list link to products/{id}/analogs/
            List<Store.P> analogs = st.analogs(p);
            if (!analogs.isEmpty()) blocks.add(st.productsBlock("analogs", "Аналоги", analogs, r.owner(st),
                    m("redirect_type", "product_list", "primary_id", "analogs", "additional_id", p.id)));
            return m("products_blocks", blocks);
        });
        s.on("GET", "products/{id}/products-blocks/", r -> m("products_blocks", l(similar(st, r, st.product(r.p.get("id"))))));
        s.on("GET", "products/{id}/info/", r -> {
            Store.P p = st.product(r.p.get("id"));
            return m("product_info", m("documents", documents(st, p), "consumables_categories", st.consumableCats(p.id),
                    "reviews", m("total", st.reviewCount(p.id), "items", st.reviewsOf(p.id, 0, 3)),
                    "discussions", m("total", st.questionsOf(p.id, 0, 100).size(), "items", st.questionsOf(p.id, 0, 3)),
                    "manufacturer_info", manufacturer(st, st.brands.get(p.brand)), "manufacturer_product_block", brandProducts(st, r, p),
                    // the "another products" chips: the product's category and its brand
                    "another_products", l(m("id", p.cat, "title", s(st.categories.get(p.cat), "name"), "redirect", redirect("category", p.cat)),
                            m("id", p.brand, "title", s(st.brands.get(p.brand), "name"), "redirect", redirect("make", p.brand)))));
        });
        s.on("GET", "products/{id}/documents/", r -> documents(st, st.product(r.p.get("id"))));
        s.on("POST", "products/{id}/custom-media/", r -> {
            Store.P p = st.product(r.p.get("id"));
            List<String> files = new ArrayList<>();
            r.parts.forEach((k, v) -> { if (k.startsWith("image_")) files.add(v); });
            String videos = r.parts.get("media_ids");
            if (files.isEmpty() && (videos == null || videos.isEmpty())) throw err(400, 120, "Добавьте фото или видео");
            StoreServer.log("custom media for " + p.id + ": images " + files + ", videos " + videos);
            return m();
        });
        s.on("GET", "products/{id}/delivery-self/", r -> {
            Store.P p = st.product(r.p.get("id"));
            List<Object> today = new ArrayList<>(), future = new ArrayList<>();
            for (JsonObject sh : st.regionShops(r)) (p.stock.getOrDefault(s(sh, "id"), 0) > 0 ? today : future).add(st.pickupJson(sh, p.stock.getOrDefault(s(sh, "id"), 0) > 0));
            return m("today", today, "future", future);
        });
        s.on("POST", "products/{id}/request-analog/", r -> { st.product(r.p.get("id")); StoreServer.log("analog request: " + r.body); return m(); });
        s.on("POST", "products/{id}/request-availability/", r -> { st.product(r.p.get("id")); StoreServer.log("availability request: " + r.body); return m(); });

        // reviews and questions
        s.on("POST", "reviews-by-product/{id}", r -> {
            List<JsonObject> rs = reviews(st, r, st.product(r.p.get("id")).id);
            List<Object> items = new ArrayList<>();
            for (JsonObject x : page(rs, r.i("offset", 0), r.i("limit", 20))) items.add(st.reviewJson(x, r));
            return m("total", rs.size(), "items", items);
        });
        s.on("POST", "reviews-by-product/{id}/settings", r -> {
            Store.P p = st.product(r.p.get("id"));
            List<Object> ratings = new ArrayList<>();
            for (int i = 5; i >= 1; i--) {
                int n = i;
                ratings.add(m("rating", n, "total_reviews", (int) st.reviews.stream().filter(x -> s(x, "product").equals(p.id) && x.get("rating").getAsInt() == n).count()));
            }
            String city = s(st.regions.get(st.regionId(r)), "name");
            boolean mine = reviewFilter(r, "my_city");
            int near = (int) st.reviews.stream().filter(x -> s(x, "product").equals(p.id) && city.equals(s(x, "city"))).count();
            return m("rating", (float) st.rating(p.id), "quantity", st.reviewCount(p.id), "total", reviews(st, r, p.id).size(), "criterions", l(), "experience", l(),
                    "tabs", l(m("name", "Отзывы", "value", st.reviewCount(p.id), "is_active", true, "type", "reviews")),
                    "product_info", m("name", p.name, "image", st.img(p.id), "specifications", l()), "applied_filters", mine,
                    "sort_types", l(m("id", "date", "name", "По дате"), m("id", "rating", "name", "По оценке")),
                    "selected_sort_type", "rating".equals(r.s("selected_sort_type")) ? "rating" : "date",
                    "filters", l(m("id", "my_city", "data_type", "bool", "name", "Из вашего города", "is_checked", mine,
                            "total", near, "is_blocked", near == 0)),
                    "product_ratings", ratings);
        });
        s.on("POST", "reviews/{id}/like/", r -> {
            JsonObject rev = st.reviews.stream().filter(x -> s(x, "id").equals(r.p.get("id"))).findFirst().orElseThrow(() -> err(404, 404, "Отзыв не найден"));
            st.reviewLikes.computeIfAbsent(s(rev, "id"), k -> new java.util.HashMap<>()).put(r.session(st).id, r.b("liked"));
            return st.reviewJson(rev, r);
        });
        s.on("POST", "reviews/settings/", r -> {
            Store.P p = st.product(String.valueOf(r.s("product_id")));
            return m("product", m("id", p.id, "name", p.name, "image", st.img(p.id), "sku", p.sku, "product_digital_id", Integer.parseInt(p.sku)),
                    "criterions", l(), "experience", l());
        });
        s.on("POST", "reviews/", r -> {
            Store.User u = r.needUser();
            Store.P p = st.product(String.valueOf(r.s("product_id")));
            int rating = r.i("rating", r.i("review[rating]", 0)); // JSON, or the app's multipart review[...] fields
            if (rating < 1 || rating > 5) throw err(400, 130, "Поставьте оценку от 1 до 5");
            JsonObject rev = new JsonObject();
            rev.addProperty("id", st.nextId("r"));
            rev.addProperty("product", p.id);
            rev.addProperty("user", u.first);
            rev.addProperty("rating", rating);
            rev.addProperty("date", Store.today(0));
            for (String k : List.of("advantages", "limitations", "comment")) {
                String v = r.s(k) != null ? r.s(k) : r.s("review[" + k + "]");
                if (v != null) rev.addProperty(k, v);
            }
            st.reviews.add(0, rev);
            return m("description", "Спасибо! Отзыв появится после проверки.", "products_for_review", l());
        });
        s.on("GET", "discussions/", r -> {
            String pid = String.valueOf(r.qs("product_id"));
            return m("total", st.questionsOf(pid, 0, 1000).size(), "items", st.questionsOf(pid, r.i("offset", 0), r.i("limit", 20)));
        });
        s.on("POST", "discussions/", r -> {
            Store.P p = st.product(String.valueOf(r.s("product_id")));
            JsonObject d = r.body.has("discussion") ? r.body.getAsJsonObject("discussion") : new JsonObject();
            String text = s(d, "comment");
            if (text == null || text.isBlank()) throw err(400, 131, "Введите текст вопроса");
            JsonObject q = new JsonObject();
            q.addProperty("id", st.nextId("q"));
            q.addProperty("product", p.id);
            q.addProperty("user", r.user != null ? r.user.first : s(d, "user_name"));
            q.addProperty("date", Store.today(0));
            q.addProperty("comment", text);
            st.questions.add(0, q);
            return m();
        });
    }

    /** The brand block of the card: the brand's rating over the reviews of its products, and its dealer note from the data. */
    static Map<String, Object> manufacturer(Store st, JsonObject b) {
        double[] rs = st.reviews.stream().filter(x -> st.product(s(x, "product")).brand.equals(s(b, "id"))).mapToDouble(x -> x.get("rating").getAsDouble()).toArray();
        float rating = (float) (Math.round(10 * java.util.Arrays.stream(rs).average().orElse(0)) / 10.0);
        JsonObject dealer = b.getAsJsonObject("dealer");
        return m("manufacturer_id", s(b, "id"), "name", s(b, "name"), "logo", st.img(s(b, "id")), "rating", rating,
                "rating_info", m("title", "Рейтинг " + s(b, "name"), "text", "Средняя оценка товаров бренда в отзывах покупателей: " + rating + " из 5 (отзывов: " + rs.length + ")"),
                "dealer_info", dealer == null ? null : m("title", s(dealer, "title"), "text", s(dealer, "text"), "image", st.img(s(b, "id")),
                        "certificate_url", "http://127.0.0.1:" + st.server.port() + "/docs/dealer-" + s(b, "id") + ".pdf"));
    }

    /** Whether the request's filters check the bool filter of this id. */
    static boolean reviewFilter(StoreServer.Req r, String id) {
        JsonElement fs = r.body.get("filters");
        if (fs != null && fs.isJsonArray()) for (JsonElement f : fs.getAsJsonArray())
            if (f.isJsonObject() && id.equals(s(f, "id")) && f.getAsJsonObject().has("is_checked") && f.getAsJsonObject().get("is_checked").getAsBoolean()) return true;
        return false;
    }

    /** A product's reviews as the request chose them: those from the customer's region's city when that filter is checked, by rating or newest first. */
    static List<JsonObject> reviews(Store st, StoreServer.Req r, String pid) {
        String city = s(st.regions.get(st.regionId(r)), "name");
        boolean mine = reviewFilter(r, "my_city");
        List<JsonObject> rs = new ArrayList<>(st.reviews.stream().filter(x -> s(x, "product").equals(pid) && (!mine || city.equals(s(x, "city")))).toList());
        if ("rating".equals(r.s("selected_sort_type"))) rs.sort(Comparator.comparingDouble((JsonObject x) -> x.get("rating").getAsDouble()).reversed());
        else rs.sort(Comparator.comparing((JsonObject x) -> s(x, "date")).reversed());
        return rs;
    }

    static Map<String, Object> parseLink(Store st, String url) {
        java.util.regex.Matcher mt = java.util.regex.Pattern.compile("/(product|category|promo|make)/([^/?#]+)").matcher(url);
        if (mt.find()) {
            String type = mt.group(1).equals("promo") ? "promo-page" : mt.group(1);
            return redirect(type, mt.group(2));
        }
        if (url.contains("/cart")) return m("redirect_type", "cart", "primary_id", url.replaceAll(".*sharingHash=([^&]*).*", "$1"));
        return m("redirect_type", "web", "primary_id", url);
    }

    static List<Map<String, Object>> banners(Store st, String itemType) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : st.data.getAsJsonArray("banners")) {
            JsonObject b = e.getAsJsonObject();
            out.add(m("id", s(b, "id"), "type", "banner", "name", s(b, "name"), "title", s(b, "name"), "banner_url", st.img(s(b, "id")),
                    "image", st.img(s(b, "id")), "redirect", b.get("redirect"), "item_type", itemType));
        }
        return out;
    }

    static Map<String, Object> discounted(Store st, StoreServer.Req r) {
        return st.productsBlock("sale", "Товары со скидкой", st.products.values().stream().filter(p -> p.oldPrice > 0).toList(), r.owner(st), redirect("sale", "all"));
    }

    static Map<String, Object> similar(Store st, StoreServer.Req r, Store.P of) {
        List<Store.P> ps = st.products.values().stream().filter(p -> p.cat.equals(of.cat) && !p.id.equals(of.id)).toList();
        if (ps.isEmpty()) ps = st.hits();
        return st.productsBlock("similar-" + of.id, "Похожие товары", ps, r.owner(st), redirect("category", of.cat));
    }

    /** A product's documents: its manual, a PDF the server hands out under /docs/. */
    static Map<String, Object> documents(Store st, Store.P p) {
        return m("total", 1, "items", l(m("name", "Инструкция", "item_type", "pdf", "document_url", "http://127.0.0.1:" + st.server.port() + "/docs/" + p.id + ".pdf")));
    }

    /** The card's brand block: the other products of the product's brand (none: no block). */
    static Map<String, Object> brandProducts(Store st, StoreServer.Req r, Store.P of) {
        List<Store.P> ps = st.products.values().stream().filter(p -> p.brand.equals(of.brand) && !p.id.equals(of.id)).toList();
        return ps.isEmpty() ? null : st.productsBlock("make-" + of.brand, "Другие товары " + s(st.brands.get(of.brand), "name"), ps, r.owner(st), redirect("make", of.brand));
    }

    static List<Map<String, Object>> mainItems(Store st, StoreServer.Req r) {
        List<Object> cats = new ArrayList<>(), makes = new ArrayList<>(), actions = new ArrayList<>();
        for (JsonObject c : st.children(null)) cats.add(st.categoryJson(c, null));
        for (JsonObject b : st.brands.values()) makes.add(st.brandJson(b));
        for (JsonElement e : st.data.getAsJsonArray("promo_pages"))
            actions.add(m("id", s(e, "id"), "image", st.img(s(e, "id")), "title", s(e, "title"), "subtitle", s(e, "description"), "redirect", redirect("promo-page", s(e, "id"))));
        List<Map<String, Object>> items = l(
                m("id", "banners", "item_type", "banner_slider", "banner_block", m("id", "banners", "banners", banners(st, null), "ratio", m("height", 160, "width", 343))),
                m("id", "categories", "item_type", "popular_categories", "popular_categories_block", m("id", "categories", "categories", cats)),
                m("id", "hits", "item_type", "product_block", "is_lazy", true, "product_block", st.productsBlock("hits", "Хиты продаж", st.hits(), r.owner(st), redirect("hits", null))),
                m("id", "makes", "item_type", "makes", "makes_block", m("id", "makes", "title", "Бренды", "makes", makes, "redirect", redirect("makes", null))),
                m("id", "actions", "item_type", "our_actions", "our_actions_block", m("id", "actions", "title", "Акции", "actions", actions, "redirect", redirect("actions", null))),
                m("id", "divider", "item_type", "divider"),
                m("id", "sale", "item_type", "product_block", "is_lazy", true, "product_block", discounted(st, r)));
        if (r.user != null) {
            List<Object> feed = new ArrayList<>();
            for (Store.Order o : st.orders.values())
                if (r.user.id.equals(o.userId) && !o.status.equals("done") && !o.status.equals("cancelled"))
                    feed.add(m("id", o.id, "title", "Заказ № " + o.number, "description", ShopApi.statusText(o), "subdescription", o.total() + " " + Store.CUR,
                            "status", m("id", o.status, "text", ShopApi.statusText(o), "text_color", "#1E88E5"), "products_count", o.items.size(),
                            "product_image", st.img(o.items.keySet().iterator().next())));
            if (!feed.isEmpty()) items.add(1, m("id", "orders", "item_type", "orders_and_sales_feed", "orders_and_sales_feed_block", m("id", "orders", "orders_feed", feed, "sales_group_feed", l())));
        }
        return items;
    }

    static Map<String, Object> infinite(Store st, StoreServer.Req r) {
        List<Store.P> ps = new ArrayList<>(st.products.values());
        ps.sort(Comparator.comparing((Store.P p) -> !p.hit).thenComparing(p -> p.stock() == 0));
        int limit = r.i("limit", 10);
        return m("pages", (ps.size() + limit - 1) / Math.max(1, limit), "items", st.products(page(ps, r.i("offset", 0), limit), r.owner(st)),
                "recommendation_block_id", "hits");
    }

    static Map<String, Object> detailed(Store st, StoreServer.Req r) {
        JsonObject c = st.categories.get(r.p.get("id"));
        if (c == null) throw err(404, 404, "Категория не найдена");
        String make = r.qs("make_id");
        List<Object> items = new ArrayList<>();
        for (JsonObject x : st.children(s(c, "id"))) items.add(st.categoryJson(x, make));
        return m("id", s(c, "id"), "title", s(c, "name"), "items", items, "nested_categories", items, "popular_categories", l(),
                "parent_category", st.categoryJson(c, make),
                "products_block", st.productsBlock("cat-" + s(c, "id"), "Популярное", list(st, r, p -> st.subtree(s(c, "id")).contains(p.cat), false), r.owner(st),
                        redirect("category", s(c, "id"))));
    }

    static List<Object> makesIn(Store st, Set<String> cats) {
        List<Object> out = new ArrayList<>();
        st.products.values().stream().filter(p -> cats.contains(p.cat)).map(p -> p.brand).distinct().forEach(b -> out.add(st.brandJson(st.brands.get(b))));
        return out;
    }

    static Map<String, Object> byIds(Store st, StoreServer.Req r) {
        List<Store.P> ps = new ArrayList<>();
        JsonElement ids = r.body.get("ids");
        if (ids != null && ids.isJsonArray()) for (JsonElement e : ids.getAsJsonArray()) if (st.products.containsKey(e.getAsString())) ps.add(st.products.get(e.getAsString()));
        return m("total", ps.size(), "items", st.products(ps, r.owner(st)));
    }

    static Map<String, Object> suggest(Store st, StoreServer.Req r) {
        String q = String.valueOf(r.qs("query")).trim().toLowerCase(Locale.ROOT);
        List<Object> history = new ArrayList<>(), products = new ArrayList<>(), cats = new ArrayList<>(), makes = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (String h : r.owner(st).searches) if (q.isEmpty() || h.toLowerCase(Locale.ROOT).startsWith(q)) history.add(m("query", h, "date", Store.today(0), "id", h, "type", "history"));
        if (!q.isEmpty()) {
            for (Store.P p : st.products.values()) if (matches(st, p, q) && products.size() < 5) {
                products.add(m("id", p.id, "name", p.name, "price", price(p.price), "old_price", p.oldPrice > 0 ? price(p.oldPrice) : null,
                        "sale_text", Store.saleText(p), "image", st.img(p.id), "labels", l(), "multiplicity", 1));
                names.add(p.name);
            }
            for (JsonObject c : st.categories.values()) if (s(c, "name").toLowerCase(Locale.ROOT).contains(q)) cats.add(st.categoryJson(c, null));
            for (JsonObject b : st.brands.values()) if (s(b, "name").toLowerCase(Locale.ROOT).contains(q)) makes.add(st.brandJson(b));
        }
        return m("suggestions", names, "history", history, "products", products, "categories", cats, "makes", makes, "tagpages", l());
    }
}

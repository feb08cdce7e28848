/*
 * Callbacks for showing a fast category, tag page groups and tag pages, setting or clearing a
 * selected position, hiding categories and handling redirect clicks. None has a default body, so
 * an implementer must provide all nine.
 */
package ru.cynetro.vseinstrumenti.ui.catalog;

import java.util.List;

import ru.cynetro.vseinstrumenti.data.model.FastCategory;
import ru.cynetro.vseinstrumenti.data.model.Redirect;
import ru.cynetro.vseinstrumenti.data.model.TagPage;
import ru.cynetro.vseinstrumenti.data.model.TagPageGroup;

public interface CatalogCategoryListener {
    void showFastCategory(FastCategory fastCategory);

    void showTagPageGroup(TagPageGroup tagPageGroup);

    void setSelectedPosition(int i);

    void clearSelection();

    void showTagPage(TagPage tagPage);

    void showTagPages(List<TagPage> list);

    void showFastCategoryState(FastCategory fastCategory, boolean z);

    void hideCategories();

    void onRedirectClick(Redirect redirect);
}

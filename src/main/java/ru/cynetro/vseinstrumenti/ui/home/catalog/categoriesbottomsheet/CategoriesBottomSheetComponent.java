/*
 * Declares the injection entry point that fills a CategoriesBottomSheetDialog's dependencies.
 */
package ru.cynetro.vseinstrumenti.ui.home.catalog.categoriesbottomsheet;

public interface CategoriesBottomSheetComponent {
    void inject(CategoriesBottomSheetDialog categoriesBottomSheetDialog);
}

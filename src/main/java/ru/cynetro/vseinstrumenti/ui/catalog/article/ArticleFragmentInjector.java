/*
 * Lets a component inject dependencies into an ArticleFragment.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article;

public interface ArticleFragmentInjector {
    void injectArticleFragment(ArticleFragment articleFragment);
}

/*
 * Declares the call that injects an ArticleContentBottomDialog; Hilt_ArticleContentBottomDialog
 * casts its component to this type.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article.content;

public interface ArticleContentInjector {

    void injectArticleContentBottomDialog(ArticleContentBottomDialog articleContentBottomDialog);
}

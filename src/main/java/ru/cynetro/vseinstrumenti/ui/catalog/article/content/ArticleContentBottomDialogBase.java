/*
 * Abstract base type with no members and no behaviour of its own.
 */
package ru.cynetro.vseinstrumenti.ui.catalog.article.content;

public abstract class ArticleContentBottomDialogBase {}

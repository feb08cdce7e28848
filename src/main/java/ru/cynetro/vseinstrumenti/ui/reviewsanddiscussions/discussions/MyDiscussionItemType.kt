/*
 * Lists the two entry kinds, a regular item and a loader.
 */
package ru.cynetro.vseinstrumenti.ui.reviewsanddiscussions.discussions

enum class MyDiscussionItemType { ITEM, LOADER }

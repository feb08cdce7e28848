/*
 * Empty utility holder that declares no members.
 */
package ru.cynetro.vseinstrumenti.ui.base.paging;

public final class PagingUtils {

}

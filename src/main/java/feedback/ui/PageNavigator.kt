package feedback.ui

import feedback.shared.sdk.api.network.entities.Page

/**
 * The pages of a campaign and the one shown (currentIndex, from 0).
 */
class PageNavigator(val pages: Array<Page>) {
    var currentIndex = 0

    fun currentPage(): Page = pages[currentIndex]
}

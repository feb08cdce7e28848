/*
 * Moves a campaign through its pages as each page reports a result. Every result is appended to
 * the host's accumulated results. The type of the page the host currently points at then decides
 * whether to report all results to the host's result listener, or to move to another page and
 * rebuild the views. onClose marks the campaign finished, and that flag travels with each later
 * report.
 */
package feedback.ui

import feedback.shared.sdk.api.network.entities.PageResult
import feedback.shared.sdk.api.network.entities.PageType

class PageFlowListener(private val host: CampaignController) : PagesCallback {
    var campaignFinished = false

    override fun onClose() {
        campaignFinished = true
        host.campaignDialogWrapper.dismiss()
    }

    override fun addCallback(fieldView: FieldView) {
        host.campaignResultListener.onCampaignAction(host.currentCampaign, fieldView)
    }

    override fun onPageLoaded(pageId: String, result: PageResult) {
        host.campaignDialogWrapper.onPageCompleted()
        host.campaignPagesResult.append(result)

        // The type is read before any index change, so it is that of the page that just loaded. A
        // LAST page calls onPageCompleted a second time before reporting, and other types only
        // append.
        when(host.campaignPages.currentPage().type) {
            PageType.LAST -> {
                host.campaignDialogWrapper.onPageCompleted()
                host.campaignResultListener.onPagesLoaded(
                    host.campaignPagesResult,
                    host.currentCampaign,
                    campaignFinished
                )
            }

            PageType.REGULAR -> {
                // A close value of 1 reports the results so far without advancing or rebuilding.
                if(result.close == 1) {
                    host.campaignResultListener.onPagesLoaded(
                        host.campaignPagesResult,
                        host.currentCampaign,
                        campaignFinished
                    )
                    return
                }


                with(host.campaignPages) {
                    if (pageId == "") {
                        currentIndex++
                    } else {
                        // Keeps the index of the last page whose id matches; for example, ids [a,
                        // b, c] with "c" give 2. If nothing matches, the index stays put.
                        pages.foldIndexed(Unit) { index, _, page ->
                            if (page.id == pageId) {
                                currentIndex = index
                            }
                        }
                    }
                }

                host.buildCampaignViews()
            }

            else -> {}
        }
    }
}

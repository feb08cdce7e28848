/*
 * Draws one progress bar per onboarding page and fills the current page's bar on a timer. setPage
 * fills the earlier bars, clears the later ones and starts a 50 ms tick loop on a Handler. When
 * the current bar reaches 100, the loop ends and swipeToNextPageListener receives the next index,
 * and the owner then calls setPage again. stop and resume cancel and repost the tick without
 * resetting progress, so a paused page continues where it left off.
 */
package ru.cynetro.vseinstrumenti.ui.onboarding

import android.content.Context
import android.os.Handler
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import android.widget.ProgressBar
import app.ui.binding.ProgressBinding
import ru.cynetro.vseinstrumenti.R

class OnboardingIndicatorView(context: Context, attributeSet: AttributeSet) : LinearLayout(context, attributeSet) {

    private val handler = Handler()
    /**
     * Also the number of bars inflated in init. It must equal the pager's page count, since
     * setPage indexes children 0 until pageCount.
     */
    private var pageCount = 5
    private var progress: Int = 0
    private var page: Int = 0

    private var tickRunnable: Runnable? = null

    /**
     * Receives page + 1 once the current bar is full, which is 5 for the last page.
     */
    var swipeToNextPageListener: (Int) -> Unit = { }

    init {
        repeat(pageCount) {
            LayoutInflater.from(context).inflate(R.layout.progress, this, true)
        }
    }

    /**
     * Children are the inflated progress layouts in page order, so index equals page.
     */
    private fun progressBarAt(index: Int): ProgressBar {
        return ProgressBinding.bind(getChildAt(index)).progressBar
    }

    // fills the current page's bar one step every 50 ms, then asks for the next page
    private fun tick() {
        // Progress is written 0 to 99 over 100 ticks. The 101st tick, about 5 s after setPage,
        // fires the listener without reposting, so the loop stops there.
        if (progress != 100) {
            progressBarAt(page).progress = progress
            progress++
            tickRunnable?.let {
                handler.postDelayed(it, 50L)
            }
        } else {
            swipeToNextPageListener.invoke(page + 1)
        }
    }

    fun stop() {
        // Removes every pending tick, but progress and page stay as they are.
        handler.removeCallbacksAndMessages(null)
    }

    fun resume() {
        // Does nothing before the first setPage, because tickRunnable is still null.
        tickRunnable?.let {
            handler.postDelayed(it, 50L)
        }
    }

    fun setPage(page: Int) {
        this.page = page
        // Cancels the previous page's pending tick before a new loop starts.
        handler.removeCallbacksAndMessages(null)

        // For page 2 of 5, bars 2 to 4 are reset to 0 and bars 0 and 1 are set to 100.
        for (i in page until pageCount) {
            progressBarAt(i).progress = 0
        }
        for (i in 0 until page) {
            progressBarAt(i).progress = 100
        }

        progress = 0

        tickRunnable = Runnable {
            tick()
        }
        tickRunnable?.let {
            handler.postDelayed(it, 50L)
        }
    }

    companion object
}

/*
 * Remembers RecyclerView layout-manager states under string keys, so a list shown in a reused view
 * can return to its scroll position. trackScrolling marks a key as pending when the list moves
 * horizontally and saves the state once scrolling stops. restoreState puts back a saved state or
 * scrolls to a given position. Saved states can be seeded from a Bundle entry in the constructor.
 */
package ru.cynetro.vseinstrumenti.ui.base

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import androidx.recyclerview.widget.RecyclerView

class ScrollStateHolder(bundle: Bundle? = null) {

    private val savedStates = HashMap<String, Parcelable>()
    /**
     * Holds keys scrolled since their last save or restore. saveState does nothing for a key that
     * is not in this set.
     */
    private val pendingKeys = mutableSetOf<String>()

    /**
     * Reads the nested bundle holding one Parcelable per key. Entries that come back null are
     * skipped. API 33 and above use the typed getParcelable overload.
     */
    init {
        bundle?.getBundle(SCROLL_STATE_BUNDLE)?.let { statesBundle ->
            statesBundle.keySet().forEach { key ->
                val state = if (Build.VERSION.SDK_INT >= 33) statesBundle.getParcelable(key, Parcelable::class.java) else statesBundle.getParcelable(key)
                state?.let { savedStates[key] = it }
            }
        }
    }


    interface KeyProvider {
        fun getKey(): String?
    }

    fun clear() {
        savedStates.clear()
        pendingKeys.clear()
    }

    /**
     * Returns early on a null key or a missing layout manager. With no saved state it scrolls to
     * position, which is 0 by default. Removing the key afterwards means an idle event saves
     * nothing until the list is scrolled again.
     */
    fun restoreState(view: RecyclerView, keyProvider: KeyProvider, position: Int = 0) {
        val key = keyProvider.getKey() ?: return
        val lm = view.layoutManager ?: return
        val state = savedStates[key]
        if (state != null) {
            lm.onRestoreInstanceState(state)
        } else {
            lm.scrollToPosition(position)
        }
        pendingKeys.remove(key)
    }

    fun saveState(view: RecyclerView, keyProvider: KeyProvider) {
        val key = keyProvider.getKey() ?: return
        // Skips the save unless the list moved since the last save or restore, so an idle event
        // after no scrolling keeps the stored state.
        if (!pendingKeys.contains(key)) return
        val lm = view.layoutManager ?: return
        val state = lm.onSaveInstanceState()
        if (state != null) {
            savedStates[key] = state
        }
        pendingKeys.remove(key)
    }

    fun trackScrolling(view: RecyclerView, keyProvider: KeyProvider) {
        view.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    saveState(recyclerView, keyProvider)
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                val key = keyProvider.getKey()
                // Only horizontal movement marks the key, so purely vertical scrolling never leads
                // to a save.
                if (key != null && dx != 0) {
                    pendingKeys.add(key)
                }
            }
        })
    }

    companion object {
        private const val SCROLL_STATE_BUNDLE = "scroll_state_bundle"
    }
}

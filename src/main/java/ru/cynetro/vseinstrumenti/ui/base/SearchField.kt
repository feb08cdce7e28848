package ru.cynetro.vseinstrumenti.ui.base

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.text.InputFilter
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import ru.cynetro.vseinstrumenti.R
import ru.cynetro.vseinstrumenti.data.analytics.AnalyticsManager
import ru.cynetro.vseinstrumenti.data.analytics.ScreenType
import ru.cynetro.vseinstrumenti.data.analytics.SearchFromDetailed

/**
 * The search box of the screens' toolbars: either a field whose text filters a list, or a
 * button-like field whose tap opens the search screen, with an optional barcode scanner button.
 */
class SearchField @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val queryText = EditText(context).apply {
        id = R.id.searchFieldText // so that its text is restored with the screen's views
        setSingleLine()
        background = null
        setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.ic_search, 0, 0, 0)
    }

    private val barcodeButton = ImageView(context).apply {
        setImageResource(R.drawable.barcode_scan_image)
        isVisible = false
    }

    /** The field's text input (the organization search reads and focuses it). */
    val editText: EditText get() = queryText

    private var pendingSearch: Runnable? = null

    init {
        orientation = HORIZONTAL
        gravity = Gravity.CENTER_VERTICAL
        addView(queryText, LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f))
        addView(barcodeButton, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
    }

    /**
     * Filter mode: every change of the text is handed to onQueryChanged.
     */
    fun setup(hint: String, onQueryChanged: (String) -> Unit) {
        queryText.hint = hint
        queryText.doAfterTextChanged { onQueryChanged(it?.toString().orEmpty()) }
    }

    /**
     * Button mode: the field takes no input; a tap reports the opening of search from this
     * screen's field and runs onSearchModeActive.
     */
    fun setup(
        fragment: Fragment,
        analyticsManager: AnalyticsManager,
        screenType: ScreenType,
        hint: String? = null,
        radius: Float? = null,
        onSearchModeActive: () -> Unit
    ) {
        hint?.let { queryText.hint = it }
        radius?.let {
            background = GradientDrawable().apply {
                cornerRadius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, it, resources.displayMetrics)
                setColor(ContextCompat.getColor(context, R.color.whiteColor))
            }
        }
        queryText.isFocusable = false
        queryText.isCursorVisible = false
        val openSearch = {
            analyticsManager.trackSearchScreenOpen(screenType, SearchFromDetailed.SEARCH_FIELD)
            onSearchModeActive()
        }
        queryText.setOnClickListener { if (fragment.isAdded) openSearch() }
        setOnClickListener { if (fragment.isAdded) openSearch() }
    }

    /**
     * Search mode: each change runs showSearchResultsWhileTyping; a query shorter than minQueryLength
     * runs onScroll (back to the idle state), a long enough one runs onStartSearch after delayMillis
     * of no typing. Input is cut at maxQueryLength and takes the first of allowedInputTypes.
     */
    fun setup(
        fragment: Fragment,
        analyticsManager: AnalyticsManager,
        neededFocus: Boolean,
        hintText: String? = null,
        minQueryLength: Int = 0,
        delayMillis: Long = 0L,
        maxQueryLength: Int? = null,
        allowedInputTypes: List<Int> = emptyList(),
        showSearchResultsWhileTyping: () -> Unit = {},
        onScroll: () -> Unit = {},
        onStartSearch: (String) -> Unit
    ) {
        hintText?.let { queryText.hint = it }
        maxQueryLength?.let { queryText.filters = arrayOf(InputFilter.LengthFilter(it)) }
        allowedInputTypes.firstOrNull()?.let { queryText.inputType = it }
        if (neededFocus) queryText.requestFocus()
        queryText.doAfterTextChanged { editable ->
            val query = editable?.toString().orEmpty().trim()
            pendingSearch?.let { removeCallbacks(it) }
            showSearchResultsWhileTyping()
            if (query.length < minQueryLength) {
                onScroll()
            } else {
                pendingSearch = Runnable { if (fragment.isAdded) onStartSearch(query) }.also { postDelayed(it, delayMillis) }
            }
        }
    }

    fun setupBarcodeScannerButton(onClick: () -> Unit) {
        barcodeButton.isVisible = true
        barcodeButton.setOnClickListener { onClick() }
    }
}

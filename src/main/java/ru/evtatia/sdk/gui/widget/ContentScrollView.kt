package ru.evtatia.sdk.gui.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The scrolling container of the kit's content layouts. */
class ContentScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs)

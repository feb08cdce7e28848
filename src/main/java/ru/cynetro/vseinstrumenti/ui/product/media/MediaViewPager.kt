package ru.cynetro.vseinstrumenti.ui.product.media

import android.content.Context
import android.util.AttributeSet
import com.asksira.loopingviewpager.LoopingViewPager

/**
 * The media pager of the product header and the media gallery (layouts product_header, product_media,
 * media_gallery): a looping pager of MediaPagerAdapter pages.
 */
class MediaViewPager @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LoopingViewPager(context, attrs)

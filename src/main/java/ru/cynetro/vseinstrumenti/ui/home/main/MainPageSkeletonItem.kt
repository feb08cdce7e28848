/*
 * Pairs a main-page item with a LiveData of any element type, held together as one value.
 */
package ru.cynetro.vseinstrumenti.ui.home.main

import androidx.lifecycle.MutableLiveData
import ru.cynetro.vseinstrumenti.data.remote.response.MainPageItem

data class MainPageSkeletonItem(val liveData: MutableLiveData<*>, val mainPageItem: MainPageItem)

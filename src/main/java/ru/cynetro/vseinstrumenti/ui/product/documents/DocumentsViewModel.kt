package ru.cynetro.vseinstrumenti.ui.product.documents

import androidx.lifecycle.w_2
import androidx.paging.d_2

import kotlinx.coroutines.flow.c_2
import kotlinx.coroutines.o1_2

import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class DocumentsViewModel(
    private val repository: CatalogRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {
    val documentsLiveData = w_2<Any>()
    val productDocumentsLiveData = w_2<d_2<Document>>()

    val pagedLiveData = w_2<d_2<Document>>()

    fun bindPaging(receiver: w_2<d_2<Document>>, data: d_2<Document>) {
        pagingDelegate.bind(receiver, data)
    }

    fun observePaged(data: d_2<Document>) {
        bindPaging(pagedLiveData, data)
    }


    /**
     * Results go to productDocumentsLiveData, not pagedLiveData. Each call starts a new job.
     */
    fun loadDocuments(productId: String) {
        launchPagingJob(productDocumentsLiveData) { repository.getDocuments(productId) }
    }

    fun launchPagingJob(receiver: w_2<d_2<Document>>, loader: () -> c_2<d_2<Document>>): o1_2 {
        return pagingDelegate.launch(receiver, loader)
    }

    /**
     * Touches only documentsLiveData, not the paging receivers.
     */
    fun refreshDocuments() {
        documentsLiveData.refresh()
    }
}

/*
 * Serves the documents screen: the catalog repository's paging flow is started through
 * PagingViewModelDelegate and delivered into LiveData the view observes. An untyped LiveData is
 * triggered by refreshDocuments.
 */
package ru.cynetro.vseinstrumenti.ui.product.documents

import androidx.lifecycle.MutableLiveData
import androidx.paging.PagingData

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.Job

import ru.cynetro.vseinstrumenti.data.model.Document
import ru.cynetro.vseinstrumenti.data.repo.CatalogRepository
import ru.cynetro.vseinstrumenti.ui.base.BaseViewModel
import ru.cynetro.vseinstrumenti.ui.base.paging.PagingViewModelDelegate

class DocumentsViewModel(
    private val repository: CatalogRepository,
    private val pagingDelegate: PagingViewModelDelegate
) : BaseViewModel() {
    /**
     * Typed Any and touched here only through refresh().
     */
    val documentsLiveData = MutableLiveData<Any>()
    val productDocumentsLiveData = MutableLiveData<PagingData<Document>>()

    val pagedLiveData = MutableLiveData<PagingData<Document>>()

    /**
     * Routes bound paging data through the shared delegate.
     */
    fun bindPaging(receiver: MutableLiveData<PagingData<Document>>, data: PagingData<Document>) {
        pagingDelegate.bind(receiver, data)
    }

    fun observePaged(data: PagingData<Document>) {
        bindPaging(pagedLiveData, data)
    }


    /**
     * Only the loader lambda is passed, so the repository call runs when the delegate invokes it.
     */
    fun loadDocuments(productId: String) {
        launchPagingJob(productDocumentsLiveData) { repository.getDocuments(productId) }
    }

    /**
     * The returned Job lets the caller cancel the load.
     */
    fun launchPagingJob(receiver: MutableLiveData<PagingData<Document>>, loader: () -> Flow<PagingData<Document>>): Job {
        return pagingDelegate.launch(receiver, loader)
    }

    fun refreshDocuments() {
        documentsLiveData.refresh()
    }
}

package ru.cynetro.vseinstrumenti.ui.cart._new

import ru.cynetro.vseinstrumenti.data.Resource
import ru.cynetro.vseinstrumenti.data.remote.response.RRBlocksResponse

class RrBlocksObserver(private val fragment: NewCartFragment) : (Resource<Any>) -> Unit {
    override fun invoke(data: Resource<Any>) {
        // Runs for every state, so the loader hides as soon as Success, Error or Empty arrives.
        fragment.rrBlocksAdapter.showLoading(data is Resource.Loading)

        if (data is Resource.Success<*>) {
            val rrBlocksResponse = data.value as RRBlocksResponse
            // Забираем блоки из ответа
            val blocks = rrBlocksResponse.blocks
            // This title is also the gate for starting infinite loading.
            val infiniteProducts = rrBlocksResponse.infiniteProducts?.title

            // Only the first lazy block gets a loader and its own load; every lazy block is left
            // out of submitBlocks.
            if (!blocks.isNullOrEmpty()) {
                // Ищем блок с lazy-load
                blocks.find { block -> block.isLazy == true }
                    ?.let { dynamicBlock ->
                        // Запоминаем, на каком месте расположен блок
                        val lastBlockIndex = blocks.indexOf(dynamicBlock)
                        // Засетим лэйаут для лоадера
                        fragment.rrBlocksAdapter.setLoaderBlock(dynamicBlock, lastBlockIndex)
                        // Начинаем загрузку конкретного блока
                        fragment.viewModel.loadLazyBlock(dynamicBlock)
                    }
                // A null isLazy counts as not lazy, so such blocks are submitted.
                fragment.rrBlocksAdapter.submitBlocks(blocks.filter { it.isLazy != true }) // Исключаем блоки с lazy-load
            }

            // hasMore is set before the first load so pagination accepts later page requests.
            if (infiniteProducts.isNullOrEmpty().not()) {
                fragment.rrBlocksAdapter.setInfiniteTitle(rrBlocksResponse.infiniteProducts?.title.orEmpty()) // Заголовок бесконечного блока
                fragment.rrBlocksAdapter.pagination().setHasMore(true) // Все ок - запрос на подгрузку можно отправлять
                fragment.viewModel.loadInfiniteProducts()
            }
        }
    }
}

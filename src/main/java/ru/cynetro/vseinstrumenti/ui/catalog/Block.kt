package ru.cynetro.vseinstrumenti.ui.catalog

/**
 * A block of a catalog screen: CatalogViewModel.emitBlocks posts a list of them (its urlList) to
 * the blocks stream. No code reads a field of a block, so it holds none.
 */
class Block

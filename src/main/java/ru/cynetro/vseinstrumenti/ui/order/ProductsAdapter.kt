package ru.cynetro.vseinstrumenti.ui.order

/**
 * The order list of the screen's first UI version (OrderFragment keeps both behind a remote-config
 * switch): the same rows and callbacks as OrderAdapter, so it is that adapter.
 */
typealias ProductsAdapter = OrderAdapter

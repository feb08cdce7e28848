/*
 * No-argument callback that cancels the view model's collections loading job.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonRefreshAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.cancelCollectionsJob()
}

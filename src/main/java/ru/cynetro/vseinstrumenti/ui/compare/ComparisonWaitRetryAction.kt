/*
 * No-argument callback that cancels the view model's collection ids job.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonWaitRetryAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.cancelCollectionIdsJob()
}

/*
 * No-argument callback that cancels the view model's remove job.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonSyncAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.cancelRemoveJob()
}

/*
 * No-argument callback that cancels the view model's add job.
 */
package ru.cynetro.vseinstrumenti.ui.compare

internal class ComparisonReloadAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.cancelAddJob()
}

package ru.cynetro.vseinstrumenti.ui.compare

/**
 * No-argument callback that calls the view model's loadEmpty.
 */
internal class ComparisonClearAllAction(private val fragment: ComparisonFragment) : () -> Unit {
    override operator fun invoke() = fragment.vm.loadEmpty()
}

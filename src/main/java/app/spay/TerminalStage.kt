package app.spay

/** Marks a stage that ViewModelStateHolder.restoreState may no longer replace. */
interface TerminalStage

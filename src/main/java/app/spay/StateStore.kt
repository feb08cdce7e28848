package app.spay

/**
 * The screen state store that the DI graph hands to the SDK's view models (ConfigProvider builds a
 * ViewModelStateHolder as one); they read it through ViewModelStateHolder.state.
 */
interface StateStore

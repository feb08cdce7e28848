package app.spay

import android.content.Context

/**
 * What the SDK's screens take from SdkHolder.appComponent (read by them as SdkHolder.sdkComponent,
 * .component, .sdkRh, .dependencies): the view-model factory of the SDK's own screens, through
 * `config`. Not the DI graph of AppComponent.java (another program's). The factory comes with the
 * first screen view model in the build; nothing sets appComponent yet.
 */
class SdkDependencies(val context: Context)

/*
 * Component type exposing Hilt entry points for the fragment getContext fix flag and for building
 * activity-retained and service components, plus AppInjector and RemoteConfigProvider, so an
 * instance passes the AppInjector cast in AppApplication.injectMembers.
 */
package app.di2;

import dagger.hilt.android.flags.FragmentGetContextFix;

import dagger.hilt.android.internal.managers.ServiceComponentManager;

import ru.cynetro.vseinstrumenti.ui.base.RemoteConfigProvider;

public abstract class FragmentComponent implements FragmentGetContextFix.FragmentGetContextFixEntryPoint, dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint, ServiceComponentManager.ServiceComponentBuilderEntryPoint, dagger.hilt.internal.GeneratedComponent, AppInjector, RemoteConfigProvider {
}

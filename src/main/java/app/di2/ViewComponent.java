/*
 * ViewModel-scope Hilt component type that also exposes the entry point HiltViewModelFactory uses
 * to look up ViewModel factories.
 */
package app.di2;

import dagger.hilt.android.components.ViewModelComponent;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;

import dagger.hilt.internal.GeneratedComponent;

public abstract class ViewComponent implements ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}

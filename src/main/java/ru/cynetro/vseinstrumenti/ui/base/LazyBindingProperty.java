/*
 * Caches a view binding for a BaseFragmentNew and drops it when the view is destroyed. The first
 * read builds the binding with the initializer and registers a clearable with the registry, and
 * later reads return the cache. After OnDestroyView the registry nulls the cache, so the next read
 * builds and registers a fresh binding.
 */
package ru.cynetro.vseinstrumenti.ui.base;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LazyBindingProperty implements ReadOnlyProperty<BaseFragmentNew, androidx.viewbinding.ViewBinding> {
    private final Function1 initializer;
    private final ClearableRegistry registry;
    /**
     * Null before the first read and again after each OnDestroyView.
     */
    private androidx.viewbinding.ViewBinding value;

    public LazyBindingProperty(Function1 initializer, ClearableRegistry clearableRegistry) {
        this.initializer = initializer;
        this.registry = clearableRegistry;
    }

    @Override
    public androidx.viewbinding.ViewBinding getValue(BaseFragmentNew baseFragmentNew, KProperty<?> property) {
        androidx.viewbinding.ViewBinding viewBinding = this.value;
        if (viewBinding != null) {
            return viewBinding;
        }
        androidx.viewbinding.ViewBinding newBinding = (androidx.viewbinding.ViewBinding) initializer.invoke(baseFragmentNew);
        // One clearable is registered for each binding built, and the registry drops it once it
        // has run.
        registry.register(new ClearableRegistry.Clearable() {
            @Override
            public void clear() {
                LazyBindingProperty.this.value = null;
            }
        });
        this.value = newBinding;
        return newBinding;
    }
}

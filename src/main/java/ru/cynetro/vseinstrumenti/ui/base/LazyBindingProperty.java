package ru.cynetro.vseinstrumenti.ui.base;

import kotlin.jvm.functions.Function1;
import kotlin.properties.ReadOnlyProperty;
import kotlin.reflect.KProperty;

public final class LazyBindingProperty implements ReadOnlyProperty<BaseFragmentNew, S2.a_2> {
    private final Function1 initializer;
    private final ClearableRegistry registry;
    private S2.a_2 value;

    public LazyBindingProperty(Function1 function1, ClearableRegistry clearableRegistry) {
        this.initializer = function1;
        this.registry = clearableRegistry;
    }

    @Override
    public S2.a_2 getValue(BaseFragmentNew baseFragmentNew, KProperty<?> property) {
        S2.a_2 viewBinding = this.value;
        // The binding is cached until the registry clears it on OnDestroyView.
        if (viewBinding != null) {
            return viewBinding;
        }
        S2.a_2 newBinding = (S2.a_2) initializer.invoke(baseFragmentNew);
        // Registered on each creation, because the registry discards its clearables after every
        // clear.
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

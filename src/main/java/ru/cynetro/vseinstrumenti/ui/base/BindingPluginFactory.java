package ru.cynetro.vseinstrumenti.ui.base;

import kotlin.jvm.functions.Function1;

/**
 * Creates a binding delegate that is released together with the fragment's view.
 */
public abstract class BindingPluginFactory {
    /**
     * Each call creates a separate delegate with its own cache, sharing the fragment's registry.
     */
    public static final LazyBindingProperty createBindingPlugin(BaseFragmentNew fragment, Function1 bindingFactory) {
        return new LazyBindingProperty(bindingFactory, fragment.getBindingPlugin());
    }
}

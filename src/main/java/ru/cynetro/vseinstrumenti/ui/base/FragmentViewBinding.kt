package ru.cynetro.vseinstrumenti.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import kotlin.properties.ReadOnlyProperty

/**
 * A binding made by initializer on first read after the view exists, and dropped with the view
 * through the fragment's bindingPlugin registry.
 */
fun <T : ViewBinding> BaseFragmentNew.bindingPlugin(initializer: (BaseFragmentNew) -> T): ReadOnlyProperty<BaseFragmentNew, T> {
    val property = BindingPluginFactory.createBindingPlugin(this) { fragment: Any? -> initializer(fragment as BaseFragmentNew) }
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { thisRef, kProperty -> property.getValue(thisRef, kProperty) as T }
}

/**
 * The same, for a binding's bind(View) function applied to the fragment's view.
 */
fun <T : ViewBinding> BaseFragmentNew.viewBinding(bind: (View) -> T): ReadOnlyProperty<BaseFragmentNew, T> {
    val property = BindingPluginFactory.createBindingPlugin(this) { fragment: Any? -> bind((fragment as BaseFragmentNew).requireView()) }
    @Suppress("UNCHECKED_CAST")
    return ReadOnlyProperty { thisRef, kProperty -> property.getValue(thisRef, kProperty) as T }
}

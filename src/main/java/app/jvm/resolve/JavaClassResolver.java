/*
 * Finds the descriptor for a Java class by one of three routes. A source-origin class with a
 * non-null fqName is handed to components. A class with an outer class resolves that outer class
 * recursively and looks up its own name in the outer class's member scope. Any other class takes
 * the first package fragment the provider returns for parentFqName and asks it for the class.
 * Whenever a step yields nothing, the result is null.
 */
package app.jvm.resolve;

import N9.g_2;

import R9.c_2;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.f_2;
import kotlin.reflect.jvm.internal.impl.incremental.components.NoLookupLocation;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.LazyJavaPackageFragmentProvider;
import kotlin.reflect.jvm.internal.impl.load.java.lazy.descriptors.LazyJavaPackageFragment;
import kotlin.reflect.jvm.internal.impl.load.java.structure.LightClassOriginKind;
import kotlin.reflect.jvm.internal.impl.resolve.scopes.h_2;

public final class JavaClassResolver {

    private final kotlin.reflect.jvm.internal.impl.load.java.components.d_2 components;

    private final LazyJavaPackageFragmentProvider fragmentProvider;

    public JavaClassResolver(LazyJavaPackageFragmentProvider fragmentProvider2,
            kotlin.reflect.jvm.internal.impl.load.java.components.d_2 javaResolverComponents) {
        fragmentProvider = fragmentProvider2;
        components = javaResolverComponents;
    }

    public final LazyJavaPackageFragmentProvider getFragmentProvider() {
        return fragmentProvider;
    }

    public final kotlin.reflect.jvm.internal.impl.descriptors.d_2 resolveClass(g_2 javaClass) {
        kotlin.reflect.jvm.internal.impl.descriptors.d_2 result;
        h_2 memberScope;
        f_2 memberClass;
        c_2 fqName = javaClass.e();
        if (fqName != null) {
            // Checked before the outer-class test, so a source-origin class with fqName set never
            // takes the nested route.
            if (javaClass.J() == LightClassOriginKind.SOURCE) {
                return this.components.d(fqName);
            }
        }
        g_2 jClass = javaClass.l();
        if (jClass != null) {
            // The recursion walks outward one level per call; a null at any level produces null
            // here.
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 jOuterClassDescriptor = resolveClass(jClass);
            if (jOuterClassDescriptor != null) {
                memberScope = jOuterClassDescriptor.Q();
            } else {
                memberScope = null;
            }
            if (memberScope != null) {
                memberClass = memberScope.e(javaClass.getName(), NoLookupLocation.FROM_JAVA_LOADER);
            } else {
                memberClass = null;
            }
            // A member found under the name that is not of the descriptor type also gives null.
            if (memberClass instanceof kotlin.reflect.jvm.internal.impl.descriptors.d_2) {
                return (kotlin.reflect.jvm.internal.impl.descriptors.d_2) memberClass;
            }
            return null;
        }
        // Reached only for classes without an outer class; without fqName there is no parent to
        // search.
        if (fqName == null) {
            return null;
        }
        LazyJavaPackageFragmentProvider lazyJavaPackageFragmentProvider = this.fragmentProvider;
        c_2 parentFqName = fqName.e();
        // Only the first fragment is consulted; an empty result gives null.
        LazyJavaPackageFragment lazyJavaPackageFragment = (LazyJavaPackageFragment) CollectionsKt.firstOrNull(lazyJavaPackageFragmentProvider.a(parentFqName));
        if (lazyJavaPackageFragment != null) {
            result = lazyJavaPackageFragment.J0(javaClass);
        } else {
            result = null;
        }
        return result;
    }
}

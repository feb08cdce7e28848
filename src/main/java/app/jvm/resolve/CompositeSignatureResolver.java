/*
 * Combines several SignatureResolver instances into one by forwarding each call to every delegate
 * in list order. The append methods let each delegate add to the same caller-owned result
 * collection. The compute methods concatenate each delegate's list into a new one.
 * refineSignatureType threads the value through the delegates, so each receives the previous one's
 * output. With an empty delegate list nothing is appended, the compute methods return empty lists
 * and the signature type comes back unchanged.
 */
package app.jvm.resolve;

import R9.e_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.z_2;

public final class CompositeSignatureResolver
        implements SignatureResolver {
    private final List<SignatureResolver> delegates;

    /**
     * The list is stored as given, not copied; its order decides the order of appended entries and
     * of refinement.
     */
    public CompositeSignatureResolver(List delegates2) {
        delegates = delegates2;
    }

    @Override
    public void appendErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, List result) {
        // Entries land in result in delegate order; nothing is removed or deduplicated.
        for (SignatureResolver resolver : delegates) {
            resolver.appendErrors(c, ownerDescriptor, result);
        }
    }

    @Override
    public void appendMethodErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 method, List result) {
        for (SignatureResolver resolver : delegates) {
            resolver.appendMethodErrors(c, ownerDescriptor, method, result);
        }
    }

    @Override
    public void appendFieldErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 field, Collection result) {
        for (SignatureResolver resolver : delegates) {
            resolver.appendFieldErrors(c, ownerDescriptor, field, result);
        }
    }

    @Override
    public List computeFunctions(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor) {
        Iterable<SignatureResolver> resolvers = delegates;
        // A new list is made on each call and duplicates across delegates are kept: if the
        // delegates return [a] and [b, c], the result is [a, b, c].
        Collection collected = new ArrayList();
        for (SignatureResolver resolver : resolvers) {
            CollectionsKt.addAll(collected, (Iterable) resolver.computeFunctions(c, ownerDescriptor));
        }
        return (List) collected;
    }

    @Override
    public List computeProperties(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor) {
        Iterable<SignatureResolver> resolvers = delegates;
        Collection collected = new ArrayList();
        for (SignatureResolver resolver : resolvers) {
            CollectionsKt.addAll(collected, (Iterable) resolver.computeProperties(c, ownerDescriptor));
        }
        return (List) collected;
    }

    @Override
    public List computeNestedClasses(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor) {
        Iterable<SignatureResolver> resolvers = delegates;
        Collection collected = new ArrayList();
        for (SignatureResolver resolver : resolvers) {
            CollectionsKt.addAll(collected, (Iterable) resolver.computeNestedClasses(c, ownerDescriptor));
        }
        return (List) collected;
    }

    @Override
    public void appendConstructorErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 method, Collection result) {
        for (SignatureResolver resolver : delegates) {
            resolver.appendConstructorErrors(c, ownerDescriptor, method, result);
        }
    }

    @Override
    public z_2 refineSignatureType(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, z_2 signatureType) {
        z_2 result = signatureType;
        // Chained rather than merged: with delegates A then B, the result is B applied to A's
        // output.
        for (SignatureResolver resolver : delegates) {
            result = resolver.refineSignatureType(c, ownerDescriptor, result);
        }
        return result;
    }
}

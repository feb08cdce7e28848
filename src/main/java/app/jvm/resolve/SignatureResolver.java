/*
 * Declares eight operations that all take the same context and owner descriptor. Four append
 * methods add into a list or collection the caller supplies, three compute methods return lists,
 * and refineSignatureType maps one signature type to another. CompositeSignatureResolver
 * implements the interface by fanning each call out to a list of delegates.
 */
package app.jvm.resolve;

import R9.e_2;

import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.reflect.jvm.internal.impl.descriptors.impl.z_2;

public interface SignatureResolver {

    void appendErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, List list);

    void appendMethodErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 method, List list);

    void appendFieldErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 field, Collection collection);

    List computeFunctions(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor);

    List computeProperties(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor);

    List computeNestedClasses(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor);

    void appendConstructorErrors(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, e_2 method, Collection collection);

    z_2 refineSignatureType(kotlin.reflect.jvm.internal.impl.load.java.lazy.d_2 c,
            kotlin.reflect.jvm.internal.impl.descriptors.d_2 ownerDescriptor, z_2 signatureType);

    /**
     * Gives static access to the shared empty resolver through companion.getEmpty().
     */
    public static final Companion companion = Companion.instance;

    public static final class Companion {
        static final Companion instance = new Companion();
        /**
         * A composite over an empty list, so it appends nothing, returns empty lists and passes
         * signature types through unchanged; one instance is shared by all callers.
         */
        private static final CompositeSignatureResolver Empty = new CompositeSignatureResolver(CollectionsKt.emptyList());

        private Companion() {
        }

        public final CompositeSignatureResolver getEmpty() {
            return Empty;
        }
    }
}

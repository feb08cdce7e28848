/*
 * Holds a fixed set of class ids for well-known JVM annotation names and checks whether a compiled
 * Kotlin class carries the repeatable-annotation container meta-annotation. containsTypeMatch
 * hands a visitor to the class's annotation loader. The visitor's callback flips a local flag, and
 * that flag is read only after loading returns.
 */
package typemapping

import kotlin.reflect.jvm.internal.impl.name.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.load.java.JvmAbi
import kotlin.reflect.jvm.internal.impl.load.java.JvmAnnotationNames
import kotlin.reflect.jvm.internal.impl.load.kotlin.KotlinJvmBinaryClass

object TypeMappings {
    /**
     * Each fully qualified name becomes a top-level ClassId; the set is built once, and getTypeIds
     * returns that same set.
     */
    private val typeIds: Set<ClassId> = setOf(
        JvmAnnotationNames.METADATA_FQ_NAME,
        JvmAnnotationNames.JETBRAINS_NOT_NULL_ANNOTATION,
        JvmAnnotationNames.JETBRAINS_NULLABLE_ANNOTATION,
        JvmAnnotationNames.TARGET_ANNOTATION,
        JvmAnnotationNames.RETENTION_ANNOTATION,
        JvmAnnotationNames.DOCUMENTED_ANNOTATION
    ).mapTo(mutableSetOf(), ClassId::topLevel)
    val defaultClassId: ClassId = ClassId.topLevel(JvmAnnotationNames.REPEATABLE_ANNOTATION)

    fun getTypeIds(): Set<ClassId> = typeIds

    fun containsTypeMatch(kotlinClass: KotlinJvmBinaryClass): Boolean {
        // This stays false when the class has no annotations or none of them matches.
        var containsTypeMatch = false
        val visitor = TypeMatchVisitor { containsTypeMatch = true }
        kotlinClass.loadClassAnnotations(visitor, null)
        return containsTypeMatch
    }

    private class TypeMatchVisitor(private val onMatch: () -> Unit) : KotlinJvmBinaryClass.AnnotationVisitor {
        override fun visitEnd() = Unit

        /**
         * A match means equality with JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION(). The method always
         * returns null.
         */
        override fun visitAnnotation(classId: ClassId, desc: SourceElement): KotlinJvmBinaryClass.AnnotationArgumentVisitor? {
            if (classId == JvmAbi.INSTANCE.getREPEATABLE_ANNOTATION_CONTAINER_META_ANNOTATION()) {
                onMatch()
            }
            return null
        }
    }
}

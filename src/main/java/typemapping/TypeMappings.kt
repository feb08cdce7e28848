package typemapping

import names.ClassId
import kotlin.reflect.jvm.internal.impl.descriptors.S_2
import kotlin.reflect.jvm.internal.impl.load.java.s_2
import kotlin.reflect.jvm.internal.impl.load.java.t_2
import kotlin.reflect.jvm.internal.impl.load.kotlin.q_2

object TypeMappings {
    /**
     * The six names are turned into ClassIds and kept in a set, so lookups use ClassId equality.
     */
    private val typeIds: Set<ClassId> = setOf(
        t_2.a,
        t_2.l,
        t_2.m,
        t_2.d,
        t_2.f,
        t_2.i
    ).mapTo(mutableSetOf(), ClassId::fromName)
    val defaultClassId: ClassId = ClassId.fromName(t_2.j)

    fun getTypeIds(): Set<ClassId> = typeIds

    /**
     * Returns true if the visitor reports at least one match and false otherwise. The flag is
     * written only by the callback.
     */
    fun containsTypeMatch(kotlinClass: q_2): Boolean {
        var containsTypeMatch = false
        val visitor = TypeMatchVisitor { containsTypeMatch = true }
        kotlinClass.c(visitor, null)
        return containsTypeMatch
    }

    private class TypeMatchVisitor(private val onMatch: () -> Unit) : q_2.c_2 {
        override fun a() = Unit

        /**
         * A match means equality with s_2.a.a(). The method always returns null.
         */
        override fun b(classId: ClassId, desc: S_2): q_2.a_2? {
            if (classId == s_2.a.a()) {
                onMatch()
            }
            return null
        }
    }
}

/*
 * Type system exposed only through opaque marker interfaces, so callers query and build types
 * without a concrete model. Its methods are predicates on types, constructors, parameters and
 * arguments, accessors for arguments, parameters, bounds and supertypes, and builders that change
 * nullability, capture arguments or intersect types. Index-based accessors pair with count methods
 * such as argumentsCount and parametersCount. It inherits equalTypes and can create a
 * TypeCheckerState helper for a simple type.
 */
package typesystem;

import java.util.Collection;
import java.util.List;

import kotlin.reflect.jvm.internal.impl.types.TypeCheckerState;
import kotlin.reflect.jvm.internal.impl.types.model.CaptureStatus;
import kotlin.reflect.jvm.internal.impl.types.model.TypeVariance;

public interface TypeSystemContext extends TypeSystemEqualityChecker {
    boolean isStubType(KotlinTypeMarker type);

    boolean isClassType(SimpleTypeMarker type);

    boolean isStubTypeForBuilderInference(KotlinTypeMarker type);

    /**
     * Index-based argument access on a simple type; getArgumentOrNull does the same for any type,
     * and getArgumentAt for an argument list sized by argumentsCount.
     */
    TypeArgumentMarker getArgument(SimpleTypeMarker type, int index);

    boolean isIntersection(SimpleTypeMarker type);

    boolean isDynamic(KotlinTypeMarker type);

    boolean isDefinitelyNotNullType(KotlinTypeMarker type);

    boolean isTypeParameterOf(TypeParameterMarker parameter, TypeConstructorMarker constructor);

    boolean isDenotable(TypeConstructorMarker constructor);

    /**
     * Accepts any type, unlike lowerBound and upperBound, which require a flexible type.
     */
    SimpleTypeMarker lowerBoundIfFlexible(KotlinTypeMarker type);

    boolean isCapturedStarProjection(CapturedTypeMarker type);

    boolean isPrimitiveType(KotlinTypeMarker type);

    /**
     * The index is a position among the constructor's parameters, counted by parametersCount and
     * also listed by getParameters.
     */
    TypeParameterMarker getParameter(TypeConstructorMarker constructor, int index);

    boolean isStarProjection(CapturedTypeMarker type);

    /**
     * There are three supertype accessors: this one takes a type and a constructor and returns a
     * List, getSupertypesCollection takes a constructor, and getSuperTypes takes a simple type.
     */
    List getSupertypes(SimpleTypeMarker type, TypeConstructorMarker constructor);

    boolean isNullableType(KotlinTypeMarker type);

    /**
     * Returns the nested b_2 type of TypeCheckerState, built from a simple type.
     */
    TypeCheckerState.b_2 newTypeCheckerState(SimpleTypeMarker type);

    TypeConstructorMarker typeConstructor(KotlinTypeMarker type);

    TypeParameterMarker getTypeParameterClassifier(TypeConstructorMarker constructor);

    boolean isNothingConstructor(TypeConstructorMarker constructor);

    /**
     * Converts a captured type, while makeDefinitelyNotNull and makeSimpleDefinitelyNotNull accept
     * general types.
     */
    DefinitelyNotNullTypeMarker asDefinitelyNotNullType(CapturedTypeMarker type);

    boolean isFlexible(KotlinTypeMarker type);

    CaptureStatus captureStatus(CapturedTypeMarker type);

    FlexibleTypeMarker asFlexibleType(KotlinTypeMarker type);

    List getUpperBounds(TypeParameterMarker parameter);

    boolean isSingleClassifierType(SimpleTypeMarker type);

    FlexibleBoundMarker getFlexibleBound(FlexibleTypeMarker type);

    /**
     * Takes the wanted nullability as a flag and keeps the simple type marker;
     * withNullabilityChange takes the same flag for any type.
     */
    SimpleTypeMarker withNullability(SimpleTypeMarker type, boolean nullable);

    boolean isMarkedNullable(KotlinTypeMarker type);

    CapturedTypeMarker asCapturedType(SimpleTypeMarker type);

    TypeVariance getVariance(TypeParameterMarker parameter);

    SimpleTypeMarker lowerBound(FlexibleTypeMarker type);

    int argumentsCount(TypeArgumentsMarker arguments);

    TypeConstructorMarker getSimpleTypeConstructor(SimpleTypeMarker type);

    SimpleTypeMarker upperBound(FlexibleTypeMarker type);

    boolean isIntegerLiteralType(SimpleTypeMarker type);

    boolean isUnitType(KotlinTypeMarker type);

    /**
     * Accepts any type but returns a simple type marker.
     */
    SimpleTypeMarker makeNullable(KotlinTypeMarker type);

    List getArguments(KotlinTypeMarker type);

    KotlinTypeMarker makeDefinitelyNotNull(KotlinTypeMarker type);

    boolean identicalConstructors(TypeConstructorMarker first, TypeConstructorMarker second);

    TypeArgumentMarker getArgumentOrNull(KotlinTypeMarker type, int index);

    boolean isTypeVariableConstructor(TypeConstructorMarker constructor);

    TypeArgumentMarker getTypeArgumentOf(DefinitelyNotNullTypeMarker type);

    TypeVariance getVarianceOfArgument(TypeArgumentMarker argument);

    TypeArgumentMarker getTypeArgumentFor(KotlinTypeMarker type);

    int parametersCount(TypeConstructorMarker constructor);

    boolean isSuspendFunction(SimpleTypeMarker type);

    boolean isInlineClass(TypeConstructorMarker constructor);

    /**
     * Takes a raw List of types and returns one combined type marker.
     */
    KotlinTypeMarker intersectTypes(List types);

    Collection getSupertypesCollection(TypeConstructorMarker constructor);

    boolean isRawType(SimpleTypeMarker type);

    boolean isIntersectionType(TypeConstructorMarker constructor);

    SimpleTypeMarker getDynamicBound(DynamicTypeMarker type);

    boolean isNothing(KotlinTypeMarker type);

    boolean isCommonFinalClassConstructor(TypeConstructorMarker constructor);

    List getParameters(TypeConstructorMarker constructor);

    KotlinTypeMarker getDefaultType(CapturedTypeMarker type);

    boolean isStarProjectionArgument(TypeArgumentMarker argument);

    /**
     * Works on the arguments of a type, separate from the inherited equalTypes check.
     */
    int argumentsHashCode(KotlinTypeMarker type);

    SimpleTypeMarker getSubstitutedType(KotlinTypeMarker type);

    KotlinTypeMarker getArgumentType(TypeArgumentMarker argument);

    Collection getSuperTypes(SimpleTypeMarker type);

    TypeArgumentsMarker getTypeArguments(SimpleTypeMarker type);

    DynamicTypeMarker asDynamicType(SimpleTypeMarker type);

    KotlinTypeMarker withNullabilityChange(KotlinTypeMarker type, boolean nullable);

    boolean isIntersectionBound(TypeConstructorMarker constructor);

    SimpleTypeMarker makeSimpleDefinitelyNotNull(SimpleTypeMarker type);

    /**
     * Takes the same CaptureStatus enum that captureStatus returns for a captured type.
     */
    SimpleTypeMarker captureFromArguments(SimpleTypeMarker type, CaptureStatus status);

    TypeArgumentMarker getArgumentAt(TypeArgumentsMarker arguments, int index);

    boolean isError(SimpleTypeMarker type);

    boolean isTypeParameter(KotlinTypeMarker type);
}

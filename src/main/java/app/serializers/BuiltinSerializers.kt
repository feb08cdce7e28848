/*
 * Exposes the kotlinx.serialization built-in serializers through companion extensions such as
 * Int.serializer() and factory functions such as ListSerializer(...). These cover primitives,
 * unsigned numbers, String, Char, Unit, Duration, Uuid, primitive and unsigned arrays, lists and
 * maps. Each function returns either an existing serializer object or a new instance wrapping the
 * serializers it is given, so callers never name the library's internal classes directly.
 */
package app.serializers

import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.UByteArraySerializer
import kotlinx.serialization.internal.FloatArraySerializer
import kotlinx.serialization.internal.UByteSerializer
import kotlinx.serialization.internal.FloatSerializer
import kotlinx.serialization.internal.UIntArraySerializer
import kotlinx.serialization.internal.UIntSerializer
import kotlinx.serialization.internal.ULongArraySerializer
import kotlinx.serialization.internal.IntArraySerializer
import kotlinx.serialization.internal.ULongSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.UShortArraySerializer
import kotlinx.serialization.internal.UShortSerializer
import kotlinx.serialization.internal.LinkedHashMapSerializer
import kotlinx.serialization.internal.UnitSerializer
import kotlinx.serialization.internal.UuidSerializer
import kotlinx.serialization.internal.LongArraySerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.NothingSerializer
import kotlinx.serialization.internal.NullableSerializer
import kotlinx.serialization.internal.ArrayListSerializer
import kotlinx.serialization.internal.BooleanArraySerializer
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.ByteArraySerializer
import kotlinx.serialization.internal.ByteSerializer
import kotlinx.serialization.internal.CharArraySerializer
import kotlinx.serialization.internal.CharSerializer
import kotlinx.serialization.internal.DoubleArraySerializer
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.ShortArraySerializer
import kotlinx.serialization.internal.DurationSerializer
import kotlinx.serialization.internal.ShortSerializer
import kotlinx.serialization.internal.StringSerializer

/**
 * The unsigned value serializers need no opt-in, while the unsigned array factories further down
 * require callers to opt in to ExperimentalUnsignedTypes.
 */
public fun UByte.Companion.serializer(): KSerializer<UByte> = UByteSerializer

public fun UShort.Companion.serializer(): KSerializer<UShort> = UShortSerializer

public fun UInt.Companion.serializer(): KSerializer<UInt> = UIntSerializer

public fun ULong.Companion.serializer(): KSerializer<ULong> = ULongSerializer

/**
 * Callers must opt in to ExperimentalUuidApi to use this.
 */
@ExperimentalUuidApi
public fun Uuid.Companion.serializer(): KSerializer<Uuid> = UuidSerializer

/**
 * Primitive serializers are singleton objects, so repeated calls return the same instance.
 */
public fun Boolean.Companion.serializer(): KSerializer<Boolean> = BooleanSerializer

public fun Byte.Companion.serializer(): KSerializer<Byte> = ByteSerializer

public fun Short.Companion.serializer(): KSerializer<Short> = ShortSerializer

public fun Int.Companion.serializer(): KSerializer<Int> = IntSerializer

public fun Long.Companion.serializer(): KSerializer<Long> = LongSerializer

public fun Float.Companion.serializer(): KSerializer<Float> = FloatSerializer

// Returns the serializer itself when its descriptor already accepts null
public fun <T: Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else NullableSerializer(this)

public fun Double.Companion.serializer(): KSerializer<Double> = DoubleSerializer

/**
 * Builds a new serializer for each call; decoded maps are backed by LinkedHashMap, so entries keep
 * their encoded order.
 */
public fun <K, V> MapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> = LinkedHashMapSerializer(keySerializer, valueSerializer)

public fun String.Companion.serializer(): KSerializer<String> = StringSerializer

/**
 * Unit is an object without a companion, so this extends Unit itself and is called as
 * Unit.serializer().
 */
public fun Unit.serializer(): KSerializer<Unit> = UnitSerializer

public fun Char.Companion.serializer(): KSerializer<Char> = CharSerializer

public fun Duration.Companion.serializer(): KSerializer<Duration> = DurationSerializer

/**
 * Nothing has no instances; the function shares its name with the imported object, and the
 * unparenthesized name in the body refers to that object, not to a recursive call.
 */
public fun NothingSerializer(): KSerializer<Nothing> = NothingSerializer

/**
 * Wraps the element serializer in a new list serializer; decoded lists are ArrayLists with
 * elements in encoded order.
 */
public fun <T> ListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = ArrayListSerializer(elementSerializer)

/**
 * Like NothingSerializer, each array factory shares its name with the object it returns.
 */
public fun BooleanArraySerializer(): KSerializer<BooleanArray> = BooleanArraySerializer

public fun ByteArraySerializer(): KSerializer<ByteArray> = ByteArraySerializer

public fun CharArraySerializer(): KSerializer<CharArray> = CharArraySerializer

public fun DoubleArraySerializer(): KSerializer<DoubleArray> = DoubleArraySerializer

public fun FloatArraySerializer(): KSerializer<FloatArray> = FloatArraySerializer

public fun IntArraySerializer(): KSerializer<IntArray> = IntArraySerializer

public fun LongArraySerializer(): KSerializer<LongArray> = LongArraySerializer

public fun ShortArraySerializer(): KSerializer<ShortArray> = ShortArraySerializer

/**
 * This and the three unsigned array factories after it require opting in to
 * ExperimentalUnsignedTypes.
 */
@ExperimentalUnsignedTypes
public fun UByteArraySerializer(): KSerializer<UByteArray> = UByteArraySerializer

@ExperimentalUnsignedTypes
public fun UIntArraySerializer(): KSerializer<UIntArray> = UIntArraySerializer

@ExperimentalUnsignedTypes
public fun ULongArraySerializer(): KSerializer<ULongArray> = ULongArraySerializer

@ExperimentalUnsignedTypes
public fun UShortArraySerializer(): KSerializer<UShortArray> = UShortArraySerializer

package app.serializers

import kotlin.time.Duration
import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid
import kotlinx.serialization.KSerializer
import app.codec.B0_2
import app.codec.B_2
import app.codec.C0_2
import app.codec.C_2
import app.codec.E0_2
import app.codec.F0_2
import app.codec.H0_2
import app.codec.H_2
import app.codec.I0_2
import app.codec.I_2
import app.codec.K0_2
import app.codec.L0_2
import app.codec.L_2
import app.codec.M0_2
import app.codec.N0_2
import app.codec.O_2
import app.codec.P_2
import app.codec.X_2
import app.codec.Y_2
import app.codec.e_2
import app.codec.g_2
import app.codec.h_2
import app.codec.j_2
import app.codec.k_2
import app.codec.n_2
import app.codec.o_2
import app.codec.s_2
import app.codec.t_2
import app.codec.u0_2
import app.codec.u_2
import app.codec.v0_2
import app.codec.w0_2

/**
 * These getters return the same instance on every call rather than building a new serializer.
 */
public fun UByte.Companion.serializer(): KSerializer<UByte> = C0_2

public fun UShort.Companion.serializer(): KSerializer<UShort> = L0_2

public fun UInt.Companion.serializer(): KSerializer<UInt> = F0_2

public fun ULong.Companion.serializer(): KSerializer<ULong> = I0_2

@ExperimentalUuidApi
public fun Uuid.Companion.serializer(): KSerializer<Uuid> = N0_2

public fun Boolean.Companion.serializer(): KSerializer<Boolean> = h_2

public fun Byte.Companion.serializer(): KSerializer<Byte> = k_2

public fun Short.Companion.serializer(): KSerializer<Short> = v0_2

public fun Int.Companion.serializer(): KSerializer<Int> = I_2

public fun Long.Companion.serializer(): KSerializer<Long> = P_2

public fun Float.Companion.serializer(): KSerializer<Float> = C_2

// Returns the serializer itself when its descriptor already accepts null
public fun <T: Any> KSerializer<T>.nullable(): KSerializer<T?> =
    if (descriptor.isNullable) this as KSerializer<T?> else Y_2(this)

public fun Double.Companion.serializer(): KSerializer<Double> = t_2

/**
 * A new map serializer is built on each call from the given key and value serializers.
 */
public fun <K, V> MapSerializer(
    keySerializer: KSerializer<K>,
    valueSerializer: KSerializer<V>
): KSerializer<Map<K, V>> = L_2(keySerializer, valueSerializer)

public fun String.Companion.serializer(): KSerializer<String> = w0_2

/**
 * This extends the Unit object itself, since Unit has no companion.
 */
public fun Unit.serializer(): KSerializer<Unit> = M0_2

public fun Char.Companion.serializer(): KSerializer<Char> = o_2

public fun Duration.Companion.serializer(): KSerializer<Duration> = u_2

/**
 * Nothing has no values, so this serializer can never be given a value to encode.
 */
public fun NothingSerializer(): KSerializer<Nothing> = X_2

/**
 * A new list serializer is built on each call around elementSerializer.
 */
public fun <T> ListSerializer(elementSerializer: KSerializer<T>): KSerializer<List<T>> = e_2(elementSerializer)

public fun BooleanArraySerializer(): KSerializer<BooleanArray> = g_2

public fun ByteArraySerializer(): KSerializer<ByteArray> = j_2

public fun CharArraySerializer(): KSerializer<CharArray> = n_2

public fun DoubleArraySerializer(): KSerializer<DoubleArray> = s_2

public fun FloatArraySerializer(): KSerializer<FloatArray> = B_2

public fun IntArraySerializer(): KSerializer<IntArray> = H_2

public fun LongArraySerializer(): KSerializer<LongArray> = O_2

public fun ShortArraySerializer(): KSerializer<ShortArray> = u0_2

/**
 * The unsigned array serializers require an opt-in to ExperimentalUnsignedTypes.
 */
@ExperimentalUnsignedTypes
public fun UByteArraySerializer(): KSerializer<UByteArray> = B0_2

@ExperimentalUnsignedTypes
public fun UIntArraySerializer(): KSerializer<UIntArray> = E0_2

@ExperimentalUnsignedTypes
public fun ULongArraySerializer(): KSerializer<ULongArray> = H0_2

@ExperimentalUnsignedTypes
public fun UShortArraySerializer(): KSerializer<UShortArray> = K0_2

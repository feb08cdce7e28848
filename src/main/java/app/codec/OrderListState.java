/*
 * Implements a tag-based decoder. Subclasses map a descriptor element to a tag through getTag and
 * read each primitive through the matching abstract decodeXValue. Element reads such as
 * decodeIntElement pass the computed tag straight through and leave the stack alone. Plain reads
 * such as decodeInt consume the top of tagStack instead. decodeSerializableElement and
 * decodeNullableSerializableElement bridge the two: they push the element's tag, run the nested
 * deserializer, and then pop the tag if the nested read did not. Subclasses therefore need every
 * plain read to find its tag already pushed.
 */
package app.codec;

import java.util.ArrayList;

import qa.DeserializationStrategy;
import sa.SerialDescriptor;
import ta.CompositeDecoder;
import ta.Decoder;
import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;

/**
 * Base decoder that maps every element to a tag and reads values through a stack of tags.
 */
public abstract class OrderListState implements Decoder, CompositeDecoder {
    /**
     * Tags pushed for elements whose value is being decoded, with the most recent one last; plain
     * reads take their tag from the end.
     */
    private final ArrayList tagStack = new ArrayList();
    /**
     * Set by every popTag. withTag uses it to tell whether the nested block consumed the tag it
     * pushed. withTag then resets it to false, so an inner withTag leaves an outer one free to pop
     * its own tag.
     */
    private boolean elementPopped;

    private static final Object decodeOptionalElement(OrderListState orderListState, DeserializationStrategy deserializationStrategy, Object obj) {
        // Decodes the value when the descriptor's b() holds or decodeNotNullMark reports true;
        // otherwise the element decodes to null.
        if (deserializationStrategy.getDescriptor().b() || orderListState.decodeNotNullMark()) {
            return orderListState.decodeSerializableValueWith(deserializationStrategy, obj);
        }
        return orderListState.decodeNull();
    }

    private static final Object decodeElementValue(OrderListState orderListState, DeserializationStrategy deserializationStrategy, Object obj) {
        return orderListState.decodeSerializableValueWith(deserializationStrategy, obj);
    }

    /**
     * Example: a nested deserializer calling decodeInt pops "x" and sets elementPopped, so no
     * second pop happens here. A block that never pops leaves "x", which is removed here so the
     * stack returns to its depth before the call.
     */
    private final Object withTag(Object obj, Function0 block) {
        pushTag(obj);
        Object result = block.invoke();
        // The block may already have consumed the tag
        if (!this.elementPopped) {
            popTag();
        }
        this.elementPopped = false;
        return result;
    }

    @Override
    public abstract Object decodeSerializableValue(DeserializationStrategy deserializationStrategy);

    @Override
    public final String decodeString() {
        return decodeStringValue(popTag());
    }

    @Override
    public final byte decodeByteElement(SerialDescriptor serialDescriptor, int index) {
        return decodeByteValue(getTag(serialDescriptor, index));
    }

    @Override
    public final Decoder decodeInlineElement(SerialDescriptor serialDescriptor, int index) {
        // The tag is pushed by inlineDecoderFor, so the returned decoder's next plain read pops
        // this element's tag.
        return inlineDecoderFor(getTag(serialDescriptor, index), serialDescriptor.g(index));
    }

    @Override
    public final long decodeLongElement(SerialDescriptor serialDescriptor, int index) {
        return decodeLongValue(getTag(serialDescriptor, index));
    }

    @Override
    public int decodeCollectionSize(SerialDescriptor serialDescriptor) {
        return CompositeDecoder.DefaultImpls.a(this, serialDescriptor);
    }

    @Override
    public final byte decodeByte() {
        return decodeByteValue(popTag());
    }

    /**
     * The default ignores the previous value obj and decodes from scratch.
     */
    protected Object decodeSerializableValueWith(DeserializationStrategy deserializationStrategy, Object obj) {
        return decodeSerializableValue(deserializationStrategy);
    }

    protected abstract boolean decodeBooleanValue(Object obj);

    protected abstract byte decodeByteValue(Object obj);

    protected abstract char decodeCharValue(Object obj);

    protected abstract double decodeDoubleValue(Object obj);

    protected abstract int decodeEnumElement(Object obj, SerialDescriptor serialDescriptor);

    protected abstract float decodeFloatValue(Object obj);

    /**
     * Pushing and returning this means an inline value reads through the same tag stack.
     */
    protected Decoder inlineDecoderFor(Object obj, SerialDescriptor serialDescriptor) {
        pushTag(obj);
        return this;
    }

    protected abstract int decodeIntValue(Object obj);

    protected abstract long decodeLongValue(Object obj);

    protected abstract short decodeShortValue(Object obj);

    protected abstract String decodeStringValue(Object obj);

    protected final Object currentTag() {
        // On an empty stack Kotlin's last throws NoSuchElementException.
        return CollectionsKt.last(this.tagStack);
    }

    protected abstract Object getTag(SerialDescriptor serialDescriptor, int index);

    /**
     * Returns the live stack itself, so changes made by a caller affect decoding.
     */
    public final ArrayList getTags() {
        return this.tagStack;
    }

    protected final Object popTag() {
        // On an empty stack getLastIndex is -1 and remove throws IndexOutOfBoundsException.
        Object removed = this.tagStack.remove(CollectionsKt.getLastIndex(this.tagStack));
        this.elementPopped = true;
        return removed;
    }

    protected final void pushTag(Object obj) {
        this.tagStack.add(obj);
    }

    @Override
    public final int decodeIntElement(SerialDescriptor serialDescriptor, int index) {
        return decodeIntValue(getTag(serialDescriptor, index));
    }

    @Override
    public final String decodeStringElement(SerialDescriptor serialDescriptor, int index) {
        return decodeStringValue(getTag(serialDescriptor, index));
    }

    @Override
    public final short decodeShortElement(SerialDescriptor serialDescriptor, int index) {
        return decodeShortValue(getTag(serialDescriptor, index));
    }

    @Override
    public final int decodeInt() {
        return decodeIntValue(popTag());
    }

    @Override
    public final Void decodeNull() {
        // Always null, whatever remains on the stack; decodeOptionalElement relies on this for
        // absent values.
        return null;
    }

    @Override
    public final long decodeLong() {
        return decodeLongValue(popTag());
    }

    @Override
    public final Object decodeNullableSerializableElement(SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy, Object obj) {
        return withTag(getTag(serialDescriptor, index), () -> decodeOptionalElement(this, deserializationStrategy, obj));
    }

    @Override
    public final Object decodeSerializableElement(SerialDescriptor serialDescriptor, int index, DeserializationStrategy deserializationStrategy, Object obj) {
        return withTag(getTag(serialDescriptor, index), () -> decodeElementValue(this, deserializationStrategy, obj));
    }

    @Override
    public final double decodeDoubleElement(SerialDescriptor serialDescriptor, int index) {
        return decodeDoubleValue(getTag(serialDescriptor, index));
    }

    @Override
    public boolean decodeSequentially() {
        return CompositeDecoder.DefaultImpls.b(this);
    }

    @Override
    public final int decodeEnum(SerialDescriptor serialDescriptor) {
        return decodeEnumElement(popTag(), serialDescriptor);
    }

    @Override
    public final short decodeShort() {
        return decodeShortValue(popTag());
    }

    @Override
    public final float decodeFloat() {
        return decodeFloatValue(popTag());
    }

    @Override
    public final boolean decodeBooleanElement(SerialDescriptor serialDescriptor, int index) {
        return decodeBooleanValue(getTag(serialDescriptor, index));
    }

    @Override
    public final double decodeDouble() {
        return decodeDoubleValue(popTag());
    }

    @Override
    public final boolean decodeBoolean() {
        return decodeBooleanValue(popTag());
    }

    @Override
    public Decoder decodeInline(SerialDescriptor serialDescriptor) {
        // The popped tag is pushed again by inlineDecoderFor, so the depth is unchanged but
        // elementPopped becomes true.
        return inlineDecoderFor(popTag(), serialDescriptor);
    }

    @Override
    public final char decodeChar() {
        return decodeCharValue(popTag());
    }

    @Override
    public final char decodeCharElement(SerialDescriptor serialDescriptor, int index) {
        return decodeCharValue(getTag(serialDescriptor, index));
    }

    @Override
    public final float decodeFloatElement(SerialDescriptor serialDescriptor, int index) {
        return decodeFloatValue(getTag(serialDescriptor, index));
    }
}

/*
 * Writes the protobuf wire format to an output stream and serves as the ObjectEncoderContext that
 * registered encoders call back into. Each field starts with a varint key, which is the field's
 * @Protobuf tag shifted left by 3 and ORed with the wire type. The payload follows: a varint for
 * integers, booleans and enums, 8 or 4 little-endian bytes for doubles and floats, and a length
 * prefix plus bytes for strings, byte arrays and nested messages. For a nested message the length
 * must be known first, so encodeNested points out at a ByteCountingOutputStream, encodes once to
 * measure, restores the stream and encodes again for real.
 */
package app.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.Charset;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class ProtobufWriter implements o8.ObjectEncoderContext {
    /**
     * Field descriptors with tags 1 and 2, used as the key and value fields of map entries.
     */
    public static final o8.FieldDescriptor KEY_FIELD;
    public static final NoopEncoderContext NOOP_CONTEXT;
    public static final o8.FieldDescriptor VALUE_FIELD;
    public static final Charset UTF_8 = Charset.forName("UTF-8");
    /**
     * A single ValueContext is reused for every value-encoder call, so encodeValue resets its
     * fields before each use.
     */
    public final ValueContext valueContext = new ValueContext(this);
    public OutputStream out;
    public final Map<Class<?>, o8.ObjectEncoder<?>> objectEncoders;
    public final o8.ObjectEncoder<Object> fallbackEncoder;
    public final Map<Class<?>, o8.ValueEncoder<?>> valueEncoders;

    static {
        IntTag intTag = new IntTag(1);
        HashMap hashMap = new HashMap();
        hashMap.put(Protobuf.class, intTag);
        KEY_FIELD = new o8.FieldDescriptor("key", Collections.unmodifiableMap(new HashMap(hashMap)));
        IntTag intTag2 = new IntTag(2);
        HashMap hashMap2 = new HashMap();
        hashMap2.put(Protobuf.class, intTag2);
        VALUE_FIELD = new o8.FieldDescriptor("value", Collections.unmodifiableMap(new HashMap(hashMap2)));
        NOOP_CONTEXT = new NoopEncoderContext();
    }

    public ProtobufWriter(ByteArrayOutputStream byteArrayOutputStream, Map map, Map map2, o8.ObjectEncoder objectEncoder) {
        this.out = byteArrayOutputStream;
        this.objectEncoders = map;
        this.valueEncoders = map2;
        this.fallbackEncoder = objectEncoder;
    }

    /**
     * The tag comes from the descriptor's Protobuf property, which must be an IntTag. A descriptor
     * without it makes encoding fail here.
     */
    public static int getTag(o8.FieldDescriptor fieldDescriptor) {
        Protobuf protobuf = (Protobuf) fieldDescriptor.properties.get(Protobuf.class);
        if (protobuf != null) {
            return ((IntTag) protobuf).tag;
        }
        throw new o8.EncodingException("Field has no @Protobuf config");
    }

    /** Measures the encoded size first, then writes the length-delimited field. */
    public final void encodeNested(o8.ObjectEncoder objectEncoder, o8.FieldDescriptor fieldDescriptor, Object obj, boolean z10) throws IOException {
        long j;
        ByteCountingOutputStream byteCountingOutputStream = new ByteCountingOutputStream();
        OutputStream outputStream = this.out;
        // The real stream is swapped out so that the nested encoder's writes, including deeper
        // nested fields, only get counted.
        this.out = byteCountingOutputStream;
        try {
            objectEncoder.encode(obj, this);
            this.out = outputStream;
            j = byteCountingOutputStream.byteCount;
            byteCountingOutputStream.close();
        } catch (Throwable th) {
            // The original stream is put back even when the measuring pass throws, so later writes
            // aren't lost into the counter.
            this.out = outputStream;
            throw th;
        }
        // With skipDefault set, an empty nested message writes nothing at all, not even the key.
        if (z10 && j == 0) {
            return;
        }
        // Wire type 2 is length-delimited. For example, tag 3 with a 5-byte body writes key 26
        // (3<<3|2), then 5, then the 5 bytes.
        int tag = getTag(fieldDescriptor) << 3;
        writeVarint32(tag | 2);
        writeVarint64(j);
        // The second pass writes the bytes themselves, so the encoder must produce the same bytes
        // both times or the length prefix is wrong.
        objectEncoder.encode(obj, this);
    }

    public final void encodeVarintField(o8.FieldDescriptor fieldDescriptor, int i10, boolean z10) throws IOException {
        // With skipDefault set, a zero value is left out entirely, which is protobuf's default.
        if (z10 && i10 == 0) {
            return;
        }
        int tag = getTag(fieldDescriptor) << 3;
        writeVarint32(tag);
        writeVarint32(i10);
    }

    public final void writeVarint32(int i10) throws IOException {
        // Seven bits per byte, low bits first, with the high bit set while more bytes follow. For
        // example, 300 becomes 0xAC then 0x02. The unsigned shift means a negative int takes five
        // bytes: -1 gives four 0xFF bytes and then 0x0F.
        while ((i10 & (-128)) != 0) {
            this.out.write((i10 & 127) | (-128));
            i10 >>>= 7;
        }
        this.out.write(i10 & 127);
    }

    public final void writeVarint64(long j) throws IOException {
        // Same scheme for longs, and a negative long always takes ten bytes.
        while (((-128) & j) != 0) {
            this.out.write((((int) j) & 127) | (-128));
            j >>>= 7;
        }
        this.out.write(((int) j) & 127);
    }

    public final ProtobufWriter encodeValue(o8.FieldDescriptor fieldDescriptor, Object obj, boolean z10) throws IOException {
        // Null values write nothing, whatever skipDefault says.
        if (obj == null) {
            return this;
        }
        if (obj instanceof CharSequence) {
            CharSequence charSequence = (CharSequence) obj;
            if (!z10 || charSequence.length() != 0) {
                writeVarint32((getTag(fieldDescriptor) << 3) | 2);
                // The length prefix counts UTF-8 bytes, not characters, so "é" is one character
                // but a length of 2.
                byte[] bytes = charSequence.toString().getBytes(UTF_8);
                writeVarint32(bytes.length);
                this.out.write(bytes);
            }
            return this;
        } else if (obj instanceof Collection) {
            // Collection elements become repeated fields under the same tag. Each one is written
            // with skipDefault false, so zeros and empty strings are kept.
            for (Object obj2 : (Collection) obj) {
                encodeValue(fieldDescriptor, obj2, false);
            }
            return this;
        } else if (obj instanceof Map) {
            for (Map.Entry entry : (Set<Map.Entry>) ((Map) obj).entrySet()) {
                // Each map entry becomes its own length-delimited field under this tag, encoded
                // through NOOP_CONTEXT.
                encodeNested(NOOP_CONTEXT, fieldDescriptor, entry, false);
            }
            return this;
        } else if (obj instanceof Double) {
            double doubleValue = ((Double) obj).doubleValue();
            if (!z10 || doubleValue != 0.0d) {
                int tag = getTag(fieldDescriptor) << 3;
                // Wire type 1 is the fixed 64-bit form: 8 bytes, least significant first.
                writeVarint32(tag | 1);
                this.out.write(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putDouble(doubleValue).array());
            }
            return this;
        } else if (obj instanceof Float) {
            float floatValue = ((Float) obj).floatValue();
            if (!z10 || floatValue != 0.0f) {
                int tag2 = getTag(fieldDescriptor) << 3;
                // Wire type 5 is the fixed 32-bit form: 4 bytes, least significant first.
                writeVarint32(tag2 | 5);
                this.out.write(ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putFloat(floatValue).array());
            }
            return this;
        } else {
            if (obj instanceof Number) {
                // Any other Number is widened to long and written as a varint with wire type 0, so
                // a negative Integer takes ten bytes here.
                long longValue = ((Number) obj).longValue();
                if (!z10 || longValue != 0) {
                    int tag3 = getTag(fieldDescriptor) << 3;
                    writeVarint32(tag3);
                    writeVarint64(longValue);
                }
            } else if (obj instanceof Boolean) {
                encodeVarintField(fieldDescriptor, ((Boolean) obj).booleanValue() ? 1 : 0, z10);
            } else if (obj instanceof byte[]) {
                byte[] bArr = (byte[]) obj;
                if (!z10 || bArr.length != 0) {
                    int tag4 = getTag(fieldDescriptor) << 3;
                    writeVarint32(tag4 | 2);
                    writeVarint32(bArr.length);
                    this.out.write(bArr);
                }
            } else {
                // Lookup goes by exact class, so a subclass only matches its own registration.
                // Registered object encoders win over value encoders, then come ProtoEnum, Enum
                // and finally the fallback.
                o8.ObjectEncoder objectEncoder = this.objectEncoders.get(obj.getClass());
                if (objectEncoder != null) {
                    encodeNested(objectEncoder, fieldDescriptor, obj, z10);
                } else {
                    o8.ValueEncoder valueEncoder = this.valueEncoders.get(obj.getClass());
                    if (valueEncoder != null) {
                        ValueContext valueContext = this.valueContext;
                        // The shared context is reset for this field before the value encoder
                        // writes through it.
                        valueContext.nested = false;
                        valueContext.field = fieldDescriptor;
                        valueContext.skipDefault = z10;
                        valueEncoder.encode(obj, valueContext);
                    } else if (obj instanceof ProtoEnum) {
                        // Enum numbers are always written with skipDefault true, whatever the
                        // caller passed, so a zero enum is never written.
                        encodeVarintField(fieldDescriptor, ((ProtoEnum) obj).getNumber(), true);
                    } else if (obj instanceof Enum) {
                        // Plain Java enums are written by ordinal, so reordering the constants
                        // changes the encoded values.
                        encodeVarintField(fieldDescriptor, ((Enum) obj).ordinal(), true);
                    } else {
                        encodeNested(this.fallbackEncoder, fieldDescriptor, obj, z10);
                    }
                }
            }
            return this;
        }
    }

    @Override // o8.ObjectEncoderContext
    public final o8.ObjectEncoderContext add(o8.FieldDescriptor fieldDescriptor, boolean z10) throws IOException {
        // Booleans go out as varint 1 or 0, and false is left out.
        encodeVarintField(fieldDescriptor, z10 ? 1 : 0, true);
        return this;
    }

    @Override // o8.ObjectEncoderContext
    public final o8.ObjectEncoderContext add(o8.FieldDescriptor fieldDescriptor, int i10) throws IOException {
        encodeVarintField(fieldDescriptor, i10, true);
        return this;
    }

    @Override // o8.ObjectEncoderContext
    public final o8.ObjectEncoderContext add(o8.FieldDescriptor fieldDescriptor, long j) throws IOException {
        // Zero longs are always left out here, whatever the caller wants.
        if (j != 0) {
            int tag = getTag(fieldDescriptor) << 3;
            writeVarint32(tag);
            writeVarint64(j);
        }
        return this;
    }

    @Override // o8.ObjectEncoderContext
    public final o8.ObjectEncoderContext add(o8.FieldDescriptor fieldDescriptor, Object obj) throws IOException {
        // Object fields go through encodeValue with skipDefault true, so nulls, empty strings,
        // zeros and empty nested messages are left out.
        encodeValue(fieldDescriptor, obj, true);
        return this;
    }
}

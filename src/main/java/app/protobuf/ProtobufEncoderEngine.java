/*
 * Holds the encoder registries (object encoders and value encoders keyed by class, plus a
 * fallback) and encodes one h4.a_2 message. Each call makes a new ProtobufWriter over the target
 * stream and hands the message to the object encoder registered for h4.a_2, which calls back into
 * the writer.
 */
package app.protobuf;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class ProtobufEncoderEngine {
    public final o8.ObjectEncoder<Object> fallbackEncoder;
    public final Map<Class<?>, o8.ObjectEncoder<?>> objectEncoders;
    public final Map<Class<?>, o8.ValueEncoder<?>> valueEncoders;

    public static final class EncoderConfigurator implements p8.EncoderConfig<EncoderConfigurator> {
        public static final DefaultEncoder ENCODER = new DefaultEncoder();
    }

    public ProtobufEncoderEngine(HashMap hashMap, HashMap hashMap2, DefaultEncoder defaultEncoder) {
        // The maps are kept by reference, and each ProtobufWriter gets these same maps.
        this.objectEncoders = hashMap;
        this.valueEncoders = hashMap2;
        this.fallbackEncoder = defaultEncoder;
    }

    public final void encode(h4.a_2 message, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        ProtobufWriter writer = new ProtobufWriter(byteArrayOutputStream, this.objectEncoders, this.valueEncoders, this.fallbackEncoder);
        o8.ObjectEncoder encoder = this.objectEncoders.get(h4.a_2.class);
        // With no encoder registered for h4.a_2, encoding stops with an EncodingException before
        // anything is written.
        if (encoder == null) {
            throw new o8.EncodingException("No encoder for " + String.valueOf(h4.a_2.class));
        }
        encoder.encode(message, writer);
    }
}

/*
 * Byte output stream that starts with room for 8193 bytes and hands out its internal buffer array
 * itself rather than a copy; that array can be longer than the number of bytes written.
 */
package app.buffer;

import java.io.ByteArrayOutputStream;

import t9.Intrinsics;

public final class ExposedByteArrayStream extends ByteArrayOutputStream {
    public ExposedByteArrayStream() {
        super(8193);
    }

    public final byte[] getBuffer() {
        byte[] bArr = this.buf;
        Intrinsics.checkNotNullExpressionValue(bArr, "buf");
        return bArr;
    }
}

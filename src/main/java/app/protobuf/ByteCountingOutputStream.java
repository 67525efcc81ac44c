/*
 * Output stream that throws away all data and only adds up how many bytes pass through it.
 * ProtobufWriter.encodeNested uses it to measure a nested message before writing the length
 * prefix.
 */
package app.protobuf;

import java.io.OutputStream;

public final class ByteCountingOutputStream extends OutputStream {
    public long byteCount = 0;

    @Override
    public final void write(int i10) {
        this.byteCount++;
    }

    @Override
    public final void write(byte[] bArr) {
        this.byteCount += bArr.length;
    }

    @Override
    public final void write(byte[] bArr, int i10, int i11) {
        // Checks bounds as OutputStream requires. The i12 < 0 test catches offset plus length
        // wrapping past Integer.MAX_VALUE, for example offset 10 with length Integer.MAX_VALUE.
        if (i10 < 0 || i10 > bArr.length || i11 < 0) {
            throw new IndexOutOfBoundsException();
        }
        int i12 = i10 + i11;
        if (i12 > bArr.length || i12 < 0) {
            throw new IndexOutOfBoundsException();
        }
        this.byteCount += i11;
    }
}

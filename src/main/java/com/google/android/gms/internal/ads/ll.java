package com.google.android.gms.internal.ads;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public final class ll extends ByteArrayOutputStream {
    private final ma_2 k;

    public ll(ma_2 pool, int initialCapacity) {
        this.k = pool;
        // Buffers come from pool k and are never smaller than 256 bytes, so an initialCapacity of
        // 10 still gets 256.
        this.buf = pool.b(Math.max(initialCapacity, 256));
    }

    private final void a(int additionalCapacity) {
        // Example: with count 300 and 10 more bytes on a 256-byte buffer, the pool is asked for
        // (300 + 10) << 1 = 620.
        if (count + additionalCapacity <= buf.length) {
            return;
        }

        // If the buffer is too small, expand to twice the needed size.
        byte[] newBuf = k.b((count + additionalCapacity) << 1);
        System.arraycopy(buf, 0, newBuf, 0, count);
        // The old buffer goes back to the pool only after its count bytes are copied out.
        k.a(buf);
        buf = newBuf;
    }

    @Override
    public final void close() throws IOException {
        k.a(buf);
        buf = null;
        super.close();
    }

    @Override
    public final void finalize() {
        k.a(buf);
    }

    @Override
    public final synchronized void write(int b) {
        a(1);
        super.write(b);
    }

    @Override
    public final synchronized void write(byte[] b, int off, int len) {
        a(len);
        super.write(b, off, len);
    }
}

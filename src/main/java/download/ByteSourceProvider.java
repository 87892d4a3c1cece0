/*
 * Supplies an n_2 on demand: it loads the source's bytes through a LoadBytesContinuation run by
 * B_2.A, then wraps them with an F_2 built from false.
 */
package download;

import Hb.B_2;

import i5.F_2;
import i5.m_2;
import i5.n_2;

public final class ByteSourceProvider implements m_2 {
    public final DownloadSource source;

    @Override
    public n_2 a() {
        byte[] bytes = (byte[]) B_2.A(fa.h_2.a, new LoadBytesContinuation(this.source, null));
        F_2 options = new F_2(false);
        return new k5.a_2(bytes, options);
    }

    public ByteSourceProvider(DownloadSource source) {
        this.source = source;
    }
}

/*
 * Lets Android media APIs read from an EncryptedSegmentReader by passing size, positioned reads
 * and close straight through.
 */
package recording;

import android.media.MediaDataSource;

import java.io.IOException;

/** Adapts an [EncryptedSegmentReader] to a [MediaDataSource]. */
public final class MediaSourceAdapter extends MediaDataSource {
    public final EncryptedSegmentReader source;

    public MediaSourceAdapter(EncryptedSegmentReader source) {
        this.source = source;
    }

    @Override
    public final void close() throws IOException {
        source.close();
    }

    @Override
    public final long getSize() {
        return source.size;
    }

    @Override
    public final int readAt(long position, byte[] buffer, int offset, int size) throws IOException {
        // Whatever source.read returns, including any negative value, goes back to the media
        // framework unchanged.
        return source.read(position, buffer, offset, size);
    }
}

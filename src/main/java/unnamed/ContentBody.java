/*
 * Response body backed by an already open buffered source, a fixed length and a raw content-type
 * string that is parsed into a MediaType each time it is asked for.
 */
package unnamed;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import okio.BufferedSource;
import okio.RealBufferedSource;

public final class ContentBody extends ResponseBody {
    public final String contentType;
    public final long contentLength;
    public final RealBufferedSource source;

    public ContentBody(String contentType, long contentLength, RealBufferedSource source) {
        this.contentType = contentType;
        this.contentLength = contentLength;
        this.source = source;
    }

    @Override
    public final long contentLength() {
        return this.contentLength;
    }

    @Override
    public final MediaType contentType() {
        // A missing header yields null, and a header that fails to parse is swallowed and also
        // yields null, so callers never see the parse exception.
        String str = this.contentType;
        if (str != null) {
            try {
                return MediaType.get(str);
            } catch (IllegalArgumentException unused) {
            }
        }
        return null;
    }

    @Override
    public final BufferedSource source() {
        return this.source;
    }
}

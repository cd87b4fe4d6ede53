/*
 * Exposes an okio-style target as a java.io OutputStream, choosing behavior by kind. Kind 0 writes
 * straight into a Buffer and treats close and flush as no-ops. Any other kind writes into a
 * RealBufferedSink's buffer, emits complete segments after each write, and refuses writes once the
 * sink is closed.
 */
package unnamed;

import java.io.OutputStream;

import okio.Buffer;
import okio.RealBufferedSink;
import okio.Sink;

public final class SinkOutputStream extends OutputStream {
    public final byte kind;
    public final Sink target;

    public SinkOutputStream(Sink sink, byte kind) {
        this.kind = kind;
        this.target = sink;
    }

    @Override
    public final void close() {
        // Closing a kind 0 stream leaves the Buffer open; other kinds close the wrapped sink.
        switch (this.kind) {
            case 0:
                return;
            default:
                ((RealBufferedSink) this.target).close();
                return;
        }
    }

    @Override
    public final void flush() {
        switch (this.kind) {
            case 0:
                return;
            default:
                RealBufferedSink sink = (RealBufferedSink) this.target;
                // Flushing an already closed sink is silently ignored rather than reported.
                if (!sink.closed) {
                    sink.flush();
                }
                return;
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 0:
                return this.target + ".outputStream()";
            default:
                return this.target + ".outputStream()";
        }
    }

    @Override
    public final void write(byte[] data, int offset, int byteCount) {
        switch (this.kind) {
            case 0:
                ((Buffer) this.target).write(data, offset, byteCount);
                return;
            default:
                RealBufferedSink sink = (RealBufferedSink) this.target;
                if (!sink.closed) {
                    sink.bufferField.write(data, offset, byteCount);
                    // Only complete segments are pushed downstream, so a partial tail stays
                    // buffered until flush or close.
                    sink.emitCompleteSegments();
                } else {
                    // Writing after close reports an illegal state instead of writing.
                    ErrorHelper.illegalState("closed");
                }
                return;
        }
    }

    @Override
    public final void write(int value) {
        switch (this.kind) {
            case 0:
                ((Buffer) this.target).writeByte(value);
                return;
            default:
                RealBufferedSink sink = (RealBufferedSink) this.target;
                if (!sink.closed) {
                    // Only the low eight bits of the int are written, as OutputStream.write(int)
                    // requires.
                    sink.bufferField.writeByte((byte) value);
                    sink.emitCompleteSegments();
                } else {
                    ErrorHelper.illegalState("closed");
                }
                return;
        }
    }

    private final void noOpFirst() {
    }

    private final void noOpSecond() {
    }
}

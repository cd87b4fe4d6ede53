/*
 * Base for readers that walk an Android Path segment by segment, keeping the path, a mode, a
 * tolerance and a shared coordinate buffer that subclasses fill through the abstract iteration
 * methods.
 */
package unnamed;

import android.graphics.Path;

import androidx.graphics.path.PathSegment;

public abstract class PathSegmentReader {
    public final Path path;
    public final int mode;
    public final float tolerance;
    /**
     * Eight floats hold up to four x,y pairs for one segment.
     */
    public final float[] points;

    public PathSegmentReader(Path path, int mode, float tolerance) {
        this.path = path;
        this.mode = mode;
        this.tolerance = tolerance;
        this.points = new float[8];
    }

    public abstract boolean hasNext();

    public abstract int nextSegmentType(boolean hasNext);

    public abstract PathSegment.Type nextSegment(float[] points, int offset);

    static {
        // The native library loads when the class initializes, before any subclass instance can
        // call into it.
        System.loadLibrary("androidx.graphics.path");
    }
}

/*
 * Gives one class several unrelated jobs, chosen by the kind byte and by the object each
 * constructor stores in mCompat: Gson object construction, EmojiCompat metadata loading,
 * delegating Compose animation specs, profile-installer result logging, and soft-keyboard and
 * focus helpers for views. The methods cast mCompat to the type they need without checking kind,
 * so a method only works on an instance built by a matching constructor; any other pairing throws
 * ClassCastException at the call. Some kinds nest a second ComponentHelper in mCompat;
 * setRegistered reads through that nesting to the StatusCollector built by the EditText
 * constructor.
 */
package unnamed;

import android.content.Context;
import android.text.method.KeyListener;
import android.text.method.NumberKeyListener;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import android.widget.EditText;

import androidx.compose.animation.core.Animations;
import androidx.compose.animation.core.AnimationVector;
import androidx.compose.animation.core.ArcSpline;
import androidx.compose.animation.core.FloatAnimationSpec;
import androidx.compose.animation.core.FloatSpringSpec;
import androidx.compose.animation.core.VectorizedFiniteAnimationSpec;
import androidx.compose.animation.core.VectorizedFloatAnimationSpec;
import androidx.compose.foundation.text.HandleState;
import androidx.compose.foundation.text.selection.SelectionAdjustment;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.unit.Density;
import androidx.core.util.Preconditions;
import androidx.emoji2.text.EmojiCompat;
import androidx.profileinstaller.ProfileInstallReceiver;

import com.google.gson.internal.ObjectConstructor;
import com.google.gson.internal.UnsafeAllocator;
import com.google.gson.internal.reflect.ReflectionHelper;

import okhttp3.internal.concurrent.TaskRunner;
import okhttp3.internal.connection.RealConnectionPool;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ComponentHelper implements ObjectConstructor, ProfileHost, EmojiCompat.MetadataRepoLoader, IndexedProvider, VectorizedFiniteAnimationSpec {
    // Selects which of the merged behaviours this instance implements.
    public final byte kind;
    /**
     * The delegate object; its runtime type is fixed by the constructor used, and every cast of it
     * below assumes that type.
     */
    public Object mCompat;

    /**
     * Stores obj unchanged, so the caller must pair kind with a matching object, for example kind
     * 3 with a Class for construct, or a no-args Constructor for any other kind.
     */
    public ComponentHelper(Object obj, byte b) {
        this.kind = b;
        this.mCompat = obj;
    }

    /**
     * Kind 6 wraps the EditText in a StatusCollector; any other kind nests a kind 6 helper, which
     * is the two-level shape setRegistered unwraps.
     */
    public ComponentHelper(EditText viewContext, byte b) {
        this.kind = b;
        switch (b) {
            case 6:
                this.mCompat = new StatusCollector(viewContext);
                return;
            default:
                this.mCompat = new ComponentHelper(viewContext, (byte) 6);
                return;
        }
    }

    /**
     * Leaves mCompat null, so only methods that never cast it to a non-null use, such as
     * isInfinite, logCompressedProfile, wrapKeyListener and the null-guarded view helpers, work on
     * such an instance.
     */
    public ComponentHelper(byte b, boolean z) {
        this.kind = b;
    }

    /**
     * Delegates to the VectorizedFloatAnimationSpec stored by the kind 22 constructor; the three
     * other spec methods below do the same.
     */
    @Override
    public long getDurationNanos(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return ((VectorizedFloatAnimationSpec) this.mCompat).getDurationNanos(animationVector, animationVector2, animationVector3);
    }

    /**
     * Kind 3 builds the instance from a Class through UnsafeAllocator. Every other kind treats mCompat as a
     * no-args Constructor.
     */
    @Override
    public Object construct() {
        // newInstance(null) passes a null varargs array, which reflection treats as no arguments.
        switch (this.kind) {
            default:
                Constructor constructor = (Constructor) this.mCompat;
                Object obj = null;
                try {
                    obj = constructor.newInstance(null);
                } catch (InstantiationException e) {
                    // An abstract class or interface lands here and is rethrown as an unchecked
                    // exception.
                    throw new RuntimeException("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e);
                } catch (InvocationTargetException e2) {
                    ErrorLogger.log("Failed to invoke constructor '" + ReflectionHelper.constructorToString(constructor) + "' with no args", e2.getCause());
                } catch (IllegalAccessException e3) {
                    ErrorLogger.log("Unexpected IllegalAccessException occurred (Gson 2.11.0). Certain ReflectionAccessFilter features require Java >= 9 to work correctly. If you are not using ReflectionAccessFilter, report this to the Gson maintainers.", e3);
                }
                // obj is only assigned on success, so any path that reaches this return after a
                // caught exception returns null.
                return obj;
            case 3:
                Class cls = (Class) this.mCompat;
                try {
                    // UnsafeAllocator builds the object without running any constructor, so fields
                    // keep their default values until Gson fills them.
                    return UnsafeAllocator.INSTANCE.newInstance(cls);
                } catch (Exception e4) {
                    throw new RuntimeException("Unable to create instance of " + cls + ". Registering an InstanceCreator or a TypeAdapter for this type, or adding a no-args constructor may fix this problem.", e4);
                }
        }
    }

    /**
     * Does nothing when no view is held; otherwise "input_method" is Context.INPUT_METHOD_SERVICE
     * and the keyboard is hidden for the view's window.
     */
    public void hideSoftInput() {
        View view = (View) this.mCompat;
        if (view != null) {
            ((InputMethodManager) view.getContext().getSystemService("input_method")).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    @Override
    public void load(EmojiCompat.MetadataRepoLoaderCallback coroutineSupport) {
        NamedThreadFactory namedThreadFactory = new NamedThreadFactory("EmojiCompatInitializer");
        LinkedBlockingDeque linkedBlockingDeque = new LinkedBlockingDeque();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // With core size 0, maximum 1 and an unbounded deque, at most one thread runs the loader
        // and later tasks queue behind it; that thread is dropped after 15 idle seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, 1, 15L, timeUnit, linkedBlockingDeque, namedThreadFactory);
        threadPoolExecutor.allowCoreThreadTimeOut(true);
        // The executor goes to InitRunnable together with this helper and the callback, so the
        // load finishes off the calling thread.
        threadPoolExecutor.execute(new InitRunnable(this, coroutineSupport, threadPoolExecutor));
    }

    @Override
    public AnimationVector getValueFromNanos(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return ((VectorizedFloatAnimationSpec) this.mCompat).getValueFromNanos(j, animationVector, animationVector2, animationVector3);
    }

    @Override
    public AnimationVector getVelocityFromNanos(long j, AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return ((VectorizedFloatAnimationSpec) this.mCompat).getVelocityFromNanos(j, animationVector, animationVector2, animationVector3);
    }

    @Override
    public boolean isInfinite() {
        // The delegated float specs end after a finite duration, so getDurationNanos gives a
        // usable end time.
        return false;
    }

    @Override
    public void logCompressedProfile() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    /**
     * Maps installer result codes to names for the log; codes missing from the switch, such as 9,
     * log an empty message.
     */
    @Override
    public void onResultReceived(int i, Object obj) {
        String s;
        switch (i) {
            case 1:
                s = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                s = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                s = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                s = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                s = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                s = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                s = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                s = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                s = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                s = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                s = "";
                break;
        }
        // Codes 6, 7 and 8 log at error level with obj cast to Throwable, so obj must be null or a
        // Throwable for them; for example i = 7 logs "RESULT_IO_EXCEPTION" with obj as the stack
        // trace.
        if (i != 6 && i != 7 && i != 8) {
            Log.d("ProfileInstaller", s);
        } else {
            Log.e("ProfileInstaller", s, (Throwable) obj);
        }
        ((ProfileInstallReceiver) this.mCompat).setResultCode(i);
    }

    @Override
    public FloatAnimationSpec get(int i) {
        switch (this.kind) {
            // Kind 20 holds a FloatSpringSpec, returned as a FloatAnimationSpec.
            case 20:
                return (FloatSpringSpec) this.mCompat;
            default:
                return (FloatAnimationSpec) this.mCompat;
        }
    }

    /**
     * Picks a view to act on: the held view itself if it is a text editor or in edit mode, else
     * whatever has focus in its root, else the root's content view.
     */
    public void requestInputFocus() {
        View view = (View) this.mCompat;
        if (view != null) {
            View findFocus;
            if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
                findFocus = view.getRootView().findFocus();
            } else {
                view.requestFocus();
                findFocus = view;
            }
            if (findFocus == null) {
                findFocus = view.getRootView().findViewById(android.R.id.content);
            }
            // Posting is skipped unless the chosen view's window has focus, so no work is queued
            // for a window that is not in front.
            if (findFocus == null || !findFocus.hasWindowFocus()) {
                return;
            }
            // post defers the ViewPostRunnable to the view's message queue, after the focus change
            // above has been handled.
            findFocus.post(new ViewPostRunnable(findFocus, (byte) 11));
        }
    }

    public void reset() {
    }

    /**
     * Requires a helper built by the EditText constructor with a kind other than 6, since it
     * unwraps two levels to reach the StatusCollector.
     */
    public void setRegistered(boolean z) {
        StatusCollector statusCollector = (StatusCollector) ((ComponentHelper) this.mCompat).mCompat;
        ProfileState profileState = (ProfileState) statusCollector.profileState;
        // Acts only on a real change, so repeated calls with the same value neither unregister nor
        // restart anything.
        if (profileState.registered != z) {
            if (profileState.initCallback != null) {
                EmojiCompat profileRegistry = EmojiCompat.get();
                EmojiCompat.InitCallback initCallbackListener = profileState.initCallback;
                Preconditions.checkNotNull(initCallbackListener, "initCallback cannot be null");
                // EmojiCompat removes it under its init write lock.
                profileRegistry.unregisterInitCallback(initCallbackListener);
            }
            profileState.registered = z;
            if (z) {
                // On registering, starts again from EmojiCompat's current load state rather than
                // waiting for a later callback.
                ProfileState.start(profileState.context, EmojiCompat.get().getLoadState());
            }
        }
    }

    @Override
    public AnimationVector getEndVelocity(AnimationVector animationVector, AnimationVector animationVector2, AnimationVector animationVector3) {
        return ((VectorizedFloatAnimationSpec) this.mCompat).getEndVelocity(animationVector, animationVector2, animationVector3);
    }

    /**
     * Sends the new value through the GestureCallback in mCompat, passing false for the two fixed
     * flags, then derives the handle mode from the range it returns.
     */
    public void updateSelection(TextFieldValue textFieldValue, long j, boolean z, SelectionAdjustment errorLogger) {
        GestureCallback gestureCallback = (GestureCallback) this.mCompat;
        // A collapsed range, where start equals end, selects Cursor mode; any other range selects
        // Selection. The range comes packed as a long, start in the high and end in the low half.
        long range = gestureCallback.updateValue(textFieldValue, j, z, false, errorLogger, false);
        // For example start 3 and end 7 pack as (3 << 32) | 7; the high half 3 differs from the
        // low half 7, so Selection is set, while start 5 and end 5 gives Cursor.
        gestureCallback.setMode((int) (range >> 32) == (int) range ? HandleState.Cursor : HandleState.Selection);
    }

    /**
     * Kind 22. Both branches wrap their springs in a VectorizedFloatAnimationSpec; the delegating
     * spec methods cast mCompat to it, so they work only for this kind.
     */
    public ComponentHelper(float f, float f2, AnimationVector animationVector) {
        Animations linearSpline;
        this.kind = 22;
        if (animationVector != null) {
            linearSpline = new CurvedInterpolator(f, f2, animationVector);
        } else {
            // Without a vector, a kind 20 helper holding a FloatSpringSpec is used.
            linearSpline = new ComponentHelper(f, f2);
        }
        this.mCompat = new VectorizedFloatAnimationSpec(linearSpline);
    }

    /**
     * Kind 20: f and f2 go to FloatSpringSpec as damping ratio and stiffness, with 0.01 as the
     * visibility threshold.
     */
    public ComponentHelper(float f, float f2) {
        this.kind = 20;
        this.mCompat = new FloatSpringSpec(f, f2, 0.01f);
    }

    /**
     * Kind 1: fArr holds n time points giving n - 1 segments; iArr needs a mode code for each
     * segment, and fArr2 needs a row of coordinate pairs for each point.
     */
    public ComponentHelper(int[] iArr, float[] fArr, float[][] fArr2) {
        this.kind = 1;
        ArcSpline.Arc[][] cubicSegmentArr = new ArcSpline.Arc[fArr.length - 1][];
        // Last arc direction; mode 3 flips it relative to the previous arc.
        int i = 1;
        int mode = 1;
        for (int i2 = 0; i2 < cubicSegmentArr.length; i2++) {
            // Code 1 or 2 sets the direction directly, code 3 flips it from the last one, and
            // codes 0, 4 and 5 set modes 3, 4 and 5 without touching it; any other code keeps the
            // previous mode. For example codes 3, 3, 3 give modes 2, 1, 2.
            switch (iArr[i2]) {
                case 0:
                    mode = 3;
                    break;
                case 1:
                    i = 1;
                    mode = i;
                    break;
                case 2:
                    i = 2;
                    mode = i;
                    break;
                case 3:
                    if (i == 1) {
                        i = 2;
                    } else {
                        i = 1;
                    }
                    mode = i;
                    break;
                case 4:
                    mode = 4;
                    break;
                case 5:
                    mode = 5;
                    break;
            }
            float[] fArr3 = fArr2[i2];
            // Each arc joins pair k of point i2 to pair k of point i2 + 1; a row of 4 values gives
            // 2 arcs.
            int length = (fArr3.length / 2) + (fArr3.length % 2);
            ArcSpline.Arc[] cubicSegmentArr2 = new ArcSpline.Arc[length];
            int i3 = 0;
            while (i3 < length) {
                int i4 = i3 * 2;
                cubicSegmentArr2[i3] = new ArcSpline.Arc(mode, fArr[i2], fArr[i2 + 1], fArr2[i2][i4], fArr2[i2][i4 + 1], fArr2[i2 + 1][i4], fArr2[i2 + 1][i4 + 1]);
                i3++;
            }
            cubicSegmentArr[i2] = cubicSegmentArr2;
        }
        this.mCompat = cubicSegmentArr;
    }

    public ComponentHelper(Context context) {
        this.kind = 5;
        // Keeps the application context, which lives as long as the process, rather than the
        // context passed in.
        this.mCompat = context.getApplicationContext();
    }

    /**
     * Returns null for null, returns a NumberKeyListener or an existing wrapper unchanged, and
     * wraps anything else, so wrapping twice never nests wrappers.
     */
    public KeyListener wrapKeyListener(KeyListener keyListener) {
        if (!(keyListener instanceof NumberKeyListener)) {
            if (keyListener instanceof NumberKeyListenerWrapper) {
                return keyListener;
            }
            if (keyListener == null) {
                return null;
            }
            return keyListener instanceof NumberKeyListener ? keyListener : new NumberKeyListenerWrapper(keyListener);
        }
        return keyListener;
    }

    public ComponentHelper(ThreadFactory threadFactoryHost) {
        this.kind = 17;
        SynchronousQueue synchronousQueue = new SynchronousQueue();
        TimeUnit timeUnit = TimeUnit.SECONDS;
        // Kind 17: the SynchronousQueue hands each task straight to a thread, so a new thread from
        // the given factory starts whenever none is idle, with no upper bound; idle threads end
        // after 60 seconds.
        ThreadPoolExecutor threadPoolExecutor = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 60L, timeUnit, synchronousQueue, threadFactoryHost);
        this.mCompat = threadPoolExecutor;
    }

    public ComponentHelper(Density density) {
        this.kind = 16;
        // Kind 16 pairs the density with ConstantsHolder.INSTANCE inside a DensityHolder.
        this.mCompat = new DensityHolder(density, ConstantsHolder.INSTANCE);
    }

    public ComponentHelper(byte b) {
        this.kind = b;
        switch (b) {
            // Kind 9 holds a CopyOnWriteArrayList, kind 14 a LinkedHashSet, and every other kind a
            // connection pool on OkHttp's task runner (ConnectionPool()'s 5 idle for 5 minutes).
            case 9:
                this.mCompat = new CopyOnWriteArrayList();
                new HashMap();
                return;
            case 14:
                this.mCompat = new LinkedHashSet();
                return;
            default:
                this.mCompat = new RealConnectionPool(TaskRunner.INSTANCE, 5, 5L, TimeUnit.MINUTES);
                return;
        }
    }
}

/*
 * A single Function1 implementation whose behavior is picked by the kind byte, so each shared
 * static instance stands for one distinct callback. The invoke switch serves several groups. Some
 * callbacks only cast or read the argument and return Unit. Others convert Compose values (color,
 * transform origin, offset) to and from animation vectors, or rebuild LazyListState, ScrollState
 * or TextFieldScrollerPosition from saved values. The text-editing branches turn a prepared
 * selection into a DeleteSurroundingTextCommand or null. Behavior comes only from the kind each
 * instance passes into the switch.
 */
package unnamed;

import androidx.compose.animation.core.AnimationVector2D;
import androidx.compose.animation.core.AnimationVector4D;
import androidx.compose.animation.core.Transition;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.BringIntoViewSpec;
import androidx.compose.foundation.gestures.BringIntoViewSpec_androidKt;
import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.text.StringHelpers_androidKt;
import androidx.compose.foundation.text.TextFieldScrollerPosition;
import androidx.compose.foundation.text.selection.BaseTextPreparedSelection;
import androidx.compose.foundation.text.selection.TextFieldPreparedSelection;
import androidx.compose.runtime.CompositionLocalAccessorScope;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.TransformOrigin;
import androidx.compose.ui.graphics.TransformOriginKt;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.TextLayoutResult;
import androidx.compose.ui.text.TextRange;
import androidx.compose.ui.text.input.DeleteSurroundingTextCommand;
import androidx.compose.ui.text.input.ImeAction;
import androidx.compose.ui.text.input.OffsetMapping;
import androidx.compose.ui.text.input.TextFieldValue;

import java.util.List;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ConversionFunction extends Lambda implements Function1 {
    public static final ConversionFunction longToUnit = new ConversionFunction(1, (byte) 0);
    public static final ConversionFunction unitOnly = new ConversionFunction(1, (byte) 1);
    public static final ConversionFunction booleanToUnit = new ConversionFunction(1, (byte) 2);
    public static final ConversionFunction layoutResultToUnit = new ConversionFunction(1, (byte) 3);
    public static final ConversionFunction drawContentToUnit = new ConversionFunction(1, (byte) 4);
    public static final ConversionFunction leanbackCheck = new ConversionFunction(1, (byte) 5);
    public static final ConversionFunction colorToOklab = new ConversionFunction(1, (byte) 6);
    public static final ConversionFunction transformOriginToPivot = new ConversionFunction(1, (byte) 7);
    public static final ConversionFunction pivotToTransformOrigin = new ConversionFunction(1, (byte) 8);
    public static final ConversionFunction segmentToSpec = new ConversionFunction(1, (byte) 9);
    public static final ConversionFunction segmentToColorFactory = new ConversionFunction(1, (byte) 10);
    public static final ConversionFunction listToIntPair = new ConversionFunction(1, (byte) 11);
    public static final ConversionFunction textFieldValueToUnit = new ConversionFunction(1, (byte) 12);
    public static final ConversionFunction listToUnit = new ConversionFunction(1, (byte) 13);
    public static final ConversionFunction imeActionToUnit = new ConversionFunction(1, (byte) 14);
    public static final ConversionFunction longToUnit2 = new ConversionFunction(1, (byte) 15);
    public static final ConversionFunction semanticsToUnit = new ConversionFunction(1, (byte) 16);
    public static final ConversionFunction semanticsToUnit2 = new ConversionFunction(1, (byte) 17);
    public static final ConversionFunction intToContentPadding = new ConversionFunction(1, (byte) 18);
    public static final ConversionFunction offsetToRect = new ConversionFunction(1, (byte) 19);
    public static final ConversionFunction rectToOffset = new ConversionFunction(1, (byte) 20);
    public static final ConversionFunction setContainerFlag = new ConversionFunction(1, (byte) 21);
    public static final ConversionFunction stateEventToUnit = new ConversionFunction(1, (byte) 22);
    public static final ConversionFunction deleteBeforeCursor = new ConversionFunction(1, (byte) 23);
    public static final ConversionFunction deleteAfterCursor = new ConversionFunction(1, (byte) 24);
    public static final ConversionFunction deleteBeforeSelection = new ConversionFunction(1, (byte) 25);
    public static final ConversionFunction deleteBeforeLine = new ConversionFunction(1, (byte) 26);
    public static final ConversionFunction deleteAfterSelection = new ConversionFunction(1, (byte) 27);
    public static final ConversionFunction listToOrientedState = new ConversionFunction(1, (byte) 28);
    public static final ConversionFunction defaultToUnit = new ConversionFunction(1, (byte) 29);
    /**
     * Selects the branch in invoke; values 0 to 28 have their own cases and any other value falls
     * to the default branch.
     */
    public final byte kind;

    /**
     * Every shared instance passes arity 1, matching Function1.
     */
    public ConversionFunction(int i, byte k) {
        super(i);
        this.kind = k;
    }

    @Override
    public final Object invoke(Object obj) {
        Object paddingValues;
        byte b = this.kind;
        // Unit.INSTANCE is the result of every branch that produces no value.
        Unit unit = Unit.INSTANCE;
        switch (b) {
            // Kinds 0 and 15 unbox the argument as a long and discard it; a non-Number argument
            // throws ClassCastException.
            case 0:
                ((Number) obj).longValue();
                return unit;
            // Identity: the argument is returned unchanged.
            case 1:
                return obj;
            // Unboxing checks that the argument is a Boolean, then the same boxed value is
            // returned, not Unit.
            case 2:
                ((Boolean) obj).booleanValue();
                return obj;
            // Kinds 3, 12, 13, 16, 17, 22 and the default branch only cast their argument, which
            // lets null through, and return Unit.
            case 3:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                return unit;
            // Draws the wrapped content with nothing added around it.
            case 4:
                ((ContentDrawScope) obj).drawContent();
                return unit;
            // Reads the Android Context from the composition locals and checks the leanback system
            // feature; leanback devices get the pivot bring-into-view spec, all others the default
            // spec.
            case 5:
                if (!(((CompositionLocalAccessorScope) obj).getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext()).getPackageManager().hasSystemFeature("android.software.leanback"))) {
                    BringIntoViewSpec.Companion.getClass();
                    paddingValues = BringIntoViewSpec.Companion.getDefaultBringIntoViewSpec$foundation_release();
                } else {
                    paddingValues = BringIntoViewSpec_androidKt.getPivotBringIntoViewSpec();
                }
                return paddingValues;
            // Converts the color to Oklab and packs it as (alpha, L, a, b): the red, green and
            // blue accessors read the Oklab channels, and alpha comes first in the vector.
            case 6:
                long oklabColor = JvmCalls.convertColor(JvmCalls.unboxColor(obj), ColorSpaces.INSTANCE.getOklab());
                float red_impl = JvmCalls.red(oklabColor);
                float green_impl = JvmCalls.green(oklabColor);
                float blue_impl = JvmCalls.blue(oklabColor);
                float alpha_impl = JvmCalls.alpha(oklabColor);
                return new AnimationVector4D(alpha_impl, red_impl, green_impl, blue_impl);
            // Splits the packed transform origin into its x and y pivot fractions, so the center
            // origin becomes (0.5, 0.5); kind 8 rebuilds the origin from such a vector.
            case 7:
                long packedOrigin = JvmCalls.unboxTransformOrigin(obj);
                float pivotFractionX_impl = JvmCalls.pivotFractionX(packedOrigin);
                float pivotFractionY_impl = JvmCalls.pivotFractionY(packedOrigin);
                return new AnimationVector2D(pivotFractionX_impl, pivotFractionY_impl);
            case 8:
                AnimationVector2D pivot = (AnimationVector2D) obj;
                return JvmCalls.boxTransformOrigin(TransformOriginKt.TransformOrigin(pivot.getV1(), pivot.getV2()));
            // Ignores the segment and always returns the spec from
            // AnimationSpecs.specWithDefaults(7, null).
            case 9:
                Transition.Segment stateValue = (Transition.Segment) obj;
                return AnimationSpecs.specWithDefaults(7, null);
            // Ignores the segment and returns the shared ColorFactory.defaultValue.
            case 10:
                Transition.Segment stateValue2 = (Transition.Segment) obj;
                return ColorFactory.defaultValue;
            // Rebuilds a LazyListState from a two-element list, where element 0 is the first
            // visible item index and element 1 its scroll offset. [3, 40] yields index 3 at offset
            // 40, and a shorter list throws IndexOutOfBoundsException.
            case 11:
                List values = (List) obj;
                Object saver = LazyListState.Companion.getSaver();
                return new LazyListState(((Number) values.get(0)).intValue(), ((Number) values.get(1)).intValue());
            case 12:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                return unit;
            case 13:
                List actions = (List) obj;
                return unit;
            // getClass only rejects null with NullPointerException; the action itself is not used.
            case 14:
                ((ImeAction) obj).getClass();
                return unit;
            case 15:
                ((Number) obj).longValue();
                return unit;
            case 16:
                SemanticsPropertyReceiver $this$semantics = (SemanticsPropertyReceiver) obj;
                return unit;
            case 17:
                SemanticsPropertyReceiver $this$semantics2 = (SemanticsPropertyReceiver) obj;
                return unit;
            // Builds a ScrollState whose initial scroll position is the given number, truncated to
            // int.
            case 18:
                int padding = ((Number) obj).intValue();
                return new ScrollState(padding);
            // Offsets that are not specified map to the shared OffsetVectors.unspecified and all
            // others become (x, y); kind 20 rebuilds an Offset from such a vector.
            case 19:
                long packedOffset = JvmCalls.unboxOffset(obj);
                return !JvmCalls.isSpecified(packedOffset) ? OffsetVectors.unspecified : new AnimationVector2D(JvmCalls.offsetX(packedOffset), JvmCalls.offsetY(packedOffset));
            case 20:
                AnimationVector2D offsetVector = (AnimationVector2D) obj;
                return JvmCalls.boxOffset(OffsetKt.Offset(offsetVector.getV1(), offsetVector.getV2()));
            // Marks the semantics node as a container.
            case 21:
                SemanticsPropertiesKt.setContainer((SemanticsPropertyReceiver) obj, true);
                return unit;
            case 22:
                StateEvent speechState = (StateEvent) obj;
                return unit;
            // Kinds 23 to 27 measure a distance from the selection end and return a delete
            // command, or null when no boundary exists.
            case 23:
                BaseTextPreparedSelection context = (TextFieldPreparedSelection) obj;
                // findFollowingBreak returns -1 when no break follows; with selection end 5 and
                // the next break at 6, the command deletes 1 character after the cursor.
                int nextBoundary = StringHelpers_androidKt.findFollowingBreak(context.getAnnotatedString().getText(), JvmCalls.selectionEnd(context));
                DeleteSurroundingTextCommand deleteSurroundingTextCommand = null;
                if (nextBoundary != -1) {
                    deleteSurroundingTextCommand = new DeleteSurroundingTextCommand(0, nextBoundary - JvmCalls.selectionEnd(context));
                }
                return deleteSurroundingTextCommand;
            case 24:
                BaseTextPreparedSelection context2 = (TextFieldPreparedSelection) obj;
                // The previous word offset is null when there is none; with end 10 and the
                // previous word at 6, the command deletes 4 characters before the cursor.
                Number previousWord = context2.getPreviousWordOffset();
                DeleteSurroundingTextCommand deletePreviousWord = null;
                if (previousWord != null) {
                    deletePreviousWord = new DeleteSurroundingTextCommand(JvmCalls.selectionEnd(context2) - previousWord.intValue(), 0);
                }
                return deletePreviousWord;
            case 25:
                BaseTextPreparedSelection context3 = (TextFieldPreparedSelection) obj;
                // Deletes forward to the next word offset, so end 2 with the next word at 7
                // removes 5 characters after the cursor.
                Number nextWord = context3.getNextWordOffset();
                DeleteSurroundingTextCommand deleteNextWord = null;
                if (nextWord != null) {
                    deleteNextWord = new DeleteSurroundingTextCommand(0, nextWord.intValue() - JvmCalls.selectionEnd(context3));
                }
                return deleteNextWord;
            case 26:
                BaseTextPreparedSelection context4 = (TextFieldPreparedSelection) obj;
                // Maps the selection minimum into transformed text, finds its layout line and that
                // line's start, then maps the start back to original offsets; without a layout
                // result no line is known and null is returned.
                OffsetMapping offsetMapping = context4.getOffsetMapping();
                TextLayoutResult textLayoutResult2 = context4.getLayoutResult();
                Number lineStart = textLayoutResult2 != null ? Integer.valueOf(offsetMapping.transformedToOriginal(textLayoutResult2.getLineStart(textLayoutResult2.getLineForOffset(offsetMapping.originalToTransformed(JvmCalls.selectionMin(context4)))))) : null;
                DeleteSurroundingTextCommand deleteToLineStart = null;
                if (lineStart != null) {
                    // The count is taken from the selection end, not the minimum: end 12 with line
                    // start 4 deletes 8 characters before the cursor.
                    deleteToLineStart = new DeleteSurroundingTextCommand(JvmCalls.selectionEnd(context4) - lineStart.intValue(), 0);
                }
                return deleteToLineStart;
            case 27:
                BaseTextPreparedSelection context5 = (TextFieldPreparedSelection) obj;
                // Deletes from the selection end forward to the line end offset, or yields null
                // when that offset is unknown.
                Number lineEnd = context5.getLineEndByOffset();
                DeleteSurroundingTextCommand deleteToLineEnd = null;
                if (lineEnd != null) {
                    deleteToLineEnd = new DeleteSurroundingTextCommand(0, lineEnd.intValue() - JvmCalls.selectionEnd(context5));
                }
                return deleteToLineEnd;
            case 28:
                // Rebuilds the scroller position from [offset, isVertical]: element 1 picks
                // vertical or horizontal orientation and element 0 is the Float offset; getClass
                // makes a null element throw NullPointerException.
                List it = (List) obj;
                Object stateSaver = TextFieldScrollerPosition.Companion.getSaver();
                Object isVertical = it.get(1);
                isVertical.getClass();
                Orientation orientation = ((Boolean) isVertical).booleanValue() ? Orientation.Vertical : Orientation.Horizontal;
                Object value = it.get(0);
                value.getClass();
                return new TextFieldScrollerPosition(orientation, ((Float) value).floatValue());
            default:
                TextFieldValue textFieldValue2 = (TextFieldValue) obj;
                return unit;
        }
    }
}

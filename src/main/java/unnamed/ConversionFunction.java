package unnamed;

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

/**
 * One UnaryFunction class whose behaviour is picked by kind; each static instance fixes one kind,
 * and invoke dispatches on it.
 */
public final class ConversionFunction extends LambdaBase implements UnaryFunction {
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
    public final byte kind;

    /**
     * Every instance here passes 1 to LambdaBase; k selects the switch branch in invoke.
     */
    public ConversionFunction(int i, byte k) {
        super(i);
        this.kind = k;
    }

    @Override
    public final Object invoke(Object obj) {
        Object paddingValues;
        byte b = this.kind;
        UnitValue unit = UnitValue.INSTANCE;
        // Kinds 0, 3, 12 to 17, 22 and the default only cast or unbox the argument and return the
        // unit value; a wrong argument type still throws ClassCastException.
        switch (b) {
            case 0:
                ((Number) obj).longValue();
                return unit;
            case 1:
                return obj;
            // Unlike the other cast-only kinds, this returns the argument itself, not unit; a null
            // argument throws on unboxing.
            case 2:
                ((Boolean) obj).booleanValue();
                return obj;
            case 3:
                TextLayoutResult textLayoutResult = (TextLayoutResult) obj;
                return unit;
            case 4:
                ((ContentDrawScope) obj).drawContent();
                return unit;
            case 5:
                // The leanback feature marks Android TV devices, which get the TV padding
                // defaults; every other device gets the phone defaults.
                if (!(((CompositionLocalAccessorScope) obj).getCurrentValue(AndroidCompositionLocals_androidKt.getLocalContext()).getPackageManager().hasSystemFeature("android.software.leanback"))) {
                    PhoneDefaultsHolder.instance.getClass();
                    paddingValues = PhoneDefaults.values;
                } else {
                    paddingValues = TvDefaults.values;
                }
                return paddingValues;
            case 6:
                // Converting to Oklab first means the red, green and blue getters return the L, a
                // and b components.
                long oklabColor = Color.convert_vNxB06k(((Color) obj).unbox_impl(), ColorSpaces.INSTANCE.getOklab());
                float red_impl = Color.getRed_impl(oklabColor);
                float green_impl = Color.getGreen_impl(oklabColor);
                float blue_impl = Color.getBlue_impl(oklabColor);
                float alpha_impl = Color.getAlpha_impl(oklabColor);
                // The vector order is alpha first, then L, a, b.
                return new FloatVector4(alpha_impl, red_impl, green_impl, blue_impl);
            case 7:
                // Kinds 7 and 8 are inverses: TransformOrigin pivot fractions to a vector and
                // back, e.g. a centred origin gives (0.5, 0.5).
                long packedOrigin = ((TransformOrigin) obj).unbox_impl();
                float pivotFractionX_impl = TransformOrigin.getPivotFractionX_impl(packedOrigin);
                float pivotFractionY_impl = TransformOrigin.getPivotFractionY_impl(packedOrigin);
                return new FloatVector2(pivotFractionX_impl, pivotFractionY_impl);
            case 8:
                FloatVector2 pivot = (FloatVector2) obj;
                return TransformOrigin.box_impl(TransformOriginKt.TransformOrigin(pivot.first, pivot.second));
            case 9:
                TransitionSegment stateValue = (TransitionSegment) obj;
                // The segment is ignored, so every segment gets the same spec.
                return AnimationSpecs.specWithDefaults(7, null);
            case 10:
                TransitionSegment stateValue2 = (TransitionSegment) obj;
                return ColorFactory.defaultValue;
            case 11:
                List values = (List) obj;
                Object saver = ScrollPosition.saver;
                // The list must hold at least two Numbers, e.g. [3, 120] gives ScrollPosition(3,
                // 120); a shorter list throws IndexOutOfBoundsException.
                return new ScrollPosition(((Number) values.get(0)).intValue(), ((Number) values.get(1)).intValue());
            case 12:
                TextFieldValue textFieldValue = (TextFieldValue) obj;
                return unit;
            case 13:
                List actions = (List) obj;
                return unit;
            case 14:
                ((ImeAction) obj).unbox_impl();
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
            case 18:
                int padding = ((Number) obj).intValue();
                return new ContentPadding(padding);
            case 19:
                long packedOffset = ((Offset) obj).unbox_impl();
                // An unspecified Offset maps to OffsetVectors.unspecified rather than to its raw
                // components.
                return !OffsetKt.isSpecified_k_4lQ0M(packedOffset) ? OffsetVectors.unspecified : new FloatVector2(Offset.getX_impl(packedOffset), Offset.getY_impl(packedOffset));
            case 20:
                FloatVector2 offsetVector = (FloatVector2) obj;
                return Offset.box_impl(OffsetKt.Offset(offsetVector.first, offsetVector.second));
            case 21:
                // Marks this semantics node as a container.
                SemanticsPropertiesKt.setContainer((SemanticsPropertyReceiver) obj, true);
                return unit;
            case 22:
                StateEvent speechState = (StateEvent) obj;
                return unit;
            case 23:
                BaseTextSelection context = (TextFieldSelection) obj;
                // Measures forward from the selection end to the next character boundary, e.g. end
                // 4 and boundary 5 delete 1 character after it; -1 means no boundary, so null is
                // returned.
                int nextBoundary = ModifierExtensions.nextCharBoundary(context.annotatedString.getText(), TextRange.getEnd_impl(context.selection));
                DeleteSurroundingTextCommand deleteSurroundingTextCommand = null;
                if (nextBoundary != -1) {
                    deleteSurroundingTextCommand = new DeleteSurroundingTextCommand(0, nextBoundary - TextRange.getEnd_impl(context.selection));
                }
                return deleteSurroundingTextCommand;
            case 24:
                BaseTextSelection context2 = (TextFieldSelection) obj;
                // Deletes backward from the selection end to the previous word start, e.g. end 10
                // and word at 6 delete 4; null offset gives no command.
                Number previousWord = context2.previousWordOffset();
                DeleteSurroundingTextCommand deletePreviousWord = null;
                if (previousWord != null) {
                    deletePreviousWord = new DeleteSurroundingTextCommand(TextRange.getEnd_impl(context2.selection) - previousWord.intValue(), 0);
                }
                return deletePreviousWord;
            case 25:
                BaseTextSelection context3 = (TextFieldSelection) obj;
                // Deletes forward from the selection end to the next word offset; a null offset
                // yields no command.
                Number nextWord = context3.nextWordOffset();
                DeleteSurroundingTextCommand deleteNextWord = null;
                if (nextWord != null) {
                    deleteNextWord = new DeleteSurroundingTextCommand(0, nextWord.intValue() - TextRange.getEnd_impl(context3.selection));
                }
                return deleteNextWord;
            case 26:
                BaseTextSelection context4 = (TextFieldSelection) obj;
                OffsetMapping offsetMapping = context4.offsetMapping;
                TextLayoutResult textLayoutResult2 = context4.layoutResult;
                // The line is looked up in transformed (displayed) offsets and its start mapped
                // back to original offsets; without a layout result there is no command. The line
                // is found from the selection minimum, but the length counts from the selection
                // end.
                Number lineStart = textLayoutResult2 != null ? Integer.valueOf(offsetMapping.transformedToOriginal(textLayoutResult2.getLineStart(textLayoutResult2.getLineForOffset(offsetMapping.originalToTransformed(TextRange.getMin_impl(context4.selection)))))) : null;
                DeleteSurroundingTextCommand deleteToLineStart = null;
                if (lineStart != null) {
                    deleteToLineStart = new DeleteSurroundingTextCommand(TextRange.getEnd_impl(context4.selection) - lineStart.intValue(), 0);
                }
                return deleteToLineStart;
            case 27:
                BaseTextSelection context5 = (TextFieldSelection) obj;
                // Deletes forward from the selection end to the line end, e.g. end 3 and line end
                // 9 delete 6.
                Number lineEnd = context5.lineEndOffset();
                DeleteSurroundingTextCommand deleteToLineEnd = null;
                if (lineEnd != null) {
                    deleteToLineEnd = new DeleteSurroundingTextCommand(0, lineEnd.intValue() - TextRange.getEnd_impl(context5.selection));
                }
                return deleteToLineEnd;
            case 28:
                List it = (List) obj;
                Object stateSaver = OrientedState.saver;
                // Saved layout is [value as Float, isVertical as Boolean]; a null element throws
                // before the cast.
                Object isVertical = it.get(1);
                isVertical.getClass();
                LayoutOrientation orientation = ((Boolean) isVertical).booleanValue() ? LayoutOrientation.Vertical : LayoutOrientation.Horizontal;
                Object value = it.get(0);
                value.getClass();
                return new OrientedState(orientation, ((Float) value).floatValue());
            default:
                TextFieldValue textFieldValue2 = (TextFieldValue) obj;
                return unit;
        }
    }
}

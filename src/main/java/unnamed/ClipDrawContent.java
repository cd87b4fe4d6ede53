/*
 * Clips the drawn content of a composable so that a horizontal band around a measured element is
 * cut out, unless that element has zero or negative width. The band's width comes from the size
 * provider, its offset from the end padding of the radius provider minus a fixed inset, and it is
 * mirrored when the layout direction matches case 1 of the direction mapping.
 */
package unnamed;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import static androidx.compose.ui.util.InlineClassHelperKt.unpackFloat1;
import static androidx.compose.ui.util.InlineClassHelperKt.unpackFloat2;

public final class ClipDrawContent extends Lambda implements Function1 {
    public final Function0 sizeProvider;
    public final PaddingValues radiusProvider;

    public ClipDrawContent(Function0 sizeProvider, PaddingValues radiusProvider) {
        super(1);
        this.sizeProvider = sizeProvider;
        this.radiusProvider = radiusProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
        // The size is read on every draw call, so a provider whose value changes moves the cut-out
        // on the next frame without rebuilding this lambda.
        long size = DrawDefaults.unbox((Size) this.sizeProvider.invoke());
        float width2 = unpackFloat1(size);
        // A zero or negative width skips clipping entirely and draws the content unchanged.
        if (width2 > 0.0f) {
            float pxValue = DrawDefaults.inset * contentDrawScope.getDensity();
            float endOffset = DrawDefaults.endPadding(this.radiusProvider, contentDrawScope.getLayoutDirection()) * contentDrawScope.getDensity() - pxValue;
            // The right edge is the width plus the offset plus two insets; for width 100, inset 4
            // px and end padding 10 px, endOffset is 6 and sum is 8 + 106 = 114.
            float sum = (pxValue * 2.0f) + (width2 + endOffset);
            // In the default direction the left edge is the offset clamped at zero, so the band in
            // the example spans 6 to 114; in the mirrored case it becomes canvasWidth - 114, e.g.
            // 286 on a 400 px canvas.
            float pxValue2 = contentDrawScope.getLayoutDirection() == LayoutDirection.Rtl ? unpackFloat1(DrawDefaults.drawSize(contentDrawScope)) - sum : endOffset < 0.0f ? 0.0f : endOffset;
            if (contentDrawScope.getLayoutDirection() == LayoutDirection.Rtl) {
                // Mirrored right edge: canvasWidth minus the clamped offset, giving 394 in the
                // example, so the band keeps its width.
                sum = unpackFloat1(DrawDefaults.drawSize(contentDrawScope)) - (endOffset < 0.0f ? 0.0f : endOffset);
            }
            float height = unpackFloat2(size);
            // The band is centred on the top edge, running from -height/2 to +height/2.
            float f = -height;
            float f2 = height / 2.0f;
            // A difference clip removes the rectangle, so content is drawn everywhere except
            // inside the band.
            int difference_rtfAjoo = DrawDefaults.difference;
            DrawContext drawContext = contentDrawScope.getDrawContext();
            long size_NH_jbRc = DrawDefaults.contextSize(drawContext);
            // Saving before clipping lets the finally block undo the clip even when drawContent
            // throws.
            drawContext.getCanvas().save();
            try {
                DrawDefaults.clipRect(drawContext.getTransform(), pxValue2, f / 2.0f, sum, f2, difference_rtfAjoo);
                contentDrawScope.drawContent();
            } finally {
                DrawDefaults.restoreSize(drawContext, size_NH_jbRc);
            }
        } else {
            contentDrawScope.drawContent();
        }
        return Unit.INSTANCE;
    }
}

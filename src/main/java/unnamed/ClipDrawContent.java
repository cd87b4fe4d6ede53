/*
 * Clips the drawn content of a composable so that a horizontal band around a measured element is
 * cut out, unless that element has zero or negative width. The band's width comes from the size
 * provider, its offset from the end padding of the radius provider minus a fixed inset, and it is
 * mirrored when the layout direction matches case 1 of the direction mapping.
 */
package unnamed;

import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.ClipOp;
import androidx.compose.ui.graphics.drawscope.ContentDrawScope;
import androidx.compose.ui.graphics.drawscope.DrawContext;

public final class ClipDrawContent extends LambdaBase implements Function1 {
    public final SizeProvider2 sizeProvider;
    public final PaddingValues radiusProvider;

    public ClipDrawContent(SizeProvider2 sizeProvider, PaddingValues radiusProvider) {
        super(1);
        this.sizeProvider = sizeProvider;
        this.radiusProvider = radiusProvider;
    }

    @Override
    public final Object invoke(Object obj) {
        ContentDrawScope contentDrawScope = (ContentDrawScope) obj;
        // The size is read on every draw call, so a provider whose value changes moves the cut-out
        // on the next frame without rebuilding this lambda.
        long size = ((Size) this.sizeProvider.invoke()).unbox_impl();
        float width2 = Size.getWidth_impl(size);
        // A zero or negative width skips clipping entirely and draws the content unchanged.
        if (width2 > 0.0f) {
            float pxValue = contentDrawScope.toPx_0680j_4(DrawDefaults.inset);
            float endOffset = contentDrawScope.toPx_0680j_4(this.radiusProvider.endPadding(contentDrawScope.getLayoutDirection())) - pxValue;
            // The right edge is the width plus the offset plus two insets; for width 100, inset 4
            // px and end padding 10 px, endOffset is 6 and sum is 8 + 106 = 114.
            float sum = (pxValue * 2.0f) + (width2 + endOffset);
            // In the default direction the left edge is the offset clamped at zero, so the band in
            // the example spans 6 to 114; in the mirrored case it becomes canvasWidth - 114, e.g.
            // 286 on a 400 px canvas.
            float pxValue2 = WhenMappings.$SwitchMap$androidx$compose$ui$unit$LayoutDirection[contentDrawScope.getLayoutDirection().ordinal()] == 1 ? Size.getWidth_impl(contentDrawScope.getSize_NH_jbRc()) - sum : endOffset < 0.0f ? 0.0f : endOffset;
            if (WhenMappings.$SwitchMap$androidx$compose$ui$unit$LayoutDirection[contentDrawScope.getLayoutDirection().ordinal()] == 1) {
                // Mirrored right edge: canvasWidth minus the clamped offset, giving 394 in the
                // example, so the band keeps its width.
                sum = Size.getWidth_impl(contentDrawScope.getSize_NH_jbRc()) - (endOffset < 0.0f ? 0.0f : endOffset);
            }
            float height = Size.getHeight_impl(size);
            // The band is centred on the top edge, running from -height/2 to +height/2.
            float f = -height;
            float f2 = height / 2.0f;
            // A difference clip removes the rectangle, so content is drawn everywhere except
            // inside the band.
            int difference_rtfAjoo = ClipOp.Companion.getDifference_rtfAjoo();
            DrawContext drawContext = contentDrawScope.getDrawContext();
            long size_NH_jbRc = drawContext.getSize_NH_jbRc();
            // Saving before clipping lets the finally block undo the clip even when drawContent
            // throws.
            drawContext.getCanvas().save();
            try {
                drawContext.getTransform().clipRect_N_I0leg(pxValue2, f / 2.0f, sum, f2, difference_rtfAjoo);
                contentDrawScope.drawContent();
            } finally {
                ComposeNodeHelper.restoreSize(drawContext, size_NH_jbRc);
            }
        } else {
            contentDrawScope.drawContent();
        }
        return Unit.INSTANCE;
    }
}

/*
 * getItemOffsets reserves height pixels below every child, the last one included. onDraw fills
 * that space with the paint colour across the list's width minus its horizontal padding. Instances
 * come only from Builder, and a height never set stays 0, giving no gap.
 */
package com.daltelio.waimaibiz.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * A coloured gap of a set height below each row of a vertical RecyclerView.
 */
public class DividerListItemDecoration extends RecyclerView.ItemDecoration {

    private final int height;
    private final Paint paint = new Paint();

    private DividerListItemDecoration(int height, int color) {
        this.height = height;
        paint.setColor(color);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom offset is set, so rows are pushed apart and each gap sits below its row.
        outRect.set(0, 0, 0, height);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        // Only attached children are visited, so drawing cost follows the rows on screen rather
        // than the adapter size.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The rectangle covers exactly the space getItemOffsets reserved, from the child's
            // bottom down by height.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + height, paint);
        }
    }

    public static class Builder {
        private final Context context;
        private int height;
        private int color;

        public Builder(Context context) {
            this.context = context;
        }

        /** The gap's height, a dimension resource. */
        public Builder setHeight(int dimenRes) {
            // getDimensionPixelSize rounds to whole pixels and gives at least 1 for a non-zero
            // size.
            height = context.getResources().getDimensionPixelSize(dimenRes);
            return this;
        }

        /** The gap's colour, a colour resource. */
        public Builder setColorResource(int colorRes) {
            // The resource is resolved into a colour value here, when the builder is set up,
            // rather than at draw time.
            color = ContextCompat.getColor(context, colorRes);
            return this;
        }

        public DividerListItemDecoration build() {
            return new DividerListItemDecoration(height, color);
        }
    }
}

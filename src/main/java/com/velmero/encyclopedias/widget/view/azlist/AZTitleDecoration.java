/*
 * Reserves space above each row that starts a new letter and paints a colored band with that
 * letter in it. getItemOffsets and onDraw both ask titleAt, which compares a row's sort letter
 * with the row before it, so headers follow the adapter's order. Rows must be grouped by letter
 * for each letter to appear once. TitleAttributes supplies the sizes, converted from dp by display
 * density.
 */
package com.velmero.encyclopedias.widget.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.velmero.encyclopedias.ui.adapter.AZItemAdapter;

/** Draws the letter header above the first row of each letter of an AZItemAdapter list. */
public class AZTitleDecoration extends RecyclerView.ItemDecoration {
    private final TitleAttributes attributes;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AZTitleDecoration(TitleAttributes attributes) {
        this.attributes = attributes;
        // The text size is fixed at construction, while the color is switched on each draw between
        // the band and the letter.
        paint.setTextSize(attributes.textSize);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (titleAt(parent, parent.getChildAdapterPosition(view)) != null) {
            // The header height becomes the row's top offset, pushing the row down so the band
            // painted in onDraw fits in the gap.
            outRect.top = attributes.itemHeight;
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            String title = titleAt(parent, parent.getChildAdapterPosition(child));
            if (title != null) {
                // The band ends at the child's top and fills the offset given in getItemOffsets.
                int bottom = child.getTop();
                paint.setColor(0xFFE8F5E9);
                c.drawRect(parent.getPaddingLeft(), bottom - attributes.itemHeight, parent.getWidth() - parent.getPaddingRight(), bottom, paint);
                paint.setColor(0xFF2E7D32);
                // The baseline sits (itemHeight - textSize) / 2 above the band's bottom. For
                // example, with itemHeight 72 and textSize 42 it is 15 px above the row's top.
                c.drawText(title, parent.getPaddingLeft() + attributes.textPadding, bottom - (attributes.itemHeight - attributes.textSize) / 2f, paint);
            }
        }
    }

    /** The letter when the row is the first of its letter, else null. */
    private static String titleAt(RecyclerView parent, int position) {
        if (position == RecyclerView.NO_POSITION || !(parent.getAdapter() instanceof AZItemAdapter)) {
            return null;
        }
        AZItemAdapter adapter = (AZItemAdapter) parent.getAdapter();
        String letter = adapter.getSortLetters(position);
        // Position 0 always gets a header. For example, letters A, A, B give headers at positions
        // 0 and 2.
        return position == 0 || !letter.equals(adapter.getSortLetters(position - 1)) ? letter : null;
    }

    /** Header height, text size and padding in pixels. */
    public static class TitleAttributes {
        final int itemHeight;
        final int textSize;
        final int textPadding;

        public TitleAttributes(Context context) {
            float density = context.getResources().getDisplayMetrics().density;
            // Converts dp to pixels; at density 3 the three values are 72, 42 and 36.
            itemHeight = Math.round(24 * density);
            textSize = Math.round(14 * density);
            textPadding = Math.round(12 * density);
        }
    }
}

/*
 * Draws a column of 27 labels, A to Z then "#", and turns a touch or drag on it into letter
 * reports. The view's height is split into equal slots. A touch's y picks a slot, and that slot's
 * letter goes to the listener only when it differs from the last one reported. The chosen slot is
 * drawn green until the finger lifts or the gesture is cancelled.
 */
package com.velmero.encyclopedias.widget.view.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** The side bar of letters A to Z and #; touching a letter reports it once. */
public class AZWaveSideBarView extends View {
    /**
     * On Java 8 and later, split("") leaves no empty first element, so this holds 27 one-character
     * labels, and 27 is the slot count everything else divides by.
     */
    private static final String[] LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#".split("");
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    /**
     * Slot index of the letter last reported, or -1 when no touch is active. Resetting it on lift
     * means touching the same letter again reports it again.
     */
    private int chosen = -1;

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }

    public AZWaveSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight() / (float) LETTERS.length;
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == chosen ? Color.parseColor("#2E7D32") : Color.GRAY);
            // The baseline sits at slot top + (slot + text size) / 2, which roughly centres each
            // label in its slot.
            canvas.drawText(LETTERS[i], getWidth() / 2f, height * i + (height + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        // The slot is y / height × 27, truncated and clamped to 0..26. For example, y = height ×
        // 3.5 / 27 gives 3.5, so slot 3, "D". Touches above or below the view land on "A" or "#".
        int index = Math.max(0, Math.min(LETTERS.length - 1, (int) (event.getY() / getHeight() * LETTERS.length)));
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            chosen = -1;
        } else if (index != chosen) {
            chosen = index;
            if (listener != null) {
                listener.onLetterChange(LETTERS[index]);
            }
        }
        invalidate();
        // Returning true for every event keeps the rest of the gesture, the moves and the lift,
        // coming to this view.
        return true;
    }
}

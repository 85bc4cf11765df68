/*
 * Draws every mark as if it were at the top of the dial, then rotates the canvas about the centre
 * to place it. Sizes scale with the radius, so the face looks the same at any view size.
 */
package valtavan.bvb.familylocatorgpstracker.compass.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * The turning dial: a tick every 10 degrees, longer every 30, and N, E, S, W at the quarters.
 */
public class CompassClockFaceView extends View {

    private static final String[] LETTERS = {"N", "E", "S", "W"};
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CompassClockFaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float r = Math.min(cx, cy);
        // With r = 300, strokes are 5 px wide and the text is 50 px.
        paint.setStrokeWidth(r / 60);
        paint.setTextSize(r / 6);
        for (int deg = 0; deg < 360; deg += 10) {
            canvas.save();
            // save and restore undo each rotation, so every pass turns by its own absolute angle.
            // Without them the angles would add up.
            canvas.rotate(deg, cx, cy);
            float len = deg % 30 == 0 ? r / 8 : r / 16;
            canvas.drawLine(cx, cy - r, cx, cy - r + len, paint);
            if (deg % 90 == 0) {
                // deg / 90 gives indexes 0 to 3 for 0, 90, 180 and 270. The letter sits below the
                // long tick: with r = 300 its baseline is 300 - 37.5 - 60 = 202.5 px above the
                // centre.
                canvas.drawText(LETTERS[deg / 90], cx, cy - r + r / 8 + paint.getTextSize() * 1.2f, paint);
            }
            canvas.restore();
        }
    }
}

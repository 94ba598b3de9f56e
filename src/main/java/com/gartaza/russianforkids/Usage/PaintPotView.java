/*
 * Records each finger stroke as its own Path, together with the pen colour that was current when
 * the finger went down. On every invalidate it redraws all strokes in the order they were made.
 * Touch events only ever extend the newest stroke, and reset drops all strokes at once.
 */
package com.gartaza.russianforkids.Usage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

// Drawing pad over the letter or digit picture (its background): finger strokes in the pen colour.
public class PaintPotView extends View {
    /**
     * paths and colors are parallel lists: entry i of each belongs to the same stroke, and
     * ACTION_DOWN keeps them in step.
     */
    private final List<Path> paths = new ArrayList<>();
    private final List<Integer> colors = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int penColor = Color.BLACK;

    public PaintPotView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The stroke is 30 pixels wide with round joins and caps, so sharp turns in a finger path
        // look smooth.
        paint.setStrokeWidth(30f);
    }

    public void setPenColor(int color) {
        penColor = color;
    }

    public void reset() {
        paths.clear();
        colors.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (int i = 0; i < paths.size(); i++) {
            // One shared Paint is recoloured for each stroke, and later strokes draw over earlier
            // ones.
            paint.setColor(colors.get(i));
            canvas.drawPath(paths.get(i), paint);
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getAction keeps the pointer-index bits, so a second finger's down and up events go to
        // the default branch and are not consumed.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                Path path = new Path();
                path.moveTo(event.getX(), event.getY());
                paths.add(path);
                colors.add(penColor);
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Assumes an earlier ACTION_DOWN added a path. Because the colour was fixed at
                // that down event, changing the pen colour mid-stroke only affects the next
                // stroke.
                paths.get(paths.size() - 1).lineTo(event.getX(), event.getY());
                break;
            default:
                return false;
        }
        invalidate();
        return true;
    }
}

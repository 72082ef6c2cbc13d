/*
 * Draws its bounds as a rounded path filled with one anti-aliased color. The path comes from
 * ShapePathBuilder using the corner radius given at construction, and draw does not call the
 * superclass.
 */
package app.preference2;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;

import androidx.annotation.NonNull;

import com.google.android.material.shape.MaterialShapeDrawable;

import app.shape.ShapePathBuilder;

public class OutlinePathDrawable extends MaterialShapeDrawable {
    public Paint paint;
    public Path path;
    public float cornerRadius;
    public int color;

    public OutlinePathDrawable(float radius, int color) {
        cornerRadius = radius;
        this.color = color;
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        paint.setColor(this.color);
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        path.reset();
        Rect rect = getBounds();
        // The path is rebuilt from the current bounds on every draw, so changing the bounds needs
        // no extra step.
        path = ShapePathBuilder.getInstance().buildPath(rect, cornerRadius);
        canvas.drawPath(path, paint); //draw path.
    }
}

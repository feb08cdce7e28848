/*
 * Custom view that draws one filled, anti-aliased circle in the given color. onMeasure reports a
 * square of twice the radius plus strokeWidth, so radius 12 with strokeWidth 4 gives 28 pixels per
 * side.
 */
package app.spay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

public final class CircleIndicatorView extends View {
  public final Paint paint;
  public int radius;
  public int strokeWidth;
  public final float center;

  public CircleIndicatorView(Context context, int radius, int color) {
    super(context);
    this.radius = 10;
    this.paint = new Paint();
    this.radius = radius;
    paint.setAntiAlias(true);
    paint.setStyle(Paint.Style.FILL);
    paint.setColor(color);
    // center is fixed here while strokeWidth is still 0, so it equals radius; a later
    // setStrokeWidth enlarges the measured square but does not move the circle.
    this.center = (float) ((this.strokeWidth / 2) + radius);
  }

  public final int getStrokeWidth() {
    return this.strokeWidth;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    canvas.drawCircle(this.center, this.center, this.radius, this.paint);
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    int size = (this.radius * 2) + this.strokeWidth;
    setMeasuredDimension(size, size);
  }

  public final void setStrokeWidth(int strokeWidth) {
    this.strokeWidth = strokeWidth;
  }
}

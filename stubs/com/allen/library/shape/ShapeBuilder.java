// Stand-in for the SuperTextView shape views (not served by the registry): the fill and stroke the app sets,
// drawn with a GradientDrawable.
package com.allen.library.shape;

import android.graphics.drawable.GradientDrawable;
import android.view.View;

public final class ShapeBuilder {
  private int solidColor;
  private int strokeColor;
  private int strokeWidth;

  public ShapeBuilder setShapeSolidColor(int color) {
    solidColor = color;
    return this;
  }

  public ShapeBuilder setShapeStrokeColor(int color) {
    strokeColor = color;
    return this;
  }

  public ShapeBuilder setShapeStrokeWidth(int width) {
    strokeWidth = width;
    return this;
  }

  /** Sets the shape as the view's background. */
  public void into(View view) {
    GradientDrawable drawable = new GradientDrawable();
    drawable.setColor(solidColor);
    drawable.setStroke(strokeWidth, strokeColor);
    view.setBackground(drawable);
  }
}

// Stand-in for the SuperTextView shape views (not served by the registry): a FrameLayout whose background is a
// rounded solid shape.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeFrameLayout extends android.widget.FrameLayout {
  private final ShapeBuilder shapeBuilder = new ShapeBuilder();

  public ShapeFrameLayout(Context context) {
    this(context, null);
  }

  public ShapeFrameLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShapeBuilder getShapeBuilder() {
    return shapeBuilder;
  }
}

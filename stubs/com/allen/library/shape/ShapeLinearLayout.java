// Stand-in for the SuperTextView shape views (not served by the registry): a LinearLayout whose background is a
// rounded solid shape.
package com.allen.library.shape;

import android.content.Context;
import android.util.AttributeSet;

public class ShapeLinearLayout extends android.widget.LinearLayout {
  private final ShapeBuilder shapeBuilder = new ShapeBuilder();

  public ShapeLinearLayout(Context context) {
    this(context, null);
  }

  public ShapeLinearLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  public ShapeBuilder getShapeBuilder() {
    return shapeBuilder;
  }
}

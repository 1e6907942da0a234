package in.myinnos.alphabetsindexfastscrollrecycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the alphabet-index fast-scroll RecyclerView library: a plain RecyclerView that keeps
 * the index-bar settings it is given (the bar itself is not drawn).
 */
public class IndexFastScrollRecyclerView extends RecyclerView {
    /**
     * Unset fields keep Java defaults (0, null, false), not the library's own defaults; only
     * visibility starts true.
     */
    int indexTextSize;
    String indexBarColor;
    int indexBarCornerRadius;
    float indexBarTransparentValue;
    float indexbarMargin;
    float indexbarWidth;
    int previewPadding;
    boolean indexBarVisibility = true;
    String indexbarHighLateTextColor;
    boolean indexBarHighLateTextVisibility;

    public IndexFastScrollRecyclerView(Context context) {
        super(context);
    }

    public IndexFastScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Each setter below only stores its value; none redraws the view.
     */
    public void setIndexTextSize(int size) {
        indexTextSize = size;
    }

    public void setIndexBarColor(String color) {
        indexBarColor = color;
    }

    public void setIndexBarCornerRadius(int radius) {
        indexBarCornerRadius = radius;
    }

    public void setIndexBarTransparentValue(float value) {
        indexBarTransparentValue = value;
    }

    public void setIndexbarMargin(float margin) {
        indexbarMargin = margin;
    }

    public void setIndexbarWidth(float width) {
        indexbarWidth = width;
    }

    public void setPreviewPadding(int padding) {
        previewPadding = padding;
    }

    public void setIndexBarVisibility(boolean shown) {
        indexBarVisibility = shown;
    }

    public void setIndexbarHighLateTextColor(String color) {
        indexbarHighLateTextColor = color;
    }

    public void setIndexBarHighLateTextVisibility(boolean shown) {
        indexBarHighLateTextVisibility = shown;
    }
}

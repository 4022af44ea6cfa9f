/*
 * An ImageView whose measured size keeps a width to height ratio read from XML attributes, with
 * each part defaulting to 1. onMeasure takes the dimension given as EXACTLY and derives the other
 * from the ratio, then passes both to ImageView as EXACTLY specs.
 */
package zaldatro.wallpapers.wallpaper.ui.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.axanowallpapers.legospidermanwallpapers.R;

@SuppressLint("AppCompatCustomView")
public class AspectRatioImageView extends ImageView
{
    private int widthRatio;
    private int heightRatio;


    public AspectRatioImageView(Context context)
    {
        super(context);
        applyAttributes(context, null);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        applyAttributes(context, attrs);
    }

    public AspectRatioImageView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        applyAttributes(context, attrs);
    }


    private void applyAttributes(Context context, AttributeSet attrs)
    {
        if (attrs != null) {
            // The TypedArray must be recycled after it is read, which happens below.
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AspectRatioImageView);

            widthRatio = ta.getInteger(R.styleable.AspectRatioImageView_widthRatio, 1);
            heightRatio = ta.getInteger(R.styleable.AspectRatioImageView_heightRatio, 1);

            ta.recycle();
        }
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        int finalWidth, finalHeight;

        if (widthMode == MeasureSpec.EXACTLY) {
            finalWidth = widthSize;
            if (heightMode == MeasureSpec.EXACTLY) {
                finalHeight = heightSize;
            } else {
                // Height follows width: with a 16:9 ratio and width 300, 300 / 16 * 9 = 168.75,
                // which is truncated to 168.
                finalHeight = (int) ((float) finalWidth / widthRatio * heightRatio);
            }
        } else {
            // With neither side fixed there is nothing to scale from, so measuring fails.
            if (heightMode != MeasureSpec.EXACTLY) {
                throw new IllegalStateException("Either width or height must be EXACTLY.");
            }
            finalHeight = heightSize;
            // Width follows height the same way: height 900 with a 16:9 ratio gives 900 / 9 * 16 =
            // 1600.
            finalWidth = (int) ((float) finalHeight / heightRatio * widthRatio);
        }

        // Forcing both specs to EXACTLY makes ImageView use these sizes rather than its
        // drawable's.
        super.onMeasure(MeasureSpec.makeMeasureSpec(finalWidth, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.EXACTLY));
    }
}

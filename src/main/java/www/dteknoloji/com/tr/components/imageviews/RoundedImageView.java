/*
 * Draws the view's drawable as a circular image inside a circular border ring. onMeasure takes the
 * view size and subtracts borderWidth on each side to get innerWidth, which onDraw then uses for
 * the circle centre and radii. Each draw re-reads the drawable's bitmap, scales it to the canvas,
 * and paints it through a clamped BitmapShader in a circle drawn over a larger circle filled with
 * the border colour.
 */
package www.dteknoloji.com.tr.components.imageviews;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {
    private Bitmap bitmap;
    private Paint bitmapPaint;
    private BitmapShader bitmapShader;
    private int borderWidth = 4;
    private Paint borderPaint;
    private int innerWidth;
    private int innerHeight;

    public RoundedImageView(Context context) {
        super(context);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * The drawable must be a BitmapDrawable or null; any other drawable type fails the cast.
     */
    private void updateBitmap() {
        BitmapDrawable currentDrawable = (BitmapDrawable) getDrawable();
        if (currentDrawable != null) {
            bitmap = currentDrawable.getBitmap();
        }
    }

    private void init() {
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        borderPaint = new Paint();
        setBorderColor(Color.WHITE);
        borderPaint.setAntiAlias(true);
        setLayerType(LAYER_TYPE_SOFTWARE, borderPaint);
    }

    @Override
    @SuppressLint("DrawAllocation")
    public void onDraw(Canvas canvas) {
        updateBitmap();
        if (bitmap != null) {
            // The bitmap is rescaled to the full canvas size on every draw, without keeping its
            // aspect ratio.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(bitmap, canvas.getWidth(), canvas.getHeight(), false);
            bitmapShader = new BitmapShader(scaledBitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            bitmapPaint.setShader(bitmapShader);
            // Only innerWidth is used, for both axes. Example: measured width 100 and borderWidth
            // 4 give innerWidth 92 and centerX 46, so both circles are centred at (50,50), with
            // border radius 46 and image radius 42, leaving a 4-pixel ring.
            int centerX = innerWidth / 2;
            canvas.drawCircle(centerX + borderWidth, centerX + borderWidth, centerX + borderWidth - 4.0f, borderPaint);
            canvas.drawCircle(centerX + borderWidth, centerX + borderWidth, centerX - 4.0f, bitmapPaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int measuredWidth = measureWidth(widthMeasureSpec);
        int measuredHeight = measureHeight(heightMeasureSpec, widthMeasureSpec);
        // innerWidth feeds onDraw.
        innerWidth = measuredWidth - (this.borderWidth * 2);
        innerHeight = measuredHeight - (this.borderWidth * 2);
        setMeasuredDimension(measuredWidth, measuredHeight);
    }

    public void setBorderColor(int color) {
        if (borderPaint != null) {
            borderPaint.setColor(color);
        }
        invalidate();
    }

    /**
     * innerWidth is recomputed only in onMeasure, so this redraw uses the new offset with the old
     * inner width until the next measure pass.
     */
    public void setBorderWidth(int borderWidth) {
        this.borderWidth = borderWidth;
        invalidate();
    }

    private int measureHeight(int measureSpecHeight, int measureSpecWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpecHeight);
        int size = MeasureSpec.getSize(measureSpecHeight);
        // In EXACTLY mode the result is size plus 2, so 100 becomes 102; in any other mode the
        // previous measured height is reused, and subtracting then adding 2 leaves it unchanged.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = getMeasuredHeight() - 2;
        }
        return result + 2;
    }

    private int measureWidth(int measureSpecWidth) {
        int result;
        int mode = MeasureSpec.getMode(measureSpecWidth);
        int size = MeasureSpec.getSize(measureSpecWidth);
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            // Outside EXACTLY mode the last measured width is reused, which is 0 before the view
            // has ever been measured.
            result = getMeasuredWidth();
        }
        return result;
    }
}

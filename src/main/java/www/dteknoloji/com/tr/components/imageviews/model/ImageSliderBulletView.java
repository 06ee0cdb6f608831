/*
 * Shows a horizontal row of bullet indicators for an image slider. setBulletCount rebuilds the
 * child views and the bulletViews list together and starts every bullet as passive.
 * setActivePageIndex then resets all bullets and marks one active, so setBulletCount must be
 * called first with a count above that index.
 */
package www.dteknoloji.com.tr.components.imageviews.model;

import android.content.Context;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

public class ImageSliderBulletView extends LinearLayout {

    private int activePageIndex;
    private int bulletCount;

    private List<AppCompatImageView> bulletViews = new ArrayList<>();

    public ImageSliderBulletView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);

    }

    private void resetBulletImages() {
        for (AppCompatImageView bulletView : bulletViews) {
            bulletView.setImageDrawable(getResources().getDrawable(R.drawable.ic_slider_bullet_passive));
        }
    }

    private AppCompatImageView createBulletView() {
        return new AppCompatImageView(getContext());
    }

    /**
     * index must lie in 0..bulletCount-1, or List.get throws IndexOutOfBoundsException. Example:
     * with a count of 3, index 1 makes the middle bullet active and the other two passive.
     */
    public void setActivePageIndex(int index) {
        this.activePageIndex = index;
        resetBulletImages();
        bulletViews.get(index).setImageDrawable(getResources().getDrawable(R.drawable.ic_slider_bullet_active));
    }

    /**
     * Clearing both the child views and the list keeps them in step, and a count of zero or less
     * leaves the row empty.
     */
    public void setBulletCount(int bulletCount) {
        this.bulletCount = bulletCount;
        removeAllViews();
        bulletViews.clear();
        for (int i = 0; i < bulletCount; i++) {
            AppCompatImageView bulletView = createBulletView();
            LayoutParams layoutParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Each bullet gets 4 pixels of space on its left and right.
            layoutParams.setMargins(4, 0, 4, 0);
            bulletView.setLayoutParams(layoutParams);
            bulletViews.add(bulletView);
            addView(bulletView, layoutParams);
        }
        resetBulletImages();
    }
}

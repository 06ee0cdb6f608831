/*
 * Pager adapter that shows one page per ImageItem. Each page inflates a slider layout and hands
 * the item's image URL to the shared Universal Image Loader instance, using display options built
 * once in the constructor. A SliderImageListener per page switches between the progress bar and
 * the image while loading. Each page's key object is its inflated layout, so isViewFromObject
 * compares the view with that object and destroyItem removes it. No pager state is saved or
 * restored.
 */
package ui.slider;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.imageviews.model.ImageItem;

public class ImageSliderAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private List<ImageItem> images;
    /**
     * Built once in the constructor and reused for every page's image load.
     */
    private DisplayImageOptions displayOptions;

    public ImageSliderAdapter(Context context, List<ImageItem> images) {
        inflater = LayoutInflater.from(context);
        this.images = images;

        DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
        // Clears the image view before each load so a reused view does not briefly show an older
        // bitmap.
        builder.resetViewBeforeLoading(true);
        builder.cacheOnDisk(true);
        // RGB_565 stores two bytes per pixel instead of four and has no alpha channel.
        builder.bitmapConfig(Bitmap.Config.RGB_565);
        // EXACTLY_STRETCHED scales the decoded bitmap to the exact size of the target view.
        builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
        // Each loaded image fades in over 300 milliseconds.
        builder.displayer(new com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer(300));
        displayOptions = builder.build();
    }

    // Removes the page view when the pager discards it.
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        // The pager asks only for positions below getCount, so this index stays within the list.
        ImageItem image = images.get(position);
        View imageLayout = inflater.inflate(R.layout.view_slider_image, view, false);
        ImageView imageView = (ImageView) imageLayout.findViewById(R.id.timage);
        final ProgressBar progressBar = (ProgressBar) imageLayout.findViewById(R.id.loading);
        ImageLoader.getInstance()
                .displayImage(image.getImageUrl(), imageView, displayOptions, new SliderImageListener(this, progressBar));
        // The layout is added to the container and returned as the page key that isViewFromObject
        // and destroyItem receive.
        view.addView(imageLayout, 0);
        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }
}

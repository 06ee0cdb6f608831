/*
 * Keeps a gallery cell's progress bar in step with one image load. When loading starts it resets
 * the bar to zero and shows it; it hides the bar when loading completes or fails. Cancelled loads
 * are not overridden here and fall to SimpleImageLoadingListener.
 */
package app.celebration;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GalleryImageListener extends SimpleImageLoadingListener {

    final GalleryFragment.GalleryAdapter adapter;
    final GalleryFragment.GalleryViewHolder holder;

    GalleryImageListener(GalleryFragment.GalleryAdapter adapter, GalleryFragment.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        holder.progress.setProgress(0);
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
    }
}

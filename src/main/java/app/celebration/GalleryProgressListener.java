/*
 * Turns the loader's byte counts into a 0 to 100 percentage on the cell's progress bar.
 */
package app.celebration;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

class GalleryProgressListener implements ImageLoadingProgressListener {

    final GalleryFragment.GalleryAdapter adapter;
    final GalleryFragment.GalleryViewHolder holder;

    GalleryProgressListener(GalleryFragment.GalleryAdapter adapter, GalleryFragment.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onProgressUpdate(String imageUri, View view, int current, int total) {
        // Example: 150 of 600 bytes gives round(25.0) = 25; the float product keeps integer
        // division from truncating the result to 0.
        holder.progress.setProgress(Math.round(100.0f * current / total));
    }
}

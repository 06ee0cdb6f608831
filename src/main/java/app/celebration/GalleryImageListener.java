package app.celebration;

import android.graphics.Bitmap;
import android.view.View;

/**
 * Shows the cell's progress bar while an image loads, and hides it whether loading fails or
 * completes.
 */
class GalleryImageListener extends b.d.a.b.f.c_2 {

    final GalleryFragment.GalleryAdapter adapter;
    final GalleryFragment.GalleryViewHolder holder;

    GalleryImageListener(GalleryFragment.GalleryAdapter adapter, GalleryFragment.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view) {
        // Starts at 0 because view holders are reused across cells.
        holder.progress.setProgress(0);
        holder.progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void a(String imageUri, View view, b.d.a.b.a.b_2 failReason) {
        holder.progress.setVisibility(View.GONE);
    }

    @Override
    public void a(String imageUri, View view, Bitmap loadedImage) {
        holder.progress.setVisibility(View.GONE);
    }
}

package app.celebration;

import android.view.View;

class GalleryProgressListener implements b.d.a.b.f.b_2 {

    final GalleryFragment.GalleryAdapter adapter;
    final GalleryFragment.GalleryViewHolder holder;

    GalleryProgressListener(GalleryFragment.GalleryAdapter adapter, GalleryFragment.GalleryViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void a(String imageUri, View view, int current, int total) {
        // Scales to 0–100: current 30 of total 120 gives 25.
        holder.progress.setProgress(Math.round(100.0f * current / total));
    }
}

/*
 * Keeps a pager page's spinner and image view in step with Universal Image Loader's events. The
 * spinner shows while loading, and the image view comes back on success or failure. On failure, a
 * short toast also names the FailReason type.
 */
package app.celebration;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class ImageLoadProgressListener extends SimpleImageLoadingListener {

    final ProgressBar progressBar;
    final ImagePagerFragment.ImagePagerAdapter adapter;

    ImageLoadProgressListener(ImagePagerFragment.ImagePagerAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
        // The image view is hidden during loading so only the spinner shows in the page.
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        // Each listed failure type replaces this null with a fixed English message for the toast.
        String message = null;

        switch (failReason.getType()) {
            case IO_ERROR:
                message = "Input/Output error";
                break;
            case DECODING_ERROR:
                message = "Image can't be decoded";
                break;
            case NETWORK_DENIED:
                message = "Downloads are denied";
                break;
            case OUT_OF_MEMORY:
                message = "Out Of Memory error";
                break;
            case UNKNOWN:
                message = "Unknown error";
                break;
        }

        // The toast uses the image view's own context, so no fragment or activity reference is
        // needed here.
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT).show();

        // The spinner is hidden and the image view shown, with the failure image the options set.
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}

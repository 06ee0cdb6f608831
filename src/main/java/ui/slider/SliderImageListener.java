/*
 * Image-loading callbacks for one slider page. While an image loads, the page's progress bar is
 * shown and the image view hidden. On success the progress bar is hidden and the image shown; on
 * failure a short toast names the kind of error and the progress bar is hidden. ImageSliderAdapter
 * creates one listener per page and passes in itself and that page's progress bar.
 */
package ui.slider;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class SliderImageListener extends SimpleImageLoadingListener {
    final ImageSliderAdapter adapter;
    final ProgressBar progressBar;

    SliderImageListener(ImageSliderAdapter adapter, ProgressBar progressBar) {
        this.adapter = adapter;
        this.progressBar = progressBar;
    }

    // Shows the progress bar and hides the image view while loading.
    @Override
    public void onLoadingStarted(String imageUri, View view) {
        progressBar.setVisibility(View.VISIBLE);
        view.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
        String message = null;
        // Maps each FailReason type to a fixed English message for the toast.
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
        Toast.makeText(view.getContext(), message, Toast.LENGTH_SHORT)
                .show();
        // The image view stays hidden after a failure, because only onLoadingComplete makes it
        // visible again.
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
        // Reverses the visibility set in onLoadingStarted so the loaded image replaces the
        // progress bar.
        progressBar.setVisibility(View.GONE);
        view.setVisibility(View.VISIBLE);
    }
}

/*
 * Shows a swipeable gallery of FileDocument images that starts at a chosen page. newInstance puts
 * the start index and the images, serialized to JSON with the shared Gson, into the arguments.
 * onCreateView reads them back and builds an ImagePagerAdapter from them. The adapter inflates one
 * page per image and captions it with the part of the path after "?imageName=". It loads the path
 * through the singleton ImageLoader, sending the session token as an Authorization header.
 * ImageLoadProgressListener switches each page's spinner and image view as loading proceeds.
 */
package app.celebration;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

import app.celebration.model.cms.FileDocument;
import app.home.ui.HomeFragment;
import app.home.ui.util.GsonProvider;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.imageviews.TouchImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ImagePagerFragment extends HomeFragment {

    /**
     * Both values are read back from the arguments, the images as Gson JSON, so a fragment
     * recreated by the system keeps them.
     */
    private int initialPosition;
    FileDocument[] images;

    public static ImagePagerFragment newInstance(int initialPosition, FileDocument[] images) {
        ImagePagerFragment instance = new ImagePagerFragment();
        // These fields are set for immediate use, but onCreateView overwrites both from the
        // arguments.
        instance.initialPosition = initialPosition;
        instance.images = images;
        Bundle args = new Bundle();
        args.putInt("initialPosition", initialPosition);
        args.putString("images", GsonProvider.getGson().toJson(images));
        instance.setArguments(args);
        return instance;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.view_image_pager, container, false);
        final ViewPager pager = (ViewPager) rootView.findViewById(R.id.pager);
        // Reading the arguments rather than the fields is what survives recreation; it requires
        // the fragment to have been built through newInstance so getArguments is not null.
        initialPosition = getArguments().getInt("initialPosition");
        images = GsonProvider.getGson().fromJson(getArguments().getString("images"), FileDocument[].class);
        pager.setAdapter(new ImagePagerAdapter(getContext(), images));
        // Must follow setAdapter; ViewPager clamps an index past the end, so 7 with 5 images opens
        // page 4.
        pager.setCurrentItem(initialPosition);
        return rootView;
    }

    static class ImagePagerAdapter extends PagerAdapter {

        private FileDocument[] images;
        private LayoutInflater inflater;
        private DisplayImageOptions displayOptions;

        ImagePagerAdapter(Context context, FileDocument[] images) {
            this.inflater = LayoutInflater.from(context);
            this.images = images;

            // Handed to the image downloader as extra data; it stays empty when there is no
            // session token.
            Map<String, String> headers = new HashMap<>();
            String token = SessionStore.getInstance(context).getToken();

            // StringUtils.isEmpty is true for both null and "", so either leaves the Authorization
            // header out.
            if (!StringUtils.isEmpty(token)) {
                headers.put("Authorization", token);
            }

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageForEmptyUri(R.drawable.empty_icon);
            // Failed loads show this logo, and ImageLoadProgressListener makes the view visible
            // again so the logo can be seen.
            builder.showImageOnFail(R.drawable.dmobile_logo);
            // Clears the previous image from the view before a new load starts.
            builder.resetViewBeforeLoading(true);
            builder.cacheOnDisk(true);
            builder.imageScaleType(ImageScaleType.EXACTLY_STRETCHED);
            // RGB_565 uses 2 bytes per pixel with no alpha instead of 4, so a 1000x1000 image
            // takes about 2 MB rather than 4 MB.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            // Each loaded bitmap fades in over 300 ms.
            builder.displayer(new FadeInBitmapDisplayer(300));
            builder.extraForDownloader(headers);

            this.displayOptions = builder.build();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // object is the page root that instantiateItem returned, so removing it undoes that
            // call's addView.
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public Object instantiateItem(ViewGroup view, int position) {
            View imageLayout = inflater.inflate(R.layout.view_pager_image, view, false);

            TouchImageView imageView = (TouchImageView) imageLayout.findViewById(R.id.timage);
            ProgressBar spinner = (ProgressBar) imageLayout.findViewById(R.id.loading);

            BaseTextView fileNameView = (BaseTextView) imageLayout.findViewById(R.id.image_name);
            // The displayed file name is the part of the path after "?imageName="
            String[] split = images[position].getPath().split("\\?imageName=");
            // Every path must contain the marker; for "/files/get?imageName=a.jpg", split[1] is
            // "a.jpg".
            fileNameView.setText(split[1].toString());

            // Each page gets its own listener, which is bound to that page's spinner.
            ImageLoader.getInstance().displayImage(images[position].getPath(), imageView, displayOptions, new ImageLoadProgressListener(this, spinner));

            view.addView(imageLayout, 0);

            // The page root also serves as the key object that isViewFromObject and destroyItem
            // receive.
            return imageLayout;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Pages are keyed by their root view, so a view matches only the object it was created
            // as.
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
}

/*
 * Shows the files of one named folder as an image grid. onCreateView reads the folder name from
 * the arguments, shows it as the title, and sends a GET to Gallery/GetFiles with the name in a
 * folderName header; CategoryListCallback and GalleryErrorCallback receive the outcome.
 * GalleryAdapter binds each FileDocument path to a grid cell through the shared ImageLoader, and
 * the two listeners it makes for each bind drive that cell's progress bar through its
 * GalleryViewHolder.
 */
package app.celebration;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ProgressBar;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.celebration.model.cms.FileDocument;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.apache.commons.lang3.StringUtils;

import java.util.HashMap;
import java.util.Map;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class GalleryFragment extends HomeFragment {

    /**
     * Set by newInstance, then reassigned from the arguments in onCreateView, so the arguments
     * copy is the one the view uses.
     */
    private String folder;

    private BaseTextView title;
    GridView gridView;

    /**
     * folder travels in the arguments, so a fragment recreated by the system keeps it.
     */
    public static GalleryFragment newInstance(String folder) {
        GalleryFragment f = new GalleryFragment();
        f.folder = folder;
        Bundle args = new Bundle();
        args.putString("folder", folder);
        f.setArguments(args);
        return f;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();

        // Without an attached SecureHomeActivity there is no request builder to use, so the base
        // view is returned and no request is sent.
        if (activity == null) return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_gallery, container, false);
        gridView = (GridView) view.findViewById(R.id.gridview);
        title = (BaseTextView) view.findViewById(R.id.gallery_title);
        // Read from the arguments, not the field, because a fragment rebuilt by the system comes
        // back through the no-argument constructor with the field unset.
        folder = getArguments().getString("folder");
        title.setText(folder.toString());
        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put("folderName", folder);
        // The request is built on the activity; the callbacks get this fragment, and the error
        // callback also gets the activity, to act on the FileDocument[] result.
        BaseActivity.RequestBuilder<FileDocument[]> b = activity.new RequestBuilder<>("Gallery/GetFiles", FileDocument[].class);
        b.setMode(OverlayMode.CONTENT_NOT_READY);
        b.setHeaders(headers);
        b.setCallback(new CategoryListCallback(this));
        b.setErrorCallback(new GalleryErrorCallback(this, activity));
        b.setContainer(view);
        b.sendGet();


        showTab(HomeTab.PROFILE);
        return view;
    }

    /**
     * Grid adapter over a FileDocument array; a null array yields zero cells, and each cell's id
     * is its position.
     */
    static class GalleryAdapter extends BaseAdapter {
        private LayoutInflater inflater;
        private FileDocument[] items;
        private DisplayImageOptions options;

        GalleryAdapter(Context context, FileDocument[] items) {
            inflater = LayoutInflater.from(context);
            this.items = items;
            Map<String, String> headers = new HashMap<>();
            // A non-empty token is added as the Authorization header; a null or empty token leaves
            // the map empty, and images are fetched without that header.
            String token = SessionStore.getInstance(context).getToken();

            if (!StringUtils.isEmpty(token)) {
                headers.put("Authorization", token);
            }

            // Image loader display options; the header map is handed to the downloader
            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.showImageOnLoading(R.drawable.border_directory_item);
            builder.showImageForEmptyUri(R.drawable.empty_icon);
            builder.showImageOnFail(R.drawable.dmobile_logo);
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            // RGB_565 stores two bytes per pixel instead of four, halving bitmap memory at the
            // cost of transparency.
            builder.bitmapConfig(Bitmap.Config.RGB_565);
            builder.extraForDownloader(headers);
            options = builder.build();
        }

        @Override
        public int getCount() {
            return items == null ? 0 : items.length;
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GalleryViewHolder holder;

            // Only new cells inflate the layout and look up their views; recycled cells get their
            // holder back from the tag.
            if (convertView == null) {
                convertView = inflater.inflate(R.layout.view_grid_image, parent, false);
                holder = new GalleryViewHolder();
                holder.image = (ImageView) convertView.findViewById(R.id.image);
                holder.progress = (ProgressBar) convertView.findViewById(R.id.progress);
                convertView.setTag(holder);
            }
            else {
                holder = (GalleryViewHolder) convertView.getTag();
            }
            // Both listeners receive this adapter and the cell's holder, so they update that
            // holder's progress bar while the image at getPath() loads.
            ImageLoader.getInstance().displayImage(items[position].getPath(), holder.image, options, new GalleryImageListener(this,holder), new GalleryProgressListener(this,holder));

            return convertView;
        }



    }

    /**
     * Per-cell view references kept in the cell's tag and shared with GalleryImageListener and
     * GalleryProgressListener.
     */
    static class GalleryViewHolder {
        ImageView image;
        ProgressBar progress;
    }
}

/*
 * Serves as the base for screens: it wraps each content view in a shared layout with an optional
 * toolbar, forces portrait mode, and plays slide transitions that are skipped when the intent's
 * transition type is Modal. Network calls are built with the inner RequestBuilder and run through
 * one RequestManager, which onDestroy and onBackPressed cancel. A tagged DelayedProgressOverlay is
 * added by showOverlayIn and removed by hideOverlay. In WINDOW mode it sets windowLocked, which
 * makes back presses do nothing, and the overlay itself sets touchBlocked, which swallows every
 * touch in dispatchTouchEvent. On an empty back stack, a back press is passed on only if it comes
 * within 2000 ms of an earlier one.
 */
package app.home.ui;

import android.app.FragmentTransaction;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Map;

import tr.com.dteknoloji.www.dmobiledaily.R;

import app.home.ui.util.GsonProvider;
import app.home.ui.util.ImageSaver;
import app.network.handler.ActivityRequestListener;
import app.network.handler.ErrorHandlerContract;
import app.network.handler.HttpMethod;
import app.network.handler.ViewRequest;
import app.network.model.RequestPayload;
import app.user.model.UserProfile;
import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public abstract class BaseActivity extends AppCompatActivity
{
    /**
     * Chooses the toolbar navigation icon; getNavigationType returns BACK unless a subclass
     * overrides it, and EMPTY leaves the icon unset.
     */
    public static enum NavigationType
    {
    	BACK,
    	HOME,
        EMPTY;

        public int getIconRes()
        {
            switch (this)
            {
                case HOME:
                    return R.drawable.home;

                case BACK:
                    return R.drawable.ic_navigation_back;

                default:
                    // EMPTY yields 0, which is not a drawable; setupToolbar never uses it because
                    // it checks for EMPTY first.
                    return 0;
            }
        }
    }

    /**
     * An inner class, so send uses this activity's requestManager. Defaults are the CONTENT overlay
     * with cache enabled.
     */
    public final class RequestBuilder<K>
    {

        private RequestPayload requestBody;

        /**
         * Fields left unset through the setters stay null and are handed to ViewRequest as null.
         */
        private Map<String, String> headers;
        private Callbacks.ResultCallback<K> callback;
        private Callbacks.ErrorCallback2 errorListener;
        private ViewGroup container;
        private OverlayMode overlayType;
        private boolean useCache;
        private final String url;
        private final Class<K> responseType;

        public RequestBuilder(String url, Class<K> responseType)
        {
            overlayType = OverlayMode.CONTENT;
            useCache = true;
            this.url = url;
            this.responseType = responseType;
        }

        public RequestBuilder<K> setMode(OverlayMode overlaymode)
        {
            overlayType = overlaymode;
            return this;
        }

        /**
         * Passes no HTTP method, so the ViewRequest constructor decides it; sendGet differs only
         * in naming GET. Each call builds a new ViewRequest, so the same builder can be sent
         * again.
         */
        public void send()
        {
            ViewRequest viewrequest = new ViewRequest(url, requestBody, headers, overlayType, useCache);
            // A null container is passed through when setContainer was never called.
            viewrequest.setViewGroup(container);
            requestManager.execute(viewrequest, responseType, callback, errorListener);
        }

        /**
         * Stores the payload used as the request body.
         */
        public RequestBuilder<K> setBody(RequestPayload body)
        {
            requestBody = body;
            return this;
        }

        /**
         * Sets the request headers.
         */
        public RequestBuilder<K> setHeaders(Map<String, String> headers)
        {
            this.headers = headers;
            return this;
        }

        public RequestBuilder<K> setCacheEnabled(boolean useCache)
        {
            this.useCache = useCache;
            return this;
        }

        public RequestBuilder<K> setCallback(Callbacks.ResultCallback<K> responseCallback)
        {
            callback = responseCallback;
            return this;
        }

        public RequestBuilder<K> setErrorCallback(Callbacks.ErrorCallback2 errorCallback)
        {
            errorListener = errorCallback;
            return this;
        }

        public RequestBuilder<K> setContainer(ViewGroup viewgroup)
        {
            container = viewgroup;
            return this;
        }

        public void sendGet()
        {
            ViewRequest viewrequest = new ViewRequest(url, requestBody, headers, HttpMethod.GET, overlayType, useCache);
            viewrequest.setViewGroup(container);
            requestManager.execute(viewrequest, responseType, callback, errorListener);
        }
    }



    /**
     * The slide animation runs after the start call unless the intent's transition type is Modal,
     * which keeps the default transition; finish plays the reverse pair.
     */
    public void startActivityForResult(Intent intent, int requestCode, Bundle bundle) {
        super.startActivityForResult(intent, requestCode, bundle);
        switch (ImageSaver.getTransitionType(intent)) {
            case Modal:
                return;
            default:
                overridePendingTransition(R.anim.right_in, R.anim.left_out);
                return;
        }
    }

    /**
     * Subclasses return false to keep the session cache through onCreate; by default every new
     * activity empties it.
     */
    protected boolean shouldClearCacheOnCreate() {
        return true;
    }

    /**
     * Subclasses without a toolbar override this; createLayout then skips the toolbar, and content
     * is not placed below it.
     */
    protected boolean hasToolbar() {
        return true;
    }

    /**
     * Uses the fragment's class name as both tag and back-stack name. If an entry with that name
     * is on the stack, popBackStackImmediate with flag 0 pops everything above it and the given
     * instance is discarded; for example, stack A, B, C plus a new B leaves A, B. A fragment that
     * holds the tag but has no stack entry also blocks the replace.
     */
    public void addFragment(Fragment fragment, int containerId) {

        String fragmentName =fragment.getClass().getName();
        android.support.v4.app.FragmentManager fragmentManager = getSupportFragmentManager();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentName, 0);

        if (!fragmentPopped && fragmentManager.findFragmentByTag(fragmentName) == null) {
            android.support.v4.app.FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.replace(containerId, fragment, fragmentName);
            transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);

            // Named after the class so that the pop above and getCurrentFragment can find the
            // entry again.
            transaction.addToBackStack(fragmentName);
            transaction.commit();
        }
    }


    /**
     * Calls super.setContentView directly, because this class's own setContentView calls
     * createLayout and would recurse. Each call replaces the whole window content with a fresh
     * base layout.
     */
    private RelativeLayout createLayout() {
        super.setContentView(R.layout.layout_activity_base);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(R.id.content_layout);
        if (hasToolbar()) {
            getLayoutInflater().inflate(R.layout.layout_toolbar, relativeLayout, true);
            setupToolbar();
        }
        return relativeLayout;
    }

    public void setContentView(int layoutResID) {
        RelativeLayout relativeLayout = createLayout();
        // Inflating against the RelativeLayout without attaching gives
        // RelativeLayout.LayoutParams, which the cast below relies on.
        View inflate = getLayoutInflater().inflate(layoutResID, relativeLayout, false);
        // The content starts under the toolbar rather than behind it.
        if (hasToolbar()) {
            ((RelativeLayout.LayoutParams) inflate.getLayoutParams()).addRule(RelativeLayout.BELOW, R.id.toolbar);
        }
        relativeLayout.addView(inflate);
    }

    /**
     * Params that are null or not RelativeLayout.LayoutParams are replaced with match-parent ones.
     * Unlike the layout-id overload, no BELOW rule is added, so the view can lie under the
     * toolbar.
     */
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        createLayout().addView(view, (params == null || !(params instanceof RelativeLayout.LayoutParams)) ? new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT) : (RelativeLayout.LayoutParams) params);
    }

    public void setContentView(View view) {
        setContentView(view, null);
    }

    protected BaseActivity.NavigationType getNavigationType() {
        return BaseActivity.NavigationType.BACK;
    }

    /**
     * setupToolbar hides the action bar title, so the text shows only through titleView when that
     * view is set.
     */
    public void setTitle(CharSequence charSequence) {
        super.setTitle(charSequence);
        if (this.titleView != null) {
            this.titleView.setText(charSequence);
        }
    }

    public void onStart() {
        super.onStart();
    }

    public void onStop() {
        super.onStop();
    }

    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // portrait only
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Runs in every activity unless shouldClearCacheOnCreate is overridden, so by default
        // cached session data is emptied each time a screen is created.
        if (shouldClearCacheOnCreate()) {
            SessionStore.getInstance(this).getCache().clear();
        }
        // keep the soft keyboard hidden on start
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    /**
     * Cancels every request issued through this activity's requestManager.
     */
    protected void onDestroy() {
        super.onDestroy();
        cancelRequests();
    }

    public void finish() {
        super.finish();
        switch (ImageSaver.getTransitionType(getIntent())) {
            case Modal:
                return;
            default:
                overridePendingTransition(R.anim.left_in, R.anim.right_out);
                return;
        }
    }

    /**
     * Does nothing when no view has focus; otherwise focus is cleared and the keyboard is hidden
     * through that view's window token.
     */
    public void hideKeyboard() {
        View currentFocus = getCurrentFocus();
        if (currentFocus != null) {
            currentFocus.clearFocus();
            ((InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
        }
    }

    public void cancelRequests() {
        this.requestManager.cancelAll();
    }

    /**
     * While touchBlocked is true, every touch is reported as handled without reaching any view; a
     * WINDOW overlay sets the flag and its reset clears it.
     */
    public boolean dispatchTouchEvent(MotionEvent motionEvent) {
        return this.touchBlocked || super.dispatchTouchEvent(motionEvent);
    }

    /**
     * Only the toolbar's home button is handled here. It is routed to onBackPressed so that it
     * obeys the same lock and double-press rules.
     */
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        if (menuItem.getItemId() != android.R.id.home) {
            return super.onOptionsItemSelected(menuItem);
        }
        onBackPressed();
        return true;
    }


    /**
     * Requires the toolbar view that createLayout inflated. The navigation icon is set only when
     * the type is not EMPTY and the intent is not Modal, so a Modal screen shows no icon.
     */
    private void setupToolbar() {
        this.toolbar = (Toolbar) findViewById(R.id.toolbar);

        if (!BaseActivity.NavigationType.EMPTY.equals(getNavigationType())) {
            switch (ImageSaver.getTransitionType(getIntent())) {
                case Modal:
                    break;
                default:
                    this.toolbar.setNavigationIcon(getNavigationType().getIconRes());
                    break;
            }
        }
        setSupportActionBar(this.toolbar);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
    }

    /**
     * Returns the fragment tagged with the top back-stack entry's name, which matches when
     * addFragment pushed it. This needs a non-empty back stack: with zero entries,
     * getBackStackEntryAt receives -1 and throws.
     */
    public Fragment getCurrentFragment() {
        String fragmentName = getSupportFragmentManager().getBackStackEntryAt(getSupportFragmentManager().getBackStackEntryCount() - 1).getName();
        return getSupportFragmentManager().findFragmentByTag(fragmentName);
    }

    public void onBackPressed() {
        // Runs before the lock check, so even an ignored back press cancels running requests.
        cancelRequests();

        // True while a WINDOW overlay is shown, so back presses do nothing until hideOverlay
        // clears it.
        if (windowLocked) {
            return;
        }

        // Double press to exit. When the back stack is empty, the first press only warns and sets exitPending
        // for 2000 ms. A second press within that time reaches super.
        if (!exitPending && getSupportFragmentManager().getBackStackEntryCount() == 0) {
            exitPending = true;
            Toast.makeText(this, R.string.double_press_toexit_app, Toast.LENGTH_SHORT).show();
            new Handler().postDelayed(new ExitFlagReset(this), 2000);
            switch (ImageSaver.getTransitionType(getIntent())) {
                case Modal:
                    return;
                default:
                    overridePendingTransition(R.anim.left_in, R.anim.right_out);
                    return;
            }
        }
        // Reached when fragments are on the back stack, which pops the top one, or on a second
        // press within the 2000 ms window.
        super.onBackPressed();
    }


    /**
     * Must stay declared before requestManager. Fields initialize in order, so moving it down would
     * hand RequestManager a null listener.
     */
    private ErrorHandlerContract listener = new ActivityRequestListener(this);
    private final RequestManager requestManager = new RequestManager(this.listener);
    /**
     * Written by DelayedProgressOverlay and read in dispatchTouchEvent.
     */
    public boolean touchBlocked = false;
    private UserProfile profile;
    protected Toolbar toolbar;
    private BaseTextView titleView;
    private boolean windowLocked = false;
    private final Gson gson = GsonProvider.getGson();
    /**
     * Package-private so that ExitFlagReset can clear it.
     */
    boolean exitPending = false;
    /**
     * WINDOW overlays fill the whole layout, including the toolbar. Other modes start below the
     * toolbar when one exists, which leaves the toolbar usable.
     */
    private ViewGroup.LayoutParams createLayoutParams( final OverlayMode mode )
    {
        RelativeLayout.LayoutParams layoutparams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        if( !OverlayMode.WINDOW.equals(mode))
        {
            if (findViewById(R.id.toolbar) != null)
            {
                layoutparams.addRule(RelativeLayout.BELOW, R.id.toolbar);
            }
        }
        return layoutparams;
    }
    /**
     * Reuses the overlay tagged PROCESS_OVERLAY if the container already has one. A found overlay
     * always has a parent, so the method returns at once and the earlier mode stays; for example,
     * showOverlay(WINDOW) while a CONTENT overlay is shown changes nothing. Only a newly created
     * overlay is added and given a mode.
     */
    public void showOverlayIn(OverlayMode mode, ViewGroup viewgroup) {

        DelayedProgressOverlay delayedprogressoverlay = (DelayedProgressOverlay) viewgroup.findViewWithTag(
                "PROCESS_OVERLAY");
        if (delayedprogressoverlay == null) {
            delayedprogressoverlay = new DelayedProgressOverlay(this);
            delayedprogressoverlay.setTag("PROCESS_OVERLAY");
        }
        if (delayedprogressoverlay.getParent() != null) {
            return;
        }

        delayedprogressoverlay.setLayoutParams(createLayoutParams(mode));
        viewgroup.addView(delayedprogressoverlay);
        // WINDOW also disables the container and locks back presses; setOverlayMode then blocks
        // touches.
        if (mode == OverlayMode.WINDOW) {
            viewgroup.setEnabled(false);
            windowLocked = true;
        }
        delayedprogressoverlay.setOverlayMode(mode);
    }

    /**
     * A null container means the activity's content layout. Removing the overlay re-enables the
     * container and clears windowLocked, whichever mode the overlay was in.
     */
    public void hideOverlay(ViewGroup viewgroup) {

        if (viewgroup == null) {
            viewgroup = (ViewGroup) findViewById(R.id.content_layout);

        }

        View view = viewgroup.findViewWithTag("PROCESS_OVERLAY");
        if (view == null)
        {
            return;
        }

        viewgroup.removeView(view);

        viewgroup.setEnabled(true);
        windowLocked = false;
    }

    /**
     * Does nothing unless an overlay is already present. The overlay's setMessage cancels its
     * pending spinner or fade and clears touchBlocked.
     */
    public void showOverlayMessage(String message, ViewGroup viewgroup)
    {
        if (viewgroup == null) {
            viewgroup = (ViewGroup) findViewById(R.id.content_layout);
        }

        if (viewgroup.findViewWithTag("PROCESS_OVERLAY") == null) {
            return;
        }

        ((DelayedProgressOverlay) viewgroup.findViewWithTag("PROCESS_OVERLAY")).setMessage(message);
    }

    public void showOverlay(OverlayMode mode) {
        showOverlayIn(mode, (ViewGroup) findViewById(R.id.content_layout));
    }





    /**
     * Queries the media DATA column for the URI and returns the value from the first row. The
     * query must return at least one row, or getString fails on the empty cursor.
     */
    public String getRealPathFromUri(Uri contentUri) {
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor cursor = managedQuery(contentUri, proj, null, null,
                null);
        startManagingCursor(cursor);
        int column_index = cursor
                .getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
        cursor.moveToFirst();
        return cursor.getString(column_index);
    }

    /**
     * Cancels every notification this app has posted, through the system NotificationManager.
     */
    public static void cancelNotifications(Context context) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }



    /**
     * Styles and shows the view first, then reads the stored user JSON. A profile with a photo
     * loads profilePicture.jpg from the photo path, and a profile without one gets the empty icon
     * through Picasso. With no stored user, the view stays visible with only its border.
     */
    public void loadProfilePicture(RoundedImageView imgProfilePicture)
    {
        SessionStore sessionStore = SessionStore.getInstance(this);
        String userProfileJson = sessionStore.getUser();
        imgProfilePicture.setBorderColor(getResources().getColor(R.color.toolBarHalo));
        imgProfilePicture.setBorderWidth(12);
        imgProfilePicture.setVisibility(View.VISIBLE);

        if (userProfileJson != null)
        {
            profile = gson.fromJson(userProfileJson, UserProfile.class);
            if (profile != null && profile.getPhoto() != null)
            {
                if (imgProfilePicture != null)
                {
                    loadCachedPicture(imgProfilePicture, profile.getPhoto());
                }
            }
            else
            {
                Picasso.with(imgProfilePicture.getContext()).load(R.drawable.empty_icon).into(imgProfilePicture);
            }
        }
    }

    /**
     * Treats filePath as a directory that holds profilePicture.jpg. A missing or unreadable file
     * prints the stack trace and leaves the view's current image in place; try-with-resources
     * closes the stream.
     */
    private void loadCachedPicture(RoundedImageView imageView, String filePath) {

        File file = new File(filePath, "profilePicture.jpg");
        try (FileInputStream stream = new FileInputStream(file)) {
            Bitmap image= BitmapFactory.decodeStream(stream);
            imageView.setImageBitmap(image);
        } catch (IOException e) {
            e.printStackTrace();

        }
    }

}

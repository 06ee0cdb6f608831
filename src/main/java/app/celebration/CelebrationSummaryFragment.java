/*
 * Builds the celebration summary screen: it inflates the celebration layout and looks up a
 * clickable area, a text view and a rounded picture for each of the five kinds. It then sends a
 * GET request whose reply is parsed as CelebrationResponse. The view fields are package-private
 * and assigned before the request goes out, and both callbacks receive this fragment, so they can
 * reach them; the error callback also receives the activity. Creating the view also selects the
 * profile tab.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;

import app.celebration.model.cms.CelebrationResponse;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Screen with five celebration areas: birthday, newbie, baby, promotion and anniversary.
 * Each area has a clickable area, a text and a picture, and the content is requested from the CMS.
 */
public class CelebrationSummaryFragment extends HomeFragment {

    /**
     * Clickable containers, one per celebration kind; assigned in onCreateView and null until it
     * runs with an attached activity.
     */
    RelativeLayout birthdayArea;
    RelativeLayout newbieArea ;
    RelativeLayout babyArea;
    RelativeLayout promotionArea;
    RelativeLayout anniversaryArea;

    /**
     * Text views paired with the areas above, bound from the same inflated layout.
     */
    BaseTextView birthdayText;
    BaseTextView newbieText;
    BaseTextView babyText;
    BaseTextView promotionText;
    BaseTextView anniversaryText;

    /**
     * Picture views for the same five kinds, looked up by their profile picture ids.
     */
    RoundedImageView birthdayPicture;
    RoundedImageView newbiePicture;
    RoundedImageView babyPicture;
    RoundedImageView promotionPicture;
    RoundedImageView anniversaryPicture;

    public static CelebrationSummaryFragment newInstance()
    {
        return new CelebrationSummaryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {

        // A non-null value of getActivity() that is not a SecureHomeActivity throws
        // ClassCastException here. A null one skips inflation and the request entirely.
        SecureHomeActivity activity = ((SecureHomeActivity) getActivity());
        // Without an activity the base view is returned, so no lookups, no request and no tab
        // change happen.
        if(activity == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        // The superclass result is ignored here; this fragment returns its own inflated layout
        // instead.
        super.onCreateView(inflater, container, savedInstanceState);

        // attachToRoot is false because the fragment framework adds the returned view itself;
        // container only supplies layout parameters.
        ViewGroup rv = (ViewGroup) inflater.inflate(R.layout.layout_fragment_celebration, container, false);

        birthdayArea = (RelativeLayout) rv.findViewById(R.id.birthday_celebration_clickable_area);
        newbieArea = (RelativeLayout) rv.findViewById(R.id.newbie_celebration_clickable_area);
        babyArea = (RelativeLayout) rv.findViewById(R.id.baby_celebration_clickable_area);
        promotionArea = (RelativeLayout) rv.findViewById(R.id.promotion_celebration_clickable_area);
        anniversaryArea = (RelativeLayout) rv.findViewById(R.id.anniversary_celebration_clickable_area);

        birthdayText = (BaseTextView) rv.findViewById(R.id.birthday_celebration_text);
        newbieText = (BaseTextView) rv.findViewById(R.id.newbie_celebration_text);
        babyText = (BaseTextView) rv.findViewById(R.id.baby_celebration_text);
        promotionText = (BaseTextView) rv.findViewById(R.id.promotion_celebration_text);
        anniversaryText = (BaseTextView) rv.findViewById(R.id.anniversary_celebration_text);

        birthdayPicture = (RoundedImageView) rv.findViewById(R.id.birthday_profile_picture);
        newbiePicture = (RoundedImageView) rv.findViewById(R.id.newbie_profile_picture);
        babyPicture = (RoundedImageView) rv.findViewById(R.id.baby_profile_picture);
        promotionPicture = (RoundedImageView) rv.findViewById(R.id.promotion_profile_picture);
        anniversaryPicture = (RoundedImageView) rv.findViewById(R.id.anniversary_profile_picture);


        // RequestBuilder is an inner class of BaseActivity, so it is created through this activity
        // instance with activity.new.
        BaseActivity.RequestBuilder<CelebrationResponse> rb = activity.new RequestBuilder<>(
                "DailyCMS/GetOurNewsContext", CelebrationResponse.class);
        rb.setMode(OverlayMode.CONTENT_NOT_READY);

        rb.setCallback(new CelebrationSummaryCallback(this));
        rb.setErrorCallback(new CelebrationSummaryErrorCallback(this, activity));
        // The inflated root is passed as the request container, the same view this method returns.
        rb.setContainer(rv);
        rb.sendGet();


        HomeFragment.showTab(HomeTab.PROFILE);

        return rv;
    }
}

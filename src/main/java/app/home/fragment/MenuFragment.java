/*
 * Home menu screen. When its view is built it cancels the activity's pending requests and then
 * binds twelve click targets, giving each its own listener that holds this fragment. Eleven
 * targets are MenuButtonView items and one, the idea entry, is a RelativeLayout. The host activity
 * is stored only by newInstance, while the view itself is bound against getActivity().
 */
package app.home.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;
import www.dteknoloji.com.tr.home.view.MenuButtonView;

public class MenuFragment extends HomeFragment
{
    /**
     * Set only in newInstance; a MenuFragment made any other way leaves it null.
     */
    BaseActivity host;

    private MenuButtonView reportsButton;
    private MenuButtonView celebrationsButton;
    private MenuButtonView transportationButton;
    private MenuButtonView informationButton;
    private MenuButtonView calendarButton;
    private MenuButtonView careerOpportunitiesButton;
    private MenuButtonView lunchMenuButton;
    private MenuButtonView socialMediaButton;
    private RelativeLayout ideaLayout;
    private MenuButtonView overtimeButton;
    private MenuButtonView feedbackButton;
    private MenuButtonView birizButton;

    public static MenuFragment newInstance(BaseActivity host)
    {
        MenuFragment fragment = new MenuFragment();
        fragment.host = host;
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // When getActivity() returns null nothing is inflated or wired, and all button fields stay null.
        SecureHomeActivity activity = (SecureHomeActivity) getActivity();
        if (activity == null)
        {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Called for its side effects only; its returned view is replaced by the inflated menu
        // layout.
        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup root = (ViewGroup) inflater.inflate(
            R.layout.layout_fragment_menu, container,
            false
        );

        // Runs each time the menu view is built and before any button is wired, so requests the
        // activity still has pending are cancelled whenever the menu is shown.
        activity.cancelRequests();

        // Every lookup must match an id in layout_fragment_menu; a missing id returns null and the
        // setOnClickListener call on the next line would throw.
        informationButton = (MenuButtonView) root.findViewById(R.id.menu_information);
        informationButton.setOnClickListener(new InformationCenterMenuListener(this));

        // Each listener is a separate class given only this fragment, so adding a menu entry means
        // a field, a lookup with the matching cast, and a new listener.
        reportsButton = (MenuButtonView) root.findViewById(R.id.menu_reports);
        reportsButton.setOnClickListener(new ReportsMenuListener(this));

        socialMediaButton = (MenuButtonView) root.findViewById(R.id.menu_socialmedia);
        socialMediaButton.setOnClickListener(new SocialMediaMenuListener(this));

        celebrationsButton = (MenuButtonView) root.findViewById(R.id.menu_celebrations);
        celebrationsButton.setOnClickListener(new CelebrationMenuListener(this));

        lunchMenuButton = (MenuButtonView) root.findViewById(R.id.menu_lunchmenu);
        lunchMenuButton.setOnClickListener(new LunchMenuListener(this));

        transportationButton = (MenuButtonView) root.findViewById(R.id.menu_transportaion);
        transportationButton.setOnClickListener(new TransportationMenuListener(this));

        calendarButton = (MenuButtonView) root.findViewById(R.id.menu_calendar);
        calendarButton.setOnClickListener(new EventsMenuListener(this));

        careerOpportunitiesButton = (MenuButtonView) root.findViewById(R.id.menu_carreeropportunities);
        careerOpportunitiesButton.setOnClickListener(new CareerMenuListener(this));

        // The idea entry is bound as a RelativeLayout rather than a MenuButtonView, so this cast
        // must match the view's type in the layout.
        ideaLayout = (RelativeLayout) root.findViewById(R.id.menu_gotanidea);
        ideaLayout.setOnClickListener(new IdeaMenuListener(this));

        overtimeButton = (MenuButtonView) root.findViewById(R.id.menu_overtime);
        overtimeButton.setOnClickListener(new OvertimeMenuListener(this));

        birizButton = (MenuButtonView) root.findViewById(R.id.menu_biriz);
        birizButton.setOnClickListener(new BirizMenuListener(this));

        feedbackButton = (MenuButtonView) root.findViewById(R.id.menu_feedback);
        feedbackButton.setOnClickListener(new FeedbackMenuListener(this));


        // The inflated root is returned unattached, because inflate was told not to add it to
        // container.
        return root;
    }
}

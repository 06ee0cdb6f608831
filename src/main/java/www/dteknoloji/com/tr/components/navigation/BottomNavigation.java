/*
 * Provides a bottom bar with four tabs that swaps fragments inside the host activity's
 * home_fragment_container. The constructor inflates the bar layout into itself, looks up each tab
 * and icon, and registers itself as the click listener for all four tabs. onClick routes each tab:
 * it sets the icons through a select method, shows that tab's fragment through showFragment (the
 * chat tab instead calls SecureHomeActivity.loadOldMessagingUsers), and logs an Answers custom
 * event. showFragment keys back-stack entries by fragment class name and reuses an existing entry
 * rather than adding a second one.
 */
package www.dteknoloji.com.tr.components.navigation;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.directory.DirectoryFragment;
import app.home.fragment.HomePageFragment;
import app.home.fragment.MenuFragment;
import app.home.ui.BaseActivity;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

/**
 * Bottom navigation bar
 */
public class BottomNavigation extends LinearLayout implements View.OnClickListener {
    public Context context;
    private BaseActivity activity;

    // Bottom Menu Tabs
    public final RelativeLayout homePageTab;
    public final RelativeLayout chatTab;
    public final RelativeLayout contactsTab;
    public final RelativeLayout moreTab;

    // Bottom Menu Icons
    public final ImageView homePageIcon;
    public final ImageView chatIcon;
    public final ImageView contactsIcon;
    public final ImageView moreIcon;

    /**
     * Static, so every bar in the process shares it. selectChatTab sets it to 1 and the other
     * three select methods set it to 0, so it only tells chat apart from the rest.
     */
    public static int selectedTab = 0;

    public RelativeLayout unreadBadge;
    public BaseTextView unreadBadgeNumber;

    /**
     * Bottom menu constructor
     *
     * @param context - context
     * @param attrs  - attributes
     */
    public BottomNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);

        this.context = context;
        // Attaching the inflated layout to this view must happen before the findViewById lookups
        // below, which search this view's children.
        LayoutInflater.from(context).inflate(R.layout.layout_bottom_navigation, this, true);
        // The context must be a BaseActivity, or this cast fails; showFragment uses it to reach
        // the support FragmentManager.
        activity = (BaseActivity) context;

        this.homePageTab = (RelativeLayout) findViewById(R.id.tab_bottom_homepage);
        this.homePageIcon = (ImageView) findViewById(R.id.tab_bottom_homepage_image);

        this.chatTab = (RelativeLayout) findViewById(R.id.tab_bottom_chat);
        this.chatIcon = (ImageView) findViewById(R.id.tab_bottom_chat_image);

        this.contactsTab = (RelativeLayout) findViewById(R.id.tab_bottom_contacts);
        this.contactsIcon = (ImageView) findViewById(R.id.tab_bottom_contacts_image);

        this.moreTab = (RelativeLayout) findViewById(R.id.tab_bottom_more);
        this.moreIcon = (ImageView) findViewById(R.id.tab_bottom_more_image);

        this.unreadBadge = (RelativeLayout) findViewById(R.id.unread_message_count_badge);
        this.unreadBadgeNumber = (BaseTextView) findViewById(R.id.unread_message_count_badge_number);

        homePageTab.setOnClickListener(this);
        chatTab.setOnClickListener(this);
        contactsTab.setOnClickListener(this);
        moreTab.setOnClickListener(this);
    }

    /**
     * Each select method sets its own icon to the selected drawable and resets the other three, so
     * exactly one icon shows as selected.
     */
    public void selectChatTab(){
        selectedTab = 1;
        chatIcon.setImageResource(R.drawable.ic_bottom_bar_chat_selected);
        homePageIcon.setImageResource(R.drawable.ic_bottom_bar_homepage);
        contactsIcon.setImageResource(R.drawable.ic_bottom_bar_contacts);
        moreIcon.setImageResource(R.drawable.ic_bottom_bar_more);
    }

    public void selectContactsTab(){
        selectedTab = 0;
        contactsIcon.setImageResource(R.drawable.ic_bottom_bar_contacts_selected);
        homePageIcon.setImageResource(R.drawable.ic_bottom_bar_homepage);
        chatIcon.setImageResource(R.drawable.ic_bottom_bar_chat);
        moreIcon.setImageResource(R.drawable.ic_bottom_bar_more);
    }

    public void selectHomePageTab(){
        selectedTab = 0;
        homePageIcon.setImageResource(R.drawable.ic_bottom_bar_homepage_selected);
        chatIcon.setImageResource(R.drawable.ic_bottom_bar_chat);
        contactsIcon.setImageResource(R.drawable.ic_bottom_bar_contacts);
        moreIcon.setImageResource(R.drawable.ic_bottom_bar_more);
    }

    public void selectMoreTab(){
        selectedTab = 0;
        moreIcon.setImageResource(R.drawable.ic_bottom_bar_more_selected);
        homePageIcon.setImageResource(R.drawable.ic_bottom_bar_homepage);
        chatIcon.setImageResource(R.drawable.ic_bottom_bar_chat);
        contactsIcon.setImageResource(R.drawable.ic_bottom_bar_contacts);
    }

    /**
     * Menu Button Click Listeners
     * Show required fragment on the activity by pressed id
     *
     * @param v - clicked view reference
     */
    @Override
    public void onClick(View v) {
        // Only the four tab ids registered in the constructor are handled; clicks from any other
        // view do nothing.
        switch (v.getId()) {
            case R.id.tab_bottom_homepage:
                showFragment(HomePageFragment.newInstance(), R.id.home_fragment_container);
                selectHomePageTab();
                Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                        .putCustomAttribute("BottomNavigation", "HomePage"));
                break;
            case R.id.tab_bottom_chat:
                selectChatTab();
                // The chat tab swaps no fragment and leaves the current container content in
                // place, while its icon still turns selected.
                SecureHomeActivity.loadOldMessagingUsers(); // load old messaging users
                Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                        .putCustomAttribute("BottomNavigation", "Chat"));
                break;
            case R.id.tab_bottom_contacts:
                selectContactsTab();
                showFragment(DirectoryFragment.newInstance(), R.id.home_fragment_container);
                Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                        .putCustomAttribute("BottomNavigation", "Directory"));
                break;
            case R.id.tab_bottom_more:
                selectMoreTab();
                // MenuFragment receives the host activity, unlike the other fragments, which are
                // created without arguments.
                showFragment(MenuFragment.newInstance(activity), R.id.home_fragment_container);
                Answers.getInstance().logCustom(new CustomEvent("Menu Item Pressed")
                        .putCustomAttribute("BottomNavigation", "Menu"));
                break;
        }
    }

    /**
     * Loads fragments dynamically to passed parent element
     *
     * @param fragment    - fragment object
     * @param parentLayout - parent layout reference
     */
    public void showFragment(Fragment fragment, int parentLayout) {
        // The class name serves as both the fragment tag and the back-stack name, so each fragment
        // class has one key.
        String tag = fragment.getClass().getName();
        FragmentManager fragmentManager = activity.getSupportFragmentManager();

        // popBackStackImmediate(tag, 0) pops every entry above the newest one named tag and keeps
        // that entry. Example: with Home, Directory and Menu on the stack, pressing contacts pops
        // Menu and returns. If nothing is popped but a fragment with the tag is still attached,
        // the call also returns, and the newly built instance is discarded.
        if (fragmentManager.popBackStackImmediate(tag, 0)
                || (fragmentManager.findFragmentByTag(tag) != null)) {
            // popped back to an existing entry, or fragment already added
            return;
        }
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // replace removes whatever fragments currently sit in the container before adding this one
        // under the tag.
        fragmentTransaction.replace(parentLayout, fragment, tag);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_FADE);
        // Recording the transaction under the tag lets a later popBackStackImmediate with the same
        // tag find this entry.
        fragmentTransaction.addToBackStack(tag);
        // commit schedules the transaction rather than running it at once, so findFragmentByTag
        // only sees the new fragment after it executes.
        fragmentTransaction.commit();
    }

}

/*
 * Provides helpers for fragments on the home screen. They push child fragments under class-name
 * tags, switch the toolbar icons held in static fields of SecureHomeActivity, drop the signed-in
 * employee from a list, and size a ListView to its rows so it can sit inside a scroll view.
 */
package app.home.ui;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.employee.model.Employee;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class HomeFragment extends Fragment {

    public static enum HomeTab {
        PROFILE,
        OTHERPROFILE,
        NEWCHAT
    }


    /**
     * Works like BaseActivity.addFragment but uses this fragment's FragmentManager and fade
     * animations; an existing entry of the same class is popped back to instead of being added
     * again.
     */
    public void addFragment(Fragment fragment, int containerId) {
        String fragmentName = fragment.getClass().getName();
        FragmentManager fragmentManager = getFragmentManager();
        boolean fragmentPopped = fragmentManager.popBackStackImmediate(fragmentName, 0);

        if (!fragmentPopped && fragmentManager.findFragmentByTag(fragmentName) == null) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            transaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out );
            transaction.replace(containerId, fragment, fragmentName);
            transaction.addToBackStack(fragmentName);
            transaction.commit();
        }
    }

    /**
     * Always pushes a new entry on the parent fragment's manager, even when one of the same class
     * exists, so a parent fragment is required. commitAllowingStateLoss commits even after state
     * is saved, and such a change may be lost if the activity is recreated.
     */
    public void replaceFragment(Fragment fragment, int containerId) {

        String fragmentName =fragment.getClass().getName();
        FragmentTransaction fragmentTransaction = getParentFragment().getFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out );
        fragmentTransaction.replace(containerId, fragment, fragmentName);
        fragmentTransaction.addToBackStack(fragmentName);
        fragmentTransaction.commitAllowingStateLoss();

    }




    /**
     * Shows the toolbar icon of the given tab and hides the others
     */
    public static void showTab(HomeTab tabType) {
        // All three SecureHomeActivity views must already be set, or the calls below fail on null.
        switch (tabType) {
            case PROFILE:
                SecureHomeActivity.newChatButton.setVisibility(View.GONE);
                SecureHomeActivity.profilePic.setVisibility(View.VISIBLE);
                SecureHomeActivity.otherProfilePic.setVisibility(View.GONE);
                break;
            case OTHERPROFILE:
                SecureHomeActivity.newChatButton.setVisibility(View.GONE);
                SecureHomeActivity.profilePic.setVisibility(View.GONE);
                SecureHomeActivity.otherProfilePic.setVisibility(View.VISIBLE);
                break;
            case NEWCHAT:
                SecureHomeActivity.newChatButton.setVisibility(View.VISIBLE);
                SecureHomeActivity.profilePic.setVisibility(View.GONE);
                SecureHomeActivity.otherProfilePic.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /*
    *  Excludes the logged in user from the employee list
    *
    * */
    public List<Employee> excludeCurrentUser(Employee[] allEmployee) {
        // Copied into an ArrayList because the fixed-size view from Arrays.asList cannot remove
        // elements.
        List<Employee> employeeList = new ArrayList<>(Arrays.asList(allEmployee));
        int positionToRemove = 9999999;
        // Keeps the last matching index, so only one employee is removed even if the id repeats.
        // For example, ids 3, 7, 5 with currentUserId 7 give index 1 and the result 3, 5.
        for (int i = 0; i < employeeList.size(); i++) {
            if (employeeList.get(i).getId() == SecureHomeActivity.currentUserId) {
                positionToRemove = i;
            }
        }
        if (positionToRemove != 9999999) {
            employeeList.remove(positionToRemove);
        }
        return employeeList;
    }

    /*
        * Inorder to enable scroll list view inside of scroll view calculate listview height
        * according to added listview children height
        */
    public static void setListViewHeightBasedOnChildren(ListView listView) {
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            return;
        }

        // Rows measure at most as wide as the list, so long text wraps as it will when shown.
        int desiredWidth = View.MeasureSpec.makeMeasureSpec(listView.getWidth(), View.MeasureSpec.AT_MOST);
        int totalHeight = 0;

        View view = null;

        for (int i = 0; i < listAdapter.getCount(); i++) {
            // Passes the previous row as convertView so the adapter may reuse it; only the first
            // row gets explicit layout params.
            view = listAdapter.getView(i, view, listView);
            if (i == 0) {
                view.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            view.measure(desiredWidth, View.MeasureSpec.UNSPECIFIED);
            int itemHeight = view.getMeasuredHeight();
            totalHeight += itemHeight;
        }
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // Adds one divider between each pair of rows; for example, three rows of 40 px with 2 px
        // dividers give 120 + 2 × 2 = 124 px.
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        listView.setLayoutParams(params);
    }

}

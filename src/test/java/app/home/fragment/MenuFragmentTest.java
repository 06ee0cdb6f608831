/*
 * Robolectric test checking that each listed menu entry opens its screen. Each MenuScreens.open
 * call takes a menu item id and the fragment class expected to be shown after tapping it.
 */
package app.home.fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.celebration.CareerFragment;
import app.celebration.InformationCenterFragment;
import app.celebration.ReportFragment;
import app.celebration.YearlyActivityFragment;
import testsupport.HomeTest;
import testsupport.MenuScreens;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends HomeTest {

    /** The entries whose screens' own tests open them directly. */
    @Test
    public void entriesOpenTheirScreens() {
        MenuScreens.open(home, R.id.menu_information, InformationCenterFragment.class);
        MenuScreens.open(home, R.id.menu_reports, ReportFragment.class);
        MenuScreens.open(home, R.id.menu_calendar, YearlyActivityFragment.class);
        MenuScreens.open(home, R.id.menu_carreeropportunities, CareerFragment.class);
    }
}

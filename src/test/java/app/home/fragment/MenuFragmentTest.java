package app.home.fragment;

import android.support.v4.app.Fragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.celebration.BirizFragment;
import app.celebration.BusScheduleFragment;
import app.celebration.CareerFragment;
import app.celebration.CelebrationFragment2;
import app.celebration.FeedbackFragment;
import app.celebration.HaveAnIdeaIntroFragment;
import app.celebration.InformationCenterFragment;
import app.celebration.MenuOfTheDayFragment;
import app.celebration.OvertimeFragment;
import app.celebration.ReportFragment;
import app.celebration.SocialMediaFragment2;
import app.celebration.YearlyActivityFragment;
import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest extends HomeTest {

    private void open(int entry, Class<? extends Fragment> screen) {
        home.findViewById(R.id.tab_bottom_more).performClick();
        TestApp.waitUntil(() -> currentScreen() instanceof MenuFragment);
        home.findViewById(entry).performClick();
        TestApp.waitUntil(() -> screen.isInstance(currentScreen()) && currentScreen().getView() != null);
    }

    @Test
    public void eachOfTheTwelveEntriesOpensItsScreen() {
        open(R.id.menu_information, InformationCenterFragment.class);
        open(R.id.menu_reports, ReportFragment.class);
        open(R.id.menu_socialmedia, SocialMediaFragment2.class);
        open(R.id.menu_celebrations, CelebrationFragment2.class);
        open(R.id.menu_lunchmenu, MenuOfTheDayFragment.class);
        open(R.id.menu_transportaion, BusScheduleFragment.class);
        open(R.id.menu_calendar, YearlyActivityFragment.class);
        open(R.id.menu_carreeropportunities, CareerFragment.class);
        open(R.id.menu_gotanidea, HaveAnIdeaIntroFragment.class);
        open(R.id.menu_overtime, OvertimeFragment.class);
        open(R.id.menu_biriz, BirizFragment.class);
        open(R.id.menu_feedback, FeedbackFragment.class);
    }
}

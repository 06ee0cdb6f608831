/*
 * Checks two tiles of the suggestion intro screen, which is opened from the main menu. The search
 * tile starts a view intent for a web page. The evaluate tile launches the suggestion app, but
 * only once the package manager reports a launcher activity for that app's package.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import testsupport.HomeTest;
import testsupport.MenuScreens;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class HaveAnIdeaIntroFragmentTest extends HomeTest {

    /**
     * Package of the suggestion app. The test registers a launcher entry under it so that the
     * evaluate tile has an activity to resolve.
     */
    private static final String APP = "tr.com.dteknoloji.suggestionsystem";

    @Test
    public void otherTilesOpenTheSuggestionPageOrTheInstalledSuggestionApp() {
        MenuScreens.open(home, R.id.menu_gotanidea, HaveAnIdeaIntroFragment.class);
        home.findViewById(R.id.search).performClick();
        Intent page = shadowOf(home).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("https://portal.example", page.getDataString());

        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = APP;
        launcher.activityInfo.name = APP + ".MainActivity";
        // Registering the main/launcher intent for this package is what gives the evaluate tile an
        // app to start. The started intent must then name the entry's MainActivity class.
        shadowOf(home.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(APP), launcher);
        home.findViewById(R.id.evaluate).performClick();
        assertEquals(APP + ".MainActivity", shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }
}

/*
 * Checks the yearly activity list. Three backend events each show brand, topic, start date and end
 * date, and an event without an end date leaves that view hidden.
 */
package app.celebration;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import testsupport.HomeTest;
import testsupport.TestApp;
import tr.com.dteknoloji.www.dmobiledaily.R;

@RunWith(RobolectricTestRunner.class)
public class YearlyActivityFragmentTest extends HomeTest {

    /**
     * Joins a row's four fields, each followed by a bar, and writes a dash for any view that is
     * not visible. For example, an event with no end date gives brand|topic|27.12.2024|-|.
     */
    private static String row(View row) {
        StringBuilder s = new StringBuilder();
        for (int id : new int[] {R.id.page_activity_brand_text, R.id.page_activity_topic_text, R.id.activity_start_date, R.id.activity_end_date}) {
            TextView view = row.findViewById(id);
            s.append(view.getVisibility() == View.VISIBLE ? view.getText() : "-").append('|');
        }
        return s.toString();
    }

    @Test
    @Config(qualifiers = "h1600dp")
    public void eventsListedWithBrandTitleAndTheirDates() {
        home.addFragment(YearlyActivityFragment.newInstance(), R.id.home_fragment_container);
        TestApp.waitUntil(() -> home.findViewById(R.id.yearly_activity_message_list) != null
                && ((ListView) home.findViewById(R.id.yearly_activity_message_list)).getChildCount() == 3);
        ListView list = home.findViewById(R.id.yearly_activity_message_list);
        assertEquals("dMobile|Bahar Şenliği|17.05.2024|17.05.2024|", row(list.getChildAt(0)));
        assertEquals("dMobile Akademi|Liderlik Eğitimi|03.06.2024|04.06.2024|", row(list.getChildAt(1)));
        assertEquals("dMobile|Yılsonu Partisi|27.12.2024|-|", row(list.getChildAt(2)));
    }
}

/*
 * Writes the date picked in a DatePickerDialog into the fragment's shared endCalendar, then has
 * the fragment render that calendar as text.
 */
package app.celebration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class EndDateSetListener implements DatePickerDialog.OnDateSetListener {

    final InformationCenterFragment fragment;

    EndDateSetListener(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.endCalendar.set(Calendar.YEAR, year);
        // monthOfYear comes zero-based from the picker, as Calendar.MONTH expects, so it is stored
        // unchanged; March arrives as 2.
        fragment.endCalendar.set(Calendar.MONTH, monthOfYear);
        fragment.endCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.setDateText(fragment.endCalendar);
    }
}

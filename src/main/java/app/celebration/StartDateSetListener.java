/*
 * Writes the date picked in a DatePickerDialog into the fragment's shared startCalendar, then has
 * the fragment render that calendar as text.
 */
package app.celebration;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import java.util.Calendar;

class StartDateSetListener implements DatePickerDialog.OnDateSetListener {

    final InformationCenterFragment fragment;

    StartDateSetListener(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        fragment.startCalendar.set(Calendar.YEAR, year);
        // monthOfYear comes zero-based from the picker, as Calendar.MONTH expects, so it is stored
        // unchanged; January arrives as 0.
        fragment.startCalendar.set(Calendar.MONTH, monthOfYear);
        fragment.startCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        fragment.setDateText(fragment.startCalendar);
    }
}

/*
 * On click, clears the shown start date and opens a DatePickerDialog wired to the fragment's
 * startDateListener, which later writes the choice back into startCalendar.
 */
package app.celebration;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;
import java.util.Date;

class StartDateClickListener implements View.OnClickListener {

    final InformationCenterFragment fragment;

    StartDateClickListener(InformationCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if (null != this.fragment.startDateText.getText() || !this.fragment.startDateText.getText().equals(""))
            this.fragment.startDateText.setText("");

        // The dialog opens in year 2000 with startCalendar's month and day; a calendar on 15 June
        // opens at 15 June 2000.
        DatePickerDialog datePickerDialog = new DatePickerDialog(fragment.getContext(), this.fragment.startDateListener,
                2000,
                this.fragment.startCalendar.get(Calendar.MONTH),
                this.fragment.startCalendar.get(Calendar.DAY_OF_MONTH));
        // Dates after the current moment cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.show();
    }
}

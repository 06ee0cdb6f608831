/*
 * Click handler that clears the end date field and opens a date picker starting at the fragment's
 * endCalendar, reporting the choice to its endDateListener.
 */
package app.celebration;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class EndDateClickListener implements View.OnClickListener {

    final InformationCenterFragment owner;

    EndDateClickListener(InformationCenterFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {

        if(owner.endDateText.getText() != null || !owner.endDateText.getText().equals("")) {
            owner.endDateText.setText("");
        }
            DatePickerDialog datePicker = new DatePickerDialog(owner.getContext(), owner.endDateListener,
                    owner.endCalendar.get(Calendar.YEAR), owner.endCalendar.get(Calendar.MONTH),
                    owner.endCalendar.get(Calendar.DAY_OF_MONTH));
            // The maximum is one second before now, so no future day can be chosen.
            long d1 = System.currentTimeMillis() - 1000;
            datePicker.getDatePicker().setMaxDate(d1);
            datePicker.show();
    }
}

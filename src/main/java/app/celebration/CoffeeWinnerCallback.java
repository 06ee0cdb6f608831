/*
 * Fills the lottery screen once the winner request answers. The text line joins today's date as
 * dd-MM-yyyy, the server message and the lottery id with no separators between them. The code view
 * shows the code that was sent. A null result leaves both views unchanged.
 */
package app.celebration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import app.home.ui.Callbacks;
import app.celebration.model.cms.Message;

class CoffeeWinnerCallback implements Callbacks.ResultCallback<Message> {

	final CoffeeLotteryFragment fragment;
	final String coffeeCode;

	CoffeeWinnerCallback(CoffeeLotteryFragment fragment, String coffeeCode) {
		this.fragment = fragment;
		this.coffeeCode = coffeeCode;
	}

	@Override
	public void onResult(Message result) {
		// Set full text and its lottery id.
		if (result != null) {
			Date c = Calendar.getInstance().getTime();
			SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
			String cdate = df.format(c);
			fragment.coffeeTextView.setText(cdate + result.getMessage() + fragment.lotteryId);
			fragment.coffeeCodeView.setText(coffeeCode);
		}
	}
}

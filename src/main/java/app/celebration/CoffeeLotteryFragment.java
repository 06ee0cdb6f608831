/*
 * Shows a coffee raffle win. On view creation it makes a six-character code and sends it, with the
 * lottery id as the beacon, to the winner endpoint. CoffeeWinnerCallback then fills the two text
 * views when the reply arrives. The lottery id travels through the fragment arguments, so
 * onCreateView reads it back from there instead of trusting the field set by newInstance. Both
 * text views are found before the request is sent, which the callback depends on.
 */
package app.celebration;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.celebration.model.cms.Message;
import app.celebration.model.feedback.RaffleForm;

import java.security.SecureRandom;
import java.util.Locale;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class CoffeeLotteryFragment extends HomeFragment {

	/**
	 * One generator shared by every instance of the fragment, used only for the code characters.
	 */
	static SecureRandom random = new SecureRandom();
	String lotteryId;
	BaseTextView coffeeTextView;
	BaseTextView coffeeCodeView;

	/**
	 * Picks len characters from the 62-character alphabet and then uppercases them. Each letter
	 * therefore comes out with chance 2/62 and each digit 1/62. len 0 gives "".
	 * Uppercasing uses the root locale, as the app's Turkish default would turn "i" into "İ".
	 */
	String generateCode(int len) {
		final String alphabet = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
		final int N = alphabet.length();

		StringBuilder sb = new StringBuilder(len);
		for (int i = 0; i < len; i++)
			sb.append(alphabet.charAt(random.nextInt(N)));
		return sb.toString().toUpperCase(Locale.ROOT);
	}

	public static CoffeeLotteryFragment newInstance(String lotteryId) {
		CoffeeLotteryFragment fragment = new CoffeeLotteryFragment();
		fragment.lotteryId = lotteryId;
		Bundle args = new Bundle();
		args.putString("lotteryId", lotteryId);
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		final SecureHomeActivity activity = (SecureHomeActivity) getActivity();
		// Without a host activity there is nothing to send the request through, so the base view
		// is returned and no code is generated or sent.
		if (activity == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		super.onCreateView(inflater, container, savedInstanceState);

		final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_coffeelottery, container, false);

		coffeeTextView = (BaseTextView) root.findViewById(R.id.coffee_text);
		coffeeCodeView = (BaseTextView) root.findViewById(R.id.coffee_code);

		Answers.getInstance().logCustom(new CustomEvent("Lottery Activity")
				.putCustomAttribute("Lottery PageLoad", "Lottery Won"));

		// Six characters, for example "A7K2QZ". The same string is sent as the winning code and
		// later shown by the callback.
		final String coffeeCode = generateCode(6);
		final RaffleForm raffleForm = new RaffleForm();
		// Integer.parseInt throws NumberFormatException when the id is null or not a decimal
		// number; "12" becomes beacon 12.
		lotteryId = getArguments().getString("lotteryId");
		raffleForm.setBeacon(Integer.parseInt(lotteryId));
		raffleForm.setWinningCode(coffeeCode);

		// The reply is read as a Message. Success goes to CoffeeWinnerCallback with this same
		// code, and failure goes to LotteryErrorCallback with the activity.
		final BaseActivity.RequestBuilder<Message> requestBuilder = activity.new RequestBuilder<>("DailyCompetition/WinnerCompetition", Message.class);
		requestBuilder.setMode(OverlayMode.CONTENT_NOT_READY);
		requestBuilder.setBody(raffleForm);
		requestBuilder.setCallback(new CoffeeWinnerCallback(this, coffeeCode));
		requestBuilder.setErrorCallback(new LotteryErrorCallback(this, activity));
		requestBuilder.setContainer(root);
		requestBuilder.send();

		HomeFragment.showTab(HomeTab.PROFILE);
		return root;
	}


}

/*
 * Toggles the tapped mention as the fragment's selected text. Tapping the text that is already
 * selected clears it to empty, and tapping another replaces it; the fragment's adapter is then
 * notified to redraw. Mentions are compared by text, so two mentions with equal text select and
 * clear together.
 */
package app.celebration;

import android.view.View;
import android.widget.AdapterView;

import java.util.Arrays;

import app.celebration.model.cms.SocialMention;

class SelectionItemClickListener implements AdapterView.OnItemClickListener {

	final SocialMediaLoadCallback outer;
	final SocialMention[] items;

	SelectionItemClickListener(SocialMediaLoadCallback outer, SocialMention[] items) {
		this.outer = outer;
		this.items = items;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
		final SocialMention socialMention = Arrays.asList(items).get(i);
		final String selectedText = socialMention.getText();
		if (outer.fragment.selectedText.contentEquals(selectedText)) {
			outer.fragment.selectedText = "";
		} else {
			outer.fragment.selectedText = selectedText;
		}
		outer.fragment.adapter.notifyDataSetChanged();
	}
}

/*
 * Toggles single selection of an employee row in the celebration list and redraws that row if it
 * is on screen.
 */
package app.celebration;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import app.celebration.model.Employee;

class ListItemClickListener implements AdapterView.OnItemClickListener {
    final CelebrationFragment owner;

    ListItemClickListener(CelebrationFragment owner) {
        this.owner = owner;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Employee empl = this.owner.messages.get(position);
        // Tapping the selected employee deselects it; tapping another clears the map first, so
        // this listener leaves at most one entry.
        if (this.owner.selectedMessages.containsKey(Integer.valueOf(empl.getId()))) {
            this.owner.selectedMessages.remove(Integer.valueOf(empl.getId()));
        } else {
            this.owner.selectedMessages.clear();
            this.owner.selectedMessages.put(Integer.valueOf(empl.getId()), empl);
        }
        ListView listView = this.owner.listView;
        // Adapter positions differ from child indexes: with position 12 and first visible 10 the
        // row is child 2; an off-screen row gives null and is skipped.
        View row = listView.getChildAt(position - listView.getFirstVisiblePosition());
        if (row != null) {
            this.owner.bindView(row, empl);
            this.owner.adapter.notifyDataSetChanged();
        }
    }
}

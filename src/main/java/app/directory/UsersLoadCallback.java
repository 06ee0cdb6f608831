/*
 * Handles a successful user load: builds the adapter from the result with the current user
 * removed, attaches it to the list, and marks the fragment loaded so later view creations skip the
 * request.
 */
package app.directory;

import app.employee.model.Employee;
import app.home.ui.Callbacks;

class UsersLoadCallback implements Callbacks.ResultCallback<Employee[]> {
    final DirectoryFragment fragment;

    UsersLoadCallback(DirectoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(Employee[] result) {
        this.fragment.adapter = fragment.new DirectoryAdapter(fragment.getContext(), this.fragment.excludeCurrentUser(result));
        this.fragment.recyclerView.setAdapter(this.fragment.adapter);
        fragment.loaded = true;
    }
}

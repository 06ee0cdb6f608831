/*
 * Receives the active-user array and builds a DirectoryAdapter from excludeCurrentUser's result.
 * It attaches the adapter to the directory list and sets loaded, so later view creation skips the
 * request.
 */
package app.chat;

import app.home.ui.Callbacks;

import app.employee.model.Employee;

class DirectoryListCallback implements Callbacks.ResultCallback<Employee[]> {

	final ChatDirectoryFragment fragment;

	DirectoryListCallback(ChatDirectoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onResult(Employee[] employees) {
		fragment.adapter = fragment.new DirectoryAdapter(fragment.getContext(), fragment.excludeCurrentUser(employees));
		fragment.employeeList.setAdapter(fragment.adapter);
		fragment.loaded = true;
	}
}

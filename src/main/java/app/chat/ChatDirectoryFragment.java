/*
 * Shows a searchable directory of active users and opens a direct conversation with the user who
 * is tapped. onCreateView builds the view and logs an analytics event with the signed-in user's
 * name. Unless loaded is set, it also sends a GET for all active users, and DirectoryListCallback
 * then wraps the result in a DirectoryAdapter and sets loaded. Search text goes through
 * DirectorySearchListener to the adapter's DirectoryFilter, which swaps the list the adapter
 * displays. Taps go to ItemClickListener, which reads the user's data back from the tapped row's
 * text views.
 */
package app.chat;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;
import com.google.gson.Gson;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.GsonProvider;
import app.client.mobile.core.base.RecyclerItemClicks;
import app.employee.model.Employee;
import app.user.model.UserProfile;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.common.SessionStore;
import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.recyclerview.StatefulRecyclerView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class ChatDirectoryFragment extends HomeFragment {
	private final Gson gson = GsonProvider.getGson();
	StatefulRecyclerView employeeList;
	DirectoryAdapter adapter;
	SearchView searchView;
	/**
	 * Set by DirectoryListCallback once the user list has arrived; while it is true, onCreateView
	 * sends no new request.
	 */
	boolean loaded;
	private RecyclerView.LayoutManager layoutManager;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		SecureHomeActivity activity = (SecureHomeActivity) getActivity();

		// Without a host activity the base view is returned, and no request, search or list setup
		// happens.
		if (activity == null) {
			return super.onCreateView(inflater, container, savedInstanceState);
		}

		super.onCreateView(inflater, container, savedInstanceState);

		ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_chat_directory, container, false);
		// The activity's pending requests are cancelled before this screen issues its own.
		activity.cancelRequests();

		searchView = (SearchView) view.findViewById(R.id.chat_directory_search);

		showTab(HomeTab.NEWCHAT);

		// The session holds the user as JSON; only the name and surname are used, as the analytics
		// attribute.
		String fetchedUser = SessionStore.getInstance(activity).getUser();
		UserProfile user = gson.fromJson(fetchedUser, UserProfile.class);
		Answers.getInstance().logCustom(new CustomEvent("Chat Activity").putCustomAttribute("Chat Directory Viewed", user.getName() + " " + user.getSurname()));

		// Paging is sent in headers, asking for page 0 with up to 2000 entries, so a single
		// request returns up to 2000 users.
		HashMap<String, String> headerMap = new HashMap<>();
		headerMap.put("pageIndex", "0");
		headerMap.put("pageSize", "2000");

		if (!loaded) {
			// The response body is decoded as an Employee array and passed to
			// DirectoryListCallback; errors go to DirectoryListErrorCallback.
			BaseActivity.RequestBuilder requestBuilder = activity.new RequestBuilder<>("User/GetAllActiveUsers", Employee[].class);
			requestBuilder.setMode(OverlayMode.CONTENT_NOT_READY);
			requestBuilder.setHeaders(headerMap);
			requestBuilder.setCallback(new DirectoryListCallback(this));
			requestBuilder.setErrorCallback(new DirectoryListErrorCallback(this, activity));
			requestBuilder.setContainer(view);
			requestBuilder.sendGet();
		}

		employeeList = (StatefulRecyclerView) view.findViewById(R.id.layout_chat_directory_employee_recyclerview);
		searchView.setOnQueryTextListener(new DirectorySearchListener(this));
		searchView.setOnClickListener(new SearchClickListener(this));

		employeeList.setHasFixedSize(true);

		layoutManager = new LinearLayoutManager(getContext());
		employeeList.setLayoutManager(layoutManager);

		RecyclerItemClicks.attach(employeeList).setOnItemClickListener(new ItemClickListener(this));

		return view;
	}

	/**
	 * Matches employees whose full name contains the search text, ignoring case. It always
	 * searches the full list given at construction, not the previous result.
	 */
	class DirectoryFilter extends Filter {

		private DirectoryAdapter adapter;

		private List<Employee> items;
		private List<Employee> filtered;

		public DirectoryFilter(List<Employee> items, DirectoryAdapter adapter) {
			this.adapter = adapter;
			this.items = items;
			this.filtered = new ArrayList<>();
		}

		@Override
		protected FilterResults performFiltering(CharSequence constraint) {
			// Each run fills a new list on the filter's thread; the list the adapter shows is not
			// changed under it.
			filtered = new ArrayList<>();

			FilterResults results = new FilterResults();

			for (Employee employee : this.items) {
				// The name is lowercased and trimmed, but the query is only lowercased. For "Ali
				// Veli", the query "li v" matches and " ali" does not, and an empty query matches
				// every employee.
				if (employee.getFullName().toLowerCase().trim().contains(constraint.toString().toLowerCase())) {
					filtered.add(employee);
				}
			}

			results.values = filtered;
			results.count = filtered.size();

			return results;
		}

		@Override
		protected void publishResults(CharSequence constraint, FilterResults results) {
			// results.values is this run's list; the field may already hold a later run's.
			adapter.setItems((List<Employee>) results.values);
			// The whole list is redrawn because the displayed list was replaced rather than
			// edited.
			adapter.notifyDataSetChanged();
		}
	}

	/**
	 * items is the full list and filteredItems is the one displayed; both start as the same list,
	 * and only filteredItems changes on filtering.
	 */
	public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {

		List<Employee> items;
		List<Employee> filteredItems;
		Context context;
		DirectoryFilter filter;

		public DirectoryAdapter(Context context, List<Employee> items) {
			this.items = items;
			this.filteredItems = items;
			this.context = context;
			this.filter = new DirectoryFilter(this.items, this);
		}

		@Override
		public void onBindViewHolder(DirectoryViewHolder holder, int position) {
			BaseTextView fullName = (BaseTextView) holder.itemView.findViewById(R.id.directory_fullname);
			// The id and photo URL are also written into text views of the row, where
			// ItemClickListener reads them back on a tap.
			BaseTextView employeeId = (BaseTextView) holder.itemView.findViewById(R.id.directory_id);
			BaseTextView pictureUrl = (BaseTextView) holder.itemView.findViewById(R.id.directory_profile_url);
			LinearLayout clickableArea = (LinearLayout) holder.itemView.findViewById(R.id.directory_clickable_area);

			fullName.setText(filteredItems.get(position).getFullName());
			// String.valueOf turns the int into digits that ItemClickListener can parse back to
			// the same value.
			employeeId.setText(String.valueOf(filteredItems.get(position).getId()));
			pictureUrl.setText(filteredItems.get(position).getPhotoUrl());

			RoundedImageView picture = (RoundedImageView) holder.itemView.findViewById(R.id.directory_profile_picture);
			// Picasso shows the placeholder until the photo at this URL loads into the row's image
			// view.
			RequestCreator requestCreator = Picasso.with(picture.getContext()).load(filteredItems.get(position).getPhotoUrl());
			requestCreator.placeholder(R.drawable.empty_icon);
			requestCreator.into(picture);
		}

		@Override
		public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
			View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_chat_directory_recycle_cell, parent, false);
			return new DirectoryViewHolder(v);
		}

		class DirectoryViewHolder extends RecyclerView.ViewHolder {

			public View itemView;

			public DirectoryViewHolder(View itemView) {
				super(itemView);
				this.itemView = itemView;
			}
		}

		/**
		 * Replaces only the displayed list; the full list that filtering searches is kept.
		 */
		public void setItems(List<Employee> employees) {
			this.filteredItems = employees;
		}

		/**
		 * Filter.filter runs the matching on a worker thread and then calls publishResults on the
		 * main thread, so the list changes after this returns.
		 */
		public void filter(String constraint) {
			filter.filter(constraint);
		}

		@Override
		public int getItemCount() {
			// Counts displayed rows, so the count follows the current filter.
			return filteredItems.size();
		}
	}

	public static ChatDirectoryFragment newInstance() {
		return new ChatDirectoryFragment();
	}
}

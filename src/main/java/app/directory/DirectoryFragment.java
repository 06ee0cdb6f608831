/*
 * Shows a searchable list of active users and opens a user's profile when a row is tapped.
 * onCreateView inflates the layout and, unless an earlier load succeeded, sends one GET for all
 * active users. It also wires the search box, the list layout and item taps to the small listener
 * classes in this package. The load callback builds a DirectoryAdapter and sets the loaded flag.
 * After that, each query change runs the adapter's UserFilter, which narrows the full list off the
 * main thread and hands the matches back to the adapter to show.
 */
package app.directory;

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
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import app.employee.model.Employee;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.client.mobile.core.base.RecyclerItemClicks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.imageviews.RoundedImageView;
import www.dteknoloji.com.tr.components.recyclerview.StatefulRecyclerView;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class DirectoryFragment extends HomeFragment {
    /**
     * Null until the user list loads; UsersLoadCallback sets it, and DirectorySearchListener skips
     * filtering while it is null.
     */
    DirectoryAdapter adapter;
    StatefulRecyclerView recyclerView;
    private RecyclerView.LayoutManager layoutManager;
    SearchView searchView;
    /**
     * Set to true only by UsersLoadCallback after a successful load, so a failed load is requested
     * again the next time the view is created.
     */
    boolean loaded;

    public static DirectoryFragment newInstance() {
        return new DirectoryFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final SecureHomeActivity secureHomeActivity = (SecureHomeActivity) getActivity();

        // When getActivity() yields no activity, only the base view is returned and no request or
        // list setup runs.
        if (secureHomeActivity == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // Called for what the base class does; its returned view is dropped in favour of the
        // directory layout inflated below.
        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup fragmentContainer = (ViewGroup) inflater.inflate(R.layout.layout_fragment_directory, container, false);
        searchView = (SearchView) fragmentContainer.findViewById(R.id.directory_search);


        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);

        // Paging travels in request headers: page index 0 with page size 2000, so one request asks
        // for up to 2000 users.
        final HashMap<String, String> headers = new HashMap<>();
        headers.put("pageIndex", "0");
        headers.put("pageSize", "2000");

        // The request goes out only until a load has succeeded, and pending requests on the
        // activity are cancelled before it is built.
        if (!loaded) {
            secureHomeActivity.cancelRequests();
            final BaseActivity.RequestBuilder<Employee[]> builder =
                    secureHomeActivity.new RequestBuilder<>("User/GetAllActiveUsers", Employee[].class);
            builder.setMode(OverlayMode.CONTENT_NOT_READY);
            builder.setHeaders(headers);
            builder.setCallback(new UsersLoadCallback(this));
            builder.setErrorCallback(new UsersLoadErrorCallback(this, secureHomeActivity));
            builder.setContainer(fragmentContainer);
            builder.sendGet();
        }

        recyclerView =
                (StatefulRecyclerView) fragmentContainer.findViewById(R.id.layout_directory_employee_recyclerview);

        searchView.setOnQueryTextListener(new DirectorySearchListener(this));

        searchView.setOnClickListener(new SearchIconClickListener(this));

        // Tells the list that its own size does not depend on the adapter's content, so item
        // changes need no relayout of the list itself.
        recyclerView.setHasFixedSize(true);


        layoutManager = new LinearLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        // Taps reach ItemClickListener, which reads the user id from the tapped row's id text
        // rather than from the adapter's list.
        RecyclerItemClicks.attach(recyclerView)
                .setOnItemClickListener(new ItemClickListener(this));

        return fragmentContainer;
    }

    /**
     * Keeps users whose full name contains the query, ignoring case and surrounding spaces; Filter
     * runs performFiltering on a worker thread and publishResults on the main thread.
     */
    class UserFilter extends Filter {

        private List<Employee> filteredUsers;
        /**
         * The adapter's full, unfiltered list; every pass searches it, never the result of a
         * previous pass.
         */
        private List<Employee> allUsers;
        private DirectoryAdapter adapter;

        public UserFilter(List<Employee> allUsers, DirectoryAdapter adapter) {
            this.adapter = adapter;
            this.allUsers = allUsers;
            this.filteredUsers = new ArrayList<>();
        }

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            // Each pass fills a new list on the filter's thread; the list the adapter shows is not
            // changed under it.
            filteredUsers = new ArrayList<>();
            final FilterResults filterResults = new FilterResults();
            // Example: the query "  SAM " becomes "sam" and keeps "Sam Stone" and "Pam Samuels";
            // an empty query is contained in every name, so all users pass.
            final String query = constraint.toString().toLowerCase().trim();

            for (Employee user : allUsers) {
                if (user.getFullName().toLowerCase().trim().contains(query)) {
                    filteredUsers.add(user);
                }
            }

            filterResults.values = filteredUsers;
            filterResults.count = filteredUsers.size();

            return filterResults;
        }

        @Override
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // results.values is this pass's list; the field may already hold a later pass's.
            adapter.setUsers((List<Employee>) results.values);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Rows come from filteredUsers, which starts as the same list as users and is replaced by each
     * filter result, while users stays the full list the filter searches.
     */
    public class DirectoryAdapter extends RecyclerView.Adapter<DirectoryAdapter.DirectoryViewHolder> {
        List<Employee> users;
        List<Employee> filteredUsers;

        Context context;

        UserFilter filter;

        public DirectoryAdapter(Context context, List<Employee> users) {

            this.users = users;
            this.filteredUsers = users;
            this.context = context;

            // The filter holds this same full list, so each query is matched against all loaded
            // users.
            filter = new UserFilter(this.users, this);
        }

        @Override
        public DirectoryViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // create a new view
            final View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.view_directory_recycle_cell, parent, false);

            return new DirectoryViewHolder(v);
        }

        @Override
        public void onBindViewHolder(DirectoryViewHolder viewHolder, int position) {
            // The row's views are looked up on every bind rather than cached in the holder.
            final TextView employeeNameText = (BaseTextView) viewHolder.itemView.findViewById(R.id.directory_fullname);
            final TextView departmentText = (BaseTextView) viewHolder.itemView.findViewById(R.id.directory_department);
            final TextView titleText = (BaseTextView) viewHolder.itemView.findViewById(R.id.directory_title);
            final TextView idText = (BaseTextView) viewHolder.itemView.findViewById(R.id.directory_id);

            final LinearLayout elements = (LinearLayout) viewHolder.itemView.findViewById(R.id.directory_clickable_area);


            if (filteredUsers.size() > 0) {
                employeeNameText.setText(filteredUsers.get(position).getFullName());
                departmentText.setText(filteredUsers.get(position).getDepartment());

                titleText.setText(filteredUsers.get(position).getTask());

                // The id is written as text into the row; ItemClickListener reads it back from
                // this view to open the profile.
                idText.setText(String.valueOf(filteredUsers.get(position).getId()));
                final RoundedImageView profileImage = (RoundedImageView) viewHolder.itemView.findViewById(R.id.directory_profile_picture);

                // Picasso shows empty_icon until the photo arrives, and loading into a recycled
                // view replaces that view's earlier request.
                final RequestCreator imageRequest = Picasso.with(profileImage.getContext())
                        .load(filteredUsers.get(position).getPhotoUrl());
                imageRequest.placeholder(R.drawable.empty_icon);
                imageRequest.into(profileImage);
            }
        }

        @Override
        public int getItemCount() {
            return filteredUsers.size();
        }

        /**
         * Only swaps the list that is shown; the caller must then call notifyDataSetChanged, as
         * publishResults does.
         */
        public void setUsers(List<Employee> users) {
            this.filteredUsers = users;
        }

        /**
         * Filtering is asynchronous: the shown list changes later, when publishResults delivers
         * the matches.
         */
        public void filterUsers(String filterText) {
            filter.filter(filterText);
        }

        class DirectoryViewHolder extends RecyclerView.ViewHolder {
            public View itemView;

            public DirectoryViewHolder(View v) {
                super(v);
                itemView = v;
            }
        }
    }
}

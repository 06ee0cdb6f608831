/*
 * Shows an information center with two tabs: an address panel and a list of procedure documents
 * that can be narrowed by keyword and by start and end dates. onCreateView binds the views,
 * registers a download-complete receiver that onDestroyView removes, and wires the tab, date and
 * filter buttons. It then selects the address tab and sends a GET for the document list, whose
 * result goes to InformationListCallback. ProcedureListAdapter keeps the full list and the
 * displayed list. ProcedureFilter checks the full list against the keyword and both date fields,
 * which setDateText fills from a chosen Calendar, then posts a refresh to the UI thread.
 */
package app.celebration;

import android.Manifest;
import android.app.DatePickerDialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.celebration.model.cms.DocumentItem;
import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.DateFormatter;
import app.home.ui.util.FontType;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

import tr.com.dteknoloji.www.dmobiledaily.R;
import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.inputviews.BaseEditText;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class InformationCenterFragment extends HomeFragment {

    RelativeLayout parentLayout;
    ScrollView scrollView;
    BaseEditText startDateText;
    BaseEditText endDateText;
    BaseTextView procedureListTitle;
    ListView procedureListView;
    ProcedureListAdapter procedureAdapter;
    BaseEditText searchKeywordText;
    /**
     * setDateText matches startCalendar and endCalendar by reference, so callers must pass these
     * exact instances.
     */
    Calendar startCalendar = Calendar.getInstance();
    Calendar endCalendar = Calendar.getInstance();
    private RelativeLayout startDateButton;
    private RelativeLayout endDateButton;
    private BaseButton procedureListButton;

    private BaseButton procedureTabButton;
    private BaseButton addressTabButton;

    private LinearLayout procedureSearchBox;
    private LinearLayout addressBox;

    /**
     * While true, ProcedureListAdapter.applyFilter does nothing.
     */
    boolean searchDisabled;

    public static InformationCenterFragment newInstance() {
        return new InformationCenterFragment();
    }

    /**
     * This receiver is registered in onCreateView and unregistered in onDestroyView, so it is live
     * only between those two calls.
     */
    BroadcastReceiver downloadReceiver = new DownloadCompleteReceiver(this);

    @Override
    public void onDestroyView() {
        // Unregistering a receiver that was never registered throws, for example when onCreateView
        // returned early. The exception is swallowed so that super.onDestroyView always runs.
        try {
            if (downloadReceiver != null)
                getActivity().unregisterReceiver(downloadReceiver);
        } catch (Exception ignored) {

        }
        super.onDestroyView();
    }

    /**
     * On API 23 and later, returns true only if write storage permission is already granted.
     * Otherwise it requests the permission with request code 1 and returns false, so the caller
     * skips its work and the user has to act again after granting. Below API 23 the permission is
     * granted at install, so the result is true.
     */
    public boolean checkStoragePermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                return true;
            } else {
                ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return false;
            }
        } else {
            return true;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        SecureHomeActivity home = (SecureHomeActivity) getActivity();
        // Returns before any view is bound, so every view field stays null.
        if (home == null)
            return super.onCreateView(inflater, container, savedInstanceState);

        super.onCreateView(inflater, container, savedInstanceState);

        final ViewGroup view = (ViewGroup) inflater.inflate(R.layout.layout_fragment_informationcenter, container, false);

        addressTabButton = (BaseButton) view.findViewById(R.id.information_center_address_tab);
        procedureTabButton = (BaseButton) view.findViewById(R.id.information_center_procedure_tab);

        procedureSearchBox = (LinearLayout) view.findViewById(R.id.information_center_procedure_search_box);
        addressBox = (LinearLayout) view.findViewById(R.id.information_center_address_box);

        procedureListTitle = (BaseTextView) view.findViewById(R.id.procedure_content_list_title);
        procedureListView = (ListView) view.findViewById(R.id.procedure_content_list);

        startDateButton = (RelativeLayout) view.findViewById(R.id.procedure_start_date_button);
        endDateButton = (RelativeLayout) view.findViewById(R.id.procedure_end_date_button);

        parentLayout = (RelativeLayout) view.findViewById(R.id.parentLayout);

        startDateText = (BaseEditText) view.findViewById(R.id.procedure_start_date_text);
        endDateText = (BaseEditText) view.findViewById(R.id.procedure_end_date_text);

        procedureListButton = (BaseButton) view.findViewById(R.id.procedure_button_list);

        searchKeywordText = (BaseEditText) view.findViewById(R.id.procedure_search_keyword_text);
        scrollView = (ScrollView) view.findViewById(R.id.procedure_scroll_view);

        // This must stay paired with the unregister in onDestroyView. Any return path added before it
        // would leave onDestroyView unregistering a receiver that was never registered.
        getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));


        procedureListView.setOnTouchListener(new ProcedureListTouchListener(this));

        HomeFragment.setListViewHeightBasedOnChildren(procedureListView);

        // The address tab starts selected, which hides the procedure search box, title and list
        // and logs an "Address Page" event.
        updateTabs(addressTabButton, view);

        // One listener instance serves both tab buttons.
        InformationTabClickListener clickListener = new InformationTabClickListener(this);
        addressTabButton.setOnClickListener(clickListener);
        procedureTabButton.setOnClickListener(clickListener);

        startDateButton.setOnClickListener(new StartDateClickListener(this));
        endDateButton.setOnClickListener(new EndDateClickListener(this));

        procedureListButton.setOnClickListener(new FilterClickListener(this));

        // RequestBuilder is an inner class of BaseActivity, so it is created on the host instance
        // with home.new, and the reply is parsed as a DocumentItem array.
        BaseActivity.RequestBuilder<DocumentItem[]> requestBuilder =
                home.new RequestBuilder<>("DailyCMS/GetProcedureFiles", DocumentItem[].class);
        requestBuilder.setMode(OverlayMode.CONTENT);
        requestBuilder.setCallback(new InformationListCallback(this));
        // Successful results go to InformationListCallback and errors go to
        // InformationCenterCallback, and both hold this fragment.
        requestBuilder.setErrorCallback(new InformationCenterCallback(this, home));
        requestBuilder.sendGet();

        showTab(HomeTab.PROFILE);
        return view;
    }

    /**
     * These are field initializers, so both listeners exist from construction, before onCreateView
     * runs.
     */
    DatePickerDialog.OnDateSetListener startDateListener = new StartDateSetListener(this);
    DatePickerDialog.OnDateSetListener endDateListener = new EndDateSetListener(this);

    /**
     * First styles every child of report_type_holder as unselected, then styles button as selected
     * and shows the section that matches it. Every child must be a BaseButton, or the cast throws.
     * A button that is neither tab gets only the selected style, and no section changes.
     */
    private void updateTabs(BaseButton button, ViewGroup parent) {
        // unselect others
        LinearLayout layout = (LinearLayout) parent.findViewById(R.id.report_type_holder);
        int count = layout.getChildCount();
        for (int i = 0; i < count; i++) {
            BaseButton button1 = (BaseButton) layout.getChildAt(i);
            button1.setFont(FontType.OpenSansRegular);
            button1.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_grey));
        }

        // select the given one
        button.setFont(FontType.OpensansBold);
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_white));


        // Tabs are matched by reference against the bound fields, so button must be one of those
        // two instances for any section to change.
        if (button == addressTabButton) {
            // update page
            procedureSearchBox.setVisibility(View.GONE);
            procedureListTitle.setVisibility(View.GONE);
            procedureListView.setVisibility(View.GONE);

            addressBox.setVisibility(View.VISIBLE);

            CustomEvent event = new CustomEvent("Information Center Activity")
                    .putCustomAttribute("Tab Selected", "Address Page");
            Answers.getInstance().logCustom(event);

        } else if (button == procedureTabButton) {
            // update page
            procedureSearchBox.setVisibility(View.VISIBLE);
            procedureListTitle.setVisibility(View.VISIBLE);
            procedureListView.setVisibility(View.VISIBLE);

            addressBox.setVisibility(View.GONE);

            CustomEvent event = new CustomEvent("Information Center Activity")
                    .putCustomAttribute("Tab Selected", "Procedure Page");
            Answers.getInstance().logCustom(event);
        }
    }

    void selectTab(BaseButton button) {
        // The root view is searched so that report_type_holder is found no matter where the button
        // sits in the layout.
        ViewGroup parent = (ViewGroup) button.getRootView();
        updateTabs(button, parent);
    }

    /**
     * Caches the views of one row. getView stores a holder as the tag of each newly inflated row
     * and reads it back when the row is reused.
     */
    static class ProcedureViewHolder {
        RelativeLayout clickableArea;
        BaseTextView departmentText;
        BaseTextView documentText;
        BaseTextView dateText;
        BaseTextView redirectionUrlText;

        private ProcedureViewHolder() {}
    }

    /**
     * Formats as dd/MM/yyyy with a Turkish locale. For example, day 7 of month 3 gives "07/03/"
     * followed by the four-digit year, and the cursor then moves to the end. Only startCalendar or
     * endCalendar, matched by reference, updates a field; any other Calendar is ignored.
     */
    void setDateText(Calendar calendar) {
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", new Locale("tr"));
        if (calendar == startCalendar) {
            startDateText.setText(format.format(calendar.getTime()));
            startDateText.setSelection(startDateText.getText().length());
        } else if (calendar == endCalendar) {
            endDateText.setText(format.format(calendar.getTime()));
            endDateText.setSelection(endDateText.getText().length());
        }
    }

    /**
     * items is the full list the filter searches. displayedItems is what getCount, getItem and
     * getView show.
     */
    class ProcedureListAdapter extends BaseAdapter {

        // enclosing fragment, used by the item click listener
        final InformationCenterFragment owner = InformationCenterFragment.this;

        List<DocumentItem> items;
        List<DocumentItem> displayedItems;
        ProcedureFilter filter;

        /**
         * Replaces only the displayed rows. items and the filter keep the list passed to the
         * constructor, so the next filter run searches that list and not this one.
         */
        public void setItems(List<DocumentItem> items) {
            this.displayedItems = items;
        }

        @Override
        public int getCount() {
            // A null list shows as zero rows.
            if (displayedItems == null)
                return 0;
            return displayedItems.size();
        }

        @Override
        public Object getItem(int position) {
            return displayedItems.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every row reports id 0.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            DocumentItem currentItem = displayedItems.get(position);
            // A row view is inflated and given a holder only when none is recycled; a recycled
            // view already carries its holder in the tag.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_information_procedure_list_cell, null);
                ProcedureViewHolder holder = new ProcedureViewHolder();

                holder.clickableArea = (RelativeLayout) convertView.findViewById(R.id.procedure_list_item_clickable_area);
                holder.departmentText = (BaseTextView) convertView.findViewById(R.id.procedure_list_item_department);
                holder.documentText = (BaseTextView) convertView.findViewById(R.id.procedure_list_item_document);
                holder.dateText = (BaseTextView) convertView.findViewById(R.id.procedure_list_item_date);
                holder.redirectionUrlText = (BaseTextView) convertView.findViewById(R.id.procedure_list_redirection_url);

                convertView.setTag(holder);
            }

            ProcedureViewHolder holder = (ProcedureViewHolder) convertView.getTag();

            // Null fields show as empty text. The department is rendered as HTML. The path goes
            // into a text view that the click listener reads back as the link.
            holder.departmentText.setText(currentItem.getDepartment() != null ? Html.fromHtml(currentItem.getDepartment()) : "");
            holder.documentText.setText(currentItem.getDocument() != null ? currentItem.getDocument() : "");
            holder.dateText.setText(currentItem.getDate() != null ? DateFormatter.formatDate(currentItem.getDate()) : "");
            holder.redirectionUrlText.setText(currentItem.getPath() != null ? currentItem.getPath() : "");
            // A fresh listener is set on every bind, so a recycled row never keeps the listener of
            // the item it showed before.
            holder.clickableArea.setOnClickListener(new ProcedureItemClickListener(this, holder));

            return convertView;
        }

        ProcedureListAdapter(List<DocumentItem> items) {
            super();
            // items and displayedItems start as the same list, and the filter is given that list
            // too.
            this.items = items;
            this.displayedItems = items;

            filter = new ProcedureFilter(items, this);
        }

        /**
         * Does nothing while searchDisabled is set; an empty query filters by the dates alone. query
         * must not be null.
         */
        public void applyFilter(String query) {
            if (!searchDisabled)
                filter.filter(query);
        }
    }

    /**
     * Runs the keyword and date filter. filteredItems is a single list reused by every run: each
     * run clears and refills it, and results.values refers to that same list.
     */
    class ProcedureFilter extends Filter {

        List<DocumentItem> filteredItems;
        private List<DocumentItem> items;
        ProcedureListAdapter adapter;

        public ProcedureFilter(List<DocumentItem> originalList, ProcedureListAdapter adapter) {
            this.adapter = adapter;

            items = originalList;
            filteredItems = new ArrayList<>();
        }

        /**
         * Keeps an item when its document name, lower-cased and trimmed, contains the lower-cased
         * query. Its date must also be after the start field and before the end field. An empty
         * date field leaves that side open. Items with no document name are always dropped. The
         * date fields are read from the worker thread.
         */
        @Override
        protected FilterResults performFiltering(CharSequence charSequence) {
            filteredItems.clear();
            final FilterResults results = new FilterResults();

            for (DocumentItem item : items) {
                if (item.getDocument() == null) continue;
                // For the query "Form" and the document " Leave Form ", the document becomes
                // "leave form", which contains "form", so the item passes the text check. The
                // query itself is not trimmed, so "form " with a trailing space would not match.
                if ((item.getDocument().toLowerCase().trim().contains(charSequence.toString().toLowerCase()) || charSequence.toString().contentEquals(""))
                        && (startDateText.getText().toString().contentEquals("") || DateFormatter.isAfter(item.getDate(), startDateText.getText().toString()))
                        && (endDateText.getText().toString().contentEquals("") || DateFormatter.isBefore(item.getDate(), endDateText.getText().toString()))) {
                    filteredItems.add(item);
                }
            }

            results.values = filteredItems;
            results.count = filteredItems.size();

            return results;
        }

        @Override
        protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
            // The results are passed on by posting AdapterRefreshTask, which is given this filter,
            // to the activity's UI thread.
            getActivity().runOnUiThread(new AdapterRefreshTask(this));
        }
    }

    // Adds up the offsets of subview and its parents until view is reached
    void accumulateOffset(final ViewGroup view, ViewParent parent, View subview, Point point) {
        // view must be an ancestor of subview, and every parent on the way up to it must be a
        // ViewGroup, or the cast throws.
        ViewGroup parentView = (ViewGroup) parent;
        // x adds left edges and y adds bottom edges, not top edges. For example, a subview with
        // left 5 and bottom 40 whose parent is view adds (5, 40) and stops. If that parent instead
        // sits at left 10 and bottom 300 inside view, the total becomes (15, 340).
        point.x += subview.getLeft();
        point.y += subview.getBottom();
        if (parentView.equals(view))
            return;
        accumulateOffset(view, parentView.getParent(), parentView, point);
    }

}

/*
 * Lists report files by type and year. Each of the three tab buttons sets the reportType header to
 * 1, 2 or 3, highlights itself and requests that type's years; the reply goes to
 * YearSelectionCallback together with the same header map. loadDailyFiles fetches files with
 * whatever the map then holds and feeds DataAdapterCallback. Every request sends queryParams as
 * headers, so this map is the state shared between the tab, year and file steps. ReportAdapter
 * renders each FileItem row and gives it a ReportClickListener.
 */
package app.celebration;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.home.ui.util.FontType;
import app.celebration.model.FileItem;
import app.celebration.model.cms.FileListResponse;

import java.util.HashMap;
import java.util.List;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;

public class ReportFragment extends HomeFragment {

	/**
	 * Used to build every request, to inflate rows and to unregister the download receiver.
	 */
	BaseActivity activity;
	LinearLayout yearContainer;
	ListView contentList;
	ReportAdapter adapter;

	/**
	 * Header map shared by loadYears, loadDailyFiles and the year callback. selectTab clears it
	 * before putting the new reportType, so entries added under an earlier tab do not carry over.
	 */
	private final HashMap<String, String> queryParams = new HashMap<>();

	private BaseButton operationTab;
	private BaseButton sectorTab;
	private BaseButton sustainabilityTab;
	private HorizontalScrollView yearScrollView;
	/**
	 * Registered for download-complete broadcasts in onCreateView and unregistered in onDestroyView().
	 */
	BroadcastReceiver downloadReceiver = new DownloadReceiver(this);

	void loadDailyFiles() {
		// Sends the current contents of queryParams as GET headers, so reportType must already
		// have been set by a tab.
		final BaseActivity.RequestBuilder<FileListResponse> requestBuilder = activity.new RequestBuilder<>("DailyCMS/GetDailyFilesByYear", FileListResponse.class);
		requestBuilder.setMode(OverlayMode.CONTENT);
		requestBuilder.setHeaders(queryParams);
		requestBuilder.setCallback(new DataAdapterCallback(this));
		requestBuilder.setErrorCallback(new ReportFilesErrorCallback(this));
		requestBuilder.sendGet();
	}

	@Override
	public void onDestroyView() {

		// unregisterReceiver throws if the receiver is not registered; the exception is swallowed
		// so super.onDestroyView() still runs.
		try {
			if (downloadReceiver != null) {
				activity.unregisterReceiver(downloadReceiver);
			}
		} catch (Exception e) {
		}
		super.onDestroyView();
	}

	/**
	 * The activity is kept in a field, not in arguments; onCreateView sets it again from the host,
	 * so a fragment recreated by the system has it too. loadYears sends nothing while it is null.
	 */
	public static ReportFragment newInstance(BaseActivity activity) {
		ReportFragment fragment = new ReportFragment();
		fragment.activity = activity;
		return fragment;
	}

	/**
	 * Returns true only when writing to external storage is already allowed. On API 23 and above
	 * without the grant, it starts the system permission request with request code 1 and returns
	 * false; the user's answer arrives later through the activity's permission result.
	 */
	public boolean checkStoragePermission() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			if (getContext().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
					== PackageManager.PERMISSION_GRANTED) {
				return true;
			} else {
				android.support.v4.app.ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
				return false;
			}
		} else { //permission is automatically granted on sdk<23 upon installation
			return true;
		}
	}

	/**
	 * Resets the query for the chosen tab. It clears the header map and scrolls the year strip
	 * back to its left end. For the matching tab it then puts reportType 1 (operation), 2 (sector)
	 * or 3 (sustainability), highlights the tab, reloads the years and logs the choice. Tabs are
	 * compared by identity, so a button that is none of the three stored ones only clears the map
	 * and scrolls.
	 */
	void selectTab(BaseButton tab) {
		View root = tab.getRootView();
		queryParams.clear();
		yearScrollView = (HorizontalScrollView) root.findViewById(R.id.year_scroll_view);
		yearScrollView.fullScroll(HorizontalScrollView.FOCUS_LEFT);
		if (tab == operationTab) {
			queryParams.put("reportType", Integer.toString(1));
			highlightTab(operationTab, (ViewGroup) root);
			loadYears(queryParams);
			Answers.getInstance().logCustom(new CustomEvent("Report Activity")
					.putCustomAttribute("Tab Selected", "Activity Page"));
		} else if (tab == sectorTab) {
			queryParams.put("reportType", Integer.toString(2));
			highlightTab(sectorTab, (ViewGroup) root);
			loadYears(queryParams);

			Answers.getInstance().logCustom(new CustomEvent("Report Activity")
					.putCustomAttribute("Tab Selected", "Sector Page"));
		} else if (tab == sustainabilityTab) {
			queryParams.put("reportType", Integer.toString(3));
			highlightTab(sustainabilityTab, (ViewGroup) root);
			loadYears(queryParams);
			Answers.getInstance().logCustom(new CustomEvent("Report Activity")
					.putCustomAttribute("Tab Selected", "Sustainability Page"));
		}
	}

	/**
	 * Marks the tapped year cell bold. Every sibling under view's parent is first reset to the
	 * regular font, then view's own year_selection_cell is set bold. Each sibling is assumed to
	 * contain a year_selection_cell view.
	 */
	void applyYearFonts(View view) {
		for (int i = 0; i < ((ViewGroup) view.getParent()).getChildCount(); i++) {
			BaseTextView yearCell = (BaseTextView) ((ViewGroup) view.getParent()).getChildAt(i).findViewById(R.id.year_selection_cell);
			yearCell.setFont(FontType.OpenSansRegular);
		}
		BaseTextView tv = (BaseTextView) view.findViewById(R.id.year_selection_cell);
		tv.setFont(FontType.OpensansBold);
	}

	/**
	 * Resets every child of report_type_holder to the regular font and grey border, then gives tab
	 * the bold font and white border. Each child there is cast to BaseButton.
	 */
	private void highlightTab(BaseButton tab, ViewGroup root) {
		LinearLayout reportTypeHolder;
		reportTypeHolder = (LinearLayout) root.findViewById(R.id.report_type_holder);
		View v;
		for (int a = 0, c = reportTypeHolder.getChildCount(); a < c; a++) {
			v = reportTypeHolder.getChildAt(a);
			((BaseButton) v).setFont(FontType.OpenSansRegular);
			((BaseButton) v).setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_grey));
		}
		tab.setFont(FontType.OpensansBold);
		tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_white));
	}

	/**
	 * Fetches the years available for the report type in headers. The same map instance goes to
	 * YearSelectionCallback, so later changes to queryParams are visible to it.
	 */
	private void loadYears(HashMap<String, String> headers) {
		if (activity != null) {
			final BaseActivity.RequestBuilder<int[]> requestBuilder = activity.new RequestBuilder<>("DailyCMS/GetYearsByReportType", int[].class);
			requestBuilder.setMode(OverlayMode.CONTENT);
			requestBuilder.setHeaders(headers);
			requestBuilder.setCallback(new YearSelectionCallback(this, headers));
			requestBuilder.setErrorCallback(new ReportYearsErrorCallback(this));
			requestBuilder.sendGet();
		}
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		activity = (BaseActivity) getActivity();
		final ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_report, container, false);

		operationTab = (BaseButton) root.findViewById(R.id.report_operation_tab);
		sectorTab = (BaseButton) root.findViewById(R.id.report_sector_tab);
		sustainabilityTab = (BaseButton) root.findViewById(R.id.report_sustainability_tab);
		yearContainer = (LinearLayout) root.findViewById(R.id.year_container);

		// default tab is Activity.
		queryParams.put("reportType", Integer.toString(1));
		highlightTab(operationTab, root);
		loadYears(queryParams);

		getContext().registerReceiver(downloadReceiver, new IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE));

		contentList = (ListView) root.findViewById(R.id.report_content_list);

		// One listener instance serves all three tabs. selectTab compares buttons by identity
		// against the stored fields, so these same instances must be the ones clicked.
		ReportTabClickListener tabClickListener = new ReportTabClickListener(this);
		operationTab.setOnClickListener(tabClickListener);
		sectorTab.setOnClickListener(tabClickListener);
		sustainabilityTab.setOnClickListener(tabClickListener);
		HomeFragment.showTab(HomeTab.PROFILE);
		return root;
	}

	/**
	 * View holder cached in each row's tag, so a row's child views are looked up only once per
	 * inflated row.
	 */
	static class ReportCellHolder {
		BaseTextView titleView;
		LinearLayout clickableArea;
		BaseTextView redirectionUrl;

		private ReportCellHolder() {
		}
	}

	/**
	 * getCount returns 0 for a null list, so the ListView then never asks getItem or getView for a
	 * row.
	 */
	class ReportAdapter extends BaseAdapter {

		// enclosing fragment, used by the row click listener
		final ReportFragment fragment = ReportFragment.this;

		private List<FileItem> items;

		ReportAdapter(List<FileItem> items) {
			this.items = items;
		}

		@Override
		public int getCount() {
			return items == null ? 0 : items.size();
		}

		@Override
		public Object getItem(int position) {
			return items.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			final FileItem item = items.get(position);
			final ReportCellHolder holder;

			// Recycled rows reuse the holder kept in their tag; a fresh row is inflated without a
			// parent and its holder is stored.
			if (convertView == null) {
				convertView = LayoutInflater.from(activity).inflate(R.layout.view_reports_report_cell, null);
				holder = new ReportCellHolder();
				holder.redirectionUrl = (BaseTextView) convertView.findViewById(R.id.report_redirection_url);
				holder.clickableArea = (LinearLayout) convertView.findViewById(R.id.report_file_clickable_area);
				holder.titleView = (BaseTextView) convertView.findViewById(R.id.report_name_title);
				convertView.setTag(holder);
			} else {
				holder = (ReportCellHolder) convertView.getTag();
			}

			final String title = item.getTitle() != null ? item.getTitle() : "";
			holder.titleView.setText(title);
			// The path is kept in the row's redirectionUrl view, and the holder is handed to the
			// row's click listener on the next line.
			holder.redirectionUrl.setText(item.getPath() != null ? item.getPath() : "");
			// A new listener is set on every bind, so a recycled row's listener always refers to
			// the holder as filled for its current item.
			holder.clickableArea.setOnClickListener(new ReportClickListener(this, holder));
			return convertView;
		}
	}
}

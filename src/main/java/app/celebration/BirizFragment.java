/*
 * Profile screen with three tabs (manifest, language, gallery), each showing one content box, and
 * five collapsible sections of which at most one is open. onCreateView binds every view, selects
 * the manifest tab, collapses all sections, wires one shared listener per kind and starts a GET
 * for gallery folder names whose reply goes to ItemsLoadedCallback. onTabClicked and toggleSection
 * are the package-private hooks that switch tabs and sections. selectedSection records the open
 * section as the string form of its header's view id. GalleryAdapter renders folder names and
 * gives each row a CategoryClickListener.
 */
package app.celebration;

import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.crashlytics.android.answers.Answers;
import com.crashlytics.android.answers.CustomEvent;

import app.home.ui.BaseActivity;
import app.home.ui.HomeFragment;
import app.home.ui.OverlayMode;
import app.celebration.model.cms.NamedEntry;

import app.home.ui.util.FontType;

import tr.com.dteknoloji.www.dmobiledaily.R;

import www.dteknoloji.com.tr.components.buttons.BaseButton;
import www.dteknoloji.com.tr.components.textviews.BaseTextView;
import www.dteknoloji.com.tr.home.activity.SecureHomeActivity;

public class BirizFragment extends HomeFragment {

    private BaseButton languageTab,manifestTab,galleryTab;
    private RelativeLayout manifestBox;
    private LinearLayout languageBox;
    private LinearLayout galleryBox;
    /**
     * Clickable headers of the five sections; each pairs with the open box and arrow of the same
     * prefix.
     */
    private LinearLayout ideaClosedBox,informationClosedBox,thanksClosedBox,invitationClosedBox,permissionClosedBox;
    /**
     * Bodies of the five sections, shown one at a time by toggleSection.
     */
    private LinearLayout ideaOpenBox,informationOpenBox,thanksOpenBox,invitationOpenBox,permissionOpenBox;
    /**
     * Id of the open section's header as a decimal string, or empty when none is open;
     * toggleSection reads it without a null check, so it must be set first.
     */
    private String selectedSection;
    /**
     * Arrows point right when a section is collapsed and up when it is open.
     */
    private ImageView ideaArrow, informationArrow, thanksArrow,invitationArrow,permissionArrow;

    /**
     * Package-private, so classes in this package can reach the folder list and its adapter.
     */
    ListView folderList;
    GalleryAdapter adapter;

    public static BirizFragment newInstance() {
        return new BirizFragment();
    }

    /**
     * Collapses all five sections and points every arrow right without touching selectedSection,
     * so callers must update that field themselves.
     */
    private void resetSections()
    {
        ideaOpenBox.setVisibility(View.GONE);
        informationOpenBox.setVisibility(View.GONE);
        thanksOpenBox.setVisibility(View.GONE);
        invitationOpenBox.setVisibility(View.GONE);
        permissionOpenBox.setVisibility(View.GONE);

        ideaArrow.setImageResource(R.drawable.ic_arrow_right);
        informationArrow.setImageResource(R.drawable.ic_arrow_right);
        thanksArrow.setImageResource(R.drawable.ic_arrow_right);
        invitationArrow.setImageResource(R.drawable.ic_arrow_right);
        permissionArrow.setImageResource(R.drawable.ic_arrow_right);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Without a host activity no request builder exists, so the base view is returned and no
        // field is bound; the cast throws if the host is not a SecureHomeActivity.
        SecureHomeActivity home = (SecureHomeActivity) getActivity();
        if (home == null) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }

        // The base view is discarded; only the inflated layout is returned.
        super.onCreateView(inflater, container, savedInstanceState);
        ViewGroup root = (ViewGroup) inflater.inflate(R.layout.layout_fragment_biriz, container, false);

        manifestBox = (RelativeLayout)root.findViewById(R.id.biriz_manifest_box);
        languageBox = (LinearLayout)root.findViewById(R.id.biriz_language_box);
        galleryBox = (LinearLayout)root.findViewById(R.id.biriz_gallery_box);

        manifestTab = (BaseButton)root.findViewById(R.id.biriz_manifest_tab);
        languageTab = (BaseButton)root.findViewById(R.id.biriz_language_tab);
        galleryTab = (BaseButton)root.findViewById(R.id.biriz_gallery_tab);

        ideaClosedBox = (LinearLayout)root.findViewById(R.id.biriz_idea_closed_box);
        informationClosedBox = (LinearLayout)root.findViewById(R.id.biriz_information_closed_box);
        thanksClosedBox = (LinearLayout)root.findViewById(R.id.biriz_thanks_closed_box);
        invitationClosedBox = (LinearLayout)root.findViewById(R.id.biriz_invitation_closed_box);
        permissionClosedBox = (LinearLayout)root.findViewById(R.id.biriz_permission_closed_box);

        ideaOpenBox = (LinearLayout)root.findViewById(R.id.biriz_idea_open_box);
        informationOpenBox = (LinearLayout)root.findViewById(R.id.biriz_information_open_box);
        thanksOpenBox = (LinearLayout)root.findViewById(R.id.biriz_thanks_open_box);
        invitationOpenBox = (LinearLayout)root.findViewById(R.id.biriz_invitation_open_box);
        permissionOpenBox = (LinearLayout)root.findViewById(R.id.biriz_permission_open_box);

        ideaArrow = (ImageView) root.findViewById(R.id.biriz_idea_arrow);
        informationArrow = (ImageView) root.findViewById(R.id.biriz_information_arrow);
        thanksArrow = (ImageView) root.findViewById(R.id.biriz_thanks_arrow);
        invitationArrow = (ImageView) root.findViewById(R.id.biriz_invitation_arrow);
        permissionArrow = (ImageView) root.findViewById(R.id.biriz_permission_arrow);

        // Runs after the three boxes are bound, since selectTab changes their visibility; the
        // manifest tab is the starting selection.
        selectTab(manifestTab, root);
        resetSections();
        // Empty means no section is open, matching the state resetSections just set.
        selectedSection = "";

        // One listener of each kind is shared by all its views and tells them apart by the clicked
        // view it receives.
        BirizTabClickListener listener = new BirizTabClickListener(this);
        BirizSectionClickListener sectionListener = new BirizSectionClickListener(this);

        ideaClosedBox.setOnClickListener(sectionListener);
        informationClosedBox.setOnClickListener(sectionListener);
        thanksClosedBox.setOnClickListener(sectionListener);
        invitationClosedBox.setOnClickListener(sectionListener);
        permissionClosedBox.setOnClickListener(sectionListener);

        manifestTab.setOnClickListener(listener);
        languageTab.setOnClickListener(listener);
        galleryTab.setOnClickListener(listener);

        folderList = (ListView) root.findViewById(R.id.biriz_gallery_folder_list);
        // GET for gallery folder names as NamedEntry[]; the reply goes to ItemsLoadedCallback with
        // this fragment, and root is passed as the request's container.
        BaseActivity.RequestBuilder<NamedEntry[]> galleryBuilder = home.new RequestBuilder<>("Gallery/GetDirectoryNames", NamedEntry[].class);
        galleryBuilder.setMode(OverlayMode.CONTENT);
        galleryBuilder.setCallback(new ItemsLoadedCallback(this));
        galleryBuilder.setContainer(root);
        galleryBuilder.sendGet();

        // Marks the profile tab of the home screen as current for this page.
        HomeFragment.showTab(HomeFragment.HomeTab.PROFILE);
        return root;
    }

    /**
     * Adapter over the folder names; a null array counts as zero rows, so the list never asks
     * getItem or getView for it.
     */
    class GalleryAdapter extends BaseAdapter {

        private NamedEntry[] folders;
        // The screen that CategoryClickListener opens a folder from.
        final BirizFragment fragment = BirizFragment.this;

        GalleryAdapter(NamedEntry[] names) {
            folders = names;
        }

        @Override
        public int getCount() {
            if (folders == null) {
                return 0;
            }
            return folders.length;
        }

        @Override
        public Object getItem(int i) {
            // No bounds or null check; callers must stay within getCount.
            return folders[i];
        }

        @Override
        public long getItemId(int i) {
            // Every row reports id 0, so ids do not tell folders apart.
            return 0;
        }

        @Override
        public View getView(int i, View convertView, ViewGroup viewGroup) {

            NamedEntry folder = folders[i];
            String title = folder.getName();

            // New cells are inflated once and tagged with a GalleryCellHolder, so recycled views
            // skip the findViewById lookups.
            if (convertView == null) {
                convertView = LayoutInflater.from(getActivity()).inflate(R.layout.view_biriz_galery_list_cell, null);
                GalleryCellHolder cellHolder = new GalleryCellHolder();

                cellHolder.titleView = (BaseTextView) convertView.findViewById(R.id.biriz_gallery_foldername);
                cellHolder.clickableArea = (RelativeLayout) convertView.findViewById(R.id.biriz_gallery_clickable_area);
                convertView.setTag(cellHolder);
            }

            GalleryCellHolder cellHolder = (GalleryCellHolder) convertView.getTag();
            // Folder names are parsed as HTML, so entities and tags in them are rendered rather
            // than shown literally.
            cellHolder.titleView.setText(Html.fromHtml(title));
            // A new listener is set on every bind, so a recycled cell opens the folder it now
            // shows, not the one it was first built for.
            cellHolder.clickableArea.setOnClickListener(new CategoryClickListener(this, title));
            return convertView;
        }
    }

    /**
     * View holder kept as a gallery cell's tag.
     */
    private static class GalleryCellHolder {

        BaseTextView titleView;
        RelativeLayout clickableArea;
    }

    /**
     * Restyles every child of biriz_type_holder as an unselected tab, then marks button bold with
     * a white border, shows its box, hides the other two and logs an Answers event. Every child
     * must be a BaseButton or the cast throws; a button that is none of the three tabs is only
     * restyled.
     */
    private void selectTab(BaseButton button, ViewGroup root) {

        LinearLayout tabHolder = (LinearLayout)root.findViewById(R.id.biriz_type_holder);
        int tabCount = tabHolder.getChildCount();
        for (int i = 0; i < tabCount; ++i) {

            BaseButton tab = (BaseButton)tabHolder.getChildAt(i);
            tab.setFont(FontType.OpenSansRegular);
            tab.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_grey));
        }

        button.setFont(FontType.OpensansBold);
        button.setBackgroundDrawable(getResources().getDrawable(R.drawable.border_tab_white));
        if(button == manifestTab) {
            Answers.getInstance().logCustom(new CustomEvent("Biriz Activity").putCustomAttribute("Tab Selected", "Manifest Page"));
            languageBox.setVisibility(View.GONE);
            manifestBox.setVisibility(View.VISIBLE);
            galleryBox.setVisibility(View.GONE);
        }
        else if(button == languageTab) {
            Answers.getInstance().logCustom(new CustomEvent("Biriz Activity").putCustomAttribute("Tab Selected", "Language Page"));
            languageBox.setVisibility(View.VISIBLE);
            manifestBox.setVisibility(View.GONE);
            galleryBox.setVisibility(View.GONE);
        }
        else if(button == galleryTab) {
            Answers.getInstance().logCustom(new CustomEvent("Biriz Activity").putCustomAttribute("Tab Selected", "Gallery Page"));
            languageBox.setVisibility(View.GONE);
            manifestBox.setVisibility(View.GONE);
            galleryBox.setVisibility(View.VISIBLE);
        }
    }

    void onTabClicked(BaseButton button) {
        // The tab holder is looked up from the window's root view, which contains this fragment's
        // layout.
        selectTab(button, (ViewGroup)button.getRootView());
    }

    /**
     * Opens the clicked section and closes any other, or closes it when it is already open.
     * Example: if the idea header's id is 42, the first click resets all, shows ideaOpenBox and
     * stores "42"; a second click finds "42", hides it and clears the field; clicking the thanks
     * header instead resets all, closing idea, before opening thanks. A view that is none of the
     * five headers changes nothing.
     */
    void toggleSection(LinearLayout layout) {

        if(layout == ideaClosedBox) {
            if(!selectedSection.contentEquals(Integer.toString(ideaClosedBox.getId()))) {
                resetSections();
                ideaOpenBox.setVisibility(View.VISIBLE);
                ideaArrow.setImageResource(R.drawable.ic_arrow_up);
                selectedSection = Integer.toString(ideaClosedBox.getId());
            }
            else {
                // No resetSections here, because only this section can be open.
                ideaOpenBox.setVisibility(View.GONE);
                selectedSection = "";
                ideaArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
        else if(layout == informationClosedBox) {
            if(!selectedSection.contentEquals(Integer.toString(informationClosedBox.getId())))
            {
                resetSections();
                informationOpenBox.setVisibility(View.VISIBLE);
                informationArrow.setImageResource(R.drawable.ic_arrow_up);
                selectedSection = Integer.toString(informationClosedBox.getId());
            }
        else
            {
                informationOpenBox.setVisibility(View.GONE);
                selectedSection = "";
                informationArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
        else if(layout == thanksClosedBox) {
            if(!selectedSection.contentEquals(Integer.toString(thanksClosedBox.getId()))) {
                resetSections();
                thanksOpenBox.setVisibility(View.VISIBLE);
                thanksArrow.setImageResource(R.drawable.ic_arrow_up);
                selectedSection = Integer.toString(thanksClosedBox.getId());
            }
            else {
                thanksOpenBox.setVisibility(View.GONE);
                selectedSection = "";
                thanksArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
        else if(layout == invitationClosedBox)
        {
            if(!selectedSection.contentEquals(Integer.toString(invitationClosedBox.getId())))
            {
                resetSections();
                invitationOpenBox.setVisibility(View.VISIBLE);
                invitationArrow.setImageResource(R.drawable.ic_arrow_up);
                selectedSection = Integer.toString(invitationClosedBox.getId());
            }
        else
            {
                invitationOpenBox.setVisibility(View.GONE);
                selectedSection = "";
                invitationArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
        else if(layout == permissionClosedBox)
        {
            if(!selectedSection.contentEquals(Integer.toString(permissionClosedBox.getId())))
            {
                resetSections();
                permissionOpenBox.setVisibility(View.VISIBLE);
                permissionArrow.setImageResource(R.drawable.ic_arrow_up);
                selectedSection = Integer.toString(permissionClosedBox.getId());
            }
        else
            {
                permissionOpenBox.setVisibility(View.GONE);
                selectedSection = "";
                permissionArrow.setImageResource(R.drawable.ic_arrow_right);
            }
        }
    }
}

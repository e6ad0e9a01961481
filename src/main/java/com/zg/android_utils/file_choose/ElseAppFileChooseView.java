/*
 * Shows files from other apps as tabbed pages, with one SignalAppFileChooseView per app name, plus
 * a combined first page when there is more than one app. setData builds every page and then the
 * pager adapter. The tab strip takes its titles from the same name list, so names and pages stay
 * index-aligned. A selection made on any page is stored and forwarded through
 * ElseAppFileViewListener. upData pushes the current selection and total size back into every page
 * so they all show the same state.
 */
package com.zg.android_utils.file_choose;

import android.content.Context;
import android.support.design.widget.TabLayout;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.zg.basis_function_api.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ElseAppFileChooseView extends FrameLayout {
    private Context context;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private List<String> appList;
    /**
     * Index of the tab last selected, written by the tab listener and used to move the pager.
     */
    private int tablePosition;

    private List<Map<String, Object>> chooseFileList = new ArrayList<>();
    /**
     * Pages in the same order as appList; the adapter serves them by position and upData walks all
     * of them.
     */
    private List<SignalAppFileChooseView> viewList = new ArrayList<>();
    private ElseAppFileViewListener elseAppFileViewListener;

    /**
     * Every constructor inflates the layout, and setData and upData depend on the tabs and
     * pager built here.
     */
    public ElseAppFileChooseView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ElseAppFileChooseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ElseAppFileChooseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        initView();
    }

    private void initView() {
        // Inflated with no parent, so the layout is attached only by the addView call at the end
        // of this method.
        View view = LayoutInflater.from(context).inflate(R.layout.tab_viewpager_view, null);
        tabLayout = view.findViewById(R.id.tb_title);
        viewPager = view.findViewById(R.id.vp_content_pager);
        // Linking tabs to the pager makes the tab labels come from MyPagerAdapter.getPageTitle
        // once setData installs the adapter.
        tabLayout.setupWithViewPager(viewPager);
        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tablePosition = tabLayout.getSelectedTabPosition();
                tabLayout.setSelectedTabIndicatorColor(getResources().getColor(R.color.primary));
                viewPager.setCurrentItem(tablePosition);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        addView(view);
    }

    public void setData(List<String> appList, Map<String, List<Map<String, Object>>> appMap, int chooseNumberLimit) {
        this.appList = appList;
        // The combined tab is inserted at index 0 of the caller's own list, and only when there
        // are at least two apps. For example, [a, b] becomes [全部, a, b] with three pages, while
        // [a] stays one page and an empty list yields no pages.
        if (this.appList.size() > 1) {
            this.appList.add(0, "全部");
        }

        for (int i = 0; i < this.appList.size(); i++) {
            String appName = this.appList.get(i);
            // The combined page receives the whole map and merges every app's files. Other pages
            // receive only their own app's list, which is null when the map has no entry for that
            // name.
            if (appName.equals("全部")) {
                SignalAppFileChooseView signalAppFileChooseView = new SignalAppFileChooseView(context);
                signalAppFileChooseView.setData(true, null, appMap, chooseNumberLimit);
                signalAppFileChooseView.setSignalAppFileViewListener(new SignalAppFileChooseView.SignalAppFileViewListener() {
                    @Override
                    public void signalAppFileChoose(List<Map<String, Object>> list) {
                        // Keeps the latest selection from this page and passes it upward
                        // unchanged.
                        chooseFileList = list;
                        if (elseAppFileViewListener != null) {
                            elseAppFileViewListener.elseAppFileChoose(chooseFileList);
                        }
                    }
                });
                viewList.add(signalAppFileChooseView);
            } else {
                SignalAppFileChooseView signalAppFileChooseView = new SignalAppFileChooseView(context);
                signalAppFileChooseView.setData(false, appMap.get(appName), null, chooseNumberLimit);
                signalAppFileChooseView.setSignalAppFileViewListener(new SignalAppFileChooseView.SignalAppFileViewListener() {
                    @Override
                    public void signalAppFileChoose(List<Map<String, Object>> list) {
                        chooseFileList = list;
                        if (elseAppFileViewListener != null) {
                            elseAppFileViewListener.elseAppFileChoose(chooseFileList);
                        }
                    }
                });
                viewList.add(signalAppFileChooseView);
            }
        }
        // Set only after viewList is filled, so the adapter's count and titles match the finished
        // lists.
        viewPager.setAdapter(new MyPagerAdapter());
    }

    public void upData(List<Map<String, Object>> list, long chooseSize) {
        // Every page gets the same selection, so switching tabs shows consistent checks and size.
        for (int i = 0; i < viewList.size(); i++) {
            viewList.get(i).upData(list, chooseSize);
        }
    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return viewList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns each page as its own key, so an identity comparison is
            // enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // Pages are created once in setData; the adapter only attaches and detaches them.
            container.addView(viewList.get(position));
            return viewList.get(position);

        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView(viewList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return appList.get(position);
        }
    }

    public interface ElseAppFileViewListener {
        void elseAppFileChoose(List<Map<String, Object>> list);
    }

    public void setElseAppFileViewListener(ElseAppFileViewListener onShareDataListener) {
        this.elseAppFileViewListener = onShareDataListener;
    }
}

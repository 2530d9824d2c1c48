/*
 * Builds a three-tab search screen. Each tab holds a SearchMapFragment for one parking type,
 * nearby, roadSide or parkingLot, and the pages sit in a view pager tied to a TabLayout. Tapping
 * the search text opens SearchParkLotActivity. Tapping the back image finishes the host only when
 * it is a ParkingActivity whose checkParkingTab returns true. Views are bound in onCreateView
 * before setupViews uses them, and are unbound in onDestroyView.
 */
package com.alronor.sanyawallet.ui.parking.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alronor.sanyawallet.R;
import com.alronor.sanyawallet.ui.base.BaseFragment;
import com.alronor.sanyawallet.ui.parking.ParkingActivity;
import com.alronor.sanyawallet.ui.parking.SearchParkLotActivity;
import com.alronor.sanyawallet.ui.parking.adapter.ParkSearchTypeAdapter;
import com.alronor.sanyawallet.widget.UnSlidingViewPager;

import java.util.ArrayList;
import java.util.List;

public class TabSearchLotFragment extends BaseFragment {


    @BindView(R.id.backImag)
    ImageView backImag;
    @BindView(R.id.tv_bg)
    TextView tvBg;
    @BindView(R.id.tl_search_type)
    TabLayout tlSearchType;
    @BindView(R.id.vp_search)
    UnSlidingViewPager vpSearch;
    Unbinder unbinder;
    /**
     * These titles are in the same order as the fragments added in setupViews: nearby, roadSide,
     * parkingLot. Both go to the adapter together, so the two must stay aligned when tabs are
     * added or reordered.
     */
    private String[] tabTitles = {"附近", "路内泊位", "停车场"};
    /**
     * Filled in setupViews with one map fragment per title and then handed to the adapter.
     */
    private List<Fragment> fragments = new ArrayList<>();

    private ParkSearchTypeAdapter searchTypeAdapter;

    public static TabSearchLotFragment newInstance() {
        return new TabSearchLotFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_search, container, false);
        // Binding must finish before setupViews, because setupViews dereferences the bound tab
        // layout, pager and views.
        unbinder = ButterKnife.bind(this, view);
        setupViews();
        return view;
    }

    private void setupViews() {
        // Creates one tab per title, in array order.
        for (String title : tabTitles) {
            TabLayout.Tab tab = tlSearchType.newTab();
            tab.setText(title);
            tlSearchType.addTab(tab);
        }
        //Map
        SearchMapFragment searchNearbyFragment = SearchMapFragment.newInstance(SearchMapFragment.SearchParkingType.nearby);
        SearchMapFragment searchRoadSideFragment = SearchMapFragment.newInstance(SearchMapFragment.SearchParkingType.roadSide);
        SearchMapFragment searchParkLotFragment = SearchMapFragment.newInstance(SearchMapFragment.SearchParkingType.parkingLot);

        // With three pages, a limit of 3 keeps every map page alive while the user switches tabs,
        // instead of destroying and rebuilding the pages next to the current one.
        vpSearch.setOffscreenPageLimit(3);
        fragments.add(searchNearbyFragment);
        fragments.add(searchRoadSideFragment);
        fragments.add(searchParkLotFragment);

        // The pages are nested inside this fragment, so they are managed by the child fragment
        // manager rather than the activity's manager.
        searchTypeAdapter = new ParkSearchTypeAdapter(getChildFragmentManager());
        searchTypeAdapter.setData(tabTitles, fragments);

        vpSearch.setAdapter(searchTypeAdapter);
        // Runs after the adapter is set, so selecting a tab moves the pager and swiping the pager
        // moves the tab indicator.
        tlSearchType.setupWithViewPager(vpSearch);


        tvBg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity( new Intent(getActivity(), SearchParkLotActivity.class));
            }
        });

        backImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The instanceof test is already false for null. Any other host activity ignores
                // the tap, and a ParkingActivity is finished only when checkParkingTab returns
                // true.
                if (getActivity() != null && getActivity() instanceof ParkingActivity) {
                    if (((ParkingActivity) getActivity()).checkParkingTab()) {
                        getActivity().finish();
                    }
                }
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound view fields once the view hierarchy is gone.
        unbinder.unbind();
    }



}

/*
 * Hosts three ranking tabs for one type, each a RankListFragment with an interval of 1, 7 or 365,
 * shown in a ViewPager linked to a TabLayout. The tabs are built in onCreateView right after
 * binding, so lazyLoad has nothing to do. Titles and pages are added in the same order, so each
 * tab title matches its page by index.
 */
package com.altalix.live.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.google.android.material.tabs.TabLayout;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.ui.adapter.RankIndicatorAdapter;

import java.util.ArrayList;

public class RankFragment extends LazyBaseFragment{


    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tab_layout)
    TabLayout tab_layout;

    private ArrayList<Fragment> mFragmentList = new ArrayList<>();
    private ArrayList<String> mStrings = new ArrayList<>();

    private Unbinder bind;
    private int type;

    public static RankFragment newInstance(int type) {
        RankFragment rankFragment = new RankFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        rankFragment.setArguments(args);
        return rankFragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View inflate = inflater.inflate(R.layout.fragment_rank, container, false);
        bind = ButterKnife.bind(this, inflate);
        // Read before init, which passes type to every page.
        type = (int)getArguments().get("type");
        init();
        return inflate;
    }

    @Override
    protected void lazyLoad() {
    }


    private void init() {
        // Clearing first keeps a rebuilt view from adding the tabs twice.
        mStrings.clear();
        mFragmentList.clear();
        mStrings.add("日榜");
        mStrings.add("周榜");
        mStrings.add("总榜");
        mFragmentList.add(RankListFragment.newInstance(type,1));
        mFragmentList.add(RankListFragment.newInstance(type,7));
        mFragmentList.add(RankListFragment.newInstance(type,365));
        // The child fragment manager ties the pages to this fragment.
        RankIndicatorAdapter rankIndicatorAdapter = new RankIndicatorAdapter(getChildFragmentManager(), mStrings, mFragmentList);
        viewpager.setAdapter(rankIndicatorAdapter);
        tab_layout.setupWithViewPager(viewpager);
        // A limit of 4 is above the three pages, so all pages stay loaded when switching tabs.
        viewpager.setOffscreenPageLimit(4);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (ObjectUtils.isNotEmpty(bind)) {
            bind.unbind();
        }
    }
}

/*
 * Shows one page of an emoji picker as an eight-column grid and posts the tapped emoji to the
 * default EventBus. When the view is created, the full emoji list is read from ReadEmojiUtils and
 * split into a first page of up to 32 entries and a second page holding the rest. The id argument
 * picks which page this fragment shows and posts from.
 */
package com.altalix.live.ui.activity.emoji;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.EmojiListBean;
import com.altalix.live.utils.ReadEmojiUtils;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

public class EmojiFragment extends LazyBaseFragment {

    /**
     * Full emoji list; mFirstList and mSecondList hold the same beans and are rebuilt from it each
     * time the view is created.
     */
    private ArrayList<EmojiListBean> mList = new ArrayList<>();
    private ArrayList<EmojiListBean> mFirstList = new ArrayList<>();
    private ArrayList<EmojiListBean> mSecondList = new ArrayList<>();
    private RecyclerView mGridview;
    private GridAdapter mGridAdapter;
    private View inflate;

    /**
     * Fragments must be built here, because onCreateView reads the "id" argument without a null
     * check; only "0" selects the first page.
     */
    public static EmojiFragment newInstance(String id) {
        EmojiFragment fragment = new EmojiFragment();
        Bundle args = new Bundle();
        args.putString("id", id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void lazyLoad() {


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        inflate = inflater.inflate(R.layout.fragment_emoji, container, false);
        // initEmoji must run before initData, which splits mList, and both must run before
        // initView, which hands one page list to the adapter.
        initEmoji();
        initData();
        initView(inflate, (String) getArguments().get("id"));
        return inflate;
    }

    // The first page shows the first 32 emojis, the second page the rest
    private void initData() {
        // Cleared first so that a recreated view does not add the same emojis a second time.
        mFirstList.clear();
        mSecondList.clear();
        for (int i = 0; i < mList.size(); i++) {
            // With 40 emojis, indexes 0 to 31 go to the first page and 32 to 39 go to the second.
            if (i < 32) {
                mFirstList.add(mList.get(i));
            } else {
                mSecondList.add(mList.get(i));
            }
        }
    }

    private void initView(View view, String id) {
        mGridview = view.findViewById(R.id.gridview);
        mGridview.setLayoutManager(new GridLayoutManager(getActivity(), 8));
        if (id.equals("0")) {
            mGridAdapter = new GridAdapter(getActivity(), mFirstList);
        } else {
            mGridAdapter = new GridAdapter(getActivity(), mSecondList);
        }
        mGridview.setAdapter(mGridAdapter);
        // position indexes the same page list the adapter was given, so the bean posted is the
        // tapped emoji; subscribers receive an EmojiListBean.
        mGridAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (id.equals("0")) {
                EventBus.getDefault().post(mFirstList.get(position));
            } else {
                EventBus.getDefault().post(mSecondList.get(position));
            }
        });
    }

    private void initEmoji() {
        mList.clear();
        mList.addAll(ReadEmojiUtils.inSetList(getContext()));
    }

}

/*
 * Shows a gift list passed in the launching intent as a four-column grid. The serializable
 * "giftList" extra is copied into mGiftList, which backs the adapter. When the extra is missing or
 * empty, the empty-state view ll_kong is shown over an empty grid.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.GiftBean;
import com.altalix.live.ui.adapter.MyGiftsAdapter;

import java.util.ArrayList;
import java.util.List;

public class GiftActivity extends BaseActivity {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rv_gifts)
    RecyclerView rv_gifts;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;

    private MyGiftsAdapter myGiftsAdapter;
    private List<GiftBean.ContentBean.DataBean> mGiftLists;
    /**
     * Starts empty so the adapter gets a list even when no extra arrives.
     */
    private ArrayList<GiftBean.ContentBean.DataBean> mGiftList =new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_gift;
    }


    @Override
    protected void initView(Bundle savedInstanceState) {
        initTitle();
    }

    private void initTitle() {
        tv_title.setText("礼物");
        // Null when the intent has no "giftList" extra; the check below treats that the same as an
        // empty list.
        mGiftLists= (List<GiftBean.ContentBean.DataBean>) getIntent().getSerializableExtra("giftList");
        if(ObjectUtils.isNotEmpty(mGiftLists)){
            mGiftList.addAll(mGiftLists);
        }else {
            ll_kong.setVisibility(View.VISIBLE);
        }
        myGiftsAdapter = new MyGiftsAdapter( mGiftList);
        // Four columns per row, so e.g. 9 gifts take three rows, the last holding one item.
        rv_gifts.setLayoutManager(new GridLayoutManager(this, 4));
        rv_gifts.setAdapter(myGiftsAdapter);
        iv_title_back.setOnClickListener((View view)->{
            finish();
        });
    }
}

/*
 * Shows the tags handed in through the "tags" intent extra in a three-column vertical staggered
 * grid, and the title back button closes the screen.
 */
package com.altalix.live.ui.activity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.ui.adapter.MyTagAdapter;

import java.util.List;

public class TagDetailsActivity extends BaseActivity {

    @BindView(R.id.recyclerview_tag)
    RecyclerView recyclerview_tag;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    private MyTagAdapter myTagAdapter;

    @Override
    protected int getLayout() {
        return R.layout.activity_tag_select;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        tv_title.setText("用户印象");
        // Raw, unchecked cast of the serializable extra; if the extra is missing this yields null,
        // which isNotEmpty rejects, so the adapter simply stays empty.
        List tags = (List) getIntent().getSerializableExtra("tags");
        myTagAdapter = new MyTagAdapter(true);
        recyclerview_tag.setLayoutManager(new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL));
        recyclerview_tag.setAdapter(myTagAdapter);
        iv_title_back.setOnClickListener(v -> finish());
        // Data is set only after the adapter is attached, so an empty or absent list leaves the
        // grid blank rather than failing.
        if (ObjectUtils.isNotEmpty(tags)) {
            myTagAdapter.setNewData(tags);
        }
    }
}

/*
 * Each row hosts a UserLifeDetailView that renders the post through updateContent(item, 1,
 * isDwleted) and reports deletions back. The adapter forwards each deletion to the listener set
 * with setOnDeleted, together with the row's current adapter position.
 */
package com.altalix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.ui.view.UserLifeDetailView;

public class LifeListAdapter extends BaseQuickAdapter<LifeListBean.ContentBean.DataBean, BaseViewHolder> {

    private boolean isDwleted ;

    public LifeListAdapter(boolean isDwleted) {
        super(R.layout.life_list_item);
        this.isDwleted = isDwleted;
    }

    @Override
    protected void convert(BaseViewHolder helper, LifeListBean.ContentBean.DataBean item) {
        UserLifeDetailView userLifeDetailView = helper.getView(R.id.frameLayout);
        userLifeDetailView.updateContent(item, 1,isDwleted);
        // The position is read when the callback fires, not at bind time, so it reflects any moves
        // since the row was bound. The callback's own idx argument is not used.
        userLifeDetailView.setOnLifeDeleted((id, idx) -> {
            if (lifeDeletedLisytener != null) {
                lifeDeletedLisytener.removeLife(id, helper.getAdapterPosition());
            }
        });
    }

    /**
     * Stays null until setOnDeleted is called, and deletions reported before then are dropped.
     */
    private LifeDeletedLisytener lifeDeletedLisytener;

    public void setOnDeleted(LifeDeletedLisytener lifeLisytener) {
        this.lifeDeletedLisytener = lifeLisytener;
    }
}

/*
 * Lists card keys with their price, time, diamond amount and used state, and copies a key to the
 * clipboard when its copy button is tapped. The caller supplies the ClipboardManager, and every
 * row's copy action writes through that one instance.
 */
package com.altalix.live.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.text.TextUtils;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.GetCardKeyListBean;

public class OldCardListAdapter extends BaseQuickAdapter<GetCardKeyListBean.ContentBean.DataBean, BaseViewHolder> {

    private final ClipboardManager clipboardManagers;

    public OldCardListAdapter(ClipboardManager clipboardManagers) {
        super(R.layout.old_card_item);
        this.clipboardManagers = clipboardManagers;
    }

    @Override
    protected void convert(BaseViewHolder helper, GetCardKeyListBean.ContentBean.DataBean item) {
        helper.setText(R.id.tv_card, item.getS_key());
        // Example: a sub_orderFee of 30 shows as "30元". The fee on the next lines shows with "钻石"
        // appended in the same way.
        helper.setText(R.id.tv_card_price, item.getSub_orderFee() + "元");
        helper.setText(R.id.tv_time,"时间："+item.getCreate_time());
        helper.setText(R.id.tv_diamonds_count,item.getFee()+"钻石");
        // A state of 0 gets the unused label in green. Every other state value counts as used and
        // gets the content text color.
        helper.setText(R.id.tv_card_state,item.getState() == 0 ? "未使用" :"已使用" );
        helper.setTextColor(R.id.tv_card_state,item.getState() == 0 ? helper.itemView.getResources().getColor(R.color.green):helper.itemView.getResources().getColor(R.color.text_content));

        TextView tv_copy_card = helper.getView(R.id.tv_copy_card);
        // The listener is set again on each bind and replaces the one from the view's previous
        // item, so a tap always copies the key of the item now shown.
        tv_copy_card.setOnClickListener(view -> {
            // The emptiness test reads the copy button's own text, while the clip written below
            // holds the item's s_key.
            boolean isEmpty = TextUtils.isEmpty(tv_copy_card.getText().toString().trim());
            String trim = tv_copy_card.getText().toString();
            if (trim.equals("")|isEmpty) {
               ToastUtils.showShort("复制失败，请重试");
           } else {
                ClipData clipData = ClipData.newPlainText("Label", item.getS_key());
                clipboardManagers.setPrimaryClip(clipData);
                ToastUtils.showShort("已复制到粘贴板");
                  }
        });



    }
}

/*
 * Shows a list of plain strings, one per words_item row, setting each string as the row's text.
 */
package com.altalix.live.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;

public class SayHelloWordsAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public SayHelloWordsAdapter() {
        super(R.layout.words_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        helper.setText(R.id.tv_text, item);
    }
}

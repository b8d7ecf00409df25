/*
 * Binds each TagBean to a tag chip whose background is tinted with the tag's own color when it is
 * selected and with gray otherwise. The constructor flag fixes, for every row, whether the count
 * follows the name.
 */
package com.altalix.live.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.TagBean;

public class MyTagAdapter extends BaseQuickAdapter<TagBean, BaseViewHolder> {

    private final boolean isShowNum;

    public MyTagAdapter(boolean isShowNum) {
        super(R.layout.user_home_tag_item);
        this.isShowNum = isShowNum;
    }

    @Override
    protected void convert(BaseViewHolder helper, TagBean item) {
        TextView tv_tag_item = helper.getView(R.id.tv_tag_item);
        // mutate() gives this chip its own drawable state, so tinting it does not recolor other
        // chips that share the background resource. The cast expects the layout's background to be
        // a GradientDrawable.
        GradientDrawable myGrad = (GradientDrawable) tv_tag_item.getBackground().mutate();
        myGrad.setColor(Color.parseColor(item.isSelected() ? item.getColor() : "#CCCCCC"));
        // Example: name "Music", num 12 and isShowNum true give "Music  12", with two spaces.
        tv_tag_item.setText(isShowNum ? item.getName() + "  " + item.getNum() : item.getName());
    }

}

/*
 * Renders anchor tags as colored chips with a check icon. Tags whose select equals 1 fill the chip
 * with their own color and show the icon; all others turn grey and keep the icon's space hidden.
 */
package com.altalix.live.ui.adapter;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.AnchorClist;

public class SetAnchorTagsAdapter extends BaseQuickAdapter<AnchorClist.ContentBean.AnchorClassBean, BaseViewHolder> {
    public SetAnchorTagsAdapter() {
        super(R.layout.set_anchor_tag_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, AnchorClist.ContentBean.AnchorClassBean item) {
        TextView textView = helper.getView(R.id.tv_tag_item);
        ImageView imageView = helper.getView(R.id.iv_image);
        textView.setText(item.getClass_name());
        // mutate gives this chip its own copy of the background, so setColor does not recolor
        // other chips that share the layout's drawable. The cast needs the background to be a
        // GradientDrawable.
        GradientDrawable bgShape = (GradientDrawable) textView.getBackground().mutate();
        // INVISIBLE keeps the icon's space, so chips keep the same size whether selected or not.
        imageView.setVisibility(item.getSelect()==1?View.VISIBLE:View.INVISIBLE);
         if(item.getSelect()==1){
            // Color.parseColor throws IllegalArgumentException unless the tag's color is a form it
            // accepts, such as "#RRGGBB".
            bgShape.setColor(Color.parseColor(item.getColor()));
        }else{
            bgShape.setColor(Color.parseColor("#CCCCCC"));
        }
    }
}

/*
 * Draws a sign-in calendar in which each cell shows a day number, styled by whether it is today
 * and whether that day is signed. On its first bind, each TextView caches its layout background
 * and text colors in its tag. Unsigned days other than today restore those cached values, so a
 * recycled cell loses styling left from another date.
 */
package com.altalix.live.ui.adapter;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.altalix.live.R;
import com.altalix.live.bean.SignInListBean;

public class SignInAdapter extends BaseQuickAdapter<SignInListBean.ContentBean.DataBean, BaseViewHolder> {
    /**
     * Day number that is compared with each item's date to find today's cell.
     */
    private final int today;

    public SignInAdapter(int today) {
        super(R.layout.sign_in_item);
        this.today = today;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignInListBean.ContentBean.DataBean item) {

        TextView textView = helper.getView(R.id.tv_date);
        // Remember the layout's own background and text color so a recycled cell can go back to them.
        Object[] defaults = (Object[]) textView.getTag();
        if (defaults == null) {
            defaults = new Object[]{textView.getBackground(), textView.getTextColors()};
            textView.setTag(defaults);
        }
        textView.setText(item.getDate());

        // The date must be a plain integer string, or Integer.parseInt throws
        // NumberFormatException; for example "05" parses as 5 and matches a today of 5.
        if (Integer.parseInt(item.getDate()) == today) {
            // Today without a sign-in gets the prompt drawable with white text; a signed today
            // gets the same grey style as any other signed day.
            if (item.getHas_sign() != 1) {
                textView.setBackgroundResource(R.drawable.iv_sign_item);
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.white));
            } else {
                textView.setBackgroundResource(R.drawable.sign_in_item_style);
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray));
            }
        } else {
            if (item.getHas_sign() == 1) {
                textView.setBackgroundResource(R.drawable.sign_in_item_style);
                textView.setTextColor(helper.itemView.getContext().getResources().getColor(R.color.gray));
            } else {
                // The cached defaults are needed here because a recycled view may still carry the
                // highlight or grey style from an earlier bind.
                textView.setBackground((Drawable) defaults[0]);
                textView.setTextColor((ColorStateList) defaults[1]);
            }
        }


    }


}

/*
 * Binds the price screen's eight views into SeekBarPriceActivity's fields by id and clears them on
 * unbind. It wires no listeners, because the activity attaches those itself in initView and
 * setPrice. Each lookup is required, so a layout missing any of these ids makes the constructor
 * throw.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;

public class SeekBarPriceActivity_ViewBinding implements Unbinder {
    private SeekBarPriceActivity target;

    public SeekBarPriceActivity_ViewBinding(SeekBarPriceActivity target) {
        // Uses the window's decor view as the root, so the whole content tree is searched.
        this(target, target.getWindow().getDecorView());
    }

    public SeekBarPriceActivity_ViewBinding(SeekBarPriceActivity target, View source) {
        this.target = target;

        // The id, not the field name, decides which view is found; textTitle, for instance, comes
        // from tv_title.
        target.seek_bar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'seek_bar'", SeekBar.class);
        target.textTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'textTitle'", TextView.class);
        target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
        target.tv_price = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tv_price'", TextView.class);
        target.bt_save = Utils.findRequiredViewAsType(source, R.id.bt_save, "field 'bt_save'", Button.class);
        target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
        target.tvMin = Utils.findRequiredViewAsType(source, R.id.tv_min, "field 'tvMin'", TextView.class);
        target.tvMax = Utils.findRequiredViewAsType(source, R.id.tv_max, "field 'tvMax'", TextView.class);
    }

    @Override
    public void unbind() {
        SeekBarPriceActivity target = this.target;
        // A second unbind throws; afterwards every bound view field on the activity is null, so
        // code running after unbind must not touch them.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.seek_bar = null;
        target.textTitle = null;
        target.ivTitleBack = null;
        target.tv_price = null;
        target.bt_save = null;
        target.tv_type = null;
        target.tvMin = null;
        target.tvMax = null;
    }
}

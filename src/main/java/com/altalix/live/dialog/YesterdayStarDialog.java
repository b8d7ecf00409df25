/*
 * Shows up to three portraits from the given star list in a centered dialog. Tapping a portrait
 * opens UserDetailsActivity for that star's uid and closes the dialog, while the button just
 * closes it. The list is copied into three slot fields at construction, and both the images and
 * the clicks read those slots. When its window detaches, the dialog removes itself from
 * DialogManger.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.bean.YesterdayStarBean;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DialogManger;
import com.altalix.live.utils.GlideUtil;

import java.util.List;

public class YesterdayStarDialog extends Dialog {


    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.iv_one)
    ImageView iv_one;
    @BindView(R.id.iv_two)
    ImageView iv_two;
    @BindView(R.id.iv_three)
    ImageView iv_three;
    private final Activity activity;
    /**
     * Read only in initView; the three slot fields below hold what the dialog shows and opens.
     */
    private List<YesterdayStarBean.ContentBean.StarsBean> stars;
    private YesterdayStarBean.ContentBean.StarsBean starsBean0;
    private YesterdayStarBean.ContentBean.StarsBean starsBean1;
    private YesterdayStarBean.ContentBean.StarsBean starsBean2;

    public YesterdayStarDialog(Activity context, List<YesterdayStarBean.ContentBean.StarsBean> stars) {
        super(context, R.style.VipStyle);
        this.activity = context;
        this.stars = stars;
        initView();
    }

    private void initView() {
        View view = LayoutInflater.from(activity).inflate(R.layout.yesterday_star_dialog, null);
        setContentView(view);
        ButterKnife.bind(this, view);
        if (ObjectUtils.isNotEmpty(stars)) {
            int size = stars.size();
            switch (size) {
                case 0:

                    break;
                // One or two entries repeat the last one so all three slots are filled. An empty
                // list leaves every slot null; more than three entries fill the slots with the first three.
                case 1:
                    starsBean0 = stars.get(0);
                    starsBean1 = stars.get(0);
                    starsBean2 = stars.get(0);
                    break;
                case 2:
                    starsBean0 = stars.get(0);
                    starsBean1 = stars.get(1);
                    starsBean2 = stars.get(1);
                    break;
                default:
                    starsBean0 = stars.get(0);
                    starsBean1 = stars.get(1);
                    starsBean2 = stars.get(2);
                    break;
            }
        }
        // Portraits load only when all three slots are set, so an empty or null list leaves every
        // image at its layout default.
        if (ObjectUtils.isNotEmpty(starsBean0) && ObjectUtils.isNotEmpty(starsBean1) && ObjectUtils.isNotEmpty(starsBean2)) {
            initHeadView(starsBean0.getPortrait(), iv_one);
            initHeadView(starsBean1.getPortrait(), iv_two);
            initHeadView(starsBean2.getPortrait(), iv_three);
        }
        // 设置宽度
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;

            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.CENTER);
        }

    }

    /**
     * Empty portraits or views are skipped. A portrait starting with http is used as is; any other
     * value is appended to UserManager.getBaseUrl(), so a value like avatar/1.png becomes the base
     * URL followed by avatar/1.png.
     */
    private void initHeadView(String portrait, ImageView iv_header) {
        if (ObjectUtils.isEmpty(portrait) || ObjectUtils.isEmpty(iv_header)) {
            return;
        }
        if (portrait.startsWith("http")) {
            GlideUtil.loadHeadImage(activity, portrait, iv_header);
        } else {
            GlideUtil.loadHeadImage(activity, UserManager.getBaseUrl() + portrait, iv_header);
        }
    }

    @OnClick({R.id.bt_config, R.id.iv_one, R.id.iv_two, R.id.iv_three})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bt_config:
                this.dismiss();
                break;
            case R.id.iv_one:
                // Each image opens the star in its own slot; with a one-entry list, all three open
                // the same user.
                startActivity(starsBean0);
                break;
            case R.id.iv_two:
                startActivity(starsBean1);
                break;
            case R.id.iv_three:
                startActivity(starsBean2);
                break;
            default:
                break;
        }
    }

    private void startActivity(YesterdayStarBean.ContentBean.StarsBean starsBeans) {
        // An empty slot leaves the dialog open and does nothing.
        if (ObjectUtils.isEmpty(starsBeans)) {
            return;
        }
        // The uid travels as the extra named uid, and the dialog closes only after the activity
        // has been started.
        activity.startActivity(new Intent(activity, UserDetailsActivity.class).putExtra("uid", starsBeans.getUid()));
        this.dismiss();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Drops this dialog from DialogManger under key 7 once its window is gone.
        DialogManger.getInstance().removeDialog(7, this);
    }
}

/*
 * Shows a preview of a single life entry: its text, elapsed time, and an image or video thumbnail.
 * When no entry is given, it shows the ll_send_life prompt instead. updateContent stores the entry
 * and fills the views. Clicks on lin_life then open LifeListActivity for that entry's uid, and
 * clicks before any entry is set do nothing.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.ui.activity.LifeListActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;

public class UserLifeView extends BaseAppView implements View.OnClickListener {
    private final Context context;
    @BindView(R.id.lin_life)
    LinearLayout lin_life;
    @BindView(R.id.iv_life_pic)
    ImageView iv_life_pic;
    @BindView(R.id.iv_life_video)
    ImageView iv_life_video;
    @BindView(R.id.tv_life_content)
    TextView tv_life_content;
    @BindView(R.id.tv_life_time)
    TextView tv_life_time;
    @BindView(R.id.ll_send_life)
    LinearLayout ll_send_life;
    @BindView(R.id.fl_layout)
    FrameLayout fl_layout;

    /**
     * The last non-empty entry given to updateContent. It is null until then and is not cleared by
     * a later empty call, so a click still opens the earlier entry's uid.
     */
    private LifeListBean.ContentBean.DataBean bean;

    public UserLifeView(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.view_mine_life);

        ButterKnife.bind(this);
        lin_life.setOnClickListener(this);
    }

    /**
     * media_type 1 shows the first picture. Type 2 shows the first video's thumbnail plus the
     * video overlay icon. Any other value hides the image area. The first list element is read
     * without a size check, so an empty list throws.
     */
    public void updateContent(LifeListBean.ContentBean.DataBean bean) {
        if (ObjectUtils.isNotEmpty(bean)) {
            this.bean = bean;
            ll_send_life.setVisibility(View.GONE);
            tv_life_content.setText(bean.getText());
            tv_life_time.setText(DateUtil.formatDuringFrom(DateUtil.getDateLong(bean.getTime())));
            // The overlay is reset on every call so the view does not keep showing it from an
            // earlier video entry.
            iv_life_video.setVisibility(View.GONE);
            if (bean.getMedia_type() == 1) {
                initImage(bean.getPics().get(0));
            } else if (bean.getMedia_type() == 2) {
                initImage(bean.getM3u8s().get(0).getThumbnail());
                iv_life_video.setVisibility(View.VISIBLE);
            } else {
                iv_life_pic.setVisibility(View.GONE);
                fl_layout.setVisibility(View.GONE);
            }
        } else {
            // Only the prompt is shown here; bean and the other views keep their previous state.
            ll_send_life.setVisibility(View.VISIBLE);
        }

    }

    /**
     * The image area is made visible before the URL is checked, so an empty URL leaves it visible
     * with whatever it already held. A relative path such as "/a.jpg" becomes getBaseUrl() +
     * "/a.jpg"; corners are rounded with radius 5.
     */
    private void initImage(String imgUrl) {
        iv_life_pic.setVisibility(View.VISIBLE);
        fl_layout.setVisibility(View.VISIBLE);
        if (ObjectUtils.isEmpty(imgUrl)) {
            return;
        }
        if (imgUrl.startsWith("http"))
            GlideUtil.loadRoundImage(context, imgUrl, iv_life_pic, 5);
        else
            GlideUtil.loadRoundImage(context, UserManager.getBaseUrl() + imgUrl, iv_life_pic, 5);

    }

    @Override
    public void onClick(View v) {
        if (ObjectUtils.isNotEmpty(bean)) {
            ActivityUtils.startActivity(new Intent(context, LifeListActivity.class).putExtra("other_uid", bean.getUid()));
        }
    }
}

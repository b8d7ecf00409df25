/*
 * Renders one life post: the author's head image, level and VIP mark, the time, comment and praise
 * counts, the post text, and a grid of pictures or video thumbnails. updateContent fills
 * everything from a DataBean and keeps that bean as selectedBean. The click handlers then use
 * selectedBean to open the author's details, request deletion through LifeDeletedLisytener, or
 * toggle praise. A praise toggle changes the bean and labels at once; initFabulous then sends it
 * to the server and undoes it if the server rejects it. Tapping the media opens LookPhotosActivity
 * or PreviewActivity.
 */
package com.altalix.live.ui.view;

import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseAppView;
import com.altalix.live.bean.LifeImageBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.bean.UserHomeImage;
import com.altalix.live.bean.VideoSelectBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.ui.activity.LookPhotosActivity;
import com.altalix.live.ui.activity.PreviewActivity;
import com.altalix.live.ui.activity.UserDetailsActivity;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LifeImageAdapter;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;
import com.altalix.live.utils.ViewUtils;

import java.util.ArrayList;
import java.util.Map;

public class UserLifeDetailView extends BaseAppView {


    @BindView(R.id.tv_life_time)
    TextView tv_life_time;
    @BindView(R.id.fm_life_framelayout)
    FrameLayout fm_life_framelayout;
    /**
     * Time of the last praise tap in milliseconds, read and updated by block().
     */
    private long lastTime = 0;
    @BindView(R.id.tv_life_talks_num)
    TextView tv_life_talks_num;
    @BindView(R.id.tv_life_fabulous_num)
    TextView tv_life_fabulous_num;
    @BindView(R.id.iv_life_fabulous)
    ImageView iv_life_fabulous;
    @BindView(R.id.tv_life_nickname)
    TextView tv_life_nickname;


    @BindView(R.id.iv_vip)
    ImageView iv_vip;

    @BindView(R.id.iv_life_head_image)
    ImageView iv_life_head_image;
    @BindView(R.id.iv_life_talks)
    ImageView iv_life_talks;
    @BindView(R.id.rv_life_item_recyclerView)
    RecyclerView rv_life_item_recyclerView;
    @BindView(R.id.lin)
    LinearLayout lin;
    @BindView(R.id.ll_talks)
    LinearLayout ll_talks;
    @BindView(R.id.ll_fabulous)
    LinearLayout ll_fabulous;
    @BindView(R.id.tv_state)
    TextView tv_state;
    @BindView(R.id.tv_life_deleted)
    TextView tv_life_deleted;

    /**
     * Backing list for the image grid; each initRey call clears and refills it in place and hands
     * it to a new adapter.
     */
    private ArrayList<LifeImageBean> mLifeList = new ArrayList<>();
    @BindView(R.id.tv_level)
    ImageView tv_level;

    /**
     * The post shown now. updateContent sets it, and every click handler reads it.
     */
    private LifeListBean.ContentBean.DataBean selectedBean;
    private LifeDeletedLisytener lifeDeletedLisytener;
    /**
     * The post whose praise was toggled last. onFabulos sets it to selectedBean, and initFabulous
     * captures it for its response.
     */
    private LifeListBean.ContentBean.DataBean praisedBean;

    public UserLifeDetailView(Context context) {
        super(context);
    }


    public UserLifeDetailView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public UserLifeDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onBaseInit() {
        setContentView(R.layout.user_life_detail);
        ButterKnife.bind(this);

    }


    @OnClick({R.id.iv_life_head_image, R.id.ll_fabulous, R.id.tv_life_deleted})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_life_head_image://查看此人信息
                if (ObjectUtils.isNotEmpty(selectedBean)) {
                    ActivityUtils.startActivity(new Intent(getContext(), UserDetailsActivity.class)
                            .putExtra("uid", selectedBean.getUid()));
                }
                break;
            // A praise tap within 500 ms of the previous tap is dropped.
            case R.id.ll_fabulous:
                if (!block()) {
                    onFabulos();
                }
                break;
            // Deletion is left to the listener, which gets the post's f_id and 0; nothing changes
            // in this view.
            case R.id.tv_life_deleted:
                if (lifeDeletedLisytener != null) {
                    if (selectedBean != null) {
                        lifeDeletedLisytener.removeLife(selectedBean.getF_id(), 0);
                    }
                }
                break;
        }
    }

    /**
     * 防止快速点击
     */
    public boolean block() {
        // lastTime moves on every call, blocked or not, so steady fast tapping stays blocked.
        // After a first tap, taps 300 ms and then 400 ms later give false, true, true.
        boolean isBlock = System.currentTimeMillis() - lastTime < 500;
        lastTime = System.currentTimeMillis();
        return isBlock;
    }

    /**
     * praisedBean and selectedBean are the same object here, so has_praise and praise_num change
     * on a single bean. The label and icon change before the request returns. For example,
     * praise_num 7 with has_praise 0 shows 8 and sends type 1, and a second toggle shows 7 and
     * sends type 0.
     */
    private void onFabulos() {
        if (ObjectUtils.isNotEmpty(selectedBean)) {
            praisedBean = selectedBean;
            if (praisedBean.getHas_praise() == 0) {
                tv_life_fabulous_num.setText(String.valueOf(selectedBean.getPraise_num() + 1));
                praisedBean.setHas_praise(1);
                selectedBean.setPraise_num(selectedBean.getPraise_num() + 1);
                initFabulous(selectedBean.getF_id(), 1, praisedBean.getUid());
                iv_life_fabulous.setImageResource(R.drawable.say_hello);
            } else {
                tv_life_fabulous_num.setText(String.valueOf(selectedBean.getPraise_num() - 1));
                selectedBean.setPraise_num(selectedBean.getPraise_num() - 1);
                praisedBean.setHas_praise(0);
                initFabulous(selectedBean.getF_id(), 0, praisedBean.getUid());
                iv_life_fabulous.setImageResource(R.drawable.iv_fabulous_nor);
            }
        }
    }

    /**
     * istou true shows the delete label only on the current user's own posts; otherwise the label
     * is hidden. A type of 1 shows the text in a ShowMoreTextView, and any other type uses a
     * plain, selectable TextView.
     */
    public void updateContent(LifeListBean.ContentBean.DataBean bean, int type, boolean istou) {
        selectedBean = bean;
        if (istou) {
            if (selectedBean.getUid() == UserManager.getUserId()) {
                tv_life_deleted.setVisibility(View.VISIBLE);
            } else {
                tv_life_deleted.setVisibility(View.GONE);
            }
        } else {
            tv_life_deleted.setVisibility(View.GONE);
        }
        // The state label is shown only when in_check equals 1.
        tv_state.setVisibility(bean.getIn_check() == 1 ? View.VISIBLE : View.GONE);
        tv_life_time.setText(DateUtil.formatDuringFrom(DateUtil.getDateLong(bean.getTime()))); //时间
        tv_life_talks_num.setText(String.valueOf(bean.getComment_num()));    //留言数量
        tv_life_fabulous_num.setText(String.valueOf(bean.getPraise_num()));     //点赞数量
        // An empty or null VIP value is written back to the bean as "0", so the equals check below
        // always has a string to compare.
        if (ObjectUtils.isEmpty(bean.getVip())) {
            bean.setVip("0");
        }
        iv_vip.setVisibility(bean.getVip().equals("1") ? VISIBLE : INVISIBLE);
        tv_life_nickname.setText(bean.getNickname());   //昵称

        iv_life_fabulous.setImageResource(bean.getHas_praise() == 0 ? R.drawable.iv_fabulous_nor : R.drawable.say_hello);


        View childView;

        initImage(bean);
        initRey(bean);

        if (type == 1) {
            ShowMoreTextView showMoreTextView = new ShowMoreTextView(getContext());
            childView = showMoreTextView;
            showMoreTextView.setContent(bean.getText());

        } else {
            TextView textView = new TextView(getContext());
            childView = textView;

            textView.setTextColor(getContext().getResources().getColor(R.color.black));
            textView.setTextSize(13);
            textView.setTextIsSelectable(true);
            textView.setPadding(0, 0, ViewUtils.dp2px(10), 0);
            textView.setLineSpacing(1, 1);
            textView.setText(bean.getText());
        }

        // The new text view replaces whatever the frame showed for the previous post.
        ViewUtils.replaceView(fm_life_framelayout, childView);

    }

    /**
     * Writes count into the comment-count label tv_life_talks_num, and does nothing while that
     * view is not bound.
     */
    public void setPrise(int count) {
        if (tv_life_talks_num == null) {

        } else {
            tv_life_talks_num.setText(String.valueOf(count));
        }
    }

    /**
     * 设置头像
     */
    private void initImage(LifeListBean.ContentBean.DataBean bean) {
        // A portrait starting with "http" is loaded as given; any other value is prefixed with
        // UserManager.getBaseUrl().
        if (bean.getPortrait().startsWith("http")) {
            GlideUtil.loadHeadImage(getContext(), bean.getPortrait(), iv_life_head_image);
        } else {
            GlideUtil.loadHeadImage(getContext(), UserManager.getBaseUrl() + bean.getPortrait(), iv_life_head_image);
        }
        ViewUtils.vip(getContext(), tv_level, bean.getLevel());
    }

    /**
     * 设置个人照片（数据）
     */
    private void initRey(LifeListBean.ContentBean.DataBean bean) {
        // A fresh adapter and layout manager are set on each call, so a reused view does not keep
        // the previous post's adapter.
        final LifeImageAdapter lifeImageAdapter = new LifeImageAdapter(mLifeList);
        rv_life_item_recyclerView.setNestedScrollingEnabled(false);

        final GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 6);  //创建布局管理
        rv_life_item_recyclerView.setLayoutManager(gridLayoutManager);
        rv_life_item_recyclerView.setAdapter(lifeImageAdapter);
        // Of the grid's 6 spans, view type 1 takes all 6 (one per row), type 2 takes 3 (two per
        // row) and any other type takes 2 (three per row).
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                int itemViewType = lifeImageAdapter.getItemViewType(position);
                switch (itemViewType) {
                    case 1:
                        return 6;
                    case 2:
                        return 3;
                    default:
                        return 2;
                }
            }
        });

        // Media type 1 adds one picture entry per non-empty pic. Type 2 adds one video entry per
        // non-empty thumbnail, paired with its m3u8. Any other type leaves the grid empty. When
        // the pics or m3u8s list is empty, the method returns with the list cleared and never
        // reaches the item types, notify and click listener below.
        if (bean.getMedia_type() == 1) {
            mLifeList.clear();
            if (ObjectUtils.isEmpty(bean.getPics())) {
                return;
            }
            for (String pic : bean.getPics()) {
                if (!pic.equals("")) {
                    LifeImageBean imageBean = new LifeImageBean(1, pic, "");
                    mLifeList.add(imageBean);
                }

            }
        } else if (bean.getMedia_type() == 2) {
            mLifeList.clear();
            if (ObjectUtils.isEmpty(bean.getM3u8s())) {
                return;
            }
            for (LifeListBean.ContentBean.DataBean.M3u8sBean m3u8sBean : bean.getM3u8s()) {
                if (!m3u8sBean.getThumbnail().equals("")) {
                    LifeImageBean imageBean = new LifeImageBean(2, m3u8sBean.getThumbnail(), m3u8sBean.getM3u8());
                    mLifeList.add(imageBean);
                }
            }
        } else {
            mLifeList.clear();
        }
        // Item type follows the entry count: 1 entry gives type 1, 2 to 4 entries give type 2, and
        // 5 or more give type 3. For example, 4 pictures all get type 2.
        for (LifeImageBean imageBean : mLifeList
        ) {
            if (mLifeList.size() < 2) {
                imageBean.setItemType(1);
            } else if (mLifeList.size() > 1 && mLifeList.size() < 5) {
                imageBean.setItemType(2);
            } else {
                imageBean.setItemType(3);
            }
        }
        lifeImageAdapter.notifyDataSetChanged();
        // For pictures, the photo viewer gets every pic of the post, empty ones included, and
        // opens at the clicked position. For video, the first m3u8 entry is previewed no matter
        // which item was clicked. Exceptions here are caught, and the tap then does nothing.
        lifeImageAdapter.setOnItemClickListener((adapter, view, position) -> {
            try {

                ArrayList<UserHomeImage.ContentBean.PhotosBean> photosBeans = new ArrayList<>();
                if (bean.getMedia_type() == 1) {
                    for (int i = 0; i < bean.getPics().size(); i++) {
                        UserHomeImage.ContentBean.PhotosBean beans = new UserHomeImage.ContentBean.PhotosBean(i, bean.getPics().get(i), "");
                        photosBeans.add(beans);
                    }
                    Intent intent = new Intent(getContext(), LookPhotosActivity.class)
                            .putExtra("photo", photosBeans)
                            .putExtra("position", position)
                            .putExtra("type", 500)
                            .putExtra("other_uid", 0)
                            .putExtra("other_accid", "");
                    getContext().startActivity(intent);


                } else if (bean.getMedia_type() == 2) {
                    LifeListBean.ContentBean.DataBean.M3u8sBean m3u8sBean = bean.getM3u8s().get(0);
                    VideoSelectBean videoSelectBean = new VideoSelectBean(m3u8sBean.getThumbnail(), m3u8sBean.getM3u8(), 10000L, 501);
                    getContext().startActivity(new Intent(getContext(), PreviewActivity.class)
                            .putExtra("VideoSelectBean", videoSelectBean));
                }
            } catch (Exception e) {

            }
        });
    }

    /**
     * type  点赞 取消
     * life_id  波波方id
     * other_uid  对方uid
     */
    private void initFabulous(int life_id, int type, int other_uid) {
        // Keeps the bean this request is for, so the response works on it even if updateContent
        // has since shown another post.
        final LifeListBean.ContentBean.DataBean likedBean = praisedBean;
        // The request body starts from HttpNetUtil's common values and adds type (1 to praise, 0
        // to cancel), life_id and other_uid.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("type", type);
        map.put("life_id", life_id);
        map.put("other_uid", other_uid);

        RetrofitUtils.instanceApi(false, true)
                .praiselife(HttpNetUtil.createRequestBody(map))
                .subscribe(resposeTypeBean -> {
                    // Code "0" confirms the request, and has_praise is set again to match the type
                    // sent. Any other code undoes the local toggle and shows the server's message.
                    if (resposeTypeBean.getCode().equals("0")) {
                        if (type == 0) {
                            likedBean.setHas_praise(0);
                        } else {
                            likedBean.setHas_praise(1);
                        }
                    } else {
                        // The undo runs only when has_praise still equals the type sent, meaning
                        // no later tap has toggled it again. For example, a failed type 1 request
                        // on a count of 8 restores has_praise 0 and a count of 7.
                        if (likedBean.getHas_praise() == type) {
                            likedBean.setHas_praise(type == 0 ? 1 : 0);
                            likedBean.setPraise_num(likedBean.getPraise_num() + (type == 0 ? 1 : -1));
                            // The labels are redrawn through post(), and only while this bean is
                            // still the one on screen.
                            post(() -> {
                                if (likedBean == selectedBean) {
                                    tv_life_fabulous_num.setText(String.valueOf(likedBean.getPraise_num()));
                                    iv_life_fabulous.setImageResource(likedBean.getHas_praise() == 0 ? R.drawable.iv_fabulous_nor : R.drawable.say_hello);
                                }
                            });
                        }
                        ToastUtils.showShort(resposeTypeBean.getMsg());
                    }
                });
    }

    /**
     * Listener for delete taps; while it is null, the delete label does nothing.
     */
    public void setOnLifeDeleted(LifeDeletedLisytener lifeDeleted) {
        lifeDeletedLisytener = lifeDeleted;
    }

}

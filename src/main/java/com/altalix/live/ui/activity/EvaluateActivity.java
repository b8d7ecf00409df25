/*
 * Shows a rating screen for another user, built from an EvaluateDataBean passed in the intent. The
 * viewer can pick up to four like or dislike tags, follow or unfollow the user, report them, and
 * submit the rating. initView creates the presenter, requests the tag lists and fills the header
 * through showUI. Presenter callbacks then fill the tag grid, confirm a submission or a relation
 * change, and show or close a loading dialog around each request. mSelected holds the chosen tag
 * ids, and the confirm button is recolored and enabled only while at least one is held.
 */
package com.altalix.live.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.EvaluateDataBean;
import com.altalix.live.bean.TagBean;
import com.altalix.live.bean.TagListBean;
import com.altalix.live.presenter.activity.evaluate.EvaluatePresenter;
import com.altalix.live.presenter.activity.evaluate.EvaluatePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.MyTagAdapter;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;

public class EvaluateActivity extends BaseActivity implements EvaluatePresenter.IEvaluateView<EvaluatePresenter.IEvaluatePresenter>, RadioGroup.OnCheckedChangeListener, BaseQuickAdapter.OnItemClickListener {
    private EvaluatePresenter.IEvaluatePresenter iPresenter;
    @BindView(R.id.tv_config)
    TextView tv_config;
    @BindView(R.id.rv_tags)
    RecyclerView rvTags;
    @BindView(R.id.rb_not_love)
    RadioButton rbNotLove;
    @BindView(R.id.rb_love)
    RadioButton rbLove;
    @BindView(R.id.iv_close)
    ImageView ivClose;
    @BindView(R.id.iv_report)
    ImageView ivReport;
    @BindView(R.id.tv_report)
    TextView tvReport;
    @BindView(R.id.tv_time)
    TextView tvTime;
    @BindView(R.id.tv_diamond)
    TextView tvDiamond;
    @BindView(R.id.tv_user_follow)
    TextView tvUserfollow;
    @BindView(R.id.tv_nick_name)
    TextView tvNickName;
    @BindView(R.id.iv_head_image)
    ImageView ivHeadImage;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_uid)
    TextView tvUid;
    @BindView(R.id.rg)
    RadioGroup rG;
    private MyTagAdapter myTagSelectAdapter;
    /**
     * Ids of the selected tags as strings; cleared whenever the like/dislike tab changes and
     * capped at four entries by onItemClick.
     */
    private ArrayList<String> mSelected = new ArrayList<>();
    private Disposable disposable;
    private EvaluateDataBean evaluateDataBean;
    private Dialog loadingDialog;
    /**
     * Tag lists cached by onTagsListSucess; onCheckedChanged does nothing while this is empty.
     */
    private TagListBean.ContentBean.DataBean data;
    /**
     * Background of tv_config, taken in showUI and recolored to show whether confirming is
     * possible.
     */
    private GradientDrawable tvConfig;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // iPresenter is assigned only in getPresenter, so the gettagslist call on the next line
        // relies on that callback having run while the presenter was built.
        new EvaluatePresenterImp(this);
        iPresenter.gettagslist();
        evaluateDataBean = (EvaluateDataBean) getIntent().getSerializableExtra("evaluateDataBean");
        myTagSelectAdapter = new MyTagAdapter(false);
        rvTags.setLayoutManager(new GridLayoutManager(this, 3));
        rvTags.setAdapter(myTagSelectAdapter);
        // The radio group listener is attached later in showUI, so this check does not reach
        // onCheckedChanged; that is why the highlight color is set by hand on the next line.
        rbLove.setChecked(true);
        rbLove.setTextColor(getResources().getColor(R.color.main_tab));
        showUI();


    }

    private void showUI() {
        // An exception at any step, for example Integer.parseInt rejecting a non-numeric
        // consumption value, is swallowed by the catch below, and the remaining steps, including
        // listener registration, are skipped.
        try {
            mSelected.clear();
            getSwipeBackLayout().setEnableGesture(false);
            tvConfig = (GradientDrawable) tv_config.getBackground();
            // Without a head_image (a user with no portrait) the images keep their defaults.
            if (ObjectUtils.isNotEmpty(evaluateDataBean) && ObjectUtils.isNotEmpty(evaluateDataBean.getHead_image())) {
                // Values starting with "http" are loaded as they are; any other value is prefixed
                // with UserManager.getBaseUrl().
                if (evaluateDataBean.getHead_image().startsWith("http")) {
                    GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), evaluateDataBean.getHead_image(), ivHeadImage);
                    GlideUtil.loadBigImage(ActivityUtils.getTopActivity(), evaluateDataBean.getHead_image(), ivBg);

                } else {
                    GlideUtil.loadHeadImage(ActivityUtils.getTopActivity(), UserManager.getBaseUrl() + evaluateDataBean.getHead_image(), ivHeadImage);
                    GlideUtil.loadBigImage(ActivityUtils.getTopActivity(), UserManager.getBaseUrl() + evaluateDataBean.getHead_image(), ivBg);
                }

            }
            tvUid.setText("ID：" + evaluateDataBean.getUid());
            tvNickName.setText(evaluateDataBean.getNickname());
            tvTime.setText("通话时长：" + evaluateDataBean.getTalk_time());
            // A relation of 1 counts as already followed and shows "取消关注"; any other value shows
            // "关注".
            tvUserfollow.setText(evaluateDataBean.getRelation() == 1 ? "取消关注" : "关注");
            // A missing gift or talk value counts as zero: gift "1500" with talk null gives 1500 +
            // 0 = 1500, shown as "消费：1500".
            int i = Integer.parseInt(evaluateDataBean.getRadiom_gift() == null ? "0" : evaluateDataBean.getRadiom_gift()) + Integer.parseInt(evaluateDataBean.getRadiom_talk() != null ? evaluateDataBean.getRadiom_talk() : "0");
            tvDiamond.setText("消费：" + i);
            rG.setOnCheckedChangeListener(this);
            myTagSelectAdapter.setOnItemClickListener(this);

            // No tags are chosen yet, so the confirm button starts grey and disabled.
            tvConfig.setColor(getResources().getColor(R.color.chat_bg_activity));
            tv_config.setEnabled(false);
        } catch (Exception e) {

        }
    }

    @OnClick({R.id.iv_close, R.id.iv_report, R.id.tv_config, R.id.tv_user_follow, R.id.tv_report})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.iv_report:
            case R.id.tv_report:
                startActivity(new Intent(this, ReportAuthDetailActivity.class).putExtra("report", evaluateDataBean.getUid()));
                //举报
                break;
            case R.id.tv_config:
                config();
                break;
            case R.id.tv_user_follow:
                if (ObjectUtils.isNotEmpty(evaluateDataBean)) {
                    // Requests the opposite relation: a current 1 sends "0", and anything else
                    // sends "1". The stored relation flips only in onRelationSucess.
                    iPresenter.setrelation(evaluateDataBean.getUid(), String.valueOf(evaluateDataBean.getRelation() == 1 ? 0 : 1));
                }
                break;
        }
    }

    /**
     * Reachable only while tv_config is enabled, which onItemClick allows only with at least one
     * id in mSelected, so the trailing-comma trim never runs on an empty builder.
     */
    private void config() {
        // Join the selected tag ids with commas, dropping the trailing one
        StringBuilder sb = new StringBuilder();
        for (String s : mSelected) {
            sb.append(s);
            sb.append(",");
        }
        // For ids "3" and "7" the builder holds "3,7," of length 4, and substring(0, 3) yields
        // "3,7".
        iPresenter.opinion(sb.toString().substring(0, sb.length() - 1), evaluateDataBean.getUid());
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_evaluate;
    }

    /**
     * Each request replaces the stored disposable and creates a fresh loading dialog, so
     * onComplete and onDestroy act on the latest request only.
     */
    @Override
    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }


    /**
     * Fills the grid from the like list while rbLove is checked and from the hate list otherwise.
     * The data is kept so that tab switches can rebuild the grid without another request.
     */
    @Override
    public void onTagsListSucess(TagListBean.ContentBean.DataBean data) {
        this.data = data;
        if (ObjectUtils.isNotEmpty(data)) {
            myTagSelectAdapter.setNewData(null);
            if (rbLove.isChecked()) {
                for (TagListBean.ContentBean.DataBean.LikeBean likeBean : data.getLike()) {
                    myTagSelectAdapter.addData(TagBean.getBean(likeBean.getId(), likeBean.getState(), likeBean.getName(), likeBean.getColor()));
                }
            } else {
                for (TagListBean.ContentBean.DataBean.HateBean hateBean : data.getHate()) {
                    myTagSelectAdapter.addData(TagBean.getBean(hateBean.getId(), hateBean.getState(), hateBean.getName(), hateBean.getColor()));
                }
            }
        }

    }

    @Override
    public void onOpinionSucess() {
        ToastUtils.showShort("评价成功");
        finish();
    }

    @Override
    public void onRelationSucess() {
        // The stored relation flips only after the server call succeeds, which keeps the label and
        // the next follow request in step.
        evaluateDataBean.setRelation(evaluateDataBean.getRelation() == 1 ? 0 : 1);
        tvUserfollow.setText(evaluateDataBean.getRelation() == 1 ? "取消关注" : "关注");
    }

    @Override
    public void onErro(String e) {
        ToastUtils.showShort(e);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(EvaluatePresenter.IEvaluatePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing the latest subscription stops its callbacks from reaching this destroyed
        // activity.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
    }


    /**
     * Switching tabs discards the current selection and swaps the highlight color between the two
     * buttons. rb_love loads the like tags, and any other id loads the hate tags.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (ObjectUtils.isNotEmpty(data)) {
            myTagSelectAdapter.setNewData(null);
            mSelected.clear();
            switch (checkedId) {
                case R.id.rb_love:
                    rbLove.setTextColor(getResources().getColor(R.color.main_tab));
                    rbNotLove.setTextColor(getResources().getColor(R.color.black));
                    for (TagListBean.ContentBean.DataBean.LikeBean likeBean : data.getLike()) {
                        myTagSelectAdapter.addData(TagBean.getBean(likeBean.getId(), likeBean.getState(), likeBean.getName(), likeBean.getColor()));
                    }
                    break;
                default:
                    rbLove.setTextColor(getResources().getColor(R.color.black));
                    rbNotLove.setTextColor(getResources().getColor(R.color.main_tab));
                    for (TagListBean.ContentBean.DataBean.HateBean hateBean : data.getHate()) {
                        myTagSelectAdapter.addData(TagBean.getBean(hateBean.getId(), hateBean.getState(), hateBean.getName(), hateBean.getColor()));
                    }
                    break;
            }
            // With the selection cleared, the confirm button goes back to grey and disabled.
            tvConfig.setColor(getResources().getColor(R.color.chat_bg_activity));
            tv_config.setEnabled(false);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        TagBean item = myTagSelectAdapter.getItem(position);
        // At most four tags can be selected at once
        if (item.isSelected()) {
            item.setSelected(false);
            mSelected.remove(String.valueOf(item.getId()));
        } else {
            if (mSelected.size() < 4) {
                item.setSelected(true);
                mSelected.add(String.valueOf(item.getId()));
            }
        }
        // Writing the item back at the same position makes the adapter redraw its selected state.
        myTagSelectAdapter.setData(position, item);
        // One chosen tag turns the button main_tab and enables it; removing the last tag makes it
        // grey and disabled again.
        tvConfig.setColor(getResources().getColor(mSelected.size() < 1 ? R.color.chat_bg_activity : R.color.main_tab));
        tv_config.setEnabled(mSelected.size() < 1 ? false : true);
    }

    public static void start(EvaluateDataBean evaluateDataBean, Activity activity) {
        // Only opened when gift and talk consumption together reach 2000
        int i = Integer.parseInt(evaluateDataBean.getRadiom_gift() == null ? "0" : evaluateDataBean.getRadiom_gift()) + Integer.parseInt(evaluateDataBean.getRadiom_talk() != null ? evaluateDataBean.getRadiom_talk() : "0");
        if (i >= 2000)
            activity.startActivity(new Intent(activity, EvaluateActivity.class).putExtra("evaluateDataBean", evaluateDataBean));
    }
}

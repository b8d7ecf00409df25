/*
 * Shows the user's share center: earnings, number of invited people and explanation text, on a
 * background chosen by the type argument. It also offers entry points to the income list, the
 * invitation list and a share dialog. init, run from lazyLoad, asks the presenter for the share
 * center and, when the fragment was opened with the "banner" extra, for share info as well.
 * Results arrive through onShareRecenterSuccess and onShareInfoSuccess, while onSubscribe and
 * onComplete open and close a loading dialog around each request.
 */
package com.altalix.live.ui.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.LazyBaseFragment;
import com.altalix.live.bean.ShareCenterBean;
import com.altalix.live.bean.ShareInfoBean;
import com.altalix.live.dialog.ShareDialog;
import com.altalix.live.presenter.activity.share.SharePresenter;
import com.altalix.live.presenter.activity.share.SharePresenterImp;
import com.altalix.live.ui.activity.ShareIncomeActivity;
import com.altalix.live.ui.activity.ShareListActivity;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;

import java.util.List;

public class ShareFragment extends LazyBaseFragment implements SharePresenter.IShareView<SharePresenter.ISharePresenter> {
    @BindView(R.id.tv_people_num)
    TextView tv_people_num;

    @BindView(R.id.tv_moneay_num)
    TextView tv_moneay_num;

    @BindView(R.id.tv_config)
    TextView tv_config;

    @BindView(R.id.tv_context)
    TextView tv_context;

    @BindView(R.id.iv_bg)
    ImageView iv_bg;

    private int type;
    private Dialog loadingDialog;
    private ShareDialog shareDialog;
    private Unbinder bind;
    private SharePresenter.ISharePresenter iPresenter;

    /**
     * start is stored as the stringExtra argument; only the value "banner" changes behaviour, by
     * requesting share info as soon as init runs.
     */
    public static ShareFragment newInstance(int type, String start) {
        ShareFragment fragment = new ShareFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type", type);
        bundle.putString("stringExtra", start);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_share, container, false);
        bind = ButterKnife.bind(this, view);
        new SharePresenterImp(this);

        return view;
    }

    @Override
    protected void lazyLoad() {
        init();
    }

    private void init() {
        type = getArguments().getInt("type");
        // Type 1 uses the user background and every other type uses the anchor one; the same type
        // is forwarded to the presenter and to both list activities.
        iv_bg.setBackgroundResource(type == 1 ? R.drawable.iv_share_user : R.drawable.iv_share_anchor);

        String stringExtra = (String) getArguments().get("stringExtra");

        //设置点击手型效果
        ViewUtils.pressedView(new View[]{tv_config});

        iPresenter.sharecenter(type);
        // The null check means a missing extra simply skips the automatic share-info request.
        if (stringExtra != null && stringExtra.equals("banner")) {
            iPresenter.shareInfo();
        }
    }

    @OnClick({R.id.lin_take_moneay, R.id.lin_invitation, R.id.tv_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            //收入明细
            case R.id.lin_take_moneay:
                startActivity(new Intent(getActivity(), ShareIncomeActivity.class).putExtra("type", type));
                break;

            //邀请好友
            case R.id.lin_invitation:
                startActivity(new Intent(getActivity(), ShareListActivity.class).putExtra("type", type));
                break;

            //分享
            case R.id.tv_config:
                iPresenter.shareInfo();
                break;
        }
    }

    @Override
    public void onSubscribe() {
        // Each request replaces the stored loading dialog with a new one, and onComplete closes
        // whichever dialog is stored at that moment.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(getActivity(), "加载中...");
        loadingDialog.show();
    }

    @Override
    public void onShareRecenterSuccess(ShareCenterBean.ContentBean result) {
        // A reply that arrives after unbind finds the bound views nulled and stops here.
        if (tv_people_num == null) return;

        if (ObjectUtils.isNotEmpty(result)) {
            // Incomes are divided by 100 as a double, so 1234 shows as 12.34元 and 100 as 1.0元.
            tv_moneay_num.setText((double) result.getShareIncomes() / 100 + "元");
            tv_people_num.setText(result.getShareNum() + "人");

            List<ShareCenterBean.ContentBean.ShareExplainBean> shareExplain = result.getShareExplain();
            StringBuilder s = new StringBuilder();
            if (shareExplain.size() > 0) {
                for (ShareCenterBean.ContentBean.ShareExplainBean index : shareExplain) {
                    // Each explain entry becomes one CRLF-ended line of index, title, a full-width
                    // colon and content; for example, index 1, title Invite and content Earn give
                    // 1Invite：Earn.
                    s.append(index.getIndex()).append(index.getTitle()).append("：").append(index.getContent()).append("\r\n");
                }
            }

            tv_context.setText(s.toString());
        }
    }

    @Override
    public void onShareInfoSuccess(ShareInfoBean.ContentBean.DataBean result) {
        // A null result or a detached fragment opens nothing; otherwise a new ShareDialog is built
        // for each success.
        if (result == null || getActivity() == null) return;

        shareDialog = new ShareDialog(getActivity(), result);
        shareDialog.show();

    }

    @Override
    public void onFailData(String t) {
        ToastUtils.showShort(t);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(SharePresenter.ISharePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (bind != null)
            bind.unbind();
    }
}

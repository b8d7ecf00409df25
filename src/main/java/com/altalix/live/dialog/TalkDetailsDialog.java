/*
 * Shows a bottom sheet listing one video's comments and lets the user post or delete comments.
 * Comments load through the presenter in pages of 20. The presenter answers through the
 * ITalkDetailsView callbacks: list results replace or extend the adapter depending on pageId, and
 * a successful post raises comment_num and reloads page 0. Posting goes through InputDialog, which
 * calls onConfig, and deleting goes through DeleteCommentDialog, which calls delete. When the
 * sheet stops, the final count goes to the OnTalkOnClick listener, but only if something was
 * posted or removed.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.altalix.live.R;
import com.altalix.live.bean.TalkListBean;
import com.altalix.live.bean.VideoListBean;
import com.altalix.live.presenter.dialog.talkdetailsdialog.TalkDetailsPresenter;
import com.altalix.live.presenter.dialog.talkdetailsdialog.TalkDetailsPresenterImp;
import com.altalix.live.ui.adapter.TalkDetailsAdapter;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

public class TalkDetailsDialog extends BottomSheetDialog implements TalkDetailsPresenter.ITalkDetailsView<TalkDetailsPresenter.ITalkDetailsPresenter>, InputDialog.OnSoftInputListener, DeleteCommentDialog.CommentDeleteOnClick {
    @BindView(R.id.iv_dialog_close)
    ImageView iv_dialog_close;
    @BindView(R.id.tv_talk_count)
    TextView tv_talk_count;
    @BindView(R.id.rv_recyclerView_talk)
    RecyclerView rv_recyclerView_talk;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.ll_kong)
    LinearLayout ll_kong;
    @BindView(R.id.lin_talk_view)
    LinearLayout lin_talk_view;
    private Unbinder bind;
    private View view;
    /**
     * Zero-based page of the comment list. Load-more raises it, a successful post resets it to 0,
     * and onCommentListSuccess reads it to choose between replacing and appending.
     */
    private int pageId = 0;//评论列表页码
    private TalkDetailsAdapter mTalkDetailsAdapter;
    /**
     * Count shown in the header. It starts from the video's comment_num and is then kept locally:
     * +1 for each posted comment and -1 for each deleted row.
     */
    private int comment_num = 0;//评论个数
    private TalkDetailsPresenter.ITalkDetailsPresenter iPresenter;
    /**
     * Set after a successful post or removal; onStop reports the count only when this is true.
     */
    private boolean isTalkSuccess = false;//是否有评论成功
    private TalkDetailsDialog.OnTalkOnClick onTalkOnClick;
    /**
     * Time of the last onConfig call in milliseconds, read and updated by block.
     */
    private long lastSendMsgTime = 0;
    private final Activity contexts;
    private Dialog loadingDialog;
    /**
     * The video whose comments are shown. Its vid keys every list request, and its uid and vid are
     * sent with each post.
     */
    private VideoListBean.ContentBean.DataBean dataBean;

    /**
     * Passed to the adapter inside initView, so it must be set before initView runs; the
     * two-argument constructor leaves it false.
     */
    private boolean isShowDialog;

    public TalkDetailsDialog(Activity context, VideoListBean.ContentBean.DataBean dataBean) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.contexts = context;
        this.dataBean = dataBean;
        // iPresenter is only ever assigned in getPresenter, and initView calls it straight away,
        // so the presenter has to be in place before initView.
        new TalkDetailsPresenterImp(this);
        initView();
        onrfresh();
    }

    public TalkDetailsDialog(Activity context, VideoListBean.ContentBean.DataBean dataBean, boolean isShowDialog) {
        super(context, R.style.Share_Talk_DialogStyle);
        this.contexts = context;
        this.dataBean = dataBean;
        this.isShowDialog = isShowDialog;
        new TalkDetailsPresenterImp(this);
        initView();
        onrfresh();
    }

    private void onrfresh() {
        // Pull-down refresh is off, so load-more is the only gesture. Each load-more moves to the
        // next page and requests 20 more rows. finishLoadMore runs at once rather than when the
        // result arrives, and pageId is raised even when dataBean is empty.
        refreshLayout.setEnableRefresh(false);

        refreshLayout.setOnLoadMoreListener(layout -> {
            pageId = pageId + 1;
            if (ObjectUtils.isNotEmpty(dataBean)) {
                iPresenter.commentlist(dataBean.getVid(), pageId, 20);
            } else {
                ToastUtils.showShort("该用户数据异常");
            }
            layout.finishLoadMore();
        });
    }


    private void initView() {
        view = LayoutInflater.from(contexts).inflate(R.layout.dialog_talk_details, null);
        setContentView(view);
        setCancelable(false);
        setCanceledOnTouchOutside(true);
        // Assigns the bound fields from the inflated view; every later use of
        // rv_recyclerView_talk, tv_talk_count and refreshLayout depends on this call.
        bind = ButterKnife.bind(this, view);
        mTalkDetailsAdapter = new TalkDetailsAdapter(contexts, isShowDialog);
        //删除评论
        mTalkDetailsAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Only the tv_deleted child reacts; it opens the delete confirmation with type 0 for
            // that row.
            switch (view.getId()) {
                case R.id.tv_deleted:
                    showDelete(0, position);
                    break;
                default:
                    break;
            }
        });
        rv_recyclerView_talk.setLayoutManager(new LinearLayoutManager(contexts));
        rv_recyclerView_talk.setAdapter(mTalkDetailsAdapter);
        // With no video data, the count label keeps its layout text and no first page is
        // requested.
        if (ObjectUtils.isNotEmpty(dataBean)) {
            comment_num = dataBean.getComment_num();
            tv_talk_count.setText(dataBean.getComment_num() + "条评论");
            iPresenter.commentlist(dataBean.getVid(), pageId, 20);
        }
        // 设置宽度
        Window window = this.getWindow();
        if (null != window) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        }
    }

    @OnClick({R.id.iv_dialog_close, R.id.lin_talk_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_dialog_close://关闭评论

                dismiss();
                break;
            case R.id.lin_talk_view://点击发送评论
                // The input dialog hands the typed text back through onConfig.
                InputDialog dialog = new InputDialog(contexts);
                dialog.setOnSoftInputListener(this);
                dialog.show();
                break;
            default:
                break;
        }
    }

    private void showDelete(int type, int position) {
        // This sheet is registered as the dialog's CommentDeleteOnClick, so delete(type, position)
        // below handles the removal.
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(contexts, type, position);
        deleteCommentDialog.show();
        deleteCommentDialog.setCommentDeleteOnClick(this);
    }

    //处理连续发送
    private boolean block() {
        // True when under 2000 ms have passed since the previous call. The timestamp moves on
        // every call, blocked or not: taps at t, t+1500 and t+3000 ms block both the second and
        // the third, because each comes 1500 ms after the one before.
        boolean interval = System.currentTimeMillis() - lastSendMsgTime < 2000;
        lastSendMsgTime = System.currentTimeMillis();
        return interval;
    }

    //评论列表
    @Override
    public void onCommentListSuccess(TalkListBean.ContentBean bean) {
        // Skips all view work when the bound fields are null.
        if (tv_talk_count == null) {
            return;
        }
        List<TalkListBean.ContentBean.DataBean> data = bean.getData();
        if (ObjectUtils.isNotEmpty(bean.getData())) {
            refreshLayout.setVisibility(View.VISIBLE);
            ll_kong.setVisibility(View.GONE);
            // pageId is read when the result arrives: page 0 replaces the adapter data, and later
            // pages are appended.
            if (pageId != 0) {
                mTalkDetailsAdapter.addData(data);
            } else {
                mTalkDetailsAdapter.setNewData(data);
            }
        } else {
            // An empty later page leaves the list untouched; only an empty first page switches to
            // the empty-state view.
            if (pageId == 0) {
                ViewUtils.showEmoy(mTalkDetailsAdapter, refreshLayout, ll_kong);
            }
        }
    }

    //发送评论
    @Override
    public void onCommentSuccess() {
        if (tv_talk_count == null) {
            return;
        }
        ToastUtils.showShort("评论成功");
        // The count grows by one, and page 0 is fetched again so the list is rebuilt with the new
        // comment in it.
        comment_num = comment_num + 1;
        tv_talk_count.setText(comment_num + "条评论");
        pageId = 0;
        //评论成功之后刷新数据
        iPresenter.commentlist(dataBean.getVid(), pageId, 20);
        isTalkSuccess = true;
    }

    @Override
    public void onRmCommentShowSuccess() {
        // The count was already lowered in delete; this only marks that onStop should report it.
        isTalkSuccess = true;
    }

    @Override
    public void onFail(String message) {
        ToastUtils.showShort(message);
    }

    @Override
    public void onSubscribe() {
        // Each request start puts a new loading dialog in this field, and onComplete closes
        // whichever one the field holds.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(contexts, "加载中...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(TalkDetailsPresenter.ITalkDetailsPresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The listener set through setOnTalkOnClick receives comment_num only when a post or
        // removal succeeded; the soft keyboard is then hidden if it is showing.
        if (isTalkSuccess) {
            onTalkOnClick.onSendSucesse(comment_num);
        }
        onSoftKeyStop();
    }

    public interface OnTalkOnClick {
        void onSendSucesse(int size);
    }

    public void setOnTalkOnClick(TalkDetailsDialog.OnTalkOnClick onTalkOnClick) {
        this.onTalkOnClick = onTalkOnClick;
    }

    @Override
    public void onConfig(String content) {
        // Drops the send when block reports another call within the last 2000 ms.
        if (block()) return;
        //调用接口发送评论
        iPresenter.showcomment(dataBean.getUid(), dataBean.getVid(), content);
    }


    /**
     * Sends the removal request with the id and vid of the row at position. It then removes the
     * row and lowers the count right away, without waiting for the presenter's answer.
     */
    @Override
    public void delete(int type, int position) {
        //删除评论
        iPresenter.rmcommentShow(mTalkDetailsAdapter.getItem(position).getId(), mTalkDetailsAdapter.getItem(position).getVid());
        if (position != -1) {
            mTalkDetailsAdapter.remove(position);
            comment_num = comment_num - 1;
            tv_talk_count.setText(comment_num + "条评论");
        }

    }

    private void onSoftKeyStop() {
        // toggleSoftInput flips the keyboard state, so calling it only while the keyboard is
        // visible makes it a hide.
        if (KeyboardUtils.isSoftInputVisible(contexts)) {
            KeyboardUtils.toggleSoftInput();
        }
    }
}

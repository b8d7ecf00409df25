/*
 * Shows one post, passed in the "LifeListBean" intent extra, above a paged list of its comments,
 * and lets the user add or delete comments. The presenter is created here and hands itself back
 * through getPresenter; its callbacks then drive the screen. Page 0 loads at start, each load-more
 * requests the next page, and onCommentLifeListSuccess uses pageId to decide whether to replace or
 * append the list. A posted comment reloads page 0. The post's comment count is kept in the bean,
 * which finish returns to the caller.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.bean.LifeListBean;
import com.altalix.live.callback.LifeDeletedLisytener;
import com.altalix.live.dialog.DeleteCommentDialog;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenter;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenterImp;
import com.altalix.live.ui.adapter.LifeCommentAdapter;
import com.altalix.live.ui.view.UserLifeDetailView;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.Objects;

public class UserLifeDetailsActivity extends BaseActivity implements SendLifePresenter.ISendLifeView<SendLifePresenter.ISendLifePresenter>, BaseQuickAdapter.OnItemClickListener,
        DeleteCommentDialog.CommentDeleteOnClick, BaseQuickAdapter.OnItemChildClickListener, LifeDeletedLisytener, View.OnTouchListener {
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.frameLayout)
    FrameLayout frameLayout;
    @BindView(R.id.tv_comment_num)
    TextView tv_comment_num;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_layout)
    RelativeLayout root_layout;
    private UserLifeDetailView userLifeDetailView;
    /**
     * Set only in getPresenter, so init depends on the presenter constructor having called back
     * before it requests the first page.
     */
    private SendLifePresenter.ISendLifePresenter iPresenter;
    private LifeCommentAdapter lifeCommentAdapter;
    private LifeListBean.ContentBean.DataBean bean;
    /**
     * Zero-based index of the last comment page asked for; 0 means the next reply replaces the
     * list instead of appending to it.
     */
    private int pageId = 0;
    private int pageSize = 20;
    /**
     * True only while a load-more request is pending, so onFail can tell a failed page fetch from
     * other failures.
     */
    private boolean loadingMore;
    private boolean show;
    private Dialog loadingDialog;
    private boolean showDeleted;
    /**
     * Time of the last send tap in milliseconds, read and rewritten by block.
     */
    private long lastSendMsgTime = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_acc_life_details;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        init();
    }

    private void init() {
        tv_title.setText("动态详情");
        et_content.setHint("请输入内容(不得超过70个字)");
        //限制长度
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        new SendLifePresenterImp(this);
        // Everything below that uses the post is guarded on this extra, so without it the screen
        // shows no post and loads no comments.
        bean = (LifeListBean.ContentBean.DataBean) getIntent().getSerializableExtra("LifeListBean");
        show = getIntent().getBooleanExtra("show", false);
        showDeleted = getIntent().getBooleanExtra("showDeleted", false);
        if (ObjectUtils.isNotEmpty(bean)) {
            // Builds the post header only once and swaps it into frameLayout.
            if (ObjectUtils.isEmpty(userLifeDetailView)) {
                userLifeDetailView = new UserLifeDetailView(this);
                ViewUtils.replaceView(frameLayout, userLifeDetailView);
                userLifeDetailView.setOnLifeDeleted(this);
            }
            tv_comment_num.setText("(" + bean.getComment_num() + ")");
            // showDeleted also travels to LifeCommentDetailActivity in onItemClick.
            lifeCommentAdapter = new LifeCommentAdapter(0, showDeleted);
            rv_recyclerView.setLayoutManager(new LinearLayoutManager(this));
            rv_recyclerView.setAdapter(lifeCommentAdapter);

            lifeCommentAdapter.setOnItemClickListener(this);
            lifeCommentAdapter.setOnItemChildClickListener(this);
            userLifeDetailView.updateContent(bean, 2, show);
            iPresenter.commentlifelist(pageId, pageSize, bean.getF_id());
            initRefresh();
        }
        root_layout.setOnTouchListener(this);
        if (ObjectUtils.isNotEmpty(userLifeDetailView))
            userLifeDetailView.setOnTouchListener(this);
    }

    private void initRefresh() {
        //刷新
        refreshLayout.setEnableRefresh(false);
        //加载更多
        refreshLayout.setOnLoadMoreListener(refreshLayout -> {
            if (ObjectUtils.isNotEmpty(bean)) {
                pageId++;
                loadingMore = true;
                iPresenter.commentlifelist(pageId, pageSize, bean.getF_id());
            }
            // Ends the load-more animation at once, without waiting for the response; results
            // arrive later through the presenter callbacks.
            refreshLayout.finishLoadMore();
        });
    }

    @Override
    public void onSendLifeSuccess(int code) {

    }

    @OnClick({R.id.iv_title_back, R.id.tv_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.tv_send:
                //发表评论
                sendTalk();
                break;
        }
    }

    //删除评论
    private void showDelete(int type, int position) {
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(this, type, position);
        deleteCommentDialog.show();
        deleteCommentDialog.setCommentDeleteOnClick(this);
    }

    /**
     * Throttles sends to one per 2000 ms, and even a blocked tap resets the timer. For example,
     * taps at 0, 1500 and 3000 ms pass, block, block, because each gap measured from the last tap
     * is under 2000 ms.
     */
    public boolean block() {
        boolean block = (System.currentTimeMillis() - lastSendMsgTime) < 2000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    //发表评论
    private void sendTalk() {
        // The empty check comes before block, so tapping with no text does not start the throttle
        // window.
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.showLong("请输入评论内容");
            return;
        }
        if (block()) {
            return;
        }
        if (ObjectUtils.isNotEmpty(bean))
            iPresenter.commentlife(bean.getUid(), et_content.getText().toString().trim(), -1, -1, bean.getF_id());
    }

    @Override
    public void onSubscribe() {
        // Creates the loading dialog on first use and reuses it for later requests; onComplete
        // closes it.
        if (ObjectUtils.isEmpty(loadingDialog))
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        loadingDialog.show();
    }

    @Override
    public void onCommentLifeSuccess() {
        if (ObjectUtils.isNotEmpty(et_content) && ObjectUtils.isNotEmpty(this) && ObjectUtils.isNotEmpty(bean)) {
            // Counts the new comment locally, then fetches page 0 again and resets pageId so the
            // reply replaces the list.
            bean.setComment_num(bean.getComment_num() + 1);
            iPresenter.commentlifelist(0, pageSize, bean.getF_id());
            pageId = 0;
            et_content.setText("");
            //收起键盘
            ActivitySoftInput.hindSoftInput(this);
        }
    }

    @Override
    public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean bean) {
        // Returns early when the views have been unbound, since the callback can arrive after the
        // screen has gone.
        if (tv_comment_num == null) return;
        loadingMore = false;
        if (ObjectUtils.isNotEmpty(bean)) {
            if (pageId == 0) {
                lifeCommentAdapter.setNewData(bean.getData());
            } else {
                lifeCommentAdapter.addData(bean.getData());
            }
        } else {
            // An empty page at pageId 0 only leaves the list as it was; past page 0 it tells the
            // user there is nothing more.
            if (pageId != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }
        // The parameter hides the field, so this.bean is the post. Its count stays, since only a
        // page of the comments may be loaded, unless more comments have loaded than it counts.
        this.bean.setComment_num(Math.max(this.bean.getComment_num(), lifeCommentAdapter.getItemCount()));
        userLifeDetailView.setPrise(this.bean.getComment_num());
        tv_comment_num.setText("(" + this.bean.getComment_num() + ")");
    }

    @Override
    public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean bean) {

    }

    @Override
    public void onRmCommentLifeSuccess() {

    }

    @Override
    public void onFail(String msg) {
        // Undoes the increment from a failed load-more, so the next attempt asks for the same page
        // again. For example, pageId goes from 2 to 3, the request fails, and it returns to 2.
        if (loadingMore && pageId > 0) {
            pageId--;
        }
        loadingMore = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(SendLifePresenter.ISendLifePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ObjectUtils.isNotEmpty(bean)) {
            ActivityUtils.startActivity(new Intent(this, LifeCommentDetailActivity.class).putExtra("CommentLifeListBean", lifeCommentAdapter.getItem(position)).putExtra("f_id", bean.getF_id()).putExtra("showDeleted", showDeleted));
        }
    }

    @Override
    public void removeLife(int type, int position) {

    }

    @Override
    public void delete(int type, int position) {
        // Handles only dialogs opened with a type other than 1; onItemChildClick always opens them
        // with 0.
        if (type != 1) {
            iPresenter.rmcommentlife(lifeCommentAdapter.getItem(position).getId(), -1, lifeCommentAdapter.getItem(position).getLife_id());
            // Removes the row and lowers the shown count right away, without waiting for
            // onRmCommentLifeSuccess.
            if (position != -1) {
                lifeCommentAdapter.remove(position);
                bean.setComment_num(bean.getComment_num() - 1);
                tv_comment_num.setText("(" + bean.getComment_num() + ")");
            }
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_life_head_image:
                //跳个人主页
                startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", Objects.requireNonNull(lifeCommentAdapter.getItem(position)).getUid()));
                break;
            case R.id.tv_deleted:
                //评论删除按钮
                showDelete(0, position);
                break;
        }
    }

    //隐藏键盘
    private void hideSoftInput() {
        if (KeyboardUtils.isSoftInputVisible(this))
            KeyboardUtils.toggleSoftInput();
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        hideSoftInput();
        return false;
    }

    @Override
    public void finish() {
        // Returns the post with its updated comment count under result code 103, so the opening
        // screen can refresh its copy.
        setResult(103, new Intent().putExtra("bean", bean));
        super.finish();
    }
}

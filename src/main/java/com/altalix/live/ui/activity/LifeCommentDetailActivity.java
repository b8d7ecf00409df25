/*
 * Shows one comment on a post with its replies below it, and lets the user post a new top-level
 * comment or a reply to a listed one. init reads the parent comment and ids from the Intent, fills
 * the header and asks the presenter for page 0 of replies; presenter callbacks then replace or
 * append rows, and load-more asks for further pages. bean, replayItem and pageId are shared
 * between click handlers and callbacks: replayItem decides whether a send is a reply, and pageId
 * decides whether a result replaces or extends the list. Callbacks check et_content for null
 * because unbinding clears the view fields.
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.CommentLifeListBean;
import com.altalix.live.dialog.DeleteCommentDialog;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenter;
import com.altalix.live.presenter.activity.sendlife.SendLifePresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.LifeCommentAdapter;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LifeCommentDetailActivity extends BaseActivity implements SendLifePresenter.ISendLifeView<SendLifePresenter.ISendLifePresenter>, BaseQuickAdapter.OnItemChildClickListener, DeleteCommentDialog.CommentDeleteOnClick, View.OnTouchListener {

    /**
     * Created only when both f_id and the parent comment are present, so it stays null otherwise.
     */
    private LifeCommentAdapter lifeCommentAdapter;
    private int f_id;
    private Dialog loadingDialog;
    /**
     * Assigned only in getPresenter; every request goes through it.
     */
    private SendLifePresenter.ISendLifePresenter iPresenter;
    /**
     * bean is the parent comment passed in; replayItem is the row being answered, and null means
     * the next send is a top-level comment.
     */
    private CommentLifeListBean.ContentBean.DataBean bean, replayItem;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.rv_comment_detail)
    RecyclerView rv_comment_detail;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_send)
    TextView tv_send;
    @BindView(R.id.et_content)
    EditText et_content;
    @BindView(R.id.iv_life_head_image)
    ImageView iv_life_head_image;
    @BindView(R.id.tv_life_nickname)
    TextView tv_life_nickname;
    @BindView(R.id.tv_life_time)
    TextView tv_life_time;
    @BindView(R.id.tv_level)
    ImageView tv_level;
    @BindView(R.id.tv_life_comment)
    TextView tv_life_comment;
    @BindView(R.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.root_layout)
    RelativeLayout rootLayout;
    @BindView(R.id.life_comment)
    LinearLayout life_comment;

    /**
     * Replies are requested 20 per page; pageId counts pages from 0.
     */
    int pageSize = 20;
    int pageId = 0;
    /**
     * True while a load-more request is outstanding, so onFail knows that pageId was advanced and
     * must be stepped back.
     */
    private boolean loadingMore = false;
    //时间
    private long lastSendMsgTime = 0;
    /**
     * Read from the Intent and handed to the adapter.
     */
    private boolean showDeleted = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_life_comment_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        new SendLifePresenterImp(this);
        init();
    }

    private void init() {
        tv_title.setText("评论详情");
        et_content.setHint("请输入内容(不得超过70个字)");
        // Caps input at 70 characters, matching the hint.
        et_content.setFilters(new InputFilter[]{new InputFilter.LengthFilter(70)});
        // -1 marks a missing extra; the list is set up only when a real id arrived.
        f_id = getIntent().getIntExtra("f_id", -1);
        // The keyboard opens 500 ms later; the null check covers the activity having been unbound
        // in the meantime.
        et_content.postDelayed(() -> {
            if (et_content != null) {
                KeyboardUtils.showSoftInput(et_content);
            }
        }, 500);
        bean = (CommentLifeListBean.ContentBean.DataBean) getIntent().getSerializableExtra("CommentLifeListBean");
        showDeleted = getIntent().getBooleanExtra("showDeleted", false);
        if (f_id != -1 && ObjectUtils.isNotEmpty(bean)) {
            // The timestamp string must be numeric, or Long.parseLong throws.
            tv_life_time.setText(DateUtil.formatDuringFrom(Long.parseLong(bean.getTimestamp())));
            tv_life_nickname.setText(bean.getNickname());
            tv_life_comment.setText(bean.getText());
            lifeCommentAdapter = new LifeCommentAdapter(1, showDeleted);
            rv_comment_detail.setLayoutManager(new LinearLayoutManager(this));
            rv_comment_detail.setAdapter(lifeCommentAdapter);
            lifeCommentAdapter.setOnItemChildClickListener(this);
            initImage(bean);
            initRefresh();
            // Loads page 0 and needs iPresenter to have been set through getPresenter by now.
            iPresenter.comment2lifelist(bean.getUid(), bean.getId(), pageId, pageSize, f_id);
        }

        // Both touch listeners only hide the keyboard; see onTouch.
        rootLayout.setOnTouchListener(this);
        rv_comment_detail.setOnTouchListener(this);
    }

    @OnClick({R.id.iv_title_back, R.id.tv_send, R.id.iv_life_head_image, R.id.life_comment})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.iv_life_head_image:
                if (ObjectUtils.isNotEmpty(bean)) {
                    startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", bean.getUid()));
                }
                break;
            case R.id.tv_send:
                sendTalk();
                break;
            case R.id.life_comment:
                hideSoftInput();
                break;
        }
    }

    /**
     * Pull-to-refresh is off and only load-more is used. The spinner is finished at once rather
     * than when the response arrives. pageId and loadingMore are set before the request so a
     * failure can roll back: load-more moves pageId from 1 to 2, and onFail returns it to 1.
     */
    private void initRefresh() {
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setOnLoadMoreListener(refreshLayoutbuttom -> {
            if (ObjectUtils.isNotEmpty(bean)) {
                pageId += 1;
                loadingMore = true;
                iPresenter.comment2lifelist(bean.getUid(), bean.getId(), pageId, pageSize, f_id);
            }
            refreshLayoutbuttom.finishLoadMore();
        });
    }

    private void initImage(CommentLifeListBean.ContentBean.DataBean bean) {
        ViewUtils.vip(this, tv_level, bean.getLevel());
        // Portraits that already start with "http" are used as they are; anything else is prefixed
        // with UserManager.getBaseUrl().
        if (bean.getPortrait().startsWith("http")) {
            GlideUtil.loadCircleHeadImage(this, bean.getPortrait(), iv_life_head_image);
        } else {
            GlideUtil.loadCircleHeadImage(this, UserManager.getBaseUrl() + bean.getPortrait(), iv_life_head_image);
        }
    }

    /**
     * Blank or whitespace-only text is rejected with a toast. With replayItem set, the text goes
     * out as a reply carrying that row's id and f_id. Otherwise it is a top-level comment with -1
     * in that slot and the post's life id. Only the top-level path passes through block().
     */
    private void sendTalk() {
        if (TextUtils.isEmpty(et_content.getText().toString().trim())) {
            ToastUtils.showLong("请输入评论内容");
            return;
        }
        if (ObjectUtils.isNotEmpty(replayItem)) {
            iPresenter.commentlife(bean.getUid(), et_content.getText().toString().trim(), bean.getId(), replayItem.getId(), f_id);
        } else {
            if (block()) {
                return;
            }
            if (ObjectUtils.isNotEmpty(bean)) {
                //一级评论
                iPresenter.commentlife(bean.getUid(), et_content.getText().toString().trim(), bean.getId(), -1, bean.getLife_id());
            }
        }
    }

    /**
     * Returns true when less than 2000 ms have passed since the previous call. lastSendMsgTime is
     * updated on every call, blocked or not, so rapid taps keep extending the wait: calls at 0 and
     * 1500 ms return false then true, and a call at 3000 ms is blocked too, because only 1500 ms
     * have passed since the last call.
     */
    public boolean block() {
        long time = System.currentTimeMillis() - lastSendMsgTime;
        boolean block = false;
        if (time < 2000) {
            block = true;
        }
        lastSendMsgTime = System.currentTimeMillis();
        return block;
    }

    @Override
    public void onSubscribe(){
        // The dialog is built once and reused for later requests.
        if (ObjectUtils.isEmpty(loadingDialog)) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "请稍等...");
        }
        loadingDialog.show();
    }


    @Override
    public void onCommentLifeSuccess() {
        if (null == et_content) {
            return;
        }
        // Reloads from page 0 so the new comment appears; pageId is reset because the reply
        // callback uses it to choose between replacing and appending.
        iPresenter.comment2lifelist(bean.getUid(), bean.getId(), 0, pageSize, f_id);
        pageId = 0;
        et_content.setText("");
        // Clearing replayItem makes the next send a top-level comment again.
        replayItem = null;
        ActivitySoftInput.hindSoftInput(LifeCommentDetailActivity.this);
    }

    /**
     * 二级列表
     */
    @Override
    public void onComment2LifeListSuccess(CommentLifeListBean.ContentBean serverReturn) {
        // Cleared before the null check so a finished load-more never stays flagged.
        loadingMore = false;
        if (null == et_content) {
            return;
        }
        if (ObjectUtils.isNotEmpty(serverReturn)) {
            // Page 0 replaces the rows; later pages are appended.
            if (pageId == 0) {
                lifeCommentAdapter.setNewData(serverReturn.getData());
            } else {
                lifeCommentAdapter.addData(serverReturn.getData());
            }
        } else {
            // An empty result on page 0 leaves the list unchanged; only later pages report that
            // there is no more.
            if (pageId != 0) {
                ToastUtils.showShort("没有更多了");
            }
        }

    }

    @Override
    public void onFail(String msg) {
        // Example: load-more moved pageId from 2 to 3 and failed, so it goes back to 2 and the
        // next load-more asks for page 3 again.
        if (loadingMore && pageId > 0) {
            pageId--;
        }
        loadingMore = false;
        ToastUtils.showShort(msg);
    }

    @Override
    public void onComplete(){
        LoadingDialogUtils.closeDialog(loadingDialog);
    }


    @Override
    public void getPresenter(SendLifePresenter.ISendLifePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onCommentLifeListSuccess(CommentLifeListBean.ContentBean serverReturn) {

    }

    @Override
    public void onRmCommentLifeSuccess() {

    }

    @Override
    public void onSendLifeSuccess(int i) {

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
            case R.id.iv_life_head_image:
                startActivity(new Intent(this, UserDetailsActivity.class).putExtra("uid", lifeCommentAdapter.getItem(position).getUid()));
                break;
            // Tapping the reply button or the row itself makes that row the reply target and shows
            // its nickname in the hint.
            case R.id.tv_reply:
            case R.id.lin_life:
                replayItem = lifeCommentAdapter.getItem(position);
                et_content.setHint("@" + replayItem.getNickname() + ": ");
                ActivitySoftInput.showSoftInputFromWindow(LifeCommentDetailActivity.this, et_content);

                break;
            case R.id.tv_deleted:
                // Passes 0 as the dialog's first argument; the dialog reports the user's choice
                // back through delete.
                showDelete(0, position);
                break;
        }
    }

    private void showDelete(int lifeListId, int position) {
        DeleteCommentDialog deleteCommentDialog = new DeleteCommentDialog(this, lifeListId, position);
        deleteCommentDialog.show();
        deleteCommentDialog.setCommentDeleteOnClick(this);
    }

    /**
     * 删除二级评论
     *
     * @param type
     * @param position
     */
    @Override
    public void delete(int type, int position) {
        // Type 1 is ignored, as is a call after unbinding. The row is removed from the adapter
        // right after the request is issued, without waiting for the result.
        if (type != 1 && ObjectUtils.isNotEmpty(bean) && null != et_content) {
            iPresenter.rmcommentlife(lifeCommentAdapter.getItem(position).getId(), bean.getComment_id(), bean.getLife_id());
            lifeCommentAdapter.remove(position);
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        hideSoftInput();
        // Returning false leaves the event unconsumed, so scrolling and clicks still work.
        return false;
    }

    private void hideSoftInput() {
        // Toggling only when the keyboard is visible keeps this from opening it.
        if (KeyboardUtils.isSoftInputVisible(LifeCommentDetailActivity.this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }
}

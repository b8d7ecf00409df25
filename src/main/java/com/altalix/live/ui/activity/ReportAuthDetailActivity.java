/*
 * Shows a list of report reasons fetched through a presenter, then submits a report for the id in
 * the "report" intent extra, using either the tapped reason or typed text. initView creates the
 * presenter, builds the list with a footer that holds a text box, a character counter and a submit
 * button, and requests the reasons. The presenter reports back through showContentMsg, through
 * onSubscribe and onComplete for the loading dialog, and through showSuccess or showFailData.
 * mList holds the reasons and their selected flags, and mLists is the copy the adapter displays;
 * both are rebuilt together.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ReportDataBean;
import com.altalix.live.presenter.activity.reportauthdetail.ReportAuthDetailPresenter;
import com.altalix.live.presenter.activity.reportauthdetail.ReportAuthDetailPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.ReportAdapter;
import com.altalix.live.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;

public class ReportAuthDetailActivity extends BaseActivity implements ReportAuthDetailPresenter.IReportAuthDetailView<ReportAuthDetailPresenter.IReportAuthDetailPresenter>,BaseQuickAdapter.OnItemClickListener{
    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.rv_report)
    RecyclerView rv_report;
    @BindView(R.id.tv_title)
    TextView title;
    private ReportAdapter mReportAdapter;
    /**
     * Source list of reason items; selection flags are changed here and then copied into mLists.
     */
    private ArrayList<ReportDataBean> mList=new ArrayList<>();;
    /**
     * The adapter was built with this exact instance, so it is cleared and refilled rather than
     * replaced, or the adapter would stop seeing updates.
     */
    private ArrayList<ReportDataBean> mLists=new ArrayList<>();
    private ReportAuthDetailPresenter.IReportAuthDetailPresenter iPresenter;
    private EditText edtext;
    private TextView tv_text_num;
    private Dialog loadingDialog;
    /**
     * Id of the reported target, read from the "report" extra; it is -1 when the extra is absent.
     */
    private int stringExtra;
    private int position;
    /**
     * Becomes true on the first reason tap and is never reset, so once a reason has been picked,
     * upLoad ignores the typed text.
     */
    private boolean tag = false;

    @Override
    protected int getLayout() {
        return R.layout.activity_report_auth_detail;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // iPresenter is assigned only in getPresenter, so the accusationmsgs call below relies on
        // that callback having run during this constructor.
        new ReportAuthDetailPresenterImp(this);
        initVeiw();
        iPresenter.accusationmsgs(UserManager.getUserId(),UserManager.getUserToken());
    }

    private void initVeiw() {
        title.setText("举报");
        mReportAdapter = new ReportAdapter(mLists);
        rv_report.setLayoutManager(new LinearLayoutManager(this));
        rv_report.setAdapter(mReportAdapter);
        stringExtra = getIntent().getIntExtra("report", -1);
        addFooter();
    }

    private void addFooter() {
        // The footer goes below the last reason and scrolls with the list.
        View foot = getLayoutInflater().inflate(R.layout.buttom_rv_linear, null);
         edtext = foot.findViewById(R.id.edtext);
        Button bt_config = foot.findViewById(R.id.bt_config);
        tv_text_num = foot.findViewById(R.id.tv_text_num);
        mReportAdapter.addFooterView(foot);
        bt_config.setOnClickListener(view -> upLoad());
        titleBack.setOnClickListener(view -> {
            finish();
        });
        mReportAdapter.setOnItemClickListener(this);
        edtextOnClick();
    }

    private void upLoad() {
        // Nothing is sent while no reasons have loaded. A tapped reason wins over typed text;
        // without one, non-empty text is sent, and empty text only shows a toast asking the user
        // to pick a reason or write one.
        if (ObjectUtils.isNotEmpty(mList) && ObjectUtils.isNotEmpty(stringExtra)) {
            if (tag) {
                iPresenter.accusation(stringExtra,mLists.get(position).getContent());
            } else {
                if (edtext.getText().toString().length() > 0) {
                    iPresenter.accusation(stringExtra,edtext.getText().toString());
                } else {
                    ToastUtils.showShort("请选择举报标签或填写举报内容");
                }
            }
        }
    }


    private void edtextOnClick() {
        edtext.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                int length = editable.toString().length();
                // The counter shows the length out of 80 and stops updating past that, so typing
                // 81 characters leaves it showing "80/80".
                if (length < 81) {
                    tv_text_num.setText(length + "/" + 80);
                }
            }
        });
    }


    @Override
    public void showSuccess() {
        ToastUtils.showShort("举报成功");
        finish();
    }

    @Override
    public void showContentMsg(List<String> data) {
        try {
            // Both lists are emptied first so a repeated response does not duplicate reasons; each
            // reason starts unselected.
            mList.clear();
            mLists.clear();
            if (ObjectUtils.isNotEmpty(data)) {
                for (String datum : data) {
                    mList.add(new ReportDataBean(datum,false));
                }
                mLists.addAll(mList);
            }
            mReportAdapter.notifyDataSetChanged();
        } catch (Exception e) {
        }
    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void onSubscribe() {
        // A new dialog is created on every subscribe and stored here, so onComplete closes the
        // most recent one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);

    }


    @Override
    public void getPresenter(ReportAuthDetailPresenter.IReportAuthDetailPresenter presenter) {
        iPresenter=presenter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        try {
            // mLists is rebuilt from mList after the flags change. The tapped item is marked
            // selected, and every item whose content differs is unselected, so an item with the
            // same text as the tapped one keeps whatever flag it had.
            mLists.clear();
            this.position = position;
            tag = true;
            mList.get(position).setSelected(true);
            for (int i = 0; i < mList.size(); i++) {
                if (!mList.get(position).getContent().equals(mList.get(i).getContent())) {
                    mList.get(i).setSelected(false);
                }
            }

            mLists.addAll(mList);
            mReportAdapter.notifyDataSetChanged();
        } catch (Exception e) {

        }
    }
}

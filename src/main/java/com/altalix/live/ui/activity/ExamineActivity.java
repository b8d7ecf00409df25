/*
 * Shows the outcome of a review. It asks the presenter for prompt(1), and onSuccess writes the
 * returned text and the apply_wx value into two text views. The boolean intent extra "isDestory"
 * decides where leaving goes. When it is true, the back icon, the confirm button and the system
 * back key start MainActivity with FLAG_ACTIVITY_CLEAR_TOP. Otherwise the icon and the button just
 * finish the activity.
 */
package com.altalix.live.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.ExamineBean;
import com.altalix.live.presenter.activity.examine.ExaminePresenter;
import com.altalix.live.presenter.activity.examine.ExaminePresenterImp;

public class ExamineActivity extends BaseActivity implements ExaminePresenter.IExamineView<ExaminePresenter.IExaminePresenter> {
    @BindView(R.id.tv_context)
    TextView tv_context;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    private ExaminePresenter.IExaminePresenter iPresenter;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_config)
    Button bt_config;
    @BindView(R.id.iv_back)
    ImageView iv_title_back;
    /**
     * Read once from the "isDestory" extra and false when the extra is absent.
     */
    private boolean isDestory;


    @Override
    protected int getLayout() {
        return R.layout.activity_examine;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        // iPresenter is assigned only in getPresenter, and the prompt call in initView() depends
        // on it.
        new ExaminePresenterImp(this);
        initView();
    }

    private void initView() {
        isDestory = getIntent().getBooleanExtra("isDestory", false);
        tv_title.setText("审核结果");
        iPresenter.prompt(1);
    }


    @OnClick({R.id.iv_back, R.id.bt_config})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.bt_config:
                if (isDestory) {
                    startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                } else {
                    finish();
                }
                break;
        }
    }

    @Override
    public void onSubscribe() {

    }

    @Override
    public void onSuccess(ExamineBean.ContentBean bean) {
        // Any exception, such as a null bean, is swallowed and leaves both texts unchanged.
        try {
            tv_context.setText(bean.getData());
            tv_wx.setText(bean.getApply_wx());
        } catch (Exception e) {

        }

    }

    @Override
    public void onFailData(String msg) {

    }

    @Override
    public void onComplete() {

    }

    @Override
    public void getPresenter(ExaminePresenter.IExaminePresenter iPresenter) {
        this.iPresenter = iPresenter;
    }

    @Override
    public void onBackPressed() {
        // Default back handling runs before the flag is checked.
        super.onBackPressed();
        if (isDestory) {
            startActivity(new Intent(this, MainActivity.class).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        } else {
            super.onBackPressed();
        }
    }
}

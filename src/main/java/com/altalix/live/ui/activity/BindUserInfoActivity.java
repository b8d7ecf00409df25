/*
 * Makes the user complete a profile before entering the app, and there is no way to back out. It
 * pre-fills nickname, gender and avatar from the user bean in the Intent extra "userinfo". The
 * user then picks a gender, a birthday and optionally a new avatar. Gender clicks write straight
 * into that bean, and the birthday picker fills both the label and the time field. initConfig
 * checks these before calling the presenter's setdetails. On onSucess the returned user is saved,
 * MainActivity is started and this screen finishes. An avatar upload runs on its own path through
 * PictureSelectorUtils once an image comes back in onActivityResult.
 */
package com.altalix.live.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.dialog.HeadImageDialog;
import com.altalix.live.presenter.activity.binduserinfo.BindUserInfoIPresenter;
import com.altalix.live.presenter.activity.binduserinfo.BindUserInfoPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;

import java.util.Calendar;
import java.util.List;

public class BindUserInfoActivity extends BaseActivity implements BindUserInfoIPresenter.IBindUserInfoView<BindUserInfoIPresenter.IBindUserInfoPresenter> {

    /**
     * Bean from the launching Intent that also holds the current gender choice, where -1 means
     * none chosen. Without it, gender clicks only toggle the buttons and initConfig does nothing.
     */
    private UserInfoBean.ContentBean.UserBean userinfo;

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.rb_man)
    RadioButton rb_man;
    @BindView(R.id.rb_woman)
    RadioButton rb_woman;
    @BindView(R.id.bt_finish)
    Button bt_finish;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.et_nickname)
    EditText et_nickname;
    @BindView(R.id.et_birthday)
    TextView et_birthday;
    private Dialog loadingDialog;
    /**
     * Assigned only in getPresenter; initConfig calls through it.
     */
    private BindUserInfoIPresenter.IBindUserInfoPresenter iBindUserInfoPresenter1;
    /**
     * Birthday value sent to setdetails, produced by DateUtil.getTime. It stays null until a date
     * is picked, while et_birthday shows DateUtil.getBirthDay of the same date.
     */
    private String time;
@Override
protected void initView(Bundle savedInstanceState) {
    // Swipe-back is disabled and onBackPressed is empty, so in this class the screen finishes only
    // from onSucess.
    getSwipeBackLayout().setEnableGesture(false);
    new BindUserInfoPresenterImp(this);
    PictureSelectorUtils.initPhotoError();
    init();
}

    @Override
    protected int getLayout() {
        return R.layout.activity_bind_user_info;
    }

    private void init() {
        // The back arrow is hidden to match the disabled back navigation.
        iv_title_back.setVisibility(View.GONE);
        tv_title.setText("完善个人资料");
        userinfo = (UserInfoBean.ContentBean.UserBean) getIntent().getSerializableExtra("userinfo");
        // With no bean nothing is pre-filled, and a toast asks the user to log out and log in
        // again.
        if (ObjectUtils.isEmpty(userinfo)) {
            ToastUtils.showShort("请退出重新登录");
        } else {
            // Gender -1 leaves both buttons as the layout sets them; 1 checks male and 0 checks
            // female.
            if (userinfo.getGender() != -1) {
                rb_man.setChecked(userinfo.getGender() == 1);
                rb_woman.setChecked(userinfo.getGender() == 0);
            }
            et_nickname.setText(userinfo.getNickname());
            // Absolute addresses are loaded as they are; anything else is prefixed with
            // UserManager's base URL.
            if (userinfo.getPortrait().startsWith("http")) {
                GlideUtil.loadCircleHeadImage(this, userinfo.getPortrait(),iv_head);
            } else {
                GlideUtil.loadCircleHeadImage(this, UserManager.getBaseUrl() + userinfo.getPortrait(),iv_head);
            }
        }
    }

    /**
     * Left empty so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed() {

    }

    @OnClick({R.id.rb_man, R.id.rb_woman, R.id.bt_finish, R.id.iv_head, R.id.et_birthday})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.rb_man:
                // Both buttons are set by hand and the bean is updated, so initConfig's gender
                // check sees the choice.
                rb_man.setChecked(true);
                rb_woman.setChecked(false);
                if (userinfo != null) {
                    userinfo.setGender(1);
                }
                break;
            case R.id.rb_woman:
                rb_man.setChecked(false);
                rb_woman.setChecked(true);
                if (userinfo != null) {
                    userinfo.setGender(0);
                }
                break;
            case R.id.bt_finish:
                initConfig();
                break;
            case R.id.iv_head:
                replaceHeadImage();
                break;
            case R.id.et_birthday:
                // The nickname field's soft keyboard is hidden first so it does not cover the
                // picker.
                if (KeyboardUtils.isSoftInputVisible(this)) {
                    KeyboardUtils.toggleSoftInput();
                }
                birthdayDialog();
                break;
        }
    }
    /**
     * Opens a year-month-day picker limited to the two dates below; confirming a date writes both
     * the label and time.
     */
    private void birthdayDialog() {
        Calendar startDate = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 here and in the end date is February.
        startDate.set(1980, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The end year is the first four characters of DateUtil.getNowDate minus 18, e.g. year Y
        // gives Y-18, so the latest birthday on offer is at least 18 years back.
        endDate.set(Integer.parseInt(DateUtil.getNowDate().substring(0, 4)) - 18, 1, 1);
        // Only year, month and day wheels are shown, as the boolean array selects; the lambda runs
        // on confirm.
        TimePickerView timePickerView = new TimePickerView.Builder(this, (date, v) -> {
            et_birthday.setText(DateUtil.getBirthDay(date));
            time = DateUtil.getTime(date);
        }).setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setRangDate(startDate, endDate)
                .isCenterLabel(false)
                .build();
        timePickerView.show();
    }

    /**
     * Does nothing without a bean. Checks nickname, then gender, then the birthday label, and
     * sends only the trimmed nickname, time and gender, with null or 0 for every other argument.
     */
    private void initConfig() {
        if (ObjectUtils.isNotEmpty(userinfo)) {
            if (TextUtils.isEmpty(et_nickname.getText().toString().trim())) {
                ToastUtils.showShort("请填写昵称");
            } else if (userinfo.getGender() == -1) {
                ToastUtils.showShort("请选择性别");
            } else if (ObjectUtils.isEmpty(et_birthday.getText().toString().trim())) {
                ToastUtils.showShort("请填写生日");
            } else {
                iBindUserInfoPresenter1.setdetails(null, 0, 0, et_nickname.getText().toString().trim(), time, null, null, userinfo.getGender(), null);
            }
        }
    }

    @Override
    public void onSucess(UserInfoBean.ContentBean.UserBean userl) {
        ToastUtils.showShort("保存成功");
        UserManager.saveUser(userl);
        ActivityUtils.startActivity(MainActivity.class);
        UserManager.setNewRegisterHintGuide();
        finish();
    }

    @Override
    public void showData(String content) {
        ToastUtils.showShort(content);
    }

    @Override
    public void showFailData(String content) {
        // Failure closes the loading dialog here as well as in onComplete.
        ToastUtils.showShort(content);
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void onSubscribe() {
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        loadingDialog.show();
    }

    @Override
    public void detailSex(DetailsexBean.ContentBean.UserBean bean) {
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(BindUserInfoIPresenter.IBindUserInfoPresenter presenter) {
        this.iBindUserInfoPresenter1 = presenter;
    }
    private void replaceHeadImage() {
        // Dialog offering camera or album; request codes 2 and 3 match the cases read in
        // onActivityResult.
        HeadImageDialog headImageDialog = new HeadImageDialog(this, false);
        headImageDialog.show();
        //获取选择图片的回调接口
        headImageDialog.setTakePhoto(new HeadImageDialog.TakePhoto() {
            @Override
            public void takePhoto() {
                PictureSelectorUtils.takeCreame(BindUserInfoActivity.this,2,true);
            }

            @Override
            public void selectAlbum() {
                PictureSelectorUtils.takeAlbum(BindUserInfoActivity.this,3,true);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so cancelled picks change nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                //选择或者拍摄头像
                case 2:
                case 3:
                    // Camera and album results are read the same way and passed with iv_head to
                    // takeAlbumResult, which reports a successful upload through UpImageListener.
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    PictureSelectorUtils.takeAlbumResult(null, BindUserInfoActivity.this, iv_head, selectList, 1, 0, new UpImageListener() {
                        @Override
                        public void onSuccess() {
                            ToastUtils.showShort("上传成功");
                        }
                    });
                    break;
            }
        }
    }

}

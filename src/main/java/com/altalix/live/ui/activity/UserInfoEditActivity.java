/*
 * Lets the signed-in user edit their profile: the portrait, nickname, gender, birthday, height,
 * weight, city and a signature of up to 50 characters. On start it asks the presenter for the
 * user's details, and detailSex stores the reply in bean and fills the views through init, which
 * also copies the editable fields into the shared snapshot oldBean. Each picker or dialog writes
 * its result into both the matching view and bean. Save checks the views and sends bean through
 * setdetails. Back compares bean with oldBean, and if they differ it asks whether to submit before
 * closing.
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
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.DetailsexBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.dialog.ChatPriceDialog;
import com.altalix.live.dialog.HeightAndWeightDialog;
import com.altalix.live.dialog.ReplaceNameDialog;
import com.altalix.live.presenter.activity.binduserinfo.BindUserInfoIPresenter;
import com.altalix.live.presenter.activity.binduserinfo.BindUserInfoPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.ActivitySoftInput;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.GlideUtil;
import com.altalix.live.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UserInfoEditActivity extends BaseActivity implements BindUserInfoIPresenter.IBindUserInfoView<BindUserInfoIPresenter.IBindUserInfoPresenter> {
    @BindView(R.id.iv_user_header_icon)
    ImageView iv_user_header_icon;
    @BindView(R.id.tv_user_nickname)
    TextView tv_user_nickname;
    @BindView(R.id.tv_user_sex)
    TextView tv_user_sex;
    @BindView(R.id.tv_user_height)
    TextView tv_user_height;
    @BindView(R.id.tv_user_weight)
    TextView tv_user_weight;
    @BindView(R.id.tv_user_age)
    TextView tv_user_age;
    @BindView(R.id.tv_user_city)
    TextView tv_user_city;
    @BindView(R.id.et_user_signature)
    EditText et_user_signature;
    @BindView(R.id.tv_text_num)
    TextView tv_text_num;
    @BindView(R.id.ll_user_nickname)
    LinearLayout ll_user_nickname;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.bt_user_info_save)
    Button bt_user_info_save;
    @BindView(R.id.ll_user_sex)
    LinearLayout ll_user_sex;
    @BindView(R.id.ll_user_age)
    LinearLayout ll_user_age;
    @BindView(R.id.tv_age)
    TextView tv_age;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.ll_user_height)
    LinearLayout ll_user_height;
    @BindView(R.id.ll_user_weight)
    LinearLayout ll_user_weight;
    /**
     * Province names for the city picker, filled by DateUtil.parseData; options2Items,
     * options3Items and optionsAdcode are indexed in parallel with it, so the same (options1,
     * options2, options3) path selects the matching name and area code.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Same three-level shape as options3Items, but each leaf holds the area code of that district
     * rather than its name.
     */
    private ArrayList<ArrayList<ArrayList<String>>> optionsAdcode = new ArrayList<>();
    /**
     * Editable copy of the user's details, null until detailSex receives a non-empty reply; every
     * handler that writes to it runs after that point.
     */
    private DetailsexBean.ContentBean.UserBean bean;
    /**
     * Static, so a single instance is shared by every UserInfoEditActivity and is overwritten by
     * each call to init; it holds the values that showConfig compares against.
     */
    private static final UserHomeBean.ContentBean.UserBean oldBean = new UserHomeBean.ContentBean.UserBean();//原始值
    /**
     * City code picked in this session; initConfig falls back to bean's stored code when it is
     * empty.
     */
    private String city_code;
    /**
     * Holds the gender label shown in tv_user_sex, not the numeric code; initConfig maps "女" to 0
     * and any other text to 1.
     */
    private String gender = "";
    private BindUserInfoIPresenter.IBindUserInfoPresenter iPresenter;
    private Dialog loadingDialog;

    @Override
    protected int getLayout() {
        return R.layout.activity_user_info_edit;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        // The new presenter is not kept here; iPresenter is only assigned in getPresenter, so the
        // detailsex call on the next line relies on the presenter having called getPresenter back
        // during construction.
        new BindUserInfoPresenterImp(this);
        tv_title.setText("编辑资料");
        iPresenter.detailsex(UserManager.getSPUser().getUid());
        // Sets up the character counter while the signature field is still empty; detailSex later
        // fills the field, which fires the watcher and updates the count.
        edtextOnClick();
    }

    //初始化数据
    private void init() {
        // The snapshot is taken from the server values before any edits, so showConfig can detect
        // changes; the signature is trimmed because the text watcher stores trimmed text in bean.
        oldBean.setCity(bean.getCity());
        oldBean.setCity_code(bean.getCity_code());
        oldBean.setWeight(bean.getWeight());
        oldBean.setHeight(bean.getHeight());
        oldBean.setSignature(bean.getSignature() == null ? null : bean.getSignature().trim());
        oldBean.setNickname(bean.getNickname());
        if (ObjectUtils.isNotEmpty(bean)) {
            // A portrait that starts with "http" is used as is; any other value is treated as a
            // path relative to UserManager's base URL.
            if (bean.getPortrait().startsWith("http")) {
                GlideUtil.loadHeadImage(this, bean.getPortrait(), iv_user_header_icon, false);
            } else {
                GlideUtil.loadHeadImage(this, UserManager.getBaseUrl() + bean.getPortrait(), iv_user_header_icon, false);
            }
            tv_user_nickname.setText(bean.getNickname());
            // Gender 0 shows the female label, and every other value, including -1, shows the male
            // label.
            tv_user_sex.setText(bean.getGender() == 0 ? "女" : "男");
            gender = bean.getGender() == 0 ? "女" : "男";
            // -1 means gender and birthday are not set yet, so the labels invite input; otherwise
            // they mark the fields as fixed, which matches the checks in the ll_user_sex and
            // ll_user_age click handlers.
            tv_sex.setText(bean.getGender() == -1 ? "性别" : "性别(不可修改)");
            tv_age.setText(bean.getGender() == -1 ? "生日" : "年龄(不可修改)");
            tv_user_weight.setText(String.valueOf(bean.getWeight()));
            tv_user_height.setText(String.valueOf(bean.getHeight()));
            // The age row shows the numeric age at first; once a birthday is picked it shows
            // DateUtil.getBirthDay's text instead.
            tv_user_age.setText(String.valueOf(bean.getAge()));
            tv_user_city.setText(bean.getCity());
            et_user_signature.setText(bean.getSignature());
        }
    }

    @OnClick({R.id.iv_title_back, R.id.iv_user_header_icon, R.id.ll_user_nickname, R.id.ll_user_city, R.id.bt_user_info_save, R.id.ll_user_sex, R.id.ll_user_age, R.id.ll_user_height, R.id.ll_user_weight})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                showConfig();
                break;
            //完成
            case R.id.bt_user_info_save:
                initConfig();
                break;
            //选择城市
            case R.id.ll_user_city:
                onSoftKeyStop();
                // The picker lists are rebuilt from DateUtil.parseData on every tap, before
                // showPickerView hands them to the wheel.
                DateUtil.parseData(this, options1Items, options2Items, options3Items, optionsAdcode);
                showPickerView();
                break;
            //头像
            case R.id.iv_user_header_icon:
                ActivityUtils.startActivity(EditHeadImageActivity.class);
                break;
            //昵称
            case R.id.ll_user_nickname:
                replaceName();
                break;
            //性别
            case R.id.ll_user_sex:
                // Gender can only be chosen while it is still -1; once set, the user is told to
                // contact customer service.
                if (ObjectUtils.isNotEmpty(bean)) {
                    if (bean.getGender() == -1) {
                        selectSex();
                    } else{
                        ToastUtils.showLong("如需修改,请联系客服！");
                    }
                }
                break;
            case R.id.ll_user_age:
                onSoftKeyStop();
                // The birthday picker opens only while gender is unset (-1); otherwise the tap
                // does nothing beyond hiding the keyboard.
                if (ObjectUtils.isNotEmpty(bean) && bean.getGender() == -1) {
                    ActivitySoftInput.hindSoftInput(this);
                    birthdayDialog();
                }
                break;
            case R.id.ll_user_height:
                // The current text is passed as the dialog's starting value; type 0 edits height
                // and 1 edits weight.
                heightAndWeight(0, tv_user_height.getText().toString());
                break;
            case R.id.ll_user_weight:
                heightAndWeight(1, tv_user_weight.getText().toString());
                break;
        }
    }

    //停止键盘
    private void onSoftKeyStop() {
        // toggleSoftInput flips the keyboard, so it is called only when the keyboard is visible;
        // otherwise it would open it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    //返回时判断资料是否有修改
    private void showConfig() {
        // An empty or whitespace-only signature closes the screen straight away, before any
        // comparison with the snapshot.
        if (et_user_signature.getText().toString().trim().equals("")) {
            finish();
            return;
        }
        //其当前值没有去改变的时候可直接返回
        if (StringUtils.equals(oldBean.getNickname(), bean.getNickname()) && oldBean.getHeight() == bean.getHeight() && oldBean.getWeight() == bean.getWeight() && StringUtils.equals(oldBean.getCity(), bean.getCity()) && StringUtils.equals(oldBean.getSignature(), bean.getSignature())) {
            finish();
            return;
        }
        LoadingDialogUtils.closeDialog(loadingDialog);
        // The prompt can't be dismissed by tapping outside. Submit sends bean with an empty first
        // argument, where initConfig passes city_code, and the screen then closes only if onSucess
        // runs; Cancel closes without saving.
        new AlertDialog.Builder(this)
                .setCancelable(false)
                .setMessage("您修改的资料是否需要更新？")
                //提交资料更新
                .setPositiveButton("提交", (dialog, which) -> iPresenter.setdetails("", bean.getHeight(), bean.getWeight(),
                        bean.getNickname(), bean.getBirthday(), bean.getCity_code(),
                        bean.getCity(), bean.getGender(), bean
                                .getSignature()))
                .setNegativeButton("取消", (dialog, which) -> finish())
                .show();
    }

    /**
     * 显示选择时间的dialog
     */
    private void birthdayDialog() {
        Calendar date = Calendar.getInstance();
        // Calendar months are zero-based, so month 1 is February; the earliest date offered is 1
        // February 1980.
        date.set(1980, 1, 1);
        Calendar endDate = Calendar.getInstance();
        // The latest date is 1 February of the current year minus 18, with the year read from the
        // first four characters of DateUtil.getNowDate(); a current year Y gives Y-18.
        endDate.set(Integer.parseInt(DateUtil.getNowDate().substring(0, 4)) - 18, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this, (date1, v) -> {
            tv_user_age.setText(DateUtil.getBirthDay(date1));
            // The view gets the display text, while bean keeps the value from DateUtil.getTime,
            // which is what setdetails later sends.
            bean.setBirthday(DateUtil.getTime(date1));
        }).setType(new boolean[]{true, true, true, false, false, false})// 只显示年月日
                .setCancelText("取消")//取消按钮文字
                .setSubmitText("确定")//确认按钮文字
                .setContentSize(18)//滚轮文字大小
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.black))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项的颜色
                .setRangDate(date, endDate)
                .isCenterLabel(false)
                .build();
        pvTime.show();
    }

    /**
     * 选择性别
     */
    private void selectSex() {
        // A ChatPriceDialog built with mode 3 serves as the gender chooser; the confirmed text
        // becomes both the label and gender.
        ChatPriceDialog chatPriceDialog = new ChatPriceDialog(this, 3);
        chatPriceDialog.show();
        chatPriceDialog.setDialogCustomListener(new ChatPriceDialog.DialogCustomCallback() {
            @Override
            public void onClickCancel() {
                chatPriceDialog.dismiss();
            }

            @Override
            public void onClickConfirm(String message) {
                //保存
                tv_user_sex.setText(message);
                gender = message;
                chatPriceDialog.dismiss();
            }
        });
    }

    /**
     * 修改昵称
     */
    private void replaceName() {
        if (ObjectUtils.isNotEmpty(bean)) {
            // Mode 0 with the nickname currently shown as the dialog's starting text.
            ReplaceNameDialog replaceNameDialog = new ReplaceNameDialog(0, this, tv_user_nickname.getText().toString());
            replaceNameDialog.show();
            replaceNameDialog.setReplaceNameOnClick(new ReplaceNameDialog.ReplaceNameOnClick() {
                @Override
                public void config() {
                    // Called by the dialog when the user confirms without a name; the dialog stays
                    // open.
                    ToastUtils.showShort("请输入更改昵称");
                }

                @Override
                public void configName(String name) {
                    tv_user_nickname.setText(name);
                    // Only the nickname is written to bean here; it is sent to the server later,
                    // by Save or by the back-button prompt.
                    bean.setNickname(name);
                    replaceNameDialog.dismiss();
                }

                @Override
                public void onStop() {
                    onSoftKeyStop();
                }
            });
        }
    }

    /**
     * 修改身高体重
     *
     * @param type 0为身高，1 为体重
     */
    private void heightAndWeight(int type, String weightAndHeight) {
        HeightAndWeightDialog dialog = new HeightAndWeightDialog(type, this, weightAndHeight);
        dialog.show();
        dialog.setHeightAndWeightClick(new HeightAndWeightDialog.HeightAndWeightClick() {
            @Override
            public void config(String heightAndWeight) {
                if (type == 0) {
                    tv_user_height.setText(heightAndWeight);
                    // Integer.parseInt throws NumberFormatException on non-numeric text, so this
                    // relies on the dialog returning digits.
                    bean.setHeight(Integer.parseInt(heightAndWeight));
                } else {
                    tv_user_weight.setText(heightAndWeight);
                    bean.setWeight(Integer.parseInt(heightAndWeight));
                }
            }

            @Override
            public void onStop() {
                onSoftKeyStop();
            }
        });
    }


    /**
     * 城市选择
     */
    private void showPickerView() {
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(this, (options1, options2, options3, v) -> {
            // The displayed city joins the three level names with no separator; for indexes (2, 0,
            // 1) it is options1Items[2] + options2Items[2][0] + options3Items[2][0][1].
            String tx = options1Items.get(options1) + options2Items.get(options1).get(options2) + options3Items.get(options1).get(options2).get(options3);
            tv_user_city.setText(tx);
            // The code comes from the same index path, so the name and code always refer to the
            // same district.
            city_code = optionsAdcode.get(options1).get(options2).get(options3);
            bean.setCity_code(city_code);
            bean.setCity(tv_user_city.getText().toString().trim());
        })
                .setTitleText("城市选择")
                .setSubmitColor(getResources().getColor(R.color.black))//确定按钮文字颜色
                .setDividerColor(getResources().getColor(R.color.black))//设置分割线的颜色
                .setTextColorCenter(getResources().getColor(R.color.black))//设置选中项的颜色
                .build();
        // Must be given the same lists whose indexes the selection callback above reads.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();
    }

    @Override
    public void onSucess(UserInfoBean.ContentBean.UserBean bean) {
        ToastUtils.showShort("保存成功");
        // The user object returned by the server replaces the stored user before the screen
        // closes.
        UserManager.saveUser(bean);
        finish();
    }

    @Override
    public void showData(String msg) {
        ToastUtils.showShort(msg);
    }

    @Override
    public void showFailData(String msg) {
        ToastUtils.showShort(msg);
        // Only the failure path closes the loading dialog here; a successful run relies on
        // onComplete.
        if (loadingDialog != null) {
            LoadingDialogUtils.closeDialog(loadingDialog);
        }
    }

    @Override
    public void detailSex(DetailsexBean.ContentBean.UserBean userBean) {
        // A null tv_age means the bound views are gone, so a reply that arrives then is ignored
        // instead of calling init.
        if (tv_age == null) {
            return;
        }
        if (ObjectUtils.isNotEmpty(userBean)) {
            bean = userBean;
            init();
        }
    }

    @Override
    public void onSubscribe() {
        // A new dialog is created on every request, and loadingDialog keeps only the latest one.
        loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "上传中...");
        loadingDialog.show();
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(BindUserInfoIPresenter.IBindUserInfoPresenter iBindUserInfoPresenter) {
        this.iPresenter = iBindUserInfoPresenter;
    }


    private void initConfig() {
        if (ObjectUtils.isNotEmpty(bean)) {
            try {
                // The fields are checked in a fixed order, and only the first empty one is
                // reported; nothing is sent until all five are non-empty.
                if (tv_user_nickname.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写昵称");
                } else if (tv_user_height.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写身高");
                } else if (tv_user_weight.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写体重");
                } else if (et_user_signature.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写签名");
                } else if (tv_user_age.getText().toString().trim().equals("")) {
                    ToastUtils.showShort("请填写年龄");
                } else {
                    //若改变城市会进行更改
                    String city = tv_user_city.getText().toString().trim().equals("") ? "火星" : tv_user_city.getText().toString().trim();
                    // The label is mapped back to a code here, so a gender still unset (-1) is
                    // sent as 1 when the label reads "男".
                    bean.setGender(gender.equals("女") ? 0 : 1);
                    if (ObjectUtils.isEmpty(city_code)) {
                        city_code = bean.getCity_code();
                    }
                    bean.setCity_code(city_code);
                    bean.setCity(city);
                    // city_code is passed both as the first argument and, through bean, as the
                    // sixth.
                    iPresenter.setdetails(city_code, bean.getHeight(), bean.getWeight(),
                            bean.getNickname(), bean.getBirthday(), bean.getCity_code(),
                            bean.getCity(), bean.getGender(), bean
                                    .getSignature());
                }
            } catch (Exception e) {

            }
        }
    }

    private void edtextOnClick() {
        // Shows the starting count, such as "0/50" for an empty field.
        tv_text_num.setText(et_user_signature.getText().toString().length() + "/50");
        et_user_signature.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                int index = s.toString().length();
                // Lengths up to 50 update the label, so 50 characters show "50/50"; at 51 or more
                // the label keeps its last value.
                if (index < 51) {
                    tv_text_num.setText(index + "/50");
                }
                if (null != bean) {
                    // bean stores the trimmed text, while the counter above counts the raw text,
                    // spaces included.
                    bean.setSignature(et_user_signature.getText().toString().trim());
                }
            }
        });
    }
}

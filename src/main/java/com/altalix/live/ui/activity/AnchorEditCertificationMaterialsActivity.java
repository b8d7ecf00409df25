/*
 * Collects an anchor's certification profile and submits it through the presenter: avatar,
 * nickname, WeChat id, sex, birthday with derived constellation, city with its code, a recorded
 * video and an identity check. Each row click opens a dialog, picker or child activity, and their
 * results land in the TextViews and in isPhoto, idCard, time and city_code. config reads these
 * back, stops at the first missing item with a toast, and then calls applyanchor. The presenter's
 * callbacks show and close a loading dialog, toast errors, and open the review screen on success.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.OptionsPickerView;
import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.callback.UpImageListener;
import com.altalix.live.dialog.ChatPriceDialog;
import com.altalix.live.dialog.HeadImageDialog;
import com.altalix.live.dialog.ReplaceNameDialog;
import com.altalix.live.presenter.activity.authorcontractdetail.AuthorContractDetailPresenter;
import com.altalix.live.presenter.activity.authorcontractdetail.AuthorContractDetailPresenterImp;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.Constant;
import com.altalix.live.utils.DateUtil;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.PictureSelectorUtils;
import com.altalix.live.utils.RandomUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 主播资料编辑
 */

public class AnchorEditCertificationMaterialsActivity extends BaseActivity implements AuthorContractDetailPresenter.IAuthorContractDetailView<AuthorContractDetailPresenter.IAuthorContractDetailPresenter> {

    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.bt_agree)
    TextView bt_agree;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_nick_name)
    TextView tv_nick_name;
    @BindView(R.id.tv_wx)
    TextView tv_wx;
    @BindView(R.id.iv_head)
    ImageView iv_head;
    @BindView(R.id.tv_head_tip)
    TextView tv_head_tip;
    @BindView(R.id.tv_birthday)
    TextView tv_birthday;
    @BindView(R.id.tv_constellation)
    TextView tv_constellation;
    @BindView(R.id.tv_identity)
    TextView tv_identity;

    @BindView(R.id.lin_anchor_nick_name)
    LinearLayout lin_anchor_nick_name;
    @BindView(R.id.lin_anchor_birthday)
    LinearLayout lin_anchor_birthday;
    @BindView(R.id.lin_anchor_wx)
    LinearLayout lin_anchor_wx;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.lin_anchor_constellation)
    LinearLayout lin_anchor_constellation;
    @BindView(R.id.lin_anchor_identity)
    LinearLayout lin_anchor_identity;
    @BindView(R.id.tv_city)
    TextView tv_city;
    @BindView(R.id.lin_anchor_city)
    LinearLayout lin_anchor_city;
    @BindView(R.id.lin_anchor_video)
    LinearLayout lin_anchor_video;
    @BindView(R.id.lin_anchor_sex)
    LinearLayout lin_anchor_sex;
    /**
     * Parallel lists filled by DateUtil.parseData and indexed as [level1][level2][level3];
     * optionsAdcode must keep the same shape as options3Items because the picker reads both with
     * the same three indices.
     */
    private List<String> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> optionsAdcode = new ArrayList<>();

    /**
     * Set only by the upload success callback, not when an image is merely picked.
     */
    private boolean isPhoto;//头像是否已上传
    /**
     * Set when the identity activity returns RESULT_OK for request 104.
     */
    private boolean idCard;//是否已经写入身份证
    /**
     * Generated once per screen in initView and passed to whichever video activity opens, so
     * repeated video attempts share the same code.
     */
    private String say_code;

    private AuthorContractDetailPresenter.IAuthorContractDetailPresenter iAuthorContractDetailPresenters;
    private Dialog loadingDialog; //加载dialog

    /**
     * Derived in config from tv_sex: "女" gives 0 and any other text, including an empty one, gives
     * 1.
     */
    private int gender=0;

    /**
     * Set together with tv_city by the city picker; null until a city is chosen.
     */
    private String city_code;//城市编码

    /**
     * Birthday in the form DateUtil.getTime produces, sent to applyanchor; it is written in the
     * same callback as tv_birthday, so config's birthday check also guarantees it is set.
     */
    private String time;

    @Override
    protected void initView(Bundle savedInstanceState) {
        // The photo-error setup runs only on API levels above N (24).
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.N){
            PictureSelectorUtils.initPhotoError();
        }
        // the presenter hands itself back through getPresenter()
        new AuthorContractDetailPresenterImp(this);
        // The code is fixed here, before any video row click can read it.
        say_code = RandomUtils.rstrd();
        tv_title.setText(getResources().getText(R.string.anchor_materials));

    }

    @Override
    protected int getLayout() {
        return R.layout.activity_anchor_edit_certification_materials;
    }

    @OnClick({R.id.iv_title_back, R.id.iv_head, R.id.lin_anchor_nick_name,
            R.id.lin_anchor_wx, R.id.lin_anchor_birthday, R.id.lin_anchor_city,
            R.id.lin_anchor_constellation, R.id.lin_anchor_identity,
            R.id.lin_anchor_video,
            R.id.lin_anchor_sex,
            R.id.bt_agree})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.lin_anchor_city:

                // Fills the four option lists just before the picker shows them, since
                // showPickerView indexes into them.
                DateUtil.parseData(this, options1Items, options2Items, options3Items, optionsAdcode);
                showPickerView();
                break;
            case R.id.iv_head: //头像
                replaceHeadImage();
                break;
            case R.id.lin_anchor_nick_name:
                replaceName(); //修改昵称
                break;
            case R.id.lin_anchor_sex: //选择性别
                selectSex();
                break;
            case R.id.lin_anchor_wx://微信ID
                inputWX();
                break;
            case R.id.lin_anchor_birthday://生日
                birthdayDialog();
                break;
            case R.id.lin_anchor_identity://身份认证
                // Request code 104 is matched in onActivityResult to mark identity as done.
                startActivityForResult(new Intent(this, AnchorIdentityActivity.class),104);
                break;
            case R.id.lin_anchor_video://视频认证
                // Models whose name starts with "vivo X21" get CrameAnchor2Activity; every other
                // model, and an empty model string, get CrameAnchorActivity. Both use request 103
                // and the same say_code.
                if (ObjectUtils.isNotEmpty(AppUtils.getSystemModel())) {
                    if (AppUtils.getSystemModel().startsWith("vivo X21")) {
                        startActivityForResult(new Intent(this, CrameAnchor2Activity.class)
                                .putExtra("say_code", say_code),103);
                    } else {
                        startActivityForResult(new Intent(this, CrameAnchorActivity.class)
                                .putExtra("say_code", say_code),103);
                    }
                } else {
                    startActivityForResult(new Intent(this, CrameAnchorActivity.class)
                            .putExtra("say_code", say_code),103);
                }
                break;
            case R.id.bt_agree:
                config();
                break;
        }
    }

    /**
     * Checks, in order, avatar upload, nickname, WeChat id, birthday, city, video and identity;
     * the first gap shows a toast and returns without submitting. Sex is not required and only
     * decides gender.
     */
    private void config() {
        if (!isPhoto) {
            ToastUtils.showShort("请上传个头像");
            return;
        }
        if (tv_nick_name.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请填写昵称");
            return;
        }
        if (tv_wx.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请填写微信号");
            return;
        }
        if (tv_birthday.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请填写生日");
            return;
        }
        if (tv_city.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请选择城市");
            return;
        }
        if (tv_video.getText().toString().trim().equals("")) {
            ToastUtils.showShort("请完成视频认证");
            return;
        }
        if (!idCard) {
            ToastUtils.showShort("请完成身份认证");
            return;
        }
        // Example: "女" sends gender 0, and "男" or an unset field sends 1.
        if(tv_sex.getText().toString().trim().equals("女")){
            gender=0;
        }else{
            gender=1;
        }
        // Sends the trimmed nickname, WeChat id, city text and city_code along with gender and
        // time; the loading dialog and the result arrive through the view callbacks below.
        iAuthorContractDetailPresenters.applyanchor(tv_nick_name.getText().toString().trim(),tv_wx.getText().toString().trim(),gender,time,tv_city.getText().toString().trim(),city_code);
    }


    /**
     * 更换头像
     */
    private void replaceHeadImage() {
        // Camera and album use request codes 2 and 3, and both are handled by the same case in
        // onActivityResult.
        HeadImageDialog headImageDialog = new HeadImageDialog(this, true);
        headImageDialog.show();
        headImageDialog.setTakePhoto(new HeadImageDialog.TakePhoto() {
            @Override
            public void takePhoto() {
                PictureSelectorUtils.takeCreame(AnchorEditCertificationMaterialsActivity.this, 2, true);
            }

            @Override
            public void selectAlbum() {
                PictureSelectorUtils.takeAlbum(AnchorEditCertificationMaterialsActivity.this, 3, true);
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, so a cancelled pick or recording changes no
        // state.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 2:
                case 3:
                    // The avatar counts as given only once its upload has succeeded.
                    PictureSelectorUtils.takeAuthorImage(iv_head,
                            this, PictureSelector.obtainMultipleResult(data), 1, 0, new UpImageListener() {
                                @Override
                                public void onSuccess() {
                                    isPhoto = true;
                                    // The upload can finish after the views have been unbound;
                                    // isPhoto is still recorded even when the tip label is gone.
                                    if (tv_head_tip == null){
                                        return;
                                    }
                                    tv_head_tip.setText("上传成功");
                                }
                            });
                    break;
                case 103://选择拍摄视频
                    // Any OK result from either video activity marks the video as done, and config
                    // reads this text to decide.
                    tv_video.setText("已保存");
                    break;
                case 104://选择身份证
                    idCard=true;
                    tv_identity.setText("已保存");
                    break;
            }
        }
    }

    /**
     * 修改昵称
     */
    private void replaceName() {
        // The dialog opens prefilled with the current nickname and cannot be cancelled, so it
        // closes only through configName's dismiss.
        ReplaceNameDialog replaceNameDialog = new ReplaceNameDialog(0, this, tv_nick_name.getText().toString());
        replaceNameDialog.setCancelable(false);
        replaceNameDialog.show();
        replaceNameDialog.setReplaceNameOnClick(new ReplaceNameDialog.ReplaceNameOnClick() {
            @Override
            public void config() {
                // Called when the dialog is confirmed without a usable name; it leaves the dialog
                // open and shows a prompt.
                ToastUtils.showShort("请输入更改昵称");
            }

            @Override
            public void configName(String name) {
                tv_nick_name.setText(name);
                replaceNameDialog.dismiss();
            }

            @Override
            public void onStop() {
                onSoftKeyStop();
            }
        });
    }

    private void onSoftKeyStop() {
        // Toggles only while the keyboard is visible, because toggling a hidden keyboard would
        // show it.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.toggleSoftInput();
        }
    }

    /**
     * 填写微信
     */
    private void inputWX() {
        // Same dialog as the nickname one, created with 2 instead of 0 and prefilled with the
        // current WeChat id.
        ReplaceNameDialog replaceNameDialog = new ReplaceNameDialog(2, this, tv_wx.getText().toString());
        replaceNameDialog.setCancelable(false);
        replaceNameDialog.show();
        replaceNameDialog.setReplaceNameOnClick(new ReplaceNameDialog.ReplaceNameOnClick() {
            @Override
            public void config() {
                ToastUtils.showShort("请输入微信号");
            }

            @Override
            public void configName(String name) {
                tv_wx.setText(name);
                replaceNameDialog.dismiss();
            }

            @Override
            public void onStop() {
                onSoftKeyStop();
            }
        });
    }

    /**
     * 选择性别
     */
    private void selectSex() {
        // The dialog built with 3 serves as the sex chooser; the confirmed text goes into tv_sex,
        // which config later maps to gender.
        ChatPriceDialog chatPriceDialog = new ChatPriceDialog(this, 3);
        chatPriceDialog.show();
        chatPriceDialog.setDialogCustomListener(new ChatPriceDialog.DialogCustomCallback() {
            @Override
            public void onClickCancel() {
                chatPriceDialog.dismiss();
            }

            @Override
            public void onClickConfirm(String sex) {
                tv_sex.setText(sex);
                chatPriceDialog.dismiss();
            }
        });
    }

    private void birthdayDialog() {
        Calendar minData = Calendar.getInstance();
        // Calendar months are zero-based, so this lower bound is 1 February 1980.
        minData.set(1980, 1, 1);
        Calendar maxData = Calendar.getInstance();
        // Upper bound is 1 February of the current year minus 18, taken from the first four
        // characters of getNowDate; this assumes the date string starts with the year.
        maxData.set(Integer.parseInt(DateUtil.getNowDate().substring(0, 4)) - 18, 1, 1);
        TimePickerView pvTime = new TimePickerView.Builder(this,
                (date, v) -> {
                    tv_birthday.setText(DateUtil.getBirthDay(date));
                    time = DateUtil.getTime(date);

                    tv_constellation.setText(DateUtil.getConstellation(Constant.contellationArr, DateUtil.getMM(date), DateUtil.getDD(date)));
                })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setCancelText("取消")
                .setSubmitText("确定")
                .setContentSize(18)
                .setSubmitColor(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setRangDate(minData, maxData)
                .isCenterLabel(false)
                .build();
        // The picker allows year, month and day only, limited to the range above.
        pvTime.show();
    }

    /**
     * 打开地区三级选择器
     */
    private void showPickerView() {
        // The three indices address options1Items, options2Items and options3Items, and
        // optionsAdcode uses the same indices for the matching code.
        OptionsPickerView pvOptions = new OptionsPickerView.Builder(AnchorEditCertificationMaterialsActivity.this, (options1, option2, option3, v) ->
        {
            // The shown city is the three level names joined with no separator.
            tv_city.setText(options1Items.get(options1) + options2Items.get(options1).get(option2) + options3Items.get(options1).get(option2).get(option3));
            city_code =optionsAdcode.get(options1).get(option2).get(option3);
        })
                .setTitleText("城市选择")
                .setSubmitColor(getResources().getColor(R.color.black))
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .build();

        // Uses the lists parseData filled on this click; the code list is not given to the picker
        // but read in the callback.
        pvOptions.setPicker(options1Items, options2Items, options3Items);
        pvOptions.show();

    }

    @Override
    public void onSubscribe() {
        // The dialog is created on first use and reused on later submissions.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
        }
        loadingDialog.show();
    }

    @Override
    public void onApplyAnchorSuccess() {
        ToastUtils.showShort("提交成功");
        // Opens the review screen with the boolean extra "isDestory" set to true; this screen
        // itself stays open.
        startActivity(new Intent(this, ExamineActivity.class)
                .putExtra("isDestory",true));
    }

    @Override
    public void onApplyIdentifySuccess() {

    }

    @Override
    public void onErro(String erro) {
        // Shows the presenter's error text; the loading dialog is closed separately in onComplete.
        ToastUtils.showShort(erro);
    }

    @Override
    public void onComplete() {
        // Closes the same dialog instance that onSubscribe opened.
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(AuthorContractDetailPresenter.IAuthorContractDetailPresenter iAuthorContractDetailPresenter) {
        // Reached while the presenter is constructed in initView, so config can use the presenter
        // after that point.
        this.iAuthorContractDetailPresenters=iAuthorContractDetailPresenter;
    }
}

/*
 * Runs the task centre screen. On creation it registers for EventBus events, creates its presenter
 * (held only through the getPresenter callback) and requests the task list. Results arrive in
 * onTaskListSuccess, which splits tasks into newbie and daily lists. Taps on a task's child view
 * either claim a reward through the presenter or open the screen where the task is done. The list
 * is requested again after a reward is claimed, on restart and on a "SignIn" event, and onDestroy
 * unregisters, disposes the last subscription and closes the loading dialog.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.TaskListBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserInfoBean;
import com.altalix.live.presenter.activity.task.TaskIPresenter;
import com.altalix.live.presenter.activity.task.TaskPresenterImp;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.ui.adapter.DailyTaskAdapter;
import com.altalix.live.ui.adapter.NewbieTaskAdapter;
import com.altalix.live.utils.HttpPostUtils;
import com.altalix.live.utils.LoadingDialogUtils;
import com.altalix.live.utils.ViewUtils;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 任务中心
 */
public class TaskActivity extends BaseActivity implements TaskIPresenter.ITaskView<TaskIPresenter.ITaskPresenter>,
        BaseQuickAdapter.OnItemChildClickListener {
    @BindView(R.id.iv_title_back)
    ImageView iv_title_back;
    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.lin_daily)
    LinearLayout lin_daily;
    @BindView(R.id.lin_newbie)
    LinearLayout lin_newbie;
    @BindView(R.id.rv_newbie)
    RecyclerView rv_newbie;
    @BindView(R.id.rv_daily)
    RecyclerView rv_daily;
    @BindView(R.id.tv_title_right)
    TextView tv_title_right;

    private DailyTaskAdapter dailyTaskAdapter;
    private NewbieTaskAdapter newbieTaskAdapter;
    private Disposable disposable;
    private TaskIPresenter.ITaskPresenter iPresenter;
    private Dialog loadingDialog;
    /**
     * Time of the last sign-in tap checked by block; it starts at 0, so the first tap is never
     * blocked.
     */
    private long lastSendMsgTime;

    @Override
    protected int getLayout() {
        return R.layout.activity_task;
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        // The new presenter is not stored here. iPresenter is set only in getPresenter, so the
        // tasklist call below needs that callback to have run during this construction.
        new TaskPresenterImp(this);
        tv_title.setText("任务中心");
        tv_title_right.setText("任务收益记录");
        iv_title_back.setOnClickListener(v -> finish());
        dailyTaskAdapter = new DailyTaskAdapter();
        newbieTaskAdapter = new NewbieTaskAdapter();
        rv_daily.setAdapter(dailyTaskAdapter);
        rv_newbie.setAdapter(newbieTaskAdapter);

        dailyTaskAdapter.setOnItemChildClickListener(this);
        newbieTaskAdapter.setOnItemChildClickListener(this);

        tv_title_right.setOnClickListener(v -> startActivity(new Intent(this, RechargeRecordActivity.class).putExtra("type", 10)));
        iPresenter.tasklist();
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is cast without a check, so both adapters must hold
        // TaskListBean.ContentBean.DataBean items.
        TaskListBean.ContentBean.DataBean item = (TaskListBean.ContentBean.DataBean) adapter.getItem(position);
        ViewUtils.pressedView(view);
        switch (item.getHas_complete()) {
            case -1://领取奖励
                iPresenter.taskreward(item.getDate_time(), item.getType_id());
                break;
            case 0://去完成任务
                // type_id values without a case here, such as 5, 10 or 11, do nothing.
                switch (item.getType_id()) {
                    case 1:
                    case 7:
                        // Types 1 and 7 share the sign-in request, guarded by block so a double
                        // tap within one second sends it only once.
                        if (!block()) {
                            HttpPostUtils.signList(this, 1);
                        }
                        break;

                    case 6:
                        // The current user from UserManager is copied into a UserHomeBean user and
                        // passed under the "userBean1" extra.
                        startActivity(new Intent(this, UserInfoEditActivity.class).putExtra("userBean1", getUser(UserManager.getUser())));
                        break;
                    case 4:
                        ActivityUtils.startActivity(RechargeActivity.class);
                        break;
                    case 2:
                    case 3:
                    case 8:
                    case 9:
                        startActivity(new Intent(this, ShareActivity.class).putExtra("banner", "banner"));
                        break;
                    case 12:
                        startActivity(new Intent(this, MySpaceActivity.class).putExtra("type", 1));
                        break;
                    case 13:
                        startActivity(new Intent(this, MySpaceActivity.class).putExtra("type", 2));
                        break;
                }
                break;
            case 1://已领取
                break;
        }
    }

    // Ignores repeated taps within one second
    private boolean block() {
        // lastSendMsgTime is updated even when the tap is blocked. After a tap at 5000 ms, a tap
        // at 5600 is blocked (600 < 1000) and moves the mark to 5600, so one at 6300 is blocked
        // too; one at 7400 passes because 1100 ms have elapsed.
        boolean block = System.currentTimeMillis() - lastSendMsgTime < 1 * 1000;
        lastSendMsgTime = System.currentTimeMillis();
        return block;

    }

    /**
     * Delivered on the main thread; only the "SignIn" string triggers a reload, and any other
     * String event is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onThread(String event) {
        switch (event) {
            case "SignIn":
                iPresenter.tasklist();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads when the user returns from another screen, such as one opened from a task, so
        // finished tasks show their new state.
        iPresenter.tasklist();
    }

    @Override
    public void onTaskListSuccess(TaskListBean.ContentBean bean) {
        // Both adapters are emptied before refilling, otherwise each reload would append duplicate
        // rows.
        newbieTaskAdapter.setNewData(null);
        dailyTaskAdapter.setNewData(null);
        LoadingDialogUtils.closeDialog(loadingDialog);
        // If the response has no tasks, the adapters stay empty but the two sections keep whatever
        // visibility they had before.
        if (ObjectUtils.isNotEmpty(bean.getData())) {
            for (TaskListBean.ContentBean.DataBean dataBean : bean.getData()) {
                // Task_type 0 goes to the newbie list; every other value goes to the daily list.
                if (dataBean.getTask_type() == 0) {//新手任务
                    newbieTaskAdapter.addData(dataBean);
                } else {
                    dailyTaskAdapter.addData(dataBean);
                }
            }
            // Each section is shown when it has tasks and hidden when it has none.
            lin_newbie.setVisibility(ObjectUtils.isEmpty(newbieTaskAdapter.getData()) ? View.GONE : View.VISIBLE);
            lin_daily.setVisibility(ObjectUtils.isEmpty(dailyTaskAdapter.getData()) ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onTaskRewardSuccess() {
        iPresenter.tasklist();
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
        // A dialog is created and shown only while loadingDialog is empty. This class never
        // reassigns the field afterward, so later requests keep the existing reference without
        // calling show again.
        if (ObjectUtils.isEmpty(loadingDialog)) {
            loadingDialog = LoadingDialogUtils.createLoadingDialog(this, "加载中...");
            loadingDialog.show();
        }
    }

    @Override
    public void onErro(String erro) {
        ToastUtils.showShort(erro);
    }

    @Override
    public void onComplete() {
        LoadingDialogUtils.closeDialog(loadingDialog);
    }

    @Override
    public void getPresenter(TaskIPresenter.ITaskPresenter Ipresenter) {
        iPresenter = Ipresenter;
    }

    /**
     * Copies the profile fields of the logged-in user into a UserHomeBean user; a null or empty
     * user gives a bean with every field unset. answer_rate is turned into its String form because
     * the target setter takes a string.
     */
    private UserHomeBean.ContentBean.UserBean getUser(UserInfoBean.ContentBean.UserBean user) {
        UserHomeBean.ContentBean.UserBean userBean1 = new UserHomeBean.ContentBean.UserBean();
        if (ObjectUtils.isNotEmpty(user)) {
            //修改的项目
            userBean1.setSignature(user.getSignature());//个性签名
            userBean1.setVip_time(user.getVip_time());//vip 到期时间
            userBean1.setVip(user.getVip());//vip
            userBean1.setYx_accid(user.getYx_accid());//网易云 用户账号
            userBean1.setSms_per_pay(user.getSms_per_pay());//收费
            userBean1.setUid(user.getUid());//用户ID
            userBean1.setTags(user.getTags());//标签
            userBean1.setPortrait(user.getPortrait());//头像
            userBean1.setNickname(user.getNickname());//昵称
            userBean1.setLevel_name(user.getLevel_name());//等级
            userBean1.setLevel(user.getLevel());//等级
            userBean1.setLng(user.getLng());//经度
            userBean1.setLat(user.getLat());//纬度
            userBean1.setIs_tourist(user.getIs_tourist());//是否游客
            userBean1.setIs_busy(user.getIs_busy());//是否繁忙
            userBean1.setIs_bind_mobile(user.getIs_bind_mobile());//是否绑定
            userBean1.setIs_anchor(user.getIs_anchor());//是否认证主播
            userBean1.setGender(user.getGender());//性别
            userBean1.setCity_code(user.getCity_code());//城市代码
            userBean1.setCity(user.getCity());//城市
            userBean1.setUid(user.getUid());//个人id
            userBean1.setAudio_per_pay(user.getAudio_per_pay());//每分钟接听收费
            userBean1.setAnswer_rate(String.valueOf(user.getAnswer_rate()));//接听率
            userBean1.setAge(user.getAge());//年龄
            userBean1.setBirthday(user.getBirthday());//生日
            userBean1.setWeight(user.getWeight());//体重
            userBean1.setHeight(user.getHeight());//身高
            userBean1.setConstellation(user.getConstellation());//星座
        }
        return userBean1;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Disposes the last subscription only if it is still live, so a request that finishes
        // after the screen closes no longer delivers to it.
        if (disposable != null && !disposable.isDisposed()) {
            disposable.dispose();
        }
        LoadingDialogUtils.closeDialog(loadingDialog);
    }
}

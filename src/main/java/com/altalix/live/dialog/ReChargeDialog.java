/*
 * Lets the user pick a payment method for one VIP package. The package and its payment options
 * come from the constructor, and the options are listed in a RecyclerView. A tap hands the package
 * and the tapped option to a TypeItemOnClick listener, then closes the dialog.
 */
package com.altalix.live.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.bean.RechargeVipBean;
import com.altalix.live.ui.adapter.PayTypeAdapter;

import java.util.List;

public class ReChargeDialog extends Dialog implements BaseQuickAdapter.OnItemClickListener {
    private final Activity context1;
    private final List<RechargeVipBean.ContentBean.VipListBean.PayListBean> dataLists;
    /**
     * The package, passed back unchanged together with whichever option is tapped.
     */
    private final RechargeVipBean.ContentBean.VipListBean goodListBean;
    @BindView(R.id.rv_recyclerView)
    RecyclerView rv_recyclerView;
    private PayTypeAdapter selsectPayTypeAdapter;
    private TypeItemOnClick typeItemOnClick;


    public ReChargeDialog(Activity context, RechargeVipBean.ContentBean.VipListBean goodListBean, List<RechargeVipBean.ContentBean.VipListBean.PayListBean> dataLists) {
        super(context, R.style.ClearMsgDialogStyle);
        this.context1 = context;
        this.goodListBean = goodListBean;
        this.dataLists = dataLists;
        initView();
    }

    private void initView() {
        View inflate = LayoutInflater.from(context1).inflate(R.layout.select_pay_type_dialog, null);
        setContentView(inflate);
        ButterKnife.bind(this, inflate);
        // With a null or empty list no adapter is created, so the list stays blank, item clicks
        // are never wired and no option can be picked.
        if (ObjectUtils.isNotEmpty(dataLists)) {
            selsectPayTypeAdapter = new PayTypeAdapter(dataLists);
            rv_recyclerView.setLayoutManager(new LinearLayoutManager(context1));
            rv_recyclerView.setAdapter(selsectPayTypeAdapter);
        }
        if (selsectPayTypeAdapter != null) {
            selsectPayTypeAdapter.setOnItemClickListener(ReChargeDialog.this);
        }
        Window window = this.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setGravity(Gravity.CENTER);
        }
    }


    /**
     * position indexes straight into dataLists, so the adapter must show that same list in the
     * same order. If no listener is set, the tap is ignored and the dialog stays open.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (ObjectUtils.isNotEmpty(typeItemOnClick)) {
            typeItemOnClick.selectItem(goodListBean, dataLists.get(position));
            dismiss();
        }
    }


    public interface TypeItemOnClick {
        void selectItem(RechargeVipBean.ContentBean.VipListBean good_type, RechargeVipBean.ContentBean.VipListBean.PayListBean payListBean);
    }

    /**
     * Set this before the user taps; a later call replaces the earlier listener.
     */
    public void OnTypeItemOnClick(TypeItemOnClick typeItemOnClick) {
        this.typeItemOnClick = typeItemOnClick;
    }
}

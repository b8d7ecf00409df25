/*
 * Lets the user pick tags from a server-provided list, up to a server-provided limit, and submit
 * the selection. initView requests the list, onAnchorClistSuccess fills the grid, seeds mSelected
 * from items already marked 1 and updates maxUpload, and item taps toggle selection within that
 * limit. The confirm button sends a map of every class id to its select flag, but only when at
 * least one tag is selected.
 */
package com.altalix.live.ui.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.altalix.live.R;
import com.altalix.live.base.BaseActivity;
import com.altalix.live.bean.AnchorClist;
import com.altalix.live.presenter.activity.setanchortags.SetAnchorTagsPresenter;
import com.altalix.live.presenter.activity.setanchortags.SetAnchorTagsPresenterImp;
import com.altalix.live.ui.adapter.SetAnchorTagsAdapter;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.LoadingDialogUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SetAnchorTagsActivity extends BaseActivity implements SetAnchorTagsPresenter.ISetAnchorTagsView<SetAnchorTagsPresenter.ISetAnchorTagsPresenter>, BaseQuickAdapter.OnItemClickListener, View.OnClickListener {

  @BindView(R.id.iv_title_back)
  ImageView iv_title_back;
  @BindView(R.id.tv_title)
  TextView tv_title;
  @BindView(R.id.tv_title_right)
  TextView tv_title_right;
  @BindView(R.id.rv_tags)
  RecyclerView rvTags;
  @BindView(R.id.tv_tip)
  TextView tv_tip;
  @BindView(R.id.bt_config)
  Button bt_config;
  private Dialog loadingDialog;
  private SetAnchorTagsPresenter.ISetAnchorTagsPresenter iPresenter;
  private SetAnchorTagsAdapter setAnchorTagsAdapter;
  /**
   * Default limit of one selection, replaced only by a positive value from the server.
   */
  private int maxUpload = 1;
  /**
   * Rebuilt on each confirm tap and used only to check that something is selected.
   */
  private ArrayList<AnchorClist.ContentBean.AnchorClassBean> arrayList = new ArrayList<>();
  /**
   * Beans currently marked selected; its size enforces maxUpload.
   */
  private ArrayList<AnchorClist.ContentBean.AnchorClassBean> mSelected = new ArrayList<>();
  @Override
  protected int getLayout() {
    return R.layout.activity_set_anchor_tags;
  }

  @Override
  protected void initView(Bundle savedInstanceState) {
    tv_title.setText(R.string.me_tags);
    iv_title_back.setOnClickListener(v -> {
      finish();
    });
    new SetAnchorTagsPresenterImp(this);
    // Called right after the presenter is built, so it relies on that construction having already
    // set iPresenter through getPresenter.
    iPresenter.anchorclist();
    setAnchorTagsAdapter = new SetAnchorTagsAdapter();
    rvTags.setLayoutManager(new GridLayoutManager(this, 3));
    rvTags.setAdapter(setAnchorTagsAdapter);
    setAnchorTagsAdapter.setOnItemClickListener(this);
    bt_config.setOnClickListener(this);
  }

  @Override
  public void onSubscribe() {
    // Built once and reused on later requests.
    if (loadingDialog == null) {
      loadingDialog = LoadingDialogUtils.createLoadingDialog(SetAnchorTagsActivity.this, "加载中...");
    }
    loadingDialog.show();
  }

  @Override
  public void onAnchorClistSuccess(AnchorClist.ContentBean contentBean) {
    List<AnchorClist.ContentBean.AnchorClassBean> anchorClassBeans = contentBean.getAnchor_class();
    // A zero or negative max_upload keeps the previous limit.
    if (contentBean.getMax_upload() > 0){
      maxUpload = contentBean.getMax_upload();
    }
    // Views are null after unbind; returning here skips the list while the new limit is still
    // applied.
    if (anchorClassBeans == null || setAnchorTagsAdapter == null || tv_tip == null || bt_config == null) return;
    mSelected.clear();
    bt_config.setVisibility(View.VISIBLE);
    tv_tip.setText("提示：" + contentBean.getTips());
    for (AnchorClist.ContentBean.AnchorClassBean bean : anchorClassBeans) {
      if (bean.getSelect() == 1){
        mSelected.add(bean);
      }
      setAnchorTagsAdapter.addData(bean);
    }
  }

  @Override
  public void onSetanchorClassSuccess() {
    if (tv_tip == null) return;
    ToastUtils.showShort("设置成功！");
    finish();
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
  public void getPresenter(SetAnchorTagsPresenter.ISetAnchorTagsPresenter iPresenter) {
    this.iPresenter = iPresenter;
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    AnchorClist.ContentBean.AnchorClassBean bean = setAnchorTagsAdapter.getItem(position);
    // Deselecting always works; selecting works only below the limit, e.g. with maxUpload 2 and
    // two selected, a third tap changes nothing.
    if (bean.getSelect() == 1){
      bean.setSelect(0);
      mSelected.remove(bean);
    }else {
      if (mSelected.size() < maxUpload){
        bean.setSelect(1);
        mSelected.add(bean);
      }
    }
    // Refreshes the row so the new select state is drawn.
    setAnchorTagsAdapter.setData(position, bean);
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.bt_config:
        arrayList.clear();
        // Starts from the shared request values; each class id is then added as a key with its
        // select value of 0 or 1.
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        for (AnchorClist.ContentBean.AnchorClassBean bean : setAnchorTagsAdapter.getData()) {
          map.put(bean.getClass_id(), bean.getSelect());
          if (bean.getSelect() == 1) {
            arrayList.add(bean);
          }
        }
        if (ObjectUtils.isNotEmpty(arrayList)) {
          iPresenter.setanchorclass(map);
        } else {
          ToastUtils.showShort("请选择要设置的分类！");
        }
        break;
    }
  }
}

/*
 * Looks up fourteen views of a SetRecordActivity, including its recording, rhythm and preview
 * views, and stores them in the activity's fields. On unbind it clears all fourteen again. Each
 * lookup fails with an exception if the id is missing from the tree or has the wrong type. The
 * one-argument constructor searches the whole window, and unbind may run only once.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.altalix.live.R;
import com.altalix.live.ui.view.MyRecordPreviewView;
import com.altalix.live.ui.view.RecordProgressButtonView;
import com.altalix.live.ui.view.RecordRhythmView;

public class SetRecordActivity_ViewBinding implements Unbinder {
  private SetRecordActivity target;

  public SetRecordActivity_ViewBinding(SetRecordActivity target) {
    // Searches the window's decor view, so the content layout must be set before binding.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every field the activity uses in initView is assigned here, so this must run before initView
   * touches any view.
   */
  public SetRecordActivity_ViewBinding(SetRecordActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back, "field 'ivTitleBack'", ImageView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRecordDesc = Utils.findRequiredViewAsType(source, R.id.tv_record_desc, "field 'tvRecordDesc'", TextView.class);
    target.llRecordPassLayout = Utils.findRequiredViewAsType(source, R.id.ll_record_pass_layout, "field 'llRecordPassLayout'", LinearLayout.class);
    target.recordPassLayout = Utils.findRequiredViewAsType(source, R.id.record_pass_layout, "field 'recordPassLayout'", MyRecordPreviewView.class);
    target.recordAuditLayout = Utils.findRequiredViewAsType(source, R.id.record_audit_layout, "field 'recordAuditLayout'", MyRecordPreviewView.class);
    // The field is a plain View, so the untyped lookup is used and no type check happens.
    target.recordDividerView = Utils.findRequiredView(source, R.id.record_divider_view, "field 'recordDividerView'");
    target.rrvView = Utils.findRequiredViewAsType(source, R.id.rrv_view, "field 'rrvView'", RecordRhythmView.class);
    target.ivBtnRecordStart = Utils.findRequiredViewAsType(source, R.id.iv_btn_record_start, "field 'ivBtnRecordStart'", ImageView.class);
    // The field has the same name as its type RecordProgressButtonView, so inside the activity
    // that name refers to the field.
    target.RecordProgressButtonView = Utils.findRequiredViewAsType(source, R.id.RecordProgressButtonView, "field 'RecordProgressButtonView'", RecordProgressButtonView.class);
    target.clRecordUploadLayout = Utils.findRequiredViewAsType(source, R.id.cl_record_upload_layout, "field 'clRecordUploadLayout'", ConstraintLayout.class);
    target.recordUploadLayout = Utils.findRequiredViewAsType(source, R.id.record_upload_layout, "field 'recordUploadLayout'", MyRecordPreviewView.class);
    target.tvBtnCancel = Utils.findRequiredViewAsType(source, R.id.tv_btn_cancel, "field 'tvBtnCancel'", TextView.class);
    target.tvBtnUpload = Utils.findRequiredViewAsType(source, R.id.tv_btn_upload, "field 'tvBtnUpload'", TextView.class);
  }

  @Override
  public void unbind() {
    SetRecordActivity target = this.target;
    // A second call finds target already null and throws, so unbind must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The binding drops the activity before clearing its fields, so it no longer holds the screen
    // after unbind.
    this.target = null;

    target.ivTitleBack = null;
    target.tvTitle = null;
    target.tvRecordDesc = null;
    target.llRecordPassLayout = null;
    target.recordPassLayout = null;
    target.recordAuditLayout = null;
    target.recordDividerView = null;
    target.rrvView = null;
    target.ivBtnRecordStart = null;
    target.RecordProgressButtonView = null;
    target.clRecordUploadLayout = null;
    target.recordUploadLayout = null;
    target.tvBtnCancel = null;
    target.tvBtnUpload = null;
  }
}

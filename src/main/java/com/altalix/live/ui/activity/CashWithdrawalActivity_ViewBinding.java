/*
 * Connects CashWithdrawalActivity to its layout: the constructor finds each required view under a
 * root, casts and stores twenty of them in the activity's fields, and gives nine clickable views a
 * debouncing listener that passes the clicked view on. Two income rows are click sources without
 * fields. unbind nulls the twenty fields, detaches all nine listeners and refuses a second call.
 * Lookups run top to bottom, so the first missing or mistyped id throws and leaves the later
 * fields unset.
 */
package com.altalix.live.ui.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.altalix.live.R;

/**
 * Binds CashWithdrawalActivity's views and routes the clicks its @OnClick lists to onViewClicked.
 * unbind() undoes all of it.
 */
public class CashWithdrawalActivity_ViewBinding implements Unbinder {
  private CashWithdrawalActivity target;
  /**
   * Each clickable view is held here only so unbind can detach its listener; for the two income
   * rows these are the only references, because the activity has no fields for them.
   */
  private View ivTitleBackView;
  private View tvTitleRightView;
  private View ivDeletedAliView;
  private View ivDeletedBankView;
  private View tvBuyCardView;
  private View tvTakeDiamondsView;
  private View tvTakeMoneyView;
  private View linIncomeOneView;
  private View linIncomeTwoView;

  /**
   * Binds against the window's decor view, which holds the content only after the activity has set
   * its layout.
   */
  public CashWithdrawalActivity_ViewBinding(CashWithdrawalActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CashWithdrawalActivity_ViewBinding(final CashWithdrawalActivity target, View source) {
    this.target = target;

    View view;
    // Views that are both a field and a click source take two steps: findRequiredView throws if
    // the id is absent, then castView throws IllegalStateException if the view is not an
    // ImageView.
    view = Utils.findRequiredView(source, R.id.iv_title_back, "field 'iv_title_back' and method 'onViewClicked'");
    target.iv_title_back = Utils.castView(view, R.id.iv_title_back, "field 'iv_title_back'", ImageView.class);
    ivTitleBackView = view;
    // The listener hands over the clicked view, so one onViewClicked can tell all nine sources
    // apart by id; the debouncing base drops a rapid repeat click.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Field-only views use findRequiredViewAsType, which does the lookup and the cast in one call
    // and fails the same way.
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_title_right, "field 'tv_title_right' and method 'onViewClicked'");
    target.tv_title_right = Utils.castView(view, R.id.tv_title_right, "field 'tv_title_right'", TextView.class);
    tvTitleRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tv_cumulative_moneay = Utils.findRequiredViewAsType(source, R.id.tv_cumulative_moneay, "field 'tv_cumulative_moneay'", TextView.class);
    target.tv_moneay_num = Utils.findRequiredViewAsType(source, R.id.tv_moneay_num, "field 'tv_moneay_num'", TextView.class);
    target.tv_ali = Utils.findRequiredViewAsType(source, R.id.tv_ali, "field 'tv_ali'", TextView.class);
    target.tv_bank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tv_bank'", TextView.class);
    target.ed_take_out_moenay = Utils.findRequiredViewAsType(source, R.id.ed_take_out_moenay, "field 'ed_take_out_moenay'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_deleted_ali, "field 'iv_deleted_ali' and method 'onViewClicked'");
    target.iv_deleted_ali = Utils.castView(view, R.id.iv_deleted_ali, "field 'iv_deleted_ali'", ImageView.class);
    ivDeletedAliView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_deleted_bank, "field 'iv_deleted_bank' and method 'onViewClicked'");
    target.iv_deleted_bank = Utils.castView(view, R.id.iv_deleted_bank, "field 'iv_deleted_bank'", ImageView.class);
    ivDeletedBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The view with id check must be a LinearLayout in the layout, otherwise the cast throws and
    // binding stops here.
    target.check = Utils.findRequiredViewAsType(source, R.id.check, "field 'check'", LinearLayout.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.tv_type = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tv_type'", TextView.class);
    target.tv_type_text = Utils.findRequiredViewAsType(source, R.id.tv_type_text, "field 'tv_type_text'", TextView.class);
    target.tv_tips = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'tv_tips'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_buy_card, "field 'tv_buy_card' and method 'onViewClicked'");
    target.tv_buy_card = Utils.castView(view, R.id.tv_buy_card, "field 'tv_buy_card'", TextView.class);
    tvBuyCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_diamonds, "field 'tv_take_diamonds' and method 'onViewClicked'");
    target.tv_take_diamonds = Utils.castView(view, R.id.tv_take_diamonds, "field 'tv_take_diamonds'", TextView.class);
    tvTakeDiamondsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_money, "field 'tv_take_money' and method 'onViewClicked'");
    target.tv_take_money = Utils.castView(view, R.id.tv_take_money, "field 'tv_take_money'", TextView.class);
    tvTakeMoneyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ck_ali = Utils.findRequiredViewAsType(source, R.id.ck_ali, "field 'ck_ali'", CheckBox.class);
    target.ck_bank = Utils.findRequiredViewAsType(source, R.id.ck_bank, "field 'ck_bank'", CheckBox.class);
    // With no field to bind, the description names only the method, so a missing lin_income_one
    // reports just the absent click target.
    view = Utils.findRequiredView(source, R.id.lin_income_one, "method 'onViewClicked'");
    linIncomeOneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.lin_income_two, "method 'onViewClicked'");
    linIncomeTwoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashWithdrawalActivity target = this.target;
    // target is cleared before anything else, so a second unbind fails fast instead of running the
    // clearing steps twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // All twenty fields are nulled, including those with no listener, so the activity holds no
    // bound view after unbinding.
    target.iv_title_back = null;
    target.tv_title = null;
    target.tv_title_right = null;
    target.tv_cumulative_moneay = null;
    target.tv_moneay_num = null;
    target.tv_ali = null;
    target.tv_bank = null;
    target.ed_take_out_moenay = null;
    target.iv_deleted_ali = null;
    target.iv_deleted_bank = null;
    target.check = null;
    target.tv_money = null;
    target.tv_type = null;
    target.tv_type_text = null;
    target.tv_tips = null;
    target.tv_buy_card = null;
    target.tv_take_diamonds = null;
    target.tv_take_money = null;
    target.ck_ali = null;
    target.ck_bank = null;

    // Each anonymous listener captured target, so removing it drops the view's reference back to
    // the activity.
    ivTitleBackView.setOnClickListener(null);
    ivTitleBackView = null;
    tvTitleRightView.setOnClickListener(null);
    tvTitleRightView = null;
    ivDeletedAliView.setOnClickListener(null);
    ivDeletedAliView = null;
    ivDeletedBankView.setOnClickListener(null);
    ivDeletedBankView = null;
    tvBuyCardView.setOnClickListener(null);
    tvBuyCardView = null;
    tvTakeDiamondsView.setOnClickListener(null);
    tvTakeDiamondsView = null;
    tvTakeMoneyView.setOnClickListener(null);
    tvTakeMoneyView = null;
    linIncomeOneView.setOnClickListener(null);
    linIncomeOneView = null;
    linIncomeTwoView.setOnClickListener(null);
    linIncomeTwoView = null;
  }
}

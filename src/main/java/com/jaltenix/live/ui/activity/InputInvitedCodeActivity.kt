/*
 * Lets the user type an invitation code and submits it automatically once the field holds at least
 * four characters. initView wires the back button and a text watcher, and the watcher calls
 * updataInvite, which posts the first four characters through RetrofitUtils. A loading dialog is
 * shown from subscription until the stream ends, and the activity finishes when the reply code is
 * "0". onWindowFocusChanged gives the input focus once it has been laid out, and onDestroy
 * disposes the most recent request.
 */
package com.jaltenix.live.ui.activity

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher

import com.blankj.utilcode.util.ToastUtils
import com.gyf.immersionbar.ImmersionBar
import com.altalix.live.R
import com.altalix.live.base.BaseActivity
import com.altalix.live.bean.ResposeTypeBean
import com.altalix.live.utils.HttpNetUtil
import com.altalix.live.utils.LoadingDialogUtils
import com.altalix.live.utils.RetrofitUtils

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import kotlinx.android.synthetic.main.activity_input_invited_code.*

class InputInvitedCodeActivity : BaseActivity() {

    // Holds only the subscription from the latest updataInvite call, since each new request
    // overwrites it; onDestroy disposes this one.
    private var mDisposable: Disposable? = null
    // Set after the first post-layout focus request so that later window-focus changes don't pull
    // focus back to the input.
    private var isRequestFocus = false

    override fun getLayout(): Int = R.layout.activity_input_invited_code

    override fun initView(savedInstanceState: Bundle?) {

        ImmersionBar.with(this).keyboardEnable(true, 52).init()
        iv_btn_back.setOnClickListener { finish() }

        edit_input_view.let {
            ImmersionBar.with(this).keyboardEnable(true, 52).init()
            iv_btn_back.setOnClickListener { finish() }

            edit_input_view.addTextChangedListener(object : TextWatcher{
                override fun afterTextChanged(s: Editable?) {
                    // Fires on every edit at length four or more, so typing "ABCDE" sends a second
                    // request, again carrying "ABCD".
                    if(!TextUtils.isEmpty(s) && s.toString().length >= 4)
                        updataInvite(s.toString())
                }

                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

                }

            })
            edit_input_view.requestFocus()
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // A zero height means the input has not been laid out yet, so the focus request waits for
        // a later focus change.
        if (edit_input_view.height != 0) {
            if(!isRequestFocus){
                isRequestFocus = true
                edit_input_view.requestFocus()
            }
        }
    }

    private fun updataInvite(invited: String){

        var map = HttpNetUtil.getInstance().httpValue
        // only the first four characters are submitted as the code
        map["invited"] = invited.substring(0, 4)
        RetrofitUtils.instanceApi(false, false)
            .update_invited(HttpNetUtil.createRequestBody(map))
            .subscribe(object : Observer<ResposeTypeBean> {
                override fun onSubscribe(d: Disposable) {
                    // Kept so that onDestroy can cancel the request if the activity closes before
                    // the reply arrives.
                    mDisposable = d
                    loadingDialog = LoadingDialogUtils.createLoadingDialog(this@InputInvitedCodeActivity,
                        "设置中...")
                    loadingDialog.show()
                }

                override fun onNext(t: ResposeTypeBean) {
                    // Only code "0" counts as success; any other code shows the server's msg and
                    // leaves the activity open for another try.
                    when (t.code) {
                        "0" -> {
                            ToastUtils.showLong("填写邀请码成功")
                            LoadingDialogUtils.closeDialog(loadingDialog)

                            finish()
                        }
                        else -> {
                            ToastUtils.showLong(t.msg)
                        }
                    }
                }

                // Error and completion both close the dialog, so either terminal event dismisses
                // it.
                override fun onError(e: Throwable) {
                    LoadingDialogUtils.closeDialog(loadingDialog)
                    ToastUtils.showLong("填写邀请码失败")
                }

                override fun onComplete() {
                    LoadingDialogUtils.closeDialog(loadingDialog)
                }

            })
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null) {
            if (!mDisposable!!.isDisposed) {
                mDisposable?.dispose()
            }
        }
    }


}

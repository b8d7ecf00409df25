/*
 * Dispatches one payment described by a PayBean.ContentBean to one of six launch routes, chosen by
 * its method string. The routes are: Base64 HTML run in a WebView that is never attached to a
 * layout, the PayTask SDK on a background thread, HTML or a URL handed to dedicated activities, a
 * URL loaded in a hidden WebView, or a URL opened by an outside app. onPay is the only public
 * method, and every other method is a private route it calls. The two hidden-WebView routes show a
 * loading dialog and close it when the page first navigates. They turn non-http navigations into
 * ACTION_VIEW intents so that an installed payment app takes over, and most failures surface as
 * toasts rather than exceptions.
 */
package com.altalix.live.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.util.Base64;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alipay.sdk.app.PayTask;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.altalix.live.bean.PayBean;
import com.altalix.live.dialog.AliPayDialog;
import com.altalix.live.ui.activity.webview.PayWebHtmlShowActivity;
import com.altalix.live.ui.activity.webview.PayWebVeiwActivity;
import com.altalix.live.ui.view.web.CustomWebView;

import java.util.Map;

public class PayUtils {

    private static final String TAG = PayUtils.class.getSimpleName();

    /**
     * A null or empty bean, an unknown method string and any exception thrown on this thread all
     * end in the same short unavailable-channel toast. Exceptions raised later on the payment
     * thread or inside WebView callbacks fall outside this try.
     */
    public static void onPay(PayBean.ContentBean bean, Activity activity) {
        try {
            if (ObjectUtils.isNotEmpty(bean)) {
                int payType = -1;
                // Dispatch happens in two steps: the string is first mapped to a code (for example
                // "html_show" gives 2), and unmatched strings leave -1, which reaches the default
                // toast. A null method string makes this String switch throw NullPointerException,
                // which the catch below handles.
                switch (bean.getMethod()) {
                    case "html":
                        payType = 0;
                        break;
                    case "alipay_sdk":
                        payType = 1;
                        break;
                    case "html_show":
                        payType = 2;
                        break;
                    case "url":
                        payType = 3;
                        break;
                    case "url_show":
                        payType = 4;
                        break;
                    case "url_show_out":
                        payType = 5;
                        break;
                }
                switch (payType) {
                    case 0:
                        // Only the HTML routes (codes 0 and 2) Base64-decode data. Malformed
                        // Base64 throws IllegalArgumentException into the catch, and the decoded
                        // bytes become a String in the platform default charset.
                        String code1 = new String(Base64.decode(bean.getData(), Base64.DEFAULT));
                        initPayWebHtml(code1, activity);
                        break;
                    case 1:
                        aliPay(bean.getData(), activity);
                        break;
                    case 2:
                        String code2 = new String(Base64.decode(bean.getData(), Base64.DEFAULT));
                        initPayWebHtmlShow(code2, activity);
                        break;
                    case 3:
                        initPayUrl(bean.getData(), activity);
                        break;
                    case 4:
                        initPayWebUrl(bean.getData(), activity);
                        break;
                    case 5:
                        // Code 5 skips every in-app WebView. If no app can handle the URI,
                        // startActivity throws and the catch shows the toast.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(bean.getData()));
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        activity.startActivity(intent);
                        break;
                    default:
                        ToastUtils.showShort("该支付通道暂时无法使用，请选择其他支付方式");
                }
            } else {
                ToastUtils.showShort("该支付通道暂时无法使用，请选择其他支付方式");
            }
        } catch (Exception e) {
            // The exception is logged under TAG before the user sees the generic toast, so the
            // cause is only visible in the log.
            LogUtils.e(TAG, e);
            ToastUtils.showShort("该支付通道暂时无法使用，请选择其他支付方式");
        }

    }


    /**
     * payV2 returns its result map synchronously, so it runs on a fresh thread rather than the
     * caller's. The map is only logged, so onPay's caller receives no outcome from this route.
     */
    private static void aliPay(String orderInfo, Activity context) {
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                PayTask alipay = new PayTask(context);
                Map<String, String> result = alipay.payV2(orderInfo, true);
                LogUtils.i(TAG, result.toString()
                );
            }
        };
        // 在子线程中调用
        Thread payThread = new Thread(payRunnable);
        payThread.start();
    }


    private static void initPayWebHtml(String code, Activity context) {
        // Empty HTML does nothing at all here: no dialog, no toast, no WebView.
        if (!code.equals("")) {
            Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "调起中...");
            loadingDialog.show();
            // The WebView is not added to any layout in this method; it exists so that the
            // navigations triggered by the loaded HTML reach shouldOverrideUrlLoading below.
            CustomWebView webView = new CustomWebView(context);
            WebSettings settings = webView.getSettings();
            settings.setJavaScriptEnabled(true);
            settings.setAllowFileAccess(false);
            settings.setBuiltInZoomControls(true);
            settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
            settings.setDomStorageEnabled(true);
            settings.setGeolocationEnabled(true);
            webView.loadDataWithBaseURL(null, code, "text/html", "utf-8", null);
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    if (url.startsWith("weixin://wap/pay?")) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        Intent intent = new Intent();
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(url));
                        context.startActivity(intent);
                        return true;
                    } else if (url.startsWith("alipays:") || url.startsWith("alipay")) {
                        try {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                        } catch (Exception e) {
                            // Reached when startActivity throws, for example
                            // ActivityNotFoundException when nothing handles the scheme. The
                            // dialog shown here cannot be dismissed by tapping outside it.
                            AliPayDialog alipayDialog = new AliPayDialog(context);
                            alipayDialog.show();
                            alipayDialog.setCanceledOnTouchOutside(false);
                        }
                        LoadingDialogUtils.closeDialog(loadingDialog);
                    } else if (url.startsWith("http") || url.startsWith("https")) {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        view.loadUrl(url);
                        return true;
                    } else {
                        LoadingDialogUtils.closeDialog(loadingDialog);
                        return true;
                    }
                    return true;
                }
            });
        }
    }


    private static void initPayWebHtmlShow(String code, Context context) {
        if (!code.equals("")) {
            // Unlike initPayWebHtml, an empty page here gives the user the unavailable-channel
            // toast. A non-empty page is passed under the extra key "html_show".
            context.startActivity(new Intent(context, PayWebHtmlShowActivity.class).putExtra("html_show", code));
        } else {
            ToastUtils.showShort("该支付通道暂时无法使用，请选择其他支付方式");
        }
    }

    private static void initPayUrl(String qrcode, Activity activity) {
        // Builds a fresh, unattached WebView with JavaScript and DOM storage on and app cache off.
        // It then hands the view to initLoad, which decides whether the value is loaded in it or
        // launched directly.
        final WebView webView = new WebView(activity);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAppCacheEnabled(false);
        webSettings.setUseWideViewPort(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setGeolocationEnabled(true);
        webSettings.setLoadWithOverviewMode(true);
        initLoad(webView, qrcode, activity);
    }

    private static void initLoad(final WebView webView, String qrcode, Activity context) {
        try {
            // The dialog is shown before branching, so each path must close it. The non-http and
            // empty branches close it at once, while the http branch leaves it open until
            // shouldOverrideUrlLoading sees the first navigation.
            Dialog loadingDialog = LoadingDialogUtils.createLoadingDialog(context, "调起中...");
            loadingDialog.show();
            if (!qrcode.equals("")) {
                if (qrcode.startsWith("http")) {
                    webView.loadUrl(qrcode);
                } else {
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    final String finalUrl = qrcode;
                    Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(finalUrl));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);
                }
            } else {
                // Empty input only closes the dialog; no toast is shown.
                LoadingDialogUtils.closeDialog(loadingDialog);
            }
            webView.setWebViewClient(new WebViewClient() {
                @Override
                public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                    // Any certificate error cancels the load instead of proceeding.
                    handler.cancel();
                    if (ObjectUtils.isNotEmpty(webView)) {
                        webView.getSettings().setJavaScriptEnabled(true);
                    }
                }

                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    // The dialog closes on the first navigation of any kind. For http(s) the
                    // default result is returned so the WebView follows the URL itself; every
                    // other scheme is turned into an activity launch and consumed by returning
                    // true.
                    LoadingDialogUtils.closeDialog(loadingDialog);
                    if (url.startsWith("http")) {
                        return super.shouldOverrideUrlLoading(view, url);
                    }
                    try {
                        Intent intent;
                        // 以下固定写法
                        if (url.contains("#Intent")) {
                            // URLs carrying "#Intent" are parsed as intent-scheme URIs into a full
                            // Intent. Clearing the component and selector and adding BROWSABLE
                            // leaves the choice of target to the system's normal matching rather
                            // than to a class named inside the URL.
                            intent = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
                            intent.addCategory("android.intent.category.BROWSABLE");
                            intent.setComponent(null);
                            intent.setSelector(null);
                        } else {
                            // Plain custom schemes become a bare VIEW intent on the URI.
                            intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        }
                        // 加载失败的时候会报错，因此catch一下
                        context.startActivity(intent);
                    } catch (Exception e) {
                        // Shown when startActivity throws, for example when no installed app
                        // handles the intent.
                        ToastUtils.showLong("请确认是软件是否有安装，如果有安装请先打开相应的支付软件");
                    }
                    return true;
                }
            });
        } catch (Exception e) {
            // Catches setup failures on the calling thread; for example, a null qrcode throws
            // NullPointerException at equals.
            ToastUtils.showLong("请确认是软件是否有安装，如果有安装请先打开相应的支付软件");
        }


    }

    private static void initPayWebUrl(String url, Context context) {
        // An empty URL gives the unavailable-channel toast. Otherwise the URL is passed to
        // PayWebVeiwActivity under the extra key "url".
        if (!url.equals("")) {
            context.startActivity(new Intent(context, PayWebVeiwActivity.class).putExtra("url", url));
        } else {
            ToastUtils.showShort("该支付通道暂时无法使用，请选择其他支付方式");
        }
    }

}

/*
 * Application class that, on process start, records itself as a global context and initializes the
 * utility library, the IM client with its saved login and options, its custom message parser, its
 * call callbacks and push setup. It also lazily builds one shared video cache proxy per
 * application.
 */
package com.altalix.live.base;

import android.app.Application;
import android.content.Context;

import com.altalix.live.ui.activity.avchat.avchat.IMHelper;
import com.altalix.live.ui.activity.avchat.zdymsg.CustomAttachParser;
import com.altalix.live.ui.view.MyFileNameGenerator;
import com.altalix.live.utils.um.UmengPushManager;
import com.blankj.utilcode.util.Utils;
import com.danikula.videocache.HttpProxyCacheServer;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MsgService;

/**
 * 应用入口：初始化工具类、云信 (IM、自定义消息解析、连麦回调)、友盟，并提供视频缓存代理。
 */
public class BaseApplication extends Application {

    private static Context context;

    /**
     * 视频边下边播的缓存代理，首次使用时创建
     */
    private HttpProxyCacheServer proxy;

    /**
     * Returns null until onCreate has run.
     */
    public static Context getContexts() {
        return context;
    }

    public static HttpProxyCacheServer getProxy(Context context) {
        // Requires a context whose application object is this class, otherwise the cast throws
        // ClassCastException.
        BaseApplication app = (BaseApplication) context.getApplicationContext();
        if (app.proxy == null) {
            app.proxy = new HttpProxyCacheServer.Builder(app)
                    .fileNameGenerator(new MyFileNameGenerator())
                    .build();
        }
        return app.proxy;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        context = this;
        Utils.init(this);

        // 云信：用保存的账号自动登录，注册自定义消息解析器和通话回调
        NIMClient.init(this, IMHelper.loginInfo(), IMHelper.sdkOptions());
        // Placed after NIMClient.init, since the service is obtained from the client initialized
        // above.
        NIMClient.getService(MsgService.class).registerCustomAttachmentParser(new CustomAttachParser());
        IMHelper.registerNERTCCall(this);

        // 友盟统计、推送与分享
        UmengPushManager.init(this);
    }
}

/*
 * Runs the app-start requests with lambda subscribers. startinit sends uid, token and a root flag,
 * then writes the returned content into global state before it notifies the caller. checkversion
 * hands back the version data. Every server or transport failure in either method ends up in
 * getLoginFailModelData.
 */
package com.altalix.live.model.activity.main;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.ui.activity.avchat.avchat.UserManager;
import com.altalix.live.utils.AppUtils;
import com.altalix.live.utils.BaseUrlUtls;
import com.altalix.live.utils.FileUtils;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import java.util.Map;

public class MainModelImp implements IMainModel {
    public void startinit(int uid, String token, MainModel mainModel) {
        Map<String, Object> map = HttpNetUtil.getInstance().getHttpValue();
        map.put("uid",uid);
        map.put("token",token);
        map.put("isRoot",AppUtils.isRoot());
        RetrofitUtils.instanceApi(false,true).startinit(HttpNetUtil.createRequestBody(map)).subscribe(bean->{
            if(bean.getCode().equals("0")){
                // A code "0" reply whose content is empty triggers no callback at all.
                if(ObjectUtils.isNotEmpty(bean.getContent())){
                    // The base URL is switched to the server-supplied domain only while
                    // BaseUrlUtls reports that it has not already been replaced.
                    if(!BaseUrlUtls.isReplace()){
                        BaseUrlUtls.setBaseNewUrl(bean.getContent().getDomain_name());
                    }
                    if(ObjectUtils.isNotEmpty(bean.getContent().getUser())){
                        // The tip depends on is_anchor: 1 selects anchor_tip, and any other value,
                        // such as 0, selects user_tip.
                        UserManager.setVideoTip(bean.getContent().getUser().getIs_anchor()==1?bean.getContent().getAnchor_tip():bean.getContent().getUser_tip());
                    }
                    UserManager.setUserBean(bean.getContent());
                    FileUtils.downSvga(bean.getContent());
                    // The caller is notified only after setUserBean and downSvga have been called.
                    // getUser() is passed even when the check above found it empty.
                    mainModel.showUpInit(bean.getContent().getUser());
                }
            }else{
                mainModel.getLoginFailModelData(bean.getMsg());
            }
        },throwable -> {
            mainModel.getLoginFailModelData("加载失败");
        });
    }

    @Override
    public void checkversion(MainModel mainModel) {
        RetrofitUtils.instanceApi(true,true).checkversion(HttpNetUtil.createNotEncodeRequestBody(HttpNetUtil.getInstance().getHttpValue())).subscribe(bean->{
            // Success needs both code "0" and a msg of exactly "success". Any other reply gets the
            // same fixed load-failure message that login failures use.
            if(bean.getCode().equals("0")&&bean.getMsg().equals("success")){
                mainModel.onVersionSuccess(bean.getContent().getData());
            }else{
                mainModel.getLoginFailModelData("加载失败");
            }
        },throwable -> {
            mainModel.getLoginFailModelData("加载失败");
        });
    }


}

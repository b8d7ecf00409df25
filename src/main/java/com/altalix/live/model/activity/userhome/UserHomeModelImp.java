/*
 * Issues the user-home screen's network requests and turns each reply into calls on a listener
 * that the caller supplies. Every method takes the same path: get the parameter map from
 * HttpNetUtil, add its own keys, wrap the map as a RequestBody, call the matching RetrofitUtils
 * endpoint and subscribe. A reply whose code is exactly "0" counts as success and its content is
 * passed on, while any other code sends the server message to a failure callback. Methods taking a
 * UserHomeModel subscribe a full Observer, so the listener also hears onSubscribe and onComplete
 * around the request. Methods taking a GetPhtots use lambdas that report only results and drop
 * transport errors. The class keeps no fields, so calls share no state here and can come in any
 * order.
 */
package com.altalix.live.model.activity.userhome;

import android.text.TextUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.altalix.live.bean.BadgeListBean;
import com.altalix.live.bean.BaseBean.BaseBean;
import com.altalix.live.bean.CallVideoBean;
import com.altalix.live.bean.ConsumerTopBean;
import com.altalix.live.bean.SetRelationBean;
import com.altalix.live.bean.UserHomeBean;
import com.altalix.live.bean.UserImpressionBean;
import com.altalix.live.bean.UserRecordBean;
import com.altalix.live.utils.HttpNetUtil;
import com.altalix.live.utils.RetrofitUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.Map;

import okhttp3.RequestBody;

public class UserHomeModelImp implements IUserHomeModel {
    /**
     * Loads the profile of otherUid as seen by uid. isRefresh only decides whether the listener
     * hears onSubscribe, and results and completion are reported either way.
     */
    @Override
    public void userdetails(int uid, int otherUid, boolean isRefresh, UserHomeModel userHomeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("uid", uid);
        httpData.put("other_uid", otherUid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).userdetails(requestBody).subscribe(new Observer<UserHomeBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Example: with isRefresh true, onSubscribe is skipped but onComplete still fires
                // at the end, so the listener can get a completion without a matching start.
                if (!isRefresh) {
                    userHomeModel.onSubscribe();
                }
            }

            @Override
            public void onNext(UserHomeBean loginBean) {
                // Only the exact string "0" is success, and the content goes to getSuccess without
                // the emptiness check that the call methods below apply.
                if (loginBean.getCode().equals("0")) {
                    userHomeModel.getSuccess(loginBean.getContent());
                } else {
                    userHomeModel.getLoginFailModelData(loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // RxJava ends a stream with either onError or onComplete, never both, so
                // onComplete is called here by hand so that the listener still gets its closing
                // call after a failure.
                userHomeModel.getLoginFailModelData("操作失败");
                userHomeModel.onComplete();
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });
    }

    /**
     * Changes the relation between uid and other_uid; type arrives as a string but is sent as an
     * integer.
     */
    @Override
    public void setrelation(int uid, String token, int other_uid, String type, UserHomeModel userHomeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("uid", uid);
        httpData.put("token", token);
        httpData.put("other_uid", other_uid);
        // Integer.parseInt throws NumberFormatException for a non-numeric type such as "" or "a";
        // this happens before any request is built and goes straight to the caller.
        httpData.put("type", Integer.parseInt(type));
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).setrelation(requestBody).subscribe(new Observer<SetRelationBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                userHomeModel.onSubscribe();
            }

            @Override
            public void onNext(SetRelationBean loginBean) {
                if (loginBean.getCode().equals("0")) {
                    // With code "0" but empty data no success callback fires, so the listener gets
                    // only onComplete; otherwise getIs_follow is handed to getReportSuccess.
                    if (ObjectUtils.isNotEmpty(loginBean.getContent().getData())) {
                        userHomeModel.getReportSuccess(loginBean.getContent().getData().getIs_follow());
                    }
                } else {
                    userHomeModel.getLoginFailModelData(loginBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                userHomeModel.getLoginFailModelData("操作失败");
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });
    }

    @Override
    public void callvideo(int uid, String token, int other_uid, String nonce, UserHomeModel userHomeModel) {

        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("uid", uid);
        httpData.put("token", token);
        httpData.put("other_uid", other_uid);
        httpData.put("nonce", nonce);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        // Uses instanceApi(false, false), as the other call methods and setUserAlias do, whereas
        // the profile and list loaders pass (false, true).
        RetrofitUtils.instanceApi(false, false).callvideo(requestBody).subscribe(new Observer<CallVideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                userHomeModel.onSubscribe();
            }

            @Override
            public void onNext(CallVideoBean loginBean) {
                // Routing: "0" with non-empty content goes to onStateSuccess; "7101" is passed to
                // getLoginFailModelData as the code string itself instead of a server message;
                // "4441" and "4442" go to onValidSuccess with the code and the server message; any
                // other code forwards the message. For example, code "4442" with msg m calls
                // onValidSuccess("4442", m).
                if (loginBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(loginBean.getContent())) {
                        userHomeModel.onStateSuccess(loginBean.getContent());
                    }
                } else {
                    if (loginBean.getCode().equals("7101")) {
                        userHomeModel.getLoginFailModelData("7101");
                    } else {
                        if (loginBean.getCode().equals("4441")) {
                            userHomeModel.onValidSuccess("4441", loginBean.getMsg());
                        } else if (loginBean.getCode().equals("4442")) {
                            userHomeModel.onValidSuccess("4442", loginBean.getMsg());
                        } else {
                            userHomeModel.getLoginFailModelData(loginBean.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                // The same pairing as in userdetails: the fixed failure message first, then
                // onComplete, since RxJava will not call onComplete after onError.
                userHomeModel.getLoginFailModelData("操作失败");
                userHomeModel.onComplete();
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });

    }

    @Override
    public void callaudio(int uid, String token, int other_uid, String nonce, UserHomeModel userHomeModel) {

        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("uid", uid);
        httpData.put("token", token);
        httpData.put("other_uid", other_uid);
        httpData.put("nonce", nonce);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, false).callaudio(requestBody).subscribe(new Observer<CallVideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                userHomeModel.onSubscribe();
            }

            @Override
            public void onNext(CallVideoBean loginBean) {
                if (loginBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(loginBean.getContent())) {
                        userHomeModel.onCallAudioSuccess(loginBean.getContent());
                    }
                } else {
                    if (loginBean.getCode().equals("7101")) {
                        userHomeModel.getLoginFailModelData("7101");
                    } else {
                        if (loginBean.getCode().equals("4441")) {
                            userHomeModel.onValidSuccess("4441", loginBean.getMsg());
                        } else if (loginBean.getCode().equals("4442")) {
                            userHomeModel.onValidSuccess("4442", loginBean.getMsg());
                        } else {
                            userHomeModel.getLoginFailModelData(loginBean.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                userHomeModel.getLoginFailModelData("操作失败");
                userHomeModel.onComplete();
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });

    }

    @Override
    public void getphotos(int other_uid, GetPhtots homeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).getphotos(requestBody).subscribe(image -> {
            // On code "0" the photo list is read without checking content for emptiness; any other
            // code reports a fixed message instead of the server's msg.
            if (image.getCode().equals("0")) {
                homeModel.onSuccess(image.getContent().getPhotos());
            } else {
                homeModel.onFail("获取个人相册失败");
            }
        }, throwable -> {
        });

    }

    @Override
    public void medialist(int other_uid, GetPhtots medisListModel) {
        Map<String, Object> mDataMap = HttpNetUtil.getInstance().getHttpValue();
        mDataMap.put("pageId", 0);
        mDataMap.put("pageSize", 3);
        mDataMap.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(mDataMap);
        RetrofitUtils.instanceApi(false, true).medialist(requestBody)
                .subscribe(mediaListBean -> {
                    if (mediaListBean.getCode().equals("0")) {
                        // Code "0" with empty content yields no callback, and non-zero codes
                        // forward the server message to onFail.
                        if (ObjectUtils.isNotEmpty(mediaListBean.getContent())) {
                            medisListModel.onMediaListListSucess(mediaListBean.getContent().getData());
                        }
                    } else {
                        medisListModel.onFail(mediaListBean.getMsg());
                    }

                }, throwable -> {
                });

    }

    @Override
    public void acclifelist(int other_uid, int pageId, int pageSize, GetPhtots acclifeListModel) {
        Map<String, Object> mDataMap = HttpNetUtil.getInstance().getHttpValue();
        mDataMap.put("pageId", pageId);
        mDataMap.put("pageSize", pageSize);
        mDataMap.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(mDataMap);
        RetrofitUtils.instanceApi(false, true).acclifelist(requestBody)
                .subscribe(liferListBean -> {
                    if (liferListBean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(liferListBean.getContent())) {
                            // Only the content's data list reaches onAccLifeListSuccess, and a "0"
                            // reply with empty content is dropped without any callback.
                            acclifeListModel.onAccLifeListSuccess(liferListBean.getContent().getData());
                        }
                    } else {
                        acclifeListModel.onFail(liferListBean.getMsg());
                    }

                }, throwable -> {
                });
    }

    @Override
    public void intimacylist(int other_uid, int pageId, int pageSize, GetPhtots intimacyListModel) {
        Map<String, Object> mDataMap = HttpNetUtil.getInstance().getHttpValue();
        mDataMap.put("pageId", pageId);
        mDataMap.put("pageSize", pageSize);
        mDataMap.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(mDataMap);
        RetrofitUtils.instanceApi(false, true).intimacylist(requestBody)
                .subscribe(liferListBean -> {
                    if (liferListBean.getCode().equals("0")) {
                        if (ObjectUtils.isNotEmpty(liferListBean.getContent())) {
                            // The whole content is passed on, not just its data list as the
                            // sibling list methods do.
                            ConsumerTopBean.ContentBean consumerTopBean = liferListBean.getContent();
                            intimacyListModel.consumerTop(consumerTopBean);
                        }
                    } else {
                        intimacyListModel.onFail(liferListBean.getMsg());
                    }
                }, throwable -> {

                });
    }

    @Override
    public void anchorcallvideo(int other_uid, String token, String nonce, UserHomeModel userHomeModel) {


        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        httpData.put("nonce", nonce);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, false).anchorcallvideo(requestBody).subscribe(new Observer<CallVideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                userHomeModel.onSubscribe();
            }

            @Override
            public void onNext(CallVideoBean loginBean) {
                // Code routing matches callvideo, with success going to onAnchorCallVideoSuccess;
                // "7101" again reaches getLoginFailModelData as the bare code string.
                if (loginBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(loginBean.getContent())) {
                        userHomeModel.onAnchorCallVideoSuccess(loginBean.getContent());
                    }
                } else {
                    if (loginBean.getCode().equals("7101")) {
                        userHomeModel.getLoginFailModelData("7101");
                    } else {
                        if (loginBean.getCode().equals("4441")) {
                            userHomeModel.onValidSuccess("4441", loginBean.getMsg());
                        } else if (loginBean.getCode().equals("4442")) {
                            userHomeModel.onValidSuccess("4442", loginBean.getMsg());
                        } else {
                            userHomeModel.getLoginFailModelData(loginBean.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                userHomeModel.getLoginFailModelData("操作失败");
                userHomeModel.onComplete();
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });

    }

    @Override
    public void anchorcallaudio(int other_uid, String token, String nonce, UserHomeModel userHomeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        httpData.put("nonce", nonce);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, false).anchorcallaudio(requestBody).subscribe(new Observer<CallVideoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                userHomeModel.onSubscribe();
            }

            @Override
            public void onNext(CallVideoBean loginBean) {
                if (loginBean.getCode().equals("0")) {
                    if (ObjectUtils.isNotEmpty(loginBean.getContent())) {
                        // A successful reply is also delivered through onAnchorCallVideoSuccess,
                        // so that callback receives replies from both anchor endpoints.
                        userHomeModel.onAnchorCallVideoSuccess(loginBean.getContent());
                    }
                } else {
                    if (loginBean.getCode().equals("7101")) {
                        userHomeModel.getLoginFailModelData("7101");
                    } else {
                        if (loginBean.getCode().equals("4441")) {
                            userHomeModel.onValidSuccess("4441", loginBean.getMsg());
                        } else if (loginBean.getCode().equals("4442")) {
                            userHomeModel.onValidSuccess("4442", loginBean.getMsg());
                        } else {
                            userHomeModel.getLoginFailModelData(loginBean.getMsg());
                        }

                    }
                }
            }

            @Override
            public void onError(Throwable e) {
                userHomeModel.getLoginFailModelData("操作失败");
                userHomeModel.onComplete();
            }

            @Override
            public void onComplete() {
                userHomeModel.onComplete();
            }
        });

    }

    @Override
    public void intimacy(int other_uid, GetPhtots homeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).intimacy(requestBody).subscribe(intimacyBeanBaseBean -> {
            if (intimacyBeanBaseBean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(intimacyBeanBaseBean.getContent())) {
                    homeModel.intimacy(intimacyBeanBaseBean.getContent().getData());
                }
            } else {
                homeModel.onFail(intimacyBeanBaseBean.getMsg());
            }

        }, throwable -> {
        });
    }

    @Override
    public void usergift(int other_uid, GetPhtots homeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).usergift(requestBody).subscribe(giftBeanBaseBean -> {
            if (giftBeanBaseBean.getCode().equals("0")) {
                // Unlike its neighbours, content is not checked for emptiness before getData is
                // read.
                homeModel.showGiftsData( giftBeanBaseBean.getContent().getData());
            } else {
                homeModel.onFail(giftBeanBaseBean.getMsg());
            }
        }, throwable -> {
        });
    }

    @Override
    public void userimpression(int other_uid, GetPhtots homeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).userimpression(requestBody).subscribe(userImpressionBeanBaseBean -> {
            if (userImpressionBeanBaseBean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(userImpressionBeanBaseBean.getContent())) {
                    UserImpressionBean userImpressionBean = userImpressionBeanBaseBean.getContent();
                    homeModel.userImpression(userImpressionBean.getData());

                }

            } else {
                homeModel.onFail(userImpressionBeanBaseBean.getMsg());
            }

        }, throwable -> {
        });
    }

    @Override
    public void badgelist(int other_uid, GetPhtots homeModel) {
        Map<String, Object> httpData = HttpNetUtil.getInstance().getHttpValue();
        httpData.put("other_uid", other_uid);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpData);
        RetrofitUtils.instanceApi(false, true).badgelist(requestBody).subscribe(userImpressionBeanBaseBean -> {
            if (userImpressionBeanBaseBean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(userImpressionBeanBaseBean.getContent())) {
                    BadgeListBean badgeListBean = userImpressionBeanBaseBean.getContent();
                    // Only the badge data list is passed on; other code paths match
                    // userimpression, with non-zero codes going to onFail.
                    homeModel.badgeList(badgeListBean.getData());
                }
            } else {
                homeModel.onFail(userImpressionBeanBaseBean.getMsg());
            }
        }, throwable -> {
        });
    }

    @Override
    public void getRecord(int other_id, GetPhtots homeModel) {
        Map<String, Object> hashMap = HttpNetUtil.getInstance().getHttpValue();
        hashMap.put("other_uid", other_id);
        RequestBody requestBody = HttpNetUtil.createRequestBody(hashMap);
        RetrofitUtils.instanceApi(false, true).getUploadRecord(requestBody).subscribe(baseBean -> {
            // Non-zero codes are not reported to onFail here, unlike the other loaders, so the
            // listener hears nothing on a failed lookup.
            if (baseBean.getCode().equals("0")) {
                if (ObjectUtils.isNotEmpty(baseBean.getContent())) {
                    // TextUtils.isEmpty is true for both null and "", so a record without a
                    // pass_url yields no callback. Otherwise state becomes 1, path takes pass_url
                    // and time takes pass_time_length.
                    if (!TextUtils.isEmpty(baseBean.getContent().getBrief().getPass_url())) {
                        UserRecordBean.RecordInfoBean recordInfoBean = new UserRecordBean.RecordInfoBean();
                        recordInfoBean.setState(1);
                        recordInfoBean.setPath(baseBean.getContent().getBrief().getPass_url());
                        recordInfoBean.setTime(baseBean.getContent().getBrief().getPass_time_length());
                        homeModel.onGetUploadRecord(recordInfoBean);
                    }
                }
            }

        }, throwable -> {
        });
    }

    @Override
    public void setUserAlias(String remark, int other_id, UserHomeModel homeModel) {
        Map<String, Object> httpValue = HttpNetUtil.getInstance().getHttpValue();
        httpValue.put("remark", remark);
        httpValue.put("other_uid", other_id);
        RequestBody requestBody = HttpNetUtil.createRequestBody(httpValue);
        RetrofitUtils.instanceApi(false, false).setUserAlias(requestBody).subscribe(new Observer<BaseBean<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {
                homeModel.onSubscribe();
            }

            @Override
            public void onNext(BaseBean<Object> baseBean) {
                // Any code other than "0" forwards the server message, the same failure path the
                // profile and relation calls use.
                if (baseBean.getCode().equals("0")) {
                    homeModel.onUserAlias();
                } else {
                    homeModel.getLoginFailModelData(baseBean.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                // The fixed message and the manual onComplete keep the same failure pattern as the
                // other Observer-based methods.
                homeModel.getLoginFailModelData("操作失败");
                homeModel.onComplete();
            }

            @Override
            public void onComplete() {
                homeModel.onComplete();
            }
        });

    }


}

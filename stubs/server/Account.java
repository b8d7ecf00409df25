// Part of the backend stand-in (see BackendServer): one user or anchor. The public fields carry the
// names of UserInfoBean.ContentBean.UserBean, so State.user(..) can hand them to Gson as they are;
// the transient ones stay on the server.
package server;

import java.util.LinkedHashSet;
import java.util.Set;

class Account {
    int uid;
    String nickname = "";
    String portrait = "";
    int gender = -1;
    String birthday = "";
    String age = "";
    String constellation = "";
    String city = "";
    String city_code = "";
    double lat;
    double lng;
    int height;
    int weight;
    String signature = "";
    String tags = "";
    int is_anchor;
    String anchor_class = "";
    int is_busy = 1;
    int is_tourist;
    String is_bind_mobile = "0";
    int hide_site;
    int hide_online;
    int hide_rank;
    int hide_gift;
    int secret;
    int video_per_pay;
    int audio_per_pay;
    int sms_per_pay;
    double answer_rate;
    double proportion;
    /** diamonds: only a payment adds them, so a new account has 0 */
    int balance;
    /** earnings */
    int ai;
    int yi;
    int si;
    String vip = "0";
    String vip_time = "";
    String valid_time = "";
    int level;
    String level_name = "";
    int next_level;
    String next_level_name = "";
    int gzt_num;
    int gzw_num;
    int friend_num;
    int shared_number;
    int hasSaveQR;
    int has_task;
    String invalid = "0";
    String invite_code = "";
    String invited = "";
    String umtoken = "";
    String token = "";
    String yx_accid = "";
    String yx_token = "";

    transient String mobile;
    transient String pwdHash;
    transient String openid;
    transient int experience;
    transient Set<String> devices = new LinkedHashSet<>();
    /** a login from a new device waits for the SMS check before its token counts */
    transient String pendingToken;
    transient String pendingDevice;
    /** series (home tabs) an anchor is listed under */
    transient Set<Integer> series = new LinkedHashSet<>();
    /** the anchor's intro video (getaccvideo), a file URL */
    transient String video = "";
    /** unix seconds until which the account is barred from logging in */
    transient long bannedUntil;
    transient long recommendedUntil;
    transient long created;
}

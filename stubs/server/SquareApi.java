// Part of the backend stand-in (see BackendServer): the square tab's feeds, life posts and short
// videos, newest first. Posts still in review show only to their author.
package server;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static server.BackendServer.map;
import static server.BackendServer.ok;

class SquareApi {

    private final State state;

    SquareApi(State state) {
        this.state = state;
    }

    void register(BackendServer s) {
        s.on("lifelist.do", this::lifeList);
        s.on("showlist.do", this::showList);
    }

    private Object lifeList(BackendServer.Req r) {
        int me = r.i("uid", -1);
        List<State.Life> shown = new ArrayList<>();
        for (State.Life l : state.lifes) {
            if ((l.in_check == 0 || l.uid == me) && state.accounts.containsKey(l.uid)) {
                shown.add(l);
            }
        }
        shown.sort((x, y) -> Long.compare(y.time, x.time));
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Life l : State.page(shown, r.i("pageId", 0), r.i("pageSize", 20))) {
            Account a = state.accounts.get(l.uid);
            state.derive(a);
            List<String> pics = new ArrayList<>();
            for (String p : l.pics) {
                pics.add(state.url(p));
            }
            List<Map<String, Object>> m3u8s = new ArrayList<>();
            for (String[] v : l.m3u8s) {
                m3u8s.add(map("m3u8", state.url(v[0]), "thumbnail", state.url(v[1])));
            }
            data.add(map("f_id", l.f_id, "uid", a.uid, "nickname", a.nickname, "portrait", state.url(a.portrait),
                    "level", a.level, "vip", a.vip, "text", l.text, "time", State.format("yyyy-MM-dd HH:mm:ss", l.time),
                    "in_check", l.in_check, "media_type", l.media_type, "pics", pics, "m3u8s", m3u8s,
                    "comment_num", l.comment_num, "praise_num", l.praises.size(), "has_praise", l.praises.contains(me) ? 1 : 0));
        }
        return ok(map("data", data));
    }

    private Object showList(BackendServer.Req r) {
        int me = r.i("uid", -1);
        List<State.Video> shown = new ArrayList<>();
        for (State.Video v : state.videos) {
            if ((v.in_check == 0 || v.uid == me) && state.accounts.containsKey(v.uid)) {
                shown.add(v);
            }
        }
        shown.sort((x, y) -> Long.compare(y.time, x.time));
        List<Map<String, Object>> data = new ArrayList<>();
        for (State.Video v : State.page(shown, r.i("pageId", 0), r.i("pageSize", 20))) {
            Account a = state.accounts.get(v.uid);
            state.derive(a);
            data.add(map("vid", v.vid, "uid", a.uid, "yx_accid", a.yx_accid, "nickname", a.nickname,
                    "portrait", state.url(a.portrait), "signature", a.signature, "level", a.level,
                    "pic_url", state.url(v.pic_url), "video_url", state.url(v.video_url), "cover", 0,
                    "in_check", v.in_check, "fee", v.fee, "is_lock", v.is_lock, "has_unlock", v.unlocked.contains(me) ? 1 : 0,
                    "is_follow", state.following(me).contains(a.uid) ? "1" : "0", "is_praise", v.praises.contains(me) ? "1" : "0",
                    "praise_num", v.praises.size(), "comment_num", v.comment_num));
        }
        return ok(map("data", data));
    }
}

// Part of the backend stand-in (see BackendServer): posting to the square and a user's own space.
// Life posts (send, like, comments and replies, delete; their pictures or video arrive as uploads
// of type 5 naming the post), short videos (like, comments), and the album and videos of my
// space (uploads of type 2 and 4, lock, delete, the cover video). An uploaded video's poster is a
// plain placeholder picture: the stand-in decodes no video. Posts pass review at once.
package server;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static server.BackendServer.fail;
import static server.BackendServer.map;
import static server.BackendServer.ok;

class SpaceApi {

    /** upload types: an album photo, a video of my space, a life post's picture or video */
    static final int TYPE_PHOTO = 2;
    static final int TYPE_VIDEO = 4;
    static final int TYPE_LIFE = 5;
    private static final int VIDEO_POSTER = 0x546E7A;

    /** A comment on a life post (target = f_id) or on a short video (target = vid). */
    static final class Comment {
        int id;
        int uid;
        int target;
        /** the top-level comment a reply belongs to, -1 for a top-level one */
        int comment_id = -1;
        /** the reply a reply answers, -1 when it answers the top-level comment */
        int comment_id2 = -1;
        String text;
        long millis;
    }

    private final State state;
    private final List<Comment> lifeComments = new ArrayList<>();
    private final List<Comment> showComments = new ArrayList<>();
    private int nextComment = 1;

    SpaceApi(State state) {
        this.state = state;
        state.onUpload.put(TYPE_PHOTO, this::photoArrived);
        state.onUpload.put(TYPE_VIDEO, this::videoArrived);
        state.onUpload.put(TYPE_LIFE, this::lifeMediaArrived);
    }

    void register(BackendServer s) {
        s.on("sendlife.do", this::sendLife);
        s.on("rmlife.do", this::rmLife);
        s.on("praiselife.do", this::praiseLife);
        s.on("commentlife.do", this::commentLife);
        s.on("commentlifelist.do", this::commentLifeList);
        s.on("comment2lifelist.do", this::comment2LifeList);
        s.on("rmcommentlife.do", this::rmCommentLife);
        s.on("showpraise.do", this::showPraise);
        s.on("showcomment.do", this::showComment);
        s.on("showcommentlist.do", this::showCommentList);
        s.on("rmshowcomment.do", this::rmShowComment);
        s.on("removephoto.do", this::removePhoto);
        s.on("removevideo.do", this::removeVideo);
        s.on("setlock.do", this::setLock);
        s.on("setaccvideo.do", this::setAccVideo);
    }

    // ---- life posts ----

    private State.Life life(int fId) {
        for (State.Life l : state.lifes) {
            if (l.f_id == fId) {
                return l;
            }
        }
        return null;
    }

    /** The post is made with its text; its media_type shows once its first picture or video has arrived. */
    private Object sendLife(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        String text = r.str("text", "").trim();
        if (text.isEmpty()) {
            return fail("1", "发表内容不能为空");
        }
        State.Life l = new State.Life();
        l.f_id = state.lifes.stream().mapToInt(x -> x.f_id).max().orElse(0) + 1;
        l.uid = a.uid;
        l.text = text;
        l.time = State.now();
        state.lifes.add(l);
        return ok(map("f_id", l.f_id));
    }

    /** qntoken fields: f_id, media_type (1 pictures, 2 video), index (1-based place of a picture). */
    private void lifeMediaArrived(int uid, String key, JsonObject params) {
        State.Life l = life(params.has("f_id") ? params.get("f_id").getAsInt() : -1);
        if (l == null || l.uid != uid) {
            return;
        }
        if (params.has("media_type") && params.get("media_type").getAsInt() == 2) {
            l.m3u8s.add(new String[]{key, poster(key)});
            l.media_type = 2;
        } else {
            int index = Math.max(1, params.has("index") ? params.get("index").getAsInt() : l.pics.size() + 1);
            while (l.pics.size() < index) {
                l.pics.add("");
            }
            l.pics.set(index - 1, key);
            l.media_type = 1;
        }
    }

    private Object rmLife(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Life l = life(r.i("life_id", -1));
        if (l == null || l.uid != a.uid) {
            return fail("1", "动态不存在");
        }
        state.lifes.remove(l);
        lifeComments.removeIf(c -> c.target == l.f_id);
        return ok();
    }

    /** type 1 likes, 0 takes the like back. */
    private Object praiseLife(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Life l = life(r.i("life_id", -1));
        if (l == null) {
            return fail("1", "动态不存在");
        }
        if (r.i("type", 1) == 1) {
            l.praises.add(a.uid);
        } else {
            l.praises.remove(a.uid);
        }
        return ok();
    }

    /** comment_id -1 comments on the post; else a reply under that comment, answering comment_id2 when it is not -1. */
    private Object commentLife(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Life l = life(r.i("life_id", -1));
        String text = r.str("text", "").trim();
        if (l == null) {
            return fail("1", "动态不存在");
        }
        if (text.isEmpty()) {
            return fail("1", "请输入评论内容");
        }
        Comment c = comment(lifeComments, a.uid, l.f_id, text);
        c.comment_id = r.i("comment_id", -1);
        c.comment_id2 = r.i("comment_id2", -1);
        l.comment_num = count(lifeComments, l.f_id);
        return ok();
    }

    /** The post's top-level comments, newest first, each with its number of replies. */
    private Object commentLifeList(BackendServer.Req r) {
        int fId = r.i("life_id", -1);
        List<Comment> top = new ArrayList<>();
        for (Comment c : lifeComments) {
            if (c.target == fId && c.comment_id == -1) {
                top.add(c);
            }
        }
        top.sort(Comparator.comparingLong((Comment c) -> c.millis).thenComparingInt(c -> c.id).reversed());
        return ok(map("data", lifeRows(State.page(top, r.i("pageId", 0), r.i("pageSize", 20)))));
    }

    /** The replies under one comment (id), oldest first. */
    private Object comment2LifeList(BackendServer.Req r) {
        int parent = r.i("id", -1);
        List<Comment> replies = new ArrayList<>();
        for (Comment c : lifeComments) {
            if (c.comment_id == parent && parent != -1) {
                replies.add(c);
            }
        }
        return ok(map("data", lifeRows(State.page(replies, r.i("pageId", 0), r.i("pageSize", 20)))));
    }

    private List<Map<String, Object>> lifeRows(List<Comment> comments) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : comments) {
            Account a = state.accounts.get(c.uid);
            state.derive(a);
            Comment answered = c.comment_id2 != -1 ? byId(lifeComments, c.comment_id2) : byId(lifeComments, c.comment_id);
            Account to = answered == null ? null : state.accounts.get(answered.uid);
            int replies = 0;
            for (Comment x : lifeComments) {
                if (x.comment_id == c.id) {
                    replies++;
                }
            }
            rows.add(map("id", c.id, "uid", a.uid, "life_id", c.target, "comment_id", c.comment_id, "comment_id2", c.comment_id2,
                    "nickname", a.nickname, "portrait", state.url(a.portrait), "level", a.level, "text", c.text,
                    "timestamp", String.valueOf(c.millis), "num", replies, "reply_nickname", to == null ? "" : to.nickname));
        }
        return rows;
    }

    /** The comment's author or the post's author removes a comment, and a top-level one takes its replies along. */
    private Object rmCommentLife(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Comment c = byId(lifeComments, r.i("id", -1));
        State.Life l = c == null ? null : life(c.target);
        if (c == null) {
            return fail("1", "评论不存在");
        }
        if (c.uid != a.uid && (l == null || l.uid != a.uid)) {
            return fail("1", "不能删除别人的评论");
        }
        lifeComments.removeIf(x -> x == c || x.comment_id == c.id);
        if (l != null) {
            l.comment_num = count(lifeComments, l.f_id);
        }
        return ok();
    }

    // ---- short videos ----

    private State.Video video(int vid) {
        for (State.Video v : state.videos) {
            if (v.vid == vid) {
                return v;
            }
        }
        return null;
    }

    private void videoArrived(int uid, String key, JsonObject params) {
        State.Video v = new State.Video();
        v.vid = state.videos.stream().mapToInt(x -> x.vid).max().orElse(0) + 1;
        v.uid = uid;
        v.video_url = key;
        v.pic_url = poster(key);
        v.time = State.now();
        state.videos.add(v);
    }

    /** A plain placeholder poster kept beside the video (Qiniu would cut a frame). */
    private String poster(String videoKey) {
        String key = videoKey.replaceAll("\\.[^./]*$", "") + "-poster.png";
        state.files.putIfAbsent(key, State.png(48, 48, VIDEO_POSTER));
        return key;
    }

    /** type 1 likes, 2 takes the like back. */
    private Object showPraise(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Video v = video(r.i("vid", -1));
        if (v == null) {
            return fail("1", "视频不存在");
        }
        if (r.i("type", 1) == 1) {
            v.praises.add(a.uid);
        } else {
            v.praises.remove(a.uid);
        }
        return ok(map());
    }

    private Object showComment(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Video v = video(r.i("vid", -1));
        String text = r.str("text", "").trim();
        if (v == null) {
            return fail("1", "视频不存在");
        }
        if (text.isEmpty()) {
            return fail("1", "请输入评论内容");
        }
        comment(showComments, a.uid, v.vid, text);
        v.comment_num = count(showComments, v.vid);
        return ok();
    }

    /** A video's comments, newest first. */
    private Object showCommentList(BackendServer.Req r) {
        int vid = r.i("vid", -1);
        List<Comment> all = new ArrayList<>();
        for (Comment c : showComments) {
            if (c.target == vid) {
                all.add(c);
            }
        }
        all.sort(Comparator.comparingLong((Comment c) -> c.millis).thenComparingInt(c -> c.id).reversed());
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Comment c : State.page(all, r.i("pageId", 0), r.i("pageSize", 20))) {
            Account a = state.accounts.get(c.uid);
            rows.add(map("id", c.id, "vid", c.target, "uid", a.uid, "nickname", a.nickname, "portrait", state.url(a.portrait),
                    "text", c.text, "timestamp", String.valueOf(c.millis)));
        }
        return ok(map("data", rows));
    }

    private Object rmShowComment(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        Comment c = byId(showComments, r.i("comment_id", -1));
        State.Video v = c == null ? null : video(c.target);
        if (c == null) {
            return fail("1", "评论不存在");
        }
        if (c.uid != a.uid && (v == null || v.uid != a.uid)) {
            return fail("1", "不能删除别人的评论");
        }
        showComments.remove(c);
        if (v != null) {
            v.comment_num = count(showComments, v.vid);
        }
        return ok();
    }

    // ---- my space: album and videos ----

    private void photoArrived(int uid, String key, JsonObject params) {
        State.Photo p = new State.Photo();
        p.photo_id = state.photos.stream().mapToInt(x -> x.photo_id).max().orElse(0) + 1;
        p.uid = uid;
        p.photo_path = key;
        state.photos.add(p);
    }

    private Object removePhoto(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        int id = r.i("photo_id", -1);
        return state.photos.removeIf(p -> p.photo_id == id && p.uid == a.uid) ? ok() : fail("1", "照片不存在");
    }

    /** Removing the cover video clears the account's intro video too. */
    private Object removeVideo(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        State.Video v = video(r.i("video_id", -1));
        if (v == null || v.uid != a.uid) {
            return fail("1", "视频不存在");
        }
        state.videos.remove(v);
        showComments.removeIf(c -> c.target == v.vid);
        if (v.video_url.equals(a.video)) {
            a.video = "";
        }
        return ok();
    }

    /** mids: comma-separated ids of the user's own photos (type 1) or videos (type 2); lock 1 or 0. */
    private Object setLock(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        int lock = r.i("lock", 0) == 1 ? 1 : 0;
        boolean photos = r.i("type", 1) == 1;
        for (String mid : r.str("mids", "").split(",")) {
            int id;
            try {
                id = Integer.parseInt(mid.trim());
            } catch (NumberFormatException e) {
                continue;
            }
            if (photos) {
                state.photos.stream().filter(p -> p.photo_id == id && p.uid == a.uid).forEach(p -> p.is_lock = lock);
            } else {
                State.Video v = video(id);
                if (v != null && v.uid == a.uid) {
                    v.is_lock = lock;
                }
            }
        }
        return ok();
    }

    /** The video becomes the account's intro video (its cover); video_id 0 clears it. */
    private Object setAccVideo(BackendServer.Req r) {
        Account a = state.auth(r);
        if (a == null) {
            return State.loggedOut();
        }
        int id = r.i("video_id", 0);
        State.Video v = video(id);
        if (id != 0 && (v == null || v.uid != a.uid)) {
            return fail("1", "视频不存在");
        }
        a.video = id == 0 ? "" : v.video_url;
        return ok();
    }

    // ---- comments ----

    private Comment comment(List<Comment> list, int uid, int target, String text) {
        Comment c = new Comment();
        c.id = nextComment++;
        c.uid = uid;
        c.target = target;
        c.text = text;
        c.millis = System.currentTimeMillis();
        list.add(c);
        return c;
    }

    private static Comment byId(List<Comment> list, int id) {
        for (Comment c : list) {
            if (c.id == id) {
                return c;
            }
        }
        return null;
    }

    private static int count(List<Comment> list, int target) {
        int n = 0;
        for (Comment c : list) {
            if (c.target == target) {
                n++;
            }
        }
        return n;
    }
}

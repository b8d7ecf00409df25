/*
 * Maps a record list with no code and msg envelope: liveHis holds sessions, each with begin and
 * end times, an int income and a list of gifts with name, pic, fee and count.
 */
package com.altalix.live.bean;

import java.util.List;

public class LiveRecordBean {
    private List<LiveHisBean> liveHis;

    public List<LiveHisBean> getLiveHis() {
        return liveHis;
    }

    public static class LiveHisBean {
        /**
         * The times are long, so values above 2147483647 fit; their difference, for example 4600 -
         * 1000 = 3600, is in whatever unit both share.
         */
        private long begin_time;
        private long end_time;
        private int income;
        private List<GiftsBean> gifts;

        public long getBegin_time() {
            return begin_time;
        }

        public long getEnd_time() {
            return end_time;
        }

        public int getIncome() {
            return income;
        }

        public List<GiftsBean> getGifts() {
            return gifts;
        }

        public static class GiftsBean {
            private String name;
            private String pic;
            private int fee;
            private int count;

            public String getName() {
                return name;
            }

            public String getPic() {
                return pic;
            }

            public int getFee() {
                return fee;
            }

            public int getCount() {
                return count;
            }
        }
    }
}

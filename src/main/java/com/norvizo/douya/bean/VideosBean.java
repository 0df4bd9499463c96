/*
 * A model of one page of a channel's video list. The page fields are read-only, while each
 * CommonBean row also carries client-side state through its setters: the stored play auth, the row
 * kind and the ad slot. Ad rows are CommonBean objects too, told apart from video rows by
 * itemType, so one List<CommonBean> can hold both.
 */
package com.norvizo.douya.bean;

import com.norvizo.douya.adapter.IAdBean2;
import java.util.List;

/**
 * One page of a channel's videos, with the unlock-video seconds left (hd_remain_times).
 */
public class VideosBean {

    private int page;
    /**
     * Read-only here: the page carries the remaining seconds as answered, and nothing in this
     * class counts them down.
     */
    private int hd_remain_times;
    private List<CommonBean> list;

    public int getPage() {
        return page;
    }

    public int getHd_remain_times() {
        return hd_remain_times;
    }

    public List<CommonBean> getList() {
        return list;
    }

    /**
     * itemType 0 is a video row, Integer.MAX_VALUE an ad row (adIndex); play_auth is kept once fetched.
     */
    public static class CommonBean implements IAdBean2 {

        private int id;
        private String title;
        private String share_img;
        private String video_time;
        private String origin_logo;
        private String author;
        private String read_times_w;
        private String price;
        private String vid;
        private String play_auth;
        /**
         * itemType is an int, so a row read from the answer is 0, a video row, until setItemType
         * changes it; adIndex likewise starts at 0.
         */
        private int itemType;
        private int adIndex;

        public int getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getShare_img() {
            return share_img;
        }

        public String getVideo_time() {
            return video_time;
        }

        public String getOrigin_logo() {
            return origin_logo;
        }

        public String getAuthor() {
            return author;
        }

        public String getRead_times_w() {
            return read_times_w;
        }

        public String getPrice() {
            return price;
        }

        public String getVid() {
            return vid;
        }

        public String getPlay_auth() {
            return play_auth;
        }

        /**
         * Until this is called, getPlay_auth() returns whatever the answer held, which is null
         * when the key is absent.
         */
        public void setPlay_auth(String play_auth) {
            this.play_auth = play_auth;
        }

        public int getItemType() {
            return itemType;
        }

        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getAdIndex() {
            return adIndex;
        }

        public void setAdIndex(int adIndex) {
            this.adIndex = adIndex;
        }
    }
}

/*
 * A read-only model of a video page: info carries the video itself, and list the related videos.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * A video's detail (info) and its related videos.
 */
public class VideoDetailBean {

    private InfoBean info;
    /**
     * Related videos reuse VideosBean.CommonBean, the same row type as a channel's video list.
     */
    private List<VideosBean.CommonBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public List<VideosBean.CommonBean> getList() {
        return list;
    }

    public static class InfoBean {

        private int id;
        private String title;
        private String price;
        private String vid;
        private String share_img;
        private String author;

        public String getTitle() {
            return title;
        }

        public String getPrice() {
            return price;
        }
    }
}

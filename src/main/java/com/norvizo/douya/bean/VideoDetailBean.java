package com.norvizo.douya.bean;

import java.util.List;

/**
 * A video's detail (info) and its related videos.
 */
public class VideoDetailBean {

    private InfoBean info;
    private List<VideosBean.CommonBean> list;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public List<VideosBean.CommonBean> getList() {
        return list;
    }

    public void setList(List<VideosBean.CommonBean> list) {
        this.list = list;
    }

    public static class InfoBean {

        private int id;
        private String title;
        private String price;
        private String vid;
        private String share_img;
        private String author;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getPrice() {
            return price;
        }

        public void setPrice(String price) {
            this.price = price;
        }

        public String getVid() {
            return vid;
        }

        public void setVid(String vid) {
            this.vid = vid;
        }

        public String getShare_img() {
            return share_img;
        }

        public void setShare_img(String share_img) {
            this.share_img = share_img;
        }

        public String getAuthor() {
            return author;
        }

        public void setAuthor(String author) {
            this.author = author;
        }
    }
}

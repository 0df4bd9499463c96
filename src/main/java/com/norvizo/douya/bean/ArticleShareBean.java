package com.norvizo.douya.bean;

import java.io.Serializable;
import java.util.List;

/**
 * What a share of one article sends: the url, title, description, image path and the other
 * share texts the user may choose from.
 */
public class ArticleShareBean {

    private String shareUrl;
    private String title;
    private String desc;
    private String path;
    private List<OtherShareBean> otherShareData;

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getPath() {
        return path;
    }

    public List<OtherShareBean> getOtherShareData() {
        return otherShareData;
    }

    public static class OtherShareBean implements Serializable {

        private static final long serialVersionUID = 1L;

        private String title;
        private String desc;
        private String share_pic;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }

        public String getShare_pic() {
            return share_pic;
        }
    }
}

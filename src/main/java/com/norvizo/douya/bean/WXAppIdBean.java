package com.norvizo.douya.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * The WeChat app id to share with, and the third-party apps offered for Moments shares
 * (is_show_third "1" shows them first).
 */
public class WXAppIdBean {

    private String app_id;
    private String is_show_third;
    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    private List<CircleBean> circle;

    public String getApp_id() {
        return app_id;
    }

    public void setApp_id(String app_id) {
        this.app_id = app_id;
    }

    public String getIs_show_third() {
        return is_show_third;
    }

    public void setIs_show_third(String is_show_third) {
        this.is_show_third = is_show_third;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public void setPrecautions_title(String precautions_title) {
        this.precautions_title = precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public void setPrecautions_content(String precautions_content) {
        this.precautions_content = precautions_content;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    public void setCircle(List<CircleBean> circle) {
        this.circle = circle;
    }

    public static class CircleBean implements Parcelable {

        private String app_name;
        private String image_url;
        private String down_url;
        private String package_name;

        public CircleBean() {
        }

        protected CircleBean(Parcel in) {
            app_name = in.readString();
            image_url = in.readString();
            down_url = in.readString();
            package_name = in.readString();
        }

        public static final Creator<CircleBean> CREATOR = new Creator<CircleBean>() {
            @Override
            public CircleBean createFromParcel(Parcel in) {
                return new CircleBean(in);
            }

            @Override
            public CircleBean[] newArray(int size) {
                return new CircleBean[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(app_name);
            dest.writeString(image_url);
            dest.writeString(down_url);
            dest.writeString(package_name);
        }

        public String getApp_name() {
            return app_name;
        }

        public void setApp_name(String app_name) {
            this.app_name = app_name;
        }

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }

        public String getDown_url() {
            return down_url;
        }

        public void setDown_url(String down_url) {
            this.down_url = down_url;
        }

        public String getPackage_name() {
            return package_name;
        }

        public void setPackage_name(String package_name) {
            this.package_name = package_name;
        }
    }
}

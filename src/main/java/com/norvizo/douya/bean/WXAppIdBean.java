/*
 * A read-only model of the share configuration with one Parcelable type: CircleBean, which can
 * travel in an Intent or Bundle, is written and read back field by field in a fixed order.
 */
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
    /**
     * is_show_third is text, so the check is string equality with "1", not a number compare.
     */
    private String is_show_third;
    private String title;
    private String subtitle;
    private String precautions_title;
    private String precautions_content;
    private List<CircleBean> circle;

    public String getApp_id() {
        return app_id;
    }

    public String getIs_show_third() {
        return is_show_third;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getPrecautions_title() {
        return precautions_title;
    }

    public String getPrecautions_content() {
        return precautions_content;
    }

    public List<CircleBean> getCircle() {
        return circle;
    }

    public static class CircleBean implements Parcelable {

        private String app_name;
        private String image_url;
        private String down_url;
        private String package_name;

        public CircleBean() {
        }

        /**
         * Reads the four strings in the same order writeToParcel writes them; reordering either
         * side alone would swap fields, e.g. the image URL landing in app_name.
         */
        protected CircleBean(Parcel in) {
            app_name = in.readString();
            image_url = in.readString();
            down_url = in.readString();
            package_name = in.readString();
        }

        /**
         * CREATOR is the static field Android looks up to rebuild a CircleBean, or an array of
         * them, from a Parcel.
         */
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
            // 0 says the parcel holds no file descriptors.
            return 0;
        }

        /**
         * The write order must stay app_name, image_url, down_url, package_name to match the
         * Parcel constructor; flags are not used.
         */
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

        public String getImage_url() {
            return image_url;
        }

        public String getDown_url() {
            return down_url;
        }

        public String getPackage_name() {
            return package_name;
        }
    }
}

/*
 * One apprentice's detail, made Parcelable so it can travel in an Intent or Bundle between
 * screens. writeToParcel writes the six strings and then the typed list, and the Parcel
 * constructor reads them back in exactly that order. ApprenticeInfo does the same with two strings
 * and an int, and the outer class rebuilds its list through ApprenticeInfo.CREATOR.
 */
package com.norvizo.douya.bean;

import android.os.Parcel;
import android.os.Parcelable;
import java.util.List;

/**
 * One apprentice's detail: contributions and the rewards their work gave.
 */
public class MemberDetailBean implements Parcelable {

    private String id;
    private String nickname;
    private String headimgurl;
    private String today_contribution;
    private String yesterday_contribution;
    private String total_contribution;
    private List<ApprenticeInfo> list;

    public MemberDetailBean() {
    }

    /**
     * Reads must match writeToParcel field for field: swapping two readString calls would silently
     * put one value into the other's field, and a field added on one side only shifts every later
     * read.
     */
    protected MemberDetailBean(Parcel in) {
        id = in.readString();
        nickname = in.readString();
        headimgurl = in.readString();
        today_contribution = in.readString();
        yesterday_contribution = in.readString();
        total_contribution = in.readString();
        // writeTypedList of a null list makes createTypedArrayList return null, so a null list
        // stays null after the round trip.
        list = in.createTypedArrayList(ApprenticeInfo.CREATOR);
    }

    /**
     * Android calls this to rebuild the object from a Parcel, and newArray gives arrays of the
     * right type.
     */
    public static final Creator<MemberDetailBean> CREATOR = new Creator<MemberDetailBean>() {
        @Override
        public MemberDetailBean createFromParcel(Parcel in) {
            return new MemberDetailBean(in);
        }

        @Override
        public MemberDetailBean[] newArray(int size) {
            return new MemberDetailBean[size];
        }
    };

    @Override
    public int describeContents() {
        // 0 because nothing written here holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(headimgurl);
        dest.writeString(today_contribution);
        dest.writeString(yesterday_contribution);
        dest.writeString(total_contribution);
        // Writes the list size and then calls each ApprenticeInfo's writeToParcel, which the
        // constructor's createTypedArrayList undoes.
        dest.writeTypedList(list);
    }

    public String getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getHeadimgurl() {
        return headimgurl;
    }

    public String getToday_contribution() {
        return today_contribution;
    }

    public String getYesterday_contribution() {
        return yesterday_contribution;
    }

    public String getTotal_contribution() {
        return total_contribution;
    }

    public List<ApprenticeInfo> getList() {
        return list;
    }

    public static class ApprenticeInfo implements Parcelable {

        private String name;
        private String amount_value;
        private int state;

        public ApprenticeInfo() {
        }

        /**
         * Reads name, amount_value and then state, the same order that writeToParcel below writes
         * them.
         */
        protected ApprenticeInfo(Parcel in) {
            name = in.readString();
            amount_value = in.readString();
            state = in.readInt();
        }

        /**
         * Used by the outer constructor's createTypedArrayList to rebuild each list item.
         */
        public static final Creator<ApprenticeInfo> CREATOR = new Creator<ApprenticeInfo>() {
            @Override
            public ApprenticeInfo createFromParcel(Parcel in) {
                return new ApprenticeInfo(in);
            }

            @Override
            public ApprenticeInfo[] newArray(int size) {
                return new ApprenticeInfo[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(name);
            dest.writeString(amount_value);
            dest.writeInt(state);
        }

        public String getName() {
            return name;
        }

        public String getAmount_value() {
            return amount_value;
        }

        public int getState() {
            return state;
        }
    }
}

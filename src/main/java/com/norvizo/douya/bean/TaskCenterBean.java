/*
 * A three-level read-only model: the root list holds sections, each section holds its code, name
 * and activitys list, and each activity holds its texts, reward, jump_url and done state. No class
 * here writes a field, so any list absent from the answer stays null and must be checked before
 * iterating.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * The task centre: sections (code 1001 newbie, 1002 daily) with their activities.
 */
public class TaskCenterBean {

    private List<ListBean> list;

    public List<ListBean> getList() {
        return list;
    }

    public static class ListBean {

        /**
         * code is text, so a section is matched with string equality, e.g.
         * "1001".equals(getCode()), not as a number.
         */
        private String code;
        private String name;
        private List<ActivitysBean> activitys;

        public String getCode() {
            return code;
        }

        public String getName() {
            return name;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        /**
         * done: 0 not done, 1 done and the reward waiting, 2 rewarded.
         */
        public static class ActivitysBean {

            private int id;
            private String activity_code;
            private String name;
            private String description;
            private String icon;
            /**
             * reward is kept as text, not a number.
             */
            private String reward;
            private String jump_url;
            private int done;

            public String getActivity_code() {
                return activity_code;
            }

            public String getName() {
                return name;
            }

            public String getDescription() {
                return description;
            }

            public String getReward() {
                return reward;
            }

            public String getJump_url() {
                return jump_url;
            }

            public int getDone() {
                return done;
            }
        }
    }
}

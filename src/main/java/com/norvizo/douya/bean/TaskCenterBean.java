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

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private String code;
        private String name;
        private List<ActivitysBean> activitys;

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ActivitysBean> getActivitys() {
            return activitys;
        }

        public void setActivitys(List<ActivitysBean> activitys) {
            this.activitys = activitys;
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
            private String reward;
            private String jump_url;
            private int done;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public String getActivity_code() {
                return activity_code;
            }

            public void setActivity_code(String activity_code) {
                this.activity_code = activity_code;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getReward() {
                return reward;
            }

            public void setReward(String reward) {
                this.reward = reward;
            }

            public String getJump_url() {
                return jump_url;
            }

            public void setJump_url(String jump_url) {
                this.jump_url = jump_url;
            }

            public int getDone() {
                return done;
            }

            public void setDone(int done) {
                this.done = done;
            }
        }
    }
}

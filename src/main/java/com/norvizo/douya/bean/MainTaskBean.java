/*
 * The task tab's task list, where each TaskInfo carries a type, an allow-click flag, button text,
 * icon, title and description. The flags are strings, so callers compare them as text. The id has
 * no getter and is never read back.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * The task tab's tasks. All values are text, flags included.
 */
public class MainTaskBean {

    private List<TaskInfo> list;

    public List<TaskInfo> getList() {
        return list;
    }

    public static class TaskInfo {

        private int id;
        private String task_type;
        /**
         * A string flag, so a null value and any unexpected text both fail an equality check
         * against the expected value.
         */
        private String allow_click;
        private String show_text;
        private String icon;
        private String title;
        private String description;

        public String getTask_type() {
            return task_type;
        }

        public String getAllow_click() {
            return allow_click;
        }

        public String getShow_text() {
            return show_text;
        }

        public String getIcon() {
            return icon;
        }

        public String getTitle() {
            return title;
        }

        public String getDescription() {
            return description;
        }
    }
}

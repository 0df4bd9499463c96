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

    public void setList(List<TaskInfo> list) {
        this.list = list;
    }

    public static class TaskInfo {

        private int id;
        private String task_type;
        private String allow_click;
        private String show_text;
        private String icon;
        private String title;
        private String description;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getTask_type() {
            return task_type;
        }

        public void setTask_type(String task_type) {
            this.task_type = task_type;
        }

        public String getAllow_click() {
            return allow_click;
        }

        public void setAllow_click(String allow_click) {
            this.allow_click = allow_click;
        }

        public String getShow_text() {
            return show_text;
        }

        public void setShow_text(String show_text) {
            this.show_text = show_text;
        }

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }
    }
}

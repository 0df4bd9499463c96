/*
 * One page of the agency's members ranked by contribution, plus the period's total valid visits as
 * text. The member rows sit two levels down, at getList().getData(), and getList().getTotal() is
 * the one paging count exposed.
 */
package com.norvizo.douya.bean;

import java.util.List;

/**
 * One page of the agency's members ranked by contribution, with the period's valid visits.
 */
public class ContributionListBean {

    /**
     * Has no initializer or setter, so it stays null unless filled; any caller that goes on to
     * getData() through it must check for null first.
     */
    private ListBean list;
    private String total_valid_visit;

    public ListBean getList() {
        return list;
    }

    public String getTotal_valid_visit() {
        return total_valid_visit;
    }

    public static class ListBean {

        private int current_page;
        private int last_page;
        private int total;
        private List<ContributionInfo> data;

        public int getTotal() {
            return total;
        }

        public List<ContributionInfo> getData() {
            return data;
        }
    }

    public static class ContributionInfo {

        private int id;
        private String name;
        private String headimgurl;
        /**
         * An int here, while MasterBean and MineIncomeBean keep no as text.
         */
        private int no;
        private String created_at;
        /**
         * Text, like total_valid_visit, so adding rows up needs each value parsed first.
         */
        private String valid_visit_sum;
        private int apprentice_num;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getHeadimgurl() {
            return headimgurl;
        }

        public int getNo() {
            return no;
        }

        public String getCreated_at() {
            return created_at;
        }

        public String getValid_visit_sum() {
            return valid_visit_sum;
        }

        public int getApprentice_num() {
            return apprentice_num;
        }
    }
}

/*
 * Models a list of draw entries. Each ListBean pairs a DrawBean, which holds an id and two count
 * strings, with a join count and a HouseListBean for the loupan. Data moves only through getters
 * and setters, and nothing here computes anything. All counts are strings, so any arithmetic on
 * them needs parsing by the caller.
 */
package com.pridatec.pomegranateproperty.bean;

import java.util.List;

public class LuckyDrawListBean {

    private List<ListBean> list;

    /**
     * Returns null until setList is called, so callers that iterate it must check first.
     */
    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public static class ListBean {

        private DrawBean draw;
        /**
         * This count is a string like the DrawBean counts, so "12" must be parsed before it can be
         * compared or added.
         */
        private String join_num;
        private HouseListBean loupan;

        public HouseListBean getLoupan() {
            return loupan;
        }

        public void setLoupan(HouseListBean loupan) {
            this.loupan = loupan;
        }

        public DrawBean getDraw() {
            return draw;
        }

        public void setDraw(DrawBean draw) {
            this.draw = draw;
        }

        public String getJoin_num() {
            return join_num;
        }

        public void setJoin_num(String join_num) {
            this.join_num = join_num;
        }

        /**
         * num_can and num_already are kept as independent strings, and nothing here keeps them
         * consistent with each other.
         */
        public static class DrawBean {
            private String id;
            private String num_can;
            private String num_already;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getNum_can() {
                return num_can;
            }

            public void setNum_can(String num_can) {
                this.num_can = num_can;
            }

            public String getNum_already() {
                return num_already;
            }

            public void setNum_already(String num_already) {
                this.num_already = num_already;
            }
        }

    }
}

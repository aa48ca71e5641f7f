/*
 * Mirrors the lucky-box info JSON as a read-only tree: an outer code and a nested data block whose
 * lucky_list entries feed LottieItemAdapter. Gson fills fields by name, so renaming a field breaks
 * its mapping. Keys absent from the JSON leave lists null and numbers 0.
 */
package com.belvalix.answer.home.answer.entity;

import java.util.List;

/**
 * The answer of /reward/lucky_box_info, read with Gson.
 */
public class LottieEntry {
    /**
     * Read by callers to decide whether data holds a usable answer.
     */
    private int code;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<String> lucky_users;
        private List<LuckyListBean> lucky_list;
        private List<LuckyLevelsBean> lucky_levels;
        private int lucky_game_max;
        private String lucky_desc;
        private int lucky_game_count;

        public List<String> getLucky_users() {
            return lucky_users;
        }

        public List<LuckyListBean> getLucky_list() {
            return lucky_list;
        }

        public List<LuckyLevelsBean> getLucky_levels() {
            return lucky_levels;
        }

        public int getLucky_game_max() {
            return lucky_game_max;
        }

        public String getLucky_desc() {
            return lucky_desc;
        }

        public int getLucky_game_count() {
            return lucky_game_count;
        }

        public static class LuckyListBean {
            private String title;
            private String desc;

            public String getTitle() {
                return title;
            }

            public String getDesc() {
                return desc;
            }
        }

        /**
         * Same shape as QuestionEntity.LuckyLevels but a separate type, so one cannot be passed
         * where the other is expected.
         */
        public static class LuckyLevelsBean {
            private String icon;
            private int level;

            public String getIcon() {
                return icon;
            }

            public int getLevel() {
                return level;
            }
        }
    }
}

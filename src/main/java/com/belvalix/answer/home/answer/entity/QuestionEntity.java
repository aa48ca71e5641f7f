/*
 * A mutable holder for what LevelBoxProgressView.setData reads. Unlike LottieEntry it has setters
 * and an extract level, so callers can build or adjust it in code before showing it.
 */
package com.belvalix.answer.home.answer.entity;

import java.util.List;

/**
 * The lucky-box progress that LevelBoxProgressView shows.
 */
public class QuestionEntity {
    /**
     * Null until set, and setData iterates it, so it must be set before display.
     */
    private List<LuckyLevels> lucky_levels;
    private int lucky_game_max;
    private String lucky_desc;
    private int lucky_game_count;
    /**
     * Compared against each level's number in LevelBoxProgressView. Its default of 0 sets apart
     * any level numbered 0.
     */
    private int lucky_extract_level;

    public List<LuckyLevels> getLucky_levels() {
        return lucky_levels;
    }

    public void setLucky_levels(List<LuckyLevels> lucky_levels) {
        this.lucky_levels = lucky_levels;
    }

    public int getLucky_game_max() {
        return lucky_game_max;
    }

    public void setLucky_game_max(int lucky_game_max) {
        this.lucky_game_max = lucky_game_max;
    }

    public String getLucky_desc() {
        return lucky_desc;
    }

    public void setLucky_desc(String lucky_desc) {
        this.lucky_desc = lucky_desc;
    }

    public int getLucky_game_count() {
        return lucky_game_count;
    }

    public void setLucky_game_count(int lucky_game_count) {
        this.lucky_game_count = lucky_game_count;
    }

    /** -1: no level is set apart. */
    public int getLucky_extract_level() {
        return lucky_extract_level;
    }

    public void setLucky_extract_level(int lucky_extract_level) {
        this.lucky_extract_level = lucky_extract_level;
    }

    public static class LuckyLevels {
        private String icon;
        private int level;

        public String getIcon() {
            return icon;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }
    }
}

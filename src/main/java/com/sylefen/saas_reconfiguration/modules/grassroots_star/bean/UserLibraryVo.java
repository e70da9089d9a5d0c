/*
 * Pairs one work's texts and creation time with the contributor who shared it, so one object fills
 * a whole list row.
 */
package com.sylefen.saas_reconfiguration.modules.grassroots_star.bean;

/**
 * One work of the user library, with its contributor.
 */
public class UserLibraryVo {

    private String title;
    private String minDescription;
    private String smallIcon;
    private long createTime;
    /**
     * The author's name is reached as getCelebrity().getUser().
     */
    private UserLibraryCelebrityVo celebrity;

    public String getTitle() {
        return title;
    }

    public String getMinDescription() {
        return minDescription;
    }

    public String getSmallIcon() {
        return smallIcon;
    }

    public long getCreateTime() {
        return createTime;
    }

    public UserLibraryCelebrityVo getCelebrity() {
        return celebrity;
    }
}

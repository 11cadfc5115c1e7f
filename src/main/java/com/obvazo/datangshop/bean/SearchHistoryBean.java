package com.obvazo.datangshop.bean;

/**
 * One saved search keyword, stored by greenDAO (SearchHistoryBeanDao, table SEARCH_HISTORY_BEAN).
 */
public class SearchHistoryBean {

    private String id;
    private String content;
    /**
     * Save time in milliseconds; the history is listed newest first by it.
     */
    private long time;

    /**
     * Used by SearchHistoryBeanDao when it reads a row.
     */
    public SearchHistoryBean(String id, String content, long time) {
        this.id = id;
        this.content = content;
        this.time = time;
    }

    /**
     * Leaves id and content null and time 0 until the setters run.
     */
    public SearchHistoryBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public long getTime() {
        return time;
    }

    /**
     * Must be milliseconds like the other rows, or the newest-first order is wrong.
     */
    public void setTime(long time) {
        this.time = time;
    }
}

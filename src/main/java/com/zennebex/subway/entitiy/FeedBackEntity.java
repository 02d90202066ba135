/*
 * Gson-mapped feedback detail with flag-like int fields and a list of attached media entries.
 * AuditVideoFragment reads isSign (1 turns the verdict on) and only the first entry of views for
 * its file url, time and location.
 */
package com.zennebex.subway.entitiy;

import java.util.List;

/**
 * 反馈详情
 */
public class FeedBackEntity extends BaseEntity {

    private String uuid;
    private String name;
    /**
     * Int flags default to 0 when the JSON leaves them out.
     */
    private int viewType;
    private int infoType;
    private int isCheck;
    /**
     * Compared with 1 in AuditVideoFragment; any other value counts as not approved.
     */
    private int isSign;
    private int loophole;
    /**
     * May be null when absent; readers check for null and empty before use.
     */
    private List<ViewsBean> views;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getViewType() {
        return viewType;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public int getInfoType() {
        return infoType;
    }

    public void setInfoType(int infoType) {
        this.infoType = infoType;
    }

    public int getIsCheck() {
        return isCheck;
    }

    public void setIsCheck(int isCheck) {
        this.isCheck = isCheck;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getLoophole() {
        return loophole;
    }

    public void setLoophole(int loophole) {
        this.loophole = loophole;
    }

    public List<ViewsBean> getViews() {
        return views;
    }

    public void setViews(List<ViewsBean> views) {
        this.views = views;
    }

    /**
     * One attached file with its url, capture time and location text, each possibly null.
     */
    public static class ViewsBean extends BaseEntity {

        /**
         * An empty or null url makes AuditVideoFragment skip player setup.
         */
        private String fileUrl;
        private String time;
        private String location;

        public String getFileUrl() {
            return fileUrl;
        }

        public void setFileUrl(String fileUrl) {
            this.fileUrl = fileUrl;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}

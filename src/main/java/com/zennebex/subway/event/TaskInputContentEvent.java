/*
 * Carries one piece of task text, typed or imported, as an event object; the constructor sets it
 * and setContent replaces it.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;

/**
 * 导入或输入的任务内容
 */
public class TaskInputContentEvent extends BaseEntity {

    private String content;

    public TaskInputContentEvent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}

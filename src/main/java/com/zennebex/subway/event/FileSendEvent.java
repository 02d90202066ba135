/*
 * Holds a returned file entity together with a flag telling whether it is an image. Both are set
 * in the constructor and can be replaced later through the setters.
 */
package com.zennebex.subway.event;

import com.zennebex.subway.entitiy.BaseEntity;
import com.zennebex.subway.entitiy.FileEntity;

public class FileSendEvent extends BaseEntity {

    /**
     * 图片
     */
    private boolean isImage;

    /**
     * 返回的文件数据
     */
    private FileEntity entity;

    public FileSendEvent(boolean isImage, FileEntity entity) {
        this.isImage = isImage;
        this.entity = entity;
    }

    public boolean isImage() {
        return isImage;
    }

    public void setImage(boolean image) {
        isImage = image;
    }

    public FileEntity getEntity() {
        return entity;
    }

    public void setEntity(FileEntity entity) {
        this.entity = entity;
    }
}

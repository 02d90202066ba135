/*
 * Upload list item that is either the add button or a real file. Its type doubles as the
 * multi-item view type for BaseQuickAdapter.
 */
package com.zennebex.subway.entitiy;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * 上传的文件；type 0 为添加按钮，1 为文件
 */
public class FileEntity extends BaseEntity implements MultiItemEntity {

    private String uuid;
    private String filePath;
    private int type;

    /**
     * Leaves type at 0, the add-button value.
     */
    public FileEntity() {
    }

    public FileEntity(int type) {
        this.type = type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        // Returns type unchanged, so the adapter's layouts must be registered under these same
        // values.
        return type;
    }
}

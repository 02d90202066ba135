/*
 * A project held as a plain bean: its uuid, its name and a director string, each null until its
 * setter runs, since no constructor sets them.
 */
package com.zennebex.subway.entitiy;

/**
 * 项目
 */
public class ProjectEntity extends BaseEntity {

    private String projectUuid;
    private String projectName;
    private String director;

    public String getProjectUuid() {
        return projectUuid;
    }

    public void setProjectUuid(String projectUuid) {
        this.projectUuid = projectUuid;
    }

    public String getProjectName() {
        return projectName;
    }

    public void setProjectName(String projectName) {
        this.projectName = projectName;
    }

    public String getDirector() {
        return director;
    }

    public void setDirector(String director) {
        this.director = director;
    }
}

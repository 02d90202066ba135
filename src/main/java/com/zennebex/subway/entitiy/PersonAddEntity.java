/*
 * Holds one person to be added, with a name, phone, job and int type; the four-argument
 * constructor sets all of them at once, while the empty constructor leaves them for the setters to
 * fill one by one.
 */
package com.zennebex.subway.entitiy;

/**
 * 待添加的人员
 */
public class PersonAddEntity extends BaseEntity {

    private String name;
    private String phone;
    private String job;
    /**
     * A plain int, so an entity made by the empty constructor starts with type 0.
     */
    private int type;

    public PersonAddEntity() {
    }

    public PersonAddEntity(String name, String phone, String job, int type) {
        this.name = name;
        this.phone = phone;
        this.job = job;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getJob() {
        return job;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}

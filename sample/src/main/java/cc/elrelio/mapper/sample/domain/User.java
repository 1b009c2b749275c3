/*
 * Plain bean for a user row, with id, name and the create and update dates that the mapper layer
 * fills in.
 */
package cc.elrelio.mapper.sample.domain;

import java.util.Date;

/**
 * 用户，表 user
 */
public class User {

    private Long id;
    private String name;
    /**
     * Set on insert when left null, and kept as given by a full update, as the sample tests
     * expect.
     */
    private Date createDate;
    /**
     * Set on insert and refreshed on every update, replacing any value the caller set.
     */
    private Date updateDate;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public Date getUpdateDate() {
        return updateDate;
    }

    public void setUpdateDate(Date updateDate) {
        this.updateDate = updateDate;
    }
}

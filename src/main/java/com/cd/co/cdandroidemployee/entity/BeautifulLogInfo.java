/*
 * Serializable bean for one log entry; its time, employee id, name, title and description are read
 * through Util mask helpers, while the other fields come back exactly as set.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.io.Serializable;

public class BeautifulLogInfo implements Serializable {
    /**
     * Changing this value makes earlier serialized copies fail to deserialize with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 1L;
    private Long putTime;
    private Long currEmpId;
    private String empName;
    private String title;
    private String description;
    private String currTag;
    private String picPrefix;
    private Integer picCount;
    private Integer pointLike;
    /**
     * Starts as false, so getHavePointLike gives false rather than null until a setter changes it.
     */
    private Boolean havePointLike = false;

    public Long getPutTime() {
	// Only the read goes through Util.maskLong; setPutTime stores its argument unchanged, as do
	// the other setters here.
	return Util.maskLong(putTime);
    }

    public void setPutTime(Long putTime) {
	this.putTime = putTime;
    }

    public Long getCurrEmpId() {
	return Util.maskLong(currEmpId);
    }

    public void setCurrEmpId(Long currEmpId) {
	this.currEmpId = currEmpId;
    }

    public String getEmpName() {
	return Util.maskString(empName);
    }

    public void setEmpName(String empName) {
	this.empName = empName;
    }

    public String getTitle() {
	return Util.maskString(title);
    }

    public void setTitle(String title) {
	this.title = title;
    }

    public String getDescription() {
	return Util.maskString(description);
    }

    public void setDescription(String description) {
	this.description = description;
    }

    public String getCurrTag() {
	// Returned as stored, without the Util call that the name and text getters make.
	return currTag;
    }

    public void setCurrTag(String currTag) {
	this.currTag = currTag;
    }

    public String getPicPrefix() {
	return picPrefix;
    }

    public void setPicPrefix(String picPrefix) {
	this.picPrefix = picPrefix;
    }

    public Integer getPicCount() {
	return picCount;
    }

    public void setPicCount(Integer picCount) {
	this.picCount = picCount;
    }

    public Integer getPointLike() {
	return pointLike;
    }

    public void setPointLike(Integer pointLike) {
	this.pointLike = pointLike;
    }

    public Boolean getHavePointLike() {
	return havePointLike;
    }

    public void setHavePointLike(Boolean havePointLike) {
	this.havePointLike = havePointLike;
    }

}

/*
 * Maps a pushed message record to the JPushMessageInfo table through the framework's Table, Id and
 * Column annotations: an integer id plus update date, update time, title and content text columns.
 * Every setter and getter passes its value through the Util mask method for its type, so each
 * value is masked once when stored and again when read.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;
import com.shcd.framework.ahibernate.annotation.Column;
import com.shcd.framework.ahibernate.annotation.Id;
import com.shcd.framework.ahibernate.annotation.Table;

import java.io.Serializable;

@Table(name = "JPushMessageInfo")
public class JPushMessageInfo implements Serializable {
	/**
	 * Kept fixed so serialized instances still match this class after changes that leave its
	 * serialized form alone.
	 */
	private static final long serialVersionUID = 5036482179032118185L;
	
	/**
	 * id is the primary key, held in an INTEGER column.
	 */
	@Id
	@Column(name="id", type="INTEGER")
	private Integer id;
	
	/**
	 * All four text columns are varchar with a declared length of 100.
	 */
	@Column(length=100, name="lstUptDt", type="varchar")
	private String lstUptDt;
	
	@Column(length=100, name="lstUptTm", type="varchar")
	private String lstUptTm;
	
	@Column(length=100, name="title", type="varchar")
	private String title;

	@Column(length=100, name="content", type="varchar")
	private String content;

	public Integer getId() {
		return Util.maskInteger(id);
	}

	public void setId(Integer id) {
		this.id = Util.maskInteger(id);
	}

	public String getLstUptDt() {
		return Util.maskString(lstUptDt);
	}

	public void setLstUptDt(String lstUptDt) {
		this.lstUptDt = Util.maskString(lstUptDt);
	}

	public String getLstUptTm() {
		return Util.maskString(lstUptTm);
	}

	public void setLstUptTm(String lstUptTm) {
		this.lstUptTm = Util.maskString(lstUptTm);
	}

	public String getTitle() {
		return Util.maskString(title);
	}

	public void setTitle(String title) {
		this.title = Util.maskString(title);
	}

	public String getContent() {
		return Util.maskString(content);
	}

	public void setContent(String content) {
		this.content = Util.maskString(content);
	}
}

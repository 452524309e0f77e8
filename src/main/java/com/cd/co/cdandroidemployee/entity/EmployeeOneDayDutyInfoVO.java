/*
 * Holds one day's duty values for an employee: dates, times, addresses, flags, absence and leave
 * figures, and late or early amounts, as plain fields with paired accessors and no logic between
 * them. Every getter returns its field through a Util mask method matched to the field's type, so
 * no accessor hands out a raw field. The setters for dutyDate, dutyUpTime, dutyDownTime,
 * dutyUpAddr and dutyDownAddr also mask on store, so those five values pass through
 * Util.maskString twice before a caller reads them. The other setters store their argument
 * unchanged.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

public class EmployeeOneDayDutyInfoVO {
	private String dutyDate;
	private String dutyUpTime;
	private String dutyDownTime;
	private String upTime;
	private String downTime;
	private String dutyUpAddr;
	private String dutyDownAddr;
	/**
	 * upFlag and downFlag are boxed Booleans, so either can stay null until its setter runs; both
	 * getters go through Util.maskBoolean.
	 */
	private Boolean upFlag;
	private Boolean downFlag;
	/**
	 * absentFlag and leaveTime are Integer rather than int, so an unset value stays null instead
	 * of defaulting to 0.
	 */
	private Integer absentFlag;
	private String employeeDutyClassName;
	private String codeName;
	private Integer leaveTime;
	private String reason;
	private String lateTime;
	private String earlyTime;

	public Integer getLeaveTime() {
		return Util.maskInteger(leaveTime);
	}

	public void setLeaveTime(Integer leaveTime) {
		this.leaveTime = leaveTime;
	}

	public String getReason() {
		return Util.maskString(reason);
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getUpTime() {
		return Util.maskString(upTime);
	}

	public void setUpTime(String upTime) {
		this.upTime = upTime;
	}

	public String getDownTime() {
		return Util.maskString(downTime);
	}

	public void setDownTime(String downTime) {
		this.downTime = downTime;
	}

	public String getEmployeeDutyClassName() {
		return Util.maskString(employeeDutyClassName);
	}

	public void setEmployeeDutyClassName(String employeeDutyClassName) {
		this.employeeDutyClassName = employeeDutyClassName;
	}

	public Integer getAbsentFlag() {
		return Util.maskInteger(absentFlag);
	}

	public void setAbsentFlag(Integer absentFlag) {
		this.absentFlag = absentFlag;
	}

	public String getCodeName() {
		return Util.maskString(codeName);
	}

	public void setCodeName(String codeName) {
		this.codeName = codeName;
	}

	public String getDutyDate() {
		return Util.maskString(dutyDate);
	}

	public void setDutyDate(String dutyDate) {
		// Unlike setReason or setUpTime, this setter masks on store, and getDutyDate masks again
		// on read.
		this.dutyDate = Util.maskString(dutyDate);
	}

	public String getDutyUpTime() {
		return Util.maskString(dutyUpTime);
	}

	public void setDutyUpTime(String dutyUpTime) {
		this.dutyUpTime = Util.maskString(dutyUpTime);
	}

	public String getDutyDownTime() {
		return Util.maskString(dutyDownTime);
	}

	public void setDutyDownTime(String dutyDownTime) {
		this.dutyDownTime = Util.maskString(dutyDownTime);
	}

	public String getDutyUpAddr() {
		return Util.maskString(dutyUpAddr);
	}

	public void setDutyUpAddr(String dutyUpAddr) {
		this.dutyUpAddr = Util.maskString(dutyUpAddr);
	}

	public String getDutyDownAddr() {
		return Util.maskString(dutyDownAddr);
	}

	public void setDutyDownAddr(String dutyDownAddr) {
		this.dutyDownAddr = Util.maskString(dutyDownAddr);
	}

	public Boolean getUpFlag() {
		return Util.maskBoolean(upFlag);
	}

	public void setUpFlag(Boolean upFlag) {
		this.upFlag = upFlag;
	}

	public Boolean getDownFlag() {
		return Util.maskBoolean(downFlag);
	}

	public void setDownFlag(Boolean downFlag) {
		this.downFlag = downFlag;
	}

	public String getLateTime() {
		return Util.maskString(lateTime);
	}

	public void setLateTime(String lateTime) {
		this.lateTime = lateTime;
	}

	public String getEarlyTime() {
		return Util.maskString(earlyTime);
	}

	public void setEarlyTime(String earlyTime) {
		this.earlyTime = earlyTime;
	}

}

/*
 * Serializable booking record whose dates, times, names and codes are all strings. Most fields
 * pass through a Util mask helper both when set and when read, so what is stored is already the
 * helper's output. bookBillStatus and memberInfoId are masked only on read, and notMemberInfoId is
 * never masked.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.io.Serializable;

public class BookInfo implements Serializable {

	private static final long serialVersionUID = 1L;

	// ID
	private Long id;
	// 预约单状态
	private String bookBillStatus;
	// 预约单建单日期 yyyy-MM-dd
	private String billDate;
	// 预约单建单时间 HH:mm
	private String billTime;
	// 预计抵达日期 yyyy-MM-dd
	private String reachDate;
	// 预计抵达时间 HH:mm
	private String reachTime;
	// 预约会员（客户）
	private Long memberInfoId;
	// 散客ID
	private Long notMemberInfoId;
	// 会员卡号
	private String memberCardCode;
	// 客户名称
	private String customerName;
	// 服务项目名称(多个时用逗号分隔)
	private String projectNameSet;
	// 服务项目编号（多个时用逗号分隔）
	private String projectCodeSet;
	// 服务技师名称(多个时逗号分隔) "不指定"时，显示为“不指定”
	private String empNameSet;
	// 服务技师编号（多个时用逗号分隔）
	private String empCodeSet;
	// 内容
	private String content;
	// 人数
	private Integer memberNum;
	// 电话
	private String mobile;

	public Long getId() {
		return Util.maskLong(id);
	}

	public void setId(Long id) {
		// Masked on write as well as read, so the getter applies Util.maskLong to the value the
		// setter already passed through it.
		this.id = Util.maskLong(id);
	}

	public String getBookBillStatus() {
		return Util.maskString(bookBillStatus);
	}

	public void setBookBillStatus(String bookBillStatus) {
		// Stores the argument unmasked, unlike the date and time setters; the getter still applies
		// Util.maskString.
		this.bookBillStatus = bookBillStatus;
	}

	public String getBillDate() {
		return Util.maskString(billDate);
	}

	public void setBillDate(String billDate) {
		// Any string is accepted; the date layout named on the field is not checked here.
		this.billDate = Util.maskString(billDate);
	}

	public String getBillTime() {
		return Util.maskString(billTime);
	}

	public void setBillTime(String billTime) {
		this.billTime = Util.maskString(billTime);
	}

	public String getReachDate() {
		return Util.maskString(reachDate);
	}

	public void setReachDate(String reachDate) {
		this.reachDate = Util.maskString(reachDate);
	}

	public String getReachTime() {
		return Util.maskString(reachTime);
	}

	public void setReachTime(String reachTime) {
		this.reachTime = Util.maskString(reachTime);
	}

	public Long getMemberInfoId() {
		return Util.maskLong(this.memberInfoId);
	}

	public void setMemberInfoId(Long memberInfoId) {
		// Stored as given; only getMemberInfoId applies Util.maskLong.
		this.memberInfoId = memberInfoId;
	}

	public String getContent() {
		return Util.maskString(content);
	}

	public void setContent(String content) {
		this.content = Util.maskString(content);
	}

	public Integer getMemberNum() {
		return Util.maskInteger(memberNum);
	}

	public void setMemberNum(Integer memberNum) {
		// Masked through Util.maskInteger on both set and get; nothing here requires the count to
		// be positive.
		this.memberNum = Util.maskInteger(memberNum);
	}

	public String getMobile() {
		return Util.maskString(mobile);
	}

	public void setMobile(String mobile) {
		this.mobile = Util.maskString(mobile);
	}

	public Long getNotMemberInfoId() {
		// Stored raw and returned raw, unlike memberInfoId, so this id comes back exactly as set,
		// null included.
		return notMemberInfoId;
	}

	public void setNotMemberInfoId(Long notMemberInfoId) {
		this.notMemberInfoId = notMemberInfoId;
	}

	public String getMemberCardCode() {
		return Util.maskString(memberCardCode);
	}

	public void setMemberCardCode(String memberCardCode) {
		this.memberCardCode = Util.maskString(memberCardCode);
	}

	public String getCustomerName() {
		return Util.maskString(customerName);
	}

	public void setCustomerName(String customerName) {
		this.customerName = Util.maskString(customerName);
	}

	public String getProjectNameSet() {
		return Util.maskString(projectNameSet);
	}

	public void setProjectNameSet(String projectNameSet) {
		// The comma-joined list stays one string; nothing in this class splits it or checks that
		// it lines up with projectCodeSet.
		this.projectNameSet = Util.maskString(projectNameSet);
	}

	public String getProjectCodeSet() {
		return Util.maskString(projectCodeSet);
	}

	public void setProjectCodeSet(String projectCodeSet) {
		this.projectCodeSet = Util.maskString(projectCodeSet);
	}

	public String getEmpNameSet() {
		return Util.maskString(empNameSet);
	}

	public void setEmpNameSet(String empNameSet) {
		// Nothing here ties its entries to those in empCodeSet; callers split and pair them.
		this.empNameSet = Util.maskString(empNameSet);
	}

	public String getEmpCodeSet() {
		return Util.maskString(empCodeSet);
	}

	public void setEmpCodeSet(String empCodeSet) {
		this.empCodeSet = Util.maskString(empCodeSet);
	}

}

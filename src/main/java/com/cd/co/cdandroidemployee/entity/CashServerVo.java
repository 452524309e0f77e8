/*
 * Parcelable carrier for a member's code, name and project name plus five Long ids. writeToParcel
 * writes the three strings and then the five longs in field order, and CREATOR reads them back in
 * exactly that order. Adding or moving a field therefore means changing both lists together.
 */
package com.cd.co.cdandroidemployee.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.cd.co.cdandroidemployee.util.Util;

/**
 * 配台信息传递VO
 */
public class CashServerVo implements Parcelable {
    private String memberCode;
    private String memberName;
    private String projectName;
    private Long memberCardInfoID;
    private Long notMemberID;
    private Long cashBillInfoId;
    private Long projectInfoId;
    private Long employeeId;

    public String getMemberCode() {
	return Util.maskString(memberCode);
    }

    public void setMemberCode(String memberCode) {
	this.memberCode = Util.maskString(memberCode);
    }

    public String getMemberName() {
	return Util.maskString(memberName);
    }

    public void setMemberName(String memberName) {
	this.memberName = Util.maskString(memberName);
    }

    public String getProjectName() {
	return Util.maskString(projectName);
    }

    public void setProjectName(String projectName) {
	this.projectName = Util.maskString(projectName);
    }

    public Long getMemberCardInfoID() {
	return Util.maskLong(memberCardInfoID);
    }

    public void setMemberCardInfoID(Long memberCardInfoID) {
	// Id setters store the value as given, while the string setters mask on write; every getter
	// masks on read.
	this.memberCardInfoID = memberCardInfoID;
    }

    public Long getNotMemberID() {
	return Util.maskLong(notMemberID);
    }

    public void setNotMemberID(Long notMemberID) {
	this.notMemberID = notMemberID;
    }

    public Long getCashBillInfoId() {
	return Util.maskLong(cashBillInfoId);
    }

    public void setCashBillInfoId(Long cashBillInfoId) {
	this.cashBillInfoId = cashBillInfoId;
    }

    public Long getProjectInfoId() {
	return Util.maskLong(projectInfoId);
    }

    public void setProjectInfoId(Long projectInfoId) {
	this.projectInfoId = projectInfoId;
    }

    public Long getEmployeeId() {
	return Util.maskLong(employeeId);
    }

    public void setEmployeeId(Long employeeId) {
	this.employeeId = employeeId;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#describeContents()
     */
    @Override
    public int describeContents() {
	// Returns 0 because nothing written here is a file descriptor.
	return 0;
    }

    /*
     * (non-Javadoc)
     * 
     * @see android.os.Parcelable#writeToParcel(android.os.Parcel, int)
     */
    @Override
    public void writeToParcel(Parcel parcel, int flags) {
	// Each value passes through the same Util helper its getter uses, so the parcel holds what the
	// getters would return.
	parcel.writeString(Util.maskString(memberCode));
	parcel.writeString(Util.maskString(memberName));
	parcel.writeString(Util.maskString(projectName));
	// writeLong takes a primitive, so if Util.maskLong returns null here, unboxing throws
	// NullPointerException.
	parcel.writeLong(Util.maskLong(memberCardInfoID));
	parcel.writeLong(Util.maskLong(notMemberID));
	parcel.writeLong(Util.maskLong(cashBillInfoId));
	parcel.writeLong(Util.maskLong(projectInfoId));
	parcel.writeLong(Util.maskLong(employeeId));
    }

    /***
     * 反序列化过程
     */
    public static final Parcelable.Creator<CashServerVo> CREATOR = new Parcelable.Creator<CashServerVo>() {
	@Override
	public CashServerVo createFromParcel(Parcel in) {
	    CashServerVo cashServerVo = new CashServerVo();
	    // Fields are set directly, skipping the setters and their Util calls, so values are kept
	    // exactly as written.
	    cashServerVo.memberCode = in.readString();
	    cashServerVo.memberName = in.readString();
	    cashServerVo.projectName = in.readString();
	    // readLong gives a primitive that is boxed on assignment, so every id read back is
	    // non-null.
	    cashServerVo.memberCardInfoID = in.readLong();
	    cashServerVo.notMemberID = in.readLong();
	    cashServerVo.cashBillInfoId = in.readLong();
	    cashServerVo.projectInfoId = in.readLong();
	    cashServerVo.employeeId = in.readLong();
	    return cashServerVo;
	}

	@Override
	public CashServerVo[] newArray(int size) {
	    // Array slots start null and are filled by the caller.
	    return new CashServerVo[size];
	}
    };

}

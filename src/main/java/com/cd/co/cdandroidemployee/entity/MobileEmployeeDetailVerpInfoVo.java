/*
 * Holds one detail line for an employee: project name, service type, count, payment way, amounts
 * and bill date, with names and numbers kept as String and BigDecimal. Apart from employeeId, each
 * setter and getter runs its value through the Util mask method for its type, so values are masked
 * on store and again on read. Instances order by the masked project name, so a sorted list groups
 * lines by project.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.math.BigDecimal;

public class MobileEmployeeDetailVerpInfoVo implements Comparable<MobileEmployeeDetailVerpInfoVo>{
	/**
	 * employeeId is the only field whose accessors skip Util, so it is stored and returned exactly
	 * as given.
	 */
	private Long employeeId;
	private String projectName;
	private String serverType;
	/**
	 * count and the three amounts below are BigDecimal, so they keep exact decimal values; each
	 * goes through Util.maskBigDecimal on set and on get.
	 */
	private BigDecimal count;
	private String payWayName;
	private BigDecimal amt;
	private BigDecimal verp;
	private BigDecimal commt;
	private String billDate;

	public String getProjectName() {
		return Util.maskString(projectName);
	}

	public void setProjectName(String projectName) {
		this.projectName = Util.maskString(projectName);
	}

	public String getServerType() {
		return Util.maskString(serverType);
	}

	public void setServerType(String serverType) {
		this.serverType = Util.maskString(serverType);
	}

	public BigDecimal getCount() {
		return Util.maskBigDecimal(count);
	}

	public void setCount(BigDecimal count) {
		this.count = Util.maskBigDecimal(count);
	}

	public String getPayWayName() {
		return Util.maskString(payWayName);
	}

	public void setPayWayName(String payWayName) {
		this.payWayName = Util.maskString(payWayName);
	}

	public BigDecimal getAmt() {
		return Util.maskBigDecimal(amt);
	}

	public void setAmt(BigDecimal amt) {
		this.amt = Util.maskBigDecimal(amt);
	}

	public BigDecimal getVerp() {
		return Util.maskBigDecimal(verp);
	}

	public void setVerp(BigDecimal verp) {
		this.verp = Util.maskBigDecimal(verp);
	}

	public BigDecimal getCommt() {
		return Util.maskBigDecimal(commt);
	}

	public void setCommt(BigDecimal commt) {
		this.commt = Util.maskBigDecimal(commt);
	}

	public String getBillDate() {
		return Util.maskString(billDate);
	}

	public void setBillDate(String billDate) {
		this.billDate = Util.maskString(billDate);
	}

	public Long getEmployeeId() {
		return employeeId;
	}

	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
	
    // Orders by project name, ignoring case; the same name gives 0
    @Override
    public int compareTo(MobileEmployeeDetailVerpInfoVo arg)
    {
        // Compares the names returned by getProjectName, not the raw fields. For example, "Spa"
        // against "spa" gives 0, and "alpha" against "Beta" gives a negative value. If this
        // object's getProjectName returns null, the call throws NullPointerException.
        return this.getProjectName().compareToIgnoreCase(arg.getProjectName());
    }
}

/*
 * Bundles one ReportEmployeeVerp summary with a list of MobileEmployeeDetailVerpInfoVo detail rows
 * in a Serializable holder; both accessors pass references straight through, with no masking and
 * no null default.
 */
package com.cd.co.cdandroidemployee.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class StaffDetailVo implements Serializable{
	
	/** 
	 * @Fields field:serialVersionUID
	 */
	private static final long serialVersionUID = 48496126207271166L;
	private ReportEmployeeVerp reportEmployeeVerp;
	private ArrayList<MobileEmployeeDetailVerpInfoVo> lsMobileEmployeeDetailVerpInfoVo;
	/**
	 * Returns the stored list itself, so a caller's changes to it change this object, and null if
	 * it was never set.
	 */
	public ArrayList<MobileEmployeeDetailVerpInfoVo> getLsMobileEmployeeDetailVerpInfoVo() {
		return lsMobileEmployeeDetailVerpInfoVo;
	}
	public void setLsMobileEmployeeDetailVerpInfoVo(
			ArrayList<MobileEmployeeDetailVerpInfoVo> lsMobileEmployeeDetailVerpInfoVo) {
		this.lsMobileEmployeeDetailVerpInfoVo = lsMobileEmployeeDetailVerpInfoVo;
	}
	public ReportEmployeeVerp getReportEmployeeVerp() {
		return reportEmployeeVerp;
	}
	public void setReportEmployeeVerp(ReportEmployeeVerp reportEmployeeVerp) {
		this.reportEmployeeVerp = reportEmployeeVerp;
	}	 
	

}

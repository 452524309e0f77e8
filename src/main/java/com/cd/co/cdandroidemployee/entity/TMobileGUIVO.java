/*
 * Holds login session details as a Serializable bean: two system tokens, the company and employee
 * names and IDs, a version string, an alias and a list of user-defined type names. Each String and
 * Long getter passes its field through Util.maskString or Util.maskLong. Setters for the name, ID,
 * version and alias fields also mask on write, while the two token setters and the list setter
 * store their argument unchanged.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.io.Serializable;
import java.util.ArrayList;

public class TMobileGUIVO implements Serializable{ 
	/** 
	 * @Fields field:serialVersionUID
	 */
	private static final long serialVersionUID = -6995300418176950083L;
	
	public String getSystemMapinfoID() {
		return Util.maskString(systemMapinfoID);
	}
	public void setSystemMapinfoID(String systemMapinfoID) {
		this.systemMapinfoID = systemMapinfoID;
	}
	/*數據系統的Token */
	private String systemMapinfoID;
	
	
	public String getBusinessSystemToken() {
		return Util.maskString(businessSystemToken);
	}
	public void setBusinessSystemToken(String businessSystemToken) {
		this.businessSystemToken = businessSystemToken;
	}
	public String getLoginCompanyName() {
		return Util.maskString(loginCompanyName);
	}
	public void setLoginCompanyName(String loginCompanyName) {
		this.loginCompanyName = Util.maskString(loginCompanyName);
	}
	public Long getLogincompanyID() {
		return Util.maskLong(logincompanyID);
	}
	public void setLogincompanyID(Long logincompanyID) {
		this.logincompanyID = Util.maskLong(logincompanyID);
	}
	public String getLoginEmployeeName() {
		return Util.maskString(loginEmployeeName);
	}
	public void setLoginEmployeeName(String loginEmployeeName) {
		this.loginEmployeeName = Util.maskString(loginEmployeeName);
	}
	public Long getLoginEmployeeID() {
		return Util.maskLong(loginEmployeeID);
	}
	public void setLoginEmployeeID(Long loginEmployeeID) {
		this.loginEmployeeID = Util.maskLong(loginEmployeeID);
	}
	public String getVersion() {
		return Util.maskString(version);
	}
	public void setVersion(String version) {
		this.version = Util.maskString(version);
	}
	public String getAliasesName() {
		return Util.maskString(aliasesName);
	}
	public void setAliasesName(String aliasesName) {
		this.aliasesName = Util.maskString(aliasesName);;
	}
	public ArrayList<String> getLsUserdefineType() {
		// A null list yields a new empty ArrayList that is not stored, so items added to it are
		// lost and each call returns a different list until setLsUserdefineType is given a real
		// list.
		return lsUserdefineType == null  ? new ArrayList<String>() : lsUserdefineType;
	}
	public void setLsUserdefineType(ArrayList<String> lsUserdefineType) {
		// Keeps the caller's list reference as is, null included.
		this.lsUserdefineType = lsUserdefineType;
	}
	/*業務系統Token*/ 
	private String businessSystemToken;
	 
	/*登录公司 名稱 */
	private String loginCompanyName;
	/*登录公司 id */
	private Long logincompanyID;
	/*登入人員名稱*/
	private String loginEmployeeName;
	/*登入人員ID*/
	private Long loginEmployeeID;
	/*版本號*/
	private String version;
	/* 別名自訂 */
	private String aliasesName;
	/* 所有使用者自訂Type類型 */
	private ArrayList<String> lsUserdefineType;
}

/*
 * Carries one employee's report figures as a Serializable bean: BigDecimal amounts, mostly in
 * verp/commision pairs grouped by project, product, card, derive and payment type, plus two
 * Integer counts and identity fields. Every getter except getLstUptDt passes its field through the
 * Util mask method for its type (maskLong, maskBigDecimal, maskString or maskInteger). Only four
 * setters, for companyID, appointVerp, loopVerp and jobPostClass, also mask on the way in; the
 * rest store their argument as given. No method computes one field from another, so every total is
 * independent state filled by whoever builds the object, and no call order is required.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.io.Serializable;
import java.math.BigDecimal;

/**
 * 人员统计
 * @ClassName: ReportEmployeeVerp 
 */
public class ReportEmployeeVerp implements Serializable{

	/** 
	 * @Fields field:serialVersionUID
	 */
	private static final long serialVersionUID = -2984732550581871318L;
	/**
	 * The only field whose getter and setter both skip the Util mask step, so any string set here,
	 * null included, comes back unchanged.
	 */
	private String lstUptDt;	
	/**
	 * Masked both when set and when read, so the stored value is already the maskLong result and
	 * the getter applies maskLong to it a second time.
	 */
	private Long companyID;	
	/**
	 * appointVerp and loopVerp, with jobPostClass, are the only other fields masked on write as
	 * well as on read; their counts live separately in appointCount and loopCount.
	 */
	private BigDecimal appointVerp;	
	private BigDecimal loopVerp;	
	private String jobPostClass;	
	/**
	 * Verp/commision pairs for one-time, manager and team project figures; each is masked only on
	 * read, so the field itself holds whatever the setter received, a null included.
	 */
	private BigDecimal projectOneTimesVerp;	
	private BigDecimal projectOneTimesCommision;	
	private BigDecimal projectMangerCommision;	
	private BigDecimal teamProjectCommision;	
	private BigDecimal projectMangerVerp;	
	private BigDecimal teamProjectVerp;	
	/**
	 * Identity fields are stored raw by their setters and masked only in their getters, so code
	 * inside this class that reads the fields directly sees the unmasked values.
	 */
	private Long employeeId;	
	private String employeeCode;	
	private String employeeName;	
	/**
	 * Project and product amounts split by cash and card, each a verp value with its matching
	 * commision; none is derived from another.
	 */
	private BigDecimal projectCashVerp;	
	private BigDecimal projectCashCommision;	
	private BigDecimal projectCardVerp;	
	private BigDecimal projectCardCommision;	
	private BigDecimal productCashVerp;	
	private BigDecimal productCashCommision;	
	private BigDecimal productCardVerp;	
	private BigDecimal productCardCommision;	
	/**
	 * Card-change pair, kept apart from the project and product card fields above.
	 */
	private BigDecimal changeCardVerp;	
	private BigDecimal changeCardCommision;	
	/**
	 * Totals are plain stored values: nothing here adds the component fields or subtracts
	 * deriveVerp, so totalExceptDeriveVerp equals totalVerp minus deriveVerp only if the caller
	 * sets it that way.
	 */
	private BigDecimal totalVerp;	
	private BigDecimal totalCommision;	
	private BigDecimal deriveVerp;	
	private BigDecimal deriveCommision;	
	private BigDecimal totalExceptDeriveVerp;	
	private BigDecimal totalExceptDeriveCommision;	
	/**
	 * Order variants of the project card and cash pairs, held apart from projectCardVerp and
	 * projectCashVerp and filled independently.
	 */
	private BigDecimal projectCardVerpOrder;	
	private BigDecimal projectCardCommisionOrder;	
	private BigDecimal projectCashVerpOrder;
	private BigDecimal projectCashCommisionOrder;
	/**
	 * Counts are Integer rather than BigDecimal and go through Util.maskInteger on read.
	 */
	private Integer appointCount;
	private Integer loopCount;	
	/**
	 * Cash breakdown; totalCashTotal is set on its own and is not recomputed from the card,
	 * product and project cash fields.
	 */
	private BigDecimal totalCashCardVerp;	
	private BigDecimal totalCashProductVerp;	
	private BigDecimal totalCashProjectVerp;	
	private BigDecimal totalCashTotal;	
	
	/**
	 * Same breakdown for the creadit group; the spelling is part of the getter and setter names,
	 * so renaming a field here means renaming its accessors and every caller.
	 */
	private BigDecimal totalCreaditPrjectVerp;
	private BigDecimal totalCreaditProductVerp;
	private BigDecimal totalCreaditCardVerp;
	private BigDecimal totalCreaditTotal;
	
	/**
	 * The card group has project and product fields and a total but no card-of-card field, unlike
	 * the cash and creadit groups.
	 */
	private BigDecimal totalCardPrjectVerp;
	private BigDecimal totalCardProductVerp;
	private BigDecimal totalCardTotal;
	
	/**
	 * Remaining per-kind totals: other-product and other-project with their own total, plus
	 * overall project and product totals, all independent stored values.
	 */
	private BigDecimal totalOtherProductVerp;
	private BigDecimal totalProjectTotalVerp;
	private BigDecimal totalProductTotalVerp;	
	private BigDecimal totalOtherProjectVerp;
	private BigDecimal totalOtherTotal;
	
	
	/**
	 * Summary commission and amount fields, masked on read like the rest.
	 */
	private BigDecimal totalProjectCommt;
	private BigDecimal totalProductCommt;	
	private BigDecimal totalAllCashAmt;
	private BigDecimal totalServerTotalVerp;	
	
	/**
	 * A null set here is returned as null, since no mask call stands between the field and the
	 * caller.
	 */
	public String getLstUptDt() {
		return this.lstUptDt;
	}
	public void setLstUptDt(String lstUptDt) {
		this.lstUptDt = lstUptDt;
	}
	/**
	 * Because setCompanyID already stored the masked value, the result is maskLong applied twice
	 * to the original input.
	 */
	public Long getCompanyID() {
		return  Util.maskLong(this.companyID);
	}
	public void setCompanyID(Long companyID) {
		this.companyID =  Util.maskLong(companyID);
	}
	/**
	 * Masks on both paths like companyID, so the result is maskBigDecimal of an already masked
	 * value.
	 */
	public BigDecimal getAppointVerp() {
		return  Util.maskBigDecimal(this.appointVerp);
	}
	public void setAppointVerp(BigDecimal appointVerp) {
		this.appointVerp = Util.maskBigDecimal(appointVerp);
	}
	public BigDecimal getLoopVerp() {
		return Util.maskBigDecimal(this.loopVerp);
	}
	public void setLoopVerp(BigDecimal loopVerp) {
		this.loopVerp = Util.maskBigDecimal(loopVerp);
	}
	/**
	 * The only String masked on write; employeeCode and employeeName are stored raw and masked
	 * only on read.
	 */
	public String getJobPostClass() {
		return Util.maskString(this.jobPostClass);
	}
	public void setJobPostClass(String jobPostClass) {
		this.jobPostClass = Util.maskString(jobPostClass);
	}
	/**
	 * Its setter sits further down, after the team project accessors; the pair still forms an
	 * ordinary property.
	 */
	public BigDecimal getProjectOneTimesVerp() {
		return Util.maskBigDecimal(this.projectOneTimesVerp);
	}

	public BigDecimal getTeamProjectVerp() {
		return Util.maskBigDecimal(teamProjectVerp);
	}
	/**
	 * Stores the argument unmasked; from here on every setter follows this raw-store pattern,
	 * leaving masking to the getter.
	 */
	public void setTeamProjectVerp(BigDecimal teamProjectVerp) {
		this.teamProjectVerp = teamProjectVerp;
	}
	public BigDecimal getTeamProjectCommision() {
		return Util.maskBigDecimal(teamProjectCommision);
	}
	public void setTeamProjectCommision(BigDecimal teamProjectCommision) {
		this.teamProjectCommision = teamProjectCommision;
	}
	public void setProjectOneTimesVerp(BigDecimal projectOneTimesVerp) {
		this.projectOneTimesVerp = projectOneTimesVerp;
	}
	public BigDecimal getProjectOneTimesCommision() {
		return Util.maskBigDecimal(this.projectOneTimesCommision);
	}
	public void setProjectOneTimesCommision(BigDecimal projectOneTimesCommision) {
		this.projectOneTimesCommision = projectOneTimesCommision;
	}
	public BigDecimal getProjectMangerCommision() {
		return Util.maskBigDecimal(projectMangerCommision);
	}

	public void setProjectMangerCommision(BigDecimal projectMangerCommision) {
		this.projectMangerCommision = projectMangerCommision;
	}
	public BigDecimal getProjectMangerVerp() {
		return Util.maskBigDecimal(this.projectMangerVerp);
	}
	public void setProjectMangerVerp(BigDecimal projectMangerVerp) {
		this.projectMangerVerp = projectMangerVerp;
	}
	/**
	 * Masked only here, not in setEmployeeId, so the stored field holds exactly what the setter
	 * received.
	 */
	public Long getEmployeeId() {
		return Util.maskLong(this.employeeId);
	}
	public void setEmployeeId(Long employeeId) {
		this.employeeId = employeeId;
	}
	public String getEmployeeCode() {
		return Util.maskString(employeeCode);
	}
	public void setEmployeeCode(String employeeCode) {
		this.employeeCode = employeeCode;
	}
	public String getEmployeeName() {
		return Util.maskString(employeeName);
	}
	public void setEmployeeName(String employeeName) {
		this.employeeName = employeeName;
	}
	public BigDecimal getProjectCashVerp() {
		return Util.maskBigDecimal(this.projectCashVerp);
	}
	public void setProjectCashVerp(BigDecimal projectCashVerp) {
		this.projectCashVerp = projectCashVerp;
	}
	public BigDecimal getProjectCashCommision() {
		return Util.maskBigDecimal(this.projectCashCommision);
	}
	public void setProjectCashCommision(BigDecimal projectCashCommision) {
		this.projectCashCommision = projectCashCommision;
	}
	public BigDecimal getProjectCardVerp() {
		return Util.maskBigDecimal(this.projectCardVerp);
	}
	public void setProjectCardVerp(BigDecimal projectCardVerp) {
		this.projectCardVerp = projectCardVerp;
	}
	public BigDecimal getProjectCardCommision() {
		return Util.maskBigDecimal(this.projectCardCommision);
	}
	public void setProjectCardCommision(BigDecimal projectCardCommision) {
		this.projectCardCommision = projectCardCommision;
	}
	public BigDecimal getProductCashVerp() {
		return Util.maskBigDecimal(this.productCashVerp);
	}
	public void setProductCashVerp(BigDecimal productCashVerp) {
		this.productCashVerp = productCashVerp;
	}
	public BigDecimal getProductCashCommision() {
		return Util.maskBigDecimal(this.productCashCommision);
	}
	public void setProductCashCommision(BigDecimal productCashCommision) {
		this.productCashCommision = productCashCommision;
	}
	public BigDecimal getProductCardVerp() {
		return Util.maskBigDecimal(this.productCardVerp);
	}
	public void setProductCardVerp(BigDecimal productCardVerp) {
		this.productCardVerp = productCardVerp;
	}
	public BigDecimal getProductCardCommision() {
		return Util.maskBigDecimal(this.productCardCommision);
	}
	public void setProductCardCommision(BigDecimal productCardCommision) {
		this.productCardCommision = productCardCommision;
	}
	public BigDecimal getChangeCardVerp() {
		return Util.maskBigDecimal(this.changeCardVerp);
	}
	public void setChangeCardVerp(BigDecimal changeCardVerp) {
		this.changeCardVerp = changeCardVerp;
	}
	public BigDecimal getChangeCardCommision() {
		return Util.maskBigDecimal(changeCardCommision);
	}
	public void setChangeCardCommision(BigDecimal changeCardCommision) {
		this.changeCardCommision = changeCardCommision;
	}
	public BigDecimal getDeriveVerp() {
		return Util.maskBigDecimal(deriveVerp);
	}
	public void setDeriveVerp(BigDecimal deriveVerp) {
		this.deriveVerp = deriveVerp;
	}
	public BigDecimal getDeriveCommision() {
		return Util.maskBigDecimal(deriveCommision);
	}
	public void setDeriveCommision(BigDecimal deriveCommision) {
		this.deriveCommision = deriveCommision;
	}
	/**
	 * Returns the stored total through maskBigDecimal; it is not summed from the project, product
	 * or card fields.
	 */
	public BigDecimal getTotalVerp() {
		return Util.maskBigDecimal(totalVerp);
	}
	public void setTotalVerp(BigDecimal totalVerp) {
		this.totalVerp = totalVerp;
	}
	public BigDecimal getTotalCommision() {
		return Util.maskBigDecimal(totalCommision);
	}
	public void setTotalCommision(BigDecimal totalCommision) {
		this.totalCommision = totalCommision;
	}
	/**
	 * Independent of getTotalVerp and getDeriveVerp; their difference is never computed in this
	 * class.
	 */
	public BigDecimal getTotalExceptDeriveVerp() {
		return Util.maskBigDecimal(totalExceptDeriveVerp);
	}
	public void setTotalExceptDeriveVerp(BigDecimal totalExceptDeriveVerp) {
		this.totalExceptDeriveVerp = totalExceptDeriveVerp;
	}
	public BigDecimal getTotalExceptDeriveCommision() {
		return Util.maskBigDecimal(totalExceptDeriveCommision);
	}
	public void setTotalExceptDeriveCommision(BigDecimal totalExceptDeriveCommision) {
		this.totalExceptDeriveCommision = totalExceptDeriveCommision;
	}
	public BigDecimal getProjectCardVerpOrder() {
		return Util.maskBigDecimal(projectCardVerpOrder);
	}
	public void setProjectCardVerpOrder(BigDecimal projectCardVerpOrder) {
		this.projectCardVerpOrder = projectCardVerpOrder;
	}
	public BigDecimal getProjectCardCommisionOrder() {
		return Util.maskBigDecimal(projectCardCommisionOrder);
	}
	public void setProjectCardCommisionOrder(BigDecimal projectCardCommisionOrder) {
		this.projectCardCommisionOrder = projectCardCommisionOrder;
	}
	public BigDecimal getProjectCashCommisionOrder() {
		return Util.maskBigDecimal(projectCashCommisionOrder);
	}
	public void setProjectCashCommisionOrder(BigDecimal projectCashCommisionOrder) {
		this.projectCashCommisionOrder = projectCashCommisionOrder;
	}
	public BigDecimal getProjectCashVerpOrder() {
		return Util.maskBigDecimal(projectCashVerpOrder);
	}
	public void setProjectCashVerpOrder(BigDecimal projectCashVerpOrder) {
		this.projectCashVerpOrder = projectCashVerpOrder;
	}
	/**
	 * Integer counts use maskInteger rather than maskBigDecimal; setAppointCount and setLoopCount
	 * store their argument raw.
	 */
	public Integer getAppointCount() {
		return Util.maskInteger(appointCount);
	}
	public void setAppointCount(Integer appointCount) {
		this.appointCount = appointCount;
	}
	public Integer getLoopCount() {
		return Util.maskInteger(loopCount);
	}
	public void setLoopCount(Integer loopCount) {
		this.loopCount = loopCount;
	}
	public BigDecimal getTotalCashCardVerp() {
		return Util.maskBigDecimal(totalCashCardVerp);
	}
	public void setTotalCashCardVerp(BigDecimal totalCashCardVerp) {
		this.totalCashCardVerp = totalCashCardVerp;
	}
	public BigDecimal getTotalCashProductVerp() {
		return Util.maskBigDecimal(totalCashProductVerp);
	}
	public void setTotalCashProductVerp(BigDecimal totalCashProductVerp) {
		this.totalCashProductVerp = totalCashProductVerp;
	}
	public BigDecimal getTotalCashProjectVerp() {
		return Util.maskBigDecimal(totalCashProjectVerp);
	}
	public void setTotalCashProjectVerp(BigDecimal totalCashProjectVerp) {
		this.totalCashProjectVerp = totalCashProjectVerp;
	}
	/**
	 * Returns whatever total was set, even if it does not match the three cash parts.
	 */
	public BigDecimal getTotalCashTotal() {
		return Util.maskBigDecimal(totalCashTotal);
	}
	public void setTotalCashTotal(BigDecimal totalCashTotal) {
		this.totalCashTotal = totalCashTotal;
	}
	public BigDecimal getTotalCreaditPrjectVerp() {
		return Util.maskBigDecimal(totalCreaditPrjectVerp);
	}
	public void setTotalCreaditPrjectVerp(BigDecimal totalCreaditPrjectVerp) {
		this.totalCreaditPrjectVerp = totalCreaditPrjectVerp;
	}
	public BigDecimal getTotalCreaditProductVerp() {
		return Util.maskBigDecimal(totalCreaditProductVerp);
	}
	public void setTotalCreaditProductVerp(BigDecimal totalCreaditProductVerp) {
		this.totalCreaditProductVerp = totalCreaditProductVerp;
	}
	public BigDecimal getTotalCreaditCardVerp() {
		return Util.maskBigDecimal(totalCreaditCardVerp);
	}
	public void setTotalCreaditCardVerp(BigDecimal totalCreaditCardVerp) {
		this.totalCreaditCardVerp = totalCreaditCardVerp;
	}
	public BigDecimal getTotalCreaditTotal() {
		return Util.maskBigDecimal(totalCreaditTotal);
	}
	public void setTotalCreaditTotal(BigDecimal totalCreaditTotal) {
		this.totalCreaditTotal = totalCreaditTotal;
	}
	public BigDecimal getTotalCardPrjectVerp() {
		return Util.maskBigDecimal(totalCardPrjectVerp);
	}
	public void setTotalCardPrjectVerp(BigDecimal totalCardPrjectVerp) {
		this.totalCardPrjectVerp = totalCardPrjectVerp;
	}
	public BigDecimal getTotalCardProductVerp() {
		return Util.maskBigDecimal(totalCardProductVerp);
	}
	public void setTotalCardProductVerp(BigDecimal totalCardProductVerp) {
		this.totalCardProductVerp = totalCardProductVerp;
	}
	public BigDecimal getTotalCardTotal() {
		return Util.maskBigDecimal(totalCardTotal);
	}
	public void setTotalCardTotal(BigDecimal totalCardTotal) {
		this.totalCardTotal = totalCardTotal;
	}
	
	
	public BigDecimal getTotalOtherProductVerp() {
		return Util.maskBigDecimal(totalOtherProductVerp);
	}
	public void setTotalOtherProductVerp(BigDecimal totalOtherProductVerp) {
		this.totalOtherProductVerp = totalOtherProductVerp;
	}
	public BigDecimal getTotalProjectTotalVerp() {
		return Util.maskBigDecimal(totalProjectTotalVerp);
	}
	public void setTotalProjectTotalVerp(BigDecimal totalProjectTotalVerp) {
		this.totalProjectTotalVerp = totalProjectTotalVerp;
	}
	public BigDecimal getTotalProductTotalVerp() {
		return Util.maskBigDecimal(totalProductTotalVerp);
	}
	public void setTotalProductTotalVerp(BigDecimal totalProductTotalVerp) {
		this.totalProductTotalVerp = totalProductTotalVerp;
	}
	public BigDecimal getTotalOtherProjectVerp() {
		return Util.maskBigDecimal(totalOtherProjectVerp);
	}
	public void setTotalOtherProjectVerp(BigDecimal totalOtherProjectVerp) {
		this.totalOtherProjectVerp = totalOtherProjectVerp;
	}
	public BigDecimal getTotalOtherTotal() {
		return Util.maskBigDecimal(totalOtherTotal);
	}
	public void setTotalOtherTotal(BigDecimal totalOtherTotal) {
		this.totalOtherTotal = totalOtherTotal;
	}
	public BigDecimal getTotalProjectCommt() {
		return Util.maskBigDecimal(totalProjectCommt);
	}
	public void setTotalProjectCommt(BigDecimal totalProjectCommt) {
		this.totalProjectCommt = totalProjectCommt;
	}
	public BigDecimal getTotalProductCommt() {
		return Util.maskBigDecimal(totalProductCommt);
	}
	public void setTotalProductCommt(BigDecimal totalProductCommt) {
		this.totalProductCommt = totalProductCommt;
	}
	/**
	 * totalAllCashAmt is a separate stored figure from totalCashTotal; the two are not tied
	 * together here.
	 */
	public BigDecimal getTotalAllCashAmt() {
		return Util.maskBigDecimal(totalAllCashAmt);
	}
	public void setTotalAllCashAmt(BigDecimal totalAllCashAmt) {
		this.totalAllCashAmt = totalAllCashAmt;
	}
	/**
	 * Because serialVersionUID is fixed, adding a field keeps older serialized forms readable,
	 * with the new field left null on load; a new getter should mask like its neighbours so reads
	 * stay consistent.
	 */
	public BigDecimal getTotalServerTotalVerp() {
		return Util.maskBigDecimal(totalServerTotalVerp);
	}
	public void setTotalServerTotalVerp(BigDecimal totalServerTotalVerp) {
		this.totalServerTotalVerp = totalServerTotalVerp;
	}	
	
	
	
	
}

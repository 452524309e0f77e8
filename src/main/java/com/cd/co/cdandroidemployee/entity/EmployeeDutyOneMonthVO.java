/*
 * Serializable attendance summary for one employee over one month. It holds identity strings,
 * Integer counters and totals, thirty-one single-day slots named one through thirtyOne, and a list
 * of the same day type. Nothing in the class fills, checks or links these parts, so whoever builds
 * the object decides which day form is used. Most identity and counter getters pass the field
 * through a Util mask helper, while needCount, the day slots and the list are returned exactly as
 * stored.
 */
package com.cd.co.cdandroidemployee.entity;

import com.cd.co.cdandroidemployee.util.Util;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable needs every field value to be serializable too; if an EmployeeOneDayDutyInfoVO or
 * the list's runtime class is not, writing this object throws NotSerializableException.
 */
public class EmployeeDutyOneMonthVO implements Serializable {

    /**
     * Changing this fixed UID makes objects serialized under the old value fail with
     * InvalidClassException.
     */
    private static final long serialVersionUID = 8581664268572853075L;

    private Long employeeId;

    private String employeeName;

    private String employeeCode;

    private String jobPostClass;

    /**
     * All counters are boxed Integers, so each can be null until set; unboxing a null one in
     * arithmetic throws NullPointerException.
     */
    private Integer normalCount;

    private Integer absentDays;

    private Integer paidLeaveDays;

    private Integer totalCheckDays;

    private Integer needCount;

    private Integer upCount;

    private Integer downCount;

    private Integer lateCount;

    private Integer earlyCount;

    private Integer totalLateTime;

    private Integer totalEarlyTime;

    private Integer totalLeaveDays;

    /**
     * Thirty-one day slots, one through thirtyOne, each null until its setter is called; no method
     * maps a number to a slot, so code that loops over days must call each accessor by name.
     */
    private EmployeeOneDayDutyInfoVO one;
    private EmployeeOneDayDutyInfoVO two;
    private EmployeeOneDayDutyInfoVO three;
    private EmployeeOneDayDutyInfoVO four;
    private EmployeeOneDayDutyInfoVO five;
    private EmployeeOneDayDutyInfoVO six;
    private EmployeeOneDayDutyInfoVO seven;
    private EmployeeOneDayDutyInfoVO eight;
    private EmployeeOneDayDutyInfoVO nine;
    private EmployeeOneDayDutyInfoVO ten;
    private EmployeeOneDayDutyInfoVO eleven;
    /**
     * This slot's accessors are getTwelveen and setTwelveen; any code that finds day slots by
     * property name must use this exact name.
     */
    private EmployeeOneDayDutyInfoVO twelveen;
    private EmployeeOneDayDutyInfoVO thirteen;
    private EmployeeOneDayDutyInfoVO fourteen;
    private EmployeeOneDayDutyInfoVO fifteen;
    private EmployeeOneDayDutyInfoVO sixteen;
    private EmployeeOneDayDutyInfoVO seventeen;
    private EmployeeOneDayDutyInfoVO eighteen;
    private EmployeeOneDayDutyInfoVO nineteen;
    private EmployeeOneDayDutyInfoVO twenty;
    private EmployeeOneDayDutyInfoVO twentyOne;
    private EmployeeOneDayDutyInfoVO twentyTwo;
    private EmployeeOneDayDutyInfoVO twentyThree;
    private EmployeeOneDayDutyInfoVO twentyFour;
    private EmployeeOneDayDutyInfoVO twentyFive;
    private EmployeeOneDayDutyInfoVO twentySix;
    private EmployeeOneDayDutyInfoVO twentySeven;
    private EmployeeOneDayDutyInfoVO twentyEight;
    private EmployeeOneDayDutyInfoVO twentyNine;
    private EmployeeOneDayDutyInfoVO thirty;
    private EmployeeOneDayDutyInfoVO thirtyOne;

    /**
     * Separate from the numbered slots: nothing here copies between them, so setting day entries
     * in one form leaves the other unchanged.
     */
    private List<EmployeeOneDayDutyInfoVO> lsEmployeeOneDayDutyInfoVO;

    public Integer getTotalCheckDays() {
	// Masked on read only; setTotalCheckDays stores its argument unchanged, as do the setters for
	// normalCount, absentDays, paidLeaveDays and the other totals.
	return Util.maskInteger(totalCheckDays);
    }

    public void setTotalCheckDays(Integer totalCheckDays) {
	this.totalCheckDays = totalCheckDays;
    }

    public Integer getPaidLeaveDays() {
	return Util.maskInteger(paidLeaveDays);
    }

    public void setPaidLeaveDays(Integer paidLeaveDays) {
	this.paidLeaveDays = paidLeaveDays;
    }

    public Long getEmployeeId() {
	// Masked on read; setEmployeeId keeps the raw value, as do the name, code and job setters.
	return Util.maskLong(employeeId);
    }

    public void setEmployeeId(Long employeeId) {
	this.employeeId = employeeId;
    }

    public Integer getNormalCount() {
	return Util.maskInteger(normalCount);
    }

    public void setNormalCount(Integer normalCount) {
	this.normalCount = normalCount;
    }

    public String getEmployeeName() {
	return Util.maskString(employeeName);
    }

    public void setEmployeeName(String employeeName) {
	this.employeeName = employeeName;
    }

    public String getEmployeeCode() {
	return Util.maskString(employeeCode);
    }

    public void setEmployeeCode(String employeeCode) {
	this.employeeCode = employeeCode;
    }

    public String getJobPostClass() {
	return Util.maskString(jobPostClass);
    }

    public void setJobPostClass(String jobPostClass) {
	this.jobPostClass = jobPostClass;
    }

    public Integer getAbsentDays() {
	return Util.maskInteger(absentDays);
    }

    public void setAbsentDays(Integer absentDays) {
	this.absentDays = absentDays;
    }

    public Integer getUpCount() {
	return Util.maskInteger(upCount);
    }

    public void setUpCount(Integer upCount) {
	// The four setters for upCount, downCount, lateCount and earlyCount mask on write as well as
	// on read, so their getters apply Util.maskInteger to a value already passed through it; the
	// other counter setters store values raw.
	this.upCount = Util.maskInteger(upCount);
    }

    public Integer getDownCount() {
	return Util.maskInteger(downCount);
    }

    public void setDownCount(Integer downCount) {
	this.downCount = Util.maskInteger(downCount);
    }

    public Integer getLateCount() {
	return Util.maskInteger(lateCount);
    }

    public void setLateCount(Integer lateCount) {
	this.lateCount = Util.maskInteger(lateCount);
    }

    public Integer getEarlyCount() {
	return Util.maskInteger(earlyCount);
    }

    public void setEarlyCount(Integer earlyCount) {
	this.earlyCount = Util.maskInteger(earlyCount);
    }

    public EmployeeOneDayDutyInfoVO getOne() {
	// Day getters return the stored object itself, not a copy, so a caller's changes to it show up
	// in this summary.
	return one;
    }

    public void setOne(EmployeeOneDayDutyInfoVO one) {
	// Stores the caller's object without copying; passing null clears the slot.
	this.one = one;
    }

    public EmployeeOneDayDutyInfoVO getTwo() {
	return two;
    }

    public void setTwo(EmployeeOneDayDutyInfoVO two) {
	this.two = two;
    }

    public EmployeeOneDayDutyInfoVO getThree() {
	return three;
    }

    public void setThree(EmployeeOneDayDutyInfoVO three) {
	this.three = three;
    }

    public EmployeeOneDayDutyInfoVO getFour() {
	return four;
    }

    public void setFour(EmployeeOneDayDutyInfoVO four) {
	this.four = four;
    }

    public EmployeeOneDayDutyInfoVO getFive() {
	return five;
    }

    public void setFive(EmployeeOneDayDutyInfoVO five) {
	this.five = five;
    }

    public EmployeeOneDayDutyInfoVO getSix() {
	return six;
    }

    public void setSix(EmployeeOneDayDutyInfoVO six) {
	this.six = six;
    }

    public EmployeeOneDayDutyInfoVO getSeven() {
	return seven;
    }

    public void setSeven(EmployeeOneDayDutyInfoVO seven) {
	this.seven = seven;
    }

    public EmployeeOneDayDutyInfoVO getEight() {
	return eight;
    }

    public void setEight(EmployeeOneDayDutyInfoVO eight) {
	this.eight = eight;
    }

    public EmployeeOneDayDutyInfoVO getNine() {
	return nine;
    }

    public void setNine(EmployeeOneDayDutyInfoVO nine) {
	this.nine = nine;
    }

    public EmployeeOneDayDutyInfoVO getTen() {
	return ten;
    }

    public void setTen(EmployeeOneDayDutyInfoVO ten) {
	this.ten = ten;
    }

    public EmployeeOneDayDutyInfoVO getEleven() {
	return eleven;
    }

    public void setEleven(EmployeeOneDayDutyInfoVO eleven) {
	this.eleven = eleven;
    }

    public EmployeeOneDayDutyInfoVO getTwelveen() {
	return twelveen;
    }

    public void setTwelveen(EmployeeOneDayDutyInfoVO twelveen) {
	this.twelveen = twelveen;
    }

    public EmployeeOneDayDutyInfoVO getThirteen() {
	return thirteen;
    }

    public void setThirteen(EmployeeOneDayDutyInfoVO thirteen) {
	this.thirteen = thirteen;
    }

    public EmployeeOneDayDutyInfoVO getFourteen() {
	return fourteen;
    }

    public void setFourteen(EmployeeOneDayDutyInfoVO fourteen) {
	this.fourteen = fourteen;
    }

    public EmployeeOneDayDutyInfoVO getFifteen() {
	return fifteen;
    }

    public void setFifteen(EmployeeOneDayDutyInfoVO fifteen) {
	this.fifteen = fifteen;
    }

    public EmployeeOneDayDutyInfoVO getSixteen() {
	return sixteen;
    }

    public void setSixteen(EmployeeOneDayDutyInfoVO sixteen) {
	this.sixteen = sixteen;
    }

    public EmployeeOneDayDutyInfoVO getSeventeen() {
	return seventeen;
    }

    public void setSeventeen(EmployeeOneDayDutyInfoVO seventeen) {
	this.seventeen = seventeen;
    }

    public EmployeeOneDayDutyInfoVO getEighteen() {
	return eighteen;
    }

    public void setEighteen(EmployeeOneDayDutyInfoVO eighteen) {
	this.eighteen = eighteen;
    }

    /**
     * The nineteen accessors follow those for thirtyOne instead of sitting here.
     */
    public EmployeeOneDayDutyInfoVO getTwenty() {
	return twenty;
    }

    public void setTwenty(EmployeeOneDayDutyInfoVO twenty) {
	this.twenty = twenty;
    }

    public EmployeeOneDayDutyInfoVO getTwentyOne() {
	return twentyOne;
    }

    public void setTwentyOne(EmployeeOneDayDutyInfoVO twentyOne) {
	this.twentyOne = twentyOne;
    }

    public EmployeeOneDayDutyInfoVO getTwentyTwo() {
	return twentyTwo;
    }

    public void setTwentyTwo(EmployeeOneDayDutyInfoVO twentyTwo) {
	this.twentyTwo = twentyTwo;
    }

    public EmployeeOneDayDutyInfoVO getTwentyThree() {
	return twentyThree;
    }

    public void setTwentyThree(EmployeeOneDayDutyInfoVO twentyThree) {
	this.twentyThree = twentyThree;
    }

    public EmployeeOneDayDutyInfoVO getTwentyFour() {
	return twentyFour;
    }

    public void setTwentyFour(EmployeeOneDayDutyInfoVO twentyFour) {
	this.twentyFour = twentyFour;
    }

    public EmployeeOneDayDutyInfoVO getTwentyFive() {
	return twentyFive;
    }

    public void setTwentyFive(EmployeeOneDayDutyInfoVO twentyFive) {
	this.twentyFive = twentyFive;
    }

    public EmployeeOneDayDutyInfoVO getTwentySix() {
	return twentySix;
    }

    public void setTwentySix(EmployeeOneDayDutyInfoVO twentySix) {
	this.twentySix = twentySix;
    }

    public EmployeeOneDayDutyInfoVO getTwentySeven() {
	return twentySeven;
    }

    public void setTwentySeven(EmployeeOneDayDutyInfoVO twentySeven) {
	this.twentySeven = twentySeven;
    }

    public EmployeeOneDayDutyInfoVO getTwentyEight() {
	return twentyEight;
    }

    public void setTwentyEight(EmployeeOneDayDutyInfoVO twentyEight) {
	this.twentyEight = twentyEight;
    }

    public EmployeeOneDayDutyInfoVO getTwentyNine() {
	return twentyNine;
    }

    public void setTwentyNine(EmployeeOneDayDutyInfoVO twentyNine) {
	this.twentyNine = twentyNine;
    }

    public EmployeeOneDayDutyInfoVO getThirty() {
	return thirty;
    }

    public void setThirty(EmployeeOneDayDutyInfoVO thirty) {
	this.thirty = thirty;
    }

    public EmployeeOneDayDutyInfoVO getThirtyOne() {
	return thirtyOne;
    }

    public void setThirtyOne(EmployeeOneDayDutyInfoVO thirtyOne) {
	this.thirtyOne = thirtyOne;
    }

    /**
     * Works like every other day slot, with no masking on either side.
     */
    public EmployeeOneDayDutyInfoVO getNineteen() {
	return nineteen;
    }

    public void setNineteen(EmployeeOneDayDutyInfoVO nineteen) {
	this.nineteen = nineteen;
    }

    public List<EmployeeOneDayDutyInfoVO> getLsEmployeeOneDayDutyInfoVO() {
	// Returns the list reference itself, so adding or removing entries through it changes this
	// object; null until set.
	return lsEmployeeOneDayDutyInfoVO;
    }

    public void setLsEmployeeOneDayDutyInfoVO(List<EmployeeOneDayDutyInfoVO> lsEmployeeOneDayDutyInfoVO) {
	// Keeps the caller's list, not a copy, so later edits by the caller show through.
	this.lsEmployeeOneDayDutyInfoVO = lsEmployeeOneDayDutyInfoVO;
    }

    public Integer getNeedCount() {
	// Unlike every other counter getter, returns the field without Util.maskInteger, so callers
	// see the exact stored value, null included.
	return needCount;
    }

    public void setNeedCount(Integer needCount) {
	this.needCount = needCount;
    }

    public Integer getTotalLateTime() {
	// Masked on read only; the class records no unit for this total and just carries what the
	// setter was given.
	return Util.maskInteger(totalLateTime);
    }

    public void setTotalLateTime(Integer totalLateTime) {
	this.totalLateTime = totalLateTime;
    }

    public Integer getTotalEarlyTime() {
	return Util.maskInteger(totalEarlyTime);
    }

    public void setTotalEarlyTime(Integer totalEarlyTime) {
	this.totalEarlyTime = totalEarlyTime;
    }

    public Integer getTotalLeaveDays() {
	// Follows the same read-only masking as the other totals.
	return Util.maskInteger(totalLeaveDays);
    }

    public void setTotalLeaveDays(Integer totalLeaveDays) {
	this.totalLeaveDays = totalLeaveDays;
    }

}

/*
 * Mutable holder for one discount entry: identifying strings, a discount amount and its tax
 * amount, a start and end date, an indicator, a duration, an interval, an action and an allowance
 * ID. Each field is read and written only through its own getter and setter. Nothing is validated,
 * derived or defaulted beyond what Java itself gives.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Date;

public class CpdBoDetails {
	private String cpdBoID ;
	private String cpdBoName ;
	private String cpdBoDescription ;
	/**
	 * The two amounts are primitive doubles, so an unset amount reads as 0.0 and cannot be told
	 * apart from a real zero.
	 */
	private double cpdDiscountAmount ;	
	private double cpdDiscountTaxAmount;
	
	
	public double getCpdDiscountTaxAmount() {
		return cpdDiscountTaxAmount;
	}

	public void setCpdDiscountTaxAmount(double cpdDiscountTaxAmount) {
		this.cpdDiscountTaxAmount = cpdDiscountTaxAmount;
	}
	/**
	 * Dates are stored and returned by reference, so changing a Date object after passing it in
	 * also changes this holder.
	 */
	private Date startDate ;
	private Date endDate ;
	
	private String discountConceptInd ;
	/**
	 * Duration is a boxed Double, unlike the amounts, so it stays null until it is set.
	 */
	private Double duration ;
	private String promoteInterval;
	private String action ;
	private String allowanceId;
	
	public String getCpdBoID() {
		return cpdBoID;
	}
	public void setCpdBoID(String cpdBoID) {
		this.cpdBoID = cpdBoID;
	}
	public String getCpdBoName() {
		return cpdBoName;
	}
	public void setCpdBoName(String cpdBoName) {
		this.cpdBoName = cpdBoName;
	}
	public String getCpdBoDescription() {
		return cpdBoDescription;
	}
	public void setCpdBoDescription(String cpdBoDescription) {
		this.cpdBoDescription = cpdBoDescription;
	}
	public double getCpdDiscountAmount() {
		return cpdDiscountAmount;
	}
	public void setCpdDiscountAmount(double cpdDiscountAmount) {
		this.cpdDiscountAmount = cpdDiscountAmount;
	}
	public void setStartDate(Date startDate) {
		this.startDate = startDate;
	}
	public Date getStartDate() {
		return startDate;
	}
	public void setEndDate(Date endDate) {
		this.endDate = endDate;
	}
	public Date getEndDate() {
		return endDate;
	}
	public void setDiscountConceptInd(String discountConceptInd) {
		this.discountConceptInd = discountConceptInd;
	}
	public String getDiscountConceptInd() {
		return discountConceptInd;
	}
	public void setDuration(Double duration) {
		this.duration = duration;
	}
	public Double getDuration() {
		return duration;
	}
	public void setPromoteInterval(String promoteInterval) {
		this.promoteInterval = promoteInterval;
	}
	public String getPromoteInterval() {
		return promoteInterval;
	}
    public void setAction(String action) {
        this.action = action;
    }
    public String getAction() {
        return action;
    }
    public String getAllowanceId() {
        return allowanceId;
    }
    public void setAllowanceId(String allowanceId) {
        this.allowanceId = allowanceId;
    }
}

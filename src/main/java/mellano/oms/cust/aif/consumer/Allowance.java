package mellano.oms.cust.aif.consumer;

import java.util.ArrayList;

/**
 * The Class Allowance holds the allowance details returned by the CRM allowance list and sent with
 * a purchase allowance request. The persistent counterpart is mellano.oms.cust.osmediation.Allowance,
 * filled from this one through the "AifAllowance_Allowance" mapping.
 */
public class Allowance {
	private String id = null;
	private String name = null;
	private String planType = null;
	private String duration = null;
	private String type = null;
	/**
	 * Price is kept as a String, not a number.
	 */
	private String price = null;
	private String effectiveDate = null;
	private String expirationDate = null;
	private String keyword = null;
	private String description = null;
	/**
	 * List of BalanceImpact. Null until set.
	 */
	private ArrayList balanceImpactList = null;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getPlanType() {
		return planType;
	}

	public void setPlanType(String planType) {
		this.planType = planType;
	}

	public String getDuration() {
		return duration;
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getEffectiveDate() {
		return effectiveDate;
	}

	public void setEffectiveDate(String effectiveDate) {
		this.effectiveDate = effectiveDate;
	}

	public String getExpirationDate() {
		return expirationDate;
	}

	public void setExpirationDate(String expirationDate) {
		this.expirationDate = expirationDate;
	}

	public String getKeyword() {
		return keyword;
	}

	public void setKeyword(String keyword) {
		this.keyword = keyword;
	}

	public String getDescription() {
		return description;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public ArrayList getBalanceImpactList() {
		return balanceImpactList;
	}

	public void setBalanceImpactList(ArrayList balanceImpactList) {
		this.balanceImpactList = balanceImpactList;
	}
}

/*
 * Mutable holder for one contract's data: identifier, agreement type, line of business, validity
 * window, tier, description and an eligibility attribute, each with a plain getter and setter and
 * no validation.
 */
package mellano.oms.cust.osmediation;

import java.util.Date;

public class MduContract {

	private String contractId;
	
	private String agreementType;
	
	private String lob;
	/**
	 * The validity dates are stored and returned by reference, so changing a Date after setting or
	 * getting it changes this contract; nothing checks that validityStart precedes validityEnd.
	 */
	private Date validityStart;
	private Date validityEnd;
	private String analogTier;
	private String description;
	private String eligibilityAttribute;
	
	public String getAgreementType() {
		return agreementType;
	}
	public void setAgreementType(String agreementType) {
		this.agreementType = agreementType;
	}
	public String getAnalogTier() {
		return analogTier;
	}
	public void setAnalogTier(String analogTier) {
		this.analogTier = analogTier;
	}
	public String getContractId() {
		return contractId;
	}
	public void setContractId(String contractId) {
		this.contractId = contractId;
	}
	public String getDescription() {
		return description;
	}
	public void setDescription(String description) {
		this.description = description;
	}
	public String getLob() {
		return lob;
	}
	public void setLob(String lob) {
		this.lob = lob;
	}
	public Date getValidityEnd() {
		return validityEnd;
	}
	public void setValidityEnd(Date validityEnd) {
		this.validityEnd = validityEnd;
	}
	public Date getValidityStart() {
		return validityStart;
	}
	public void setValidityStart(Date validityStart) {
		this.validityStart = validityStart;
	}
	public String getEligibilityAttribute() {
		return eligibilityAttribute;
	}
	public void setEligibilityAttribute(String eligibilityAttribute) {
		this.eligibilityAttribute = eligibilityAttribute;
	}
	
}

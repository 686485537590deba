package mellano.oms.cust.osact.foundation;

import mellano.oms.infra.domains.AllowedOverrideTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.OverrideReasonTP;

/**
 * Holder for one charge override: which override is allowed, the amount and how to read it, and
 * the reason. No validation; object fields are null until set.
 */
public class ChargeOverrideInfo {
	private AllowedOverrideTypeTP.AllowedOverrideType m_allowedOverrideType;
	/**
	 * Primitive double, so 0.0 until set; its meaning depends on m_overrideAmountType.
	 */
	private double m_overrideAmount;
	private OverrideAmountTypeTP.OverrideAmountType m_overrideAmountType;
	private OverrideReasonTP.OverrideReason m_overrideReason;
	/**
	 * Free text kept alongside the coded reason, stored as given.
	 */
	private String m_overrideReasonFreeText;
	
	/**
	 * @return the allowedOverrideType
	 */
	public AllowedOverrideTypeTP.AllowedOverrideType getm_allowedOverrideType() {
		return m_allowedOverrideType;
	}
	/**
	 * @param overrideType the allowedOverrideType to set
	 */
	public void setm_allowedOverrideType(AllowedOverrideTypeTP.AllowedOverrideType overrideType) {
		m_allowedOverrideType = overrideType;
	}
	/**
	 * @return the overrideAmount
	 */
	public double getm_overrideAmount() {
		return m_overrideAmount;
	}
	/**
	 * @param amount the overrideAmount to set
	 */
	public void setm_overrideAmount(double amount) {
		m_overrideAmount = amount;
	}
	/**
	 * @return the overrideAmountType
	 */
	public OverrideAmountTypeTP.OverrideAmountType getm_overrideAmountType() {
		return m_overrideAmountType;
	}
	/**
	 * @param amountType the overrideAmountType to set
	 */
	public void setm_overrideAmountType(OverrideAmountTypeTP.OverrideAmountType amountType) {
		m_overrideAmountType = amountType;
	}
	/**
	 * @return the overrideReason
	 */
	public OverrideReasonTP.OverrideReason getm_overrideReason() {
		return m_overrideReason;
	}
	/**
	 * @param reason the overrideReason to set
	 */
	public void setm_overrideReason(OverrideReasonTP.OverrideReason reason) {
		m_overrideReason = reason;
	}
	/**
	 * @return the overrideReasonFreeText
	 */
	public String getm_overrideReasonFreeText() {
		return m_overrideReasonFreeText;
	}
	/**
	 * @param reasonFreeText the overrideReasonFreeText to set
	 */
	public void setm_overrideReasonFreeText(String reasonFreeText) {
		m_overrideReasonFreeText = reasonFreeText;
	}
}

/*
 * Plain holder tying a charge override to an assigned pricing ID, a charge code ID and an order
 * action ID, with getters and setters that store values without checks.
 */
package mellano.oms.cust.osact.foundation;

public class WaiveAndOverrideInfo
{
	private String m_assignedPricingId;
	private String m_chargeCodeCId;
	/**
	 * Stores the given reference as passed; changes made through it show here.
	 */
	private ChargeOverrideInfo m_chargeOverrideInfo;
	private String m_orderActionId;
	public String getm_assignedPricingId()
	{
		return m_assignedPricingId;
	}

	public void setm_assignedPricingId(String assignedPricingId)
	{
		this.m_assignedPricingId = assignedPricingId;
	}
	
	public String getm_chargeCodeCId()
	{
		return m_chargeCodeCId;
	}

	public void setm_chargeCodeCId(String chargeCodeCId)
	{
		this.m_chargeCodeCId = chargeCodeCId;
	}

	public ChargeOverrideInfo getm_chargeOverrideInfo()
	{
		return m_chargeOverrideInfo;
	}

	public void setm_chargeOverrideInfo(ChargeOverrideInfo chargeOverrideInfo)
	{
		this.m_chargeOverrideInfo = chargeOverrideInfo;
	}
	
	public String getm_orderActionId()
	{
		return m_orderActionId;
	}

	public void setm_orderActionId(String orderActionId)
	{
		this.m_orderActionId = orderActionId;
	}

}

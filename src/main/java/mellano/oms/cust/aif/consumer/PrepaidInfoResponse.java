/*
 * Holds prepaid account details as plain properties: an indicator, balance, status, promotion code
 * and several dates and day counts. Every field uses a wrapper type or a reference, so each one
 * stays null until its setter is called and null can mean "not supplied". The accessors only store
 * and return values, with no conversion or checks.
 */
package mellano.oms.cust.aif.consumer;

import java.util.Date;

public class PrepaidInfoResponse
{
	/**
	 * Boolean, not boolean: unboxing a never-set value into a primitive throws
	 * NullPointerException.
	 */
	private Boolean prepaidIndication;
	/**
	 * Balance is a Double, so amounts are binary floating-point values, not exact decimals.
	 */
	private Double prepaidBalance;
	private Date activationDate;
	private Date balanceExpirationDate;
	private Date serviceExpirationDate;
	private String prepaidStatus;
	private Date prepaidStatusDate;
	private Date firstBillableEvent;

	private String promotionCode;
	private Date promotionStartDate;
	private Date promotionEndDate;
	/**
	 * Day counts are also Double, and they are stored separately from the matching expiration
	 * dates without being derived from them.
	 */
	private Double balanceExpirationDays;
	private Double serviceExpirationDays;
	private Boolean flagUnidos;

	public String getPromotionCode()
	{
		return promotionCode;
	}

	public void setPromotionCode(String promotionCode)
	{
		this.promotionCode = promotionCode;
	}

	public Date getPromotionStartDate()
	{
		return promotionStartDate;
	}

	public void setPromotionStartDate(Date promotionStartDate)
	{
		this.promotionStartDate = promotionStartDate;
	}

	public Date getPromotionEndDate()
	{
		return promotionEndDate;
	}

	public void setPromotionEndDate(Date promotionEndDate)
	{
		this.promotionEndDate = promotionEndDate;
	}

	public Double getBalanceExpirationDays()
	{
		return balanceExpirationDays;
	}

	public void setBalanceExpirationDays(Double balanceExpirationDays)
	{
		this.balanceExpirationDays = balanceExpirationDays;
	}

	public Double getServiceExpirationDays()
	{
		return serviceExpirationDays;
	}

	public void setServiceExpirationDays(Double serviceExpirationDays)
	{
		this.serviceExpirationDays = serviceExpirationDays;
	}

	/**
	 * Returns the boxed value, which may be null, so use it in a condition only after a null
	 * check.
	 */
	public Boolean isFlagUnidos()
	{
		return flagUnidos;
	}

	public void setFlagUnidos(Boolean flagUnidos)
	{
		this.flagUnidos = flagUnidos;
	}
	

	public Boolean getPrepaidIndication()
	{
		return prepaidIndication;
	}

	public void setPrepaidIndication(Boolean prepaidIndication)
	{
		this.prepaidIndication = prepaidIndication;
	}

	public Double getPrepaidBalance()
	{
		return prepaidBalance;
	}

	public void setPrepaidBalance(Double prepaidBalance)
	{
		this.prepaidBalance = prepaidBalance;
	}

	public Date getActivationDate()
	{
		return activationDate;
	}

	public void setActivationDate(Date activationDate)
	{
		this.activationDate = activationDate;
	}

	public Date getBalanceExpirationDate()
	{
		return balanceExpirationDate;
	}

	public void setBalanceExpirationDate(Date balanceExpirationDate)
	{
		this.balanceExpirationDate = balanceExpirationDate;
	}

	public Date getServiceExpirationDate()
	{
		return serviceExpirationDate;
	}

	public void setServiceExpirationDate(Date serviceExpirationDate)
	{
		this.serviceExpirationDate = serviceExpirationDate;
	}

	public String getPrepaidStatus()
	{
		return prepaidStatus;
	}

	public void setPrepaidStatus(String prepaidStatus)
	{
		this.prepaidStatus = prepaidStatus;
	}

	public Date getPrepaidStatusDate()
	{
		return prepaidStatusDate;
	}

	public void setPrepaidStatusDate(Date prepaidStatusDate)
	{
		this.prepaidStatusDate = prepaidStatusDate;
	}

	public Date getFirstBillableEvent()
	{
		return firstBillableEvent;
	}

	public void setFirstBillableEvent(Date firstBillableEvent)
	{
		this.firstBillableEvent = firstBillableEvent;
	}

}

/*
 * Extends the base charge info with abstract accessor pairs for equipment charge, equipment tax,
 * installment, total-amount and acquisition-charge-type values, which pricing code fills on new
 * charge records.
 */
package mellano.oms.affiliate.apbiz;

import mellano.oms.cust.apbiz.ApChargeInfoImpl;

public abstract class ApChargeInfoAffiliate extends ApChargeInfoImpl {

	/**
	 * Charge and tax amounts use primitive double, while the installment and total accessors use
	 * boxed types and can therefore hold null.
	 */
	public abstract void setm_equipmentChargeAmount(double p0);
	public abstract double getm_equipmentChargeAmount();
	
	public abstract void setm_equipmentTaxAmount(double p0);
	public abstract double getm_equipmentTaxAmount();
	
	  public abstract void setm_numberOfInstallments(Integer p0);
	  public abstract Integer getm_numberOfInstallments();

	  public abstract void setm_totalEquipmentAmount(Double p0);
	  public abstract Double getm_totalEquipmentAmount();

	  public abstract void setm_totalTaxAmount(Double p0);
	  public abstract Double getm_totalTaxAmount();

	  public abstract void setm_installmentInterest(Double p0);
	  public abstract Double getm_installmentInterest();

	  public abstract void setm_installmentInterestTax(Double p0);
	  public abstract Double getm_installmentInterestTax();

	public abstract void setm_acquisitionChargeType(String p0);
	public abstract String getm_acquisitionChargeType();

}

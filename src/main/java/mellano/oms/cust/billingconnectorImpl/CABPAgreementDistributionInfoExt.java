/*
 * Subclass of CABPAgreementDistributionInfo that adds setters, so callers can fill the inherited
 * distribution-info and agreement-on-unit-info fields after construction. Each setter stores the
 * given reference as passed, with no copy or null check.
 */
package mellano.oms.cust.billingconnectorImpl;

import mellano.crossabp.datatypes.CABPAgreementDistributionInfo;
import mellano.crossabp.datatypes.CABPAgreementOnUnitInfo;
import mellano.crossabp.datatypes.CABPDistributionInfo;

/**
 * Extended from mellano.crossabp.datatypes.CABPAgreementDistributionInfo
 */
public class CABPAgreementDistributionInfoExt extends CABPAgreementDistributionInfo
{
	
	/**
	 * @param cabpistributionInfo
	 */
	public void setCABPAgreementDistributionInfo(
			CABPDistributionInfo cabpistributionInfo) {
		
		// The field named cabpAgreementDistributionInfo holds a plain CABPDistributionInfo.
		cabpAgreementDistributionInfo = cabpistributionInfo;
	}
	/**
	 * @param aCabpAgreementOnUnitInfo
	 */
	public void setCABPAgreementOnUnitInfo(
			CABPAgreementOnUnitInfo aCabpAgreementOnUnitInfo) {
		
		cabpAgreementOnUnitInfo = aCabpAgreementOnUnitInfo;
	}
    
}

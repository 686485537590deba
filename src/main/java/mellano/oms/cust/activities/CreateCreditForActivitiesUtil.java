/*
 * Copies credit-check results field by field from a CreditCheckInfoSimple into a CreditCheckInfo,
 * taking the customer id from a separate argument instead of the source.
 */
package mellano.oms.cust.activities;

import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CreditCheckInfoSimple;

/**
 * This is a util class to populate the <b>CreditCheckInfo</b> using the <b>CreditCheckInfoSimple</b>
 *
 */
public class CreateCreditForActivitiesUtil {

	/**
	 * Both objects must be non-null. Each listed target setter receives the source value
	 * unchanged, and the Gama and line totals are copied in both their plain and Integer forms.
	 */
	public static void populateCreditCheckDetails( CreditCheckInfoSimple from, CreditCheckInfo to, String customerId ) {

		to.setm_CustomerId( customerId );
		to.setm_AcquisitionType( from.getAcquisitionType() );
		to.setm_CreditDistributor( from.getCreditDistributor() );
		to.setm_CreditRegion( from.getCreditRegion() );
		to.setm_CreditScore( from.getCreditScore() );
		to.setm_CustomerApproval( from.getCustomerApproval() );
		to.setm_EvidentRequiredBoolean( from.isEvidenteRequiredBoolean() );
		to.setm_ExceptionsArray( from.getExceptionsArray()) ;
		to.setm_Gama( from.getGama() );
		to.setm_ListOfRequiredDocArray( from.getListOfRequiredDocArray() );
		to.setm_OrderId( from.getOrderId() );
		to.setm_PlanType( from.getPlanType() );
		to.setm_PurchaseLimit( from.getPurchaseLimit() );
		to.setm_RefId( from.getRefId() );
		to.setm_TotalLinesInGama( from.getTotalLinesInGama() );
		to.setm_TotalLinesInGamaInteger( from.getTotalLinesInGamaInteger() );
		to.setm_TotalNumberOfLines( from.getTotalNumberOfLines() );
		to.setm_TotalNumberOfLinesInteger( from.getTotalNumberOfLinesInteger() );
	}
}

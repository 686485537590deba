/*
 * Defines the work order status codes as a domain whose constants are looked up by code on one
 * shared instance; WorkOrderDetails.onCreate takes a new order's status from NW.
 */
package mellano.oms.cust.ndd;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.OmsDomain;

public class WorkOrderStatusTp extends OmsDomain 
{
	public static class WorkOrderStatus extends EncodedStringType.EncodedString {}
	
	/**
	 * Creates the <code>WorkOrderStatusTp</code> domain
	 */
	public WorkOrderStatusTp() {}

	/** Singleton instance of the domain **/
	public static final WorkOrderStatusTp	def = new WorkOrderStatusTp();

	/**
	 * Each constant is resolved through def during class initialisation, so def must stay declared
	 * above them or findByCode would run on null.
	 */
	public static final WorkOrderStatus		NW = (WorkOrderStatus)def.findByCode("NW");
	public static final WorkOrderStatus		VA = (WorkOrderStatus)def.findByCode("VA");
	public static final WorkOrderStatus		RE = (WorkOrderStatus)def.findByCode("RE");
	public static final WorkOrderStatus		RF = (WorkOrderStatus)def.findByCode("RF");
	public static final WorkOrderStatus		CA = (WorkOrderStatus)def.findByCode("CA");
	public static final WorkOrderStatus		TC = (WorkOrderStatus)def.findByCode("TC");


	/**
	 * The casts on the constants above expect values of this class.
	 */
	protected Class getValueClass() 
	{
		return WorkOrderStatus.class;
	}	
}

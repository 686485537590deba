/*
 * Extends the fulfilment-status domain with named constants whose codes take the form
 * group:detail, such as "PoNR:CPE_Activated", plus a standalone "UNKNOWN". Every constant is
 * resolved through the def inherited from FulfillmentStatusTP. This class declares its own value
 * type, FulfillmentStatusImpl, and reports it from getValueClass. Each lookup result must be a
 * FulfillmentStatusImpl or null for the casts to succeed during class initialisation.
 */
package mellano.oms.cust.infra.domains;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.FulfillmentStatusTP;

public class FulfillmentStatusImplTP extends FulfillmentStatusTP {
	/**
	 * Constant names are derived from the code by replacing the colon with an underscore:
	 * "In_Delivery:In_Delivery" becomes In_Delivery_In_Delivery.
	 */
	public static final FulfillmentStatusImpl In_Delivery_In_Delivery = (FulfillmentStatusImpl) def.findByCode("In_Delivery:In_Delivery");
	
	public static final FulfillmentStatusImpl In_Delivery_To_Be_Cancelled = (FulfillmentStatusImpl) def.findByCode("In_Delivery:To_Be_Cancelled");
	public static final FulfillmentStatusImpl In_Delivery_To_Reschedule = (FulfillmentStatusImpl) def.findByCode("In_Delivery:To_Reschedule");
	public static final FulfillmentStatusImpl In_Delivery_Failure = (FulfillmentStatusImpl) def.findByCode("In_Delivery:Failure");
	
	public static final FulfillmentStatusImpl PoNR_PoNR = (FulfillmentStatusImpl) def.findByCode("PoNR:PoNR");
	public static final FulfillmentStatusImpl PoNR_CPE_Deactivated = (FulfillmentStatusImpl) def.findByCode("PoNR:CPE_Deactivated");
	public static final FulfillmentStatusImpl PoNR_CPE_Activated = (FulfillmentStatusImpl) def.findByCode("PoNR:CPE_Activated");
	public static final FulfillmentStatusImpl PoNR_Completed_as_Ordered = (FulfillmentStatusImpl) def.findByCode("PoNR:Completed_as_Ordered");
	public static final FulfillmentStatusImpl PoNR_Completed_Other_Than_Ordered = (FulfillmentStatusImpl) def.findByCode("PoNR:Completed_Other_Than_Ordered");
	public static final FulfillmentStatusImpl PoNR_CPE_Validation_Failed = (FulfillmentStatusImpl) def.findByCode("PoNR:CPE_Validation_Failed");
	public static final FulfillmentStatusImpl PoNR_To_Be_Cancelled = (FulfillmentStatusImpl) def.findByCode("PoNR:To_Be_Cancelled");
	
	public static final FulfillmentStatusImpl Complete_Complete = (FulfillmentStatusImpl) def.findByCode("Complete:Complete");
	/**
	 * A hyphen in the group part also becomes an underscore in the name, so
	 * "Failed-InComplete:Rejected" is held in Failed_InComplete_Rejected.
	 */
	public static final FulfillmentStatusImpl Failed_InComplete_Rejected = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:Rejected");
	public static final FulfillmentStatusImpl Failed_InComplete_Failure = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:Failure");
	public static final FulfillmentStatusImpl Cancelled_Cancelled = (FulfillmentStatusImpl) def.findByCode("Cancelled:Cancelled");
	/**
	 * Double underscores inside the detail part are copied into the name unchanged, e.g. the
	 * detail "No_Pickup__NotBilled" keeps both underscores in the suffix.
	 */
	public static final FulfillmentStatusImpl Failed_InComplete_No_Pickup__NotBilled = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:No_Pickup__NotBilled");
	public static final FulfillmentStatusImpl Failed_InComplete_No_Pickup__Billed = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:No_Pickup__Billed");
	public static final FulfillmentStatusImpl Failed_InComplete_Partially_Pickup__NotBilled = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:Partially_Pickup__NotBilled");
	public static final FulfillmentStatusImpl Failed_InComplete_Partially_Pickup__Billed = (FulfillmentStatusImpl) def.findByCode("Failed-InComplete:Partially_Pickup__Billed");
	/**
	 * The Completed group here is spelled differently from the Complete group above, so
	 * "Completed:..." and "Complete:Complete" are separate codes.
	 */
	public static final FulfillmentStatusImpl Completed_Completed_Other_Than_Ordered_No_Pick_Up_Not_Billed = (FulfillmentStatusImpl) def.findByCode("Completed:Completed_Other_Than_Ordered_No_Pick_Up_Not_Billed");
	public static final FulfillmentStatusImpl Completed_Completed_Other_Than_Ordered_No_Pick_Up_Billed = (FulfillmentStatusImpl) def.findByCode("Completed:Completed_Other_Than_Ordered_No_Pick_Up_Billed");
	public static final FulfillmentStatusImpl Completed_Completed_Other_Than_Ordered_Partial_Pick_Up_Not_Billed = (FulfillmentStatusImpl) def.findByCode("Completed:Completed_Other_Than_Ordered_Partial_Pick_Up_Not_Billed");
	public static final FulfillmentStatusImpl Completed_Completed_Other_Than_Ordered_Partial_Pick_Up_Billed = (FulfillmentStatusImpl) def.findByCode("Completed:Completed_Other_Than_Ordered_Partial_Pick_Up_Billed");
	
	/**
	 * The only code in this class without a group prefix.
	 */
	public static final FulfillmentStatusImpl UNKNOWN = (FulfillmentStatusImpl) def.findByCode("UNKNOWN");

	/**
	 * Because this is an instance method, its position after the constants has no effect on static
	 * initialisation order.
	 */
	protected Class getValueClass() {
		return FulfillmentStatusImpl.class;
	}

	/**
	 * Empty subclass that gives these status values their own type.
	 */
	public static class FulfillmentStatusImpl extends EncodedStringType.EncodedString {
	};
}

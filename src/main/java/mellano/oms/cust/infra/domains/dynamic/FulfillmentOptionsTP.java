package mellano.oms.cust.infra.domains.dynamic;

import mellano.epi.domains.EncodedStringType;
import mellano.oms.infra.domains.dynamic.OmsDynamicDomain;

/**
 * The constants are declared after the methods but still after def, which is what matters, because
 * static fields initialize in textual order.
 */
public class FulfillmentOptionsTP extends OmsDynamicDomain
{

	public static class FulfillmentOptions extends EncodedStringType.EncodedString{};



	/**
	 * This must precede every findByCode constant below. If it were moved after them, they would
	 * run while def is still null and class loading would fail.
	 */
	public static final FulfillmentOptionsTP def = new FulfillmentOptionsTP();


	protected String getTypeName()
	{
		// This is the type name handed to the dynamic domain base. It is not the simple name of
		// the value class, which is FulfillmentOptions, so neither can be derived from the other.
		return "AbsFulfillmentOptions";
	}

	protected Class getValueClass()
	{
		// Keep this in step with the FulfillmentOptions casts on the constants below.
		return FulfillmentOptions.class;
	}

	//Self Ship / Client Pickup
	public static final FulfillmentOptions CO = (FulfillmentOptions)def.findByCode("CO");
	// Installation
	public static final FulfillmentOptions IM = (FulfillmentOptions)def.findByCode("IM");
	//Office Assemble/Client Pickup
	public static final FulfillmentOptions NC =(FulfillmentOptions) def.findByCode("NC");
	//Office Assemble
	public static final FulfillmentOptions NN = (FulfillmentOptions)def.findByCode("NN");
	//Return to Distribution. Warehouse to Warehouse
	public static final FulfillmentOptions RE = (FulfillmentOptions)def.findByCode("RE");
	//Tech Arrive
	public static final FulfillmentOptions TA = (FulfillmentOptions)def.findByCode("TA");
	//Tech Install
	public static final FulfillmentOptions TB = (FulfillmentOptions)def.findByCode("TB");
	//Outside Vendor
	public static final FulfillmentOptions TC = (FulfillmentOptions)def.findByCode("TC");
	//Tech Prep
	public static final FulfillmentOptions TE = (FulfillmentOptions)def.findByCode("TE");
	//Tech Prep/Tech Configure
	public static final FulfillmentOptions TF = (FulfillmentOptions)def.findByCode("TF");
	//Tech Ready
	public static final FulfillmentOptions TJ = (FulfillmentOptions)def.findByCode("TJ");
	//Office Prep/Drop Shipper
	public static final FulfillmentOptions TN = (FulfillmentOptions)def.findByCode("TN");
	//Tech Prep/Tech Deliver
	public static final FulfillmentOptions TP = (FulfillmentOptions)def.findByCode("TP");
	//No Truck Roll defined
	public static final FulfillmentOptions NoTruck = (FulfillmentOptions)def.findByCode("NoTruck");
	
	/**
	 * Interstore shipping
	 */
	public static final FulfillmentOptions IS = (FulfillmentOptions)def.findByCode("IS");

	/**
	 * TECH
	 */
	public static final FulfillmentOptions TECH=  (FulfillmentOptions)def.findByCode("TECH");
}

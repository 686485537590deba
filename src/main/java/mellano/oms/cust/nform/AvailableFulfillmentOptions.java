/*
 * Persistent, permanently cached rows link a sales channel, line of business and equipment
 * availability to a fulfillment option code. getFulfillmentOptionList queries rows by example for
 * the session's sales channel and the given line of business, then keeps the rows whose
 * availability matches. Each distinct option code becomes an AvailableOptionDetails through
 * createAvailableOptionDetails, which resolves the code in FulfillmentOptionsTP.
 */
package mellano.oms.cust.nform;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.UsesCachePermanentObjectCache;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlSession;

import java.util.ArrayList;
import java.util.List;

public abstract class AvailableFulfillmentOptions extends IlEntity
implements Persistent, UsesCachePermanentObjectCache, NonTransactional, ValueMapFilter
{
	public static final String atch$AvailableFulfillmentOptions$PrimaryKey = "ObjName";		/** Meta attribute */

	protected static final String EQUIPMENT_AVAILABILITY_ANY = "ANY";
	protected static final String EQUIPMENT_AVAILABILITY_UNKNOWN = "UNKNOWN";
	

	// Instance attributes:
	public abstract String getmSalesChannel();
	public abstract void setmSalesChannel(String value);


	public abstract String getmEquipmentAvailability();
	public abstract void setmEquipmentAvailability(String value);

	public abstract String getmFulfillmentOption();
	public abstract void setmFulfillmentOption(String value);

	public abstract String getmLineOfBusiness();
	public abstract void setmLineOfBusiness(String value);

	public AvailableOptionDetails createAvailableOptionDetails()
	{
		return AvailableOptionDetails.createTemporary(
				(FulfillmentOptionsTP.FulfillmentOptions) FulfillmentOptionsTP.def.findByCode(this.getmFulfillmentOption()));
	}

	/**
	 * Results follow the order the query yields rows, with one entry per fulfillment option code.
	 * lob must not be null, because toString is called on it. Example: rows (ANY, TECH), (SELF,
	 * TECH) and (SELF, PICK) with availability SELF give TECH, then PICK.
	 */
	public static List<AvailableOptionDetails> getFulfillmentOptionList(String equipmentAvailability, String lob)
	throws DataManagerException
	{
		List<AvailableOptionDetails> retList = new ArrayList<AvailableOptionDetails>();

		String salesChannel = IlSession.getSession().getSalesChannel();

		List<AvailableFulfillmentOptions> availableOptions = new ArrayList<AvailableFulfillmentOptions>();

		// The temporary object is only a query-by-example template. Just the channel and line of
		// business are set, so availability is filtered in the loop below and not by the query.
		AvailableFulfillmentOptions tempAvailableOption = (AvailableFulfillmentOptions) DataManagerFactory.get().createTemporary(AvailableFulfillmentOptions.class);
		tempAvailableOption.setmSalesChannel(salesChannel);
		tempAvailableOption.setmLineOfBusiness(lob.toString());
		DataManagerFactory.get().queryByExample(tempAvailableOption, availableOptions);		

		for(AvailableFulfillmentOptions availableOption : availableOptions)
		{
			// ANY is matched ignoring case; the requested availability must match exactly, and
			// none requested (no availability kept) matches ANY only.
			if("ANY".equalsIgnoreCase(availableOption.getmEquipmentAvailability()) ||
					(equipmentAvailability != null && equipmentAvailability.equals(availableOption.getmEquipmentAvailability())))
			{
				checkAndAdd(retList, availableOption);
			}
		}

		return retList;
	}

	/**
	 * Appends details for the row's option unless an entry with the same option value is already
	 * listed. The scan keeps the first occurrence, so several rows for one option yield a single
	 * entry.
	 */
	private static void checkAndAdd(List<AvailableOptionDetails> optionList, AvailableFulfillmentOptions availableFulfillmentOption)
	{

		for(AvailableOptionDetails availableOption : optionList)
		{
			if(availableOption.getOptionValue().equals(availableFulfillmentOption.getmFulfillmentOption()))
			{
				return;
			}
		}

		optionList.add(availableFulfillmentOption.createAvailableOptionDetails());
	}


}

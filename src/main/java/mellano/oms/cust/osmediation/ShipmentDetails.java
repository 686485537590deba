/*
 * Persistent shipment record for an order. It holds recipient and actual recipient details,
 * shipment address, order unit, instructions, document flags, a delivery window, and a free-text
 * date-and-time slot. Records are created and looked up with the order ID as primary key. The
 * first space-separated token of the slot is parsed as dd-MMM-yyyy by one per-instance formatter.
 * validateDateTimeSlot and both getEODofDateTimeSlot variants share that formatter; the variants
 * turn the parsed day into its end of day.
 */
package mellano.oms.cust.osmediation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.reflect.OnCreate;
import mellano.epi.reflect.Persistent;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public abstract class ShipmentDetails extends IlEntity implements Persistent, OnCreate, ValueMapFilter{

	/**
	 * SimpleDateFormat is not thread-safe, so one entity must not parse slots from several threads
	 * at once. It reads month abbreviations in the default locale and is lenient by default.
	 */
	SimpleDateFormat formatter = new SimpleDateFormat("dd-MMM-yyyy");
	public static final String atch$ShipmentDetails$PrimaryKey =  "ObjName";

    public static IlEntity find(String primaryKey) {
    	
    	return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
    			ShipmentDetails.class, primaryKey);
    }
    
    public static IlEntity create(String primaryKey) throws DataManagerException {
    	return (IlEntity)DataManagerFactory.get().create(
    			ShipmentDetails.class, primaryKey);
    }
    
	/**
	 * The OnCreate hook only delegates to the superclass.
	 */
	@Override
	public void onCreate() {
		
		super.onCreate();
	}

	public abstract void setmShipmentAddressId(String value);
	public abstract String getmShipmentAddressId();
	
	public abstract void setmOrderUnitId(String value);
	public abstract String getmOrderUnitId();
	
	public abstract void setmRecipientFirstName(String value);
	public abstract String getmRecipientFirstName();
	
	public abstract void setmRecipientLastName(String value);
	public abstract String getmRecipientLastName();
	
	public abstract void setmRecipientTelephoneNumber(String value);
	public abstract String getmRecipientTelephoneNumber();
	
	public abstract void setmAdditionalTelephoneNumber(String value);
	public abstract String getmAdditionalTelephoneNumber();
	
	public abstract void setmShipmentInstructions(String value);
	public abstract String getmShipmentInstructions();
	
	
	/**
	 * The order ID becomes the primary key, which is what findByOrderId looks up.
	 */
	public static ShipmentDetails createShippingDetailsObjByOrderId(String aOrderID){
		
		ShipmentDetails newObj = Factory.New(ShipmentDetails.class, aOrderID);
		return newObj;
	}
	
	/**
	 * Falls back to queryByPrimaryKey when find returns null. A DataManagerException from that
	 * second call passes to the caller, and the method returns null if both lookups yield nothing.
	 */
	public static ShipmentDetails findByOrderId(String aOrderID) throws DataManagerException{
		

		ShipmentDetails shipmentDetailsObj =  (ShipmentDetails) find(aOrderID);
		if(shipmentDetailsObj==null)
			{
			shipmentDetailsObj =  (ShipmentDetails) DataManagerFactory.get().queryByPrimaryKey(ShipmentDetails.class, aOrderID);
			}
		return shipmentDetailsObj;
	}
	
	public abstract boolean ismIsBankStatement();
	public abstract void setmIsBankStatement(boolean value);
	
	public abstract boolean ismIsContract();
	public abstract void setmIsContract(boolean value);
	
	public abstract boolean ismIsPhotocopy();
	public abstract void setmIsPhotocopy(boolean value);
	
	public abstract boolean ismIsSalarySlip();
	public abstract void setmIsSalarySlip(boolean value);
	
	public abstract String getmOtherDocument();
	public abstract void setmOtherDocument(String value);
	
	public abstract String getmShipmentDateAndTimeSlot();
	public abstract void setmShipmentDateAndTimeSlot(String value);
	
	
	public abstract String getmActualRecipientFirstName();
	
	public abstract String getmActualRecipientLastName();
	
	
	public abstract java.util.Date getmActualArrivalDate();
	public abstract void setmActualArrivalDate(java.util.Date value);
	
	public abstract String getmActualRecipientTelephone();
	public abstract void setmActualRecipientTelephone(String value);
	
	public abstract void setmActualRecipientFirstName(String value);	
	
	public abstract void setmActualRecipientLastName(String value);
	
	public abstract java.util.Date getmDeliveryDateFrom();
	public abstract void setmDeliveryDateFrom(java.util.Date value);
	
	public abstract java.util.Date getmDeliveryDateTo();
	public abstract void setmDeliveryDateTo(java.util.Date value);
	

	/**
	 * A null slot returns null. Otherwise the text before the first space, or the whole slot if it
	 * has no space, is parsed and passed to DateTimeImpl.toEndOfDayWithTimeZone with tz.
	 * Unparseable text throws ParseException.
	 */
	public Date getEODofDateTimeSlot(TimeZone tz) throws ParseException {
		
		
		Date date =null;
		Date returnDate = null;
		String dateAndTimeSlot = getmShipmentDateAndTimeSlot();
		if(dateAndTimeSlot !=null)
		{
			String dateString = dateAndTimeSlot.split(" ")[0];
			date = formatter.parse(dateString);
			returnDate =  DateTimeImpl.toEndOfDayWithTimeZone(date, tz);

		}
		return returnDate;
		
	}
	

	/**
	 * Same steps as the time-zone variant, but it ends with DateTimeImpl.toEndOfDay, so keep the
	 * two parsing steps in step.
	 */
	public Date getEODofDateTimeSlot() throws ParseException {
		
		
		Date date =null;
		Date returnDate = null;
		String dateAndTimeSlot = getmShipmentDateAndTimeSlot();
		if(dateAndTimeSlot !=null)
		{
			String dateString = dateAndTimeSlot.split(" ")[0];
			date = formatter.parse(dateString);
			returnDate =  DateTimeImpl.toEndOfDay(date);

		}
		return returnDate;
		
	}
	
	/**
	 * Returns false for a null slot or when parsing throws. DateFormat.parse(String) never returns
	 * null on success, so any parsed token gives true. Parsing reads only a leading match and is
	 * lenient, so trailing text is ignored and an out-of-range day such as 31-Feb rolls over
	 * instead of failing.
	 */
	public boolean validateDateTimeSlot(){


		String dateAndTimeSlot = getmShipmentDateAndTimeSlot();
		if(dateAndTimeSlot ==null)
			return false;
		
		String dateString = dateAndTimeSlot.split(" ")[0];
		try {
			
			Date date = formatter.parse(dateString);
			if(date!=null)
				return true;
			else
				return false;
		} catch (ParseException e) {
			
			return false;
		}

	}
	
	
}

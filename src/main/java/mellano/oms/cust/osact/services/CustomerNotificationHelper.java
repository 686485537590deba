/*
 * Static accessors that supply field values for customer notifications from an order action. Some
 * read real data from the order action: product name, technician id from the first fulfillment
 * message, appointment slot and date, contact language, work order id and reason id. The rest
 * return an empty string. Each reading getter follows its chain of links directly, so the order
 * action must already carry every object that chain walks through.
 */
package mellano.oms.cust.osact.services;

import mellano.oms.algorithms.mapping.FulfillmentMsg;
import mellano.oms.cust.algorithms.mapping.FulfillmentMsgImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;

import java.util.List;

public class CustomerNotificationHelper {
	
	public static String getProductName(OmOrderActionImpl iOrderAction)
	{
		return iOrderAction.getAPITEM_REL().getProductName();
	}
	
	/**
	 * Returns an empty string whatever order action is passed; the same holds for every getter
	 * below that returns a literal.
	 */
	public static String getTechnicianName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getTechnicianNumber(OmOrderActionImpl iOrderAction)
	{
		// Only the first fulfillment message is read. An empty list makes get(0) throw
		// IndexOutOfBoundsException, and the cast expects the customised FulfillmentMsgImpl.
		List<FulfillmentMsg> msgs = iOrderAction.getPROVISIONING_INFO().getFulfillmentMessagesVal();
		FulfillmentMsgImpl msg = (FulfillmentMsgImpl) msgs.get(0);
		
		return msg.getTechnicianId();
	}
	
	public static String getAppointmentTime(OmOrderActionImpl iOrderAction)
	{
		return iOrderAction.getWorkOrder().getAppointmentTimeSlot();
	}
	
	public static String getProductActivationDate(OmOrderActionImpl iOrderAction)
	{
		return ""; 
	}
	
	public static String getProductResumptionDate(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getPreviousMonthlyCharges(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getCurrentMonthlyCharges(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getMonthlyCharges(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getCustomerName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getContactLanguage(OmOrderActionImpl iOrderAction)
	{
		// Returns the language's code rather than the language object.
		return iOrderAction.getLanguageVal().getCode();
	}

	public static String getContactAddress(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getContactName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getFreeComponentName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getErrorDateTime(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getErrorDescription(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getSrcCustomerName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getTrgCustomerName(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getEffectiveDate(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getAppointmentDateTime(OmOrderActionImpl iOrderAction)
	{
		// Date and time slot are joined with a single space; a null part appears as the text
		// "null" through string concatenation.
		return iOrderAction.getWorkOrder().getAppointmentDate() + " " + iOrderAction.getWorkOrder().getAppointmentTimeSlot();
	}

	public static String getWorkOrderNum(OmOrderActionImpl iOrderAction)
	{
		return iOrderAction.getWorkOrderId();
	}
	
	public static String getDeliveryMode(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getOTCharges(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getChangedAttribute(OmOrderActionImpl iOrderAction)
	{
		return "";
	}

	public static String getReason(OmOrderActionImpl iOrderAction)
	{
		// Returns the reason id as stored on the order action, not a description.
		return iOrderAction.getReasonIdVal();
	}
	
	public static String getEquipmentID(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getLastDateForReturn(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getLateFee(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getProductComponents(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getOrderInitiatedDate(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getExpiryDate(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getShipmentMode(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
	
	public static String getCourierCompany(OmOrderActionImpl iOrderAction)
	{
		return "";
	}
}

/*
 * Groups fixed string codes for this package: order types, order and event status codes, activity
 * type names, attribute and context names, and the stored ordered and cancelled status values.
 */
package mellano.oms.cust.ppv;

public class PPVConstants
{	
	
	public static final String OMS_PPV_ORDER_TYPE = "oPPV";
	public static final String IMPULSE_PPV_ORDER_TYPE = "iPPV";
	public static final String PROVIDE_ORDER_STATUS = "OR";
	/**
	 * CANCEL_ORDER_STATUS and CANCEL_EVENT_STATUS share the value "CA", so a comparison against
	 * either gives the same result.
	 */
	public static final String CANCEL_ORDER_STATUS = "CA";
	public static final String SCHEDULED_EVENT_STATUS = "SC";
	public static final String CANCEL_EVENT_STATUS = "CA";
	public static final String ASMS_ACTIVITY_TYPE_CR = "CreateOPPV";
	public static final String ASMS_ACTIVITY_TYPE_OPPV_CA = "CancelOPPV";
	public static final String ASMS_ACTIVITY_TYPE_IPPV_CA = "CancelIPPV";
	
	
	public static final String ASMS_FULFILLMENT_TYPE = "PPV";
	public static final String ASMS_STB_ID = "Serial_Number";
	public static final String ASMS_EVENT_CODE = "Event_Code";
	public static final String ASMS_EVENT_END_DATETIME = "Event_End_DateTime";
	public static final String ASMS_EVENT_DESC = "EventDescription";
	public static final String PPV_APPLICATION_CONTEXT = "MellanoOrdering";
	public static final String OrderedDateCN = "OrderedDateTimeX1";
	public static final String	TvMainCodeCN="TV";
	public static final String	DigitalTvCodeCN="DITV";
	public static final String  StbGroupingCodeCN="STBC";
	public static final String ppvSelectionCN = "PpvSelection";
	public static final String unknownCN = "Unknown";
	public static final String StbModelAttributeCN = "Model_Code";
	public static final String InitiateDownloadCN = "InitiateDownload";
	public static final String ASMSResponseLevel="ResponseLevel";
	public static final String ASMSResponseType="ResponseType";
	public static final String OMS_ISUBSCRIBE = "iSubscribe";
	/**
	 * These stored status values are the digit strings "0" and "1", not the two-letter codes OR
	 * and CA above, so the two sets cannot be used in place of each other.
	 */
	public static final String DB_PPVEvent_OrderedStatus_OrderedCN =  "0";
	public static final String DB_PPVEvent_OrderedStatus_CancelledCN = "1";
	
}

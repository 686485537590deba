/*
 * Schedules field work for a non-sales request by building a temporary work order from validated
 * input and asking AppointmentInterface for the best work force. Call order matters: setRequest
 * supplies the request, inputMapping validates it and caches its input in a field that the create
 * methods read, executeImpl builds the screen constants and work order and fills the response, and
 * outputMapping returns that response. When the request carries no work order ID, executeImpl
 * calls determineBestWorkForce and may reserve an appointment. When it does carry one, the locally
 * built order is returned without any external call. External error codes become session messages
 * through MessageErrorCodeMapping.
 */
package mellano.oms.cust.cih.services.orderingactivities;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.params.ListHolder;
import mellano.oms.cih.services.base.CihStatelessServiceBase;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.ndd.ComponentAppointmentDetails;
import mellano.oms.cust.ndd.DateTimeHelper;
import mellano.oms.cust.ndd.GroupNumberTp;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.NDDFilter;
import mellano.oms.cust.ndd.ProductAppointmentDetails;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.osact.foundation.mapping.MessageErrorCodeMapping;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.SalesChannelTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.services.orderingactivities.lib.NDDNonSalesInput;
import com.mellano.cih.services.orderingactivities.lib.NDDScreenConstants;
import com.mellano.cih.services.orderingactivities.lib.NonSalesInitNDDInput;
import com.mellano.cih.services.orderingactivities.lib.NonSalesInitNDDOutput;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.StringTokenizer;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * NonSalesInitNDDService call the WOM Web service to create a work order to schedule NDD work force.
 */
public class NonSalesInitNDDService extends CihStatelessServiceBase 
{

	/**
	 * Zone ID that setAppointmentDetails uses to rebuild the appointment date and time slot.
	 */
	private  static final String UTC_TIMEZONE = "UTC";
	private static final Log _log = LogManagerFactory.get().find(NonSalesInitNDDService.class);
	/**
	 * Set through setRequest or setNonSalesInitNDDInput, and must be set before inputMapping runs,
	 * or validation throws.
	 */
	private NonSalesInitNDDInput request;
	private NonSalesInitNDDOutput response;
	/**
	 * Cached by validateInput. createConstantsForNonSales and createWorkOrderForNonSales
	 * dereference it, so they need validateInput to have run first.
	 */
	private NDDNonSalesInput input;
    private MlCustomerPHDImpl customer;
    /**
     * Key passed with a work order error code to MessageErrorCodeMapping.find, which looks up the
     * message ID to push.
     */
    private static String extSystemName="WOM";
    
	public static final String dateFormat = "yyyy-MM-dd";

	/**
	 * Separates the date part from the time part of an appointment string. getDateTime only parses
	 * a date when splitting yields exactly TIME_LENGTHCN parts.
	 */
	private static final String TIME_DELIMITERCN = ";";

	public static final int TIME_LENGTHCN = 2;
	
	
	protected void inputMapping() throws	CihBaseException
	{
		// Input mapping is only validation; the fields are read later, directly from the cached
		// input.
		validateInput();

	}

	/**
	 * Checks that the required input parameters are present and that the customer exists.
	 * @throws CihBaseException*/
	protected void validateInput()throws CihBaseException
	{
		// Checks run in a fixed order and the first missing value throws with its own text. The
		// customer lookup runs last, so it only happens once every required ID is present.
		if (request== null)
		{
			throw new CihBaseException("Request empty");	
		}
		 // Cached here because the create methods read this field instead of the request.
		 input = request.getInput();
		if (input == null)
		{
			throw new CihBaseException("NDDNonSalesInput inside request is empty");
		}
		String customerId = input.getCustomerId();
		if (customerId == null)
		{
			throw new CihBaseException("CustomerId in input is empty");			
		}
		if(input.getAddressId() == null)
		{
			throw new CihBaseException("AddressId in input is empty");
		}
		if(input.getRootId() == null)
		{
			throw new CihBaseException("RootId in input is empty");
		}
		if(input.getRootCatagory() == null)
		{
			throw new CihBaseException("Root category in input is empty");
		}
		if(input.getMainFaultCode() == null)
		{
			throw new CihBaseException("Main fault code in input is empty");
		}
		// The lookup is only used to confirm the customer exists; its result is not kept.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
		if (customer == null)
		{
			throw new CihBaseException("Cannot find customer with customerId "+customerId);
		}
	}
	/**
	 * @return status of ErrorCode.successCN if success, ErrorCode.errorCN if not.*/
	protected ErrorCode executeImpl() throws CihBaseException
	{
		// Stays successCN when the appointment reservation fails: that failure only pushes a
		// message, and the work order is still returned.
		ErrorCode status = ErrorCode.successCN;
		
		try
		{
			response = new NonSalesInitNDDOutput();
			// Built first because isIsAmend decides whether the work force and reservation calls
			// happen at all.
			NDDScreenConstants  con = createConstantsForNonSales();
			response.setConst(con);
			
			WorkOrderDetails wo = createWorkOrderForNonSales();
			if (!con.isIsAmend())
			{
				ListHolder outWOsH = new ListHolder();
				AppointmentInterface inter = AppointmentInterface.getInstance();
				List<WorkOrderDetails> workOrderDetails = new ArrayList<WorkOrderDetails>();	
				workOrderDetails.add(wo);
				
				
				NDDCommonVariables constants = NDDFilter.convertConstantsToVariables(con);
				
				// Besides returning a status, the call fills outWOsH with the work orders it
				// produced; the first one replaces the locally built order.
				WOMStatus womstatus = inter.determineBestWorkForce(workOrderDetails, constants, outWOsH);
				if(!womstatus.getStatus()){
					String errorCode = womstatus.getWorkOrderError().getErrorCode();
					// With no mapping for the code, no message is pushed, but errorCN is still
					// returned.
					MessageErrorCodeMapping mapping= MessageErrorCodeMapping.find(extSystemName, errorCode);
					if (mapping != null) {
						IlMessage msg = new IlMessage(mapping.getm_messageID());
						IlSession.getSession().getMessageStack().push(msg);
					}

					return ErrorCode.errorCN;
				}
				
				// An empty holder leaves the locally built order, with schedulingRequired true, as
				// the result.
				if(outWOsH!=null && outWOsH.value!=null && !outWOsH.value.isEmpty()){
					wo = (WorkOrderDetails)outWOsH.value.get(0);
					
					// Keep the address details of the sent work order on the returned one
					if(workOrderDetails.get(0)!=null && wo!=null)
					{
						repopulateFields(workOrderDetails.get(0),wo);
					}

					// A reservation is attempted only when the returned order says it needs no
					// further scheduling.
					if(null!=wo && !wo.getSchedulingRequired())
					{
						// Runs before reserveAppointment, so the reservation receives the
						// reformatted date and time slot.
						setAppointmentDetails(wo);
						WOMStatus reserveStatus = AppointmentInterface.getInstance().reserveAppointment(wo,constants);	
						
						if(!reserveStatus.getStatus()){
							String errorCode = reserveStatus.getWorkOrderError().getErrorCode();
							MessageErrorCodeMapping mapping= MessageErrorCodeMapping.find(extSystemName, errorCode);
							if (mapping != null) {
								IlMessage msg = new IlMessage(mapping.getm_messageID());
								IlSession.getSession().getMessageStack().push(msg);
							}

						}
					}
				}
			}
			// Reached on both the amend and non-amend paths; on the amend path the locally built
			// order is what gets converted.
			response.setWorkOrder(NDDFilter.convertWorkOrderEntityToADT(wo));
		}
		catch (Exception e)
		{
			// Any exception here, including one from the final conversion, is replaced by a
			// generic free-text message and errorCN; the exception itself is not passed on.
			IlMessage msg = new IlMessage(MsgImpl.FreeTextServiceErrorCN, "Exception occured");
			IlSession.getSession().getMESSAGE_STACKVal().push(msg);
			return ErrorCode.errorCN;
		}
		return status;
	}
	/**
	 * Overwrites three fields of woReceived in place with the values of the order that was sent:
	 * address ID, SAM key and address time zone.
	 */
	public void repopulateFields(WorkOrderDetails woSent, WorkOrderDetails woReceived)
	{
		woReceived.setInstallationAddressId(woSent.getInstallationAddressId());
		woReceived.setSamKey(woSent.getSamKey());
		woReceived.setInstallationAddressTZ(woSent.getInstallationAddressTZ());
	}
	/**
	 * Rewrites the order's appointment date and time slot into GUI strings. Any parsing failure is
	 * pushed as a message built from the exception and is not rethrown, so executeImpl still goes
	 * on to reserve.
	 */
	private void setAppointmentDetails(WorkOrderDetails wo) {
	 	try
	    {
	 	    String timeZone = TimeZone.getTimeZone(NonSalesInitNDDService.UTC_TIMEZONE).toString();	 
            String startDatestr = wo.getAppointmentDate();
	        Date startDate = getDateTime(startDatestr,timeZone,true);
	        wo.setAppointmentDate(DateTimeHelper.getDateStringForGUI(startDate, timeZone));
	        wo.setAppointmentTimeSlot(DateTimeHelper.getTimeStringForGUI(startDate, timeZone));
	    }
		catch(Exception e)
		{
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			
		}
	}
	/**
	 * Accepts either a date part and a time part joined by ';' or a time alone. The date part is
	 * parsed in the given zone with pattern "EEE MM-dd-yy". Without it, the current instant is the
	 * base. Only hour and minute are then overwritten, so the other fields stay as in the base
	 * date.
	 */
	private static Date getDateTime(String earlyStartTime,String installationAddressTZ,boolean isDate) 
	{
		TimeZone timeZone = TimeZone.getTimeZone(installationAddressTZ);
		Calendar cal = Calendar.getInstance(timeZone);
		Date date=null;
		String[] dateUTC = earlyStartTime.split(TIME_DELIMITERCN);

		// Falls back to the current time when isDate is false or the split gives one part or more
		// than two.
		if(isDate && dateUTC.length==NonSalesInitNDDService.TIME_LENGTHCN)
		{
		    date = DateTimeImpl.parseDatewithTimeZone(dateUTC[0], timeZone, "EEE MM-dd-yy");
			earlyStartTime = dateUTC[1];
		}
		else
		   date = new Date();
			
			
		cal.setTime(date);
		// Example: "14:05:00" gives hour token "14" and minute token "05", so the time is 14:05. A
		// missing minute token, a one-character minute token or a non-numeric hour throws, and the
		// caller catches it.
		StringTokenizer stk = new StringTokenizer(earlyStartTime,":");
	    cal.set(Calendar.HOUR_OF_DAY,Integer.parseInt(stk.nextToken()));
	    String min = stk.nextToken();
	    // Keeps the first two characters of the minute token, so "05Z" becomes "05".
	    min = min.substring(0,2);//Truncate anything > 2 characters
	    try
	    {
	    	cal.set(Calendar.MINUTE,Integer.parseInt(min));
	    }
	    catch(Exception e)
	    {
	    	String minutes = min.substring(0,2);//Truncate anything > 2 characters
	    	cal.set(Calendar.MINUTE,Integer.parseInt(minutes));
	    }
		return cal.getTime();
	}
	
	/**
	 * Marks the order as needing scheduling. Work order ID, priority, duration, work type and
	 * status are copied only when the input has a non-blank work order ID. Both installation
	 * address and SAM key come from the address ID. The order gets one Group1 product, keyed by
	 * the main fault code, holding a single "ADD" component named after that fault code.
	 */
	public WorkOrderDetails createWorkOrderForNonSales() {
		WorkOrderDetails wo = WorkOrderDetails.createTemporary();
		wo.setSchedulingRequired(true);
		if(input.getWorkOrderId()!=null && !"".equals(input.getWorkOrderId().trim()))
		{
			wo.setWorkOrderId(input.getWorkOrderId());
			wo.setPriority(input.getPriority());
			wo.setDuration(input.getDuration());
			wo.setWorkType(input.getWorkType());
			wo.setStatus(WorkOrderStatusTp.VA.getCode());
		}
		
		wo.setOrderId(input.getRootId());
		wo.setInstallationAddressId(input.getAddressId());
		wo.setSamKey(input.getAddressId());
		
		ProductAppointmentDetails prod = ProductAppointmentDetails.createTemporary();
		prod.setGroupNumber(GroupNumberTp.Group1.getCode());
		prod.setOrderActionId(input.getMainFaultCode());
		prod.setProductName("1");
		
		ComponentAppointmentDetails comp = ComponentAppointmentDetails.createTemporary();
		comp.setComponentName(input.getMainFaultCode());
		comp.setType("ADD");
		ArrayList components = new ArrayList();
		components.add(comp);
		prod.setComponents(components);
		ArrayList<ProductAppointmentDetails> prods = new ArrayList<ProductAppointmentDetails>();
		prods.add(prod);
		wo.setProductDetails(prods);
		return wo;
	}
	/**
	 * Fixes the channel to CC and all indicator flags to false. The only input-dependent values
	 * are the category, the customer ID and the amend flag.
	 */
	public NDDScreenConstants createConstantsForNonSales() {
		NDDScreenConstants con = new NDDScreenConstants();
		con.setCategory(input.getRootCatagory());
		con.setChannel(SalesChannelTP.CC.getCode());
		
		String workOrderID =input.getWorkOrderId();
		
		
		// A whitespace-only work order ID counts as absent, so the request is not treated as an
		// amend.
		if(workOrderID!=null && !"".equals(workOrderID.trim()))
		{
			
			con.setIsAmend(true);

			
		}	
		else
		{
			con.setIsAmend(false);
		}
		
		con.setIsSales(false);
		con.setMduInd(false);
		con.setSpecialCsrInd(false);
		con.setCustomerId(input.getCustomerId());
		return con;
	}
	/**
	 * Returns what executeImpl built; null if executeImpl has not run, because response is created
	 * there.
	 */
	protected Object outputMapping() throws	CihBaseException
	{
		return response;
	}

	public NonSalesInitNDDInput getRequest() {
		return request;
	}

	public void setRequest(NonSalesInitNDDInput request) {
		this.request = request;
	}

	public NonSalesInitNDDOutput getResponse() {
		return response;
	}

	/**
	 * Same value as getResponse.
	 */
	public NonSalesInitNDDOutput getNonSalesInitNDDOutput() {
		return response;
	}
	public void setResponse(NonSalesInitNDDOutput response) {
		this.response = response;
	}

	/**
	 * Alias of setRequest.
	 */
	public void setNonSalesInitNDDInput(NonSalesInitNDDInput NonSalesInitNDDInput )
	{ 
		setRequest(NonSalesInitNDDInput);
	}

	/**
	 * Runs the three phases in order and adds any thrown exception to the list, so later phases
	 * are skipped after a failure. executeImpl catches its own exceptions, so validation failures
	 * are what mostly land in the list.
	 */
	public void test(java.util.List l)
	{
		try
		{
			inputMapping();
			executeImpl();
			outputMapping();
		}
		catch (Exception e) 
		{
			l.add(e);
		}
	}
}

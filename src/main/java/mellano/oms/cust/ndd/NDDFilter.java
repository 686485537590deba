package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.ListSetHolder;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.aif.consumer.GetWorkOrderDetailsConsumer;
import mellano.oms.cust.aif.consumer.RequestAvailableAppointmentsConsumer;
import mellano.oms.cust.aif.consumer.RequestCancelAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestDetermineBestWFConsumer;
import mellano.oms.cust.aif.consumer.RequestReserveAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestTechnicianRequiredConsumer;
import mellano.oms.cust.apcore.rule_services.rules.MduContractHelper;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.BulkOfferTP;
import mellano.oms.cust.ndd.connector.WOMError;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osmediation.ContactImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.MlCustomer;

import com.mellano.cih.common.datatypes.ValidValue;
import com.mellano.cih.services.orderingactivities.lib.ComponentAppointment;
import com.mellano.cih.services.orderingactivities.lib.DateTimeSlot;
import com.mellano.cih.services.orderingactivities.lib.NDDScreenConstants;
import com.mellano.cih.services.orderingactivities.lib.NegotiateDueDateSDO;
import com.mellano.cih.services.orderingactivities.lib.OrderActionProduct;
import com.mellano.cih.services.orderingactivities.lib.TimeSlot;
import com.mellano.cih.services.orderingactivities.lib.WorkOrder;
import com.mellano.services.cust.appointment.GetWorkOrderDetailGetWorkOrderDetailsInputs;
import com.mellano.services.cust.appointment.GetWorkOrderDetailGetWorkOrderDetailsResults;
import com.mellano.services.cust.appointment.WomServicesRequestAvailableAppointmentsInputs;
import com.mellano.services.cust.appointment.WomServicesRequestAvailableAppointmentsResults;
import com.mellano.services.cust.appointment.WomServicesRequestCancelAppointmentInputs;
import com.mellano.services.cust.appointment.WomServicesRequestCancelAppointmentResults;
import com.mellano.services.cust.appointment.WomServicesRequestDetermineBestWFInputs;
import com.mellano.services.cust.appointment.WomServicesRequestDetermineBestWFResults;
import com.mellano.services.cust.appointment.WomServicesRequestReserveAppointmentInputs;
import com.mellano.services.cust.appointment.WomServicesRequestReserveAppointmentResults;
import com.mellano.services.cust.appointment.WomServicesRequestTechnicianRequiredInputs;
import com.mellano.services.cust.appointment.WomServicesRequestTechnicianRequiredResults;
import com.clarify.asms.rogers.wom.datatypes.ActivityComponentAVo;
import com.clarify.asms.rogers.wom.datatypes.ActivityComponentAttributesAvo;
import com.clarify.asms.rogers.wom.datatypes.AvailableTSHeaderAvo;
import com.clarify.asms.rogers.wom.datatypes.BestWFactivityAVo;
import com.clarify.asms.rogers.wom.datatypes.BestWFgroupAVo;
import com.clarify.asms.rogers.wom.datatypes.BestWorkOrderAVo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailDataAvo;
import com.clarify.asms.rogers.wom.datatypes.RequestAvailRepDataAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveDataAvo;
import com.clarify.asms.rogers.wom.datatypes.ReserveRepDataAvo;
import com.clarify.asms.rogers.wom.datatypes.ScheduledPeriodAVo;
import com.clarify.asms.rogers.wom.datatypes.SearchWOInfo;
import com.clarify.asms.rogers.wom.datatypes.UnscheduledPeriodAVo;
import com.clarify.asms.rogers.wom.datatypes.WomErrorAVo;
import com.clarify.asms.rogers.wom.datatypes.WorkOrderDetailsResponseObj;
import com.clarify.asms.rogers.wom.scheduling.interfaces.DetermineBestWFInput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.DetermineBestWFOutput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.TimeIntervalClass;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMCancelAppointmentInput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMCancelAppointmentOutput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMRequestAvailableAppointmentsInput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMRequestAvailableAppointmentsOutput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMReserveAppointmentInput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMReserveAppointmentOutput;
import com.clarify.asms.rogers.wom.scheduling.interfaces.WOMTechnicianRequiredInput;
import com.prilano.rci.schemas.WFMCommon.TimeInterval;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.StringTokenizer;
import java.util.TimeZone;

/**
 * Holds only static conversion helpers plus a public no-argument constructor; no method keeps
 * state between calls.
 */
public class NDDFilter implements ValueMapFilter {
	/**
	 * Shared logger; the catch blocks below only log the exception text, so callers get no error
	 * back and may receive partly filled objects.
	 */
	private static final Log _log = LogManagerFactory.get().find(NDDFilter.class);
	/**
	 * Date pattern tried first when getDateTime reads the date chunk of a date;time string.
	 */
	public final static String dateFormat = "yyyy-MM-dd";
	/**
	 * Separator between the date chunk and the time chunk in getDateTime input; a string without
	 * it is read as a time of day on the current date.
	 */
	private static final String TIME_DELIMITERCN = ";";
	public static final int TIME_LENGTHCN = 2;
	/**
	 * Second date pattern tried by getDateTime, a weekday name with day, month abbreviation and
	 * two-digit year, used only when dateFormat does not parse.
	 */
	public static final String dateFormatUTC = "EEE dd-MMM-yy";
	/**
	 * Attribute name sent to WOM together with the product's TV_Account_Type value for TV
	 * components.
	 */
	private static final String TV_ACCOUNT_TYPE_CODE = "TVAccountType";
	private static final String JACK_QUANT_CODE = "Jack";
	
	/**
	 * Subscriber subtype sent in the best-work-order request when the order is not a sales order;
	 * sales orders may replace it with a product attribute.
	 */
	private static final String SUBSCRIBER_SUBTYPE_NONSALESCN = "Z";
	/**
	 * Bulk offer indicator set on every activity component of a non-sales order in place of a
	 * decoded product attribute.
	 */
	private static String BULKIND_NONSALESCN = "NA";
	/**
	 * 86,400,000 ms, computed in int arithmetic, which fits, then widened to long. Used to push a
	 * past-midnight slot end forward by one day and to compute the availability window end.
	 */
	private static final long MILLISECONDS_PER_DAY = 24 * 60 * 60 * 1000;


	
	/**
	 * Main entry to extract data from NegotiateDueDate Activity and map them to
	 * NegotiateDueDate SDO.
	 * Does part of the job of the filter.
	 **/
	public static void negotiateDueDateActivityToSDO(NegotiateDueDate activity, NegotiateDueDateSDO nddSDO) {
		// Any exception, such as an order action that cannot be resolved or a null scheduled list,
		// is only logged, so the SDO may end up with constants set but no work orders.
		try {
			WorkOrdersInfo info = activity.getWorkOrdersInfo();
			
			// Without work-orders info or common variables nothing is copied and the SDO keeps
			// whatever it already held.
			if (info == null) {
				return;
			}
			
			NDDCommonVariables var = info.getComm();
			
			if (var == null) {
				return;
			}
			
			// Constants are set first, so they survive even if the product filtering below fails.
			nddSDO.setConst(NDDFilter.convertVariablesToConstants(var));
			
			if (info.getGroupList() != null) {
				nddSDO.setGroupList(info.getGroupList().toArray(new ValidValue[0]));
			}
			
			/**
			 * Keep only the product details whose CID matches the main item of their order action.
			 * */
			List<WorkOrderDetails> woDetails = info.getWorkOrdersScheduled();
			// The filtering edits the activity's own WorkOrderDetails in place: each one's product
			// list is replaced by a new list holding only the kept entries, so the filtered-out
			// details are gone from the activity too.
			Iterator woDetailsIter = woDetails.iterator();
			
			while (woDetailsIter.hasNext()) {
				List<ProductAppointmentDetails> woDetailsListTemp = new ArrayList<ProductAppointmentDetails>();
				WorkOrderDetails woDetail = (WorkOrderDetails) woDetailsIter.next();
				List<ProductAppointmentDetails> woDetailsList = woDetail.getProductDetails();
				Iterator productIter = woDetailsList.iterator();
				
				while (productIter.hasNext()) {
					
					ProductAppointmentDetails productAppointmentDetails = (ProductAppointmentDetails) productIter.next();
					String productAppointmentCid = null;
					String mainItemCid = null;
					ApItem apItemRelVal = null;
					String productAppointmentOAId = null;
					productAppointmentCid = productAppointmentDetails.getCid();
					productAppointmentOAId = productAppointmentDetails.getOrderActionId();
					// Looks up the order action by the product's order action id and reads its
					// related item; if the lookup yields null the resulting exception is caught
					// below and no work orders reach the SDO.
					apItemRelVal = ((OmOrderActionImpl) OmOrderActionImpl.find(productAppointmentOAId)).getAPITEM_RELVal();
					mainItemCid = apItemRelVal.getCatalogItemIdVal();
					// Example: a product with CID X whose order action's related item has catalog
					// id X is kept; another product with CID Y under the same order action is
					// dropped.
					if (mainItemCid.equals(productAppointmentCid)) {
						woDetailsListTemp.add(productAppointmentDetails);
					}
				}
				
				woDetail.setProductDetails(woDetailsListTemp);
			}
			
			// Conversion runs on the filtered lists, so the SDO only carries main-item products.
			WorkOrder[] woAdt = NDDFilter.convertWorkOrderEntityListToAdt(woDetails);
			nddSDO.setWorkOrders(woAdt);
		}
		catch (Exception e) {
			_log.error("NDDFilter.negotiateDueDateActivityToSDO:" + e);
		}
	}
	
	/**
	 * Returns null for a null list but an empty array for an empty list; the array keeps list
	 * order.
	 */
	public static WorkOrder[] convertWorkOrderEntityListToAdt(List<WorkOrderDetails> woDetails) {
		if (woDetails == null) {
			return null;
		}
		
		WorkOrder[] woAdt = new WorkOrder[woDetails.size()];
		int i = 0;
		
		for (WorkOrderDetails woDetail : woDetails) {
			WorkOrder wo = NDDFilter.convertWorkOrderEntityToADT(woDetail);
			woAdt[i++] = wo;
		}
		
		return woAdt;
	}
	
	/**
	 * A null entry yields an empty WorkOrder rather than null, so the array built by
	 * convertWorkOrderEntityListToAdt holds no nulls.
	 */
	public static WorkOrder convertWorkOrderEntityToADT(WorkOrderDetails woDetail) {
		if (woDetail == null) {
			return new WorkOrder();
		}
		
		WorkOrder wo = new WorkOrder();
		// Appointment date and time are copied as plain strings; the reverse conversion does not
		// read these fields and instead rebuilds them from installationDateGUI.
		wo.setAppointmentDate(woDetail.getAppointmentDate());
		wo.setAppointmentTime(woDetail.getAppointmentTimeSlot());
		wo.setComponents(NDDFilter.productDetailsToOrderActionProducts(woDetail.getProductDetails()));
		wo.setContactNumber(woDetail.getContactNumber());
		wo.setDuration(woDetail.getDuration());
		wo.setEarliestAppointmentRequested(woDetail.getNotifyEarlyAppointment());
		wo.setFullDayInd(woDetail.getFullDayInd());
		wo.setGroupNumber(woDetail.getGroupNumber());
		wo.setOrderId(woDetail.getOrderId());
		wo.setOrderNote(woDetail.getOrderNotes());
		wo.setPreferedTime(woDetail.getPreferedTime());
		wo.setPriority(woDetail.getPriority());
		wo.setReminder(woDetail.getReminder());
		wo.setSchedulingRequired(woDetail.getSchedulingRequired());
		wo.setSpecificDateRequired(woDetail.getSpecificDateRequested());
		wo.setStartDate(woDetail.getStartDate());
		wo.setWorkOrderId(woDetail.getWorkOrderId());
		wo.setWorkOrderStatus(woDetail.getStatus());
		wo.setWorkType(woDetail.getWorkType());
		wo.setInstallationAddressId(woDetail.getInstallationAddressId());
		wo.setTimeZoneIDX9(woDetail.getInstallationAddressTZ());
		wo.setSamKey(woDetail.getSamKey());
		wo.setDateTimeSlots(convertDateTimeSlotEntityListToAdt(woDetail.getDateTimeSlots()));
		wo.setDayWeek(woDetail.getDayWeek());
		wo.setEarlyStartTime(woDetail.getEarlyStartTime());
		wo.setLatestStartTime(woDetail.getLatestStartTime());
		wo.setOverrideInd(woDetail.getOverrideInd());
		wo.setPreviousWorkOrderID(woDetail.getPreviousWorkOrderID());
		wo.setDaysToScheduled(woDetail.getDaysToScheduled());
		wo.setEarliestSchedulableDate(woDetail.getEarliestSchedulableDate());
		
		// Only a work order in RE status gets the combined installation date string; for other
		// statuses it stays unset, and converting back then passes that unset value to
		// DateTimeHelper.
		if (WorkOrderStatusTp.RE.getCode().equals(wo.getWorkOrderStatus())) {
			wo.setInstallationDateGUI(DateTimeHelper.getInstallationDateGUI(wo.getAppointmentDate(), wo
					.getAppointmentTime()));
		}
		
		return wo;
	}
	
	/**
	 * Takes a raw List whose elements must be ProductAppointmentDetails. A null or empty list
	 * gives null, not an empty array, so the WorkOrder then has no components.
	 */
	public static OrderActionProduct[] productDetailsToOrderActionProducts(List productDetails) {
		if (productDetails == null || productDetails.isEmpty()) {
			return null;
		}
		
		OrderActionProduct[] ret = new OrderActionProduct[productDetails.size()];
		int i = 0;
		
		for (Iterator<ProductAppointmentDetails> itr = productDetails.iterator(); itr.hasNext();) {
			ret[i++] = NDDFilter.productDetailToOrderActionProduct(itr.next());
		}
		
		return ret;
	}
	
	/**
	 * Copies the product's identifying fields and, for each component, only its name and type; a
	 * null component list leaves components unset on the result.
	 */
	public static OrderActionProduct productDetailToOrderActionProduct(ProductAppointmentDetails pDetails) {
		OrderActionProduct oaProduct = new OrderActionProduct();
		oaProduct.setOrderActionId(pDetails.getOrderActionId());
		oaProduct.setProductName(pDetails.getProductName());
		oaProduct.setGroupNumber(pDetails.getGroupNumber());
		oaProduct.setCid(pDetails.getCid());
		oaProduct.setPcversionId(pDetails.getPcVersionId());
		
		List<ComponentAppointmentDetails> comps = pDetails.getComponents();
		
		if (comps == null) {
			return oaProduct;
		}
		
		ComponentAppointment[] compAdts = new ComponentAppointment[comps.size()];
		
		int i = 0;
		for (Iterator<ComponentAppointmentDetails> itr = comps.iterator(); itr.hasNext();) {
			ComponentAppointmentDetails comp = itr.next();
			ComponentAppointment compAdt = new ComponentAppointment();
			
			compAdt.setComponentName(comp.getComponentName());
			compAdt.setType(comp.getType());
			compAdts[i++] = compAdt;
			
		}
		
		oaProduct.setComponents(compAdts);
		
		return oaProduct;
	}
	
	/**
	 * Convert an array of OrderActionProduct to a list of ProductAppointmentDetails.
	 */
	public static List orderActionProductListToProductDetails(OrderActionProduct[] oaProducts) {
		// Null or empty input gives null, mirroring productDetailsToOrderActionProducts.
		if (oaProducts == null || oaProducts.length == 0) {
			return null;
		}
		
		// Raw list holding one ProductAppointmentDetails per array element in array order; a null
		// array element becomes a null entry.
		List ret = new ArrayList(oaProducts.length);
		
		for (int i = 0; i < oaProducts.length; i++) {
			OrderActionProduct oaProduct = oaProducts[i];
			ret.add(orderActionProductToProductDetails(oaProduct));
		}
		
		return ret;
	}
	
	/**
	 * Convert an OrderActionProduct to a ProductAppointmentDetails.
	 */
	public static ProductAppointmentDetails orderActionProductToProductDetails(OrderActionProduct oaProduct) {
		if (oaProduct == null) {
			return null;
		}
		
		// Built with createTemporary, as are all entity objects this class creates.
		ProductAppointmentDetails pDetail = ProductAppointmentDetails.createTemporary();
		pDetail.setOrderActionId(oaProduct.getOrderActionId());
		pDetail.setProductName(oaProduct.getProductName());
		pDetail.setGroupNumber(oaProduct.getGroupNumber());
		pDetail.setCid(oaProduct.getCid());
		pDetail.setPcVersionId(oaProduct.getPcversionId());
		
		ComponentAppointment[] compAdts = oaProduct.getComponents();
		if (compAdts == null) {
			return pDetail;
		}
		
		ArrayList<ComponentAppointmentDetails> comps = new ArrayList<ComponentAppointmentDetails>();
		
		for (int i = 0; i < compAdts.length; i++) {
			ComponentAppointmentDetails comp = ComponentAppointmentDetails.createTemporary();
			
			comp.setComponentName(compAdts[i].getComponentName());
			comp.setType(compAdts[i].getType());
			comps.add(comp);
			
		}
		pDetail.setComponents(comps);
		return pDetail;
	}
	
	/**
	 * Reverse of negotiateDueDateActivityToSDO: the activity's scheduled work orders are replaced
	 * wholesale by those rebuilt from the SDO, so product details filtered out earlier do not
	 * return. Exceptions, such as missing work-orders info, are only logged.
	 */
	public static void negotiateDueDateSDOToActivity(NegotiateDueDateSDO nddSDO, NegotiateDueDate activity) {
		try {
			WorkOrdersInfo info = activity.getWorkOrdersInfo();
			WorkOrder[] woAdt = nddSDO.getWorkOrders();
			List<WorkOrderDetails> woDetails = NDDFilter.convertWorkOrderListAdtToEntity(woAdt);
			info.setWorkOrdersScheduled(woDetails);
		}
		catch (Exception e) {
			_log.error("NDDFilter.negotiateDueDateSDOToActivity:" + e);
		}
	}
	
	/**
	 * Unlike the entity-to-ADT direction, null or empty input gives an empty list, so
	 * setWorkOrdersScheduled receives an empty list rather than null from this path.
	 */
	public static List<WorkOrderDetails> convertWorkOrderListAdtToEntity(WorkOrder[] woAdt) {
		if (woAdt == null || woAdt.length == 0) {
			return new ArrayList<WorkOrderDetails>();
		}
		
		List<WorkOrderDetails> woDetails = new ArrayList<WorkOrderDetails>(woAdt.length);
		
		for (int i = 0; i < woAdt.length; i++) {
			WorkOrder wo = woAdt[i];
			WorkOrderDetails woDetail = NDDFilter.convertWorkOrderAdtToEntity(wo);
			woDetails.add(woDetail);
		}
		
		return woDetails;
	}
	
	/**
	 * Null gives null, so the list built by convertWorkOrderListAdtToEntity may hold null entries
	 * for null array slots.
	 */
	public static WorkOrderDetails convertWorkOrderAdtToEntity(WorkOrder wo) {
		if (wo == null) {
			return null;
		}
		
		WorkOrderDetails woDetail = WorkOrderDetails.createTemporary();
		
		
		// A work order with no components gets null product details.
		woDetail.setProductDetails(NDDFilter.orderActionProductListToProductDetails(wo.getComponents()));
		woDetail.setContactNumber(wo.getContactNumber());
		woDetail.setDuration(wo.getDuration());
		woDetail.setNotifyEarlyAppointment(wo.getEarliestAppointmentRequested());
		woDetail.setFullDayInd(wo.getFullDayInd());
		woDetail.setGroupNumber(wo.getGroupNumber());
		woDetail.setOrderId(wo.getOrderId());
		woDetail.setOrderNotes(wo.getOrderNote());
		woDetail.setPreferedTime(wo.getPreferedTime());
		woDetail.setPriority(wo.getPriority());
		woDetail.setReminder(wo.getReminder());
		woDetail.setSchedulingRequired(wo.getSchedulingRequired());
		woDetail.setSpecificDateRequested(wo.getSpecificDateRequired());
		woDetail.setStartDate(wo.getStartDate());
		woDetail.setWorkOrderId(wo.getWorkOrderId());
		woDetail.setStatus(wo.getWorkOrderStatus());
		woDetail.setWorkType(wo.getWorkType());
		woDetail.setSamKey(wo.getSamKey());
		woDetail.setInstallationAddressId(wo.getInstallationAddressId());
		woDetail.setInstallationAddressTZ(wo.getTimeZoneIDX9());
		woDetail.setDateTimeSlots(convertDateTimeSlotAdtToEntityList(wo.getDateTimeSlots()));
		woDetail.setDayWeek(wo.getDayWeek());
		woDetail.setEarlyStartTime(wo.getEarlyStartTime());
		woDetail.setLatestStartTime(wo.getLatestStartTime());
		woDetail.setOverrideInd(wo.getOverrideInd());
		woDetail.setPreviousWorkOrderID(wo.getPreviousWorkOrderID());
		woDetail.setDaysToScheduled(wo.getDaysToScheduled());
		woDetail.setEarliestSchedulableDate(wo.getEarliestSchedulableDate());
		
		// Appointment date and time slot are split back out of the single installationDateGUI
		// string, not taken from the ADT's separate appointment fields.
		woDetail.setAppointmentDate(DateTimeHelper.getDateFromInstallationDateGUI(wo.getInstallationDateGUI()));
		woDetail.setAppointmentTimeSlot(DateTimeHelper.getTimeFromInstallationDateGUI(wo.getInstallationDateGUI()));
		
		return woDetail;
	}
	
	/**
	 * Add the order actions of the order that belong to the work order as product details,
	 * and fill in missing address info on the work order.
	 * 
	 * @param ord
	 *            Order Object
	 * @param wo
	 *            the work order to populate.
	 */
	public static void populateProductDetailsOnWOFromOrder(OmOrder ord, WorkOrderDetails wo) {
		// The typed set is wrapped in a holder so getAllChildren can fill or replace it; the
		// holder's value is read back afterwards rather than using the original set.
		ListSet childOAs = new TypedListSet(OmOrderAction.class);
		ListSetHolder childOAsH = new ListSetHolder(childOAs);
		ord.getAllChildren(childOAsH, true);
		childOAs = childOAsH.value;
		Iterator oaItr = childOAs.iterator();
		while (oaItr.hasNext()) {
			OmOrderActionImpl oa = (OmOrderActionImpl) oaItr.next();
			// An order action belongs to this work order when its work order id equals the work
			// order's object name.
			if (wo.getObjName().equals(oa.getWorkOrderId())) {
				wo.addProductDetails(oa);
				// Time zone, SAM key and address id are filled only while still null, so the first
				// matching order action supplies each one and later matches do not overwrite them.
				if (wo.getInstallationAddressTZ() == null) {
					wo.setInstallationAddressTZ(((ApTechImpl) oa.getAPITEM_REL()).getTimeZoneIdVal());
				}
				if (wo.getSamKey() == null) {
					wo.setSamKey(((ApTechImpl) oa.getAPITEM_REL()).getmSamKey());
				}
				
				if (wo.getInstallationAddressId() == null) {
					wo.setInstallationAddressId(oa.getAPITEM_RELVal().getinstallationAddressId());
				}
			}
		}
	}
	
	/**
	 * Same as populateProductDetailsOnWOFromOrder, getting the order first from
	 * the order id.
	 * 
	 * @param parORDER_ID
	 *            Order ID
	 * @param wo
	 *            the work order to populate.
	 */
	public static void populateProductDetailsOnWOFromOrderId(String parORDER_ID, WorkOrderDetails wo) {
		try {
			// A missing order returns without changes; any exception leaves whatever was added
			// before it and is only logged.
			OmOrder ord = OmOrder.findOrderByOrderID(parORDER_ID);
			if (ord == null) {
				return;
			}
			populateProductDetailsOnWOFromOrder(ord, wo);
		}
		catch (Exception e) {
			_log.error("NDDFilter.populateProductDetailsOnWOFromOrderId:Exception" + e);
		}
	}
	
	/**
	 * Convert a DateTimeSlotEntity list to an array of DateTimeSlot.
	 * 
	 * @param dateTimes
	 *            array of date times
	 * @return DateTimeSlot[] converted dates and times
	 */
	public static DateTimeSlot[] convertDateTimeSlotEntityListToAdt(List<DateTimeSlotEntity> dateTimes) {
		// Null gives null; each entry goes through convertDateTimeSlotEntityToADT in list order.
		if (dateTimes == null) {
			return null;
		}
		
		DateTimeSlot[] dateTimeAdts = new DateTimeSlot[dateTimes.size()];
		int i = 0;
		for (DateTimeSlotEntity dateTime : dateTimes) {
			DateTimeSlot dateTimeAdt = NDDFilter.convertDateTimeSlotEntityToADT(dateTime);
			dateTimeAdts[i++] = dateTimeAdt;
		}
		
		return dateTimeAdts;
	}
	
	/**
	 * Convert DateTimeSlotEntity to a DateTimeSlot.
	 * 
	 * @param dateTime
	 *            date with timeslots
	 * @return converted date with times
	 */
	public static DateTimeSlot convertDateTimeSlotEntityToADT(DateTimeSlotEntity dateTime) {
		if (dateTime == null) {
			return null;
		}
		
		DateTimeSlot dateAdt = new DateTimeSlot();
		dateAdt.setDateString(dateTime.getDate());
		// Expects the entity's time slot list to be present; each TimeSlotEntity becomes one
		// TimeSlot in the same order, carrying availability, time text, slot code, description and
		// sequence.
		List<TimeSlotEntity> times = dateTime.getTimeSlots();
		TimeSlot[] timesAdt = new TimeSlot[times.size()];
		int i = 0;
		for (TimeSlotEntity time : times) {
			TimeSlot timeAdt = new TimeSlot();
			timeAdt.setAvailable(time.getAvailable());
			timeAdt.setTimeSlot(time.getTime());
			timeAdt.setSlotCode(time.getSlotCode());
			timeAdt.setSlotDescription(time.getSlotDescription());
			timeAdt.setSlotSequanceX9(time.getSlotSequance());
			timesAdt[i++] = timeAdt;
		}
		dateAdt.setTimeSlot(timesAdt);
		
		return dateAdt;
	}
	
	/**
	 * Converts date times adt to entity list.
	 * 
	 * @param dateTimeAdts
	 * @return List<DateTimeSlotEntity>
	 */
	public static List<DateTimeSlotEntity> convertDateTimeSlotAdtToEntityList(DateTimeSlot[] dateTimeAdts) {
		// Null gives null; a null array element becomes a null entry in the list.
		if (dateTimeAdts == null) {
			return null;
		}
		
		List<DateTimeSlotEntity> dateTimes = new ArrayList<DateTimeSlotEntity>();
		
		for (int i = 0; i < dateTimeAdts.length; i++) {
			dateTimes.add(NDDFilter.convertDateTimeSlotADTToEntity(dateTimeAdts[i]));
		}
		
		return dateTimes;
	}
	
	/**
	 * Convert a DateTimeSlot to an entity DateTimeSlotEntity.
	 * 
	 * @param dateAdt
	 *            a date with times
	 * @return DateTimeSlotEntity a date with its times converted to entities
	 */
	public static DateTimeSlotEntity convertDateTimeSlotADTToEntity(DateTimeSlot dateAdt) {
		if (dateAdt == null) {
			return null;
		}
		
		DateTimeSlotEntity dateTime = DateTimeSlotEntity.createTemporary();
		dateTime.setDate(dateAdt.getDateString());
		List<TimeSlotEntity> times = new ArrayList<TimeSlotEntity>();
		TimeSlot[] timesAdt = dateAdt.getTimeSlot();
		
		// With no time slots the entity keeps only its date string and its slot list is not set.
		if (timesAdt == null) {
			return dateTime;
		}
		
		for (int i = 0; i < timesAdt.length; i++) {
			TimeSlotEntity time = TimeSlotEntity.createTemporary();
			TimeSlot timeAdt = timesAdt[i];
			time.setAvailable(timeAdt.getAvailable());
			time.setTime(timeAdt.getTimeSlot());
			time.setSlotCode(timeAdt.getSlotCode());
			time.setSlotDescription(timeAdt.getSlotDescription());
			time.setSlotSequance(timeAdt.getSlotSequanceX9());
			times.add(time);
		}
		dateTime.setTimeSlots(times);
		
		return dateTime;
	}
	
	/**
	 * Convert a NDDScreenConstants to an entity NDDCommonVariables.
	 * 
	 * @param cons
	 *            the screen constants
	 * @return NDDCommonVariables the converted common variables
	 */
	public static NDDCommonVariables convertConstantsToVariables(NDDScreenConstants cons) {
		// Copies flags and ids field by field; null constants give null so the activity can tell
		// nothing was supplied.
		if (cons == null) {
			return null;
		}
		
		NDDCommonVariables var = NDDCommonVariables.createTemporary();
		
		var.setChannel(cons.getChannel());
		var.setIsAmend(cons.getIsAmend());
		var.setSpecialCsrInd(cons.getSpecialCsrInd());
		var.setIsSales(cons.getIsSales());
		var.setCategory(cons.getCategory());
		var.setMDUInd(cons.getMduInd());
		var.setCustomerId(cons.getCustomerId());
		
		String[] syncOas = cons.getSyncOas();
		
		// Sync order action ids are copied only when the array has entries, so an empty array
		// leaves the entity's list unset rather than empty.
		if (syncOas != null && syncOas.length > 0) {
			ArrayList<String> oas = new ArrayList<String>();
			
			for (int i = 0; i < syncOas.length; i++) {
				oas.add(syncOas[i]);
			}
			
			var.setSyncOrderActions(oas);
		}
		
		var.setMarkUnavailableTimeSlotInd(cons.getMarkUnavailableTimeSlotIndX9());
		var.setAllowSameAppointmentDate(cons.getAllowSameAppointmentDateX9());
		
		return var;
	}
	
	/**
	 * Convert NDDCommonVariables to an ADT NDDScreenConstants.
	 * 
	 * @param var
	 *            the common variables
	 * @return NDDScreenConstants the converted screen constants
	 */
	public static NDDScreenConstants convertVariablesToConstants(NDDCommonVariables var) {
		if (var == null) {
			return null;
		}
		
		NDDScreenConstants con = new NDDScreenConstants();
		
		con.setChannel(var.getChannel());
		con.setIsAmend(var.getIsAmend());
		con.setSpecialCsrInd(var.getSpecialCsrInd());
		con.setIsSales(var.getIsSales());
		con.setCategory(var.getCategory());
		con.setMduInd(var.getMDUInd());
		con.setCustomerId(var.getCustomerId());
		
		List<String> syncOas = var.getSyncOrderActions();
		
		// A null or empty list leaves syncOas unset on the constants.
		if (syncOas != null && !syncOas.isEmpty()) {
			
			con.setSyncOas(syncOas.toArray(new String[0]));
		}
		
		con.setMarkUnavailableTimeSlotIndX9(var.getMarkUnavailableTimeSlotInd());
		con.setAllowSameAppointmentDateX9(var.getAllowSameAppointmentDate());
		
		return con;
	}
	
	/**
	 * Convert an external Error object to OMS object (WOMError).
	 * 
	 * @param extErr
	 *            the external error object
	 * @return WOMError the OMS WOM error object
	 */
	public static WOMError convertErrorWOMToOMS(WomErrorAVo extErr) {
		// Always returns a new WOMError; a null external error gives one with no code or
		// description, so callers set it without checking.
		WOMError err = WOMError.createTemporary();
		
		if (extErr != null) {
			err.setErrorCode(extErr.getErrorCode());
			err.setErrorDesc(extErr.getErrorDesc());
		}
		
		return err;
	}
	
	/**
	 * Create the CancelAppointmentInput for the Cancel External Service based on values from the consumer.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void cancelWoAifConsumerInput(RequestCancelAppointmentConsumer consumer,
			WomServicesRequestCancelAppointmentInputs input) {
		WorkOrderDetails wo = consumer.getWoDetails();
		WOMCancelAppointmentInput extIn = new WOMCancelAppointmentInput();
		
		// Only the work order id is taken from the consumer; the security override is always off
		// and the cancel source is the fixed text OMS.
		extIn.setWoId(wo.getWorkOrderId());
		extIn.setSecurityOverrideFlag(false);
		extIn.setCancelSource("OMS");
		
		input.setInput(extIn);
	}
	
	/**
	 * Extract the CancalAppointmentOutput from the external Service into the consumer.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void cancelWoAifConsumerOutput(WomServicesRequestCancelAppointmentResults output,
			RequestCancelAppointmentConsumer consumer) {
		// Copies the WOM request status, work order id and converted error into a fresh WOMStatus
		// and hands it to the consumer.
		WOMCancelAppointmentOutput extOut = output.getOutput();
		WomErrorAVo err = extOut.getErrorCodeDesc();
		boolean status = extOut.getRequestStatus();
		
		WOMStatus omsStatus = WOMStatus.createTemporary();
		omsStatus.setId(extOut.getWoId());
		omsStatus.setStatus(status);
		omsStatus.setWorkOrderError(NDDFilter.convertErrorWOMToOMS(err));
		
		consumer.setStatus(omsStatus);
	}
	
	/**
	 * Create the requestTechnicianRequiredInput for the Technician Required External Service.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void reqTechnicianWoAifConsumerInput(RequestTechnicianRequiredConsumer consumer,
			WomServicesRequestTechnicianRequiredInputs input) {
		// Sends an empty request object; nothing is read from the consumer.
		WOMTechnicianRequiredInput extIn = new WOMTechnicianRequiredInput();
		
		input.setInput(extIn);
	}
	
	/**
	 * Extract the requestTechnicianRequiredOutput from the external Service into the consumer.
	 * Currently nothing is extracted.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void reqTechnicianWoAifConsumerOutput(WomServicesRequestTechnicianRequiredResults output,
			RequestTechnicianRequiredConsumer consumer) {
		// Reads nothing from the output and leaves the consumer unchanged.
		return;
	}
	
	/**
	 * Create the ReserveAppointmentInput for the Reserve External Service based on values from the consumer.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void reserveWoAifConsumerInput(RequestReserveAppointmentConsumer consumer,
			WomServicesRequestReserveAppointmentInputs input) {
		WorkOrderDetails wo = consumer.getWoDetails();
		NDDCommonVariables comm = consumer.getComm();
		WOMReserveAppointmentInput extIn = new WOMReserveAppointmentInput();
		
		extIn.setWoId(wo.getWorkOrderId());
		
		AvailableTSHeaderAvo head = new AvailableTSHeaderAvo();
		// Agent and channel come from the current session, so this needs a session with a user;
		// the scope is always cable.
		head.setAgentID(IlSession.getSession().getUserId());
		head.setChannel(IlSession.getSession().getSalesChannel());
		head.setScope("cable");
		extIn.setAvailableHeader(head);
		
		ReserveDataAvo res = new ReserveDataAvo();
		
		// Amend orders are not negotiated, and a non-sales amend also asks WOM to release the
		// previously held slot; new orders are sent as negotiated.
		if (comm.getIsAmend()) {
			res.setNegotiationFlag(false);
			if (!comm.getIsSales()) {
				res.setReleasePreviousInd(true);
			}
		}
		else {
			res.setNegotiationFlag(true);
		}
		
		// When unavailable slots may be booked, the override also carries the work order's
		// priority; otherwise no override priority is sent.
		res.setOverrideIndicator(comm.getMarkUnavailableTimeSlotInd());
		if (res.getOverrideIndicator()) {
			res.setOverridePriority(wo.getPriority());
		}
		
		TimeInterval time = new TimeInterval();
		String slotSequance = "";
		
		// The chosen slot text is split on " - " into start and end, for example "09:00AM -
		// 11:00AM" gives start 09:00AM and end 11:00AM, each combined with the appointment date in
		// the installation address time zone.
		String[] slots = wo.getAppointmentTimeSlot().split(" - ");
		
		if (slots.length > 0) {
			Date startDate = DateTimeHelper.getDateTimeFromGUIString(wo.getAppointmentDate(), slots[0], consumer
					.getWoDetails().getInstallationAddressTZ());
			
			time.setStart(startDate);
			
			if (slots.length > 1) {
				// An end before the start means the slot runs past midnight
				Date endDate = DateTimeHelper.getDateTimeFromGUIString(wo.getAppointmentDate(), slots[1],
						consumer.getWoDetails().getInstallationAddressTZ());
				// Example: "10:00PM - 01:00AM" first gives an end 21 hours before the start on the
				// same date; adding 86,400,000 ms moves it to 1 AM on the next day, three hours
				// after the start.
				if (endDate.compareTo(startDate) < 0) {
					endDate.setTime(endDate.getTime() + MILLISECONDS_PER_DAY);
				}
			    time.setFinish(endDate);
			} else {
					// With no end part the interval has zero length, finish equal to start.
					time.setFinish(startDate);
					_log.error("Appointment End slot is send same as the Start Slot to WOM for work order Id: " + wo.getWorkOrderId());
				
			}
		} else {
			_log.error("Appointment End slot and Appointment Start slot is not send to WOM for work order Id: " + wo.getWorkOrderId());
		}
		
		time.setIsAppointmentAvailable(true);
		
		// Slot code, description and sequence come from the offered slot whose date and time text
		// equal the chosen appointment; if several match the last one wins, and if none match the
		// sequence stays empty and no code is set.
		for (DateTimeSlotEntity dtse : wo.getDateTimeSlots()) {
			if (dtse.getDate().equals(wo.getAppointmentDate())) {
				Iterator iter = dtse.getTimeSlots().iterator();
				
				while (iter.hasNext()) {
					TimeSlotEntity tse = (TimeSlotEntity) iter.next();
					
					if (tse.getTime().equals(wo.getAppointmentTimeSlot())) {
						time.setSlotCode(tse.getSlotCode());
						time.setSlotDescription(tse.getSlotDescription());
						slotSequance = tse.getSlotSequance();
					}
				}
			}
		}
		
		TimeIntervalClass timeIntCls = new TimeIntervalClass(slotSequance, time);
		
		res.setTimeSlot(timeIntCls);
		extIn.setReserveData(res);
		
		ReserveRepDataAvo rep = new ReserveRepDataAvo();
		rep.setCriteriaOfferedInd(true);
		rep.setCriteriaSelectedInd(false);
		
		// Customer preference date is the current date passed through DateTime.roundTime.
		rep.setCustomerPreferenceDate(DateTime.roundTime(TimeManagerFactory.get().getCurrentDate()));
		rep.setCustomerPreferenceRequestType(wo.calculateCustomerPreferedtype());
		
		String installationAddress = wo.getInstallationAddressTZ();
		String earliestStartDate = wo.getEarlyStartTime();
		String latestStartDate = wo.getLatestStartTime();
		
		// Missing earliest or latest start times fall back to the chosen slot text; getDateTime
		// then reads only its start, so "09:00AM - 11:00AM" yields 9:00 on the current day in the
		// address time zone.
		if (StringUtil.isEmptyOrNull(earliestStartDate)) {
			earliestStartDate = wo.getAppointmentTimeSlot();
		}
		
		if (StringUtil.isEmptyOrNull(latestStartDate)) {
			latestStartDate = wo.getAppointmentTimeSlot();
		}
		
		// TimeZone.getTimeZone maps an unknown id to GMT, so a wrong id shifts the times rather
		// than failing.
		TimeZone timeZone = TimeZone.getTimeZone(installationAddress);
		
		Date earliestSD = getDateTime(earliestStartDate, timeZone);
		Date latestSD = getDateTime(latestStartDate, timeZone);
		
		rep.setEarliestStartTime(earliestSD);
		rep.setLatestStartTime(latestSD);
		
		extIn.setReserveReport(rep);
		
		input.setInput(extIn);
	}
	
	/**
	 * Builds a Date from a GUI string in one of two forms: "date;time" or "time" alone. If a
	 * time chunk follows the first chunk, the first is parsed as a date, as dateFormat, then as
	 * dateFormatUTC, then as "EEE MM-dd-yy", and the time is read from the next chunk. Otherwise the date part
	 * is the current moment and the time comes from the first chunk. Returns null for empty input
	 * or when none of the date formats parses.
	 */
	private static Date getDateTime(String dateTime, TimeZone tz) {
		if (StringUtil.isEmptyOrNull(dateTime)) {
			return null;
		}
		
		// The calendar is in the given zone, so the hour and minute set below are local to it;
		// date starts as now for the time-only form.
		Calendar cal = Calendar.getInstance(tz);
		Date date = new Date();
		int timeIndex = 0;
		
		String[] dateChunks = dateTime.split(TIME_DELIMITERCN);
		
		// A leading chunk followed by a time chunk is a date. A single chunk such as "09:30" or
		// "09:30AM" is taken as a time.
		if (dateChunks.length > 1) {
			// Each pattern is tried only when the one before gave null; if all three fail the
			// method returns null.
			date = DateTimeImpl.parseDatewithTimeZone(dateChunks[0], tz, dateFormat);
			
			if (date == null) {
				date = DateTimeImpl.parseDatewithTimeZone(dateChunks[0], tz, dateFormatUTC);
			}
			
			if (date == null) {
				date = DateTimeImpl.parseDatewithTimeZone(dateChunks[0], tz, DateTimeHelper.GUI_DATE_FORMAT);
			}
			
			// The time is then read from the second chunk; any further chunks are ignored.
			timeIndex++;
		}
		
		if (date == null) {
			return null;
		}
		
		// Seconds and milliseconds come from the base date; only minute and hour are replaced
		// below.
		cal.setTime(date);
		
		// The time needs at least two colon-separated tokens and minutes that start with two
		// digits; otherwise a NoSuchElementException, NumberFormatException or
		// StringIndexOutOfBoundsException reaches the caller.
		StringTokenizer stk = new StringTokenizer(dateChunks[timeIndex], ":");
		
		String hours = stk.nextToken();
		String mins = stk.nextToken();
		
		int h = Integer.parseInt(hours);
		
		int m = Integer.parseInt(mins.substring(0, 2));
		
		int dt = 0;
		
		// A third minutes character marks a 12-hour clock: P adds 12, any other letter adds
		// nothing. Examples: "07:05PM" gives 7 + 12 = 19:05, "12:15PM" gives 12:15, "12:15AM"
		// gives 0:15, and "14:05" without a suffix stays 14:05.
		if (mins.length() > 2) {
			dt = mins.substring(2, 3).equalsIgnoreCase("P") ? 12 : 0;
			// 12 AM is hour 0 and 12 PM is hour 12
			h = h % 12;
		}
		
		cal.set(Calendar.MINUTE, m);
		cal.set(Calendar.HOUR_OF_DAY, h + dt);
		
		return cal.getTime();
	}
	
	/**
	 * Extract the reserveAppointmentOutput from the external Service into the consumer.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void reserveWoAifConsumerOutput(WomServicesRequestReserveAppointmentResults output,
			RequestReserveAppointmentConsumer consumer) {
		// Same mapping as the cancel output, read through this output's isRequestStatus and
		// getErrorCodeDescription accessors.
		WOMReserveAppointmentOutput extOut = output.getOutput();
		WomErrorAVo err = extOut.getErrorCodeDescription();
		boolean status = extOut.isRequestStatus();
		
		WOMStatus omsStatus = WOMStatus.createTemporary();
		omsStatus.setId(extOut.getWoId());
		omsStatus.setStatus(status);
		omsStatus.setWorkOrderError(NDDFilter.convertErrorWOMToOMS(err));
		
		consumer.setStatus(omsStatus);
	}
	
	/**
	 * Create the requestAvailableTimesInput for the requestAvailableTimes External Service based on values from the
	 * consumer.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void requestAvailableTimesWoAifConsumerInput(RequestAvailableAppointmentsConsumer consumer,
			WomServicesRequestAvailableAppointmentsInputs input) {
		WorkOrderDetails wo = consumer.getWoDetails();
		WOMRequestAvailableAppointmentsInput extIn = new WOMRequestAvailableAppointmentsInput();
		extIn.setWoId(wo.getWorkOrderId());
		
		RequestAvailDataAvo req = new RequestAvailDataAvo();
		int daysToSchedule = wo.getDaysToScheduled();
		
		// A zero or negative horizon defaults to seven days; the window end is start plus that
		// many whole days, e.g. 10 days adds 864,000,000 ms, computed as long because the constant
		// is long.
		if (daysToSchedule <= 0) {
			daysToSchedule = 7;
		}
		
		// The work order's start date must be set; a null start date fails here.
		Date startDate = wo.getStartDate();
		req.setEndDate(new Date(startDate.getTime() + daysToSchedule * MILLISECONDS_PER_DAY));
		req.setNegotiationFlag(true);
		req.setOverridePriority(wo.getPriority());
		req.setStartDate(startDate);
		
		extIn.setDataAvo(req);
		
		AvailableTSHeaderAvo header = new AvailableTSHeaderAvo();
		header.setAgentID(IlSession.getSession().getUserId());
		header.setChannel(IlSession.getSession().getSalesChannel());
		header.setScope("cable");
		extIn.setHeaderAvo(header);
		
		RequestAvailRepDataAvo rep = new RequestAvailRepDataAvo();
		// Preference date and type come from the work order's own calculations, not from the
		// session.
		rep.setCustomerPreferenceDate(wo.calculateCustomerPreferedDate());
		rep.setCustomerPreferenceRequestType(wo.calculateCustomerPreferedtype());
		extIn.setReportingDataAvo(rep);
		
		input.setInput(extIn);
	}
	
	/**
	 * Extract the requestAvailableAppointmentsOutput from the external Service into the consumer.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void requestAvailableTimesWoAifConsumerOutput(WomServicesRequestAvailableAppointmentsResults output,
			RequestAvailableAppointmentsConsumer consumer) {
		WOMRequestAvailableAppointmentsOutput extOut = output.getOutput();
		WomErrorAVo err = extOut.getErrorCodeDescription();
		boolean status = extOut.getRequestStatus();
		
		WOMStatus omsStatus = WOMStatus.createTemporary();
		omsStatus.setId(extOut.getWoId());
		omsStatus.setStatus(status);
		omsStatus.setWorkOrderError(NDDFilter.convertErrorWOMToOMS(err));
		
		consumer.setStatus(omsStatus);
		
		// Returned slots are converted in the consumer's work order time zone and set on the
		// consumer after the status.
		TimeIntervalClass[] dateTimesExt = extOut.getAvailableApointmentsArray();
		consumer.setTimes(convertWOMTimesToDateTimeSlotEntityList(dateTimesExt, consumer.getWoDetails()));
	}
	
	/**
	 * Group the WOM time intervals by day in the installation address time zone and
	 * convert them to a sorted list of DateTimeSlotEntity. Stops at the first null interval.
	 * 
	 * @param dateTimesExt
	 *            the WOM time intervals
	 * @param wo
	 *            the work order holding the installation address time zone
	 * @return List<DateTimeSlotEntity> the dates with their time slots
	 */
	public static List<DateTimeSlotEntity> convertWOMTimesToDateTimeSlotEntityList(
			TimeIntervalClass[] dateTimesExt, WorkOrderDetails wo) {
		// Always returns a list, empty when WOM sent no array.
		ArrayList<DateTimeSlotEntity> dateTimes = new ArrayList<DateTimeSlotEntity>();
		String timeZone = wo.getInstallationAddressTZ();
		
		if (dateTimesExt != null) {
			int timeSize = dateTimesExt.length;
			HashMap<Date, List<TimeIntervalClass>> womDateMap = new HashMap<Date, List<TimeIntervalClass>>();
			
			for (int i = 0; i < timeSize; i++) {
				
				// A null entry ends the scan; entries after it are ignored even if non-null.
				if (dateTimesExt[i] == null) {
					break;
				}
				TimeInterval dateTimeExt = dateTimesExt[i].getTimeSlot();
				Date checkDate = dateTimeExt.getStart();
				// Each slot is keyed by its start rounded to the day in the address time zone, so
				// slots starting on the same local day share one entry.
				checkDate = DateTimeImpl.roundTimeWithTimeZone(checkDate, timeZone);
				
				List<TimeIntervalClass> timeList = womDateMap.get(checkDate);
				if (timeList == null) {
					timeList = new ArrayList<TimeIntervalClass>();
				}
				timeList.add(dateTimesExt[i]);
				womDateMap.put(checkDate, timeList);
				
			}
			
			// HashMap iteration order is arbitrary, so days are collected unordered and sorted
			// afterwards; within a day slots keep WOM's order.
			for (Map.Entry<Date, List<TimeIntervalClass>> dateEntry : womDateMap.entrySet()) {
				DateTimeSlotEntity dateTime = DateTimeSlotEntity.createTemporary();
				
				dateTime.setDate(DateTimeHelper.getDateStringForGUI(dateEntry.getKey(), timeZone));
				
				List<TimeIntervalClass> timeList = dateEntry.getValue();
				ArrayList<TimeSlotEntity> timeListEntity = new ArrayList<TimeSlotEntity>();
				
				for (TimeIntervalClass timeInterCls : timeList) {
					TimeInterval timeInter = timeInterCls.getTimeSlot();
					String startTime = DateTimeHelper.getTimeStringForGUI(timeInter.getStart(), timeZone);
					String endTime = DateTimeHelper.getTimeStringForGUI(timeInter.getFinish(), timeZone);
					
					TimeSlotEntity timeEntity = TimeSlotEntity.createTemporary();
					timeEntity.setAvailable(timeInter.isIsAppointmentAvailable());
					// Slot text is built as start - end, the same shape reserveWoAifConsumerInput
					// splits on " - " and compares against the chosen slot.
					timeEntity.setTime(startTime + " - " + endTime);
					timeEntity.setSlotCode(timeInter.getSlotCode());
					timeEntity.setSlotDescription(timeInter.getSlotDescription());
					timeEntity.setSlotSequance(timeInterCls.getSlotSequance());
					
					timeListEntity.add(timeEntity);
				}
				dateTime.setTimeSlots(timeListEntity);
				dateTimes.add(dateTime);
			}
			
            // Sorting relies on the natural order of DateTimeSlotEntity.
            Collections.sort(dateTimes);
            
		}
		
		return dateTimes;
	}
	
	/**
	 * Create the determineBestWFInput for the determineBestWF External Service based on values from the consumer.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void bwfAifConsumerInput(RequestDetermineBestWFConsumer consumer,
			WomServicesRequestDetermineBestWFInputs input) {
		NDDCommonVariables comm = consumer.getComm();
		List<WorkOrderDetails> inWo = consumer.getInWorkOrders();
		
		// Without input work orders, or later without a customer, the method returns before
		// input.setInput, leaving the request input as it was.
		if (inWo == null || inWo.isEmpty()) {
			return;
		}
		
		DetermineBestWFInput in = new DetermineBestWFInput();
		// Root id and the subscriber subtype lookup use only the first work order.
		WorkOrderDetails wo = inWo.get(0);
		
		in.setRootID(wo.getOrderId());
		
		boolean isSalesOrder = comm.getIsSales();
		
		// Sales orders are sent with root type Sales Order; anything else is a Case with the
		// current date as non-pay start and subscriber subtype Z.
		if (isSalesOrder) {
			in.setRootType("Sales Order");
		}
		else {
			in.setRootType("Case");
			in.setNonpayStartDate(DateTime.roundTime(TimeManagerFactory.get().getCurrentDate()));
			in.setSubscriberSubType(SUBSCRIBER_SUBTYPE_NONSALESCN);
		}
		
		String customerId = comm.getCustomerId();
		// The found customer must be an MlCustomerPHDImpl for the cast to succeed.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerId);
		
		if (customer == null) {
			return;
		}
		
		in.setCustomerID(customerId);
		in.setCustomerName(customer.getCustomerNameVal());
		in.setCustomerType(customer.getCustomerAccountTypeVal());
		ContactImpl contactImpl = (ContactImpl) customer.getcontactVal();
		
		if (contactImpl != null) {
			in.setCustomerValue(contactImpl.getm_custValue());
		}
		
		// Work orders in NW status are sent as revoked
		in.setRevokedWOList(NDDFilter.getRevokedWoList(inWo));
		
		in.setRootCategory(comm.getCategory());
		
		// One activity group is built per work order, in list order, through
		// convertWoToBestWFGroup.
		BestWFgroupAVo[] bwfGroups = NDDFilter.convertWoListToBestWFGroup(inWo, comm);
		in.setActivityGroups(bwfGroups);
		
		String customerSubTypeCode = customer.getCustomerBillingSubTypeVal();
		in.setCustomerSubType(customerSubTypeCode);
		
		// Expects the first work order to hold at least one product detail. For sales orders with
		// an order action id, the subscriber subtype comes from the main item's
		// Subscriber_Subtype_Indicator attribute; otherwise a sales order sends none.
		List<ProductAppointmentDetails> comps = wo.getProductDetails();
		String oaId = comps.get(0).getOrderActionId();
		
		if (isSalesOrder && !StringUtil.isEmptyOrNull(oaId)) {
			OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.findOrderActionByID(oaId);
			ApItem product = oa.getAPITEM_REL();
			String subscriberSubType = product.getMainItem().getAttribute("Subscriber_Subtype_Indicator");
			in.setSubscriberSubType(subscriberSubType);
		}
		
		input.setInput(in);
	}
	
	/**
	 * Converts work order entity list to an array of BestWFgroupAVo.
	 * 
	 * @param inWo
	 *            List of work orders.
	 * @return BestWFgroupAVo[] an array of BestWFgroupAVo
	 */
	public static BestWFgroupAVo[] convertWoListToBestWFGroup(List<WorkOrderDetails> inWo, NDDCommonVariables comm) {
		// Null or empty gives null; otherwise group i comes from work order i.
		if (inWo == null || inWo.size() == 0) {
			return null;
		}
		
		int size = inWo.size();
		BestWFgroupAVo[] bwfGroups = new BestWFgroupAVo[size];
		
		int i = 0;
		
		for (WorkOrderDetails wo : inWo) {
			BestWFgroupAVo bwf = convertWoToBestWFGroup(wo, comm);
			bwfGroups[i++] = bwf;
		}
		
		return bwfGroups;
	}
	
	/**
	 * Add bulk offer, service type, TV account type and jack quantity info to the activity component.
	 * 
	 * @param product
	 *            the product holding the attributes.
	 * @param subcompExt
	 *            the activity component object
	 */
	public static void addActivitySubComponents_5k(ApItem product, ActivityComponentAVo subcompExt) {
		ActivityComponentAttributesAvo[] actCompAttrsArray = null;
		int atrCompInd = 0;
		ActivityComponentAttributesAvo jack = null;
		ActivityComponentAttributesAvo tv = null;
		
		Locale locale = IlSession.getSession().getLocale();
		// The Bulk_Offer code is decoded in the session locale; findByCode must find a value,
		// since its decode is read directly.
		String bulkOfferCode = product.getAttribute("Bulk_Offer");
		String bulkOfferDecoded = BulkOfferTP.def.findByCode(bulkOfferCode).getDecode(locale);
		subcompExt.setBulkOfferInd(bulkOfferDecoded);
		// Service type comes from the main item, while the TV check below reads the product's own
		// service type.
		String serviceType = product.getMainItem().getServiceTypeVal().getCode();
		subcompExt.setServiceType(serviceType);
		
		DynServiceTypeTP.DynServiceType prodServiceType = product.getserviceType();
		// TV products add a TVAccountType attribute carrying TV_Account_Type; atrCompInd counts
		// how many extra attributes were built.
		if (prodServiceType != null && "TV".equals(prodServiceType.getCode())) {
			tv = new ActivityComponentAttributesAvo();
			String tvAccountType = product.getAttribute("TV_Account_Type");
			String tvAccountName = NDDFilter.TV_ACCOUNT_TYPE_CODE;
			tv.setAttributeName(tvAccountName);
			tv.setAttributeValue(tvAccountType);
			atrCompInd++;
		}
		// Add Jack Quantity attribute
		String jackQuantity = product.getAttribute("Total_Number_of_Jacks_Order");
		// A non-empty Total_Number_of_Jacks_Order value adds a JackQuantity attribute.
		if (!Utils.isNullOrEmpty(jackQuantity)) {
		  jack = new ActivityComponentAttributesAvo();
		  String jackName = "JackQuantity";
		  jack.setAttributeName(jackName);
		  jack.setAttributeValue(jackQuantity);
		  atrCompInd++;
		}
		// Now add requested attributes.
		if (atrCompInd > 0){
			// The array is sized by the count and filled from the top down: with both attributes,
			// size 2, TV goes to index 1 and jack to index 0; with one it sits at index 0. With
			// none, no attribute array is set.
			actCompAttrsArray = new ActivityComponentAttributesAvo[atrCompInd--];
			if (tv != null) {
				actCompAttrsArray[atrCompInd--] = tv;
			}
			if (jack != null) {
				actCompAttrsArray[atrCompInd--] = jack;
			}
			subcompExt.setActivityComponentAttributes(actCompAttrsArray);
		}
	}
	
	/**
	 * Convert WorkOrderDetails to BestWFgroupAVo.
	 * 
	 * @param wo
	 *            the work order
	 * @param comm
	 *            the common NDD variables
	 * @return BestWFgroupAVo
	 */
	public static BestWFgroupAVo convertWoToBestWFGroup(WorkOrderDetails wo, NDDCommonVariables comm) {
		BestWFgroupAVo bwf = new BestWFgroupAVo();
		
		bwf.setWorkOrderID(wo.getWorkOrderId());
		boolean isSalesOrder = comm.getIsSales();
		// Amend mode when the order is an amend or the work order already has a non-empty id;
		// otherwise Create, and the id is cleared to null so an empty id is not sent.
		if (comm.getIsAmend() || (wo.getWorkOrderId() != null && !wo.getWorkOrderId().toString().equals(""))) {
			bwf.setActionMode("Amend");
		}
		else {
			bwf.setActionMode("Create");
			bwf.setWorkOrderID(null);
		}
		
		bwf.setSpecialRequests(null);
		bwf.setAddressID(wo.getSamKey());
		
		List<ProductAppointmentDetails> comps = wo.getProductDetails();
		String strOAId = null;
		OmOrderAction orA = null;
		String strMduEligibilityCodes = null;
		ActionTypeTP.ActionType type = null;
		boolean bMDUIndicator = false;
		
		// MDU eligibility is taken from the first order action that is not of type PV
		if (isSalesOrder) {
			
			// For sales orders the product list must be non-null. If every order action is PV, the
			// loop ends on the last one and its eligibility codes are used.
			for (ProductAppointmentDetails comp : comps) {
				strOAId = comp.getOrderActionId();
				orA = OmOrderActionImpl.findOrderActionByID(strOAId);
				type = orA.getorderTypeName();
				
				if (type != ActionTypeTP.PV) {
					break;
				}
			}
			strMduEligibilityCodes = MduContractHelper.getMduEligibilityCodes(orA.getAPITEM_REL()
					.getInstallationAddressIdVal(), orA);
		}
		
		bwf.setMduEligibilityCode(strMduEligibilityCodes);
		// Any non-empty eligibility code string sets the MDU indicator; non-sales orders never
		// look up codes, so their indicator is false.
		if (Utils.isNotEmpty(strMduEligibilityCodes)) {
			bMDUIndicator = true;
		}
		bwf.setMduIndicator(bMDUIndicator);
		ArrayList<BestWFactivityAVo> activities = new ArrayList<BestWFactivityAVo>();
		int i = 0;
		
		if (comps != null) {
			// One activity per product detail, each marked new and identified by its order action
			// id.
			for (ProductAppointmentDetails comp : comps) {
				BestWFactivityAVo activity = new BestWFactivityAVo();
				activity.setNewActivityInd(true);
				activity.setActivityID(comp.getOrderActionId());
				
				// Sales activities carry a one-element fulfillment list holding the main item's
				// Fulfillment_Options attribute.
				if (isSalesOrder) {
					String myOaId = comp.getOrderActionId();
					OmOrderActionImpl myOa = (OmOrderActionImpl) OmOrderActionImpl.findOrderActionByID(myOaId);
					ApItem myProduct = myOa.getAPITEM_REL();
					String fulfillment = myProduct.getMainItem().getAttribute("Fulfillment_Options");
					ArrayList fulfillmentArrayList = new ArrayList<String>();
					fulfillmentArrayList.add(fulfillment);
					activity.setFulfillmentOptionList(fulfillmentArrayList);
				}
				
				List<ComponentAppointmentDetails> subComps = comp.getComponents();
				
				// Products without components are sent without an activity component array.
				if (subComps == null || subComps.isEmpty()) {
					activities.add(activity);
					continue;
				}
				
				int subCompSize = subComps.size();
				ActivityComponentAVo[] subCompsExt = new ActivityComponentAVo[subCompSize];
				
				int y = 0;
				
				for (ComponentAppointmentDetails subComp : subComps) {
					ActivityComponentAVo subcompExt = new ActivityComponentAVo();
					subcompExt.setComponentCode(subComp.getComponentName());
					subcompExt.setComponentAction(subComp.getType());
					
					// Sales components get bulk offer, service type and attributes from the
					// product; non-sales components get only the NA bulk offer indicator.
					if (isSalesOrder) {
						String oaId = comp.getOrderActionId();
						OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.findOrderActionByID(oaId);
						
						if (oa == null) {
							continue;
						}
						ApItem product = oa.getAPITEM_REL();
						addActivitySubComponents_5k(product, subcompExt);
					}
					else {
						subcompExt.setBulkOfferInd(NDDFilter.BULKIND_NONSALESCN);
					}
					subCompsExt[y++] = subcompExt;
				}
				activity.setActivityComponent(subCompsExt);
				activities.add(activity);
			}
		}
		
		bwf.setActivities(activities.toArray(new BestWFactivityAVo[0]));
		
		return bwf;
	}
	
	/**
	 * Collect the ids of the work orders in NW status.
	 */
	public static ArrayList<String> getRevokedWoList(List<WorkOrderDetails> inWorkOrders) {
		// Keeps input order; ids that are null or empty are skipped even when the status is NW.
		ArrayList<String> revokeList = new ArrayList<String>();
		for (WorkOrderDetails wo : inWorkOrders) {
			if (WorkOrderStatusTp.NW.getCode().equals(wo.getStatus())) {
				String woId = wo.getWorkOrderId();
				if (woId != null && !"".equals(woId)) {
					revokeList.add(woId);
				}
			}
		}
		return revokeList;
	}
	
	/**
	 * Extract the determineBestWFOutput from the external Service into the consumer.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void bwfAifConsumerOutput(WomServicesRequestDetermineBestWFResults output,
			RequestDetermineBestWFConsumer consumer) {
		DetermineBestWFOutput cout = output.getOutput();
		
		// A null WOM output leaves the consumer's work orders and status unchanged.
		if (cout == null) {
			return;
		}
		
		BestWorkOrderAVo[] bwfAvos = cout.getWorkOrderList();
		WomErrorAVo err = cout.getErrorStructure();
		boolean status = cout.getStatus();
		
		// From BestWorkOrderAVo[] -> List<WorkOrderDetails>
		List<WorkOrderDetails> outWo = NDDFilter.convertBestWorkOrderAVoToWorkOrders(bwfAvos, consumer);
		
		// Output work orders are set before the status; a null work order list from WOM sets null.
		consumer.setOutWorkOrders(outWo);
		
		// Unlike the other outputs, this status carries no id.
		WOMStatus womStatus = WOMStatus.createTemporary();
		womStatus.setStatus(status);
		womStatus.setWorkOrderError(NDDFilter.convertErrorWOMToOMS(err));
		
		consumer.setStatus(womStatus);
	}
	
	/**
	 * Convert a BestWorkOrderAVo[] list to a WorkOrderDetails list.
	 * 
	 * @param bwfAvos
	 *            the input BestWorkOrderAVo[] list.
	 * @param consumer
	 *            the consumer, telling sales or non sales order.
	 * @return List<WorkOrderDetails> the converted output.
	 */
	public static List<WorkOrderDetails> convertBestWorkOrderAVoToWorkOrders(BestWorkOrderAVo[] bwfAvos,
			RequestDetermineBestWFConsumer consumer) {
		if (bwfAvos == null) {
			return null;
		}
		
		List<WorkOrderDetails> outWo = new ArrayList<WorkOrderDetails>();
		
		for (int i = 0; i < bwfAvos.length; i++) {
			outWo.add(NDDFilter.convertBestWorkOrderAVoToWorkOrder(bwfAvos[i], consumer));
		}
		
		return outWo;
	}
	
	/**
	 * Convert BestWorkOrderAVo to WorkOrderDetails.
	 * 
	 * @param extOut
	 *            BestWorkOrderAVo
	 * @param consumer
	 *            the consumer, telling sales or non-sales order
	 * @return WorkOrderDetails
	 */
	public static WorkOrderDetails convertBestWorkOrderAVoToWorkOrder(BestWorkOrderAVo extOut,
			RequestDetermineBestWFConsumer consumer) {
		boolean isSalesOrder = consumer.getComm().getIsSales();
		WorkOrderDetails outWo = WorkOrderDetails.createTemporary();
		
		outWo.setWorkOrderId(extOut.getWorkOrderID());
		
		List<String> activities = extOut.getActivityIDList();
		
		// A work order without activity ids aborts the whole conversion with an
		// UnsupportedOperationException, which this class does not catch.
		if (activities == null || activities.isEmpty()) {
			throw new UnsupportedOperationException("Activities cant be empty");
		}
		
		// Numeric duration and priority are stored as their decimal text, e.g. a duration of 90
		// becomes "90".
		outWo.setDuration(extOut.getDuration() + "");
		outWo.setWorkType(extOut.getWorkType());
		outWo.setPriority(extOut.getSchedulingPriority() + "");
		outWo.setPreviousWorkOrderID(extOut.getPreviousWorkOrderID());
		
		boolean schReq = extOut.getSchedulingInd();
		
		// Scheduled work orders get the horizon and lead time from WOM's scheduled period;
		// unscheduled ones get a fixed appointment from the earliest start date, or the rounded
		// current date when none is given.
		if (schReq) {
			outWo.setSchedulingRequired(true);
			ScheduledPeriodAVo sch = extOut.getScheduledPeriod();
			outWo.setDaysToScheduled(sch.getDaysToScheduled());
			outWo.setLeadTimeWOM(sch.getLeadTime());
		}
		else {
			outWo.setSchedulingRequired(false);
			UnscheduledPeriodAVo unsch = extOut.getUnscheduledPeriod();
			Date startDate = unsch.getEarliestStartDate();
			if (startDate == null) {
				startDate = DateTime.roundTime(TimeManagerFactory.get().getCurrentDate());
			}
			
			String timeZone = "";
			// The time zone is read from the first activity's order action when that id is
			// non-empty and resolves; otherwise from the new work order itself.
			OmOrderActionImpl oa = StringUtil.isEmptyOrNull(activities.get(0)) ? null
					: (OmOrderActionImpl) OmOrderActionImpl.findOrderActionByID(activities.get(0));
			if (oa != null) {
				timeZone = ((ApTechImpl)oa.getAPITEM_RELVal()).getTimeZoneIdVal();
			} else {
				timeZone = outWo.getInstallationAddressTZ();
			}
			
			
			// get timeZone of the Address
			   if (timeZone != null && !timeZone.equals("")) {
				   outWo.setAppointmentDate(DateTimeHelper.getDateStringForGUI(startDate, timeZone));
				   outWo.setAppointmentTimeSlot(DateTimeHelper.getTimeStringForGUI(startDate, timeZone));
			   } else {
				   // Without a time zone the start is formatted in the JVM default zone and
				   // locale, and the same combined date;time text goes into both appointment date
				   // and time slot.
				   SimpleDateFormat guiDateFormat = new SimpleDateFormat("EEE MM-dd-yy;hh:mma");
				   String date = guiDateFormat.format(startDate);
				   outWo.setAppointmentDate(date);
				   outWo.setAppointmentTimeSlot(date);
			   }
			
		}
		
		if (isSalesOrder) {
			// Empty ids are skipped and each resolved order action is added as product details. An
			// id that resolves neither by lookup nor by primary key query returns the work order
			// at once, without the remaining activities.
			for (String oaId : activities) {
				if (oaId == null || "".equals(oaId)) {
					continue;
				}
				OmOrderActionImpl oa = (OmOrderActionImpl) OmOrderActionImpl.findOrderActionByID(oaId);
				
				if (oa == null) {
					try {
						oa = (OmOrderActionImpl) DataManagerFactory.get().queryByPrimaryKey(OmOrderActionImpl.class,
								oaId);
					}
					catch (Exception e) {
						_log.error("NDDFilter.convertBestWorkOrderAVoToWorkOrder:" + e);
					}
				}
				
				if (oa == null) {
					_log.info("Cannot find order action object for <" + oaId + ">");
					return outWo;
				}
				
				outWo.addProductDetails(oa);
				
									
				// The order id is taken from the first order action that has an order and is then
				// kept.
				if ((outWo.getOrderId() == null || "".equals(outWo.getOrderId()))
						&& (oa.getorder() != null)) {
					outWo.setOrderId(oa.getorder().getorderUnitId());
				}				
			}
		}
		return outWo;
	}
	
	/**
	 * Create the requestGetWorkOrderDetailsInput for the GeWorkOrderDetail Service based on values from the consumer.
	 * 
	 * @param consumer
	 *            TransportMessage object containing the input data for the consumer
	 * @param input
	 *            object containing extracted data from consumer.
	 */
	public static void getWorkOrderDetailsConsumerInput(GetWorkOrderDetailsConsumer consumer,
			GetWorkOrderDetailGetWorkOrderDetailsInputs input) {
		// Copies the work order id and the detail flag straight into the service input.
		String woId = consumer.getWoId();
		boolean details = consumer.isDetail();
		
		input.setDetail(details);
		input.setWoId(woId);
	}
	
	/**
	 * Extract the getWorkOrderDetailsOutput from the external Service into the consumer.
	 * 
	 * @param output
	 *            the output from the ExternalService.
	 * @param consumer
	 *            the consumer used by the Consumer Activity.
	 */
	public static void getWorkOrderDetailsConsumerOutput(GetWorkOrderDetailGetWorkOrderDetailsResults output,
			GetWorkOrderDetailsConsumer consumer) {
		WorkOrderDetailsResponseObj extOut = output.getOutput();
		// A null response or null search info leaves the consumer unchanged.
		if (extOut == null) {
			return;
		}
		SearchWOInfo woInfo = extOut.getSearchWOInfo();
		if (woInfo == null) {
			return;
		}
		consumer.setTechStatus(woInfo.getStatus());
		
		WomErrorAVo err = extOut.getWomErrorAVo();
		// The status here carries only the converted error; no id or request flag is set.
		WOMStatus omsStatus = WOMStatus.createTemporary();
		omsStatus.setWorkOrderError(NDDFilter.convertErrorWOMToOMS(err));
		
		consumer.setStatus(omsStatus);
	}
	
	/**
	 * Public no-argument constructor; the class keeps no instance state.
	 */
	public NDDFilter() {
		super();
	}
	
}

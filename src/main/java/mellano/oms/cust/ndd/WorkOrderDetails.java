package mellano.oms.cust.ndd;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Persistent;
import mellano.epi.util.TimeManagerFactory;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.WeekDayTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Abstract persistent work-order entity; all state goes through the abstract accessors. Instances
 * come from find, create or createTemporary via DataManagerFactory.
 */
public abstract class WorkOrderDetails extends IlEntity implements Persistent
{
	/**
	 * Attribute name used as this entity's primary key.
	 */
	public static final String atch$WorkOrderDetails$PrimaryKey = "ObjName";

	/**
	 * Provides find functionality by work order id.
	 * @param pk - primary key
	 * @return WorkOrderDetails obj
	 */
	static public WorkOrderDetails find(String  pk)
	{ 
		try 
		{ 
			// A null key skips the data manager. Any lookup failure also returns null, so callers
			// cannot tell "not found" from "failed".
			if (pk == null) 
			{
				return null; 
			}
			
			return (WorkOrderDetails)DataManagerFactory.get().queryByPrimaryKey(WorkOrderDetails.class, pk); 
		}
		catch (Exception e) { return null; }
	}
	
/**
 * Create functionality for WorkOrderDetails entity
 * @param pk - primary key of obj
 * @return created obj
 * @throws DataManagerException - when the entity can't be created
 */
static public IlEntity create(String pk) throws DataManagerException 
{
	// Unlike find, failures here propagate as DataManagerException.
	return (IlEntity)DataManagerFactory.get().create(WorkOrderDetails.class, pk);
}

	static private Log _log = LogManagerFactory.get().find(WorkOrderDetails.class);
	/**
	 * Returned by calculateCustomerPreferedtype until a day of week has been translated. It is
	 * instance state, so a later empty day of week keeps the last translation.
	 */
	private String dayOfWeekEnTranslation = "Day Is not Available";
	static public WorkOrderDetails createTemporary()
	{
		WorkOrderDetails tmp = null;
		try
		{
			tmp= (WorkOrderDetails)DataManagerFactory.get().createTemporary(WorkOrderDetails.class);
			tmp.onCreate();
		}
		catch(Exception e)
		{
			// The fallback object does not go through onCreate, so none of the defaults below are
			// set on it.
			tmp = (WorkOrderDetails)Factory.CreateAnon(WorkOrderDetails.class);
		}
		return tmp;
	}
	
	public void onCreate() 
	 {
	 	// An exception in any setter stops the remaining defaults and is only logged, leaving the
	 	// object partly initialised.
	 	try
	 	{
	 		super.onCreate(); 
	 		
			setStatus(WorkOrderStatusTp.NW.getCode());
			setGroupNumber(GroupNumberTp.Group1.getCode());
			setSchedulingRequired(true);
			setStartDate(DateTime.roundTime(TimeManagerFactory.get().getCurrentDate()));
			setFullDayInd(false);
			setSpecificDateRequested(false);
			setNotifyEarlyAppointment(false);
			// Starts as an empty list because addProductDetails(ProductAppointmentDetails) calls
			// contains on it without a null check.
			setProductDetails(new ArrayList());
			setAppointmentDate("");
			setAppointmentTimeSlot("");
			setContactNumber("");
			setDuration("");
			setInstallationAddressId("");
			setInstallationAddressTZ("");
			setOrderId("");
			setOrderNotes("");
			setPreferedTime("");
			// Reminder defaults to true, unlike the other flags.
			setReminder(true);
			setSamKey("");
			setWorkType("");
			setPriority("");
			setDayWeek("");
			setDayWeek("");
			setEarlyStartTime("");
			setLatestStartTime("");
			setOverrideInd(false); 
			setSkipNotification(false);
	 	}
	 	catch (Exception e)
	 	{
	 		_log.error("WorkOrderDetails.onCreate():" + e);
	 	}
	 }
	
	//return the work order id
	abstract public String getWorkOrderId();
	//return the order id of this WO
	abstract public String getOrderId();
	//return the status code
	abstract public String getStatus();
	//return the group number
	abstract public String getGroupNumber();
	//return array list of ProductAppointmentDetails objects
	abstract public List getProductDetails();
	//return true if work order scheduling needed
	abstract public boolean getSchedulingRequired();
	//return date to be a startdate of appointment
	abstract public Date getStartDate();
	//return the full day indicator
	abstract public boolean getFullDayInd();
	//return true if customer requested specific date
	abstract public boolean getSpecificDateRequested();
	//return true if need to notify customer about early appointment
	abstract public boolean getNotifyEarlyAppointment();
	//return the appointmentdate as GUI string
	abstract public String getAppointmentDate();
	//return the apointmenttimeslot GUI string
	abstract public String getAppointmentTimeSlot();
	//return the OrderNotes free text
	abstract public String getOrderNotes();
	//return the customer preferd time
	abstract public String getPreferedTime();
	//if send reminder to the client. Default is true
	abstract public boolean getReminder();
	//return the default phone number
	abstract public String getContactNumber();
	abstract public String getWorkType();
	abstract public String getDuration();
	abstract public String getPriority();
	abstract public String getInstallationAddressId();
	abstract public String getSamKey();
	abstract public String getDayWeek();
	abstract public String getEarlyStartTime();
	abstract public String getLatestStartTime();
	abstract public List<DateTimeSlotEntity> getDateTimeSlots();
	abstract public boolean getOverrideInd();
	abstract public String getPreviousWorkOrderID();
	
	abstract public int getDaysToScheduled();
	//return lead time from the WOM mapping
	abstract public int getLeadTimeWOM();
	abstract public Date getEarliestSchedulableDate();
	//return true if no need to notify customer
	abstract public boolean getSkipNotification();
	//return installation address timezone
	abstract public String getInstallationAddressTZ();
	
	abstract public void setWorkOrderId(String workOrderId);
	abstract public void setOrderId(String orderId);
	abstract public void setStatus(String status);
	abstract public void setGroupNumber(String groupNumber);
	abstract public void setProductDetails(List productDetails);
	abstract public void setSchedulingRequired(boolean schedulingRequired);
	abstract public void setStartDate(Date startDate);
	abstract public void setFullDayInd(boolean fullDayInd);
	abstract public void setSpecificDateRequested(boolean specificDateRequested);
	abstract public void setNotifyEarlyAppointment(boolean notifyEarlyAppointment);
	abstract public void setAppointmentDate(String appointmentDate);
	abstract public void setAppointmentTimeSlot(String appointmentTimeslot);
	abstract public void setOrderNotes(String orderNotes);
	abstract public void setPreferedTime(String preferedTime);
	abstract public void setReminder(boolean reminder);
	abstract public void setContactNumber(String contactNumber);
	abstract public void setWorkType(String workType);
	abstract public void setDuration(String duration);
	abstract public void setPriority(String priority);
	abstract public void setInstallationAddressId(String installationAddressId);
	abstract public void setSamKey(String samKey);
	abstract public void setDayWeek(String dayWeek);
	abstract public void setEarlyStartTime(String earlyStartTime);
	abstract public void setLatestStartTime(String latestStartTime);
	abstract public void setDateTimeSlots(List<DateTimeSlotEntity> dateTimeSlots);
	abstract public void setOverrideInd(boolean overrideInd); 
	abstract public void setPreviousWorkOrderID(String previousWorkOrderID);
	abstract public void setDaysToScheduled(int daysToScheduled);
	abstract public void setLeadTimeWOM(int leadTime);
	abstract public void setEarliestSchedulableDate(Date leadTime);
	abstract public void setSkipNotification(boolean skipNotification);
	abstract public void setInstallationAddressTZ(String timeZone);
	
	public static String specialLeadTimeCN = "SpecialLeadTime";
	
	public WorkOrderDetails()
	{
	}
	
	/**
	 * This method recives OmOrderActionImpl.
	 * It searches for ProductAppointmentDetails object in case the new one is for product of exsiting object,
	 * and create and adds the new ProductAppointmentDetails object in the case of new product.
	 * 
	 * @param oa - OmOrderActionImpl object holds the component details to add:
	 * product name + componentCode/Name + componentAction.
	 */
	public void addProductDetails(OmOrderActionImpl oa)
	{
		if(oa == null)
			return;
		
		ApItem product = oa.getAPITEM_RELVal();
		// Only products accepted by NegotiateDueDate.isEligibleForWorkOrder are recorded; others
		// are silently ignored.
		if(NegotiateDueDate.isEligibleForWorkOrder(product))
			addProductDetails(product);		
	}
	
	/**
	 * This method recieives AP_ITEM which is component level in product tree.
	 * It searched for ProductAppointmentDetails object in case the new one is for product of exsiting object,
	 * and create and adds the new ProductAppointmentDetails object in the case of new product.
	 * 
	 * @param item - AP_ITEM object holds the component details to add:
	 * product name + componentCode/Name + componentAction.
	 */
	public void addProductDetails(ApItem item)
	{
		try
		{
			if(item == null)
				return;
			
			String productName = item.getItemName();
			// Prefer the context order action, then the item's own one. With neither, fall back to
			// the item's stored order action id.
			OmOrderAction oa = item.getContextOrderAction();
			if(oa == null)
				oa = item.getOrderActionVal();
			
			String oaId = null;
			if(oa == null)
				oaId = item.getOrderActionIdVal();
			else 
				oaId = oa.getOrderUnitIdVal();
			
			// Components of the same product under the same order action share one details entry.
			// A null oaId never matches, so a new entry is created each time.
			ProductAppointmentDetails prodDetails = findProductDetails(productName, oaId);
			if(prodDetails == null)
			{
				prodDetails = ProductAppointmentDetails.createTemporary();
				prodDetails.setProductName(item.getItemName());
				prodDetails.setOrderActionId(oaId);
				prodDetails.setCid(item.getCatalogItemIdVal());
				prodDetails.setPcVersionId(item.getItemDefVerVal());
			}
			prodDetails.addComponentDetails(item);
			// A no-op when prodDetails was found above and is already in the list.
			addProductDetails(prodDetails);
		}
		catch(Exception e)
		{
			// Failures are logged only; the work order keeps whatever was added before the error.
			_log.error("WorkOrderDetails.WorkOrderDetails.addProductDetails(ApItem item):" + e);
		}
	}
	
	/**
	 * This function add the given product details obj to the collection.
	 * @param pDetails
	 */
	public void addProductDetails(ProductAppointmentDetails pDetails)
	{
		if(pDetails == null)
			return;
		List existingDetails = getProductDetails();
		// Duplicates are judged by equals. The list is copied and set again rather than changed in
		// place, so the stored list is replaced through the setter.
		if(!existingDetails.contains(pDetails))
		{
			List list = new ArrayList();
			list.addAll(existingDetails);
			list.add(pDetails);
			setProductDetails(list);
		}
	}

	/**
	 * This function removes the given product details obj (or a similar one) from the collection.
	 * @param pDetails
	 */
	public void removeProductDetails(ProductAppointmentDetails pDetails)
	{
		if(pDetails == null)
			return;
		List list = new ArrayList();
		list.addAll(getProductDetails());
		
		// If the exact object is not present, fall back to the entry with the same product name
		// and order action id. If neither exists, log and leave the list unchanged.
		if(list.contains(pDetails))
			list.remove(pDetails);
		else
		{
			ProductAppointmentDetails similar = findProductDetails(pDetails.getProductName(), pDetails.getOrderActionId());
			if(similar == null)
			{
				_log.error("removeProductDetails: Cannot find ProductAppointmentDetails object in this WO");	
				return;
			}
			list.remove(similar);
		}
		setProductDetails(list);
	}
	
	
	/**
	 * This function finds and returns the product details in the work order by the given product Name
	 * and order action id.
	 * null string not supported.
	 * @param productName - name of product (not component) 
	 * @return - ProductAppointmentDetails object by the product Name. null if nothing found or string is null.
	 */
	public ProductAppointmentDetails findProductDetails(String productName, String orderActionId)
	{
		// Returns the first entry matching both name and order action id.
		if(productName == null || orderActionId == null)
			return null;
		
		List prodDetals = getProductDetails();
		if(prodDetals == null)
			return null;
		Iterator itr = prodDetals.iterator();
		while(itr.hasNext())
		{
			ProductAppointmentDetails pDetails = (ProductAppointmentDetails) itr.next();
			if(productName.equals(pDetails.getProductName()) && orderActionId.equals(pDetails.getOrderActionId()))
			{
				return pDetails;
			}
		}
		return null;
	}

	/**
	 * Returns getAppointmentDate() as Date..
	 * @return Date - appointment date in work order
	 */
	public Date getAppointmentDateAsDate()
	{
		String appDate = getAppointmentDate();
		// The GUI date string is read in the installation address time zone.
		return DateTimeHelper.getDateFromGUIString(appDate,this.getInstallationAddressTZ());
	}
	
	/**
	 * This method returns a list of the OmOrderAction objects of all order actions that had
	 * impact on this work order;
	 * @return List of OrderAction objects
	 */
	public List<OmOrderActionImpl> getRelatedOrderActions()
	{
		// Always returns a new list, never null. There is one entry per product details, so an
		// order action with several products appears several times.
		List prodDetails = getProductDetails();
		if(prodDetails == null || prodDetails.isEmpty())
		{
			return new ArrayList<OmOrderActionImpl>();
		}
		
		List<OmOrderActionImpl> retList = new ArrayList<OmOrderActionImpl>();
		Iterator itr = prodDetails.iterator();
		while(itr.hasNext())
		{
			ProductAppointmentDetails prod = (ProductAppointmentDetails) itr.next();
			if(prod.getOrderActionId() != null)
			{
				OmOrderActionImpl oa = (OmOrderActionImpl)OmOrderAction.findAnyOrderActionByID(prod.getOrderActionId());
				retList.add(oa);
			}
			else
			{
				// Entries without an order action id are skipped after logging.
				_log.error("Cannot find order_action_id for ProductAppointmentDetails " + prod);
			}
		}
		return retList;
	}
	
	public Date calculateAndSetEarliestSchedulableDate(OmOrderActionImpl oaImpl)
	{
		List<OmOrderActionImpl> oas = getRelatedOrderActions();
		// Starts from today, so the result is never earlier than today. For example, SRDs of
		// yesterday and today+5 give today+5, which is also stored as the start date.
		Date maxSRD = DateTime.roundTime(TimeManagerFactory.get().getCurrentDate());
		
		//calculate the max SRD from the OA list
		for(OmOrderActionImpl oa : oas)
		{
			if(oa.getServiceRequiredDateVal().compareTo(maxSRD)>0)
			{
				maxSRD = oa.getServiceRequiredDateVal();
			}
		}
		this.setStartDate(maxSRD);
		return maxSRD;
	}
	
	public boolean isCollectionDisconnectFlow()
	{
		List<OmOrderActionImpl> childOas = getRelatedOrderActions();
		if(childOas == null || childOas.isEmpty())
			return false; 

		// Collection & Disconnect flow is identified by the first order action's type
		OmOrderActionImpl oaImpl = childOas.get(0);
		if(ActionTypePHDTP.CL.equals(oaImpl.getOrderTypeNameVal()))
		{
			return true;
		} 	

		return false;	

	}
	
	/**
	 * This function calculates the lead time cumulative by the children oa's and mapping
	 * between appointment duration to lead time (work order table).
	 * @return leadTime - amount of days from today
	 */
	public int calculateLeadTime(Date today)
	{
		IlSession session =IlSession.getSession();
		// get user comming in session 
		HrmUserImpl user = (HrmUserImpl)(Object)session.getUser();
		if (user !=null)
		{
			List roleIdList = user.getmUserRolesVal();
			
			// Users with the special lead time operation get the configured value and skip the
			// calculation. parseInt is outside the try, so a non-numeric config value throws
			// NumberFormatException.
			if (RoleOperations.isOperationAllowed(roleIdList,specialLeadTimeCN ))
			{
			 String Stime = ConfigItemServices.getConfigValueByName("specialLeadTime");
				return  Integer.parseInt(Stime); 
			}
		}
		 
		int leadTime = 0;
		try
		{
			
		    List<OmOrderActionImpl> childOAs = getRelatedOrderActions();
            // Takes the larger of the helper's value and the WOM mapping. For example, helper 3
            // and WOM 5 give 5.
            leadTime = LeadTimeHelper.getLeadTime(childOAs,today);
            //take the WOM mapping lead time if it is greater
            if(getLeadTimeWOM() > leadTime)
            	leadTime = getLeadTimeWOM();
            
		}
		catch (Exception e) 
		{
			// Any failure in the calculation yields a lead time of 0 days.
			return 0;
		}
		return leadTime;
	}
	
	/**
	 * Multi-line dump for logging; not every attribute is included.
	 */
	public String toString()
	{
		StringBuilder ret = new StringBuilder();
		ret.append("\n\t<WorkOrderDetails>\n");
		ret.append("\t\tWorkOrderId:" + getWorkOrderId());
		ret.append("\tOrderId:" + getOrderId());
		ret.append("\tStatus:" + getStatus());
		ret.append("\tGroupNumber:" + getGroupNumber());
		ret.append("\n");
		ret.append("\tSchedulingRequired:" + getSchedulingRequired());
		ret.append("\tStartDate:" + getStartDate());
		ret.append("\tFullDayInd:" + getFullDayInd());
		ret.append("\tSpecificDateRequested:" + getSpecificDateRequested());
		ret.append("\n");
		ret.append("\tNotifyEarlyAppointment:" + getNotifyEarlyAppointment());
		ret.append("\tAppointmentDate:" + getAppointmentDate());
		ret.append("\tAppointmentTimeSlot:" + getAppointmentTimeSlot());
		ret.append("\tOrderNotes:" + getOrderNotes());
		ret.append("\n");
		ret.append("\tPreferedTime:" + getPreferedTime());
		ret.append("\tReminder:" + getReminder());
		ret.append("\tContactNumber:" + getContactNumber());
		ret.append("\tWorkType:" + getWorkType());
		ret.append("\n");
		ret.append("\tDuration:" + getDuration());
		ret.append("\tPriority:" + getPriority());
		ret.append("\tInstallationAddressId:" + getInstallationAddressId());
		ret.append("\tSamKey:" + getSamKey());
		ret.append("\n");
		ret.append("\tDayWeek:" + getDayWeek());
		ret.append("\tEarlyStartTime:" + getEarlyStartTime());
		ret.append("\tLatestStartTime:" + getLatestStartTime());
		ret.append("\tOverrideInd:" + getOverrideInd());
		ret.append("\n");
		ret.append("\tPreviousWorkOrderID:" + getPreviousWorkOrderID());
		ret.append("\tDaysToScheduled:" + getDaysToScheduled());
		ret.append("\tLeadTimeWOM:" + getLeadTimeWOM()); 

		ret.append("\n\t\t" + getProductDetails());
		ret.append("\n\t\t" + getDateTimeSlots());
		ret.append("\n\t</WorkOrderDetails>\n\t");
		return ret.toString();
	}
	/**
	 * Return the start date if a specific date was requested, otherwise
	 * the next date matching the requested day of week.
	 * @return prefdDate
	 */
	public Date calculateCustomerPreferedDate()
	{
		Date prefDate = this.getStartDate();
		// A specific date uses the start date unchanged. Otherwise the day of week is resolved
		// from the start date in the installation address time zone.
		if(this.getSpecificDateRequested())
			return prefDate;
		
		prefDate = DateTimeHelper.getNextDayOfWeek(prefDate,this.getDayWeek(),this.getInstallationAddressTZ());
		return prefDate;
	}
	/**
	 * Get the customer prefer type: "Specific_Date" if a specific date was requested,
	 * otherwise the English name of the requested day of week.
	 * @return String with day of week
	 */
	public String calculateCustomerPreferedtype()
	{
		
		// The day of week is stored in the session language. It is decoded to its code, then
		// re-decoded in English.
		Locale myLocale = (Locale) IlSession.getSession().getlanguageCode().toLocale();
		String guiDayOfWeek = this.getDayWeek();
		if(guiDayOfWeek!= null && !"".equals(guiDayOfWeek))
		{
			WeekDayTP FrenchToEnglish = new  WeekDayTP();
			EncodedStringType.EncodedString weekOfDayCode = 	FrenchToEnglish.findByDecode(myLocale,guiDayOfWeek);
			dayOfWeekEnTranslation	= weekOfDayCode.getDecode(Locale.ENGLISH); 
		}
		
		//requested specific date (ignoring week / day / general)
		if(this.getSpecificDateRequested())
			return "Specific_Date";
		
		return dayOfWeekEnTranslation;
	}
	public boolean isUpgradeDowngradeCombination() {
		List upOas= getOrderActionsUpgradeDowngrade(true);
		List downOas= getOrderActionsUpgradeDowngrade(false);
		// True only when both an upgrade and a relevant downgrade are present in this work order.
		if(!upOas.isEmpty()&& !downOas.isEmpty())
			return true;
		return false;
	}
	
	public List<OmOrderActionImpl> getOrderActionsUpgradeDowngrade(boolean upgrade) {
		List<OmOrderActionImpl> ret = new ArrayList<OmOrderActionImpl>();
		List<OmOrderActionImpl>oas = getRelatedOrderActions();
		if(oas== null || oas.isEmpty() )
			return ret;
		
		for (OmOrderActionImpl oa : oas){
			if(upgrade){
				if(oa.isOrderActionUpgrade())
					ret.add(oa);
			}
			else if( oa.isOrderActionDowngrade() && NegotiateDueDate.isOARelevantForDowngrade(oa))
			{
				ret.add(oa);
			}
		}
	return ret;
	}
	
	public ErrorCode checkForUpgradeDowngradeCombination() {
		
		List upOas= getOrderActionsUpgradeDowngrade(true);
		List downOas= getOrderActionsUpgradeDowngrade(false);
		if(!upOas.isEmpty()&& !downOas.isEmpty())
		{
			// The message lists the upgrade products and is pushed onto the session message stack.
			// The result is informational, not a failure.
			IlMessage msg = new IlMessage(MsgImpl.UpgradeDowngradeCombinationCN, WorkOrdersInfo.getProductsForDisplay(upOas));
		 	IlSession.getSession().getMessageStack().push(msg);
		 	return ErrorCode.informationalCN;
		}
		
		return ErrorCode.successCN;
	}
	
	/**
	 * This function returns the default contact number of the order customer as a string of digits only.
	 * @return contact number
	 */
	public String getDefaultContactNumber()
	{

		OmOrderHolder omOrderHolder = new OmOrderHolder();
		ErrorCode errorCode = OmOrder.getOrderByUnitId(getOrderId(), true,omOrderHolder);
		// Any failed lookup step returns "" rather than null.
		if(errorCode !=ErrorCode.successCN )
		{
			return "";
		}

		OmOrder order = omOrderHolder.value;
		if(order ==null)
		{
			return "";
		}

		String custId = order.getCustomerIdVal();	
		if(custId == null)
		{
			return "";
		}
		MlCustomerPHDImpl cust = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(custId);

		String contactNo = cust.getDefaultContactNumber();
		try{
			// Keeps digits only, e.g. "03-123-4567" becomes "031234567". A null number throws here
			// and is returned as null.
			return (contactNo.replaceAll("[^0-9]", ""));//only digits - remove '-'
		}
		catch(Exception e)
		{
		}
		return contactNo;
	}

	/**
	 * remove product from Workorder.
	 * @return errorCode
	 */
	public ErrorCode removeRelatedOrderAction(OmOrderAction oa) {
		// oa must not be null.
		ApItem product = oa.getAPITEM_RELVal();
		ProductAppointmentDetails prodDetails = findProductDetails(product.getItemName(), oa.getOrderUnitIdVal());
		if(prodDetails == null)
		{
			_log.error("removeProductDetails: Cannot find ProductAppointmentDetails object in this WO");	
			// Returns null, not an ErrorCode, when the product is not in this work order; callers
			// must check for null.
			return null;
		}
		removeProductDetails(prodDetails);
		return ErrorCode.successCN;
	}

}

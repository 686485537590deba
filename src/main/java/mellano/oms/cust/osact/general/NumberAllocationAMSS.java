/*
 * Gathers, checks and saves number-allocation data for the order actions handled together by this
 * activity step, covering both port-in and regular number requests. load takes the synchronized
 * order actions and builds one OrderActionDataInfo per action whose product has an MSISDN
 * attribute. It fills that record from the product's components and, for port-in under the COMCEL
 * affiliate, from the computed service-request dates. check then validates the records and
 * reserves the MSISDN of each non-port-in action. save writes the values back onto each product
 * and marks the step complete, so the records built in load are the state the later calls share.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ResourceActivityNameTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.cust.osact.foundation.EquipmentInfoForAmss;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.HandleResourcesService;
import mellano.oms.cust.osact.services.lib.HandleResourcesServiceRequest;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.resource.DispResource;

import com.mellano.cih.services.orderingactivities.lib.NumberAllocationSDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * Workflow activity for number allocation; the order-action list and the data-info array sit
 * behind abstract accessors, so load must fill them before check or save read them.
 */
public abstract class NumberAllocationAMSS extends NegotiableActivity implements NonTransactional, OnCreate, SynchronizableSingleInst {


	/**
	 * Name of the attribute used as the primary key for find and create.
	 */
	public static final String atch$NumberAllocationAMSS$PrimaryKey = "ObjName";
	private static final Log _log = LogManagerFactory.get().find(NumberAllocationAMSS.class);
	public static final String atch$mOADataInfo$ElementType = "mellano.oms.cust.oem.OrderActionDataInfo";
	private static final String captionPIComponent = "PORT_IN";
	private static final String portedNumber = "Ported_Number";
	private static final String providerOperator = "PIN_PROVIDER";
	private static final String atrState = "State";
	private static final String atrCity = "City";
	private static final String atrNeighborhood = "Neighborhood";
	private static final String externalMSISDNCode = "C";
	public boolean isMSISDNprodFound = false;
	private Date mRequestedDate = new Date();
	private Date m_MinSRDForPortIn = null;
	private Date[] SRDDates;
	/**
	 * Read once when the instance is built; every COMCEL branch below compares this value ignoring
	 * case.
	 */
	private String affiliate = ActivityServicesImpl.getInst().getAffiliateCode();
	
	public abstract OrderActionDataInfo[] getmOADataInfo();
	public abstract void setmOADataInfo(OrderActionDataInfo[] oaDataInfo);

	public abstract List<OmOrderActionImpl> getmOrderActionList();
	public abstract void setmOrderActionList(List<OmOrderActionImpl> orderActionList);

	
	public static void run(StepInst step) {
		ActivityManager.getInstance().runActivity(step);
	}
	
	/**
	 * create the workFlow attributes related to the various amss products
	 * @param ioIsToPromptForm specifies if there is a negotiable form to be displayed after executeFilter
	 */
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		//Define order ref
		ErrorCode result = ErrorCode.successCN;
		OmOrderImpl currOrder = (OmOrderImpl) getorderActionRef().getorder();

		// Must run before setAmssData, which iterates this list.
		setmOrderActionList(getSynchronizedProcessObjects());

		result = setAmssData(currOrder);
		
		if (result != ErrorCode.successCN) 
			return result;		
		
		if(!isMSISDNprodFound)
			ioIsToPromptForm.value = false;
		return result;
	}
	
	/**
	 * load the needed attributes related to the equipment order actions - both port-IN and regular oas
	 * For port-IN under the COMCEL affiliate, the minimum SRD date and the list of SRD dates are calculated
	 * @return ErrorCode
	 */
	private ErrorCode setEquipmentDataPerOA()
	{
		// Set once the first port-in action is seen and never cleared inside the loop.
		boolean isPortIn = false;
		List<OmOrderActionImpl> allOAs = getmOrderActionList();
		EquipmentInfoForAmss equipInfo = new EquipmentInfoForAmss();
		EquipmentInfoForAmss[] equipmentInfoArray = new EquipmentInfoForAmss[1];
		OrderActionDataInfo oaDataInfo = new OrderActionDataInfo();
		List<OrderActionDataInfo> oaDataInfoList = new ArrayList<OrderActionDataInfo>();

		Iterator oaIter = allOAs.iterator();
		while(oaIter.hasNext())
		{
			OmOrderActionImpl oa = (OmOrderActionImpl)oaIter.next();
			ApItem currProduct = oa.getAPITEM_RELVal();
			// Only products carrying an MSISDN attribute get a data record; all others are
			// skipped.
			if(currProduct.getItemAttribute("MSISDN") != null)//check if the product is AMSS
			{
				equipInfo = new EquipmentInfoForAmss();
				equipmentInfoArray = new EquipmentInfoForAmss[1];
				oaDataInfo = new OrderActionDataInfo();
				// The product's service id is the default number; for a port-in with a PORT_IN
				// component it is replaced below by the ported number.
				oaDataInfo.setmmainCompMSISDN(currProduct.getServiceIdVal());
				oaDataInfo.setmoaID(oa.getOrderUnitIdVal());

				if(oa.getOrderTypeNameVal() == ActionTypeTPImpl.PI)
				{
					isPortIn = true;
					if(affiliate.equalsIgnoreCase("COMCEL"))
					{
						// Order matters: calculateSRD_PortIN builds its date list from the minimum
						// date this call stores.
						calculateMinSRD_PortIN(oa);
						calculateSRD_PortIN(oa);
						oaDataInfo.setSRDUpdate(SRDDates);
					}
					oaDataInfo.setmportInIndicator(isPortIn);
				}
				// Only components with status AC are scanned.
				ListSet subComps = currProduct.getAllComponents(APStatusTP.AC);
				Iterator itrComp = subComps.iterator();

				while(itrComp.hasNext())
				{
					ApTechImpl currComp = (ApTechImpl)itrComp.next();
					// The component caption must be PORT_IN and the action itself a port-in; this
					// copies the operator, ported number, nip, city, state and neighborhood into
					// the record.
					if(captionPIComponent.equals(currComp.getCatalogItem().getcaption()) && oa.getOrderTypeNameVal() == ActionTypeTPImpl.PI)
					{
						String existingOperator = currComp.getAttribute(providerOperator);
						oaDataInfo.setmexistingOperator(existingOperator);
						String PINumber = currComp.getAttribute(portedNumber);
						oaDataInfo.setmmainCompMSISDN(PINumber);
						String nip = currComp.getAttribute("nip");
						oaDataInfo.setmnip(nip);
						String city = currComp.getAttribute(atrCity);
						oaDataInfo.setmcity(city);
						String state = currComp.getAttribute(atrState);
						oaDataInfo.setmstate(state);
						String neighborhood = currComp.getAttribute(atrNeighborhood);
						oaDataInfo.setmneighborhood(neighborhood);
					}

					// If several EQIP components exist, the last one iterated sets the identifier
					// and name; with none, the record keeps a fresh empty EquipmentInfoForAmss.
					if("EQIP".equals(currComp.getServiceType()))
					{
						String compAPID = currComp.getAPIdVal();
						String compName = currComp.getAttribute("Caption");
						equipInfo.setmequipmentIdentifier(compAPID);
						equipInfo.setmequipmentName(compName);
					}
				}

				isMSISDNprodFound = true;
				// Each record gets its own one-element equipment array, because equipInfo and the
				// array are recreated per action.
				equipmentInfoArray[0] = equipInfo;
				oaDataInfo.setmequipmentInfos(equipmentInfoArray);
				oaDataInfoList.add(oaDataInfo);
			}
		}
		// Succeeds if at least one action had an MSISDN product; otherwise an error is logged and
		// returned, which makes load return early.
		if(!oaDataInfoList.isEmpty())
		{
			addmOADataInfo(oaDataInfoList);
			return ErrorCode.successCN;
		}
		equipInfo = null;
		_log.error("ERROR - The equipment component was not found!!!");
		return ErrorCode.errorCN;
	}


	/**
	 * create the workFlow attributes related to the various amss products
	 * @return ErrorCode
	 */
	private ErrorCode setAmssData(OmOrderImpl currOrder)
	{
		ErrorCode result = ErrorCode.successCN;
		// The order argument is not used; the result comes entirely from the per-action data built
		// from the synchronized list.
		result = setEquipmentDataPerOA();

		return result;
	}



	/**
	 * validate the entered data and reserve the requested msisdn for non port-IN order actions
	 * @return ErrorCode
	 */
	@Override
	public ErrorCode check() {
		
		ErrorCode errorCode = ErrorCode.successCN;
		try {
			HandleResourcesServiceRequest mInnerServiceRequest = new HandleResourcesServiceRequest();
			HandleResourcesService reserveMSISDN = new HandleResourcesService();

			List<OmOrderActionImpl> allOAs = getmOrderActionList();
			List<DispResource> dispResourceList = new ArrayList<DispResource>();

			for(OmOrderActionImpl orderAction : allOAs)
			{
				// Records are matched to actions by order unit id; a record whose id matches no
				// action is never checked.
				OrderActionDataInfo [] OADataInfoList = getmOADataInfo();
				for(OrderActionDataInfo oaDataInfo : OADataInfoList)
				{
					if(orderAction.getOrderUnitIdVal().equals(oaDataInfo.getmoaID()))
					{
						String currMSISDN = oaDataInfo.getmmainCompMSISDN();
						// The first empty field ends validation at once, pushing message 781 named
						// after that field and returning an error.
						if (StringUtil.isEmptyOrNull(currMSISDN)) 	
							return createRegularErrorMessage("MSISDN");
						
						if(oaDataInfo.ismportInIndicator())
						{
							String currOperator = oaDataInfo.getmexistingOperator();
							if (StringUtil.isEmptyOrNull(currOperator)) 
								return createRegularErrorMessage("Existing Provider");
							
							String nipValue = oaDataInfo.getmnip();
							if (StringUtil.isEmptyOrNull(nipValue)) 
								return createRegularErrorMessage("nip Value");
						
							String city = oaDataInfo.getmcity();
							if (StringUtil.isEmptyOrNull(city)) 
							return createRegularErrorMessage("city Value");
						
							String state = oaDataInfo.getmstate();
							if (StringUtil.isEmptyOrNull(state)) 
								return createRegularErrorMessage("state Value");
						
							String neighborhood = oaDataInfo.getmneighborhood();
							if (StringUtil.isEmptyOrNull(neighborhood)) 
								return createRegularErrorMessage("neighborhood Value");
						
							if (affiliate.equalsIgnoreCase("COMCEL"))
							{
								String timeSlot = oaDataInfo.getmselectedTimeSlot();
								// The time slot is required only for COMCEL port-ins, matching
								// save, which writes it only in that case.
								if (StringUtil.isEmptyOrNull(timeSlot))
									return createRegularErrorMessage("Selected Time Slot");
							}
						}
						else
						{
							// Non-port-in actions get a reservation request built from one
							// resource of external type "C" holding the MSISDN, with process mode
							// ignored.
							DispResource dispResource = (DispResource) Factory.CreateAnon(DispResource.class);
							dispResource.setactivityName(ResourceActivityNameTP.RS.getDecode(IlSession.getSession().getLocale()));
							dispResource.setexternalType(externalMSISDNCode);
							dispResource.setvalueVal(currMSISDN);
							// A fresh one-item list is used per action, so each execute call
							// reserves just the current number.
							dispResourceList = new ArrayList<DispResource>();
							dispResourceList.add(dispResource);
							mInnerServiceRequest.setDispResourceList(dispResourceList);
							mInnerServiceRequest.setIsProcessModeIgnore(true);
							reserveMSISDN.setMInnerServiceRequest(mInnerServiceRequest);
							reserveMSISDN.setCancelExecute(false);
							// A failed reservation result becomes this method's return value unless
							// a later step returns earlier.
							ErrorCode reserveResult = reserveMSISDN.execute();
							if (reserveResult != ErrorCode.successCN)
								errorCode = reserveResult;
						}
					}
				}
			}

		} catch (Exception e) {
			// Any exception pushes message 3009 with the exception and returns an error, whatever
			// reservations already ran.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);			
			return ErrorCode.errorCN;
		}
		return errorCode;
	}
	
	/**
	 * update all order action relevant attributes, such as the MSISDN
	 * set the status to Success
	 * @param oCompletionStatus
	 * @return ErrorCode
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode result = ErrorCode.successCN;
		boolean isPortIn = false;
		try
		{
			List<OmOrderActionImpl> allOAs = getmOrderActionList();
			for(OmOrderActionImpl orderAction : allOAs)
			{
				ApItem currMainComponent= orderAction.getAPITEM_RELVal();
				OrderActionDataInfo [] OADataInfoList = getmOADataInfo();
				for(OrderActionDataInfo oaDataInfo : OADataInfoList)
				{
					if(orderAction.getOrderUnitIdVal().equals(oaDataInfo.getmoaID()))
					{
						// Port-in records write the location, nip and, for COMCEL, the time slot;
						// regular records write the MSISDN and, when present, its category as
						// MSISDN_Type.
						isPortIn = oaDataInfo.ismportInIndicator();

						if(isPortIn)
						{
							if(affiliate.equalsIgnoreCase("COMCEL"))
							{
								String timeSlot = oaDataInfo.getmselectedTimeSlot();
								currMainComponent.setAttribute("TimeSlot", timeSlot);
							}
							String nip = oaDataInfo.getmnip();
							currMainComponent.setAttribute("nip", nip);
							String city = oaDataInfo.getmcity();
							currMainComponent.setAttribute(atrCity, city);
							String state = oaDataInfo.getmstate();
							currMainComponent.setAttribute(atrState, state);
							String neighborhood = oaDataInfo.getmneighborhood();
							currMainComponent.setAttribute(atrNeighborhood, neighborhood);
						}
						else
						{
							String currMSISDN = oaDataInfo.getmmainCompMSISDN();
							currMainComponent.setAttribute("MSISDN", currMSISDN);
							String category = oaDataInfo.getmcategory();
							if (!StringUtil.isEmptyOrNull(category)) 	
								currMainComponent.setAttribute("MSISDN_Type", category);
						}
					}
				}
			}
			// In synchronized mode the Success status is set per order unit id for every action in
			// the list, not only for those that had a data record.
			if(isMarkedAsSynchronized())
			{
				Iterator iter=getmOrderActionList().iterator();
				while(iter.hasNext()){
					OmOrderAction omOrderAction = (OmOrderActionImpl)iter.next();
					setSyncStepCompletionStatus(omOrderAction.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);					
				}
			}
		} 
		catch (Exception e)
		{
			// On an exception the completion status holder is left unchanged and an error is
			// returned.
			IlMessage msg = new IlMessage(3009,e,true);
			IlSession.getSession().getMessageStack().push(msg);			
			return ErrorCode.errorCN;
		}
		
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		
		return result;
	}
	
	
	/**
	 * find a certain object in the entity table of this class
	 * @param pk
	 * @return
	 */
	public static IlEntity find(String pk){
		// Looks up a stored entity of this class by its primary key.
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(NumberAllocationAMSS.class, pk);
	}

	/**
	 * persist a new object in the entity table of this class
	 * @param pk
	 * @return
	 * @throws DataManagerException
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		// Creates and persists a new entity of this class with the given primary key; failures
		// surface as DataManagerException.
		return (IlEntity) DataManagerFactory.get().create(NumberAllocationAMSS.class, pk);
		
	}
	
		
	public Class getSdoClass(){
		// This activity has no own SDO class; only the shared NumberAllocationSDO class is given.
		return null;
	}
	
	public Class getSharedSdoClass(){
		return NumberAllocationSDO.class;
	}

	/**
	 * store the given order action data list in the working attribute of the workflow
	 * @param oaDataInfoList
	 */
	public void addmOADataInfo(List<OrderActionDataInfo> oaDataInfoList)
	{
		// Copies the list into an array in list order and stores it through the abstract setter,
		// so the stored array holds exactly these records.
		int i = 0;
		int arraySize = oaDataInfoList.size();
		OrderActionDataInfo[] oaDataInfoArray= new OrderActionDataInfo[arraySize];
		for(OrderActionDataInfo orderActionDataInfo : oaDataInfoList)
		{
			oaDataInfoArray[i++] = orderActionDataInfo;
		}
		setmOADataInfo(oaDataInfoArray);	
	}

	/**
	 * set error messages in case exeptions are thrown due to processing errors 
	 * @param paramName
	 * @return ErrorCode
	 */
	protected ErrorCode createExceptionErrorMessage(String paramName)
	{
		// Pushes message 1000391 with the given parameter onto the session message stack and
		// returns an error code.
		IlMessage msg = new IlMessage(1000391, paramName, true);
		IlSession.getSession().getMessageStack().push(msg);	
		return ErrorCode.errorCN;
	}

	/**
	 * set an error message in case the data passed is not valid 
	 * @param param
	 * @return ErrorCode
	 */
	protected ErrorCode createRegularErrorMessage(String param)
	{
		// The field name is passed as the only message argument, so the shown error names the
		// missing field, for example "nip Value".
		IlMessage msg = new IlMessage(781, new String[]{param}, true);
		IlSession.getSession().getMessageStack().push(msg);
		return ErrorCode.errorCN;
	}

	/**
	 * Retrieves number of days and SRD time from config item and calculates the MinSRD accordingly
	 * @param oa
	 */

	protected void calculateMinSRD_PortIN(OmOrderActionImpl oa) {

		// config value format is "days:HHmm"
		String configDaysWithTime = ConfigItemServices.getConfigValueByName("ComcelPortIn_MinSRDAfter_DaysTime");
		// The config value is split on ":" into a day count and a four-digit time, e.g. "2:1400"
		// gives 2 days, hour 14, minute 0.
		String[] daysTime = configDaysWithTime.split(":");
		String days = daysTime[0];
		String time = daysTime[1];
		Integer daysInteger = Integer.parseInt(days);
		String timeHour = time.substring(0,2);
		String timeMinutes = time.substring(2);
		Integer timeInHours = Integer.parseInt(timeHour);
		Integer timeInMinutes = Integer.parseInt(timeMinutes);

		Date date = oa.getCreationDateVal();
		Calendar orderTime = Calendar.getInstance();
		Calendar configedTime = Calendar.getInstance();
		orderTime.setTime(date);
		configedTime.setTime(date);
		//setting the order date's time to the configured SRD time
		configedTime.set(Calendar.HOUR_OF_DAY,timeInHours);
		configedTime.set(Calendar.MINUTE,timeInMinutes );

		//if the configured time has already passed on the order date, add one more day
		if(configedTime.before(orderTime))
		{
			daysInteger++;
		}
		DateHolder SRDHolder = new DateHolder(oa.getCreationDateVal()); //setting order creationData
		// Working days are added to the creation date; the minimum date is stored only when the
		// addition succeeds, otherwise the previous value stays.
		ErrorCode errorCode = DateTime.addWorkingDays(SRDHolder , daysInteger);
		if (errorCode == ErrorCode.successCN){
			Date portInSRD = (Date)SRDHolder.getValue();
			setm_MinSRDForPortIn(portInSRD);
		}
	}


	/**
	 * Fills SRDDates with 30 calendar dates, one per day, starting at the stored minimum, which
	 * calculateMinSRD_PortIN must set first.
	 */
	protected void calculateSRD_PortIN(OmOrderActionImpl oa) {
		
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(getm_MinSRDForPortIn());
		Date[] SRD_Date = new Date[30];
	   
		// 30 consecutive days starting at the minimum SRD
		for (int i = 0; i < 30; i++) {
		    SRD_Date[i] = new Date();
		    SRD_Date[i] = calendar.getTime();
		    calendar.add(Calendar.DATE, 1);
		}
		  setSRDDates(SRD_Date); 
	}
	
	public Date getm_MinSRDForPortIn() {
	    return m_MinSRDForPortIn;
	}
	
	public void setm_MinSRDForPortIn(Date minSRDForPortIn){
	    m_MinSRDForPortIn = minSRDForPortIn;
	    
	}
	
	public Date[] getSRDDates() {
	    return SRDDates;
	}
	
	public void setSRDDates(Date[] sRDDates){
	       
	    // Null is stored as an empty array; any other array is copied so later changes to the
	    // argument do not affect the stored dates.
	    if ( sRDDates == null )
		    {
	    	SRDDates = new Date[0];
		    }
		    else
		    {
		    	SRDDates = Arrays.copyOf(sRDDates, sRDDates.length);
		    }
	}

}

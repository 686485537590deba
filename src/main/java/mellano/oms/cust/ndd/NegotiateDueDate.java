package mellano.oms.cust.ndd;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.NonTransactional;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.ofc.process.SynchronizationManager;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.infra.DateTimeImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.PolicyIndTP;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.RoleImplTP;
import mellano.oms.cust.ndd.connector.AppointmentInterface;
import mellano.oms.cust.ndd.connector.WOMStatus;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.mapping.MessageErrorCodeMapping;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ProductSyncDatesService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.product.ApConstants;
import mellano.oms.cust.rootsetos.RootSetOsImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oem.OmOrderUnit;
import mellano.oms.oshooks.AlHook;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcDynBillProp;
import mellano.oms.phd.infra.domains.ActionTypePHDTP;
import mellano.oms.rootset.AlRootSet;
import mellano.oms.rootset.AlRootSetHolder;

import com.mellano.cih.services.orderingactivities.lib.NegotiateDueDateSDO;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.StringTokenizer;
import java.util.TimeZone;
import mellano.oms.cust.infra.MsgImpl;

/**
 * This is used to take input from the CSR for the order actions whose products need installation/removal
 * of hardware by a technician. The data is passed on to the WOM system via an interface which gives a
 * schedule. The CSR can choose to schedule the installation or removal of the products after the
 * interface call is made.
 */
public abstract class NegotiateDueDate
    extends NegotiableActivity
    implements NonTransactional, OnCreate, SynchronizableSingleInst {

    /**
     * Primary Key of the Entity.
     * Primary Key String Constant
     * 
     */
    public static final String atch$NegotiateDueDate$PrimaryKey = "ObjName";
    /**
     * Set only by check() and reset by load(). save() reserves unscheduled work orders only while
     * it is true.
     */
    public boolean checkCalled = false;
    /**
     * Name of the WOM system.
     */
    public static final String extSystemName = "WOM";

    private static String clientApplicationCN = "ClientApplication";
    private static String strDlmtrCN = ",";

    /**
     * The work orders info OR wrapper.
     */
    private WorkOrdersInfo workOrdersInfo;
    
    /**
     * Set in load() and read by check() and save() to choose the move date handling.
     */
    private boolean isMoveInOrder=false;
    
    private int _30_DAYS = 30;

    /**
     * The logger.
     */
    private static Log _log = LogManagerFactory.get().find(NegotiateDueDate.class);

    /**
     * The find method.
     * @param pk The key of data type <code>String</code>.
     * @return The data type <code>IlEntity</code>.
     */
    public static IlEntity find(String pk) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(NegotiateDueDate.class, pk);
    }
    /**
     * The create method.
     * @param pk The key of data type <code>String</code>.
     * @return The data type <code>IlEntity</code>.
     * @throws DataManagerException Data Manager Exception.
     */
    public static IlEntity create(String pk) throws DataManagerException {
        return (IlEntity)DataManagerFactory.get().create(NegotiateDueDate.class, pk);
    }

    /**
     * Starts the activity.
     * @param step The data type <code>StepInst</code>.
     */
    public static void run(StepInst step) {
        ActivityManager.getInstance().runActivity(step);
    }

    /**
     * Get WorkOrdersInfo
     * @return WorkOrdersInfo.
     */
    public WorkOrdersInfo getWorkOrdersInfo() {
        return workOrdersInfo;
    }

    /**
     * Init confirmation framework prompts the user to confirm an action for scheduling work request or
     * technician appointment.
     * @param ioIsToPromptForm - Gets true in ioIsToPromptForm.value if the activity is required.
     * @return The data type <code>ErrorCode</code>.
     */
    @Override
    public ErrorCode load(BooleanHolder ioIsToPromptForm) {
        _log.info("NegotiateDueDate: load");
        ErrorCode status = ErrorCode.successCN;

        try {
            if (PolicyIndTP._30days.getCode().equals(((OmOrderActionImpl)getorderActionRef()).getm_PolicyAppliedIndicator())) {
                setSRDCase30daysPolicy();
            }
            // If the downgrade check is needed and no technician is required, do this check before bypassing
            List<OmOrderAction> orderActions=getSynchronizedProcessObjects();
            // When no order action needs a technician, this first downgrade call returns early
            // with an informational or confirmation status. It does that before any bypass return
            // and without setting ioIsToPromptForm.
            if (isDowngradeCheckNeeded(orderActions) && isTechRequiredForEntireOrder(orderActions)==false) {
                status = downgradeCheck(orderActions);
                if (status != ErrorCode.successCN) {
                    return status;
                }
            }
       
            // The flag must be set before the bypass returns below, because check() and save()
            // read it even when no form is shown.
            isMoveInOrder=isOrderContainMove(); //just to set the flag
            
        	// The activity can be bypassed if it is not required to ask for appointment.
            if (!isNDDRequired()) {
                ioIsToPromptForm.value =  false;
                return ErrorCode.successCN;
            }

            if (isBypass()) {
                ioIsToPromptForm.value = false;
                return ErrorCode.successCN;
            }

            // This is reset on every load, so save() reserves unscheduled work orders only after
            // check() has run for the current form.
            checkCalled = false;
            List<OmOrderActionImpl> appoList = getOAsForAppointment();
            if (appoList == null || appoList.isEmpty()) {
                _log.info("No order actions found, which needs technician. Activity will be bypassed.");
                ioIsToPromptForm.value =  false;
                return ErrorCode.successCN;
            }

            // The work order info is initialized.
            initWorkOrdersInfo(appoList);

            // Then the work request is sent to WOM.
            if (isBWFRequired()) {
                // The best work force call replaces both work order lists with what WOM returns.
                // That is why the grouping info is rebuilt afterwards.
                ErrorCode resp = doCallInterfaceForGrouping();
                if (resp == ErrorCode.successCN) {
                    //do nothing
                } else {
                    IlMessage msg = new IlMessage(MsgImpl.CallToBWFHasFailed);
                    IlSession.getSession().getMessageStack().push(msg);
                    return ErrorCode.errorCN;
                }
            }

            workOrdersInfo.setGroupingInfo();

            // For electronic completion, reserve the resources.
            boolean isICS = isICS();
            // Electronic completion reserves the appointments directly and never shows the form,
            // whatever handleICS returns.
            if (isICS) {
                status = handleICS();
                ioIsToPromptForm.value =  false;
                return status;
            }
     
            
            // If the downgrade check is needed, do it now that the work orders are known
            if (isDowngradeCheckNeeded(orderActions) && this.workOrdersInfo!=null)
            {
                // This is the second downgrade check. When a technician is required,
                // downgradeCheck uses workOrdersInfo, which is only set from this point on.
                status = downgradeCheck(orderActions);
                if (status != ErrorCode.successCN) {
                    return status;
                }
            }

            if(showNDD()){
            	OmOrderActionImpl oa=(OmOrderActionImpl)getorderActionRef();
            	// For automatic troubleshooting order actions, each scheduled work order takes the
            	// first slot of the first offered day without prompting. An empty slot list
            	// throws, and the exception returns errorCN through the catch below.
            	if(oa.isTroubleShootingAutomaticActivityOA()){
            		NDDCommonVariables constants = workOrdersInfo.getComm();
                AppointmentInterface inter = AppointmentInterface.getInstance();
                List<WorkOrderDetails> wodlist = workOrdersInfo.getWorkOrdersScheduled();
                for (int i = 0; i < wodlist.size(); i++) {
                	WorkOrderDetails wod = wodlist.get(i);
                    ListHolder dateTimesH = new ListHolder();
                    WOMStatus womStatus = inter.requestAvailableAppointment(wod,constants,dateTimesH);
                    if (womStatus.getStatus() == false) {
                        IlMessage msg = new IlMessage(MsgImpl.ErrorCodeFromExternalSystem, womStatus.getWorkOrderError().getErrorCode());
                        IlSession.getSession().getMessageStack().push(msg);
                        ioIsToPromptForm.value = false;
                        return ErrorCode.errorCN;
                    }
                    List<DateTimeSlotEntity> dateTimeSlots = dateTimesH.value;
                    wod.setAppointmentDate(dateTimeSlots.get(0).getDate());
                    List<TimeSlotEntity> appointmentTime = dateTimeSlots.get(0).getTimeSlots();
                    wod.setAppointmentTimeSlot(appointmentTime.get(0).getTime());
                    wod.setStatus("RE");
                    Date slotStart = DateTimeHelper.getDateTimeFromGUIString(dateTimeSlots.get(0).getDate(),
                            appointmentTime.get(0).getTime(), wod.getInstallationAddressTZ());
                    SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.ENGLISH);
                    if (!StringUtil.isEmptyOrNull(wod.getInstallationAddressTZ())) {
                        dayFormat.setTimeZone(TimeZone.getTimeZone(wod.getInstallationAddressTZ()));
                    }
                    wod.setDayWeek(dayFormat.format(slotStart));
                    String slotStartTime = DateTimeHelper.getTimeStringForGUI(slotStart, wod.getInstallationAddressTZ());
        			wod.setEarlyStartTime(slotStartTime);
                    wod.setLatestStartTime(slotStartTime);
                    wod.setPreferedTime("Morning");
        			
                }
            		ioIsToPromptForm.value = false;
            	}else{
                ioIsToPromptForm.value = true;
            	}
            }else{
                ioIsToPromptForm.value = false;
            }
            // workOrdersInfo is non-null here, because every path that skips initWorkOrdersInfo
            // has already returned.
            _log.info("In NDD Init\n"+workOrdersInfo.toString());
            return status;
        } 
        catch (Exception e)
        {
            // No message is pushed on this path. The caller only gets errorCN with the form
            // suppressed.
            ioIsToPromptForm.value = false;
            return ErrorCode.errorCN;
        } 
    }

    
    /**
     * @see NegotiableActivity#check()
     */
    @Override
    public ErrorCode check() {
        _log.info("NegotiateDueDate: check");
       
        if (isBypass()) {
            return ErrorCode.successCN;
        }
       
        // save() relies on this flag to decide whether unscheduled work orders are reserved with
        // WOM.
        checkCalled = true;
        ErrorCode status = ErrorCode.successCN;
        try {
        	
        	
        	if(this.isMoveInOrder && workOrdersInfo!=null ){
        		OmOrderAction ceasePartOfMoveOA = null; 
                OmOrderAction providePartOfMoveOA = null; 
        		for(WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()){
        			 Date appointmentDate = wo.getAppointmentDateAsDate();
        			 _log.debug("NegotiateDueDate.check:appointmentDate= "+ appointmentDate);
        			 if(appointmentDate == null){
        				 continue;
        			 }
        		 OmOrderActionImpl oa=(OmOrderActionImpl)getorderActionRef();
        		 if(oa!=null && oa.getserviceRequiredDate()!=null){
               	   OmOrderActionImpl dom= null;
               	  // A PR or CE order action that sits under another unit is replaced by its
               	  // parent, so that the PV/CM move order action supplies the move partners and the
               	  // SRD.
               	  if((oa.getOrderTypeNameVal()==ActionTypeTP.PR||oa.getOrderTypeNameVal()==ActionTypeTP.CE)&&
               			  oa.getorder().getId().equals(oa.getParentOrderUnitIdVal())==false){
               		 dom=(OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId(oa.getParentOrderUnitIdVal());
               		  
               		 if(dom!=null){
               			 _log.debug("NegotiateDueDate:Order Action is Provide/Cease "+oa.getOrderUnitIdVal()+" find the parent to get the PV/CM");
               			 oa = dom;
               		 }
               	  }
               	  
                    if(oa.getOrderTypeNameVal()==ActionTypeTP.PV ){
                    	_log.debug("NegotiateDueDate:In Case of PV -"+oa.getOrderUnitIdVal());
                        // For a PV, the cease part is the order action of the move's from-item.
                        // For a CM, the provide part is the order action of the moved-to item, and
                        // it is skipped when that item is null.
                        ceasePartOfMoveOA = ((ApItem) oa.getAPITEM_RELVal().getService_Move().getFromItem(null)).getOrderActionVal(); 
                    	providePartOfMoveOA = oa.getAPITEM_RELVal().getOrderActionVal();
                    }else if(oa.getOrderTypeNameVal()==ActionTypeTP.CM ){
                    	_log.debug("NegotiateDueDate:In Case of CM -"+oa.getOrderUnitIdVal());
                        if (oa.getAPITEM_RELVal().getService_Move().getMovedToItemVal() != null) { 
                            providePartOfMoveOA = ((ApItem) oa.getAPITEM_RELVal().getService_Move().getMovedToItemVal()).getOrderActionVal(); 
                            ceasePartOfMoveOA = oa.getAPITEM_RELVal().getOrderActionVal();
                       } 
                   }
                     if(providePartOfMoveOA!=null && ceasePartOfMoveOA!=null ){
                       _log.debug("NegotiateDueDate.check:providePartOfMoveOA.getserviceRequiredDate()= "+ providePartOfMoveOA.getserviceRequiredDate());
                       _log.debug("NegotiateDueDate.check:ceasePartOfMoveOA.getserviceRequiredDate()= "+ ceasePartOfMoveOA.getserviceRequiredDate());
                       _log.debug("NegotiateDueDate.check:appointmentDate= "+ appointmentDate);
                       // The move overlaps when the SRD of the cease part is after the SRD of the provide part.
                       boolean isOverLapMove = DateTime.compareDate(ceasePartOfMoveOA.getServiceRequiredDateVal(),providePartOfMoveOA.getServiceRequiredDateVal())>0;
                       
                       // The appointment is pushed to end of day before the comparison, so it only
                       // counts as earlier when the whole appointment day lies before the SRD. For
                       // example, an appointment on the 10th against an SRD on the 11th is
                       // rejected for a move that does not overlap. The SRD used is that of the
                       // dominant PV/CM order action when one was found above.
                       boolean isAppointmentEarlierDate = DateTime.compareDate(DateTimeImpl.toEndOfDay(appointmentDate),oa.getserviceRequiredDate())<0;
                       // A non overlapping move must not get an appointment date earlier than its SRD.
                       if(isOverLapMove==false &&isAppointmentEarlierDate){
                       	IlMessage msg = new IlMessage(MsgImpl.AppointmentDateOnMoveCN);
                           IlSession.getSession().getMessageStack().push(msg);
                   		  return ErrorCode.errorCN; 
                       }
                    }	
               	  
                  
        		 }     
              }                
        	}
            
            HashMap<ApItem, Date> apitemHashMap = new HashMap<ApItem, Date>();
            
            // With work orders, the map holds the end-of-day appointment date for each active
            // related order action. Without them, it holds the current SRD of every child order
            // action.
            if(workOrdersInfo!=null)
            	  status = prepareDataForAlignDateValidation(apitemHashMap);
            else
            	status = checkDatesAligned(apitemHashMap);
            // Non-move orders are grouped and validated by the product sync service. Move orders,
            // and any case where the map preparation failed, instead copy each mapped date
            // straight into both SRD and DD of the synchronized order actions. A failed
            // preparation leaves the map empty, so nothing is copied, and later steps reassign
            // status.
            if(status == ErrorCode.successCN  && !this.isMoveInOrder) {
            	 status = ProductSyncDatesService.getInstance().createAndValidateGroups(apitemHashMap, "NegotiateDueDate");
            	 if(status != ErrorCode.successCN )
                 	return status;
            }else{
            		Iterator itr = getSynchronizedProcessObjects().iterator();
                    while (itr.hasNext()) { 
                    	 OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
                    	 if(apitemHashMap.get(oa.getAPITEM_REL())!=null){
                    		 oa.setServiceRequiredDateVal(apitemHashMap.get(oa.getAPITEM_REL()));
                    		 oa.setDueDate(apitemHashMap.get(oa.getAPITEM_REL()));
                    	 }
                    }
            }

            // Validation succeeded - align the SRD of the intercept message with the TN SRD
              alignInterceptMessageSRDToTNSRD();
          
            // Without work orders there are no downgrade, reservation or contact number checks.
            if(workOrdersInfo==null ){
            	return ErrorCode.successCN;
            }
            
            // Downgrade check starts here.
        		status = checkDownGrade();
        		if(status != ErrorCode.successCN)
                	return status;
            
            status = checkUnReserved();
            if (status != ErrorCode.successCN) return status;
            status = checkContactNumber();
            if (status == ErrorCode.successCN)
            {
                return status;
            }
            
            return status;
        } 
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        
        
    }
    
    private ErrorCode checkDatesAligned(HashMap<ApItem, Date> apitemHashMap){
    	try{
    		Iterator childIterator;
    		OmOrderActionImpl  oa;
    		Date SRDDate = null;
   	
    		ListSetHolder childrenH = new ListSetHolder();
			OmOrderHolder orderH = new OmOrderHolder();
    		getOrder(orderH);
    		orderH.value.getAllChildren(childrenH, false);
    		for (childIterator = childrenH.value.iterator(); childIterator.hasNext();) {
    			{
    				oa =(OmOrderActionImpl) childIterator.next();
    				SRDDate =oa.getServiceRequiredDateVal();
    				apitemHashMap.put(oa.getAPITEM_RELVal(), SRDDate);
    			}
    		}
    	}catch(Exception e){
    		IlMessage msg = new IlMessage(3009, e, true);
    		IlSession.getSession().getMessageStack().push(msg);
    		return ErrorCode.errorCN;
    		}
    	return ErrorCode.successCN;
    }
    
    
    
    /*
     * Sets the SRD of the downgrade order actions of the order to the billing cycle end date.
     */
    private void setSRDforDowngradeOAs(){
        OmOrderHolder myOrderH = new OmOrderHolder();
        if ((getOrder(myOrderH) == ErrorCode.successCN )&& (myOrderH.value instanceof OmOrderImpl))
        {
        	OmOrderImpl orderObj = ((OmOrderImpl)myOrderH.value);
            ListSet childOAs = new TypedListSet(OmOrderActionImpl.class);
            ListSetHolder childOAsH = new ListSetHolder(childOAs);
            orderObj.getAllChildren(childOAsH, true);
            childOAs = childOAsH.value;
          	// collectRelevantOAs returns null when nothing is relevant, so past this check
          	// downgradeOAs is a non-null list.
          	if(isDowngradeCheckNeeded(childOAs)==false)
        		return;//no downgrade OA's in the order.
          	
            List<OmOrderActionImpl> downgradeOAs = collectRelevantOAs(childOAs);
            List<OmOrderActionImpl> nonTechUpgradeOAs = getNonTechUpgradeOAs(childOAs);
            
            //Add non tech upgrde OAs, either those OAs are set to DD=SRD on OK
            if (!nonTechUpgradeOAs.isEmpty()) {                	
                // After OK, non-technical upgrades get DD = SRD. Otherwise they are treated as
                // downgrades and moved to the billing cycle end date.
                if (isConfirmed()) {
                    setDueDateAsSRD(nonTechUpgradeOAs);
                } else {
                	downgradeOAs.addAll(nonTechUpgradeOAs);
                }
            }
 
            //if tech orders in order, then we need a WR and need to check for downgraded OAs which are combined with Upgraded Oas; 		
            if(this.isTechRequiredForEntireOrder(childOAs) && this.workOrdersInfo != null){
           	 // Work orders exist only when load created them. Order actions
           	 // already in the list are not added twice.
           	 for(WorkOrderDetails wo : this.workOrdersInfo.getWorkOrdersScheduled()){
           		 if(wo.isUpgradeDowngradeCombination()){
           			 for(OmOrderActionImpl orderAction :wo.getRelatedOrderActions()){
           				 if(downgradeOAs.contains(orderAction)==false)
           					 downgradeOAs.add(orderAction);
           			 }
           		 }
           	 }
            }
            	        	            
            markOrderActionAsDowngradeSetSRD(downgradeOAs);
            
          
        }

    }
    
    private void markOrderActionAsDowngradeSetSRD(List<OmOrderActionImpl>downgradeOAs ) {
        // The first non-null billing cycle end date in the list is the default for entries that
        // have none. If no entry has one, the default stays null.
        Date myDefaultBillCycleEndDate = null;
        for (OmOrderActionImpl orderAction : downgradeOAs) {
            if (orderAction.getm_BillCycleEndDate() != null) {
                myDefaultBillCycleEndDate = orderAction.getm_BillCycleEndDate();
                break;
            }
        }
        
        for (Iterator itr =downgradeOAs.iterator(); itr.hasNext();) {
            OmOrderActionImpl orderAction = (OmOrderActionImpl) itr.next();
            if (orderAction.getm_BillCycleEndDate() == null) {
                orderAction.setm_BillCycleEndDate(myDefaultBillCycleEndDate);
            }
            orderAction.setm_PolicyAppliedIndicator(PolicyIndTP.Downgrade.getCode());
            // Keep a due date that is later than the billing cycle end date
            if(orderAction.getDueDateVal().after(orderAction.getm_BillCycleEndDate())){
            	orderAction.setServiceRequiredDateVal(orderAction.getDueDateVal());
            }else{
             orderAction.setServiceRequiredDateVal(orderAction.getm_BillCycleEndDate());
            }
        }
        
    }

    /**
     * The save method persists the state of the activity and sends the work request to WOM as well.
     * @param oCompletionStatus - Completion status of the activity.
     * @return The data type <code>ErrorCode</code>.
     */
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
        _log.info("NegotiateDueDate: save");
        // The status starts as Failure, so any early exit other than the success paths reports
        // failure.
        oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
    	if (isBypass()) {
    		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            return ErrorCode.successCN;
        }
    	
        try {
           // Downgrade SRDs are set first, so that saveDatesAndWorkOrder keeps them. It only
           // copies DD into SRD when no policy indicator is set.
           setSRDforDowngradeOAs();
       
            // With no work orders, a move order still aligns dates from the dominant order action.
            // Otherwise saveDatesAndWorkOrder(null) returns without changes.
            if (workOrdersInfo == null || workOrdersInfo.getWorkOrdersScheduled() == null) {
                oCompletionStatus.value = ActivityCompletionStatusTP.Success;            
                if(isMoveInOrder){
                	setSRDandDDfromDominant(workOrdersInfo);
                }else{
                	WorkOrderDetails wo=null;
                	saveDatesAndWorkOrder(wo);
                }
                return ErrorCode.successCN;
            }

            List<WorkOrderDetails> unSchedulingWos = workOrdersInfo.getWorkOrdersUnscheduled();
            
            if (unSchedulingWos == null || unSchedulingWos.isEmpty()) {
                //do nothing
            } else {
                for (WorkOrderDetails wo : unSchedulingWos) {
                	// An unscheduled work order is reserved only after check() ran, when it needs
                	// no scheduling, is not already RE and has an id.
                	if((checkCalled ) && !wo.getSchedulingRequired() && !WorkOrderStatusTp.RE.getCode().equals(wo.getStatus())&& 
            				wo.getWorkOrderId()!=null && !"".equals(wo.getWorkOrderId())){
                		NDDCommonVariables constants = NDDCommonVariables.getDefault();
                		WOMStatus status = AppointmentInterface.getInstance().reserveAppointment(wo,constants);
                		if(status.getStatus() == false) {
                			String errorCode = status.getWorkOrderError().getErrorCode();
                			// A WOM error code with a mapping shows its own message. Otherwise the
                			// generic message carries the raw code.
                			MessageErrorCodeMapping mapping = MessageErrorCodeMapping.find("WOM", errorCode);
                    		IlMessage msg =null;
                    		if (mapping != null) {
                    			msg = new IlMessage(mapping.getm_messageID());
                    		} else {
                    			msg = new IlMessage(MsgImpl.ErrorCodeFromExternalSystem, errorCode);
                    		}
                    		IlSession.getSession().getMessageStack().push(msg);
                    		return ErrorCode.errorCN;
                		}
                	}
                }
            }
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
            return ErrorCode.successCN;
        } catch (Exception e) {
            _log.info("Exception in save(): " + e);
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
            return ErrorCode.errorCN;
        } finally {
            // The finally block runs on success, error and exception alike. It persists every work
            // order and, for those with an id, writes the dates and reapplies the move alignment.
            if (workOrdersInfo != null)
            {
            	 List<WorkOrderDetails> allWos = new ArrayList<WorkOrderDetails>();
                 if (!workOrdersInfo.getWorkOrdersScheduled().isEmpty()) {
                     allWos.addAll(workOrdersInfo.getWorkOrdersScheduled());
                 }
                 if (!workOrdersInfo.getWorkOrdersUnscheduled().isEmpty()) {
                     allWos.addAll(workOrdersInfo.getWorkOrdersUnscheduled());
                 }
                 if (!allWos.isEmpty()) {
                     for (WorkOrderDetails wo : allWos) {
                         // Step 1: search for the existing
                         String woId = wo.getWorkOrderId();
                         // The work order is looked up by id and created anonymously when not
                         // found, and then the in-memory values are copied over it.
                         WorkOrderDetails woDb = WorkOrderDetails.find(woId);
                         // Step 2: If not found create new instance and assign unique id
                         if (woDb == null) {
                             woDb = (WorkOrderDetails) Factory.CreateAnon(WorkOrderDetails.class);
                         }
                         // Step 3: copy values from one to the other instance
                         Uti.copyMem(woDb, wo);
                         if(wo.getWorkOrderId()!=null && !"".equals(wo.getWorkOrderId())){
                             saveDatesAndWorkOrder( wo );
                             setSRDandDDfromDominant (workOrdersInfo);
                         }
                     }
                 }
            }
        }
    }

    /**
     * Returns activity SDO class.
     * @return The class of type <code>Class</code>.
     */
    public Class getSdoClass() {
        _log.info("NegotiateDueDate: getSdoClass");
        // The activity has no SDO of its own. getSharedSdoClass supplies NegotiateDueDateSDO.
        return null;
    }

    /**
     * Returns the shared SDO class of the activity.
     * @return The class of type <code>Class</code>.
     */
    public Class getSharedSdoClass() {
        _log.info("NegotiateDueDate: getSharedSdoClass");

        return NegotiateDueDateSDO.class;
    }

    /**
     * Initialize work orders initially from order actions which needs the technician.
     * @param orderActions - The order actions.
     */
    private void initWorkOrdersInfo(List<OmOrderActionImpl> orderActions) {
        _log.info("NegotiateDueDate: initWorkOrdersInfo");

        // orderActions must not be empty, because the order comes from its first element. Both
        // lists are created before init() fills them.
        workOrdersInfo = new WorkOrdersInfo();
        workOrdersInfo.setActivity(this);
        workOrdersInfo.setOrder((OmOrderImpl)orderActions.get(0).getorder());
        workOrdersInfo.setOrderActions(orderActions);
        workOrdersInfo.setWorkOrdersScheduled(new ArrayList<WorkOrderDetails>());
        workOrdersInfo.setWorkOrdersUnscheduled(new ArrayList<WorkOrderDetails>());
        workOrdersInfo.init();

        workOrdersInfo.setGroupingInfo();

        // retrieve the activity order action
        OmOrderActionImpl oa = (OmOrderActionImpl)getorderActionRef();
        workOrdersInfo.setActivityOrderAction(oa);
    }

    /**
     * Get eligible order actions belonging to R/TNs which needed appointment scheduling.
     * @return The order actions.
     */
    private List<OmOrderActionImpl> getOAsForAppointment() {
        List syncOrderActions = getSynchronizedProcessObjects();
        if (syncOrderActions == null || syncOrderActions.isEmpty()) {
            // Without synchronized order actions, only the activity's own order action is
            // examined.
            syncOrderActions = new ArrayList<OmOrderAction>();
            syncOrderActions.add(getorderActionRef());
        }

        List<OmOrderActionImpl> relevantOAs = new ArrayList<OmOrderActionImpl>();

        Iterator itr = syncOrderActions.iterator();
        while (itr.hasNext()) {
            OmOrderActionImpl oaImpl = (OmOrderActionImpl)itr.next();
            ApItem product = oaImpl.getAPITEM_REL();
            if (isEligibleForWorkOrder(product)) {
                relevantOAs.add(oaImpl);
            } else {
                // Check if any sub component is eligible for appointment.
                if (isAppointmentRequiredForSubComponents(product)) {
                    relevantOAs.add(oaImpl);
                }
            }
        }
        return relevantOAs;
    }

    /**
     * Do call the interface for the grouping work requests together for co-located units.
     * @return The data type <code>ErrorCode</code>.
     */
    public ErrorCode doCallInterfaceForGrouping() {
        _log.info("NegotiateDueDate: doCallInterfaceForGrouping");

        try {
            AppointmentInterface womInterface = AppointmentInterface.getInstance();
            ListHolder outWOsH = new ListHolder();
            List<WorkOrderDetails> inWorkOrders = new ArrayList<WorkOrderDetails>();
            inWorkOrders.addAll(workOrdersInfo.getWorkOrdersScheduled());
            inWorkOrders.addAll(workOrdersInfo.getWorkOrdersUnscheduled());
            // No WOM call is made when there are no work orders at all.
            if (inWorkOrders.isEmpty()) {
                return ErrorCode.successCN;
            }

            WOMStatus out = womInterface.determineBestWorkForce(
                    inWorkOrders, workOrdersInfo.getComm(), outWOsH);
            if (out.getStatus()==false) {
                String errorCode = out.getWorkOrderError().getErrorCode();
                MessageErrorCodeMapping mapping = MessageErrorCodeMapping.find("WOM", errorCode);
                IlMessage msg;
                if (mapping != null) {
                    msg = new IlMessage(mapping.getm_messageID());
                } else {
                    msg = new IlMessage(MsgImpl.ErrorCodeFromExternalSystem, errorCode);
                }
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }

            // Update the WorkOrders info
            if (outWOsH.value != null) {
                workOrdersInfo.setWorkOrdersScheduled(new ArrayList<WorkOrderDetails>());
                workOrdersInfo.setWorkOrdersUnscheduled(new ArrayList<WorkOrderDetails>());
                Iterator<WorkOrderDetails> itr = (Iterator<WorkOrderDetails>)outWOsH.value.iterator();
                while (itr.hasNext()) {
                    workOrdersInfo.addWorkOrder(itr.next());
                }
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            // The exception is not reported here. load pushes its own message when this returns
            // errorCN.
            return ErrorCode.errorCN;
        }
    }
    
    /**
     * Gets all the sub components where appointment is required.
     * @param parent -Parent AP.
     * @return List List of eligible sub components.
     */
    public static List<ApItem> getEligibleSubcomponentsForWorkOrder(ApItem parent) {
        ArrayList<ApItem> subcomps = new ArrayList<ApItem>();

        // Only components in AC status are examined.
        List subcomponents = parent.getAllComponents(APStatusTP.AC);
        if (subcomponents != null) {
            Iterator<ApItem> itrSub = (Iterator<ApItem>)subcomponents.iterator();
            while (itrSub.hasNext()) {
                ApItem sub = itrSub.next();
                if (isEligibleForWorkOrder(sub)) {
                    subcomps.add(sub);
                }
            }
        }
        return subcomps;
    }

    /**
     * Gets all the sub components for which appointment is required.
     * @param parent -Parent AP.
     * @return List List of required subcomponents.
     */
    public static List<ApItem> getRequiredSubcomponentsForWOM(ApItem parent) {
        ArrayList<ApItem> subcomps = new ArrayList<ApItem>();

        List subcomponents = parent.getAllComponents(APStatusTP.AC);
        if (subcomponents != null) {
            Iterator<ApItem> itrSub = (Iterator<ApItem>)subcomponents.iterator();
            while (itrSub.hasNext()) {
                ApItem sub = itrSub.next();
                // A component must both carry WOM in its ClientApplication property and have a
                // changed status.
                if (isRequiredForWOM(sub.getCATALOG_ITEM())) {
                    if(isComponentStatusChanged(sub)){
                        subcomps.add(sub);
                    }
                }
            }
        }
        return subcomps;
    }

    /**
     * Checks for the component status changed from History to other transactional status.
     * @param sub -Sub AP.
     * @return boolean true if status is changed.
     */
    public static boolean isComponentStatusChanged(ApItem sub) {

        if(sub.isNewItem() && sub.getSelectedVal()){
            return true;
        }

        // For cease orders retrive the status changed from History to other status.
        else if(sub.getStatus().equals(APStatusTP.CE.getCode()) &&
                (sub.getOrderActionVal() == sub.getMainItem().getOrderActionVal())
                || sub.getMainItem().getFinalStatusVal()==APStatusTP.CE){
             return true;
        }
        else if(!sub.isRemoved() && ActionTypeTP.ES.getCode().equals(sub.getOrderActionType().getCode())){
        	return true;
        }
       else {
            return false;
        }
    }
    
    /**
     * Checks for the R/T which needed to get the appointment from Field Service Interface.
     * @param sub -Sub AP.
     * @return boolean true if required for appointment.
     */
    private static boolean isRequiredForWOM(PcCatalogItem sub) {
        boolean requiredFlg = false;
        StringTokenizer strTknz = null;

        Iterator it =sub.getDynBillPropsVal().iterator();
        while(it.hasNext()){
            PcDynBillProp prop   = (PcDynBillProp)it.next();
            if(prop.getPropertyNameVal().equals(clientApplicationCN)&& Utils.isNotEmpty(prop.getValueVal())){
                // Tokens are split on commas only and are not trimmed, so "X,WOM" matches but "X,
                // WOM" does not, because its second token is " WOM".
                strTknz = new StringTokenizer(prop.getValueVal(),strDlmtrCN);

                while(strTknz.hasMoreTokens()){
                    if(strTknz.nextElement().equals("WOM")){
                        return true;
                    }
                }
            }
        }
        return requiredFlg;
    }
    
    /*
     * Returns true if the item needs a technician work order: for removal this depends on the return
     * method, otherwise on the fulfillment option.
     */
    public static boolean isEligibleForWorkOrder(ApItem obj) {
        if (obj == null) {
            return false;
        }

        // CL needs to check only the return methods as it is already known that it is in CE state.
        ActionTypeTP.ActionType actionType = obj.getOrderActionType();
        // CL is eligible at once, without return method, role or provisioning checks.
        if (ActionTypePHDTP.CL.equals(actionType)) {
            return true;
        }

        boolean isRemove = false;
        String status = (String) obj.getStatus();
        if (APStatusTP.CE.getCode().equals(status)) {
            isRemove = true;
        }

        // A CE or CM order action on the main item is also treated as removal.
        OmOrderAction oa = obj.getMainItem().getOrderActionVal();
        // A CE or CM order action on the main item makes even a non-CE item count as removal.
        if (oa != null &&
            (oa.getOrderTypeNameVal() == ActionTypeTP.CE ||
             (oa.getOrderTypeNameVal()).equals(ActionTypeTP.CM))) {
            isRemove = true;
        }
         
        if (isRemove) {
        	String returnMethod = (String) obj.getMainItem().getAttribute("Return_Method");
            // The return method strings are matched exactly as written, including spacing.
            if (returnMethod != null &&
                ("Technician_Pick _Up".equals(returnMethod) ||
                 "TN".equals(returnMethod))) {
                // Removal needs an EQ role or WOM provisioning in addition to the matching return
                // method.
                if (obj.getRole() == RoleImplTP.EQ ||
                    AlHook.isProvisioningRequired(obj.getCatalogItem(),
                                                               "WOM")) {
                    return true;
                }
            }
        } else {
        	String fulfillmentOptions = (String) obj.getMainItem().getAttribute("Fulfillment_Options");
            if (fulfillmentOptions != null &&

                ("TA".equals(fulfillmentOptions) || "TB".equals(fulfillmentOptions) ||
                 "TC".equals(fulfillmentOptions) || "TE".equals(fulfillmentOptions) ||
                 "TF".equals(fulfillmentOptions) || "TJ".equals(fulfillmentOptions) ||
                 "TN".equals(fulfillmentOptions) || "TP".equals(fulfillmentOptions))) {
                if (obj.getRole() == RoleImplTP.EQ ||
                    AlHook.isProvisioningRequired(obj.getCatalogItem(),
                                                               "WOM")) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Check if the activity is to be bypassed: for suspend, resume and change ownership order actions
     * and for proposal orders.
     * @return non or boolean value.
     */
    public boolean isBypass() {
    	OmOrderAction oa = getOrderAction();
        ActionTypeTP.ActionType type = oa.getorderTypeName();
        // Suspend, resume and change ownership never need an appointment, and neither do proposal
        // orders.
        if (ActionTypeTP.SU == type ||ActionTypeTP.RS == type || ActionTypeTP.CW == type) {
        	_log.info("Bypassing activity for suspend/resume/change ownership");
            return true;
        } else {
        	OmOrder ord = oa.getorder();
        	if(OmOrder.isTypeOfProposal(ord.getOrderModeVal()))
        	{
        		_log.info("Bypassing activity for proposal");
        		return true;
        	}
            return false;
        }
    }

    /**
     * Picks the first available time slot and reserves the appointment for every scheduled work order.
     * @return The data type <code>ErrorCode</code>.
     */
    public ErrorCode handleICS() {
        if (workOrdersInfo.getWorkOrdersScheduled() != null &&
            !workOrdersInfo.getWorkOrdersScheduled().isEmpty()) {
            // CL order actions skip the availability request and reserve the slot they already
            // carry.
            if (!(ActionTypePHDTP.CL).equals(getOrderAction().getOrderTypeNameVal())) {
                for (WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()) {
                    ListHolder dateTimesH = new ListHolder();
                    WOMStatus status =
                        AppointmentInterface.getInstance().requestAvailableAppointment(wo,
                                                                                       workOrdersInfo.getComm(),
                                                                                       dateTimesH);
                    if (status.getStatus()) {
                        List<DateTimeSlotEntity> dateTimeSlots = dateTimesH.value;
                        if (dateTimeSlots == null) {
                            IlMessage msg = new IlMessage(MsgImpl.NoTimeSlotsFromWOM);
                            IlSession.getSession().getMessageStack().push(msg);
                            return ErrorCode.errorCN;
                        }

                        Date firstDate = null;
                        // The first available slot wins, scanning days and then slots in the order
                        // WOM returned them. Days with null slot lists are skipped.
                        out:
                        for (DateTimeSlotEntity dateTime : dateTimeSlots) {
                            List<TimeSlotEntity> timeSlots = dateTime.getTimeSlots();
                            if (timeSlots == null) {
                                continue;
                            }
                            for (TimeSlotEntity time : timeSlots) {
                                if (time.getAvailable()) {
                                    // The chosen slot is turned into a Date in the installation
                                    // address zone and then written back as GUI date and time
                                    // strings in the same zone.
                                    firstDate =
                                            DateTimeHelper.getDateTimeFromGUIString(dateTime.getDate(),
                                                                                    time.getTime(),
                                                                                    wo.getInstallationAddressTZ());
                                    break out;
                                }
                            }
                        }
                        if (firstDate == null) {
                            IlMessage msg = new IlMessage(MsgImpl.CannotFindDateTimeFromWOM);
                            IlSession.getSession().getMessageStack().push(msg);
                            return ErrorCode.errorCN;
                        }
                        // update the time slot information
                        wo.setAppointmentDate(DateTimeHelper.getDateStringForGUI(firstDate,
                                                                                 wo.getInstallationAddressTZ()));
                        wo.setAppointmentTimeSlot(DateTimeHelper.getTimeStringForGUI(firstDate,
                                                                                     wo.getInstallationAddressTZ()));
                    } else {
                        // call to WOM failed
                        String errorCode = status.getWorkOrderError().getErrorCode();
                        MessageErrorCodeMapping mapping = MessageErrorCodeMapping.find("WOM", errorCode);
                    	IlMessage msg;
                        if (mapping != null) {
                            msg = new IlMessage(mapping.getm_messageID());
                        } else {
                            msg = new IlMessage(MsgImpl.ErrorCodeFromExternalSystem, errorCode); 
                        	_log.error("Failed in calling request Available Appointment");
                        }
                        IlSession.getSession().getMessageStack().push(msg);
                        return ErrorCode.errorCN;
                    }
                }
            }
            // Reservation stops at the first WOM failure and returns errorCN.
            for (WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()) {
                WOMStatus status =
                    AppointmentInterface.getInstance().reserveAppointment(wo,
                                                                          workOrdersInfo.getComm());
                if (status.getStatus() == false) {
                    // call to WOM failed
                    String errorCode = status.getWorkOrderError().getErrorCode();
                    MessageErrorCodeMapping mapping = MessageErrorCodeMapping.find("WOM", errorCode);
                	IlMessage msg;
                    if (mapping != null) {
                        msg = new IlMessage(mapping.getm_messageID());
                    } else {
                        msg = new IlMessage(MsgImpl.ErrorCodeFromExternalSystem, errorCode);
                    	_log.error("Failed to reserve WorkOrder");
                    }
                    IlSession.getSession().getMessageStack().push(msg);
                    return ErrorCode.errorCN;
                }
            }
            return ErrorCode.successCN;
        }
        return ErrorCode.successCN;
    }

    private void saveDatesAndWorkOrder( WorkOrderDetails wo) {
        // A null work order leaves all order actions untouched.
        if ( wo == null ) {
            return;
        }
        // Set the SRD and also subscribe to the synch group.
        ListSetHolder childrenH = new ListSetHolder();
		OmOrderHolder orderH = new OmOrderHolder();
    	getOrder(orderH);
		orderH.value.getAllChildren(childrenH, false);
		for (Iterator childIterator = childrenH.value.iterator(); childIterator.hasNext();) {
			{
				OmOrderActionImpl oa =(OmOrderActionImpl) childIterator.next();
				// If a downgrade check is done before work order then service required date might have been
            // set to billing cycle end date. In this case we should not overwrite it with due date.
            if (oa.getm_PolicyAppliedIndicator() == null ||
            		PolicyIndTP.None.getCode().equals(oa.getm_PolicyAppliedIndicator()) ||
                    oa.getm_PolicyAppliedIndicator().length() == 0) {
                oa.setserviceRequiredDate(oa.getDueDateVal());
            }
            
            // Inactive order actions are not subscribed to synchronization.
            if(oa.getIsActiveVal() != BooleanValTP.FALSE){ 
            	SynchronizationManager.getInstance().subscribeToSynchronization(oa);
            }
			}
		}
        // update the work order ids
        for(Iterator relatedIterator = wo.getRelatedOrderActions().iterator(); relatedIterator.hasNext();) {
            OmOrderActionImpl oa =(OmOrderActionImpl) relatedIterator.next();
            oa.setWorkOrderId(wo.getWorkOrderId());
        }

    }

    /**
     * Check if the activity is to be called when the product/units (R/T) is to be subjected to
     * installation or removal by technician.
     * @param product product.
     * @return non or boolean value.
     */
    public static boolean isAppointmentRequiredForSubComponents(ApItem product) {
        boolean appointmentRequired = false;

        List eligibleSubComps = getEligibleSubcomponentsForWorkOrder(product);
        if (eligibleSubComps != null && !eligibleSubComps.isEmpty()) {
            appointmentRequired = true;
        }
        return appointmentRequired;
    }

    /**
     * The best work force call is not required for cancellations or when all work orders are reserved.
     * @return non or boolean value.
     */
    private boolean isBWFRequired() {
        List<WorkOrderDetails> inWorkOrders = new ArrayList<WorkOrderDetails>();
        inWorkOrders.addAll(workOrdersInfo.getWorkOrdersScheduled());
        inWorkOrders.addAll(workOrdersInfo.getWorkOrdersUnscheduled());
        // The best work force call is skipped for cancellations and when every work order already
        // has RE status.
        if (inWorkOrders.isEmpty() ||
            this.getorderActionRef().getOrderTypeNameVal() == ActionTypeTP.CA  ||
            this.getorderActionRef().isCancel()==BooleanValTP.TRUE ) {
            return false;
        } else {
            for (WorkOrderDetails wo : inWorkOrders) {
                if (WorkOrderStatusTp.RE.getCode().equals(wo.getStatus())) {
                    continue;
                } else {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * Check for the down grade implications.
     * @return non or ErrorCode value.
     */
    private ErrorCode checkDownGrade() {
        ErrorCode status = ErrorCode.successCN;
        workOrdersInfo.setStartDateInCaseOfDowngrade();
        return status;
    }

    /**
     * Check if any of the work order is un scheduled in the schedule group.
     * @return non or ErrorCode value.
     */
    private ErrorCode checkUnReserved() {
        for (WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()) {
            // Work orders that need no scheduling are only logged and do not fail the check. RE
            // status or an override indicator lets the others pass.
            if (wo.getSchedulingRequired() == false) {
                _log.error("Found unscheduled work order in schedule group");
                continue;
            }
            if (WorkOrderStatusTp.RE.getCode().equals(wo.getStatus()) ||wo.getOverrideInd()) {
                continue;
            } else {
                IlMessage msg = new IlMessage(MsgImpl.AllOrdersAreNotNegotiated);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        }
        return ErrorCode.successCN;
    }

    /**
     * Check that the contact number of a scheduled work order is not the same as the newly ordered TN number.
     * @return non or ErrorCode value.
     */
    private ErrorCode checkContactNumber() {
        try {
            ListSetHolder activeOas = new ListSetHolder();
            workOrdersInfo.getOrder().getAllChildren(activeOas, true);
            if (activeOas.value != null && !activeOas.value.isEmpty()) {
                String phoneNumberOrdered = "";
                OmOrderActionImpl tempOA;

                Iterator<OmOrderAction> itr  =activeOas.value.iterator();
                while (itr.hasNext()) {
                    tempOA = (OmOrderActionImpl)itr.next();
                    ApItem temp = tempOA.getAPITEM_RELVal();

                    // When several new TN items exist, the last one iterated provides the number.
                    if (temp.isNewItem() && "TN".equals(temp.getServiceTypeVal().getCode())) {
                        phoneNumberOrdered = (String)temp.getAttribute("Phone_Number");
                    }
                }
                if (phoneNumberOrdered != null && !"".equals(phoneNumberOrdered)) {
                    for (WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()) {
                        String contactNumber = wo.getContactNumber();
                        if (phoneNumberOrdered.equals(contactNumber)) {
                            IlMessage msg = new IlMessage(MsgImpl.ContactNoCannotBeSameAsTN);
                            IlSession.getSession().getMessageStack().push(msg);
                            return ErrorCode.errorCN;
                        }
                    }
                }
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            _log.error("NegotiateDueDate.checkContactNumber:"+e);
            // An exception here is logged and treated as success, so this check never blocks on
            // errors.
            return ErrorCode.successCN;
        }
    }

    /**
     * Check if any of the work order is scheduled in the schedule group.
     * @return boolean.
     */
    private boolean showNDD() {
        List scheduledWos = workOrdersInfo.getWorkOrdersScheduled();
        if (scheduledWos == null || scheduledWos.isEmpty()) {
            // The form is shown only when at least one work order is in the scheduled list.
            return false;
        }
        return true;
    }
    
    private boolean isNDDRequired() {
    	Boolean isNDDRequired = false;
    	AlRootSet rootSet = null;
    	AlRootSetHolder rootSetH = new AlRootSetHolder(rootSet);
    	getRootSet(rootSetH);
    	rootSet = rootSetH.value;
    	
    	// With a root set of any other type, or no root set, the activity is treated as not
    	// required.
    	if(rootSet != null && (Object) rootSet instanceof RootSetOsImpl)
    	{
    		RootSetOsImpl rootSetImpl = (RootSetOsImpl)(Object) rootSet;
    		List<OmOrderActionImpl> orderAction = getSynchronizedProcessObjects();
    		
        	for(OmOrderActionImpl oa :orderAction)
        	{
        		ActionTypeTP.ActionType actionType = oa.getOrderTypeNameVal();
        		
        		// RD order actions need an appointment only when TN is in their return method
        		// list. Others follow isTechRequired. The first order action that needs one
        		// decides.
        		if(ActionTypeTPImpl.RD.equals(actionType)) {
        			isNDDRequired = rootSetImpl.isReturnMethodInList(ReturnMethodTP.TN.getCode(), oa);
        		} else {
            		isNDDRequired = oa.isTechRequired();
        		}
        		
        		if(isNDDRequired) {
        			return isNDDRequired;
        		}
        	}
        }
    	
    	return isNDDRequired;
    }
    
   // This method retrieves the appoinment dates for Provide/Cessation OA's in the current order
    private ErrorCode prepareDataForAlignDateValidation(
		HashMap<ApItem, Date> apitemHashMap) {
    	Date date = null;

		List<OmOrderActionImpl> appoList = getOAsForAppointment();
        if (appoList == null || appoList.isEmpty()) {
            _log.info("No order actions found, which needs technician. Therefore, no need to check the due date alignment");
            // errorCN here leaves the map empty.
            return ErrorCode.errorCN;
        }
        
        for(WorkOrderDetails wo : workOrdersInfo.getWorkOrdersScheduled()) {
        	
        	String tzId = wo.getInstallationAddressTZ();
        	TimeZone customerZone = null;
        	if (StringUtil.isEmptyOrNull(tzId) == true) {
        		customerZone = TimeZone.getDefault();
        	} else {
        		// TimeZone.getTimeZone returns GMT, not the default zone, for an id it does not
        		// recognise.
        		customerZone = TimeZone.getTimeZone(tzId);
        	}
        	
        	// The appointment date is moved to end of day in the installation address zone, so it
        	// compares with SRDs as a whole day.
        	date = DateTimeImpl.toEndOfDayWithTimeZone(wo.getAppointmentDateAsDate(), customerZone);
    		
            for(Iterator relatedIterator = wo.getRelatedOrderActions().iterator(); relatedIterator.hasNext();) {
                OmOrderActionImpl oa =(OmOrderActionImpl) relatedIterator.next();
                // Inactive order actions get no entry, so their dates are not aligned.
                if (oa.getIsActiveVal() != BooleanValTP.FALSE ) {
                	apitemHashMap.put(oa.getAPITEM_RELVal(), date);
                }
            }
    	} 
		
        return ErrorCode.successCN;
    }

    private boolean isOrderContainMove(){
        Iterator childIterator;
        OmOrderActionImpl oa;

        ListSetHolder childrenH = new ListSetHolder();
        OmOrderHolder orderH = new OmOrderHolder();
        getOrder(orderH);
        orderH.value.getAllChildren(childrenH, false);
        for (childIterator = childrenH.value.iterator(); childIterator.hasNext();) {
            {
            oa =(OmOrderActionImpl) childIterator.next();
            if (oa.getOrderTypeNameVal() == ActionTypeTP.CM || oa.getOrderTypeNameVal() == ActionTypeTP.PV) {
                return true;
            }
            }
        }
        return false;
    }

    private ErrorCode setSRDandDDfromDominant(WorkOrdersInfo workOrdersInfo){
        Iterator childIterator;
        OmOrderActionImpl oa;

        ListSetHolder childrenH = new ListSetHolder();
        OmOrderHolder orderH = new OmOrderHolder();
        getOrder(orderH);
        orderH.value.getAllChildren(childrenH, false);
        OmOrderAction ceasePartOfMoveOA = null; 
        OmOrderAction providePartOfMoveOA = null; 
        for (childIterator = childrenH.value.iterator(); childIterator.hasNext();)
        {
            {
                oa =(OmOrderActionImpl) childIterator.next();
                _log.debug(">>NegotiateDueDate::setSRDandDDfromDominant - SRD before dom - "+ oa.getServiceRequiredDateVal());
                // Only order actions whose parent unit is another order action take dates from
                // that dominant. PR takes the PV's SRD for both SRD and DD.
                if(oa.getorder().getId().equals(oa.getParentOrderUnitIdVal())==false){
                	OmOrderAction dom=(OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId(oa.getParentOrderUnitIdVal());
                	
                	if(dom!=null && dom.getServiceRequiredDateVal() != null && dom.getDueDateVal() != null){
                		if (oa.getOrderTypeNameVal() == ActionTypeTP.PR && dom.getOrderTypeNameVal()==ActionTypeTP.PV) {
                			oa.setDueDateVal(dom.getServiceRequiredDateVal());	
                			oa.setServiceRequiredDateVal(dom.getServiceRequiredDateVal());
                			_log.debug(">>NegotiateDueDate::setSRDandDDfromDominant "+oa.getOrderUnitIdVal()+" - DD in PV - "+oa.getDueDateVal());
                		}
                		// A CE under a PV takes its dates from the cease part of the move: its DD
                		// when work orders exist, otherwise its SRD.
                		if (oa.getOrderTypeNameVal() == ActionTypeTP.CE && dom.getOrderTypeNameVal()==ActionTypeTP.PV) {
                			ApVersion myCeasepartOfMoveVersion = null;
                			myCeasepartOfMoveVersion = (ApItem) dom.getAPITEM_RELVal().getService_Move().getFromItem(null);
                			if(myCeasepartOfMoveVersion!=null){
                				OmOrderAction cmOA = myCeasepartOfMoveVersion.getOrderActionVal();
                				if(cmOA!=null){
                				if(workOrdersInfo!=null){
                					oa.setServiceRequiredDateVal(cmOA.getDueDateVal());
                					oa.setDueDateVal(cmOA.getDueDateVal());	
                					cmOA.setServiceRequiredDateVal(cmOA.getDueDateVal());
                				}else{
                					oa.setServiceRequiredDateVal(cmOA.getServiceRequiredDateVal());
                					oa.setDueDateVal(cmOA.getServiceRequiredDateVal());
                					cmOA.setDueDateVal(cmOA.getServiceRequiredDateVal());
                				}
                				_log.debug(">>NegotiateDueDate::setSRDandDDfromDominant "+oa.getOrderUnitIdVal()+" - CE in PV  - DD:"+oa.getDueDateVal()+ " SRD: "+oa.getServiceRequiredDateVal());
                				}else{
                					_log.debug("NegotiateDueDate:setSRDandDDfromDominant: Error - cmOA (cease part of move oa) is null ");
                				}
                			}else{
                				_log.debug("NegotiateDueDate:setSRDandDDfromDominant: Error - myCeasepartOfMoveVersion is null ");
                			}
                		}
                	}
                }
            	// The move partners found here stay set for the following iterations of the loop.
            	if(oa.getOrderTypeNameVal()==ActionTypeTP.PV ){
                	
                    ApItem moveFromItem = (ApItem) oa.getAPITEM_RELVal().getService_Move().getFromItem(null);
                    ceasePartOfMoveOA = moveFromItem != null ? moveFromItem.getOrderActionVal() : null; 
                    providePartOfMoveOA = oa.getAPITEM_RELVal().getOrderActionVal();
                }else if(oa.getOrderTypeNameVal()==ActionTypeTP.CM ){
                    if (oa.getAPITEM_RELVal().getService_Move().getMovedToItemVal() != null) { 
                        providePartOfMoveOA = ((ApItem) oa.getAPITEM_RELVal().getService_Move().getMovedToItemVal()).getOrderActionVal(); 
                        ceasePartOfMoveOA = oa.getAPITEM_RELVal().getOrderActionVal();
                    }
                }
            	
            	if ((oa.getOrderTypeNameVal() ==ActionTypeTP.CM||oa.getOrderTypeNameVal() ==ActionTypeTP.PV )){
            		_log.debug(">>NegotiateDueDate:Order Type : "+oa.getOrderTypeNameVal());
            		// With work orders, the cease part's SRD becomes its DD. The provide part's
            		// SRD becomes its DD only when the cease SRD is after the provide SRD, which
            		// is an overlapping move.
            		if(workOrdersInfo!=null){
            			_log.debug(">>NegotiateDueDate:CM:workOrdersInfo:set SRD=DD");
                        if(ceasePartOfMoveOA!=null && providePartOfMoveOA!=null ){
                        	ceasePartOfMoveOA.setServiceRequiredDateVal(ceasePartOfMoveOA.getDueDateVal());
                            //Set Service required Date and Due Date according to move over lap scenario
                            if(DateTime.compare(ceasePartOfMoveOA.getserviceRequiredDate(),providePartOfMoveOA.getserviceRequiredDate())>0){
                            	providePartOfMoveOA.setServiceRequiredDateVal(providePartOfMoveOA.getDueDateVal());
                            }else{
                            	ceasePartOfMoveOA.setDueDateVal(ceasePartOfMoveOA.getServiceRequiredDateVal());
                            }
                        }
            		}else{
            			_log.debug(">>NegotiateDueDate:CM:workOrdersInfo=null:set DD=SRD");
                		// Without work orders, both move parts keep their SRD and take it as DD.
                		if(ceasePartOfMoveOA!=null && providePartOfMoveOA!=null ){
                			ceasePartOfMoveOA.setDueDateVal(ceasePartOfMoveOA.getServiceRequiredDateVal());
                			providePartOfMoveOA.setDueDateVal(providePartOfMoveOA.getServiceRequiredDateVal());
                		}
            		}
            	
            		 _log.debug(">>NegotiateDueDate::setSRDandDDfromDominant "+oa.getOrderUnitIdVal()+" - SRD in dominent - "+oa.getServiceRequiredDateVal());
            		 _log.debug(">>NegotiateDueDate::setSRDandDDfromDominant - "+oa.getOrderUnitIdVal()+" DD in dominent - "+oa.getDueDateVal());
            	}
                if(oa.getIsActiveVal() != BooleanValTP.FALSE){ 
                    SynchronizationManager.getInstance().subscribeToSynchronization(oa);
                }
            }
        }
		return ErrorCode.successCN;
    }
    
    
	/**
     * Returns true if neither the product of the order action nor any of its sub components
     * needs a technician.
     * @param oaImpl - The order action.
     * @return boolean true if no technician is required.
     */
	public boolean isNonTechOrderAction(OmOrderActionImpl oaImpl) {
		ApItem product = oaImpl.getAPITEM_RELVal();
		if (isEligibleForWorkOrder(product) == false && 
				isAppointmentRequiredForSubComponents(product) == false) {
			return true;
		}
		return false;
	}
	
	/**
     * Sets the Due Date as Service Required date for the OAs where NDD is not required.
     * @param orderActions Order actions which do not need NDD.
     */
	public void setDueDateAsSRD(List<OmOrderActionImpl> orderActions) {
		
		for (OmOrderActionImpl orderAction : orderActions) {
			setDueDateOnOrderActionList(orderAction, orderAction.getServiceRequiredDateVal());
		}
	}
	
    public void setDueDateOnOrderActionList(OmOrderActionImpl upgradeOA, Date date) {
        OmOrderActionImpl oaImpl =  upgradeOA;
        ApTechImpl product = (ApTechImpl)oaImpl.getAPITEM_RELVal();
        
        TimeZone customerZone = null; 
    	if(product!=null && Utils.isNullOrEmpty(product.getTimeZoneIdVal()) == false){
    		// The product's own time zone id decides the end of day.
    		customerZone = TimeZone.getTimeZone(product.getTimeZoneIdVal());
    	}
    	
    	else{// in case of product == null set zone to default
    		customerZone = TimeZone.getDefault();
    	}
        
    	Date newDate = DateTimeImpl.toEndOfDayWithTimeZone(date, customerZone);  
    	oaImpl.setDueDateVal(newDate);
    }
    
	/**
     * Sets the Service Required date of the downgrade OAs to their billing cycle end date.
     * @param orderActions Downgrade order actions.
     */
	public void setSRDForDowngrade(List<OmOrderActionImpl> orderActions) {
		
		for (OmOrderActionImpl orderAction : orderActions) {
			orderAction.setServiceRequiredDateVal(orderAction.getm_BillCycleEndDate());
		}
	}

	/**
     * Filters all the upgrade OAs.
     * @return List of upgrade Order actions.
     */
	public List<OmOrderActionImpl> getAllUpgradeOAs(List<OmOrderAction> orderActions) {
		List<OmOrderActionImpl> upgradeOAs = new ArrayList<OmOrderActionImpl>();
		
		for (OmOrderAction orderAction : orderActions) {
			 if (!((OmOrderActionImpl)orderAction).isOrderActionDowngrade()) {
				 upgradeOAs.add((OmOrderActionImpl)orderAction);
			 }
		}
		return upgradeOAs;
		
	}
	
	/**
     * Filters all the downgarde OAs.
     * @return List of downgrade OAs.
     */
	public List<OmOrderActionImpl> getAllDowngradeOAs(List<OmOrderAction> orderActions) {
		List<OmOrderActionImpl> downgradeOAs = new ArrayList<OmOrderActionImpl>();
		
		for (OmOrderAction orderAction : orderActions) {
			 if (((OmOrderActionImpl)orderAction).isOrderActionDowngrade()) {
				 downgradeOAs.add((OmOrderActionImpl)orderAction);
			 }
		}
		return downgradeOAs;
		
	}
	

	/**
     * Filters all the upgrade order actions where no tech is required.
     * @return List of upgrade order actions.
     */
	public List<OmOrderActionImpl> getNonTechUpgradeOAs(List<OmOrderAction> orderActions) {
		List<OmOrderActionImpl> upgradeOAs = getAllUpgradeOAs(orderActions);
		List<OmOrderActionImpl> nonTechUpgradeOAs = new ArrayList<OmOrderActionImpl>();
		
		for (OmOrderActionImpl orderAction : upgradeOAs) {
			if (isNonTechOrderAction(orderAction)) {
				nonTechUpgradeOAs.add(orderAction);
			}
		}
		return nonTechUpgradeOAs;
	}

	/**
     * Validates if tech is required for any order action of the order.
     * @return boolean true if tech is required.
     */
	public boolean isTechRequiredForEntireOrder(List<OmOrderAction> orderActions) {

		for (OmOrderAction orderAction : orderActions) {
			if (isNonTechOrderAction((OmOrderActionImpl)orderAction) == false) {
				return true;
			}
		}
		return false;
	}
    
    /*
     * Validates if any of the order actions is relevant for the downgrade check. 
     */
    public boolean isDowngradeCheckNeeded(List<OmOrderAction> orderActions) {
    	// collectRelevantOAs may return null, which counts as no downgrade.
    	List<OmOrderActionImpl> downgardeOAs = collectRelevantOAs(orderActions);
    	return (!(downgardeOAs==null||downgardeOAs.isEmpty()));
    }
    
    /**
     * Method to determine the order action is of downgrade type or not.
     * 
     * They should be a CE order which is not a remorse order.And the SRD should be less than Billing Cycle
     * 
     * @param oa Order action.
     * 
     * @return boolean to Indicate the oa is relevant or not.
     * 
     */
    public static boolean isOARelevantForDowngrade(OmOrderActionImpl oa) {
        // Only downgrade check must be done for OA's that are relevant for downgrade check.
        if ((ActivityServicesImpl.isOARelevantForDowngradeCheck(oa) ||
             ((oa.getOrderTypeNameVal() == ActionTypeTP.CE) &&
              !(ApConstants.remorseReasonCodeCN.equals(oa.getReasonIdVal())))) &&
             (oa.isOrderActionDowngrade()) && (oa.getm_BillCycleEndDate() != null ) &&
            (oa.getm_BillCycleEndDate().after(oa.getserviceRequiredDate()))){
            return true;
        }
        return false;
    }
    
    /**
     * Collect the List of Order Actions, on which Downgrade Check needs to be invoked.
     * 
     * @param orderActions
     * @return List<OmOrderActionImpl> - returns the List, if orderActions are relevant for Downgrade Check.
     * 					returns null, if no orderActions are relevant for Downgrade Check.
     */
    public List<OmOrderActionImpl> collectRelevantOAs(List<OmOrderAction> orderActions) {
    	// null, not an empty list, is returned when nothing qualifies.
    	List<OmOrderActionImpl> downgardeOAs = null;
        for (Iterator iter = orderActions.iterator(); iter.hasNext();) {
        	OmOrderActionImpl oa = (OmOrderActionImpl) iter.next();
            if (isOARelevantForDowngrade(oa)) {
            	if (downgardeOAs == null) {
            		downgardeOAs = new ArrayList<OmOrderActionImpl>();
            	}
            	downgardeOAs.add(oa);
            	
            }
        }
    	return downgardeOAs;
    }
    
    /**
     * Takes a Date argument and returns the same date with a time
     * component of 23:59:59.
     * 
     * @param dateToPush
     * @return Date with a time component of 23:59:59
     */
    public Date pushDateToEOD(Date dateToPush) {
        Calendar c = Calendar.getInstance();
        // Only the hour, minute and second change, in the JVM default zone. Milliseconds are kept,
        // so 10:15:30.250 becomes 23:59:59.250.
        c.setTimeInMillis(dateToPush.getTime()); //set the epoch value
        c.set(Calendar.HOUR_OF_DAY, 23);         //set the time component to
        c.set(Calendar.MINUTE, 59);              //23:59:59
        c.set(Calendar.SECOND, 59);
        return c.getTime();
    }
    
    public ErrorCode downgradeCheck(List<OmOrderAction> orderActions) {
    	ErrorCode status =  ErrorCode.successCN;
    	// Reached from the first call in load only when no technician is needed. That path never
    	// reaches the branch that touches workOrdersInfo, which is still unset there.
    	if (getAllUpgradeOAs(orderActions).isEmpty()) {
    		// If all the order actions are of type downgrade, display message saying "All changes
    		// made maybe a result of down grade. Service is valid up to date D" and 
    		// then proceed. D is the bill cycle end date.
            IlMessage msg = new IlMessage(MsgImpl.ServicesDelayedCN, 
            						getBillingCycleDate(collectRelevantOAs(orderActions)).toString());
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.informationalCN;
    	} else {
    		// Get all Non technical upgrades.
    		List<OmOrderActionImpl> nonTechUpgradeOAs = getNonTechUpgradeOAs(orderActions);
    		if (!nonTechUpgradeOAs.isEmpty()) {
    			// "If OK is clicked set due date = SRD for the order action which doesn't require the tech".
    			// Confirmation to be shown in screen.
                IlMessage msg = new IlMessage(MsgImpl.UpgradeOAConfirmationCN, 
                						getProductsForDisplay(nonTechUpgradeOAs));
                IlSession.getSession().getMessageStack().push(msg);
                // confirmationCN asks the user for OK. isConfirmed() in save then decides whether
                // these order actions get DD = SRD or are handled as downgrades.
                return ErrorCode.confirmationCN;
    		} else {
    	    	if (isTechRequiredForEntireOrder(orderActions)) {
    	    		// Prune the order action having downgrade&upgrade combination.
    	    		// Request work order
    	    		// Follow NDD and pick up the date from NDD.
    	    		workOrdersInfo.setStartDateInCaseOfDowngrade();
    	    		status = workOrdersInfo.handleDowngradeUpgradeCombination();
    	    		if (status != ErrorCode.successCN) {
    	    			return status;
    	    		}
    	    	}
    		}
    	}
    	return status;
    }
    
    /**
     * The method is to retrieve the bill cycle end date of the downgrades.
     * 
     * These non upgrade orders(downgrades) are assumed to belong to some order 
     * and they shud belong to same order and have the same bill cycle end date.
     * 
     * Hence taking the bill cycle end date of any one of them sufficies.
     * 
     * The bill cycle end date is set to end of day.
     */
    
    private Date getBillingCycleDate(List<OmOrderActionImpl> orderActions) {
    	// The first non-null billing cycle end is used and pushed to end of day. The result is
    	// null when none is set.
    	for (Iterator iter = orderActions.iterator(); iter.hasNext();) {
    		OmOrderActionImpl oa = (OmOrderActionImpl) iter.next();
    		if (oa.getm_BillCycleEndDate() != null) {
    			 return pushDateToEOD(oa.getm_BillCycleEndDate());
    		 }    		
    	}
    	return null;
    }
    
    
    /**
	 * Collects all the products from the input list of order actions and returns
	 * a comma separated string that is used in the confirmation dialog. 
     * @param oas List of order actions.
     * @return String compipled set of products to be displayed.
     */
	public static String getProductsForDisplay(List<OmOrderActionImpl> oas) {
		StringBuffer productList = new StringBuffer();
		if ((oas == null) || (oas.isEmpty())) {
			return "";
		  }
		
		for (Iterator itr = oas.iterator(); itr.hasNext();) {
			OmOrderActionImpl oa = (OmOrderActionImpl) itr.next();
			// Names are joined with a bare comma, for example "A,B".
			if (productList.length() > 0)
				productList.append(",");				  
			productList.append(oa.getAPITEM_REL().getItemName());
		}
		return productList.toString();
	}
	
	
    
    public ErrorCode setSRDCase30daysPolicy() {
        ErrorCode status = ErrorCode.successCN;
        
        Date newSRD = calculateValidSRDFor30DaysPolicy();
        
        ListSetHolder oOrderActions = new  ListSetHolder(null);
        
        try
        {
            this.getOrderAction().getorder().getAllChildren(oOrderActions, true);
            
            for (Iterator iter = oOrderActions.value.iterator(); iter.hasNext(); )
            {
                OmOrderAction nextChild = (OmOrderAction) iter.next();
                ListSet apAssociations = nextChild.getAPITEM_REL().getAssociations(false, 
                        EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class, 
                                AssociationTypeTP.RE),
                                new TypedList(RoleTP.Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class) ,
                                true, APStatusTP.AC);
                
               
                // Only order actions whose product has active RE associations and whose SRD falls
                // before the 30-day date are moved. Each dominant item's order action gets the
                // same SRD and due date.
                if(newSRD.after(nextChild.getserviceRequiredDate()) && apAssociations.size() > 0)
                {
                    nextChild.setserviceRequiredDate(newSRD);
                    nextChild.setdueDate(newSRD);
                    
                    for(Iterator associationsIter = apAssociations.iterator(); associationsIter.hasNext();)
                    {
                        ApAssociation nextAssociation = (ApAssociation) associationsIter.next();
                        OmOrderAction nextOa = nextAssociation.getDominantItem().getOrderAction();
                        nextOa.setserviceRequiredDate(newSRD);
                        nextOa.setDueDate(newSRD); 
                    }
                }
            }
        }
        	catch (Exception e)
        {
        	 IlMessage msg = new IlMessage(3009, e, true);
             IlSession.getSession().getMessageStack().push(msg);
       
        	return ErrorCode.errorCN;
        }
        return status;
    }
    
    /*
     * Calculates the valid SRD for the 30 days policy: end of the current day in the customer's
     * time zone plus 30 days.
     */
    private Date calculateValidSRDFor30DaysPolicy()
    {
        Date validSRD = null;
        int noticeDays = _30_DAYS;
        Date date =DateTime.getDate();
        
        try
        {
        	ApTechImpl apItem =  ((ApTechImpl)getOrderAction().getAPITEM_RELVal());
            	String timeZone = null;
            	if(apItem != null && Utils.isNullOrEmpty(apItem.getTimeZoneIdVal()) == false)
            	{
            		timeZone = apItem.getTimeZoneIdVal();
            	}
            	
            // 1. Get Date, Timezone of Customer
            // 2. Convert Date into end of day for that Date with Timezone of Customer
            // 3. Add 30 Days.
            
        	DateFormat sdf = new SimpleDateFormat("dd/MM/yyyy");
        	String strDate = sdf.format(date);
        	Date idate = null;
        	
            // Formatting and parsing with dd/MM/yyyy drops the time of day in the JVM default zone
            // before the date is moved to end of day in the customer's zone.
            idate = sdf.parse(strDate);
          
            TimeZone tz = (timeZone != null) ? TimeZone.getTimeZone(timeZone) : TimeZone.getDefault();
            idate = DateTimeImpl.toEndOfDayWithTimeZone(idate, tz);
            Calendar cal = Calendar.getInstance(tz);
            cal.setTime(idate);
           
            // Calendar days are added in the customer's zone. For example, an end of day on 5
            // March becomes an end of day on 4 April.
            cal.add(Calendar.DATE, noticeDays);
            
            validSRD = cal.getTime();
            
        }
        catch (Exception e)
        {
        	IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
       }
        
        // The result is null when the calculation threw. In that case the 3009 message has already
        // been pushed.
        return validSRD;
    }
    
    private void alignInterceptMessageSRDToTNSRD(){
    	OmOrderActionImpl oa;

    	Iterator itr = (Iterator)getSynchronizedProcessObjects().iterator();
    	
    	while (itr.hasNext()) {
                        
			oa = (OmOrderActionImpl) itr.next();
			ApItem oaApItem = oa.getAPITEM_REL();
			//Check Item is Intercept Message SO and Order Action is Provide/Add
			if (oaApItem.getCATALOG_ITEM() != null && "Intercept_Message".equals(oaApItem.getCATALOG_ITEM().getCaptionVal()) && 
					(OaNameGroup.getInstance().isProvideOA(oa.getOrderTypeNameVal()))) { 
 				OmOrderActionImpl oaParent = (OmOrderActionImpl) OmOrderUnit.getOrderActionByUnitId(oa.getParentOrderUnitIdVal());
 				// The parent must be in the same order object, compared by identity, before its
 				// SRD is copied.
 				if(oaParent != null && oaParent.getorder() ==  oa.getorder())
 				{
 					oa.setServiceRequiredDateVal(oaParent.getServiceRequiredDateVal());	
 				}
			}
	  }
	}
}

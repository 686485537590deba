package mellano.oms.cust.ndd.connector;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.BusinessObject;
import mellano.epi.reflect.CacheUtility;
import mellano.epi.reflect.OnCreate;
import mellano.epi.util.params.ListHolder;
import mellano.oms.cust.aif.consumer.GetWorkOrderDetailsConsumer;
import mellano.oms.cust.aif.consumer.RequestAvailableAppointmentsConsumer;
import mellano.oms.cust.aif.consumer.RequestCancelAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestDetermineBestWFConsumer;
import mellano.oms.cust.aif.consumer.RequestDetermineOptionsConsumer;
import mellano.oms.cust.aif.consumer.RequestReserveAppointmentConsumer;
import mellano.oms.cust.aif.consumer.RequestTechnicianRequiredConsumer;
import mellano.oms.cust.ndd.NDDCommonVariables;
import mellano.oms.cust.ndd.ProductAppointmentDetails;
import mellano.oms.cust.ndd.WorkOrderDetails;
import mellano.oms.cust.ndd.WorkOrderStatusTp;
import mellano.oms.cust.nform.NFORMInfo;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Uti;
import mellano.oms.infra.domains.CaseExternalSystemTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osmediation.CrmCase;
import mellano.oms.osmediation.Interface;
import mellano.oms.osmediation.OmsCrmInterface;

import java.util.ArrayList;
import java.util.List;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Entry point for work order and appointment requests. Each operation builds a consumer, invokes
 * it and turns any exception into an error WOMStatus or a null result, so callers check the result
 * instead of catching.
 */
abstract public class AppointmentInterface extends Interface 
                                           implements BusinessObject, OnCreate {
    public static final String atch$AppointmentInterface$PrimaryKey = "ObjName";
    static private Log _log = LogManagerFactory.get().find(AppointmentInterface.class);

    static public Interface find(String objName) {

        return (Interface)DataManagerFactory.get().findByPrimaryKey(AppointmentInterface.class, objName);

    }

    static public Interface create(String objName)
                              throws DataManagerException{
        return (Interface)DataManagerFactory.get().
                          create(AppointmentInterface.class,
                                 objName);

    }

    /**
     * Shared instance, created lazily by getInstance.
     */
    static private volatile AppointmentInterface interfaceObj = null;

    /**
     * Get the NddAppointment.
     * @return Appointment.
     */
    static public AppointmentInterface getInstance() {
        // Returns null when creation fails, after pushing message 3009 onto the session message
        // stack.
        try {
            if (interfaceObj == null) {
                createInstance();
            }
            return interfaceObj;
        } catch(Exception ex) {
            IlMessage error = new IlMessage(3009,
                                            ex,true);
            IlSession.getSession().getMessageStack().push(error);
            return null;
        }
    }

    static private synchronized void createInstance(){
        // Checked again under the lock so concurrent first callers create only one instance.
        if(interfaceObj == null ){
            interfaceObj = (AppointmentInterface)Factory.CreateAnon(AppointmentInterface.class);
        }
        return;
    }
    
    /**
     * Marks the given work order cancelled only when the request succeeds. Its attributes are
     * written only if a stored record with that id exists.
     */
    public WOMStatus cancelWorkOrder(WorkOrderDetails woInfo) {

        try {
            WOMStatus status = null;
            RequestCancelAppointmentConsumer consumer = RequestCancelAppointmentConsumer.createAndInit();
            consumer.setWoDetails(woInfo);
            consumer.invoke();
            status = consumer.getStatus();
            // Update the status as Cancelled
            if (status.getStatus())
            	woInfo.setStatus(WorkOrderStatusTp.CA.getCode());
            
            DataManager dm = DataManagerFactory.get();
            // Storage errors are only logged; the request status is still returned.
            try {
                WorkOrderDetails woDB = 
                  (WorkOrderDetails)dm.queryByPrimaryKey(WorkOrderDetails.class, woInfo.getWorkOrderId());
                if (woDB != null) {
                	dm.writeTransactionBegin();
                	try {
                		dm.updateAttributes(woInfo, woInfo.getDeterminedAttributes());
                	} finally {
                		dm.writeTransactionEnd();
                	}
                	// The copy read before the update is evicted so later lookups reload it.
                	CacheUtility.remove(woDB);
                }
            } catch (Exception ex) {
                _log.info(ex.getMessage());
            }
            
            
            return status;
            
        } catch (Exception e) {
            _log.info(e.getMessage());
            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, e.getMessage()));
        }
    }
    
    public WOMStatus technicianRequired(OmOrderActionImpl oa) {

        try {
        	WOMStatus status = null;
            RequestTechnicianRequiredConsumer consumer = RequestTechnicianRequiredConsumer.createAndInit();
            consumer.setOa(oa);
            consumer.invoke();
            status = consumer.getStatus();
            return status;
        } catch (Exception e) {
            _log.info(e.getMessage());
            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, e.getMessage()));
        }
    }
    
    /**
     * On success marks the work order reserved. If the response carries a different id, the old
     * work order is cancelled and woInfo takes the returned id.
     */
    public WOMStatus reserveAppointment(WorkOrderDetails woInfo, NDDCommonVariables comm) {

        try {
        	WOMStatus status = null;
            RequestReserveAppointmentConsumer consumer = RequestReserveAppointmentConsumer.createAndInit();
            consumer.setWoDetails(woInfo);
            consumer.setComm(comm);
            consumer.invoke();
            status = consumer.getStatus();
            // Update the status as RESERVED
            if (status.getStatus()) 
            	woInfo.setStatus(WorkOrderStatusTp.RE.getCode());
            
            // A different work order id was returned: cancel the old one and take over the new id
            String retWoId = status.getId();
            String oldWoId = woInfo.getWorkOrderId();
            if (retWoId != null && !oldWoId.equals(retWoId)) {
            	// Sales: nothing changes unless the returned work order already exists, and only
            	// an order action it shares with woInfo triggers the cancel and the id switch.
            	if (comm.getIsSales()) {
            		WorkOrderDetails wod = WorkOrderDetails.find(retWoId);
            		if (wod != null) {
		            	// iterate over the existing list of the returned work order
		            	List<OmOrderActionImpl> oldList = wod.getRelatedOrderActions();
		            	if (!oldList.isEmpty()) {
		            		for (OmOrderActionImpl oaFromOld : oldList) {
		            			if (woInfo.getRelatedOrderActions().contains(oaFromOld)) {
			            			// The copy still holds the old id, so the cancel targets the
			            			// old work order before woInfo switches to the returned id.
			            			if (oldWoId.equals(woInfo.getWorkOrderId())) {
			            			WorkOrderDetails woToBeCancelled = WorkOrderDetails.createTemporary();
			            			Uti.copyMem(woToBeCancelled, woInfo);
			            			cancelWorkOrder(woToBeCancelled);
			            			woInfo.setWorkOrderId(retWoId);
			            			}
		            			} else {
		            				// Remove this order action from this woInfo
		            				woInfo.removeRelatedOrderAction(oaFromOld);
		            			}
		            		}
		            	} 
            		}
            	} else {
					WorkOrderDetails woToBeCancelled = WorkOrderDetails.createTemporary();
					Uti.copyMem(woToBeCancelled, woInfo);
					cancelWorkOrder(woToBeCancelled);
					woInfo.setWorkOrderId(retWoId);
            	}
            }
            
            return status;
            
        } catch (Exception e) {
        	// Any failure also raises a CRM case for the order before the error status is
        	// returned.
        	createCrmCaseInCrm("Exception occured " + e.getMessage(), woInfo);
            _log.info(e.getMessage());
            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, e.getMessage()));
        }
    }
    
    public WOMStatus requestAvailableAppointment(WorkOrderDetails woInfo, NDDCommonVariables comm, ListHolder timeSlotH) {

        try {
            WOMStatus status = null;
            RequestAvailableAppointmentsConsumer consumer = RequestAvailableAppointmentsConsumer.createAndInit();
            consumer.setWoDetails(woInfo);
            consumer.setComm(comm);
            consumer.invoke();
            // The holder is filled before the status is read, so it is set even when the status
            // reports failure; on exception it is left untouched.
            timeSlotH.value = consumer.getTimes();
            
            status = consumer.getStatus();
            return status;
            
        } catch (Exception e) {
        	createCrmCaseInCrm(e.getMessage(), woInfo);
            _log.info(e.getMessage());
            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, e.getMessage()));
        }
    }
    
    public WOMStatus determineBestWorkForce(List<WorkOrderDetails> inWorkOrders, NDDCommonVariables comm, ListHolder outWorderOrdersH) {

        try {
            RequestDetermineBestWFConsumer consumer = RequestDetermineBestWFConsumer.createAndInit();
            consumer.setComm(comm);
            consumer.setInWorkOrders(inWorkOrders);
            consumer.invoke();
            List<WorkOrderDetails> outWorkOrders = consumer.getOutWorkOrders();
            WOMStatus status = consumer.getStatus();
            // On a failed response the output holder is not set.
            if (!status.getStatus()){
                return status;
            }
            for (WorkOrderDetails wo : outWorkOrders) {
                // The copy runs first because it overwrites the status with the input's. After it,
                // any work order not reserved is set to VA.
                copyUnusedValuesForBWF(inWorkOrders, wo);
                if (!WorkOrderStatusTp.RE.getCode().equals(wo.getStatus()))
				wo.setStatus(WorkOrderStatusTp.VA.getCode());
                wo.calculateAndSetEarliestSchedulableDate(null);
            }
            outWorderOrdersH.value = outWorkOrders;
            
            List<WorkOrderDetails> woToCancel = new ArrayList<WorkOrderDetails>();
            for (WorkOrderDetails inwo : inWorkOrders) {
            	boolean exists = false;
            	// Inputs with a null or blank id are never cancelled.
            	if (inwo.getWorkOrderId() != null && !"".equals(inwo.getWorkOrderId().trim())) {
	            	for (WorkOrderDetails outwo : outWorkOrders) {
	            		if (inwo.getWorkOrderId().equals(outwo.getWorkOrderId()))
	            			exists = true;
	            	}
	            	if (!exists && !WorkOrderStatusTp.RE.getCode().equals(inwo.getStatus()) 
								&& !WorkOrderStatusTp.NW.getCode().equals(inwo.getStatus())) {
	            		woToCancel.add(inwo);
	            	}
            	}
            }
            // Cancel the input work orders that were not returned and are neither reserved nor new
            for (WorkOrderDetails cancelWo : woToCancel) {
            	AppointmentInterface inter = AppointmentInterface.getInstance();
            	// status ends up holding the last cancel's result, so an earlier failed cancel is
            	// hidden by a later success. With nothing to cancel, the best work force status is
            	// returned.
            	status = inter.cancelWorkOrder(cancelWo);
            }
            
            return status;
        } catch (Exception ex) {

            IlMessage morg = new IlMessage(3009,
                                           ex,true);
            IlSession.getSession().getMessageStack().push(morg);
            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, ex.getMessage()));
        }   
    } // determineBestWorkForce

    // Copies the values the best work force response doesn't carry from the matching input work order
    private void copyUnusedValuesForBWF(List<WorkOrderDetails> inWorkOrders, WorkOrderDetails wo) {
        WorkOrderDetails woInput = null;
        for (WorkOrderDetails woTmp : inWorkOrders) {
            // Matching is by work order id. An output work order with a null id throws here, and
            // the caller turns that into an error status.
            if (wo.getWorkOrderId().equals(woTmp.getWorkOrderId())) {
                woInput = woTmp;
                break;
            }
        }
        if (woInput != null) {
            wo.setStatus(woInput.getStatus());
            wo.setStartDate(woInput.getStartDate());
            wo.setSpecificDateRequested(woInput.getSpecificDateRequested());
            wo.setNotifyEarlyAppointment(woInput.getNotifyEarlyAppointment());
            wo.setAppointmentDate(woInput.getAppointmentDate());
            wo.setAppointmentTimeSlot(woInput.getAppointmentTimeSlot());
            wo.setContactNumber(woInput.getContactNumber());
            wo.setInstallationAddressId(woInput.getInstallationAddressId());
            wo.setOrderNotes(woInput.getOrderNotes());
            wo.setPreferedTime(woInput.getPreferedTime());
            wo.setReminder(woInput.getReminder());
            wo.setSamKey(woInput.getSamKey());
            wo.setInstallationAddressTZ(woInput.getInstallationAddressTZ());
            wo.setDayWeek(woInput.getDayWeek());
            wo.setEarlyStartTime(woInput.getEarlyStartTime());
            wo.setLatestStartTime(woInput.getLatestStartTime());
        } else {
            // With no matching input, the contact number falls back to the default. Address, sam
            // key and time zone come from the first product's order action, whose APITEM_REL must
            // be an ApTechImpl.
            wo.setContactNumber(wo.getDefaultContactNumber());
            List<ProductAppointmentDetails> prodDetails = wo.getProductDetails();
            if (prodDetails != null && !prodDetails.isEmpty()) {
                String oaId = prodDetails.get(0).getOrderActionId();
                OmOrderActionImpl oaImpl = (OmOrderActionImpl)OmOrderActionImpl.findAnyOrderActionByID(oaId);
                if (oaImpl != null) {
                    wo.setInstallationAddressId(oaImpl.getAPITEM_RELVal().getInstallationAddressIdVal());
                    wo.setSamKey(((ApTechImpl)oaImpl.getAPITEM_REL()).getmSamKey());
                    wo.setInstallationAddressTZ(((ApTechImpl)oaImpl.getAPITEM_REL()).getTimeZoneIdVal());
                }
            }
        }
    }
     
    
    /**
     * Returns null on failure, after pushing message 3009.
     */
    public String getTechStatus(String woId, boolean detail) {
        try {
        	
        	GetWorkOrderDetailsConsumer consumer = GetWorkOrderDetailsConsumer.createAndInit();
            consumer.setWoId(woId);
            consumer.setDetail(detail);
            consumer.invoke();
            String techStatus = consumer.getTechStatus();
            return techStatus;
        	
        } catch (Exception ex) {
            IlMessage error = new IlMessage(3009,
                                            ex,true);
            IlSession.getSession().getMessageStack().push(error);

            return null;
        }
    }

    /**
     * Raises an error-severity CRM case against the work order's order. A failed order lookup
     * returns its own code and creates no case. A failed creation or any exception returns
     * errorCN.
     */
    public ErrorCode createCrmCaseInCrm(String msgText, WorkOrderDetails wo) {
        try {

            OmOrder order = null;

            OmOrderHolder omOrderHolder = new OmOrderHolder();
            ErrorCode errorCode = OmOrder.getOrderByUnitId(wo.getOrderId(), true, omOrderHolder);
            if (errorCode != ErrorCode.successCN)
                return errorCode;
            order = omOrderHolder.value;

            CrmCase crmCase =CrmCase.createAndInitNewCrmCase(
                    msgText, // description text
                    ErrorCode.errorCN, // severity
                    order.getCustomerIdVal(), // customer unit identifier
                    order.getcontactId(), // contact identifier
                    CaseExternalSystemTP.Provisioning // the external system identifier
            );

            errorCode = OmsCrmInterface.getOmsCrmInstance().createCase(crmCase, order);
            if (errorCode != ErrorCode.successCN) {
                if(_log.canLogInfo()) _log.info("CRM case creation failed.");
                return ErrorCode.errorCN;
            }

            return ErrorCode.successCN;
        } catch (Exception ex) {
            IlMessage error = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(error);
            return ErrorCode.errorCN;
        }
    }
    
    public WOMStatus requestDetermineOptions(NFORMInfo workNFORMInfo, ListHolder orderActionList) {

        try {
            RequestDetermineOptionsConsumer consumer = RequestDetermineOptionsConsumer.createAndInit();
            consumer.setWorkNFORMInfo(workNFORMInfo);
            consumer.invoke();
            WOMStatus status = consumer.getStatus();
            // The options are set even when the status reports failure.
            orderActionList.value = consumer.getOrderActionOptions();
            return status;
            
            
        } catch (Exception ex) {
            IlMessage error = new IlMessage(3009,
                                            ex,true);
            IlSession.getSession().getMessageStack().push(error);

            return WOMStatus.createErrorStatus(new IlMessage(MsgImpl.FreeTextServiceErrorCN, ex.getMessage()));
        }
    }

}

/*
 * Extends CPE request delivery with prepaid port-in CAP handling and with equipment attributes
 * stamped at save. populatePrepaidPortinInfo scans the synchronized order actions and fills
 * mPortinCompList and mCAPByMSISDNMap, and loadActivityData sets mIsCAPVisible when that list is
 * non-empty. Manual completion and handlePrepaid validate the CAP values, and
 * savePrepaidPortinInfo writes them back onto the components' CAP attribute. save also sets
 * OrderActionID and EquipmentDeliveryDate on new equipment components. checkRules runs the parent
 * rules for each synchronized activity, with the session's current activity switched to it.
 */
package mellano.oms.affiliate.osact.foundation;

import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.oms.affiliate.apcore.rule_services.rules.RulesImplementationAffiliate;
import mellano.oms.ahi.NegotiableActivity;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.CPERequestDelivery;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.prepaid.PrepaidKitInfo;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.PaymentCategoryTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.CapAndMsisdn;
import mellano.oms.omsinterface.Equipments;
import mellano.oms.omsinterface.UpdateCPEDetailsRequest;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.phd.infra.UtilsPHD;

import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import mellano.oms.cust.infra.MsgImpl;

public abstract class CPERequestDeliveryAffiliate extends CPERequestDelivery
{
    public static final String atch$CPERequestDeliveryAffiliate$PrimaryKey = "ObjName";

    /**
     * Set only by loadActivityData and never reset there; it gates CAP validation in
     * validateManualCompletionInput and CAP saving in save.
     */
    private boolean mIsCAPVisible = false;
    /**
     * Keyed by each port-in component's Ported_Number. The value is null when the component's CAP
     * is "unknown", and a later component with the same number overwrites an earlier entry.
     */
    private Map<String, String> mCAPByMSISDNMap = new HashMap<String, String>();
    /**
     * Holds the port-in components whose Number_Original_Type equals the PRE payment category
     * code; these are the items that receive a CAP attribute on save.
     */
    private List<ApItem> mPortinCompList = new LinkedList<ApItem>();

    /**
     * Setter method for mIsCAPVisible.
     * @param iVal
     */
    public void setmIsCAPVisible(boolean iVal)
    {
        this.mIsCAPVisible = iVal;
    }

    /**
     * Getter method for mIsCAPVisible.
     * @return mIsCAPVisible
     */
    public boolean getmIsCAPVisible()
    {
        return this.mIsCAPVisible;
    }

    /**
     * Setter method for mCAPByMSISDNMap.
     * @param iVal
     */
    public void setmCAPByMSISDNMap(Map iVal)
    {
        // Replaces the map as a whole with a raw Map. The validation and save methods read
        // whatever it holds, but the next populatePrepaidPortinInfo call discards it.
        this.mCAPByMSISDNMap = iVal;
    }

    /**
     * Getter method for mCAPByMSISDNMap.
     * @return mCAPByMSISDNMap
     */
    public Map getmCAPByMSISDNMap()
    {
        return this.mCAPByMSISDNMap;
    }

    /**
     * Load activity initial data.
     * @return the status of the load: ErrorCode.successCN or ErrorCode.errorCN.
     */
    @SuppressWarnings("unchecked")
    @Override
    protected ErrorCode loadActivityData()
    {
        // The parent load runs first, and a failing status is returned unchanged without the
        // port-in scan.
        ErrorCode stat = super.loadActivityData();
        if (stat != ErrorCode.successCN)
        {
            return stat;
        }
        
        populatePrepaidPortinInfo(getSynchronizedProcessObjects());
        if (Utils.isNotEmpty(mPortinCompList))
        {
            // With no prepaid port-in component the flag stays as it was, so CAP checks stay off.
            mIsCAPVisible = true;
        }
        
        return ErrorCode.successCN;
    }

    protected void populatePrepaidPortinInfo(List<OmOrderAction> iSyncOaList)
    {
        // Both collections are replaced rather than cleared, so repeated calls never accumulate
        // entries and any earlier CAP edits in the map are lost.
        mPortinCompList = new LinkedList<ApItem>();
        mCAPByMSISDNMap = new HashMap<String, String>();

        ApTechImpl mainItem = null;
        ApTechImpl portInComponent = null;
        for (OmOrderAction orderAction : iSyncOaList)
        {
            // Only provide-install actions are scanned, and any other action type is skipped.
            if (ActionTypeTPImpl.PI != orderAction.getOrderTypeNameVal())
            {
                continue;
            }
            mainItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
            String portInAttributeCaption = "PORT_IN";
            //For fixed product, the port in component has different caption, so it is different, use different string for it to get pcomponent
            if (!((OmOrderActionImpl) orderAction).isWireless())
            {
                portInAttributeCaption = "Port_In_F_TEL";
            }
            portInComponent = mainItem.getComponentByCaption(portInAttributeCaption);
            if (portInComponent == null)
            {
                continue;
            }

            String numberOriginalType = (String) portInComponent.getAttribute("Number_Original_Type");
            if (PaymentCategoryTP.PRE.getCode().equals(numberOriginalType))
            {
                mPortinCompList.add(portInComponent);

                String atrCAPID = (String) portInComponent.getAttribute("CAP");
                String atrMSISDN = (String) portInComponent.getAttribute("Ported_Number");
                // Storing null for "unknown" makes validateCAP report the CAP as missing rather
                // than run the format check. For example, CAP "unknown" with Ported_Number N gives
                // N -> null, and validation pushes CAPMissingCN.
                if ("unknown".equals(atrCAPID))
                {
                    mCAPByMSISDNMap.put(atrMSISDN, null);
                }
                else
                {
                    mCAPByMSISDNMap.put(atrMSISDN, atrCAPID);
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ErrorCode validateManualCompletionInput(String fulfillmentOption)
    {
        ErrorCode stat = super.validateManualCompletionInput(fulfillmentOption);
        if (stat != ErrorCode.successCN)
        {
            return stat;
        }
        // When no prepaid port-in is involved, only the parent validation applies.
        if (!mIsCAPVisible)
        {
            return ErrorCode.successCN;
        }

        // The loop stops at the first invalid CAP, so at most one CAP message is pushed per call.
        for (Map.Entry<String, String> entry : mCAPByMSISDNMap.entrySet()) {
            if (!validateCAP(entry.getValue()))
            {
                return ErrorCode.errorCN;
            }
        }

        return ErrorCode.successCN;
    }

    protected boolean validateCAP(String iCAP)
    {
        // The missing check comes first, so a null or empty value never reaches the format rule.
        if (Utils.isNullOrEmpty(iCAP))
        {
            IlMessage msg = new IlMessage(MsgImpl.CAPMissingCN);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
        // The format rule is delegated to the affiliate rules implementation, and a failure pushes
        // InvalidCAPCN.
        if (!RulesImplementationAffiliate.getInstanceAffiliate().isCAPFormatValid(iCAP))
        {
            IlMessage msg = new IlMessage(MsgImpl.InvalidCAPCN);
            IlSession.getSession().getMessageStack().push(msg);
            return false;
        }
        return true;
    }

    /**
     * Saves the Activity data.
     * @param oCompletionStatus the status to be updated with SUCCESS or FAILURE.
     * @return the status of the save: ErrorCode.successCN or
     *         ErrorCode.errorCN.
     */
    @SuppressWarnings("unchecked")
    @Override
    public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
    {
        // The parent save always runs first. For DTH or TFI actions its status is returned
        // directly, even on success, which skips CAP saving and equipment stamping.
        ErrorCode stat = super.save(oCompletionStatus);
        
        boolean isDTHorTFIFlow = (((OmOrderActionImpl)this.getorderActionRef()).isDTH() || ((OmOrderActionImpl)this.getorderActionRef()).isTFI());
        if( isDTHorTFIFlow) return stat;
        
        if (stat != ErrorCode.successCN)
        {
            return stat;
        }
        // CAP values are written only when loadActivityData found port-in components, and a
        // failure there ends the save.
        if (mIsCAPVisible)
        {
            stat = savePrepaidPortinInfo();
            if (stat != ErrorCode.successCN)
            {
                return stat;
            }
        }
        
        //for new equipment components, populate the OrderActionID and EquipmentDeliveryDate attributes
        List<RuleAuxMethodsInterface> allEqComps = null;
        List<OmOrderAction> oaList = (List) getSynchronizedProcessObjects();
        ApTechImpl apItem = null;
        String fulfillmentOption = null;
        
        for (OmOrderAction oa : oaList) {
            apItem = (ApTechImpl) oa.getAPITEM_RELVal();
            allEqComps = EPCDependentServices.getInstance().retrieveEquipmentComponents(apItem);            
            // The fulfillment option comes from the sync group criteria, so it is the same for
            // every order action in this loop.
            fulfillmentOption = this.getFoFromCriteria(this.getSyncGroup().getCriteriaVal());
            if (!UtilsPHD.getInstance().isEmpty((List) allEqComps)) 
            {
              for (RuleAuxMethodsInterface curItem : allEqComps) {
                curItem = (ApTechImpl) curItem;
                // Equipment attributes are set only for the CO and IS fulfillment options, and
                // only on newly added components.
                if (FulfillmentOptionsTP.CO.getCode().equals(fulfillmentOption) || FulfillmentOptionsTP.IS.getCode().equals(fulfillmentOption))
                {
                  if ((null != curItem) &&  curItem.isNewItem())    
                  {
                    //set OrderActionID attribute
                    String orderActionId = ((ApTechImpl) curItem).getOrderActionIdVal();
                    curItem.setAttribute("OrderActionID", orderActionId);
                    
                    //set EquipmentDeliveryDate attribute
                    Date srd = ((ApTechImpl) curItem).getServiceRequestDate();
                    curItem.setAttribute("EquipmentDeliveryDate", srd);
                    
                    //handle change plan
                    if (ActionTypeTPImpl.CH.getCode().equals(oa.getOrderTypeNameVal().getCode()))
                    {
                        RuleAuxMethodsInterface removedEquipment = UtilsImpl.getInstance().getRemovedEquipment(apItem);
                        if (null != removedEquipment)
                        {
                            String oldMake = (String) removedEquipment.getAttribute("Make");
                            String newMake = (String) curItem.getAttribute("Make");
                            String oldModel = (String) removedEquipment.getAttribute("Model");
                            String newModel = (String) curItem.getAttribute("Model");
                            if (oldMake.equals(newMake) && oldModel.equals(newModel))
                            {        
                                orderActionId = (String) removedEquipment.getAttribute("OrderActionID");
                                if (StringUtil.isEmptyOrNull(orderActionId))
                                {
                                    orderActionId = ((ApTechImpl) removedEquipment).getOrderActionIdVal();
                                }
                                curItem.setAttribute("OrderActionID", orderActionId);
                            }
                        }
                    }
                  }
                }
              }
            }
        }  
        // Once port-in saving has passed, success is returned whatever the equipment loop set.
        return ErrorCode.successCN;
    }

    protected ErrorCode savePrepaidPortinInfo()
    {
        // An empty map or empty component list counts as an error, which save reports and
        // handlePrepaid ignores.
        if (mCAPByMSISDNMap == null || mCAPByMSISDNMap.isEmpty() || Utils.isNullOrEmpty(mPortinCompList))
        {
            return ErrorCode.errorCN;
        }

        String msisdn = null;
        String CAPstr = null;
        // Each component gets the map value for its Ported_Number, which is null when that entry
        // is null or absent.
        for (ApItem item : mPortinCompList) {
            msisdn = (String) item.getAttribute("Ported_Number");
            CAPstr = mCAPByMSISDNMap.get(msisdn);
            item.setAttribute("CAP", CAPstr);
        }
        return ErrorCode.successCN;
    }

    @SuppressWarnings("unchecked")
    @Override
    protected ErrorCode handlePrepaid(List<Equipments> equipmentsList, UpdateCPEDetailsRequest iUpdateCPERequest)
    {
        // The map is rebuilt from the current order actions, and the request's CAP/MSISDN pairs
        // then override entries by key.
        populatePrepaidPortinInfo(getSynchronizedProcessObjects());
        if (!Utils.isNullOrEmpty(mPortinCompList))
        {
            TypedList list = new TypedList(CapAndMsisdn.class, (List) iUpdateCPERequest.getCapAndMsisdn());

            for (Iterator it = list.iterator(); it.hasNext();) {
                CapAndMsisdn entry = (CapAndMsisdn) it.next();

                // An invalid CAP in the request returns errorCN before the parent handlePrepaid
                // runs, so nothing further is processed.
                if (!validateCAP(entry.getvalue()))
                {
                    return ErrorCode.errorCN;
                }
                mCAPByMSISDNMap.put(entry.getkey(), entry.getvalue());
            }
        }

        ErrorCode stat = super.handlePrepaid(equipmentsList, iUpdateCPERequest);
        if (stat != ErrorCode.successCN)
        {
            return stat;
        }

        if (!Utils.isNullOrEmpty(mPortinCompList))
        {
            // The status of savePrepaidPortinInfo is not checked here, so success is returned
            // after a successful parent call.
            savePrepaidPortinInfo();
        }
        return ErrorCode.successCN;
    }

    @Override
    protected boolean isUpdateMSISDNRequired(ActionTypeTP.ActionType iOrderActionType)
    {
        // Provide-install returns false and every other action type returns true.
        if (ActionTypeTPImpl.PI == iOrderActionType)
        {
            return false;
        }
        return true;
    }

    @Override
    protected ErrorCode validatePreactivatedKitHook(PrepaidKitInfo iPreKitObj, ActionTypeTP.ActionType iOrderActionType)
    {
        IlMessage msg = null;

        // For provide-install, a multi-line kit is rejected. In manual mode without confirmation,
        // confirmationCN asks the user to confirm the MSISDN replacement, and a confirmed kit
        // passes.
        if (ActionTypeTPImpl.PI == iOrderActionType)
        {
            if (iPreKitObj.getIsMultiLine() == 1)
            {
                msg = new IlMessage(MsgImpl.SerialNumValidationErrorCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
            else if (isManualMode && ! getIsConfirmedVal())
            {
                msg = new IlMessage(MsgImpl.MSISDNReplaceConfirmCN);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.confirmationCN;
            }
        }

        return ErrorCode.successCN;
    }
    
    @Override
    protected ErrorCode handleSIMComponentsForMigrateHook(List<ApItem> simComponentList)
    {
        ErrorCode status = ErrorCode.successCN;
        Map<OmOrderAction, DispResource> oAResourceMapForMigrate = null;
        
        try
        {
            //populate data for call to handleResources()
            oAResourceMapForMigrate = ActivityServicesImpl.orderActionResourceMapForMigrate(simComponentList);
            // A null or empty resource map leaves the status as success, and no resource handling
            // is done.
            if (oAResourceMapForMigrate != null && !oAResourceMapForMigrate.isEmpty())
            {
              //call handleResources()
              status = callHandleResourcesService(oAResourceMapForMigrate);
              
              if(status != ErrorCode.successCN)
              {
                //if handleResources fails, replace the messages with a specific one
                IlMessage msg = new IlMessage(1000356);
                // The stack is cleared so the single 1000356 message replaces whatever the failed
                // call pushed.
                IlSession.getSession().getMessageStack().clear();
                IlSession.getSession().getMessageStack().push(msg);
              }
            }
        }
        catch (IllegalArgumentException ex)
        {
            // Only IllegalArgumentException is turned into message 3009 and errorCN, and other
            // exceptions propagate to the caller.
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            status = ErrorCode.errorCN;
        }
        return status;
    }

    @SuppressWarnings("unchecked")
    @Override
    public ErrorCode checkRules() 
    { 
        ErrorCode returnStatus;
        ErrorCode theWorstStatus = ErrorCode.successCN; 
        List<NegotiableActivity> syncActivities = getSynchronizedActivities();
        for (Iterator it = syncActivities.iterator(); it.hasNext();) 
        { 
            NegotiableActivity syncActivity = (NegotiableActivity) it.next(); 
            // The session's activity is switched before each activity's rules run, so rule code
            // sees that activity as current. The cast requires each synchronized activity to be a
            // CPERequestDeliveryAffiliate.
            IlSession.getSession().setActivityVal(syncActivity); 
            returnStatus = ((CPERequestDeliveryAffiliate) (Object) syncActivity).checkRulesBase(); 
            // The most severe status seen so far is kept, so a single error decides the result.
            theWorstStatus = ApControllerImpl.computeMostSevereSeverity(theWorstStatus, returnStatus); 
        } 
        returnStatus = theWorstStatus;
        // The session's activity is restored to this activity after the loop.
        IlSession.getSession().setActivityVal(this); 
        return returnStatus; 
    } 
    /**
     * A super call can be made only on this instance, so this helper lets checkRules reach the
     * parent rules of other synchronized instances.
     */
    private ErrorCode checkRulesBase()
    {
        return super.checkRules();
    }
}

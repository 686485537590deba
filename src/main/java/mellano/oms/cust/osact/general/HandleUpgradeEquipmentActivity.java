/*
 * Turns an equipment-replace upgrade order action into a new provide order that re-offers the
 * customer's previous offer. run() checks for that case and sets mProduct, then
 * setOrderingContext() fills mOrderContext. handleUpgradeEquipRO() then either skips for lost or
 * stolen reasons or goes on. createDataForProvide() builds mOfferToProvide from the previous
 * offer's catalog ID, and createAndSubmitProvideOrder() builds the order input, copying removed
 * equipment and SIM attributes plus a new MSISDN, and submits it. The three fields are set in that
 * order and read by the later steps, and the final error code decides whether the activity
 * completes as Success or Failure.
 */
package mellano.oms.cust.osact.general;

import mellano.bpm.StepInst;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.Activity;
import mellano.ofc.process.ActivityManager;
import mellano.oms.ahi.AutomaticActivity;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersion;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.lightweight.order.LWCreateAndSubmitOrderDataServiceImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.services.order.CreateAndSubmitOrderInnerService;
import mellano.oms.cust.services.order.CreateAndValidateOfferService;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderOutput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;

import java.util.Iterator;

public abstract class HandleUpgradeEquipmentActivity extends AutomaticActivity
{

    /**
    * Name of the PK attribute for this implementation class
    */
    public static final String atch$CreateProvideDuringUpgradeEquipment$PrimaryKey = "ObjName";
    /**
     * An instance of <code>mellano.epi.log.Log</code> is created with the specified class name for logging
     */
    private static final Log log_CN = LogManagerFactory.get().find( HandleUpgradeEquipmentActivity.class );


    /**
     * Product item of the order action, set in run() only for the replace case;
     * getDataForCreateOrderService() reads its customer ID.
     */
    protected ApTechImpl mProduct = null;

    /**
     * Offer built by createDataForProvide() and passed to the order data helper; it is not
     * assigned when offer creation returns errorCN.
     */
    protected ImplementedOffer mOfferToProvide = null;
    /**
     * Ordering context from setOrderingContext(), given to both the offer creation service and the
     * order submission service.
     */
    protected OrderingContext mOrderContext = null;


     /**
     * Static method used to run the activity
     * 
     * @param instance of StepInst
     */
    public static void run( StepInst i_pIStepInst )
    {
       // Delegates to the activity manager for the given step instance.
       ActivityManager.getInstance().runActivity( i_pIStepInst );
    }


    @Override
    public ErrorCode run( BooleanHolder oCompleteActivity, ActivityCompletionStatusHolder oCompletionStatus )
    {
        ErrorCode retCode = ErrorCode.successCN;

        // Only equipment-replace order actions do work here; for any other action retCode stays
        // successCN, so the activity completes as Success without creating an order.
        if( ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer( ( OmOrderActionImpl )this.getOrderAction() ) )
        {
            mProduct = ( ApTechImpl )this.getOrderAction().getAPITEM_RELVal();

            // The context must exist before handleUpgradeEquipRO(), because both services it calls
            // receive mOrderContext.
            retCode = setOrderingContext();
            if ( retCode == ErrorCode.successCN )
            {
                retCode = handleUpgradeEquipRO();
            }
        }

        // Any code other than successCN, not only errorCN, marks the activity incomplete with
        // Failure status.
        if( retCode == ErrorCode.successCN )
        {
            oCompleteActivity.value = true;
            oCompletionStatus.value = ActivityCompletionStatusTP.Success;
        }
        else
        {
            oCompleteActivity.value = false;
            oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
        }

        return retCode;

    }


    /*
     * Create the ordering Context using ASM ticket for this user
     * @return the ErrorCode
     */
    protected ErrorCode setOrderingContext()
    {
        ErrorCode status = ErrorCode.successCN;
        IlSession session = IlSession.getSession();
        try
        {
            // Attaches an ASM ticket for "MassOrdering" to the session before the ordering context
            // is prepared from that session.
            OmsAifUtility.setAsmTicketOnSession(session, "MassOrdering");

        }
        catch ( ApplicationSecurityException e )
        {
            if(log_CN.canLogError())
            {
                log_CN.error("Failed to Create ASM Ticket for Ordering Context");
            }
            // On a security failure the exception is pushed to the session message stack as
            // message 3009, and errorCN makes run() skip handleUpgradeEquipRO().
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMESSAGE_STACKVal().push(msg);
            status = ErrorCode.errorCN;
        }

        // Runs whether or not the ticket step failed, so mOrderContext is set in both cases.
        mOrderContext = IVRUtils.prepareOrderingContext(IlSession.getSession());
        return status;
    }


    /*
     * This method is called when an equipment replace RO is done
     * Following steps are executed.
     * If this is a condition for not creating provide then don't react
     * Otherwise create the offer to provide based on the previous offer
     * and create and submit the provide order
     */
    protected ErrorCode handleUpgradeEquipRO()
    {
        ErrorCode retCode = ErrorCode.successCN;

        // When the reason is lost or stolen, nothing is created and successCN is returned.
        if( !isToSkipNewProvideCreation() )
        {

            // The session's current activity is saved and cleared while the provide order is built
            // and submitted; the finally block restores it even if a step throws.
            Activity act = IlSession.getSession().getActivityVal();
            try
            {
                IlSession.getSession().setActivityVal(null);

                retCode = createDataForProvide();
                // Only errorCN stops here; any other code from offer creation goes on to
                // submission, and the submission result replaces it.
                if (retCode != ErrorCode.errorCN)
                {
                    retCode = createAndSubmitProvideOrder();
                }
            }
            finally
            {
                IlSession.getSession().setActivityVal(act);
            }

        }
        return retCode;
    }

    /*
     * 
     * Determine if should skip creating a Provide order during upgrade equipment.
     * When the order action reason is one of the configured lost or stolen
     * reason codes, no new provide order is created.
     *
     * return skipCreatingNewProvide
     *             - true = skip creating the new provide order
     *             - false = do not skip creating the new provide order
     */
    protected boolean isToSkipNewProvideCreation()
    {
        boolean isToSkip = false;
         
        // Semicolon-separated list of reason codes; a missing or empty value means the provide
        // order is never skipped.
        String reasonCodes =  ConfigItemServices.getConfigValueByName("UpgradeEquipLostStolenReasonCodes");
        
        if(Utils.isNotEmpty(reasonCodes))
        {
        	String [] reasons = reasonCodes.split(";");
        	
        	String orderActionReason = this.getOrderAction().getReasonIdVal();
        
	        for(String reason :reasons)
	        {
	        	// Exact, case-sensitive match, for example config "L1;S2" with reason "S2" gives
	        	// true and "s2" gives false; a null reason never matches.
	        	if(reason.equals(orderActionReason))
	        		isToSkip =true;
	        }

        }
        
        return isToSkip;
    
    }




    /**
     *  Get Previous PreviousOffer CID
     *
     * @return previousOfferCID - String offerCatalogID
     */
    protected String getPreviousOfferCID()
    {
        String previousOfferCID = null;
        ErrorCodeHolder outVal = new ErrorCodeHolder();
        String replaceOfferApId = getOrderAction().getOfferApIDVal();
        //get previous offer
        ApItem oPreviousOffer = ApController.getItemByDate(replaceOfferApId,DateTime.getMaxTime(),outVal);
        // Returns null when no item is found or the lookup reports any code other than successCN.
        if (oPreviousOffer!=null && outVal.value==ErrorCode.successCN) {
            previousOfferCID = oPreviousOffer.getCatalogItemIdVal();
        }
        return previousOfferCID;
    }
    
    /**
     * Create offer to provide
     * based on the previous offer ID
     */
    protected ErrorCode createDataForProvide()
    {
    	ErrorCode retCode = ErrorCode.successCN;

        CreateAndValidateOfferService offerCreater = (CreateAndValidateOfferService)Factory.CreateAnon(CreateAndValidateOfferService.class);
        offerCreater.setOrderingContext( mOrderContext );
        // The catalog ID comes from getPreviousOfferCID() and can be null when the previous offer
        // lookup fails.
        offerCreater.setCatalogOfferID(getPreviousOfferCID());
        retCode = offerCreater.execute();

        // Any result except errorCN keeps the created offers, so warnings still yield an offer to
        // provide.
        if ( retCode != ErrorCode.errorCN )
        {
            mOfferToProvide  = offerCreater.getImplementedOffers();
        }

    	return retCode;
    }


    /*
     * Create And submit Provide Order
     * @return error code
     */
    protected ErrorCode createAndSubmitProvideOrder()
    {
        ErrorCode retCode = ErrorCode.successCN;

        // Returns null when the data helper reports errorCN; the value is handed to the service as
        // returned.
        CreateAndSubmitOrderInput createAndSubmitOrderInput = getCreateAndSubmitOrderInput();

        CreateAndSubmitOrderInnerService createAndSubmitOrderService = (CreateAndSubmitOrderInnerService)Factory.CreateAnon(CreateAndSubmitOrderInnerService.class);
        createAndSubmitOrderService.setOrderingContext( mOrderContext );
        createAndSubmitOrderService.setCreateAndSubmitOrderInput(createAndSubmitOrderInput);
        ErrorCode createAndSubmitErrorCode = createAndSubmitOrderService.execute();

        // A rules failure takes precedence: it is logged at info level and errorCN is returned
        // without reading the output.
        if(createAndSubmitOrderService.isRulesFailed())
        {
            if(log_CN.canLogInfo())
            {
                log_CN.info("Rule Execution failed during create order");
            }
            retCode = ErrorCode.errorCN;
        }
        else
        {
            CreateAndSubmitOrderOutput  createAndSubmitOrderOutput = createAndSubmitOrderService.getCreateAndSubmitOrderOutput();
            // Missing output or errorCN from execute() returns errorCN immediately; other codes
            // with output count as success.
            if( createAndSubmitOrderOutput == null || createAndSubmitErrorCode == ErrorCode.errorCN )
            {
                if(log_CN.canLogError())
                {
                    log_CN.error("Creation and Submittion of Order has failed");
                }
                return ErrorCode.errorCN;
            }
            // Converts the created order's ID to its OMS master ID only for the log line; the
            // result code does not depend on it.
            String orderID = EntityIDBaseAssist.getOMSMasterId( createAndSubmitOrderOutput.getCreatedOrderData().getOrderHeader().getOrderID() );
            if(log_CN.canLogInfo())
                log_CN.info("Created Order : " + orderID);
        }

        return retCode;
    }


    /*
     * Get data for createOrderService.
     * @return CreateAndSubmitOrderInput CreateAndSubmitOrderInput object
     */
    protected CreateAndSubmitOrderInput getCreateAndSubmitOrderInput()
    {
        CreateAndSubmitOrderInput createAndSubmitOrderInput = null;

        LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper = LWCreateAndSubmitOrderDataServiceImpl.create();
        // The rules activity name comes from getActivityNameForRules() and is set on the helper
        // before it executes.
        createAndSubmitOrderDataHelper.setActivityName(getActivityNameForRules());
        // The order action is a provide of type PR, sold through channel MS, with a required date
        // at the end of the current day.
        createAndSubmitOrderDataHelper.setOaType( ActionTypeTP.PR.getCode() );
        createAndSubmitOrderDataHelper.setImplementedOffer(mOfferToProvide);
        createAndSubmitOrderDataHelper.setSalesChannel(SalesChannelImplTP.MS.getCode());
        createAndSubmitOrderDataHelper.setServiceRequiredDate(DateTime.toEndOfDay(DateTime.getDate()));

        // Previous equipment, SIM and MSISDN data are set before execute() so they are part of the
        // built input.
        populatePreviousProductData( createAndSubmitOrderDataHelper );
        
        createAndSubmitOrderDataHelper.setDataForCreateOrderService(getDataForCreateOrderService());

        // Only errorCN leaves the input null; any other result takes the helper's order base
        // input.
        if ( createAndSubmitOrderDataHelper.execute() != ErrorCode.errorCN )
        {
            // The base input is cast through Object to the submission input type.
            createAndSubmitOrderInput = (CreateAndSubmitOrderInput)(Object)createAndSubmitOrderDataHelper.getOrderBaseInput();
        }
        
        if (createAndSubmitOrderInput!=null) {
            // Marks the built order as an upgrade-equipment provide before it is returned.
            createAndSubmitOrderInput.getOrder().setUpgradeEquipmentProvide(true);
        }

        return createAndSubmitOrderInput;
    }
    
    
    /*
     * This method will get all AP versions of the order action and populate the Previous
     * equipment related data
     */
    protected void populatePreviousProductData( LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper )
    {

    	// The new MSISDN is optional; without this dynamic attribute the helper's MSISDN is not
    	// set here.
    	DynOrderingAtr newMSISDNAtr = ( ( OmOrderActionImpl )this.getOrderAction() ).getDynAtrByName( OmDYNAtrNameImplTP.NEW_MSISDN_UPGRADE_EQUIPMENT );
        if( newMSISDNAtr != null )
        {
            createAndSubmitOrderDataHelper.setMSISDN(newMSISDNAtr.getDynAtrValAsString());
        }

        ListSet allVersions = this.getOrderAction().getAP_VERSIONsVal();
        
        ApVersion version = null;
        
        // Every AP version is checked; if several removed items share a caption, the last one
        // iterated wins, because each call overwrites the same helper fields.
        for (Iterator itr = allVersions.iterator(); itr.hasNext(); )
        {
            version = (ApVersion) itr.next();
            populatePreviousVersionData( version, createAndSubmitOrderDataHelper );
        }
    }
    
    
    /*
     * This method will check the AP version and populate the Previous
     * equipment or SIM related data from a removed item
     */
    protected void populatePreviousVersionData( ApVersion version, LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper )
    {
        ApItem removedItem = null;
        
        // Only versions with item status CE that refer to an item are used.
        if( version.getItemStatusVal() == APStatusTP.CE )
        {
            if ( version.isItem() )
            {
                removedItem = version.getItemVal();
                // Dispatch is by catalog item caption: "GEN_EQUIPMENT" copies equipment data and
                // "SIM_CARD" copies the ICCID; other captions are ignored.
                if ( "GEN_EQUIPMENT".equals(removedItem.getCatalogItem().getCaptionVal()) )
                {
                    populateEquipmentData( (ApTechImpl)removedItem, createAndSubmitOrderDataHelper);
                }
                else if ( "SIM_CARD".equals(removedItem.getCatalogItem().getCaptionVal()) )
                {
                    populateSIMData( (ApTechImpl)removedItem, createAndSubmitOrderDataHelper);
                }
            }
        }
    }
    
    
    /**
     * Copies the removed equipment's IMEI, Make, Model, SKU and Acquisition_Type attributes onto
     * the helper.
     */
    protected void populateEquipmentData( ApTechImpl removedEquipComponent, LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper )
    {
    	createAndSubmitOrderDataHelper.setEquipIMEI( removedEquipComponent.getAttribute("IMEI") );
    	createAndSubmitOrderDataHelper.setmEquipMake( removedEquipComponent.getAttribute("Make") );
    	createAndSubmitOrderDataHelper.setmEquipModel( removedEquipComponent.getAttribute("Model") );
    	createAndSubmitOrderDataHelper.setmEquipSKU( removedEquipComponent.getAttribute("SKU") );
    	createAndSubmitOrderDataHelper.setAcqusitionType( removedEquipComponent.getAttribute("Acquisition_Type") );
    }
    
    /**
     * Copies only the removed SIM's ICCID attribute onto the helper.
     */
    protected void populateSIMData( ApTechImpl removedSimComponent, LWCreateAndSubmitOrderDataServiceImpl createAndSubmitOrderDataHelper )
    {
        createAndSubmitOrderDataHelper.setICCID( removedSimComponent.getAttribute("ICCID") );
    }

    /**
     * Return activity name used when executing the rules.
     *
     * @return ActivityName  -- NegotiateProductConfiguration
     */
    protected String getActivityNameForRules()
    {
    	return "NegotiateProductConfiguration";
    }

    
    /**
     * Uses the customer of mProduct, so run() must have set it; compatibility, quotation and
     * eligibility checks are turned off.
     */
    protected DataForCreateOrderServiceImpl getDataForCreateOrderService()
    {
        DataForCreateOrderServiceImpl dataForCreateOrderService = (DataForCreateOrderServiceImpl)Factory.CreateAnon(DataForCreateOrderServiceImpl.class);
        dataForCreateOrderService.setCustomerID(mProduct.getCustomerIdVal());
        dataForCreateOrderService.setCompatibilityCheckRequired(false);
        dataForCreateOrderService.setQuotationRequired(false);
        dataForCreateOrderService.setEligibilityCheckRequired(false);
        dataForCreateOrderService.setOrderHeaderOnly(false); // we need full order creation
        
        return dataForCreateOrderService;
    }
    
}

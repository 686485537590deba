/*
 * Runs the customer-profile step of an order. During init it walks every order action of the
 * current order: it raises BCB ICS requests for a cease part of a move in an ICS session,
 * registers a SaLd cease auto-launch for port-in actions, validates pending actions at a move's
 * target, and creates alignment ICS for reference products. It then collects the order's TV
 * products and groups the customer's owned products by SAM key. When save runs and alignment is
 * still needed, it routes the products that the alignment criteria mark for update either to ICS
 * amend or to ICS change. Failures push message 3009 on the session stack and return errorCN.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.ofc.process.ActivityManager;
import mellano.ofc.process.ProcessObject;
import mellano.ofc.process.SynchronizableSingleInst;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.connector.IlConnectorBase;
import mellano.oms.cust.bcb.BCBServices;
import mellano.oms.cust.bcb.BCBSolution;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.equipment.EquipmentHelper;
import mellano.oms.cust.infra.RogersInitializer;
import mellano.oms.cust.infra.domains.BCBActionTypeImplTP;
import mellano.oms.cust.infra.domains.dynamic.DescTextTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentCriteraForSTB;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentService;
import mellano.oms.cust.osact.foundation.productalignment.IcsForProductAlignment;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.MoveAddressValidationService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.hrm.Role;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.oshooks.ApPartitionHooks;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.ics.IcsTemplatePHD;
import mellano.oms.phd.osact.foundation.CloseOrderActionPHD;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract activity class. Because it implements SynchronizableSingleInst, save marks each order
 * unit's sync step as Success when the activity is flagged as synchronized, and the lock criteria
 * from calculateCriteria add the service required date.
 */
abstract public class HandleCustomerProfileImpl extends CloseOrderActionPHD
                implements SynchronizableSingleInst{
    
    // Primary key for this object.
    public static final String atch$HandleCustomerProfileImpl$PrimaryKey = "ObjName";

    /**
     * Finds a HandleCustomerProfile by its primary key.
     *
     * @param sPrimaryKey The primary key of the HandleCustomerProfile.
     * @return The HandleCustomerProfile object.
     */
    public static IlEntity find(String sPrimaryKey) {
        return (IlEntity)DataManagerFactory.get().findByPrimaryKey(
                                    HandleCustomerProfileImpl.class, sPrimaryKey);      
    }

    /**
     * Creates a HandleCustomerProfile.
     *
     * @param sPrimaryKey The primary key of the HandleCustomerProfile.
     * @return The HandleCustomerProfile object.
     */
    public static IlEntity create(String sPrimaryKey) throws DataManagerException{
        // Unlike the activity methods below, this lets DataManagerException propagate to the
        // caller instead of turning it into an errorCN status.
        return (IlEntity)DataManagerFactory.get().create(HandleCustomerProfileImpl.class, 
                                                            sPrimaryKey);
    }

    

    /**
     *@b Description: Overridden method
     *@see mellano.oms.phd.osact.foundation.CloseOrderActionPHD#init(mellano.epi.util.params.BooleanHolder, 
     *mellano.oms.infra.domains.ActivityCompletionStatusHolder)
     */
    @Override
    protected ErrorCode init(BooleanHolder iolsToPromptForm, 
                                    ActivityCompletionStatusHolder oStatus) {
        try
        {
            // This initial value is replaced at once by the result of super.init.
            ErrorCode retStatus = ErrorCode.successCN;

            // call init from super
            retStatus = super.init(iolsToPromptForm, oStatus);
            // Any non-success status from the parent init becomes errorCN, and no order action is
            // processed after that.
            if(retStatus != ErrorCode.successCN) return ErrorCode.errorCN;
            
            // The checks run in order for each order action and stop at the first failure.
            // Requests already raised for earlier actions (ICS runs, auto-launch registrations)
            // stay in place.
            for (OmOrderAction omOrderAction : this.getOmOrderActionList()){
                if(this.checkBCB4ICS(omOrderAction) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
                
                // The same product is used both for the billing-id ICS call and for the
                // reference-product check further down.
                ApItem prod = omOrderAction.getAPITEM_RELVal();
                DiscountServices.invokeIcsForBillingIdIfNeed(prod);
                // The cast assumes every order action is an OmOrderActionImpl. If it is not, the
                // ClassCastException is caught below and init returns errorCN.
                if(this.handleSaLd((OmOrderActionImpl)omOrderAction)!= ErrorCode.successCN)
                    return ErrorCode.errorCN;
                
                if(this.checkforPendingOAattarget((OmOrderActionImpl)omOrderAction)!= ErrorCode.successCN)
                    return ErrorCode.errorCN;
                
                if(this.checkReferenceProdInvokesICS(prod) != ErrorCode.successCN){
                    return ErrorCode.errorCN;                
                }
            }                
            
            // This must run before the size check and before initCustomerSharedProducts, because
            // it fills negotiatedTVProducts and advances lastDueDate, which becomes the effective
            // date of the customer product query.
            loadTVProductsFromCurrentOrder();
            // no TV products in the order, so no channel alignment is needed
            if(negotiatedTVProducts.size() == 0)
                isChannelAlignmentNeeded = false;
            // This builds the SAM-key maps that save reads when it decides which products need
            // alignment.
            initCustomerSharedProducts();
            // init ends by saving, so the status returned by save (including the alignment ICS and
            // sync marking) becomes init's result.
            return save(oStatus);
        }
        catch (Exception e)
        {
            // Every exception is reported the same way, including cast failures, null results and
            // an empty order-action list: message 3009 wrapping the exception goes on the session
            // stack.
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }    
    
    /***
     * This method handles HD SaLd
     * @param - OrderActionImpl
     * @return - ErrorCode 
     */
    protected ErrorCode handleSaLd(OmOrderActionImpl oa){
        // These holders are outputs filled by isPortOA. Only the port-in flag is read afterwards.
        BooleanHolder isPortIn = new BooleanHolder();
        BooleanHolder isPortOut = new BooleanHolder();
        BooleanHolder isPortInEMUI = new BooleanHolder();
        
        // The main item comes from the activity's product reference, not from the order action,
        // and is cast to ApTechImpl to reach the SaLd lookup.
        ApTechImpl mainItem = (ApTechImpl)this.getproductRef().getMainItem();
        // The lookup uses the service id of the order action's own product.
        boolean isSaLdExistsForTn = mainItem.isSaLdExistsForTn(oa.getAPITEM_REL().getServiceIdVal());
        // If isPortOA itself fails, the method still returns success without registering.
        // Registration happens only for a detected port-in whose number already has a SaLd.
        if(oa.isPortOA(isPortIn, isPortOut, isPortInEMUI) == ErrorCode.successCN){
            if(isPortIn.value && isSaLdExistsForTn){            
                if(this.registerCeaseSaLd(mainItem) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
            }            
        }        
        
        return ErrorCode.successCN;
    }
    
    
    
    /**
     * This method gets all the order actions of the current order.
     * @return the order actions of the order
     */
    protected List<OmOrderAction> getOmOrderActionList(){
        // The order is fetched again on every call. init and save each call this method, and each
        // call re-reads the order's children.
        OmOrderHolder orderH = new OmOrderHolder();
        ListSetHolder oOrderActions = new ListSetHolder();
        getOrder(orderH);
        // The true flag is passed through to getAllChildren. The resulting ListSet is returned
        // directly as the list of order actions.
        orderH.value.getAllChildren(oOrderActions, true);
        return oOrderActions.value;
    }
    
    
    /**
     * Overridden method 
     * @param iMainItem - ApItem- The main item for which promotions are registered
     * @return ErrorCode - success or error 
     */
    @Override
    public ErrorCode handlePromotion(ApItem iMainItem) {
        
        // The parent's promotion handling must succeed before any extra promotions are registered
        // here.
        if( super.handlePromotion(iMainItem)!= ErrorCode.successCN) return ErrorCode.errorCN; 
        
        try 
        {
            ErrorCodeHolder oStatusH = new ErrorCodeHolder();
            // All versions of the items under this activity's order action are scanned, not just
            // the main item.
            ListSet tempList = ApController.getAllVersions(this.getorderActionRef(),oStatusH);
            Iterator iter = tempList.iterator();
            while (iter.hasNext()) 
            {
                // Several filters follow. An element is registered only when it is an ApItem, is
                // not a price plan, has catalog item type CO, and has a Service_Duration that is
                // neither null nor "unknown" in any letter case. For example, a CO component with
                // duration "12" is registered, while one with "UNKNOWN" is skipped.
                Object obj = iter.next();
                
                // If object is not a Product then continue
                if(!(obj instanceof ApItem)) continue;
                ApItem component = (ApItem)obj;

                // If Product is an ApPricePlan then continue
                if(component instanceof ApPricePlan) continue;

                PcCatalogItem pcCatalogItem = component.getCatalogItem();
                // If Product does not belong to a Promotional Product then continue.
                if(!pcCatalogItem.getitemType().equals(CatalogItemTypeTP.CO)) continue;
                
                String duration = component.getAttribute("Service_Duration");
                // If Product does not have Service Duration populated then continue
                if(duration == null || "unknown".equalsIgnoreCase(duration))continue;
                
                // Register the promotion for auto launch.
                this.registerPromotion(iMainItem, component);
            }
            
            return ErrorCode.successCN;

        }catch(Exception e){
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }
    
    
    /**
     * This method registers Promotion with WF for Auto Launch
     * @param iMainItem
     * @param component
     * @return ErrorCode
     */
    public ErrorCode registerPromotion(ApItem iMainItem, ApItem component){

        try
        {
            // The request text joins four fields with ";": customer id of the main item, main AP
            // id, component AP id, and the expiration date in GUI time. For example, customer C1,
            // main A1 and component A2 give "C1;A1;A2;" followed by the formatted date.
            String requestInputString = null;        
            boolean checkIfRegister = false;        
            String iOperCode = "PROMO";
            Date expDate = component.getRequestedExpirationDateVal();
            
            // shouldRegisterRequest decides, from the component AP id, its requested expiration
            // date and the PROMO operation code, whether a request is registered. When it returns
            // false, nothing is registered and success is returned.
            checkIfRegister = this.shouldRegisterRequest(component.getAPId(),expDate, iOperCode);
             
            if(checkIfRegister){
                String apId = component.getAPId();
                String mainApId = iMainItem.getAPId();
                String cus_id = iMainItem.getCustomerIdVal();
                String delimeter = ";";
                requestInputString = cus_id + delimeter + mainApId+ delimeter + apId+ delimeter+ DateTime.toGuiTime(expDate);
                // The auto-launch entry is keyed by the component AP id and scheduled at the
                // component's expiration date.
                if(this.registerToAutoLaunch(apId,expDate,iOperCode,requestInputString) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
            }
    
            return ErrorCode.successCN;
        }catch(Exception e){
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        
    }    
    
    
    
    /**
     * This method returns whether the activity is RULES compatible
     * @return boolean - true (by default all Rules Enabled)
     */
    public boolean isRulesAllowed(){
        // Returns true unconditionally, so rules are always enabled for this activity.
        return true;
    }
    
    
    
    public static void run(StepInst step)
    {
        // Workflow entry point. The step is handed to the ActivityManager singleton, which runs
        // the activity.
        ActivityManager.getInstance().runActivity(step);
        return;
    }  

    
    /**
     * For a cease part of move order action in an ICS session, gets the BCB solution
     * for the installation address and invokes the matching BCB ICS request
     * (change for DW, cease for RM).
     * 
     * @param oa - activity that trigger the event
     * @return ErrorCode 
     */
    public ErrorCode checkBCB4ICS(OmOrderAction oa){
        // status starts as errorCN and only invokeICSForBCB changes it. So a BCB action other than
        // DW or RM, or an RM whose product already shows CE in both status fields, ends with
        // errorCN.
        OmOrder order           = null;
        String iAddressID       = null;
        String customerID       = null;
        String strServType      = null;
        
        BCBSolution bcbSolution     = null;
        BCBServices bcbService      = null;
        
        boolean isICS = false;
        boolean isCeasePartOfMove = false;
        
        BCBActionTypeImplTP.BCBActionType bcbActType = null;
        ApItem bcbProduct = null;  
        ApItem curentProduct = null;
        
        ActionTypeTP.ActionType actType = null;
        
        ErrorCode status = ErrorCode.errorCN;
        Locale local = null;
                
        try{
            //*****************get the current product*****************//
            curentProduct = oa.getAPITEM_REL();
            // Order actions whose own product has service type BCB are skipped with success. Only
            // non-BCB products at the moved address drive the BCB request.
            strServType = curentProduct.getServiceTypeVal().getCode();
            if ("BCB".equals(strServType)){
                return ErrorCode.successCN;
            }        	
            actType = oa.getorderTypeName();
            // The action type name decides whether this is the cease part of a move, through the
            // OaNameGroup singleton.
            isCeasePartOfMove = OaNameGroup.getInstance().isCeasePartOfMoveOA(actType);
            
            isICS = IlSession.getSession().isIcsSession();
            
    		// only execute the logic on cease Part of move OA.
    		if(!isICS || !isCeasePartOfMove){
    			return ErrorCode.successCN;
    		}
    			    		        
            customerID = oa.getCustomerIdVal();
            order = oa.getorder();
            bcbService = new BCBServices(customerID,order);
            
                // The installation address type code is used as the address id when looking up the
                // BCB solution.
                iAddressID = oa.getInstAddressTypeVal().getCode();
        //***********get the BCB by the new address************//
            bcbSolution = bcbService.getBCBSolution(iAddressID);
            // The solution supplies both the action to take and the BCB product it applies to.
            bcbActType =  bcbSolution.getBCBAction();
            bcbProduct =  bcbSolution.getBCBProduct();
        
        //***********************invoke BCB ICS*****************************//
            if(bcbActType == BCBActionTypeImplTP.DW){
                    // DW sends a change request through the CH template.
                    status = invokeICSForBCB(bcbProduct,"CH");
            }
            else if(bcbActType == BCBActionTypeImplTP.RM)
            {
                    //***********************invoke BCB ICS*****************************//
                    local = IlSession.getSession().getLocale();
                    // The CE status is decoded in the session locale and compared with both the
                    // current status and the final status of the BCB product. The cease is sent
                    // unless both already equal that decoded value.
                    if( !APStatusTP.CE.getDecode(local).equals(bcbProduct.getStatus()) || !APStatusTP.CE.getDecode(local).equals(bcbProduct.getFinalStatusVal())){
                            status = invokeICSForBCB(bcbProduct,"CE");
                    }
            }
            return status;
        }catch(Exception e){
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            // In the catch block, the current status is returned. It is still errorCN unless an
            // ICS call had already completed.
            return status;
        }
    }

    
    /**
     * Sends one ICS request for a BCB item. The action code ("CH" or "CE") is used as the primary
     * key of the ICS template. The template is filled with the item's AP id and the due date of
     * the item's order action, then run through the IcsServicesPHD singleton. A missing template,
     * order action or due date raises an exception here, which ends in errorCN.
     */
    public ErrorCode invokeICSForBCB(ApItem iBCB, String iActionType){
    	
        IcsTemplatePHD icsTemplate = null;
        TypedList listIcsParameters = null;
        OmOrderAction ordAction = null;
        Date dueDate = null; 
        String strDueDate = null;
        String sICSTemplate = null;
        String oXML = null;
        
        // gather the ICS template based on the action type
        try{
            icsTemplate = (IcsTemplatePHD)IcsTemplatePHD.find(iActionType);
            ordAction = iBCB.getOrderActionVal();
            dueDate = ordAction.getDueDate();
            // The due date goes in as the text of Date.toString, not in a GUI or Oracle format.
            strDueDate = dueDate.toString();

            // The parameter list holds the BCB item's AP id first and the due date text second.
            listIcsParameters = new TypedList(String.class);
            listIcsParameters.add(iBCB.getAPIdVal());
            listIcsParameters.add(strDueDate);

            sICSTemplate = icsTemplate.getmIcsTemplate();
            // The parameters fill the template in list order, so the AP id and due date must stay
            // in this sequence.
            oXML = IcsServicesPHD.getInstance().populateParametersInTemplate(sICSTemplate, listIcsParameters);
            // ICS OA			
            
            IcsServicesPHD.getInstance().runIcsRequest(oXML);
            return ErrorCode.successCN;
        }
        catch(Exception e){   
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }//end of invokeICSForBCB
    
    
    /**
     * Registers a SaLd cease auto-launch for the main item. The current date serves both for the
     * registration check and as the launch date. The request text is the customer id and the main
     * AP id joined by ";", for example "C1;A1".
     */
    public ErrorCode registerCeaseSaLd(ApItem iMainItem){
        try
        {
            String mainApId = null;
            String iOperCode = "SALD";
            boolean checkIfRegister = false;
            String requestInputString = null;
            Date registerDate = TimeManagerFactory.get().getCurrentDate();      
            
            // When shouldRegisterRequest returns false for this AP id, date and SALD code, nothing
            // is registered and success is returned.
            checkIfRegister = this.shouldRegisterRequest(iMainItem.getAPId(), registerDate, iOperCode);            
            if(checkIfRegister){
                mainApId = iMainItem.getAPId();
                String cusId = iMainItem.getCustomerIdVal();
                String delimeter = ";";
                requestInputString = cusId + delimeter +mainApId;
                if(this.registerToAutoLaunch(mainApId,registerDate,iOperCode,requestInputString) != ErrorCode.successCN)
                    return ErrorCode.errorCN;
            }
            
            return ErrorCode.successCN;
        }catch(Exception e){
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }        
    }
        /**
         * Checks pending order actions at the target address for a provide part of move order action.
         */ 
        public ErrorCode checkforPendingOAattarget(OmOrderActionImpl currentOrderAction){
            
                // The result stays success for every action that is not the provide part of a
                // move.
                ErrorCode errorCode = ErrorCode.successCN;
                OaNameGroup oaNameGroup = OaNameGroup.getInstance();
                
                if(oaNameGroup.isProvidePartOfMoveOA(currentOrderAction.getOrderTypeNameVal())){
                        // The validation service receives the activity's display-name code so it
                        // can tell which activity is checking the target address.
                        errorCode =  MoveAddressValidationService.getInstance().checkAtHandleCustomerProfile(currentOrderAction,DescTextTPImpl.ACTIVITY_DISP_NAME_HandleCustomerProfileImpl.getCode());
                }      
                
                return   errorCode ;
        }
    
    /**
     * Builds the ICS parameter list in a fixed order: the connector validation file name, the
     * customer id, the product AP id, then the component AP id.
     */
    protected List<String> getICSParameters(String myCustomerID, ApItem myProduct, ApItem myComponent){

        List<String> icsParameters = new ArrayList<String>();

        icsParameters.add(IlConnectorBase.getvalidationFileName());

        icsParameters.add(myCustomerID);
        icsParameters.add(myProduct.getAPIdVal());
        icsParameters.add(myComponent.getAPIdVal());      
        
        return icsParameters;
    }
    
    
    /**
     * @b Description: Overridden method
     * @Return ErrorCode
     */
    @Override
    public ErrorCode setRulesAttributeHook()
    {
        // Rule attributes are set only after the parent hook succeeds.
        ErrorCode retStatus = null;

        try
        {
            
            retStatus = super.setRulesAttributeHook();
            
            if (retStatus != ErrorCode.successCN)
            {
                // Write Error message to stack.
            	IlSession.getSession().getMESSAGE_STACKVal().push(381,
                        new TypedList(String.class), null, null, null, null,0);
                
                
                return ErrorCode.errorCN;
            }
            
            
            // The rules cover the item types retrieved by ActivityServicesImpl. They walk the full
            // subtree (one-level mode off), follow the retrieved association types, use no
            // relation roles, and are allowed to create optional items.
            List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
            this.setItemTypesVal(catalogItemsType);
            this.setOneLevelSubTreeVal(false);
            
            List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
			this.setassociationTypes(assTypes);
            this.setRelationRolesVal(new TypedList(Role.class));
            this.setcreateOptionalItems(BooleanValTP.TRUE);
            
            return ErrorCode.successCN;
        }
        catch (Exception e)
        {
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }
    
    
    @Override
    public ErrorCode runRulesForAutomatic(){
        // Attributes and the base item are set only on the first call, while the base item is
        // still null. Later calls reuse them. The base item is the product of this activity's
        // order action.
        if (this.getBaseItemForRulesVal() == null){
            this.setRulesAttributeHook();
            this.setBaseItemForRulesVal(this.getOrderAction().getAPITEM_REL());
        }
        return super.runRulesForAutomatic();
    }
    

    /**
     * this method checks the reference item of the alignment parameters like users and equpment and invokes ICS.
     * @param mainItem
     * @return success, or error if the ICS could not be created
     */
    protected ErrorCode checkReferenceProdInvokesICS(ApItem mainItem){
    	// Only service types listed in the initializer's configuration are checked. Every other
    	// product returns success with no ICS.
    	String serviceType = mainItem.getServiceTypeVal().getCode();
    	List<String> implicitICSList = RogersInitializer.getInstance().getIcsForRefProdShouldBeList();
    	
    	if(!implicitICSList.contains(serviceType))
    		return ErrorCode.successCN;
    	
        // The search looks for RE-type associations of the main item in AC status. Empty role and
        // item-type lists are passed, and Boolean.TRUE is passed through to getAssociations.
        List refProduct = mainItem.getAssociations(false, EpiCollections.singletonTypedList(AssociationTypeTP.AssociationType.class,
                AssociationTypeTP.RE), new TypedList(Role.class), new TypedList(CatalogItemTypeTP.CatalogItemType.class),
                Boolean.TRUE, APStatusTP.AC);
        
        if (refProduct.isEmpty())
             return ErrorCode.successCN;
        
        // Only the first association returned is used, and its dominant item is treated as the
        // reference product.
        ApAssociation association = (ApAssociation) refProduct.get(0);
        ApItem associatedProduct = association.getDominantItem();
        
        //check if the ref prod is in provision production and is not ordered, i.e not a part of order.
        if (((associatedProduct.getVersionStateVal() == APStateTP.AS) && (!associatedProduct.isWritable()))){
            
            List<ApItem> allEquipments = EquipmentHelper.getEquipmentsByStatus(mainItem, null);
            boolean isEquipRemoved = false;
            boolean isEquipAdded = false;
            // With no equipment under the main item, no ICS is created and success is returned.
            if (allEquipments!= null && !allEquipments.isEmpty())
            {
                // One removed piece and one added piece are enough to set both flags.
                for(ApItem equip: allEquipments)
                {
                    if (equip.isRemoved())
                    	isEquipRemoved = true;
                    else if (equip.isAdded())
                    	isEquipAdded = true;
                }
                //check for a exchange scenario - user can order old equip and new new equip as added
                String mainSerialNum = mainItem.getAttribute("Serial_Number");
                String refSerialNum = associatedProduct.getAttribute("Serial_Number");
                
                // ICS is created only when both serial numbers exist and differ. For example, main
                // "S1" and reference "S2" with only a removed piece create the ICS, while the same
                // serials with both a removed and an added piece count as an exchange and return
                // success. Equal or missing serials skip ICS.
                if(refSerialNum!=null && mainSerialNum!=null 
                		&& !refSerialNum.equals(mainSerialNum)){
                    if(isEquipAdded && isEquipRemoved)
                    	return ErrorCode.successCN;
                    
                    
                	try {
						// The empty string is passed through as the third argument to createICS. A
						// failure here is reported as message 3009 and returns errorCN.
						AlignmentService.createICS(mainItem, associatedProduct, "");
					} catch (Exception e) {
						IlMessage msg = new IlMessage(3009,e,true);
			            IlSession.getSession().getMessageStack().push(msg);
			            return ErrorCode.errorCN;
					}                                        
                }
            }else{
            	return ErrorCode.successCN;
            }
        }
        
        return ErrorCode.successCN;
    }
    
 // -------------------- Channel Alignment ----------------------------
    protected List<ApTechImpl> negotiatedTVProducts = new ArrayList<ApTechImpl>();
    /**
     * Starts at the current date when the object is created and only moves later. It ends as the
     * latest due date of the order's TV actions and serves as the effective date for queries and
     * ICS.
     */
    private Date lastDueDate = TimeManagerFactory.get().getCurrentDate();
    /**
     * Starts true. Only init clears it, when the order has no TV products, and save reads it.
     */
    private boolean isChannelAlignmentNeeded = true;
    private String customerId;
    private AlignmentCriteraForSTB alignmentCriteria = new AlignmentCriteraForSTB();
    /**
     * The customer's owned products grouped by SAM key, filled by populateProductsMapBySAMkey.
     */
    protected HashMap<String, List<ApTechImpl>> custProdSortedBySAMkey = new HashMap<String, List<ApTechImpl>>(); 
	/**
	 * For each SAM key in the product map, the most up-to-date shared configurations that products
	 * in that group are compared against.
	 */
	protected HashMap<String, List<ProductSharedConfiguration>> mostUpdateProductSharedConfig = new HashMap<String, List<ProductSharedConfiguration>>();
    

    /**
     * A product counts as TV when its product definition caption is exactly "TV". For example,
     * with a start date of D and TV due dates of D+2 and D+5, lastDueDate becomes D+5. A null due
     * date on a TV action throws, and init reports it.
     */
    private void loadTVProductsFromCurrentOrder(){        
        for(OmOrderAction currOA : getOmOrderActionList()){
        	ApItem apItem = currOA.getAPITEM_RELVal();
        	if (apItem != null && "TV".equals(apItem.getProductDefinition().getCaptionVal())){
            	ApTechImpl product = (ApTechImpl)apItem;
            	negotiatedTVProducts.add(product);
            	if(lastDueDate.before(currOA.getDueDateVal()))
            			lastDueDate = currOA.getDueDateVal();
            }
        }
    }

    /**
	 * @b Brief: Initialize variables (hashmaps) at the begging of the activity
	 */
	private void initCustomerSharedProducts(){
		ErrorCodeHolder oStatus = new ErrorCodeHolder();
		boolean iAssigned  =  false;
		// The customer is taken from the first order action, so an order with no actions throws
		// here.
		customerId = getOmOrderActionList().get(0).getcustomerId();
		int partitionKey = ApPartitionHooks.generatePartitionKey(customerId);
		// get a list of all the primary product according the given customer partition.
		ListSet alignmentGroup = ApController.getProductsByCustomer(customerId, CustomerRoleTP.OW, lastDueDate, iAssigned, partitionKey, oStatus);
		//filter the product set according to the alignment criteria and status.
		alignmentCriteria.filterAlignmentGroupByCriteriaAndStatus(alignmentGroup);
		this.populateProductsMapBySAMkey(alignmentGroup);
        Iterator iterator = custProdSortedBySAMkey.keySet().iterator();  
		while(iterator.hasNext()){
		 	String key = (String)iterator.next();
		 	// Each SAM-key group produces its own list of most-updated shared configurations,
		 	// stored under the same key.
		 	List<ProductSharedConfiguration> triggerProdSharedList = alignmentCriteria.getListOfMostUpdatedProductSharedConfigurations(custProdSortedBySAMkey.get(key));
		 	mostUpdateProductSharedConfig.put(key, triggerProdSharedList);
        }
	}
	
	/**
	 * Appends each product to the list for its SAM key, creating the list on first sight. For
	 * example, products with keys K1, K1, K2 yield {K1: [p1, p2], K2: [p3]}. Every element must be
	 * an ApTechImpl or the cast throws.
	 */
	public void populateProductsMapBySAMkey(ListSet alignmentGroup)   {
        Iterator iter = alignmentGroup.iterator();
        List<ApTechImpl> sharedProd = null;
        while (iter.hasNext()) {
           ApTechImpl apItem = (ApTechImpl) iter.next(); 
            if(!custProdSortedBySAMkey.containsKey(apItem.getSamKeyVal())){
            	 sharedProd = new ArrayList<ApTechImpl>();
            	 sharedProd.add(apItem);
            	 custProdSortedBySAMkey.put( apItem.getSamKeyVal(), sharedProd);
            }else{
	      		sharedProd = custProdSortedBySAMkey.get(apItem.getSamKeyVal());
	            sharedProd.add( apItem);
	    	  }
   		}
	}

	/**
	 * @b Brief: to check if ICS need to be invoked in order to change products.
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		// Alignment ICS runs before the sync marking and the parent save. It is skipped only when
		// init found no TV products.
		if(isChannelAlignmentNeeded){
			collectProductForICS();
			createAndRunICS();
		}
		// For a synchronized activity, each order action's order unit is marked Success. The first
		// failure is returned at once, and the parent save does not run.
		if (isMarkedAsSynchronized()){
			 for (OmOrderAction omOrderAction : this.getOmOrderActionList()){
				 ErrorCode errorCode = setSyncStepCompletionStatus(omOrderAction.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				 if(errorCode != ErrorCode.successCN){
					 return errorCode;
				 }
			 }
		}
		// The parent save runs last and gives the final result.
		return super.save(oCompletionStatus);
	}
	
	
	/**
	 * First gathers, per SAM key, the products the criteria mark for update (null means none).
	 * Then it sorts them. A product with no order action goes to change, and one whose order
	 * action is NE or IN is left out. An order action valid for amend goes to amend, and any other
	 * goes to change. Results are appended to the lists, so each call adds to what earlier calls
	 * left.
	 */
	public void collectProductForICS(){
		Iterator iterator = custProdSortedBySAMkey.keySet().iterator();
         while(iterator.hasNext()){
 		 	String key = (String)iterator.next();
	 		List<ApItem> needs2UpdateProducts = alignmentCriteria.findProductsToBeUpdated(mostUpdateProductSharedConfig.get(key),custProdSortedBySAMkey.get(key));
	 		if(needs2UpdateProducts != null)
	 			productsForAlignment.addAll(needs2UpdateProducts);
         }
         // divide the products into groups with different treatment
         OmOrderAction orderAction = null;
         for(ApItem product:productsForAlignment){
        	 orderAction = product.getOrderActionVal();
        	 // products without an order action are changed through ICS
        	 if(orderAction == null){
        		 productsForChange.add(product);
        		 continue;
        	 }
        	 
        	 if(OrderActionStatusTP.NE.equals(orderAction.getStatus())
      			   || OrderActionStatusTP.IN.equals(orderAction.getStatus())){
        		 continue; // new or in-progress order actions are skipped
        	 }
        	 if(orderAction.isValidForAmend()){
        		 // Amend candidates must be OmOrderActionImpl, because the cast throws for any
        		 // other implementation.
        		 oaForAmend.add((OmOrderActionImpl)orderAction);
        	 }else{
        		 productsForChange.add(product);
        	 }
         }//for
	}
	
	private void createAndRunICS(){
        // Amend and change run as separate ICS calls, both using lastDueDate. The change call runs
        // when there are products for change or tier-alignment entries, and receives the tier maps
        // as well.
        IcsForProductAlignment icsChangeForAlignment = new IcsForProductAlignment();
        //amend
        if(oaForAmend!= null && !oaForAmend.isEmpty()){
        	icsChangeForAlignment.runAmendForOAs(oaForAmend, lastDueDate);
        }
        //change
        if((productsForChange != null && !productsForChange.isEmpty())
           ||(m_productsForTierAlignment != null && !m_productsForTierAlignment.isEmpty())){
      	  icsChangeForAlignment.runChangeForProducts(productsForChange, m_productsForTierAlignment, lastDueDate, m_tiersForAlignment);
        }
     }  
		
	
	// Group of products for different treatment types
	List<ApItem> productsForAlignment = new ArrayList<ApItem>(); // all products need to be treated(amend/change)
    List<ApItem> productsForChange = new ArrayList<ApItem>(); // products for ICS Change
    List<OmOrderActionImpl> oaForAmend = new ArrayList<OmOrderActionImpl>(); // OAs for ICS amend
	// map used for add/remove tiers
	private Map<String,ApItem> m_productsForTierAlignment = new HashMap<String,ApItem>();
	/**
	 * Tier-alignment maps passed to the change ICS together with productsForChange.
	 */
	private Map<String,ApItem> m_tiersForAlignment = new HashMap<String,ApItem>();
	
	/**
	 * The lock criteria are the parent's criteria followed by "%" and the service required date in
	 * Oracle time. For example, parent criteria "X" become "X%" plus that date. The process object
	 * must be an OmOrderAction.
	 */
	@Override
	public String calculateCriteria(ProcessObject processObject) {
		// calculate the criteria that will be used for locking
		String criteria = super.calculateCriteria(processObject);
		Date srd = ((OmOrderAction)processObject).getServiceRequiredDateVal();
		criteria = criteria + Utils.strCast("%" + DateTime.toOracleTime(srd));
		return criteria;
	}
}

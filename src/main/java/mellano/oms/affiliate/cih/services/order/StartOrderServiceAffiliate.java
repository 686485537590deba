/*
 * Extends the parent start-order service with affiliate checks and order enrichment, run inside
 * one session transaction. executeImpl may first run a block-order validation, then opens the
 * transaction, puts the installation address in shared customer storage and delegates to the
 * parent. After that it applies the pending-on-pending, bundle-completeness and delinquency
 * checks, and any failure rolls the whole transaction back. On success it copies user sales data,
 * installation fee, region, contact id, external reference, biometric data, credit approval, list
 * prices and network node onto the order or its actions as dynamic attributes.
 * startProcessesForAddedProducts lets the parent create products only after the DTH/TFI and HFC
 * equipment checks succeed.
 */
package mellano.oms.affiliate.cih.services.order;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.oms.affiliate.infra.FeasibilityCheckUtils;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.affiliate.osact.general.BiometricValidationUtils;
import mellano.oms.affiliate.osact.general.PerformBiometricChecks;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.cih.services.order.StartOrderServiceImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CreditCheckInfo;
import mellano.oms.cust.osmediation.CustomerProxyOsImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlMessageStack;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.exceptions.OmsCreateRequestFailedException;
import mellano.oms.infra.exceptions.OmsDataNotFoundException;
import mellano.oms.infra.exceptions.OmsInvalidImplementationException;
import mellano.oms.infra.exceptions.OmsInvalidUsageException;
import mellano.oms.ocs.InitialProcessService;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osmediation.HrInterface;
import mellano.oms.osmediation.HrmUserHolder;
import mellano.oms.osmediation.UserLogin;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;

import com.mellano.cih.exception.CihBaseException;
import com.mellano.cih.exception.CreateRequestFailedException;
import com.mellano.cih.exception.InvalidUsageException;
import com.mellano.cih.services.orderaction.lib.OrderActionData;
import com.mellano.cih.services.orderingactivities.lib.ImplementedOffer;
import com.crmimpl.crm.api.ejb.feasibilitycheck.lib.XRetrieveFeasibilityCheckEJBResponse;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import mellano.oms.cust.infra.MsgImpl;

public class StartOrderServiceAffiliate extends StartOrderServiceImpl {

    private static Log _log = LogManagerFactory.get().find(StartOrderServiceAffiliate.class);
    /**
     * When true once the transaction has ended successfully, executeImpl pushes the max-HFC-limit
     * message and returns errorCN. No method shown here sets it.
     */
    private boolean hfcLimitVoilate;
    /**
     * Only used as the parameter of the max-HFC-limit message.
     */
    private int hfcLimit;

    public boolean isHfcLimitVoilate() {
        return hfcLimitVoilate;
    }

    public void setHfcLimitVoilate(boolean hfcLimitVoilate) {
        this.hfcLimitVoilate = hfcLimitVoilate;
    }

    public int getHfcLimit() {
        return hfcLimit;
    }

    public void setHfcLimit(int hfcLimit) {
        this.hfcLimit = hfcLimit;
    }

    @Override
    protected ErrorCode executeImpl() throws CihBaseException {
        // Runs before the transaction is opened, so a failing result is returned at once with
        // nothing to roll back.
        if (isToCallBlockOrder()) {
            OrderActionData[] orderActionData = getOrderActionData();
            OmOrder omOrder = getOmOrder();
            ErrorCode res = ActivityServicesImpl.getInst().callStartOrderValidationInnerService(orderActionData, omOrder, false, null);
            if (res != ErrorCode.successCN) {
                return res;
            }
        }
        ErrorCode res;
        // On failure the method returns before the try block, so the finally block never ends a
        // transaction that was not started.
        res = IlSession.startTransaction();
        if (res != ErrorCode.successCN) {
            IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(33));   //error message
            return ErrorCode.errorCN;
        }
        // Read by the finally block. Each failing return below clears it first, so endTransaction
        // rolls back instead of committing.
        boolean commit = true;
        try {
            // Runs before the parent call, so the request's address id is already in the shared
            // general storage while the parent executes.
            setInstallationAddressIDOnCustomer();
            res = super.executeImpl();

            // Fetched after the parent call, so it holds the order actions as the parent run
            // leaves them.
            List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();

            String customerId = getOmOrder().getCustomerIdVal();
            // May be null. The blocks further down that read the customer check for null first.
            MlCustomerPHDImpl customer =
                (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
            // save the installation address id on the order action items
            saveInstallationAddressID(customer);

            // Only the presence of this configuration value is tested. Its content is not parsed
            // here.
            String blockPendingOnPendingOrderTechnologies = ConfigItemServices.getConfigValueByName("BlockPendingOnPendingOrderTechnologyList");
            if (!StringUtil.isEmptyOrNull(blockPendingOnPendingOrderTechnologies)) {
                for (OmOrderActionImpl orderAction : orderActions) {
                    ApItem mainItem = orderAction.getAPITEM_REL();
                    ErrorCode pendingRes = ActivityServicesAffiliate.callStartOrderValidationForPendingOnPending(mainItem, orderAction.getCustomerIdVal());
                    if (pendingRes != ErrorCode.successCN) {
                        IlMessageStack messageStack = IlSession.getSession().getMESSAGE_STACKVal();
                        // The text of message 4005271, with its parameters filled in, becomes the
                        // exception text. The throw is inside the try, so the catch wraps it and
                        // the transaction rolls back.
                        throw new InvalidUsageException(getDisplayMessageFromSessionStack(messageStack.getMessages(), 4005271));
                    }
                }
            }
            // A non-success result here comes from the parent call, since a failed
            // pending-on-pending check throws above. It rolls the order back like the checks below.
            if (res != ErrorCode.successCN) {
                commit = false;
                return res;
            }
            // Always true at this point, because a failing result has already returned above.
            if (res == ErrorCode.successCN) {

                // validate that implemented offer of all products included in bundle offer.
                res = checkIfAllBundleProductsIncludedInIA();

                if(res != ErrorCode.successCN){
                    commit = false;
                    return res;
                }
                // A non-empty on-behalf login name makes that user's HR data go onto the order
                // instead of the session user's.
                String onBehalfLoginName = getOrder().getOnBehalfLoginNameX11();
                HrmUserImpl user =  null;
                HrmUserImpl onBehalfUser = null;
                HrmUserImpl loggedInUser = null;
                if (Utils.isNullOrEmpty(onBehalfLoginName)) {
                     user = (HrmUserImpl)(Object)IlSession.getSession().getUser();

                }else{
                     HrmUserHolder userHolder = new HrmUserHolder(null);
                     UserLogin userLogin = UserLogin.New(onBehalfLoginName, null);
                     // Only errorCN counts as a failure here. If the lookup fails, user stays null
                     // and no user attributes are written.
                     ErrorCode st = HrInterface.getHrInstance().getUserInfo(userLogin,userLogin, userHolder);
                     if (st != ErrorCode.errorCN) {
                         user = (HrmUserImpl)userHolder.value;
                     }
                 }
                if (user != null) {
                      String siteId= user.getSiteId();
                      String organizationId = user.getOrganizationId();
                      String onBehalfSalesChannel = user.getChannel();
                      String sapCentre = user.getSapCentre();
                      String sapSinergiaClientID = user.getSapSinergiaClientID();
                      String sapBehavior = user.getSapBehavior();
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SITEID, siteId);
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.ORGANIZATIONID, organizationId);
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameImplTP.ONBEHALFSALESCHANNEL, onBehalfSalesChannel);
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_CENTRE, sapCentre);
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_SINERGIA_CLIENT_ID, sapSinergiaClientID);
                      ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.SAP_BEHAVIOR, sapBehavior);
                }
                // update dynamic attribute of glp installation fee on order
                if(null != customer && !customer.isPrepaidOrAnonymousVal() && ActivityServicesAffiliate.getInst().isInstallationFeeOfferPresentInOrder(orderActions) && checkProvideOrPortInOAs(orderActions)){
                    // Reached only for a known customer that is neither prepaid nor anonymous,
                    // when the order holds the installation fee offer and checkProvideOrPortInOAs
                    // finds a live provide or port-in action.
                    CreditCheckInfo creditCheckInfo = ActivityServicesImpl.getCreditEvaluationByCustomerId(customerId);
                    ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.GLP_INSTALLATION_FEE, creditCheckInfo.getm_installationFee());
                }
                if (customer != null){

                    AddressImpl address = (AddressImpl) customer.getOfficialAddressVal();
                    // The region comes from the comuna of the official address and is skipped when
                    // the customer has none.
                    if (null != address)
                        ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.USERREGION, address.getcomuna());

                    // A delinquent customer fails the start, and commit is cleared so every change
                    // made so far is rolled back.
                    res = ActivityServicesImpl.getInst().checkCustomerDelinquentStatusFromOa(customer, getOrderActionData());
                    if (res != ErrorCode.successCN) {
                        commit = false;
                        return res;
                    }
                    // Done only after the delinquency check has passed.
                    saveContactId(customer);
                }

                String externalOrderId = getOrder().getExternalOrderIdX9();
                if (!Utils.isNullOrEmpty(externalOrderId)) {
                    // The external order id serves as the order's external reference and as the
                    // key for the stored biometric rows.
                    getOmOrder().setExtReferenceNumVal(externalOrderId);
                    // store the biometric checks on "biometric checks" DB table
                    BiometricValidationUtils.saveBiometricChecksToDB(getOrder().getCustomersInfoListX11(), externalOrderId, PerformBiometricChecks.FIRST_STEP_ACTIVITY_LOGICAL_NAME_CN);

                    //set biometric check done flag on order
                    if(BiometricValidationUtils.isCustomerBiometricCheckPerformed(getOrder().getCustomersInfoListX11()))
                        ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameTP.IsBiometricCheckPerformed, Boolean.valueOf(true));
                }

                // Runs whether or not an external order id was supplied.
                BiometricValidationUtils.storeBiometricSettingsOnOrder(getOrder().getBiometricSettingsX11(), getOmOrder());

                // save the credit approval id dynamic attribute to order
                String creditApprovalID = getOrder().getCreditApprovalIDX11();
                if (!Utils.isNullOrEmpty(creditApprovalID)) {
                    ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.CREDITAPPROVALID, creditApprovalID);
                }

                // save price details for OA level
                saveListPricesForOA();

                // The node lookup runs only if at least one action is wireline, not a move and not
                // a change of ownership.
                if (isToSaveNodeValueOnOrder()) {
                    saveNodeDynAtrOnOrder(customer);
                }

            }

        }
        catch (Exception e) {
            // Any exception, including the wrapped pending-on-pending failure, clears commit so
            // the finally block rolls back, then goes to the caller as a CihBaseException.
            commit = false;
            res = ErrorCode.errorCN;
            throw new CihBaseException(e);
        }  finally {
            // Ends the transaction with the commit flag. A failure to end it pushes message 44 and
            // leaves res unchanged.
            if (IlSession.endTransaction(commit) != ErrorCode.successCN) {
                IlSession.getSession().getMESSAGE_STACKVal().push(new IlMessage(44));
            } else{
            	        	
            	
            	// Checked only after a successful end of the transaction. A return inside finally
            	// replaces the result or exception coming from the try block.
            	if(hfcLimitVoilate) {
               		IlMessage message = new IlMessage(MsgImpl.MAX_HFC_LIMIT_REACHED, Integer.valueOf(hfcLimit));//4005263 validationError

               		IlSession
               		.getSession().getMessageStack().push(message);
            		return ErrorCode.errorCN;
                }
            	
            }

        }

        return res;
    }

    /**
     * Hook called on the inherited validateImplementedOffers object to switch off its eligibility
     * check for this service.
     */
    protected void preValidateImplementedOffersHook() {
        validateImplementedOffers.setEligibilityCheckRequired(false);
    }


    /**
     * Returns true at the first qualifying action and false for an empty action list.
     */
    private boolean isToSaveNodeValueOnOrder() {
        List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();
        for (OmOrderActionImpl orderAction : orderActions) {
            if (!orderAction.isMoveOrder() && !OaNameGroup.getInstance().isChangeOwnershipOA(orderAction.getorderTypeName()) && orderAction.isWirelineServiceType()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Copies the customer's contact id onto every order action and then onto the order. The
     * customer must have a contact object.
     */
    private void saveContactId(MlCustomerPHDImpl customer) {

        List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();
        for (OmOrderActionImpl orderAction : orderActions) {
            orderAction.setContactIdVal(customer.getcontactVal().getContactIdVal());
        }

        getOmOrder().setContactIdVal(customer.getcontactVal().getContactIdVal());
    }

    /**
     * The map is keyed by the offer's catalog item id. For example, with {"P1":"1990"} an action
     * whose offer has catalog id P1 gets LIST_PRICE "1990". Actions without an item or offer, and
     * ids with an empty or missing charge, get nothing.
     */
    private void saveListPricesForOA() {

        Map productOffersWithRC = getStartOrderInput().getProductOffersWithRCX11();
        List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();
        for (OmOrderActionImpl orderAction : orderActions) {
            if((null != orderAction.getAPITEM_RELVal()) && (null != orderAction.getAPITEM_RELVal().getOffer())) {
                String productOfferID = orderAction.getAPITEM_RELVal().getOffer().getCatalogItem().getCIdVal();
                String rcCharge = (String) productOffersWithRC.get(productOfferID);
                if (Utils.isNotEmpty(rcCharge)) {
                    orderAction.addDynAtrToContainer(OmDYNAtrNameAffiliateTP.LIST_PRICE, rcCharge);
                }
            }
        }
    }

    /**
     * Delegates the decision to the hooks implementation, which executeImpl reads before opening
     * the transaction.
     */
    public boolean isToCallBlockOrder() {
        return OmHooksImpl.shouldCallBlockOrderService();
    }

    /**
     * Entries start as false and are set to true once a bundle check has covered them, so those
     * entries are skipped. Example: IA items A1 and A2, where A1's root offer is a bundle forcing
     * A1 and A2. Checking A1 marks both true, so A2 is skipped. Without A2 on the order the result
     * is errorCN.
     */
    protected ErrorCode checkIfAllBundleProductsIncludedInIA() {

        ErrorCode res = ErrorCode.successCN;
        HashMap<String,Boolean> selectedProducts;

        // create a hashmap with apids of selected products
        selectedProducts = createMapForApIDs();
        Iterator<Map.Entry<String, Boolean>> it = selectedProducts.entrySet().iterator();
        while (it.hasNext()) {

            Map.Entry<String,Boolean> pair = it.next();
            if(pair.getValue())
                continue;


            String apID = pair.getKey();
            // get item from APID
            ApItem item = ApControllerImpl.getApItemFromApId(apID);
            // get the root offer if present
            ApOffer offer = (ApOffer)ApControllerImpl.getApItemFromApId(item.getDominantApId());
            // check if the product is added in bundle.
            String portOutPlan = offer.getCATALOG_ITEM().getDynBillPropValueByName("2Play Portout Plan");
            if (null != portOutPlan) {
                // check if all products added in bundle are selected and their Implemented offers are present on order.
                if(!checkIfAllProductsInBundleSelected(offer,selectedProducts)){
                    res = ErrorCode.errorCN;
                    // Stops at the first incomplete bundle. The helper has already pushed the
                    // error message.
                    break;

                }
            }
        }


        return res;
    }

    protected HashMap<String,Boolean> createMapForApIDs() {
        HashMap<String,Boolean> selectedProducts = new HashMap<String,Boolean>();
        List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();
        for (OmOrderActionImpl orderAction : orderActions) {
            // Only install-type actions (IA) are entered. Being a HashMap, it keeps an AP id that
            // appears twice as one entry.
            if (ActionTypeTPImpl.IA.getCode().equals(orderAction.getorderTypeName().getCode())) {
                String apID = orderAction.getAPITEM_REL().getAPId();
                selectedProducts.put(apID, Boolean.valueOf(false));
            }

        }
        return selectedProducts;
    }

    /**
     * Stops at the first forced product not on the order and pushes SELECT_ALL_PRODUCTS_INBUNDLECN
     * once. Products checked before that one stay marked true.
     */
    protected boolean checkIfAllProductsInBundleSelected(ApOffer offer, HashMap<String,Boolean>selectedProducts){
        boolean allProductsSelected = true;

        List<ApItem> products = offer.getForcedProducts();
        for (ApItem apItem : products) {
            if (!(selectedProducts.containsKey(apItem.getAPId()))) {
                // display error
                IlMessage msg = new IlMessage(MsgImpl.SELECT_ALL_PRODUCTS_INBUNDLECN);
                IlSession.getSession().getMessageStack().push(msg);
                allProductsSelected = false;
                break;
            }
            // The key is known to exist, so put only replaces a value and makes no structural
            // change. The caller's entry iterator stays valid.
            selectedProducts.put(apItem.getAPId(), Boolean.valueOf(true));
        }
        return allProductsSelected;
    }

    /**
     * Runs only when the request carries an address id. Wireline items get that id, other items
     * get the customer's official address id, and move actions are left unchanged.
     */
    protected void saveInstallationAddressID(MlCustomerPHDImpl customer) {
        String addressId = getOrder().getAddressIDX9();
        if (!Utils.isNullOrEmpty(addressId)) {

            List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();
            for (OmOrderActionImpl orderAction : orderActions) {
                ApItem item = orderAction.getAPITEM_REL();
                if (orderAction.isWirelineServiceType()) {
                    if (!orderAction.isMoveOrder()) {
                        item.setinstallationAddressId(addressId);
                    }
                }
                else {
                    if (!orderAction.isMoveOrder()) {
                        item.setinstallationAddressId(customer.getOfficialAddressVal().getAddressIdVal());
                    }
                }

            }
        }

    }

    /**
     * Puts the request's address id into the general storage under "InstallationAddressId" and
     * logs the id, or logs that none came from the GUI.
     */
    private void setInstallationAddressIDOnCustomer() {

        String addressId = getOrder().getAddressIDX9();

        if(!Utils.isNullOrEmpty(addressId)){

            Map generalStorage = CustomerProxyOsImpl.getGeneralStorage();
            generalStorage.put("InstallationAddressId",addressId);
            _log.info("StartOrderServiceAffiliate::setInstallationAddressIDOnCustomer ==> InstallationAddressID ==>"+addressId);

        }else   {
            _log.info("StartOrderServiceAffiliate::setInstallationAddressIDOnCustomer ==> AddressId is Null from GUI");

        }
    }

    @Override
    protected void startProcessesForAddedProducts(ImplementedOffer implOffers[], String custID, OmOrderAction existingOA, OrderActionData oaData, InitialProcessService.OrderActionCreationInfo creationInfo)
        throws CreateRequestFailedException, OmsDataNotFoundException, OmsCreateRequestFailedException, OmsInvalidUsageException, OmsInvalidImplementationException
        {
        // implement HFC count validation
        ErrorCode status = ErrorCode.successCN;
        try{
            String addressId = getOrder().getAddressIDX9();

            // When the switch is off, status stays successCN and the DTH/TFI check is skipped.
            if(checkIfF744SwitchEnable()){
                status = ActivityServicesAffiliate.checkForDTHAndTFI(implOffers,getOmOrder());
            }
            

            // The HFC equipment count always runs, using the request's address id.
            ErrorCode res = ActivityServicesAffiliate.hfcEquipmentCount(implOffers,getOmOrder(),addressId);
            // If either check fails, the method returns without an exception and the parent does
            // not create the added products.
            if (res == ErrorCode.successCN && status == ErrorCode.successCN  ) {
                super.startProcessesForAddedProducts(implOffers, custID, existingOA, oaData,creationInfo);
            }
        }
        catch(InvalidUsageException e){
        	// An InvalidUsageException from the checks or the parent reaches the caller unchanged.
        	throw e;
        }
        }



    /**
     * Takes the address from the request, or else from the first wireline, non-move action whose
     * item has an installation address id. It then asks CRM for feasibility with the contact id
     * and stores the NODE value only when CRM answers.
     */
    private void saveNodeDynAtrOnOrder(MlCustomerPHDImpl customer) {

        String addressID = getOrder().getAddressIDX9();
        if (StringUtil.isEmptyOrNull(addressID)) {
            List<OmOrderActionImpl> orderActions = getOmOrder().getOMORDER_ACTION_CHILDs();

            for (OmOrderActionImpl orderAction : orderActions) {
                if (orderAction.isWirelineServiceType() && !orderAction.isMoveOrder()) {
                    // get the address id from the offer in OA
                    if (!StringUtil.isEmptyOrNull(orderAction.getAPITEM_RELVal().getInstallationAddressIdVal())) {
                        addressID = orderAction.getAPITEM_RELVal().getInstallationAddressIdVal();
                        break;
                    }
                }
            }
        }

        XRetrieveFeasibilityCheckEJBResponse feasibilityCheckResponse =
            FeasibilityCheckUtils.getInstance().retrieveFeasibilityCheckResponseFromCRM(customer.getcontactVal().getContactIdVal(),
                                                                                        addressID);
        if (null != feasibilityCheckResponse) {

            ((OmOrderImpl)getOmOrder()).addDynAtrToContainer(OmDYNAtrNameAffiliateTP.NODE,
                                                             FeasibilityCheckUtils.getInstance().getFeasibiltyAttributeFromCRM(feasibilityCheckResponse,
                                                                                                                               "NODE"));
        }
    }

    /**
     * Renders the first stack message whose id matches, in the session locale, and replaces each
     * %s in turn with the next parameter. Example: "Order %s waits on %s" with ["O1","O2"] becomes
     * "Order O1 waits on O2". quoteReplacement keeps $ and \ in parameters literal. Returns null
     * when no message matches.
     */
    public String getDisplayMessageFromSessionStack(List messages, int validationsForPendingOnPendingOrders) {
        String displayMessage = null;
        if (!messages.isEmpty()) {
            Iterator msgIterator = messages.iterator();
            while (msgIterator.hasNext()) {
                IlMessage validationErrorMessage = (IlMessage)msgIterator.next();
                if (validationsForPendingOnPendingOrders == validationErrorMessage.getMsgId()) {
                    displayMessage = validationErrorMessage.getMessageDefinition().getMessageText(IlSession.getSession().getLocale());
                    List<String> paramList = validationErrorMessage.getMsgParam();
                    if (!paramList.isEmpty()) {
                        Iterator paramIterator = paramList.iterator();
                        while (paramIterator.hasNext()) {
                            String msgParam = paramIterator.next().toString();
                            displayMessage = displayMessage.replaceFirst("%s", Matcher.quoteReplacement(msgParam));
                        }
                    }
                    break;
                }

            }
        }
        return displayMessage;
    }

    public boolean checkProvideOrPortInOAs(List<OmOrderActionImpl> orderActions){
        ApTechImpl currItem = null;

        for (OmOrderActionImpl orderAction : orderActions) {
            currItem = (ApTechImpl) orderAction.getAPITEM_RELVal();
            // Move actions, and items lacking a catalog item or root relation, are judged by the
            // item of the fictitious action instead.
            if(orderAction.isMoveOrder() || null == currItem.getCATALOG_ITEM() || null == currItem.getRootRelationVal())
                currItem =(ApTechImpl) orderAction.getImpItemOfFictitiousOA();
            // Cancelled actions and those with status CA or TC are ignored.
            if (null != currItem && orderAction.isCancel() == BooleanValTP.FALSE && OrderActionStatusTP.CA != orderAction.getOrderActionStatusVal() && OrderActionStatusTP.TC != orderAction.getOrderActionStatusVal()) {
                ActionTypeTP.ActionType oaType = currItem.getOrderActionType();
                // The first provide (PR) or port-in (PI) action whose offering is not
                // INSTALLATION_FEE_GLP_OFFER makes the result true.
                if (!INSTALLATION_FEE_GLP_OFFER.equals(currItem.getProductOfferingID()) && (oaType.equals(ActionTypeTPImpl.PR) || oaType.equals(ActionTypeTPImpl.PI)))
                    return true;
            }
        }
        return false;
    }
}

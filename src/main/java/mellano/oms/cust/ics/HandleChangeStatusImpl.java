/*
 * Runs collection change-status requests (suspend, resume, cease, change and a hybrid-to-prepaid
 * demigration) against a subscriber's assigned product. registerToAutoLaunch stores each request
 * as a semicolon-separated string on an auto-launch request. handleChangeStatus later parses that
 * string in initOperInput, loads the main product in getCompList, discontinues superseded requests
 * and checks whether the request may run now. createComponentsList picks a whole-product or
 * component-level action and fills the component list, which generateAndRunMassRequest turns into
 * order calls. Steps share state through fields, superclass accessors and session data, so they
 * must run in that order.
 */
package mellano.oms.cust.ics;

import mellano.epi.calendar.BizCalendar;
import mellano.epi.calendar.CalendarManagerFactory;
import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataStore;
import mellano.epi.datamanager.Transaction;
import mellano.epi.domains.EncodedStringType;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.Attribute;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TimeManagerFactory;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.alcore.OmsActivityLayer;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApVersionHeader;
import mellano.oms.apcore.rule_services.om.ProductConfigurationServices;
import mellano.oms.api.ProcessingException;
import mellano.oms.bpaproxy.FatalErrorDuringRequestHandlingException;
import mellano.oms.bpaproxy.FutureRequest;
import mellano.oms.bpaproxy.FutureRequestHolder;
import mellano.oms.cust.api.services.IVRUtils;
import mellano.oms.cust.infra.DbMessageHandlerImpl;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.mass.DataForCreateOrderServiceImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.general.AutoLaunchICSCancelInput;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.cust.pc.PcServicesImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntityHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.RequestStatusTP;
import mellano.oms.infra.domains.dynamic.DescTextTP;
import mellano.oms.mass.ChangeStatusDetails;
import mellano.oms.mass.MassHeader;
import mellano.oms.mass.OptionalConfigurationItem;
import mellano.oms.mass.ReplaceOfferDetails;
import mellano.oms.mass.SubProductIDElement;
import mellano.oms.ocs.AutoLaunch;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderActionHolder;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Component;
import mellano.oms.omsinterface.DynamicProduct;
import mellano.oms.omsinterface.GetProductByDateRequest;
import mellano.oms.omsinterface.GetProductByDateResponse;
import mellano.oms.omsinterface.ItemDetails;
import mellano.oms.omsinterface.ResponseFailure;
import mellano.oms.osact.foundation.FoundationServices;
import mellano.oms.osmediation.ServiceReply;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.ProductOfferDefinition;
import mellano.oms.phd.ahi.AssignmentPHD;
import mellano.oms.phd.ics.HandleChangeStatusPHD;
import mellano.oms.phd.ics.IcsServicesPHD;
import mellano.oms.phd.infra.PHDConstants;
import mellano.oms.phd.infra.domains.APSubStatusTPPHD;
import mellano.oms.phd.infra.domains.RequestStatusPHDTP;
import mellano.oms.phd.infra.domains.SalesChannelBehaviorImplTP;
import mellano.oms.phd.mass.DataForCreateOrderService;
import mellano.oms.phd.mass.MassRecoverableException;
import mellano.oms.phd.mass.MassReplaceOfferServicesPHD;
import mellano.oms.phd.mass.MassServicesPHD;
import mellano.oms.phd.mass.ReplaceOffersDataForCreateOrderService;
import mellano.oms.phd.mass.RescheduleOAForMassService;
import mellano.oms.phd.pc.PcServicesPHD;

import com.mellano.cih.services.assignedproduct.lib.HandleChangeStatusInput;
import com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderInput;
import com.mellano.cih.services.order.lib.CreateOrderOutput;
import com.mellano.cih.services.order.lib.OrderHeader;
import com.mellano.cih.services.order.lib.OrderID;
import com.mellano.cih.services.order.lib.OrderSummary;
import com.mellano.cih.services.order.lib.ReplaceOfferOrderActionsSummary;
import com.mellano.cih.services.order.lib.UpdateOrderInput;
import com.mellano.cih.services.orderingactivities.lib.ImplementedProduct;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import mellano.oms.phd.infra.MsgPHD;
import mellano.oms.cust.infra.MsgImpl;

/**
 * <p>This class is responsible for handling Change status requests.</p>
 */
public class HandleChangeStatusImpl extends HandleChangeStatusPHD {
    /**
     * Name of the catalog dynamic property that getCompListByBOsOrCompany reads from each price
     * plan's catalog item and compares with the requested company code.
     */
    private static final String COMPANY_CODE = "Company code";
    /**
     * Replace-offer services created in generateAndRunMassRequest on the demigration path. The
     * same instance is used there for the create, update and create-and-submit preparation steps.
     */
    protected MassReplaceOfferServicesPHD mMassROServices = null;
    /**
     * Order ID taken from the create-order response by extractRelevantDataFromCreateOrderOutput.
     * initDataForUpdateOrderServiceObject and the start-ordering call read it, so it only holds a
     * value after the create step.
     */
    protected OrderID mCreatedOrderID = null;
    /**
     * Replace-offer order action summaries from the same create-order response. They are passed to
     * filterCeasedVersion and to the optional-configuration handling of the update order input.
     */
    protected ReplaceOfferOrderActionsSummary[] roSummary = null;
    /**
     * Demigration details built in generateAndRunMassRequest. The create and create-and-submit
     * init methods read its reason, so they must run after it is assigned.
     */
    protected ReplaceOfferDetails replaceOfferDetils = null;
    /**
     * Catalog definition of the target prepaid offer, looked up from the target CID. Each
     * ReplaceOffersDataForCreateOrderService built by the init methods receives it as its target
     * offer.
     */
    protected ProductOfferDefinition mTargetPcOffer = null;
    protected ApOffer mOffer = null;
    /**
     * Logger registered under HandleChangeStatusPHD's class rather than this subclass, so entries
     * from both classes share one category.
     */
    private static final Log _log = LogManagerFactory.get().find(HandleChangeStatusPHD.class);
    /**
     * Number of business days that defineSRD adds to the SRD for a suspend request.
     */
    public static final int addDayCN = 1;
    /**
     * Bulk_Offer attribute value that the collection-suspend builder compares against. A matching
     * requested component whose value equals it is left out of the list; any other value keeps the
     * component.
     */
    public static final String agreementTypeAttr = "bulk";
    /**
     * Minimum field count that initOperInput accepts. Billing IDs are read from this index onward.
     * With 10, fields 0 to 9 are fixed and fields 10 and above may hold billing IDs.
     */
    public int mMinOperInputLength = 10;
    /**
     * Collection agency code from field 8 of the operation input. createComponentsList clears it
     * for full suspend, resume, cease and demigration, so the order data built later gets null in
     * those cases.
     */
    protected String mAgencyCode;
    /**
     * Company code from field 9 of the operation input. getCompListByBOsOrCompany matches it
     * against the Company code property of each price plan.
     */
    protected String mCompanyCode;

    /**
     * Overrides the superclass accessor so that the length check at the start of initOperInput
     * uses this class's mMinOperInputLength field.
     */
    @Override
    public int getmMinOperInputLength() {
        return mMinOperInputLength;
    }

    /**
     * Method:     getmAgencyCode  (getter for mAgencyCode)
     *
     */
    public String getmAgencyCode() {
        return mAgencyCode;
    }

    /**
     * Method:     setmAgencyCode  (setter for mAgencyCode)
     *
     */
    public void setmAgencyCode(String iAgencyCode) {
        mAgencyCode = iAgencyCode;
    }

    /**
     * Method:     getmCompanyCode  (getter for mCompanyCode)
     *
     */
    public String getmCompanyCode() {
        return mCompanyCode;
    }

    /**
     * Method:     setmCompanyCode  (setter for mCompanyCode)
     *
     */
    public void setmCompanyCode(String iCompany) {
        mCompanyCode = iCompany;
    }


    /**
     * Action type that marks the hybrid-to-prepaid demigration. isDemigrationFromHybridToPrepaid
     * compares the request's collection action to it by reference.
     */
    public ActionTypeTP.ActionType getmColActionReplaceOffertoPrepaid() {
        return ActionTypeTPImpl.LP;
    }

    /**
     * Inorder to be able to use the correct product structure, we need to get a dynamic product structure of the top
     * most
     * suspended item. Once we have it, we set the relevant action and status on the requested components.
     *
     * @param iProduct     - top most product (IC version) to be activated
     * @param iComponents- list of components to be activated
     * @return dynProd - new product structure
     * @throws ProcessingException
     */
    @Override
    @SuppressWarnings("unchecked")
    public DynamicProduct buildDynProduct(ApItem iProduct, List iComponents) throws ProcessingException {
        // Reads the product tree as of the current date, with actions requested as integers. It
        // then copies only the identity fields of the top node and gives it action NONE. The ICS
        // list builders then create a fresh child list in which the requested components carry the
        // change action and status.
        try {
            GetProductByDateResponse res = null;
            // Create context
            Context context = new Context();
            Date versionDate = null;
            DynamicProduct dynProd = null;
            DynamicProduct reqDynProd = null;
            // Sales channel and language come from the current session and go into the context
            // passed to getProductByDate.
            String salesChannel = IlSession.getSession().getSalesChannel();
            String lng = IlSession.getSession().getlanguageCode().getCode();
            context.setsalesChannel(salesChannel);
            context.setlanguage(lng);
            //Get dynamic product structure by date
            versionDate = TimeManagerFactory.get().getCurrentDate();
            GetProductByDateRequest prodRequest = new GetProductByDateRequest();
            prodRequest.setretrieveActionsAsInt(1);
            prodRequest.setdateAsDate(versionDate);
            prodRequest.setapId(iProduct.getAPId());
            res = ProductConfigurationServices.getProductByDate(prodRequest, context);
            dynProd = res.getDynamicProduct();
            reqDynProd = new DynamicProduct();
            reqDynProd.setAPID(dynProd.getAPID());
            reqDynProd.setorderActionID(dynProd.getorderActionID());
            reqDynProd.setcustomerID(dynProd.getcustomerID());
            reqDynProd.setparentId(dynProd.getparentId());
            reqDynProd.setserviceID(dynProd.getserviceID());
            reqDynProd.setversionID(dynProd.getversionID());
            reqDynProd.setrelationID(dynProd.getrelationID());
            // Keeping NONE on the top node matters downstream: both builders give the change
            // action only to components whose parent action is NONE.
            reqDynProd.setaction(ItemActionTP.NONE.getCode());//only the action of the components below have
            // the relevant action
            //copy DC and set it :
            reqDynProd.setItemDetails(dynProd.getItemDetails());
            // partial requests and resume build the component list with the regular flow,
            // partial requests and suspend build it with the collection suspend flow.
            if ((!getmIsFullProdFlag()) || (getmCollectionAction() == getmColActionResume())) {
                reqDynProd.setComponent(createComponentListForICS(dynProd.getComponent(), iComponents,
                        reqDynProd.getaction()));
            }
            // When both conditions hold, this list replaces the one built just above. A
            // full-product resume runs only the first builder and a full-product suspend runs only
            // the second. A partial request runs both, so the collection-suspend list is the one
            // kept.
            if ((getmIsFullProdFlag() == false) || (getmCollectionAction() == getmColActionSuspend())) {
                reqDynProd.setComponent(createComponentListForICSinCaseOfCollectionSuspend(dynProd.getComponent(),
                        iComponents, reqDynProd.getaction()));
            }
            return reqDynProd;
        } catch (ProcessingException e) {
            // The error is displayed before the same exception is rethrown, so it is recorded even
            // if the caller only propagates it.
            IlMessage msg = new IlMessage(3000028, e, true);
            // get the line where the error occured
            msg.displayMsg();
            throw e;
        }
    }

    /**
     * Copies only the top level of componentList. A component is kept only when it matches a
     * requested item by APID, that item's Bulk_Offer attribute isn't agreementTypeAttr, and the
     * item isn't main. Unmatched components are dropped. Kept components are given the change
     * action and status, and their children are built by createComponentListForICS. A null or
     * empty input returns null.
     */
    public TypedCollection createComponentListForICSinCaseOfCollectionSuspend(TypedCollection componentList,
            List iComponents, String parentAction) {
        if ((componentList != null) && (!componentList.isEmpty())) {
            TypedCollection compList = null;
            Iterator iter = componentList.iterator();
            Iterator comp_iter = null;
            ApItem apitem = null;
            String action = null;
            String apId = null;
            String attrValue = null;
            boolean isMain = false;
            String status = null;
            ItemDetails itemDetails = null;
            boolean skipComponent = false;
            // A new list and a new Component per node are built, copying quantity, assignment,
            // instance, APID, bulk indicator, service, relation and item details from the source
            // node.
            compList = new TypedList(Component.class);
            while (iter.hasNext()) {
                Component comp = (Component) iter.next();
                Component newComp = new Component();
                newComp.setavailableQuantity(comp.getavailableQuantity());
                newComp.setassigned(comp.getassigned());
                newComp.setinstanceId(comp.getinstanceId());
                apId = comp.getAPID();
                newComp.setAPID(apId);
                newComp.setaction(ItemActionTP.NONE.getCode());
                newComp.setbulkIndicator(comp.getbulkIndicator());
                //copy BI
                newComp.setserviceID(comp.getserviceID());
                newComp.setbulkIndicator(comp.getbulkIndicator());
                newComp.setrelationID(comp.getrelationID());
                newComp.setItemDetails(comp.getItemDetails());
                skipComponent = false;
                isMain = false;
                // skipComponent and isMain are reset for each component. After the inner loop,
                // isMain holds the flag of the last requested item examined. That is the matching
                // item when a match is found, or the last entry of iComponents otherwise.
                comp_iter = iComponents.iterator();
                while (comp_iter.hasNext()) {
                    apitem = (ApItem) comp_iter.next();
                    isMain = apitem.isMain();
                    if (comp.getAPID().equals(apitem.getAPId())) {
                        // skipComponent as set here means the opposite of its name: true causes
                        // the component to be added below, and false (a bulk offer) leaves it out.
                        attrValue = apitem.getAttribute("Bulk_Offer");
                        if (!attrValue.equals(agreementTypeAttr)) {
                            skipComponent = true;
                        } else {
                            skipComponent = false;
                        }
                        break;
                    }
                }

                // Example: a requested non-main component whose Bulk_Offer is "prepaid" yields
                // skipComponent true and isMain false, so it is added with the change action; with
                // "bulk" it is not added at all.
                if (skipComponent && !isMain) {
                    action = getRelevantActionForChange();
                    // Status code, status decode and action are applied only when the parent
                    // action is NONE. buildDynProduct passes NONE for the top node, so kept
                    // top-level components normally qualify.
                    if (parentAction == ItemActionTP.NONE.getCode()) {
                        itemDetails = newComp.getItemDetails();
                        status = getRelevantStatusCodeForChange();
                        if (status != null) {
                            itemDetails.setItemStatusCode(status);
                        }
                        status = getRelevantStatusDecodeForChange();
                        if (status != null) {
                            itemDetails.setItemStatus(status);
                        }
                        newComp.setItemDetails(itemDetails);
                        newComp.setaction(action);
                    }
                    // Children are rebuilt with the regular builder and get this component's
                    // action as parentAction. Requested children therefore keep action NONE unless
                    // one of that builder's resume cases applies.
                    newComp.setComponent(createComponentListForICS(comp.getComponent(), iComponents,
                            newComp.getaction()));
                    compList.add(newComp);
                }
            }
            return compList;
        } else {
            return null;
        }
    }

    /**
     * Recursively copies componentList and marks the components whose APID appears in iComponents.
     * Each child list is built with its new parent's action, so normally only the top-most
     * requested node receives the change action. A null or empty input returns null, which leaves
     * leaf nodes with a null component list.
     */
    @Override
    public TypedCollection createComponentListForICS(TypedCollection componentList, List iComponents,
            String parentAction) {
        // In a resume, when the first requested item is the main component, every node in the tree
        // gets the action and status. iComponents must be non-empty, since get(0) is called on it
        // here.
        boolean resumeAll = false;
        // resume of the main component resumes all the components under it
        if ((getmCollectionAction() == getmColActionResume()) && (iComponents.get(0) != null)
                && (((ApItem) iComponents.get(0)).isMain())) {
            resumeAll = true;
        }
        if ((componentList != null) && (!componentList.isEmpty())) {
            TypedCollection compList = null;
            Iterator iter = componentList.iterator();
            Iterator comp_iter = null;
            ApItem component = null;
            String componentID = null;
            String action = null;
            String apId = null;
            boolean foundFlag = false;
            String status = null;
            ItemDetails itemDetails = null;
            compList = new TypedList(Component.class);
            while (iter.hasNext()) {
                Component comp = (Component) iter.next();
                Component newComp = new Component();
                newComp.setavailableQuantity(comp.getavailableQuantity());
                newComp.setassigned(comp.getassigned());
                newComp.setinstanceId(comp.getinstanceId());
                apId = comp.getAPID();
                newComp.setAPID(apId);
                newComp.setaction(ItemActionTP.NONE.getCode());
                newComp.setbulkIndicator(comp.getbulkIndicator());
                //copy BI
                newComp.setserviceID(comp.getserviceID());
                newComp.setbulkIndicator(comp.getbulkIndicator());
                newComp.setrelationID(comp.getrelationID());
                newComp.setItemDetails(comp.getItemDetails());
                // On the normal path, a linear search of iComponents by APID decides whether this
                // node was requested. Unrequested nodes keep action NONE and their original
                // details.
                if (!resumeAll) {
                    foundFlag = false;
                    comp_iter = iComponents.iterator();
                    while (comp_iter.hasNext()) {
                        component = (ApItem) comp_iter.next();
                        componentID = null;
                        componentID = component.getAPId();
                        if (componentID.equals(apId)) {
                            foundFlag = true;
                            break;
                        }
                    }
                    if (foundFlag) {
                        action = getRelevantActionForChange();
                        // Example: if component A and its child B are both requested, A sees
                        // parent action NONE and gets the change action. B is then built with A's
                        // action as parentAction and keeps NONE.
                        if ((action != null) && (parentAction == ItemActionTP.NONE.getCode())) {
                            newComp.setaction(getRelevantActionForChange());
                        }
                        // A partial resume always gets the new status, while a suspend gets it
                        // only on a node whose parent action is NONE. A full resume takes the else
                        // branch instead, which sets status code SU and the change action
                        // regardless of the parent.
                        if (((getmCollectionAction() == getmColActionResume()) && (!getmIsFullProdFlag()))
                                || ((getmCollectionAction() == getmColActionSuspend())
                                && (parentAction == ItemActionTP.NONE.getCode()))) {
                            itemDetails = newComp.getItemDetails();
                            status = getRelevantStatusCodeForChange();
                            if (status != null) {
                                itemDetails.setItemStatusCode(status);
                            }
                            status = getRelevantStatusDecodeForChange();
                            if (status != null) {
                                itemDetails.setItemStatus(status);
                            }
                            newComp.setItemDetails(itemDetails);
                        } else if ((getmCollectionAction() == getmColActionResume()) && (getmIsFullProdFlag())) {
                            itemDetails = newComp.getItemDetails();
                            itemDetails.setItemStatusCode(APStatusTP.SU.toString());
                            newComp.setItemDetails(itemDetails);
                            newComp.setaction(getRelevantActionForChange());
                        }
                    }
                } else {
                    // In the resume-all path each node gets the action and status whether
                    // requested or not, and the sub status and its code are set to null as well.
                    action = getRelevantActionForChange();
                    if (action != null) {
                        newComp.setaction(getRelevantActionForChange());
                    }
                    itemDetails = newComp.getItemDetails();
                    status = getRelevantStatusCodeForChange();
                    if (status != null) {
                        itemDetails.setItemStatusCode(status);
                    }
                    status = getRelevantStatusDecodeForChange();
                    if (status != null) {
                        itemDetails.setItemStatus(status);
                    }
                    itemDetails.setItemSubStatus(null);
                    itemDetails.setItemSubStatusCode(null);
                    newComp.setItemDetails(itemDetails);
                }
                // Recursion runs for every node, requested or not, so requested descendants of
                // unrequested nodes are still found and marked.
                newComp.setComponent(createComponentListForICS(comp.getComponent(), iComponents,
                        newComp.getaction()));
                compList.add(newComp);
            }
            return compList;
        } else {
            return null;
        }
    }

    /**
     * Override this method according to portability need (impact levels).
     *
     * @param oComponents - list to which the components to handle are added
     * @param oSubscriber - list to which the main component is added in case of a full resume
     * @return true if the whole product should be resumed, false otherwise
     * @throws Exception
     */
    @Override
    @SuppressWarnings("unchecked")
    public boolean isFullResume(List oComponents, List oSubscriber) throws Exception {
        // Picks one of three resume strategies. With no impact level and no requested offer
        // instances, a main component under SU status with SC sub status is resumed whole, and
        // only it goes into oSubscriber. With no offer instances otherwise,
        // isFullResumeNoOfferInstID decides; with offer instances, isFullResumeWithOfferInst
        // decides. Any exception is pushed on the message stack and rethrown.
        IlMessage msg = null;
        try {
            if ((oSubscriber == null) || (oComponents == null)) {
                msg = new IlMessage(3000028, Integer.valueOf(2000014));
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }
            //case when NO impact level is sent in the request, and no offer instance id is sent in the request.
            if (((getmReqImpactLevel() == null) || (getmReqImpactLevel().equals("")))
                    && ((getmComponentsList() == null) || (getmComponentsList().isEmpty()))
                    && (getmMainComp().getItemStatusVal() == APStatusTP.SU)
                    && (getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
                //resume whole product, without checking impact level of devices.
                oSubscriber.add(getmMainComp());
                setmIsFullProdFlag(true);
                return mIsFullProdFlag;
            } else if ((getmComponentsList() == null) || (getmComponentsList().isEmpty())) {
                //NO offer instance was sent in the request, find if we need to do full or partial resume.
                return isFullResumeNoOfferInstID(oComponents, oSubscriber);
            } else {
                //offer instance ids were sent in the request, find if we need to do full or partial resume.
                return isFullResumeWithOfferInst(oComponents, oSubscriber);
            }
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    /**
     * Fills components with suspended items selected by impact level. The full-product flag is set
     * only when main is itself SU with sub status SC. In that case components receives the items
     * to keep suspended; otherwise it receives the items to resume. Items are read under the
     * default context with user "ChangeStatus", and main's original context is restored before
     * returning.
     */
    @SuppressWarnings("unchecked")
    public boolean isFullResumeNoOfferInstID(List components, List subscriber) throws Exception {
        IlMessage msg = null;
        String currImpactLevelSTR = null;
        ApItem item = null;
        boolean isImpactLevelSent = true;
        try {
            if ((subscriber == null) || (components == null)) {
                msg = getRequestDetailsForException(3000028, 2000014);
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }
            setmIsFullProdFlag(false);
            // If the main is under collection suspension, the whole product is resumed
            if ((getmMainComp().getItemStatusVal() == APStatusTP.SU)
                    && (getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
                subscriber.add(getmMainComp());
                setmIsFullProdFlag(true);
            }

            ApContext originalApContext = ApContext.getContext(getmMainComp());
            ApContext.setUser("ChangeStatus");
            ApContext newContext = ApContext.getDefaultContext();
            getmMainComp().setContext(newContext);

            //retrieve all suspended components.
            ListSet componentsList = getmMainComp().getAllComponents(APStatusTP.SU);
            ListSet componentToKeepSuspended = new TypedListSet(ApItem.class);
            ListSet componentToResume = new TypedListSet(ApItem.class);

            // A missing or empty requested impact level sends every SC component to the resume set
            // and keeps none suspended.
            if ((getmReqImpactLevel() == null) || (getmReqImpactLevel().equals(""))) {
                isImpactLevelSent = false;
            }

            Iterator iter = componentsList.iterator();
            while (iter.hasNext()) {
                item = (ApItem) iter.next();
                if ((item.getItemStatusVal() == APStatusTP.SU)
                        && (item.getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
                    if (isImpactLevelSent == false) {
                        //no impact level was sent, resume whole product.
                        componentToResume.add(item);
                    } else {
                        // A collection-suspended component without an impact level aborts the
                        // request. When the superclass comparison of the requested level and the
                        // item's level returns true, the item stays suspended; otherwise it is
                        // resumed.
                        currImpactLevelSTR = getImpactLevelOfItem(item);
                        if (currImpactLevelSTR == null) {
                            msg = getRequestDetailsForException(3000028, 2000014);
                            msg.displayMsg();
                            throw new Exception(msg.getMsgText());
                        }
                        if (compareImpactLevel(getmReqImpactLevel(), currImpactLevelSTR)) {
                            componentToKeepSuspended.add(item);
                        } else {
                            componentToResume.add(item);
                        }
                    }
                }
            }
            // Example: main under SC, a requested level, and components X and Y where only X
            // compares true. The flag is true, components gets [X], and subscriber already holds
            // main.
            if (getmIsFullProdFlag()) {
                components.addAll(componentToKeepSuspended);
            } else {
                components.addAll(componentToResume);
            }
            ApContext.resetUser();
            getmMainComp().setContext(originalApContext);
            return mIsFullProdFlag;
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    /**
     * Returns comp and each ancestor below the main component, starting from comp and going
     * upward. For main M, child A and grandchild B, calling with B returns [B, A]. Calling with
     * main or null returns an empty list. Parents are walked under the default context with user
     * "ChangeStatus", then comp's own context is restored.
     */
    public List getComponentParentsExcludingMain(ApItem comp) {
        ApItem parentComp = null;
        ListSet parentCompList = new TypedListSet(ApItem.class);
        if ((comp == null) || (comp.isMain())) {
            return parentCompList;
        } else {
            parentComp = comp;

            // getting parents of a component should be in none context
            ApContext originalApContext = ApContext.getContext(comp);
            ApContext.setUser("ChangeStatus");
            ApContext newContext = ApContext.getDefaultContext();
            comp.setContext(newContext);

            //we add the component itself to the list of parents.
            while (!(parentComp.isMain())) {
                parentCompList.add(parentComp);
                parentComp = parentComp.getParent();
            }

            // reset context to original
            ApContext.resetUser();
            comp.setContext(originalApContext);
        }
        return parentCompList;
    }

    /**
     * Resolves the main component as it stands at the end of the SRD day. Without a subscriber ID,
     * it finds the price plan for the billing ID stored under key "0" and uses that plan's main
     * item. With a subscriber ID, it takes the last version of the product in state AS that has
     * the highest numeric AP ID. Failures push a request message and rethrow.
     */
    @Override
    @SuppressWarnings("unchecked")
    public void getCompList() throws Exception {
        Collection mainComp = null;
        ApItem item = null;
        ApItem tempApItem = null;
        ApPricePlan recievedPP = null;
        ApItem mItem = null;
        String mApId = null;
        ErrorCodeHolder oStatus = new ErrorCodeHolder();
        IlMessage msg = null;
        IlMessage msgError = null;
        try {
            if (getmSubscriberID() == null) {
                String inputBillingId = pricePlanHM.get("0");
                recievedPP = getPPByBillingId(inputBillingId);
                if (recievedPP == null) {
                    msgError = new IlMessage(MsgPHD.invalidSubscIDCN, getmSubscriberID());
                    msg = new IlMessage(3000028, msgError);
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }

                // Find the main product.
                item = recievedPP.getMainItem();
                if (item == null) {
                    msgError = new IlMessage(MsgPHD.invalidSubscIDCN, getmSubscriberID());
                    msg = new IlMessage(3000028, msgError);
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }

                // Get the active item.
                mApId = item.getAPIdVal();
                // The item is fetched by date through ApController. A null item or a non-success
                // status stops the request with an exception naming the AP ID.
                mItem = ApController.getItemByDate(mApId, DateTime.toEndOfDay(getmSRD()), oStatus);

                if ((mItem == null) || (oStatus.value != ErrorCode.successCN)) {
                    StringBuilder sb = new StringBuilder("Unable to Locate Assigned Item info: ")
                            .append("IdentifierType=").append(mApId).append(", ProductIdentifier=").append(mApId);
                    throw new Exception(sb.toString());
                }
                setmMainComp(mItem);
            } else {
                // A null or empty result for the subscriber fails with an invalid-subscriber
                // message before any product is chosen.
                mainComp = ApItem.findBySubscriberIdState(getmSubscriberID(), APStateTP.AS);
                if ((mainComp == null) || (mainComp.isEmpty())) {
                    msgError = new IlMessage(MsgPHD.invalidSubscIDCN, getmSubscriberID());
                    msg = new IlMessage(3000028, msgError);
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }

                // take the product with the highest AP id
                Iterator iter = mainComp.iterator();
                while (iter.hasNext()) {
                    item = (ApItem) iter.next();
                    if ((tempApItem == null)
                            || (Long.parseLong(item.getAPId()) > Long.parseLong(tempApItem.getAPId()))) {
                        tempApItem = item;
                    }
                }

                setmMainComp((ApItem) tempApItem.getLastVersion());
                mApId = getmMainComp().getAPIdVal();
                mItem = ApController.getItemByDate(mApId, DateTime.toEndOfDay(getmSRD()), oStatus);

                if ((mItem == null) || (oStatus.value != ErrorCode.successCN)) {
                    StringBuilder sb = new StringBuilder("Unable to Locate Assigned Item info: ")
                            .append("IdentifierType=").append(mApId).append(", ProductIdentifier=").append(mApId);
                    throw new Exception(sb.toString());
                }
                setmMainComp(mItem);
            }
            // Both the requested component list and pricePlanHM are emptied here. Code that runs
            // after this call sees only entries added later.
            if (getmComponentsList() != null) {
                getmComponentsList().clear();
            }
            pricePlanHM.clear();
        } catch (Exception e) {
            msg = getRequestDetailsForException(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }


    /**
     * Queries ApPricePlan by its billingID attribute and returns the first match. It returns null
     * when the query status isn't success or nothing matches; with several matches, the query's
     * result order decides.
     */
    public static ApPricePlan getPPByBillingId(String billingId) {
        ErrorCode opStatus = null;
        Attribute _billingID = Utils.requireAttribute(ApPricePlan.class, "billingID");
        List<ApPricePlan> allPPbyBillingId = new ArrayList<ApPricePlan>();
        opStatus = IlQuery.getEntityBySingleAttr(ApPricePlan.class, _billingID, billingId, allPPbyBillingId);
        if ((opStatus == ErrorCode.successCN) && (allPPbyBillingId.size() > 0)) {
            return allPPbyBillingId.get(0);
        }
        return null;
    }


    /**
     * An active order action blocks the request, with one exception: a pending cease during a
     * resume. That order action is cancelled through the ICS cancel flow with the default cancel
     * reason, and it blocks only if the cancel returns non-success or throws. A null or inactive
     * order action never blocks.
     */
    public boolean isPendingOABlocking(OmOrderAction iOA) {
        String reasonTextForCancel = null;
        if ((iOA != null) && (iOA.isActive())) {
            // a pending cease is cancelled when a resume is requested
            // get the default reason for action id
            if ((getmCollectionAction() == getmColActionResume())
                    && (iOA.getOrderTypeNameVal().equals(getmColActionCease()))) {
                // The cancel reason is the default action reason for action type CA. The
                // destination status passed as null means the cancel flow applies no status
                // filter.
                reasonTextForCancel = getDefaultActionReasonID(ActionTypeTP.CA);
                AutoLaunchICSCancelInput input = AutoLaunchICSCancelInput.getInstance(iOA.getcustomerId(),
                        iOA.getorderUnitId(), null, null,
                        // Setting destination order action status as null. For now, accept all statuses.
                        reasonTextForCancel);
                try {
                    if (IcsCancelOAController.runICSForCancelOA(input) != ErrorCode.successCN) {
                        return true;
                    }
                    return false;
                } catch (ProcessingException e) {
                    IlMessage msg = new IlMessage(3009, e, true);
                    IlSession.getSession().getMessageStack().push(msg);
                    return true;
                }
            }
            return true;
        }
        return false;
    }//isPendingOABlocking

    /**
     * Resolves the team and role for a manual notification, falling back to the default team when
     * no team is found. It then creates the notification for the customer, with text looked up by
     * decode or code in the default locale. Any lookup failure returns errorCN without creating
     * anything.
     */
    @Override
    public ErrorCode handleNotification(String i_msgText) {
        ErrorCode errorCode = null;
        DescTextTP.DescText notifText = null;
        DescTextTP.DescText notifName = null;
        String teamId = null;
        // The holders start from null values and only carry results out of the lookup calls.
        StringHolder teamHolder = new StringHolder(teamId);
        String roleId = null;
        StringHolder roleHolder = new StringHolder(roleId);

        errorCode = getTeamForNotification(teamHolder);
        if (errorCode != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }
        teamId = teamHolder.value;
        errorCode = getRoleForNotification(roleHolder);
        if (errorCode != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }
        roleId = roleHolder.value;
        if (teamId == null) {
            errorCode = getDefaultTeamForNotification(teamHolder);
            if (errorCode != ErrorCode.successCN) {
                return ErrorCode.errorCN;
            }
            teamId = teamHolder.value;
        }
        notifText = (DescTextTP.DescText) DescTextTP.def.findByDecodeOrCode(Locale.getDefault(), i_msgText);
        notifName = DescTextTP.NOTIFICATION_DISP_NAME_manualNotification;

        return createNotification(getmCustomerID(), roleId, teamId, null, null, notifText, notifName, null);
    }

    /**
     * Creates the notification through the activity layer and, when an assignment comes back,
     * stamps it with the request ID. If the session reference counter isn't 1, the current
     * transaction is suspended and only m_requestId is written through the GEN_DS data store; the
     * transaction is resumed in finally. Otherwise the value is only set on the object. A write
     * failure ends the session transaction without commit and returns errorCN.
     */
    protected ErrorCode createNotification(
            String iCustId, String iRoleId, String iTeamId,
            String iTargetUsr, String iNotifCode, DescTextTP.DescText iNotifText,
            DescTextTP.DescText iNotifName, Date iDueDate) {
        ErrorCode errorCode = null;
        StringHolder iStepInstHolder = new StringHolder();
        IlEntityHolder notificationH = new IlEntityHolder();
        errorCode =
                OmsActivityLayer.getInstance().createNotification(null,
                        iCustId,
                        iRoleId,
                        iTeamId,
                        iTargetUsr,
                        iNotifCode,
                        iNotifText,
                        iNotifName,
                        iDueDate,
                        iStepInstHolder,
                        notificationH);

        if (errorCode != ErrorCode.successCN) {
            return ErrorCode.errorCN;
        }//if errorCode

        if (notificationH.value instanceof AssignmentPHD) {
            AssignmentPHD notificationObj =
                    (AssignmentPHD) notificationH.value;
            if (IlSession.getSession().getRefCounterVal() != 1) {
                Transaction.suspend();
                try {
                    notificationObj.setm_requestId(getRequestReferenceString());
                    DataStore ds = DataStore.find("GEN_DS");
                    Attribute[] atrs = new Attribute[1];
                    Attribute _m_requestId =
                            Utils.requireAttribute(AssignmentPHD.class, "m_requestId");
                    atrs[0] = _m_requestId;
                    ds.updateAttributes(notificationObj, atrs);
                } catch (Exception e) {
                    IlMessage msg =
                            new IlMessage(3000028,
                                    e,
                                    true);  // get the line where the error occured
                    msg.displayMsg();
                    IlSession.endTransaction(false);
                    return ErrorCode.errorCN;
                } finally {
                    Transaction.resume();
                }
            } else {
                notificationObj.setm_requestId(getRequestReferenceString());
            }
        }

        return ErrorCode.successCN;
    }    //createNotification

    /**
     * Returns the request ID; createNotification stores it on assignments as their request
     * reference.
     */
    public String getRequestReferenceString() {
        String returnValue = null;
        returnValue = getmRequestID();
        return returnValue;
    }

    /**
     * Returns the formatted service request date. An unset SRD is first replaced by the current
     * date. For any action but suspend, the SRD is moved to the end of its day. For suspend, it is
     * first moved addDayCN business days forward by the calendar, so a suspend on the last
     * business day before a non-business day lands on the next business day. Any error pushes a
     * message and returns null.
     */
    @Override
    public String defineSRD() {
        IlMessage msg = null;
        Date nextBizDay = null;
        Date SRD = null;
        try {
            if ((getmSRD() == null) || (getmSRD().toString().equals(""))) {
                setmSRD(TimeManagerFactory.get().getCurrentDate());
            }

            if (getmCollectionAction() != getmColActionSuspend()) {
                SRD = getmSRD();
                if (SRD == null) {
                    msg = new IlMessage(240);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw new Exception(msg.getMsgText());
                }
                SRD = DateTime.toEndOfDay(SRD);
                return IcsServicesPHD.getInstance().dateFormat(SRD);
            } else { // case of Suspend
                nextBizDay = calculateNextBizDay(addDayCN, getmSRD());
                if (nextBizDay == null) {
                    msg = new IlMessage(240);
                    IlSession.getSession().getMessageStack().push(msg);
                    throw new Exception(msg.getMsgText());
                }
                nextBizDay = DateTime.toEndOfDay(nextBizDay);
                return IcsServicesPHD.getInstance().dateFormat(nextBizDay);
            }
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * Adds iNumDays business days using the calendar from CalendarManagerFactory. Any exception is
     * pushed on the message stack and null is returned, which defineSRD treats as a failure.
     */
    public static Date calculateNextBizDay(int iNumDays, Date iDate) {
        BizCalendar cal = null;
        Date newDate = null;
        Date origDate = null;
        IlMessage msg = null;
        try {
            cal = CalendarManagerFactory.get().find();
            origDate = iDate;
            newDate = cal.addBizDays(origDate, iNumDays);
            return newDate;
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return null;
        }
    }

    /**
     * In this function, we take the impact level that was given in the request, and check it against the
     * impact level of the suspended components related to the offer instances sent in the request.
     *
     * @param components - list to which the components to handle are added
     * @param subscriber - list to which the main component is added in case of a full resume
     * @return true if the whole product should be resumed, false otherwise.
     */
    public boolean isFullResumeWithOfferInst(List components, List subscriber) throws Exception {
        // The requested-component walk has three outcomes. A main item under SU/SC with no
        // requested level returns at once as a full resume. A non-main item adds itself and its
        // non-main parents. A main item otherwise replaces the collected set with every suspended
        // component and stops the walk. The index only advances in the non-main branch.
        ApItem item = null;
        setmIsFullProdFlag(false);
        ListSet componentToResume = null;
        String currImpactLevelSTR = null;
        IlMessage msg = null;
        int i = 0;
        try {
            if ((subscriber == null) || (components == null)) {
                msg = new IlMessage(3000028, Integer.valueOf(2000014));
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }

            componentToResume = new TypedListSet(ApItem.class);

            //if main comp in comp list, then we need to resume whole product
            while (i < getmComponentsList().size()) {
                // Items come from getmComponentsList, the requested offer-instance components; the
                // caller only reaches this method when that list is non-empty.
                item = (ApItem) getmComponentsList().get(i);
                if ((item.isMain()) && (item.getItemStatusVal() == APStatusTP.SU)
                        && (item.getItemSubStatusVal() == APSubStatusTPPHD.SC)
                        && ((getmReqImpactLevel() == null) || getmReqImpactLevel().equals(""))) {
                    //resume whole product, without checking impact level of components.
                    subscriber.add(item);
                    setmIsFullProdFlag(true);
                    return mIsFullProdFlag;
                } else if (!item.isMain()) {
                    //handle the components (and their parents) under the product in the list.
                    componentToResume.addAll(getComponentParentsExcludingMain(item));
                    i++;
                } else {
                    //the main component is in the list, we should resume the whole product.
                    componentToResume.clear();
                    ApContext originalApContext = ApContext.getContext(getmMainComp());
                    ApContext.setUser("ChangeStatus");
                    ApContext newContext = ApContext.getDefaultContext();
                    getmMainComp().setContext(newContext);

                    componentToResume.addAll(getmMainComp().getAllComponents(APStatusTP.SU));

                    ApContext.resetUser();
                    getmMainComp().setContext(originalApContext);
                    //stopping the loop.
                    break;
                }
            }

            /**
             * Check for each collected component if it should be resumed or not.
             * Retrieve the impact level of the component.
             * A component under collection suspension is resumed if no impact level was requested,
             * if its impact level equals the requested one, or if the comparison of the impact levels allows it.
             */
            ListSet toBeResume = new TypedListSet(ApItem.class);

            Iterator iter = componentToResume.iterator();
            while (iter.hasNext()) {
                item = (ApItem) iter.next();
                // Each collected component must have an impact level or the request fails. The
                // level is read before the status check, so even components not under collection
                // suspension need one.
                currImpactLevelSTR = getImpactLevelOfItem(item);
                if (currImpactLevelSTR == null) {
                    msg = new IlMessage(3000028, Integer.valueOf(2000014));
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }

                // Example: with requested level "50", a component at "50" is resumed by equality.
                // A component at another level is resumed only when the superclass comparison
                // returns false. With no requested level, every SU/SC component is resumed.
                if ((item.getItemStatusVal() == APStatusTP.SU)
                        && (item.getItemSubStatusVal() == APSubStatusTPPHD.SC)
                        && ((getmReqImpactLevel() == null) || (currImpactLevelSTR.equals(getmReqImpactLevel())) || (!compareImpactLevel(
                                getmReqImpactLevel(), currImpactLevelSTR)))) {
                    toBeResume.add(item);
                }
            }

            // componentToResume is replaced by the filtered set, which both branches below read.
            componentToResume.clear();
            componentToResume.addAll(toBeResume);

            /**
             * If the main component is under collection suspension, the whole product is resumed and
             * all other suspended components, others than the ones to resume, are returned to be kept suspended.
             * Else, the components to resume are returned.
             */
            if ((getmMainComp().getItemStatusVal() == APStatusTP.SU)
                    && (getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
                // If main is under collection suspension, subscriber gets main and components gets
                // every SU/SC component not selected for resume. Otherwise components gets the
                // selected set and the full-product flag stays false.
                subscriber.add(getmMainComp());

                setmIsFullProdFlag(true);

                ApContext.getContext(getmMainComp());
                ApContext.setUser("ChangeStatus");
                ApContext newContext = ApContext.getDefaultContext();
                getmMainComp().setContext(newContext);

                ListSet componentsList = getmMainComp().getAllComponents(APStatusTP.SU);
                ListSet componentToKeepSuspended = new TypedListSet(ApItem.class);

                Iterator iter1 = componentsList.iterator();
                while (iter1.hasNext()) {
                    item = (ApItem) iter1.next();
                    if ((item.getItemStatusVal() == APStatusTP.SU)
                            && (item.getItemSubStatusVal() == APSubStatusTPPHD.SC)
                            && (!componentToResume.contains(item))) {
                        componentToKeepSuspended.add(item);
                    }
                }
                components.addAll(componentToKeepSuspended);

            } else {
                setmIsFullProdFlag(false);

                components.addAll(componentToResume);
            }
            return mIsFullProdFlag;
        } catch (Exception e) {
            msg = getRequestDetailsForException(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    /**
     * Validates the list, builds the ICS request XML for the main component and runs it. A reply
     * other than "SUCCESS" is logged through saveMessageInDb, and the failure is then notified.
     * The method returns errorCN only if that notification fails or an exception occurs; a
     * notified ICS failure still returns successCN.
     */
    @Override
    public ErrorCode generateAndRunICSRequest(List iComponents) {
        ErrorCode oStatus;
        ErrorCodeHolder oStatusH = new ErrorCodeHolder();
        IlMessage msg = null;
        IlMessage msgError = null;
        try {
            checkRequestIsValid(iComponents);

            String strICSRequestXML = generateICSRequestXML(getmMainComp(), iComponents);
            ServiceReply icsReply = IcsServicesPHD.getInstance().runIcsRequest(strICSRequestXML);

            oStatus = oStatusH.value;
            if (!icsReply.m_errorType.equals("SUCCESS")) {
                if (isRecoverableError(icsReply)) {
                    oStatus = ErrorCode.warningCN;
                } else {
                    oStatus = ErrorCode.fatalCN;
                }
                // save error message in DB
                saveMessageInDb(icsReply.m_errorMessage);
                //stop running ICS, and send msg to GUI.
                oStatus = notifyICSProcessFailure(getmMainComp(), icsReply.m_errorMessage);
                if (oStatus != ErrorCode.successCN) {
                    msgError = new IlMessage(MsgPHD.failedToNotifyCSRCN, getmMainComp().getAPId());
                    msg = getRequestDetailsForException(3000028, msgError);
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    }

    /**
     * Puts the request ID in the session under the DbMessageHandlerImpl key, the same key
     * initOperInput sets, before the message is displayed.
     */
    protected void saveMessageInDb(String message) {
        initDBLogRequestID();
        IlMessage msgError = new IlMessage(3000028, message);
        msgError.displayMsg();
    }

    /**
     * A request is skipped when it is a collection resume on a product with no
     * collection-suspended part, or when the requested impact level is above main's. Each case is
     * logged at info level before returning true.
     */
    public boolean ShouldRequestBeSkipped() throws Exception {
        if (isCRonNoneSCProduct()) {
            _log.info("isHandleOfRequestNeeded: collection resume request"
                    + " was skipped since product and its component are not under collection suspension");
            return true;
        }
        if (isCRWhenILHigherThanMain()) {
            _log.info("isHandleOfRequestNeeded: collection resume shouldn't take place since impact level sent in request"
                    + "is higher then the impact level of the collection suspnded product");
            return true;
        }
        return false;
    }

    /**
     * Returns true only for a resume with a requested impact level while main is SU/SC and main's
     * level sorts before the requested one. The comparison is String.compareTo, which is
     * lexicographic: main "30" against requested "50" is negative, so the method returns true. A
     * main without an impact level fails the request.
     */
    public boolean isCRWhenILHigherThanMain() throws Exception {
        if ((getmCollectionAction() == getmColActionResume()) && (getmReqImpactLevel() != null)
                && (getmMainComp().getItemStatusVal() == APStatusTP.SU)
                && (getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)) {

            String mainImpactLevelSTR = null;
            mainImpactLevelSTR = getImpactLevelOfItem(getmMainComp());

            if (mainImpactLevelSTR == null) {
                IlMessage msg = getRequestDetailsForException(3000028, 2000014);
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }

            //True if mainImpactLevelSTR is less than m_ImpactLevel
            if (mainImpactLevelSTR.compareTo(getmReqImpactLevel()) < 0) {
                return true;
            }
        }

        return false;
    }

    /**
     * True for a resume request when isProductCS reports that neither main nor any suspended
     * component is under collection suspension.
     */
    public boolean isCRonNoneSCProduct() {
        if ((getmCollectionAction() == getmColActionResume()) && (!isProductCS())) {
            return true;
        }
        return false;
    }

    /**
     * Main under SU/SC counts immediately. Otherwise every suspended component is checked for sub
     * status SC, and the first match returns true. Components are fetched under the default
     * context with user "ChangeStatus", which is reset once they are fetched.
     */
    public boolean isProductCS() {
        ListSet comps = null;
        ApItem currItem = null;

        ApContext originalApContext = ApContext.getContext(getmMainComp());
        ApContext.setUser("ChangeStatus");
        ApContext newContext = ApContext.getDefaultContext();
        getmMainComp().setContext(newContext);
        if ((getmMainComp().getItemStatusVal() == APStatusTP.SU)
                && (getmMainComp().getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
            return true;
        } else {
            // Go over all suspended product components and see if some of them are under collection suspension.
            // If yes, product is considered under collection suspension
            comps = getmMainComp().getAllComponents(APStatusTP.SU);

            ApContext.resetUser();
            getmMainComp().setContext(originalApContext);

            for (Iterator iterator = comps.iterator(); iterator.hasNext(); ) {
                currItem = (ApItem) iterator.next();
                if (currItem.getItemSubStatusVal() == APSubStatusTPPHD.SC) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Parses the string built by registerToAutoLaunch. Positions are: 0 customer, 1 subscriber, 2
     * action code, 3 impact level, 4 reason, 6 request ID, 7 gifting indicator, 8 agency, 9
     * company, then billing IDs from mMinOperInputLength on. Field 5 is not read; the SRD is set
     * to the current date instead. The method ends by loading the main product and reporting
     * billing IDs left in pricePlanHM.
     */
    @Override
    public void initOperInput(String iOperationInput) throws Exception {
        IlMessage msg = null;
        IlMessage msgError = null;
        String[] inputParams = null;
        String oaType;
        Date srd;
        String billingID;
        try {
            // String.split drops trailing empty strings, so an input with no billing IDs ending in
            // ";" still yields exactly 10 fields. Anything shorter fails the length check.
            inputParams = iOperationInput.split(";");

            if (inputParams.length < getmMinOperInputLength()) {
                msgError = new IlMessage(MsgPHD.invalidOperationInputCN, iOperationInput);
                msg = new IlMessage(3000028, msgError);
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }

            // Assign data to context
            // 1. RequestID
            setmRequestID(inputParams[6]);
            // The request ID is set and stored in the session before the other fields, so the
            // session holds it for any message raised during the rest of parsing.
            initDBLogRequestID();

            // 2. CustomerID
            setmCustomerID(inputParams[0]);

            // 3. SubscriberID
            setmSubscriberID(inputParams[1]);

            // 4. CollectionAction
            oaType = inputParams[2];
            // The code must exist in ActionTypeTP; an unknown code fails with an invalid-action
            // message before the collection action is set.
            EncodedStringType.EncodedString orderAction = ActionTypeTP.def.findByExistingCode(oaType);
            if ((orderAction == null) || (orderAction.equals(""))) {
                msgError = new IlMessage(MsgPHD.actionTypeInvalidCN, oaType);
                msg = getRequestDetailsForException(3000028, msgError);
                msg.displayMsg();
                throw new Exception(msg.getMsgText());
            }
            setmCollectionAction((ActionTypeTP.ActionType) ActionTypeTP.def.findByCode(oaType));

            // 5. ImpactLevel
            setmReqImpactLevel(inputParams[3]);

            // 6. ReasonCode
            setmReasonCode(inputParams[4]);

            // 7. SRD
            srd = DateTime.getDate();
            setmSRD(srd);

            // 8. Gifting indicator
            setmGiftingIndicator(inputParams[7]);

            // 9. Agency code and company code
            setmAgencyCode(inputParams[8]);
            setmCompanyCode(inputParams[9]);

            billingID = null;
            // The map is created afresh for each request, keyed and valued by billing ID.
            pricePlanHM = new HashMap<String, String>();

            // Example: "C1;S1;SC;30;R1;d;REQ9;Y;AG;CO;;B1;B2" splits into 13 fields. Field 10 is
            // empty and skipped, and B1 and B2 become keys that map to themselves.
            for (int i = getmMinOperInputLength(); i < inputParams.length; i++) {
                billingID = inputParams[i];
                if (!Utils.isNullOrEmpty(billingID)) {
                    pricePlanHM.put(billingID, billingID);
                }
            }

            //init empty components list
            mComponentsList = new TypedList(ApItem.class);

            getCompList();

            // Entries left in the map are billing IDs that no price plan consumed. Each one
            // produces an invalid-billing-ID message but does not fail the request.
            Iterator iter = pricePlanHM.entrySet().iterator();
            while (iter.hasNext()) {
                Map.Entry<String, String> billIDEntry = (Map.Entry) iter.next();
                IlMessage errMsg = new IlMessage(MsgPHD.billingIDInvalidCN, billIDEntry.getValue());
                msg = new IlMessage(3000028, errMsg);
                msg.displayMsg();
            }
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }


    /**
     * Sets oComponents.value according to the action. Suspend or a non-demigration change uses
     * isFullSuspend, resume uses isFullResume, cease uses isFullCease, and demigration uses
     * isResumeNotNeededWithoutImpactlevelCheck. The blocks run in sequence, so a later matching
     * block overwrites an earlier one. An empty result or any exception returns errorCN.
     */
    @Override
    @SuppressWarnings("unchecked")
    public ErrorCode createComponentsList(ListHolder oComponents) {
        ErrorCode retValue = ErrorCode.successCN;
        IlMessage msg = null;
        IlMessage msgError = null;
        try {
            ListSet oComps = new TypedListSet(ApItem.class);
            ListSet oSubscriber = new TypedListSet(ApItem.class);

            if ((getmCollectionAction() == getmColActionSuspend())
                    || ((getmCollectionAction() == getmColActionChange() && !isDemigrationFromHybridToPrepaid()))) {
                if (isFullSuspend(oComps, oSubscriber)) {
                    oComponents.value = oSubscriber;
                    // don't send the agency code for this action - full suspend
                    setmAgencyCode(null);
                } else {
                    oComponents.value = oComps;
                }
            }

            if (getmCollectionAction() == getmColActionResume()) {
                if (isFullResume(oComps, oSubscriber)) {
                    // A full resume hands on oComps, which then holds the components to keep
                    // suspended, whenever it has any. The subscriber list holding main is used
                    // only when oComps is empty.
                    if ((oComps != null) && (!oComps.isEmpty())) {
                        oComponents.value = oComps;
                    } else {
                        oComponents.value = oSubscriber;
                    }
                } else {
                    oComponents.value = oComps;
                }
                // don't send the agency code for this action - resume
                setmAgencyCode(null);
            }

            if (getmCollectionAction() == getmColActionCease()) {
                if (isFullCease(oComps, oSubscriber)) {
                    oComponents.value = oSubscriber;
                } else {
                    oComponents.value = oComps;
                }
                // don't send the agency code for this action - cease
                setmAgencyCode(null);
            }

            if (isDemigrationFromHybridToPrepaid()) {
                // The negated call returns false when components were found, so those components
                // are used. When nothing was found at component level, the subscriber list holding
                // main is used.
                if (!isResumeNotNeededWithoutImpactlevelCheck(oComps, oSubscriber)) {
                    oComponents.value = oComps;
                } else {
                    oComponents.value = oSubscriber;
                }
                // don't send the agency code for this action - Demigration from-to prepaid
                setmAgencyCode(null);
            }

            // An empty list is reported with the request ID and the stored log text and returns
            // errorCN. handleChangeStatus turns that into a fatal error.
            if (oComponents.value.isEmpty()) {
                msgError = new IlMessage(MsgPHD.changeStatusReqInvalidCN, getmRequestID(),
                        getMessageLogText());
                msgError.displayMsg();
                return ErrorCode.errorCN;
            }
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        return retValue;
    }

    /**
     * For demigration, collects the SU/SC components of main under the default context with user
     * "ChangeStatus". If none are found, main alone is handled and the full-product flag is set;
     * otherwise the flag is cleared. Errors push a request message and rethrow, and main's context
     * is restored on the normal path.
     */
    @SuppressWarnings("unchecked")
    public boolean isResumeNotNeededWithoutImpactlevelCheck(List components, List subscriber) throws Exception {
        if (_log.canLogDebug()){
            _log.debug("==> Enter HandleChangeStatusImpl isResumeNotNeededWithoutImpactlevelCheck==>");
        }
        ApItem item = null;
        setmIsFullProdFlag(false);
        ListSet componentToResume = null;
        componentToResume = new TypedListSet(ApItem.class);

        try {
            //get all components which is under suspended collection state
            ApContext originalApContext = ApContext.getContext(getmMainComp());
            ApContext.setUser("ChangeStatus");
            ApContext newContext = ApContext.getDefaultContext();
            getmMainComp().setContext(newContext);

            componentToResume.addAll(getmMainComp().getAllComponents(APStatusTP.SU));
            ListSet toBeResume = new TypedListSet(ApItem.class);
            Iterator iter = componentToResume.iterator();
            while (iter.hasNext()) {
                item = (ApItem) iter.next();

                if ((item.getItemStatusVal() == APStatusTP.SU)
                        && (item.getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
                    // skip components whose top most collection suspended parent is already handled
                    ApItem actualItem = getActualComponentsToResume(item);
                    // The check uses the top-most SC ancestor, but the item itself is added. An
                    // item is skipped only when its top-most SC ancestor was added earlier.
                    // Example: with A (SC) and its child B (SC), if A comes first, B is skipped;
                    // if B comes first, both are added.
                    if (!toBeResume.contains(actualItem)) {
                        toBeResume.add(item);
                    }
                }
            }
            componentToResume.clear();
            componentToResume.addAll(toBeResume);
            components.addAll(componentToResume);

            // nothing to resume on component level, handle the whole product
            if (Utils.isNullOrEmpty(components)) {
                subscriber.add(getmMainComp());
                setmIsFullProdFlag(true);
            } else {
                setmIsFullProdFlag(false);
            }
            ApContext.resetUser();
            getmMainComp().setContext(originalApContext);
        } catch (Exception e) {
            IlMessage msg = getRequestDetailsForException(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
        if (_log.canLogDebug()){
            _log.debug("<== Exit HandleChangeStatusImpl isResumeNotNeededWithoutImpactlevelCheck==>");
        }
        return mIsFullProdFlag;
    }


    /**
     * Recursively climbs from item while its parent is SU/SC and returns the highest such
     * ancestor, or item itself when its parent isn't under collection suspension. Example: main
     * (SU/SC) > A (SU/SC) > B returns main for B, assuming main has no parent.
     */
    public ApItem getActualComponentsToResume(ApItem item) {
        ApItem apItemParent = item.getParent();
        if ((apItemParent != null) && (apItemParent.getItemStatusVal() == APStatusTP.SU)
                && (apItemParent.getItemSubStatusVal() == APSubStatusTPPHD.SC)) {
            item = item.getParent();
            // climb up to the top most parent under collection suspension
            item = getActualComponentsToResume(item);
        }
        return item;
    }

    /**
     * Fails when the list is null or empty. For a full-product action other than resume, the list
     * must hold exactly one item and that item must be main. A full resume may carry several
     * components, since createComponentsList can pass on the ones to keep suspended. Errors push a
     * request message and rethrow.
     */
    @Override
    public void checkRequestIsValid(List iComponents) throws Exception {
        IlMessage msg = null;
        IlMessage msgError = null;
        try {
            if ((iComponents == null) || (iComponents.isEmpty())) {
                msgError = new IlMessage(MsgPHD.changeStatusReqInvalidCN, getmRequestID(),
                        getMessageLogText());
                msgError.displayMsg();
                throw new Exception(msgError.getMsgText());
            }
            if (getmIsFullProdFlag()) {
                if ((iComponents.size() != 1) && (getmCollectionAction() != getmColActionResume())) {
                    msg = new IlMessage(3000028, Integer.valueOf(2000015));
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                } else if ((!((ApItem) iComponents.get(0)).isMain())
                        && (getmCollectionAction() != getmColActionResume())) {
                    msg = new IlMessage(3000028, Integer.valueOf(2000016));
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }
            }
        } catch (Exception e) {
            msg = getRequestDetailsForException(3009, e);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public ErrorCode handleChangeStatus(String iOperationInput) throws FatalErrorDuringRequestHandlingException, MassRecoverableException, Exception {
        ErrorCode retErrCode = null;
        IlMessage msgError = null;
        IlMessage msg = null;
        try
         {
            ErrorCodeHolder retStatusH = new ErrorCodeHolder();
            ListHolder componenets = null;
            BooleanHolder isToHoldRequest = null;
            BooleanHolder isToRejectRequest = null;
            initOperInput(iOperationInput);
            ResponseFailure responseFailure = new ResponseFailure();

            buildRequestDetailsLogMessage();
            _log.error(getMessageLogText());

            //block new collection flows according to relevant som limitation
            if (((ApTechImpl) getmMainComp()).isWireline())
             {
                // The main component must be an ApTechImpl or the cast above throws. Only wireline
                // products go through the SOM limitation check, which fills responseFailure with
                // the description used in the exception.
                if (ActivityServicesAffiliate
                        .isToBlockCollectionFlowsDueToSOMLimitations(getmMainComp(), getmCustomerID(),
                                getmCollectionAction().getCode(), getmReasonCode(), responseFailure))
                 {
                    throw new FatalErrorDuringRequestHandlingException(responseFailure.geterrorDescription());
                }
            }

            // check what kind of collection request
            if (UtilsImpl.getInstance().isCollectionFlow(getmCollectionAction().getCode())) {
                // The IsCollectionFlow session value is written on both paths, so the session
                // always holds the value for this request.
                IlSession.getSession().putData("IsCollectionFlow", true);
            } else {
                IlSession.getSession().putData("IsCollectionFlow", false);
            }

            // Discontinue all pending request which are no longer relevant
            handleAllPendingRequestsForSubscriber();

            //check if request needs to be handled
            if (!shouldHandleRequest(retStatusH) || (retStatusH.value != ErrorCode.successCN)) {
                //if status > success
                if (retStatusH.value != ErrorCode.successCN) {
                    // A non-success status from shouldHandleRequest is fatal. A false result with
                    // a success status instead reschedules the request and throws
                    // InvocationTargetException.
                    msgError = new IlMessage(MsgPHD.internalErrorForCustomerCN, getmCustomerID());
                    msg = getRequestDetailsForException(3000028, msgError);
                    msg.displayMsg();
                    throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
                }
                // the request can't be handled now, reschedule it in 5 minutes
                AutoLaunch.scheduleRequest(getmRequestID(), 300000);
                // getRequestDetailsForException also sets the stored request's status to NA in its
                // finally block, after the reschedule call above.
                msgError = getRequestDetailsForException(MsgPHD.prevRequestForCustExistsCN, getmCustomerID());
                msg = getRequestDetailsForException(3000028, msgError);
                IlSession.getSession().getMessageStack().push(msg);
                Exception e = new Exception(msg.getMsgText());
                throw new InvocationTargetException(e, msg.getMsgText());
            }

            //Check if the service action is allowed on main version product.
            if (!IVRUtils.checkIfServiceActionIsAllowedOnApItem(getmMainComp(), getmCollectionAction().getCode(),
                    responseFailure)) {
                msgError = new IlMessage(MsgImpl.CollectionRequestForInvalidOperationCN, getmCustomerID());
                msg = getRequestDetailsForException(3000028, msgError);
                msg.displayMsg();
                throw new FatalErrorDuringRequestHandlingException(
                        responseFailure != null ? responseFailure.geterrorDescription() : msg.getMsgText());
            }
            // Create list of components
            componenets = new ListHolder();
            // The first build decides whether there is work at all, before pending order actions
            // are handled; a non-success result is fatal.
            retErrCode = createComponentsList(componenets);
            if (retErrCode != ErrorCode.successCN) {
                msgError = new IlMessage(MsgPHD.faildToRetrieveCompForCustCN, getmCustomerID());
                msg = getRequestDetailsForException(3000028,
                        msgError.getMsgText() + getMessageLogText());
                msg.displayMsg();
                throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
            }

            // A null or empty list ends the request successfully with nothing submitted.
            if ((componenets.value == null) || (componenets.value.isEmpty())) {
                return ErrorCode.successCN;
            }

            isToHoldRequest = new BooleanHolder();
            isToRejectRequest = new BooleanHolder();
            // Handle pending OA.
            retStatusH.value = handlePendingOA(isToHoldRequest, isToRejectRequest);

            // A failure in handlePendingOA is fatal. On success, the two holders say whether the
            // request must be held or rejected.
            if (retStatusH.value != ErrorCode.successCN) {
                msgError = new IlMessage(164);
                msg = getRequestDetailsForException(3000028,
                        msgError.getMsgText() + getMessageLogText());
                IlSession.getSession().getMessageStack().push(msg);
                throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
            }

            // A held request returns successCN with a message pushed; a rejected request is fatal.
            if (isToHoldRequest.value) {
                List<String> params = new ArrayList<String>();
                params.add(getmRequestID());
                msgError = new IlMessage(MsgPHD.priorityRequestPutOnHoldCN, params);
                msg = getRequestDetailsForException(3000028,
                        msgError.getMsgText() + getMessageLogText());
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.successCN;
            } else if (isToRejectRequest.value) {
                List<String> params = new ArrayList<String>();
                params.add(getmRequestID());
                msgError = new IlMessage(MsgPHD.priorityRequestRejectedCN, params);
                msg = getRequestDetailsForException(3000028,
                        msgError.getMsgText() + getMessageLogText());
                IlSession.getSession().getMessageStack().push(msg);
                throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
            }

            // The main product and the component list are resolved a second time, after pending
            // order actions were handled. The mass request uses this second list.
            getCompList();

            if (createComponentsList(componenets) != ErrorCode.successCN) {
                msgError = new IlMessage(MsgPHD.faildToRetrieveCompForCustCN, getmCustomerID());
                msg = getRequestDetailsForException(3000028, msgError);
                msg.displayMsg();
                throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
            }

            // Generate mass request
            try {
                retErrCode = generateAndRunMassRequest(componenets.value);
            } catch (Exception e) {
                // An exception caused by InvocationTargetException is wrapped in a new
                // InvocationTargetException, so the outer catch rethrows that type.
                if (e.getCause() instanceof InvocationTargetException) {
                    throw new InvocationTargetException(e);
                }
                throw e;
            }
            if (retErrCode != ErrorCode.successCN) {
                msg = getRequestDetailsForException(MsgPHD.changeStatusFail_ICSCN, getmCustomerID());
                IlSession.getSession().getMessageStack().push(msg);
                throw new FatalErrorDuringRequestHandlingException(msg.getMsgText());
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            throw e;
        }
    }

    /**
     * Builds order data for the main product and submits it. A partial request uses order action
     * type HC with one optional configuration item per component. A full request uses the
     * collection action's own code with a simple implemented product. Demigration goes through the
     * replace-offer services; every other request uses one create-and-submit call. Validation
     * errors return errorCN, and order-service exceptions propagate.
     */
    public ErrorCode generateAndRunMassRequest(List iComponents)
            throws FatalErrorDuringRequestHandlingException, MassRecoverableException {
        if (_log.canLogDebug()){
            _log.debug("==> Enter HandleChangeStatusImpl generateAndRunMassRequest==>");
        }
        DataForCreateOrderService dataForCreateOrderService = null;
        CreateAndSubmitOrderInput serviceInput = null;
        MassServicesPHD massServices = null;
        MassHeader massHeader = null;
        ChangeStatusDetails details = null;

        try {
            checkRequestIsValid(iComponents);
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
        massServices = MassServicesPHD.create();
        details = new ChangeStatusDetails();
        massHeader = new MassHeader();
        dataForCreateOrderService = (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);
        massHeader.setDateFormat("dd/MM/yyyy-hh:mm:ss z");
        dataForCreateOrderService.setProduct(getmMainComp());
        dataForCreateOrderService.setReason(getmReasonCode());
        dataForCreateOrderService.setCustomerID(getmMainComp().getCustomerIdVal());
        dataForCreateOrderService.setmSRD(getmSRD());
        // The contact ID comes from the product's customer when every link is present and
        // non-empty. Otherwise the customer is loaded by ID; if it has no contact, the order is
        // built without one and an error is logged.
        if ((null != getmMainComp().getCustomer()) && (null != getmMainComp().getCustomer().getCustomer())
                && (null != getmMainComp().getCustomer().getCustomer().getcontactVal())
                && (!StringUtil.isEmptyOrNull(getmMainComp().getCustomer().getCustomer().getcontactVal().getContactIdVal()))) {
            dataForCreateOrderService.setContactID(getmMainComp().getCustomer().getCustomer().getcontactVal().getContactIdVal());
        } else {

            String contactID = null;
            MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
                    .GetCustomerByCustomerId(dataForCreateOrderService.getCustomerID());

            if ((null != customer) && (null != customer.getcontactVal())) {
                contactID = customer.getcontactVal().getContactIdVal();
                dataForCreateOrderService.setContactID(contactID);
                _log.info("HandleChangeStatusImpl::generateAndRunMassRequest Setting ContactID to: " + contactID);
            } else {
                _log.error("HandleChangeStatusImpl::generateAndRunMassRequest " + "contactID  is null"
                                + getMessageLogText());
            }
        }

        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setAgencyCode(getmAgencyCode());

        details.setSalesChannelX1(getSalesChannelForRequest());
        details.setServiceRequiredDateX1(getmSRD());


        if (getmIsFullProdFlag() == false) {
            // Example: a partial suspend of two components produces type HC and two configuration
            // items with action SU. A full suspend produces the suspend action's own code and no
            // items.
            massServices.setOaType(ActionTypeTPImpl.HC.getCode());
            dataForCreateOrderService.setSimpleImplementedProductRequired(false);
            details.setOptionalConfigurationItemX1(obtainConfItems(iComponents));
        } else {
            massServices.setOaType(getmCollectionAction().getCode());
            dataForCreateOrderService.setSimpleImplementedProductRequired(true);
        }
        massServices.setActivityName("CollectionActivity");

         
         if(isDemigrationFromHybridToPrepaid())
         {
             // The target CID is resolved first; getTargetOfferCid throws a fatal error when no
             // sellable target offer is found.
             String targetOfferCid = getTargetOfferCid();
             replaceOfferDetils =new ReplaceOfferDetails();
      
             // The replace-offer details copy the sales channel, configuration items and SRD from
             // the change-status details built above, so those must be set before this point.
             replaceOfferDetils.setSalesChannelX1(details.getSalesChannelX1());
             replaceOfferDetils.setOptionalConfigurationItemX1(details.getOptionalConfigurationItemX1());
             replaceOfferDetils.setServiceRequiredDateX1(details.getServiceRequiredDateX1());
             replaceOfferDetils.setEpcTargetOfferIDX1(targetOfferCid);
             replaceOfferDetils.setReasonX1(getmReasonCode());
             massHeader.setMassRequestType("ReplaceOffer");
             massServices.setMassHeader(massHeader);
             
             //Calling a different entity which is going to replace the  specific offer with the main products offer and then calling the CreateAndSubmit API
            String requestType = massHeader.getMassRequestType();
            List<Object[]> typesAndActions = Ilinitializer.getMassTypesAndActions();

            // The OA type and activity name set above are overridden by the first mass-types entry
            // whose element 0 is "ReplaceOffer". Element 1 gives the OA type and element 2 the
            // activity name; with no match, the earlier values stay.
            for (Object[] pair : typesAndActions )
            {
                if (pair[0].equals(requestType))
                {
                    massServices.setOaType((String)pair[1]);
                    massServices.setActivityName((String)pair[2]);
                    break;
                }
                
            }
            massServices.setMassDetails(replaceOfferDetils);
            mMassROServices = (MassReplaceOfferServicesPHD) Factory.create(MassReplaceOfferServicesPHD.class);
            mMassROServices.setMassServicesPHD(massServices);
            // The catalog item is identified by CID, caption, localized name and item type OF. The
            // result is stored in mTargetPcOffer for the init methods called next.
            PcServicesPHD.CatalogItemIdentification identification = (PcServicesPHD.CatalogItemIdentification)Factory.CreateAnon(PcServicesPHD.CatalogItemIdentification.class);       
            identification.mCid = replaceOfferDetils.getEpcTargetOfferIDX1();
            identification.mCaption = replaceOfferDetils.getEpcTargetOfferCodeX1();
            identification.mLocalizedName = replaceOfferDetils.getEpcTargetOfferNameX1();
            identification.mItemType = CatalogItemTypeTP.OF;

            mTargetPcOffer= (ProductOfferDefinition) PcServicesPHD.getInstance().getCatalogItemByIdentification(identification);
             // With configuration items (a partial request), the order is created, updated and
             // started in three calls. Without them, one create-and-submit call is used.
             if((massServices.getMassDetails().getOptionalConfigurationItemX1()!=null)&&(massServices.getMassDetails().getOptionalConfigurationItemX1().length!=0))
            {
                DataForCreateOrderService dataForCreateOrder= initDataForCreateOrderServiceObject();
                CreateOrderInput createOrderInput = (CreateOrderInput) mMassROServices.prepareDataForCreateOrderService(dataForCreateOrder);
                CreateOrderOutput createOrderOutput= massServices.invokeCreateOrder(createOrderInput);
                    _log.debug("==> Enter HandleChangeStatusImpl CreateOrderSucess==>");  
            
                // Extract relevant data from CreateOrderOutput Response
                extractRelevantDataFromCreateOrderOutput(createOrderOutput);

                // The update data reads mCreatedOrderID, and the lines below read roSummary, both
                // set by the create step just above.
                DataForCreateOrderService dataForUpdateOrderService=initDataForUpdateOrderServiceObject();
                UpdateOrderInput updateOrderInput = (UpdateOrderInput) massServices.prepareDataForCreateOrderService(dataForUpdateOrderService);

                 // Modified products come from the replace-offer summaries after
                 // filterCeasedVersion. They are set on the first order action of the update
                 // input, which must therefore have at least one order action.
                 List<ImplementedProduct> modifiedProducts = mMassROServices.filterCeasedVersion(roSummary);
                 updateOrderInput.getOrderActions()[0].setModifiedProducts(modifiedProducts.toArray
                         (PHDConstants.EMPTY_IMPL_PROD_ARRAY));

                 //fill relevant data to UpdateOrderInput object on top of the ones already filled by
                 //invoking prepareDataForCreateOrderService(dataForUpdateOrderService) from MassServicesPHD
                 mMassROServices.handleOptionalConfigurationItemsForUpdateOrderService(roSummary, updateOrderInput);
                
                 massServices.invokeUpdateOrder(updateOrderInput);
                _log.debug("==> Enter HandleChangeStatusImpl UpdateOrderSucces==>");  

                // The ordering process is started for the created order only after the update call
                // returns.
                massServices.invokeStartOrderingProcess(mCreatedOrderID);
            }
             else
             {
                 DataForCreateOrderService dataForCreateandSubmitOrderService=initDataForCreateAndSubmitOrderServiceObject();
                 CreateAndSubmitOrderInput createOrderInput =
                              (CreateAndSubmitOrderInput) mMassROServices.prepareDataForCreateOrderService(dataForCreateandSubmitOrderService);

                 massServices.invokeCreateAndSubmitOrder(createOrderInput);
             }
         }
        else 
        {                
                // Non-demigration requests submit the change-status details in a single
                // create-and-submit call.
                massServices.setMassHeader(massHeader);
                massServices.setMassDetails(details);
                serviceInput = null;
                serviceInput = (CreateAndSubmitOrderInput) massServices.prepareDataForCreateOrderService(
                            dataForCreateOrderService);

                massServices.invokeCreateAndSubmitOrder(serviceInput);
            }
        if (_log.canLogDebug()){
            _log.debug("<== Exit HandleChangeStatusImpl generateAndRunMassRequest==>");
        }
        return ErrorCode.successCN;
    }


   
    /**
     * First tries the product's Original_Prepaid_Offer attribute. If that attribute is missing, or
     * its catalog item isn't found or isn't sellable, the method falls back to the Demigration
     * Prepaid Product Offer dynamic property of the current offer's catalog item. A null fallback
     * value, a target not found, or a non-sellable target each throw
     * FatalErrorDuringRequestHandlingException.
     */
    protected String getTargetOfferCid() throws FatalErrorDuringRequestHandlingException {
        if (_log.canLogDebug()){
            _log.debug("==> Enter HandleChangeStatusImpl HandleChangeStatusImpl.getTargetOfferCid==>");
        }
        String targetOfferCid=null;
        PcCatalogItem targetPcOffer = null;
        if (null != getmMainComp()) {
            targetOfferCid = getmMainComp().getAttribute("Original_Prepaid_Offer");

            if (null != targetOfferCid) {
                targetPcOffer = PcServicesImpl.getPcItemDefinitionByCid(targetOfferCid);
            }

            if ((null == targetPcOffer) || ((null != targetPcOffer) && (!targetPcOffer.getSellableIndVal()))) {

                targetOfferCid = ActivityServicesImpl.getDynPropertyByName(getmMainComp().getOffer().getCatalogItem(),
                        "Demigration Prepaid Product Offer");

                if (targetOfferCid == null) {
                    StringBuilder sb = new StringBuilder("Dynamic property value defined for Demigrated Hybrid Offer:")
                            .append(getmMainComp().getOffer().getCatalogItemIdVal()).append(" is null");
                    throw new FatalErrorDuringRequestHandlingException(sb.toString());
                }
                targetPcOffer = PcServicesImpl.getPcItemDefinitionByCid(targetOfferCid);
            }
        }

        if ((targetPcOffer != null) && (!targetPcOffer.getSellableIndVal())) {
            targetOfferCid = null;
            StringBuilder sb = new StringBuilder(
                    "Unable to locate any Salebale target Offer for input product whose id:")
                    .append(getmMainComp().getAPId());
            throw new FatalErrorDuringRequestHandlingException(sb.toString());
        }

        if (targetPcOffer == null) {
            targetOfferCid = null;
            StringBuilder sb = new StringBuilder("Unable to locate any target Offer for input product whose id:")
                    .append(getmMainComp().getAPId());
            throw new FatalErrorDuringRequestHandlingException(sb.toString());
        }
        if (_log.canLogDebug()){
            _log.debug("<==Exit HandleChangeStatusImpl.getTargetOfferCid==>");
        }
        return targetOfferCid;
    }

   

    /**
     * Builds the data for the one-call create-and-submit replace offer: header only, compatibility
     * and eligibility checks on, demigration indicator Y. The reason comes from
     * replaceOfferDetils, so this must run after that field is set. The base input class name
     * matches the CreateAndSubmitOrderInput cast the caller applies.
     */
    protected DataForCreateOrderService initDataForCreateAndSubmitOrderServiceObject() {
        DataForCreateOrderService dataForCreateOrderService =
                (DataForCreateOrderService) Factory.create(DataForCreateOrderService.class);
        ReplaceOffersDataForCreateOrderService roData =
                (ReplaceOffersDataForCreateOrderService) Factory.create(ReplaceOffersDataForCreateOrderService.class);
        roData.setOffer(getmMainComp().getOffer());
        roData.setProduct(getmMainComp());
        roData.setTargetPCOffer(mTargetPcOffer);
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(true);
        dataForCreateOrderService.setEligibilityCheckRequired(true);

        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setmDeMigrationIndicator("Y");
        dataForCreateOrderService.setOrderHeaderOnly(true);
        dataForCreateOrderService.setReason(replaceOfferDetils.getReasonX1());
        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setAgencyCode(getmAgencyCode());
        dataForCreateOrderService.setCustomerID(getmCustomerID());
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateAndSubmitOrderInput");
        dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);

        return dataForCreateOrderService;
    }

    /**
     * Differs from the create-and-submit data in building a full order rather than a header only,
     * and in turning the compatibility check off. It is used for the create step of the three-call
     * path, and its result is cast to CreateOrderInput.
     */
    protected DataForCreateOrderService initDataForCreateOrderServiceObject() {
        DataForCreateOrderService dataForCreateOrderService =(DataForCreateOrderService)Factory.create(DataForCreateOrderService.class);
        ReplaceOffersDataForCreateOrderService roData =
                    (ReplaceOffersDataForCreateOrderService) Factory.create(ReplaceOffersDataForCreateOrderService.class);
        roData.setOffer(getmMainComp().getOffer());
        roData.setProduct(getmMainComp());
        roData.setTargetPCOffer(mTargetPcOffer);
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(false);
        dataForCreateOrderService.setEligibilityCheckRequired(true);
        dataForCreateOrderService.setOrderHeaderOnly(false);
        dataForCreateOrderService.setReason(replaceOfferDetils.getReasonX1());

        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setmDeMigrationIndicator("Y");
        ((DataForCreateOrderServiceImpl)dataForCreateOrderService).setAgencyCode(getmAgencyCode());

        dataForCreateOrderService.setCustomerID(getmCustomerID());
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.CreateOrderInput");
        dataForCreateOrderService.setReplaceOffersDataForCreateOrderService(roData);

        return dataForCreateOrderService;
    }

    /**
     * Builds the update-step data: header only, compatibility check on, eligibility check off,
     * bound to mCreatedOrderID, with the action type overridden to HC. It carries no replace-offer
     * data or reason and must be built after extractRelevantDataFromCreateOrderOutput.
     */
    protected DataForCreateOrderService initDataForUpdateOrderServiceObject(){
        DataForCreateOrderService dataForCreateOrderService = (DataForCreateOrderService)(Factory.create(DataForCreateOrderService.class));
        dataForCreateOrderService.setSimpleImplementedProductRequired(false);
        dataForCreateOrderService.setCompatibilityCheckRequired(true);
        dataForCreateOrderService.setEligibilityCheckRequired(false);
        dataForCreateOrderService.setOrderHeaderOnly(true);
        dataForCreateOrderService.setCustomerID(getmCustomerID());
        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setmDeMigrationIndicator("Y");
        ((DataForCreateOrderServiceImpl) dataForCreateOrderService).setAgencyCode(getmAgencyCode());
        dataForCreateOrderService.setOrderID(mCreatedOrderID);
        dataForCreateOrderService.setOrderBaseInputClassName("com.mellano.cih.services.order.lib.UpdateOrderInput");
        dataForCreateOrderService.setOverrideActionType("HC");

        return dataForCreateOrderService;

    }

    /**
     * Stores the created order ID and the replace-offer summaries in the fields read by the update
     * and start steps.
     */
    protected void extractRelevantDataFromCreateOrderOutput(CreateOrderOutput createOrderOutput) throws
            FatalErrorDuringRequestHandlingException
    {
        OrderSummary os = createOrderOutput.getCreatedOrderData();
        OrderHeader orderHeader = os.getOrderHeader();
        mCreatedOrderID= orderHeader.getOrderID();
        roSummary = os.getReplaceOfferOrderActionsSummary();
    }

    /**
     *  Enum for overdueOrderedVersions cases
     */
    protected enum OverdueOrderedCategory
    {
        /**
         * Values returned by hasOverdueOrderedVersions. handleOverdueOrders reschedules the whole
         * order action for Befor_PONR and only its due dates for After_PONR.
         */
        Befor_PONR, //the overdue ordered version is not in PONR yet
        After_PONR, //the overdue ordered version is already in PONR
        None        //no overdue ordered version was found
    }

    /**
     * If dates of Suspend are in the past, handle these ordered versions -
     * @return SUCCESS or FATAL if there is execution error
     */
    protected ErrorCode handleOverdueOrders() {
        ErrorCode mCode = ErrorCode.successCN;
        OverdueOrderedCategory mOverdueOrdered = hasOverdueOrderedVersions(getmMainComp(), getmSRD());

        // For None, the method returns the initial successCN without doing anything.
        switch (mOverdueOrdered) {
            case Befor_PONR:
                mCode = rescheduleOA();
                break;
            case After_PONR:
                mCode = rescheduleOADueDate();
                break;
            default:
                break;
        }
        return mCode;
    }

    /**
     * Invoke sync execute of RescheduleOAForMassService entity to reschedule the Order Action
     * @return SUCCESS or FATAL if there is execution error
     */
    protected ErrorCode rescheduleOA() {
        // Runs RescheduleOAForMassService synchronously with the current SRD and main product, and
        // returns its status unchanged.
        ErrorCode mCode = ErrorCode.successCN;
        RescheduleOAForMassService service =
            (RescheduleOAForMassService)Factory.CreateAnon(RescheduleOAForMassService.class);
        service.setMassOperationSRD(getmSRD());
        service.setProduct(getmMainComp());
        mCode = service.execute();
        return mCode;
    }

    /**
     * we are in PONR for some product so we can't reschedule the Order Action but
     * only reschedule the Order Action due date and the item due dates
     * @return SUCCESS or FATAL if there is execution error
     */
    protected ErrorCode rescheduleOADueDate() {
        ErrorCode mCode = ErrorCode.successCN;

        // The new due date is the SRD plus one minute, computed on a copy so the SRD itself is
        // unchanged. An SRD of 10:00:00 gives 10:01:00.
        Date mNewDueDate = new Date(getmSRD().getTime());
        DateHolder dh = new DateHolder();
        dh.value = mNewDueDate;
        DateTime.addMinutes(dh, 1);
        mNewDueDate = dh.value;


        // We have no version controlling on OA so we should relate to last order action version.
        ApItem mItem = (ApItem) getmMainComp().getLastVersion();
        // If the last version has no order action, nothing is rescheduled and successCN is
        // returned. Otherwise the Done milestones, the order action's due date and its items are
        // moved, and the item scheduling status is returned.
        OmOrderActionImpl mCurrentVerOA = (OmOrderActionImpl) mItem.getOrderActionVal();
        if (mCurrentVerOA != null) {
            FoundationServices.getInstance().scheduleOAMilestones(mNewDueDate, MilestoneTypeTP.Done,
                new OmOrderActionHolder(mCurrentVerOA));
            mCurrentVerOA.setDueDateVal(mNewDueDate);
            mCode = ApController.scheduleItemsOfOrderAction(mCurrentVerOA, mNewDueDate);
        }
        return mCode;
    }

    /**
     * Method to check if the target product where the operation is triggered has an ordered order action version in the chain with...<br>
     * a start date that is not after the operation SRD.
     *
     * @param iProduct - target product of the operation
     * @param iMassOperationSRD
     * @return the category of the overdue ordered version, None if there is no such version
     */
    protected OverdueOrderedCategory hasOverdueOrderedVersions(ApItem iProduct, Date iMassOperationSRD) {
        // Walks version headers backward from the last version until it reaches iProduct's own
        // header, which is not examined. The first header whose start date isn't after the SRD
        // decides: After_PONR if its order action can no longer be cancelled, otherwise
        // Befor_PONR, including when it has no order action. A null SRD means the current date.
        ApVersionHeader currentVerHeader = null;
        OmOrderActionImpl mOrderAction = null;

        if (iMassOperationSRD == null) {
            iMassOperationSRD = DateTime.getDate();
        }

        currentVerHeader = ((ApItem) iProduct.getLastVersion()).getVersionHeader();
        while (iProduct.getVersionHeader() != currentVerHeader) {
            // We assume that Start Date of Actual Suspension Data should be the SRD
            if (currentVerHeader.getStartDateVal().after(iMassOperationSRD)) {
            } else {
                mOrderAction = (OmOrderActionImpl) currentVerHeader.getOrderActionVal();
                if ((null != mOrderAction) && (mOrderAction.getCancelAllowedVal().equals(OmOrderAction.cancelNotAllowedCN))) {
                    return OverdueOrderedCategory.After_PONR;
                } else {
                    return OverdueOrderedCategory.Befor_PONR;
                }
            }
            
            currentVerHeader = currentVerHeader.getPreviousVersionHeader();
        }
        return OverdueOrderedCategory.None;
    }

    /**
     * construct OptionalconfigurationItem
     *
     * @param components - component list that were selected for the collection action
     * @return OptionalConfigurationItem
     */
    private OptionalConfigurationItem[] obtainConfItems(List components) {
        // Builds one configuration item per component, skipping price plans, identified by type
        // SubProductID and the catalog item ID. The action is RS for resume, SU for suspend, RM
        // for cease, SU for a non-demigration change and RS for demigration. If no case matches,
        // the item has no action.
        List<OptionalConfigurationItem> confItemsList = new ArrayList<OptionalConfigurationItem>();

        for (Object obj : components) {
            ApItem component = (ApItem) obj;
            if (component instanceof ApPricePlan) {
                continue;
            }

            OptionalConfigurationItem confItem = new OptionalConfigurationItem();
            SubProductIDElement identifier = new SubProductIDElement();
            identifier.setTypeX1("SubProductID");
            identifier.setValueX1(component.getCatalogItemIdVal());
            confItem.setSubProductIDElementX1(identifier);

            if (getmCollectionAction() == getmColActionResume()) {
                confItem.setActionX1(ItemActionTP.RS.getCode());
            } else if (getmCollectionAction() == getmColActionSuspend()) {
                confItem.setActionX1(ItemActionTP.SU.getCode());
            } else if (getmCollectionAction() == getmColActionCease()) {
                confItem.setActionX1(ItemActionTP.RM.getCode());
            }
            else if ( (!isDemigrationFromHybridToPrepaid()) && (getmCollectionAction() == getmColActionChange())) {
                confItem.setActionX1(ItemActionTP.SU.getCode());
            } else if (isDemigrationFromHybridToPrepaid()) {
                confItem.setActionX1(ItemActionTP.RS.getCode());
            }
            confItemsList.add(confItem);
        }
        return confItemsList.toArray(new OptionalConfigurationItem[0]);
    }


    /**
     * Builds the request summary (action, impact level, request, subscriber and customer) and
     * stores it in the session under DbMessageHandlerImpl's class name plus "DBLogText".
     * getMessageLogText reads it back from that key.
     */
    public void buildRequestDetailsLogMessage() {
        StringBuffer msgText = new StringBuffer();
        msgText.append("\n");
        msgText.append("Collection Action triggered is :").append(getmCollectionAction());
        msgText.append(" with ImpactLevel:").append(getmReqImpactLevel());
        msgText.append(", RequestID:").append(getmRequestID());
        msgText.append(", SubscriberID:").append(getmSubscriberID());
        msgText.append(", CustomerID:").append(getmCustomerID());
        msgText.append(". ");
        msgText.append("\n");
        IlSession.getSession().putData(DbMessageHandlerImpl.class.getName() + "DBLogText",
                msgText.toString());
    }

    @Override
    public void initDBLogRequestID() {
        // The request ID is stored under the bare DbMessageHandlerImpl class name, a key separate
        // from the log text key.
        IlSession.getSession().putData(DbMessageHandlerImpl.class.getName(), getmRequestID());
    }

    @Override
    public String getMessageLogText() {
        String messageText =
                (String) IlSession.getSession().getData(DbMessageHandlerImpl.class.getName() + "DBLogText");
        return messageText;
    }

    /**
     * Builds a message but first requires the stored auto-launch request: a missing request or an
     * empty request ID throws. Whenever the request is found and the ID is non-empty, the finally
     * block sets its status to NA in its own transaction, on success and on failure alike. A null
     * param builds a message without parameters.
     */
    @Override
    public IlMessage getRequestDetailsForException(int msgId, Object param) throws Exception {
        IlMessage msg = null;
        FutureRequestHolder o_iRequestObj = new FutureRequestHolder();
        try {
            try {
                AutoLaunch.getRequestByRequestId(getmRequestID(), o_iRequestObj);
                if ((o_iRequestObj.value == null) || (Utils.isNullOrEmpty(getmRequestID()))) {
                    msg = new IlMessage(3000028, "Request is Empty or null", true);
                    msg.displayMsg();
                    throw new Exception(msg.getMsgText());
                }

                if (param == null) {
                    msg = new IlMessage(msgId);
                } else {
                    msg = new IlMessage(msgId, param, true);
                }
                return msg;
            } catch (Exception e) {
                throw e;
            }
        } finally {
            if ((o_iRequestObj.value != null) && (!Utils.isNullOrEmpty(getmRequestID()))) {
                IlSession.startTransaction();
                o_iRequestObj.value.setRequestStatus(RequestStatusTP.NA);
                IlSession.endTransaction(true);
            }
        }
    }

    @Override
    protected String getSalesChannelForRequest() {
        // Each mass request is tagged with the mass-activities sales channel code, whatever
        // channel the session holds.
        return (SalesChannelBehaviorImplTP.MassActivitiesBehavior).getCode();
    }

    /**
     * Registers a CLREQ request dated now, with the customer ID as step instance, and stores the
     * operation input that initOperInput parses, for example
     * "C1;S1;SC;30;R1;d;REQ9;true;AG;CO;;B1". Every failure path sets commit to false, and the
     * finally block ends the transaction with that value, so a failed registration is not
     * committed.
     */
    @Override
    public ErrorCode registerToAutoLaunch(HandleChangeStatusInput handleChangeStatusInput) {
        boolean commit = true;
        try {
            IlMessage msg = null;
            // Assign value to Forward Request
            FutureRequest futureRequest = null;
            ErrorCode errorCode = null;
            IlSession.startTransaction();

            //1. Register this operation with the auto launch system
            futureRequest = AutoLaunch.registerRequest(DateTime.getDate(), "CLREQ", "");

            if (futureRequest == null) {
                msg = new IlMessage(24);
                IlSession.getSession().getMessageStack().push(msg);
                commit = false;
                return ErrorCode.errorCN;
            }

            // Setting StepInstanceID to CustomerID so in parallel
            // execution several requests for the same customer
            // will be prevented
            futureRequest.setStepInstanceId(handleChangeStatusInput.getCustomerIDX1());

            // 2. Generate request ID and save it
            String requestID = futureRequest.getRequestId();

            if (requestID == null) {
                msg = new IlMessage(24);
                IlSession.getSession().getMessageStack().push(msg);
                commit = false;
                return ErrorCode.errorCN;
            }

            // Assign operation input for the forwarder request
            StringBuilder operationInput = new StringBuilder();

            //customer Id
            operationInput.append(handleChangeStatusInput.getCustomerIDX1());
            operationInput.append(";");

            //Subscriber Id
            operationInput.append(handleChangeStatusInput.getSubscriberIDX1());
            operationInput.append(";");

            //changeStatus Action
            operationInput.append(handleChangeStatusInput.getChangeStatusActionX1());
            operationInput.append(";");

            //Impact Level
            if (handleChangeStatusInput.getImpactLevelX1() != null) {
                operationInput.append(handleChangeStatusInput.getImpactLevelX1());
            }

            operationInput.append(";");

            //Reason Code
            if (handleChangeStatusInput.getReasonCodeX1() != null) {
                operationInput.append(handleChangeStatusInput.getReasonCodeX1());
            }

            operationInput.append(";");

            //Service Requested Date
            String srd = DateTime.toGUIDateFormat(handleChangeStatusInput.getSrdX1());
            operationInput.append(srd);
            operationInput.append(";");

            // Request ID
            operationInput.append(requestID);
            operationInput.append(";");

            //isPaid
            operationInput.append(handleChangeStatusInput.getIsCustomerPayingX1());
            operationInput.append(";");

            //Collection agency code
            if (handleChangeStatusInput.getCollectionAgencyCodeX9() != null) {
                operationInput.append(handleChangeStatusInput.getCollectionAgencyCodeX9());
                operationInput.append(";");
            } else {
                operationInput.append(" ");
            }
            //Company code
            operationInput.append(handleChangeStatusInput.getCompanyCodeX9());
            operationInput.append(";");

            //Billing IDs
            String[] billOffers = handleChangeStatusInput.getOfferInstanceIDX1();
            if (billOffers != null) {
                for (int i = 0; i < billOffers.length; i++) {
                    operationInput.append(";" + billOffers[i]);
                }
            }

            // Setting operation input in the request
            errorCode = futureRequest.setOperationInput(operationInput.toString());

            // Checking for errors
            if (errorCode != ErrorCode.successCN) {
                msg = new IlMessage(24);
                IlSession.getSession().getMessageStack().push(msg);
                commit = false;
                return ErrorCode.errorCN;
            }

            // Setting StepInstanceID to CustomerID to prevent parallel exection for the same customer
            errorCode = futureRequest.setStepInstanceId(handleChangeStatusInput.getCustomerIDX1());

            if (errorCode != ErrorCode.successCN) {
                commit = false;
                msg = new IlMessage(24);
                IlSession.getSession().getMessageStack().push(msg);
                return ErrorCode.errorCN;
            }
        } catch (Exception ex) {
            commit = false;
            IlMessage msg = new IlMessage(3009, ex, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        } finally {
            IlSession.endTransaction(commit);
        }
        return ErrorCode.successCN;
    }

    /**
     * check by BillingOfferIds or Company code
     *
     * @param iItem -component
     * @throws Exception

     */
    @SuppressWarnings("unchecked")
    protected void getCompListByBOsOrCompany(ApItem iItem, boolean isRecievedBOs, boolean isRecievedCompany)
            throws Exception {
        // Adds to the requested component list the dominant item of each active or suspended price
        // plan that matches. With only billing IDs received, a plan matches by billing ID; with
        // only a company code, by company code; when both flags or neither are set, by both.
        // Matched billing IDs are removed from pricePlanHM, so the entries left are the unmatched
        // ones that initOperInput reports.
        ApPricePlan pricePlan = null;
        IlMessage msg = null;
        ListSet pricePlansTmp = null;
        try {

            ListSet pricePlans = EpiCollections.EMPTY_LISTSET;

            //Get all price plans that are active.
            pricePlans = (ListSet) iItem.getAllPricePlans(APStatusTP.AC);
            //Get all price plans that are suspended.
            pricePlansTmp = (ListSet) iItem.getAllPricePlans(APStatusTP.SU);
            // The suspended plans are appended to the set returned for active ones, so the loop
            // sees both states.
            pricePlans.addAll(pricePlansTmp);


            for (Iterator itr = pricePlans.iterator(); itr.hasNext(); ) {
                pricePlan = (ApPricePlan) itr.next();
                if (isRecievedBOs && !isRecievedCompany) {
                    if (pricePlanHM.containsKey(pricePlan.getBillingIDVal())) {
                        addComponentByPP(pricePlan);
                        // cause each billing id can belongs only to one bucket...
                        pricePlanHM.remove(pricePlan.getBillingIDVal());
                    }
                } else if (!isRecievedBOs && isRecievedCompany) {
                    // The company code must not be null on the company-matching paths, since
                    // equals is called on it.
                    if (getmCompanyCode()
                            .equals(ActivityServicesImpl.getDynPropertyByName(pricePlan.getCatalogItem(), COMPANY_CODE))) {
                        addComponentByPP(pricePlan);
                    }
                } else {
                    if (pricePlanHM.containsKey(pricePlan.getBillingIDVal())
                            && getmCompanyCode()
                            .equals(ActivityServicesImpl.getDynPropertyByName(pricePlan.getCatalogItem(), COMPANY_CODE))) {
                        addComponentByPP(pricePlan);
                        // cause each billing id can belongs only to one bucket...
                        pricePlanHM.remove(pricePlan.getBillingIDVal());
                    }
                }
            }
        } catch (Exception e) {
            msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
            msg = getRequestDetailsForException(3000028, e.getMessage() + e.getCause());
            msg.displayMsg();
            throw e;
        }
    }

    /**
     * @param iPricePlan -ApPricePlan
     */
    protected void addComponentByPP(ApPricePlan iPricePlan) {
        // The price plan's dominant item, not the plan itself, is added to the requested component
        // list.
        ApItem item = iPricePlan.getDominantItem();
        addmComponentsList(item);
    }

    /**
     * All four conditions must hold: a subscriber ID, an action equal to
     * getmColActionReplaceOffertoPrepaid, reason "AUTLP" and impact level "90". Action LP with
     * reason "AUTLP" but level "80" is not a demigration. Each call logs the result at info level.
     */
    protected boolean isDemigrationFromHybridToPrepaid() {

        boolean isDemigrationFromHybridToPrepaidFlag = false;
        if ((null != getmSubscriberID()) && (getmCollectionAction() == getmColActionReplaceOffertoPrepaid())
                && ("AUTLP".equals(getmReasonCode())) && ("90".equals(getmReqImpactLevel()))) {
            isDemigrationFromHybridToPrepaidFlag = true;
        }

        _log.info("Value of isDemigrationFromHybridToPrepaidFlag flag is:" + isDemigrationFromHybridToPrepaidFlag);
        return isDemigrationFromHybridToPrepaidFlag;
    }
    
    /**
     * Loads every CLREQ request for the customer, keeps those this request supersedes, and marks
     * them DC.
     */
    protected void handleAllPendingRequestsForSubscriber() throws DataManagerException
    {
      List<FutureRequest> allFutureRequests = retrieveAllFutureRequestsByCustomerId();
      List<FutureRequest> pendingFutureRequests = filterFutureRequestsBySubscriberId(allFutureRequests);
      markPendingRequestAsDiscontinue(pendingFutureRequests);
    }
    
    protected void markPendingRequestAsDiscontinue(List<FutureRequest> pendingFutureRequests) throws DataManagerException
    {
        // The status updates run outside the current transaction, which is resumed in finally. An
        // exception ends the loop and is printed rather than rethrown, so requests after it keep
        // their status.
        Transaction.suspend();
        try{
            for(FutureRequest futureRequest : pendingFutureRequests)
            {
                 AutoLaunch.getInstance().updateRequestStatusInDB(futureRequest.getRequestId(), RequestStatusPHDTP.DC);
            }
        }catch (Exception e) {
            e.printStackTrace();
        } finally {
            Transaction.resume();
        }
    }

    /**
     * Returns a new list, in input order, of the requests for which shouldDiscontinueRequest is
     * true.
     */
    protected List<FutureRequest> filterFutureRequestsBySubscriberId(List<FutureRequest> allFutureRequests) throws
                    DataManagerException
    {
       List<FutureRequest> pendingFutureRequests = new ArrayList();

       for(FutureRequest futureRequest : allFutureRequests)
       {
          if(shouldDiscontinueRequest(futureRequest))
          {
             pendingFutureRequests.add(futureRequest);
          }
       }

       return pendingFutureRequests;
    }
    
    protected boolean shouldDiscontinueRequest(FutureRequest futureRequest) throws DataManagerException
    {
        // Reads the subscriber ID, action and impact level at positions 1, 2 and 3 of the pending
        // request's operation input, the layout registerToAutoLaunch writes. All three checks are
        // evaluated for every request.
        String[] futureRequestParams = futureRequest.getOperationInput().split(";");
        boolean isPendingRequest = isPendingRequest(futureRequest);
        boolean isSubscriberIdMatching = isSubscriberIdMatching(futureRequestParams[1]);
        boolean doesNewRequestHasMorePriority = doesNewRequestHasMorePriority(futureRequestParams[2], futureRequestParams[3]);
        return (isPendingRequest && isSubscriberIdMatching && doesNewRequestHasMorePriority);
    }
    
    protected boolean isPendingRequest(FutureRequest futureRequest) throws DataManagerException
    {
      // Active means status AC, IP or SE. Expired means no retries left and a start date before
      // this request's SRD. The current request itself is excluded.
      boolean isRequestStatusActive = (RequestStatusPHDTP.AC == futureRequest.getRequestStatusAsDomain() ||
                                     RequestStatusPHDTP.IP == futureRequest.getRequestStatusAsDomain() ||
                                     RequestStatusPHDTP.SE == futureRequest.getRequestStatusAsDomain());
      boolean isRequestExpired = futureRequest.getRetryAttemptsLeft().intValue() == 0 && futureRequest.getStartDate().before(this.getmSRD());
      boolean isNotCurrentRequest = !futureRequest.getRequestId().equals(this.getmRequestID());

      return isRequestStatusActive && isRequestExpired && isNotCurrentRequest;
    }

    protected boolean doesNewRequestHasMorePriority(String actionType, String impactLevel) throws DataManagerException
    {
       boolean doesNewRequestHasMorePriority = false;
       // CR and CL requests supersede any pending request. SC supersedes only a pending SC whose
       // impact level compareImpactLevel rates at or below the new one. Other actions supersede
       // nothing.
       if(ActionTypeTPImpl.CR == this.getmCollectionAction() || ActionTypeTPImpl.CL == this.getmCollectionAction())
       {
          doesNewRequestHasMorePriority = true;
       }
       else if(ActionTypeTPImpl.SC == this.getmCollectionAction())
       {
          if(ActionTypeTPImpl.SC.getCode().equals(actionType) && compareImpactLevel(impactLevel))
          {
             doesNewRequestHasMorePriority = true;
          }
       }

       return doesNewRequestHasMorePriority;
    }

    protected boolean compareImpactLevel(String futureRequestImpactlevel) throws DataManagerException
    {
        boolean isNewRequestHasHighImpactLevel = false;
        String newImpactLevel = this.getmReqImpactLevel();

        // Examples: new "50" against pending "30" gives true, and new "20" against "30" gives
        // false. No new level gives true, and a new level against no pending level gives false.
        // Unequal non-numeric levels make Integer.parseInt throw NumberFormatException.
        if(Utils.isNullOrEmpty(newImpactLevel))
        {
            isNewRequestHasHighImpactLevel = true;
        }
        else if(Utils.isNullOrEmpty(futureRequestImpactlevel))
        {
           isNewRequestHasHighImpactLevel = false;
        }
        else if(newImpactLevel.equals(futureRequestImpactlevel))
        {
          isNewRequestHasHighImpactLevel = true;
        }
        else if(Integer.parseInt(newImpactLevel) >= Integer.parseInt(futureRequestImpactlevel))
        {
           isNewRequestHasHighImpactLevel = true;
        }

        return isNewRequestHasHighImpactLevel;
    }

    protected boolean isSubscriberIdMatching(String subscriberId) throws DataManagerException
    {
        // This request's subscriber ID must not be null, since equals is called on it.
        return this.getmSubscriberID().equals(subscriberId);
    }
    
    protected List<FutureRequest> retrieveAllFutureRequestsByCustomerId() throws DataManagerException
    {
       // The query matches on step instance ID and operation code, the two values
       // registerToAutoLaunch sets. An empty result becomes the immutable Collections.EMPTY_LIST.
       List allFutureRequests = new TypedList(FutureRequest.class);
       DataManager dm = DataManagerFactory.get();
       FutureRequest example = (FutureRequest) dm.createTemporary(FutureRequest.class);
       example.setStepInstanceId(getmCustomerID());
       example.setOperationCode("CLREQ");
       dm.queryByExample(example, allFutureRequests);

       //don't want to return a null
       if(null == allFutureRequests || allFutureRequests.size() == 0)
       {
          allFutureRequests = Collections.EMPTY_LIST;
       }

       return allFutureRequests;
    }
}

/*
 * Extends the billing notification activity with closed-user-group records and resource names, and
 * replaces how the billing interface is invoked. During attribute initialisation it collects, from
 * the product's main item downward, the names of billing parameters whose category is "R" into
 * resourcesList. It then builds one user-group record per member group of every component and of
 * the main item, marked AD, UP or RM by member status and by whether the member's order action id
 * equals this activity's. Each record's resource name is sought from the member's item upward
 * through its parents, falling back to the first collected name. invokeInterface gathers price
 * plans and standalone charges, resolves the customer, and dispatches to one billing operation
 * chosen by billingInterfaceName.
 */
package mellano.oms.phd.osact.general;

import mellano.epi.util.ListSet;
import mellano.epi.util.TypedListSet;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApOwnerReference;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.osact.general.ActivityServices;
import mellano.oms.osact.general.NotifyBilling;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.BillingInterface;
import mellano.oms.osmediation.BillingSnapshot;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osproduct.ApTech;
import mellano.oms.pc.BillingParameter;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.apcore.ApMemberGroupReferencePHD;
import mellano.oms.phd.npc.GLPDeploymentServicesPHD;
import mellano.oms.phd.osproduct.ApTechPHD;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Subclasses supply the storage for the user-group list through the two abstract accessors, and
 * the public Val accessors only delegate to them.
 */
public abstract class NotifyBillingPHD extends NotifyBilling {

    /**
     * Names of the billing parameters with resource category "R" found
     * under the product's main item.
     */
    protected List<String> resourcesList = new ArrayList<String>();
    

    /**
     * Get the listset of user group reference .
     * 
     * @return the listset of user group reference . .
     */
    protected abstract ListSet getuserGroupReferenceList();

    /**
     * set the listset of user group reference.
     * 
     * @param iuserGroupReferenceList
     *            - The listset of user group reference .
     */
    protected abstract void setuserGroupReferenceList(
            ListSet iuserGroupReferenceList);

    
    /**
     * @return the userGroupReferenceListVal
     */
    public ListSet getUserGroupReferenceListVal() {
        return getuserGroupReferenceList();
    }

    /**
     * @param userGroupReferenceListVal the userGroupReferenceListVal to set
     */
    public void setUserGroupReferenceListVal(ListSet userGroupReferenceListVal) {
        setuserGroupReferenceList(userGroupReferenceListVal);
    }
    /**
     * Initialize Activity Attributes.
     * 
     * @return the status of the super initialization.
     */
    protected ErrorCode initActivityAttr() {
        // The parent's initialisation runs first and its status is returned as is; the resource
        // scan and user-group building below never change it.
        ErrorCode initStatus = super.initActivityAttr();

        // Must run before populateUserGroupInfo, because mapMemberGroupRef2userGroupRef reads
        // resourcesList as its fallback; the field is appended to and never cleared, so each call
        // to initActivityAttr adds to what is already there.
        getProductResources((ApTechPHD) this.getproductRef().getMainItem(),
                resourcesList, "R");

        populateUserGroupInfo();
        return initStatus;
    }

    /**
     * This method is responsible for adding User Group related data for each
     * ApTech Main Item.
     */
    protected void populateUserGroupInfo() {
        APStatusTP.APStatus iStatus = null;

        ListSet componentList = this.getproductRef().getAllComponents(iStatus);
        // The main item joins the component list so its member groups are handled like the
        // components'; every element is cast to ApTechPHD in the loop, so an element of another
        // type throws ClassCastException.
        componentList.add(this.getproductRef().getMainItem());
        // Compared with each member's order action id: for active members it chooses AD or UP, for
        // ceased members only matching ones yield a record.
        String oaId = getOrderActionIdVal();
        List tempActiveApMembersList;
        List tempCeasedApMembersList;

        // Only UserGroupReferencePHD elements are accepted; this list replaces the stored one at
        // the end rather than being merged into it.
        ListSet userGroupInfoList = new TypedListSet(
                UserGroupReferencePHD.class);

        for (Iterator it = componentList.iterator(); it.hasNext();) {
            ApTechPHD apTech = (ApTechPHD) it.next();

            // Example: an item with active members from this order action (A1) and from another
            // (B2) yields one AD record for A1 and one UP record for B2.
            tempActiveApMembersList = apTech
                    .getMemberGroupByStatus(APStatusTP.AC);

            List<ApMemberGroupReferencePHD> matchingCUGsList = 
                new ArrayList<ApMemberGroupReferencePHD>();

            List<ApMemberGroupReferencePHD> notMatchingCUGsList = 
                new ArrayList<ApMemberGroupReferencePHD>();

            // Split Activated members list into 2 lists, one for members that
            // match current OA and the second one for members that don't match
            // current OA.

            splitMemberGroupsByOA(tempActiveApMembersList, oaId,
                    matchingCUGsList, notMatchingCUGsList);

            // for each member in the "matchingCUGsList" there will be an
            // record in the userGroupInfoList with actionType = "AD".
            for (ApMemberGroupReferencePHD member : matchingCUGsList) {
                UserGroupReferencePHD cug = mapMemberGroupRef2userGroupRef(
                        member, ItemActionTP.AD);
                userGroupInfoList.add(cug);
            }

            // for each member in the "notMatchingCUGsList" there will be an
            // record in the userGroupInfoList with actionType = "UP".

            for (ApMemberGroupReferencePHD member : notMatchingCUGsList) {
                UserGroupReferencePHD cug = mapMemberGroupRef2userGroupRef(
                        member, ItemActionTP.UP);
                userGroupInfoList.add(cug);
            }

            // Get ceased members and construct the records with actionType =
            // "RM" for members that match current OA
            tempCeasedApMembersList = apTech
                    .getMemberGroupByStatus(APStatusTP.CE);
            // Both lists are reused for the ceased members and must be emptied first, otherwise
            // active members would be mapped again as RM.
            notMatchingCUGsList.clear();
            matchingCUGsList.clear();

            // Ceased members from other order actions land in notMatchingCUGsList and are then
            // ignored, so they produce no record at all.
            splitMemberGroupsByOA(tempCeasedApMembersList, oaId,
                    matchingCUGsList, notMatchingCUGsList);

            for (ApMemberGroupReferencePHD member : matchingCUGsList) {
                UserGroupReferencePHD cug = mapMemberGroupRef2userGroupRef(
                        member, ItemActionTP.RM);
                userGroupInfoList.add(cug);
            }
        }
        // Records from all components end up in one list; when no item has member groups an empty
        // list is stored.
        this.setuserGroupReferenceList(userGroupInfoList);
    }

    /**
     * Utility method for splitting ApMembers list to 2 lists, one contains
     * members that match the received oaId and the second one contains the
     * members that don't match the received oaId.
     * 
     * @param inputList
     *            the source list
     * @param oaId
     *            order action Id
     * @param matchingCUGsList
     *            list of members that match the order action ID
     * @param notMatchingCUGsList
     *            list of members that don't match the order action ID
     */
    protected void splitMemberGroupsByOA(
            List<ApMemberGroupReferencePHD> inputList, String oaId,
            List<ApMemberGroupReferencePHD> matchingCUGsList,
            List<ApMemberGroupReferencePHD> notMatchingCUGsList) {
        // Null or empty input leaves both output lists as they were; the outputs are appended to,
        // never reset, so callers clear them between uses.
        if (Utils.isNullOrEmpty(inputList)) {
            return;
        }

        for (ApMemberGroupReferencePHD member : inputList) {
            // oaId is the receiver of equals, so a null oaId throws NullPointerException, while a
            // member with a null order action id goes to the non-matching list.
            if (oaId.equals(member.getOrderActionIdVal())) {
                matchingCUGsList.add(member);
            } else {
                notMatchingCUGsList.add(member);
            }
        }
    }

    /**
     * Utility method for mapping a ApMemberGroupReferencePHD object into a
     * UserGroupReferencePHD.
     * 
     * @param memberGroupRef
     *            the source object
     * @param action
     *            the action type controlling the mapping
     * @return the mapped user group reference
     */
    protected UserGroupReferencePHD mapMemberGroupRef2userGroupRef(
            ApMemberGroupReferencePHD memberGroupRef, ItemActionTP.ItemAction action) {
        // The record is built from the member: group id from its CUG id, item id from its item,
        // and the action passed in.
        UserGroupReferencePHD cugRef = (UserGroupReferencePHD) Factory
                .CreateAnon(UserGroupReferencePHD.class);
        cugRef.setgroupIdVal(memberGroupRef.getCUGIdVal());
        // The member's item must be an ApTechPHD, since getResourceName climbs parents through
        // that type.
        ApTechPHD item = (ApTechPHD) memberGroupRef.getItemVal();
        cugRef.setapItemIdVal(item.getAPId());
        cugRef.setactionTypeVal(action);

        // Example: if neither the member's item nor any parent has an "R" parameter,
        // resourcesList.get(0) is used; if that list is empty too, the resource name stays null.
        String resourceName = getResourceName(item, "R");

        if (resourceName == null && resourcesList.size() > 0) {
            resourceName = resourcesList.get(0);
        }

        cugRef.setresourceNameVal(resourceName);

        return cugRef;
    }

    /**
     * Return the first billingParameter.name in the pricePlan list whose
     * ResourceCategory = resourceType, starting from the current item and
     * going UP through the parents until one is found.
     * 
     * @param apItem
     * @param resourceType
     * @return the resource name, or null if none was found
     */
    protected String getResourceName(ApTechPHD apItem, String resourceType) {
        // Search order is each price plan in turn and, within it, each billing parameter in turn;
        // the first whose category equals resourceType wins.
        String retResourceName = null;
        BillingParameter billingParam = null;

        if (apItem != null) {
            ListSet pricePlans = apItem.getPricePlans();

            for (Iterator it = pricePlans.iterator(); it.hasNext();) {
                ApPricePlan plan = (ApPricePlan) it.next();
                ListSet billingParams = ((PcPricePlan) plan.getCatalogItem())
                        .getBillingParametersVal();

                for (Iterator it1 = billingParams.iterator(); it1.hasNext();) {
                    billingParam = (BillingParameter) it1.next();

                    // resourceType is the argument here, so a null category returned by
                    // ABPServices throws NullPointerException; getProductResources compares the
                    // other way round and treats null as no match.
                    if (ABPServices.getInstance().getattributeCategory(
                            billingParam.getidVal()).equals(resourceType)) {

                        retResourceName = billingParam.getname();
                        // The inner break stops the parameter loop; the check after it stops the
                        // plan loop, so later plans are never examined once a name is found.
                        break;
                    }

                }

                if (retResourceName != null) {
                    break;
                }
            }

            // Recursion climbs one parent per call and ends when an item matches or getParent
            // returns null, which reaches the null branch and yields null; the parent is cast to
            // ApTechPHD, so a parent of another type throws. Example: no match on the item but a
            // match in its parent's second plan returns that parameter's name.
            if (retResourceName == null) {

                retResourceName = getResourceName((ApTechPHD) apItem
                        .getParent(), resourceType);

            }
            return retResourceName;
        }

        return retResourceName;
    }

    /**
     * Find all the BillingParameters with ResourceCategory = resourceType
     * recursively from the current item going DOWN.
     * 
     * @param apItem
     * @param outResourcesList
     * @param resourceType
     */
    protected void getProductResources(ApTechPHD apItem,
            List<String> outResourcesList, String resourceType) {

        // Depth-first and pre-order: this item's matches are appended before any child's, so
        // resourcesList.get(0) is the first match on the highest item; unlike getResourceName,
        // every match is collected, duplicates included.
        if (apItem != null) {
            ListSet pricePlans = apItem.getPricePlans();
            for (Iterator it = pricePlans.iterator(); it.hasNext();) {
                ApPricePlan plan = (ApPricePlan) it.next();
                ListSet billingParams = ((PcPricePlan) plan.getCatalogItem())
                        .getBillingParametersVal();
                for (Iterator it1 = billingParams.iterator(); it1.hasNext();) {

                    BillingParameter billingParam = (BillingParameter) it1
                            .next();

                    if (resourceType.equals(ABPServices.getInstance()
                            .getattributeCategory(billingParam.getidVal()))) {
                        outResourcesList.add(billingParam.getnameVal());
                    }

                }

            }
            ListSet childrenList = apItem.getContainedSubordinateItems();
            for (Iterator it1 = childrenList.iterator(); it1.hasNext();) {
                ApItem childApItem = (ApItem) it1.next();
                // A child that is not an ApTechPHD is skipped together with its whole subtree.
                if (childApItem instanceof ApTechPHD) {
                    getProductResources((ApTechPHD) childApItem,
                            outResourcesList, resourceType);
                }
            }
        }
    }

    /**
     * This method handles the processing for each billing interface operation.
     * 
     * @return error code.
     */
    protected ErrorCode invokeInterface() {
        // Every exception in the body, including the explicit RuntimeException and the
        // NoSuchElementException for an unknown interface, is caught below and turned into message
        // 3009 and errorCN.
        try {
            ApTech product = null;
            ApItem previousMainItem = null;
            MlCustomer customer = null;
            ApOwnerReference ownerReference = null;
            List tempOutputPricePlans = new ArrayList();

            BillingSnapshot oldBillingSnapshot = null;

            if (!(this.getproductRef() instanceof ApTech)) {
                throw new RuntimeException(
                        "The product is not instanceof of ApTech ");
            }

            // Declare and add global billing parameters
            setglobalBillingParameters(BillingHooks
                    .getSharedParameters(getorderActionRef()));

            setlanguage(IlSession.getSession().getLanguageCodeVal());

            setMoveDateType(retrieveMoveDateType());

            // Price plans are gathered for the product and order action, then filtered by the GLP
            // deployment services; the filtered list is both stored on the activity and passed to
            // the billing call.
            List pricePlans = ActivityServices.getInstance()
                    .getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(
                            this.getproductRef(), this.getorderActionRef());

            pricePlans = GLPDeploymentServicesPHD.getInstance()
                    .filterOutIrrelevantPricePlans(this.getproductRef(),
                            pricePlans);

            setpricePlansVal(pricePlans);

            List chargeInfos = ActivityServices.getInstance()
                    .getAllStandaloneChargesForNotify(this.getproductRef(),
                            this.getorderActionRef());

            // setBillingInterfaceName sets the billingInterfaceName the switch reads; an error
            // there ends processing before any customer lookup.
            if (setBillingInterfaceName() == ErrorCode.errorCN) {
                return ErrorCode.errorCN;
            }

            // When no interface needs calling, the activity succeeds without contacting billing.
            if (!isAnyInterfaceWasCalled()) {
                return ErrorCode.successCN;
            }

            ErrorCode invokationErrorCode = ErrorCode.errorCN;

            previousMainItem = (ApItem) this.getproductRef()
                    .getPreviousVersion();

            // For a cancelled order action that has a previous version, owner, customer and
            // product come from that previous version; otherwise they come from the current
            // product.
            if (getorderActionRef().isCancel() == BooleanValTP._1
                    && previousMainItem != null) {
                ownerReference = previousMainItem.getOwner();
                customer = ownerReference.getCustomer();
                product = (ApTech) previousMainItem;
            } else {
                ownerReference = this.getproductRef().getOwner();
                customer = ownerReference.getCustomer();
                product = (ApTech) this.getproductRef();
            }

            // The flag is true only around the lookup; when the lookup yields null the method
            // returns the retry policy's result with the flag still true.
            setCustomerDataShouldBeUpdated(true);
            // The customer read from the owner is replaced by one fetched by its id and the
            // owner's root customer id.
            customer = MlCustomer
                    .GetCustomerByIDs(customer.getCustomerIdVal(),
                    ownerReference.getrootCustomerID(), null, null);

            if (customer == null) {
            	return this.handleRetryPolicy(this.getActivityExecutionModeVal());
            }
            
            setCustomerDataShouldBeUpdated(false);
            // Cases 1, 4, 6 and 7 pass tempOutputPricePlans to be filled and then store it as the
            // output price plans; the other cases leave the output price plans unchanged, and case
            // 3 also passes the overlapping-move snapshot.
            switch (billingInterfaceName.value) {
            case 0:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .notifyOrderActionCancellation(this,
                                this.getorderActionRef(), product, customer,
                                chargeInfos, pricePlans, this);
                break;
            case 1:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .updateSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                tempOutputPricePlans, this);

                setoutputPricePlansVal(tempOutputPricePlans);
                break;
            case 2:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .createSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                this);
                break;
            case 3:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .ceaseSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                this,
                                this.getProvidePartOfOverlappMoveBillingSnapshot());
                break;
            case 4:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .reestablishSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                tempOutputPricePlans, this);
                setoutputPricePlansVal(tempOutputPricePlans);
                break;
            case 5:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .suspendSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                this);
                break;
            case 6:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .resumeSubscriber(this, this.getorderActionRef(),
                                product, customer, chargeInfos, pricePlans,
                                tempOutputPricePlans, this);
                setoutputPricePlansVal(tempOutputPricePlans);
                break;
            case 7:
                // Case 7 creates a fresh snapshot and fills it through fillOldBillingSnapshot
                // before handing it to the ownership call.
                oldBillingSnapshot = (BillingSnapshot) Factory
                        .CreateAnon(BillingSnapshot.class);

                fillOldBillingSnapshot(oldBillingSnapshot);
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .receiveSubscriberOwnership(this,
                                this.getorderActionRef(), product, customer,
                                chargeInfos, pricePlans, oldBillingSnapshot,
                                tempOutputPricePlans, this);
                setoutputPricePlansVal(tempOutputPricePlans);
                break;
            case 8:
                invokationErrorCode = BillingInterface.getBillingInstance()
                        .notifySubscriberGroup(this,
                                this.getorderActionRef(), product, customer,
                                chargeInfos, pricePlans, this);
                
                break;
            default:
                // Any value outside 0 to 8 throws here, and the catch below reports it as errorCN.
                throw new NoSuchElementException("BillingInterfaceName.valueOf "
                        + billingInterfaceName);
            }

            return invokationErrorCode;

        } catch (Exception e) {
            // The exception is pushed onto the session message stack as message 3009, so the
            // caller gets errorCN with the cause recorded.
            IlMessage msg = new IlMessage(3009, e, true);

            IlSession.getSession().getMessageStack().push(msg);

            return ErrorCode.errorCN;
        }
    }

    /**
     * @see mellano.oms.osact.general.NotifyBilling#isRetrieveCustomerFromExternalSystem()
     */
    public boolean isRetrieveCustomerFromExternalSystem() {
        // Only the SS sales channel, compared case-insensitively, defers to the parent's rule;
        // every other channel, a null one included, returns false.
        if ("SS".equalsIgnoreCase(IlSession.getSession().getSalesChannel())) {
            return super.isRetrieveCustomerFromExternalSystem();
        } else {
            return false;
        }
    }
}

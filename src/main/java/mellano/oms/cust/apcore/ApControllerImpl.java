/*
 * Static helpers that run named native queries for product items, components and associations, and
 * that gather and check future order actions before an amendment. Most query methods follow one
 * path: load a named query with IlQuery.getTheQuery, bind positional parameters in a fixed order,
 * optionally append conditions that carry their own parameters, then execute into a list. On
 * failure they push an IlMessage onto the session message stack and return an empty list, null or
 * zero rather than throwing. The amend methods form a chain:
 * checkFutureOAsAndCreateConfirmMessageOfAutoAmend calls obtainFutureCommittedOAsForAmend once per
 * order action, and the collected set is what automaticAmend later runs an ICSAmenderService over.
 * Their results and flags travel back to the caller through holder objects.
 */
package mellano.oms.cust.apcore;

import mellano.epi.error.EpiIllegalArgumentException;
import mellano.epi.util.EpiCollections;
import mellano.epi.util.ListSet;
import mellano.epi.util.ProtectableListSet;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.ListSetHolder;
import mellano.epi.util.params.StringHolder;
import mellano.oms.apbiz.ApOffer;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApContext;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApDatetime;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApObjAssociation;
import mellano.oms.apcore.ApVersion;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.osact.services.ICSAmenderService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.epiholders.DateHolder;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlQuery;
import mellano.oms.infra.IlQueryHolder;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.NativeQuery;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.dynamic.DynServiceTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.api.services.JdbcBridgePHD;

import com.mellano.cih.exception.InvalidUsageException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

/**
 * The ApControllerImpl class is an implementation of the ApController interfaces.
 */
public final class ApControllerImpl extends ApController {

    /********************************************************************************************/
    /**
     * ctor.
     */
    private ApControllerImpl() {
    } // ApControllerImpl

    /********************************************************************************************/
    /**
     * Retrieves Assigned and Orderd products by address ID. Optionally, the products can be
     * retrieved for a specific customer and service type.
     *
     * @param iAddresId    Address ID.
     * @param iCustomerID  Customer ID.
     * @param iServiceType Service type code.
     * @return (HashList) Returned products.
     */
    public static List getAssignProductsByAddress(String iAddresId,
                                                  String iCustomerID,
                                                  DynServiceTypeTP.DynServiceType iServiceType) {
        // Returned only on the first three failure paths (query not loaded, address or date not
        // bound). Later failures return EpiCollections.EMPTY_LISTSET instead, so callers can rely
        // on an empty result but not on one list type.
        ArrayList ret = new ArrayList();
        List objList = new TypedList(Object.class);
        Date curDate = ApDatetime.getCurrent();
        ErrorCode oStatus;

        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        // The query is fetched by name into the holder. Both a non-success status and a null query
        // are treated as failure, because the cast on the next line can still yield null.
        oStatus = IlQuery.getTheQuery("APITEMByAddressId", queryH);
        NativeQuery query = (NativeQuery) queryH.value;

        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // add parameters
        if (query.addParameter(iAddresId) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // Parameters bind by position in the order they are added: the address first, then the
        // current time. The named query's placeholders must expect exactly this order.
        if (query.addParameter(curDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // Each optional filter appends a condition and then binds its own value, so the parameter
        // count varies. With both filters given the order is address, now, customer, service type
        // (four values); with only the service type it is address, now, service type (three).
        if (iCustomerID != null) {
            query.addCondition("IT.CUSTOMER_ID = %s");
            if (query.addParameter(iCustomerID) != ErrorCode.successCN) {
                IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
                IlSession.getSession().getMessageStack().push(queryFailedMsg);
                return EpiCollections.EMPTY_LISTSET;
            }
        }
        // The service type object is bound as it is, not through its code, so addParameter has to
        // accept that type.
        if (iServiceType != null) {
            query.addCondition("IT.SERVICE_TYPE = %s");
            if (query.addParameter(iServiceType) != ErrorCode.successCN) {
                IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
                IlSession.getSession().getMessageStack().push(queryFailedMsg);
                return EpiCollections.EMPTY_LISTSET;
            }
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        // A failed execution yields EMPTY_LISTSET even though objList may already have been passed
        // to the query. Partial rows are never returned.
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "APITEMByAddressId");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }

        // Rows come back as whatever objects the query produces, held in a TypedList of Object.
        // Callers must cast the elements themselves.
        return objList;
    } // getAssignProductsByAddress

    /********************************************************************************************/

    /**
     * Retrieves Assigned and Ordered products by address ID. Optionally, the products can be
     * retrieved for a specific customer and service type.
     *
     * @param iAddresId    Address ID.
     * @param iCustomerID  Customer ID.
     * @param iServiceType Service type code - For Future
     * @return (HashList) Returned ordered / assiged product items.
     */
    public static List getOrderedOrAssignedProductsByAddress(String iAddresId,
                                                             String iCustomerID,
                                                             DynServiceTypeTP.DynServiceType iServiceType) {
        ArrayList ret = new ArrayList();
        List objList = new TypedList(Object.class);
        TypedList msgParams = new TypedList(String.class);
        // ApDatetime.maxDate is bound where getAssignProductsByAddress binds the current time.
        // Whatever date comparison the named query makes is therefore done against the maximum
        // date, not today.
        Date queryDate = ApDatetime.maxDate;
        ErrorCode oStatus;

        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("APORorASITEMByAddressId", queryH);
        NativeQuery query = (NativeQuery) queryH.value;
        // The query name is added before any check, so every failure message below carries it as
        // its single parameter.
        msgParams.add("APORorASITEMByAddressId");

        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // add parameters
        if (query.addParameter(iAddresId) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        if (query.addParameter(queryDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // The optional filters work as in getAssignProductsByAddress: a condition and then its
        // value, appended after the address and date parameters.
        if (iCustomerID != null) {
            query.addCondition("IT.CUSTOMER_ID = %s");
            if (query.addParameter(iCustomerID) != ErrorCode.successCN) {
                IlMessage queryFailedMsg = new IlMessage(180, msgParams);
                IlSession.getSession().getMessageStack().push(queryFailedMsg);
                return EpiCollections.EMPTY_LISTSET;
            }
        }
        if (iServiceType != null) {
            query.addCondition("IT.SERVICE_TYPE = %s");
            if (query.addParameter(iServiceType) != ErrorCode.successCN) {
                IlMessage queryFailedMsg = new IlMessage(180, msgParams);
                IlSession.getSession().getMessageStack().push(queryFailedMsg);
                return EpiCollections.EMPTY_LISTSET;
            }
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }

        return objList;
    } // getOrderedOrAssignedProductsByAddress

    /********************************************************************************************/

    /**
     * Amends future committed our on the list.
     *
     * @param futureCommitedOAs (ListSet)futureCommitedOAs.
     * @return ErrorCode.
     */
    public static ErrorCode automaticAmend(ListSet futureCommitedOAs) {
        // An empty set returns successCN without work. A null set fails on iterator() inside the
        // try and ends in the generic exception message with errorCN.
        try {
            ErrorCode oStatus = null;
            Iterator oaIterator = futureCommitedOAs.iterator();
            OmOrderAction oa;
            // Order actions are amended one at a time in iteration order. The first one whose
            // amender does not return successCN stops the loop, so later order actions are not
            // attempted.
            while (oaIterator.hasNext()) {
                oa = (OmOrderAction) oaIterator.next();
                // A fresh ICSAmenderService per order action keeps the order action and product of
                // one amendment out of the next. The product is the order action's main item as
                // resolved by ApController.getMainItem.
                ICSAmenderService icsAmenderService = new ICSAmenderService();
                icsAmenderService.setOrderAction(oa);
                icsAmenderService.setProduct(ApController.getMainItem(oa));
                oStatus = icsAmenderService.execute();
                // Message 381 is pushed with an empty parameter list, and the amender's own status
                // is replaced by errorCN.
                if (oStatus != ErrorCode.successCN) {
                    IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }
            }
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009,
                    e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    } // end of automaticAmend method

    /**
     * @param iAddresId {@link String}--Address Id
     * @return {@link List} -- List contains AP_ITEM entities
     */
    public static List<ApItem> getApItemsByInstallAddressAndPendingSubmittedOrders(final String iAddresId) {
        // A null address short-circuits to an immutable empty list before any query is loaded.
        if (null == iAddresId) {
            return Collections.emptyList();
        }
        List<ApItem> apItems;
        // build query
        final IlQueryHolder queryH = new IlQueryHolder();
        ErrorCode oStatus = IlQuery.getTheQuery("ApItemByInstallAddressAndPendingSubmittedOrders", queryH);
        final NativeQuery query = (NativeQuery) queryH.value;
        if (ErrorCode.successCN != oStatus || null == query) {
            IlSession.getSession().getMessageStack().push(new IlMessage(180,
                    "ApItemByInstallAddressAndPendingSubmittedOrders"));
            return Collections.emptyList();
        }
        // add parameters
        query.addParameter(iAddresId);
        // The address and the current time are bound without checking the addParameter status.
        // Only the query lookup and the execution status decide success here.
        query.addParameter(ApDatetime.getCurrent());
        // A typed ArrayList is passed to executeQuery, so the rows are expected to be ApItem
        // instances.
        apItems = new ArrayList<ApItem>();
        // execute the query
        oStatus = query.executeQuery(apItems);
        // Every failure returns Collections.emptyList(), which is immutable, while success returns
        // a mutable ArrayList.
        if (ErrorCode.successCN != oStatus) {
            IlSession.getSession().getMessageStack().push(new IlMessage(180,
                    "ApItemByInstallAddressAndPendingSubmittedOrders"));
            return Collections.emptyList();
        }
        return apItems;
    }

    /********************************************************************************************/
    /**
     * obtainFutureCommittedOAsForAmend.
     *
     * @param iChangeOrderAction   - order action being amended.
     * @param oOrderActions        - list of order actions.
     * @param oFutureCommitOAs     - list of future commit order actions.
     * @param oIsValid             - is valid flag.
     * @param oMaxDueDate          -max due date
     * @return error or success code.
     */
    public static ErrorCode obtainFutureCommittedOAsForAmend(OmOrderAction iChangeOrderAction,
                                                             StringHolder oOrderActions,
                                                             ListSetHolder oFutureCommitOAs,
                                                             BooleanHolder oIsValid,
                                                             DateHolder oMaxDueDate) {
        ListSet tempOAs = new TypedListSet(OmOrderAction.class);
        ListSetHolder tempOAsH;
        ListSetHolder dependentOAH;
        ListSetHolder rendezvousOAH;
        ListSet dependentOA = new TypedListSet(OmOrderAction.class);
        ListSet rendezvousOA = new TypedListSet(OmOrderAction.class);
        boolean includeMe = false;
        String futureOAs;
        OmOrderAction o;
        Iterator futureOAIterator;
        Iterator dependentOAIterator;
        Iterator futureCommitOAIterator;
        Iterator oaIterator;
        Iterator rendezvousOAIterator;
        ErrorCode oStatus;
        // compValue and maxDueDate are reset again before use further down. The values here only
        // give the locals a starting point.
        int compValue = Integer.MIN_VALUE + 1;
        Date maxDueDate = ApDatetime.minDate;
        OmOrderAction foa;

        try {
            // Validity starts true on every call and only the per-order-action check further down
            // can clear it. checkFutureOAsAndCreateConfirmMessageOfAutoAmend depends on this reset
            // because it passes the same holder for each order action.
            oIsValid.value = true;
            // The caller's set is rewrapped as a ProtectableListSet before use. The same rewrap
            // follows each holder round-trip below.
            oFutureCommitOAs.value = new ProtectableListSet(oFutureCommitOAs.value);
            // For an amendment, the order action used as the base is whichever of the amendment
            // and the order action it amends has the earlier due date. For anything else, the base
            // is the order action itself.
            if (iChangeOrderAction.isAmend() == BooleanValTP._1) {
                //for amend order action
                tempOAsH = new ListSetHolder(tempOAs);
                oStatus = iChangeOrderAction.getAmendedOrderActions(tempOAsH);
                // No amended order actions, or a failed lookup, aborts with message 381 and
                // errorCN. The base cannot be chosen without at least one amended order action.
                if (oStatus != ErrorCode.successCN || (tempOAsH.value).isEmpty()) {
                    tempOAs = new ProtectableListSet(tempOAsH.value);
                    IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }
                tempOAs = new ProtectableListSet(tempOAsH.value);
                // Only the first amended order action is compared. If the amendment's due date is
                // on or before it (compare result of zero or less), the amendment itself replaces
                // the list as the base; otherwise the amended order action stays as the base.
                if (ApDatetime.compare(iChangeOrderAction.getDueDateVal(),
                        ((OmOrderAction) tempOAs.get(0)).getDueDateVal()) <= 0) {
                    tempOAs.clear();
                    tempOAs.add(iChangeOrderAction);
                }
            } else {
                //for not amend order action
                tempOAs.add(iChangeOrderAction);
            }
            // These locals are reset before collecting. maxDueDate starts at ApDatetime.minDate so
            // that any real due date compares later than it.
            oStatus = null;
            futureOAs = null;
            maxDueDate = ApDatetime.minDate;
            compValue = Integer.MIN_VALUE + 1;
            // get future OAs (including those assigned and reserved)
            oStatus = ApController.obtainFutureOAs((OmOrderAction) tempOAs.get(0), Boolean.valueOf(true),
                    oOrderActions, oFutureCommitOAs);
            // obtainFutureOAs fills both the order-action string holder and the set holder from
            // the chosen base, with true as its flag argument. The set is rewrapped before its
            // status is checked.
            oFutureCommitOAs.value = new ProtectableListSet(oFutureCommitOAs.value);
            if (oStatus != ErrorCode.successCN) {
                IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null,
                        null, 0);
                return ErrorCode.errorCN;
            }
            // Each future order action is expanded with its dependent and rendezvous order
            // actions. Only those whose item relation is committed, and that are not the change
            // order action itself, are added to the output set.
            futureOAIterator = (oFutureCommitOAs.value).iterator();
            while (futureOAIterator.hasNext()) {
                OmOrderAction f = (OmOrderAction) futureOAIterator.next();

                //for dependent future OAs of this OA
                dependentOA.clear();
                // The two working sets are cleared before each future order action, so the members
                // found for one order action never leak into the next.
                rendezvousOA.clear();
                dependentOAH = new ListSetHolder(dependentOA);
                // includeMe is passed in through a holder and read back after the call, so each
                // call sees the flag value left by the previous one. It starts false.
                BooleanHolder includeMeH = new BooleanHolder(includeMe);
                oStatus = f.getDependentOrderActions(dependentOAH, includeMeH);
                dependentOA = new ProtectableListSet(dependentOAH.value);
                includeMe = includeMeH.value;
                // A failed dependent or rendezvous lookup returns that lookup's status directly,
                // without pushing a message.
                if (oStatus != ErrorCode.successCN) {
                    return oStatus;
                }
                dependentOAIterator = dependentOA.iterator();
                while (dependentOAIterator.hasNext()) {
                    OmOrderAction doa = (OmOrderAction) dependentOAIterator.next();
                    //Do not add the original amend order to the master list
                    if (!iChangeOrderAction.equals(doa) && (doa.getAPITEM_RELVal()).isCommitted()) {
                        (oFutureCommitOAs.value).add(doa);
                    }
                }
                //for rendezvous future OAs off this OA
                rendezvousOAH = new ListSetHolder(rendezvousOA);
                // The rendezvous lookup receives null for its second argument and the same
                // includeMe flag that the dependent lookup just returned.
                includeMeH = new BooleanHolder(includeMe);
                oStatus = f.getRendezvousOrderActions(rendezvousOAH, null, includeMeH);
                rendezvousOA = new ProtectableListSet(rendezvousOAH.value);
                includeMe = includeMeH.value;
                if (oStatus != ErrorCode.successCN) {
                    return oStatus;
                }
                rendezvousOAIterator = rendezvousOA.iterator();
                while (rendezvousOAIterator.hasNext()) {
                    OmOrderAction roa = (OmOrderAction) rendezvousOAIterator.next();
                    //Do not add the original amend order to the master list
                    if (!iChangeOrderAction.equals(roa) && (roa.getAPITEM_RELVal()).isCommitted()) {
                        (oFutureCommitOAs.value).add(roa);
                    }
                }
            }

            /*Remove descendant amendments if the amendment order precedes the descendant amendments */
            if ((OmOrderAction) tempOAs.get(0) != iChangeOrderAction) {
                // This block runs only when the base is the amended order action rather than the
                // change order action, that is, when the change order action's due date is the
                // later one. Amending order actions whose application date is after the change
                // order action's are then removed through the iterator, so the set is changed
                // without a second pass.
                for (futureCommitOAIterator = oFutureCommitOAs.value.iterator(); futureCommitOAIterator.hasNext(); ) {
                    foa = (OmOrderAction) futureCommitOAIterator.next();
                    if (foa.isAmend() == BooleanValTP._1 &&
                            iChangeOrderAction.getApplicationDateVal().before(foa.getApplicationDateVal())) {
                        futureCommitOAIterator.remove();
                    }
                }
            }
            // The string from obtainFutureOAs is kept aside while the holder is reused to list the
            // reference numbers of order actions that cannot be amended.
            futureOAs = oOrderActions.value;
            // Each invalid reference number is appended with a trailing space. For example,
            // invalid order actions A1 and B2 leave "A1 B2 " in the holder.
            oOrderActions.value = "";
            // Invalid order actions are collected separately so that the latest due date is
            // computed over them alone.
            ListSet notValidForAmendOAs = new TypedListSet(OmOrderAction.class);
            //check for validity for amen
            for (oaIterator = oFutureCommitOAs.value.iterator(); oaIterator.hasNext(); ) {
                o = (OmOrderAction) oaIterator.next();
                if (!o.isValidForAmend()) {
                    oIsValid.value = false;
                    oOrderActions.value += o.getReferenceNumberVal() + " ";
                    notValidForAmendOAs.add(o);

                }
            }
            // If every order action is valid, the original string is restored and the last status
            // is returned. That status is successCN, because each earlier non-success returned
            // already.
            if (oIsValid.value) {
                oOrderActions.value = futureOAs;
                return oStatus;
            }
            for (Iterator notValidIterator = notValidForAmendOAs.iterator(); notValidIterator.hasNext(); ) {
                OmOrderAction oa = (OmOrderAction) notValidIterator.next();
                // Only a compare result of exactly 1 raises the maximum. For invalid order actions
                // due on D1 and D2 with D2 later, maxDueDate ends as D2, and the caller shows it
                // in message 714.
                compValue = ApDatetime.compare(oa.getDueDateVal(), maxDueDate);
                if (compValue == 1) {
                    maxDueDate = oa.getDueDateVal();
                }
            }
            // oMaxDueDate is written only on the invalid path. When everything is valid the
            // caller's holder keeps whatever value it had.
            oMaxDueDate.value = maxDueDate;
            return oStatus;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009,
                    e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    } // end of obtainFutureCommittedOAsForAmend method

    /********************************************************************************************/
    /**
     * Checks futures OAs and create confirm message of Auto Amend.
     *
     * @param iOAs                    - list of order actions.
     * @param iIsAllowAutoAmend       - is allowed auto amend flag.
     * @param iIsCheckNotCommited     - does it check not commited.
     * @param iIsCreateConfirmMessage - does need create confirmation message.
     * @param oFutureCommitedOAs      - list of future commit order action.
     * @param oIsNeededConfirm        - is needed confirm flag.
     * @param oIsValid                - is valid flag.
     * @return error or success code.
     */
    public static ErrorCode checkFutureOAsAndCreateConfirmMessageOfAutoAmend(
            ListSet iOAs, boolean iIsAllowAutoAmend, boolean iIsCheckNotCommited,
            boolean iIsCreateConfirmMessage,
            ListSetHolder oFutureCommitedOAs, BooleanHolder oIsNeededConfirm,
            BooleanHolder oIsValid) {
        try {
            // The caller's output set is rewrapped once here and then grows by addAll for each
            // valid input order action.
            oFutureCommitedOAs.value = new ProtectableListSet(oFutureCommitedOAs.value);
            ErrorCode retStatus = null;
            String committedOAs = null;
            ListSet futureCommitOAs = new TypedListSet(OmOrderAction.class);
            OmOrderAction iOA;
            StringHolder committedOAsH;
            ListSetHolder futureCommitOAsH;
            Date maxDueDate = null;
            DateHolder maxDueDateH;
            List msgParamsForAutoAmend = new TypedList(String.class);
            String notCommittedOAs = null;
            ListSet futNotCommittedOAs = new TypedListSet(OmOrderAction.class);
            StringHolder notCommittedOAsH;
            ListSetHolder futNotCommittedOAsH;
            java.util.Iterator iOAsIterator;
            java.util.Iterator notCommittedIterator = null;
            java.util.Iterator futNotCommittedIterator;
            java.util.Iterator fcoaIterator;
            OmOrderAction fcoa;

            // The confirmation flag starts false and is set true only in the non-ICS message
            // branch near the end.
            oIsNeededConfirm.value = false;

            // Each input order action is processed in turn. The string, set and date results of
            // one call are passed into the holders of the next call, so they are threaded through
            // the loop rather than started fresh.
            for (iOAsIterator = iOAs.iterator();
                 iOAsIterator.hasNext(); ) {
                iOA = (OmOrderAction) iOAsIterator.next();
                committedOAsH = new StringHolder(committedOAs);
                futureCommitOAsH = new ListSetHolder(futureCommitOAs);
                maxDueDateH = new DateHolder(maxDueDate);
                // oIsValid is passed straight through, and the callee resets it to true on each
                // call. Its value after the loop therefore reflects the last order action
                // processed.
                retStatus = obtainFutureCommittedOAsForAmend(iOA,
                        committedOAsH, futureCommitOAsH,
                        oIsValid, maxDueDateH);
                committedOAs = committedOAsH.value;
                futureCommitOAs = new ProtectableListSet(futureCommitOAsH.value);
                maxDueDate = maxDueDateH.value;
                if (retStatus != ErrorCode.successCN) {
                    IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }
                // The loop stops at the first order action with an invalid future order action.
                // That order action's set is not added, and committedOAs now holds its invalid
                // reference numbers.
                if (!oIsValid.value) {
                    break;
                }
                oFutureCommitedOAs.value.addAll(futureCommitOAs);
            } // end of for loop : For each OA.
            // An invalid order action always ends in message 714 with two parameters, the invalid
            // reference numbers and the latest due date as a string, and returns errorCN, whatever
            // iIsAllowAutoAmend says.
            if (!oFutureCommitedOAs.value.isEmpty() || !oIsValid.value) {
                if (!oIsValid.value) {
                    msgParamsForAutoAmend.add(committedOAs);
                    msgParamsForAutoAmend.add(Utils.strCast(maxDueDate));
                    IlSession.getSession().getMESSAGE_STACKVal().push(714,
                            msgParamsForAutoAmend, null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }

                // Valid committed future order actions exist but automatic amendment is not
                // allowed: message 712 is pushed with the reference string and errorCN is
                // returned.
                if ((!oFutureCommitedOAs.value.isEmpty())
                        && (!iIsAllowAutoAmend)) {
                    IlSession.getSession().getMESSAGE_STACKVal().push(712,
                            EpiCollections.singletonTypedList(String.class, committedOAs),
                            null, null, null, null, 0);
                    return ErrorCode.errorCN;
                }

                // The reference string is rebuilt from the whole collected set. For two order
                // actions R1 and R2 it becomes "R1 R2 ", with a trailing space.
                committedOAs = "";
                StringBuilder coa = new StringBuilder();
                for (fcoaIterator = oFutureCommitedOAs.value.iterator();
                     fcoaIterator.hasNext(); ) {
                    fcoa = (OmOrderAction) fcoaIterator.next();
                    // The builder keeps growing, so the string assigned on the last iteration
                    // holds every reference number.
                    committedOAs = coa.append
                            (fcoa.getReferenceNumberVal()).append(" ").toString();
                }
            }

            // for not committed future orders
            if (iIsCheckNotCommited) {
                // Runs only when requested. Otherwise the not-committed set stays empty and its
                // string stays null, and neither affects the messages below.
                for (notCommittedIterator = iOAs.iterator();
                     notCommittedIterator.hasNext(); ) {
                    iOA = (OmOrderAction) notCommittedIterator.next();
                    notCommittedOAsH = new StringHolder(notCommittedOAs);
                    futNotCommittedOAsH = new ListSetHolder(futNotCommittedOAs);
                    // Holders are threaded through the calls as in the committed loop above, so
                    // the accumulated set and string reach each later call.
                    retStatus = obtainFutureNotCommittedOAs(iOA, notCommittedOAsH,
                            futNotCommittedOAsH);
                    notCommittedOAs = notCommittedOAsH.value;
                    futNotCommittedOAs = new ProtectableListSet(futNotCommittedOAsH.value);
                    // Any failure pushes message 381 with no parameters and stops with errorCN.
                    if (retStatus != ErrorCode.successCN) {
                        IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null,
                                null, null, null, 0);
                        return ErrorCode.errorCN;
                    }
                }
                // The not-committed reference string is rebuilt from the final set in the same
                // space-separated form as the committed one.
                notCommittedOAs = "";
                StringBuilder ncoa = new StringBuilder();
                for (futNotCommittedIterator = futNotCommittedOAs.iterator();
                     futNotCommittedIterator.hasNext(); ) {
                    OmOrderAction fncoa = (OmOrderAction) futNotCommittedIterator.next();
                    notCommittedOAs = ncoa.append(
                            fncoa.getReferenceNumberVal()).append
                            (" ").toString();
                }
            }
            // Messages are produced only when there is something to report and the caller asked
            // for a confirmation message.
            if ((!futNotCommittedOAs.isEmpty() || !oFutureCommitedOAs.value.isEmpty())
                    && iIsCreateConfirmMessage) {

                // In an ICS session, messages 1000422 and 1000423 are pushed onto the message
                // stack and no confirmation is requested. Otherwise the MESSAGE_STACK is cleared
                // first, so only messages 711 and 713 remain, and the caller is told a
                // confirmation is needed.
                if (IlSession.getSession().isIcsSession()) {
                    if (!futNotCommittedOAs.isEmpty()) {
                        IlSession.getSession().getMessageStack().push(
                                new IlMessage(1000422, notCommittedOAs));
                    }
                    if (!oFutureCommitedOAs.value.isEmpty()) {
                        IlSession.getSession().getMessageStack().push(
                                new IlMessage(1000423, committedOAs));
                    }
                } else {
                    IlSession.getSession().getMESSAGE_STACKVal().clear();
                    if (!futNotCommittedOAs.isEmpty()) {
                        IlSession.getSession().getMESSAGE_STACKVal().push(711,
                                EpiCollections.singletonTypedList(String.class, notCommittedOAs),
                                null, null, null, null, 0);
                    }
                    if (!oFutureCommitedOAs.value.isEmpty()) {
                        IlSession.getSession().getMESSAGE_STACKVal().push(713,
                                EpiCollections.singletonTypedList(String.class, committedOAs),
                                null, null, null, null, 0);
                    }
                    oIsNeededConfirm.value = true;
                }
            }
            // Success is returned both when nothing was found and when confirmation messages were
            // produced. The caller must read oIsNeededConfirm to tell the two apart.
            return ErrorCode.successCN;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009,
                    e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return ErrorCode.errorCN;
        }
    } // end of checkFutureOAsAndCreateConfirmMessageOfAutoAmend
    /*********************************************************************/
    // Item search by service id

    public static List<ApItem> getItemsByServiceId(String serviceId) {
        // Uses the current time as the lookup date.
        return getItemsByServiceId(serviceId, ApDatetime.getCurrent());
    }

    public static List<ApItem> getItemsByServiceId(String serviceId, Date iDate) {
        // Only a non-null query counts as a usable lookup. The statuses of the lookup, the
        // parameter binding and the execution are not examined, so an empty list can mean no rows
        // or a failure.
        try {
            List<ApItem> output = new ArrayList<ApItem>();
            IlQuery query = null;
            IlQueryHolder queryH = new IlQueryHolder();
            IlQuery.getTheQuery("ItemsByServiceId", queryH);
            query = queryH.value;
            // Parameter order is service id, then date.
            if (query != null) {
                query.addParameter(serviceId);
                query.addParameter(iDate);
                query.executeQuery(output);
            }
            return output;
        }
        catch (Exception e) {
            // An exception pushes message 3009 and returns the immutable Collections.EMPTY_LIST.
            IlMessage msg = new IlMessage(3009,e,true);
            IlSession.getSession().getMessageStack().push(msg);
            return Collections.EMPTY_LIST;
        }
    }

    /**
     * Binds only the service id, with no date. Only EpiIllegalArgumentException is caught; any
     * other exception propagates to the caller.
     */
    public static List<ApItem> getItemsByServiceIdWithCeaseStatus(String serviceId) {

        List<ApItem> output = new ArrayList<ApItem>();

        try {
            IlQuery query = null;
            IlQueryHolder queryH = new IlQueryHolder();
            IlQuery.getTheQuery(
                    "ItemsByServiceIdWithCeaseStatus", queryH);
            query = queryH.value;
            if (null != query) {
                query.addParameter(serviceId);

                query.executeQuery(output);
            }

        } catch (EpiIllegalArgumentException epiIllegalArguExcep) {
            // After the caught exception the method falls through and returns the output list as
            // it stands.
            IlMessage msg = new IlMessage(3009, epiIllegalArguExcep, true);
            IlSession.getSession().getMessageStack().push(msg);
        }

        return output;
    }

    /**
     * Retrieves Assigned and Ordered products by address, captionCode and customer.
     *
     * @param iAddresId
     * @param iCustomerID
     * @param iCaption
     * @return (HashList) Returned products.
     */
    public static List getOrderedOrAssignedProductsByCaption(String iAddresId,
                                                             String iCustomerID,
                                                             String iCaption) {
        ArrayList ret = new ArrayList();
        List objList = new TypedList(Object.class);
        TypedList msgParams = new TypedList(String.class);
        // Bound as the date parameter. As in getOrderedOrAssignedProductsByAddress, it is the
        // maximum date, not the current time.
        Date curDate =
                ApDatetime.maxDate;
        ErrorCode oStatus;

        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("APORASITEMByCaption", queryH);
        NativeQuery query = (NativeQuery) queryH.value;
        // The query name is the message parameter for every failure in this method.
        msgParams.add(
                "APORASITEMByCaption"
        );

        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // add parameters
        if (query.addParameter(iAddresId) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        if (query.addParameter(curDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return ret;
        }
        // Unlike the address-based variants, customer and caption are always bound, even when
        // null. The named query therefore always takes four parameters: address, date, customer,
        // caption.
        if (query.addParameter(iCustomerID) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);

            return EpiCollections.EMPTY_LISTSET;
        }
        if (query.addParameter(iCaption) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);

            return EpiCollections.EMPTY_LISTSET;
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);

            return EpiCollections.EMPTY_LISTSET;
        }

        return objList;
    }

    /**
     * Returns how many rows the query produced for the customer and caption code. Every failure
     * returns 0 after pushing message 180, so a failure cannot be told apart from having no
     * products.
     */
    public static int getAllAssignedOrderedPendingProductsByCustomerID(String customerId,String captionCode){
        int count = 0;
        List objList = new TypedList(Object.class);
        TypedList msgParams = new TypedList(String.class);
        ErrorCode oStatus;


        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("APORPE_ITEM_ByCustomerId", queryH);
        NativeQuery query = (NativeQuery) queryH.value;
        msgParams.add(
                "APORPE_ITEM_ByCustomerId"
        );

        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return count;
        }
        // add parameters
        if (query.addParameter(customerId) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return count;
        }
         if (query.addParameter(captionCode) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return count;
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return count;
        }
        // The count is the number of returned rows, so it depends on the named query returning one
        // row per product.
        count = objList.size();
        return count;
    }

    /**
     * Returns the row list itself, not a number, so callers count it. Every failure returns null
     * after pushing message 180.
     */
    public static List countAllAssignedOrderedAndPendingProductsByCategory(String customerId,String categoryName,String installationAddress){
        List objList = new TypedList(Object.class);
        TypedList msgParams = new TypedList(String.class);
        ErrorCode oStatus;
        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("TBCATALOG_ITEM_CTG_ByCtegoryName", queryH);
        NativeQuery query = (NativeQuery) queryH.value;
        msgParams.add(
                "TBCATALOG_ITEM_CTG_ByCtegoryName"
        );
        // Parameters follow in the order customer, category name, installation address.
        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return null;
        }
           // add parameters
               if (query.addParameter(customerId) != ErrorCode.successCN) {
                    IlMessage queryFailedMsg = new IlMessage(180, msgParams);
                    IlSession.getSession().getMessageStack().push(queryFailedMsg);
                    return null;
               }
               if (query.addParameter(categoryName) != ErrorCode.successCN) {
                       IlMessage queryFailedMsg = new IlMessage(180, msgParams);
                       IlSession.getSession().getMessageStack().push(queryFailedMsg);
                       return null;
                    }
               if (query.addParameter(installationAddress) != ErrorCode.successCN) {
                   IlMessage queryFailedMsg = new IlMessage(180, msgParams);
                   IlSession.getSession().getMessageStack().push(queryFailedMsg);
                   return null;
               }
           // execute the query
           oStatus = query.executeQuery(objList);
           if (oStatus != ErrorCode.successCN) {
               IlMessage queryFailedMsg = new IlMessage(180, msgParams);
               IlSession.getSession().getMessageStack().push(queryFailedMsg);
               return null;
           }
        return objList;
    }

    /**
     * Get All active associations for this product
     *
     * @return (List) of All active associations related to this product
     */
    public static List<ApObjAssociation> getAllActiveAssociations(ApItem product) {
        //get all associations of this product
        List<ApObjAssociation> associations = product.getDomAssociations();
        // Each version of each association is tested. An association is added once for every
        // version that is neither ceased (status CE) nor in state CA, so an association with two
        // such versions appears twice.
        List<ApObjAssociation> finalAssociations = new ArrayList<ApObjAssociation>();
        Iterator<ApObjAssociation> itr = associations.iterator();
        while(itr.hasNext()) {
            ApObjAssociation association = itr.next();
            // Versions are read from getVersionsVal and cast to ApAssociation, so every element
            // must be that type.
            ListSet assVersions = association.getVersionsVal();
            Iterator itr1 = assVersions.iterator();
            while(itr1.hasNext()){
                ApAssociation assVersion = (ApAssociation)itr1.next();
                if (APStatusTP.CE != assVersion.getItemStatusVal() && APStateTP.CA != assVersion.getVersionStateVal()){
                    finalAssociations.add(association);
                }
            }
        }
        return finalAssociations;
    }

    /********************************************************************************************/

    /**
     * Retrieves active or pending components of CBP by Customer ID and Service Type.
     *
     * @param iCustomerID  Customer ID.
     * @param iServiceType Service type code.
     * @return (HashList) Returned products.
     */
    public static List getActiveOrPendingCompByCBPAndServiceType(String iCustomerID,
                                                                 String iServiceType) {
        List objList = new TypedList(Object.class);
        TypedList msgParams = new TypedList(String.class);

        ErrorCode oStatus;

        // The current time is bound last, after customer and service type, to match this named
        // query's placeholder order.
        Date curDate = ApDatetime.getCurrent();
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("ActiveOrPendingCompByCBPAndServiceType",
                queryH);
        NativeQuery query = (NativeQuery) queryH.value;
        msgParams.add("ActiveOrPendingCompByCBPAndServiceType");
        // Every failure in this method returns null rather than an empty list.
        if (oStatus != ErrorCode.successCN || query == null) {

            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return null;
        }
        // add parameters
        if (query.addParameter(iCustomerID) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);

            return null;
        }
        if (query.addParameter(iServiceType) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);

            return null;
        }
        if (query.addParameter(curDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return null;
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, msgParams);
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return null;
        }

        return objList;
    }
    
    // Retrieve OfferMO by Offer AP ID
   public static ApOffer retriveApOfferByOfferAPID(String offerApID) throws InvalidUsageException {
	// The holder starts null and getItemByDate sets it. Only successCN lets the offer through.
	ErrorCodeHolder oStatus = new ErrorCodeHolder(null);
	ApItem offer = null;
	
	// The item is looked up at DateTime.getMaxTime(), so the version valid at the latest time is
	// requested.
	offer = getItemByDate(offerApID,DateTime.getMaxTime() ,oStatus);
	// All three conditions must hold: successful lookup, an item found, and a catalog item of type
	// OF. Only then is the cast to ApOffer made.
	if(oStatus.value==ErrorCode.successCN && offer!=null && offer.getCatalogItem().getitemType() == CatalogItemTypeTP.OF){
		
    	   return (ApOffer) offer;
	}else{
		// Message 1000193 is built with the offer id only to obtain its text for the exception; it
		// is not pushed onto the session stack.
		IlMessage msg = new IlMessage(1000193, offerApID);
	    throw new InvalidUsageException(msg.getMsgText());	
	}
   }

    /**
     * Returns null unless both arguments are non-empty and an item of the required service type is
     * found. Otherwise it returns that item's main item after giving the item a context from its
     * order action.
     */
    public static ApTechImpl getCurrentlyAssignedMainItemByServiceId(
            String serviceId, String requiredServiceType){

        List<ApItem> itemList =  null;
        ApTechImpl item = null;
        Date endOfDayDate = null;

        // Validate the input.
        if (!Utils.isNullOrEmpty(serviceId) &&
                !Utils.isNullOrEmpty(requiredServiceType)){

            // Items are fetched as of the end of today, so versions starting later today are
            // included.
            endOfDayDate = DateTime.toEndOfDay(DateTime.getDate());
            itemList = getItemsByServiceId(serviceId, endOfDayDate);

            // No rows, or a null list, returns null.
            if(Utils.isNullOrEmpty(itemList)){
                return null;
            }else if(itemList.size() ==1 ){
                // There should be only one item (as it is not possible to have
                // rendezzvous update and multiple assigned records can't be
                // because of business validation. So simply using one item.
                item = (ApTechImpl) itemList.get(0);

                // With a single row, the item is rejected if it is ceased, has no service type, or
                // has a service type whose code differs. Its version state is not checked here,
                // unlike in the multi-row path.
                if(item.getItemStatusVal() == APStatusTP.CE ||
                        item.getserviceType() == null ||
                        !requiredServiceType.equals(
                        item.getserviceType().getCode())){
                    return null;
                }

            }else{
                // Sorting by start date ascending makes getRequiredItemFromList prefer the
                // earliest-starting match. For example, two assigned matches starting on the 1st
                // and the 5th give the one from the 1st.
                Collections.sort(itemList, new Comparator<ApItem>() {
                    public int compare(ApItem o1, ApItem o2) {
                        return o1.getStartDateVal().compareTo(
                                o2.getStartDateVal());
                    }
                });

                // The item chosen from the sorted list must be an ApTechImpl for this cast to
                // succeed.
                item = (ApTechImpl) getRequiredItemFromList(itemList,
                        requiredServiceType);
                if(item == null){
                    return null;
                }

            }
            // The context is set before getMainItem is called, so the main item is resolved in the
            // context of the item's order action.
            item.setContext(ApContext.New(item.getOrderAction()));
            return (ApTechImpl) item.getMainItem();
        }
        return null;
    }

    /**
     * Scans in list order and returns the first item whose service type matches and that is
     * assigned and not ceased. If there is none, it returns the first matching ordered item, else
     * null. For example, [ordered t1, assigned ceased t2, assigned t3] gives t3, and [ordered t1,
     * ordered t2] gives t1.
     */
    public static ApItem getRequiredItemFromList(List<ApItem> itemList,
                                                 String requiredServiceType){
        // Holds only the first matching ordered item. Later ordered matches do not replace it.
        ApItem orderedItem = null;

        for (ApItem item:itemList){
            //skip the items those are not matching with req service type
            // A null service type counts as a mismatch, so requiredServiceType must not be null.
            if (item.getServiceTypeVal() == null || !requiredServiceType.equals(
                    item.getServiceTypeVal().getCode())){
                continue;
            }
            // The first item which is assigned and not ceased is req item
            // Check if item is assigned and return item.
            if(item.getVersionStateVal() == APStateTP.AS &&
                    item.getItemStatusVal() != APStatusTP.CE){
                return item;

                //save ordered item, whic is required if no item is assigned
            }else if(orderedItem ==null && item.getVersionStateVal()==
                    APStateTP.OR){
                // A ceased ordered item can still be kept here, since only the assigned branch
                // checks the ceased status.
                orderedItem = item;
            }
        }

        // At this point all the item are not req items or ceased , check
        // if any item is oredered and return that item.
         if(orderedItem != null ){

             return orderedItem;
         }
    // Reached when no item matches the service type, or when every match is neither
    // assigned-and-active nor ordered.
    return null;

    }

    /**
     * Returns, for each main item row of the customer, the version valid at iDate chosen according
     * to iAssigned. Rows without such a version are skipped. oStatus carries the last status, or
     * errorCN on a bad row.
     */
    public static ListSet getMainItemsByCustomer(String iCustomerId, Date iDate,
                                               boolean iAssigned,
                                               ErrorCodeHolder oStatus) {
        try {
            ListSet items = new TypedListSet(ApItem.class);
            ApItem item = null;
            ApObj obj = null;
            IlQuery query = null;
            List objList = new TypedList(Object.class);
            List msgParams = new TypedList(String.class);
            msgParams.add("APMAIN_ITEMByCustId");

            ApContext origCont = null;
            // The lookup status is stored in oStatus but is overwritten by the execution status
            // before being checked.
            IlQueryHolder queryH = new IlQueryHolder(query);
            oStatus.value = IlQuery.getTheQuery("APMAIN_ITEMByCustId", queryH);

            query = queryH.value;
            // add parameters
            query.addParameter(iDate);
            // This query binds the date before the customer id, the reverse of most queries in
            // this class.
            query.addParameter(iCustomerId);

            oStatus.value = query.executeQuery(objList);
            if (oStatus.value != ErrorCode.successCN) {
                IlMessage msg = new IlMessage(180, msgParams);
                IlSession.getSession().getMessageStack().push(msg);
                return EpiCollections.EMPTY_LISTSET;
            }
            Object o;
            for (Iterator objIterator = objList.iterator(); objIterator.hasNext(); ) {
                o = objIterator.next();
                // A single non-ApItem row fails the whole call: message 180 is pushed, oStatus is
                // set to errorCN, and an empty set is returned.
                if (!(o instanceof ApItem)) {
                    IlMessage msg = new IlMessage(180, msgParams);
                    IlSession.getSession().getMessageStack().push(msg);

                    oStatus.value = ErrorCode.errorCN;
                    return EpiCollections.EMPTY_LISTSET;
                }
                obj = ((ApItem) o).getObjVal();
                // When the row version already has a context, the version lookup runs with the
                // user set to "getItemsByCustomer" and the user is reset right after. Without a
                // context the lookup runs without setting a user.
                origCont = ApContext.getContext((ApVersion) o);
                if (origCont != null) {
                    ApContext.setUser("getItemsByCustomer");
                    item = (ApItem) obj.getVersionByContext(null, iDate, iAssigned, false);
                    ApContext.resetUser();
                } else {
                    item = (ApItem) obj.getVersionByContext(null, iDate, iAssigned, false);
                }

                // Rows whose object has no version matching the date and assigned flag are dropped
                // silently.
                if (item != null) {
                    items.add(item);
                }
            }

            return items;
        } catch (Exception e) {
            IlMessage msg = new IlMessage(3009,
                    e, true);
            IlSession.getSession().getMessageStack().push(msg);
            return EpiCollections.EMPTY_LISTSET;
        }
    } // end of getMainItemsByCustomer method

    /**
     * Returns the last version including proposals of the object with this id, or null when
     * UtilsImpl reports the object as null.
     */
    public static ApItem getApItemFromApId(String apId) {
        ApItem apItem = null;
        ApObj apObj = ApObj.getObjById(apId);
        if (!UtilsImpl.getInstance().isNullObject(apObj)) {
            apItem = (ApItem) apObj.getLastVersionWithProposals();
        }
        return apItem;
    }

    /* Get Assigned Components By InstallAdress and CBP ID and service types
    @param iAddresId {@link String}--Address Id
    @param iCustomerID {@link String}--Customer ID(CBP PS ID)
    @iServiceTypesList {@link List}--Service Types
    @return {@link List} -- List contains Component entities
     */
    public static List getAssignedComponentsByAddressAndCBP(String  iAddresId,
                                                            String iCustomerID, List<String> iServiceTypesList) {
        // Every failure in this method returns EpiCollections.EMPTY_LISTSET after pushing message
        // 180 with the query name.
        List objList = new TypedList(Object.class);

        Date curDate =
                ApDatetime.getCurrent();
        ErrorCode oStatus;

        // build query
        IlQueryHolder queryH = new IlQueryHolder();
        oStatus = IlQuery.getTheQuery("AssignedComponentsByCBPAndIA", queryH);
        NativeQuery query = (NativeQuery) queryH.value;

        if (oStatus != ErrorCode.successCN || query == null) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        // add parameters
        if (query.addParameter(iAddresId) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        if (query.addParameter(iCustomerID) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        // The current time is bound twice, after the address and the customer id. The named query
        // expects four parameters in exactly this order.
        if (query.addParameter(curDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        if (query.addParameter(curDate) != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        // A null or empty service-type list adds no filter, so components of all service types are
        // returned.
        if ((iServiceTypesList != null) && !iServiceTypesList.isEmpty()) {
            // The service types are turned into an IN list by list2INSqlStmt and placed into the
            // condition text, rather than being bound with addParameter like the other values.
            String iServiceTypes = JdbcBridgePHD.list2INSqlStmt(iServiceTypesList);
            query.addCondition("IT.SERVICE_TYPE IN " + iServiceTypes);
        }
        // execute the query
        oStatus = query.executeQuery(objList);
        if (oStatus != ErrorCode.successCN) {
            IlMessage queryFailedMsg = new IlMessage(180, "AssignedComponentsByCBPAndIA");
            IlSession.getSession().getMessageStack().push(queryFailedMsg);
            return EpiCollections.EMPTY_LISTSET;
        }
        return objList;
    }
} // end of class ApControllerImpl

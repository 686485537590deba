/*
 * Builds billing-facing order-action lists from an order and writes billing occurrence numbers
 * back onto the price plans they were built from. getOAList turns each order action into an OAList
 * holding a dynamic OrderAction, a Subscriber and PricePlans. It gets those price plans either by
 * building and running an NPC main-node tree or by reading the item's active and removed price
 * plans directly. For the current order it records each source price plan by billing ID in
 * ppRefsNPC or ppRefsOSESB, and init looks those maps up by billing ID. The instance keeps state
 * across calls, so one instance serves one order.
 */
package mellano.oms.cust.billingconnectorImpl;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.epi.util.TypedListSet;
import mellano.ofc.process.Activity;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCPricePlanNodeImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.BillingInterfaceImpl;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.ItemActionTP;
import mellano.oms.infra.domains.OrderActionStatusTP;
import mellano.oms.infra.domains.OrderStatusTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.HandleSpecialCaseOnProduct;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.RunProductInheritance;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.CalculatedSubscriberInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.OAList;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriberDetails;
import mellano.oms.osact.foundation.ProductConfigurationActivity;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.Relation;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CMAPIInvokerService {

    /**
     * Performance logger; every timing block in init first checks canLogPerformance, so the clock
     * is only read when performance logging is enabled.
     */
    private static final Log _plog = LogManagerFactory.get().findPerformance(CMAPIInvokerService.class);

    private MlCustomer customer;
    private OmOrderImpl order;
    private Relation product2OfferRelation;
    /**
     * Decides which branch getOAList takes: a null activity, a null logical name or
     * "NegotiateProductConfiguration" selects the NPC branch.
     */
    private Activity activity;
    /**
     * Supplies the activity name, relation roles and shared product configurations to each NPC
     * main node built in getOAList. It is cast to NegotiateProductConfigurationSyncImpl there, so
     * it must be that type whenever the NPC branch runs for a non-quote order.
     */
    private ProductConfigurationActivity activityForNPC;

    /**
     * When true, getOAList builds and initialises each main node but skips initiation rules,
     * special-case handling and inheritance.
     */
    private boolean topLevelOnly = false;
    /**
     * Copied onto every NPCMainNodeImpl that getOAList creates, before that node's init is called.
     */
    private boolean initializeAttributeDisplayView = true;
    private static int SUBSCRIBER_COUNTER = 0;
    /**
     * Current-order NPC price plan nodes keyed by billing ID, filled by
     * getAllPricePlansOfChildComponents and read by init to set occurrence numbers. A later node
     * with the same billing ID replaces the earlier one.
     */
    public HashMap<String, NPCPricePlanNode> ppRefsNPC = new HashMap<String, NPCPricePlanNode>();
    /**
     * Main nodes built or reused by getOAList. The get-quote branch keys them by order unit ID and
     * the regular NPC branch by the dynamic order action's ID.
     */
    public HashMap<String, NPCMainNodeImpl> mainNodeRefsNPC = new HashMap<String, NPCMainNodeImpl>();
    /**
     * Current-order ApPricePlans from the non-NPC branch, keyed by billing ID, which init uses to
     * set occurrence numbers.
     */
    public HashMap<String, ApPricePlan> ppRefsOSESB = new HashMap<String, ApPricePlan>();

    protected NPCMainNode mainNode;
    /**
     * Overwritten from each special-case handler run in getOAList, so after a call it holds the
     * set from the last main node processed.
     */
    protected Set<String> rels2DisabledPPs;

    private boolean isGetQuote = false;
    // NPC members
    protected CheckRules checkRules;
    protected HandleSpecialCaseOnProduct handleSpecialCaseOnProduct;
    protected RunProductInheritance runProductInheritance;

    /**
     * Cleared at the end of every getOAList call. Initiation rules therefore run only during the
     * first call unless setActivateInitiationRules turns them back on.
     */
    protected boolean activateInitiationRules = true;
    /**
     * Together with a non-null activity, enables RunProductInheritance on each main node built in
     * getOAList.
     */
    protected boolean runInheritance = true;

    /**
     * Pre-built main nodes used only by the get-quote branch of getOAList for the current order.
     */
    protected List<NPCMainNode> mainNodesList = new ArrayList<NPCMainNode>();
    /**
     * Makes the get-quote branch process mainNodesList only once per instance, on the first order
     * action that reaches it.
     */
    protected boolean isFirstIteration = true;

    /**
     * Helper used by getOAList for activity info, change node IDs and the same-day check; obtained
     * from getInstance rather than created per service.
     */
    public CMAPIInvokerServiceHelper cmapiHelperObj = CMAPIInvokerServiceHelper.getInstance();

    /**
     * Getter of the property <tt>customer</tt>
     * 
     * @return Returns the customer.
     */
    public MlCustomer getCustomer() {
        return customer;
    }

    /**
     * Setter of the property <tt>customer</tt>
     * 
     * @param customer
     */
    public void setCustomer(MlCustomer customer) {
        this.customer = customer;
    }

    /**
     * Getter of the property <tt>order</tt>
     * 
     * @return Returns the order.
     */
    public OmOrder getOrder() {
        return order;
    }

    /**
     * Setter of the property <tt>order</tt>
     * 
     * @param order
     */
    public void setOrder(OmOrderImpl order) {
        this.order = order;
    }

    /**
     * Getter of the property <tt>topLevelOnly</tt>
     * 
     * @return Returns the topLevelOnly.
     */
    public boolean isTopLevelOnly() {
        return topLevelOnly;
    }

    /**
     * Setter of the property <tt>topLevelOnly</tt>
     * 
     * @param topLevelOnly
     */
    public void setTopLevelOnly(boolean topLevelOnly) {
        this.topLevelOnly = topLevelOnly;
    }

    /**
     * Getter of the property <tt>initializeAttributeDisplayView</tt>
     * 
     * @return Returns the initializeAttributeDisplayView.
     */
    public boolean isInitializeAttributeDisplayView() {
        return initializeAttributeDisplayView;
    }

    /**
     * Setter of the property <tt>initializeAttributeDisplayView</tt>
     * 
     * @param initializeAttributeDisplayView
     */
    public void setInitializeAttributeDisplayView(boolean initializeAttributeDisplayView) {
        this.initializeAttributeDisplayView = initializeAttributeDisplayView;
    }

    /**
     * Getter of the property <tt>product2OfferRelation</tt>
     * 
     * @return Returns the product2OfferRelation.
     */
    public Relation getProduct2OfferRelation() {
        return product2OfferRelation;
    }

    /**
     * Setter of the property <tt>product2OfferRelation</tt>
     * 
     * @param product2OfferRelation
     */
    public void setProduct2OfferRelation(Relation product2OfferRelation) {
        this.product2OfferRelation = product2OfferRelation;
    }

    /**
     * Getter of the property <tt>activateInitiationRules</tt>
     * 
     * @return Returns the activateInitiationRules.
     */
    public boolean isActivateInitiationRules() {
        return activateInitiationRules;
    }

    /**
     * Setter of the property <tt>activateInitiationRules</tt>
     * 
     * @param activateInitiationRules
     */
    public void setActivateInitiationRules(boolean activateInitiationRules) {
        this.activateInitiationRules = activateInitiationRules;
    }

    /**
     * Static counter shared by every instance. createDynPricePlan post-increments it to give price
     * plans that have neither an item nor a migration billing ID a billing ID, so the first such
     * plan gets "1" and the next "2".
     */
    public static int uniqueId = 1;

    /**
     * Returns successCN after the occurrence-number and impacted-subscriber passes. It returns
     * warningCN as soon as a price-plan lookup throws, leaving the remaining plans unprocessed and
     * skipping the estimated-bill step.
     */
    public ErrorCode init() {
        // TODO we will do this throughout the code. go over all logs and if
        // logger can be used please do so.
        long startTime = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

        BillingInterfaceImpl.GetOccurrenceNumberRequestInput occurrenceNumberRequestInput =
            new BillingInterfaceImpl.GetOccurrenceNumberRequestInput();

        IlSession session = IlSession.getSession();
        Customer dynCustomer = new Customer();

        // Copies the billing customer into a dynamic Customer using the session's data mappings,
        // so the request input carries the dynamic form rather than the MlCustomer.
        DataMapper.map(session, this.customer, dynCustomer);
        occurrenceNumberRequestInput.setCustomer(dynCustomer);

        // Sets the public isNPC flag with the same rule getOAList uses to choose its branch. A
        // null activity or name counts as NPC, so the occurrence-number lookups below read the map
        // that getOAList filled.
        if (activity != null && activity.getLogicalName() != null
            && !activity.getLogicalName().equals("NegotiateProductConfiguration")) {

            isNPC = false;
        }
        else {
            isNPC = true;
        }
        boolean isNotifyBilling = false;
        if (activity != null && activity.getLogicalName() != null && activity.getLogicalName().equals("NotifyBilling")) {
            isNotifyBilling = true;
        }

        long startTime1 = _plog.canLogPerformance() ? System.currentTimeMillis() : 0;

        if (_plog.canLogPerformance()) {
            final long elapsedTime = System.currentTimeMillis() - startTime1;
            if (_plog.canLogPerformance(elapsedTime)) {
                _plog
                    .performance(elapsedTime,
                        "mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService.init - getOAList total time ");
            }
        }

        // Remains successCN unless an early return replaces it with warningCN.
        ErrorCode status = ErrorCode.successCN;

        Set<CalculatedSubscriberInfo> calcSubInfo = new TypedListSet(CalculatedSubscriberInfo.class);

        Set<SubscriberDetails> subscriberDetInfo = new TypedListSet(SubscriberDetails.class);

        Iterator itr = calcSubInfo.iterator();

        while (itr.hasNext()) {
            // TODO Change to anonymous factory
            CalculatedSubscriberInfo calculatedSubscriberInfo = (CalculatedSubscriberInfo) itr.next();
            // Throws if a calculated entry carries no subscriber, because getsubscriberID is
            // called directly on getSubscriber.
            String subscriberIDResponse = calculatedSubscriberInfo.getSubscriber().getsubscriberID();
            _log.info("Subscriber ID in the response:" + subscriberIDResponse);
            // TODO move this block to a method using the subscriberIDResponse to get the related pricePlans in the
            // CalculatedSubscriberInfo and iterate over the priceplan info.
            if ((calculatedSubscriberInfo.getPricePlan()) == null || (calculatedSubscriberInfo.getPricePlan()).isEmpty()) {
                continue;
            }
            else {

                // Entries with a null or empty price plan list are skipped above, so this only
                // runs for subscribers that have plans.
                Iterator _itr = calculatedSubscriberInfo.getPricePlan().iterator();
                while (_itr.hasNext()) {
                    PricePlan tmpPP = (PricePlan) _itr.next();

                    if (!isNPC) {
                        // The lookup only finds plans that getOAList stored for the current order.
                        // A billing ID it did not see yields null and is skipped.
                        ApPricePlanImpl apPP = (ApPricePlanImpl) ppRefsOSESB.get(tmpPP.getbillingID());
                        if (apPP != null) {
                            // Integer.parseInt throws NumberFormatException out of init if the
                            // occurrence number is null or not numeric.
                            apPP.setOccurenceNumber(Integer.parseInt(tmpPP.getoccurenceNumber()));
                        }
                    }
                    else {

                        // NPC counterpart of the lookup above, keyed by the billing ID that
                        // getAllPricePlansOfChildComponents wrote back onto each node.
                        NPCPricePlanNodeImpl npcPP = (NPCPricePlanNodeImpl) ppRefsNPC.get(tmpPP.getbillingID());
                        if (null != npcPP) {
                            npcPP.setOccurrenceNum(Integer.parseInt(tmpPP.getoccurenceNumber()));
                        }
                    }

                }
            }
        }

        // Reused by every query in the loop below; a fresh DataManager, probe object and result
        // list are created for each price plan.
        ApPricePlan dmApPP = null;
        DataManager dm = null;
        List<ApPricePlan> resultSet = null;

        Iterator itr1 = subscriberDetInfo.iterator();
        while (itr1.hasNext()) {
            SubscriberDetails subscriberDetails = (SubscriberDetails) itr1.next();

            if ((subscriberDetails.getPricePlan()) == null || (subscriberDetails.getPricePlan()).isEmpty()) {
                continue;
            }
            else {
                Iterator _itr = subscriberDetails.getPricePlan().iterator();
                while (_itr.hasNext()) {
                    PricePlan tempPP = (PricePlan) _itr.next();

                    try {
                        dm = DataManagerFactory.get();
                        // The temporary ApPricePlan is a query-by-example probe, so only the
                        // billing ID set on it constrains the search.
                        dmApPP = (ApPricePlan) dm.createTemporary(ApPricePlan.class);
                        resultSet = new TypedList(ApPricePlan.class);

                        dmApPP.setbillingID(tempPP.getbillingID());
                        dm.queryByExample(dmApPP, resultSet);

                        // Keeps, per billing ID, the highest version whose state is not CA. For
                        // versions 1, 3 (CA) and 2 seen in that order: 1 is added, 3 is ignored
                        // for being CA, and 2 replaces 1 because 2 > 1.
                        for (ApPricePlan tempApPP : resultSet) {
                            if (impactedSubscribers.containsKey(tempApPP.getBillingIDVal())) {
                                ApPricePlan currApPP = impactedSubscribers.get(tempApPP.getBillingIDVal());
                                // Version IDs are compared numerically, so "10" beats "9"; a
                                // non-numeric version throws and is caught below as a lookup
                                // failure.
                                if (Integer.parseInt(currApPP.getVersionIdVal()) < Integer.parseInt(tempApPP
                                    .getVersionIdVal())
                                    && !APStateTP.CA.getCode().equals(tempApPP.getVersionStateVal())) {
                                    // -> replace
                                    impactedSubscribers.put(tempApPP.getBillingIDVal(), (ApPricePlanImpl) tempApPP);
                                }
                                // ignore lesser or CAed versions
                            }
                            else {

                                if (!APStateTP.CA.getCode().equals(tempApPP.getVersionStateVal())) {
                                    // -> add
                                    impactedSubscribers.put(tempApPP.getBillingIDVal(), (ApPricePlanImpl) tempApPP);
                                }
                            }
                        }

                    } catch (Exception e) {

                        // Any failure in the query or version comparison pushes message 391 onto
                        // the session stack and ends init with a warning.
                        IlMessage msg = new IlMessage(391);
                        IlSession.getSession().getMessageStack().push(msg);
                        _log.info("Data from Subscriber details could not be written to DB");
                        return ErrorCode.warningCN;
                    }
                }
            }

        }

        itr2: {
            Iterator itr2 = subscriberDetInfo.iterator();
            while (itr2.hasNext()) {
                SubscriberDetails subscriberDetails = (SubscriberDetails) itr2.next();
                if ((subscriberDetails.getPricePlan()) == null || (subscriberDetails.getPricePlan()).isEmpty()) {
                    continue;
                }
                else {
                    Iterator _itr = subscriberDetails.getPricePlan().iterator();
                    while (_itr.hasNext()) {
                        PricePlan tempPP = (PricePlan) _itr.next();

                        // TODO replace with correct cache search
				ApPricePlanImpl apPP = this.impactedSubscribers.get(tempPP);
                        if (apPP != null)
                            apPP.setOccurenceNumber(tempPP.getoccurenceNumberAsInt());
                    }
                }
            }
        }
        // The first figure times the loop sections from startTime1; the second covers all of init
        // from startTime.
        if (_plog.canLogPerformance()) {
            final long elapsedTime1 = System.currentTimeMillis() - startTime1;
            if (_plog.canLogPerformance(elapsedTime1)) {
                _plog
                    .performance(elapsedTime1,
                        "mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService.init - loop section timming");
            }
            // Needs order to be set whenever performance logging is on, because the order unit ID
            // is read for the log text.
            final long elapsedTime = System.currentTimeMillis() - startTime;
            if (_plog.canLogPerformance(elapsedTime)) {
                _plog.performance(elapsedTime,
                    "mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService.init | OrderUnitId = "
                        + order.getorderUnitId());
            }

        }

        // if isEstimate set the impacted subscriber on the Order object
        if (this.isEstimatedBill()) {
            // The order receives the same map instance, so later changes to impactedSubscribers
            // are visible through the order.
            this.order.setImpactedSubscribers(this.impactedSubscribers);
            _log.info("Impacted Subscriber set on the Order object");
        }

        return status;
    }

    /**
     * Returns all orders of the given customer (based on customer ID number) that are not DO, CA or IN,
     * excluding the current order.
     * @param customerId
     * @return the list of pending orders, or null if an exception was thrown
     */
    public List<OmOrder> getPendingOrdersForCustomer(String customerId) {
        // Starts empty, so a customer with no matching orders gets an empty list rather than null.
        List<OmOrder> pendingOrderList = new ArrayList<OmOrder>();
        OmOrder omOrder = null;
        DataManager dataManager = null;
        List<OmOrder> resultSet = null;
        try {

            dataManager = DataManagerFactory.get();
            omOrder = (OmOrder) dataManager.createTemporary(OmOrder.class);
            resultSet = new TypedList(OmOrder.class);
            omOrder.setcustomerId(customerId);
            // The probe carries only the customer ID, so every stored order of that customer is
            // returned before filtering.
            dataManager.queryByExample(omOrder, resultSet);

            // filter out unwanted ordersStatus: DO,IN,CA and end up with only pending orders for the specific
            // customerID

            for (OmOrder order : resultSet) {
                // Excludes orders in status DO, CA or IN and the current order itself, matched by
                // order unit ID. this.order must therefore be set before this method is called.
                if (!OrderStatusTP.DO.getCode().equals(order.getorderStatus().getCode())
                    && !OrderStatusTP.CA.getCode().equals(order.getorderStatus().getCode())
                    && !OrderStatusTP.IN.getCode().equals(order.getorderStatus().getCode())
                    && !order.getOrderUnitIdVal().equals(this.order.getOrderUnitIdVal())) {
                    pendingOrderList.add(order);
                }
            }
            return pendingOrderList;
        } catch (Exception e) {

            IlMessage msg = new IlMessage(391);
            IlSession.getSession().getMessageStack().push(msg);
            _log.info("Pending Order Action Information not retrieved for Customer:" + customerId);
            // Null rather than an empty list signals failure, after message 391 has been pushed,
            // so callers must tell the two apart.
            return null;
        }
    }

	/**
	 * Returns one OAList per order action that ends up with at least one price plan and is not a
	 * same-day change. For a non-current order, only actions whose status is neither NE nor CA are
	 * considered. Price plans are recorded in ppRefsNPC or ppRefsOSESB only when isCurrentOrder is
	 * true.
	 */
	public List getOAList(OmOrder order, boolean isCurrentOrder) {

		List<OAList> oaList = new TypedList(OAList.class);

		List omOrderActionList = order.getOMORDER_ACTION_CHILDs();
		IlSession session = IlSession.getSession();

		OAList listItem;
		OrderAction orderAction;
		Subscriber subscriber;

		PricePlan pricePlan;
		List<PricePlan> pricePlansToBeSent;
		List<ApPricePlan> allPP;
		String billingSubId = null;
		boolean calcPendingOrder = true;
		// Children that are not OmOrderAction instances are skipped without producing an entry.
		for (Object temp : omOrderActionList) {

			// TODO: should we be doing this check in real mode only ?? in simulation mode there may not be CI structures
			if (temp instanceof OmOrderAction) {

				// only calculate pricePlan of OA in pending orders if order status is not ne or ca
				if (!isCurrentOrder
						&& !OrderActionStatusTP.NE.getCode().equals(((OmOrderAction) temp).getStatus().getCode())
						&& !OrderActionStatusTP.CA.getCode().equals(((OmOrderAction) temp).getStatus().getCode()))
					calcPendingOrder = true;
				else
					calcPendingOrder = false;

				// For the current order every action qualifies; for other orders calcPendingOrder,
				// computed just above, decides.
				if (isCurrentOrder || calcPendingOrder) {
					listItem = new OAList();

					OmOrderAction omOrderAction = (OmOrderAction) temp;
					orderAction = new OrderAction();

					// The order action is mapped into its dynamic form once here; billing reads it
					// through each OAList entry.
					DataMapper.map(session, omOrderAction, orderAction);

					// an AP Item is not a MUST for an OA, yet the subscriberId is required.
					ApItem mainItem = omOrderAction.getAPITEM_RELVal();
					String subscriberId = null;

					// The AP item's subscriber ID is used when present. Without an item or ID, "1"
					// is used so the action can still be identified.
					if (mainItem != null && mainItem.getsubscriberID() != null) {
						subscriberId = String.valueOf(mainItem.getsubscriberID());
					}
					// If there is no AP Item, we should set default subscriber ID for
					// the sake of identifying that OA
					if (subscriberId == null) {
						subscriberId = "1";
					}

					subscriber = new Subscriber();
					subscriber.setsubscriberID(subscriberId);

					// These helper calls cast the item to ApTechImpl and the action to
					// OmOrderActionImpl, so both must be of those types, or the item null.
					cmapiHelperObj.populateGeneralActivityInfo((ApTechImpl) mainItem, (OmOrderActionImpl) omOrderAction,
							listItem);
					cmapiHelperObj.setChNodeidOnNonSubscribers(subscriber, (ApTechImpl) mainItem,
							(OmOrderActionImpl) omOrderAction);
					// A same-day change leaves the action out of the result, even when price plans
					// were collected for it.
					boolean isCMonSameDay = cmapiHelperObj.isCMonSameDay((ApTechImpl) mainItem,
							(OmOrderActionImpl) omOrderAction);

					pricePlansToBeSent = new TypedList(PricePlan.class);

					// Mirrors the isNPC rule in init: a null activity, a null name or the NPC
					// activity name takes the NPC path.
					if (activity == null || activity.getLogicalName() == null
							|| activity.getLogicalName().equals("NegotiateProductConfiguration")) {
						// In get-quote mode for the current order, the pre-built main nodes are
						// reused instead of building new ones. Because isFirstIteration is flipped
						// after the loop, later actions in this branch add nothing.
						if (isCurrentOrder && isGetQuote()) {
							if (isFirstIteration) {
								for (NPCMainNode npcmainNode : mainNodesList) {
									OmOrderAction omorderact = ((NPCMainNodeImpl) npcmainNode).getOrderAction();
									new OrderAction();
									DataMapper.map(session, omorderact, orderAction);
									// Registers each pre-built node by its order action's unit ID
									// so it can be found later by that key.
									mainNodeRefsNPC.put(omorderact.getOrderUnitIdVal(), (NPCMainNodeImpl) npcmainNode);
									// pricePlansToBeSent is not cleared between main nodes, so
									// each node's plans are added to those already collected.
									pricePlansToBeSent.addAll(getAllPricePlansOfChildComponents(npcmainNode,
											orderAction, subscriberId, isCurrentOrder));

									if (!pricePlansToBeSent.isEmpty() && !isCMonSameDay) {
										listItem.setPricePlan((TypedCollection) pricePlansToBeSent);
										listItem.setOrderAction(orderAction);
										listItem.setSubscriber(subscriber);
										oaList.add(listItem);
									}
								}
								isFirstIteration = false;
							}
						} else {
							// Holds the inheritance result, but it is only assigned when
							// inheritance runs.
							ErrorCode status = ErrorCode.successCN;
							PcProductDefinition pcProd = null;
							// If the product inside the OA is "GLPR" we must exclude it
							if (!"GLPR".equals(omOrderAction.getAPITEM_RELVal().getServiceTypeVal().getCode())) {
								// A fresh main node is built per order action and then initialised
								// from the item, the order action, the NPC activity and the
								// customer.
								NPCMainNodeImpl npcmainNode = (NPCMainNodeImpl) Factory.CreateAnon(NPCMainNodeImpl.class);

								npcmainNode.setItem(omOrderAction.getAPITEM_RELVal());
								npcmainNode.setOrderAction(omOrderAction);
								npcmainNode.setActivityName(activityForNPC.getLogicalName());
								npcmainNode.setMlCustomer(customer);
								npcmainNode.setOaType(omOrderAction.getOrderTypeNameVal());
								npcmainNode.setRelationToOffer(omOrderAction.getAPITEM_RELVal().getRootRelationVal());
								// The parent relation is set only when the item has a root
								// relation; its child is treated as the product definition that
								// supplies the relation to the main component.
								if (null != omOrderAction.getAPITEM_RELVal().getRootRelationVal()) {
									pcProd = (PcProductDefinition) (Object) omOrderAction.getAPITEM_RELVal().getRootRelationVal().getCHILDVal();
									Relation prod2MainRelation = pcProd.getRelationToMainComponent();
									npcmainNode.setRelationToParent(prod2MainRelation);
								}

								npcmainNode.setRelationRoles(activityForNPC.getRelationRolesVal());

								npcmainNode.setHandleTopLevelOnly(false);
								npcmainNode.setInitializeAttributeDisplayView(initializeAttributeDisplayView);

								// init runs after every setter above and before the shared
								// configurations and rule steps below.
								npcmainNode.init();
								/**
								 * NPC - Adding the listProductSharedConfigurations from the NPC activity to npcmainNode
								 */

								List<ProductSharedConfiguration> listProductSharedConfiguration = ((NegotiateProductConfigurationSyncImpl) activityForNPC)
										.getmListProductSharedConfigurations();

								npcmainNode.setListProductSharedConfigurations(listProductSharedConfiguration);

								// Order matters here: initiation rules run first, then
								// special-case handling, whose disabled price-plan relations are
								// kept, then inheritance.
								if (!topLevelOnly) {
									if (activateInitiationRules) {
										checkRules = (CheckRules) Factory.CreateAnon(CheckRules.class);
										checkRules.setMainNode(npcmainNode);
										checkRules.setValidationStage(ValidationStageTP.INITIATION);
										// Skipped on every getOAList call after the first, since
										// activateInitiationRules is cleared at the end of each
										// call.
										checkRules.execute();
									}

									handleSpecialCaseOnProduct = (HandleSpecialCaseOnProduct) Factory.CreateAnon(HandleSpecialCaseOnProduct.class);
									handleSpecialCaseOnProduct.setMainNode(npcmainNode);
									handleSpecialCaseOnProduct.execute();
									this.rels2DisabledPPs = this.handleSpecialCaseOnProduct.getRels2DisabledPPs();

									// Inheritance is gated on activity, not activityForNPC, even
									// though activityForNPC is what the inheritance step receives.
									if (runInheritance && this.activity != null) {
										runProductInheritance = (RunProductInheritance) Factory.CreateAnon(RunProductInheritance.class);
										runProductInheritance.setActivity(activityForNPC);
										runProductInheritance.setMainNode(npcmainNode);
										status = runProductInheritance.execute();
									}

								}

								// Stored under the dynamic order action's ID, unlike the get-quote
								// branch, which uses the order unit ID.
								mainNodeRefsNPC.put(orderAction.getID(), npcmainNode);
								// Walks the node's whole component tree and also fills
								// quoteProductMap per AP ID along the way.
								pricePlansToBeSent.addAll(getAllPricePlansOfChildComponents(npcmainNode, orderAction,
										subscriberId, isCurrentOrder));

								if (!pricePlansToBeSent.isEmpty() && !isCMonSameDay) {

									listItem.setPricePlan((TypedCollection) pricePlansToBeSent);
									listItem.setOrderAction(orderAction);
									listItem.setSubscriber(subscriber);
									oaList.add(listItem);
								}
							}
						}

					} else {
						// Non-NPC path: price plans come straight from the item's active and
						// removed ApPricePlans for this action.
						allPP = ActivityServicesImpl.getInstance()
								.getAllActiveAndRemovedPricePlansAccordingProductAndOredrAction(mainItem,
										omOrderAction);
						for (ApPricePlan apPricePlan : allPP) {
							pricePlan = new PricePlan();
							try {
								// A failed mapping is only logged, so the price plan is still
								// added with whatever fields were set before the failure.
								DataMap apPricePlan2PricePlan = DataMap.find("ApPricePlan_PricePlan_RatePerOccurrence");

								Utils.mapExternalDataMap(apPricePlan2PricePlan, apPricePlan, pricePlan,
										Direction.bizToIntermediateCN);
							} catch (DataMapException dme) {
								_log.info("DataMap could not be performed", dme);
							}

							// Runs after the mapping, because it reads the action value that the
							// mapping copied onto the dynamic price plan.
							_setExpirationDate(apPricePlan, pricePlan, omOrderAction);

							pricePlansToBeSent.add(pricePlan);

							// The last billing ID is kept in the method-wide billingSubId
							// variable; only the map entry below uses it.
							billingSubId = apPricePlan.getBillingIDVal();

							if (isCurrentOrder) {
								this.ppRefsOSESB.put(billingSubId, apPricePlan);
							}
						}

						listItem.setPricePlan((TypedCollection) pricePlansToBeSent);
						listItem.setOrderAction(orderAction);
						listItem.setSubscriber(subscriber);

						// OAs with an empty price plan list are not returned
						if (!pricePlansToBeSent.isEmpty() && !isCMonSameDay) {
							// An action whose item has no active or removed price plans is left
							// out, as is a same-day change.
							oaList.add(listItem);
						}
					}
				}
			}
		}

		// Cleared on every call, including calls that never reached the rule step.
		activateInitiationRules = false;

		return oaList;

	}

    /**
     * Sets the current date as expiration date of a removed price plan in a deactivated order action.
     */
    private void _setExpirationDate(ApPricePlan apPricePlan, PricePlan pricePlan, OmOrderAction orderAction) {
        // Only removals in an order action with status DE get the current date as expiration; any
        // other price plan is left unchanged.
        try {
            if (pricePlan.getaction() != null && pricePlan.getaction().equals(ItemActionTP.RM.toString())
                && orderAction.getStatus() == OrderActionStatusTP.DE) {
                // in deactivate orders which are removals.
                Date currentDate = DateTime.getDate();
                // we need to set the price plan's expiration date to be the current date in order to assert the removal
                // date on the price plan
                pricePlan.setexpirationDateAsDate(currentDate);
            }
        } catch (Exception e) {
            // Failures are not thrown; message 3009 is pushed onto the session stack with the
            // exception instead.
            IlMessage msg = new IlMessage(3009, e, true);
            IlSession.getSession().getMessageStack().push(msg);
        }
    }

    /**
     * Collects the price plans of all children and removed children of the component, recursively.
     */
    private List<PricePlan> getAllPricePlansOfChildComponents(NPCComponentNode root, OrderAction orderAction,
        String subscriberId, boolean isCurrentOrder) {

        List<PricePlan> pricePlans = new ArrayList<PricePlan>();
        List<NPCNode> allChildren = new ArrayList<NPCNode>();

        // Children are listed before removed children, and that order is kept in the returned
        // list.
        allChildren.addAll(root.getChildren());
        allChildren.addAll(root.getRemovedChildren());
        PricePlan pricePlan;
        NPCPricePlanNodeImpl npcPricePlan;
        String billingSubId = null;
        // The AP ID of this subtree's root is the key used below for quoteProductMap.
        String apId = root.getAPId();

        for (NPCNode node : allChildren) {
            if (node.isPricePlan()) {
                npcPricePlan = (NPCPricePlanNodeImpl) node;
                // The billing ID chosen in createDynPricePlan is written back onto the node, which
                // lets init find the node again by billing ID.
                pricePlan = createDynPricePlan(npcPricePlan, orderAction);
                pricePlans.add(pricePlan);

                billingSubId = pricePlan.getbillingID();
                npcPricePlan.setBillingId(billingSubId);

                // Only current-order price plans are registered, so pending orders never receive
                // occurrence numbers through init.
                if (isCurrentOrder) {
                    this.ppRefsNPC.put(billingSubId, npcPricePlan);
                }

            }
            else if (node.isComponent()) {
                NPCComponentNode npcComponent = (NPCComponentNode) node;
                // Nested components are collected depth-first, and their plans are included in
                // this level's list.
                pricePlans.addAll(getAllPricePlansOfChildComponents(npcComponent, orderAction, subscriberId,
                    isCurrentOrder));
            }
        }

        // Every component level records its own subtree. For a root A holding plan p1 and
        // component B holding plan p2, B maps to [p2] and A to [p1, p2]. An existing entry for the
        // same AP ID is replaced.
        quoteProductMap.put(apId, pricePlans);
        return pricePlans;
    }

    /**
     * Create new dynamic pricePlan
     */
    private PricePlan createDynPricePlan(NPCPricePlanNode pp, OrderAction dynOA) {
        // Builds one dynamic price plan from an NPC price plan node; the parent component and the
        // main node's offer relation must be present.
        PricePlan dynPP = new PricePlan();

        dynPP.setcatalogID(pp.getRelationToParent().getchildId());
        // Billing ID order of preference: the existing item's ID, then the migration ID, then the
        // next value of the shared static counter.
        if (pp.getItem() != null) {
            ApPricePlan apPP = (ApPricePlan) pp.getItem();
            dynPP.setbillingID(apPP.getBillingIDVal());
        }
        else if (pp.getBillingID4Migrate() != null) {
            dynPP.setbillingID(pp.getBillingID4Migrate());
        }
        else {
            dynPP.setbillingID(Integer.valueOf(uniqueId++).toString());
        }
        dynPP.setpricePlanCode(pp.getRelationToParent().getCHILDVal().getExternalIdVal());
        TypedList ciList = new TypedList(ChargeInfo.class);
        ciList.addAll(pp.getChargeInfos());
        dynPP.setChargeInfo(ciList);
        // The parent is cast to NPCComponentNode, so a price plan node must sit directly under a
        // component.
        NPCComponentNode parentCmp = (NPCComponentNode) pp.getParent();
        boolean isRemovedComponent = parentCmp.isRemoved();
        if (isRemovedComponent) {
            dynPP.setaction(ItemActionTP.RM.getCode());
        }
        // The effective date hook receives the plan as it stands here, without an offer code and
        // with at most the RM action set.
        dynPP.seteffectiveDateAsDate(BillingHooks.getEffectiveDate(dynPP, dynOA));
        // The offer code comes from the child of the main node's relation to the offer.
        String offerExtID = parentCmp.getMainNode().getRelationToOffer().getCHILDVal().getExternalIdVal();
        dynPP.setofferCode(offerExtID);
        dynPP.setaction(BillingHooks.getAction(pp));
        // The expiration hook runs last, so it sees the final action and the effective date.
        dynPP.setexpirationDateAsDate(BillingHooks.getExpirationDate(dynPP, dynOA));
        return dynPP;
    }

    private int getPreviouslyBulkQuantity(NPCComponentNode cmp) {
        // A component without an item yields 0; otherwise the item's bulk quantity is returned.
        if (cmp.getItem() != null) {
            return cmp.getItem().getBulkQuantityVal();
        }
        return 0;
    }

    /**
     * Getter of the property <tt>activity</tt>
     */
    public Activity getActivity() {
        return activity;
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public ProductConfigurationActivity getActivityForNPC() {
        return activityForNPC;
    }

    public void setActivityForNPC(ProductConfigurationActivity activityForNPC) {
        this.activityForNPC = activityForNPC;
    }

    private static Log _log = LogManagerFactory.get().find(CMAPIInvokerService.class);

    /**
     * Written by init from the activity name; public, so other code can read or overwrite it.
     */
    public boolean isNPC = false;
    /**
     * When true, init hands impactedSubscribers to the order at its end.
     */
    private boolean isEstimatedBill = false;
    /**
     * Filled by getAllPricePlansOfChildComponents, one entry per component level, keyed by AP ID.
     */
    private Map<String, List<PricePlan>> quoteProductMap = new HashMap<String, List<PricePlan>>();

    /**
     * Billing ID to the highest non-CA ApPricePlan version found by init.
     */
    private Map<String, ApPricePlanImpl> impactedSubscribers = new HashMap<String, ApPricePlanImpl>();
    private String activityName;

    public boolean isEstimatedBill() {
        return isEstimatedBill;
    }

    public void setEstimatedBill(boolean isEstimatedBill) {
        this.isEstimatedBill = isEstimatedBill;
    }

    public Map<String, List<PricePlan>> getQuoteProductMap() {
        return quoteProductMap;
    }

    public void setQuoteProductMap(Map<String, List<PricePlan>> quoteProductMap) {
        this.quoteProductMap = quoteProductMap;
    }

    public NPCMainNode getMainNode() {
        return mainNode;
    }

    public void setMainNode(NPCMainNode mainNode) {
        this.mainNode = mainNode;
    }

    public boolean isGetQuote() {
        return isGetQuote;
    }

    public void setGetQuote(boolean isGetQuote) {
        this.isGetQuote = isGetQuote;
    }

    public List<NPCMainNode> getMainNodesList() {
        return mainNodesList;
    }

    /**
     * Must be supplied before the first get-quote call to getOAList, because that branch only
     * reads the list once per instance.
     */
    public void setMainNodesList(List<NPCMainNode> mainNodesList) {
        this.mainNodesList = mainNodesList;
    }

    public HashMap<String, NPCMainNodeImpl> getMainNodeRefsNPC() {
        return mainNodeRefsNPC;
    }

    /**
     * Replaces the map that getOAList writes into, so nodes registered earlier stay only in the
     * old map.
     */
    public void setMainNodeRefsNPC(HashMap<String, NPCMainNodeImpl> mainNodeRefsNPC) {
        this.mainNodeRefsNPC = mainNodeRefsNPC;
    }

}

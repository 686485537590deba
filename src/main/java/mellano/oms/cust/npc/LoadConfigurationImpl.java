/*
 * Builds and prepares the main product configuration node for an order action or item. executeImpl
 * creates and initializes the node, and can then upgrade its catalog version, run initiation
 * rules, special-case handling and inheritance, quote it, check for irrelevant deposits and align
 * it with an originating order action. The hook methods are called at fixed points in that flow,
 * so postInitMainNodeHook always runs before quoting and preQuoteProductHook copies this object's
 * flags into the quote. When callCMAPI is set for the NegotiateProductConfiguration activity, a
 * CMAPIInvokerService fills the price-plan and main-node maps, and these later replace the main
 * node and reach the quote.
 */
package mellano.oms.cust.npc;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.ofc.process.Activity;
import mellano.oms.affiliate.npc.NPCMainNodeAffiliate;
import mellano.oms.affiliate.osact.foundation.DistributePaymentsAffiliate;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.billingconnectorImpl.CMAPIInvokerService;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.InitializerEquipmentDetailsService;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.NegotiateProductConfigurationSyncImpl;
import mellano.oms.cust.osact.foundation.productalignment.AlignmentService;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.OmsSessionData;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.HandleSpecialCaseOnProduct;
import mellano.oms.npc.LoadConfiguration;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.QuoteProductForAllModes;
import mellano.oms.npc.RunProductInheritance;
import mellano.oms.npc.UpgradeCatalogVersionOnConfiguration;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.services.ProductConfigurationActivityServices;
import mellano.oms.oshooks.BillingHooks;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcProductDefinition;
import mellano.oms.pc.Relation;
import mellano.oms.pc.VersionManager;

import com.mellano.cih.services.orderingactivities.lib.DepositTotals;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class LoadConfigurationImpl extends mellano.oms.npc.LoadConfiguration {

	/**
	 * Starts empty and is refilled from the main node by getDepositTotalsFromMainNode after every
	 * quote, so it only holds real totals once quoting has run.
	 */
	DepositTotals depositTotals = new DepositTotals();
	/**
	 * Copied into the quote by preQuoteProductHook, so it must be set before executeImpl runs;
	 * defaults to false.
	 */
	private boolean isQuoteWithTax;
	private boolean isQuoteWithProration;
	/**
	 * Price-plan nodes keyed by string, replaced wholesale by the CMAPI service's map and handed
	 * to the quote only in the NegotiateProductConfiguration activity.
	 */
	public HashMap<String, NPCPricePlanNode> ppRefsNPC = new HashMap<>();
	/**
	 * Main nodes keyed by order unit id; when an entry matches the order action's order unit id,
	 * it replaces mainNode after the catalog upgrade step.
	 */
	public HashMap<String, NPCMainNodeImpl> mainNodeRefsNPC = new HashMap<>();

	/**
	 * When true, the CMAPI service runs (only for NegotiateProductConfiguration with an order
	 * action), and the rule check, special-case handling and inheritance steps are skipped for any
	 * activity.
	 */
	private boolean callCMAPI = false;

	/**
	 * The logger is registered under the base class, not this subclass.
	 */
	private static Log _log = LogManagerFactory.get().find(LoadConfiguration.class);
	/**
	 * Forces quote-on-load in postInitMainNodeHook and is passed on to the quote.
	 */
	private boolean mIsSimulateCeaseMode = false;
	/**
	 * Used only as the reason id of an affiliate main node when quoting without an order action
	 * through the MS or IVR sales channel.
	 */
	protected String mReasonCode;
	
	public void setmReasonCode(String aReasonCode) {
		mReasonCode = aReasonCode;
	}


		
	public boolean ismIsSimulateCeaseMode() {
		return mIsSimulateCeaseMode;
	}

	public void setmIsSimulateCeaseMode(boolean mIsSimulateCeaseMode) {
		this.mIsSimulateCeaseMode = mIsSimulateCeaseMode;
	}

	public boolean isQuoteWithProration() {
		return isQuoteWithProration;
	}

	public void setQuoteWithProration(boolean isQuoteWithProration) {
		this.isQuoteWithProration = isQuoteWithProration;
	}

	public boolean isQuoteWithTax() {
		return isQuoteWithTax;
	}

	public void setQuoteWithTax(boolean isQuoteWithTax) {
		this.isQuoteWithTax = isQuoteWithTax;
	}

	/**
	 * Exposes the inherited order action; executeImpl derives mainItem and order from it when they
	 * are not set.
	 */
	@Override
	/**
	 * @return the orderAction
	 */
	public OmOrderAction getOrderAction() {
		return orderAction;
	}

	public DepositTotals getDepositTotals() {
		return depositTotals;
	}

	public void setDepositTotals(DepositTotals depositTotals) {
		this.depositTotals = depositTotals;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.npc.LoadConfiguration#preQuoteProductHook()
	 */
	@Override
	public void preQuoteProductHook() {

		// set isQuoteWithProration to QuoteProduct
		((QuoteProductForAllModesImpl) quoteProduct).setQuoteWithProration(isQuoteWithProration);

		// set isQuoteWithTax to QuoteProduct
		((QuoteProductForAllModesImpl) quoteProduct).setQuoteWithTax(isQuoteWithTax);

		// The price-plan map is passed only when a session with an activity exists and the
		// activity is NegotiateProductConfiguration; otherwise the quote keeps its own map. The
		// casts above require the factory to have created a QuoteProductForAllModesImpl, or they
		// throw ClassCastException.
		if ((IlSession.getSession() != null) && (IlSession.getSession().getActivityVal() != null)
				&& "NegotiateProductConfiguration".equals(activityName)) {
			((QuoteProductForAllModesImpl) quoteProduct).setPpRefsNPC(this.ppRefsNPC);
		}
		
		((QuoteProductForAllModesImpl) quoteProduct).setmIsSimulateCeaseMode(this.ismIsSimulateCeaseMode());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.npc.LoadConfiguration#postInitMainNodeHook()
	 */
	@Override
	protected void postInitMainNodeHook() {
		// The session's activity decides quoting and the shared-configuration step, while the
		// shared configuration list itself is read from this.activity.
		IlSession session = (IlSession) IlSession.getCurrentSession();
		Activity curActivity = session.getActivityVal();

		// The product level comes from the product definition at the child end of the
		// product-to-offer relation.
		PcProductDefinition prodDef = (PcProductDefinition) mainNode.getRelationToOffer().getCHILDVal();
		ProductLevelTP.ProductLevel productLevel = prodDef.getproductLevelVal();

		// This overrides any quoteOnLoad set by the caller. Only group-level products, the
		// DistributePayments activity or a simulated cease (quoted for its penalties) are quoted on load.
		if (ProductLevelTP.GROUP == productLevel || curActivity instanceof DistributePaymentsAffiliate || mIsSimulateCeaseMode) {
			this.setQuoteOnLoad(true);
		} else {
			this.setQuoteOnLoad(false);
		}

		// Runs before the quote step in executeImpl, so expired promotions are removed before they
		// can be priced.
		removePromotions();

		// Shared configurations exist only for the synchronous NegotiateProductConfiguration
		// activity; for any other activity the hook ends here.
		if (!(curActivity instanceof NegotiateProductConfigurationSyncImpl))
			return;

		List<ProductSharedConfiguration> listProductSharedConfiguration = ((NegotiateProductConfigurationSyncImpl) this.activity)
				.getmListProductSharedConfigurations();
		((NPCMainNodeImpl) mainNode).setListProductSharedConfigurations(listProductSharedConfiguration);
	}

	/**
	 * Price plans are removed before temporary components, and neither is removed when
	 * shouldRemoveExpiredPromotions returns false.
	 */
	protected void removePromotions() {
		if (shouldRemoveExpiredPromotions()) {
			removePromoPricePlans();

			removePromoTempComponents();
		}
	}

	/**
	 * Returns false for action types that the group lists as skipping expired-promotion removal,
	 * and for an order action flagged as a cancel; otherwise true, including when the node has no
	 * order action.
	 */
	protected boolean shouldRemoveExpiredPromotions() {
		NPCMainNodeImpl mainNode = (NPCMainNodeImpl) getMainNode();
		ActionTypeTP.ActionType oaType = mainNode.getOrderActionType();
		if (OaNameGroupPHDImpl.getInst().isToSkipExpiredPromotionsRemoval(oaType)) {
			return false;
		}
		if (mainNode.getOrderActionVal() != null
				&& mainNode.getOrderActionVal().isCancel() == BooleanValTP._1) {
			return false;
		}

		return true;
	}

	/**
	 * Walks the main node's children and, for existing non-main components, finds an expiration
	 * date from the temporary expiration date or the cease-date attribute, applies the
	 * end-of-cycle attribute, and removes components whose date is now or past.
	 */
	protected void removePromoTempComponents() {
		NPCMainNodeImpl mainNode = (NPCMainNodeImpl) getMainNode();
		ActionTypeTP.ActionType oaType = mainNode.getOrderActionType();
		// comma separated codes of the resume order action types
		String resumeOATypes = ActionTypeTP.RS.getCode()
				.concat(",")
				.concat(ActionTypeTPImpl.RF.getCode())
				.concat(",")
				.concat(ActionTypeTPImpl.RL.getCode())
				.concat(",")
				.concat(ActionTypeTPImpl.R1.getCode())
				.concat(",")
				.concat(ActionTypeTPImpl.R2.getCode())
				.concat(",")
				.concat(ActionTypeTPImpl.R3.getCode());

		List<RuleAuxMethodsInterface> allChild = mainNode.getAllChildrens();
		// A null or empty child list means there is nothing to remove.
		if (Utils.isNullOrEmpty(allChild))
			return;

		Iterator iter = allChild.iterator();
		while (iter.hasNext()) {
			NPCNode node = (NPCNode) iter.next();
			// Set when the expiration date came from the cease-date attribute; in resume action
			// types such components are kept even when expired.
			boolean isALaCarteComp = false;

			if (node.isComponent() == false)
				continue;

			// The current time that every expiration date is compared against.
			Date date = DateTime.getDate();

			// Main and newly added items are never removed here.
			if (node.isMain() || node.isNewItem())
				continue;

			Date requestedExpirationDay = ((NPCComponentNodeImpl) node).getTemporaryItemExpirationDate();

			if (requestedExpirationDay == null) {
				// Fallback when no temporary expiration is set: the attribute is parsed with the
				// pattern dd/MM/yyyy HH:mm:ss.
				String endDate1 = ((NPCComponentNodeImpl) node).getAttribute("Schedule_to cease_date");
				if (Utils.isNotEmpty(endDate1)) {
					try {
						// On a parse failure the error is logged and the date stays null, so the
						// item's own requested expiration date is used later.
						requestedExpirationDay = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(endDate1);
						isALaCarteComp = true;
					} catch (ParseException e) {
						// Error in parsing date- probably the format is different
						_log.error("LoadConfigurationImpl::removePromoTempComponents - Unable to parse endDate for component "
								+ ((NPCComponentNodeImpl) node).getApId());

					}
				}

			}

			// With a date and end-of-cycle "false", the requested expiration is cleared and the
			// component is kept.
			if (requestedExpirationDay != null && "false".equals(node.getAttribute("Schedule_to cease_EOC"))) {
				((NPCComponentNodeImpl) node).getItem().setRequestedExpirationDateVal(null);
				continue;
			} else if (requestedExpirationDay != null && "true".equals(node.getAttribute("Schedule_to cease_EOC"))) {
				String endDate1 = ((NPCComponentNodeImpl) node).getAttribute("Schedule_to cease_date");
				if (endDate1 != null) {
					try {
						requestedExpirationDay = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").parse(endDate1);
						((NPCComponentNodeImpl) node).getItem().setRequestedExpirationDateVal(requestedExpirationDay);
						isALaCarteComp = true;
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			} else if (requestedExpirationDay == null && "false".equals(node.getAttribute("Schedule_to cease_EOC"))) {
				((NPCComponentNodeImpl) node).getItem().setRequestedExpirationDateVal(null);
				continue;
			}

			 {
				// When no other source gave a date, the item's stored requested expiration date
				// decides.
				if (requestedExpirationDay == null) {
					requestedExpirationDay = ((NPCComponentNodeImpl) node).getItem()
							.getRequestedExpirationDateVal();
				}

				// compareTo at or below zero counts a date equal to the current time as expired.
				if (requestedExpirationDay != null && requestedExpirationDay.compareTo(date) <= 0
						&& !node.isNewItem()) {
					// Outside resume action types every expired component is removed; inside them
					// only those whose date did not come from the cease-date attribute are
					// removed.
					if (!resumeOATypes.contains(oaType.getCode())) {
						((NPCComponentNodeImpl) node).removeItem();
					} else if (!isALaCarteComp) {
						((NPCComponentNodeImpl) node).removeItem();
					}
				}
			}
		}
	}

	/**
	 * Removes every price plan that ActivityServicesImpl reports as an expired promotion for the
	 * main node; a null or empty result removes nothing.
	 */
	protected void removePromoPricePlans() {
		NPCMainNodeImpl mainNode = (NPCMainNodeImpl) getMainNode();

		List<PricePlanMethodsInterface> expiredPricePlansPromotions = ActivityServicesImpl
				.getExpiredPromotions(mainNode);

		if (Utils.isNullOrEmpty(expiredPricePlansPromotions))
			return;

		for (PricePlanMethodsInterface promotion : expiredPricePlansPromotions) {
			promotion.removeItem();
		}
	}

	/**
	 * Copies the main node's deposit amount and tax into depositTotals and stores their sum, for
	 * example 100.0 and 15.0 give a combined 115.0.
	 */
	private void getDepositTotalsFromMainNode() {
		double depActualTotalAmount = mainNode.getDepositActualTotalAmount();
		double depTaxTotalAmount = ((NPCMainNodeImpl) mainNode).getDepositTotalTax();
		depositTotals.setTotalDepositX9(depActualTotalAmount);
		depositTotals.setTaxTotalDepositX9(depTaxTotalAmount);
		depositTotals.setTotalAndTaxDepositX9(depActualTotalAmount + depTaxTotalAmount);
	}
	
	/**
	 * Runs AlignmentService.inherit only for the NegotiateProductConfiguration or
	 * ReplaceOffersAndProducts activities, outside the loadPrevItem context, and only when the
	 * order action's external reference remark carries the alignment prefix.
	 */
	private void alignIfNeed() {
		// Fills a missing activity name from the activity's logical name, the same way executeImpl
		// does.
		if ( (this.activityName == null) && (this.activity != null) ) {
			this.activityName = this.activity.getLogicalName();
		}

		if (! ( "NegotiateProductConfiguration".equals(activityName) || "ReplaceOffersAndProducts".equals(activityName) ) ) {
			return;
		}      
		
		IlSession session = IlSession.getSession();
		OmsSessionData sessionData = ((OmsSessionData)session.getSessionData());		
		String lastContextUser = sessionData.getLastContextUser();
		// In the loadPrevItem context the configuration is left unaligned.
		if ((lastContextUser != null) && (lastContextUser.equals("loadPrevItem")) ) {
			return;
		}		
		String originatingOAId = null;
		if ( mainNode.getOrderAction() != null ) { 
			originatingOAId = mainNode.getOrderAction().getExtReferenceRemarkVal();
		}
		if (! ( originatingOAId != null && originatingOAId.startsWith("OriginatedOAIDforAlignment#") ) ) {
			return;
		}
		
		// The whole remark, prefix included, is passed as the originating order action id.
		AlignmentService.inherit(mainNode, originatingOAId);
	}
	
	/**
	 * Stays null until a quote has run and postQuoteProductHook has copied the quote's group-level
	 * price plans.
	 */
	private NPCPricePlanNode[] groupLevelPPs = null;

	public NPCPricePlanNode[] getGroupLevelPPs() {
		return groupLevelPPs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.npc.LoadConfiguration#postQuoteProductHook()
	 */
	@Override
	protected void postQuoteProductHook() {

		this.groupLevelPPs = ((QuoteProductForAllModesImpl) quoteProduct).getGroupLevelPPs();

		// Runs after every quote, so the deposit totals reflect the latest quotation.
		getDepositTotalsFromMainNode();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see mellano.oms.npc.LoadConfiguration#executeImpl()
	 */
	@Override
	protected ErrorCode executeImpl() {
		// Starts as success; later steps can replace it with the quote result, an error or an
		// informational status.
		ErrorCode status = ErrorCode.successCN;

		// A fresh main node is created on every call, so nothing from an earlier execution is
		// reused.
		mainNode = (NPCMainNode) Factory.CreateAnon(NPCMainNode.class);

		// A missing main item or order is taken from the order action when one is given.
		if (orderAction != null) {
			if (mainItem == null)
				mainItem = orderAction.getAPITEM_RELVal();
			if (order == null) {
				order = orderAction.getorder();
			}
		}

		// A fictitious item is not attached, so the node then has neither item nor order action.
		if (mainItem != null && !mainItem.isFictitious()) {
			mainNode.setItem(mainItem);
			mainNode.setOrderAction(orderAction);
		}

		if ( (this.activityName == null) && (this.activity != null) ) {
			this.activityName = this.activity.getLogicalName();			
		}
		mainNode.setActivityName(activityName);
		
		if(_log.canLogDebug()){
			_log.debug("activityName ==>"+ activityName);
		}
		
		
		mainNode.setMlCustomer(customer);
		mainNode.setOaType(oaType);
		// The product-to-offer relation becomes the node's offer relation, and the product's
		// main-component relation becomes its parent relation.
		mainNode.setRelationToOffer(product2OfferRelaiton);

		if (product2OfferRelaiton != null) {
			PcProductDefinition pcProd = (PcProductDefinition) product2OfferRelaiton.getCHILDVal();

			Relation prod2MainRelstion = null;
			if (pcProd != null) {
				prod2MainRelstion = pcProd.getRelationToMainComponent();
			}
			// Extra diagnostics are logged when the product has no main-component relation; any
			// exception while logging is caught so the load continues, and the parent relation is
			// then set to null.
			if(_log.canLogError())
			{
				if(prod2MainRelstion == null ) {
					try{
						_log.error("product2OfferRelaiton.getRelationIdVal() ==>"+ product2OfferRelaiton.getRelationIdVal());
						_log.error("product2OfferRelaiton.getVersionIdVal() ==>"+ product2OfferRelaiton.getVersionIdVal());
						_log.error("product2OfferRelaiton.getObjName() ==>"+ product2OfferRelaiton.getObjName());
						_log.error("product2OfferRelaiton.getROOT_ITEMVal() ==>"+ product2OfferRelaiton.getROOT_ITEMVal());
						_log.error("mainNode.getApID() ===> " + mainNode.getApID());

						if(null !=mainNode.getItemVal()) {
							_log.error("mainNode.getItemVal().getCatalogItemIdVal() ==> " + mainNode.getItemVal().getCatalogItemIdVal());
							
						}
						_log.error("product2OfferRelaiton.getrootId()"+ product2OfferRelaiton.getrootId());
						if(null !=product2OfferRelaiton.getROOT_ITEMVal()) {
							_log.error("product2OfferRelaiton.getROOT_ITEMVal().getCIdVal()"+ product2OfferRelaiton.getROOT_ITEMVal().getCIdVal());
							_log.error("product2OfferRelaiton.getROOT_ITEMVal().getVersionIdVal()"+ product2OfferRelaiton.getROOT_ITEMVal().getVersionIdVal());
						}
						if(pcProd != null) {
							_log.error("PcProductDefinition CIdVal ==>"+ pcProd.getCIdVal());
							_log.error("pcProd.getVersionIdVal()"+ pcProd.getVersionIdVal());
							_log.error("pcProd.getRELATIONsVal()"+ pcProd.getRELATIONsVal());
						}
					}catch(Exception e) {
						_log.error("Exception in LoadConfiguration.executeImpl logging");
					}
				}
			}

			mainNode.setRelationToParent(prod2MainRelstion);
		}

		if (activity != null) {
			mainNode.setRelationRoles(activity.getRelationRolesVal());
		}

		mainNode.setHandleTopLevelOnly(this.topLevelOnly);
		mainNode.setInitializeAttributeDisplayView(this.initializeAttributeDisplayView);
		mainNode.setInitializeAttributes(this.initializeAttributes);

		// display views are initialized only after the catalog version upgrade
		boolean isUpgradeConfigurationRequired = isUpgradeConfigurationRequired();
		// Display views are switched off for init and restored just before the upgrade step below.
		if (isUpgradeConfigurationRequired) {
			mainNode.setInitializeComponentDisplayView(false);
			mainNode.setInitializeAttributeDisplayView(false);
		} else {
			mainNode.setInitializeComponentDisplayView(this.initializeComponentDisplayView);
			mainNode.setInitializeAttributeDisplayView(this.initializeAttributeDisplayView);
		}

		// The pre-init hook sees the node fully configured but not yet initialized.
		preInitMainNodeHook();
		mainNode.init();

		// The CMAPI service runs only for NegotiateProductConfiguration with an order action and
		// callCMAPI set; its maps are used later for the quote and to replace the main node.
		if ("NegotiateProductConfiguration".equals(activityName)
				&& callCMAPI && orderAction != null) {

			CMAPIInvokerService cmApiSvc = new CMAPIInvokerService();
			cmApiSvc.setMainNode(mainNode);

			cmApiSvc.setEstimatedBill(false);

			// The service is built from the order action's own item and root relation, not from
			// mainItem.
			ApItem mainItem_temp = orderAction.getAPITEM_RELVal();
			cmApiSvc.setCustomer(MlCustomer.GetCustomerByCustomerId(mainItem_temp
					.getCustomerIdVal()));
			cmApiSvc.setOrder((OmOrderImpl) orderAction.getorder());
			cmApiSvc.setProduct2OfferRelation(mainItem_temp.getRootRelationVal());

			cmApiSvc.setActivityForNPC(activity);

			IlSession session = IlSession.getSession();
			OmsSessionData sessionData = ((OmsSessionData)session.getSessionData());			
			String lastContextUser = sessionData.getLastContextUser();
			// In the loadPrevItem context the service's initiation rules are turned off.
			if ((lastContextUser != null) && (lastContextUser.equals("loadPrevItem")) ) {
				cmApiSvc.setActivateInitiationRules(false);
			}

			cmApiSvc.init();
			// Both instance maps are replaced by the service's maps, not merged.
			this.setPpRefsNPC(cmApiSvc.ppRefsNPC);
			this.setMainNodeRefsNPC(cmApiSvc.mainNodeRefsNPC);

			// The initiation-rule flag is taken from the service only when it built a main node
			// for this order unit; otherwise the caller's value stays.
			if (mainNodeRefsNPC.get(orderAction.getOrderUnitIdVal()) != null) {
				if (cmApiSvc.isActivateInitiationRules())
					this.activateInitiationRules = true;
				else
					this.activateInitiationRules = false;
			}
			
		}

		// Equipment replacement and SIM attributes come before postInitMainNodeHook, so promotion
		// removal and the quote-on-load decision see the updated node.
		replaceEquipmentAndSIMOnMigrateToPrepaid();
		populateSimAttributed();
		postInitMainNodeHook();

		// On an upgrade error the method returns at once, skipping rules, quoting and alignment.
		if (isUpgradeConfigurationRequired) {
			mainNode.setInitializeComponentDisplayView(this.initializeComponentDisplayView);
			mainNode.setInitializeAttributeDisplayView(this.initializeAttributeDisplayView);

			upgradeCatalogConfiguration = (UpgradeCatalogVersionOnConfiguration) Factory
					.CreateAnon(UpgradeCatalogVersionOnConfiguration.class);
			upgradeCatalogConfiguration.setMainNode(mainNode);
			preUpgradeCatalogConfiguration();
			status = upgradeCatalogConfiguration.execute();
			if (status == ErrorCode.errorCN)
				return status;
			postUpgradeCatalogConfiguration();
		}

		// The node built by the CMAPI service for this order unit replaces the locally initialized
		// one for rules and quoting.
		if ("NegotiateProductConfiguration".equals(activityName)&& orderAction != null) {			
			  
				if (this.mainNodeRefsNPC.get(orderAction.getOrderUnitIdVal())!= null)		 
				mainNode = this.mainNodeRefsNPC.get(orderAction.getOrderUnitIdVal());
			 
		}

		// In top-level-only mode rules, quoting and the deposit check are skipped, but alignment
		// below still runs.
		if (!topLevelOnly) {

			if (!callCMAPI) {
				// Initiation rules run only when activateInitiationRules is true and the action
				// type is not a cease.
				if (!(activateInitiationRules == false || OaNameGroup.getInstance().isCeaseOA(oaType))) {
					checkRules = (CheckRules) Factory.CreateAnon(CheckRules.class);
					checkRules.setMainNode(mainNode);
					checkRules.setValidationStage(ValidationStageTP.INITIATION);
					checkRules.setRetrieveTemopraryNodes(this.retrieveTemopraryNodes);
					preCheckRuleHook();
					checkRules.execute();
					postCheckRuleHook();
				}
				handleSpecialCaseOnProduct = (HandleSpecialCaseOnProduct) Factory
						.CreateAnon(HandleSpecialCaseOnProduct.class);
				handleSpecialCaseOnProduct.setMainNode(mainNode);
				handleSpecialCaseOnProduct.execute();

				mainNode.setRels2DisabledPPs(handleSpecialCaseOnProduct.getRels2DisabledPPs());

				// An inheritance error stops the load before quoting.
				if (runInheritance && activity != null) {
					runProductInheritance = (RunProductInheritance) Factory
							.CreateAnon(RunProductInheritance.class);
					runProductInheritance.setActivity(activity);
					runProductInheritance.setMainNode(mainNode);
					status = runProductInheritance.execute();
					if (status == ErrorCode.errorCN)
						return status;
				}
			}

			// quoteOnLoad was last set by postInitMainNodeHook, which overrides the caller's
			// value.
			if (quoteOnLoad) {
				quoteProduct = (QuoteProductForAllModes) Factory
						.CreateAnon(QuoteProductForAllModes.class);
				quoteProduct.setAddress(null);
				quoteProduct.setBillingDate(BillingHooks.getBillingDate(orderAction));
                                
				quoteProduct.setCurrency(mainNode.getMlCustomer().getCurrencyVal());
				// The reason id is set only for the MS or IVR sales channels, with no order action
				// and an affiliate main node.
				String salesChannel=IlSession.getSession().getSalesChannel();
                if(salesChannel.equals(SalesChannelImplTP.MS.getCode())||salesChannel.equals(SalesChannelImplTP.IVR.getCode())) {
					if(orderAction == null){
						if (mainNode instanceof NPCMainNodeAffiliate) {
							((NPCMainNodeAffiliate) mainNode).setReasonId(mReasonCode);
						}
					}
                }
				quoteProduct.setMainNode(mainNode);
				quoteProduct.setOrder(order);
				quoteProduct.setActivateQuotationRules(activateQuotationRules);
				preQuoteProductHook();
				// The quote's status is kept as the result, and postQuoteProductHook runs whatever
				// that status is.
				status = quoteProduct.execute();
				postQuoteProductHook();
			}

			// set order irrelevant deposit exits
			if (orderAction != null && checkIrrelevantDeposit) {
				// An irrelevant deposit replaces the current status with informational.
				irrelevantDepositForAmendExists = ProductConfigurationActivityServices
						.getInstance().checkForIrrelevantDeposit(orderAction);
				if (irrelevantDepositForAmendExists) {
					status = ErrorCode.informationalCN;
				}
			}

		}
		
		// Alignment runs on every path that reaches here, including top-level-only mode.
		alignIfNeed();
		return status;
	}

	/**
	 * When migrating to prepaid, compares the classification of the first existing equipment with
	 * the new offer's classification property; if it is not contained there, or the order action
	 * is an equipment-upgrade replace, the SIM and equipment are replaced, with equipment details
	 * set from the offer's equipment SKU, or only the SIM is replaced when just a SIM SKU is
	 * defined.
	 */
	protected void replaceEquipmentAndSIMOnMigrateToPrepaid() {
		if (isMigrationToPrepaid()) {

			NPCMainNodeImpl mainNode = (NPCMainNodeImpl) getMainNode();

			// The new offer is the parent end of the offer relation.
			PcCatalogItem newPcOffer = getMainNode().getRelationToOffer().getPARENTVal();

			ApItem previousItem = mainNode.getItemVal();

			List<RuleAuxMethodsInterface> previousEquipmentList = EPCDependentServices
					.getInstance().retrieveEquipmentComponents(
							(RuleAuxMethodsInterfaceImpl) previousItem);
			String orgEqipClassification = null;
			// Only the first equipment component's classification is checked.
			if (!previousEquipmentList.isEmpty() && null != previousEquipmentList.get(0))
				orgEqipClassification = previousEquipmentList.get(0).getAttribute(
						"Equipment_Classification");

			String newRquipClassification = newPcOffer
					.getDynBillPropValueByName("Equipment Classification");
			
			if (!Utils.isNullOrEmpty(orgEqipClassification)
					&& !Utils.isNullOrEmpty(newRquipClassification)) {
				// The test is a substring check: a new classification "A,B" contains an original
				// "B", so nothing is replaced unless the upgrade-replace test holds.
				if (!newRquipClassification.contains(orgEqipClassification) || 
						ActivityServicesImpl.getInst().isUpgradeEquipmentReplaceOffer((OmOrderActionImpl) mainNode.getOrderActionVal())) {
					if (ActivityServicesImpl.getInst().isEquipmentSKUDefined(newPcOffer)) {
						EPCDependentServices.getInstance().replaceSimAndEquipWithNew(mainNode, true);

						String sku = newPcOffer.getDynBillPropValueByName("Equipment SKU");

						// Every equipment component on the new configuration gets the offer's SKU;
						// SPS_ID and the PUR acquisition type are set only when the SKU lookup
						// returns details.
						for (RuleAuxMethodsInterface equips : EPCDependentServices.getInstance()
								.retrieveEquipmentComponents(mainNode)) {
							equips.setAttribute("SKU", sku);
							Map<String, Object> equipmentAttrMap = InitializerEquipmentDetailsService
									.getInstance().getEquipmentBySKU(sku);
							if (equipmentAttrMap != null) {
								equips.setAttribute("SPS_ID", equipmentAttrMap.get("CID"));
								equips.setAttribute("Acquisition_Type", "PUR");
							}
						}
					} else if (ActivityServicesImpl.getInst().isSimSKUDefined(newPcOffer)) {
						EPCDependentServices.getInstance().replaceSimAndEquipWithNew(mainNode, false);
					}
				}
			}
		}
	}

	/**
	 * In the synchronous NegotiateProductConfiguration activity the migration is decided by the
	 * order action and item; otherwise by a replace-offer parent action type whose main node offer
	 * is prepaid.
	 */
	private boolean isMigrationToPrepaid() {
		boolean migrateToPrepaid = false;
		if (IlSession.getSession().getActivityVal() instanceof NegotiateProductConfigurationSyncImpl) {
			OmOrderActionImpl omOrderAction = (OmOrderActionImpl) getOrderAction();
			if (omOrderAction != null
					&& ActivityServicesImpl.getInst().isMigrateToPrepaidGroup(omOrderAction,
							mainNode.getItem()))
				migrateToPrepaid = true;
		} else if (OaNameGroup.getInstance().isReplaceOfferParentOA(oaType)
				&& ((NPCMainNodeImpl) getMainNode()).isOfferPrepaid()) {
			migrateToPrepaid = true;
		}
		return migrateToPrepaid;
	}

	public boolean isCallCMAPI() {
		return callCMAPI;
	}

	public void setCallCMAPI(boolean callCMAPI) {
		this.callCMAPI = callCMAPI;
	}

	/**
	 * @return the ppRefsNPC
	 */
	public HashMap<String, NPCPricePlanNode> getPpRefsNPC() {
		return ppRefsNPC;
	}

	/**
	 * @param ppRefsNPC
	 *            the ppRefsNPC to set
	 */
	public void setPpRefsNPC(HashMap<String, NPCPricePlanNode> ppRefsNPC) {
		this.ppRefsNPC = ppRefsNPC;
	}

	/**
	 * @return the mainNodeRefsNPC
	 */
	public HashMap<String, NPCMainNodeImpl> getMainNodeRefsNPC() {
		return mainNodeRefsNPC;
	}

	/**
	 * @param mainNodeRefsNPC
	 *            the mainNodeRefsNPC to set
	 */
	public void setMainNodeRefsNPC(HashMap<String, NPCMainNodeImpl> mainNodeRefsNPC) {
		this.mainNodeRefsNPC = mainNodeRefsNPC;
	}

	/**
	 * @return the checkRules
	 */
	public CheckRules getCheckRules() {
		return checkRules;
	}

	/**
	 * Applies the offer's SIM SKU property to new SIM components only, setting SKU and copying
	 * every attribute returned by the SKU lookup; existing SIMs and offers without the property
	 * are untouched.
	 */
	protected void populateSimAttributed() {
		PcCatalogItem pcOffer = getMainNode().getRelationToOffer().getPARENTVal();
		String simSKU = pcOffer.getDynBillPropValueByName("SIM SKU");
		if (Utils.isNotEmpty(simSKU)) {
			List<RuleAuxMethodsInterface> sims = EPCDependentServices.getInstance()
					.retrieveSimComponents(((NPCMainNodeImpl) getMainNode()));

			for (RuleAuxMethodsInterface sim : sims) {
				if (sim.isNewItem()) {
					sim.setAttribute("SKU", simSKU);
					Map<String, Object> simAttributeMap = InitializerEquipmentDetailsService
							.getInstance().getSIMBySKU(simSKU);
					if (simAttributeMap != null)
						for (Map.Entry<String, Object> simAttribute : simAttributeMap.entrySet()) {
							sim.setAttribute(simAttribute.getKey(), simAttribute.getValue());
						}
				}
			}
		}
	}

	/**
	 * @return true if upgrade configuration is required due to catalog changes
	 *         else false
	 */
	private boolean isUpgradeConfigurationRequired() {
		// True only when the flag is set, the load is for a new order (an item without an order
		// action), the item's effective catalog version differs from the current one, and both
		// action-type hooks allow new sub-versions and the latest catalog version.
		if (upgradeConfigurationByCatalogChanges) {
			// handle only for new orders
			if (mainItem != null && orderAction == null) {

				boolean isVersionChanged = (mainItem.getEffectivePCVerVal() != VersionManager.ms_PcVersionId);
				boolean isCreateNewSubVersions = OmHooks.isCreateNewSubVersions(oaType);
				boolean isCreateWithNewCatVersion = OmHooks.isUseLastPCVersion(oaType);
				if (isVersionChanged && isCreateNewSubVersions && isCreateWithNewCatVersion) {
					return true;
				}
			}
		}
		return false;
	}
}

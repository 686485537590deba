/*
 * Decides during load, per order-action type and mode, whether the dependencies form is shown,
 * whether existing associations are ceased automatically, or whether reference connections to
 * existing products are created here without the user. In AAP mode, createConnections and its
 * helpers build one ProductDependenciesParameters at a time and pass it to the dependencies
 * manager's executeAction, then use the inherited check to see whether dependencies are still
 * missing. The three instance flags carry state between calls: load may clear
 * performDependenciesCheck, which check and save then read, and isProductCanBeConnected may raise
 * the message flags that the end of load turns into informational messages. For those flags to
 * take effect, load must run before check and save. When save succeeds, it also links the
 * Completed milestones of this order action and its dependent order actions into one rendezvous.
 */
package mellano.oms.cust.osact.foundation;

import mellano.bpm.StepInst;
import mellano.epi.datamanager.DataStoreException;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.ListSet;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedListSet;
import mellano.epi.util.params.BooleanHolder;
import mellano.epi.util.params.StringHolder;
import mellano.ofc.process.ActivityManager;
import mellano.oms.apcore.ApAssociation;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.bpaproxy.BxMilestoneRs;
import mellano.oms.cust.apcore.ApControllerImpl;
import mellano.oms.cust.cvm.CVMActivities;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.dynamic.DynServiceTypeTPImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.services.ProductSyncDatesService;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.AHModeTP;
import mellano.oms.infra.domains.APStateTP;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.CustomerRoleTP;
import mellano.oms.infra.domains.MilestoneTypeTP;
import mellano.oms.infra.domains.dynamic.DynOrderModeTP;
import mellano.oms.ocs.CreateRendezvous;
import mellano.oms.ocs.CreateRendezvousHolder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.osact.foundation.AssociatedProductsService;
import mellano.oms.osact.foundation.DispApProduct;
import mellano.oms.osact.foundation.DispAssociatedComponent;
import mellano.oms.osact.foundation.ProductDependenciesActivity;
import mellano.oms.osact.foundation.ProductDependenciesParameters;
import mellano.oms.phd.cih.mapping.CihOrderingActivitiesFilterPHD;

import com.mellano.cih.services.orderingactivities.lib.ProductDependenciesSDO;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Extension of the ProductDependenciesActivity<br>
 * <b>Description:</b><br>
 * This Activity holds the dependency of this item on other items
 */
public abstract class ProductDependenciesActivityImpl extends
		ProductDependenciesActivity {
	/**
	 * Set only by isProductCanBeConnected when a candidate eMTA lacks free ports for a phone line.
	 * Nothing in this class sets it back to false. Once set, load ends with the AddEMTACN
	 * informational message.
	 */
	private boolean msgForETA = false;
	/**
	 * Set only by isProductCanBeConnected when a candidate outlet lacks free ports for a TV
	 * product. Load reports AddOutletCN for it only when msgForETA is not also set.
	 */
	private boolean msgForOutlet = false;
	/**
	 * Cleared only by load for CR or RS order actions whose previous item is SU. When it is false,
	 * check validates nothing and save skips the base save.
	 */
	private boolean performDependenciesCheck = true;
	/* log */
	private static final Log _log = LogManagerFactory.get().find(ProductDependenciesActivityImpl.class);

	/**
	 * run the service
	 */
	public static void run(StepInst step) {

		// Hands the workflow step to the activity manager singleton, which drives this activity's
		// load, check and save.
		ActivityManager.getInstance().runActivity(step);

	} // run

	/**
	 * load activity date
	 */
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {

		OmOrderAction refAction = getorderActionRef();
		// For CR and RS order types the related item and its previous item must both exist, since
		// they are dereferenced without null checks. A previous item with status SU ends load
		// early: the form is suppressed and the later check and base save are disabled.
		if ((refAction.getOrderTypeNameVal() == ActionTypeTPImpl.CR)
				|| (refAction.getOrderTypeNameVal() == ActionTypeTPImpl.RS)) {
			ApItem relItem = refAction.getAPITEM_RELVal();
			ApItem prevItem = relItem.getPreviousItem();
			if (prevItem.getItemStatusVal() == APStatusTP.SU) {
				ioIsToPromptForm.value = false;
				performDependenciesCheck = false;
				// The resolve-dependencies service is optional. When it is null there is no caller
				// to tell to continue, so only the prompt flag changes.
				if (getDependenciesManager().getResolveDependenciesService() != null)
					getDependenciesManager().getResolveDependenciesService()
							.setdoContinue(true);
				return ErrorCode.successCN;// no need in another check
			}

		}
		ProductDependenciesService prdDepService = ProductDependenciesService
				.getInstance();
		// Move order types in ORD mode. The base load always runs first. When the dependency check
		// still applies, the base load runs a second time in the else branch, and its second
		// result is what load returns.
		if (getMode() == AHModeTP.ORD
				&& OaNameGroup.getInstance().isMoveOA(
						getorderActionRef().getOrderTypeNameVal())) {
			boolean isContinue = true;
			ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();
			_log.debug(">>ProductDependenciesActivityImpl::load - in provide part of move - order type name: "+ getorderActionRef().getOrderTypeNameVal());
			super.load(ioIsToPromptForm);

			// When the move needs no dependency, the result is success even if ceasing fails. Only
			// a successful cease suppresses the form and tells the resolve service to continue.
			if (prdDepService.isDependencyInMoveNotNeeded(negotiatedProduct)) {
				if (prdDepService.ceaseAllAssociations(
						getDependenciesManager(), negotiatedProduct) == ErrorCode.successCN){
					_log.debug(">>ProductDependenciesActivityImpl::load - cease all associations of " + negotiatedProduct.getServiceIdVal());
					// isContinue is always true here, so this always sets the prompt to false.
					ioIsToPromptForm.value = !isContinue;
					if (getDependenciesManager().getResolveDependenciesService() != null)
						getDependenciesManager()
								.getResolveDependenciesService().setdoContinue(
										isContinue);
				}
				return ErrorCode.successCN;
			} else {
				return super.load(ioIsToPromptForm);
			}
		}
		// special handling for cease
		if (getMode() == AHModeTP.ORD
				&& OaNameGroup.getInstance().isCeaseOA(
						refAction.getOrderTypeNameVal())) {
			// Cease order types use the same pattern as move. The only difference is that the base
			// load runs only on the automatic path, right before all associations are ceased.
			boolean isContinue = true;
			ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();
			if (prdDepService.isProductCanBeCeasedAutomatically(negotiatedProduct)) {
				super.load(ioIsToPromptForm);
				if (prdDepService.ceaseAllAssociations(getDependenciesManager(),
						negotiatedProduct) == ErrorCode.successCN) {
					ioIsToPromptForm.value = !isContinue;
					if (getDependenciesManager().getResolveDependenciesService() != null)
						getDependenciesManager()
								.getResolveDependenciesService().setdoContinue(
										isContinue);
				}
				return ErrorCode.successCN;
			} else {
				return super.load(ioIsToPromptForm);
			}
		}

		// special handling for suspend
		if (getMode() == AHModeTP.ORD
				&& OaNameGroup.getInstance().isSuspendOA(
						getorderActionRef().getOrderTypeNameVal())) {
			boolean isContinue = true;
			ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();
			// Suspend order types also cease every association of the product when it can be
			// suspended automatically. Otherwise they fall back to the ordinary base load.
			if (prdDepService.isProductCanBeSuspendAutomatically(negotiatedProduct)) {
				super.load(ioIsToPromptForm);
				if (prdDepService.ceaseAllAssociations(getDependenciesManager(),
						negotiatedProduct) == ErrorCode.successCN) {
					ioIsToPromptForm.value = !isContinue;
					if (getDependenciesManager().getResolveDependenciesService() != null)
						getDependenciesManager()
								.getResolveDependenciesService().setdoContinue(
										isContinue);
				}
				return ErrorCode.successCN;
			} else {
				return super.load(ioIsToPromptForm);
			}
		}

		// change ownership of a TV product
		if (getMode() == AHModeTP.ORD
				&& OaNameGroup.getInstance().isChangeOwnershipOA(
						getorderActionRef().getOrderTypeNameVal())) {
			boolean isContinue = true;
			ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();
			// In ORD mode, a change of ownership for a TV product only suppresses the form and
			// leaves its associations untouched. The associations are ceased and recreated in the
			// AAP branch below.
			if (ProductDependenciesService.getInstance().isTV(negotiatedProduct)) {
				super.load(ioIsToPromptForm);
				ioIsToPromptForm.value = !isContinue;
				if (getDependenciesManager().getResolveDependenciesService() != null)
					getDependenciesManager()
							.getResolveDependenciesService().setdoContinue(
									isContinue);
				return ErrorCode.successCN;
			} else {
				return super.load(ioIsToPromptForm);
			}
		}

		// in case of ResolveDepedencies API - we need to add an alredy
		// negotiated product to the list of existing product
		if (this.getMode() == AHModeTP.AAP) {
			// In AAP mode the base load runs here and, unless an early return is taken, again at
			// the common base load below. The prompt value this branch sets is passed to that
			// second base load.
			super.load(ioIsToPromptForm);

			boolean displayScreen = false;
			ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();

			// for change ownership of TV: recreate the connections
			if (OaNameGroup.getInstance().isChangeOwnershipOA(
					this.getOrderAction().getorderTypeName())
					&& ProductDependenciesService.getInstance().isTV(
							negotiatedProduct)) {
				// cease all associations before creating the new ones
				prdDepService.ceaseAllAssociations(getDependenciesManager(),
						negotiatedProduct);
				// createConnections returns true when some connection is still missing. Only when
				// nothing is missing is the prompt forced off. Otherwise the prompt keeps the
				// value set by the base load.
				if (!this.createConnections()) // perform the association
					ioIsToPromptForm.setValue(false); // no display screens if
														// validated
				return ErrorCode.successCN;
			}

			// in case of provide part of move need to check if dependencies
			// should be created
			else if (OaNameGroup.getInstance().isProvidePartOfMoveOA(
					this.getOrderAction().getorderTypeName())) {
				// For the provide part of a move, associations are ceased when no dependency is
				// needed. Execution then falls through to the generic screen decision below.
				if (ProductDependenciesService.getInstance()
						.isDependencyInMoveNotNeeded(negotiatedProduct)) {
					prdDepService.ceaseAllAssociations(getDependenciesManager(),
							negotiatedProduct);
				}
			}

			// displaying screen if some dependencies are not required
			List<DispAssociatedComponent> assocComps = ((AssociatedProductsService) getDependenciesManager()
					.getService())
					.getAssociatedComponents(new ErrorCodeHolder());

			// Any optional associated component makes the screen show, except when the negotiated
			// product is a magazine. For example, a non-magazine product with one required and one
			// optional component shows the screen.
			for (DispAssociatedComponent disp : assocComps)
				if (!disp.getrequired()
						&& !prdDepService.isMagazine(negotiatedProduct)) {
					displayScreen = true;
					break;
				}

			// add existingProduct to that association that are created
			boolean requireConnection = this.createConnections();
			// The screen also shows when createConnections could not satisfy every required
			// dependency. In that case the user has to choose.
			displayScreen = displayScreen || requireConnection;
			ioIsToPromptForm.setValue(displayScreen);

			OmOrderActionImpl oai = (OmOrderActionImpl)getorderActionRef();

			// Troubleshooting automatic order actions never prompt, whatever was decided above.
			if (oai.isTroubleShootingAutomaticActivityOA()) {
				ioIsToPromptForm.value = false;
			}
		}

		// Every path that did not return earlier reaches this base load, and its status is
		// returned unless a port message flag is set.
		ErrorCode status = super.load(ioIsToPromptForm);

		// informational message when no free ports were found
		if (msgForETA) {
			// The flags can only be raised during createConnections, so they only ever fire after
			// the AAP branch. The ETA message wins when both flags are set, and the informational
			// code replaces the base load's status.
			IlMessage msg = new IlMessage(MsgImpl.AddEMTACN);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.informationalCN;
		} else if (msgForOutlet) {
			IlMessage msg = new IlMessage(MsgImpl.AddOutletCN);
			IlSession.getSession().getMessageStack().push(msg);

			return ErrorCode.informationalCN;
		}

		return status;
	}

	/**
	 * Execute the screen validator
	 */
	@Override
	public ErrorCode check() {

		// When load disabled the dependency check, validation succeeds without running any checks.
		if (performDependenciesCheck == true) {
			// The sync-date group validation only runs after the inherited dependency validation
			// succeeds. Any non-success code from the base check is returned unchanged.
			ErrorCode eCode = super.check();
			if (eCode!=ErrorCode.successCN) return eCode;
			try {
				// Collects every product item of the order together with its date, then validates
				// those items as groups under the "ProductConnections" name.
				HashMap<ApItem, Date> apitems = ProductSyncDatesService.getInstance().getAllApitems(getOrderAction().getorder());
				return ProductSyncDatesService.getInstance().createAndValidateGroups(apitems, "ProductConnections");

			} catch (Exception e) {
				// Any exception from the sync-date services becomes message 3009 on the session
				// stack and an errorCN result. It is not rethrown.
				IlMessage msg = new IlMessage(3009, e, true);
				IlSession.getSession().getMessageStack().push(msg);
				return ErrorCode.errorCN;
			}
		}

		return ErrorCode.successCN;

	}

	/**
	 * Completion starts as Success and the holder is passed to the base save, which may change it.
	 * An exception marks the completion as Failure, pushes message 3009, and returns errorCN.
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {
		ErrorCode res = ErrorCode.successCN;
		oCompletionStatus.value = ActivityCompletionStatusTP.Success;
		try {
			if (performDependenciesCheck == true) {
				res = super.save(oCompletionStatus);
			}
			// The rendezvous is attempted whether or not the base save ran or succeeded. The
			// result returned is still the one from the base save.
			createCompleteMilestoneRendezvous();
			return res;
		} catch (Exception e) {
			res = ErrorCode.errorCN;
			oCompletionStatus.value = ActivityCompletionStatusTP.Failure;
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
		}
		return res;
	}

	/**
	 * No activity-specific SDO class is supplied; only the shared ProductDependenciesSDO below is.
	 */
	public Class getSdoClass() {
		return null;
	}

	public Class getSharedSdoClass() {
		return ProductDependenciesSDO.class;
	}

	/**
	 * 
	 * create all connecions
	 * 
	 * @return true if some connections are still missing
	 */
	private Boolean createConnections() {

		// The result becomes true whenever a required component ends up without an automatic
		// connection or a creation fails. It also becomes true when the final base check still
		// reports missing dependencies.
		Boolean result = false;
		ApItem negotiatedProduct = getOrderAction().getAPITEM_REL();
		ProductDependenciesParameters parameters = null;


		// create connections for attached voice mails
		if (CVMActivities.isPhoneLine(negotiatedProduct)) {
			// Voice-mail connections are made before the base check, so any associations they
			// create already count toward that check.
			this.connectAttachedVoiceMails2TNs();
		}


		// If the inherited check already succeeds, every dependency is satisfied, and false is
		// returned without creating anything.
		if (super.check().equals(ErrorCode.successCN))
			return result;

		// routing for specific behaviour in case of ICS4 Magazine line of business
		if (this.isICS4Magazine()) {
			this.createConnectionsICS4Magazine();
			return false;
		}

		// One parameters object is reused for every component. Each path that reaches
		// executeAction first overwrites the catalog relation, product id and existing products.
		parameters = ProductDependenciesParameters.createParametersForCreate();
		parameters
				.setServiceName(ProductDependenciesParameters.ProductDependenciesOperationName.createReferenceRelationCN);

		ProductDependenciesService prdDepService = ProductDependenciesService
				.getInstance();
		AssociatedProductsService apService = (AssociatedProductsService) getDependenciesManager()
				.getService();

		List<DispAssociatedComponent> assocComps = apService
				.getAssociatedComponents(new ErrorCodeHolder());

		// Special handling for Magazine - if existing product selected - need
		// to create connections first to HSI and then to Phone
		if (prdDepService.isMagazine(negotiatedProduct)) {
			return this.createConnections4Magazine(negotiatedProduct,
					parameters, assocComps);
		}

		// Only required components are considered, and optional ones are left to the screen. A
		// required component is skipped when it already holds enough associations.
		for (DispAssociatedComponent disp : assocComps) {
			if (disp.getrequired()) {

				// In a change of ownership, only the latest versions of same-customer associations
				// count toward the minimum.
				ListSet tmpAssoc = this.filterForLatestAssociationsInChown(disp
						.getallCurrentAssociations());
				// For example, a minimum quantity of 1 with one counted association skips the
				// component. Zero counted associations continue to the connection attempt.
				if (tmpAssoc.size() >= disp.getCATALOG_RELATIONVal()
						.getMinimumQuantityVal())
					continue;

				ApItem apItem = disp.getPARENT_COMPONENTVal();
				// Components whose parent is at another installation address or belongs to another
				// customer are skipped. Skipping them does not mark anything as missing.
				if (apItem.getinstallationAddressId().equals(
						negotiatedProduct.getinstallationAddressId())
						&& apItem.getCustomerIdVal().equals(
								negotiatedProduct.getCustomerIdVal())) {

					try {
						// The search fills the component's existing products. A DataStoreException
						// pushes message 390 and processing continues with whatever the component
						// holds.
						CihOrderingActivitiesFilterPHD.searchItems(disp, apItem);
					} catch (DataStoreException e) {
						IlMessage msg = new IlMessage(390, e,
								true);
						IlSession.getSession().getMessageStack().push(msg);
					}

					parameters.setCatalogRelationId(disp
							.getCATALOG_RELATIONVal().getRelationIdVal());
					parameters.setProductId(negotiatedProduct.getAPIdVal());
					List<DispApProduct> existingProds = disp
							.getExistingProducts();
					List<String> activeProductsSet = new ArrayList<String>();
					// Candidates are examined when the list exists and is non-empty, or in a
					// change of ownership, where outlets may still be added below. A null list, or
					// an empty list outside a change of ownership, counts as missing.
					if ((existingProds != null)
							&& (!existingProds.isEmpty() || OaNameGroup
									.getInstance().isChangeOwnershipOA(
											getOrderAction().getorderTypeName()))) {
						// PR order mode is the proposal case. In a proposal, candidates are
						// limited to items of the same order id.
						boolean proposalMode = negotiatedProduct
								.getOrderAction().getorder().getOrderModeVal()
								.equals(DynOrderModeTP.PR);
						String orderID = negotiatedProduct.getOrderAction()
								.getorder().getId();
						boolean connectedInd = false;
						for (DispApProduct apDisp : existingProds) {
							// Only candidates with final status AC at the negotiated product's
							// installation address are considered.
							if (apDisp.getFinalStatusVal().equals(
									APStatusTP.AC)
									&& negotiatedProduct
											.getInstallationAddressIdVal()
											.equals(apDisp
													.getASSOCIATED_ITEMVal()
													.getInstallationAddressIdVal())) {

								// If the negotiated product is already connected to any candidate,
								// the component needs nothing. The connectedInd flag later skips
								// it without marking it missing.
								if (prdDepService.isProductsConnected(
										negotiatedProduct, apDisp
												.getProductVal())) {
									connectedInd = true;
									break;
								}

								// in case of Proposal - take active products
								// of the same order
								// in case of regular order - take all active
								// products that can be connected
								if (proposalMode) {
									// In proposal mode the candidate item must have an order
									// action whose order id equals this order's id. Objects.equals
									// lets a null id match only a null id.
									if (apDisp.getASSOCIATED_ITEMVal()
											.getOrderActionVal() != null
											&& Objects.equals(apDisp
													.getASSOCIATED_ITEMVal()
													.getOrderActionVal()
													.getorder().getId(), orderID))
										activeProductsSet.add(apDisp
												.getComponentAPIdVal());
								} else {
									// Outside proposal mode the product-type capacity rules
									// decide. Those rules may raise the port message flags.
									if (isProductCanBeConnected(
											negotiatedProduct, apDisp) == true)
										activeProductsSet.add(apDisp
												.getComponentAPIdVal());
								}
							}
						}

						// for change ownership of TV without candidates
						// need to add possible Outlets that have free ports
						if (OaNameGroup.getInstance()
								.isChangeOwnershipOA(
										getOrderAction().getorderTypeName())
								&& existingProds.isEmpty()
								&& ProductDependenciesService.getInstance()
										.isTV(negotiatedProduct)) {
							// Products of the OUTLET service type owned by the customer in role OW
							// are offered as candidates when they have free ports. They are only
							// used if the lookup returns success.
							ErrorCodeHolder oStatusH = new ErrorCodeHolder();
							List<ApItem> apList = ProductDependenciesService
									.getInstance()
									.getProductsByCustomerAndByServiceType(
											negotiatedProduct
													.getCustomerIdVal(),
											CustomerRoleTP.OW, false, oStatusH,
											DynServiceTypeTPImpl.OUTLET);
							if (!apList.isEmpty()
									&& (oStatusH.value == ErrorCode.successCN)) {
								for (ApItem apI : apList) {
									if (ProductDependenciesService
											.getInstance()
											.isOutletHasFreePorts(apI,
													negotiatedProduct))
										activeProductsSet.add(apI.getAPIdVal());

								}
							}
						}

						if (connectedInd)
							continue;

						// A connection is created automatically only when exactly one candidate
						// remains. For example, two eligible AC products are ambiguous, so result
						// becomes true and the user must pick one.
						if (activeProductsSet.isEmpty()
								|| activeProductsSet.size() > 1) {
							result = true;
							continue;
						} else
							parameters.setExistingProducts(activeProductsSet);
					} else {
						result = true;
						continue;
					}
				} else
					continue; // do not create connections

				// Only an errorCN from the action marks the component as missing. Other
				// non-success codes leave result unchanged.
				if (getDependenciesManager().executeAction(parameters)
						.equals(ErrorCode.errorCN))
					result = true;
			}
		}
		// The final base check catches any dependency still unsatisfied after all creations,
		// including components that were skipped above.
		if (!super.check().equals(ErrorCode.successCN)) {
			result = true;
		}

		return result;
	}

	/**
	 * Connects the magazine to one existing product chosen by slot. It returns true when no slot
	 * has a product, when the creation is not successful, or when the base check still fails
	 * afterwards.
	 */
	private boolean createConnections4Magazine(ApItem negotiatedProduct,
			ProductDependenciesParameters parameters,
			List<DispAssociatedComponent> assocComps) {

		boolean retVal = false;

		// Get existing products and set them byPriority. HSI priority=1,
		// phone priority=2, any other priority=0
		String[] existingProdsByPriority = new String[3];
		// dispPriority holds the component for each slot. A later component that lands in the same
		// slot replaces the earlier one.
		DispAssociatedComponent[] dispPriority = new DispAssociatedComponent[3];
		for (DispAssociatedComponent disp : assocComps) {

			ApItem apItem = disp.getPARENT_COMPONENTVal();
			int priorityIndex = 0;
			if (disp.getassociatedComponent().equals(
					"HSI Main"))
				priorityIndex = 1;
			else
				if (disp.getassociatedComponent().equals(
						"Phone Line"))
					priorityIndex = 2;
			// The component is recorded in its slot even if it ends up with no existing product.
			// In that case its slot stays empty in existingProdsByPriority.
			dispPriority[priorityIndex] = disp;
			try {
				CihOrderingActivitiesFilterPHD.searchItems(disp, apItem);
			} catch (DataStoreException e) {
				IlMessage msg = new IlMessage(390, e,
						true);
				IlSession.getSession().getMessageStack().push(msg);
			}

			List<DispApProduct> existingProds = disp.getExistingProducts();
			if (existingProds != null && !existingProds.isEmpty()) {

				// The first active product is preferred. When the filter leaves nothing, the first
				// unfiltered product is used instead.
				List<DispApProduct> existingProdsAfterFilter = ProductDependenciesService
						.getInstance().filterActiveProducts(existingProds);
				// prefer an active existing product, otherwise take the first one
				if (!existingProdsAfterFilter.isEmpty())
					existingProdsByPriority[priorityIndex] = existingProdsAfterFilter
							.get(0).getAPIdVal();
				else
					if (!existingProds.isEmpty())
						existingProdsByPriority[priorityIndex] = existingProds
								.get(0).getAPIdVal();
			}
		}

		// Take the first existingProduct by priority order
		int index = 0;
		// Slots are scanned from index 0 upward, and the first non-empty one wins. For example,
		// slots {null, "A1", "P1"} give index 1, so the "HSI Main" component connects to A1.
		for (int i = 0; i < existingProdsByPriority.length; i++) {
			if (!StringUtil.isEmptyOrNull(existingProdsByPriority[i])) {
				break;
			}
			index++;
		}

		// An index equal to the array length means every slot was empty, so the dependency counts
		// as missing.
		if (index == existingProdsByPriority.length)
			return true;

		List<String> activeProductsSet = new ArrayList<String>();
		activeProductsSet.add(existingProdsByPriority[index]);
		parameters.setCatalogRelationId(dispPriority[index]
				.getCATALOG_RELATIONVal().getRelationIdVal());
		parameters.setProductId(negotiatedProduct.getAPIdVal());
		parameters.setExistingProducts(activeProductsSet);
		// Creation counts as failed if the action is not successful or if the base check
		// afterwards still finds missing dependencies.
		if (getDependenciesManager().executeAction(parameters) != ErrorCode.successCN ||
				super.check()!= ErrorCode.successCN )
			retVal = true;

		return retVal;
	}

	/**
	 * For each associated component, this keeps AC products at the same address and customer and
	 * tries them one at a time. The first attempt that does not return errorCN ends the whole
	 * method, so at most one such connection is made across all components.
	 */
	private void createConnectionsICS4Magazine() {

		ApItem magazineProduct = getOrderAction().getAPITEM_REL();
		ProductDependenciesParameters parameters = ProductDependenciesParameters
				.createParametersForCreate();
		parameters
				.setServiceName(ProductDependenciesParameters.ProductDependenciesOperationName.createReferenceRelationCN);

		AssociatedProductsService apService = (AssociatedProductsService) getDependenciesManager()
				.getService();

		List<DispAssociatedComponent> assocComps = apService
				.getAssociatedComponents(new ErrorCodeHolder());

		for (DispAssociatedComponent disp : assocComps) {

			ApItem parentComponent = disp.getPARENT_COMPONENTVal();

			try {
				CihOrderingActivitiesFilterPHD.searchItems(disp,
						parentComponent);
			} catch (DataStoreException e) {
				IlMessage msg = new IlMessage(390, e,
						true);
				IlSession.getSession().getMessageStack().push(msg);
			}

			List<DispApProduct> existingProds = disp.getExistingProducts();
			// filter
			filterProductsByStatus(existingProds);
			filterProductsByInstallationAddress(existingProds);

			// no need for further processing
			if (existingProds == null || existingProds.isEmpty())
				continue;

			List<String> activeProducts = new ArrayList<String>();
			for (DispApProduct apDisp : existingProds) {
				activeProducts.add(apDisp.getComponentAPIdVal());
			}

			parameters.setCatalogRelationId(disp.getCATALOG_RELATIONVal()
					.getRelationIdVal());
			parameters.setProductId(magazineProduct.getAPIdVal());

			// create connections
			for (String activeProductId : activeProducts) {
				parameters.setExistingProducts(Arrays
						.asList(new String[] { activeProductId }));

				// On errorCN the next candidate is tried. Any other code returns immediately and
				// skips the remaining components.
				if (getDependenciesManager().executeAction(parameters).equals(
						ErrorCode.errorCN))
					continue;
				else
					return;
			}
		}
	}

	/**
	 * Keeps only products whose associated item has the negotiated product's installation address
	 * and customer. The list must support removal through its iterator.
	 */
	private void filterProductsByInstallationAddress(
			List<DispApProduct> dispProds) {
		// no need for further processing
		if (dispProds == null || dispProds.isEmpty())
			return;

		ApItem negotiatedProduct = getOrderAction().getAPITEM_RELVal();
		Iterator<DispApProduct> apDispIter = dispProds.iterator();
		while (apDispIter.hasNext()) {
			DispApProduct apDisp = apDispIter.next();

			ApItem existingProduct = apDisp.getAssociatedItem();
			if (negotiatedProduct.getinstallationAddressId().equals(
					existingProduct.getinstallationAddressId())
					&& negotiatedProduct.getCustomerIdVal().equals(
							existingProduct.getCustomerIdVal())) {
				continue;
			}

			apDispIter.remove();
		}
	}

	/**
	 * Removes every product whose final status is not AC. A null or empty collection is left as it
	 * is.
	 */
	private void filterProductsByStatus(Collection<DispApProduct> dispProds) {
		// no need for further processing
		if (dispProds == null || dispProds.isEmpty())
			return;

		Iterator<DispApProduct> apDispIter = dispProds.iterator();
		while (apDispIter.hasNext()) {
			DispApProduct apDisp = apDispIter.next();

			if (!apDisp.getFinalStatusVal().equals(APStatusTP.AC)) {
				apDispIter.remove();
			}
		}
	}

	/**
	 * True only for an ICS order action whose product attribute "Line_of_Business" is exactly
	 * "Magazine". Because the literal is compared first, a missing attribute gives false.
	 */
	private boolean isICS4Magazine() {
		ApItem negotiatedProduct = getOrderAction().getAPITEM_REL();
		boolean isMagazine = "Magazine"
				.equals(negotiatedProduct.getAttribute("Line_of_Business"));
		boolean isICS = getOrderAction().isICS();
		boolean retval = (isICS && isMagazine);
		return retval;
	}

	/**
	 * This method connects attached voice mails with tn values
	 * 
	 * @return always false
	 */
	private boolean connectAttachedVoiceMails2TNs() {
		// For each component whose parent is an attached voice mail, any stale phone-line
		// association is removed before a matching one is created. Every other component is
		// ignored, and the method always returns false.
		AssociatedProductsService apService = (AssociatedProductsService) getDependenciesManager().getService();
		List<DispAssociatedComponent> assocComps = apService.getAssociatedComponents(new ErrorCodeHolder());

		for (DispAssociatedComponent disp : assocComps) {
			ApItem parentComponent = disp.getPARENT_COMPONENTVal();

			// we handle only situation when parent component is attached voice
			// mail
			if (!CVMActivities.isAttachedVoiceMail(parentComponent)) {
				continue;
			}

			// first we should remove non relevant association
			this.removeNonRelevantTNAssociation(disp);

			// then we should create new relevant association
			this.createRelevantTNAssociation(disp);

		}
		return false;
	}

	/**
	 * this method remove non relevant association
	 */
	private void removeNonRelevantTNAssociation(DispAssociatedComponent dispTN) {
		// get relevant parameters
		ApItem attachedVoiceMail = dispTN.getPARENT_COMPONENTVal();
		// default value
		boolean removeExistingAssociation = false;
		// Nothing happens when no active reference association to a phone line exists. A CTN voice
		// mail always loses its association, and any other voice mail loses it when the numbers
		// differ.
		ApAssociation association2TN = this
				.getAssociation2TN(attachedVoiceMail);
		if (association2TN == null)
			return;
		// CTN voice mails should not keep the association
		if (CVMActivities.isCTNVoiceMail(attachedVoiceMail)) {
			removeExistingAssociation = true;
		}
		ApItem associatedTN = association2TN.getSubordinateItem();
		String phoneNumberAVM = attachedVoiceMail
				.getAttribute("Attached_Phone_Number");
		String phoneNumberTN = associatedTN
				.getAttribute("Phone_Number");
		// The voice mail's "Attached_Phone_Number" is compared with the linked line's
		// "Phone_Number". Equal numbers on a non-CTN voice mail keep the association.
		if (!phoneNumberAVM.equals(phoneNumberTN)) {
			removeExistingAssociation = true;
		}

		if (!removeExistingAssociation) {
			return;
		}

		// removing relevant association

		ProductDependenciesParameters parameters = (ProductDependenciesParameters) mellano.oms.infra.Factory
				.CreateAnon(ProductDependenciesParameters.class);
		parameters
				.setServiceName(ProductDependenciesParameters.ProductDependenciesOperationName.deleteReferenceRelationCN);
		// The association is deleted by its id, and the result of the action is not checked.
		parameters.setAssociationId(association2TN.getAPId());
		getDependenciesManager().executeAction(parameters);

	}

	/**
	 * This method creates relevant tn association
	 */
	private void createRelevantTNAssociation(DispAssociatedComponent dispTN) {
		// get relevant parameters
		ApItem attachedVoiceMail = dispTN.getPARENT_COMPONENTVal();
		// no new association for CTN voice mails
		if (CVMActivities.isCTNVoiceMail(attachedVoiceMail)) {
			return;
		}
		// default value
		boolean createNewAssociation = false;
		// check if we need to create new association
		ApAssociation association2TN = this
				.getAssociation2TN(attachedVoiceMail);
		// This mirrors the removal rule. For example, a voice mail with attached number X linked
		// to a line numbered Y has its old link removed and gets a new one to the line numbered X.
		if (association2TN == null) {
			createNewAssociation = true;
		} else {
			ApItem associatedTN = association2TN.getSubordinateItem();
			String phoneNumberAVM = attachedVoiceMail
					.getAttribute("Attached_Phone_Number");
			String phoneNumberTN = associatedTN
					.getAttribute("Phone_Number");
			if (!phoneNumberAVM.equals(phoneNumberTN)) {
				createNewAssociation = true;
			}
		}

		if (!createNewAssociation) {
			return;
		}

		// find relevant tn
		ApItem correspondingTN = this.findTN4AttachedVoiceMail(dispTN);
		// When no line with the attached number is found, no association is created and nothing is
		// reported.
		if (correspondingTN == null) {
			return;
		}
		// we have voice mail and associated tn, therefore we can execute
		// activity
		ProductDependenciesParameters parameters = ProductDependenciesParameters
				.createParametersForCreate();
		parameters
				.setServiceName(ProductDependenciesParameters.ProductDependenciesOperationName.createReferenceRelationCN);
		parameters.setCatalogRelationId(dispTN.getCATALOG_RELATIONVal()
				.getRelationIdVal());
		parameters.setProductId(attachedVoiceMail.getAPIdVal());
		// The single existing product is the matched line, linked to the voice mail through the
		// component's catalog relation.
		parameters.setExistingProducts(Arrays
				.asList(new String[] { (correspondingTN.getAPIdVal()) }));
		getDependenciesManager().executeAction(parameters);
	}

	/**
	 * Returns the active reference association of the attached voice mail to
	 * a phone line, or null if there is none
	 */
	private ApAssociation getAssociation2TN(ApItem attachedVoiceMail) {
		// Asks for RE-type associations with status AC. Of these, the first whose subordinate item
		// is a phone line is returned.
		List<ApAssociation> associations = attachedVoiceMail
				.getAssociations(true, Arrays
						.asList(new AssociationTypeTP.AssociationType[] { AssociationTypeTP.RE }), null,
						null, false, APStatusTP.AC);
		if (associations == null) {
			return null;
		}
		for (Iterator<ApAssociation> iterAssoc = associations.iterator(); iterAssoc
				.hasNext();) {
			ApAssociation association = iterAssoc.next();
			ApItem associatedItem = association.getSubordinateItem();
			if (CVMActivities.isPhoneLine(associatedItem)) {
				return association;
			}
		}
		return null;
	}

	/**
	 * In change ownership keeps only the latest versions of associations whose
	 * items belong to the same customer
	 * 
	 * @param associations
	 * @return
	 */

	@SuppressWarnings("unchecked")
	private ListSet filterForLatestAssociationsInChown(ListSet associations) {
		// Outside a change of ownership the set is returned unchanged. Inside one, a new set holds
		// the last versions whose dominant and subordinate items share a customer id.
		if (OaNameGroup.getInstance().isChangeOwnershipOA(
				this.getOrderAction().getorderTypeName())) {
			ListSet result = new TypedListSet(ApAssociation.class);
			Iterator assocIter = associations.iterator();
			while (assocIter.hasNext()) {
				ApAssociation association = (ApAssociation) assocIter.next();
				if (Objects.equals(association.getLastVersion().getDominantItem()
						.getCustomerIdVal(), association.getLastVersion()
						.getSubordinateItem().getCustomerIdVal())) {
					// The latest version is added rather than the association being iterated, so
					// older versions never appear in the result.
					result.add(association.getLastVersion());
				}
			}
			return result;
		} else
			return associations;
	}

	/**
	 * findTN4AttachedVoiceMail
	 * <p>
	 * this method finds the TN which is relevant for attached voice
	 * mail
	 * 
	 * @param dispTN
	 * @return
	 */
	private ApItem findTN4AttachedVoiceMail(DispAssociatedComponent dispTN) {
		ApItem attachedVoiceMail = dispTN.getPARENT_COMPONENTVal();
		String phoneNumberAVM = attachedVoiceMail
				.getAttribute("Attached_Phone_Number");
		String serviceId = phoneNumberAVM;
		// Lines are looked up by a service id equal to the voice mail's attached number. The
		// customer of the first hit is used to fetch the other customer's candidates.
		List<ApItem> tns = ApControllerImpl.getItemsByServiceId(serviceId);
		if (tns.isEmpty())
			return null;
		String customerId = tns.get(0).getCustomerIdVal();
		// load the candidate TNs into the cache
		String apId = attachedVoiceMail.getAPIdVal();
		String relationId = dispTN.getCATALOG_RELATIONVal().getRelationIdVal();
		// The catalog relation version is turned into a string by concatenation before it is
		// passed to the cache load.
		String relationVersion = dispTN.getCATALOG_RELATIONVal()
				.getVersionIdVal()
				+ "";
		// The cache load runs before the component's existing products are read below, keyed by
		// service id, customer, voice mail id and relation.
		CVMActivities.loadDispObjects2Cache(serviceId, customerId, apId,
				relationId, relationVersion);
		// get possible existing tn values
		List<DispApProduct> existingTNs = new ArrayList<DispApProduct>();
		// Candidates from the component's own existing products come first, followed by those of
		// the other customer.
		existingTNs.addAll(dispTN.getExistingProducts());
		existingTNs.addAll(dispTN
				.getExistingProductsOfOtherCustomer(customerId));

		if (existingTNs == null || existingTNs.isEmpty()) {
			return null;
		}

		for (Iterator<DispApProduct> iter2TN = existingTNs.iterator(); iter2TN
				.hasNext();) {
			DispApProduct existingTN = iter2TN.next();

			ApItem tn = existingTN.getAssociatedItem();
			String phoneNumberTN = tn
					.getAttribute("Phone_Number");
			// A line without a "Phone_Number" attribute is matched on its service id instead. The
			// first candidate whose number equals the attached number is returned.
			if (phoneNumberTN == null) {
				phoneNumberTN = tn.getserviceId();
			}
			if (phoneNumberAVM.equals(phoneNumberTN)) {
				return tn;
			}
		}

		return null;
	}

	/**
	 * isProductCanBeConnected
	 * <p>
	 * In case of ResolveDependencies API we need to know if the existing
	 * product can be associated with the provided new component: an Internet
	 * product needs the same dominant product, a TV needs an outlet with free
	 * ports and a phone line needs an eMTA with free ports
	 * 
	 * @param negotiatedProduct
	 * @param apDisp
	 * @return boolean
	 */
	private boolean isProductCanBeConnected(ApItem negotiatedProduct,
			DispApProduct apDisp) {
		// The result defaults to true, so product types other than Internet, TV and phone line
		// always pass. For example, an Internet product whose candidate has a different dominant
		// id, or none, is rejected.
		boolean retVal = true;

		final ProductDependenciesService prdDepService = ProductDependenciesService
				.getInstance();
		if (prdDepService.isInternet(negotiatedProduct)) {
			if (apDisp.getASSOCIATED_ITEMVal().getDominantApId() == null
					|| !apDisp.getASSOCIATED_ITEMVal().getDominantApId()
							.equals(negotiatedProduct.getDominantApId())) {
				retVal = false;
			}
		} else
			if (prdDepService.isTV(negotiatedProduct)) {
				// An outlet without free ports rejects the candidate and raises the outlet message
				// flag for load.
				if (!prdDepService.isOutletHasFreePorts(apDisp
						.getASSOCIATED_ITEMVal(), negotiatedProduct)) {
					retVal = false;
					if (!msgForOutlet)
						msgForOutlet = true;
				}
			} else
				if (prdDepService.isPhoneLine(negotiatedProduct)) {
					// For phone lines only eMTA candidates are checked for free ports. Candidates
					// of any other service type are accepted.
					if (apDisp.getASSOCIATED_ITEMVal().getserviceType() ==
							DynServiceTypeTPImpl.eMTA)
						if (!prdDepService.isEMTAHasFreePorts(apDisp
								.getASSOCIATED_ITEMVal(), negotiatedProduct)) {
							retVal = false;
							if (!msgForETA)
								msgForETA = true;
						}
				}
		return retVal;
	}

	/**
	 * 
	 * createCompleteMilestoneRendezvous
	 * 
	 * create one CreateRendezvous with all the participants
	 * 
	 */
	private void createCompleteMilestoneRendezvous() {
		AssociatedProductsService associatedProductsService = this
				.getAssociatedProductsService();
		// if nothing is interesting- exit
		if (associatedProductsService == null)
			return;

		// Only added products that have an order action and a version state other than AS
		// contribute a dependent order action.
		List addedProducts = associatedProductsService.getm_addToItems();
		if (addedProducts.isEmpty())
			return;
		// get all the dependent OAs who need to be in the rendezvous

		List<OmOrderAction> oaList = null;
		Iterator iter = addedProducts.iterator();
		while (iter.hasNext()) {
			ApItem product = (ApItem) iter.next();
			if (product.getOrderActionVal() != null
					&& product.getVersionStateVal() != APStateTP.AS) {
				if (oaList == null)
					oaList = new ArrayList<OmOrderAction>();
				oaList.add(product.getOrderActionVal());
			}
		}
		// add this OA
		if (oaList != null) {
			// This order action is appended last, and only when at least one dependent order
			// action was found. Otherwise no rendezvous is created.
			oaList.add(getOrderAction());
			// create the rendezvous
			createCompleteMilestoneRendezvous(oaList);
		}
	}

	/**
	 * 
	 * createCompleteMilestoneRendezvous
	 * 
	 * @param oaList
	 */
	private void createCompleteMilestoneRendezvous(List<OmOrderAction> oaList) {
		CreateRendezvous rendezvousService = null;
		String rendezvousId = null;
		ListSet oaMilestones = null;
		CreateRendezvousHolder rendezvousServiceH = new CreateRendezvousHolder(
				rendezvousService);
		// The rendezvous object is created with the flag true and a description that embeds the
		// list of order actions. It is read back from the holder.
		CreateRendezvous.createObject(true,
				"Create rendezvous for dependent order actions " + oaList
						+ " at Completed Milestones", rendezvousServiceH);
		rendezvousService = rendezvousServiceH.value;

		for (OmOrderAction oa : oaList) {
			oaMilestones = oa.getOA_MILESTONEsVal();
			Iterator milestoneIter = oaMilestones.iterator();
			while (milestoneIter.hasNext()) {
				BxMilestoneRs milestone = (BxMilestoneRs) milestoneIter.next();
				// Only the first Completed milestone of each order action becomes a participant.
				// An order action without one adds no participant.
				if (milestone.getMilestoneTypeVal() == MilestoneTypeTP.Completed) {
					rendezvousService.addParticipant(Utils.strCast(milestone
							.getMsStepInstanceIdVal()));
					break;
				}
			}
		}
		// execute
		StringHolder rendezvousIdH = new StringHolder(rendezvousId);
		// The rendezvous id holder is filled by the call but is not read afterwards.
		rendezvousService.doCreateRendezvous(rendezvousIdH);
	}

}

/*
 * Drives the product-configuration step of a synchronized order flow: load gathers customer
 * identity, multi-line and prepaid kit data, check() validates the configuration through a chain
 * of services, and save reserves or releases resources and checks stock. check() runs the base
 * check, port-in, exchange and SIM checks, then equipment, FnF, industria and family-group
 * services, stopping at most failures and merging a few results by severity. State captured at
 * load time (identification number and type, old MSISDN, multi-line flag) is read later by check
 * and save. A static list of order and order-action ids and a static informational flag are shared
 * by every instance, so the kit stock check runs once per order or order action until save()
 * empties the list. Failures are reported by pushing messages onto the session message stack and
 * returning an ErrorCode.
 */
package mellano.oms.cust.osact.foundation;

import mellano.core.CoreRuntimeException;
import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.StringUtil;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.affiliate.npc.ValidateProductCompatibilityAffiliate;
import mellano.oms.affiliate.osact.general.ActivityServicesAffiliate;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.OaNameGroup;
import mellano.oms.apcore.rule_services.om.ApItemCreationException;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.ValidateEquipmentResponse;
import mellano.oms.cust.aif.consumer.ValidatePortInRequest;
import mellano.oms.cust.aif.consumer.ValidatePortInResponse;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.cih.services.orderingactivities.CheckServiceabilityComp;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.RoleOperations;
import mellano.oms.cust.infra.SapUtils;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.ActionTypeTPImpl;
import mellano.oms.cust.infra.domains.ReturnMethodTP;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.ValidationStageTPImpl;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.npc.NPCComponentNodeImpl;
import mellano.oms.cust.npc.NPCMainNodeImpl;
import mellano.oms.cust.npc.NPCUtilsImpl;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.foundation.productalignment.ProductSharedConfiguration;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.resource.DispResourceImpl;
import mellano.oms.cust.osact.services.CheckPrepaidProductEquipmentService;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osact.services.ConsultaNumeroIndustriaService;
import mellano.oms.cust.osact.services.GetResourceDetailsService;
import mellano.oms.cust.osact.services.ValidateFnFService;
import mellano.oms.cust.osact.services.ValidatePortInInnerService;
import mellano.oms.cust.osact.services.lib.GetResourceDetailsServiceRequest;
import mellano.oms.cust.osact.services.lib.ValidateFnFServiceRequest;
import mellano.oms.cust.oshooks.OmHooksImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.services.FamilyCUGValidationService;
import mellano.oms.cust.services.consultasws.ConsultasWSService;
import mellano.oms.cust.services.getstock.GetStockService;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.hrm.Role;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CancelAllowedTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.npc.CheckRules;
import mellano.oms.npc.NPCComponentNode;
import mellano.oms.npc.NPCMainNode;
import mellano.oms.npc.NPCNode;
import mellano.oms.npc.NPCPricePlanNode;
import mellano.oms.npc.ReleaseAndReserveProposedResources;
import mellano.oms.npc.ValidateProductCompatibility;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.osact.foundation.NegotiateProductConfigurationSync;
import mellano.oms.osact.resource.DispResource;
import mellano.oms.oshooks.OmHooks;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcComponentDefinition;
import mellano.oms.phd.infra.domains.dynamic.OmDYNAtrNameTP;
import mellano.oms.phd.npc.NPCMainNodePHD;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.rmconnector.RMServices;

import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividual;
import cl.clarochile.aplicaciones.berr.webservices.ConsultaIndividualResponse;
import cl.clarochile.aplicaciones.berr.webservices.RespuestaIndividual;

import com.mellano.affiliate.cih.services.orderingactivities.lib.OnBehalfDetails;
import com.mellano.cih.services.orderingactivities.lib.GetStockRequest;
import com.mellano.cih.services.orderingactivities.lib.GetStockResponse;
import com.mellano.cih.services.orderingactivities.lib.Stock;
import com.mellano.cih.services.orderingactivities.lib.ValidateDispatchSeriesResponse;
import com.crmimpl.crm.api.ejb.kcase.lib.PortOutCheckOutput;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import mellano.oms.cust.infra.MsgImpl;

/**
 * Implementation of the NegotiateProductConfiguration activity For Syncrhonized Offers
 */
public abstract class NegotiateProductConfigurationSyncImpl extends
		NegotiateProductConfigurationSync {

	public NegotiateProductConfigurationSyncImpl() {
	}

	public static final String atch$NegotiateProductConfigurationSyncImpl$PrimaryKey = "ObjName";

	protected static final Log _log = LogManagerFactory.get().find(
			NegotiateProductConfigurationSyncImpl.class);

	/* MSISDN loaded with the configuration; released on save when it was changed */
	protected String attOldMSISDN;

	/**
	 * Holds the service built by the last checkPrepaidProductEquipment call, so the pre and post
	 * hooks, which take no arguments, can reach it through this field.
	 */
	protected CheckPrepaidProductEquipmentService mCheckPrepaidProductEquipmentService = null;

	/**
	 * Scratch list reassigned by each lookup that uses it, so it only ever holds the last lookup's
	 * result; several methods clear it right after reading its first element.
	 */
	List<RuleAuxMethodsInterface> listRuleAuxMethodsInterface;

	/**
	 * Customer identification number read in newLoadInner; passed with mIdType to the port-in
	 * validation service.
	 */
	private String mIdficationNum = null;

	private String mIdType = null;

	/**
	 * Static, so shared by every instance: holds order ids recorded by multi-line kit checks and
	 * order-action ids recorded by single-line kit checks whose stock call succeeded; save()
	 * empties it.
	 */
	protected static List<String> morderListForKit = new ArrayList();

	/**
	 * Set when the multi-line kit check ran or its order id is already listed; together with a
	 * multi-line offer it makes save skip its own stock check.
	 */
	private boolean isKITAvailabilityChecked = false;

	/**
	 * True only when the offer catalog item's IS_MULTILINE property is exactly "1", set in
	 * newLoadInner; switches kit bookkeeping between per-order and per-order-action ids and
	 * disables handset selection for multi-line kit flows.
	 */
	private boolean multiLineOfferIndicator;

	/**
	 * Static flag seen by all instances; check() resets it to false, and while it is true a
	 * successful single-line kit check returns informationalCN instead of success.
	 */
	private static boolean isAnyOrderActionInformational = false;

	public abstract void setmListProductSharedConfigurations(
			List<ProductSharedConfiguration> abstractProductSharedConfiguration);

	public abstract List<ProductSharedConfiguration> getmListProductSharedConfigurations();

	public abstract OnBehalfDetails[] getOnBehalfDetails();

	public abstract void setOnBehalfDetails(OnBehalfDetails[] abstractOnBehalfDetails);

	/**
	 * @return the multiLineOfferIndicator
	 */
	public boolean isMultiLineOffer() {
		return multiLineOfferIndicator;
	}

	/**
	 * @param isMultiLineOffer
	 *            the multiLineOfferIndicator to set
	 */
	public void setMultiLineOffer(boolean isMultiLineOffer) {
		this.multiLineOfferIndicator = isMultiLineOffer;
	}

	public String getMIdficationNum() {
		return mIdficationNum;
	}

	public void setMIdficationNum(String idficationNum) {
		this.mIdficationNum = idficationNum;
	}

	public String getMIdType() {
		return mIdType;
	}

	public void setMIdType(String idType) {
		this.mIdType = idType;
	}
	
	/**
	 * The serviceability fields below are only read and written through their accessors in this
	 * class; no method here starts or waits on a serviceability check itself.
	 */
	public boolean m_checkServiceabilityFinished = false;

	private CheckServiceabilityComp m_checkOAServiceabilityComps = new CheckServiceabilityComp();

	private ArrayList<CheckServiceabilityComp> m_checkAPServiceabilityComps = new ArrayList<CheckServiceabilityComp>();

	private boolean m_isWaitingForThreadToFinish = false;

	private boolean m_presentApServiciabilityCheckScreen;

	/**
	 * Starts true; setNumberAllocationEnabled only ever sets it to false, so once cleared it stays
	 * false unless the public setter is called.
	 */
	private boolean mIsAllocateNumberTabEnabled = true;

	/**
	 * @return the mIsAllocateNumberTabEnabled
	 */
	public boolean isIsAllocateNumberTabEnabled() {
		return mIsAllocateNumberTabEnabled;
	}

	/**
	 * @param isAllocateNumberTabEnabled
	 *            the mIsAllocateNumberTabEnabled to set
	 */
	public void setIsAllocateNumberTabEnabled(boolean isAllocateNumberTabEnabled) {
		this.mIsAllocateNumberTabEnabled = isAllocateNumberTabEnabled;
	}

	/**
	 * Copy of the MigrationPrePostReasonCodes config value taken in newLoadInner; isBackAllowed
	 * reads that config item directly rather than this field.
	 */
	private String mMigrationPrePostReasonCodes = null;

	/**
	 * @return the mMigrationPrePostReasonCodes
	 */
	public String getmMigrationPrePostReasonCodes() {
		return mMigrationPrePostReasonCodes;
	}

	/**
	 * @param mMigrationPrePostReasonCodes
	 *            the mMigrationPrePostReasonCodes to set
	 */
	public void setmMigrationPrePostReasonCodes(String mMigrationPrePostReasonCodes) {
		this.mMigrationPrePostReasonCodes = mMigrationPrePostReasonCodes;
	}

	private boolean mIsWaiveChargeAllowedForUser = false;

	/**
	 * Clears the waive-charge permission unconditionally; it does not consult the user or the
	 * user's roles.
	 */
	public void updateWaiveChargeAllowedForUser() {
		mIsWaiveChargeAllowedForUser = false;
	}

	/**
	 * @return the mIsWaiveChargeAllowedForUser
	 */
	public boolean isIsWaiveChargeAllowedForUser() {
		return mIsWaiveChargeAllowedForUser;
	}

	/**
	 * @param isWaiveChargeAllowedForUser
	 *            the mIsWaiveChargeAllowedForUser to set
	 */
	public void setIsWaiveChargeAllowedForUser(boolean isWaiveChargeAllowedForUser) {
		this.mIsWaiveChargeAllowedForUser = isWaiveChargeAllowedForUser;
	}

	/**
	 * @return the m_checkServiceabilityFinished
	 */
	public boolean isM_checkServiceabilityFinished() {
		return m_checkServiceabilityFinished;
	}

	/**
	 * @param serviceabilityFinished
	 *            the m_checkServiceabilityFinished to set
	 */
	public void setM_checkServiceabilityFinished(boolean serviceabilityFinished) {
		m_checkServiceabilityFinished = serviceabilityFinished;
	}

	/**
	 * @return the m_checkAPServiceabilityComps
	 */
	public ArrayList<CheckServiceabilityComp> getM_checkAPServiceabilityComps() {
		return m_checkAPServiceabilityComps;
	}

	/**
	 * @param serviceabilityComps
	 *            the serviceabilityComps to set
	 */
	public void addM_checkAPServiceabilityComps(CheckServiceabilityComp serviceabilityComps) {
		this.m_checkAPServiceabilityComps.add(serviceabilityComps);
	}

	/**
	 * @return the m_checkOAServiceabilityComps
	 */
	public CheckServiceabilityComp getM_checkOAServiceabilityComps() {
		return m_checkOAServiceabilityComps;
	}

	/**
	 * @param serviceabilityComps
	 *            the serviceabilityComps to set
	 */
	public void setM_checkOAServiceabilityComps(CheckServiceabilityComp serviceabilityComps) {
		this.m_checkOAServiceabilityComps = serviceabilityComps;
	}

	/**
	 * @return the m_isWaitingForThreadToFinish
	 */
	public boolean isM_isWaitingForThreadToFinish() {
		return m_isWaitingForThreadToFinish;
	}

	/**
	 * @param waitingForThreadToFinish
	 *            the waitingForThreadToFinish to set
	 */
	public void setM_isWaitingForThreadToFinish(boolean waitingForThreadToFinish) {
		this.m_isWaitingForThreadToFinish = waitingForThreadToFinish;
	}

	/**
	 * @return the m_presentApServiciabilityCheckScreen
	 */
	public boolean isM_presentApServiciabilityCheckScreen() {
		return m_presentApServiciabilityCheckScreen;
	}

	/**
	 * @param apServiciabilityCheckScreen
	 *            the apServiciabilityCheckScreen to set
	 */
	public void setM_presentApServiciabilityCheckScreen(boolean apServiciabilityCheckScreen) {
		this.m_presentApServiciabilityCheckScreen = apServiciabilityCheckScreen;
	}

	public abstract boolean isSelectHandsetEnabled();

	public abstract void setSelectHandsetEnabled(boolean selectHandsetEnabled);

	public abstract boolean isOfferPrepaid();

	public abstract void setOfferPrepaid(boolean offerPrepaid);

	/**
	 * Runs after the base class loads the configuration; copies the prepaid flag from the loaded
	 * main node and leaves the flag unchanged when no main node was loaded.
	 */
	@Override
	protected void postLoadConfigurationHook() {
		super.postLoadConfigurationHook();
		NPCMainNode mainComponentNode = loadConfiguration.getMainNode();
		if (null != mainComponentNode) {
			setOfferPrepaid(((NPCMainNodeImpl) mainComponentNode).isOfferPrepaid());
		}
	}

	/**
	 * Filled from the ConfiguredTimeSlot config item in newLoadInner only when
	 * UseConfiguredTimeSlotValue parses as true; otherwise it stays null.
	 */
	private String mPreConfiguredTimeSlot = null;

	/**
	 * Equipment handed to the stock service; null until a populate method assigns a new list, and
	 * every populate call starts over with an empty list.
	 */
	List<Equipment> equipmentsList = null;

	/**
	 * Receives the node behind the last equipment added by a populate method and is passed to the
	 * stock service along with the list.
	 */
	ObjectHolder equipNodeHolder = new ObjectHolder();

	/**
	 * Looks up a persisted instance of this activity by primary key through the data manager.
	 */
	public static IlEntity find(String pk) {
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(
				NegotiateProductConfigurationSyncImpl.class, pk);
	}

	/**
	 * Creates a new persisted instance of this activity under the given primary key; data-manager
	 * failures propagate as DataManagerException.
	 */
	public static IlEntity create(String pk) throws DataManagerException {
		return (IlEntity) DataManagerFactory.get().create(
				NegotiateProductConfigurationSyncImpl.class, pk);
	}

	protected ValidateEquipmentResponse response = null;

	protected ValidateDispatchSeriesResponse validateDispatchSeriesResponse = null;

	@Override
	public ErrorCode check() {
		if (_log.canLogDebug()) {
			_log
					.debug("===> Enter NegotiateProductConfigurationSyncImpl::check()");
		}
		ErrorCode status = ErrorCode.successCN;

		// Resume order actions skip every check below: DTH or TFI ones save the activity data here
		// and return that status, all others succeed without checks.
		ActionTypeTP.ActionType orderActionType = getOrderAction().getorderTypeName();
		if (OaNameGroup.getInstance().isResumeOA(orderActionType)) {
			if (((OmOrderActionImpl) getOrderAction()).isDTHOrTFI()) {
				status = saveActivityData(this, true);
				if (status != ErrorCode.successCN) {
					return status;
				}
			} else {
				status = ErrorCode.successCN;
			}
		} else {
			// Reset the informational flag before the checks
			setIsAnyOrderActionInformational(false);
			// The base check's status is held back and merged before the service chain, so port-in
			// and exchange checks still run and push their messages even when the base check
			// failed.
			ErrorCode superStatus = super.check();

			// Check if the Port In Number is there or is a number is selected,
			// get the Port In Component
			if (isPortInValidationRequired()) {
				// doPortInNumberCheck calls getAttribute on the component, so port-in order
				// actions are expected to carry a component with the port-in caption; otherwise
				// the holder value stays null.
				ObjectHolder portInCompHolder = new ObjectHolder();
				retrievePortInComponent(portInCompHolder);

				RuleAuxMethodsInterface portInComponent = (RuleAuxMethodsInterface) portInCompHolder.value;

				// performs port-in Number check.
				ErrorCode portInNumberCheckStatus = doPortInNumberCheck(portInComponent);

				// status is still success at this point, so the web service runs only when a
				// ported number is present; a missing number leaves the error from
				// doPortInNumberCheck in status.
				if (portInNumberCheckStatus == ErrorCode.successCN
						&& status == ErrorCode.successCN) {
					status = callValidatePortInService(portInComponent);
					if (status != ErrorCode.successCN) {
						_log
								.error("NegotiateProductConfigurationSyncImpl::check() - An error occured while calling callValidatePortInService()");
						return status;
					}
				} else {
					status = ErrorCode.computeMostSevereSeverity(status,
							portInNumberCheckStatus);
				}
			}

			// For ES actions whose previous order action recorded return method IM, ST or LO,
			// every equipment component must be new in this order action; the first existing one
			// pushes PurchaseNewEquipmentCN and fails at once.
			if (getOrderAction().getorderTypeName() == ActionTypeTPImpl.ES) {
				String previousOrderActionId = mainNode.getPreviousItem()
						.getOrderActionIdVal();
				if (null != previousOrderActionId) {
					OmOrderActionImpl previousOrderAction = (OmOrderActionImpl) OmOrderActionImpl
							.getOrderActionByUnitId(previousOrderActionId);
					if (null != previousOrderAction) {

						DynOrderingAtr returnMethodAtr = previousOrderAction
								.getDynAtrByName(OmDYNAtrNameImplTP.RETURN_METHOD);
						if (null != returnMethodAtr) {
							String returnMethod = returnMethodAtr
									.getDynAtrValAsString();
							if (ReturnMethodTP.IM.getCode().equals(
									returnMethod)
									|| ReturnMethodTP.ST.getCode().equals(
											returnMethod)
									|| ReturnMethodTP.LO.getCode().equals(
											returnMethod)) {
								List<RuleAuxMethodsInterface> equipmentComp = EPCDependentServices
										.getInstance().retrieveEquipmentComponents(
												(RuleAuxMethodsInterfaceImpl) getMainNode());
								for (RuleAuxMethodsInterface equip : equipmentComp) {
									if (!((NPCNode) equip).isNewItemInOA()) {
										IlMessage msg = new IlMessage(MsgImpl.PurchaseNewEquipmentCN);
										IlSession.getSession()
												.getMessageStack().push(msg);
										return ErrorCode.errorCN;
									}
								}
							}
						}
					} else {
						if (_log.canLogDebug()) {
							_log
									.debug("NegotiateProductConfigurationSyncImpl.check --> previousOrderAction is null for previousOrderActionId "
											+ previousOrderActionId);
						}
					}

				} else {
					// With no previous order action id the new-equipment rule applies regardless
					// of return method; when the id is set but that order action is not found, the
					// rule is skipped and only a debug line is logged.
					List<RuleAuxMethodsInterface> equipmentComp = EPCDependentServices
							.getInstance().retrieveEquipmentComponents(
									(RuleAuxMethodsInterfaceImpl) getMainNode());
					for (RuleAuxMethodsInterface equip : equipmentComp) {
						if (!((NPCNode) equip).isNewItemInOA()) {
							IlMessage msg = new IlMessage(MsgImpl.PurchaseNewEquipmentCN);
							IlSession.getSession().getMessageStack().push(msg);
							return ErrorCode.errorCN;
						}
					}
				}

				// The SIM check result becomes the status; a failed prepaid MSISDN reservation
				// below then overrides it with errorCN.
				status = checkSimForAgedOut();
				// Prepaid offers whose MSISDN is empty or "unknown" in any case get a newly
				// reserved number written to the main node; when none can be reserved a 3009
				// message is pushed and the status fails.
				if (((NPCMainNodeImpl) mainNode).isOfferPrepaid()
						&& (Utils.isNullOrEmpty(mainNode
								.getAttribute("MSISDN")) || "unknown"
								.equalsIgnoreCase(mainNode
										.getAttribute("MSISDN")))) {
					String msisdn = ActivityServicesImpl.getInst()
							.reserveAndGetNewMSISDN(mainNode.getOrderActionVal());
					if (Utils.isNullOrEmpty(msisdn)) {
						_log.error("NegotiateProductConfigurationSyncImpl::check() - New Msisdn is empty()");
						IlMessage msg = new IlMessage(3009, "New MSISDN could not be reserved");
						IlSession.getSession().getMessageStack().push(msg);
						status = ErrorCode.errorCN;
					} else {
						mainNode.setAttribute("MSISDN", msisdn);
					}
				}
			}

			// if super.check() is failed then no need to proceed further.
			status = ErrorCode.computeMostSevereSeverity(superStatus, status);
			if (status != ErrorCode.successCN) {
				return status;
			}

			// chk consultas ws service
			if (shouldCallConsultasWSService()) {
				// Runs only when privately owned or temporary equipment was added, or the order
				// action type requires validating existing equipment.
				status = callConsultasWSService();
				if (status != ErrorCode.successCN) {
					_log
							.error("NegotiateProductConfigurationSyncImpl::check() - An error occured while calling callConsultasWSService()");
					return status;
				}
			}

			// Validation for FnF Numbers based on the Prefix
			status = EPCDependentServices.getInstance()
					.performValidationForFnFNumbersByMask(
							(NPCMainNodeImpl) getMainNode());

			// From here each step returns at its first failure, so later services are not called
			// and only the failing step's messages are pushed.
			if (status != ErrorCode.successCN) {
				return status;
			}
						
			// industria service call
			if (OmHooksImpl.shouldCallConsultaNumeroIndustriaService()) {				
				status = callConsultaNumeroIndustria();			
			}
			
			// When the industria service is not configured to run, status still carries the FnF
			// mask result, which had to be success to get here, so this return is taken only after
			// a failed industria call.
			if (status != ErrorCode.successCN) {
				return status;
			}

			// Validate FnF Service
			if (shouldCallValidateFNFService()) {
				status = callValidateFnF();
			}
			if (status != ErrorCode.successCN) {
				return status;
			}

			// If this method returns true, then FamilyCUG validation service
			// has to be called for Family Group Mobile Numbers.
			if (isCUGInputCreated()) {
				// The CUG result is not returned early; it is merged by severity with the prepaid
				// equipment and product compatibility results below, so those still run after a
				// CUG failure.
				status = callFamilyCUGValidationService();
			}

			// Runs whatever the CUG result was, before the prepaid equipment and compatibility
			// checks.
			updateArmaTuPlanAttrs();
			// sync offer - call prepaidproductequipmentCheck if main node is
			// prepaid
			ErrorCode retCode = ErrorCode.successCN;
			if (((NPCMainNodeImpl) mainNode).isOfferPrepaid()) {
				retCode = checkPrepaidProductEquipment();
				status = ApController.computeMostSevereSeverity(status,
						retCode);
			}

			// Compatibility is checked with second quotation off for this activity only;
			// postActivityCheckDataInSync repeats it with second quotation on for every
			// synchronized activity.
			ErrorCode postCompletestatus = callValidateProduct();
			status = ErrorCode.computeMostSevereSeverity(status,
					postCompletestatus);

			if (_log.canLogDebug()) {
				_log
						.debug("<=== Exit NegotiateProductConfigurationSyncImpl ==> check()");
			}

		}
		return status;
	}

	/**
	 * Builds the service with a fresh request object, the main node and the order action; only a
	 * successful call has its response inspected, otherwise the service's own error code is
	 * returned.
	 */
	private ErrorCode callConsultasWSService() {

		ConsultasWSService consultasWSService = (ConsultasWSService) Factory
				.CreateAnon(ConsultasWSService.class);
		ConsultaIndividual consultaIndividual = (ConsultaIndividual) Factory
				.CreateAnon(ConsultaIndividual.class);
		ConsultaIndividualResponse consultaIndividualResponse = null;
		consultasWSService.setConsultaIndividual(consultaIndividual);
		consultasWSService.setmMainNode((NPCMainNodeImpl) mainNode);
		consultasWSService.setmOrderAction((OmOrderActionImpl) getorderActionRef());

		ErrorCode errorCode = consultasWSService.execute();

		if (ErrorCode.successCN == errorCode) {
			consultaIndividualResponse = consultasWSService
					.getConsultaIndividualResponse();
			errorCode = handleConsultasWSServiceResponse(consultaIndividualResponse);
		}

		return errorCode;
	}

	/**
	 * A null response or null return object is treated like a flagged code:
	 * CONSULTA_BERR_LOST_STOLEN is pushed and errorCN returned; only a present return with an
	 * unlisted code passes.
	 */
	private ErrorCode handleConsultasWSServiceResponse(
			ConsultaIndividualResponse consultaIndividualResponse) {

		ErrorCode errorCode = ErrorCode.successCN;

		if (consultaIndividualResponse != null
				&& consultaIndividualResponse.getReturn() != null) {
			RespuestaIndividual respuestaIndividual = consultaIndividualResponse
					.getReturn();

			if (isConsultasWSServiceHasMsg(respuestaIndividual)) {
				IlMessage msg = new IlMessage(MsgImpl.CONSULTA_BERR_LOST_STOLEN);
				IlSession.getSession().getMessageStack().push(msg);
				errorCode = ErrorCode.errorCN;
			}
		} else {
			if (_log.canLogError()) {
				_log
						.error("===> Enter NegotiateProductConfigurationSyncImpl ==> HandleConsultasWSServiceResponse ==> Reponse from external System is null ");
			}
			IlMessage msg = new IlMessage(MsgImpl.CONSULTA_BERR_LOST_STOLEN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;
		}

		return errorCode;
	}

	/**
	 * True when the return code equals one of five fixed codes; a null code throws
	 * NullPointerException because equals is called on it.
	 */
	private boolean isConsultasWSServiceHasMsg(
			RespuestaIndividual respuestaIndividual) {
		return (respuestaIndividual.getCodigo().equals("000")
				|| respuestaIndividual.getCodigo().equals("102")
				|| respuestaIndividual.getCodigo().equals("306")
				|| respuestaIndividual.getCodigo().equals("505") || respuestaIndividual
				.getCodigo().equals("506"));
	}

	/**
	 * Creates a fresh compatibility validator for this activity's main node and returns its
	 * execute status directly.
	 */
	private ErrorCode callValidateProduct() {
		ValidateProductCompatibilityAffiliate validateProduct = (ValidateProductCompatibilityAffiliate) Factory
				.CreateAnon(ValidateProductCompatibility.class);
		validateProduct.setMainNode(mainNode);
		validateProduct.setSecondQuotationCalled(false);
		return validateProduct.execute();
	}

	/**
	 * if KIT is available, Informational message would be set.
	 * 
	 * @param isInformational
	 */
	public static void setIsAnyOrderActionInformational(boolean isInformational) {
		// Writes the static field, so the new value is seen by every instance, not only this one.
		isAnyOrderActionInformational = isInformational;
	}

	/**
	 * Returns false without touching equipmentsList when the multi-line kit was already checked,
	 * or when this order action's id is in the static kit list because the single-line kit check
	 * during load already ran. Otherwise it rebuilds equipmentsList and asks for a call when the
	 * list is non-empty and the fulfillment option is not TECH. Example: a wireless order action
	 * with one accepted handset, sold outside channels RI and DL, fulfillment option not TECH,
	 * returns true.
	 */
	protected boolean shouldCallGetStockAndValidateDispatchSeries(
			OmOrderActionImpl orderActionImpl) {

		boolean callRequired = false;

		if ((isKITAvailabilityChecked && isMultiLineOffer())
				|| morderListForKit.contains(getOrderActionIdVal())) {
		}

		else {

			populateEquipmentList();
			if (!equipmentsList.isEmpty()) {

				callRequired = true;
			}
		}

		return callRequired && !isTECHFulfillmentOptionSelected(orderActionImpl);
	}

	/**
	 * Maps the order action's FULFILLMENT_OPTION value through the offer's Plan Type with SapUtils
	 * before comparing it to TECH; returns false when there is no main item or offer. The
	 * FULFILLMENT_OPTION attribute must exist, since its value is read without a null check.
	 */
	private boolean isTECHFulfillmentOptionSelected(
			OmOrderActionImpl orderActionImpl) {
		ApItem mainItem = orderActionImpl.getAPITEM_RELVal();
		if (mainItem != null && mainItem.getOffer() != null) {
			String currPlanType = mainItem.getOffer().getCATALOG_ITEM()
					.getDynBillPropValueByName("Plan Type");
			String fulfillmentOption = orderActionImpl.getDynAtrByName(
					OmDYNAtrNameTP.FULFILLMENT_OPTION).getDynAtrValAsString();
			fulfillmentOption = SapUtils
					.fetchFulfillmentOptionAccordingToPlanType(
							fulfillmentOption, currPlanType);

			return FulfillmentOptionsTP.TECH.getCode().equals(fulfillmentOption);

		}
		return false;
	}

	/**
	 * Only an existing SIM, one not new in this order action, is looked up in the resource
	 * service; a new SIM returns success without any call. The offer must contain at least one SIM
	 * component, since get(0) is called on the retrieved list, and the SIM item is taken from the
	 * sub-component captioned SIM_CARD.
	 */
	protected ErrorCode checkSimForAgedOut() {
		ErrorCode status = ErrorCode.successCN;
		// Get SimCard from Offer
		boolean isNewItem = ((NPCComponentNodeImpl) EPCDependentServices
				.getInstance().retrieveSimComponents(
						(RuleAuxMethodsInterfaceImpl) getMainNode()).get(0))
				.isNewItemInOA();

		ApItem simApItem = (ApItem) ((RuleAuxMethodsInterfaceImpl) mainNode
				.getItem()).getSubComponentWithCaption("SIM_CARD");

		List<ApItem> simComponentList = new ArrayList<ApItem>();
		if (!isNewItem) {
			simComponentList.add(simApItem);
			Map<OmOrderAction, DispResource> oAResourceMap = EPCDependentServices
					.getInstance().convertToDispResource(simComponentList,
							null);

			status = callGetResourceDetailsService(oAResourceMap);

			if (status != ErrorCode.successCN) {
				return status;
			}
		}
		return status;
	}

	/**
	 * Each returned resource whose status is neither AGING in any case nor exactly EXT AGING
	 * pushes an AgedOutSim message with its value and fails the result; every resource is
	 * examined, so several messages can be pushed. The service's own execute status is kept
	 * otherwise, and a null response pushes a 3009 message.
	 */
	protected ErrorCode callGetResourceDetailsService(
			Map<OmOrderAction, DispResource> oAResourceMap) {
		ErrorCode status = ErrorCode.successCN;
		GetResourceDetailsService resourceDetService = (GetResourceDetailsService) Factory
				.CreateAnon(GetResourceDetailsService.class);
		GetResourceDetailsServiceRequest serviceRequest = (GetResourceDetailsServiceRequest) Factory
				.CreateAnon(GetResourceDetailsServiceRequest.class);
		serviceRequest.setOaAndResourceMap(oAResourceMap);
		resourceDetService.setMInnerServiceRequest(serviceRequest);

		status = resourceDetService.execute();

		if (null != resourceDetService.getMInnerServiceResponse()) {
			List<DispResource> outputList = resourceDetService
					.getMInnerServiceResponse().getResponseList();
			for (DispResource outputResource : outputList) {
				String simStatus = ((DispResourceImpl) outputResource)
						.getstatus();
				if (!"AGING".equalsIgnoreCase(simStatus)
						&& !"EXT AGING".equals(simStatus)) {
					IlMessage msg = new IlMessage(MsgImpl.AgedOutSim,
							outputResource.getvalueVal());
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
				}
			}
		} else {
			String errorMsg = "GetResourceDetailsService response is null";
			if (_log.canLogError()) {
				_log.error(errorMsg);
			}
			IlMessage msg = new IlMessage(3009, errorMsg);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}

		return status;
	}

	/**
	 * Runs the post-completion validation rules on the main node.
	 */
	protected void runPostCompletionRules() {
		// The pre hook runs after the rule runner is configured and before execute, the post hook
		// after it; the status returned by execute is discarded.
		CheckRules checkRules = (CheckRules) Factory
				.CreateAnon(CheckRules.class);
		checkRules.setMainNode(mainNode);
		checkRules.setValidationStage(ValidationStageTPImpl.POST_COMPLETION);

		prePostCompletionRulesHook();

		checkRules.execute();

		postPostCompletionRulesHook();
	}

	protected void prePostCompletionRulesHook() {
		// Customization point
	}

	protected void postPostCompletionRulesHook() {
		// Customization point
	}

	/**
	 * Only a full group fails; the pushed message carries the group id the service was last set
	 * to.
	 */
	protected ErrorCode checkFamilyCUGValidationResult(
			FamilyCUGValidationService familyCUGValidationService) {

		ErrorCode status = ErrorCode.successCN;

		if (familyCUGValidationService.isGroupFull()) {
			status = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(MsgImpl.CUGFullCN,
					familyCUGValidationService.getm_FamilyGroupID());
			IlSession.getSession().getMessageStack().push(msg);
		}
		return status;
	}

	/**
	 * Returns false here, so isCUGInputCreated records "NA" for this activity unless a subclass
	 * overrides it.
	 */
	protected boolean isFamilyCUGCheckRequired() {
		// Implemented for customization point
		return false;
	}

	/**
	 * Always replaces equipmentsList with a new empty list first, so earlier entries never reach
	 * the next stock call; RI and DL channels leave it empty. Branch order matters: telephony TFI
	 * is tested before wireless and wireless before standalone; other order actions add nothing.
	 */
	protected void populateEquipmentList() {

		equipmentsList = new ArrayList<Equipment>();
		String salesChannel = IlSession.getSession().getSalesChannel();

		if (isCheckEquipmentAvailablityFromSAPneeded(salesChannel)) {

			if (((OmOrderActionImpl) getOrderAction()).isTelephonyTFI()) {
				populateEquipentListForTelephonyTFI();
			}

			else if (((OmOrderActionImpl) getOrderAction()).isWireless()) {
				populateEquipentListForHandset();
			} else if (((OmOrderActionImpl) getOrderAction())
					.isStandaloneServiceType()) {
				populateEquipentListForStandAlone();
			}
		}
	}

	/**
	 * Builds a single kit Equipment from the order and SKU, passing the multi-line flag; like
	 * populateEquipmentList it starts from an empty list and leaves it empty on RI or DL channels,
	 * and it does not touch equipNodeHolder.
	 */
	protected void populateKitEquipmentList(String mEquipmentSKU) {
		OmOrderImpl mOrder = (OmOrderImpl) getorderActionRef().getorder();
		equipmentsList = new ArrayList<Equipment>();
		String salesChannel = IlSession.getSession().getSalesChannel();

		if (isCheckEquipmentAvailablityFromSAPneeded(salesChannel)) {

			Equipment equipment = (Equipment) Factory
					.CreateAnon(Equipment.class);
			equipment.populateEquipmentListforKit(mOrder, mEquipmentSKU,
					isMultiLineOffer());
			equipmentsList.add(equipment);
		}
	}

	/**
	 * Only PI order actions need port-in validation.
	 */
	protected boolean isPortInValidationRequired() {
		boolean isPortInValidationRequired = false;
		OmOrderActionImpl oaImpl = (OmOrderActionImpl) getorderActionRef();

		if (ActionTypeTPImpl.PI == oaImpl.getOrderTypeNameVal()) {
			isPortInValidationRequired = true;
		}
		return isPortInValidationRequired;
	}

	/**
	 * This method retrieves the PortIn Component
	 * @param portInCompHolder
	 */
	protected void retrievePortInComponent(ObjectHolder portInCompHolder) {

		RuleAuxMethodsInterface portInComponent = null;

		// Wireless order actions use the PORT_IN caption, others Port_In_F_TEL; only the first
		// match is used, and the holder is left unchanged when there is none.
		String portInAttributeCaption = "PORT_IN";

		// Get the Fixed Telephony Port in attribute Id
		if (!((OmOrderActionImpl) getOrderAction()).isWireless()) {
			portInAttributeCaption = "Port_In_F_TEL";
		}

		listRuleAuxMethodsInterface = ((NPCMainNodeImpl) getMainNode())
				.getComponentByCaptionOrCID(portInAttributeCaption);

		if (!listRuleAuxMethodsInterface.isEmpty()) {
			portInComponent = listRuleAuxMethodsInterface.get(0);
			listRuleAuxMethodsInterface.clear();
		}

		if (null != portInComponent) {
			portInCompHolder.value = portInComponent;
		}
	}

	/**
	 * An empty or null Ported_Number pushes ConfirmPortInDataCN and fails; the component passed in
	 * must be non-null.
	 */
	protected ErrorCode doPortInNumberCheck(
			RuleAuxMethodsInterface portInComponent) {

		ErrorCode status = ErrorCode.successCN;

		if (StringUtil
				.isEmptyOrNull(portInComponent.getAttribute("Ported_Number"))) {
			status = ErrorCode.errorCN;
			IlMessage msg = new IlMessage(MsgImpl.ConfirmPortInDataCN);
			IlSession.getSession().getMessageStack().push(msg);
		}

		return status;
	}

	/**
	 * True unless the sales channel equals the RI or DL code ignoring case; a null channel throws
	 * NullPointerException.
	 */
	private boolean isCheckEquipmentAvailablityFromSAPneeded(
			String salesChannel) {

		return !salesChannel.equalsIgnoreCase(SalesChannelImplTP.RI.getCode())
				&& !salesChannel.equalsIgnoreCase(SalesChannelImplTP.DL
						.getCode());

	}

	protected boolean shouldCallConsultasWSService() {
		boolean isCallRequired = false;

		// The predicates are evaluated left to right until one is true; the first two each
		// reassign listRuleAuxMethodsInterface.
		if (isPrivatelyOwnedEqpAdded() || isPrivatelyOwnedTemporaryEqpAdded()
				|| isValidateExistingEquipsRequired())
			isCallRequired = true;

		return isCallRequired;
	}

	/**
	 * Decided purely by the order action type through OaNameGroupPHDImpl.
	 */
	protected boolean isValidateExistingEquipsRequired() {
		ActionTypeTP.ActionType orderActionType = getOrderAction()
				.getOrderTypeNameVal();

		return OaNameGroupPHDImpl.getInst().isNPCValidateExistingEquipsRequired(
				orderActionType);
	}

	/**
	 * Looks only at the first equipment component: true when it has an IMEI, is new in this order
	 * action, and its acquisition type is exactly OWN.
	 */
	protected boolean isPrivatelyOwnedEqpAdded() {

		boolean status = false;
		listRuleAuxMethodsInterface = EPCDependentServices.getInstance()
				.retrieveEquipmentComponents(
						(RuleAuxMethodsInterfaceImpl) getMainNode());

		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();
			EPCDependentServices equipmentServices = EPCDependentServices
					.getInstance();

			if (equipmentServices.getAtr_IMEI(equipNode) != null
					&& equipmentServices.getAtr_AcquisitionType(equipNode) != null
					&& equipNode.isNewItemInOA()
					&& ("OWN".equals(equipmentServices
							.getAtr_AcquisitionType(equipNode)))) {
				status = true;
			}
		}

		return status;
	}

	/**
	 * Looks only at the first temporary equipment under the first equipment component and returns
	 * whether the equipment services would create a temporary equipment element for it.
	 */
	protected boolean isPrivatelyOwnedTemporaryEqpAdded() {

		boolean status = false;
		// Get the equipment node
		EPCDependentServices equipServices = EPCDependentServices
				.getInstance();

		listRuleAuxMethodsInterface = equipServices
				.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl) getMainNode());

		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface
					.get(0);
			listRuleAuxMethodsInterface.clear();

			if (equipNode != null) {
				// Get all the temporary equipments
				listRuleAuxMethodsInterface = equipServices
						.retrieveTempEquipmentComponents(equipNode);

				if (!(listRuleAuxMethodsInterface.isEmpty())) {
					NPCComponentNodeImpl tempEquipNode = (NPCComponentNodeImpl) listRuleAuxMethodsInterface
							.get(0);
					listRuleAuxMethodsInterface.clear();

					if (tempEquipNode != null
							&& equipServices
									.shouldCreateTempEquipmentElement(tempEquipNode)) {
						status = true;

					}
				}

			}
		}
		return status;
	}

	/**
	 * FnF validation is skipped only for the standalone provide flow of the order action's main
	 * item.
	 */
	protected boolean shouldCallValidateFNFService() {
		return !(ActivityServicesImpl.getInst()
				.isStandAloneProvideFlow(getOrderAction().getAPITEM_RELVal()));
	}

	/**
	 * Change-of-ownership actions always get the source-customer message; otherwise HNDST and KIT
	 * share the handset message, SIM_CARD gets the SIM message, a null type gets the generic
	 * message, and any other type returns null, which callers must handle.
	 */
	protected IlMessage getEquipValidationFailedMsg(
			Equipment returnedEquipment) {
		IlMessage msg = null;
		String equipID = returnedEquipment.getMEquipmentIdentifier();
		if (OaNameGroup.getInstance().isChangeOwnershipOA(
				(getOrderAction()).getOrderTypeNameVal())) {
			msg = new IlMessage(MsgImpl.SourceCustomerEquipNotValidCN, equipID);
		} else if (returnedEquipment.getMEquipmentType() != null) {
			if ("HNDST".equalsIgnoreCase(returnedEquipment.getMEquipmentType())) {
				msg = new IlMessage(MsgImpl.ValidateEqpHandsetFailureCN, equipID);
			} else if ("SIM_CARD".equalsIgnoreCase(returnedEquipment
					.getMEquipmentType())) {
				msg = new IlMessage(MsgImpl.ValidateEqpSimFailureCN, equipID);
			} else if ("KIT".equalsIgnoreCase(returnedEquipment
					.getMEquipmentType()))
				msg = new IlMessage(MsgImpl.ValidateEqpHandsetFailureCN, equipID);
		} else {
			msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
		}
		return msg;
	}

	/**
	 * If the availability response, stock list, stock array or operation status is null, the
	 * response is accepted with no message. Otherwise each stock entry with a null quantity pushes
	 * ValidateEqpFailureCN and a null status-service object pushes one more, so two quantity-less
	 * items and no status service yield three messages and errorCN.
	 */
	private ErrorCode checkGetStockResponse(GetStockResponse getStockResponse) {

		ErrorCode errorCode = ErrorCode.successCN;
		Stock stock = null;
		IlMessage msg = null;

		if (getStockResponse.getMaterialAvailabilityResponseX11() != null) {
			if (getStockResponse.getMaterialAvailabilityResponseX11()
					.getListStockX11() != null) {
				if (getStockResponse.getMaterialAvailabilityResponseX11()
						.getListStockX11().getStockX11() != null) {
					if (getStockResponse.getOperationStatusX11() != null) {
						if (getStockResponse
								.getMaterialAvailabilityResponseX11()
								.getListStockX11() != null) {
							for (int i = 0; i < getStockResponse
									.getMaterialAvailabilityResponseX11()
									.getListStockX11().getStockX11().length; i++) {
								stock = getStockResponse
										.getMaterialAvailabilityResponseX11()
										.getListStockX11().getStockX11(i);
								if (stock.getQuantityX11() == null) {
									msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
									IlSession.getSession().getMessageStack()
											.push(msg);
									errorCode = ErrorCode.errorCN;
								}
							}
						}
						if (getStockResponse
								.getMaterialAvailabilityResponseX11()
								.getStatusServiceX11() == null) {
							msg = new IlMessage(MsgImpl.ValidateEqpFailureCN);
							IlSession.getSession().getMessageStack().push(msg);
							errorCode = ErrorCode.errorCN;
						}
					}
				}
			}
		}
		return errorCode;
	}

	/**
	 * Relies on equipmentsList and equipNodeHolder having been filled by a populate method first;
	 * the response is checked only when the service call itself succeeded.
	 */
	protected ErrorCode callGetStock() {

		ErrorCode errorCode = ErrorCode.successCN;

		GetStockService getStockService = (GetStockService) Factory
				.CreateAnon(GetStockService.class);
		GetStockRequest getStockRequest = (GetStockRequest) Factory
				.CreateAnon(GetStockRequest.class);

		getStockService.setGetStockRequest(getStockRequest);

		getStockService.setEquipmentsList(equipmentsList);
		getStockService
				.setmOrderAction((OmOrderActionImpl) getorderActionRef());
		getStockService.setEquipNodeHolder(equipNodeHolder);

		errorCode = getStockService.execute();

		if (errorCode == ErrorCode.successCN) {
			GetStockResponse getStockResponse = getStockService
					.getGetStockResponse();
			errorCode = checkGetStockResponse(getStockResponse);
		}

		return errorCode;
	}

	/**
	 * Unavailable equipment is never available at the location; available equipment is rejected
	 * only when the sales channel is CC and the fulfillment option is exactly Local Warehouse.
	 */
	protected boolean isEquipAvailableAtLocation(
			Equipment returnedEquipment, String salesChannel) {
		if (_log.canLogDebug()) {
			_log
					.debug("===> Enter NegotiateProductConfigurationSyncImpl::callCheckEquipmentAvailability()");
		}
		boolean isEquipAvailableAtLocation = true;
		// check for Available
		if (returnedEquipment.isMAvailable()) {
			if (SalesChannelImplTP.CC.getCode().equals(salesChannel)
					&& "Local Warehouse".equals(returnedEquipment
							.getMFulfillmentOption())) {
				isEquipAvailableAtLocation = false;
			}
		} else {
			isEquipAvailableAtLocation = false;
		}

		if (_log.canLogDebug()) {
			_log
					.debug("<=== Exit NegotiateProductConfigurationSyncImpl::callCheckEquipmentAvailability()");
		}
		return isEquipAvailableAtLocation;
	}

	/**
	 * Adds one Equipment per equipment component the services accept for availability checks;
	 * equipNodeHolder ends up holding the last accepted node, so with several accepted nodes only
	 * the last reaches the stock service through the holder.
	 */
	protected void populateEquipentListForHandset() {
		EPCDependentServices equipmentServices = EPCDependentServices
				.getInstance();
		listRuleAuxMethodsInterface = equipmentServices
				.retrieveEquipmentComponents((RuleAuxMethodsInterfaceImpl) getMainNode());

		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			Iterator<RuleAuxMethodsInterface> itrEuipNode = listRuleAuxMethodsInterface
					.iterator();
			while (itrEuipNode.hasNext()) {
				NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl) itrEuipNode
						.next();
				if (equipNode != null
						&& equipmentServices
								.shouldCreateEquipmentElementForCheckAvailability(equipNode)) {
					Equipment equipment = (Equipment) Factory
							.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(
							equipNode, (OmOrderActionImpl) getorderActionRef());
					equipmentsList.add(equipment);
					equipNodeHolder.value = equipNode;
				}
			}
		}
	}

	/**
	 * Uses the main node itself as the single equipment entry and as the holder value.
	 */
	protected void populateEquipentListForStandAlone() {
		NPCMainNode equipNode = getMainNode();
		Equipment equipment = (Equipment) Factory.CreateAnon(Equipment.class);
		equipment.initEquipmentElementWithNPCMainNode(equipNode,
				((OmOrderActionImpl) getorderActionRef()));
		equipmentsList.add(equipment);
		equipNodeHolder.value = equipNode;

	}

	/**
	 * Same as the handset variant but over the telephony equipment components.
	 */
	protected void populateEquipentListForTelephonyTFI() {
		EPCDependentServices equipmentServices = EPCDependentServices
				.getInstance();

		listRuleAuxMethodsInterface = equipmentServices
				.retrieveTelEquipmentComponents((RuleAuxMethodsInterfaceImpl) getMainNode());

		if (!(listRuleAuxMethodsInterface.isEmpty())) {
			Iterator<RuleAuxMethodsInterface> itrEuipNode = listRuleAuxMethodsInterface
					.iterator();
			while (itrEuipNode.hasNext()) {
				NPCComponentNodeImpl equipNode = (NPCComponentNodeImpl) itrEuipNode
						.next();
				if (equipNode != null
						&& equipmentServices
								.shouldCreateEquipmentElementForCheckAvailability(equipNode)) {
					Equipment equipment = (Equipment) Factory
							.CreateAnon(Equipment.class);
					equipment.initEquipmentElementWithNPCComponentNode(
							equipNode, (OmOrderActionImpl) getorderActionRef());
					equipmentsList.add(equipment);
					equipNodeHolder.value = equipNode;
				}
			}
		}
	}

	/**
	 * Only delegates to the base load; the debug line is its sole addition.
	 */
	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm) {
		if (_log.canLogDebug()) {
			_log
					.debug("===> Enter NegotiateProductConfigurationSyncImpl ==> load()");
		}
		ErrorCode status = ErrorCode.successCN;

		status = super.load(ioIsToPromptForm);
		return status;
	}

	@Override
	public ErrorCode newLoadInner() {
		if (_log.canLogDebug()) {
			_log
					.debug("===> Enter NegotiateProductConfigurationSyncImpl ==> load()");
		}
		ErrorCode status = ErrorCode.successCN;

		status = super.newLoadInner();
		// The promotion end date is computed before the base status is checked, so it runs even
		// when the base load failed.
		ActivityServicesImpl.calculatePromotionEndDate(getOrderAction(),
				(NPCMainNodeImpl) getMainNode());

		if (status != ErrorCode.successCN) {
			return status;
		}
		// Load the customer from the DB
		String customerID = getorderActionRef().getcustomerId();
		// A missing customer pushes message 1000033 with the id and stops the load; otherwise the
		// customer's identification number and type are kept for port-in validation.
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomerPHDImpl
				.GetCustomer(customerID, null);
		if (customer == null) {
			IlMessage msg = new IlMessage(1000033, customerID);
			IlSession.getSession().getMessageStack().push(msg);
			return ErrorCode.errorCN;
		}

		setMIdficationNum(customer.getMIdentificationNumber());
		setMIdType(customer.getMTypeofID());

		if (_log.canLogDebug()) {
			_log.debug("<=== Exit method NegotiateProductConfigurationSyncImpl.load");
		}

		// Boolean.valueOf is true only for the text true in any case, so a missing or different
		// value leaves the preconfigured time slot null.
		if (Boolean.valueOf(
				ConfigItemServices.getConfigValueByName("UseConfiguredTimeSlotValue")).booleanValue())

		{

			setmPreConfiguredTimeSlot(ConfigItemServices
					.getConfigValueByName("ConfiguredTimeSlot"));

		}

		// Snapshot of the MSISDN as loaded; newSaveInner compares against it to release a changed
		// number and to keep the old one out of the release list.
		if (getMainNode().getAttribute("MSISDN") != null) {
			attOldMSISDN = getMainNode().getAttribute("MSISDN");
		}

		// Only the exact value "1" marks the offer as multi-line; null or any other value clears
		// the flag.
		String dynPropVal = getMainNode().getItem().getOffer()
				.getCatalogItem().getDynBillPropValueByName("IS_MULTILINE");
		if (dynPropVal != null && "1".equals(dynPropVal)) {
			multiLineOfferIndicator = true;
		} else {
			multiLineOfferIndicator = false;
		}

		String equipSKU = null;
		ApItem apItem = mainNode.getItem();
		PcCatalogItem offerCatalogItem = apItem.getOffer().getCATALOG_ITEM();
		boolean equipmentSKUExist = ActivityServicesImpl.getInst().isEquipmentSKUDefined(offerCatalogItem);
		// Prepaid provide, migrate-to-prepaid or prepaid port-in order actions whose offer defines
		// an Equipment SKU get their equipment details filled from that SKU; equipSKU stays null
		// otherwise.
		if ((ActivityServicesImpl.getInst().isProvidePrepaidOrMigrateToPrepaidGroup(((OmOrderActionImpl) apItem.getOrderActionVal()),apItem)
				|| ActivityServicesImpl.getInst().isPortInPrepaid(((OmOrderActionImpl) apItem.getOrderActionVal())))
				&& equipmentSKUExist ) {

			equipSKU = offerCatalogItem.getDynBillPropValueByName("Equipment SKU");						

			status = UtilsImpl.getInstance().populateEquipmentDetailsForPrepaid((RuleAuxMethodsInterfaceImpl)getMainNode(),equipSKU);
		}

		// The status from the prepaid equipment step can be replaced by the kit check below; the
		// method returns the last status assigned.
		setNumberAllocationEnabled();

		// Handset selection starts enabled and is turned off for multi-line kit flows here, and by
		// the kit check when the SKU passes the stock check.
		setSelectHandsetEnabled(true);
		if (UtilsImpl.getInstance().isPrepaidProvideKitFlow(
				isMultiLineOffer(), equipSKU, (OmOrderActionImpl) getorderActionRef())) {

			// The kit stock check runs only when SAP is to be called for this order action.
			if (ActivityServicesAffiliate
					.isToCallSAP((OmOrderActionImpl) getorderActionRef())) {
				status = callCheckEquipmentAvavilabilityForPrepaidKit(equipSKU);
			}

			if (isMultiLineOffer()) {
				setSelectHandsetEnabled(false);
			}
		}

		String migrationPrePostReasonCodes = ConfigItemServices
				.getConfigValueByName("MigrationPrePostReasonCodes");
		setmMigrationPrePostReasonCodes(migrationPrePostReasonCodes);

		return status;
	}

	/**
	 * For multi-line offers the check runs once per order: the first activity records the order
	 * id, and later activities of that order find it in the static list and skip. Single-line
	 * offers record their order-action id instead, which later makes save skip its own stock
	 * check. Example: two multi-line order actions in order O1; the first calls the stock service
	 * and adds O1, the second sees O1 and returns success without a call.
	 */
	protected ErrorCode callCheckEquipmentAvavilabilityForPrepaidKit(String mEquipmentSKU) {
		ErrorCode status = ErrorCode.successCN;
		String orderId = getOrderAction().getparentOrderUnitId();
		if (morderListForKit.contains(orderId) && isMultiLineOffer()) {
			isKITAvailabilityChecked = true;
		}
		if (!isKITAvailabilityChecked) {
			populateKitEquipmentList(mEquipmentSKU);
			if (!equipmentsList.isEmpty()) {
				status = callGetStock();
				if (status == ErrorCode.successCN) {
					if (!isMultiLineOffer()) {
						morderListForKit.add(getorderActionId());
						// A successful single-line check is downgraded to informationalCN while
						// the static informational flag is set.
						if (isAnyOrderActionInformational) {
							status = ErrorCode.informationalCN;
						}
					}

					else {
						morderListForKit.add(orderId);
						isKITAvailabilityChecked = true;
					}
					// Handset selection is disabled only when the SKU is non-empty and differs
					// from the literal compared here.
					if (!Utils.isNullOrEmpty(mEquipmentSKU) && !"00000000".equals(mEquipmentSKU)) {
						setSelectHandsetEnabled(false);
					}

				} else {
					// On a failed stock call nothing is recorded in the static list and the flag
					// stays unset, so the check runs again on the next load.
					_log
							.error("NegotiateProductConfigurationSyncImpl::callCheckEquipmentAvavilabilityForPrepaidKIT() - An error occured while calling callCheckEquipmentAvailability()");
				}
			}
		}
		return status;
	}

	/**
	 * Uses the first charge info that carries an offer rank and stops there; with no ArmaTuPlan
	 * component nothing happens. When that component exists the calculated-offer-rank component is
	 * expected too, since getChargeInfos is called on it without a null check.
	 */
	protected void updateArmaTuPlanAttrs() {
		RuleAuxMethodsInterface armaTuPlanComp = EPCDependentServices
				.getInstance().retrieveArmaTuPlanComponent(getMainNode());
		if (armaTuPlanComp != null) {
			_log.info("Updating Arma Tu Plan attributes.");
			RuleAuxMethodsInterface calcOfferRankBO = EPCDependentServices
					.getInstance().retrieveCalcOfferRankBO(getMainNode());
			List<ChargeInfo> chargeInfos = ((NPCPricePlanNode) calcOfferRankBO)
					.getChargeInfos();
			if (chargeInfos != null) {
				for (Iterator chargeInfoIterator = chargeInfos.iterator(); chargeInfoIterator
						.hasNext();) {
					ChargeInfo ci = (ChargeInfo) chargeInfoIterator.next();
					if (ci.getofferRank() != null) {
						armaTuPlanComp.setAttribute("Calculated_Offer_Rank", ci
								.getofferRank());
						armaTuPlanComp
								.setAttribute("Total_RC_after_Discount",
										NPCUtilsImpl.getInstance()
												.getTotalRCFromMainNode(
														getMainNode()));
						_log.info("Arma Tu Plan attributes updated.");
						break;
					}

				}
			}
		}
	}

	// method to disable all the offer and components if port out value of
	// special user is true and port out case status is requested or approved

	public ErrorCode portOutCheckForSpecialUser() {
		ErrorCode errorCode = null;
		String[] serviceId = new String[1];
		serviceId[0] = getorderActionRef().getAPITEM_RELVal().getServiceIdVal();
		if (serviceId != null) {
			AnyObjectHolder output = new AnyObjectHolder();
			// The CRM status is returned as is; only errorCN skips processing, and a null output
			// array is only logged, so a caller can see success even then.
			errorCode = ActivityServicesImpl.getInst().callCRMForPortOutCheck(
					serviceId, output);

			if (errorCode != ErrorCode.errorCN) {
				PortOutCheckOutput[] poOutputArray = (PortOutCheckOutput[]) output.value;

				if (poOutputArray != null) {
					ArrayList<String> portOutCaseStatusList = ActivityServicesImpl
							.getInst().getPortOutCaseStatusList(poOutputArray);
					callForSpecialUserOfPortOut(portOutCaseStatusList);
				} else {
					if (_log.canLogError()) {
						_log
								.error("Response from CRM is is null for the API- portOutCheck");
					}
				}
			}
		}
		return errorCode;
	}// end of portOutCheckForSpecialUser() method.

	/**
	 * Each case status that is requested or approved triggers the disabling when the session user
	 * is a special user, so several matching cases disable the components several times; other
	 * statuses are skipped.
	 */
	protected void callForSpecialUserOfPortOut(
			ArrayList<String> portOutCaseStatusList) {
		boolean isPOStatusReqOrApr = false;
		boolean isSpecialUserPortOut = false;

		for (int i = 0; i < portOutCaseStatusList.size(); i++) {
			String portOutCaseStatus = portOutCaseStatusList.get(i);

			isPOStatusReqOrApr = ActivityServicesImpl.getInst()
					.isPOStatusReqOrApr(portOutCaseStatus);

			if (isPOStatusReqOrApr) {
				isSpecialUserPortOut = ActivityServicesImpl.getInst()
						.isSpecialUserForPortOut();
				if (isSpecialUserPortOut) {
					makeCompDisableForSpecialUserPortOut();
				} else {
					continue;
				}
			} else {
				continue;
			}
		}
	}

	// method to make all offers and components as disabled.
	protected void makeCompDisableForSpecialUserPortOut() {
		// The local mainNode hides the field of the same name. The main node, each direct
		// sub-association that is neither a price plan nor an equipment component, and each of
		// that node's children that is not a price plan are disabled; equipment components and
		// their children stay enabled.
		NPCMainNodeImpl mainNode = (NPCMainNodeImpl) getMainNode();
		mainNode.makeComponentDisabled();
		List<RuleAuxMethodsInterface> nodes = mainNode
				.getSubAssociationsForRules();
		for (RuleAuxMethodsInterface node : nodes) {
			if (notEquipmentAndPP(node)) {
				((NPCComponentNode) node).makeComponentDisabled();

				List<RuleAuxMethodsInterface> subNodes = ((NPCComponentNodeImpl) node)
						.getAllChildrens();
				for (RuleAuxMethodsInterface child : subNodes) {
					if (!(((NPCNode) child).isPricePlan())) {
						((NPCComponentNode) child).makeComponentDisabled();
					}
				}
			}
		}
	}// end of makeCompDisableForSpecialUserPortOut() method.

	/**
	 * False for price plans without checking the service type; otherwise true unless the service
	 * type code is EQIP.
	 */
	protected boolean notEquipmentAndPP(RuleAuxMethodsInterface node) {
		boolean notEquipAndPP = false;

		if (!(((NPCNode) node).isPricePlan())) {
			notEquipAndPP = notEquipmentComponent(node);
		}
		return notEquipAndPP;
	}

	/**
	 * Reads the service type from the node's catalog item cast to PcComponentDefinition, so a node
	 * whose catalog item is another type throws ClassCastException.
	 */
	protected boolean notEquipmentComponent(RuleAuxMethodsInterface node) {
		boolean notEquipComp = false;

		if (!(((PcComponentDefinition) (Object) ((NPCNode) node).getCatalogItem())
				.getServiceType().getCode()).equals("EQIP")) {
			notEquipComp = true;
		}
		return notEquipComp;
	}

	/** Call to the Validate Port In Web Service. */

	private ErrorCode callValidatePortInService(
			RuleAuxMethodsInterface portInComponent) {

		ErrorCode errorCode = ErrorCode.successCN;
		try {
			ValidatePortInInnerService validatePortInService = (ValidatePortInInnerService) Factory
					.CreateAnon(ValidatePortInInnerService.class);
			ValidatePortInRequest validatePortInRequest = (ValidatePortInRequest) Factory
					.CreateAnon(ValidatePortInRequest.class);
			validatePortInService.setMInnerServiceRequest(validatePortInRequest);

			validatePortInService.setmPortInComponent(portInComponent);
			validatePortInService.setMIdType(mIdType);
			validatePortInService.setMIdficationNum(mIdficationNum);
			preValidatePortInServiceHook();

			errorCode = validatePortInService.execute();

			postValidatePortInServiceHook();

			if (errorCode == ErrorCode.successCN) {
				ValidatePortInResponse validatePortInResponse = validatePortInService
						.getmInnerServiceResponse();
				if (!(validatePortInResponse.getMStatus().equals("Valid"))) {
					IlMessage msg = new IlMessage(MsgImpl.ValidatePortInDataFailureCN);
					IlSession.getSession().getMessageStack().push(msg);
					errorCode = ErrorCode.errorCN;
				}
			}

		} catch (Exception e) {
			_log
					.info("===> Enter NegotiateProductConfigurationSyncImpl ==> callValidatePortInService() ==> exception thrown"
							+ e.getMessage());
			IlMessage msg = new IlMessage(MsgImpl.ValidatePortInServiceFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			errorCode = ErrorCode.errorCN;

		}

		return errorCode;
	}

	/**
	 * The rural-number check, when configured, runs first and its failure returns without calling
	 * the FnF service. A failed service call pushes FnFValidationFailedCN with the failed numbers
	 * the response collected; any exception, including a null response, becomes
	 * ValidateFnFFailureCN.
	 */
	protected ErrorCode callValidateFnF() {
		ErrorCode status = ErrorCode.successCN;
		OmHooksImpl instance = (OmHooksImpl) OmHooks.getInstance();
		if (OmHooksImpl.isValidationOfRuralFnFNumberRequired()) {
			status = EPCDependentServices.getInstance()
					.validateRuralNumberOnFnF(
							(RuleAuxMethodsInterfaceImpl) mainNode);
		}
		if (status != ErrorCode.successCN) {
			return status;
		}
		try {
			ValidateFnFService fnfService = (ValidateFnFService) Factory
					.CreateAnon(ValidateFnFService.class);
			ValidateFnFServiceRequest fnfServicereq = (ValidateFnFServiceRequest) Factory
					.CreateAnon(ValidateFnFServiceRequest.class);
			fnfService.setMInnerServiceRequest(fnfServicereq);
			fnfService.getMInnerServiceRequest().setMainNode(mainNode);
			preFnFServiceExecutionHook();
			status = fnfService.execute();
			postFnFServiceExecutionHook();
			if (status != ErrorCode.successCN) {
				StringBuilder mFailedFnfNumbers = fnfService
						.getMInnerServiceResponse().getmFailedFnfNumbers();
				IlMessage msg = new IlMessage(MsgImpl.FnFValidationFailedCN, mFailedFnfNumbers);
				IlSession.getSession().getMessageStack().push(msg);
				status = ErrorCode.errorCN;
			}
		} catch (Exception e) {
			IlMessage msg = new IlMessage(MsgImpl.ValidateFnFFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;
		}
		return status;
	}

	protected void preFnFServiceExecutionHook() {
		// Customization point
	}

	protected void postFnFServiceExecutionHook() {
		// Customization point
	}

	/**
	 * After a successful base save, the stock check runs only when the reason code calls for SAP,
	 * the order action is not a move that skips SAP, and
	 * shouldCallGetStockAndValidateDispatchSeries agrees; a failed stock call returns before the
	 * promotion date, contact and kit list are touched.
	 */
	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus) {

		ErrorCode status = super.save(oCompletionStatus);
		if (status != ErrorCode.successCN) {
			return status;
		}
		OmOrderActionImpl orderActionImpl = (OmOrderActionImpl) getOrderAction();
		if (ActivityServicesAffiliate.shouldCallSAPByReasonCode(getOrderAction()) && 
		!UtilsImpl.isToSkipSAPCallForMove(orderActionImpl)) {

			if (shouldCallGetStockAndValidateDispatchSeries(orderActionImpl)) {
				status = callGetStock();

				if (status != ErrorCode.successCN) {
					_log.error("NegotiateProductConfigurationSyncImpl::Save() - An error occured while calling callGetStock()");
					return status;
				}		
			}
		}
		if (status != ErrorCode.successCN) {
			return status;
		}

		ActivityServicesImpl.calculatePromotionEndDate(getOrderAction());

		NPCMainNodePHD mainNode = (NPCMainNodePHD) getMainNode();
		// The contact chosen on the main node, when present with an id, is copied onto the order
		// action.
		if (mainNode != null && mainNode.getContact() != null) {
			String contactId = mainNode.getContact().getContactIdVal();
			if (contactId != null) {
				getOrderAction().setContactIdVal(contactId);
			}
		}

		// Emptied only on this success path, so every instance starts its kit bookkeeping over; an
		// early return above leaves the list as it was.
		morderListForKit.clear();

		return status;
	}

	/**
	 * Feeds the FRIENDS_AND_FAMILY_GROUP components to the service, which itself decides whether a
	 * call is needed; when it is not, success is returned. A failure with collected failed numbers
	 * pushes ConsultaNumeroIndustriaFailureCN with them; a failure without any, or any exception,
	 * pushes ConsultaNumeroIndustriaSerivceFailureCN.
	 */
	public ErrorCode callConsultaNumeroIndustria() {
		ErrorCode status = ErrorCode.successCN;

		try {
			ConsultaNumeroIndustriaService consultaNumeroIndustriaService = (ConsultaNumeroIndustriaService) Factory
					.CreateAnon(ConsultaNumeroIndustriaService.class);
			NPCMainNodeImpl implMainNode = (NPCMainNodeImpl) this.getMainNode();
			List<RuleAuxMethodsInterface> listOfFriendsAndFamilyComponents = implMainNode
					.getComponentByCaptionOrCID("FRIENDS_AND_FAMILY_GROUP");
			consultaNumeroIndustriaService
					.attributesForFnFComponent(listOfFriendsAndFamilyComponents);

			boolean isCallRequired = consultaNumeroIndustriaService
					.isCallRequired();

			if (isCallRequired) {
				status = consultaNumeroIndustriaService.execute();
			}

			if (status != ErrorCode.successCN) {
				if (!consultaNumeroIndustriaService.failedFnFNumbers
						.isEmpty()) {
					StringBuilder failedFnfNumbers = consultaNumeroIndustriaService
							.getFailedFnfNumbersResponse();
					IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaFailureCN, failedFnfNumbers);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
				} else {
					IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaSerivceFailureCN);
					IlSession.getSession().getMessageStack().push(msg);
					status = ErrorCode.errorCN;
				}

			}
		} catch (Exception e) {
			_log
					.error("===> NegotiateProductConfigurationSyncImpl ==> callConsultaNumeroIndustria() ==> exception "
							+ e.getMessage());

			IlMessage msg = new IlMessage(MsgImpl.ConsultaNumeroIndustriaSerivceFailureCN);
			IlSession.getSession().getMessageStack().push(msg);
			status = ErrorCode.errorCN;

		}

		return status;
	}

	public String getmPreConfiguredTimeSlot() {

		return mPreConfiguredTimeSlot;
	}

	public void setmPreConfiguredTimeSlot(String mPreConfiguredTimeSlot) {
		this.mPreConfiguredTimeSlot = mPreConfiguredTimeSlot;
	}

	/**
	 * Configures the resource releaser for the main node, handled resource types and save mode,
	 * releases a changed MSISDN for PI and PR actions, then on success saves the configuration and
	 * updates order-action flags and discounts.
	 */
	protected ErrorCode newSaveInner() {

		releaseAndReserveProposedResources = (ReleaseAndReserveProposedResources) Factory
				.CreateAnon(ReleaseAndReserveProposedResources.class);
		releaseAndReserveProposedResources.setResourceTypesToHandle(RMServices
				.getHandleResourcesTypes());
		releaseAndReserveProposedResources.setMainNode(mainNode);
		releaseAndReserveProposedResources
				.setSaveMode((getstayOpen()));

		/*
		 * The getResourceListForRelease() returns a collection backed by the
		 * resourceListForRelease. Now the resourceListForRelease will be set to
		 * null if the resources were released from the previous attempt to
		 * save. This will remove all the resources previously added to the
		 * Collection returned from getResourceListForRelease(). Making a new
		 * copy of the returned Collection to prevent this further.
		 */
		List<DispResource> resourceListToRelease = new ArrayList<DispResource>();


		for (DispResource currentResource : getResourceListForRelease()) {
			resourceListToRelease.add(currentResource);
		}

		// Only the first resource whose value equals the old MSISDN is removed; breaking right
		// after the removal keeps the iterator from being advanced over the modified list, and a
		// null attOldMSISDN matches nothing.
		Iterator<DispResource> iterator = resourceListToRelease.iterator();

		// remove the old MSISDN from the list so that it is not released
		// in below code

		while (iterator.hasNext()) {

			DispResource currResource = iterator.next();
			if (currResource.getvalue().equals(attOldMSISDN)) {
				resourceListToRelease.remove(currResource);
				break;
			}
		}

		// An empty list is not passed on; the setter is simply not called.
		if (resourceListToRelease != null && !resourceListToRelease.isEmpty()) {
			releaseAndReserveProposedResources
					.setResourceListToRelease(resourceListToRelease);
		}

		ErrorCode errorStatus = ErrorCode.successCN;
		OmOrderActionImpl oaImpl = (OmOrderActionImpl) this
				.getorderActionRef();
		ActionTypeTP.ActionType orderActionType = oaImpl.getOrderTypeNameVal();
		// For PI and PR actions a changed MSISDN releases the old number before the releaser runs,
		// and a failed release returns at once without saving. Example: loaded as A and now B, A
		// is released; loaded as A and unchanged, nothing is released.
		if ((ActionTypeTPImpl.PI == orderActionType)
				|| (ActionTypeTPImpl.PR == orderActionType)) {
			String updatedMSISDN = getMainNode().getAttribute(
					"MSISDN");
			if (updatedMSISDN != null && attOldMSISDN != null
					&& !attOldMSISDN.equals(updatedMSISDN)) {
				errorStatus = ActivityServicesImpl.getInst()
						.releaseMSISDNResource(attOldMSISDN);
				if (errorStatus != ErrorCode.successCN) {
					return errorStatus;
				}
			}
		}
		preReleaseAndReserveProposedResourcesHook();

		errorStatus = releaseAndReserveProposedResources.execute();

		postReleaseAndReserveProposedResourcesHook();

		if (errorStatus == ErrorCode.successCN) {

			// A reservation by the releaser sets the order action's cancel-allowed value to HE.
			if (releaseAndReserveProposedResources.isResourceReserved()) {
				getorderActionRef().setCancelAllowedVal(CancelAllowedTP.HE);
			}
			// When the activity is not staying open, the release list is cleared so a later save
			// does not see the released resources again.
			if (!getstayOpen()) {
				setResourceListForRelease(null);
			}
			// A configuration-save failure is rethrown unchecked as CoreRuntimeException rather
			// than returned as an ErrorCode.
			try {
				mainNode.saveConfiguration();
			} catch (ApItemCreationException e) {
				throw new CoreRuntimeException(e);
			}

			if (mainNode.isPricesUpdated()) {
				getorderActionRef().setisCurrentQuoteUpdated(true);
			}

			// Discounts are updated only by the top-level activity of the sync group (no parent,
			// or itself as parent), not when Apply was pressed, and only when discount rules exist
			// and the customer's discounts are handled.
			if ((getParentSyncActivity() == null || getParentSyncActivity() == this)
					&& (!isApplyPressed())) {
				if (Ilinitializer.hasDiscountRules()
						&& OmHooks.isDiscountsHandledForCustomer(mainNode.getMlCustomer())) {
					errorStatus = updateOrderTmpDiscounts();
					if (errorStatus != ErrorCode.successCN) {
						return errorStatus;
					}
				}
			}
			return ErrorCode.successCN;
		}
		// Reached only when the releaser failed; CIH exception handling is turned off before its
		// status is returned.
		setperformCihExceptionHandling(false);
		return errorStatus;
	}

	protected void preValidatePortInServiceHook() {
		// Customization point
	}

	protected void postValidatePortInServiceHook() {
		// Customization point
	}

	/**
	 * Checks whether the input for FamilyCUG validation service needs to be
	 * created.
	 * 
	 * @return true if the FamilyCUG validation service input is created
	 */
	protected boolean isCUGInputCreated() {
		boolean isCreated = false;

		int numberOfOAs = getSyncGroup().getSteps().size();

		Map<String, String> msisdnFamilyGroup = new HashMap<String, String>();
		OmOrderImpl order = (OmOrderImpl) OmOrderImpl.findOrderByOrderID(getOrderIdVal());
		ObjectHolder validationObj = new ObjectHolder();

		NPCMainNodeImpl implMainNode = (NPCMainNodeImpl) this.getMainNode();
		// get mobile number
		String msisdn = implMainNode.getAttribute("MSISDN");

		// check if Customer Validation Object is set;
		if (!order.isCustValidationObjSet()) {
			validationObj.value = new HashMap<String, String>();
			order.setCustValidationObj(validationObj);
		}

		// If this method returns true, then FamilyCUG validation service has to
		// be
		// called for Family Group Mobile Numbers.
		if (isFamilyCUGCheckRequired()) {
			// Get the Family Group Id from Family Group Component

			NPCComponentNode familyCUGNode = (NPCComponentNode) implMainNode
					.getChildByServiceType("FG");

			// An FG child must exist when the check is required, since its attribute is read
			// without a null check.
			String familyGroup = familyCUGNode
					.getAttribute("Family_Group_ID");
			validationObj = order.getCustValidationObj();

			msisdnFamilyGroup = (HashMap<String, String>) validationObj.value;
			msisdnFamilyGroup.put(msisdn, familyGroup);

		} else {
			// Fill the Family Group ID value as NA for other services.
			msisdnFamilyGroup = (HashMap<String, String>) order.getCustValidationObj().value;
			msisdnFamilyGroup.put(msisdn, "NA");
		}

		// compare the number of family cug combinations to the number of OAs
		HashMap<String, String> allOAandFamilyCUGs = (HashMap<String, String>) order
				.getCustValidationObj().value;

		// If number of OA and family cugs are same, input
		// is created for the CUG validation service.

		if (numberOfOAs == allOAandFamilyCUGs.size()
				&& Utils.isNotEmpty(allOAandFamilyCUGs.values())) {

			// check if values corresponding to all the keys have the value NA
			// indicating that family CUG validation service does not have to be
			// called.
			// If the value of any key does not have the value NA, then FamilyCUG
			// validation service input is created.

			for (String mapVal : allOAandFamilyCUGs.values()) {
				if (!"NA".equals(mapVal)) {
					isCreated = true;
				}
			}
		}
		return isCreated;
	}

	/**
	 * Inverts the shared MSISDN-to-group map into group-to-sorted-MSISDN sets and calls the
	 * service once per group, NA included, merging results by severity. Example: {a: G1, b: G1, c:
	 * NA} gives G1 to {a, b} and NA to {c}, so the service runs twice. The shared map is reset
	 * after each call, but the grouping was built beforehand, so the remaining groups still run.
	 */
	protected ErrorCode callFamilyCUGValidationService() {
		ErrorCode status = ErrorCode.successCN;
		OmOrderImpl order = (OmOrderImpl) OmOrderImpl.findOrderByOrderID(getOrderIdVal());
		HashMap msisdnFamilyGroup = ((HashMap) order.getCustValidationObj().value);

		FamilyCUGValidationService familyCUGValidationService = (FamilyCUGValidationService) Factory
				.CreateAnon(FamilyCUGValidationService.class);

		familyCUGValidationService
				.setm_CustomerID(getOrderAction().getCustomerIdVal());

		// Map to store the Family Group ID and the mobile numbers
		Map familyGroupID2number = new HashMap<String, Set<String>>();

		Set<String> msisdnkeySet = msisdnFamilyGroup.keySet();
		for (String key : msisdnkeySet) {

			String groupID = (String) msisdnFamilyGroup.get(key);
			// Remove-then-put reinserts the group's set, and a TreeSet is created the first time a
			// group is seen.
			Set<String> numbersList = (Set<String>) familyGroupID2number
					.remove(groupID);

			if (numbersList == null) {
				numbersList = new TreeSet<String>();
			}

			numbersList.add(key);
			familyGroupID2number.put(groupID, numbersList);
		}

		Set<String> groupKeySet = familyGroupID2number.keySet();

		for (String groupKey : groupKeySet) {
			Set<String> msisdnNumbersperGroup = (Set<String>) familyGroupID2number
					.get(groupKey);

			familyCUGValidationService.setm_FamilyGroupID(groupKey);
			familyCUGValidationService
					.setMSISDNInputSet(msisdnNumbersperGroup);

			ErrorCode groupStatus = familyCUGValidationService.execute();

			if (groupStatus == ErrorCode.successCN) {
				groupStatus = checkFamilyCUGValidationResult(familyCUGValidationService);
			}
			status = ErrorCode.computeMostSevereSeverity(status, groupStatus);

			// after service is executed, reset INPUT for the next call!
			order.resetCustValidationObj();

		}

		return status;

	}

	/**
	 * Disables the Allocate Number tab for isPreToPostOA actions, prepaid order actions whose user
	 * roles allow operation AllocateNumTabDisable, resume actions, group-level products, BB or TV,
	 * and moves or wireline RO outside BAFI unless the wireline technology changes. Otherwise it
	 * still disables the tab when any component is SU or for a non-BAFI FTEL change of ownership.
	 * It never enables the tab.
	 */
	public void setNumberAllocationEnabled() {
		OmOrderActionImpl oaImpl = (OmOrderActionImpl) this
				.getorderActionRef();
		HrmUserImpl user = (HrmUserImpl) (Object) IlSession.getSession().getUser();
		boolean isPrepaid = ActivityServicesImpl.getInst().isPrepaid(oaImpl);
		boolean isResumeOA = OaNameGroupPHDImpl.getInst().isResumeOA(
				oaImpl.getorderTypeName());
		boolean isChangeOwnershipOA = OaNameGroupPHDImpl.getInst()
				.isChangeOwnershipOA(oaImpl.getorderTypeName());
		boolean isMove = oaImpl.isMoveOrder();
		boolean isGLPProduct = getMainNode().getItemVal().isGroupLevel();
		boolean isUserAllowedToAllocateNumbers = RoleOperations
				.isOperationAllowed(user.getmUserRolesVal(),
						"AllocateNumTabDisable");

		if (oaImpl.isPreToPostOA()
				|| (isPrepaid && isUserAllowedToAllocateNumbers) || isResumeOA
				|| isGLPProduct
				|| (oaImpl.isBB() || oaImpl.isTV())
				|| (((isMove) || (oaImpl.isROForWireline()
						&& !oaImpl.isBAFIProduct())) && !oaImpl
						.isChangeInTechnologyForWireline())) {
			setIsAllocateNumberTabEnabled(false);
		} else {
			boolean isThereAnySuspenededComponent = false;
			// Components are fetched for status SU and then rechecked one by one; the first SU
			// match ends the scan.
			List allComponents = getMainNode().getItemVal().getAllComponents(
					APStatusTP.SU);
			for (Iterator itr = allComponents.iterator(); itr.hasNext();) {
				ApItem ap = (ApItem) itr.next();
				if (APStatusTP.SU.getCode().equals(ap.getStatus())) {
					isThereAnySuspenededComponent = true;
					break;
				}
			}
			if (isThereAnySuspenededComponent) {
				setIsAllocateNumberTabEnabled(false);
			}
			if ((!oaImpl.isBAFIProduct() && oaImpl.isFTEL() && isChangeOwnershipOA)) {
				setIsAllocateNumberTabEnabled(false);
			}
		}
	}

	/**
	 * Stores the service in the field before the pre hook so both hooks can reach it; the hooks
	 * run around execute and its status is returned unchanged.
	 */
	protected ErrorCode checkPrepaidProductEquipment() {
		ErrorCode status = ErrorCode.successCN;
		mCheckPrepaidProductEquipmentService = (CheckPrepaidProductEquipmentService) Factory
				.CreateAnon(CheckPrepaidProductEquipmentService.class);
		mCheckPrepaidProductEquipmentService
				.setMainNode((RuleAuxMethodsInterfaceImpl) getMainNode());

		preCheckPrepaidProductEquipmentHook();

		status = mCheckPrepaidProductEquipmentService.execute();

		postCheckPrepaidProductEquipmentHook();
		return status;
	}

	/**
	 * Back navigation is blocked when the main item's reason code is listed in the comma-separated
	 * MigrationPrePostReasonCodes config item.
	 */
	public boolean isBackAllowed() {
		boolean isBackAllowed = true;
		String reasonIdOrderAction = getOrderAction()
				.getAPITEM_REL().getReasonVal().getCode();

		boolean isReasonCodeMigratedPrePost = ActivityServicesImpl.getInst()
				.isStringInConfItemsSepByComma(reasonIdOrderAction,
						"MigrationPrePostReasonCodes");
		if (isReasonCodeMigratedPrePost) {
			isBackAllowed = false;
		}
		return isBackAllowed;
	}

	protected void preCheckPrepaidProductEquipmentHook() {
		// Customization point
	}

	protected void postCheckPrepaidProductEquipmentHook() {
		// Customization point
	}

	/**
	 * DTH or TFI order actions whose type is suspend, IA, change of ownership or resume always
	 * allow rules; all others defer to the base class.
	 */
	@Override
	public boolean isRulesAllowed() {
		if (((OmOrderActionImpl)getOrderAction()).isDTHOrTFI() && isActionTypeToCallRules(getOrderAction().getorderTypeName())) {
			return true;
		}

		return super.isRulesAllowed();
	}

	/**
	 * For the same DTH or TFI cases the base rules start is skipped and success returned.
	 */
	@Override
	public ErrorCode startRules() {
		if (((OmOrderActionImpl)getOrderAction()).isDTHOrTFI() && isActionTypeToCallRules(getOrderAction().getorderTypeName())) {

			return ErrorCode.successCN;
		}
		return super.startRules();
	}
	
	/**
	 * For those DTH or TFI cases, after a successful base hook the rule scope is widened to all
	 * retrieved catalog item and association types, the full tree and an empty Role list, with
	 * optional items created; a failed base hook pushes message 381 and an exception pushes 3009
	 * with the exception.
	 */
	@Override
	public ErrorCode setRulesAttributeHook() {
		
		if (((OmOrderActionImpl)getOrderAction()).isDTHOrTFI() && isActionTypeToCallRules(getOrderAction().getorderTypeName())) {
			
			 ErrorCode retStatus = null;
			 
		        try {
		            retStatus = super.setRulesAttributeHook();
		            if (retStatus == ErrorCode.successCN) {

		                List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
		                setItemTypesVal(catalogItemsType);
		                setOneLevelSubTreeVal(false);
		                List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
		                setassociationTypes(assTypes);
		                setRelationRolesVal(new TypedList(Role.class));
		                setcreateOptionalItems(BooleanValTP.TRUE);
		                return ErrorCode.successCN;
		            } else {

		                _log.info("===> NegotiateProductConfigurationSyncImpl ==> setRulesAttributeHook()");
		                IlMessage msg = new IlMessage(381, new TypedList(String.class));
		                IlSession.getSession().getMessageStack().push(msg);
		                return ErrorCode.errorCN;
		            }

		        } catch (Exception e) {
		            IlMessage msg = new IlMessage(3009, e, true);
		            IlSession.getSession().getMessageStack().push(msg);
		            return ErrorCode.errorCN;
		        }
		    
		}
		return super.setRulesAttributeHook();
	}

	/**
	 * True for suspend, IA, change-of-ownership and resume action types as classified by
	 * OaNameGroupPHDImpl.
	 */
	private boolean isActionTypeToCallRules(ActionTypeTP.ActionType actionType){
		
		return (OaNameGroupPHDImpl.getInst().isSuspendOA(actionType) || ( ActionTypeTPImpl.IA.equals(actionType) 
				|| OaNameGroupPHDImpl.getInst().isChangeOwnershipOA(actionType)) || OaNameGroupPHDImpl.getInst().isResumeOA(actionType) );
 	                                                                          
	}    

	/**
	 * Runs the post-complete compatibility validation only after the base check succeeds, merging
	 * the two results by severity.
	 */
	@Override
	public ErrorCode postActivityCheckDataInSync() {
		ErrorCode status = super.postActivityCheckDataInSync();
		if (status == ErrorCode.successCN) {
			ErrorCode postCompletestatus = callValidateProductPostComplete();
			status = ErrorCode.computeMostSevereSeverity(status, postCompletestatus);
		}
		return status;
	}


	/**
	 * Reuses one validator for every synchronized activity, switching its main node each time,
	 * with second quotation on and this activity's confirmed flag; stops at the first failure.
	 * Every synchronized activity must be an instance of this class, given the cast.
	 */
	private ErrorCode callValidateProductPostComplete() {
		ValidateProductCompatibilityAffiliate validateProduct = (ValidateProductCompatibilityAffiliate) Factory
				.CreateAnon(ValidateProductCompatibility.class);
		ErrorCode status = ErrorCode.successCN;
		for (final Iterator it = getSynchronizedActivities().iterator(); it
				.hasNext();) {
			NegotiateProductConfigurationSyncImpl activity = (NegotiateProductConfigurationSyncImpl) it
					.next();
			validateProduct.setMainNode(activity.getMainNode());
			validateProduct.setConfirmed(isConfirmed());
			validateProduct.setSecondQuotationCalled(true);
			status = validateProduct.execute();
			if (status != ErrorCode.successCN) {
				return status;
			}
		}
		return status;
	}
}

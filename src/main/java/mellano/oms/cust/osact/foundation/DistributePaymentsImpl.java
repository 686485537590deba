/*
 * Distributes order-action charges to payers during an ordering activity and records the
 * immediate-payment details that result. load works out the customer LOB and the order actions to
 * distribute, fills discounted services, runs initiation rules unless the order is a cancel, then
 * calls the parent load, fills default payers and sets plan types. check validates and resolves
 * the distribution, checks payment ids on the "SS" sales channel and runs completion rules. save
 * copies per-charge flags from the attribute map onto charge infos, finds an immediate-payment BAR
 * id, checks that discount recurring charges share their main offer's BAR, and stores a
 * PaymentDetail and dynamic attributes. It then marks the remaining order actions complete and
 * drops IP payers whose charges were not paid.
 */
package mellano.oms.cust.osact.foundation;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.ide.reflect.StringHolder;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.util.TypedList;
import mellano.epi.util.params.BooleanHolder;
import mellano.ofc.process.ProcessObject;
import mellano.oms.affiliate.osmediation.CustomerUtils;
import mellano.oms.apbiz.ApChargeInfo;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.rule_services.rules.RulesImplementationImpl;
import mellano.oms.cust.discount.DiscountServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.OverrideReasonImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.oem.OrderActionDataInfo;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.OrderActionChargesDistributionImpl;
import mellano.oms.cust.osmediation.ArInterfacePHDImpl;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osmediation.PaymentInfoObj;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.IlEntity;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Ilinitializer;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.infra.domains.ActivityCompletionStatusTP;
import mellano.oms.infra.domains.AssociationTypeTP;
import mellano.oms.infra.domains.BooleanValHolder;
import mellano.oms.infra.domains.BooleanValTP;
import mellano.oms.infra.domains.CatalogItemTypeTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.infra.domains.OverrideAmountTypeTP;
import mellano.oms.infra.domains.RoleTP;
import mellano.oms.infra.domains.ValidationStageTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osact.services.BillingChargeDistribution;
import mellano.oms.osact.services.ChargeDistributionService;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.osmediation.MlPayer;
import mellano.oms.phd.infra.domains.PayingPurposeTPPHD;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osact.foundation.DistributePaymentsPHD;
import mellano.oms.phd.osact.services.BillingChargeDistributionPHD;
import mellano.oms.phd.osact.services.OrderActionChargesDistributionPHD;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import mellano.oms.cust.infra.MsgImpl;

public abstract class DistributePaymentsImpl extends DistributePaymentsPHD
{
	/**
	 * Cache for getOrderActions4Distribution; null means not computed or nothing qualified, and in
	 * the second case every call filters the list again.
	 */
	private List<OmOrderAction> orderActions4Distribution = null;
	/**
	 * Raw map from the UI, so values are cast when read: "payments" holds a
	 * PaymentInfoIntermediate list, "<apId>_<versionId>" a paymentdone flag, an order action id a
	 * map with PAYMENTDELIVERYMETHOD and PAYMENT_METHOD, "<oaId>__<attrCode>" RC-in-advance
	 * strings, and the IS_DEPOSIT_PAY_DONE code a Boolean.
	 */
	private Map attrbutesToSave = null;


	private static final Log _log = LogManagerFactory.get().find(DistributePaymentsImpl.class);
	private static final String LOB = "LOB";
	/**
	 * Payment record for this activity's order action; set by getOrCreatePaymentDetails or the
	 * setter, and replaced or created in save.
	 */
	private PaymentDetail paymentDetailsObj = null;
	/**
	 * Base offer item id to the first non-null BAR of the payers of a discount (negative)
	 * recurring charge's price plan; rebuilt for each order action in save.
	 */
	HashMap<String, String> mapOfDiscountRCs = new HashMap<String, String>();
	/**
	 * Base offer item id to a second BAR that differs from the one in mapOfDiscountRCs; at most
	 * one extra BAR is kept per key.
	 */
	HashMap<String, String> discountRCsHavingDifferntBANsMap = new HashMap<String, String>();
	/**
	 * Additional offer item id of a positive recurring charge to the BAR of the last assigned
	 * payer of its price plan; discount keys are looked up here.
	 */
	HashMap<String, String> mapOfMainRCs = new HashMap<String, String>();
	/**
	 * LOB resolved by retreiveCustomerLOB at the start of load.
	 */
	private String customerLOB = new String();

	public PaymentDetail getPaymentDetailObj() {
		return paymentDetailsObj;
	}

	public void setPaymentDetailObj(PaymentDetail paymentDetail) {
			this.paymentDetailsObj = paymentDetail;
	}

	/**
	 * Per-order-action data info array; setPlanTypeToSDO replaces it through the setter.
	 */
	public abstract OrderActionDataInfo[] getmOADataInfo();

	public abstract void setmOADataInfo(OrderActionDataInfo[] oaDataInfos);

	public DistributePaymentsImpl()
	{
	}

	/**
	 * Looks the entity up by primary key through the data manager, keyed on this class.
	 */
	public static IlEntity find(String pk)
	{
		return (IlEntity) DataManagerFactory.get().findByPrimaryKey(DistributePaymentsImpl.class, pk);
	}

	/**
	 * Creates the entity with the given key through the data manager; creation failures surface as
	 * DataManagerException.
	 */
	public static IlEntity create(String pk) throws DataManagerException
	{
		return (IlEntity) DataManagerFactory.get().create(DistributePaymentsImpl.class, pk);
	}

	/**
	 * Waives a charge with a fixed override of zero and the ImmediatelyPayment reason; that reason
	 * is what waiveUnwaiveIPCharges checks before unwaiving, so the two must stay matched.
	 */
	protected void waiveIPCharge ( ApChargeInfo apChargeInfo ) {
		_log.debug("===> Enter DistributePaymentsImpl ==>  waiveIPCharge");
		apChargeInfo.setoverrideAmount( 0d ) ;
		apChargeInfo.setOverrideAmountTypeVal(OverrideAmountTypeTP.FixAmount);
		apChargeInfo.setOverrideReasonVal(OverrideReasonImplTP.ImmediatelyPayment);

		_log.debug("<=== Exit DistributePaymentsImpl ==>  waiveIPCharge");
	}
	/**
	 * Clears the waiver by setting the override type to None and the reason to null; the override
	 * amount is left at zero.
	 */
	protected void unwaiveIPCharge ( ApChargeInfo apChargeInfo ) {

		_log.debug("===> Enter DistributePaymentsImpl ==>  unwaiveIPCharge");
		apChargeInfo.setoverrideAmount( 0d ) ;
		apChargeInfo.setOverrideAmountTypeVal(OverrideAmountTypeTP.None);
		apChargeInfo.setOverrideReasonVal(null);

		_log.debug("<=== Exit DistributePaymentsImpl ==>  unwaiveIPCharge");
	}

	/**
	 * Loads the PaymentDetail whose key is derived from this activity's order action; a missing
	 * one is created only outside redo mode, so in redo mode the field can stay null.
	 */
	public void getOrCreatePaymentDetails(Long accountId) {
		OmOrderActionImpl orderAction = (OmOrderActionImpl)getorderActionRef();
		UtilsImpl utilInstance = UtilsImpl.getInstance();
		String pk = utilInstance.getPKForPaymentDetails(orderAction);
		this.paymentDetailsObj = PaymentDetail.searchByKey(pk);

		if(this.paymentDetailsObj == null && !isInRedoMode()){
			_log.error("Defect7158: DistributePaymentsImpl.getOrCreatePaymentDetails: Creating PaymentDetails object: FA: " + pk + " : " + Thread.currentThread().getId());
			this.paymentDetailsObj = PaymentDetail.createPaymentDetailObj(pk);
		}

	}

	@Override
	public ErrorCode load(BooleanHolder ioIsToPromptForm)
	{
		// Runs before the empty-list check, so the LOB is set even when nothing is distributed.
		retreiveCustomerLOB();
		_log.debug("===> Enter DistributePaymentsImpl ==>  load");
		_log.error("Defect7255: Entered Distribute Payments load(): session user id:" + IlSession.getSession().getUserId()
				+ "session Ref counter" + IlSession.getSession().getRefCounterVal());
		List<OmOrderAction> oaList = getOrderActions4Distribution();
		// Null means no order action qualifies: the form is suppressed and success returned before
		// discounts, rules and the parent load run.
		if (oaList == null)
		{
			ioIsToPromptForm.value = false;
			_log.debug("@@@ DistributePaymentsImpl.load: found oaList null, set ioIsToPromptForm=false and return success");
			return ErrorCode.successCN;
		}

		loadAdditionalInfoFromActivityOAs( oaList );

		// Covers every order action in the order, not only those distributed; a failure here stops
		// load with that status.
		ErrorCode status = DiscountServices.populateDiscountedServicesAndBOForFulfillmentCampaign(getAllOrderActionsInOrder());
		if (status != ErrorCode.successCN) {
			_log.debug("@@@ DistributePaymentsImpl.load: error code returned from call to DiscountServices.populateDiscountedServicesAndBOForFulfillmentCampaign:returning");
			return status;
		}

		// Initiation-stage rules are skipped for cancel orders.
		if (isRulesAllowed())
		{
			RulesImplementationImpl.runEPCRules(
					this.getSynchronizedProcessObjects(),
					this.getorderActionRef().getOrderUnitIdVal(),
					this.getitemTypes(),
					this.getrelationRoles(),
					this.getassociationTypes(),
					ValidationStageTP.INITIATION);
		}
		// The parent's status is what load returns; the default-payer and plan-type steps below do
		// not change it.
		ErrorCode retvalue = super.load(ioIsToPromptForm);
		OmOrderActionImpl oai = (OmOrderActionImpl)getorderActionRef();
		// Automatic troubleshooting order actions never show the form, whatever the parent
		// decided.
		if(oai.isTroubleShootingAutomaticActivityOA())
		    ioIsToPromptForm.value = false;

		HashMap charges4Distribution = getCharges4Distribution();
		// Default payers are filled after the parent load so they apply to the charges it built.
		ChargeDistributionService.getInstance().populateDefaultPayers(charges4Distribution);

		setPlanTypeToSDO();
		_log.debug("<=== Exit DistributePaymentsImpl ==>  load");
		return retvalue;
	}

	@Override
	public ErrorCode save(ActivityCompletionStatusHolder oCompletionStatus)
	{
		_log.debug("===> Enter DistributePaymentsImpl ==>  save");
		ErrorCode retCode = ErrorCode.successCN;
		// With no order action to distribute, each synchronized order action's step is marked
		// successful and save ends without the parent save; the first failing status is returned.
		if (this.getOrderActions4Distribution() == null)
		{
			List<OmOrderAction> oaList = getSynchronizedProcessObjects();
			for (OmOrderAction oa : oaList)
			{
				ErrorCode status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN)
				{
					return status;
				}
			}
			return ErrorCode.successCN;
		}
		// The parent save runs first; the steps below depend on its result.
		retCode = super.save(oCompletionStatus);
		if (retCode != ErrorCode.successCN)
		{
			_log.debug("@@@ DistributePaymentsImpl.save: error code returned from call super.save:returning");
			return retCode;
		}
		// Kept across the order-action loop: the one-time-charge lookup assigns it
		// unconditionally, while the recurring, IP one-time and deposit lookups fill it only while
		// it is empty.
		String immediatePaymentbarId = null;

		List<OmOrderAction> oaList = getAllOrderActionsInOrder();
		// Nothing to distribute: the activity and every order action step are marked successful.
		if (this.getCharges4Distribution() == null)
		{
			oCompletionStatus.value = ActivityCompletionStatusTP.Success;
			for (OmOrderAction oa : oaList)
			{
				ErrorCode status = setSyncStepCompletionStatus(oa.getOrderUnitIdVal(), ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN)
				{
					_log.debug("@@@ DistributePaymentsImpl.save: error code returned from call to setSyncStepCompletionStatus:returning");
					return status;
				}
			}
			_log.debug("@@@ DistributePaymentsImpl.save: getCharges4Distribution()==null:returning success");
			return ErrorCode.successCN;
		}

		HashMap charges4Distribution = this.getCharges4Distribution();

		for (OmOrderAction oa : oaList)
		{
			String oaId = oa.getOrderUnitIdVal();
			OrderActionChargesDistribution oacd = (OrderActionChargesDistribution) charges4Distribution.get(oaId);
			if(null != oacd){
				// One-time charges tied to immediate-payment price plans; their flags are saved
				// after the recurring-charge BAR check.
				Map<String, BillingChargeDistributionPHD> ocsMap = ((OrderActionChargesDistributionPHD) oacd).getImmediatePaymentPPRelatedOCsMap();
				BillingChargeDistributionPHD bcdOC = (BillingChargeDistributionPHD) oacd.getAllOCs();
				if(null != bcdOC){
					// Flags are written before getImmediatePaymentBARID runs, because that lookup
					// reads the paymentdone flag set here.
					saveChargeAttributes(bcdOC);
					immediatePaymentbarId = getImmediatePaymentBARID(bcdOC);
				}
				if(null != oacd.getRecurringCharges()){
					for (Iterator it = oacd.getRecurringCharges().values().iterator(); it.hasNext();){
						BillingChargeDistributionPHD bcdRC = (BillingChargeDistributionPHD) it.next();
						saveChargeAttributes(bcdRC);
						if (ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentbarId)) {
							immediatePaymentbarId = getImmediatePaymentBARID(bcdRC);
						}
					}
					String currentOA = this.getOrderActionIdVal();
					// The three BAR maps are reset per order action, so the discount check
					// compares only the current order action's active price plans.
					this.mapOfDiscountRCs = new HashMap<String, String>();
					this.discountRCsHavingDifferntBANsMap = new HashMap<String, String>();
					this.mapOfMainRCs = new HashMap<String, String>();
					List<ApPricePlanImpl> ppList = oacd.getOrderAction().getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
					for (ApPricePlanImpl apPricePlan : ppList) {
						if(null != apPricePlan){
							List<ApChargeInfoImpl> chargeList = apPricePlan.getChargeInfos();
							for (ApChargeInfoImpl apChargeInfo : chargeList) {
								// Cancelled (CE) charge infos and non-recurring charges are left
								// out.
								if (null != apChargeInfo && !(APStatusTP.CE.getCode().equals(apChargeInfo.getItemStatusVal().toString()))
										&& apChargeInfo.getChargeTypeVal().equals(ChargeCodeTypeTP.Recurring))
								{
									Double actualChargeAmt = apChargeInfo.getActualPriceVal();
									// A negative amount added by this activity's order action
									// counts as a discount, any positive amount as a main charge,
									// and zero is ignored; for example -5 from another order
									// action is skipped while 10 from any order action goes to the
									// main map.
									if (actualChargeAmt < 0 && apChargeInfo.getOrderActionIdVal().equals(currentOA))
									{
										this.populateDicountRCMap(apChargeInfo, apPricePlan);
									}
									else if (actualChargeAmt > 0) {
										this.populateMainRCMap(apChargeInfo, apPricePlan);
									}
								}
							}
						}
					}
					// Both holders start null and are filled only when a mismatch is found, to
					// feed the message.
					StringHolder discountedPPBarId = new StringHolder(); 
					StringHolder mainPPBarId = new StringHolder(); 
					mainPPBarId.value = null;
					discountedPPBarId.value = null;
					boolean isValid  = this.isBarForDiscountSameAsMainPP(discountedPPBarId, mainPPBarId);
					// On a mismatch save stops at once with an error, before the payment detail,
					// attributes and later order actions are handled.
					if(!isValid){
						IlMessage msg = new IlMessage(MsgImpl.BarIdMismatchCN, discountedPPBarId.value, mainPPBarId.value);
						IlSession.getSession().getMessageStack().push(msg);
						retCode = ErrorCode.errorCN;
						return retCode;
					}
				}
				for (BillingChargeDistributionPHD billingChageDistribution : ocsMap.values()) {
					saveChargeAttributes(billingChageDistribution);
					if (ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentbarId)) {
						immediatePaymentbarId = getImmediatePaymentBARID(billingChageDistribution);
					}
				}
				// Deposit charges are the last source; the default lookup returns "", so only an
				// overriding subclass can supply a BAR here.
				if(ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentbarId)){
					_log.debug("DistributePaymentsImpl.save --> immediatePaymentBarId is null. Trying to get from Deposit Charges");
					OrderActionChargesDistribution orderActionChargesDistribution = (OrderActionChargesDistribution) charges4Distribution.get(oaId);
					immediatePaymentbarId = getImmediatePaymentBARIDFromDeposit(orderActionChargesDistribution);
					if(Utils.isNullOrEmpty(immediatePaymentbarId)){
						_log.debug("DistributePaymentsImpl.save --> immediatePaymentBarId cannot be retrieved from Deposit charges. No Entry in X_TBPAYMENT_DETAILS");
					}
				}
				// Hook for subclasses, called once per distributed order action.
				saveAdditionalImmediateCharges(oacd);
				// getPaymentDetails may already have created or updated the record under the same
				// key; the held object is swapped only when it differs and its state is present
				// and not "new".
				if(this.paymentDetailsObj != null){
					_log.error("Defect7158: DistributePaymentsImpl.save paymentDetailsObj is not null. " + Thread.currentThread().getId());
					PaymentDetail oldPay = this.paymentDetailsObj;
					PaymentDetail newPay = getPaymentDetails(oaId, immediatePaymentbarId);
					//An already stored payment detail that differs from the current one is replaced.
					if(!oldPay.equals(newPay) && oldPay.getState() != null && !"new".equals(oldPay.getState().toString())){
						_log.error("Defect7158: DistributePaymentsImpl.save :Removing oldPayer. " + Thread.currentThread().getId());
						oldPay.remove();
						this.paymentDetailsObj = newPay;
					}
				}else{
					if(!Utils.isNullOrEmpty(immediatePaymentbarId)) {
						_log.error("Defect7158: DistributePaymentsImpl.save: Creating PaymentDetails object: FA: " +  immediatePaymentbarId + " : " + Thread.currentThread().getId());
					}else {
						_log.error("Defect7158: DistributePaymentsImpl.save: FA is null : " + Thread.currentThread().getId());
					}
					// With no held object the record is fetched or created; it is null when no BAR
					// was found and no record exists.
					this.paymentDetailsObj = getPaymentDetails(oaId, immediatePaymentbarId);
				}

				//set immediate Payment Bar id as accountId to Order action
				if (!ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentbarId)) {
					// The BAR id must be numeric; a non-numeric value throws NumberFormatException
					// here.
					Long accountId = Long.valueOf(immediatePaymentbarId).longValue();
					((OmOrderActionImpl) oa).setAccountId(accountId);
				}

				// RC-in-advance and deposit attributes are written per order action after its
				// payment detail.
				saveRcInAdvanceDetails(oa);

			}
		}

		if (this.getAttrbutesToSave() != null)
		{
			// The list stored under "payments" is persisted against the order id.
			List<PaymentInfoIntermediate> paymentInfos = (List<PaymentInfoIntermediate>)  this.getAttrbutesToSave().get("payments");
			if(Utils.isNotEmpty(paymentInfos)) {
				savePaymentInfos(paymentInfos);
			}
		}
		// Order actions left out of distribution are marked complete only after all charges are
		// handled.
		retCode = completeNonSubscriberOAs();
		if (retCode != ErrorCode.successCN)
		{
			_log.debug("@@@ DistributePaymentsImpl.save: error code returned from call completeNonSubscriberOAs() :returning");
			return retCode;
		}

		//the flag is_first_quotation is reset to "N" once an immediate payment BAR is known.
		if(!ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentbarId)){
			for (OmOrderAction oa : oaList)
			{
				DynOrderingAtr isFirstQuotationAtr = ((OmOrderActionImpl) oa).getDynAtrByName(OmDYNAtrNameImplTP.IS_FIRST_QUOTATION);
				if(isFirstQuotationAtr != null) {
					isFirstQuotationAtr.setAtrValue("N");
				}
			}
		}

		//Remove the IP payers of price plans whose charges were not paid.
		updateAPCustomerRef(this.getOrderActions4Distribution());
		// Final check on this activity's payment record: one that exists without an account id
		// turns the result into an error, though the changes above stay.
		OmOrderActionImpl oa = (OmOrderActionImpl)getOrderAction();
		String pk = UtilsImpl.getInstance().getPKForPaymentDetails(oa);
		PaymentDetail pd = PaymentDetail.searchByKey(pk);
		if(null != pd && null == pd.getACCOUNTID()){
			_log.error("Defect7158: DistributePaymentsImpl.save: AccountId is null: " + Thread.currentThread().getId());
			IlMessage msg = new IlMessage(MsgImpl.InternalErrorExceptionCN);
			IlSession.getSession().getMESSAGE_STACK().push(msg);
			retCode = ErrorCode.errorCN;
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  save");
		return retCode;
	}

	/**
	 * Every assigned payer overwrites the entry, so the last payer's BAR wins; for example payers
	 * with BANs 1 then 2 leave additionalOfferItemId mapped to 2.
	 */
	public void populateMainRCMap(ApChargeInfoImpl apChargeInfo , ApPricePlanImpl apPricePlan) {
		String additionalOfferItemId = apChargeInfo.getm_additionalOfferItemId();
		List<ApPayerReference> payerList = apPricePlan.getAssignedPayers();
		for( ApPayerReference payer : payerList){
			String barId = payer.getBanVal();
			this.mapOfMainRCs.put(additionalOfferItemId, barId);
		}
	}
	/**
	 * Keeps the first non-null BAR and one later differing BAR per base offer item; for payers B1,
	 * B1, B2, B3 the discount map holds B1, the second map B2, and B3 is dropped. An empty BAR is
	 * logged but still stored.
	 */
	public void populateDicountRCMap(ApChargeInfoImpl apChargeInfo, ApPricePlanImpl apPricePlan) {
		String baseOfferItemId = apChargeInfo.getm_baseOfferItemId();
		String ap_id = apChargeInfo.getAPIdVal();
		List<ApPayerReference> payerList = apPricePlan.getAssignedPayers();
		if(payerList != null && !payerList.isEmpty()) {
			for( ApPayerReference payer : payerList){
				String barId = payer.getBanVal();
				if(barId == null || barId.isEmpty())
					_log.info("For BaseOfferItem : " + baseOfferItemId + "BarId is null or empty" + "and ChargeInfo.Ap_id : " + ap_id);
				if(mapOfDiscountRCs.get(baseOfferItemId) == null && barId != null){
					this.mapOfDiscountRCs.put(baseOfferItemId, barId);
				}else if (barId != null && discountRCsHavingDifferntBANsMap.get(baseOfferItemId) == null && !barId.equals(
						mapOfDiscountRCs.get(baseOfferItemId))){
					this.discountRCsHavingDifferntBANsMap.put(baseOfferItemId, barId);
				}
			}
		}
		else
			_log.info("For BaseOfferItem : " + baseOfferItemId + "Payer is null or empty" + "and ChargeInfo.Ap_id : " + ap_id);
	}

	/**
	 * Plan types come from all order actions in the order; an empty result is only logged and the
	 * data info array is left as it was.
	 */
	protected void setPlanTypeToSDO()
	{
		List<OrderActionDataInfo> oaDataInfoList;
		List<OmOrderAction> allOAs = getAllOrderActionsInOrder();
		oaDataInfoList = ActivityServicesImpl.getInst().setPlanTypeToOaDataInfoList( allOAs );

		if(!oaDataInfoList.isEmpty() )
			setmOADataInfo( (OrderActionDataInfo[])oaDataInfoList.toArray(new OrderActionDataInfo[oaDataInfoList.size()]) );
		else
			_log.error("ERROR - DynAtr Plan_Type was not found!!!");
	}

	/**
	 * Returns the distribution's charge-to id when any related charge info has paymentdone "Y"
	 * (any case), otherwise null; the break only leaves the inner loop, but later items can only
	 * set the same value again.
	 */
	private String getImmediatePaymentBARID(
			BillingChargeDistribution bcd) {
		String immediatePaymentBarId = null;
		if(null != bcd){
			List<? extends ApItem> relatedItemsList = bcd.getRelatedItems();
			Set chargeInfoSet = null;
			for (ApItem apItem : relatedItemsList) {
				chargeInfoSet = apItem.getChargeInfos();
				if(chargeInfoSet != null){
					ApChargeInfoImpl apChargeInfo = null;
					for (Object chargeInfo : chargeInfoSet) {
						apChargeInfo = (ApChargeInfoImpl) chargeInfo;
						//Assuming that All the immediate payers will always have same barid
						if( "Y".equalsIgnoreCase(apChargeInfo.getm_paymentdone())){
							immediatePaymentBarId = bcd.getChargeToID();
						}
						if(!ActivityServicesImpl.isStringNullOrEmpty(immediatePaymentBarId)){
							break;
						}
					}
				}
			}
		}
		return immediatePaymentBarId;
	}

	/**
	 * The record key comes from this activity's order action, while oaID only picks the
	 * payment-method entry in attrbutesToSave. With a BAR the record is created if missing and
	 * gets BAR, account id, current deposit date and order id; without one only an existing
	 * record's methods are updated, and null is returned if none exists. Absent map entries set
	 * both methods to null.
	 */
	public PaymentDetail getPaymentDetails(String oaID,String barId) {
		_log.debug("===> Enter DistributePaymentsImpl ==>  getPaymentDetails");
		PaymentDetail paymentDetail = null;
		String key = oaID;
		String deliveryMethod = null, paymentMethod = null;
		Map<String, String> paymentMap = null;
		OmOrderActionImpl orderAction = (OmOrderActionImpl)getorderActionRef();
		UtilsImpl utilInstance = UtilsImpl.getInstance();
		String pk = utilInstance.getPKForPaymentDetails(orderAction);
		paymentDetail = PaymentDetail.searchByKey(pk);
		if(!ActivityServicesImpl.isStringNullOrEmpty(barId)){
			if(null == paymentDetail){
				paymentDetail = PaymentDetail.createPaymentDetailObj(pk);
			}
			paymentDetail.setBILLINGARRANGEMENTID(Long.parseLong(barId));
			paymentDetail.setACCOUNTID(Long.parseLong(barId));
			paymentDetail.setDEPOSITDATE(new Timestamp(new Date().getTime()));
			paymentDetail.setORDER_ID(orderAction.getorder().getId());
			if(null != attrbutesToSave && attrbutesToSave.containsKey(key)){
				paymentMap = (Map<String, String>)attrbutesToSave.get(key);
				deliveryMethod = paymentMap.get("PAYMENTDELIVERYMETHOD");
				paymentMethod = paymentMap.get("PAYMENT_METHOD");
			}
			paymentDetail.setPAYMENTDELIVERYMETHOD(deliveryMethod);
			paymentDetail.setPAYMENTMETHOD(paymentMethod);

		}else if(null != paymentDetail){
			if(null != attrbutesToSave && attrbutesToSave.containsKey(key)){
				paymentMap = (Map<String, String>)attrbutesToSave.get(key);
				deliveryMethod = paymentMap.get("PAYMENTDELIVERYMETHOD");
				paymentMethod = paymentMap.get("PAYMENT_METHOD");
			}
			paymentDetail.setPAYMENTDELIVERYMETHOD(deliveryMethod);
			paymentDetail.setPAYMENTMETHOD(paymentMethod);
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  getPaymentDetails");
		return paymentDetail;
	}

	public void saveChargeAttributes(
			BillingChargeDistribution bcd) {
		_log.debug("===> Enter DistributePaymentsImpl ==>  saveChargeAttributes");
		Set chargeInfoSet = null;
		StringBuffer key = null;
		Map attributeMap = null;
		if(null != bcd){
			List<? extends ApItem> relatedItemsList = bcd.getRelatedItems();
			attributeMap = getAttrbutesToSave();
			if(attributeMap != null){
				for (ApItem apItem : relatedItemsList) {
					chargeInfoSet = apItem.getChargeInfos();
					if(chargeInfoSet != null){
						ApChargeInfoImpl apChargeInfo = null;
						for (Object chargeInfo : chargeInfoSet) {
							apChargeInfo = (ApChargeInfoImpl) chargeInfo;
							// Key is the AP id and version joined by "_", for example AP "123"
							// version "2" gives "123_2"; charges with no entry are set to "N".
							key = new StringBuffer(apChargeInfo.getAPIdVal()).append("_").append(apChargeInfo.getVersionIdVal());
							if(attributeMap.containsKey(key.toString())){
								apChargeInfo.setm_paymentdone((String)attributeMap.get(key.toString()));
							}else{
								apChargeInfo.setm_paymentdone("N");
							}

							/* For the first installment charge, the paymentdone flag is also copied to the
							 * FIRST_INSTALLMENT_IMMEDIATE attribute of the parent GEN_EQUIPMENT item. */
							try {
								// A null or non-numeric installment sequence throws
								// NumberFormatException, which is logged and skipped so the loop
								// continues.
								if(Integer.parseInt(apChargeInfo.getm_installmentSeqNo()) == 1 && null != apItem.getParent().getAttribute("FIRST_INSTALLMENT_IMMEDIATE")) {
									if("GEN_EQUIPMENT".equals(apItem.getParent().getCatalogItem().getCaptionVal())) {									
										apItem.getParent().setAttribute("FIRST_INSTALLMENT_IMMEDIATE",apChargeInfo.getm_paymentdone());
									}
								}
							}catch(NumberFormatException nfe) {
								if(_log.canLogInfo()) {
									_log.info("==>DistributePaymentsImpl saveChargeAttributes =>wrong value recived from DB for installment sequence number is" + apChargeInfo.getm_installmentSeqNo());
								}
							}
						}
					}
				}
			}
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  saveChargeAttributes");
	}

	public Map getAttrbutesToSave() {
		return attrbutesToSave;
	}

	public void setAttrbutesToSave(Map attrbutesToSave) {
		this.attrbutesToSave = attrbutesToSave;
	}

	/**
	 *  Make sure that non-subscriber OAs are set to compeleted
	 * @return status
	 */
	public ErrorCode completeNonSubscriberOAs()
	{
		// Every order action in the order that is not being distributed is marked successful; when
		// the distribution list is null all of them are. The first failing status is returned.
		_log.debug("===> Enter DistributePaymentsImpl ==>  completeNonSubscriberOAs");

		if (orderActions4Distribution == null)
		{
			orderActions4Distribution = this.getOrderActions4Distribution();
		}

		List<String> oaIds = new ArrayList<String>();
		if (orderActions4Distribution != null)
		{
			for (OmOrderAction oa : orderActions4Distribution)
			{
				oaIds.add(oa.getOrderUnitIdVal());
			}
		}
		List<OmOrderAction> allOasInOrder = getAllOrderActionsInOrder();
		for (OmOrderAction oa : allOasInOrder)
		{
			String oaid = oa.getOrderUnitIdVal();
			if (!oaIds.contains(oaid))
			{
				ErrorCode status = this.setSyncStepCompletionStatus(oaid, ActivityCompletionStatusTP.Success);
				if (status != ErrorCode.successCN)
				{
					_log.debug("@@@ DistributePaymentsImpl.completeNonSubscriberOAs: error code returned from call setSyncStepCompletionStatus() :returning");
					return status;
				}
			}
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  completeNonSubscriberOAs");
		return ErrorCode.successCN;
	}

	/**
	 * Null charges pass without rules; a failed validateAndResolve returns an error before payment
	 * checks and rules run.
	 */
	public ErrorCode check() {
		_log.debug("===> Enter DistributePaymentsImpl ==>  check");
		if (this.getCharges4Distribution() == null)
		{
			_log.debug("@@@ DistributePaymentsImpl.check: call getCharges4Distribution() returned null :returning success");
			return ErrorCode.successCN;
		}

		boolean isValid = true;
		isValid = ChargeDistributionService.getInstance().validateAndResolve(this.getCharges4Distribution());
		if(!isValid )
		{
			_log.debug("@@@ DistributePaymentsImpl.check: call ChargeDistributionService.validateAndResolve() returned false :returning error");
			return ErrorCode.errorCN;
		}

		ErrorCode returnCode = ErrorCode.successCN;
		// Payment ids are checked only on the "SS" channel; its result is what check returns,
		// since the completion rules' outcome is not folded in.
		if(("SS".equalsIgnoreCase(IlSession.getSession().getSalesChannel())) )
		{
			returnCode = performAmssValidations();
		}
		if (isRulesAllowed())
		{
			RulesImplementationImpl.runEPCRules(
					this.getSynchronizedProcessObjects(),
					this.getorderActionRef().getOrderUnitIdVal(),
					this.getitemTypes(),
					this.getrelationRoles(),
					this.getassociationTypes(),
					ValidationStageTP.COMPLETION);
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  check");
		return returnCode;
	}

	/**
	 * True only in "Embedded" working mode when the user lacks the AuthUserImmediatePM special
	 * role.
	 */
	protected boolean isvalidateAndResolveRequired() {

		boolean isRequired = false;

		isRequired = Ilinitializer.getorderingWorkingMode().equals("Embedded") && 
				!ActivityServicesImpl.isSpecialRole("AuthUserImmediatePM");

		return isRequired;
	}

	/**
	 * Un-waives the immediate-payment charges before the immediate payers are removed.
	 */
	@Override
	public ErrorCode removeImmediatePayers(OmOrderAction orderAction) {

		_log.debug("===> Enter DistributePaymentsImpl ==>  removeImmediatePayers");

		// Unwaiving runs on the activity's own order action, not the argument, and before the
		// parent removes the IP payers, since it finds charges through those payers.
		waiveUnwaiveIPCharges(getOrderAction(), false);

		ErrorCode errorCode = super.removeImmediatePayers( orderAction );


		_log.debug("<=== Exit DistributePaymentsImpl ==>  removeImmediatePayers");

		return errorCode;
	}

	/**
	 * Two passes: one-time charges not tied to a price plan are handled when the item's IP payer
	 * belongs to the same order action and item, and each price plan's one-time charges when the
	 * plan has its own IP payer. Waiving overwrites any override, while unwaiving touches only
	 * charges whose reason is ImmediatelyPayment, so other overrides stay.
	 */
	public void waiveUnwaiveIPCharges(OmOrderAction orderAction, boolean waive) {

		_log.debug("===> Enter DistributePaymentsImpl ==>  waiveUnwaiveIPCharges");

		ApItem item = orderAction.getAPITEM_RELVal();

		List<ApChargeInfo> allChargeInfos = new ArrayList<ApChargeInfo>();

		List<ApChargeInfo> notRelatedCharges = new ArrayList<ApChargeInfo>();

		List<ApPricePlan> pricePlans = new ArrayList<ApPricePlan>();

		// Fills the three lists passed in with the order action's charges, unrelated charges and
		// price plans.
		item.getService_Pricing().getAllChargeInfosAndPricePlansByOA( allChargeInfos, notRelatedCharges, pricePlans, orderAction );

		ApPayerReference mainPayer = item.getAssignedPayer( PayingPurposeTPPHD.IP );

		if ( null != mainPayer && mainPayer.getpayingPurposeVal() == PayingPurposeTPPHD.IP &&
				mainPayer.getOrderActionIdVal().equals(item.getOrderActionIdVal()) &&
				mainPayer.getItemVal().getAPId().equals(item.getAPId()) ) {

			for (ApChargeInfo apChargeInfo : notRelatedCharges)
			{
				if ( ChargeCodeTypeTP.OneTime == apChargeInfo.getChargeTypeVal() ) {

					if (waive)
						waiveIPCharge(apChargeInfo);
					else if (null != apChargeInfo.getOverrideReasonVal() && OverrideReasonImplTP.ImmediatelyPayment.getCode().equals(apChargeInfo.getOverrideReasonVal().getCode()) ) {
						unwaiveIPCharge(apChargeInfo);
					}
				}
			}
		}

		for (ApPricePlan apPricePlan : pricePlans) {

			ApPayerReference payer = apPricePlan.getAssignedPayer( PayingPurposeTPPHD.IP );

			if ( null != payer && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP &&
					payer.getOrderActionIdVal().equals(apPricePlan.getOrderActionIdVal()) &&
					payer.getItemVal().getAPId().equals(apPricePlan.getAPId()) ) {

				List<ApChargeInfo> chargeInfos = apPricePlan.getChargeInfos();

				for (ApChargeInfo apChargeInfo : chargeInfos)
				{
					if ( ChargeCodeTypeTP.OneTime == apChargeInfo.getChargeTypeVal() ) {

						if (waive)
							waiveIPCharge(apChargeInfo);

						else if (null != apChargeInfo.getOverrideReasonVal() && OverrideReasonImplTP.ImmediatelyPayment.getCode().equals(apChargeInfo.getOverrideReasonVal().getCode()) )
							unwaiveIPCharge(apChargeInfo);

					}
				}
			}
		}

		_log.debug("<=== Exit DistributePaymentsImpl ==>  waiveUnwaiveIPCharges");
	}

	/**
	 *  Return list of order actions that need to be distributed, skipping non-subscriber,
	 *  non-finance prepaid, prepaid standalone sale and BAN-less postpaid ones. The result is cached.
	 */
	@Override
	public List<OmOrderAction> getOrderActions4Distribution()
	{
		_log.debug("===> Enter DistributePaymentsImpl ==>  getOrderActions4Distribution");
		List<OmOrderAction> oaRetList = null;

		// Cached result is returned as is; the filtering below runs only while the cache is null.
		if (orderActions4Distribution != null)
			return orderActions4Distribution;

		List<OmOrderAction> oaList = super.getOrderActions4Distribution();
		for (OmOrderAction oa : oaList)
		{
			ApItem product = oa.getAPITEM_REL();

			String customerId = oa.getCustomerIdVal();
			String rootCustomerID = oa.getorder().getrootCustomerIdVal();
			MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomer.GetCustomerByIDs(customerId,rootCustomerID,null,null);
			// An order action whose customer cannot be found is never filtered out.
			if(customer != null){
				boolean  prepaidCustomer = customer.isPrepaidAnonymousVal();
				MlPayer defaultPostpaid = customer.getDefaultPayerAsPerLOB((ApTechImpl)product);

				// Skips non-subscriber products, non-finance prepaid order actions, prepaid
				// standalone sales, and postpaid customers whose default payer for the LOB has no
				// BAN.
				if(product.isBelongToGroup("Nonsubscriber") || ActivityServicesImpl.getInst().isNonFinancePrepaidOA(oa) || 
						ActivityServicesImpl.getInst().isStandaloneSaleForPrepaidCustomer(oa.getAPITEM_RELVal()) || 
						(!prepaidCustomer && null != defaultPostpaid && Utils.isNullOrEmpty(defaultPostpaid.getBanVal()))
						){
					continue;
				}

			}

			// The list is created lazily, so the result is null, not empty, when every order
			// action is skipped.
			if (oaRetList == null)
				oaRetList = new ArrayList<OmOrderAction>();
			oaRetList.add(oa);
		}
		this.orderActions4Distribution = oaRetList;

		_log.debug("<=== Exit DistributePaymentsImpl ==>  getOrderActions4Distribution");
		return oaRetList;
	}

	public List<OmOrderAction> getAllOrderActionsInOrder() {
		_log.debug("===> Enter DistributePaymentsImpl ==>  getAllOrderActionsInOrder");
		// Falls back to a one-element list holding this activity's order action when no
		// synchronized process objects exist.
		List<OmOrderAction> oaList = this.getSynchronizedProcessObjects();
		if(oaList == null || oaList.isEmpty()){
			OmOrderAction omOrderAction = this.getorderActionRef();
			oaList = new ArrayList<OmOrderAction>();
			oaList.add(omOrderAction);
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  getAllOrderActionsInOrder");
		return oaList;
	}


	/**
	 * Uses the first distributed order action's customer; the root id is passed as null when it
	 * equals the customer id, and "" is returned when no customer is found.
	 */
	private String getCustomerAccountType() {
		_log.debug("===> Enter DistributePaymentsImpl ==>  getCustomerAccountType");
		MlCustomer customer = null;
		String strAccountType = "";
		if (this.getOrderActions4Distribution() != null)
			if (this.getOrderActions4Distribution().get(0) != null)
			{
				OmOrderAction omOrderAction = this.getOrderActions4Distribution().get(0);
				String customerID = omOrderAction.getCustomerIdVal();
				String rootCustomerID = this
						.getOrderAction().getorder()
						.getrootCustomerIdVal();
				if (customerID.equals(rootCustomerID))
					rootCustomerID = null;
				customer = MlCustomer.GetCustomerByIDs(customerID,
						rootCustomerID,null,null);
				if (customer != null)
					strAccountType = customer.getCustomerAccountTypeVal();
			}

		_log.debug("<=== Exit DistributePaymentsImpl ==>  getCustomerAccountType");
		return strAccountType;
	}

	public ErrorCode performAmssValidations()
	{
		_log.debug("===> Enter DistributePaymentsImpl ==>  performAmssValidations");
		ErrorCode returnCode = ErrorCode.successCN;
		BooleanValHolder oPaymentIsValidH = new BooleanValHolder();
		// Every payment id is checked, so all invalid ids are reported, each as its own message;
		// the same holder is reused for each call.
		for (Long paymentId : getAllPaymentIdsToValidate())
		{
			try
			{
				ErrorCode status = ArInterfacePHDImpl.getArInstancePHDImpl().findPaymentByPaymentIdService(paymentId,
						oPaymentIsValidH);
				// A payment passes only when the lookup succeeds and the flag is not _0; any
				// exception also marks it invalid.
				if (status == ErrorCode.successCN && (oPaymentIsValidH.value != BooleanValTP._0))
				{
					//if successful, do nothing
				}
				else
				{
					IlMessage msg = new IlMessage(MsgImpl.INVALID_PAYMENT_ID, paymentId);
					IlSession.getSession().getMessageStack().push(msg);
					returnCode = ErrorCode.errorCN;
				}

			} catch (Exception e)
			{
				IlMessage msg = new IlMessage(
						MsgImpl.INVALID_PAYMENT_ID, paymentId);
				IlSession.getSession().getMessageStack().push(msg);
				_log.debug("@@@ DistributePaymentsImpl.performAmssValidations: exception occured '"+ e.getMessage() + "' :returning errorcode");
				returnCode = ErrorCode.errorCN;
			}
		}

		_log.debug("<=== Exit DistributePaymentsImpl ==>  performAmssValidations");
		return returnCode;
	}

	/**
	 * extracts payment ids from all charge distributions
	 */
	private List<Long> getAllPaymentIdsToValidate()
	{
		// Collects ids from every order action's distribution, keeping duplicates; callers must
		// ensure getCharges4Distribution is non-null.
		_log.debug("===> Enter DistributePaymentsImpl ==>  getAllPaymentIdsToValidate");
		List<Long> oPmtIdsToValidate = new ArrayList<Long>();
		OrderActionChargesDistributionImpl oacd;
		for (Iterator it = this.getCharges4Distribution().values().iterator(); it.hasNext(); )
		{
			oacd = (OrderActionChargesDistributionImpl) it.next();
			long[] paymentIds = oacd.getPaymentIds();
			if (paymentIds != null && paymentIds.length != 0)
			{
				for (long paymentId : paymentIds)
				{
					oPmtIdsToValidate.add(paymentId);
				}
			}
		}

		_log.debug("<=== Exit DistributePaymentsImpl ==>  getAllPaymentIdsToValidate");
		return oPmtIdsToValidate;
	}

	public boolean isRulesAllowed()
	{
		_log.debug("===> Enter DistributePaymentsImpl ==>  isRulesAllowed");
		// Skip the rules execution in case of cancel order.

		boolean isCancel = ((Object) getOrderAction().isCancel()).equals(BooleanValTP.TRUE);
		// Rules are skipped only when the order action's cancel flag equals BooleanValTP.TRUE.
		if (isCancel){
			_log.debug("<=== Exit DistributePaymentsImpl ==>  isRulesAllowed : returning false");
			return false;
		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  isRulesAllowed : returning true");
		return true;
	}

	//Initialize the process object with default values required
	@Override
	public ErrorCode setRulesAttributeHook()
	{
		// On parent success the rules inputs are set: catalog item types, no one-level subtree,
		// association types, an empty role list and optional items created. On failure or
		// exception an error message is pushed and errorCN returned.
		_log.debug("===> Enter DistributePaymentsImpl ==>  setRulesAttributeHook");
		ErrorCode retStatus = null;
		try {
			retStatus = super.setRulesAttributeHook();
			if ( retStatus == ErrorCode.successCN) {
				//retrieve the activity Type from catalog Items
				List<CatalogItemTypeTP.CatalogItemType> catalogItemsType = ActivityServicesImpl.retrieveCatalogItemsType();
				setItemTypesVal(catalogItemsType);

				//set the oneLevelSubTree attribute 
				setOneLevelSubTreeVal(false);

				//retrieve the association types
				List<AssociationTypeTP.AssociationType> assTypes = ActivityServicesImpl.retrieveAssociationType();
				setassociationTypes(assTypes);

				setRelationRolesVal(new TypedList(RoleTP.Role.class));
				setcreateOptionalItems(BooleanValTP.TRUE);

			}
			else {
				IlSession.getSession().getMESSAGE_STACKVal().push(381, new TypedList(String.class), null, null, null, null, 0);
				return ErrorCode.errorCN;
			}
		}catch (Exception e) {
			IlMessage msg = new IlMessage(3009, e, true);
			IlSession.getSession().getMessageStack().push(msg);
			_log.debug("@@@ DistributePaymentsImpl.performAmssValidations: exception occured '"+ e.getMessage() + "' :returning errorcode");
			return ErrorCode.errorCN;

		}
		_log.debug("<=== Exit DistributePaymentsImpl ==>  setRulesAttributeHook");
		return ErrorCode.successCN;
	}

	//Hook for subclasses; does nothing by default.
	protected void loadAdditionalInfoFromActivityOAs( List<OmOrderAction> iOa4DistributionList ) {
	}	

	/**
	 * Empty default hook called per order action during save.
	 */
	protected void saveAdditionalImmediateCharges(OrderActionChargesDistribution oacd) {

	}

	/**
	 * Reads "<oaId>__<attrCode>" entries: the RC month count, its sequence and the RC paid flag,
	 * each added or updated as a dynamic attribute on the order action. The sequence and paid flag
	 * are handled only when a month count is present.
	 */
	private void saveRcInAdvanceDetails(OmOrderAction oa) {


		Map attributesToSave = this.getAttrbutesToSave();
		if(attributesToSave != null){

			// Reading numOfMonths from map
			String numOfMonths = getAttributeValueFromMap(OmDYNAtrNameImplTP.NUM_RC.getCode(),oa.getOrderUnitIdVal(),attributesToSave);  

			if(numOfMonths != null){
				// Adding NumOfMonths to OA
				DynOrderingAtr numOfMonthsAtr = ((OmOrderActionImpl)oa).getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
				if(numOfMonthsAtr == null){

					((OmOrderActionImpl)oa). addDynAtrToContainer(OmDYNAtrNameImplTP.NUM_RC, numOfMonths);
				}
				else{
					numOfMonthsAtr.setAtrValue(numOfMonths);

				}

				// A non-numeric month count throws NumberFormatException here, which is not
				// caught.
				if(Integer.parseInt(numOfMonths)>0){
					// Reading sequence from map
					String sequence = getAttributeValueFromMap(OmDYNAtrNameImplTP.SEQUENCE.getCode(),oa.getOrderUnitIdVal(),attributesToSave);
					// Generating Default sequence to avoid NullPointer Exception
					if(sequence == null){
						// A missing sequence becomes the full month list, for example 3 gives
						// "1,2,3".
						sequence = getDefaultSequence(Integer.parseInt(numOfMonths));
					}
					// Adding sequence to OA
					DynOrderingAtr sequenceAtr = ((OmOrderActionImpl)oa).getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
					if(sequenceAtr == null){					
						((OmOrderActionImpl)oa).addDynAtrToContainer(OmDYNAtrNameImplTP.SEQUENCE, sequence);
					}
					else{
						sequenceAtr.setAtrValue(sequence);
					}
				}

				// Reading isRCPayDone from map
				String isRCPayDone = getAttributeValueFromMap(OmDYNAtrNameImplTP.IS_RC_PAY_DONE.getCode(),oa.getOrderUnitIdVal(),attributesToSave); 
				if(isRCPayDone != null){
					// Adding isRCPayDone to OA
					DynOrderingAtr isRCPayDoneAtr = ((OmOrderActionImpl)oa).getDynAtrByName(OmDYNAtrNameImplTP.IS_RC_PAY_DONE);
					if(isRCPayDoneAtr == null){
						((OmOrderActionImpl)oa). addDynAtrToContainer(OmDYNAtrNameImplTP.IS_RC_PAY_DONE, isRCPayDone);
					}
					else{
						isRCPayDoneAtr.setAtrValue(isRCPayDone);
					}
				}

			}

			// Adding the deposit payment flag to the order.
			Object isDepositPaymentDoneObj = attributesToSave.get(OmDYNAtrNameImplTP.IS_DEPOSIT_PAY_DONE.getCode());
			if (null != isDepositPaymentDoneObj) {
				boolean isDepositPaymentDone = ((Boolean) isDepositPaymentDoneObj).booleanValue();
				_log.info("DistributePaymentsImpl.saveRCInAdvanceDetails --> isDepositPaymentDoneObj is "+ isDepositPaymentDone);
				((OmOrderImpl)oa.getorder()).addDynAtrToContainer(OmDYNAtrNameImplTP.IS_DEPOSIT_PAY_DONE,
								Boolean.valueOf(isDepositPaymentDone));
			}
			else{
				_log.info("DistributePaymentsImpl.saveRCInAdvanceDetails --> isDepositPaymentDoneObj is null");
			}
		}
	}

	/**
	 * Builds 1..n joined by commas, for example 4 gives "1,2,3,4"; zero or less gives "".
	 */
	private String getDefaultSequence(int numOfMonths) {
		StringBuilder sequenceBuilder = new StringBuilder();

		for(int i=0;i<numOfMonths;i++){
			sequenceBuilder.append(i+1);
			if(i<numOfMonths-1){
				sequenceBuilder.append(",");
			}	   		
		}
		return sequenceBuilder.toString();
	}

	/**
	 * Key is the order action id, "__", then the attribute code; for order action "OA1" and code
	 * "X" it is "OA1__X". A value that is not a String throws ClassCastException.
	 */
	private String getAttributeValueFromMap(String attributeName,String oaId, Map attributesToSave) {
		StringBuilder keyBuilder = new StringBuilder(oaId);

		keyBuilder.append("__");
		keyBuilder.append(attributeName);

		return (String)attributesToSave.get(keyBuilder.toString());
	}

	/**
	 * Nothing is saved, only logged, when the order or its id cannot be obtained.
	 */
	private void savePaymentInfos(List<PaymentInfoIntermediate> paymentInfos) {
		String orderId = null;
		OmOrderHolder orderH = new OmOrderHolder();
		if(getOrder(orderH)==ErrorCode.successCN) {
			if (orderH.value!=null)	{
				orderId = orderH.value.getOrderUnitIdVal();
			}
		} 
		if (orderId==null) {
			_log.error("DistributePaymentsImpl.savePaymentInfos: order id is null for oa:" + this.getorderActionId() + " Could not save the payment information!");
			return;
		}
		PaymentInfoObj.savePaymentInfos(paymentInfos, orderId);
	}

	/**
	 * Default gives no BAR; subclasses may derive one from deposit charges.
	 */
	protected String getImmediatePaymentBARIDFromDeposit(OrderActionChargesDistribution orderActionChargesDistribution) {
		return "";
	}

	/**
	 * True when there are no discount charges. Otherwise a second BAR for a discount is checked
	 * first through getWhichBANisWrongForDiscountRC; failing that, each discount BAR must equal
	 * the main BAR under the same offer item id, and the first mismatch fills the holders. A
	 * discount with no main entry compares against null and fails, for example discount "100"
	 * against no main leaves main null. HashMap order decides which mismatch is reported.
	 */
	public boolean isBarForDiscountSameAsMainPP(StringHolder discountedPricePlanBarId , StringHolder mainPricePlanBarId ){
		boolean isValid = false;
		String wrongBanForDiscount[] = null;
		String invalidOfferID = "" ;
		int sizeofDiscountMap = this.mapOfDiscountRCs.size();
		int sizeOfdiscountRCsHavingDifferntBANs = this.discountRCsHavingDifferntBANsMap.size();   
		if(sizeofDiscountMap > 0){
			Set<String> baseOfferItemIdList = this.mapOfDiscountRCs.keySet();
			if(sizeOfdiscountRCsHavingDifferntBANs > 0){
				wrongBanForDiscount  = this.getWhichBANisWrongForDiscountRC();

			}
			if(wrongBanForDiscount == null){
				for(String baseOfferItemId : baseOfferItemIdList){
					String discountPPBarId = this.mapOfDiscountRCs.get(baseOfferItemId);
					String mainPPBarId = this.mapOfMainRCs.get(baseOfferItemId);
					if(discountPPBarId.equals(mainPPBarId)){
						isValid = true;
					}
					else{
						isValid = false;
						discountedPricePlanBarId.value = discountPPBarId;
						mainPricePlanBarId.value = mainPPBarId;
						invalidOfferID = baseOfferItemId;
						break;
					}
				}
			}
			else{
				isValid = false;
				mainPricePlanBarId.value = wrongBanForDiscount[0];
				discountedPricePlanBarId.value = wrongBanForDiscount[1];
				invalidOfferID = wrongBanForDiscount[2];
			}
			// On failure both maps are logged in full with the order id and offer item id.
			if(!isValid){
				String mainRCMap = ";MainRCMap:";
				String discountRCMap = ";DiscountRCMap:";
				if(null !=this.mapOfMainRCs.entrySet()){
					mainRCMap =  mainRCMap + this.mapOfMainRCs.entrySet().toString();
				}
				if(null !=this.mapOfDiscountRCs.entrySet()){
					discountRCMap= discountRCMap + this.mapOfDiscountRCs.entrySet().toString();
				}
				_log.error("DistributePaymentsImpl.isBarForDiscountSameAsMainPP" + "_" +  this.getOrderIdVal() +"_" + "Mismatch for" + " " + invalidOfferID  +  " - " + discountedPricePlanBarId.value + "-"  + mainPricePlanBarId.value +  mainRCMap + discountRCMap);
			}
		}
		else{
			isValid = true;       
		}
		return isValid;   	   	
	}

	/**
	 * Returns {main BAR, wrong discount BAR, offer item id}: with main "100", first "100" and
	 * second "200" it gives {"100","200",id}; with main "200" it gives {"200","100",id}. The
	 * second BAR always differs from the first, so any entry yields a result and null comes back
	 * only for an empty map.
	 */
	protected String[] getWhichBANisWrongForDiscountRC() {
		Set<String> baseOfferItemIdList = this.discountRCsHavingDifferntBANsMap.keySet();
		for(String baseOfferItemId : baseOfferItemIdList){
			String discountPPWithSecondBarId = this.discountRCsHavingDifferntBANsMap.get(baseOfferItemId);
			String mainPPBarId = this.mapOfMainRCs.get(baseOfferItemId);
			String discountPPBarId = this.mapOfDiscountRCs.get(baseOfferItemId);
			if(!discountPPWithSecondBarId.equals(mainPPBarId)){
				return new String[] {mainPPBarId, discountPPWithSecondBarId, baseOfferItemId};

			}
			else if(!discountPPBarId.equals(mainPPBarId))
				return new String[] {mainPPBarId, discountPPBarId, baseOfferItemId};

		}
		return null;
	}

	/**
	 * Uses the parent's unfiltered order actions; the last one with a known customer sets the
	 * config item, for example a wireline order action of customer type T gives "Wireline" + T +
	 * "LOB". With no match the key stays "".
	 */
	private void retreiveCustomerLOB(){
		    List<OmOrderAction> oaList = super.getOrderActions4Distribution();
			String configItem = "";
			String customerType = "";
		    for (OmOrderAction oa : oaList)
		    {
			   String customerId = oa.getCustomerIdVal();
		       MlCustomerPHDImpl customer = (MlCustomerPHDImpl)MlCustomerPHDImpl.GetCustomerByCustomerId(customerId);
			   if(customer != null){
				   
				 //Customer type used for customer-LOB mapping.
				 customerType = CustomerUtils.populateCustomerType(customerId);

		         OmOrderActionImpl oaImpl = (OmOrderActionImpl)oa;
				 if (oaImpl.isWireless())
			            configItem = "WirelessLOB";
				 else if ( oaImpl.isWirelineServiceType() )
					 configItem = "Wireline" + customerType + LOB;
				 else if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(oaImpl.getAPITEM_RELVal()))
					 configItem = "StandaloneLOB";
			   }
			}
		    setCustomerLOB(UtilsImpl.getInstance().getLOBForCustomerAndServiceType(configItem));
	}

	public void setCustomerLOB(String customerLOB) {
		this.customerLOB = customerLOB;
	}

	public String getCustomerLOB() {
		return customerLOB;
	}
	/**
	 * For each active price plan, its IP payer is removed when it belongs to that plan and none of
	 * the plan's charges is marked paid.
	 */
	private void updateAPCustomerRef(List<OmOrderAction> orderActions){
		  List pricePlans = null;
		  Iterator pricePlanIter = null;
		  for(OmOrderAction oa : orderActions){
			  pricePlans = oa.getAPITEM_RELVal().getAllPricePlans(APStatusTP.AC);
			  pricePlanIter = pricePlans.iterator();
			  while(pricePlanIter.hasNext()){
				  ApPricePlan iPricePlan = (ApPricePlan)pricePlanIter.next();
				  ApPayerReference payer = iPricePlan.getAssignedPayer(PayingPurposeTPPHD.IP);
				  if (payer != null && payer.getItemVal().getAPId().equals(iPricePlan.getAPId()) 
				        && payer.getpayingPurposeVal() == PayingPurposeTPPHD.IP 
				        && !isPaymentDoneForCharges(iPricePlan)) {
					        payer.actualRemove();
				  }
		   	  }
		  }
		   
	}
	/**
	 * True on the first charge with paymentdone exactly "Y" (case-sensitive); an empty charge list
	 * gives false.
	 */
	private boolean isPaymentDoneForCharges(ApPricePlan iPricePlan){
		List chargeInfoList = iPricePlan.getChargeInfos();
		Iterator chargeInfoIter = chargeInfoList.iterator();
		while(chargeInfoIter.hasNext()){
			ApChargeInfoImpl chargeInfoImpl = (ApChargeInfoImpl)chargeInfoIter.next();
			if("Y".equals(chargeInfoImpl.getm_paymentdone())){
			  return true;
			}
		}
		return false;
	}
	/**
	 * Returns null unless the process object is an OmOrderActionImpl; otherwise the order id, "__"
	 * and the payment-details LOB, for example order "O1" with LOB "L" gives "O1__L". The local
	 * LOB shadows the class constant.
	 */
	public String calculateCriteria(ProcessObject processObject)
	{
		if (_log.canLogDebug())_log.debug("===> Enter DistributePaymentsImpl ==> calculateCriteria()");
		String criteria = null;
		String orderId = null;
		OmOrderActionImpl iOrderAction = null;
		if (processObject != null
				&& processObject instanceof OmOrderAction)
		{
			orderId = ((OmOrderAction) processObject).getorder()
			.getOrderUnitIdVal();
			if(processObject instanceof OmOrderActionImpl){
				iOrderAction = (OmOrderActionImpl)processObject;
			}
		}
		if(iOrderAction == null)
			return criteria;
		String LOB = UtilsImpl.getInstance().getLOBForPaymentDetails(iOrderAction);

		criteria = orderId.concat("__" + LOB);
		if (_log.canLogDebug())_log.debug("<=== Exit DistributePaymentsImpl ==> calculateCriteria()");
		return criteria;
	}
}

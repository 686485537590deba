/*
 * Extends the immediate charge-and-payment service with affiliate rules for choosing which deposit
 * and equipment charges are sent. setData records dealer, order and account ids from the first
 * order action and loads its payment detail before delegating to the parent. The deposit and
 * equipment methods then turn charge records into ChargeInfoInput objects, reading the inherited
 * mOrderId and mBillingArrangementId fields rather than parameters. Two overridden predicates
 * steer selection: addEuipmentCharges returns false for first-installment one-time purchase or
 * activation charges, and checkImmediateCharges decides whether an amount is sent as is or zeroed
 * under a fixed charge code.
 */
package mellano.oms.affiliate.aif.consumer;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.apbiz.ApChargeInfoAffiliate;
import mellano.oms.affiliate.osmediation.PaymentDetailAffiliate;
import mellano.oms.apbiz.ApDeposit;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.aif.consumer.ChargeInfoInput;
import mellano.oms.cust.aif.consumer.CreateImmediateChargePaymentService;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.apcore.OaNameGroupPHDImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.AcquisitionTypeTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osact.services.ConfigItemServices;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeCodeTypeTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.phd.oem.DynOrderingAtr;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * This class encapsulates all the common methods and behavior that represent a
 * fundamental part of the CreateImmediateChargePayment service
 * 
 *
 */

public class CreateImmediateChargePaymentServiceAffiliate extends
		CreateImmediateChargePaymentService {

	/* Name of class for building debug message */
	private final String CLASS_NAME = "CreateImmediateChargePaymentServiceAffiliate";
    // Logger
    private static Log _log = LogManagerFactory.get().find(CreateImmediateChargePaymentServiceAffiliate.class);
	/**
	 * Only the first order action is inspected. A null list skips everything, including the parent
	 * call, and an empty list fails on get(0). When the first entry is null, the parent setData
	 * still runs but none of the affiliate ids are set.
	 */
	@Override
	public void setData(List<OmOrderActionImpl> oaList,
			String stepInstanceId, boolean isToSendCharges,
			boolean isToSendPayments, String customerIdVal) {

		String pk = null;
		String pkOrderId = null;
		Long pkAccountId = null;
		PaymentDetailAffiliate paymentDetailObj = null;

		if (oaList != null) {
			OmOrderActionImpl orderAction = oaList.get(0);
			if (orderAction != null) {
				String dealerCode = orderAction.getorder().getdealerCodeVal();
				setmDealerCode(dealerCode);
				pkOrderId = orderAction.getorder().getorderUnitId();
				setmOrderId(pkOrderId);
				pkAccountId = orderAction.getAccountId();
				setmAsccountId(pkAccountId);
				pkOrderId = orderAction.getorder().getorderUnitId();
				setmOrderId(pkOrderId);
				// The payment detail is looked up by a key derived from the order action. A
				// DataManagerException is not rethrown; it becomes message 3009 on the session
				// message stack, and processing continues to the parent call.
				pk = UtilsImpl.getInstance().getPKForPaymentDetails(orderAction);
				try {
					paymentDetailObj = (PaymentDetailAffiliate) DataManagerFactory
							.get().queryByPrimaryKey(PaymentDetail.class, pk);
				} catch (DataManagerException e) {
					IlMessage msg = new IlMessage(3009);
					IlSession.getSession().getMessageStack().push(msg);

				}

			}
			super
					.setData(oaList, stepInstanceId, isToSendCharges,
							isToSendPayments, customerIdVal);
		}

	}

	/**
	 * Never returns null. The list is empty when the main item is missing, when there are no
	 * active deposits, or when isDepositAddedInCurrentCollectionOrder is false. Otherwise it holds
	 * one ChargeInfoInput per charge of every active deposit, each built with zero months.
	 */
	@Override
	protected List<ChargeInfoInput> createDepositCharges(
			OmOrderAction orderAction) {

		final String functionName = "createDepositCharges";
		List<ChargeInfoInput> chargeInfoList = new ArrayList<ChargeInfoInput>();
		ApItem mainItem = orderAction.getAPITEM_REL();
		StringBuilder msg;
		if (mainItem == null) {
			msg = new StringBuilder(CLASS_NAME);
			msg.append(":");
			msg.append(functionName);
			msg
					.append("could not find main item for order action:");
			msg.append(orderAction.getOrderUnitIdVal());
			_log
					.error(msg.toString());
			return chargeInfoList;
		}

		// get all active deposits of the main item
		List<ApDeposit> deposits = mainItem.getService_Pricing()
				.getAllDeposits(APStatusTP.AC);
		// Short-circuit order means the collection check only sees a non-empty list. Because that
		// check is false for non-collection order actions, those never produce deposit charges
		// here.
		if (Utils.isNullOrEmpty(deposits) || !isDepositAddedInCurrentCollectionOrder(orderAction, deposits)) {
			msg = new StringBuilder(CLASS_NAME);
			msg.append(":");
			msg.append(functionName);
			msg.append("no deposits are found for order action: ");
			msg.append(orderAction.getOrderUnitIdVal());
			msg.append(orderAction.getOrderTypeNameVal());
			_log.info(msg
							.toString());
			return chargeInfoList;
		}

		// get deposit charge info list of this current deposit
		for (ApDeposit deposit : deposits) {
			List<ApChargeInfoImpl> chargeInfos = deposit.getChargeInfos();
			msg = new StringBuilder(CLASS_NAME);
			// A deposit without charges is logged and skipped rather than ending the method, so
			// the remaining deposits still contribute.
			if (Utils.isNullOrEmpty(chargeInfos)) {
				msg.append(":");
				msg.append(functionName);
				msg.append("charges are not found for deposit: ");
				msg.append(deposit.getAPIdVal());
				_log
						.error(msg.toString());
				msg.setLength(0); // reset StringBuilder
				continue;
			}
			for (ApChargeInfoImpl depositCharge : chargeInfos) {
				// Charges are added only when the order action is the concrete OmOrderActionImpl
				// that createDepositCharge takes. For any other subtype nothing is added and
				// nothing is logged.
				if (orderAction instanceof OmOrderActionImpl) {
					chargeInfoList.add(createDepositCharge(depositCharge,
							Long.valueOf(mBillingArrangementId), mOrderId, 0,
							(OmOrderActionImpl) orderAction));
				}
			}
		}

		return chargeInfoList;
	}

	/**
	 * True only for a collection order action whose first listed deposit carries its id. The loop
	 * stops at the first match, but a non-matching deposit seen earlier has already cleared the
	 * flag. With deposits [other, this], the first pass sets false and the second breaks, giving
	 * false. With [this, other], the loop breaks at once and returns true.
	 */
	private boolean isDepositAddedInCurrentCollectionOrder(OmOrderAction orderAction,List<ApDeposit> deposits) {
		boolean isDepositAddedInSameOA = true;
		boolean isCollectionOrder = false;
		if (OaNameGroupPHDImpl.getInst().isCollectionOA(orderAction.getOrderTypeNameVal())) {
			isCollectionOrder = true;
			for (ApDeposit deposit : deposits) {
				if (orderAction.getOrderUnitIdVal().equals(deposit.getOrderActionIdVal())) {
					break;
				} else {
					isDepositAddedInSameOA = false;
					continue;
				}
			}
		}
		return isCollectionOrder&&isDepositAddedInSameOA;
    }

	// Create deposit charge object
	public ChargeInfoInput createDepositCharge(
			ApChargeInfoImpl apChargeInfo, Long billingArrangementId,
			String orderId, int numberOfMonth, OmOrderActionImpl orderAction) {
		// NUM_RC falls back to "0" when the attribute is absent or its value is null. SEQUENCE
		// falls back only when the attribute is absent, so a present SEQUENCE with a null value
		// passes null into the ChargeInfoInput.
		String numRCStr = "0";
		String sequenceStr = "0";
		DynOrderingAtr numRC = orderAction
				.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
		DynOrderingAtr sequence = orderAction
				.getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
		if (numRC != null && null != numRC.getDynAtrValAsString()) {
			numRCStr = numRC.getDynAtrValAsString();
		}
		if (sequence != null) {
			sequenceStr = sequence.getDynAtrValAsString();
		}
		ChargeInfoInput chargeInput = new ChargeInfoInput(apChargeInfo,
				billingArrangementId, orderId, numRCStr, sequenceStr);
		// Deposit charges carry no charge code. The reason code comes from the configuration item
		// named depositReasonCode, which is looked up on every call.
		chargeInput.setmChargeCode(null);
		// set the deposit reason code
		String depositReasonCode = ConfigItemServices
				.getConfigValueByName("depositReasonCode");
		chargeInput.setDepositReasonCode(depositReasonCode);
		return chargeInput;
	}

	/**
	 * Appends to the caller's list instead of returning one, in two independent passes. The first
	 * covers new or repriced equipment and SIM components; the second, for a standalone sale,
	 * covers charges of the product's price plans. Both passes can add entries in the same call.
	 */
	@Override
	public void getEquipmentCharges(OmOrderActionImpl orderAction,
			List<ChargeInfoInput> chargeInfoList) {

		boolean isNewInCurrentOrderAction = false;
		boolean isNewPPAdded = false;
		ApItem product = orderAction.getAPITEM_RELVal();
		// The product must be an ApTechImpl or the cast fails. Without an Equipment_SIM component,
		// the first pass is skipped entirely.
		ApTechImpl eqpAndSimComponent = ((ApTechImpl) product)
				.getComponentByCaption("Equipment_SIM");
		if (eqpAndSimComponent != null) {
			List<ApTechImpl> eqpComponent = eqpAndSimComponent
					.getAllComponents(null); // should contains
												// only the components
												// we care (eqp and
												// sim)
			EPCDependentServices equipmentServices = EPCDependentServices
					.getInstance();
			// These two flags live outside the component loop and are never cleared. Once one
			// component is a purchase or a lease, every later new or repriced component in the
			// loop is treated the same way. Only isEquipLeasingToPurchase is reset per component.
			boolean sendEquipmentFullAmountToAR = false;
			boolean isLeasing = false;
			boolean isEquipLeasingToPurchase;
			for (ApTechImpl component : eqpComponent) {
				isNewInCurrentOrderAction = component
						.isNewInCurrentOrderAction();
				isNewPPAdded = component.isAnyNewPricePlanAdded();
				if (isNewInCurrentOrderAction || isNewPPAdded) {
					if (AcquisitionTypeTP.PURCHASE
							.getCode()
							.equals(
									equipmentServices
											.getAtr_AcquisitionType(component))) {
						sendEquipmentFullAmountToAR = true;
					}
					if (AcquisitionTypeTP.LEASING
							.getCode()
							.equals(
									equipmentServices
											.getAtr_AcquisitionType(component))) {
						isLeasing = true;
					}
					isEquipLeasingToPurchase = false;
					// A leasing-to-purchase switch is detected only for EQIP components that have
					// an acquisition type and an earlier version. A previous LEASING with a
					// current PURCHASE sets the flag.
					if (component.getServiceType().equals("EQIP")
							&& null != equipmentServices
									.getAtr_AcquisitionType(component)) {
						if (!component.isFirstVersion()) {		
							// get previous component				
							ApTechImpl prevComponent = (ApTechImpl) component
									.getPreviousItem();
							String currAcquisitionType = equipmentServices
									.getAtr_AcquisitionType(component);
							String prevAcquisitionType = equipmentServices
									.getAtr_AcquisitionType(prevComponent);
							if (AcquisitionTypeTP.LEASING.getCode().equals(
									prevAcquisitionType)
									&& AcquisitionTypeTP.PURCHASE.getCode()
											.equals(currAcquisitionType)) {
								isEquipLeasingToPurchase = true;
							}						
						} 
					}
					
					
					if (sendEquipmentFullAmountToAR || isLeasing) {
						List<ApPricePlanImpl> pricePlans = component
								.getAllPricePlans(null);
						String make;
						String model;
						for (ApPricePlanImpl pricePlan : pricePlans) {
							if (pricePlan.isNewItem()
									&& pricePlan.isWritable()) {
								List<ApChargeInfoAffiliate> chargeInfos = pricePlan
										.getChargeInfos();
								for (ApChargeInfoAffiliate charges : chargeInfos) {
									boolean isPaymentDone = "Y".equals(charges.getm_paymentdone());
									charges
											.getChargeTypeVal().toString();
									// Since && binds tighter than ||, a charge is sent when any of
									// three cases holds. First, it was paid and the equipment
									// moved from leasing to purchase. Second, addEuipmentCharges
									// is false, with no lease and no switch. Third, it is leased,
									// immediate per checkImmediateCharges, and addEuipmentCharges
									// is again false.
									if (isPaymentDone && isEquipLeasingToPurchase
											|| !addEuipmentCharges(charges) && !isLeasing && !isEquipLeasingToPurchase
											|| checkImmediateCharges(charges,
													orderAction) && isLeasing
												&& !addEuipmentCharges(charges)) {

										ApItem mainItem = null;
										String numRCStr = "0";
										String sequenceStr = "0";
										DynOrderingAtr numRC = orderAction
												.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
										DynOrderingAtr sequence = orderAction
												.getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
										if (numRC != null
												&& null != numRC
														.getDynAtrValAsString()) {
											numRCStr = numRC
													.getDynAtrValAsString();
										}
										if (sequence != null) {
											sequenceStr = sequence
													.getDynAtrValAsString();
										}
										ChargeInfoInput ch = new ChargeInfoInput(
												charges,
												mBillingArrangementId,
												mOrderId, numRCStr, sequenceStr);

										// Subscriber data come from the order action's main item,
										// not from the component being processed.
										mainItem = orderAction
												.getAPITEM_RELVal();
										ch.setmsisdn(mainItem.getServiceIdVal());
										ch.setSubscriberId(mainItem
												.getSubordinateIDVal());
										ch.setmUserId(orderAction.getCreator());
										// Make, model and IMEI are read from the first equipment
										// component of the main item; an empty list fails on
										// get(0).
										List<RuleAuxMethodsInterface> equipments = EPCDependentServices
												.getInstance()
												.retrieveEquipmentComponents(
														(ApTechImpl) mainItem);
										String imei = EPCDependentServices
												.getInstance().getAtr_IMEI(
														((RuleAuxMethodsInterfaceImpl) equipments
																.get(0)));
										// An IMEI that is empty or the literal string unknown is
										// left unset.
										if (!Utils.isNullOrEmpty(imei)
												&& !"unknown".equals(imei)) {
											ch.setIMEI(imei);
										}

										if (!isLeasing) { // if Lease charges
															// m_equipInd
															// should
															// not be filled
											ch.setmEquipInd((byte) 'Y');
											// m_equipAmount is
											// Equipment_Charge_Amount

											ch
													.setmEquipAmount(charges
															.getm_equipmentChargeAmount());
											// m_equipTaxAmount is
											// Equipment_Tax_Amount
											ch
													.setmEquipTaxAmount(charges
															.getm_equipmentTaxAmount());
										}

										make = EPCDependentServices
												.getInstance().getAtr_Make(
														(RuleAuxMethodsInterfaceImpl) equipments
																.get(0));
										model = EPCDependentServices
												.getInstance().getAtr_Model(
														(RuleAuxMethodsInterfaceImpl) equipments
																.get(0));
										ch.setmEquipmentMake(make);
										ch.setmEquipmentModel(model);

										// Charges that are not immediate are still reported, with
										// amount and tax zeroed and the fixed code CCOCEQPSCOMM.
										// The equipment amounts set above stay unchanged.
										if (!checkImmediateCharges(charges,
												orderAction)) {
											ch.setmChargeAmount(0.0);
											ch.setmTaxAmount(0.0);
											ch.setmChargeCode("CCOCEQPSCOMM");
										}
										chargeInfoList.add(ch);

									}

								}
							}
						}
					}

				}
			}
		}
		// standalone sale flow
		if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(product)) {

			// Make and Model are dereferenced without a check, so a standalone product must carry
			// both; Serial_Number is optional.
			String make = product.getItemAttribute("Make").getAtrVal()
					.toString();

			String model = product.getItemAttribute("Model").getAtrVal()
					.toString();
			// IMEI is taken from the serial number when present
			String imei = null;
			if ((null != product.getItemAttribute("Serial_Number"))
					&& (null != product.getItemAttribute("Serial_Number")
							.getAtrVal())) {
				imei = product.getItemAttribute("Serial_Number").getAtrVal()
						.toString();
			}
			List<ApChargeInfoAffiliate> chargesList = null;
			// Unlike the first pass, price plans are not filtered to new and writable ones. The
			// equipment indicator and amounts are set for every selected charge, and no msisdn or
			// subscriber id is filled.
			List<ApPricePlan> billingOffer = product.getAllPricePlans(null);
			for (ApPricePlan pricePlan : billingOffer) {
				chargesList = pricePlan.getChargeInfos();
				for (ApChargeInfoAffiliate charges : chargesList) {
					if (!addEuipmentCharges(charges)) {
						String numRCStr = "0";
						String sequenceStr = "0";
						DynOrderingAtr numRC = orderAction
								.getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
						DynOrderingAtr sequence = orderAction
								.getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
						if (numRC != null
								&& null != numRC.getDynAtrValAsString()) {
							numRCStr = numRC.getDynAtrValAsString();
						}
						if (sequence != null) {
							sequenceStr = sequence.getDynAtrValAsString();
						}
						ChargeInfoInput ch = new ChargeInfoInput(charges,
								mBillingArrangementId, mOrderId, numRCStr,
								sequenceStr);
						ch.setmEquipmentMake(make);
						ch.setmEquipmentModel(model);
						if (!Utils.isNullOrEmpty(imei)
								&& !"unknown".equals(imei)) {
							ch.setIMEI(imei);
						}
						ch.setmEquipInd((byte) 'Y');
						ch
								.setmEquipAmount(charges
										.getm_equipmentChargeAmount());
						ch.setmEquipTaxAmount(charges.getm_equipmentTaxAmount());
						ch.setmUserId(orderAction.getCreator());
						if (!checkImmediateCharges(charges, orderAction)) {
							ch.setmChargeAmount(0.0);
							ch.setmTaxAmount(0.0);
							ch.setmChargeCode("CCOCEQPSCOMM");
						}
						chargeInfoList.add(ch);
					}
				}
			}
		}
	}

	/**
	 * Can only widen the parent's answer. Outside a standalone provide flow the parent result is
	 * returned unchanged; inside it, the result may become true but never false.
	 */
	@Override
	protected boolean checkImmediateCharges(ApChargeInfoImpl apChargeInfo,
			OmOrderAction orderAction) {
		
		boolean result = super.checkImmediateCharges(apChargeInfo, orderAction);
		if (ActivityServicesImpl.getInst().isStandAloneProvideFlow(
				orderAction.getAPITEM_RELVal())) {
			EPCDependentServices epcService = EPCDependentServices
					.getInstance();
			boolean isInstallmentExist = epcService
					.checkInstallmentsExistForStandaloneSale(orderAction
							.getAPITEM_RELVal());
			boolean isStandaloneforPrepaidWithoutInstallments = ActivityServicesImpl
					.getInst()
					.isStandaloneSaleForPrepaidCustomer(
							orderAction.getAPITEM_RELVal())
					&& !isInstallmentExist;
			// Taken together, the prepaid and postpaid flags reduce to "no installments exist", so
			// the customer type does not change the outcome.
			boolean isStandaloneforPostpaidWithoutInstallments = !ActivityServicesImpl
					.getInst().isStandaloneSaleForPrepaidCustomer(
							orderAction.getAPITEM_RELVal())
					&& !isInstallmentExist;
			boolean isFirstVer = apChargeInfo.getOrderActionIdVal().equals(
					orderAction.getOrderUnitIdVal())
					&& apChargeInfo.isFirstVersion();
			boolean isChargeActive = (apChargeInfo.getItemStatusVal() == APStatusTP.AC);
			boolean isPaymentDone = "Y".equals(apChargeInfo.getm_paymentdone());
			boolean isStandaloneForPrepaidAndImmediatePayRequired = isStandaloneforPrepaidWithoutInstallments
					&& "Y".equals(apChargeInfo.getm_immediatePaymentRequired());
			boolean isStandaloneForPostpaidAndImmediatePayRequired = isStandaloneforPostpaidWithoutInstallments
					&& "Y".equals(apChargeInfo.getm_immediatePaymentRequired());
			// Example: a charge first created in this order action, active, unpaid, with
			// immediatePaymentRequired Y and no installments yields true even if the parent said
			// false. The same charge with installments keeps the parent's result.
			if (isFirstVer
					&& isChargeActive
					&& (isPaymentDone
							|| isStandaloneForPrepaidAndImmediatePayRequired || isStandaloneForPostpaidAndImmediatePayRequired)) {
				result = true;
			}

		}
		return result;

	}

	/**
	 * Returns false, which callers treat as include, when the acquisition type is CPURCH or
	 * CACTIV, the charge type is the one-time code and the installment number is "1". It also
	 * returns false for any charge coded CCOCCMPEQPSUBS. Example: a CPURCH one-time charge with
	 * installment "2" and another code gives true, so callers skip it. The argument must be an
	 * ApChargeInfoAffiliate or the cast fails.
	 */
	@Override
	protected boolean addEuipmentCharges(ApChargeInfoImpl apChargeInfo) {
		ApChargeInfoAffiliate charges = (ApChargeInfoAffiliate) apChargeInfo;
		if (!("CPURCH".equals(charges.getm_acquisitionChargeType())
				|| "CACTIV".equals(charges.getm_acquisitionChargeType())) || !ChargeCodeTypeTP.OneTime
				.getCode().equals(charges.getChargeTypeVal().toString()) || !"1".equals(charges.getm_installmentSeqNo())) {
			if ("CCOCCMPEQPSUBS".equals(charges.getm_chargeCode())) {
				return false;
			}
			return true;
		}
		return false;
	}
}

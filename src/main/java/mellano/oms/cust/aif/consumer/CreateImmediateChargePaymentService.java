/*
 * Gathers the data for the l7CreateImmediateChargePayment operation from a set of order actions:
 * order id, dealer, account, billing arrangement, the charges due now and the payments made.
 * setData must run first, because it fills mOrderId, mBillingArrangementId and the customer that
 * the later steps read. setChargeInfoArray then walks the same order actions and turns each
 * qualifying charge into a ChargeInfoInput. Payments come from two sources, appended to
 * mPaymentInfo in this order: one cash entry built in memory for the TR sales channel, then rows
 * stored against the order id. Several lookup failures are reported by pushing an IlMessage onto
 * the session message stack instead of stopping the flow.
 */
package mellano.oms.cust.aif.consumer;

import mellano.epi.datamanager.DataManager;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.affiliate.infra.domains.dynamic.OmDYNAtrNameAffiliateTP;
import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.apbiz.ApPricePlan;
import mellano.oms.apcore.ApItem;
import mellano.oms.apcore.ApPayerReference;
import mellano.oms.apcore.rule_services.rules.RuleAuxMethodsInterface;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.apcore.rule_services.rules.RuleAuxMethodsInterfaceImpl;
import mellano.oms.cust.equipment.EPCDependentServices;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.oem.OmOrderImpl;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.cust.osmediation.FAState;
import mellano.oms.cust.osmediation.MlCustomerPHDImpl;
import mellano.oms.cust.osmediation.PaymentDetail;
import mellano.oms.cust.osmediation.PaymentInfoObj;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlMessage;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.APStatusTP;
import mellano.oms.infra.domains.ChargeTypeTP;
import mellano.oms.infra.domains.PayingPurposeTP;
import mellano.oms.oem.OmOrder;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.oem.OmOrderHolder;
import mellano.oms.osmediation.MlCustomer;
import mellano.oms.phd.oem.DynOrderingAtr;
import mellano.oms.phd.osmediation.MlCustomerPHD;

import com.mellano.services.cust.ARServicesDomain.ChargeServicesL7CreateImmediateChargePaymentInputs;
import com.mellano.services.cust.ARServicesDomain.ChargeServicesL7CreateImmediateChargePaymentResults;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

/**
 * The protected hooks addEuipmentCharges, getEquipmentCharges and createDepositCharges let a
 * subclass filter or add charges; here they accept every charge and add none.
 */
public class CreateImmediateChargePaymentService extends
		ExtOperationBase<ChargeServicesL7CreateImmediateChargePaymentInputs, ChargeServicesL7CreateImmediateChargePaymentResults> {
	
	/**
	 * Fully qualified operation name, handed to the base class through getOperationName.
	 */
	public static final String operationName = "com.mellano.services.cust.ARServicesDomain.ChargeServices.l7CreateImmediateChargePayment";
	private static final Log log = LogManagerFactory.get().find( CreateImmediateChargePaymentService.class );
	/**
	 * Starting value of the sum in retrieveCompleteAmountForOrder, so an order with no qualifying
	 * charge yields 0.0 rather than null.
	 */
	protected static final Double initialValCN = 0.0;
	
	/**
	 * CM state an FA must have for validateAccountStateIsOpen to take its account id.
	 */
	public static final String CMSTATE_OPEN = "O";
	public static final String CMSTATE_TENATIVE = "T";
	
	protected String mOrderId;
	String mDealerCode;
	/**
	 * Holds -1 for a prepaid anonymous customer, or when a prepaid offer is ordered by a
	 * non-prepaid customer who has no open FA.
	 */
	long mAsccountId;
	/**
	 * Copied into every ChargeInfoInput, so setData has to set it before setChargeInfoArray runs.
	 */
	protected long mBillingArrangementId;
	
	/**
	 * Constant names must match the stored PAYMENT_METHOD text once concatStr has turned spaces
	 * into underscores, e.g. "Credit Card" becomes Credit_Card.
	 */
	public enum paymentMethod { Cash, Cheque, Credit_Card };
	byte isChargeMandatory = 'N';
	ChargeInfoInput[] mChargeInfoInput;
	long[] mInvoiceIds;
	boolean mIsInvoiceCreated;
	boolean mClosedInvoiceInd;
	String mCustomerId;
	String mStepInstanceId;
	String mSaleChnlBehaviour;
	String mUserId;
	/**
	 * Null until setData adds the TR entry or createAndInitPaymentInfo finds rows, so callers must
	 * handle a null list.
	 */
	List<PaymentInfo> mPaymentInfo;
	MlCustomerPHDImpl mCustomer;

	public String getmCustomerId() {
		return mCustomerId;
	}

	public void setmCustomerId(String mCustomerId) {
		this.mCustomerId = mCustomerId;
	}

	/**
	 * Builds the instance through Factory rather than new, then makes sure the operation inputs
	 * object exists before any data is set.
	 */
	public static CreateImmediateChargePaymentService createAndInit(){
		CreateImmediateChargePaymentService createImmediateCharge = (CreateImmediateChargePaymentService)Factory.CreateAnon(CreateImmediateChargePaymentService.class);
		createImmediateCharge.setInput(); 
		return createImmediateCharge; 
	}

	protected String getOperationName() {
		return operationName;
	}

	/**
	 * getOperationInputs creates the inputs if they are absent, and the result is passed back to
	 * the base class setter.
	 */
	protected void setInput() {
		ChargeServicesL7CreateImmediateChargePaymentInputs input = getOperationInputs();
		setOperationInputs(input); 
	}
	
	@Override
	protected ChargeServicesL7CreateImmediateChargePaymentInputs getOperationInputs() {
		// Created on first use; later calls return the same object.
		if (operationInputs == null) {
			operationInputs = new ChargeServicesL7CreateImmediateChargePaymentInputs();
		}
		return (ChargeServicesL7CreateImmediateChargePaymentInputs) operationInputs;
	}
	
	/**
	 * Needs a non-empty list: the first order action supplies the order-level values (dealer,
	 * order id, account, sales channel, creator), and every action gets the account id as a
	 * dynamic attribute. The order of steps matters: the customer is stored before
	 * extractAccountId reads it, and mOrderId is set before the on-behalf lookups load the order
	 * by it. Stored payment rows are loaded only when isToSendPayments is true.
	 */
	public void setData(List<OmOrderActionImpl> oaList, String stepInstanceId, boolean isToSendCharges, boolean isToSendPayments, String customerIdVal)
	{		 
		String pk = null;String pkOrderId = null; Long pkAccountId = null;
		PaymentDetail paymentDetailObj = null;
	   	OmOrderActionImpl oaImpl = oaList.get(0);
	   	String salesChnlVal = null;
		setmStepInstanceId(stepInstanceId);
		MlCustomerPHDImpl customer = (MlCustomerPHDImpl) MlCustomer.GetCustomerByCustomerId(customerIdVal);
		
		setmCustomerId(customerIdVal);
		setmCustomer((MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(customerIdVal));
	
		// Get the dealerCode from the order
	   	String dealerCode = oaImpl.getorder().getdealerCodeVal();
	   	setmDealerCode(dealerCode);
			
		pkOrderId = oaImpl.getorder().getorderUnitId();
		setmOrderId(pkOrderId);	
		PaymentDetail paymenDetailObj = null;
		
		pkAccountId = extractAccountId(oaImpl);
		for (OmOrderActionImpl oa : oaList) {
			// Every action in the list carries the same account id under IS_IMM_ACCOUNT_ID, the
			// one resolved from the first action.
			oa.addDynAtrToContainer(OmDYNAtrNameImplTP.IS_IMM_ACCOUNT_ID,pkAccountId);
		}
		setmAsccountId(pkAccountId);
		
		// For a prepaid offer no payment detail is looked up, so the billing arrangement id falls
		// back to the account id below.
		if(!((ApTechImpl)oaImpl.getAPITEM_RELVal()).isOfferPrepaid())
		{
			pk = mellano.oms.cust.infra.UtilsImpl.getInstance().getPKForPaymentDetails(oaImpl);
			paymenDetailObj = PaymentDetail.searchByKey(pk);
		}
		// Example: with no payment detail row for key pk and account id 500, the billing
		// arrangement id also becomes 500.
		if(paymenDetailObj != null)
			setmBillingArrangementId(paymenDetailObj.getBILLINGARRANGEMENTID());
		else
			setmBillingArrangementId(pkAccountId);
		
		salesChnlVal = oaImpl.getSalesChannelVal();
		mSaleChnlBehaviour = salesChnlVal;
		mUserId = oaImpl.getCreator();
		//Retrieve on behalf sales channel and update the saleChannelId accordionly:		
		String onBehalfSalesChannel = retrieveOnBehalfSalesChannel();
		String onBehalfDealerCode = retrieveOnBehalfDealerCode();
		// A cash entry with sub-method DUM is built when either the on-behalf channel or the
		// order's own channel equals the TR code. Its sales channel and dealer are the on-behalf
		// values, which stay null when those attributes are absent, even when only the order's own
		// channel matched.
		if ((onBehalfSalesChannel != null && SalesChannelImplTP.TR.getCode().equals(onBehalfSalesChannel)) || SalesChannelImplTP.TR.getCode().equals(salesChnlVal) ) {
			PaymentInfo paymentInfoObj = (PaymentInfo)Factory.CreateAnon(PaymentInfo.class);
			if(null != paymenDetailObj) {
				// A new Date built from the millis keeps the payment entry from sharing the
				// payment detail's date object; with no payment detail, the deposit date stays
				// unset.
				Date depositDate = new Date(paymenDetailObj.getDEPOSITDATE().getTime());
				paymentInfoObj.setmDepositDate(depositDate);
			}
			paymentInfoObj.setmPaymentMethod("CA");
			paymentInfoObj.setPaymentSubMethod("DUM");
			paymentInfoObj.setSaleChannelId(onBehalfSalesChannel);
			paymentInfoObj.setDealerCode(onBehalfDealerCode);
			// The amount covers the immediate one-off charges of all actions in the list, not only
			// the first.
			Double amount = retrieveCompleteAmountForOrder(oaList);
			paymentInfoObj.setmAmount(amount);
			paymentInfoObj.setAccountId(pkAccountId);
			if (mPaymentInfo == null)
				mPaymentInfo = new LinkedList<PaymentInfo>();
			mPaymentInfo.add(paymentInfoObj);
		}
		
		// When records are found, createAndInitPaymentInfo appends them to mPaymentInfo,
		// after any entry added above.
		if (isToSendPayments)
			createAndInitPaymentInfo();
	}

	/**
	 * Resolves the account in falling priority: the order action's own id, then the BAN of the
	 * main item's MN payer, then the customer's account from ActivityServicesImpl. A prepaid
	 * anonymous customer short-circuits to -1. The final step can overwrite whatever was found;
	 * see setAccountIdForCustWithInvalidFA.
	 */
	private Long extractAccountId(OmOrderActionImpl oaImpl) {
		
		if(getmCustomer() != null && getmCustomer().isPrepaidAnonymousVal() ){
			return -1L;
		}
		
		Long pkAccountId = oaImpl.getAccountId();

		// Fall back to the payer reference of the main item
		if (isAccountIdInValid(pkAccountId)) {
			pkAccountId = getAccountIdFromCustomerRef(oaImpl);
		}

		if(isAccountIdInValid(pkAccountId)) {
			pkAccountId = ActivityServicesImpl.getInst().getAccountIDOfCustomer(getmCustomerId());
		}

		// Prepaid offer for a non-prepaid customer: use the first open FA
		pkAccountId = setAccountIdForCustWithInvalidFA(oaImpl, getmCustomer(), pkAccountId);
		return pkAccountId;
	}

	/**
	 * Applies only to a known non-prepaid customer ordering a prepaid offer. The customer info
	 * interface is called before the FA states are read, and the result replaces the account id
	 * found earlier, becoming -1 when no FA is open.
	 */
	private Long setAccountIdForCustWithInvalidFA(OmOrderActionImpl oaImpl, MlCustomerPHDImpl customer, 
											Long pkAccountId) {
			
		if ( (null != customer) && (!customer.isPrepaid()) && (null != oaImpl.getAPITEM_RELVal()) && 
					(((ApTechImpl) oaImpl.getAPITEM_RELVal()).isOfferPrepaid())) {
			
			MlCustomerPHD.callGetCustomerInfoInterface(customer);
			pkAccountId = validateAccountStateIsOpen(customer);
		}
		return pkAccountId;
	}

	/**
	 * Returns the account of the first FA, in list order, whose CM state equals CMSTATE_OPEN; a
	 * null or empty list, or no open entry, gives -1. Example: states T(101), O(102), O(103) yield
	 * 102.
	 */
	private Long validateAccountStateIsOpen(MlCustomerPHDImpl customer) {
		List<FAState> fAListState = customer.getFAStateList();
		
		if (!Utils.isNullOrEmpty(fAListState)) {

			for (FAState faState2 : fAListState) {
				
				if (faState2.getCMState() != null
						&& faState2.getCMState().equals(CMSTATE_OPEN)) {
				
					return Long.valueOf(faState2.getAccountID());
					
				}
			}
		}
		// No open FA found
		return -1L;
	}

	/**
	 * Null and the exact value -9223372036854775807 both count as "no account"; any other value,
	 * including -1 or 0, counts as valid.
	 */
	private boolean isAccountIdInValid(Long pkAccountId) {
		return (pkAccountId == null) || (pkAccountId.equals(-9223372036854775807L));
	}
	
	/**
	 * Returns null when the main item has no payer for PayingPurposeTP.MN or its BAN is null or
	 * empty. Long.valueOf throws NumberFormatException for a BAN that isn't a plain decimal
	 * number.
	 */
	private Long getAccountIdFromCustomerRef(OmOrderActionImpl oaImpl) {
		ApPayerReference payer = oaImpl.getAPITEM_RELVal().getAssignedPayer(PayingPurposeTP.MN);
		if (null != payer)
		{
			String ban = payer.getBanVal();
			if (!Utils.isNullOrEmpty(ban))
			{
				return Long.valueOf(ban);
			}
		}
		return null;
	}

	/**
	 * Sums getActualPriceVal over every charge of every price plan of every order action that
	 * checkImmediateOCcharges accepts; null charge lists are skipped. Example: accepted charges of
	 * 20.0 and 7.5 plus a rejected one of 3.0 give 27.5.
	 */
	private Double retrieveCompleteAmountForOrder(List<OmOrderActionImpl> oaList){
		OmOrderActionImpl oaImpl = null;
		boolean ocPaidIsImmediate = false;
		List<ApChargeInfoImpl> chargesList = null;
		Double completeAmount = initialValCN;
		
		for (int i=0; i<oaList.size(); i++) {
			oaImpl = oaList.get(i);

			//loop on pricePlans ,then get all charge infos, then sum for oc type and active items
			List<ApPricePlan> billingOffer= oaImpl.getAPITEM_REL().getAllPricePlans(null);//get all price plans
			for(ApPricePlan pricePlan : billingOffer){			
				//get all charges related to PP.
				chargesList = pricePlan.getChargeInfos();
				if(chargesList != null){
					for(ApChargeInfoImpl apChargeInfo : chargesList){
						//check the charges in the list					
						ocPaidIsImmediate = checkImmediateOCcharges(apChargeInfo,oaImpl);
						if(ocPaidIsImmediate){
							//add only oc charges 
							completeAmount += apChargeInfo.getActualPriceVal();
						}					
					}
				} 
			}
		}
		return completeAmount; 
	}
	/**
	 * Accepts a charge only when it is of OC type, is the first version under this very order
	 * action, has status AC, and is either marked paid ("Y") or belongs to a prepaid anonymous
	 * customer and requires immediate payment. An unknown customer pushes message 1000033, and the
	 * charge is then not accepted.
	 */
	private boolean checkImmediateOCcharges(ApChargeInfoImpl apChargeInfo, OmOrderAction orderAction){
		boolean result = false;
		MlCustomerPHDImpl customer = null;
		customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(orderAction.getCustomerIdVal());
		if (customer == null){
			//error handling 
			IlMessage msg = new IlMessage(1000033);
			IlSession.getSession().getMessageStack().push( msg );
		}
		
		// A charge whose order action id differs from this action's unit id fails here, even if it
		// is a first version.
		boolean isFirstVer = apChargeInfo.getOrderActionIdVal().equals(orderAction.getOrderUnitIdVal()) && apChargeInfo.isFirstVersion();
		boolean isChargeActive = apChargeInfo.getItemStatusVal() == APStatusTP.AC;
		boolean isPaymentDone = "Y".equals(apChargeInfo.getm_paymentdone());
		
		if( null != customer) {
			boolean isCustPrepaidAndImmediatePayRequired = customer.isPrepaidAnonymousVal() && "Y".equals(apChargeInfo.getm_immediatePaymentRequired());
			boolean isChargeOC = ChargeTypeTP.OC.getCode().equals(apChargeInfo.getchargeType().getCode());
			if ( isChargeOC && isFirstVer && isChargeActive  && (isPaymentDone || isCustPrepaidAndImmediatePayRequired)) {
				result = true;
			}
		}
		return result;		
	}
	
	/**
	 * Queries by example the stored payment rows whose ORDER_ID equals mOrderId. For each row it
	 * appends a PaymentInfo, ChequePaymentInfo or CreditCardPaymentInfo chosen by payment method,
	 * then has the new object init itself from the row. Any exception, including method text that
	 * matches no paymentMethod constant, is caught and reported as message 391; entries appended
	 * before the failure stay in the list.
	 */
	private void createAndInitPaymentInfo() {
		PaymentInfoObj payObj = null;
		DataManager dataManager = null;
		List<PaymentInfoObj> resultSet = new LinkedList<PaymentInfoObj>();
		String paym = null;
		String paymConcat = null;
		
		try {
			dataManager = DataManagerFactory.get();
			payObj = (PaymentInfoObj) dataManager.createTemporary(PaymentInfoObj.class);
			payObj.setORDER_ID(mOrderId);
			
			if (log.canLogDebug())
				log.debug("CreateImmediateChargePaymentService: getAllRecords query, orderId = " + mOrderId);
			
			dataManager.queryByExample(payObj, resultSet);
			
			if (!resultSet.isEmpty()) {
				if (mPaymentInfo == null)
					mPaymentInfo = new LinkedList<PaymentInfo>();
				// The index starts after any entries already present, such as the TR cash entry
				// from setData, so init reaches only the object just appended. Example: with one
				// existing entry and two rows, the rows initialise indices 1 and 2.
				int i = mPaymentInfo.size();
				for (PaymentInfoObj paytmp : resultSet)
				{
					paym = paytmp.getPAYMENT_METHOD();
					paymConcat = concatStr(paym);
					switch (paymentMethod.valueOf(paymConcat))
					{
					case Cash : 
						mPaymentInfo.add((PaymentInfo)Factory.CreateAnon(PaymentInfo.class));
						break;
					case Cheque :
						mPaymentInfo.add((ChequePaymentInfo)Factory.CreateAnon(ChequePaymentInfo.class));
						break;
					case Credit_Card :
						mPaymentInfo.add((CreditCardPaymentInfo)Factory.CreateAnon(CreditCardPaymentInfo.class));
						break;
					default :
						if (log.canLogDebug())
							log.debug("CreateImmediateChargePaymentService: no match payment method where found for: " +  paymentMethod.valueOf(paym));
					}
					mPaymentInfo.get(i).init(paytmp);
					i++;
				}
			} else
				if (log.canLogDebug())
					log.info("CreateImmediateChargePaymentService: no records were retrieved from X_TBPAYMENT_INFO for order Id = " + mOrderId);
				
		} catch (Exception e) {
			IlMessage msg = new IlMessage(391);
			IlSession.getSession().getMessageStack().push( msg );
		}
	}

	/**
	 * Loads the order by mOrderId, so setmOrderId must have run first. Returns null when the load
	 * doesn't return successCN, the order isn't an OmOrderImpl, or the ONBESALESCHANNEL attribute
	 * is missing.
	 */
	private String retrieveOnBehalfSalesChannel() {
		String onBehalfSalesChannel = null;
		OmOrderHolder orderHolder = new OmOrderHolder();
		//retrieve dynamic atr: ONBESALESCHANNEL
		String orderId = this.getmOrderId();
		if (OmOrder.getOrderByUnitId(orderId, false, orderHolder) == ErrorCode.successCN){
			if (orderHolder.value instanceof OmOrderImpl) {
				OmOrderImpl orderImpl = (OmOrderImpl)orderHolder.value;
				DynOrderingAtr onBehalfSalesChannelDynAtr = orderImpl.getDynAtrByName(OmDYNAtrNameImplTP.ONBESALESCHANNEL);
				if (null != onBehalfSalesChannelDynAtr) {
					onBehalfSalesChannel = onBehalfSalesChannelDynAtr.getDynAtrValAsString();
				}
			}
		}
		return onBehalfSalesChannel;
	}
	
	/**
	 * Same lookup as retrieveOnBehalfSalesChannel, for the OnBehalfDealerCode attribute; it loads
	 * the order a second time.
	 */
	private String retrieveOnBehalfDealerCode() {
		String onBehalfDealerCode = null;
		OmOrderHolder orderHolder = new OmOrderHolder();
		//retrieve dynamic atr: OnBehalfDealerCode
		String orderId = this.getmOrderId();
		if (OmOrder.getOrderByUnitId(orderId, false, orderHolder) == ErrorCode.successCN){
			if (orderHolder.value instanceof OmOrderImpl) {
				OmOrderImpl orderImpl = (OmOrderImpl)orderHolder.value;
				DynOrderingAtr onBehalfDealerCodeDynAtr = orderImpl.getDynAtrByName(OmDYNAtrNameImplTP.OnBehalfDealerCode);
				if (null != onBehalfDealerCodeDynAtr) {
					onBehalfDealerCode = onBehalfDealerCodeDynAtr.getDynAtrValAsString();
				}
			}
		}
		return onBehalfDealerCode;
	}
	
	/**
	 * Replaces every space with an underscore so payment method text can match paymentMethod
	 * names. A null value throws NullPointerException, which the catch in createAndInitPaymentInfo
	 * turns into message 391.
	 */
	public String concatStr(String value) {
		return value.replaceAll(" ", "_");
	}
	
	/**
	 * For each order action, in list order, it collects the main item's own charges, then the
	 * equipment hook, then each price plan's charges, then the deposit hook. When
	 * IS_UPDATE_PREPAID_CALLED is true, price plans whose caption is in the configured
	 * update-prepaid-balance list are skipped. Reads mBillingArrangementId and mOrderId from
	 * setData and replaces any earlier array.
	 */
	public void setChargeInfoArray(List<OmOrderActionImpl> oaList) {
		List<ChargeInfoInput> chargeInfoList = new ArrayList<ChargeInfoInput>();
		List<ApChargeInfoImpl> chargesList = null;
		OmOrderActionImpl orderAction;
	
		for (int i=0; i<oaList.size(); i++) {
			//find all items for subscribers
			orderAction = oaList.get(i);	
			
			// False when the attribute is absent; otherwise its boolean value decides.
			boolean isUpdatePrepaidCalled = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.IS_UPDATE_PREPAID_CALLED) == null ? false:
									orderAction.getDynAtrByName(OmDYNAtrNameAffiliateTP.IS_UPDATE_PREPAID_CALLED).getDynAtrValAsBoolean(); 

			//add main item charges
			chargesList = orderAction.getAPITEM_REL().getChargeInfos();
			getAllCharges(chargesList, orderAction, chargeInfoList);

			//add pricePlans Charges
			List<ApPricePlan> billingOffer= orderAction.getAPITEM_REL().getAllPricePlans(null);
			getEquipmentCharges(orderAction,chargeInfoList);
			for(ApPricePlan pricePlan : billingOffer){
				if(validBillingOfferForUpdatePrepaidBalance(pricePlan) && isUpdatePrepaidCalled)
					continue;				
				chargesList = pricePlan.getChargeInfos();		
				getAllCharges(chargesList, orderAction, chargeInfoList);
			}
			// Add Deposite Charges
			chargeInfoList.addAll(createDepositCharges(orderAction));
			
		}
		
		setmChargeInfoInput(chargeInfoList.toArray(new ChargeInfoInput[chargeInfoList.size()]));
		
	}
	
	/**
	 * True only when the price plan's catalog caption is non-null and appears in the configured
	 * list; a null or empty list rejects every plan.
	 */
	private boolean validBillingOfferForUpdatePrepaidBalance(ApPricePlan pricePlan) {
		
		String boName = pricePlan.getCATALOG_ITEM().getCaptionVal();
		List<String> listOfChargesForUPBAPI =  UtilsImpl.getInstance().getListOfValidBillingOffersForUpdatePrepaidBalanceAPI();
		
		if(null != boName && !UtilsImpl.getInstance().isListNullorEmpty(listOfChargesForUPBAPI) && 
				listOfChargesForUPBAPI.contains(boName)){
				return true;
		}
		return false;
	}
	
	/**
	 * Appends one ChargeInfoInput for each charge that both checkImmediateCharges and
	 * addEuipmentCharges accept. A null list adds nothing, and charges are built only when the
	 * order action is an OmOrderActionImpl. NUM_RC and SEQUENCE default to "0".
	 */
	private void getAllCharges(List<ApChargeInfoImpl> chargeInfos, OmOrderAction orderAction, List<ChargeInfoInput> chargeInfoList) {
		ChargeInfoInput ch;
		ApItem mainItem = null;
		if(chargeInfos != null){
			for(ApChargeInfoImpl apChargeInfo : chargeInfos){
				//check the charges in the list
				if(checkImmediateCharges(apChargeInfo, orderAction) && addEuipmentCharges(apChargeInfo)){
					String numRCStr = "0";
					String sequenceStr = "0";
					DynOrderingAtr numRC = null;
					if (orderAction instanceof OmOrderActionImpl) {
						numRC = ((OmOrderActionImpl) orderAction).getDynAtrByName(OmDYNAtrNameImplTP.NUM_RC);
						DynOrderingAtr sequence = ((OmOrderActionImpl) orderAction).getDynAtrByName(OmDYNAtrNameImplTP.SEQUENCE);
						if (numRC != null && null != numRC.getDynAtrValAsString()) {
							numRCStr = numRC.getDynAtrValAsString();
						}
						// A present SEQUENCE attribute replaces the "0" default with whatever
						// string it holds.
						if (sequence != null){
							sequenceStr = sequence.getDynAtrValAsString();
						}
						ch = new ChargeInfoInput(apChargeInfo, mBillingArrangementId, mOrderId, numRCStr , sequenceStr);
						mainItem = orderAction.getAPITEM_RELVal();
						ch.setmsisdn(mainItem.getServiceIdVal());
						ch.setSubscriberId(mainItem.getSubordinateIDVal());
						ch.setmUserId(orderAction.getCreator());
						
						//retrieve imei
						List<RuleAuxMethodsInterface> equipments = EPCDependentServices.getInstance().retrieveEquipmentComponents((ApTechImpl) mainItem);
						if (!equipments.isEmpty())
						{
							String imei = EPCDependentServices.getInstance().getAtr_IMEI((RuleAuxMethodsInterfaceImpl)equipments.get(0));
							if (!Utils.isNullOrEmpty(imei) && !("unknown".equals(imei)))
								ch.setIMEI(imei);
						}
						
						chargeInfoList.add(ch);
					}
				}		
			}

		}
	}
   
	/**
	 * Hook that accepts every charge; a subclass can return false to drop a charge that
	 * checkImmediateCharges passed.
	 */
	protected boolean addEuipmentCharges(ApChargeInfoImpl apChargeInfo) {

		return true;
	}
	
	/**
	 * Uses the same first-version, AC-status and paid tests as checkImmediateOCcharges but has no
	 * charge type test. Its immediate-payment branch applies when the offer is prepaid and the
	 * action has no installments, rather than when the customer is prepaid anonymous. A missing
	 * customer pushes message 1000033, yet the result is still computed, since it doesn't read the
	 * customer.
	 */
	protected boolean checkImmediateCharges(ApChargeInfoImpl apChargeInfo, OmOrderAction orderAction) {
		boolean result = false;
		MlCustomerPHDImpl customer = null;
		customer = (MlCustomerPHDImpl) MlCustomerPHDImpl.GetCustomerByCustomerId(orderAction.getCustomerIdVal());
		if (customer == null){
			//error handling 
			IlMessage msg = new IlMessage(1000033);
			IlSession.getSession().getMessageStack().push( msg );
		}
		EPCDependentServices epcService = EPCDependentServices.getInstance();

		boolean isOfferPrepaidWithoutInstallmants = ((ApTechImpl)orderAction.getAPITEM_RELVal()).isOfferPrepaid() &&
														!epcService.isInstallmentsExist(((OmOrderActionImpl)orderAction));
		boolean isFirstVer = apChargeInfo.getOrderActionIdVal().equals(orderAction.getOrderUnitIdVal()) && apChargeInfo.isFirstVersion();
		boolean isChargeActive = apChargeInfo.getItemStatusVal() == APStatusTP.AC;
		boolean isPaymentDone = "Y".equals(apChargeInfo.getm_paymentdone());
		boolean isOfferPrepaidAndImmediatePayRequired = isOfferPrepaidWithoutInstallmants && "Y".equals(apChargeInfo.getm_immediatePaymentRequired());
		if (isFirstVer && isChargeActive && (isPaymentDone || isOfferPrepaidAndImmediatePayRequired)) {
			result = true;
		}
		return result;		
	}
	
	/**
	 * Hook for adding equipment charges to the list; adds nothing here.
	 */
	protected void getEquipmentCharges(OmOrderActionImpl orderAction,
			List<ChargeInfoInput> chargeInfoList) {
	}

	/**
	 * Hook for deposit charges; returns an immutable empty list, which setChargeInfoArray only
	 * copies from.
	 */
	protected List<ChargeInfoInput> createDepositCharges(OmOrderAction orderAction) {
		return Collections.emptyList();
	}

	public byte getIsChargeMandatory() {
		return isChargeMandatory;
	}

	public void setIsChargeMandatory(byte isChargeMandatory) {
		this.isChargeMandatory = isChargeMandatory;
	}

	public Long getmBillingArrangementId() {
		return mBillingArrangementId;
	}

	/**
	 * Unboxes into a primitive field, so a null argument throws NullPointerException.
	 */
	public void setmBillingArrangementId(Long billingArrangementId) {
		this.mBillingArrangementId = billingArrangementId;
	}

	public Long getmAsccountId() {
		return mAsccountId;
	}

	/**
	 * Unboxes into a primitive field, so a null account id from extractAccountId would throw
	 * NullPointerException here.
	 */
	public void setmAsccountId(Long asccountId) {
		this.mAsccountId = asccountId;
	}

	public String getmOrderId() {
		return mOrderId;
	}

	public void setmOrderId(String orderId) {
		this.mOrderId = orderId;
	}

	public ChargeInfoInput[] getmChargeInfoInput() {
		return mChargeInfoInput;
	}

	/**
	 * Stores a copy, so later changes to the caller's array don't reach this object; null becomes
	 * an empty array. The getter returns the stored array itself.
	 */
	public void setmChargeInfoInput(ChargeInfoInput[] chargeInfoInput) {
		if (chargeInfoInput == null) 
			mChargeInfoInput = new ChargeInfoInput[0];
		else
			mChargeInfoInput = Arrays.copyOf(chargeInfoInput, chargeInfoInput.length);
	}

/**
 * @return the dealerCode
 */
	public String getmDealerCode() {
		return mDealerCode;
	}

/**
 * @param dealerCode the dealerCode to set
 */
	public void setmDealerCode(String dealerCode) {
		this.mDealerCode = dealerCode;
	}
	

	public long[] getmInvoiceIds() {
		return mInvoiceIds;
	}

	/**
	 * Same copy-on-set rule as setmChargeInfoInput, with null becoming an empty array.
	 */
	public void setmInvoiceIds(long[] invoiceIds) {
		if (invoiceIds == null)
			mInvoiceIds = new long[0]; 
		else
			mInvoiceIds = Arrays.copyOf(invoiceIds, invoiceIds.length);
	}

	public boolean getmIsInvoiceCreated() {
		return mIsInvoiceCreated;
	}

	public void setmIsInvoiceCreated(boolean isInvoiceCreated) {
		this.mIsInvoiceCreated = isInvoiceCreated;
	}
	
	public boolean getmClosedInvoiceInd() {
		return mClosedInvoiceInd;
	}

	public void setmClosedInvoiceInd(boolean mClosedInvoiceInd) {
		this.mClosedInvoiceInd = mClosedInvoiceInd;
	}

	public String getmStepInstanceId() {
		return mStepInstanceId;
	}

	public void setmStepInstanceId(String stepInstanceId) {
		this.mStepInstanceId = stepInstanceId;
	}

	
	public List<PaymentInfo> getmPaymentInfo() {
		return mPaymentInfo;
	}

	/**
	 * Stores the list itself, so entries later appended by setData or createAndInitPaymentInfo
	 * also land in the caller's list.
	 */
	public void setmPaymentInfo(List<PaymentInfo> paymentInfo) {
		this.mPaymentInfo = paymentInfo;
	}

	public String getmSaleChnlBehaviour() {
		return mSaleChnlBehaviour;
	}

	public void setmSaleChnlBehaviour(String saleChnlBehaviour) {
		this.mSaleChnlBehaviour = saleChnlBehaviour;
	}
	
	public String getmUserId() {
		return mUserId;
	}

	public void setmUserId(String userId) {
		this.mUserId = userId;
	}

	public MlCustomerPHDImpl getmCustomer() {
		return mCustomer;
	}

	public void setmCustomer(MlCustomerPHDImpl mCustomer) {
		this.mCustomer = mCustomer;
	}
}

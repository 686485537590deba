package mellano.oms.cust.billingconnectorImpl;

import mellano.bl3g.datatypes.AttributeInfo;
import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.QPCETInfo;
import mellano.bl3g.datatypes.QPCustomerOfferInfo;
import mellano.bl3g.datatypes.QPEventInfo;
import mellano.bl3g.datatypes.QPQuoteResponseInfo;
import mellano.bl3g.datatypes.QPTaxInputInfo;
import mellano.bl3g.datatypes.QPUndiscountedPlanInfo;
import mellano.bl3g.datatypes.QTaxContextInfo;
import mellano.bl3g.datatypes.QTaxCustomerInfo;
import mellano.bl3g.datatypes.QTaxExemptionInfo;
import mellano.bl3g.domains.DOMAINbl1offer;
import mellano.crossabp.datatypes.HLFGetProratedQuoteOutputInfo;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.billingconnector.ABPServices;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.Deposit;
import mellano.oms.omsinterface.DescriptiveDiscount;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReadQuotationInfoResponse;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class ABPServicesImpl extends ABPServicesPHD {
	private static int getEstimatedBillFunctionId = 3027;
	private static final  Log log=LogManagerFactory.get().find(ABPServicesImpl.class);
	private String attributeValue_F= "F";
	
	
	public ReadQuotationInfoResponse callGetProratedQuote(Context context, Object[] quotationParams,Set<String> uniqueDepositHash) throws DataMapException, SQLException,
			ConnectorSessionException, FunctionNotFoundException {

		ReadQuotationInfoResponse readQuotationInfoResponse = new ReadQuotationInfoResponse();

		// Invoking HLF service's operation
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		Direction directionInter2biz = Direction.intermediateToBizCN;
		HLFGetProratedQuoteOutputInfo hlfProratedQuoteOutput = (HLFGetProratedQuoteOutputInfo) connectorSession.invoke(getreadProratedQuotationInfo(), quotationParams);
		
		// A null HLF output or response array returns a ReadQuotationInfoResponse with none of its
		// collections set.
		if (hlfProratedQuoteOutput != null && hlfProratedQuoteOutput.getQpquoteresponseinfo() != null) {

			QPQuoteResponseInfo[] qpQuoteResponseInfos = hlfProratedQuoteOutput.getQpquoteresponseinfo();
			
			List chargeInfosResponse = new TypedList(ChargeInfo.class);
			List depositsResponse = new TypedList(Deposit.class);
			List pricePlansResponse = new TypedList(PricePlan.class);
			List descriptiveDiscounts = new TypedList(DescriptiveDiscount.class);
			List orderActionList = new TypedList(OrderAction.class);
			OrderAction orderAction = new OrderAction();
			
			QPEventInfo qpEventInfo;
			QPCETInfo[] qpCetList;
			QPCustomerOfferInfo[] QPCustomerOfferInfoArray;
			QPUndiscountedPlanInfo[] qpUndiscountedPlanInfo;
			for (int i = 0; i < qpQuoteResponseInfos.length; i++) {
				qpEventInfo = qpQuoteResponseInfos[i].getQPEvent();
				qpCetList = qpEventInfo.getQPCetList();
				String val = null;
				
				// bill cycle dates are taken from the event's dynamic attributes
				ComplexAttributeInfo[] compAttr = qpEventInfo.getDynamicAttributeList();
				if(null!=compAttr && compAttr.length!=0){
					for (ComplexAttributeInfo complexAttr : qpEventInfo.getDynamicAttributeList()) {
						if (complexAttr != null) {
							String name = complexAttr.getAttributeName();
							if(null!=complexAttr.getAttributeValue()&&complexAttr.getAttributeValue().length>0){
							val = complexAttr.getAttributeValue()[0];
							}
							if ("CycleStartDate".equals(name)) {
								orderAction.setbillStartDate(allignBillingDates(val));
							} else if ("CycleEndDate".equals(name)) {
								orderAction.setbillEndDate(allignBillingDates(val));
							}
						}
					}
				}

				if (qpCetList != null) {
					for (int j = 0; j < qpCetList.length; j++) {
						// When uniqueDepositHash is null or empty, every CET goes to the charge
						// list.
						boolean isDeposit = false;
						// a charge whose assigned product ID is a known deposit is returned as a deposit
						if (uniqueDepositHash != null && !uniqueDepositHash.isEmpty()) {

							ComplexAttributeInfo[] complexAttributes = qpCetList[j].getDynamicAttributeList();
							int complexAttributesNum = complexAttributes == null ? 0 : complexAttributes.length;
							for (int k = 0 ; k < complexAttributesNum; k++) {
								ComplexAttributeInfo complexAttr = complexAttributes[k];
								if (complexAttr != null) {
									String name = complexAttr.getAttributeName();
									val = complexAttr.getAttributeValue()[0];
									if (name.equals(ABPServices.getassignedProductID())) {
										break;
									}
									// Clearing val here means that after the loop, val holds a
									// value only if an attribute named as the assigned product ID
									// was found. A break leaves that attribute's value in val.
									val = null;
								}
							}

							// A charge becomes a deposit only when its assigned product ID is in
							// uniqueDepositHash. Otherwise it falls through to the ChargeInfo
							// branch.
							if (val != null && (uniqueDepositHash.contains(val))) {
								isDeposit = true;
								Deposit deposit = new Deposit();
								Utils.mapExternalDataMap(getABPDataMap("Deposit_QPCETInfo"), qpCetList[j], deposit, directionInter2biz);
								depositsResponse.add(deposit);
							}
						}
						if (!isDeposit) {
							ChargeInfo chargeInfo = new ChargeInfo();
							chargeInfo.setisRemovedByQuotation("false");
							Utils.mapExternalDataMap(getABPDataMap("ChargeInfo_QPCETInfo"), qpCetList[j], chargeInfo, directionInter2biz);
							chargeInfosResponse.add(chargeInfo); 
						}
							
					}
				}
				// Only one OrderAction is added, on the first pass, but the same object is updated
				// on every pass. The cycle dates from the last response that carries them are the
				// ones returned.
				if (0 == i) {
					orderActionList.add(orderAction);
				}
				
				QPCustomerOfferInfoArray = qpQuoteResponseInfos[i].getQpCustomerOffersList();
				if (QPCustomerOfferInfoArray != null && QPCustomerOfferInfoArray.length > 0) {
					for (int k = 0; k < QPCustomerOfferInfoArray.length; k++) {
						// Offers whose ID equals the bl1offer domain default are left out of the
						// price plans.
						if ((QPCustomerOfferInfoArray[k].getOfferId() != DOMAINbl1offer.getDefaultValue())) {

							PricePlan priceplan = new PricePlan();

							Utils.mapExternalDataMap(getABPDataMap("PricePlan_QPCustomerOfferInfo"), QPCustomerOfferInfoArray[k], priceplan,
									directionInter2biz);
							// Charges nested in a mapped price plan get the same not-removed flag
							// as the top-level charges set at 132.
							Iterator iter = priceplan.getChargeInfo().iterator();
							while (iter.hasNext()) {
								ChargeInfo cI = (ChargeInfo) iter.next();
								cI.setisRemovedByQuotation("false");
							}
							pricePlansResponse.add(priceplan);
						}
					}
				}

				
				qpUndiscountedPlanInfo = qpQuoteResponseInfos[i].getQpundiscountedPlanInfo();
				
				if (qpUndiscountedPlanInfo != null) {
					for (int l = 0; l < qpUndiscountedPlanInfo.length; l++) {
						DescriptiveDiscount descDiscount = new DescriptiveDiscount();
						DataMapper.map(IlSession.getSession(), "QPUndiscountedPlanInfo_DescriptiveDiscount", qpUndiscountedPlanInfo[l], descDiscount);
						descriptiveDiscounts.add(descDiscount);
					}
				}
			}

			// The casts hold because each list was built as a TypedList.
			readQuotationInfoResponse.setChargeInfo((TypedCollection) chargeInfosResponse);
			readQuotationInfoResponse.setPricePlan((TypedCollection) pricePlansResponse);
			readQuotationInfoResponse.setDeposit((TypedCollection) depositsResponse);
			readQuotationInfoResponse.setDescriptiveDiscount((TypedCollection) descriptiveDiscounts);
			readQuotationInfoResponse.setOrderAction((TypedCollection) orderActionList);
		}

		return readQuotationInfoResponse;
	}

	@Override
	protected QCustomerGlobalParamsInfo prepareQCustomerGlobalParamsInfo(TypedCollection pricePlans, Subscriber subscriber, Customer customer,
			BillingInfo billingInfo, OrderAction orderAction) throws DataMapException {

		QCustomerGlobalParamsInfo customerGlobalParamsInfo = super.prepareQCustomerGlobalParamsInfo(pricePlans, subscriber, customer, billingInfo,
				orderAction);
		
		// A null subscriber keeps the ID set by the parent. A subscriber without an ID is sent as
		// 1. A non-numeric ID makes parseLong throw NumberFormatException.
		if(null!=subscriber){
			if(null!=subscriber.getsubscriberID()){
				customerGlobalParamsInfo.setSubscriberId(Long.parseLong(subscriber.getsubscriberID()));
			}else{
				customerGlobalParamsInfo.setSubscriberId(Long.parseLong("1"));
			}
				
		}

		return customerGlobalParamsInfo;
	}

	protected QPTaxInputInfo prepareQPTaxInputInfo(Customer customer, OrderAction orderAction, Subscriber subscriber, BillingInfo billingInfo) {
		log.debug("===> Enter ABPServicesImpl --> prepareQPTaxInputInfo()");
		int numberOfRows = calculateNumberOfRowsforQPTaxInput(customer, orderAction);
		
		QPTaxInputInfo qpTaxInputInfo = new QPTaxInputInfo();
		
		QTaxContextInfo qTaxContextInfo = new QTaxContextInfo();
		qTaxContextInfo.setUnAssignedAll();
		qTaxContextInfo.setContextDate(DateTime.getDate());
		qTaxContextInfo.setBusinessEntity(0);
		
		qpTaxInputInfo.setUnAssignedAll();

		qpTaxInputInfo.setQTaxExemptionInfo(new QTaxExemptionInfo[0]);
		qpTaxInputInfo.setQTaxContextInfo(qTaxContextInfo);

		// billingInfo is read only when there are rows, so it may be null only when numberOfRows
		// is 0. The exemption list is always sent as an empty array.
		if (numberOfRows != 0 && billingInfo.getcalculateTaxIndAsBoolean()) {
			qpTaxInputInfo.setQTaxCustomerInfo(prepareQTaxCustomerInfo(customer, numberOfRows, subscriber, billingInfo));
		}

		log.debug("<=== Exit  ABPServicesImpl --> prepareQPTaxInputInfo()");
		return qpTaxInputInfo;

	}

	/**
	 * noRows must be at least 2 because rows 0 and 1 are always written. Every row starts with
	 * entity ID "1" and an open effective range from min to max time.
	 */
	protected QTaxCustomerInfo[] prepareQTaxCustomerInfo(Customer customer, int noRows, Subscriber subscriber, BillingInfo billingInfo) {
		log.debug("===> Enter ABPServicesImpl --> prepareQTaxCustomerInfo()");
		QTaxCustomerInfo[] qTaxCustomersInfo = new QTaxCustomerInfo[noRows];

		for (int i = 0; i < noRows; i++) {
			qTaxCustomersInfo[i] = new QTaxCustomerInfo();
			qTaxCustomersInfo[i].setUnAssignedAll();
			qTaxCustomersInfo[i].setEffectiveDate(DateTime.getMinTime());
			qTaxCustomersInfo[i].setExpirationDate(DateTime.getMaxTime());
			qTaxCustomersInfo[i].setEntityId("1"); //set a default EntityId 
		}
		
		// A null subscriber keeps the default entity ID "1" on row 0, and the subscriber type
		// attribute is left without a value.
		if(null!=subscriber){
			if(null!=subscriber.getsubscriberID()){
				qTaxCustomersInfo[0].setEntityId(subscriber.getsubscriberID());
			}else{
				qTaxCustomersInfo[0].setEntityId("1");
			}
				
		}
			
		
		// row 0: subscriber level tax attributes
		AttributeInfo attInfoSubsSubType = new AttributeInfo();
		attInfoSubsSubType.setUnAssignedAll();
		attInfoSubsSubType.setAttributeName("Subscriber sub type");
		attInfoSubsSubType.setAttributeValue(billingInfo.getproductSubType());

		AttributeInfo attInfoSubsType = new AttributeInfo();
		attInfoSubsType.setUnAssignedAll();
		attInfoSubsType.setAttributeName("Subscriber type");

		if(null!=subscriber)
			attInfoSubsType.setAttributeValue(subscriber.getsubscriberType());

		AttributeInfo attInfoServiceProvince = new AttributeInfo();
		attInfoServiceProvince.setUnAssignedAll();
		attInfoServiceProvince.setAttributeName("Service province");
		// Service province is always sent as a single space.
		attInfoServiceProvince.setAttributeValue(" ");

		qTaxCustomersInfo[0].setDynamicAttributeList(new AttributeInfo[] { attInfoSubsSubType, attInfoSubsType, attInfoServiceProvince });

		qTaxCustomersInfo[0].setEntityType((byte) 82);

		// Customer or Anonymous(prepaid) customer.
		if (!customer.getprepaidAnonymousAsBoolean() && !("PRE".equals(customer.getcustomerType()))) {
			qTaxCustomersInfo[1].setEntityId(customer.getID());
		}
		
		//need to set values for customer sub type and customer type of attInfo.
		AttributeInfo attInfoCustSubType = new AttributeInfo();
		attInfoCustSubType.setUnAssignedAll();
		attInfoCustSubType.setAttributeName("Customer sub type");
		String customerSubType=customer.getcustomerSubType();
		// A null or empty sub type is sent as "0". Customer type at 295 follows the same rule.
		if(customerSubType!=null && customerSubType.length() != 0)
		{
			attInfoCustSubType.setAttributeValue(customerSubType);
		}
		else
		{			
			attInfoCustSubType.setAttributeValue("0");
		}
		
		AttributeInfo attInfoCustType = new AttributeInfo();
		attInfoCustType.setUnAssignedAll();
		attInfoCustType.setAttributeName("Customer type");
		String customerType=customer.getcustomerType();
		if(customerType!=null && customerType.length() != 0){
						attInfoCustType.setAttributeValue(customerType);
					}else {
						attInfoCustType.setAttributeValue("0");
					}
		
		
		qTaxCustomersInfo[1].setDynamicAttributeList(new AttributeInfo[] { attInfoCustSubType, attInfoCustType });
		qTaxCustomersInfo[1].setEntityType((byte) 83);

		log.debug("<=== Exit  ABPServicesImpl --> prepareQTaxCustomerInfo()");
		
		// rows 2 and 3 are only filled when four rows are requested
		AttributeInfo attInfo = new AttributeInfo();
		if(4 == noRows){
			for(int i = 2; i < noRows; i++){
				attInfo.setUnAssignedAll();
				attInfo.setAttributeName(getCustomerSubType());
				attInfo.setAttributeValue(attributeValue_F);
				qTaxCustomersInfo[i].setDynamicAttributeList(new AttributeInfo[] { attInfo });
			}
			qTaxCustomersInfo[2].setEntityType((byte) 66);
			if (!customer.getprepaidAnonymousAsBoolean() && !("PRE".equals(customer.getcustomerType()))) {
				qTaxCustomersInfo[2].setEntityId(customer.getID());
			}
			qTaxCustomersInfo[3].setEntityType((byte) 80);
			// For a non-anonymous customer, getOfficialAddress() is dereferenced and must not be
			// null.
			if(customer.getanonymousIndicatorAsInt() != 1){
				attInfo.setAttributeName("Department");
				attInfo.setAttributeValue(customer.getOfficialAddress().getstate());
				qTaxCustomersInfo[3].setDynamicAttributeList(new AttributeInfo[]{attInfo});
			}
		}
		log.debug("<=== Exit  ABPServicesImpl --> prepareQTaxCustomerInfo()");
		return qTaxCustomersInfo;
	}

	/**
	 * The result is 4 when the customer is anonymous or the order action has a type, including PR,
	 * which the third branch catches. It is 0 only for a non-anonymous customer whose action type
	 * is null.
	 */
	private int calculateNumberOfRowsforQPTaxInput(Customer customer, OrderAction orderAction) {
		int numberOfRows = 0;

		if (customer.getanonymousIndicatorAsInt() == 1) {
			numberOfRows = 4;
		} else if (orderAction.getorderActionType() != null
				&& (ActionTypeTP.def.findByCode(orderAction.getorderActionType()) != ActionTypeTP.PR)) {
			numberOfRows = 4;
		} else if (orderAction.getorderActionType() != null) {
			numberOfRows = 4;
		}
		return numberOfRows;
	}
	
	public static int getGetEstimatedBillFunctionId() {
		return getEstimatedBillFunctionId;
	}
	
}

package mellano.oms.cust.billingconnectorImpl;
import mellano.bl3g.datatypes.ComplexAttributeInfo;
import mellano.bl3g.datatypes.QCustomerActivitiesInfo;
import mellano.bl3g.datatypes.QCustomerActivityInfo;
import mellano.bl3g.datatypes.QCustomerGlobalParamsInfo;
import mellano.bl3g.datatypes.QEBEstimatedBillInfo;
import mellano.bl3g.datatypes.QPHeaderInfo;
import mellano.bl3g.datatypes.QTaxExemptionInfo;
import mellano.bl3g.datatypes.QebBaInfo;
import mellano.bl3g.datatypes.QebChargeInfo;
import mellano.bl3g.datatypes.QebEntityInfo;
import mellano.bl3g.datatypes.QebTaxItemInfo;
import mellano.crossabp.datatypes.HLFGetEstimatedBillInputInfo;
import mellano.crossabp.datatypes.HLFGetEstimatedBillOutputInfo;
import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.util.TypedCollection;
import mellano.epi.util.TypedList;
import mellano.oms.apcore.ApController;
import mellano.oms.apcore.ApObj;
import mellano.oms.apcore.ApVersion;
import mellano.oms.billingconnector.ABPHooks;
import mellano.oms.connector.ConnectorSession;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.cust.apbiz.ApPricePlanImpl;
import mellano.oms.cust.osact.general.GLOService;
import mellano.oms.cust.osproduct.ApTechImpl;
import mellano.oms.infra.DateTime;
import mellano.oms.infra.ErrorCodeHolder;
import mellano.oms.infra.Utils;
import mellano.oms.infra.domains.ActionTypeTP;
import mellano.oms.infra.domains.AmendIndicatorTP;
import mellano.oms.infra.domains.ProductLevelTP;
import mellano.oms.oem.OmOrderAction;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.Attribute;
import mellano.oms.omsinterface.BillingInfo;
import mellano.oms.omsinterface.ChargeInfo;
import mellano.oms.omsinterface.Customer;
import mellano.oms.omsinterface.EBSubscriberInfo;
import mellano.oms.omsinterface.EBchargeInfo;
import mellano.oms.omsinterface.EBestimatedBillInfo;
import mellano.oms.omsinterface.GetEstimatedBill;
import mellano.oms.omsinterface.GetEstimatedBillRequest;
import mellano.oms.omsinterface.GetEstimatedBillResponse;
import mellano.oms.omsinterface.OrderAction;
import mellano.oms.omsinterface.Payer;
import mellano.oms.omsinterface.PricePlan;
import mellano.oms.omsinterface.ReadQuotationInfoRequest;
import mellano.oms.omsinterface.Subscriber;
import mellano.oms.omsinterface.SubscriptionGroup;
import mellano.oms.omsinterface.TaxInfo;
import mellano.oms.omsinterface._Interface;
import mellano.oms.pc.PcCatalogItem;
import mellano.oms.pc.PcPricePlan;
import mellano.oms.phd.billingconnector.ABPServicesPHD;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ABPServicesImpl extends ABPServicesPHD {

	/**
	 * direction to be used for all invocations of
	 * {@link Utils#mapExternalDataMap(mellano.epi.datamanager.DataMap, Object, Object, mellano.epi.datamanager.Direction)}
	 */
	private final Direction directionInter2biz = Direction.intermediateToBizCN;
	
	/**
	 * Only the first byte is used, as both entity type and service receiver type of group
	 * entities.
	 */
	private String GroupLevelEntityTypeCN = "U";



	/**
	 * Builds the connector input for one billing account. Each subscriber gives one entity for its
	 * plans above subscriber level and one for the remaining plans.
	 */
	public Object[] analyzeInputForGetEstimatedBill(GetEstimatedBillRequest i_getEstimatedBillRequest) throws DataMapException {

		TypedCollection _EBSubscriberInfos = i_getEstimatedBillRequest.getEBSubscriberInfo();
		//convert inputs
		// Get Estimated Bill
		//HighLevel Method inputs to Intermediate method inputs
		HLFGetEstimatedBillInputInfo getEstimatedBillInput = new HLFGetEstimatedBillInputInfo();
		List<PricePlan> BCBpps = new ArrayList<PricePlan>();

		//Get Header record from i_getEstimatedBillRequest, since the req contain sub +billing account info, same heaver for all sub
		// Get Bill Account record from i_getEstimatedBillRequest, since the req contain one bill account, same ba for all sub
		QebBaInfo qEbBaInfo = null;
		QPHeaderInfo inputQPHeaderInfo = null;
		int arrSize = 0;
		//take the size of array from number of pp in sub, K sub*PP.
		Iterator itr = _EBSubscriberInfos.iterator();
		while (itr.hasNext()) {
			EBSubscriberInfo _EBSubscriberInfo = (EBSubscriberInfo) itr.next();
			arrSize += _EBSubscriberInfo.getReadQuotationInfoRequest().getPricePlan().size();
		}
		// Sized to the total number of price plans over all subscribers, counted before any are
		// removed from the lists below. Each subscriber adds at most one group entity, which needs
		// at least one removed plan, and at most one individual entity, which needs at least one
		// remaining plan. So the count never exceeds this bound.
		QebEntityInfo[] qeBEntityInfoArray = new QebEntityInfo[arrSize];
		//From EBSubscriberInfo take objects
		int i = 0;
		for (Iterator _itr_o = _EBSubscriberInfos.iterator(); _itr_o.hasNext(); ) {
			EBSubscriberInfo _EBSubscriberInfo = (EBSubscriberInfo) _itr_o.next();

			//group the price plans by agreement id
			HashMap<String, TypedCollection> GLOMap = new HashMap<String, TypedCollection>();
			ReadQuotationInfoRequest readQuotationInfoRequest = _EBSubscriberInfo.getReadQuotationInfoRequest();
			OrderAction orderAction = readQuotationInfoRequest.getOrderAction();
			TypedCollection pricePlans = readQuotationInfoRequest.getPricePlan();
			BillingInfo billingInfo = readQuotationInfoRequest.getBillingInfo();
			Subscriber subscriber = readQuotationInfoRequest.getSubscriber();
			SubscriptionGroup subscriptionGroup = readQuotationInfoRequest.getSubscriptionGroup();
			Customer customer = readQuotationInfoRequest.getCustomer();
			TypedCollection chargeInfos = readQuotationInfoRequest.getChargeInfo();

			//Special handling for BCB price plans: only those matching the SAM key are kept
	        BCBpps.clear();

	        //price plans above subscriber level are grouped by agreement id
	        //and removed from the individual price plan list
			for(Iterator itr1 = pricePlans.iterator(); itr1.hasNext();)
			{
				ErrorCodeHolder errorCodeH = new ErrorCodeHolder();
				PricePlan pp = (PricePlan) itr1.next();
				if (pp != null)
				{
					ApTechImpl tempPP1 = null;
					PcCatalogItem pcItem = PcCatalogItem.getCatalogItemByCidAndVersion(pp.getpricePlanCode(), -2147483647);
					PcPricePlan ppItem = (PcPricePlan) pcItem;

					OmOrderAction omOA;

					if (orderAction != null)
					{
						omOA = OmOrderAction.findOrderActionByID(orderAction.getID());
						if (omOA != null)
						{
							ApObj objItem = ApObj.getObjById(pp.getapID());
							if (null != objItem)
							{
							    // Dominant item lookup order: the version recorded for this order
							    // action, then the item as of the order action, then the item as
							    // of the maximum date.
							    ApVersion ppVerHeader = objItem.getVersionByInputOA(omOA); // Get PP version of from the versions table if exists.
								if(ppVerHeader != null)
								{
								    tempPP1 = (ApTechImpl)((ApPricePlanImpl)ppVerHeader).getDominantItem();
								}
							}
							if (tempPP1 == null) // If didn't find PP version in versions table
							{
								ApPricePlanImpl tempPP = (ApPricePlanImpl)ApController.getItemByOA(pp.getapID(), omOA, errorCodeH);

								if (null == tempPP)
								{
									tempPP = (ApPricePlanImpl)ApController.getItemByDate(pp.getapID(),DateTime.getMaxTime(), errorCodeH);
								}
								if (tempPP != null)
								{
									tempPP1 = (ApTechImpl)((ApPricePlanImpl)tempPP).getDominantItem();
								}
							}
						}
					}

					// A plan with no catalog item keeps its place in the individual list.
					if (ppItem != null)
					{
				        ProductLevelTP.ProductLevel prodLevel = ppItem.getpricePlanLevelVal();

				        //	null indicates it should default to sub level
				        if (prodLevel == null || prodLevel == ProductLevelTP.SUBSCRIBER)
				        {
				        	continue;
				        }

				        //	special handling for the BCB group level entities:
				        //	they must match the account SAM key
				        if (tempPP1 != null && "BCB".equals(tempPP1.getServiceTypeVal().getCode()))
				        {
				        	ApTechImpl tempPP2 = (ApTechImpl)tempPP1.getMainItem();
				        	if (tempPP2 != null && billingInfo.getsamKey().equals(tempPP2.getSamKeyVal()))
				        	{
				        		BCBpps.add(pp);
				        	}

				        	//processed the PP for BCB - not one of the normal GLs
				        	continue;
				        }


				        //	agreement id of the order action, "1" when there is none
				        String agreementId = GLOService.getAgreementId(orderAction);

						// The default "1" is used when the order action yields no agreement id.
						if (agreementId == null) {
							agreementId = "1";
						}

				        if (!GLOMap.containsKey(agreementId))
				        {
				            TypedCollection glpList = new TypedList(PricePlan.class);
				            glpList.add(pp);
				            GLOMap.put(agreementId,glpList);
				        }
				        else
				        {
				        	TypedCollection glpPPs = GLOMap.get(agreementId);
				            glpPPs.add(pp);
				        }

				        //remove it from the individual PP list
				        itr1.remove();
					}
				}
			}


			// Rebuilt for every subscriber from the same request-level account data, so the last
			// build is kept. It stays null when there are no subscribers.
			qEbBaInfo = new QebBaInfo();
			qEbBaInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
			qEbBaInfo.setCustomerBusinnessEntity(Integer.parseInt(i_getEstimatedBillRequest.getEBBaInfo().getcustomerBusinessEntity()));
			qEbBaInfo.setCustomerId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getcustomerId()));
			qEbBaInfo.setCycleCode(Short.parseShort(i_getEstimatedBillRequest.getEBBaInfo().getcycleCode()));

			//Prepare Header record from context and orderAction for first objet
			if (inputQPHeaderInfo == null) {
				inputQPHeaderInfo = prepareQPHeaderInfo(orderAction, billingInfo, subscriptionGroup);
			}

			//If the Provisioning is Re-establish Subscriber call method which updates Action and changeType fields
			if((orderAction != null && orderAction.getorderActionType().equals(ActionTypeTP.ES.getCode())) && (orderAction.getamendIndicator()==null || !orderAction.getamendIndicator().equals(AmendIndicatorTP.AC.getCode())))
				ABPHooks.updateActionAndChangeTypeOnPricePlansInReestablishSubscriber(pricePlans);


			//if there are any, process the shared group level entities
			for(Iterator<java.util.Map.Entry<String,TypedCollection>> itr11 = GLOMap.entrySet().iterator(); itr11.hasNext();)
			{
				Map.Entry<String,TypedCollection> ent = itr11.next();

				String key = ent.getKey();
				TypedCollection GLPricePlans = ent.getValue();

				QebEntityInfo qeBEntityInfo = new QebEntityInfo();
				//unassign all fields
				qeBEntityInfo.setUnAssignedAll();
				//add the BCB PPs into this group of price plans
				GLPricePlans.addAll(BCBpps);

				qeBEntityInfo.setOfferList(prepareQOfferInfo(GLPricePlans, subscriber, customer, billingInfo, orderAction));
				QCustomerActivitiesInfo activitiesInfo = prepareQCustomerActivitiesInfo(chargeInfos, subscriber, subscriptionGroup, customer, billingInfo, orderAction);
				if (activitiesInfo != null) {
					activitiesInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));

					//set the pay channel from the payers of the matching charge, else from the billing account
					if(activitiesInfo.getQCustomerActivityList().length > 0) {
						for(int  j =0; j< activitiesInfo.getQCustomerActivityList().length ; j++ ) {
							if(null != activitiesInfo.getQCustomerActivityList()[j]) {
								QCustomerActivityInfo qCustActInfo =  activitiesInfo.getQCustomerActivityList()[j];
								ComplexAttributeInfo [] compAttr =  qCustActInfo.getDynamicAttributeList();
								for (int k = 0; k < compAttr.length; k++) {
									// Charges are matched on the first value of each dynamic
									// attribute. Every payer of every matching charge overwrites
									// the pay channel, so the last payer seen wins. If nothing
									// matched, line 272 falls back to the billing account id.
									for (Iterator itr2 = chargeInfos.iterator(); itr2.hasNext();) {
										final ChargeInfo ci = (ChargeInfo) itr2.next();
										if(ci.getassociateItemId().equals(compAttr[k].getAttributeValue()[0])){
											TypedCollection payers = ci.getPayer();
											if(payers != null) {
												Iterator it2 = payers.iterator();
												while (it2.hasNext()) {
													final Payer p = (Payer) it2.next();
													activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(p.getexternalID()));
												}
											}
										}
									}
								}
								if(activitiesInfo.getQCustomerActivityList()[j].isPayChannelNull() || activitiesInfo.getQCustomerActivityList()[j].isPayChannelUnAssigned()){
									activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
								}
							}
						}
					}
				}
				// -Set the Service Receiver Type as "Group" to the QCustomerActivityInfo
				if (activitiesInfo != null)
					activitiesInfo.setServiceReceiverType(GroupLevelEntityTypeCN.getBytes()[0]);

				qeBEntityInfo.setCustomerActivityList(activitiesInfo);
				QCustomerGlobalParamsInfo qCustomer = prepareQCustomerGlobalParamsInfo(GLPricePlans, subscriber, customer, billingInfo, orderAction);
				qeBEntityInfo.setCustomerGlobalParams(qCustomer);
				if (billingInfo.getcalculateTaxIndAsBoolean()) {
					qeBEntityInfo.setCustDynaAttr(prepareQPTaxInputInfo(customer, orderAction, subscriber, billingInfo).getQTaxCustomerInfo());
				}
				else
				{
					qeBEntityInfo.setCustDynaAttr(null);
				}
				qeBEntityInfo.setTaxExemptInfoList(new QTaxExemptionInfo[0]);
				// The group key becomes the entity id, so the agreement id, or the default "1",
				// must parse as a long.
				qeBEntityInfo.setEntityId(Long.parseLong(key));
				qeBEntityInfo.setEntityType(GroupLevelEntityTypeCN.getBytes()[0]);
				// orderAction is dereferenced here without a check, so building an entity requires
				// a non-null order action.
				qeBEntityInfo.setActivityId(orderAction.getorderActionType());
				qeBEntityInfo.setActivityDate(inputQPHeaderInfo.getRequestEffectiveDate());
				qeBEntityInfoArray[i] = qeBEntityInfo;
				i++;
			}



			//check if there are individual PPs to process
			boolean onlyBCBPPexist = BCBpps.containsAll(pricePlans);
			if (!pricePlans.isEmpty() && !onlyBCBPPexist)
			{
				QebEntityInfo qeBEntityInfo = new QebEntityInfo();
				qeBEntityInfo.setUnAssignedAll();
				qeBEntityInfo.setOfferList(prepareQOfferInfo(pricePlans, subscriber, customer, billingInfo, orderAction));
				QCustomerActivitiesInfo activitiesInfo = prepareQCustomerActivitiesInfo(chargeInfos, subscriber, subscriptionGroup, customer, billingInfo, orderAction);
				if (activitiesInfo != null) {
					activitiesInfo.setBaId(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));

					//set the pay channel from the billing account
					if(activitiesInfo.getQCustomerActivityList().length > 0) {
						for(int  j =0; j< activitiesInfo.getQCustomerActivityList().length ; j++ ) {
							if(null != activitiesInfo.getQCustomerActivityList()[j]) {
								// Individual entities always use the billing account id as the pay
								// channel, without the payer lookup done for group entities.
								activitiesInfo.getQCustomerActivityList()[j].setPayChannel(Long.parseLong(i_getEstimatedBillRequest.getEBBaInfo().getbaId()));
							}
						}
					}
				}
				qeBEntityInfo.setCustomerActivityList(activitiesInfo);
				QCustomerGlobalParamsInfo qCustomer = prepareQCustomerGlobalParamsInfo(pricePlans, subscriber, customer, billingInfo, orderAction);
				qeBEntityInfo.setCustomerGlobalParams(qCustomer);
				if (billingInfo.getcalculateTaxIndAsBoolean()) {
					qeBEntityInfo.setCustDynaAttr(prepareQPTaxInputInfo(customer, orderAction, subscriber, billingInfo).getQTaxCustomerInfo());
				}
				else
				{
					qeBEntityInfo.setCustDynaAttr(null);
				}

				qeBEntityInfo.setTaxExemptInfoList(new QTaxExemptionInfo[0]);
				qeBEntityInfo.setEntityId(Long.parseLong(_EBSubscriberInfo.getentityId()));
				// Only the first byte of the subscriber's entity type string is sent.
				qeBEntityInfo.setEntityType(_EBSubscriberInfo.getentityType().getBytes()[0]);
				qeBEntityInfo.setActivityId(orderAction.getorderActionType());
				qeBEntityInfo.setActivityDate(inputQPHeaderInfo.getRequestEffectiveDate());

				qeBEntityInfoArray[i] = qeBEntityInfo;
				i++;
			}
		}

		// remove the empty item from QebEntityInfo
		QebEntityInfo[] qeBEntityInfoArray2fill = new QebEntityInfo[i];
		System.arraycopy(qeBEntityInfoArray, 0, qeBEntityInfoArray2fill, 0, i);

		getEstimatedBillInput.setQpheaderinfo(inputQPHeaderInfo);
		getEstimatedBillInput.setQebbainfo(qEbBaInfo);
		getEstimatedBillInput.setQebentityinfo(qeBEntityInfoArray2fill);

		// The connector expects the parameters as an array. Here it holds the single built input.
		return new Object[] { getEstimatedBillInput };
	}


	/**
	 * Invokes the billing function through a session opened on the context's interface name, then
	 * converts the returned estimate.
	 */
	protected GetEstimatedBillResponse callGetEstimatedBill(Context context, Object[] getEstimatedBillParams, Set<String> uniqueDepositHash) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException {

		GetEstimatedBillResponse getEstimatedBillResponse = new GetEstimatedBillResponse();
		ConnectorSession connectorSession = new ConnectorSession(context.getinterfaceName());
		HLFGetEstimatedBillOutputInfo getEstimatedBillOutput = (HLFGetEstimatedBillOutputInfo) connectorSession.invoke(getGetEstimatedBillFunctionId(), getEstimatedBillParams);


		// convert outputs:
		//Intermediate method outputs to HighLevel Method outputs
		QEBEstimatedBillInfo qeBestimatedBillInfo = getEstimatedBillOutput.getQebestimatedbillinfo();
		EBestimatedBillInfo outEBestimatedBillInfo = createEBestimatedBillInfo(qeBestimatedBillInfo);

		getEstimatedBillResponse.setEBestimatedBillInfo(outEBestimatedBillInfo);

		return getEstimatedBillResponse;
	}
	
	public _Interface getEstimatedBill(_Interface i_data, Context i_context) throws DataMapException, SQLException, ConnectorSessionException, FunctionNotFoundException {

	        _Interface response = new _Interface();
	        GetEstimatedBill getEstimatedBill = new GetEstimatedBill();
	        Set<String> uniqueDepositHash = new HashSet<String>();

	        GetEstimatedBillRequest getEstimatedBillRequest = i_data.getGetEstimatedBill().getGetEstimatedBillRequest();
	        Object[] getEstimatedBillParams = analyzeInputForGetEstimatedBill(getEstimatedBillRequest);
	        GetEstimatedBillResponse getEstimatedBillResponse = callGetEstimatedBill(i_context, getEstimatedBillParams, uniqueDepositHash);

	        getEstimatedBill.setGetEstimatedBillResponse(getEstimatedBillResponse);

	        response.setGetEstimatedBill(getEstimatedBill);

	        return response;
	}
	
		/**
	 * during filling of data maps adds the following
	 * entries:
	 * <ol>
	 * <li>{@code EBestimatedBillInfo_QEBEstimatedBillInfo}</li>
	 * <li>{@code EBchargeInfo_QebChargeInfo}</li>
	 * <li>{@code ComplexAttributeInfoToAttribute}</li>
	 * <li>{@code PricePlan_SrvAgrInfo}</li>
	 * </ol>
	 */
	@Override
	protected void fillabpDataMapsMap() {
	
	// Super's entries are filled first. A put below with a key super already used replaces super's
	// map.
	super.fillabpDataMapsMap();
	
	        this.abpDataMapsMap.put( "EBestimatedBillInfo_QEBEstimatedBillInfo", DataMap.find( "EBestimatedBillInfo_QEBEstimatedBillInfo" ) );
	        this.abpDataMapsMap.put( "EBchargeInfo_QebChargeInfo", DataMap.find( "EBchargeInfo_QebChargeInfo" ) );
	        this.abpDataMapsMap.put( "ComplexAttributeInfoToAttribute", DataMap.find( "ComplexAttributeInfoToAttribute" ) );
	        // The key stays PricePlan_SrvAgrInfo, but the map is looked up under the _Impl name.
	        this.abpDataMapsMap.put( "PricePlan_SrvAgrInfo", DataMap.find( "PricePlan_SrvAgrInfo_Impl" ) );

	}
			
			
	/**
	 * Maps the top-level estimate, then each charge with its taxes and dynamic attributes. A null
	 * or empty charge list leaves only the top-level fields.
	 */
	protected EBestimatedBillInfo createEBestimatedBillInfo(QEBEstimatedBillInfo i_qeBEstimatedBillInfo) throws DataMapException {
        EBestimatedBillInfo outEBestimatedBillInfo = new EBestimatedBillInfo();
        //EBestimatedBillInfo_QEBEstimatedBillInfo
        Utils.mapExternalDataMap(getABPDataMap("EBestimatedBillInfo_QEBEstimatedBillInfo"), i_qeBEstimatedBillInfo, outEBestimatedBillInfo, directionInter2biz);
        //	collection of EBCharge
        if (i_qeBEstimatedBillInfo.getChargesList() == null || i_qeBEstimatedBillInfo.getChargesList().length < 1) {
            // no charges found in the input
        }
         else {
            //Charges
            for (QebChargeInfo qebChargeInfo : i_qeBEstimatedBillInfo.getChargesList()) {
                EBchargeInfo ebchargeInfo = new EBchargeInfo();
                //EBchargeInfo_QebChargeInfo
                Utils.mapExternalDataMap(getABPDataMap("EBchargeInfo_QebChargeInfo"), qebChargeInfo, ebchargeInfo, directionInter2biz);
                populateTaxesOnEBchargeInfo(ebchargeInfo, qebChargeInfo);
                populateAttrsOnEBchargeInfo(ebchargeInfo, qebChargeInfo);
                outEBestimatedBillInfo.addEBchargeInfo(ebchargeInfo);
            }
        }
	return outEBestimatedBillInfo;
	}
	
	/**
	 * Appends one TaxInfo per tax item. A null charge or an empty tax list adds nothing.
	 */
	protected void populateTaxesOnEBchargeInfo(EBchargeInfo io_ebchargeInfo, QebChargeInfo i_qebChargeInfo) throws DataMapException {
        if (i_qebChargeInfo == null || i_qebChargeInfo.getTaxItemList() == null || i_qebChargeInfo.getTaxItemList().length < 1) {
            // no taxes found in the input
        }
        else {
            //taxes
            for (QebTaxItemInfo qTaxItemInfo : i_qebChargeInfo.getTaxItemList()) {
                TaxInfo taxInfo = new TaxInfo();
                //TaxInfo_QebTaxItemInfo
                Utils.mapExternalDataMap(getABPDataMap("TaxInfo_QebTaxItemInfo"), qTaxItemInfo, taxInfo, directionInter2biz);
                io_ebchargeInfo.addTaxInfo(taxInfo);
            }
        }
	}
	
	/**
	 * Appends one Attribute per dynamic attribute. A null charge or an empty list adds nothing.
	 */
	protected void populateAttrsOnEBchargeInfo(EBchargeInfo io_ebchargeInfo, QebChargeInfo i_qebChargeInfo) throws DataMapException {
        if (i_qebChargeInfo == null || i_qebChargeInfo.getDynamicAttributes() == null || i_qebChargeInfo.getDynamicAttributes().length < 1) {
            // no dynamic attributes found in the input
        }
        else {
            //dynamic attributes
            for (ComplexAttributeInfo complexAttributeInfo : i_qebChargeInfo.getDynamicAttributes()) {
                Attribute attribute = new Attribute();
                //ComplexAttributeInfoToAttribute
                Utils.mapExternalDataMap(getABPDataMap("ComplexAttributeInfoToAttribute"), complexAttributeInfo, attribute, directionInter2biz);
                io_ebchargeInfo.addAttribute(attribute);
            }
        }
    }
}

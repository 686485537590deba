/*
 * Copies ordering-activity data between CIH distribution objects and order action attributes. A
 * lazily created shared instance writes recurring-charge settings and converted payment infos into
 * a caller-supplied map, keyed by order action id and attribute code. It also sets courier, sales
 * channel and activity name indicators on a distribution SDO, taking the courier flag from the
 * order action's fulfillment options.
 */
package mellano.oms.cust.cih.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.oms.cust.infra.domains.dynamic.FulfillmentOptionsTP;
import mellano.oms.cust.infra.domains.dynamic.OmDYNAtrNameImplTP;
import mellano.oms.cust.oem.OmOrderActionImpl;
import mellano.oms.cust.osact.foundation.PaymentInfoIntermediate;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Factory;
import mellano.oms.osact.foundation.DistributePayments;
import mellano.oms.osact.services.OrderActionChargesDistribution;
import mellano.oms.phd.oem.DynOrderingAtr;

import com.mellano.cih.common.core.EntityIDBaseAssist;
import com.mellano.cih.services.orderaction.lib.OrderActionID;
import com.mellano.cih.services.orderingactivities.lib.DistributionSDO;
import com.mellano.cih.services.orderingactivities.lib.ImplementedPricingReference;
import com.mellano.cih.services.orderingactivities.lib.OrderActionDistribution;
import com.mellano.cih.services.orderingactivities.lib.PaymentInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CihOrderingActivitiesFilterHelper
{
	/**
	 * Created through Factory.CreateAnon; getInstance checks it without locking and createInstance
	 * checks again under the class lock, so only one instance is built.
	 */
	private static CihOrderingActivitiesFilterHelper instance = null;
	/**
	 * Separates the order action id from the attribute code in map keys.
	 */
	public static final String DELIMETER = "__";
 	private static Log _log = LogManagerFactory.get().find(CihOrderingActivitiesFilterHelper.class);
	
	/**
	 * Map key under which savePaymentInfo stores the converted payment list; unlike attribute keys
	 * it has no order action prefix.
	 */
	public static final String PAYMENTS = "payments";
 	
	public static CihOrderingActivitiesFilterHelper getInstance()
	{
		if (instance == null)
		{
			createInstance();
		}

		return instance;
	}

	private static synchronized void createInstance()
	{
		if (instance == null)
		{
			instance = (CihOrderingActivitiesFilterHelper) Factory.CreateAnon(CihOrderingActivitiesFilterHelper.class);
		}
	}

	public void updateAdditionalInfoSDO2Activity(OrderActionChargesDistribution oacd, OrderActionDistribution oaDist , Map attributesToSave)
	{
		
		ImplementedPricingReference[] pricingReferences = oaDist.getPricingDistribution();
		OrderActionID orderActionIDObj = oaDist.getOrderActionHeader().getOrderActionID();
		String oaID = EntityIDBaseAssist.getOMSMasterId(orderActionIDObj);
		// Stays 0 when there are no pricing references, which forces the RC payment flag to N
		// below.
		int numOfMonths = 0;
		if (pricingReferences != null && pricingReferences.length > 0)
		{
			// Only the first pricing reference is read; any others are ignored for months and
			// sequence.
			numOfMonths = pricingReferences[0].getRcMonthsInAdvanceX9();

			saveAttributeOnMap(OmDYNAtrNameImplTP.NUM_RC.getCode(), Integer.toString(numOfMonths), oaID, attributesToSave);

			String rcSequence = pricingReferences[0].getRcSequenceX9();
			saveAttributeOnMap(OmDYNAtrNameImplTP.SEQUENCE.getCode(), rcSequence, oaID, attributesToSave);
		}
		// Zero months in advance overrides whatever flag the distribution carried with N; the flag
		// is saved afterwards even when no pricing references exist.
		if(numOfMonths==0){
			oaDist.setIsRCPaymentDoneX9("N");
		}
		saveAttributeOnMap(OmDYNAtrNameImplTP.IS_RC_PAY_DONE.getCode(), oaDist.getIsRCPaymentDoneX9(), oaID, attributesToSave);

	}

	public void updateAdditionalInfoActivity2SDO(DistributePayments activity, DistributionSDO sdo)
	{
	}

	public void setPaymentIndicators(DistributePayments activity, DistributionSDO sdo, String salesChannel)
	{
		OmOrderActionImpl orderAction = (OmOrderActionImpl) activity.getOrderAction();
		
		// Defaults to N; only a courier fulfillment option switches it to Y.
		sdo.setCourierFulfillmentX9("N");
		// Wireline order actions outside the stand-alone provide flow check every equipment item's
		// fulfillment option; all others read the order action's own fulfillment option attribute.
		if(!orderAction.isWireless() && !ActivityServicesImpl.getInst().isStandAloneProvideFlow(orderAction.getAPITEM_RELVal())){
			
			
			Map<String,String> equipmentFOWithApId=ActivityServicesImpl.getInst().getFulfillmentOptionForWirelineOAs(orderAction);
			// A single equipment item with the courier option is enough to set Y.
			if(!equipmentFOWithApId.isEmpty()&&equipmentFOWithApId.containsValue(FulfillmentOptionsTP.CO.getCode())){
				sdo.setCourierFulfillmentX9("Y");
			}
			
		} else {

			DynOrderingAtr fulfillOptionAtr = orderAction.getDynAtrByName(OmDYNAtrNameImplTP.FULFILLMENT_OPTION);
			// The fulfillment option attribute must exist on the order action; the comparison is
			// called on the constant, so a null value simply leaves N.
			String fulfillOption = fulfillOptionAtr.getDynAtrValAsString();
	
			if (FulfillmentOptionsTP.CO.getCode().equals(fulfillOption))
			{
				sdo.setCourierFulfillmentX9("Y");
			}
		}
		sdo.setSalesChannelX9(salesChannel);
		
		String actName=activity.getGUIFormNamesVal();
		// Only these two activity names map to a short code; any other name leaves the activity
		// name unset.
		if(actName.equals("NegotiateChargeDistribution"))
			sdo.setActivityNameX9("NCD");
		else if(actName.equals("CpeRequestDelivery"))
			sdo.setActivityNameX9("CPE");
			
	}

	private void saveAttributeOnMap(String attributeName, String attributeValue, String oaId, Map attributesToSave)
	{
		// Key is order action id, delimiter, attribute code; for id 123 and code C the key becomes
		// 123__C.
		StringBuilder keyBuilder = new StringBuilder(oaId);
		keyBuilder.append(DELIMETER);
		keyBuilder.append(attributeName);
		_log.info("CihOrderingActivitiesFilterHelper: saveAttributeOnMap - attribute: " + attributeName + " ,value is set to: " + attributeValue);
		attributesToSave.put(keyBuilder.toString(), attributeValue);
	}

	/**
	 * Each CIH payment info is converted in array order; an empty array stores an empty list, and
	 * any earlier list under the same key is replaced.
	 */
	public void savePaymentInfo(PaymentInfo[] cihPaymentInfos, Map attrbutesToSave)
	{
		List<PaymentInfoIntermediate> paymentInfosInter = new ArrayList<PaymentInfoIntermediate>();
		for (int i = 0; i < cihPaymentInfos.length; i++)
		{
			PaymentInfoIntermediate paymentInfoInter = PaymentInfoIntermediate.createPaymentInfoIntermediate(cihPaymentInfos[i]);
			paymentInfosInter.add(paymentInfoInter);
		}
		attrbutesToSave.put(PAYMENTS, paymentInfosInter);
	}

}

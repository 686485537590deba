package mellano.oms.cust.cih.mapping;

import mellano.core.mapping.ValueMapFilter;
import mellano.epi.mapping.DataMapper;
import mellano.oms.cust.apbiz.ApChargeInfoImpl;
import mellano.oms.cust.osact.foundation.CPERequestDelivery;
import mellano.oms.cust.osact.foundation.PaymentInfoIntermediate;
import mellano.oms.cust.osact.foundation.RcChargeInfo;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.cih.services.invoicing.lib.ExternalRecord;
import com.mellano.cih.services.orderingactivities.lib.CPERequestDeliverySDO;
import com.mellano.cih.services.orderingactivities.lib.PaymentInfo;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class CPERequestDeliveryMapper implements ValueMapFilter
{
	private static CPERequestDeliveryMapper instance = null;

	public CPERequestDeliveryMapper (){
		// std. Constructor
	}

	/**
	 * Lazy singleton. The unsynchronized check skips locking once the instance exists, and
	 * createInstance checks again under the lock so only one instance is created.
	 */
	public static CPERequestDeliveryMapper getInstance() {
		if ( instance == null ) createInstance();
		return instance;
	}

	private static synchronized void createInstance() {
		if (instance == null)
		{
			// Built through Factory rather than the public constructor.
			instance = (CPERequestDeliveryMapper) Factory.CreateAnon(CPERequestDeliveryMapper.class);
		}
	}

    /**
	 * Converts from list of RcChargeInfo, containing number of months needed to be charged in advance
	 * and
	 * list of charges with one charge per month
	 * into charges with actual number of months to be charged in advance.
	 *
	 * @param rcChargeInfos
	 * @param sdo
	 */
	public static void mapRcInfosToExternalRecords(List<RcChargeInfo> rcChargeInfos, CPERequestDeliverySDO sdo) {

		// When there are no charge infos, sdo is left untouched and its recurring charges are not
		// replaced.
		if(Utils.isNotEmpty(rcChargeInfos))
		{
			List<ExternalRecord> externalRecordList = new ArrayList<ExternalRecord>();
			for(RcChargeInfo rcChargeInfo : rcChargeInfos) {
				for(ApChargeInfoImpl chargeInfo : rcChargeInfo.getRecurringCharges())
				{
					ExternalRecord externalRecord = new ExternalRecord();
					DataMapper.map(IlSession.getSession(),chargeInfo,externalRecord);

					BigDecimal baseRate = externalRecord.getBaseRate();
					// The per-month base rate is scaled by the months charged in advance, e.g.
					// 10.00 with 3 months becomes 30.00.
					baseRate = baseRate.multiply(new BigDecimal(rcChargeInfo.getRcInAdvanceNumOfMonths()));
					externalRecord.setBaseRate(baseRate);

					//Each charge will be converted to separate item.
					externalRecordList.add(externalRecord);
				}
			}
			// The array is sized exactly, so toArray fills it in place in list order.
			ExternalRecord[] externalRecords = new ExternalRecord[externalRecordList.size()];
			externalRecordList.toArray(externalRecords);
			sdo.setRecurringChargesX9(externalRecords);

		}
	}

    /**
     * Converts the given payment infos to payment info intermediates and sets them on the activity.
     * @param paymentInfoArray - the payment infos to convert, ignored when null
     * @param activityCPERequestDelivery - the activity receiving the payment infos
     */
   public static void mapPaymentInfos(PaymentInfo[] paymentInfoArray, CPERequestDelivery activityCPERequestDelivery){
     // A null array leaves the activity's payment infos unchanged, while an empty array sets an
     // empty list.
     if(paymentInfoArray != null){
       List<PaymentInfoIntermediate> paymentInfoList = new ArrayList<PaymentInfoIntermediate>();
       for (int i=0; i<paymentInfoArray.length; i++) {
          PaymentInfoIntermediate paymentInfoInter = PaymentInfoIntermediate.createPaymentInfoIntermediate(paymentInfoArray[i]);
          paymentInfoList.add(paymentInfoInter);
       }
          activityCPERequestDelivery.setm_paymentInfos(paymentInfoList);
     }

   }


}

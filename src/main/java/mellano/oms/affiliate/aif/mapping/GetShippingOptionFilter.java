/*
 * Converts a ResponseInfo carrying shipping choices into a GetShippingOptionResponse. It copies
 * the return status and message and turns each delivery option into the response's inner
 * DeliveryOption type. A null ResponseInfo gives an empty response.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.GetShippingOptionResponse;

import com.prilano.www.eif.services.schemas.DeliveryOption;
import com.prilano.www.eif.services.schemas.ResponseInfo;

/** Maps transfer objects to value objects and vice versa. */
public final class GetShippingOptionFilter implements ValueMapFilter {

	private static final Log _log = LogManagerFactory.get().find(GetShippingOptionFilter.class);
	
	public static GetShippingOptionResponse shippingOptionResults2GetShippingOptionResponse(ResponseInfo responseInfo) {
		
		GetShippingOptionResponse response = new GetShippingOptionResponse();
		
		if (null != responseInfo) {
			
			response.setReturnStatus(responseInfo.getReturn_Status());
			response.setReturnMessage(responseInfo.getReturn_Messege());
	     	
			DeliveryOption aDeliveryOption[] = responseInfo.getDelivery_Option();
			
			// A null option array leaves the delivery options unset, and a zero-length array sets
			// an empty one.
			if(null != aDeliveryOption)
			{
				GetShippingOptionResponse.DeliveryOption arrDeliveryOption[] = new GetShippingOptionResponse.DeliveryOption[aDeliveryOption.length];
				
				for(int i=0; i<aDeliveryOption.length; i++)
				{
					// DeliveryOption is an inner class of GetShippingOptionResponse, so each
					// instance is created through the response object it belongs to.
					arrDeliveryOption[i] = response.new DeliveryOption();
					
					// All eight option fields are copied one to one, from index i of the source
					// array to index i of the result.
					arrDeliveryOption[i].setDeliveryBillingCode(aDeliveryOption[i].getDelivery_Billing_Code());
					arrDeliveryOption[i].setDeliveryCost(aDeliveryOption[i].getDelivery_Cost());
					arrDeliveryOption[i].setDeliveryDescE(aDeliveryOption[i].getDelivery_Desc_E());
					arrDeliveryOption[i].setDeliveryDescF(aDeliveryOption[i].getDelivery_Desc_F());
					arrDeliveryOption[i].setDeliveryShippingCode(aDeliveryOption[i].getDelivery_Shipping_Code());
					arrDeliveryOption[i].setDeliveryTypeE(aDeliveryOption[i].getDelivery_Type_E());
					arrDeliveryOption[i].setDeliveryTypeF(aDeliveryOption[i].getDelivery_Type_F());				
					arrDeliveryOption[i].setPOBox(aDeliveryOption[i].getPO_Box());
				}
				
				response.setDeliveryOptions(arrDeliveryOption);
			}
		}
		
		return response;
	}
	
	/**
	 * Keeps the class from being instantiated, since its only mapping is static.
	 */
	private GetShippingOptionFilter() {
	}
}

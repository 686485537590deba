package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.aif.consumer.CheckCustomerCreditConsumer;

import com.mellano.cih.services.orderingactivities.lib.GetCreditScoreResponseInfo;

public final class AifConsumerFilterAffliate implements ValueMapFilter {
	private AifConsumerFilterAffliate() {
	}

	private static final Log _log = LogManagerFactory.get().find(
			AifConsumerFilterAffliate.class);

	/**
	 * 
	 * This method fixes the boolean issues when mapping from esb to oms model.
	 * 
	 * @param val
	 *            the boolean to convert to primitive.
	 * @return True / False.
	 */
	public static Boolean convertToPrimitiveBoolean(Boolean val) {
		// Null is treated as false, so the result is never null.
		if (val != null && val)
			return true;
		else
			return false;
	}

	/**
	 * Sets the number of installments allowed (X11) to the input value, or to
	 * 0 when the input is null.
	 * 
	 * @param input
	 *            an integer(Number Of Installment) reference.
	 * @param objCheckCustomerCreditConsumer
	 *            CheckCustomerCreditConsumer reference.
	 * 
	 */
	public static void convertIntegerToIntNumberOfInstallment(
			Integer input,
			CheckCustomerCreditConsumer objCheckCustomerCreditConsumer) {
					
		Integer tmpInt = 0;
		// The consumer's output and its credit score response info must already exist, or this
		// throws NullPointerException.
		GetCreditScoreResponseInfo getCreditScoreResponse = objCheckCustomerCreditConsumer.getMOutput().getM_GetCreditScoreResponseInfo();
		// A null input stores 0 instead of leaving the installments field unset.
		if(input == null){
			getCreditScoreResponse.setNumberOfInstallmentsAllowedX11(tmpInt);
			
		}
		else{
			getCreditScoreResponse.setNumberOfInstallmentsAllowedX11(input);
		}
		
	}
	
	
	
	/**
	 * Sets the total number of lines (X9) to the input value, or to 0 when
	 * the input is null.
	 * 
	 * @param input
	 *            an integer(Total Number Of Lines) reference.
	 * @param objCheckCustomerCreditConsumer
	 *            CheckCustomerCreditConsumer reference.
	 * */

	public static void convertIntegerToInt(
			Integer input,
			CheckCustomerCreditConsumer objCheckCustomerCreditConsumer) {
		Integer tmpInt = 0;
		// The consumer's output and its credit score response info must already exist, or this
		// throws NullPointerException.
		GetCreditScoreResponseInfo getCreditScoreResponse = objCheckCustomerCreditConsumer.getMOutput().getM_GetCreditScoreResponseInfo();
		// A null input stores 0 for the total number of lines.
		if(input == null){
			getCreditScoreResponse.setTotalNumberOfLinesX9(tmpInt);
		}else{
			getCreditScoreResponse.setTotalNumberOfLinesX9(input);
		}
	}

		/**
		 * Converts the external provider category to an integer, defaulting
		 * to 0 when it cannot be parsed.
		 * 
		 * @param mExternalProviderCategory
		 *            to be converted to integer
		 * @return integer : after conversion.
		 */
	public static int setExternalProviderCategoryAsInt(
			String mExternalProviderCategory) {

		// For example "12" gives 12, while "abc", an empty string, null or a value outside the int
		// range all give 0 after an error is logged.
		try {
			return Integer.parseInt(mExternalProviderCategory);
		} catch (NumberFormatException e) {

			_log.error("AifConsumerFilterAffliate::setExternalProviderCategoryAsInt(String) ==>  mExternalProviderCategory "
					+ "is mapped with default value 0 as mExternalProviderCategory in the " +
					"input is: "+mExternalProviderCategory);
			return 0;
		}
	}

}

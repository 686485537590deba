/*
 * Builds the ESB credit-score-by-customer request from a CheckCustomerCreditConsumer. It creates
 * each nested target object, attaches it to the request and then fills it through a named data map
 * in the bizToIntermediateCN direction. Static helpers convert the accreditation data and document
 * arrays and parse a debt string to a float. Another helper picks a region from the user or the
 * address according to the session's sales channel.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.datamanager.DataMap;
import mellano.epi.datamanager.DataMapException;
import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.affiliate.aif.consumer.CheckCustomerCreditConsumer;
import mellano.oms.cust.infra.UtilsImpl;
import mellano.oms.cust.infra.domains.SalesChannelImplTP;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.HrmUserImpl;
import mellano.oms.infra.IlSession;
import mellano.oms.infra.Utils;

import com.mellano.affiliate.cih.services.oms.lib.BiometricValidationInfo;
import com.mellano.cih.services.oms.lib.AccreditationData;
import com.mellano.cih.services.oms.lib.AccreditationDocuments;
import com.amx.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.AccreditationDocument;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.AccreditationInfo;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.AffiliateInformation;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.BiometricValidation;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.CreditScoreInformation;
import com.amx.schema.performancemanagement.getcreditscorebycustomer.GetCreditScoreByCustomerRequest;

public final class CheckCustomerCreditConsumerFilter implements ValueMapFilter {

	private static final Log _log = LogManagerFactory.get().find(CheckCustomerCreditConsumerFilter.class);

	private CheckCustomerCreditConsumerFilter()
	  {

	  }
	
	/**
     * This method accepts the input CheckCustomerCreditConsumer object and copy
     * the attribute values to a new GetCreditScoreByCustomerRequest set on
     * the interface inputs.
     * 
     * @param consumer
     *            This is parent object from which we will copy data which will
     *            be get copied to target object
     * @param interfaceInputs
     *            This is target object where data need to be copied.
     * @throws DataMapException
     *             It will be thrown if data copy fails
     */
	  public static void checkCreditConsumerToInputs(CheckCustomerCreditConsumer consumer,
	        GetCreditScoreByCustomerServiceInterfaceGetCreditScoreByCustomerInputs interfaceInputs)
	        throws DataMapException {
	        // Holds the name of the data map for the current mapping step and is reassigned before
	        // each lookup.
	        String mapToLoad = "";
	        GetCreditScoreByCustomerRequest request = new GetCreditScoreByCustomerRequest();
	        // The request is attached to the interface inputs before it is filled. The steps below
	        // populate that same object through the request's getters.
	        interfaceInputs.setGetCreditScoreByCustomerRequest(request);
	        BiometricValidationInfo[] biometricValidationInfoArray = consumer.getMInput()
	                .getBiometricValidationInfoArray();
	        // Biometric validations are set only when the input array holds entries. Otherwise the
	        // request's biometric field is not touched.
	        if (!UtilsImpl.getInstance().isArrayEmpty(biometricValidationInfoArray)) {
	            int biometricValidationArrayLength = biometricValidationInfoArray.length;
	            // The target array must exist at full length before the indexed setter below can
	            // fill slot i.
	            request.setBiometricValidation(new BiometricValidation[biometricValidationArrayLength]);
	            // mapping affiliate BiometricValidationInfo_BiometricValidation_Claro
	            for (int i = 0; i < biometricValidationArrayLength; i++) {
	                BiometricValidation biometricValidation = new BiometricValidation();
	                // Each element is mapped on its own through the biometric data map into a new
	                // BiometricValidation, in the same position as its source.
	                Utils.mapExternalDataMap(
	                        DataMap.find("BiometricValidationInfo_BiometricValidation_Claro"),
	                        biometricValidationInfoArray[i], biometricValidation,
	                        Direction.bizToIntermediateCN);
	                request.setBiometricValidation(i, biometricValidation);

	            }

	        }
	        // mapping credit score information
	        mapToLoad = "CheckCustomerCreditConsumer_creditScoreInformation_Claro";
	        // The target is created and attached before mapping because the mapper writes into the
	        // object returned by getCreditScoreInformation.
	        request.setCreditScoreInformation(new CreditScoreInformation());
	        Utils.mapExternalDataMap(DataMap.find(mapToLoad), consumer,
	                request.getCreditScoreInformation(),Direction.bizToIntermediateCN);

	        // mapping affiliate
	        request.setAffiliateInformation(new AffiliateInformation());
	        mapToLoad = "CheckCustomerCreditConsumer_affiliateInformation";
	        Utils.mapExternalDataMap(DataMap.find(mapToLoad), consumer,
	                request.getAffiliateInformation(),Direction.bizToIntermediateCN);
	      
	        // The credit approval ID is copied directly, not through a data map.
	        request.setCreditApprovalID(consumer.getMInput().getCreditApprovalID());

	        request.setAccreditationInfo(new AccreditationInfo());
	        mapToLoad = "CheckCustomerCreditConsumer_AccreditationInfo";
	        Utils.mapExternalDataMap(DataMap.find(mapToLoad), consumer,
	                request.getAccreditationInfo(),Direction.bizToIntermediateCN);

	    }
	  
	  /**
	   * This method maps the AccreditationData to AccreditationInfo
	   * @param parAccreditationData
	   * @param objAccreditationInfo
	   */
	  public static void mapAccreditationData(AccreditationData[] parAccreditationData , AccreditationInfo objAccreditationInfo)
	  {
		  // A null array leaves accreditation data unset, and an empty array sets an empty one. A
		  // null element is left out.
		  if(null !=parAccreditationData)
		  {
			  // The output array has the input's length. count tracks how many slots are filled,
			  // because null inputs are skipped. For example, [a, null, b] fills slots 0 and 1,
			  // count ends at 2, and copyOf trims the result to length 2.
			  com.amx.schema.performancemanagement.getcreditscorebycustomer.AccreditationData[] objAccreditationData = new com.amx.schema.performancemanagement.getcreditscorebycustomer.AccreditationData[parAccreditationData.length];
			  int count = 0;
			  for(int i=0;i<parAccreditationData.length;i++)
			  {
				  if(null == parAccreditationData[i])
					  continue;
				  objAccreditationData[count] = new com.amx.schema.performancemanagement.getcreditscorebycustomer.AccreditationData();
				  objAccreditationData[count].setAccreditationName(parAccreditationData[i].getAccreditationNameX9());
				  // count is incremented only on this last setter, so both the name and the value
				  // go into the same slot.
				  objAccreditationData[count++].setAccreditationValue(parAccreditationData[i].getAccreditationValueX9());
			  }
			  objAccreditationInfo.setAccreditationData(java.util.Arrays.copyOf(objAccreditationData, count));
			  
		  }
	  }
	  
	  /**
	   * This method maps the AccreditationDocuments to AccreditationInfo
	   * @param parAccreditationDocuments
	   * @param objAccreditationInfo
	   */
	  public static void mapAccreditationDocuments(AccreditationDocuments[] parAccreditationDocuments , AccreditationInfo objAccreditationInfo)
	  {
		  if(null != parAccreditationDocuments)
		  {
			  // Every element must be non-null, since each is read without a check. The output
			  // keeps the input's length and order, and a null array leaves the documents unset.
			  AccreditationDocument[] objAccreditationDocuments= new AccreditationDocument[parAccreditationDocuments.length];
			  for(int i=0;i<parAccreditationDocuments.length;i++)
			  {
				  objAccreditationDocuments[i] = new AccreditationDocument();
				  objAccreditationDocuments[i].setDocumentCategory(parAccreditationDocuments[i].getDocumentCategoryX9());
				  objAccreditationDocuments[i].setDocumentName(parAccreditationDocuments[i].getDocumentNameX9());
				  objAccreditationDocuments[i].setDocumentType(parAccreditationDocuments[i].getDocumentTypeX9());
			  }
			  objAccreditationInfo.setAccreditationDocuments(objAccreditationDocuments);
		  }
	  }
	  
	  /**
	   * This method converts a string object to float, returning 0 when the
	   * string is null.
	   * @param parMDebtValue
	   * @return
	   */
	  public static Float convertStrToFloat(String parMDebtValue)
	  {
		  // Only null falls back to 0. Any non-numeric text makes Float.parseFloat throw
		  // NumberFormatException to the caller. For example, "12.5" gives 12.5f, null gives 0f
		  // after an error log, and "abc" throws.
		  if(parMDebtValue != null)
		  {
			  return (Float.parseFloat(parMDebtValue));
		  }
		  else
		  {
			  StringBuilder errorString = new StringBuilder();
			  errorString.append(CheckCustomerCreditConsumerFilter.class.getSimpleName());
			  errorString.append(": Conversion to float failed string has no data");
			  _log.error(errorString.toString());
			  return 0f;  
		  }
		  
	  }
	  
	/**
	 * Get user region based on sales channel
	 * @param user
	 * @param address
	 * @return
	 */
	public static String getRegion(HrmUserImpl user, AddressImpl address) {
		// The sales channel comes from the current session, not from the arguments.
		String salesChannel = IlSession.getSession().getSalesChannel();
		// equals is called on the channel constants, so a null session channel matches nothing and
		// reaches the final null. The CC channel needs a non-null address, and the RI, DL, SU and
		// CA channels need a non-null user. The other argument is not read.
		if (SalesChannelImplTP.CC.getCode().equals(salesChannel)) {
			return address.getregion();
		} else if (SalesChannelImplTP.MS.getCode().equals(salesChannel)) {
			// For the MS channel, no region is returned.
			return null;
		} else if (SalesChannelImplTP.RI.getCode().equals(salesChannel) ||
				SalesChannelImplTP.DL.getCode().equals(salesChannel) ||
				SalesChannelImplTP.SU.getCode().equals(salesChannel) ||
				SalesChannelImplTP.CA.getCode().equals(salesChannel)) {
			return user.getRegion();
		}
		// Any channel other than CC, MS, RI, DL, SU or CA, including null, gives no region.
		return null;
	}
	
}

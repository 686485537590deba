package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityResponse;
import mellano.oms.cust.aif.consumer.Equipment;

import com.amx.eif.services.schemas.CheckEquipmentAvailabilityRequestInfo;
import com.amx.eif.services.schemas.CheckEquipmentAvailabilityResponseInfo;
import com.amx.eif.services.schemas.EqpInfo;
import com.amx.eif.services.schemas.EquipmentInfo;
import com.amx.schema.equipmentmanagement.checkequipmentavailability.AffiliateInformation;
import com.amx.schema.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityRequest;
import com.amx.schema.equipmentmanagement.checkequipmentavailability.EquipmentRequest;
import com.amx.schema.equipmentmanagement.checkequipmentavailability.EquipmentResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * This class is to filter the check equipment availability service.
 * It houses the methods used to map the domain object and the schemas involved in the communication with AIF
 * 
 *
 */
public final class CheckEquipmentAvailabilityConsumerFilter implements ValueMapFilter {
	
	/**
	 * Only the static mapping methods are used, so the class is never instantiated.
	 */
	private CheckEquipmentAvailabilityConsumerFilter(){
		super();
		//Private Constructor
	}
    /**
     * logger instance from factory
     */
    private static final Log _log  = LogManagerFactory.get().find(CheckEquipmentAvailabilityConsumerFilter.class);

    
    /** Map the AIF consumer object (CheckEquipmentAvailabilityRequest) to its ESB schema (CheckEquipmentAvailabilityRequest)
     * @param parMInput AIF Consumer wrapper for CheckEquipmentAvailabilityRequest Input
     * @return a requestType
     */
	
	public static CheckEquipmentAvailabilityRequest checkEquipmentRequestToCheckEquipmentAvailabilityRequest(mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityRequest parMInput) {
		
		_log.debug("===> Enter AifConsumerFilter ==> checkEquipmentRequestToCheckEquipmentAvailabilityRequest()");
		//Create return object
		final CheckEquipmentAvailabilityRequest request = new CheckEquipmentAvailabilityRequest();
		
		// A null input still returns an empty request object, never null.
		if(null != parMInput){
		
			//Create new AffiliateInformation object and assign values
			AffiliateInformation affiliateInformation = new AffiliateInformation();
			affiliateInformation.setAffiliate(parMInput.getMAffiliateInfo().getMAffiliate());
			// The consumer's country value goes into the ESB schema's market field.
			affiliateInformation.setMarket(parMInput.getMAffiliateInfo().getMCountry());
			
			//Assigning affiliateInformation to request object
			request.setAffiliateInformation(affiliateInformation);
			
			// Assigning values to request
			request.setDealerID(parMInput.getMDealerID());
			request.setSalesChannel(parMInput.getMSalesChannel());
			request.setRegion(parMInput.getMRegion());
			request.setOriginRegion(parMInput.getMOriginRegion());
			request.setOrderActionId(parMInput.getMOrderActionId());
			request.setReasonCode(parMInput.getmReasonCode());
			
			
			//Fetch Equipment list
			List<Equipment> equipmentArr = parMInput.getMEquipment();
			EquipmentRequest equipmentRequest = null;
			EquipmentRequest[] equipmentRequestArr = null;
			
			// Equipment is set only when the list has entries; a null or empty list leaves the
			// request's equipment unset rather than setting an empty array.
			if(null != equipmentArr && !equipmentArr.isEmpty()){
				// The for-each loop has no index, so i tracks the array slot. The array is sized
				// to the list, so each slot is filled exactly once.
				int i =0;
				equipmentRequestArr = new EquipmentRequest[equipmentArr.size()];
				for(Equipment equipment : equipmentArr){
					equipmentRequest = new EquipmentRequest();
					equipmentRequest.setEquipmentType(
							equipment.getMEquipmentType());
					equipmentRequest.setMaterialCode(
							equipment.getMMaterialCode());
					equipmentRequestArr[i++]=equipmentRequest;
				}
				request.setEquipment(equipmentRequestArr);
			}	
		}
		
		_log.debug("<=== Exit AifConsumerFilter ==> checkEquipmentRequestToCheckEquipmentAvailabilityRequest()");
		return request;
	}
	
	  /** Map the AIF consumer object (CheckEquipmentAvailabilityResponse)
	   *  from Webservice response object (CheckEquipmentAvailabilityResponse).
	   * @param parCheckEquipmentAvailabilityResponse AIF Consumer wrapper for CheckEquipmentAvailabilityResponse
	   * @return response
	   */
	    public static CheckEquipmentAvailabilityResponse esbEquipmentAvailabilityResponseToCheckEquipmentAvailabilityResponse (final 
	    		com.amx.schema.equipmentmanagement.checkequipmentavailability.CheckEquipmentAvailabilityResponse parCheckEquipmentAvailabilityResponse) {
	    	_log.debug("===> Enter AifConsumerFilter ==> esbEquipmentAvailabilityResponseToCheckEquipmentAvailabilityResponse()");
	        //Create return object
	    	final CheckEquipmentAvailabilityResponse response = new CheckEquipmentAvailabilityResponse();
	    	Equipment equipment = null;
	    	EquipmentResponse esbEquipmentResp = null;
	    	//Retrieve values
	    	EquipmentResponse[] esbEquipmentRespArr =  parCheckEquipmentAvailabilityResponse.getEquipment();
	    	List<Equipment>  equipList = null;
	    	// A null or empty ESB equipment array leaves the response equipment list null, not an
	    	// empty list.
	    	if(esbEquipmentRespArr!=null && esbEquipmentRespArr.length > 0){
	    		equipList = new ArrayList<Equipment>();
	    		for(int i=0; i < esbEquipmentRespArr.length; i++){
	    			esbEquipmentResp = esbEquipmentRespArr[i];
	    			if(esbEquipmentResp!=null){
	    				equipment = new Equipment();
	    				equipment.setMEquipmentType(esbEquipmentResp.getEquipmentType());
	    		    	equipment.setMMaterialCode(esbEquipmentResp.getMaterialCode());
	    		    	equipment.setMFulfillmentOption(esbEquipmentResp.getFulfillmentOptions());
	    		    	equipment.setMAvailable(esbEquipmentResp.isAvailabilityStatus());
	        		}
	    			equipList.add(equipment);
	        	}
	    		
	    	}
	    	response.setMEquipment(equipList);
	    	_log.debug("<=== Exit AifConsumerFilter ==> esbEquipmentAvailabilityResponseToCheckEquipmentAvailabilityResponse()");
	    	return response;
	    
	    } // End of esbEquipmentAvailabilityResponseToCheckEquipmentAvailabilityResponse
	    
	    /**
	     * Map the AIF consumer object (CheckEquipmentAvailabilityResponse)
	     * from Webservice response object (CheckEquipmentAvailabilityResponseInfo).
	     * @param parRetType AIF Consumer wrapper for CheckEquipmentAvailabilityRes
	     * @return response
	     */
	    public static CheckEquipmentAvailabilityResponse checkEquipmentResToCheckEquipmentResInfo(
	    		final CheckEquipmentAvailabilityResponseInfo parRetType) {
	        //Create return object
	    	final CheckEquipmentAvailabilityResponse response = new CheckEquipmentAvailabilityResponse();
	        // A null response info or a null equipment array leaves the response equipment unset.
	        // An empty array gives an empty list, unlike the ESB response mapping.
	        if(null != parRetType) {
	          EqpInfo[] eqpInfoArr = parRetType.getEquipmentResponse();
	          if(null != eqpInfoArr) {
	        	  final List<Equipment> eqpResList = new ArrayList<Equipment>();
	            for(int i=0; i < eqpInfoArr.length; i++) {
	              final Equipment eqpRes = new Equipment();
	              // This mapping carries make and model number, which the ESB response mapping
	              // does not. It copies no material code.
	              eqpRes.setMAvailable(eqpInfoArr[i].isAvailabilityStatus());
	              eqpRes.setMEquipmentMake(eqpInfoArr[i].getEquipmentMake());
	              eqpRes.setMEquipmentType(eqpInfoArr[i].getEquipmentType());
	              eqpRes.setMEquipmentModelNumber(eqpInfoArr[i].getEquipmentModelNumber());
	              eqpRes.setMFulfillmentOption(eqpInfoArr[i].getFulfillmentOptions());
	              eqpResList.add(eqpRes);
	            }
	            response.setMEquipment(eqpResList);
	          }
	    	}
	        return response;
	      } // checkEquipmentResToCheckEquipmentResInfo
    
	    /** Map the AIF consumer object (CheckEquipmentAvailabilityRequest) to its AIF schema (CheckEquipmentAvailabilityRequestInfo)
	     * @param parInput AIF Consumer wrapper for CheckEquipmentRequest Methods Input
	     * @return a requestType
	     */
		
		public static CheckEquipmentAvailabilityRequestInfo checkEquipmentRequestToCheckEquipmentRequestInfo(mellano.oms.cust.aif.consumer.CheckEquipmentAvailabilityRequest parInput) {
			//Create return object
			final CheckEquipmentAvailabilityRequestInfo request = new CheckEquipmentAvailabilityRequestInfo();
			
			// A null input returns an empty request info object, never null.
			if(null != parInput){
			
				//Create new AffiliateInformation object and assign values
				final com.amx.eif.services.schemas.AffiliateInformation affiliateInformation = new com.amx.eif.services.schemas.AffiliateInformation();
				affiliateInformation.setAffiliate(parInput.getMAffiliateInfo().getMAffiliate());
				// Here the country goes into the schema's country field, whereas the ESB request
				// mapping puts it in market.
				affiliateInformation.setCountry(parInput.getMAffiliateInfo().getMCountry());
				
				//Assigning affiliateInformation to request object
				request.setAffiliateInformation(affiliateInformation);
				
				// Assigning values to request
				request.setDealerID(parInput.getMDealerID());
				request.setSalesChannel(parInput.getMSalesChannel());
				List<Equipment> equipmentArr = parInput.getMEquipment();
				EquipmentInfo[] equipment;			
				// Only a null list leaves equipment unset; an empty list yields an empty array,
				// unlike the ESB request mapping.
				if(null != equipmentArr){
					equipment = new EquipmentInfo[equipmentArr.size()];
					for(int i = 0; i < equipmentArr.size(); i++){
						equipment[i] = new EquipmentInfo();
						equipment[i].setEquipmentMake(equipmentArr.get(i).getMEquipmentMake());
						equipment[i].setEquipmentModelNumber(equipmentArr.get(i).getMEquipmentModelNumber());
						equipment[i].setEquipmentType(equipmentArr.get(i).getMEquipmentType());
						equipment[i].setMaterialCode(equipmentArr.get(i).getMMaterialCode());
						equipment[i].setColor(equipmentArr.get(i).getMColor());
				    }
					request.setEquipment(equipment);
				}
			}
			
			return request;
		} // checkEquipmentRequestToCheckEquipmentRequestInfo
		
			    
 } // End of class CheckEquipmentAvailabilityConsumerFilter

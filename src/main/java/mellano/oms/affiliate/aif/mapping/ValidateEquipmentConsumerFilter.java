/*
 * Translates equipment-validation data between the OMS consumer model and two external schema
 * families, with no shared state beyond a logger. One method builds a validateequipment schema
 * request from the OMS consumer request. A second turns the matching schema response back into OMS
 * Equipment entries. A third fills an EIF service inputs object from the same OMS request. Each
 * method is a standalone static conversion that allocates new target objects and reads only its
 * arguments.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.epi.xml.NameValuePair;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.ValidateEquipmentResponse;
import mellano.oms.cust.osact.general.ActivityServicesImpl;
import mellano.oms.infra.Utils;

import com.amx.eif.services.schemas.EquipmentDetailsRequest;
import com.amx.eif.services.schemas.EquipmentRequestInfo;
import com.amx.schema.equipmentmanagement.validateequipment.AffiliateInformation;
import com.amx.schema.equipmentmanagement.validateequipment.EquipmentRequest;
import com.amx.schema.equipmentmanagement.validateequipment.EquipmentResponse;
import com.amx.schema.equipmentmanagement.validateequipment.FlexibleAttribute;
import com.amx.schema.equipmentmanagement.validateequipment.ValidateEquipmentRequest;
import com.amx.www.eif.services.ValidateEquipmentServiceInterfaceValidateEquipmentInputs;

import java.util.ArrayList;
import java.util.List;

public final class ValidateEquipmentConsumerFilter implements ValueMapFilter {
	
	 
	/**
	 * Private, so the class is only used through its static mapping methods and is never
	 * instantiated.
	 */
	private ValidateEquipmentConsumerFilter() {
		super();
	}

	/**
	 * Shared by all three methods for their entry and exit debug traces.
	 */
	private static final Log _log=LogManagerFactory.get().find(ValidateEquipmentConsumerFilter.class);
	/**
	 * This method maps OMS ValidateEquipment Consumer Request to ESB Request Object.
	 * @param parMInput
	 * @return EsbValidateRequest - Object holding esb ValidateEquipment Request.
	 */
		
	public static ValidateEquipmentRequest validateEquipmentRequestToesbValidateRequest(
			mellano.oms.cust.aif.consumer.ValidateEquipmentRequest parMInput) {
		_log.debug("===> Enter AifConsumerFilter ==> validateEquipmentRequestToesbValidateRequest()");
		AffiliateInformation esbAffiliateInfo = null;
		EquipmentRequest[] esbEquipmentRequestArr = null;
		EquipmentRequest esbEquipmentRequest = null;
		
		ValidateEquipmentRequest esbRequest = new ValidateEquipmentRequest();		
		
		// Affiliate information is attached only when present, and the OMS country value goes into
		// the schema's market field.
		if(parMInput.getMAffiliateInfo() != null){
			esbAffiliateInfo = new AffiliateInformation();
			esbAffiliateInfo.setAffiliate(parMInput.getMAffiliateInfo().getMAffiliate());
			esbAffiliateInfo.setMarket(parMInput.getMAffiliateInfo().getMCountry());
			esbRequest.setAffiliateInformation(esbAffiliateInfo);
		}
		List<Equipment> inputEquipmentDetails = parMInput.getMEquipmentDetails();	
		// For a null or empty list, setEquipment is never called, so the request carries no
		// equipment array rather than an empty one. The array is sized to the list and i advances
		// once per element, so three items fill positions 0, 1 and 2.
		if(inputEquipmentDetails != null && !inputEquipmentDetails.isEmpty()){
				int i=0;
				esbEquipmentRequestArr = new EquipmentRequest[inputEquipmentDetails.size()];
				for(Equipment equipment : inputEquipmentDetails){
					esbEquipmentRequest = new EquipmentRequest();
					esbEquipmentRequest.setEquipmentIdentifier(equipment.getMEquipmentIdentifier());
					esbEquipmentRequest.setAcquisitionType(equipment.getMAcquisitionType());
					esbEquipmentRequest.setEquipmentType(equipment.getMEquipmentType());
					esbEquipmentRequest.setMaterialCode(equipment.getMMaterialCode());
				    esbEquipmentRequest.setOrderActionType(equipment.getMOrderActionType());
				    esbEquipmentRequest.setReasonCode(equipment.getMReasonCode());
				    esbEquipmentRequestArr[i++] = esbEquipmentRequest;
				}
				esbRequest.setEquipment(esbEquipmentRequestArr);
		}	
		// Dealer, region and sales channel are copied unconditionally, so null source values are
		// passed through as null.
		esbRequest.setDealerId(parMInput.getMDealerId());
		esbRequest.setRegion(parMInput.getMRegion());
		esbRequest.setSalesChannel(parMInput.getMSalesChannel());
		
       List<NameValuePair> flexAttOMSList = parMInput.getmFlexibleAttribute();
       // Flexible attributes are mapped only when Utils.isNullOrEmpty returns false; otherwise the
       // request gets no flexible attribute array.
       if(!Utils.isNullOrEmpty(flexAttOMSList)) {
    	   FlexibleAttribute[] flexAttAMXArray = new FlexibleAttribute[flexAttOMSList.size()];
    	   NameValuePair flexAttr;
    	   FlexibleAttribute flexAttAmx;
    	   for(int indx = 0 ; indx < flexAttOMSList.size() ; indx++){
    		   flexAttr = flexAttOMSList.get(indx);
    		   flexAttAmx = new FlexibleAttribute();
    		   flexAttAmx.setAttributeName(flexAttr.getName());
    		   // Each NameValuePair value must be a String, because any other type fails this cast
    		   // with a ClassCastException.
    		   flexAttAmx.setAttributeValue((String)flexAttr.getValue());
    		   flexAttAMXArray[indx] = flexAttAmx;
    	   }
    	   esbRequest.setFlexibleAttribute(flexAttAMXArray);
       }
		_log.debug("<=== Exit AifConsumerFilter ==> validateEquipmentRequestToesbValidateRequest()");
		return esbRequest;
	}
	
	
		/**
		 * This method maps ESB ValidateEquipmentResponse object to OMS ValidateEquipmentConsumerResponse.
		 * @param parValidateEquipmentResponse - Object holding esb ValidateEquipment Response
		 * @return ValidateEquipmentConsumerResponse - ValidateEquipment Consumer Response Object.
		 */

		public static ValidateEquipmentResponse esbValidateResponseToValidateEquipmentResponse(
				com.amx.schema.equipmentmanagement.validateequipment.ValidateEquipmentResponse
				parValidateEquipmentResponse) {

			_log.debug("===> Enter AifConsumerFilter ==> esbValidateResponseToValidateEquipmentResponse()");
			// A fresh response is always returned, but its equipment details stay unset when the
			// schema response has no equipment entries.
			ValidateEquipmentResponse validateEquipmentResponse = new ValidateEquipmentResponse();			
			
			EquipmentResponse[] esbResponseArr = null;
			EquipmentResponse esbResponse = null;
			
			esbResponseArr = parValidateEquipmentResponse.getEquipment();
			Equipment equipment = null;
			if(esbResponseArr != null && esbResponseArr.length >=1){
				List<Equipment> equipmentDetails = new ArrayList<Equipment>();
				for(int i=0; i<esbResponseArr.length; i++){
					esbResponse =  esbResponseArr[i];
					equipment = new Equipment();
					equipment.setMEquipmentIdentifier(esbResponse.getEquipmentIdentifier());
					equipment.setMEquipmentType(esbResponse.getEquipmentType());
					equipment.setMMaterialCode(esbResponse.getMaterialCode());
					equipment.setMStatus(esbResponse.isStatus());
					// A validation message is copied only for failed equipment (status false) with
					// a non-empty message, so valid equipment never carries one.
					if(!esbResponse.isStatus() && !ActivityServicesImpl.isStringNullOrEmpty(esbResponse.getValidationMessage())){
						equipment.setMValidationMessage(esbResponse.getValidationMessage());
					}
					// Besides the status fields, the response also brings back the Comcel flag and
					// the device make and model.
					equipment.setComcel(esbResponse.isIsComcel());
					equipment.setMEquipmentMake(esbResponse.getMake());
					equipment.setMEquipmentModelNumber(esbResponse.getModel());
					equipmentDetails.add(equipment);
				}
				validateEquipmentResponse.setMEquipmentDetails(equipmentDetails);
			}
			_log.debug("<=== Exit AifConsumerFilter ==> esbValidateResponseToValidateEquipmentResponse()");
			return validateEquipmentResponse;
		}
		
		/**
		 * The result is written into the supplied inputs object instead of being returned.
		 * Affiliate info and the equipment list are dereferenced without null checks, so both must
		 * be present. This path copies make and model but not region, reason code or acquisition
		 * type, and it maps country to country rather than to market.
		 */
		public static void validateEquipmentConsumerToValidateEquipmentInterfaceInputs(mellano.oms.cust.aif.consumer.ValidateEquipmentRequest parInput,
				ValidateEquipmentServiceInterfaceValidateEquipmentInputs objValidateEquipmentServiceInterfaceValidateEquipmentInputs) {
			
			com.amx.eif.services.schemas.AffiliateInformation affiliateInfo = new com.amx.eif.services.schemas.AffiliateInformation();
			affiliateInfo.setAffiliate(parInput.getMAffiliateInfo().getMAffiliate());
			affiliateInfo.setCountry(parInput.getMAffiliateInfo().getMCountry());
			
			List<Equipment> inputEquipmentDetails = parInput.getMEquipmentDetails();
			// The array is sized to the list, so an empty list yields an empty array and not a
			// missing one.
			EquipmentDetailsRequest[] equipmentReqArray = new EquipmentDetailsRequest[inputEquipmentDetails.size()]; 
			for (int i =0 ; i < inputEquipmentDetails.size(); i++)  
		      {  
		          equipmentReqArray[i] = new EquipmentDetailsRequest();
		          equipmentReqArray[i].setEquipmentMake(inputEquipmentDetails.get(i).getMEquipmentMake());
		          equipmentReqArray[i].setEquipmentModel(inputEquipmentDetails.get(i).getMEquipmentModelNumber());
		          equipmentReqArray[i].setEquipmentIdentifier(inputEquipmentDetails.get(i).getMEquipmentIdentifier());
		          equipmentReqArray[i].setEquipmentType(inputEquipmentDetails.get(i).getMEquipmentType());
		          equipmentReqArray[i].setMaterialCode(inputEquipmentDetails.get(i).getMMaterialCode());
		          equipmentReqArray[i].setOrderActionType(inputEquipmentDetails.get(i).getMOrderActionType());
		      } 
			EquipmentRequestInfo request = new EquipmentRequestInfo();
			request.setAffiliateInformation(affiliateInfo);
			request.setDealerId(parInput.getMDealerId());			
			request.setSalesChannel(parInput.getMSalesChannel());
			request.setEquipmentDetails(equipmentReqArray);
			objValidateEquipmentServiceInterfaceValidateEquipmentInputs.setValidateEquipmentRequest(request);
		}

}

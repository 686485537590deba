/*
 * Converts the cancel-reservation request from the OMS model to the ESB schema object, and
 * converts the ESB response back to the OMS model. Both conversions are static methods on a class
 * that cannot be instantiated. The request conversion copies the order action ID, the reservation
 * ID and the affiliate fields. The response conversion copies the acknowledgement status and, only
 * on failure, the validation message.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.Acknowledgement;
import mellano.oms.cust.aif.consumer.CancelReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.CancelReserveEquipmentResponse;
import mellano.oms.cust.osact.general.ActivityServicesImpl;

import com.amx.schema.management.cancelreservedequipment.AffiliateInformation;
import com.amx.schema.management.cancelreservedequipment.CancelReservedEquipmentRequest;
import com.amx.schema.management.cancelreservedequipment.CancelReservedEquipmentResponse;

/**
 * 
 * This class is a filter for the AIF consumer classes. 
 */
public final class CancelReserveEquipmentFilter implements ValueMapFilter {
  /**
   * The constructor is private, so no instances can be made and the methods are called through the
   * class.
   */
  private CancelReserveEquipmentFilter()
  {
    
  }

  private static final Log _log = LogManagerFactory.get().find(CancelReserveEquipmentFilter.class);

  
  /**
	 * This method changed CancelReserveEquipmentRequest i/p object    to   CancelReservedEquipmentRequest 

	 * @param parMInput New Data Model versions
	 * @return ESB's request object.
	 */
	public static CancelReservedEquipmentRequest cancelReserveEquipmentRequestToEsbRequest(CancelReserveEquipmentRequest parMInput) {
		_log.debug("===> Enter AifConsumerFilter ==> cancelReserveEquipmentRequestToEsbRequest()");
	
		CancelReservedEquipmentRequest request = new CancelReservedEquipmentRequest();
		// This affiliate object is always attached to the request. When the OMS input has no
		// affiliate information, the request carries an empty AffiliateInformation instead of
		// null.
		AffiliateInformation affiliate = new AffiliateInformation();
		
		request.setOrderActionId(parMInput.getMOrderActionID());
		if (parMInput.getMAffiliateInformation() != null) {
			affiliate.setAffiliate(parMInput.getMAffiliateInformation().getMAffiliate());
			// The OMS country value is written into the ESB market field.
			affiliate.setMarket(parMInput.getMAffiliateInformation().getMCountry());
		}       		
        request.setAffiliateInformation(affiliate);
        request.setReservationId(parMInput.getMReservationID());
        
        _log.debug("<=== Exit AifConsumerFilter ==> cancelReserveEquipmentRequestToEsbRequest()");
        return request;
	}

	/**
	 * This method changed CancelReservedEquipmentResponse object    to   CancelReserveEquipmentResponse  object

	 * @param parCancelReservedEquipmentResponse New Data Model versions
	 * @return OMS's response object.
	 */
	public static CancelReserveEquipmentResponse esbCancelReserveEquipmentResponseToresponse(CancelReservedEquipmentResponse parCancelReservedEquipmentResponse) {
		_log.debug("===> Enter AifConsumerFilter ==> esbCancelReserveEquipmentResponseToresponse()");
		
		CancelReserveEquipmentResponse response = new CancelReserveEquipmentResponse();
		Acknowledgement ack  = new Acknowledgement();
		// Both the ESB response and its acknowledgement must be non-null here, because they are
		// dereferenced without a check.
		com.amx.schema.management.cancelreservedequipment.Acknowledgement acknowledgement = parCancelReservedEquipmentResponse.getAcknowledgement();
		ack.setMStatus(acknowledgement.isStatus());		
		// The message is copied only for a failed status with non-empty text. For example, status
		// true with a message gives no message, and status false with null or empty text leaves
		// the message unset.
		if( ! acknowledgement.isStatus() && !ActivityServicesImpl.isStringNullOrEmpty(acknowledgement.getValidationMessage()) )
		{
			ack.setMValidationMessage(acknowledgement.getValidationMessage());
		}		
    	response.setMAcknowledgement(ack);
		
    	_log.debug("<=== Exit AifConsumerFilter ==> esbCancelReserveEquipmentResponseToresponse()");
        return response;
	}
}

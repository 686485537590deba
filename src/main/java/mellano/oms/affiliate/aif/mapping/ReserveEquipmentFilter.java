/*
 * Converts equipment reservation data between OMS consumer objects and external shapes. Consumer
 * requests become an EIF ReserveEquipmentRequestInfo or an equipment-management
 * ReserveEquipmentRequest, and the equipment-management reply is mapped back to a consumer
 * ReserveEquipmentResponse. A SAP ListMaterial is copied onto a SAP reply through DataMapper. The
 * two request builders always return a request object, which is empty for null input, while the
 * reply mapper returns null when no acknowledgement is present.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.datamanager.Direction;
import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.mapping.DataMapper;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.Acknowledgement;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.ReserveEquipmentRequest;
import mellano.oms.cust.aif.consumer.ReserveEquipmentResponse;
import mellano.oms.cust.osact.general.ActivityServicesImpl;

import com.amx.eif.services.schemas.AffiliateInformation;
import com.amx.eif.services.schemas.ReserveEquipmentRequestInfo;
import com.sap.schema.sapsinergia.reserveequipment.ListMaterial;

import java.util.List;

public final class ReserveEquipmentFilter implements ValueMapFilter {

	private ReserveEquipmentFilter() {
	}

	private final static Log _log = LogManagerFactory.get().find(ReserveEquipmentFilter.class);

	/**
	 * Copies the affiliate, the country and each equipment item's make, model, type and material
	 * code into an EIF request. A non-null request must carry affiliate information, because that
	 * information is read without a check.
	 */
	public static ReserveEquipmentRequestInfo reserveEquipmentRequest2ReserveEquipmentRequestInfo(ReserveEquipmentRequest requestInfo){

		_log.debug("===> Enter AifConsumerFilter ==> reserveEquipmentRequest2ReserveEquipmentRequestInfo()");

		ReserveEquipmentRequestInfo request = new ReserveEquipmentRequestInfo();
		if(null!=requestInfo)
		{
			AffiliateInformation affiliateInformation =  new AffiliateInformation();
			affiliateInformation.setAffiliate(requestInfo.getMAffiliateInformation().getMAffiliate());
			affiliateInformation.setCountry(requestInfo.getMAffiliateInformation().getMCountry());
			request.setAffiliateInformation(affiliateInformation);
			
			List<mellano.oms.cust.aif.consumer.Equipment> equipmentArr = requestInfo.getMEquipment();
			// A null equipment list leaves equipment unset, and an empty list gives a zero-length
			// array.
			if(null!=equipmentArr){
				
				com.amx.eif.services.schemas.Equipment[] equipment = new com.amx.eif.services.schemas.Equipment[equipmentArr.size()];
				
				for(int i=0;i<equipmentArr.size();i++ ) {					
					equipment[i]=new com.amx.eif.services.schemas.Equipment();
					equipment[i].setEquipmentMake(equipmentArr.get(i).getMEquipmentMake());
					equipment[i].setEquipmentModelNumber(equipmentArr.get(i).getMEquipmentModelNumber());
					equipment[i].setEquipmentType(equipmentArr.get(i).getMEquipmentType());
					equipment[i].setMaterialCode(equipmentArr.get(i).getMMaterialCode());
				}
				
				request.setEquipment(equipment);
				
			}
			
		}
		_log.debug("<=== Exit AifConsumerFilter ==> reserveEquipmentRequest2ReserveEquipmentRequestInfo()");

		return request;
	}


	/**
	 * The reply itself must be non-null, because its acknowledgement is read directly. A missing
	 * acknowledgement returns null instead of a response.
	 */
	public static ReserveEquipmentResponse esbReserveEquipmentResponseToresponse(
			com.amx.schema.equipmentmanagement.reserveequipment.ReserveEquipmentResponse parReserveEquipmentResponse)  {
		_log.debug("===> Enter AifConsumerFilter ==> esbReserveEquipmentResponseToresponse()");
		ReserveEquipmentResponse response = new ReserveEquipmentResponse();
		Acknowledgement ack = new Acknowledgement();
		com.amx.schema.equipmentmanagement.reserveequipment.Acknowledgement acknowledgement = parReserveEquipmentResponse.getAcknowledgement();
		if(acknowledgement==null)
			return null;
		ack.setMReservationId(acknowledgement.getReservationId());
		ack.setMStatus(acknowledgement.isStatus());
		// A validation message is copied only for a failed reservation (status false) with a
		// non-empty message, and it stays unset on success.
		if((acknowledgement.isStatus()== false) && !ActivityServicesImpl.isStringNullOrEmpty(acknowledgement.getValidationMessage()) ) 
			ack.setMValidationMessage(acknowledgement.getValidationMessage());

		response.setMAcknowledgement(ack);

		_log.debug("<=== Exit AifConsumerFilter ==> esbReserveEquipmentResponseToresponse()");
		return response;
	}


	/**
	 * Builds the equipment-management request, where the consumer country goes into the market
	 * field rather than a country field as in the EIF request. A non-null input must carry
	 * affiliate information and a non-null equipment list, because both are read without checks.
	 */
	public static com.amx.schema.equipmentmanagement.reserveequipment.ReserveEquipmentRequest  reserveEquipmentRequestToEsbRequest(ReserveEquipmentRequest parMInput)  {

		_log.debug("===> Enter AifConsumerFilter ==> reserveEquipmentRequestToReserveEquipmentRequest()");
		com.amx.schema.equipmentmanagement.reserveequipment.ReserveEquipmentRequest request = new com.amx.schema.equipmentmanagement.reserveequipment.ReserveEquipmentRequest();
		if(null!=parMInput)
		{	
			com.amx.schema.equipmentmanagement.reserveequipment.AffiliateInformation affiliateInformation =  new com.amx.schema.equipmentmanagement.reserveequipment.AffiliateInformation();
			affiliateInformation.setAffiliate(parMInput.getMAffiliateInformation().getMAffiliate());
			affiliateInformation.setMarket(parMInput.getMAffiliateInformation().getMCountry());
			request.setAffiliateInformation(affiliateInformation);
			request.setDealerId(parMInput.getMDealerId());
			request.setOrderActionId(parMInput.getMOrderActionId());
			request.setRegion(parMInput.getMRegion());
			request.setOriginRegion(parMInput.getMOriginRegion());
			request.setSalesChannel(parMInput.getMSalesChannel());
			request.setReasonCode(parMInput.getmReasonCode());
			List<Equipment> equipmentDetails = parMInput.getMEquipment();

			com.amx.schema.equipmentmanagement.reserveequipment.Equipment[] equipmentArr = new com.amx.schema.equipmentmanagement.reserveequipment.Equipment[equipmentDetails.size()];
			// Only type, material code and fulfillment option are copied for each item; make and
			// model are not.
			for(int i=0;i<equipmentDetails.size();i++){

				equipmentArr[i] = new com.amx.schema.equipmentmanagement.reserveequipment.Equipment();
				equipmentArr[i].setEquipmentType(parMInput.getMEquipment().get(i).getMEquipmentType());
				equipmentArr[i].setMaterialCode(parMInput.getMEquipment().get(i).getMMaterialCode());
				//Common schema equipment fulfillmentoption 
				equipmentArr[i].setFulFillmentOption(parMInput.getMEquipment().get(i).getMFulfillmentOption());				
			}

			request.setEquipment(equipmentArr);
		}

		_log.debug("<=== Exit AifConsumerFilter ==> reserveEquipmentRequest2ReserveEquipmentRequestInfo()");
		return request;
	}
 
	/**
	 * Replaces the reply's ListMaterial with the result of the ListMaterial_ListMaterial submap in
	 * the bizToIntermediateCN direction. A null ListMaterial leaves the reply untouched, and any
	 * mapping exception propagates to the caller.
	 */
	public static void mapListMaterialFromSDOToResponse(ListMaterial parListMaterial,
			com.sap.schema.sapsinergia.reserveequipment.ReserveEquipmentResponse objReserveEquipmentResponse)
			throws Exception {
		if(parListMaterial != null) {
		  objReserveEquipmentResponse.setListMaterial(
				(ListMaterial) DataMapper.submap("ListMaterial_ListMaterial", parListMaterial, Direction.bizToIntermediateCN));
		  }
	}

}

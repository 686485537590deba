/*
 * Converts the consumer-side SendCPEDetailsRequest into two different outbound request shapes, and
 * converts three kinds of outbound replies back into consumer response objects. Every method is
 * static and builds a fresh target object, so the methods share nothing but the logger and can be
 * called in any order. Each method returns a non-null result, and when its input is null that
 * result comes back with nothing set. Nested parts of the input are copied field by field into
 * newly created target parts of the same meaning, and equipment lists are turned into arrays of
 * the same length.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.GetCPEDetailsResponse;
import mellano.oms.cust.aif.consumer.SendCPEDetailsRequest;
import mellano.oms.cust.aif.consumer.SendCPEDetailsResponse;

import com.amx.eif.services.schemas.CPERequestInfo;
import com.amx.eif.services.schemas.CPEResponseInfo;
import com.amx.schema.management.cperequestdelivery.AffiliateInformation;
import com.amx.schema.management.cperequestdelivery.CpeRequestDeliveryRequest;
import com.amx.schema.management.cperequestdelivery.CpeRequestDeliveryResponse;
import com.amx.schema.management.cperequestdelivery.Payment;
import com.amx.schema.management.cperequestdelivery.Reject;
import com.amx.schema.management.cperequestdelivery.ShippingDetails;
import com.prilano.www.EnterpriseManagement.NRIS.v1_0.DetailResponse;
import com.prilano.www.EnterpriseManagement.NRIS.v1_0.HeaderResponse;
import com.prilano.www.EnterpriseManagement.NRIS.v1_0.Response;

import java.util.List;

/** Maps transfer objects to value objects and vice versa. */
public final class GetCPEDetailsFilter implements ValueMapFilter {

	/**
	 * Class-wide logger used for debug-level entry and exit traces around the mappings.
	 */
	private static final Log _log = LogManagerFactory.get().find(GetCPEDetailsFilter.class);

	/**
	 * Builds a CpeRequestDeliveryRequest from a SendCPEDetailsRequest.
	 * 
	 * @param parMSendCPEDetailsRequest
	 *            The SendCPEDetailsRequest to map from. Map the details of each
	 *            object.
	 * @return A CpeRequestDeliveryRequest that has been initialized with the SendCPEDetailsRequest's
	 *         details.
	 * 
	 */
    public static CpeRequestDeliveryRequest sendCPEDetailsRequestToCpeRequestDeliveryRequest(
            SendCPEDetailsRequest parMSendCPEDetailsRequest) {
        _log.debug("==> Enter AifConsumerFilter ==> sendCPEDetailsRequestToCpeRequestDeliveryRequest");

        final CpeRequestDeliveryRequest requestDeliveryRequest = new CpeRequestDeliveryRequest();

        // A null request yields the empty CpeRequestDeliveryRequest created above. Otherwise the
        // affiliate information, payment and shipping details sub-objects are dereferenced without
        // checks, so each must be non-null here.
        if (null != parMSendCPEDetailsRequest) {
            // Create a new AffiliateInformation object from the input request.
            // Extract the sub-object so you can get its values.
            final AffiliateInformation affiliateInfo = new AffiliateInformation();

            affiliateInfo.setAffiliate(parMSendCPEDetailsRequest.getMAffiliateInformation().getMAffiliate());
            // The source country value is stored in the target's market field.
            affiliateInfo.setMarket(parMSendCPEDetailsRequest.getMAffiliateInformation().getMCountry());

            requestDeliveryRequest.setAffiliateInformation(affiliateInfo);

            // Create a new Payment object from the input request.
            // Extract the sub-object so you can get its values.
            final Payment payment = new Payment();
            payment.setAmount(parMSendCPEDetailsRequest.getMPayment().getMAmount());
            payment.setPaymentMethod(parMSendCPEDetailsRequest.getMPayment().getMPaymentMethod());
            requestDeliveryRequest.setPayment(payment);

            // Create a new ShippingDetails object from the input request.
            // Extract the sub-object so you can get its values.
            final ShippingDetails shippingDetails = new ShippingDetails();

            // Shipping address, date, contact details and document list are carried over as they
            // are, with no validation or reformatting.
            shippingDetails.setShippingAddress(parMSendCPEDetailsRequest.getMShippingDetails().getMShippingAddress());
            shippingDetails.setShippingDate(parMSendCPEDetailsRequest.getMShippingDetails().getMShippingDate());
            shippingDetails.setContactDetails(parMSendCPEDetailsRequest.getMShippingDetails().getMContactDetails());
            shippingDetails.setDocumentList(parMSendCPEDetailsRequest.getMShippingDetails().getMDocumentList());

            requestDeliveryRequest.setShippingDetails(shippingDetails);

            // The consumer dealer code becomes the dealer id of the delivery request.
            requestDeliveryRequest.setDealerId(parMSendCPEDetailsRequest.getMDealerCode());
            
            // Populate the dummy value - Contract Id
            requestDeliveryRequest.setContractId("Contract ID");

            List<Equipment> equipmentList = parMSendCPEDetailsRequest.getMEquipmentList();

            // A null equipment list leaves the target's equipment unset, while an empty list
            // produces a zero-length array. A list of three items gives an array of three, filled
            // at indexes 0, 1 and 2 in list order.
            if (null != equipmentList) {
                // Create a new Equipment object from the input request.
                // Extract the sub-object so you can get its values. Push
                // everything back up into the equipment property
                final com.amx.schema.management.cperequestdelivery.Equipment[] equipmentArr = new com.amx.schema.management.cperequestdelivery.Equipment[equipmentList
                        .size()];

                for (int i = 0; i < equipmentList.size(); i++) {
                    // Each slot gets its own new target Equipment, so no element of the array is
                    // left null.
                    equipmentArr[i] = new com.amx.schema.management.cperequestdelivery.Equipment();

                    // Besides type, make, model number, material code and colour, this mapping
                    // also carries the order action id, plan name and serial number, which the
                    // CPERequestInfo mapping below does not copy.
                    equipmentArr[i].setEquipmentType(equipmentList.get(i).getMEquipmentType());
                    equipmentArr[i].setEquipmentMake(equipmentList.get(i).getMEquipmentMake());
                    equipmentArr[i].setEquipmentModelNumber(equipmentList.get(i).getMEquipmentModelNumber());
                    equipmentArr[i].setMaterialCode(equipmentList.get(i).getMMaterialCode());
                    equipmentArr[i].setColor(equipmentList.get(i).getMColor());
                    equipmentArr[i].setOrderActionId(equipmentList.get(i).getMOrderActionID());
                    equipmentArr[i].setPlanName(equipmentList.get(i).getMPlanName());

                    equipmentArr[i].setEquipmentSerialNumber(equipmentList.get(i).getMSerialNumber());
                }

                requestDeliveryRequest.setEquipment(equipmentArr);
            }

        }
        _log.debug("===> Exit AifConsumerFilter ==> sendCPEDetailsRequestToCpeRequestDeliveryRequest()");

        return requestDeliveryRequest;
    }

	/**
	 * Builds a CPERequestInfo from a SendCPEDetailsRequest.
	 * 
	 * @param parRequest
	 *            The SendCPEDetailsRequest to map from.
	 * @return CPERequestInfo
	 * */
	public static CPERequestInfo sendCPEDetailsRequestToCPERequestInfo(SendCPEDetailsRequest parRequest) {
		_log.debug("===> Enter AifConsumerFilter ==> sendCPEDetailsRequest2CPERequestInfo()");
		CPERequestInfo cpeRequestInfo = new CPERequestInfo();
		// Same null rule as the delivery request mapping: a null request returns an empty
		// CPERequestInfo. Otherwise the affiliate, payment and shipping sub-objects must be
		// present, because they are dereferenced directly.
		if (null != parRequest) {
			com.amx.eif.services.schemas.AffiliateInformation affiliateInfo = new com.amx.eif.services.schemas.AffiliateInformation();
			affiliateInfo.setAffiliate(parRequest.getMAffiliateInformation().getMAffiliate());
			// On this schema the country goes into a field named country rather than market, and
			// no contract id is set on the result.
			affiliateInfo.setCountry(parRequest.getMAffiliateInformation().getMCountry());
			cpeRequestInfo.setAffiliateInformation(affiliateInfo);

			com.amx.eif.services.schemas.Payment payment = new com.amx.eif.services.schemas.Payment();
			payment.setPaymentMethod(parRequest.getMPayment().getMPaymentMethod());
			payment.setAmount(parRequest.getMPayment().getMAmount());
			cpeRequestInfo.setPayment(payment);

			com.amx.eif.services.schemas.ShippingDetails shippingDetails = new com.amx.eif.services.schemas.ShippingDetails();
			shippingDetails.setContactDetails(parRequest.getMShippingDetails().getMContactDetails());
			shippingDetails.setDocumentList(parRequest.getMShippingDetails().getMDocumentList());
			shippingDetails.setShippingAddress(parRequest.getMShippingDetails().getMShippingAddress());
			shippingDetails.setShippingDate(parRequest.getMShippingDetails().getMShippingDate());
			
			cpeRequestInfo.setShippingDetails(shippingDetails);

			cpeRequestInfo.setDealerId(parRequest.getMDealerCode());
			List<Equipment> equipList = parRequest.getMEquipmentList();
			// A null list leaves the equipment list unset, and an empty list sets a zero-length
			// array.
			if (null != equipList) {
				com.amx.eif.services.schemas.Equipment[] aifEquipList = new com.amx.eif.services.schemas.Equipment[equipList.size()];
				for (int i = 0; i < equipList.size(); i++) {
					aifEquipList[i] = new com.amx.eif.services.schemas.Equipment();
					// Only make, model number, type, material code and colour are copied per item,
					// with the colour going through setColour on this schema.
					aifEquipList[i].setEquipmentMake(equipList.get(i).getMEquipmentMake());
					aifEquipList[i].setEquipmentModelNumber(equipList.get(i).getMEquipmentModelNumber());
					aifEquipList[i].setEquipmentType(equipList.get(i).getMEquipmentType());
					aifEquipList[i].setMaterialCode(equipList.get(i).getMMaterialCode());
					aifEquipList[i].setColour(equipList.get(i).getMColor());
				}
				cpeRequestInfo.setEquipmentList(aifEquipList);
			}
		}
		_log.debug("===> Exit AifConsumerFilter ==> sendCPEDetailsRequest2CPERequestInfo()");
		return cpeRequestInfo;
	}

    public static SendCPEDetailsResponse cpeResponseInfoTOSendCPEDetailsResponse(CPEResponseInfo parRetType) {
        _log.debug("===> Enter AifConsumerFilter ==> CPEResponseInfo2SendCPEDetailsResponse()");
        final SendCPEDetailsResponse sendCPEDetailsResponse = new SendCPEDetailsResponse();
        _log.debug("===> Exit AifConsumerFilter ==> CPEResponseInfo2SendCPEDetailsResponse()");
        return sendCPEDetailsResponse;
    }

	/**
	 * Builds a GetCPEDetailsResponse from a Response. The MAC number and type come from the detail
	 * at index 0, and the header supplies locator, manufacturer, organization, return code, SKU
	 * and sub-inventory. A null Response, detail or header leaves the matching fields unset.
	 */
	public static GetCPEDetailsResponse BTResponse2GetCPEDetailsResponse(Response parRetType) {
		GetCPEDetailsResponse getCPEDetailsResponse = new GetCPEDetailsResponse();
		if (null != parRetType) {
			DetailResponse detailRes = parRetType.getDetail(0);
			if (null != detailRes) {
				// Only the first detail is read, so the MAC number and MAC type arrays each have
				// length 1 and any further details are ignored.
				getCPEDetailsResponse.setMACNumber(new String[] { detailRes.getMACNumber() });
				getCPEDetailsResponse.setMACType(new String[] {detailRes.getMACType() });
			}
			HeaderResponse headerRes = parRetType.getHeader();
			if (null != headerRes) {
				getCPEDetailsResponse.setLocatorId(headerRes.getLocatorID());
				getCPEDetailsResponse.setManufacturer(headerRes.getManufacturer());
				getCPEDetailsResponse.setOrganization(headerRes.getOrganization());
				getCPEDetailsResponse.setReturnCode(headerRes.getReturnCode());
				getCPEDetailsResponse.setSKU(headerRes.getSKU());
				getCPEDetailsResponse.setSubInventory(headerRes.getSubinventory());
			}
		}
		return getCPEDetailsResponse;
	}

    /**
     * Maps the delivery reply back to the consumer response. When the reply is non-null its status
     * flag is always copied, and a reject is attached only when the reply carries one.
     */
    public static SendCPEDetailsResponse cpeRequestDeliveryResponseToSendCPEDetailsResponse(
            CpeRequestDeliveryResponse parCpeRequestDeliveryResponse) {
        _log.debug("===> Enter AifConsumerFilter ==> cpeRequestDeliveryResponseToSendCPEDetailsResponse()");
        final SendCPEDetailsResponse sendCPEDetailsResponseNew = new SendCPEDetailsResponse();
        if (null != parCpeRequestDeliveryResponse) {
            final Reject reject = parCpeRequestDeliveryResponse.getReject();
            final mellano.oms.cust.aif.consumer.Reject rejectResponse = new mellano.oms.cust.aif.consumer.Reject();
            // Status is read before the reject check, so the reply's status object must be
            // non-null even when a reject is present.
            final boolean statusResponse = parCpeRequestDeliveryResponse.getStatus().isStatus();

            // Without a reject, mReject stays unset on the result and only mStatus is filled.
            if (reject != null) {
                rejectResponse.setMErrorCode(reject.getErrorCode());
                rejectResponse.setMRejectDesciption(reject.getRejectDescription());
                sendCPEDetailsResponseNew.setmReject(rejectResponse);
            }

            sendCPEDetailsResponseNew.setmStatus(statusResponse);
        }
        _log.debug("===> Exit AifConsumerFilter ==> DeliveryReturnRpsTypeTOSendCPEDetailsResponse()");
        return sendCPEDetailsResponseNew;
    }

	/**
	 * Keeps the class from being instantiated, since all of its mappings are static.
	 */
	private GetCPEDetailsFilter() {
	}

}

/*
 * Maps a consumer shipment-dates request into an SRDBasedOnShippingAddressRequest and maps the
 * matching response back into a GetShipmentDatesResponse holding delivery date ranges. The two
 * static methods are independent and share only the logger. The request side obtains its target
 * objects through Factory.CreateAnon, while the response side uses constructors. Null inputs give
 * an empty target rather than null.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.Equipment;
import mellano.oms.cust.aif.consumer.GetShipmentDatesRequest;
import mellano.oms.cust.aif.consumer.GetShipmentDatesResponse;
import mellano.oms.infra.Factory;

import com.mellano.cih.services.oms.lib.DeliveryDateInformation;
import com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.AffiliateInformation;
import com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.SRDBasedOnShippingAddressRequest;
import com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.SRDBasedOnShippingAddressResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * value map for get Shipment dates transfer objects
 * 
 */
public final class GetShipmentDatesConsumerFilter implements ValueMapFilter {

	private static final Log _log = LogManagerFactory.get().find(GetShipmentDatesConsumerFilter.class);

	/**
	 * Maps the get shipment dates request to the SRD based on shipping address request
	 * 
	 * @param parMInput
	 *            --GetShipmentDatesRequest
	 * @return SRDBasedOnShippingAddressRequest
	 */
    public static SRDBasedOnShippingAddressRequest getShipmentDatesToSRDBasedOnShippingAddressRequest(
            GetShipmentDatesRequest parMInput) {
        _log.debug("===> Enter GetShipmentDatesConsumerFilter ==> getShipmentDatesToSRDBasedOnShippingAddressRequest()");
        // The request is created before the null check so that a null input still returns a
        // non-null, empty request.
        final SRDBasedOnShippingAddressRequest sRDBasedOnShippingAddressRequest = (SRDBasedOnShippingAddressRequest) Factory
                .CreateAnon(SRDBasedOnShippingAddressRequest.class);

        if (null != parMInput) {
            final AffiliateInformation affiliateInformation = (AffiliateInformation) Factory
                    .CreateAnon(AffiliateInformation.class);

            // On a non-null input the affiliate information must be non-null, since it is
            // dereferenced without a check, and its country value is stored as the market.
            affiliateInformation.setAffiliate(parMInput.getMAffiliateInformation().getMAffiliate());
            affiliateInformation.setMarket(parMInput.getMAffiliateInformation().getMCountry());

            sRDBasedOnShippingAddressRequest.setAffiliateInformation(affiliateInformation);
            sRDBasedOnShippingAddressRequest.setDealerID(parMInput.getMDealerCode());

            sRDBasedOnShippingAddressRequest.setAddress(parMInput.getMAddress());

            final List<Equipment> equipmentArr = parMInput.getMEquipmentList();

            com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.Equipment equipmentRequest = null;
            // i is the next free slot in the array, advanced once per element by the enhanced for
            // loop below, since that loop has no index of its own.
            int i = 0;

            com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.Equipment[] equipmentRequestArr = null;

            // Both a null and an empty equipment list leave the request's equipment unset. In
            // GetCPEDetailsFilter, by contrast, an empty list yields a zero-length array.
            if (null != equipmentArr && !equipmentArr.isEmpty()) {
                equipmentRequestArr = new com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.Equipment[equipmentArr
                        .size()];

                for (Equipment equipmentInput : equipmentArr) {
                    equipmentRequest = new com.amx.schema.equipmentmanagement.srdbasedonshippingaddress.Equipment();
                    equipmentRequest.setEquipmentType(equipmentInput.getMEquipmentType());
                    equipmentRequest.setEquipmentMake(equipmentInput.getMEquipmentMake());
                    equipmentRequest.setEquipmentModelNumber(equipmentInput.getMEquipmentModelNumber());
                    equipmentRequest.setMaterialCode(equipmentInput.getMMaterialCode());
                    equipmentRequest.setColor(equipmentInput.getMColor());

                    // With two items, the first lands at index 0 and the second at index 1, and i
                    // ends equal to the list size, so every slot is filled.
                    equipmentRequestArr[i++] = equipmentRequest;
                }

                sRDBasedOnShippingAddressRequest.setEquipment(equipmentRequestArr);
            }

        }

        _log.debug("<=== Exit GetShipmentDatesConsumerFilter ==> getShipmentDatesToSRDBasedOnShippingAddressRequest()");

        return sRDBasedOnShippingAddressRequest;

    }

	/**
	 * Filter to map the diameter obj to value obj of the response in GetShipment Dates
	 * 
	 * @param output
	 *            --SRDBasedOnShippingAddressResponse
	 * @return GetShipmentDatesResponse object
	 */
	public static GetShipmentDatesResponse getShipmentDatesToSRDBasedOnShippingAddressResponse(
			SRDBasedOnShippingAddressResponse output) {
		final GetShipmentDatesResponse consumerResponse = new GetShipmentDatesResponse();
		// A null response returns early with the delivery date list left unset, while a response
		// with zero entries sets an empty list.
		if (output == null) {
			return consumerResponse;
		}
		
		final List<DeliveryDateInformation> deliveryDateInformationList = new ArrayList<DeliveryDateInformation>();
		DeliveryDateInformation deliveryDateInformation = null;
		
		for(int i=0;i<output.getDeliveryDateInformationLength();i++ )
		{
			deliveryDateInformation = new DeliveryDateInformation();
			// Only the from and to dates of each entry are copied, through the X9 setters of
			// DeliveryDateInformation.
			deliveryDateInformation.setDeliveryDateFromX9(output.getDeliveryDateInformation(i).getDeliveryDateFrom());
			deliveryDateInformation.setDeliveryDateToX9(output.getDeliveryDateInformation(i).getDeliveryDateTo());
			// add(i, ...) appends in order because i always equals the list's current size. At i =
			// 0 the list is empty, at i = 1 it holds one entry, and so on.
			deliveryDateInformationList.add(i, deliveryDateInformation);
		}
		
		consumerResponse.setMDeliveryDateInformation(deliveryDateInformationList);
		
		return consumerResponse;	
	}

	/**
	 * Keeps the class from being instantiated, since both mappings are static.
	 */
	private GetShipmentDatesConsumerFilter() {
	}

}

package mellano.oms.cust.activities;

import mellano.epi.datamanager.DataManagerException;
import mellano.epi.datamanager.DataManagerFactory;
import mellano.epi.util.params.AnyObjectHolder;
import mellano.oms.cust.aif.consumer.GetShippingOptionRequest;
import mellano.oms.cust.aif.consumer.GetShippingOptionResponse;
import mellano.oms.cust.infra.domains.LanguageTPImpl;
import mellano.oms.cust.osmediation.AddressImpl;
import mellano.oms.cust.osmediation.CrmInterfaceImpl;
import mellano.oms.cust.osmediation.NRISInterface;
import mellano.oms.cust.osmediation.ShipmentPreferences;
import mellano.oms.epiholders.ObjectHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.osmediation.Address;

/**
 * This is a utility class to get the shipment preferences. 
 *
 * 
 */
public final class ShipmentPreferencesHelper {

	/**
	 * Hide the constructor for this utility class, as we do not wish to
	 * allow object creation.
	 */
	private ShipmentPreferencesHelper() {
	}
	
	/**Get the shipment preferences for the given address. If none are cached yet,
	 * they are requested from NRIS.
	 * @param addressId the address for which we wish to get the shipping preferences.
	 * @param shipmentPrefObjHolder the holder for the shipping preferences that will 
	 * hold the shipping preferences when finished.
	 * @return the error code from the get operation.
	 */
	public static ErrorCode getShipmentPreferences( String addressId, 
			AnyObjectHolder shipmentPrefObjHolder ) {
		// Without a holder there is nowhere to return the result.
		if ( shipmentPrefObjHolder  == null ){
			return ErrorCode.errorCN;
		}
		AddressImpl shippingAddress = null;
		AnyObjectHolder addressHolder = new AnyObjectHolder();
		// The address is resolved before the cache lookup, so an address failure fails the call
		// even when preferences are cached. Only errorCN stops here; any other code continues.
		if ( getShippingAddress( addressId, addressHolder ) == ErrorCode.errorCN ) {
			return ErrorCode.errorCN;
		}
		shippingAddress = (AddressImpl) addressHolder.getValue();
		// Preferences are looked up by address id; NRIS is called only when none exist yet.
		ShipmentPreferences sp = (ShipmentPreferences) ShipmentPreferences.find(addressId);
		if ( sp == null ){
			GetShippingOptionRequest request = new GetShippingOptionRequest();
			handleInput( shippingAddress, request );
			ObjectHolder out = new ObjectHolder();
			NRISInterface.getNRISInterface().getShippingOption(request, out);
			if ( out.getValue() == null ) {
				return ErrorCode.errorCN;
			}
			// The new preferences are created once NRIS has answered and are filled by handleOutput.
			sp = (ShipmentPreferences) Factory.New(
					ShipmentPreferences.class, addressId);
			handleOutput(sp, out);	
		}
		shipmentPrefObjHolder.setValue(sp);
		return ErrorCode.successCN;
	}
	/**Populate shipment preferences details to the request in order to fetch the
	 *  available shipping preferences from NRIS
	 * @param shippingAddress - the address the request is built from.
	 * @param request - the request object that will be sent to NRIS
	 */
	private static void handleInput(AddressImpl shippingAddress, GetShippingOptionRequest request){
		request.setAddress1(shippingAddress.getAddressLine1Val());
		request.setAddress2(shippingAddress.getAddressLine2Val());
		request.setChannelID("1");
		request.setCity(shippingAddress.getCityVal());
		request.setCountry((shippingAddress.getCountryVal()));
		request.setFranchiseCode("F");
		request.setIsPOBox(shippingAddress.getPostOfficeBoxVal());
		request.setPostalCode(shippingAddress.getPostCodeVal());
		request.setProvince(shippingAddress.getprovince());
		
	}
	/**Populate shipment preferences details from the response to be able to create
	 * a pick list of available shipping options.
	 * @param sp - the shipment preferences to populate
	 * @param out - response object from NRIS
	 */
	private static void handleOutput(ShipmentPreferences sp, ObjectHolder out){
	
		GetShippingOptionResponse response= (GetShippingOptionResponse)out.getValue();
		GetShippingOptionResponse.DeliveryOption[] deliveryOptions = response.getDeliveryOptions();
		// The four arrays share one index, so entry i describes the same delivery option in both
		// languages. No options give empty arrays.
		String[] shippingPreferencesEN = new String[deliveryOptions.length];
		String[] shippingPreferencesFR = new String[deliveryOptions.length];
		String[] shippingTypeEN = new String[deliveryOptions.length];
		String[] shippingTypeFR = new String[deliveryOptions.length];
		
		for (int i = 0; i < deliveryOptions.length; i++) { 	
			shippingPreferencesEN[i]= deliveryOptions[i].getDeliveryDescE();
			shippingPreferencesFR[i]= deliveryOptions[i].getDeliveryDescF();
			shippingTypeEN[i]= deliveryOptions[i].getDeliveryTypeE();
			shippingTypeFR[i]= deliveryOptions[i].getDeliveryTypeF();			
	    }
		
		sp.setShippingPreferences(LanguageTPImpl.EN,shippingPreferencesEN);
		sp.setShippingPreferences(LanguageTPImpl.FR,shippingPreferencesFR);
		sp.setShippingType(LanguageTPImpl.EN,shippingTypeEN);
		sp.setShippingType(LanguageTPImpl.FR,shippingTypeFR); 
		
	}
	/**
	 * Get the shipment delivery address. If the address is not found locally then
	 * go to the CRM to request the address details. 
	 * @param addressId the unique identifier of the address
	 * @param addressHolder the holder that will hold the address
	 * @return success or error code from the attempt to get the address.
	 */
	public static ErrorCode getShippingAddress( final String addressId, AnyObjectHolder addressHolder ) {
		// Without a holder the address cannot be returned.
		if ( addressHolder == null ) {
			return ErrorCode.errorCN;
		}
		AddressImpl shippingAddress = null;
		// A found, non-null local address is returned without calling the CRM.
		if ( getShippingAddressById( addressId, addressHolder ) == ErrorCode.successCN 
				&&  null != addressHolder.getValue() ) {
			return ErrorCode.successCN;
		}
		shippingAddress = (AddressImpl) addressHolder.getValue();
		// The holder may hold null after a local miss; a new address with this id is created and
		// kept in the holder.
		if ( null == shippingAddress ) {
 			shippingAddress = (AddressImpl) (Object) Factory.New(Address.class, addressId);
			addressHolder.setValue(shippingAddress);
		}
		// The CRM fills in the address details; its code is returned as is.
		return CrmInterfaceImpl.getCrmInstanceImpl().getAddressDetails( shippingAddress );
	}
	
    /**Get the address by id from the local data manager.
     * @param addressId the unique identifier for the searched address. 
     * @param addressH address holder that will hold the address, if found 
     * @return error code as defined in the infrastructure ErrorCode class
     */
     public static ErrorCode getShippingAddressById(String addressId, AnyObjectHolder addressH) {
         if ( addressH == null ) {
             return ErrorCode.errorCN;
         }
         // The cache is checked first; the data manager is queried only on a miss.
         AddressImpl shippingAddress = (AddressImpl) (Object) Address.find(addressId);
         if ( shippingAddress == null ) {
             try{
                 shippingAddress = (AddressImpl)DataManagerFactory.get().queryByPrimaryKey(
                    Address.class, addressId);
             }catch (DataManagerException e){
                 return ErrorCode.errorCN;
             }
         }
         // Success is returned even if no address was found, so the holder may hold null.
         addressH.setValue(shippingAddress);
         return ErrorCode.successCN;
     }

}

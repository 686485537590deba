/*
 * Converts the result map carried by AsmsApiGetCPEResults into a GetCPEResponse by looking up
 * fixed keys and copying each value found into the matching response field. A null results object
 * or a null map gives an empty response, and any absent key leaves its field unset.
 */
package mellano.oms.affiliate.aif.mapping;

import mellano.epi.log.Log;
import mellano.epi.log.LogManagerFactory;
import mellano.epi.reflect.ValueMapFilter;
import mellano.oms.cust.aif.consumer.GetCPEResponse;

import com.clarify.asms.rogers.ejb.AsmsApiGetCPEResults;

import java.util.HashMap;

/** Maps transfer objects to value objects and vice versa. */
public final class GetCPEFilter implements ValueMapFilter {

	private static final Log _log = LogManagerFactory.get().find(GetCPEFilter.class);

	public static GetCPEResponse asmsApiGetCPEResults2GetCPEResponse(AsmsApiGetCPEResults aasmsApiGetCPEResults) {
		
    	GetCPEResponse response = new GetCPEResponse();
		
		if (null != aasmsApiGetCPEResults) {
			HashMap<String, Object> result = aasmsApiGetCPEResults.getCpeDetails();
			if( null != result ) {
				// MAC number may come as a single value or as an array
				if (result.get("MacNum") instanceof String[]) {
					String arrStr[] = (String[])result.get("MacNum");
					if( arrStr != null ) {
						response.setMACNumber(arrStr);
					}
				} else if (result.get("MacNum") instanceof String) {
					String str = (String)result.get("MacNum");
					if( str != null ) {
						response.setMACNumber(new String[] {str});
					}
				}
				
				if (result.get("MacType") instanceof String[]) {
					String arrStr[] = (String[])result.get("MacType");
					if( arrStr != null ) {
						response.setMACType(arrStr);
					}
				} else if (result.get("MacType") instanceof String) {
					String str = (String)result.get("MacType");
					if( str != null ) {
						response.setMACType(new String[] {str});
					}
				}
								
				// The remaining keys are cast straight to String, so each present value must be a
				// String or the cast throws ClassCastException. A null or missing value is
				// skipped.
				String str = (String)result.get("Equipment_Manufacturer");
				if( str != null ) {
					response.setManufacturer(str);
				}
				str = (String)result.get("OrganizationCode");
				if( str != null ) {
					response.setOrganization(str);
				}
				str = (String)result.get("SKU");
				if( str != null ) {
					response.setSKU(str);
				}
				str = (String)result.get("LocatorId");
				if( str != null ) {
					response.setLocatorId(str);
				}
				
				str = (String)result.get("ReturnCode");
				if( str != null ) {
					response.setReturnCode(str);
				}
				
				str = (String)result.get("Subinventory");
				if( str != null ) {
					response.setSubInventory(str);
				}
				
				//FaultCode
				str = (String)result.get("FaultCode");
				if( str != null ) {
					response.setFaultCode(str);
				}
				//FaultString
				str = (String)result.get("FaultString");
				if( str != null ) {
					response.setFaultString(str);
				}
				//DataMACAddress
				str = (String)result.get("DataMacAddress");
				if( str != null ) {
					response.setDataMACAddress(str);
				}
				//macaddress (Cable Modem MAC Address)
				str = (String)result.get("MacAddress");
				// The MacAddress key fills the cable MAC address field, which is separate from the
				// DataMacAddress value above.
				if( str != null ) {
					response.setCableMACAddress(str);
				}
				//Product_Code 
				str = (String)result.get("Product_Code");
				if( str != null ) {
					response.setProductCode(str);
				}
				//SkuDescription
				str = (String)result.get("SkuDescription");
				if( str != null ) {
					response.setSkuDescription(str);
				}
				//SerialNumber
				str = (String)result.get("Serial_Number");
				if( str != null ) {
					response.setSerialNumber(str);
				}
			}
		}
		
		return response;
	}
	
	/**
	 * Keeps the class from being instantiated, since its only mapping is static.
	 */
	private GetCPEFilter() {
	}

}

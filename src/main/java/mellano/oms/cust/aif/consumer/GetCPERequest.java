package mellano.oms.cust.aif.consumer;

import java.util.ArrayList;

/**
 * This is to represent GetCPERequest
 */
public class GetCPERequest {

    /**
     * The list is stored and returned as the same object, so changes the caller makes after
     * setting it show here. Both fields start null.
     */
    private ArrayList<String> productType = null;
    private String serialNumber = null;
    


	
	/**
     * @return ArrayList<String> ProductType
     */
    public ArrayList<String> getProductType() {
        return productType;
    }

    /**
     * @param aProductType
     *            set the Reference to productType
     */
    public void setProductType(final ArrayList<String> aProductType) {
        productType = aProductType;
    }
    
    
    /**
     * @return String Serial Number
     */
    public String getSerialNumber() {
        return serialNumber;
    }

    /**
     * @param aSerialNumber
     *            pass the reference to serialNumber
     */
    public void setSerialNumber(final String aSerialNumber) {
        serialNumber = aSerialNumber;
    }

}

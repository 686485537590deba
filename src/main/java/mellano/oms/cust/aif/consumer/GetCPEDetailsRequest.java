package mellano.oms.cust.aif.consumer;

/**
 * This is to represent GetCPEDetailsRequest: the serial number and product type of one CPE.
 */
public class GetCPEDetailsRequest {

    private String productType = null;
    private String serialNumber = null;

    /**
     * @return String ProductType
     */
    public String getProductType() {
        return productType;
    }

    /**
     * @param aProductType
     *            set the Reference to productType
     */
    public void setProductType(final String aProductType) {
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

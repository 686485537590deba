package mellano.oms.affiliate.osact.general;

/**
 * This object represents the data needed by RetrieveDataForCaptureAccreditationData in order to perform its work
 *
 */
public class RetrieveDataForCaptureAccreditationDataInput {

    /** The customer's type */
    protected String customerType;

    /** The customer's sales channel */
    protected String salesChannel;

    /**
     * Neither value is validated; a field that was never set reads as null.
     */
    public String getCustomerType() {
        return customerType;
    }

    public void setCustomerType(String customerType) {
        this.customerType = customerType;
    }

    public String getSalesChannel() {
        return salesChannel;
    }

    public void setSalesChannel(String salesChannel) {
        this.salesChannel = salesChannel;
    }
}

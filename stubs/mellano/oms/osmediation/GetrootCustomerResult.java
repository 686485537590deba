// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osmediation.MlCustomer.getrootCustomer(...); derived from this project's calls.
package mellano.oms.osmediation;

public class GetrootCustomerResult {
    public <T extends Contact> T getcontact() {
        return (T) contactVal;
    }

    private Contact contactVal;

    public Contact getcontactVal() {
        return contactVal;
    }
}

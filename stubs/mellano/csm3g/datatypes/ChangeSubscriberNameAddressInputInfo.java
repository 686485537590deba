// Stand-in for the host platform's ChangeSubscriberNameAddressInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberNameAddressInputInfo {

    private AddressInfo addressInfo;

    public AddressInfo getAddressInfo() {
        return addressInfo;
    }

    private Object nameInfo;

    public void setNameInfo(Object arg0) {
        nameInfo = arg0;
    }

    public void setAddressInfo(AddressInfo arg0) {
        addressInfo = arg0;
    }

    public void setUnAssignedAll() {
    }
}

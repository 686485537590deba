// Stand-in for the host platform's AddressInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AddressInfo {
    public void setAddressType(Byte arg0) {
    }
}

// Stand-in for the host platform's ChangeSubscriberNameAddressInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class ChangeSubscriberNameAddressInputInfo {
    public Object getAddressInfo() {
        return null;
    }

    public void setNameInfo(Object arg0) {
    }
}

// Stand-in for the host platform's MoveUpdateBillingAddressEntity; derived from this project's calls.
package mellano.oms.omsinterface;

public class MoveUpdateBillingAddressEntity {
    public MoveUpdateBillingAddressEntity() {
    }

    public void setEntityAddressId(String arg0) {
    }

    public void setEntityId(String arg0) {
    }

    public void setEntityType(String arg0) {
    }
}

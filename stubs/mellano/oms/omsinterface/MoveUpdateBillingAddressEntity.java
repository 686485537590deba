// Stand-in for the host platform's MoveUpdateBillingAddressEntity; derived from this project's calls.
package mellano.oms.omsinterface;

public class MoveUpdateBillingAddressEntity {
    public MoveUpdateBillingAddressEntity() {
    }

    private String entityAddressId;

    public void setEntityAddressId(String arg0) {
        entityAddressId = arg0;
    }

    private String entityId;

    public void setEntityId(String arg0) {
        entityId = arg0;
    }

    private String entityType;

    public void setEntityType(String arg0) {
        entityType = arg0;
    }
}

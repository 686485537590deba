// Stand-in for the host platform's NotifyAssignedProductRequestInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyAssignedProductRequestInfo {
    private java.util.List<MoveUpdateBillingAddressEntity> moveUpdateBillingAddressEntity;

    public void addMoveUpdateBillingAddressEntity(MoveUpdateBillingAddressEntity arg0) {
        if (moveUpdateBillingAddressEntity == null) moveUpdateBillingAddressEntity = new java.util.ArrayList<>();
        moveUpdateBillingAddressEntity.add(arg0);
    }
}

// Stand-in for the host platform's NotifyAssignedProductRequestInfo; derived from this project's calls.
package mellano.oms.omsinterface;

public class NotifyAssignedProductRequestInfo {
    public void addMoveUpdateBillingAddressEntity(MoveUpdateBillingAddressEntity arg0) {
    }
}

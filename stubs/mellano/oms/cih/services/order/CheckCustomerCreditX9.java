// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.order.Input_getOrder.getCheckCustomerCreditX9(...); derived from this project's calls.
package mellano.oms.cih.services.order;

public class CheckCustomerCreditX9 {
    private String installationFeeX11;

    public String getInstallationFeeX11() {
        return installationFeeX11;
    }
}

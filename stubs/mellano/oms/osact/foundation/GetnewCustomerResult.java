// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.SignInActivity.getnewCustomer(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.osmediation.MlCustomer;

public class GetnewCustomerResult {
    private MlCustomer organization;

    public MlCustomer getOrganization() {
        return organization;
    }
}

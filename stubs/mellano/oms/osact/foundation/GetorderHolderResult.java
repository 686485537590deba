// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osact.foundation.SignInActivity.getorderHolder(...); derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.oem.OmOrder;

public class GetorderHolderResult {
    public OmOrder value;
}

// Stand-in for the host platform's SelectOffersAndProducts; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.ofc.process.AbstractActivity;

/** A negotiable activity: its load, check and save phases have no work of their own here and succeed. */
public class SelectOffersAndProducts extends AbstractActivity {
    public SelectOffersAndProducts() {
    }

    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }
}

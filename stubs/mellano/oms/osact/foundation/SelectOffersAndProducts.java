// Stand-in for the host platform's SelectOffersAndProducts; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.ofc.process.AbstractActivity;

public class SelectOffersAndProducts extends AbstractActivity {
    public SelectOffersAndProducts() {
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}

// Stand-in for the host platform's MultiReplaceOffer; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;

public class MultiReplaceOffer {
    public MultiReplaceOffer() {
    }

    private GetorderActionRefResult orderActionRef;

    public GetorderActionRefResult getorderActionRef() {
        return orderActionRef;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}

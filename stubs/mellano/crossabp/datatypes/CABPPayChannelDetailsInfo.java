// Stand-in for the host platform's CABPPayChannelDetailsInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.AccountIdInfo;
import mellano.csm3g.datatypes.NameInfo;
import mellano.csm3g.datatypes.PayChannelIdInfo;
import mellano.csm3g.datatypes.PayChannelPaymentCategoryInfo;

public class CABPPayChannelDetailsInfo {
    public AccountIdInfo accountIdInfo;
    public NameInfo billingArrangementNameInfo;
    public PayChannelIdInfo payChannelIdInfo;
    public PayChannelPaymentCategoryInfo payChannelPaymentCategoryInfo;

    public CABPPayChannelDetailsInfo() {
    }
}

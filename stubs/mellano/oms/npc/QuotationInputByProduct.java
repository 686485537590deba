// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.npc.QuoteMultipleProducts.quotationInputByProduct; derived from this project's calls.
package mellano.oms.npc;

import mellano.oms.osmediation.BillingInterface;

public class QuotationInputByProduct {
    public BillingInterface.ReadQuotationInfoInput get(NPCMainNode arg0) {
        return null;
    }
}

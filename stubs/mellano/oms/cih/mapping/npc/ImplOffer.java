// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.mapping.npc.CreateImplementedOffer.implOffer; derived from this project's calls.
package mellano.oms.cih.mapping.npc;

import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class ImplOffer {
    private TotalPrices totalPrices;

    public TotalPrices getTotalPrices() {
        return totalPrices;
    }

    public void setTotalPrices(TotalPrices arg0) {
        totalPrices = arg0;
    }
}

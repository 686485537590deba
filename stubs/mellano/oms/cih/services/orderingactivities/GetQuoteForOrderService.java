// Stand-in for the host platform's GetQuoteForOrderService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoInput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class GetQuoteForOrderService {
    public GetQuoteForOrderService() {
    }

    protected void addTotalPrices(TotalPrices arg0, TotalPrices arg1) {
    }

    public void execute() {
    }

    private RetrieveQuoteInfoOutput output;

    public RetrieveQuoteInfoOutput getOutput() {
        return output;
    }

    public void setInput(RetrieveQuoteInfoInput arg0) {
    }

    public void setOrderingContext(OrderingContext arg0) {
    }
}

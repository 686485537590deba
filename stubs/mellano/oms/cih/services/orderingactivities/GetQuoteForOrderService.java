// Stand-in for the host platform's GetQuoteForOrderService; derived from this project's calls.
package mellano.oms.cih.services.orderingactivities;

import mellano.oms.cih.services.base.CihStatelessServiceBase;
import com.mellano.cih.common.datatypes.OrderingContext;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoInput;
import com.mellano.cih.services.orderingactivities.lib.RetrieveQuoteInfoOutput;
import com.mellano.cih.services.orderingactivities.lib.TotalPrices;

public class GetQuoteForOrderService extends CihStatelessServiceBase {
    public GetQuoteForOrderService() {
    }

    protected void addTotalPrices(TotalPrices arg0, TotalPrices arg1) {
    }

    private RetrieveQuoteInfoOutput output;

    public RetrieveQuoteInfoOutput getOutput() {
        return output;
    }

    private RetrieveQuoteInfoInput input;

    public RetrieveQuoteInfoInput getInput() {
        return input;
    }

    public void setInput(RetrieveQuoteInfoInput arg0) {
        input = arg0;
    }

}

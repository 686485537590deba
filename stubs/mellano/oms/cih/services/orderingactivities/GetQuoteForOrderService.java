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

    /** The quote of the input's new offers: the total prices of their products, each added (addTotalPrices) to the totals. */
    protected mellano.oms.infra.ErrorCode executeImpl() {
        TotalPrices totals = new TotalPrices();
        for (com.mellano.cih.services.orderingactivities.lib.ImplementedOffer offer : input.getNewProducts())
            for (com.mellano.cih.services.orderingactivities.lib.ImplementedProduct product : offer.getChildImplementedProducts())
                if (product.getTotalPrices() != null) addTotalPrices(product.getTotalPrices(), totals);
        output = new RetrieveQuoteInfoOutput();
        output.setQuoteTotals(totals);
        return mellano.oms.infra.ErrorCode.successCN;
    }

    /** Adds the one-time and recurring charges and their taxes. */
    protected void addTotalPrices(TotalPrices arg0, TotalPrices arg1) {
        arg1.setTotalOC(arg1.getTotalOC() + arg0.getTotalOC());
        arg1.setTotalRC(arg1.getTotalRC() + arg0.getTotalRC());
        arg1.setTaxTotalOC(arg1.getTaxTotalOC() + arg0.getTaxTotalOC());
        arg1.setTaxTotalRC(arg1.getTaxTotalRC() + arg0.getTaxTotalRC());
    }

    protected Object outputMapping() {
        return output;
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

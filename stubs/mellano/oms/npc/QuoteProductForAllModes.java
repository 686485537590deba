// Stand-in for the host platform's QuoteProductForAllModes; derived from this project's calls.
package mellano.oms.npc;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.oem.OmOrder;

public class QuoteProductForAllModes {
    public MainNode mainNode;
    public OmOrder order;
    public List<QuoteProductBase.ProductQuotationContext> productsForQuote;
    public QuoteMultipleProducts quoteMultipleProduct;
    public QuoteProduct quoteProduct;

    public QuoteProductForAllModes() {
    }

    public ErrorCode execute() {
        return null;
    }

    private Object activateQuotationRules;

    public void setActivateQuotationRules(Object arg0) {
        activateQuotationRules = arg0;
    }

    private Object address;

    public void setAddress(Object arg0) {
        address = arg0;
    }

    private Date billingDate;

    public void setBillingDate(Date arg0) {
        billingDate = arg0;
    }

    private String currency;

    public void setCurrency(String arg0) {
        currency = arg0;
    }

    private NPCMainNode hostMainNode;

    public void setMainNode(NPCMainNode arg0) {
        hostMainNode = arg0;
    }

    public void setOrder(OmOrder arg0) {
        this.order = arg0;
    }
}

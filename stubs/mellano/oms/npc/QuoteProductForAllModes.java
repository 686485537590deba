// Stand-in for the host platform's QuoteProductForAllModes; derived from this project's calls.
package mellano.oms.npc;

import java.util.Date;
import java.util.List;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.Factory;
import mellano.oms.oem.OmOrder;

public class QuoteProductForAllModes {
    public NPCMainNode mainNode;
    public OmOrder order;
    public List<QuoteProductBase.ProductQuotationContext> productsForQuote;
    public QuoteMultipleProducts quoteMultipleProduct;
    public QuoteProduct quoteProduct;

    public QuoteProductForAllModes() {
    }

    /**
     * The host's quotation of the main node: its quoter is made and given the quotation's values, and the project's
     * hooks run before and after the pricing, which the quoter runs (its billing quotation answers as the run says).
     */
    public ErrorCode execute() {
        if (mainNode != null && quoteProduct == null) {
            quoteProduct = (QuoteProduct) Factory.CreateAnon(QuoteProduct.class);
            quoteProduct.setMainNode(mainNode);
            quoteProduct.setOrder(order);
            quoteProduct.setAddress(address);
            quoteProduct.setBillingDate(billingDate);
            quoteProduct.setCurrency(currency);
            quoteProduct.setQuotationMode(mellano.oms.api.services.QuotationModeEnum.OnlyPricing);
        }
        preQuoteInSpecificModeHook();
        ErrorCode status = quoteProduct != null ? quoteProduct.execute() : ErrorCode.successCN;
        postQuoteInSpecificModeHook();
        return status;
    }

    protected void preQuoteInSpecificModeHook() {
    }

    protected void postQuoteInSpecificModeHook() {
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

    public void setMainNode(NPCMainNode arg0) {
        mainNode = arg0;
    }

    public void setOrder(OmOrder arg0) {
        this.order = arg0;
    }
}

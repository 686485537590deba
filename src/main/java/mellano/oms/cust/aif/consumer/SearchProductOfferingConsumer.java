/*
 * Wraps the guided-selling searchProductOffering operation. createAndInit gets an instance from
 * Factory and runs init, which registers a fresh inputs object through setInput and sets the
 * service name. setInputValues then stores the filter, read mask, check flag and sales context in
 * fields, and inputMapping copies those four fields onto the registered inputs object.
 * invokeAifOperation sets the ASM ticket on the current session before handing over to the base
 * class, and inputMapping must follow init because it casts the operationInputs field that
 * setInput filled.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.connector.ApplicationSecurityException;
import mellano.oms.connector.ExternalSystemUnAvailableException;
import mellano.oms.connector.OmsAifUtility;
import mellano.oms.connector.OperationException;
import mellano.oms.infra.Factory;
import mellano.oms.infra.IlSession;

import com.mellano.services.common.SalesContext;
import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingInputs;
import com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvcSearchProductOfferingResults;
import com.mellano.services.marketsalesdomain.guidedselling.OfferingReadMask;
import com.mellano.services.marketsalesdomain.guidedselling.ProductOfferingFilterInfo;

public class SearchProductOfferingConsumer extends ExtOperationBase<GuidedSellingSvcSearchProductOfferingInputs, GuidedSellingSvcSearchProductOfferingResults> {

    protected String getOperationName() {
        return SearchProductOfferingConsumer.operationName;
    }

    @Override
    protected GuidedSellingSvcSearchProductOfferingInputs getOperationInputs() {
        // Builds a new inputs object on every call, so values set on one returned object are not
        // seen on the next; setInput keeps the one it registers.
        return new GuidedSellingSvcSearchProductOfferingInputs();
    }

    /**
     * These four fields are filled by setInputValues and read only by inputMapping. They stay null
     * until setInputValues runs, and inputMapping passes null values on unchanged.
     */
    ProductOfferingFilterInfo m_searchProductOfferingFilterInfo;
    OfferingReadMask m_offeringReadMask;
    Boolean m_checkCustomerProductOffering;
    SalesContext m_salesContext;

    public static SearchProductOfferingConsumer createAndInit() {
        SearchProductOfferingConsumer searchOffering = (SearchProductOfferingConsumer) Factory.CreateAnon(SearchProductOfferingConsumer.class);
        searchOffering.init();
        return searchOffering;
    }

    protected void init() {
        setInput();
        setServiceName("AppFramework");
    }

    protected void setInput() {
        GuidedSellingSvcSearchProductOfferingInputs inputs = getOperationInputs();
        setOperationInputs(inputs);
    }

    public void setInputValues(ProductOfferingFilterInfo searchProductOfferingFilterInfo, OfferingReadMask offeringReadMask, Boolean checkCustomerProductOffering,
            SalesContext sc) {
        m_searchProductOfferingFilterInfo = searchProductOfferingFilterInfo;
        m_checkCustomerProductOffering = checkCustomerProductOffering;
        m_offeringReadMask = offeringReadMask;
        m_salesContext = sc;
    }

    /**
     * Copies values at the moment it runs, so calling setInputValues afterwards changes nothing on
     * the inputs until inputMapping runs again.
     */
    public void inputMapping() {

        ((GuidedSellingSvcSearchProductOfferingInputs) operationInputs).setSearchProductOfferingFilterInfo(this.m_searchProductOfferingFilterInfo);
        ((GuidedSellingSvcSearchProductOfferingInputs) operationInputs).setSalesContext(this.m_salesContext);
        ((GuidedSellingSvcSearchProductOfferingInputs) operationInputs).setOfferingReadMask(this.m_offeringReadMask);
        ((GuidedSellingSvcSearchProductOfferingInputs) operationInputs).setCheckCustomerProductOffering(this.m_checkCustomerProductOffering);
    }

    @Override
    public void invokeAifOperation() throws ExternalSystemUnAvailableException, ApplicationSecurityException,
            OperationException {
        // set the ASM ticket on the automatic session before the call
        OmsAifUtility.setASMTicketOnAutomaticSession(IlSession.getSession(),null);
        super.invokeAifOperation();
    }

    public void outputMapping() {

    }

    public final static String operationName = "com.mellano.services.marketsalesdomain.guidedselling.GuidedSellingSvc.searchProductOffering";

}

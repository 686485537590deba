/*
 * Prepares a call to the CRM searchContacts operation and carries a request and a response object
 * alongside it. createAndInit gets an instance from Factory and calls setInput, which creates the
 * inputs object only while the field is still null. getOperationInputs only casts that field, so
 * it returns null until setInput has run.
 */
package mellano.oms.cust.aif.consumer;

import mellano.oms.aif.base.ExtOperationBase;
import mellano.oms.infra.Factory;

import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtSearchContactsInputs;
import com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExtSearchContactsResults;

public class SearchContactConsumer extends ExtOperationBase<XICrmOmsApiExtSearchContactsInputs, XICrmOmsApiExtSearchContactsResults> {
    private SearchContactRequest request;

    private SearchContactResponse response;

    public SearchContactResponse getResponse() {
        return response;
    }

    public void setResponse(SearchContactResponse response) {
        this.response = response;
    }

    protected String getOperationName() {
        return SearchContactConsumer.operationName;
    }

    @Override
    protected XICrmOmsApiExtSearchContactsInputs getOperationInputs() {
        return (XICrmOmsApiExtSearchContactsInputs) operationInputs;
    }

    public SearchContactRequest getRequest() {
        return request;
    }

    public void setRequest(SearchContactRequest request) {
        this.request = request;
    }

    public static SearchContactConsumer createAndInit() {

        SearchContactConsumer searchContactConsumer = (SearchContactConsumer) Factory.CreateAnon(SearchContactConsumer.class);
        searchContactConsumer.setInput();
        return searchContactConsumer;
    }

    protected void setInput() {
        // Assigns the field directly rather than calling setOperationInputs, and leaves an
        // existing inputs object in place, so calling setInput again keeps earlier values.
        if (operationInputs == null) {
            operationInputs = (XICrmOmsApiExtSearchContactsInputs) Factory.CreateAnon(XICrmOmsApiExtSearchContactsInputs.class);
        }
    }

    public final static String operationName = "com.mellano.services.cust.CRMServicesDomain.XICrmOmsApiExt.searchContacts";
}

// Stand-in for the host platform's NegotiationAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.CatalogItem;
import mellano.oms.omsinterface.GetCatalogExtractRequest;
import mellano.oms.omsinterface.GetCatalogExtractResponse;
import mellano.oms.pc.PcComponentDefinition;

public class NegotiationAPIsInterfaceCls implements NegotiationAPIsInterfaceEx {

    public Object checkAvailability(Object arg0, Context arg1) {
        return null;
    }

    public Object checkEligibilityRules(Object arg0, Context arg1) {
        return null;
    }

    public Object checkProductCompAndGetQuotation(Object arg0, Context arg1) {
        return null;
    }

    public Object checkProductCompatibility(Object arg0, Context arg1) {
        return null;
    }

    /** The catalog's items whose name holds the pattern (% for any text; all items without one), each with its id and name. */
    public GetCatalogExtractResponse getCatalogExtract(GetCatalogExtractRequest arg0, Context arg1) {
        String pattern = arg0.getnamePattern() == null ? ".*" : ".*" + java.util.regex.Pattern.quote(arg0.getnamePattern()).replace("%", "\\E.*\\Q") + ".*";
        GetCatalogExtractResponse response = new GetCatalogExtractResponse();
        for (PcComponentDefinition item : mellano.epi.host.Store.<PcComponentDefinition>all(PcComponentDefinition.class))
            if (item.getNameForGUIVal() != null && item.getNameForGUIVal().matches(pattern)) {
                CatalogItem catalogItem = new CatalogItem();
                catalogItem.setcatalogID(item.getCIdVal());
                catalogItem.setname(item.getNameForGUIVal());
                response.getCatalogItem().add(catalogItem);
            }
        return response;
    }

    public Object getNegotiatedAssignedProduct(Object arg0, Context arg1) {
        return null;
    }

    public Object getNegotiatedProduct(Object arg0, Context arg1) {
        return null;
    }

    public Object getQuotation(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }
}

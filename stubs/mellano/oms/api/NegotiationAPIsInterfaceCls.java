// Stand-in for the host platform's NegotiationAPIsInterfaceCls; derived from this project's calls.
package mellano.oms.api;

import javax.ejb.SessionContext;
import mellano.oms.apcore.rule_services.om.DynamicProductCreationException;
import mellano.oms.apcore.rule_services.rules.CreateRuleTreeNode;
import mellano.oms.infra.Factory;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.*;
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

    /** The stored assigned product's configuration as the rule tree builder makes it; an unknown product is refused. */
    public GetNegotiatedAssignedProductResponse getNegotiatedAssignedProduct(GetNegotiatedAssignedProductRequest arg0, Context arg1) {
        CreateRuleTreeNode builder = (CreateRuleTreeNode) Factory.CreateAnon(CreateRuleTreeNode.class);
        GetNegotiatedAssignedProductResponse response = new GetNegotiatedAssignedProductResponse();
        try {
            response.setProduct(builder.getAssignedProductConfiguration(null, arg0.getapID(), arg1.getsalesChannel(), null, null, null).getProductNode());
        } catch (DynamicProductCreationException e) {
            throw new ProcessingException("No assigned product " + arg0.getapID());
        }
        return response;
    }

    /** The catalog product's node as the rule tree builder makes it, not assigned yet; a product the catalog lacks is refused. */
    public GetNegotiatedProductResponse getNegotiatedProduct(GetNegotiatedProductRequest arg0, Context arg1) {
        CreateRuleTreeNode builder = (CreateRuleTreeNode) Factory.CreateAnon(CreateRuleTreeNode.class);
        GetNegotiatedProductResponse response = new GetNegotiatedProductResponse();
        try {
            response.setProduct(builder.getNegotiatedProductNode(arg1.getsalesChannel(), null, arg0, null, null, null).getProductNode());
        } catch (DynamicProductCreationException e) {
            throw new ProcessingException("No catalog product " + arg0.getcatalogID());
        }
        return response;
    }

    public Object getQuotation(Object arg0, Context arg1) {
        return null;
    }

    private SessionContext sessionContext;

    public void setSessionContext(SessionContext arg0) {
        sessionContext = arg0;
    }
}

// Stand-in for the host platform's ProductDependenciesParameters; derived from this project's calls.
package mellano.oms.osact.foundation;

import java.util.List;
import mellano.oms.infra.domains.ActionTypeTP;

public class ProductDependenciesParameters {
    public static ProductDependenciesParameters ProductDependenciesOperationName = new ProductDependenciesParameters();
    public Object createReferenceRelationCN;
    public Object deleteReferenceRelationCN;
    public Object resolveDependencyCN;

    public static ProductDependenciesParameters createParametersForCreate() {
        return null;
    }

    public static ProductDependenciesParameters createParametersForDelete() {
        return null;
    }

    private Object associationId;

    public void setAssociationId(Object arg0) {
        associationId = arg0;
    }

    private String catalogRelationId;

    public void setCatalogRelationId(String arg0) {
        catalogRelationId = arg0;
    }

    private List existingProducts;

    public void setExistingProducts(List arg0) {
        existingProducts = arg0;
    }

    private ActionTypeTP.ActionType oaTypeForResolveDependencies;

    public void setOaTypeForResolveDependencies(ActionTypeTP.ActionType arg0) {
        oaTypeForResolveDependencies = arg0;
    }

    private String productId;

    public void setProductId(String arg0) {
        productId = arg0;
    }

    private String resolveDependenciesMode;

    public void setResolveDependenciesMode(String arg0) {
        resolveDependenciesMode = arg0;
    }

    private Object serviceName;

    public void setServiceName(Object arg0) {
        serviceName = arg0;
    }
}

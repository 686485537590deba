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

    public void setAssociationId(Object arg0) {
    }

    public void setCatalogRelationId(String arg0) {
    }

    public void setExistingProducts(List arg0) {
    }

    public void setOaTypeForResolveDependencies(ActionTypeTP.ActionType arg0) {
    }

    public void setProductId(String arg0) {
    }

    public void setResolveDependenciesMode(String arg0) {
    }

    public void setServiceName(Object arg0) {
    }
}

// Stand-in for the host platform's ProductDependenciesActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;

public class ProductDependenciesActivity {
    public ProductDependenciesActivity() {
    }

    public ErrorCode check() {
        return null;
    }

    public AssociatedProductsService getAssociatedProductsService() {
        return null;
    }

    public DependenciesManager getDependenciesManager() {
        return null;
    }

    public Object getMode() {
        return null;
    }

    public OmOrderAction getOrderAction() {
        return null;
    }

    public <T extends OmOrderAction> T getorderActionRef() {
        return null;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return null;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return null;
    }
}

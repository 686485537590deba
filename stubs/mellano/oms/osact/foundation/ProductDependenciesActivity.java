// Stand-in for the host platform's ProductDependenciesActivity; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.ofc.process.AbstractActivity;
import mellano.epi.util.params.BooleanHolder;
import mellano.oms.infra.ErrorCode;
import mellano.oms.infra.domains.ActivityCompletionStatusHolder;
import mellano.oms.oem.OmOrderAction;

/** A negotiable activity: its load, check and save phases have no work of their own here and succeed. */
public class ProductDependenciesActivity extends AbstractActivity {
    public ProductDependenciesActivity() {
    }

    public ErrorCode check() {
        return ErrorCode.successCN;
    }

    private AssociatedProductsService associatedProductsService;

    public AssociatedProductsService getAssociatedProductsService() {
        return associatedProductsService;
    }

    private DependenciesManager dependenciesManager;

    public DependenciesManager getDependenciesManager() {
        return dependenciesManager;
    }

    private Object mode;

    public Object getMode() {
        return mode;
    }

    public ErrorCode load(BooleanHolder arg0) {
        return ErrorCode.successCN;
    }

    public ErrorCode save(ActivityCompletionStatusHolder arg0) {
        return ErrorCode.successCN;
    }
}

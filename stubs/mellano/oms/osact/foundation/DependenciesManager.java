// Stand-in for the host platform's DependenciesManager; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.ErrorCode;

public class DependenciesManager {
    public ErrorCode executeAction(ProductDependenciesParameters arg0) {
        return null;
    }

    public ResolveDependenciesService getResolveDependenciesService() {
        return null;
    }

    public Object getService() {
        return null;
    }
}

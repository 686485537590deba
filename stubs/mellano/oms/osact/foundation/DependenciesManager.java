// Stand-in for the host platform's DependenciesManager; derived from this project's calls.
package mellano.oms.osact.foundation;

import mellano.oms.infra.ErrorCode;

public class DependenciesManager {
    public ErrorCode executeAction(ProductDependenciesParameters arg0) {
        return null;
    }

    private ResolveDependenciesService resolveDependenciesService;

    public ResolveDependenciesService getResolveDependenciesService() {
        return resolveDependenciesService;
    }

    private Object service;

    public Object getService() {
        return service;
    }
}

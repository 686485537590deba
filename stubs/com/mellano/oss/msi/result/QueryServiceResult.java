// Stand-in for the host platform's QueryServiceResult; derived from this project's calls.
package com.mellano.oss.msi.result;

import com.mellano.oss.msi.vo.ExtendedServiceVO;

public class QueryServiceResult {
    private ExtendedServiceVO[] services;

    public ExtendedServiceVO[] getServices() {
        return services;
    }
}

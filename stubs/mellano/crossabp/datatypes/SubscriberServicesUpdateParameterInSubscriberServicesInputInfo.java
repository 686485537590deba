// Stand-in for the host platform's SubscriberServicesUpdateParameterInSubscriberServicesInputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

import mellano.csm3g.datatypes.ParameterInfo;

public class SubscriberServicesUpdateParameterInSubscriberServicesInputInfo {
    private ParameterInfo parameterInfo;

    public ParameterInfo getParameterInfo() {
        return parameterInfo;
    }
}

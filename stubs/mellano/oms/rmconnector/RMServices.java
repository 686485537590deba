// Stand-in for the host platform's RMServices; derived from this project's calls.
package mellano.oms.rmconnector;

import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import mellano.oms.connector.ConnectorSessionException;
import mellano.oms.connector.FunctionNotFoundException;
import mellano.oms.omscontext.Context;
import mellano.oms.omsinterface.GetAvailableResourcesResponse;
import mellano.oms.omsinterface.HandleResourcesResponse;
import mellano.oms.omsinterface.ResourceManagerStatus;
import mellano.rm3g.interfaces.datatypes.UnifiedResourceListInfo;

public class RMServices {
    private ResourceManagerStatus hostResourceManagerStatus;
    private HandleResourcesResponse hostHandleResourcesResponse;
    private GetAvailableResourcesResponse hostGetAvailableResourcesResponse;
    public RMServices() {
    }

    public Object getGetAvailableResourcesResponse() {
        return (Object) (Object) hostGetAvailableResourcesResponse;
    }

    public Object getHandleResourcesResponse() {
        return (Object) (Object) hostHandleResourcesResponse;
    }

    public static List getHandleResourcesTypes() {
        return null;
    }

    public static Map getHandleResourcesTypesMap() {
        return new java.util.HashMap<>(); // this host has no resource type settings: nothing to translate
    }

    public static Object getNumberResourceType() {
        return null;
    }

    public static Object getNumberResourceValue() {
        return null;
    }

    public ResourceManagerStatusResult getResourceManagerStatus() {
        return (ResourceManagerStatusResult) (Object) hostResourceManagerStatus;
    }

    public static int getgetAvailableResources() {
        return 0;
    }

    public mellano.oms.omsinterface._Interface handleResources(mellano.oms.omsinterface._Interface arg0, Context arg1) throws SQLException, ConnectorSessionException, FunctionNotFoundException {
        return null;
    }

    public void setGetAvailableResourcesResponse(GetAvailableResourcesResponse arg0) {
        hostGetAvailableResourcesResponse = arg0;
    }

    public void setHandleResourcesResponse(HandleResourcesResponse arg0) {
        hostHandleResourcesResponse = arg0;
    }

    public void setResourceManagerStatus(ResourceManagerStatus arg0) {
        hostResourceManagerStatus = arg0;
    }

    private UnifiedResourceListInfo unifiedResourceListInfo;

    public void setUnifiedResourceListInfo(UnifiedResourceListInfo arg0) {
        unifiedResourceListInfo = arg0;
    }
}

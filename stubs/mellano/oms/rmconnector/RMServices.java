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
    private ResourceManagerStatus resourceManagerStatus;
    private HandleResourcesResponse handleResourcesResponse;
    private GetAvailableResourcesResponse getAvailableResourcesResponse;
    public RMServices() {
    }

    public Object getGetAvailableResourcesResponse() {
        return getAvailableResourcesResponse;
    }

    public Object getHandleResourcesResponse() {
        return handleResourcesResponse;
    }

    private static final java.util.Properties SETTINGS = mellano.epi.host.Instances.load("/rm.properties");

    /** The resource types the host's resource activities handle (its settings, /rm.properties). */
    public static List getHandleResourcesTypes() {
        return new java.util.ArrayList<>(java.util.Arrays.asList(SETTINGS.getProperty("handleResourcesTypes", "").split("\\s*,\\s*")));
    }

    public static Map getHandleResourcesTypesMap() {
        return new java.util.HashMap<>(); // this host has no resource type settings: nothing to translate
    }

    /** The type of a number resource (MSISDN), per the host's settings. */
    public static Object getNumberResourceType() {
        return SETTINGS.getProperty("numberResourceType");
    }

    public static Object getNumberResourceValue() {
        return null;
    }

    public ResourceManagerStatusResult getResourceManagerStatus() {
        return (ResourceManagerStatusResult) (Object) resourceManagerStatus;
    }

    public static int getgetAvailableResources() {
        return 0;
    }

    public mellano.oms.omsinterface._Interface handleResources(mellano.oms.omsinterface._Interface arg0, Context arg1) throws SQLException, ConnectorSessionException, FunctionNotFoundException {
        return null;
    }

    public void setGetAvailableResourcesResponse(GetAvailableResourcesResponse arg0) {
        getAvailableResourcesResponse = arg0;
    }

    public void setHandleResourcesResponse(HandleResourcesResponse arg0) {
        handleResourcesResponse = arg0;
    }

    public void setResourceManagerStatus(ResourceManagerStatus arg0) {
        resourceManagerStatus = arg0;
    }

    private UnifiedResourceListInfo unifiedResourceListInfo;

    public void setUnifiedResourceListInfo(UnifiedResourceListInfo arg0) {
        unifiedResourceListInfo = arg0;
    }
}

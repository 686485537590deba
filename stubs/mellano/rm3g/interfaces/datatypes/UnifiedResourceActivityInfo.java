// Stand-in for the host platform's UnifiedResourceActivityInfo; derived from this project's calls.
package mellano.rm3g.interfaces.datatypes;

public class UnifiedResourceActivityInfo {
    private RMEntityIdInfo unifiedResource;
    private AttributesData[] activityAttributes;

    public UnifiedResourceActivityInfo() {
    }

    public AttributesData[] getActivityAttributes() {
        return activityAttributes;
    }

    public RMEntityIdInfo getUnifiedResource() {
        return unifiedResource;
    }

    private ActivityInfo activity;

    public void setActivity(ActivityInfo arg0) {
        activity = arg0;
    }

    public void setActivityAttributes(AttributesData[] arg0) {
        activityAttributes = arg0;
    }

    private ParamsData[] activityParameters;

    public void setActivityParameters(ParamsData[] arg0) {
        activityParameters = arg0;
    }

    public void setUnAssignedAll() {
    }

    public void setUnifiedResource(RMEntityIdInfo arg0) {
        unifiedResource = arg0;
    }
}

// Stand-in for the host platform's UserGroupResourceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupResourceInfo {
    public UserGroupResourceInfo() {
    }

    private ResourceNameInfo[] resourceNameInfo;

    public void setResourceNameInfo(ResourceNameInfo[] arg0) {
        resourceNameInfo = arg0;
    }

    private UserGroupIdInfo userGroupId;

    public void setUserGroupId(UserGroupIdInfo arg0) {
        userGroupId = arg0;
    }
}

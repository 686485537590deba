// Stand-in for the host platform's UserGroupResourceInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupResourceInfo {
    public UserGroupResourceInfo() {
    }

    public void setResourceNameInfo(ResourceNameInfo[] arg0) {
    }

    public void setUserGroupId(UserGroupIdInfo arg0) {
    }
}

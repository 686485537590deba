// Stand-in for the host platform's UserGroupIdInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupIdInfo {
    public UserGroupIdInfo() {
    }

    private Object groupId;

    public Object getGroupId() {
        return groupId;
    }

    public void setGroupId(int arg0) {
        groupId = arg0;
    }
}

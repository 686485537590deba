// Stand-in for the host platform's UserGroupInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Name and description read back as set; group id and l7TargetCBP are never set, so they read
 * null.
 */
public class UserGroupInfo {
    private String groupName;
    private String groupDescription;
    public UserGroupInfo() {
    }

    public Object getGroupDescription() {
        return groupDescription;
    }

    private Object groupId;

    public Object getGroupId() {
        return groupId;
    }

    public Object getGroupName() {
        return groupName;
    }

    private Object l7TargetCBP;

    public Object getL7TargetCBP() {
        return l7TargetCBP;
    }

    public void setGroupDescription(String arg0) {
        groupDescription = arg0;
    }

    private String groupIdentifier;
    public void setGroupIdentifier(String arg0) {
        groupIdentifier = arg0;
    }

    public void setGroupName(String arg0) {
        groupName = arg0;
    }
}

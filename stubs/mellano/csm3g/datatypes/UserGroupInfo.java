// Stand-in for the host platform's UserGroupInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupInfo {
    private String hostGroupName;
    private String hostGroupDescription;
    public UserGroupInfo() {
    }

    public Object getGroupDescription() {
        return (Object) (Object) hostGroupDescription;
    }

    private Object groupId;

    public Object getGroupId() {
        return groupId;
    }

    public Object getGroupName() {
        return (Object) (Object) hostGroupName;
    }

    private Object l7TargetCBP;

    public Object getL7TargetCBP() {
        return l7TargetCBP;
    }

    public void setGroupDescription(String arg0) {
        hostGroupDescription = arg0;
    }

    private String groupIdentifier;
    public void setGroupIdentifier(String arg0) {
        groupIdentifier = arg0;
    }

    public void setGroupName(String arg0) {
        hostGroupName = arg0;
    }
}

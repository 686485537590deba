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

    public Object getGroupId() {
        return null;
    }

    public Object getGroupName() {
        return (Object) (Object) hostGroupName;
    }

    public Object getL7TargetCBP() {
        return null;
    }

    public void setGroupDescription(String arg0) {
        hostGroupDescription = arg0;
    }

    public void setGroupIdentifier(String arg0) {
    }

    public void setGroupName(String arg0) {
        hostGroupName = arg0;
    }
}

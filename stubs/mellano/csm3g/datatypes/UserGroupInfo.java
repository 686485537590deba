// Stand-in for the host platform's UserGroupInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupInfo {
    public UserGroupInfo() {
    }

    public Object getGroupDescription() {
        return null;
    }

    public Object getGroupId() {
        return null;
    }

    public Object getGroupName() {
        return null;
    }

    public Object getL7TargetCBP() {
        return null;
    }

    public void setGroupDescription(String arg0) {
    }

    public void setGroupIdentifier(String arg0) {
    }

    public void setGroupName(String arg0) {
    }
}

// Stand-in for the host platform's UserGroupListInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class UserGroupListInfo {
    public UserGroupListInfo() {
    }

    private UserGroupInfo[] userGroupInfoList;

    public UserGroupInfo[] getUserGroupInfoList() {
        return userGroupInfoList;
    }
    public void setUserGroupInfoList(UserGroupInfo[] arg0) { userGroupInfoList = arg0; }
}

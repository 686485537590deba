// Stand-in for the host platform's RemoveResourceRangesInputInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class RemoveResourceRangesInputInfo {
    public RemoveResourceRangesInputInfo() {
    }

    public void setActivityInfo(Object arg0) {
    }

    public void setResourceRangesList(Object arg0) {
    }

    public void setSubscriberIdInfo(Object arg0) {
    }

    public void setUnAssignedAll() {
    }
}

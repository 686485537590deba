// Stand-in for the host platform's NameInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class NameInfo {
    public void setL7NameElement18(Object arg0) {
    }

    public void setL7NameElement19(Object arg0) {
    }

    public void setNameElement1(Object arg0) {
    }

    public void setNameElement3(Object arg0) {
    }

    public void setNameElement7(Object arg0) {
    }

    public void setNameElement8(Object arg0) {
    }

    public void setNameType(byte arg0) {
    }

    public void setNameUpdateType(byte arg0) {
    }

    public void setUnAssignedAll() {
    }

    public void setNameElement5(Object arg0) {
    }

    public void setNameElement6(Object arg0) {
    }
}

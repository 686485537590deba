// Stand-in for the host platform's NameInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

/**
 * Each setter stores its argument in a private field that nothing reads back, and setUnAssignedAll
 * does nothing.
 */
public class NameInfo {
    private Object l7NameElement18;

    public void setL7NameElement18(Object arg0) {
        l7NameElement18 = arg0;
    }

    private Object l7NameElement19;

    public void setL7NameElement19(Object arg0) {
        l7NameElement19 = arg0;
    }

    private Object nameElement1;

    public void setNameElement1(Object arg0) {
        nameElement1 = arg0;
    }

    private Object nameElement3;

    public void setNameElement3(Object arg0) {
        nameElement3 = arg0;
    }

    private Object nameElement7;

    public void setNameElement7(Object arg0) {
        nameElement7 = arg0;
    }

    private Object nameElement8;

    public void setNameElement8(Object arg0) {
        nameElement8 = arg0;
    }

    private byte nameType;

    public void setNameType(byte arg0) {
        nameType = arg0;
    }

    private byte nameUpdateType;

    public void setNameUpdateType(byte arg0) {
        nameUpdateType = arg0;
    }

    public void setUnAssignedAll() {
    }

    private Object nameElement5;

    public void setNameElement5(Object arg0) {
        nameElement5 = arg0;
    }

    private Object nameElement6;

    public void setNameElement6(Object arg0) {
        nameElement6 = arg0;
    }
}

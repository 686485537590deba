// Stand-in for the host platform's QPEventInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPEventInfo {
    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return null;
    }

    public QPCETInfo[] getQPCetList() {
        return null;
    }
}

// Stand-in for the host platform's QPEventInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPEventInfo {
    private ComplexAttributeInfo[] dynamicAttributeList;

    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return dynamicAttributeList;
    }

    private QPCETInfo[] qPCetList;

    public QPCETInfo[] getQPCetList() {
        return qPCetList;
    }
}

// Stand-in for the host platform's QPCETInfo; derived from this project's calls.
package mellano.bl3g.datatypes;

public class QPCETInfo {
    private ComplexAttributeInfo[] dynamicAttributeList;

    public ComplexAttributeInfo[] getDynamicAttributeList() {
        return dynamicAttributeList;
    }
}

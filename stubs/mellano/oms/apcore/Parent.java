// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.apcore.ApService_Attributes.parent; derived from this project's calls.
package mellano.oms.apcore;

public class Parent {
    private String aPIdVal;

    public String getAPIdVal() {
        return aPIdVal;
    }

    private String versionIdVal;

    public String getVersionIdVal() {
        return versionIdVal;
    }
}

// Stand-in for the host platform's AgreementInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class AgreementInfo {
    public AgreementIdInfo getAgreementIdInfo() {
        return null;
    }
}

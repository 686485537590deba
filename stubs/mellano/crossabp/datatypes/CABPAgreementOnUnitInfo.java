// Stand-in for the host platform's CABPAgreementOnUnitInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class CABPAgreementOnUnitInfo {
}

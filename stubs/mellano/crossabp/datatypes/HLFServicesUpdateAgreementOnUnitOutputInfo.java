// Stand-in for the host platform's HLFServicesUpdateAgreementOnUnitOutputInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class HLFServicesUpdateAgreementOnUnitOutputInfo {
}

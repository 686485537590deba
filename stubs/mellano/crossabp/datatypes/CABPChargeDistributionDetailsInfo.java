// Stand-in for the host platform's CABPChargeDistributionDetailsInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class CABPChargeDistributionDetailsInfo {
}

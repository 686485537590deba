// Stand-in for the host platform's CABPEventDistributionDetailsInfo; derived from this project's calls.
package mellano.crossabp.datatypes;

public class CABPEventDistributionDetailsInfo {
}

// Stand-in for the host platform's AR7OpenBalanceInfoDt; derived from this project's calls.
package mellano.ar.datalayer.datatypes;

public class AR7OpenBalanceInfoDt {
}

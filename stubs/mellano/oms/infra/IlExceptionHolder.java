// Stand-in for the host platform's IlExceptionHolder; derived from this project's calls.
package mellano.oms.infra;

public class IlExceptionHolder {
}

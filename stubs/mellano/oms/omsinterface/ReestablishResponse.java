// Stand-in for the host platform's ReestablishResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class ReestablishResponse extends IcsBaseResponse {
}

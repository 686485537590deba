// Stand-in for the host platform's MoveResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class MoveResponse extends IcsBaseResponse {
}

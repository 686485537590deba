// Stand-in for the host platform's MigrateAndMoveResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class MigrateAndMoveResponse extends IcsBaseResponse {
}

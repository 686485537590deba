// Stand-in for the host platform's MigrateResponse; derived from this project's calls.
package mellano.oms.omsinterface;

public class MigrateResponse extends IcsBaseResponse {
}

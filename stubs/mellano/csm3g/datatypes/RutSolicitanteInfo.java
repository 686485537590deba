// Stand-in for the host platform's RutSolicitanteInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class RutSolicitanteInfo {
}

// Stand-in for the host platform's CM7ValidationInfo; derived from this project's calls.
package mellano.csm3g.datatypes;

public class CM7ValidationInfo {
}

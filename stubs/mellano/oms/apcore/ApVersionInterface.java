// Stand-in for the host platform's ApVersionInterface; derived from this project's calls.
package mellano.oms.apcore;

public class ApVersionInterface extends ApItem {
}

// Stand-in for the host platform's CoreSession; derived from this project's calls.
package mellano.core;

public class CoreSession {
}

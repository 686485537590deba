// Stand-in for the host platform's AbstractCoreSession; derived from this project's calls.
package mellano.core;

public class AbstractCoreSession {
}

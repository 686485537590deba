// Stand-in for the host platform's ValueMapFilter; derived from this project's calls.
package mellano.core.mapping;

public interface ValueMapFilter {
}

// Stand-in for the host platform's UsesCachePermanentObjectCache; derived from this project's calls.
package mellano.epi.reflect;

public interface UsesCachePermanentObjectCache {
}

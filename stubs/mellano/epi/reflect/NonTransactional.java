// Stand-in for the host platform's NonTransactional; derived from this project's calls.
package mellano.epi.reflect;

public interface NonTransactional {
}

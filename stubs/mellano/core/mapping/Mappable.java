// Stand-in for the host platform's Mappable; derived from this project's calls.
package mellano.core.mapping;

public interface Mappable {
}

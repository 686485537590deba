// Stand-in for the host platform's ValidValuesCb; derived from this project's calls.
package mellano.oms.infra.domains.dynamic;

public interface ValidValuesCb {
}

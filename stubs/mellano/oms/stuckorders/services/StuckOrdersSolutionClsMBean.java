// Stand-in for the host platform's StuckOrdersSolutionClsMBean; derived from this project's calls.
package mellano.oms.stuckorders.services;

public interface StuckOrdersSolutionClsMBean {
}

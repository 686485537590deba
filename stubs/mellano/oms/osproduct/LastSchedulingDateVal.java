// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.osproduct.ApTech.getLastSchedulingDateVal(...); derived from this project's calls.
package mellano.oms.osproduct;

public class LastSchedulingDateVal {
    public boolean after(LastSchedulingDateVal arg0) {
        return false;
    }
}

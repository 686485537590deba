// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.pc.PcItemProperty.getDisplayProp(...); derived from this project's calls.
package mellano.oms.pc;

public class DisplayProp {
    public PcItemDisplayProp get(int arg0) {
        return null;
    }
}

// Stand-in for the host platform's MassElement; derived from this project's calls.
package mellano.oms.mass;

import com.mellano.datatypes.DataType;

public class MassElement implements DataType {
}

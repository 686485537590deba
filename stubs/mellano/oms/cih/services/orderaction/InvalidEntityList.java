// Synthetic stand-in (no named type could be inferred) for results of mellano.oms.cih.services.orderaction.RetrieveOrderActionService.getInvalidEntityList(...); derived from this project's calls.
package mellano.oms.cih.services.orderaction;

import com.mellano.cih.common.datatypes.InvalidEntity;

/** The entities a retrieval found invalid. */
public class InvalidEntityList extends java.util.ArrayList<InvalidEntity> {
}

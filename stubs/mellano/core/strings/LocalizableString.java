// Stand-in for the host platform's LocalizableString; derived from this project's calls.
package mellano.core.strings;

import com.mellano.cih.common.datatypes.MultiLineMessage;

public class LocalizableString extends MultiLineMessage {
}

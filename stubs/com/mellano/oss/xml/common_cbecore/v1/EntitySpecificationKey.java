// Stand-in for the host platform's EntitySpecificationKey; derived from this project's calls.
package com.mellano.oss.xml.common_cbecore.v1;

public class EntitySpecificationKey {
    public EntitySpecificationKey() {
    }
}

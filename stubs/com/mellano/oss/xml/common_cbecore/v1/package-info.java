// Stand-in for the host platform's generated web-service types of this package: bound field by field.
@XmlAccessorType(XmlAccessType.FIELD)
package com.mellano.oss.xml.common_cbecore.v1;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;

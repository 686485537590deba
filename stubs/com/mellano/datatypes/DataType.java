// Stand-in for the host platform's DataType; derived from this project's calls.
package com.mellano.datatypes;

public interface DataType {
}

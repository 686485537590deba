// Stand-in for the host platform's CreateOrderInput; derived from this project's calls.
package com.mellano.cih.services.order.lib;

public class CreateOrderInput extends OrderBaseInput {
}

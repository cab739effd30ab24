/*
 * Package-private final class with only an empty constructor.
 */
package com.prinevio.xzy.adapter;

final class PlaceholderAdapterOne {

	PlaceholderAdapterOne() {

	}
}

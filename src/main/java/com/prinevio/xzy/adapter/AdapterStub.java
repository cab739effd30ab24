/*
 * Declares an empty package-private class with no fields, constructors or methods.
 */
package com.prinevio.xzy.adapter;

class AdapterStub {
}

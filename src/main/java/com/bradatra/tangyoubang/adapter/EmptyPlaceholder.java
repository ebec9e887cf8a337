/*
 * An empty package-private class that declares no fields, constructors or methods.
 */
package com.bradatra.tangyoubang.adapter;

class EmptyPlaceholder {
	
}

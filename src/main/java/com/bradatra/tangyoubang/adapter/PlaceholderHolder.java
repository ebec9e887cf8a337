/*
 * An empty package-private class with no fields or methods.
 */
package com.bradatra.tangyoubang.adapter;

class PlaceholderHolder {
}

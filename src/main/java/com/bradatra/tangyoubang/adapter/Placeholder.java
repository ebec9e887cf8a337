/*
 * An empty package-private class with no members or behavior.
 */
package com.bradatra.tangyoubang.adapter;

class Placeholder {
}

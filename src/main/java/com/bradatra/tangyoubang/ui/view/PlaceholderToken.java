/*
 * Empty package-private class with no fields or methods.
 */
package com.bradatra.tangyoubang.ui.view;

class PlaceholderToken {
}

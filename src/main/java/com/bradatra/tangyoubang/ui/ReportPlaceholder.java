/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.bradatra.tangyoubang.ui;

class ReportPlaceholder {}

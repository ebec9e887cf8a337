package com.bradatra.tangyoubang.adapter;

/* package */ class UnusedPlaceholder2
{
}

package com.bradatra.tangyoubang.adapter;

/* package */ class EmptyPlaceholder2
{
}

/*
 * Records type in currentType, then calls deleteFavorite with the cursor placed by type.
 */
package com.bradatra.tangyoubang.ui;

class MyCollectionTypeListener implements MyCollectionActivity.LoadCallback
{
    private final MyCollectionActivity activity;

    MyCollectionTypeListener(MyCollectionActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void load(String type, String order_by, String cursor)
    {
        activity.currentType = type;
        // Article puts cursor third, doctor fourth, question and topic second; an unknown type
        // sets currentType but calls nothing, and order_by is unused.
        if ("article".equals(type))
            activity.apiService.deleteFavorite(type, null, String.valueOf(cursor), null);
        else if ("doctor".equals(type))
            activity.apiService.deleteFavorite(type, null, null, String.valueOf(cursor));
        else if ("question".equals(type))
            activity.apiService.deleteFavorite(type, String.valueOf(cursor), null, null);
        else if ("topic".equals(type))
            activity.apiService.deleteFavorite(type, String.valueOf(cursor), null, null);
    }
}

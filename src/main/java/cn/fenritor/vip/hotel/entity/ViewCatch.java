/*
 * Keeps references to two Android View objects, a price view and a detail view, so they can be
 * stored and fetched later; both start null.
 */
package cn.fenritor.vip.hotel.entity;

import android.view.View;

public class ViewCatch {

    private View priceView;
    private View detailview;

    public View getPriceView() {
        return priceView;
    }

    public void setPriceView(View priceView) {
        this.priceView = priceView;
    }

    public View getDetailview() {
        return detailview;
    }

    public void setDetailview(View detailview) {
        this.detailview = detailview;
    }
}

/*
 * A SimpleAdapter whose image bindings load the bound string as a URL in the background, instead
 * of reading it as a resource id or file URI.
 */
package com.vallalio.piaoliangnvren;

import android.content.Context;
import android.widget.ImageView;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

/**
 * 一覧用のアダプター：画像の項目はURLから読み込む
 */
public class SearchAdapter extends SimpleAdapter {

    public SearchAdapter(Context context, List<? extends Map<String, ?>> data, int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }

    @Override
    public void setViewImage(ImageView v, String value) {
        BaseApp.setViewImage(v, value);
    }
}

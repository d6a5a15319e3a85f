/*
 * Shows the products marked on sale from the local product table, then asks the server for product
 * updates. onCreate fills the list from the database first and then posts to product/list.
 * callbackListener stores every returned item through ServiceProduct, and when any of them is on
 * sale it rebuilds the list by calling read_from_db again. The callback and read_from_db both
 * reach the database through the shared context field.
 */
package com.vallalio.piaoliangnvren;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.tendcloud.tenddata.TCAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SaleActivity extends Activity {
    public Context context;
    HttpConnection.CallbackListener callbackListener = new HttpConnection.CallbackListener() {
        @Override
        public void callBack(String result) {
            // A null, empty or "fail" result falls through to the network-error toast at the end.
            // A reply that parses to a null map returns with no toast at all.
            if (result != null && !result.equals("") && !result.equals("fail")) {
                Map<String, Object> ary = BaseApp.getMap(result);
                if (ary == null) {
                    return;
                }
                // Only a header of "200" counts as success; any other header shows the data-error
                // toast.
                if (ary.get("header").toString().equals("200")) {
                    List<Map<String, Object>> list = BaseApp.getList(ary.get("body").toString());
                    int sale_counter = 0;
                    for (int i = 0; i < list.size(); i++) {
                        Map<String, Object> tm = list.get(i);
                        // Every item is inserted, on sale or not, with the user id taken from the
                        // saved login rather than from the reply. A missing key, or a non-numeric
                        // id, admin_id, type_id or is_sale, throws here.
                        ModProduct modProduct = new ModProduct(Integer.parseInt(tm.get("id").toString()), Integer.parseInt(tm.get("admin_id").toString()), Integer.parseInt(BaseApp.getSavedUserId()), Integer.parseInt(tm.get("type_id").toString()), tm.get("name").toString(), tm.get("jj").toString(), tm.get("market_price").toString(), tm.get("user_price").toString(), tm.get("content").toString(), tm.get("img_urls").toString(), tm.get("add_time").toString(), Integer.parseInt(tm.get("is_sale").toString()));
                        ServiceProduct serviceProduct = new ServiceProduct(context);
                        serviceProduct.add(modProduct);
                        if (tm.get("is_sale").toString().equals("1")) {
                            sale_counter++;
                        }
                    }
                    // The list is rebuilt only when at least one on-sale item arrived. For
                    // example, three items with is_sale 0, 1, 1 give sale_counter 2, a toast and a
                    // refresh. Three items that all have is_sale 0 are stored but trigger neither.
                    if (sale_counter > 0) {
                        BaseApp.showToast(R.string.update_toast_sale);
                        read_from_db();
                        return;
                    }
                    return;
                }
                BaseApp.showToast(R.string.data_error);
                return;
            }
            BaseApp.showToast(R.string.net_error);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sale);
        ((TextView) findViewById(R.id.app_name)).setText("优惠");
        // The callback reaches the database through this context, so it must be set before
        // the post is sent.
        context = this;
        read_from_db();
        // read_from_db runs before the request so cached products show at once; the id parameter
        // carries BaseApp.getMaxProductId().
        new HttpConnection().post("product/list", "uid=" + BaseApp.getSavedUserId() + "&id=" + BaseApp.getMaxProductId(), this.callbackListener);
    }

    public void read_from_db() {
        ServiceProduct serviceProduct = new ServiceProduct(context);
        List<Map<String, Object>> dblist = new ArrayList<>();
        List<ModProduct> products = serviceProduct.getList(" is_sale=1 ");
        // With no on-sale rows the adapter is left untouched, so whatever the list already shows
        // stays on screen.
        if (products.isEmpty()) {
            return;
        }
        for (ModProduct product : products) {
            HashMap<String, Object> map2 = new HashMap<>();
            // The id is stored as a string so the click handler can read it back from the row map
            // and pass it on as the product_id extra.
            map2.put("id", String.valueOf(product.getId()));
            map2.put("name", product.getName());
            map2.put("market_price", "市场价:" + product.getMarket_price() + "元");
            map2.put("user_price", "会员价" + product.getUser_price() + "元");
            map2.put("jj", product.getJj());
            map2.put("img", product.getImg_urls());
            dblist.add(map2);
        }
        // The key array and the view-id array pair up by position, so name goes to item_name,
        // market_price to item_mp, and so on. Both arrays must keep the same order and length.
        SearchAdapter adapter = new SearchAdapter(context, dblist, R.layout.sale_list_item, new String[]{"name", "market_price", "user_price", "img", "id"}, new int[]{R.id.item_name, R.id.item_mp, R.id.item_up, R.id.item_img, R.id.product_id});
        ListView lv = (ListView) findViewById(R.id.product_list);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                ListView lv = (ListView) parent;
                Map<String, String> map2 = (Map) lv.getItemAtPosition(position);
                String product_id = map2.get("id").toString();
                Intent intent = new Intent(SaleActivity.this, TypeViewActivity.class);
                intent.putExtra("product_id", product_id);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        TCAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        TCAgent.onPause(this);
    }
}

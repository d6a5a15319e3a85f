/*
 * Plain holder for one product record. Its fields mirror the product table's columns, plus
 * type_id, which that table lacks. Fields default to 0 or to empty strings, so an object from the
 * no-argument constructor returns no nulls from its getters unless a setter or the full
 * constructor passes null in. Prices are kept as text, matching the varchar columns.
 */
package com.vallalio.piaoliangnvren;

public class ModProduct {

    private int id = 0;
    private int user_id = 0;
    private int admin_id = 0;
    private int type_id = 0;

    private String name = "";
    private String market_price = "";
    private String user_price = "";
    private String jj = "";
    private String content = "";
    private String img_urls = "";
    private String add_time = "";
    private int is_sale = 0;

    public ModProduct() {
    }

    /**
     * The parameter order differs from the field order: jj comes before market_price and
     * user_price, so callers must pass the values in this order.
     */
    public ModProduct(int id, int user_id, int admin_id, int type_id, String name, String jj, String market_price, String user_price, String content, String img_urls, String add_time, int is_sale) {

        this.id = id;
        this.user_id = user_id;
        this.admin_id = admin_id;
        this.type_id = type_id;

        // String arguments are stored exactly as given, and a null here passes straight through to
        // the matching getter.
        this.name = name;
        this.market_price = market_price;
        this.user_price = user_price;
        this.jj = jj;
        this.content = content;
        this.img_urls = img_urls;
        this.add_time = add_time;
        this.is_sale = is_sale;
    }

    /**
     * Each numeric getter autoboxes an int field into Integer, so it never returns null. The
     * setters take a plain int.
     */
    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getAdmin_id() {
        return admin_id;
    }

    public void setAdmin_id(int admin_id) {
        this.admin_id = admin_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public Integer getType_id() {
        return type_id;
    }

    public void setType_id(int type_id) {
        this.type_id = type_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
    }

    public String getMarket_price() {
        return market_price;
    }

    public void setMarket_price(String market_price) {
        this.market_price = market_price;
    }

    public String getUser_price() {
        return user_price;
    }

    public void setUser_price(String user_price) {
        this.user_price = user_price;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }


    public String getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(String img_urls) {
        this.img_urls = img_urls;
    }

    public String getAdd_time() {
        return add_time;
    }

    public void setAdd_time(String add_time) {
        this.add_time = add_time;
    }

    /**
     * is_sale is stored as an int, matching the integer column in the product table.
     */
    public Integer getIs_sale() {
        return is_sale;
    }

    public void setIs_sale(int is_sale) {
        this.is_sale = is_sale;
    }
}

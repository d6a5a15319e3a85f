/*
 * Plain holder for one news item: three numeric ids, a title, jj, content, an image-URL string and
 * a time string. Each field defaults to 0 or an empty string. The getters box the ints as Integer.
 * admin_id and user_id have no setters and are set only through the full constructor.
 */
package com.vallalio.piaoliangnvren;

public class ModNews {

    private int id = 0;
    private int admin_id = 0;
    private int user_id = 0;
    private String title = "";
    private String jj = "";
    private String content = "";
    private String img_urls = "";
    private String add_time = "";

    public ModNews() {
    }

    /**
     * The arguments follow the declaration order of the fields, and each is stored exactly as
     * passed.
     */
    public ModNews(int id, int admin_id, int user_id, String title, String jj, String content, String img_urls, String add_time) {

        this.id = id;
        this.admin_id = admin_id;
        this.user_id = user_id;
        this.title = title;
        this.jj = jj;
        this.content = content;
        this.img_urls = img_urls;
        this.add_time = add_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getAdmin_id() {
        return admin_id;
    }

    public Integer getUser_id() {
        return user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getJj() {
        return jj;
    }

    public void setJj(String jj) {
        this.jj = jj;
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
}

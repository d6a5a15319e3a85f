/*
 * Plain holder for one message row: numeric ids and a type, text fields, an image-URL string and
 * two time strings. Each field starts at 0 or an empty string, so an instance built with no
 * arguments has no null text. The getters box the int fields as Integer. parent_id, admin_id,
 * user_id and read_time have no setters, so they can only be set through the full constructor.
 */
package com.vallalio.piaoliangnvren;

public class ModMsg {

    private int id = 0;
    private int parent_id = 0;
    private int msg_type = 0;
    private int admin_id = 0;
    private int user_id = 0;
    private String title = "";
    private String content = "";
    private String img_urls = "";
    private String add_time = "";
    private String read_time = "";

    public ModMsg() {
    }

    /**
     * The arguments follow the declaration order of the fields. The time values are stored as the
     * strings given, without parsing, and a null passed here is kept as null.
     */
    public ModMsg(int id, int parent_id, int msg_type, int admin_id, int user_id, String title, String content, String img_urls, String add_time, String read_time) {

        this.id = id;
        this.parent_id = parent_id;
        this.msg_type = msg_type;
        this.admin_id = admin_id;
        this.user_id = user_id;
        this.title = title;
        this.content = content;
        this.img_urls = img_urls;
        this.add_time = add_time;
        this.read_time = read_time;
    }

    public Integer getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public Integer getParent_id() {
        return parent_id;
    }

    public Integer getMsg_type() {
        return msg_type;
    }

    public void setMsg_type(int msg_type) {
        this.msg_type = msg_type;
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

    public String getRead_time() {
        return read_time;
    }
}

package com.vallalio.piaoliangnvren;

public final class R {

    public static final class attr {
    }

    public static final class drawable {
        public static final int banner = 2130837504;
        public static final int btn_2 = 2130837505;
        public static final int btn_bg = 2130837506;
        public static final int btn_bg_c = 2130837507;
        public static final int btn_comm = 2130837508;
        public static final int btn_login = 2130837509;
        public static final int btn_login_c = 2130837510;
        public static final int btn_ref = 2130837511;
        public static final int btn_ret = 2130837512;
        public static final int btn_ret_c = 2130837513;
        public static final int button = 2130837514;
        public static final int button_login = 2130837515;
        public static final int button_ret = 2130837516;
        public static final int center_bg = 2130837517;
        public static final int dot_zhekou = 2130837518;
        public static final int header_bg = 2130837519;
        public static final int header_logo = 2130837520;
        public static final int ic_launcher = 2130837521;
        public static final int ico_mobi = 2130837522;
        public static final int ico_pwd = 2130837523;
        public static final int ico_right = 2130837524;
        public static final int image_loading = 2130837525;
        public static final int index = 2130837526;
        public static final int list_item_bg_operate = 2130837527;
        public static final int list_item_bg_operate_selected = 2130837528;
        public static final int list_item_line = 2130837529;
        public static final int load_news = 2130837530;
        public static final int load_sale = 2130837531;
        public static final int load_type = 2130837532;
        public static final int login_line = 2130837533;
        public static final int login_main = 2130837534;
        public static final int logo_36x36 = 2130837535;
        public static final int main_bg = 2130837536;
        public static final int main_bg2 = 2130837537;
        public static final int main_logo = 2130837538;
        public static final int menu_bg = 2130837539;
        public static final int menu_more = 2130837540;
        public static final int menu_more_c = 2130837541;
        public static final int menu_msg = 2130837542;
        public static final int menu_msg_c = 2130837543;
        public static final int menu_news = 2130837544;
        public static final int menu_news_c = 2130837545;
        public static final int menu_sale = 2130837546;
        public static final int menu_sale_c = 2130837547;
        public static final int menu_type = 2130837548;
        public static final int menu_type_c = 2130837549;
        public static final int more_item_background = 2130837550;
        public static final int msg_1 = 2130837551;
        public static final int msg_2 = 2130837552;
        public static final int msg_in = 2130837553;
        public static final int msg_line = 2130837554;
        public static final int msg_out = 2130837555;
        public static final int msg_write = 2130837556;
        public static final int t1 = 2130837557;
        public static final int type_bg = 2130837558;
    }

    public static final class id {
        public static final int ad_img = 2131230749;
        public static final int app_name = 2131230720;
        public static final int btn_login = 2131230725;
        public static final int btn_order = 2131230759;
        public static final int btn_refresh = 2131230721;
        public static final int btn_resend = 2131230744;
        public static final int btn_share = 2131230780;
        public static final int channel1 = 2131230766;
        public static final int channel2 = 2131230767;
        public static final int channel3 = 2131230770;
        public static final int channel4 = 2131230773;
        public static final int channel5 = 2131230776;
        public static final int chb_auto_login = 2131230724;
        public static final int dot_zk = 2131230783;
        public static final int edt_mobile = 2131230722;
        public static final int edt_pwd = 2131230723;
        public static final int imageView1 = 2131230727;
        public static final int imageView2 = 2131230768;
        public static final int imageView3 = 2131230771;
        public static final int imageView4 = 2131230774;
        public static final int imageView5 = 2131230777;
        public static final int image_zk = 2131230762;
        public static final int img = 2131230748;
        public static final int img_status = 2131230735;
        public static final int item_content = 2131230737;
        public static final int item_img = 2131230751;
        public static final int item_jj = 2131230752;
        public static final int item_mp = 2131230763;
        public static final int item_name = 2131230761;
        public static final int item_show = 2131230738;
        public static final int item_time = 2131230740;
        public static final int item_title = 2131230736;
        public static final int item_up = 2131230764;
        public static final int menu_item_about = 2131230787;
        public static final int menu_item_dingyue = 2131230785;
        public static final int menu_item_logout = 2131230786;
        public static final int menu_item_update = 2131230788;
        public static final int msg_content = 2131230746;
        public static final int msg_id = 2131230739;
        public static final int msg_layout = 2131230745;
        public static final int msg_list = 2131230734;
        public static final int msg_time = 2131230747;
        public static final int msg_view_list = 2131230742;
        public static final int news_content = 2131230756;
        public static final int news_id = 2131230753;
        public static final int news_img = 2131230755;
        public static final int news_list = 2131230750;
        public static final int news_title = 2131230754;
        public static final int order_content = 2131230758;
        public static final int product_content = 2131230784;
        public static final int product_id = 2131230765;
        public static final int product_img = 2131230779;
        public static final int product_list = 2131230760;
        public static final int product_title = 2131230757;
        public static final int re_content = 2131230743;
        public static final int relativeLayout1 = 2131230741;
        public static final int textView1 = 2131230733;
        public static final int textView2 = 2131230769;
        public static final int textView3 = 2131230772;
        public static final int textView4 = 2131230775;
        public static final int textView5 = 2131230778;
        public static final int txt_about = 2131230731;
        public static final int txt_dingyue = 2131230728;
        public static final int txt_logout = 2131230730;
        public static final int txt_mp = 2131230781;
        public static final int txt_reg = 2131230726;
        public static final int txt_share = 2131230729;
        public static final int txt_up = 2131230782;
        public static final int txt_update = 2131230732;
    }

    public static final class anim {
        public static final int left_in = 2130968576;
        public static final int left_out = 2130968577;
        public static final int right_in = 2130968578;
        public static final int right_out = 2130968579;
    }

    public static final class layout {
        public static final int header = 2130903040;
        public static final int login = 2130903041;
        public static final int main = 2130903042;
        public static final int more = 2130903043;
        public static final int more_about = 2130903044;
        public static final int more_dingyue = 2130903045;
        public static final int more_update = 2130903046;
        public static final int msg = 2130903047;
        public static final int msg_list_item = 2130903048;
        public static final int msg_view = 2130903049;
        public static final int msg_view_item = 2130903050;
        public static final int news = 2130903051;
        public static final int news_list_item = 2130903052;
        public static final int news_view = 2130903053;
        public static final int order = 2130903054;
        public static final int register = 2130903055;
        public static final int sale = 2130903056;
        public static final int sale_list_item = 2130903057;
        public static final int tab_menu = 2130903058;
        public static final int type = 2130903059;
        public static final int type_list_item = 2130903060;
        public static final int type_view = 2130903061;
        public static final int welcome = 2130903062;
    }

    public static final class string {
        public static final int app_name = 2131034113;
        public static final int btn_login = 2131034120;
        public static final int btn_order = 2131034139;
        public static final int btn_order_txt = 2131034141;
        public static final int btn_ref = 2131034134;
        public static final int btn_share = 2131034140;
        public static final int data_error = 2131034128;
        public static final int hello = 2131034112;
        public static final int img_loading = 2131034137;
        public static final int mobile_hint = 2131034121;
        public static final int more_about = 2131034131;
        public static final int more_about_content = 2131034136;
        public static final int more_about_text = 2131034133;
        public static final int more_dingyue = 2131034129;
        public static final int more_logout = 2131034130;
        public static final int more_update = 2131034132;
        public static final int msg_order_hint = 2131034142;
        public static final int msg_re_hint = 2131034123;
        public static final int net_error = 2131034127;
        public static final int pwd_hint = 2131034122;
        public static final int ret_order = 2131034143;
        public static final int ret_re = 2131034135;
        public static final int server_error = 2131034138;
        public static final int txt_auto_login = 2131034126;
        public static final int txt_login = 2131034124;
        public static final int txt_more = 2131034119;
        public static final int txt_msg = 2131034118;
        public static final int txt_news = 2131034115;
        public static final int txt_reg = 2131034125;
        public static final int txt_sale = 2131034117;
        public static final int txt_type = 2131034116;
        public static final int txt_welcome = 2131034114;
        public static final int update_toast_msg = 2131034147;
        public static final int update_toast_news = 2131034144;
        public static final int update_toast_sale = 2131034146;
        public static final int update_toast_type = 2131034145;
    }

    public static final class style {
        public static final int activity_title_text = 2131099653;
        public static final int center_bg = 2131099657;
        public static final int comm_txt = 2131099658;
        public static final int item_content = 2131099660;
        public static final int item_time = 2131099661;
        public static final int item_title = 2131099659;
        public static final int login_txt = 2131099654;
        public static final int main_tab_but_linear = 2131099650;
        public static final int menu_img = 2131099651;
        public static final int menu_txt = 2131099652;
        public static final int more_list_text = 2131099656;
        public static final int theme = 2131099648;
        public static final int txt_pink = 2131099655;
        public static final int txt_welcome = 2131099649;
    }

    public static final class menu {
        public static final int app_menu = 2131165184;
    }
}

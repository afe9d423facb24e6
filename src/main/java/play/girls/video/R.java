package play.girls.video;

public final class R {
    public static final class array {
        public static final int nav_drawer_icons=0x7f080001;
        public static final int nav_drawer_items=0x7f080000;
    }
    public static final class attr {
    }
    public static final class color {
        public static final int counter_text_bg=0x7f040004;
        public static final int counter_text_color=0x7f040005;
        public static final int list_background=0x7f040001;
        public static final int list_background_pressed=0x7f040002;
        public static final int list_divider=0x7f040003;
        public static final int list_item_title=0x7f040000;
        public static final int main_bg=0x7f040006;
    }
    public static final class dimen {
        public static final int activity_horizontal_margin=0x7f070000;
        public static final int activity_vertical_margin=0x7f070001;
    }
    public static final class drawable {
        public static final int about=0x7f020000;
        public static final int all_video=0x7f020001;
        public static final int btn_comment=0x7f020002;
        public static final int btn_comment_press=0x7f020003;
        public static final int btn_descrip=0x7f020004;
        public static final int btn_descrip_press=0x7f020005;
        public static final int btn_play=0x7f020006;
        public static final int com_facebook_close=0x7f020007;
        public static final int comment=0x7f020008;
        public static final int counter_bg=0x7f020009;
        public static final int d1=0x7f02000a;
        public static final int d2=0x7f02000b;
        public static final int d3=0x7f02000c;
        public static final int d4=0x7f02000d;
        public static final int d5=0x7f02000e;
        public static final int detail=0x7f02000f;
        public static final int facebook=0x7f020010;
        public static final int fff=0x7f020011;
        public static final int home=0x7f020012;
        public static final int ic_drawer=0x7f020013;
        public static final int icon=0x7f020014;
        public static final int instagram=0x7f020015;
        public static final int list_item_bg_normal=0x7f020016;
        public static final int list_item_bg_pressed=0x7f020017;
        public static final int list_selector=0x7f020018;
        public static final int loader=0x7f020019;
        public static final int logo256=0x7f02001a;
        public static final int official=0x7f02001b;
        public static final int playlist=0x7f02001c;
        public static final int popular=0x7f02001d;
        public static final int site=0x7f02001e;
        public static final int twitter=0x7f02001f;
    }
    public static final class id {
        public static final int PlaylistVideos=0x7f050022;
        public static final int aboutLogo=0x7f050002;
        public static final int action_text=0x7f050006;
        public static final int btnComment=0x7f050031;
        public static final int btnDescrip=0x7f050030;
        public static final int btnShareApp=0x7f050001;
        public static final int btn_action_home=0x7f050007;
        public static final int commentUser=0x7f05000d;
        public static final int commentView=0x7f05000e;
        public static final int counter=0x7f050011;
        public static final int d1=0x7f05001c;
        public static final int d2=0x7f05001d;
        public static final int d3=0x7f05001e;
        public static final int d4=0x7f05001f;
        public static final int d5=0x7f050020;
        public static final int drawer_layout=0x7f05000a;
        public static final int flipperAll=0x7f05001b;
        public static final int frame_container=0x7f05000b;
        public static final int horiztonal_outer_layout_id=0x7f050015;
        public static final int horiztonal_outer_layout_id2=0x7f050019;
        public static final int horiztonal_scrollview_id=0x7f050014;
        public static final int horiztonal_scrollview_id2=0x7f050018;
        public static final int icon=0x7f05000f;
        public static final int layout=0x7f05002b;
        public static final int linButtons=0x7f05002f;
        public static final int listComments=0x7f050035;
        public static final int listVideos=0x7f050012;
        public static final int list_slidermenu=0x7f05000c;
        public static final int main=0x7f050009;
        public static final int other_views=0x7f05002d;
        public static final int player=0x7f05002c;
        public static final int player_view=0x7f050000;
        public static final int progressBar1=0x7f050016;
        public static final int progressBar2=0x7f05001a;
        public static final int progressBarC=0x7f050036;
        public static final int relChannel1=0x7f050013;
        public static final int relChannel2=0x7f050017;
        public static final int relComments=0x7f050034;
        public static final int scrollDescrip=0x7f050032;
        public static final int startApp3DBanner=0x7f050021;
        public static final int startAppBanner=0x7f050005;
        public static final int textViewTitle=0x7f05002e;
        public static final int title=0x7f050010;
        public static final int txtDescription=0x7f050033;
        public static final int txtFirst=0x7f050003;
        public static final int txtLast=0x7f050004;
        public static final int videoDescView=0x7f050028;
        public static final int videoIdView=0x7f050027;
        public static final int videoImgView=0x7f050024;
        public static final int videoNameView=0x7f05002a;
        public static final int videoTimeView=0x7f050026;
        public static final int videoViewsView=0x7f050029;
        public static final int viewAct=0x7f050008;
        public static final int vv2=0x7f050025;
        public static final int webViewAll=0x7f050023;
    }
    public static final class layout {
        public static final int about=0x7f030000;
        public static final int action_header=0x7f030001;
        public static final int activity_main=0x7f030002;
        public static final int comment_view=0x7f030003;
        public static final int drawer_list_item=0x7f030004;
        public static final int fragment_channel_1=0x7f030005;
        public static final int fragment_home=0x7f030006;
        public static final int fragment_playlist=0x7f030007;
        public static final int fragment_playlist_video=0x7f030008;
        public static final int fragment_webview=0x7f030009;
        public static final int playlist_display=0x7f03000a;
        public static final int video_display=0x7f03000b;
        public static final int video_display_tab=0x7f03000c;
        public static final int video_view=0x7f03000d;
    }
    public static final class string {
        public static final int action_settings=0x7f060004;
        public static final int app_name=0x7f060003;
        public static final int desc_list_item_icon=0x7f060009;
        public static final int did=0x7f060008;
        public static final int drawer_close=0x7f060007;
        public static final int drawer_open=0x7f060006;
        public static final int error_player=0x7f06000a;
        public static final int hello_world=0x7f060005;
        public static final int isLaunchableActivity=0x7f060001;
        public static final int loggingTag=0x7f060002;
        public static final int minVersion=0x7f060000;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f090000;
        public static final int AppTheme=0x7f090001;
    }
}

package sysanor.apps.nebulalwp;

public final class R {
    public static final class array {
        public static final int livewallpaper_testpattern_names=0x7f080000;
        public static final int livewallpaper_testpattern_names2=0x7f080002;
        public static final int livewallpaper_testpattern_names3=0x7f080004;
        public static final int livewallpaper_testpattern_prefix=0x7f080001;
        public static final int livewallpaper_testpattern_prefix2=0x7f080003;
        public static final int livewallpaper_testpattern_prefix3=0x7f080005;
    }
    public static final class attr {
    }
    public static final class drawable {
        public static final int dust=0x7f020000;
        public static final int dust2=0x7f020001;
        public static final int g3=0x7f020002;
        public static final int g4=0x7f020003;
        public static final int ic_launcher=0x7f020004;
        public static final int icon=0x7f020005;
        public static final int stars=0x7f020006;
        public static final int thunder=0x7f020007;
    }
    public static final class id {
        public static final int menu_settings=0x7f0a0000;
    }
    public static final class layout {
        public static final int activity_main=0x7f030000;
        public static final int ad_layout=0x7f030001;
    }
    public static final class menu {
        public static final int activity_main=0x7f090000;
    }
    public static final class raw {
        public static final int color_fragment_shader=0x7f050000;
        public static final int color_vertex_shader=0x7f050001;
        public static final int fragdust=0x7f050002;
        public static final int fragstars=0x7f050003;
        public static final int fragthunder=0x7f050004;
        public static final int vertexdust=0x7f050005;
        public static final int vertexstars=0x7f050006;
        public static final int vertexthunder=0x7f050007;
    }
    public static final class string {
        public static final int app_name=0x7f060000;
        public static final int hello_world=0x7f060001;
        public static final int livewallpaper_settings_summary=0x7f060003;
        public static final int livewallpaper_settings_summary2=0x7f060005;
        public static final int livewallpaper_settings_summary3=0x7f060007;
        public static final int livewallpaper_settings_title=0x7f060004;
        public static final int livewallpaper_settings_title2=0x7f060006;
        public static final int livewallpaper_settings_title3=0x7f060008;
        public static final int menu_settings=0x7f060002;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;
        public static final int AppTheme=0x7f070001;
    }
    public static final class xml {
        public static final int wallpaper=0x7f040000;
        public static final int wallpaper_settings=0x7f040001;
    }
}

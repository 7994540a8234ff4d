/*
 * Holds Android resource IDs as static int fields, grouped by resource type in nested classes, so
 * code can refer to them by name.
 */
package com.sx.aikeyboard;

public final class AppResources {

    public static final class mipmap {
        public static int ic_launcher = 2131689472;
        public static int ic_launcher_foreground = 2131689473;
        public static int ic_launcher_round = 2131689474;

        /**
         * Private constructors keep these holder classes from being instantiated.
         */
        private mipmap() {
        }
    }

    public static final class string {
        public static int app_name = 2131951650;
        public static int app_name_debug = 2131951651;

        private string() {
        }
    }

    public static final class xml {
        public static int method = 2132148225;

        private xml() {
        }
    }
}

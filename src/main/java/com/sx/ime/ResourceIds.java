/*
 * Re-exports chosen ids, drawables and one layout of the app's R class as static fields. These sit
 * in nested classes named id, drawable and layout, so a reference reads as
 * ResourceIds.id.candidates_bar. Each field is assigned straight from its R counterpart, so the
 * two always hold the same value. An entry here exists only for the names listed, and any other
 * resource must still be read from R.
 */
package com.sx.ime;

/**
 * The app's resource ids under the name some files use; the values are R's.
 */
public final class ResourceIds {
    /**
     * View ids used for the candidate bar, the keyboard holder image, the entrance rows and a
     * candidate menu item.
     */
    public static final class id {
        public static final int candidates_bar = R.id.candidates_bar;
        public static final int iv_keyboard_holder = R.id.iv_keyboard_holder;
        public static final int entrance_image = R.id.entrance_image;
        public static final int entrance_name = R.id.entrance_name;
        public static final int entrance_option = R.id.entrance_option;
        public static final int candidates_menu_item = R.id.candidates_menu_item;
    }

    /**
     * Drawables for the AI key delete icon, the settings menu icon and the blue, yellow and red
     * reply background shapes.
     */
    public static final class drawable {
        public static final int ic_ai_key_delete = R.drawable.ic_ai_key_delete;
        public static final int ic_menu_setting = R.drawable.ic_menu_setting;
        public static final int bg_shape_ai_reply_detail_item_blue = R.drawable.bg_shape_ai_reply_detail_item_blue;
        public static final int bg_shape_ai_reply_detail_item_yellow = R.drawable.bg_shape_ai_reply_detail_item_yellow;
        public static final int bg_shape_ai_reply_type_tag_yellow = R.drawable.bg_shape_ai_reply_type_tag_yellow;
        public static final int bg_shape_ai_reply_type_tag_blue = R.drawable.bg_shape_ai_reply_type_tag_blue;
        public static final int bg_shape_ai_reply_type_tag_red = R.drawable.bg_shape_ai_reply_type_tag_red;
    }

    public static final class layout {
        public static final int sdk_view_rv_prefix = R.layout.sdk_view_rv_prefix;
    }
}

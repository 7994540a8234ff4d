/*
 * Maps each toolbar AiReplyMode to a menu item that holds its localized label, its icon and the
 * same mode. Every label is read through Launcher.instance.context when the companion first loads.
 * That context must be usable before the first access, and later locale changes are not picked up.
 * Each item carries its own key as its mode, so a lookup by mode returns an item that reports that
 * mode.
 */
package com.sx.aikeyboard.data

import com.sx.aikeyboard.application.Launcher
import com.sx.aikeyboard.entity.MenuModeItem
import com.sx.aikeyboard.prefs.behavior.AiReplyMode
import com.sx.ime.R

/**
 * Abstract with only a companion object, so the class itself cannot be instantiated and is reached
 * through ToolbarMenuItems.menuItems.
 */
internal abstract class ToolbarMenuItems {

    /**
     * The companion initializer runs on the first access to menuItems, and that is when every
     * getString call happens.
     */
    companion object {
        /**
         * Holds 21 entries, and modes not listed here, such as AI_REPLY_HELP, look up as null. As
         * a HashMap it keeps no insertion order, so iteration does not follow the order written
         * here and callers needing a fixed toolbar order must impose one. The map is mutable and
         * shared, so a put or remove by any caller changes it for all users. A repeated key would
         * keep only its last entry.
         */
        val menuItems: HashMap<AiReplyMode, MenuModeItem> = hashMapOf(
            AiReplyMode.Emojicon to Launcher.instance.context.run { MenuModeItem(getString(R.string.emoji_setting),
                R.drawable.ic_menu_emoji, AiReplyMode.Emojicon)
            },    //键盘表情区域
            AiReplyMode.SwitchKeyboard to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.changeKeyboard),
                R.drawable.ic_menu_keyboard, AiReplyMode.SwitchKeyboard)
            },    //切换其它键盘
            AiReplyMode.KeyboardHeight to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.setting_ime_keyboard_height), R.drawable.ic_menu_height, AiReplyMode.KeyboardHeight)
            },   //调整按键高度
            AiReplyMode.ClipBoard to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.clipboard),
                R.drawable.ic_menu_clipboard, AiReplyMode.ClipBoard)
            },    //剪贴板
            AiReplyMode.Phrases to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.phrases), R.drawable.ic_menu_phrases, AiReplyMode.Phrases)
            },//快捷短语
            AiReplyMode.DarkTheme to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_theme_night), R.drawable.ic_menu_dark, AiReplyMode.DarkTheme)
            },//主题皮肤
            AiReplyMode.Feedback to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_feedback), R.drawable.ic_menu_touch, AiReplyMode.Feedback)
            },    //点击反馈
            AiReplyMode.OneHanded to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_one_handed_mod), R.drawable.ic_menu_one_hand, AiReplyMode.OneHanded)
            },//单手penal
            AiReplyMode.NumberRow to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.engish_full_keyboard), R.drawable.ic_menu_shuzihang, AiReplyMode.NumberRow)
            },//数字行
            AiReplyMode.JianFan to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.setting_jian_fan), R.drawable.ic_menu_fanti, AiReplyMode.JianFan)
            },//简繁切换
            AiReplyMode.Mnemonic to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_mnemonic_show), R.drawable.ic_menu_mnemonic, AiReplyMode.Mnemonic)
            },//助记
            AiReplyMode.FloatKeyboard to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_menu_float), R.drawable.ic_menu_float, AiReplyMode.FloatKeyboard)
            },
            AiReplyMode.FlowerTypeface to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_flower_typeface), R.drawable.ic_menu_flower, AiReplyMode.FlowerTypeface)
            },    //花语键盘
            AiReplyMode.Custom to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.skb_item_custom), R.drawable.ic_menu_custom, AiReplyMode.Custom)
            },    //自定义
            AiReplyMode.Settings to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.skb_item_settings), R.drawable.ic_menu_setting, AiReplyMode.Settings)
            },//软件设置
            AiReplyMode.CloseSKB to Launcher.instance.context.run { MenuModeItem(this.getString(
                R.string.keyboard_iv_menu_close), R.drawable.ic_menu_arrow_down, AiReplyMode.CloseSKB)
            },//关闭键盘
            AiReplyMode.ClearClipBoard to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.clipboard_clear), R.drawable.ic_menu_delete, AiReplyMode.ClearClipBoard)
            },    //清空剪贴板
            AiReplyMode.Emoticon to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.emoticons), R.drawable.ic_menu_emoji_emoticons, AiReplyMode.Emoticon)
            },    //颜文字
            AiReplyMode.AddPhrases to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.add_phrases), R.drawable.ic_menu_plus, AiReplyMode.AddPhrases)
            },    //添加短语
            AiReplyMode.LockClipBoard to Launcher.instance.context.run { MenuModeItem(this.getString(R.string.lock_view), R.drawable.icon_symbol_lock, AiReplyMode.LockClipBoard)
            },    //锁定剪贴板
            AiReplyMode.TextEdit to Launcher.instance.context.run {  MenuModeItem(this.getString(R.string.menu_text_edit),R.drawable.ic_menu_cursor_icon,AiReplyMode.TextEdit ) },
        )
    }

}

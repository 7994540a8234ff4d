package com.sx.aikeyboard.prefs.behavior

/**
 * The keyboard's menu and panel modes. Readers go by ordinal, so the order is fixed:
 * 0-18 and 27-30 the toolbar/function-grid items, 19-25 the input layouts that
 * SelectionCallbacks maps (pinyin, lx17, handwriting, double pinyin, stroke, cangjie5,
 * bopomofo; 26 and any other ordinal is t9), 31-40 the AI panels, where ReplyClickListener
 * tells AI_TOPIC (35) and AI_REPLY_HELP (36) apart. Names are stored as SkbFun.name.
 */
enum class AiReplyMode {
    Emojicon, SwitchKeyboard, KeyboardHeight, ClipBoard, Phrases, DarkTheme, Feedback, OneHanded,
    NumberRow, JianFan, Mnemonic, FloatKeyboard, FlowerTypeface, Custom, Settings, CloseSKB,
    ClearClipBoard, Emoticon, AddPhrases,
    Pinyin26Jian, PinyinLx17, PinyinHandWriting, Pinyin26Double, PinyinStroke, PinyinCangjie,
    PinyinZhuyin, PinyinT9,
    LockClipBoard, TextEdit, LockEnglish, SymbolKeyboard,
    AI_REPLY_GD, AI_BETTER_HELP, AI_HAVE_FUN, KEYBOARD, AI_TOPIC, AI_REPLY_HELP
}

package com.sx.aikeyboard.keyboard

/**
 * What the keyboard area shows besides a key layout.
 */
enum class KeyboardMode {
    Keyboard, FunItems, Candidates, ClipBoard, Symbols, AiReply, AiTopic
}

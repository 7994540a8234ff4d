/*
 * Data item with no fields and one shared static INSTANCE.
 */
package com.valmetia.inputmethod.data;

/**
 * 没有任何内容的默认数据项
 */
public final class DefaultDataObject  implements DataMarker {


    public static final DefaultDataObject INSTANCE = new DefaultDataObject();
}

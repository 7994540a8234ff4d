package com.valmetia.inputmethod.data;

/**
 * 数据项的通用标记接口。
 */
public interface DataMarker  {


}

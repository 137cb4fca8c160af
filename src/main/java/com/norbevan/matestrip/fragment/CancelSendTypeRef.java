/*
 * Subclasses fastjson's TypeReference so that CancelSendListener can pass the full ResBase<String>
 * type, which erasure would otherwise drop, to JSON.parseObject.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.res.ResBase;

class CancelSendTypeRef
extends TypeReference<ResBase<String>>
{
  final CancelSendListener parent;
  
  CancelSendTypeRef(CancelSendListener parent)
  {
    this.parent = parent;
  }
}

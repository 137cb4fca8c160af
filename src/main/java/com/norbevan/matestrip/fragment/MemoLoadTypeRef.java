/*
 * Subclasses fastjson's TypeReference so that MemoLoadListener can parse a response into the
 * generic ResList<MemoItem> type, which erasure would otherwise lose.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.MemoItem;
import com.norbevan.matestrip.bean.res.ResList;

class MemoLoadTypeRef
extends TypeReference<ResList<MemoItem>>
{
  final MemoLoadListener parent;
  
  MemoLoadTypeRef(MemoLoadListener parent)
  {
    this.parent = parent;
  }
}

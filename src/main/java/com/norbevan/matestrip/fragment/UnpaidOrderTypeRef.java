/*
 * Subclasses fastjson's TypeReference so that UnpaidOrderListListener can parse the reply into
 * ResList<Contact>, keeping the generic argument that erasure would drop.
 */
package com.norbevan.matestrip.fragment;

import com.alibaba.fastjson.TypeReference;
import com.norbevan.matestrip.bean.Contact;
import com.norbevan.matestrip.bean.res.ResList;

class UnpaidOrderTypeRef
extends TypeReference<ResList<Contact>>
{
  final UnpaidOrderListListener parent;
  
  UnpaidOrderTypeRef(UnpaidOrderListListener parent)
  {
    this.parent = parent;
  }
}

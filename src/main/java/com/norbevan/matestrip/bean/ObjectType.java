/*
 * Contract for a typed id with a name, an id and a module id, implemented by MatestripType.
 */
package com.norbevan.matestrip.bean;

public interface ObjectType {
    String getName();
    int getId();
    int getModuleId();
}

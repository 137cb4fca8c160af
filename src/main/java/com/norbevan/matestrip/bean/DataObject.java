/*
 * Base class for the app's data beans: an id, creation time and other bookkeeping fields, plus a
 * string-keyed property map created on first write. Reads and removals on a map that was never
 * created return null without creating it.
 */
package com.norbevan.matestrip.bean;

import java.io.Serializable;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public abstract class DataObject implements Serializable {

	protected Long id;
	protected Long tenantId;
    protected Long createdById;
    protected Date createdAt; //创建时间
    protected Long updatedById;
    protected Date updatedAt; //更新时间
    protected Integer version; //版本号
    protected Integer status; //状态
    /**
     * Values stored here must be serializable for Java serialization of the whole object to
     * succeed.
     */
    protected Map<String, Object> properties;
    
    private void initProperties() {
        if (properties == null) {
           properties = createPropertiesMap();
        }
    }

    //生成map时调用，子类可覆盖此方法，以修改map的实现
    protected Map<String, Object> createPropertiesMap() {
        return new HashMap<String, Object>();
    }
   
    /**
     * Returns the live map, creating an empty one first if needed. It is a raw Map, so keys and
     * values are not type-checked.
     */
    public Map getProperties() {
        initProperties();
        return properties;
    }
    
    public abstract ObjectType getObjectType() ;
    
    public Object getProperty(String key) {
        if(properties == null) {
            return null;
        }
        return properties.get(key);
    }
    
    public Object removePropertiy(String key) {
        if(properties == null) {
            return null;
        }
        return properties.remove(key);
    }
    
    public void setProperty(String key, Object value) {
        initProperties();
        properties.put(key, value);
    }

	public Date getCreatedAt() {
    	return createdAt;
    }

    public void setCreatedAt(Date createdAt) {
    	this.createdAt = createdAt;
    }

    public Long getId() {
    	return id;
    }

    public void setId(Long id) {
    	this.id = id;
    }
    
}

/*
 * Object types of the matestrip module, each with a lowercase name and a numeric id. The id packs
 * the shared module id with the type's index, which is how the enum satisfies ObjectType.
 */
package com.norbevan.matestrip.bean;

public enum MatestripType implements ObjectType {
    TRIP("trip", 0),
    HOTEL("hotel", 1),
    FOOD("food", 2),
    SCENIC("scenic", 3),
    TRAFFIC("traffic", 4),
    REGION("region", 5),
    USER("user", 6),
    PROFILE("profile", 7),
    ENROLLMENT("enrollment", 8),
    GROUP_TO_USER("groupToUser",9),
    EASEMOB_ACCOUNT("easemobAccount",10),
    EASEMOB_GROUP("easemobGroup",11),
    EASEMOB_GROUP_USER("easemobGroupUser",12),
    ACTION_OTHER("action_other",13);

    public final static int MODULE_ID = 101;
    private final String name;
    private final int id;

    /**
     * << binds tighter than |, so for HOTEL the id is 101 << 10 = 103424, OR 1 = 103425. An index
     * of 1024 or more would spill into the module bits.
     */
    private MatestripType(String name, int index){
        this.name = name;
        // module id in the upper bits, type index in the lower 10 bits
        this.id = MODULE_ID << 10 | index;
    }

    public int getModuleId(){
        return MODULE_ID;
    }

    public String getName(){
        return this.name;
    }

    public int getId(){
        return id;
    }



    /**
     * getModuleId returns the shared constant MODULE_ID, not any per-constant state, so it is the
     * same for every type.
     */
    public static final String MODULE_NAME = "matestrip";

}

/*
 * Error codes as enum constants. Through ErrorType each code is read by name(), so the identifier
 * itself is the string code.
 */
package com.norbevan.matestrip.bean;

public enum Error implements ErrorType {
    /**
     * Renaming any constant changes the string that name() returns for it.
     */
    PARAMETER_NULL,
    /**
     * DAO failed!
     */
    DAO_FAILED,
    /**
     * illigel request
     */
    ILLIGAL_REQUEST,

    HOTEL_EOOR,

    SCENIC_EOOR,

    FOOD_ERROR,

    TRAFFIC_ERROR,

    TRIP_ERROR,

    USER_ERROR,

    ENROLL_ERROR,


    EASEMOB_USER_ERROR,

    HTTP_ERROR,

    EASEMOB_GROUP_ERROR,
    /**
     * NOT_LOGIN
     */
    USER_NOT_LOGIN,

    USER_LOGIN_FAILED,

    USER_ALREADY_ENROLLED,

    ENROLL_SUCCESS,

    ENROLL_FAILED,


}
